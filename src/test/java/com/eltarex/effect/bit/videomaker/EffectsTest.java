/*
 * Runs PhotoEditing under Robolectric against a local effects server started by Device. Tab 0
 * serves hearts and stars, and tab 1 serves snow, each with a GIF and a few known video bytes.
 * setUp writes those files, points the app at the server, lists one photo in the media store,
 * opens the editor with it and settles so tab 0's list has arrived. The tests check tab switching
 * and the GIF preview, the saved video's path and bytes, and the toast shown by Save when no
 * effect is chosen.
 */
package com.eltarex.effect.bit.videomaker;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltarex.effect.bit.videomaker.activity.PhotoEditing;
import com.eltarex.effect.bit.videomaker.activity.Videoplayer_activity;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    PhotoEditing editor;
    RecyclerView effects;

    @Before
    public void setUp() throws Exception {
        File root = folder.newFolder("effects");
        Device.effect(root, 0, "hearts", 0xE91E63, new byte[]{1, 2, 3});
        Device.effect(root, 0, "stars", 0xFFEB3B, new byte[]{4, 5});
        Device.effect(root, 1, "snow", 0x03A9F4, new byte[]{6});
        // Must run before the activity is built, because onCreate already asks SERVER_URL for tab
        // 0.
        server = Device.effectsServer(root);
        String photo = Device.install().photo(folder.getRoot(), "beach.png", 0x2196F3, 1765540800000L);
        editor = Robolectric.buildActivity(PhotoEditing.class, new Intent().putExtra("image_path", photo)).setup().get();
        effects = editor.findViewById(R.id.effects_recyclerview);
        Device.settle();
    }

    @After
    public void tearDown() {
        // Stops at once, freeing the port for the next test's server.
        server.stop(0);
    }

    @Test
    public void tabsListTheirEffectsAndTappedGifShowsOverPhoto() throws Exception {
        assertEquals(2, effects.getAdapter().getItemCount());
        ((TabLayout) editor.findViewById(R.id.effect_tabs)).getTabAt(1).select();
        Device.settle();
        assertEquals(1, effects.getAdapter().getItemCount());
        // The only row is snow, the single effect of tab 1.
        effects.getChildAt(0).performClick();
        Device.settle();
        ImageView gif = editor.findViewById(R.id.gif_image);
        assertEquals(View.VISIBLE, gif.getVisibility());
        assertNotNull(gif.getDrawable());
    }

    @Test
    public void saveDownloadsTheEffectAndOpensThePlayer() throws Exception {
        // Row 1 is expected to be stars, whose video bytes are {4, 5}.
        effects.getChildAt(1).performClick();
        editor.findViewById(R.id.btn_save).performClick();
        // The download runs on its own thread, so the test settles before reading the started
        // activity.
        Device.settle();
        Intent player = shadowOf(editor).getNextStartedActivity();
        assertEquals(Videoplayer_activity.class.getName(), player.getComponent().getClassName());
        File video = new File(player.getStringExtra("video_url"));
        assertEquals(new File(editor.getFilesDir(), "videos/stars.mov"), video);
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(video.toPath()));
        assertTrue(PhotoEditing.ads_check_video_activity);
    }

    @Test
    public void saveWithoutEffectOpensNothing() throws Exception {
        editor.findViewById(R.id.btn_save).performClick();
        Device.settle();
        // The text of R.string.choose_effect.
        assertEquals("Choose an effect first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
