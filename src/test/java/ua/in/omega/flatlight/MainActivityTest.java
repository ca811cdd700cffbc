package ua.in.omega.flatlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.android.vending.billing.BillingService;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ua.in.omega.flatlight.util.LightMode;
import ua.in.omega.flatlight.util.LightPreferences;

/**
 * MainActivity's jobs: drawer, rate dialog, premium, the "screen" action, the camera grant, light on start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @After
    public void clearStore() {
        BillingService.clearOwnedProducts();
    }

    private static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void select(MainActivity activity, int navId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(navId));
        activity.fragmentManager.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two counted moves: the rate dialog comes on the second while it is due. */
    private static boolean rateShownAfterTwoMoves(MainActivity activity) {
        select(activity, R.id.nav_sos);
        select(activity, R.id.nav_warning);
        return activity.fragmentManager.findFragmentByTag("tag") instanceof RateDialogFragment;
    }

    private static void tapRateButton(MainActivity activity, int id) {
        activity.showRateDialog();
        activity.fragmentManager.executePendingTransactions();
        ((RateDialogFragment) activity.fragmentManager.findFragmentByTag("tag")).getDialog().findViewById(id).performClick();
        activity.fragmentManager.executePendingTransactions();
    }

    /** Lets the drawer's slide run to its end: the drawer moves on when it is drawn. */
    private static void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the drawer list that shows the title: its parent, the item view, takes clicks. */
    private static View listed(NavigationView nav, int title) {
        ArrayList<View> found = new ArrayList<>();
        nav.findViewsWithText(found, nav.getContext().getString(title), View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }

    @Test
    public void drawerButtonOpensListAndItemSwitchesScreen() {
        MainActivity activity = launch(null);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        NavigationView nav = activity.findViewById(R.id.nav_view);

        listed(nav, R.string.nav_sos).performClick();
        activity.fragmentManager.executePendingTransactions();
        assertTrue(activity.fragmentManager.findFragmentByTag("tag") instanceof SosFragment);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        listed(nav, R.string.nav_settings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        drawer.openDrawer(Gravity.START);
        settle(drawer);
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateDialogComesOnEveryThirdCountedMoveUntilDeclined() {
        MainActivity activity = launch(null);
        select(activity, R.id.nav_sos);
        assertFalse(activity.fragmentManager.findFragmentByTag("tag") instanceof RateDialogFragment);
        select(activity, R.id.nav_warning);
        assertTrue(activity.fragmentManager.findFragmentByTag("tag") instanceof RateDialogFragment);

        tapRateButton(activity, R.id.no);
        long declined = LightPreferences.getRateDeclinedTime(activity);
        assertTrue(System.currentTimeMillis() - declined < DAY);
        select(activity, R.id.nav_police);
        select(activity, R.id.nav_info);
        select(activity, R.id.nav_sos);
        assertFalse(activity.fragmentManager.findFragmentByTag("tag") instanceof RateDialogFragment);
    }

    @Test
    public void rateOpensTheStoreAndLaterWaitsForTheNextStart() {
        MainActivity activity = launch(null);
        tapRateButton(activity, R.id.rate);
        assertEquals("market://details?id=ua.in.omega.flatlight",
                shadowOf(activity).getNextStartedActivity().getDataString());

        tapRateButton(activity, R.id.later);
        assertFalse(rateShownAfterTwoMoves(activity));
        assertEquals(0L, LightPreferences.getRateDeclinedTime(activity));
    }

    @Test
    public void rateDialogIsDueAgainThirtyDaysAfterDecline() {
        LightPreferences.setRateDeclinedTime(RuntimeEnvironment.getApplication(), System.currentTimeMillis() - 29 * DAY);
        assertFalse(rateShownAfterTwoMoves(launch(null)));

        LightPreferences.setRateDeclinedTime(RuntimeEnvironment.getApplication(), System.currentTimeMillis() - 31 * DAY);
        assertTrue(rateShownAfterTwoMoves(launch(null)));
    }

    @Test
    public void withNothingOwnedTheAdAndCartStayAndThePurchaseEndsUnpaid() {
        MainActivity activity = launch(null);
        View ad = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_cart).isVisible());

        select(activity, R.id.nav_cart);
        assertSame(ad, activity.findViewById(R.id.adView));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("not_response", true));
        assertTrue(nav.getMenu().findItem(R.id.nav_cart).isVisible());
        assertFalse(activity.billingHelper.handleActivityResult(10001, Activity.RESULT_OK, new Intent()));
    }

    @Test
    public void anOwnedPremiumHidesTheAdAndCart() {
        BillingService.addOwnedProduct("ua.in.omega.flatlight.premium");
        MainActivity activity = launch(null);
        assertEquals(null, activity.findViewById(R.id.adView));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.nav_cart).isVisible());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("not_response", false));
    }

    @Test
    public void screenActionLightsTheScreen() {
        MainActivity activity = launch(new Intent("screen"));
        assertTrue(activity.findViewById(R.id.screen).isSelected());
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View screen = controller.get().findViewById(R.id.screen);
        assertFalse(screen.isSelected());
        controller.newIntent(new Intent("screen"));
        assertTrue(screen.isSelected());
    }

    private static void answerCameraRequest(MainActivity activity, int... grantResults) {
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, grantResults);
        shadowOf(Looper.getMainLooper()).idle();
        activity.fragmentManager.executePendingTransactions();
    }

    @Test
    public void cameraGrantReinsertsTheFlashlightScreen() {
        MainActivity activity = launch(null);
        Object before = activity.fragmentManager.findFragmentByTag("tag");
        answerCameraRequest(activity);
        assertSame(before, activity.fragmentManager.findFragmentByTag("tag"));

        answerCameraRequest(activity, PackageManager.PERMISSION_GRANTED);
        assertNotSame(before, activity.fragmentManager.findFragmentByTag("tag"));
        assertTrue(activity.fragmentManager.findFragmentByTag("tag") instanceof FlashFragment);

        // A premium user's ad view is out of its container when the grant comes.
        BillingService.addOwnedProduct("ua.in.omega.flatlight.premium");
        MainActivity premium = launch(null);
        before = premium.fragmentManager.findFragmentByTag("tag");
        answerCameraRequest(premium, PackageManager.PERMISSION_GRANTED);
        assertNotSame(before, premium.fragmentManager.findFragmentByTag("tag"));
    }

    @Test
    public void lightOnStartOpensTheChosenMode() {
        LightPreferences.setLightOnStart(RuntimeEnvironment.getApplication(), true);
        LightPreferences.setLightMode(RuntimeEnvironment.getApplication(), LightMode.CAMERA);
        MainActivity activity = launch(null);
        assertTrue(activity.findViewById(R.id.camera).isSelected());
        assertTrue(((App) activity.getApplication()).getDetector().isOn());
        assertFalse(activity.findViewById(R.id.screen).isSelected());
    }
}
