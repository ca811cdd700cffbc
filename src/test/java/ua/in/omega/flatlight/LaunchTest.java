package ua.in.omega.flatlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does: the launch intent comes from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensFlashlightScreenAndAsksForCamera() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertTrue(app instanceof App);
        assertTrue(activity.fragmentManager.findFragmentByTag("tag") instanceof FlashFragment);
        assertEquals(activity.findViewById(R.id.fragment_container),
                activity.findViewById(R.id.camera).getParent().getParent());
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        System.out.println("MainActivity shows " + activity.fragmentManager.findFragmentByTag("tag").getClass().getSimpleName());
    }
}
