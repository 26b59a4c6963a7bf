/*
 * Robolectric tests of the gallery. Each test writes three photos into a temporary folder through
 * Device, launches SplashScreen or CustomGallaryActivity, and checks the day-grouped grid, the
 * folder tab and the TimeLineConfig grouping lists. Sunset's timestamp is exactly 86,400,000 ms
 * (one day) after beach's, and forest's is 3,600,000 ms (one hour) after beach's. So sunset sits
 * alone on a newer day, while forest and beach share a day with forest first. Views are read only
 * after Device.settle() returns, and an opened photo is checked through the "image_path" extra of
 * the started intent.
 */
package com.eltarex.effect.bit.videomaker;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltarex.effect.bit.videomaker.activity.CustomGallaryActivity;
import com.eltarex.effect.bit.videomaker.activity.PhotoEditing;
import com.eltarex.effect.bit.videomaker.activity.SplashScreen;
import com.eltarex.effect.bit.videomaker.data.TimeLineConfig;
import com.eltarex.effect.bit.videomaker.data.TimelineGroupType;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * TemporaryFolder makes a fresh root before each test and deletes it afterwards, so photos
     * never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Device device;
    /**
     * Paths returned by device.photo; tests compare them with intent extras and TimeLineConfig
     * entries.
     */
    String beach, forest, sunset;

    @Before
    public void setUp() throws Exception {
        device = Device.install();
        File camera = new File(folder.getRoot(), "DCIM/Camera");
        beach = device.photo(camera, "beach.png", 0x2196F3, 1765540800000L);
        // Sunset goes into its own Friends folder, which gives the folder tab two entries.
        sunset = device.photo(new File(folder.getRoot(), "Friends"), "sunset.png", 0xFF9800, 1765627200000L);
        forest = device.photo(camera, "forest.png", 0x4CAF50, 1765544400000L);
    }

    @Test
    public void splashLoadsInterstitialAndOpensGallery() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The stub InterstitialAd never reports loaded, so this checks that the splash moves on
        // without an ad: it starts the gallery and finishes itself.
        assertFalse(SplashScreen.interstitialAd.isLoaded());
        assertEquals(CustomGallaryActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void allPhotosShowUnderFullWidthDayHeaders() throws Exception {
        CustomGallaryActivity gallery = Robolectric.buildActivity(CustomGallaryActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.gallery_album_recyclerview);
        Device.settle();
        // Five children: the newer day's header, sunset, the older day's header, forest, beach.
        assertEquals(5, grid.getChildCount());
        assertEquals("13 December 2025", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals("12 December 2025", ((TextView) grid.getChildAt(2)).getText().toString());
        // A header spans the full grid width, so it never shares a row with a photo.
        assertEquals(grid.getWidth(), grid.getChildAt(2).getWidth());
        // Photos take a third of the width (three columns, within one pixel), and forest and beach
        // share one row, so their tops match.
        assertEquals(grid.getWidth() / 3.0, grid.getChildAt(3).getWidth(), 1);
        assertEquals(grid.getChildAt(3).getTop(), grid.getChildAt(4).getTop());
        grid.getChildAt(4).performClick();
        // Child 4 is beach, the older photo of its day.
        assertEquals(beach, shadowOf(gallery).getNextStartedActivity().getStringExtra("image_path"));
    }

    @Test
    public void foldersShowTheirPhotos() throws Exception {
        CustomGallaryActivity gallery = Robolectric.buildActivity(CustomGallaryActivity.class).setup().get();
        TabLayout tabs = gallery.findViewById(R.id.gallery_tabs);
        // Tab 1 is the folder list.
        tabs.getTabAt(1).select();
        Device.settle();
        RecyclerView folders = gallery.findViewById(R.id.folder_recyclerview);
        // Friends is expected first and the Camera folder second, with its photo count of two
        // shown in brackets.
        assertEquals(2, folders.getChildCount());
        assertEquals("Friends", ((TextView) folders.getChildAt(0).findViewById(R.id.tv_gallery_folder_name)).getText().toString());
        assertEquals("(2)", ((TextView) folders.getChildAt(1).findViewById(R.id.tv_folder_image_size)).getText().toString());
        folders.getChildAt(1).performClick();
        Device.settle();
        RecyclerView photos = gallery.findViewById(R.id.folder_images_recyclerview);
        assertEquals(2, photos.getChildCount());
        assertEquals(View.GONE, folders.getVisibility());
        photos.getChildAt(1).performClick();
        Intent editor = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PhotoEditing.class.getName(), editor.getComponent().getClassName());
        assertEquals(beach, editor.getStringExtra("image_path"));
        // Back returns from the folder's photos to the folder list rather than leaving the
        // activity.
        gallery.onBackPressed();
        assertEquals(View.VISIBLE, folders.getVisibility());
    }

    @Test
    public void groupsNewestFirstByDayMonthAndYear() throws Exception {
        // A photo in an older month and year, so every grouping gets a second group.
        String old = device.photo(folder.getRoot(), "old.png", 0x9C27B0, 1732968000000L);
        // Without setup() the activity is never created; setData uses it only as a Context.
        CustomGallaryActivity activity = Robolectric.buildActivity(CustomGallaryActivity.class).get();
        TimeLineConfig.setData(TimelineGroupType.DAY, activity);
        assertEquals(Arrays.asList("13 December 2025", sunset, "12 December 2025", forest, beach, "30 November 2024", old),
                TimeLineConfig.array_alimage);
        // This parallel list marks each entry of array_alimage: 1 for a header, 0 for a photo
        // path.
        assertEquals(Arrays.asList(1, 0, 1, 0, 0, 1, 0), TimeLineConfig.arrayboolean_alimage);
        TimeLineConfig.setData(TimelineGroupType.MONTH, activity);
        // Month and year grouping merge the two December days into one group, still newest first.
        assertEquals(Arrays.asList("December 2025", sunset, forest, beach, "November 2024", old), TimeLineConfig.array_alimage);
        TimeLineConfig.setData(TimelineGroupType.YEAR, activity);
        assertEquals(Arrays.asList("2025", sunset, forest, beach, "2024", old), TimeLineConfig.array_alimage);
        assertEquals(Arrays.asList(1, 0, 0, 0, 1, 0), TimeLineConfig.arrayboolean_alimage);
    }
}
