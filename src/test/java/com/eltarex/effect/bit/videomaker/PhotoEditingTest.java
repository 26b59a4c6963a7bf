/*
 * Robolectric tests of the PhotoEditing screen. setUp starts the effects server on a temporary
 * folder, adds one photo and two songs through Device, and launches the editor with the photo in
 * its "image_path" extra. Helpers read the shown photo's pixel and find the filter sheet by its
 * "filters" fragment tag. The tests then check filtering, a sheet restored after recreation, the
 * song list's play and use controls, and the duration text. PhotoEditing.mediaPlayer is static, so
 * the song tests read the one player the screen holds at a time.
 */
package com.eltarex.effect.bit.videomaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltarex.effect.bit.videomaker.activity.PhotoEditing;
import com.eltarex.effect.bit.videomaker.adapter.SdCardSongAdapter;
import com.eltarex.effect.bit.videomaker.fragment.FilterListFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    PhotoEditing editor;
    RecyclerView songs;

    @Before
    public void setUp() throws Exception {
        server = Device.effectsServer(folder.newFolder("effects"));
        Device device = Device.install();
        String photo = device.photo(folder.getRoot(), "beach.png", 0x2196F3, 1765540800000L);
        // Morning is 185,000 ms (3:05) and Evening 9,000 ms (00:09); the list shows Evening first.
        device.song("Morning", 185000, "/sdcard/Music/morning.mp3");
        device.song("Evening", 9000, "/sdcard/Music/evening.mp3");
        editor = Robolectric.buildActivity(PhotoEditing.class, new Intent().putExtra("image_path", photo)).setup().get();
        songs = editor.findViewById(R.id.songs_recyclerview);
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges, so each test's server ends
        // with it.
        server.stop(0);
    }

    int shownPixel() {
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.photo_image)).getDrawable()).getBitmap();
        // Reads one pixel at (10, 10), so the shown drawable must be a BitmapDrawable at least 11
        // pixels square.
        return shown.getPixel(10, 10);
    }

    RecyclerView openFilters() throws Exception {
        editor.findViewById(R.id.btn_filter).performClick();
        Device.settle();
        return shownFilters();
    }

    RecyclerView shownFilters() {
        FilterListFragment sheet = (FilterListFragment) editor.getSupportFragmentManager().findFragmentByTag("filters");
        // Throws NullPointerException if no fragment is tagged "filters", so call it only while
        // the sheet is open.
        return sheet.getView().findViewById(R.id.recycler_view);
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenFilterChangesThePhotoAndClosesTheSheet() throws Exception {
        int original = shownPixel();
        RecyclerView filters = openFilters();
        // Five rows: Normal followed by the four filters of the stub FilterPack.
        assertEquals(5, filters.getAdapter().getItemCount());
        assertEquals("Normal", text(filters.getChildAt(0), R.id.filter_name));
        assertEquals("Grey", text(filters.getChildAt(1), R.id.filter_name));
        filters.getChildAt(1).performClick();
        Device.settle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("filters"));
        int grey = shownPixel();
        assertNotEquals(original, grey);
        // The Grey filter gives all three colour rows the same weights (0.3, 0.59 and 0.11), so
        // green equals blue in the result.
        assertEquals(grey & 0xFF, (grey >> 8) & 0xFF);
        openFilters().getChildAt(0).performClick();
        Device.settle();
        // Normal leaves the image as it is, so the original pixel must come back rather than the
        // grey one.
        assertEquals(original, shownPixel());
    }

    @Test
    public void sheetRecreatedByTheSystemClosesOnChoice() throws Exception {
        // A controller is needed for recreate(), and the activity from setUp has none.
        ActivityController<PhotoEditing> controller = Robolectric.buildActivity(PhotoEditing.class, editor.getIntent()).setup();
        editor = controller.get();
        openFilters();
        // Recreation restores the sheet as a new fragment, so the choice is made on the restored
        // one and must still dismiss it.
        editor = controller.recreate().get();
        Device.settle();
        shownFilters().getChildAt(1).performClick();
        Device.settle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("filters"));
    }

    @Test
    public void songsListWithDurationsAndUsedSongShows() {
        assertEquals("Evening", text(songs.getChildAt(0), R.id.song_name));
        assertEquals("00:09", text(songs.getChildAt(0), R.id.music_duration));
        assertEquals("3:05", text(songs.getChildAt(1), R.id.music_duration));
        songs.getChildAt(1).performClick();
        assertTrue(PhotoEditing.mediaPlayer.isPlaying());
        // Runs pending main-looper tasks before Use is tapped.
        ShadowLooper.idleMainLooper();
        songs.getChildAt(1).findViewById(R.id.btn_use).performClick();
        // Use stops the preview, clears the shared player and shows the song's name on the editor.
        assertNull(PhotoEditing.mediaPlayer);
        assertEquals("Morning", ((TextView) editor.findViewById(R.id.tv_song_name)).getText().toString());
    }

    @Test
    public void tapPlaysStopsAndSwitchesOnePlayer() {
        songs.getChildAt(0).performClick();
        MediaPlayer evening = PhotoEditing.mediaPlayer;
        assertTrue(evening.isPlaying());
        songs.getChildAt(0).performClick();
        // A second tap on the playing row stops it and clears the field.
        assertNull(PhotoEditing.mediaPlayer);
        songs.getChildAt(0).performClick();
        evening = PhotoEditing.mediaPlayer;
        songs.getChildAt(1).performClick();
        assertFalse(evening.isPlaying());
        // Tapping another row stops the old player and plays a new one set to that song's path.
        assertNotEquals(evening, PhotoEditing.mediaPlayer);
        assertTrue(PhotoEditing.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(editor, Uri.parse("/sdcard/Music/morning.mp3")),
                shadowOf(PhotoEditing.mediaPlayer).getDataSource());
    }

    @Test
    public void durationShowsWholeSecondsInTwoDigits() {
        // 125,000 ms is 125 s, or 2 min 5 s: minutes are unpadded and seconds have two digits.
        assertEquals("2:05", SdCardSongAdapter.convertDuration(125000));
        // Under a minute, the minutes print as "00".
        assertEquals("00:09", SdCardSongAdapter.convertDuration(9000));
        // 3,725,000 ms is 1 h 2 min 5 s, and only the seconds are padded.
        assertEquals("1:2:05", SdCardSongAdapter.convertDuration(3725000));
    }
}
