package ua.in.omega.flatlight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import ua.in.omega.flatlight.util.LightMode;
import ua.in.omega.flatlight.util.LightPreferences;

/** Each screen's job, reached through MainActivity's drawer, and the "closed" setting. */
@RunWith(RobolectricTestRunner.class)
public class LightScreensTest {

    private MainActivity open(int navId) {
        return show(Robolectric.buildActivity(MainActivity.class).setup().get(), navId);
    }

    private static MainActivity show(MainActivity a, int navId) {
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(navId));
        a.fragmentManager.executePendingTransactions();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tick(long ms) throws InterruptedException {
        Thread.sleep(ms);
        idle();
    }

    private static int bg(MainActivity a, int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    private static float brightness(MainActivity a) {
        return a.getWindow().getAttributes().screenBrightness;
    }

    private static boolean torchOn(MainActivity a) {
        return ((App) a.getApplication()).getDetector().isOn();
    }

    @Test
    public void flashlightLightsTorchAndScreen() {
        MainActivity a = open(R.id.nav_light);
        View camera = a.findViewById(R.id.camera);
        camera.performClick();
        assertTrue(torchOn(a));
        camera.performClick();
        assertFalse(torchOn(a));

        a.findViewById(R.id.screen).performClick();
        assertEquals(a.getColor(android.R.color.white), bg(a, R.id.screen_background));
        assertEquals(1f, brightness(a), 0f);
        assertEquals(View.INVISIBLE, camera.getVisibility());
        a.findViewById(R.id.screen).performClick();
        assertEquals(a.getColor(R.color.colorFlash), bg(a, R.id.screen_background));
        assertEquals(-1f, brightness(a), 0f);
        assertEquals(View.VISIBLE, camera.getVisibility());
    }

    @Test
    public void sosBlinksTorch() throws Exception {
        MainActivity a = open(R.id.nav_sos);
        a.findViewById(R.id.camera).performClick();
        tick(100);
        assertTrue(torchOn(a));
        a.findViewById(R.id.camera).performClick();
        assertFalse(torchOn(a));
        Thread.sleep(100);
        App app = (App) a.getApplication();
        assertTrue(app.getTorch().start());
        app.getTorch().stop();
    }

    @Test
    public void sosBlinksScreen() throws Exception {
        MainActivity a = open(R.id.nav_sos);
        a.findViewById(R.id.screen).performClick();
        tick(100);
        assertEquals(a.getColor(android.R.color.white), bg(a, R.id.screen_background));
        assertEquals(1f, brightness(a), 0f);
        tick(500);
        assertEquals(a.getColor(android.R.color.black), bg(a, R.id.screen_background));
        a.findViewById(R.id.screen).performClick();
    }

    @Test
    public void warningBlinksAndStops() throws Exception {
        MainActivity a = open(R.id.nav_warning);
        int warning = a.getColor(R.color.colorWarning);
        a.findViewById(R.id.screen).performClick();
        tick(100);
        assertEquals(warning, bg(a, R.id.screen_background));
        tick(500);
        assertEquals(a.getColor(android.R.color.black), bg(a, R.id.screen_background));
        a.findViewById(R.id.screen).performClick();
        tick(600);
        assertEquals(warning, bg(a, R.id.screen_background));
    }

    @Test
    public void policeAlternatesHalves() throws Exception {
        MainActivity a = open(R.id.nav_police);
        int black = a.getColor(android.R.color.black);
        a.findViewById(R.id.screen).performClick();
        tick(100);
        assertEquals(a.getColor(R.color.colorPoliceTop), bg(a, R.id.layout_top));
        assertEquals(black, bg(a, R.id.layout_bottom));
        tick(200);
        assertEquals(black, bg(a, R.id.layout_top));
        assertEquals(a.getColor(R.color.colorPoliceBottom), bg(a, R.id.layout_bottom));
        a.findViewById(R.id.screen).performClick();
    }

    @Test
    public void colourScreenPaintsPickedColour() {
        MainActivity a = open(R.id.nav_color);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getWindow().getDecorView().findViewWithTag(Integer.valueOf(0xFFFF0000)).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFFFF0000, bg(a, R.id.screen_background));
        assertEquals(0xFFB60000, a.getWindow().getStatusBarColor());

        a.findViewById(R.id.screen).performClick();
        assertNotSame(dialog, ShadowAlertDialog.getLatestDialog());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void infoShowsVersionLinksAndPattern() {
        MainActivity a = open(R.id.nav_info);
        assertTrue(((TextView) a.findViewById(R.id.info_version)).getText().toString().contains("0.8.5"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.pattern).getVisibility());
        a.findViewById(R.id.info_review).performClick();
        Intent review = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("market://details?id=ua.in.omega.flatlight", review.getDataString());
        a.findViewById(R.id.info_oleksandr_site).performClick();
        assertEquals("http://site-one.example", shadowOf(a).getNextStartedActivity().getDataString());

        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_light));
        a.fragmentManager.executePendingTransactions();
        assertEquals(View.GONE, a.findViewById(R.id.pattern).getVisibility());
    }

    private ActivityController<MainActivity> startWith(boolean closed, LightMode mode) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        LightPreferences.setClosedEnabled(c, closed);
        LightPreferences.setLightOnStart(c, true);
        LightPreferences.setLightMode(c, mode);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The screen SOS on a phone whose camera lists no flash mode. */
    private ActivityController<MainActivity> screenSosWithoutFlash(boolean closed) {
        App app = (App) RuntimeEnvironment.getApplication();
        LightPreferences.setClosedEnabled(app, closed);
        Camera camera = Camera.open();
        shadowOf(camera.getParameters()).setSupportedFlashModes();
        camera.release();
        app.refreshHasFlash();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        show(c.get(), R.id.nav_sos).findViewById(R.id.screen).performClick();
        assertFalse(app.getTorch().start());
        return c;
    }

    private static void assertSosStopped(MainActivity a) throws InterruptedException {
        assertEquals(-1f, brightness(a), 0f);
        Thread.sleep(100);
        assertTrue(((App) a.getApplication()).getTorch().start());
        ((App) a.getApplication()).getTorch().stop();
    }

    @Test
    public void sosWithoutFlashStopsWhenLeft() throws Exception {
        ActivityController<MainActivity> c = screenSosWithoutFlash(false);
        assertSosStopped(c.pause().get());
        c.stop().destroy();

        c = screenSosWithoutFlash(true);
        assertSosStopped(c.pause().stop().destroy().get());
    }

    @Test
    public void closedKeepsTorchUntilDestroy() {
        ActivityController<MainActivity> c = startWith(true, LightMode.CAMERA);
        MainActivity a = c.get();
        assertTrue(torchOn(a));
        c.pause();
        assertTrue(torchOn(a));
        c.stop().destroy();
        assertFalse(torchOn(a));
    }

    @Test
    public void notClosedPutsTorchOutOnPause() {
        ActivityController<MainActivity> c = startWith(false, LightMode.CAMERA);
        assertTrue(torchOn(c.get()));
        c.pause();
        assertFalse(torchOn(c.get()));
        c.stop().destroy();
    }

    @Test
    public void closedRelightsOnlyTheCameraOnResume() {
        ActivityController<MainActivity> c = startWith(true, LightMode.SCREEN);
        c.pause().resume();
        assertFalse(torchOn(c.get()));
        c.pause().stop().destroy();
    }
}
