package ua.in.omega.flatlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import ua.in.omega.flatlight.a.FlashController;
import ua.in.omega.flatlight.util.LightMode;
import ua.in.omega.flatlight.util.LightPreferences;

/** Settings screen, shake service, boot receiver and preference defaults, through the app's wiring. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String SERVICE = ShakeService.class.getName();
    private final Application app = RuntimeEnvironment.getApplication();

    private static boolean on(SettingsActivity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    @Test
    public void settingsSaveReadBackAndSetService() {
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity a = c.get();
        a.findViewById(R.id.settings_shake_background).performClick();
        a.findViewById(R.id.settings_closed_background).performClick();
        a.findViewById(R.id.settings_light_on).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("dialog") instanceof LightModeDialog);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.findViewById(R.id.light_on_camera).performClick();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LightMode.CAMERA, LightPreferences.getLightMode(a));
        assertEquals("camera", ((TextView) a.findViewById(R.id.settings_light_on_what)).getText().toString());
        shadowOf(app).getNextStoppedService(); // App.onCreate's own stop, shake being off then
        c.pause().stop().destroy();
        assertEquals(SERVICE, shadowOf(app).getNextStartedService().getComponent().getClassName());

        c = Robolectric.buildActivity(SettingsActivity.class).setup();
        a = c.get();
        assertTrue(on(a, R.id.settings_shake) && on(a, R.id.settings_closed) && on(a, R.id.settings_light_on));
        a.findViewById(R.id.settings_shake_background).performClick();
        assertTrue(!LightPreferences.isShakeEnabled(a) && LightPreferences.isClosedEnabled(a));
        c.pause().stop().destroy();
        assertEquals(SERVICE, shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    @Config(instrumentedPackages = "ua.in.omega.flatlight") // ShakeDetector then reads Robolectric's clock
    public void shakeServiceTogglesTorchAndStopsWithoutSensor() {
        SensorManager sm = app.getSystemService(SensorManager.class);
        shadowOf(sm).setForceListenersToFail(true); // Robolectric accepts a null sensor; the platform refuses
        assertTrue(shadowOf(Robolectric.buildService(ShakeService.class).create().get()).isStoppedBySelf());
        shadowOf(sm).setForceListenersToFail(false);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(acc);
        Robolectric.buildService(ShakeService.class).create();
        FlashController torch = ((App) app).getDetector();
        shake(sm, acc, 0, 1000, 0, 1000); // a quiet first sample, then three jolts
        assertTrue(torch.isOn());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the hold-off
        shake(sm, acc, 0, 1000, 0);
        assertFalse(torch.isOn());
    }

    private static void shake(SensorManager sm, Sensor acc, float... sums) {
        for (float sum : sums) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(300));
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] {sum, 0, 0}).build());
        }
    }

    @Test
    public void bootStartsShakeServiceOnlyWhenEnabled() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        LightPreferences.setShakeEnabled(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SERVICE, shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void freshInstallDefaults() {
        assertEquals(LightMode.SCREEN, LightPreferences.getLightMode(app));
        assertEquals(0L, LightPreferences.getRateDeclinedTime(app));
        assertFalse(LightPreferences.isShakeEnabled(app));
        assertFalse(LightPreferences.isClosedEnabled(app));
        assertFalse(LightPreferences.isLightOnStart(app));
    }
}
