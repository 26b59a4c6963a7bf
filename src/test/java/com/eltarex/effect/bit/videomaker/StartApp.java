package com.eltarex.effect.bit.videomaker;

import android.app.Activity;
import android.content.Intent;

import com.eltarex.effect.bit.videomaker.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as a launcher does (mvn test -Dtest=StartApp): a device with
 * sample photos and songs and the effects server stand-in, SplashScreen followed to each screen
 * it opens; prints each screen's activity and saves its picture under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The samples and effects folders live under target/ with the screenshots.
        File samples = new File("target/samples").getAbsoluteFile();
        Device device = Device.install();
        device.photo(new File(samples, "DCIM/Camera"), "beach.png", 0x2196F3, 1765540800000L);
        device.photo(new File(samples, "DCIM/Camera"), "forest.png", 0x4CAF50, 1765540900000L);
        device.photo(new File(samples, "Pictures/Friends"), "sunset.png", 0xFF9800, 1765627200000L);
        device.song("Morning", 185000, new File(samples, "Music/morning.mp3").getPath());
        device.song("Evening", 9000, new File(samples, "Music/evening.mp3").getPath());
        Device.effect(new File(samples, "effects"), 0, "hearts", 0xE91E63, new byte[]{1, 2, 3});
        Device.effectsServer(new File(samples, "effects"));

        Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class);
        // The loop ends only when a screen starts no further activity.
        while (next != null) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            Device.settle();
            String name = activity.getClass().getSimpleName();
            System.out.println("Screen: " + name);
            Device.screenshot(activity, new File("target/screens/" + name + ".png"));
            // Read from the application's shadow, which records starts from any activity.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }
}
