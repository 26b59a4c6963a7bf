/*
 * Robolectric tests of Videoplayer_activity, launched on a two-byte file under the app's files
 * folder with the ads flag set beforehand. The share test follows each button to its chooser and
 * checks the wrapped send intent. The playback test hands the player a surface itself and checks
 * that back releases the player.
 */
package com.eltarex.effect.bit.videomaker;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.widget.FrameLayout;

import com.eltarex.effect.bit.videomaker.activity.PhotoEditing;
import com.eltarex.effect.bit.videomaker.activity.Videoplayer_activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    Videoplayer_activity player;

    @Before
    public void setUp() throws Exception {
        Device.install();
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "videos/stars.mov");
        video.getParentFile().mkdirs();
        // The two bytes are only content; the tests check the path and the share URI built from
        // it.
        Files.write(video.toPath(), new byte[]{4, 5});
        // Set before launch so the playback test can check that the activity clears it.
        PhotoEditing.ads_check_video_activity = true;
        player = Robolectric.buildActivity(Videoplayer_activity.class, new Intent().putExtra("video_url", video.getPath())).setup().get();
    }

    /**
     * Clicks a share button, expects a chooser and returns the intent wrapped inside it.
     */
    Intent shared(int button) {
        player.findViewById(button).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareSendsTheVideoToEachApp() {
        Intent instagram = shared(R.id.iv_insta);
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals(Intent.ACTION_SEND, instagram.getAction());
        assertEquals("video/*", instagram.getType());
        // The video goes out as a content URI on the app's provider authority, with read
        // permission granted below.
        assertEquals(Uri.parse("content://com.eltarex.effect.bit.videomaker.provider/videos/stars.mov"),
                instagram.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((instagram.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(instagram.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.eltarex.effect.bit.videomaker"));
        assertEquals("com.facebook.katana", shared(R.id.iv_fb).getPackage());
        // More sets no package, so any app that handles the send can be picked.
        assertNull(shared(R.id.iv_more).getPackage());
        // With checkActivities(true), Robolectric throws when no activity resolves a started
        // intent, as if the app were not installed, and the screen answers with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        player.findViewById(R.id.iv_whatsapp).performClick();
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playsOnTapWithAdFrameEmptyAndBackReleases() throws Exception {
        assertFalse(PhotoEditing.ads_check_video_activity);
        // The stub ad loader never delivers an ad, so nothing is added to the ad frame.
        assertEquals(0, ((FrameLayout) player.findViewById(R.id.player_Ads_frame)).getChildCount());
        JCVideoPlayerStandard video = player.findViewById(R.id.video_view);
        video.performClick();
        // The device hands the player its video surface once the view is drawn.
        JCMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(false), 320, 180);
        Device.settle();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, video.currentState);
        player.onBackPressed();
        // Back releases the player, leaving no current video player registered.
        assertNull(JCVideoPlayerManager.getCurrentJcvd());
    }
}
