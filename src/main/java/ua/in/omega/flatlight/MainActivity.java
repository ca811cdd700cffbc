package ua.in.omega.flatlight;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import ua.in.omega.flatlight.util.BillingHelper;
import ua.in.omega.flatlight.util.BillingResult;
import ua.in.omega.flatlight.util.Inventory;
import ua.in.omega.flatlight.util.LightMode;
import ua.in.omega.flatlight.util.LightPreferences;
import ua.in.omega.flatlight.util.Purchase;
import ua.in.omega.flatlight.util.PurchaseFinishedListener;
import ua.in.omega.flatlight.util.QueryInventoryListener;

/**
 * Single host activity. Every screen is placed in fragment_container under the tag "tag", which
 * handleIntent and onCreate look up to find the current fragment.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, QueryInventoryListener, PurchaseFinishedListener {

    FragmentManager fragmentManager;
    BillingHelper billingHelper;

    private AdView adView;
    private AdRequest adRequest;
    private FrameLayout fragmentContainer;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView pattern;
    private int currentNavId = R.id.nav_light;
    private boolean premium;
    private int navCounter = 1;
    private boolean rateDue;

    /**
     * For action "screen", a FlashFragment already shown is switched to screen mode. Otherwise it
     * is replaced and nav_light is checked, so drawer and content agree.
     */
    private void handleIntent(Intent intent) {
        if ( null != intent ) {
            String action = intent.getAction();
            if ( null != action && action.equals("screen") ) {
                Fragment fragment = this.fragmentManager.findFragmentByTag("tag");
                if ( null != fragment && fragment instanceof FlashFragment) {
                    ((FlashFragment)fragment).selectScreen();
                } else {
                    this.currentNavId = R.id.nav_light;
                    ((NavigationView)this.findViewById(R.id.nav_view)).setCheckedItem(this.currentNavId);
                    this.fragmentManager.beginTransaction().replace(R.id.fragment_container, FlashFragment.newInstance(LightMode.SCREEN), "tag").commit();
                    this.fragmentManager.executePendingTransactions();
                }
            }
        }
    }

    /**
     * Request code 1 must match the case in onRequestPermissionsResult.
     */
    private void requestCameraPermission() {
        if ( ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 1);
        }
    }

    private void setupNavigation() {
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        DrawerLayout drawer = (DrawerLayout)this.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new DrawerToggle(this, this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView)this.findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(this.currentNavId);
    }

    private void purchasePremium() {
        if ( !this.premium ) {
            // The product id must match the one checked in onQueryInventoryFinished. The 10001
            // result comes back through onActivityResult to billingHelper.
            this.billingHelper.launchPurchaseFlow(this, "ua.in.omega.flatlight.premium",
                    10001, this);
        } else {
            Toast.makeText(this, "Вы уже отключили рекламу", Toast.LENGTH_SHORT)
            .show();
        }
    }

    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        // billingHelper is null after onDestroy, so late callbacks are ignored. A failed query
        // leaves premium, ads and the cart item as they were.
        if ( null != this.billingHelper && result.isSuccess() ) {
            if ( null != inventory.getPurchase("ua.in.omega.flatlight.premium") ) {
                this.premium = true;
                // "not_response" stores premium so the next onCreate can hide ads before billing
                // answers.
                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit().putBoolean("not_response", true).apply();
                ((ViewGroup) this.findViewById(R.id.adView_container)).removeView(this.adView);
            } else {
                this.premium = false;
                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit().putBoolean("not_response", false).apply();
                this.adRequest = new AdRequest.Builder().build();
                this.adView.loadAd(this.adRequest);
            }
            final MenuItem item = ((NavigationView)this.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_cart);
            if ( null != item ) {
                if ( this.premium ) {
                    item.setVisible(false);
                } else {
                    item.setVisible(true);
                }
            }
        }
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        // A successful purchase is not applied directly. Inventory is queried again, and premium
        // is set in onQueryInventoryFinished.
        if ( result.isSuccess() && null != this.billingHelper && !this.premium ) {
            this.billingHelper.queryInventoryAsync(this);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if ( itemId != this.currentNavId ) {
            switch ( itemId ) {
                case R.id.nav_sos:
                    this.fragmentManager.beginTransaction().replace(R.id.fragment_container,
                            new SosFragment(), "tag").commit();
                    this.maybeShowAd();
                    break;
                case R.id.nav_warning:
                    this.fragmentManager.beginTransaction().replace(R.id.fragment_container,
                            new WarningFragment(), "tag").commit();
                    this.maybeShowAd();
                    break;
                case R.id.nav_police:
                    this.fragmentManager.beginTransaction().replace(R.id.fragment_container,
                            new PoliceFragment(), "tag").commit();
                    this.maybeShowAd();
                    break;
                case R.id.nav_settings:
                    Intent intent = new Intent(this, SettingsActivity.class);
                    this.startActivity(intent);
                    break;
                case R.id.nav_light:
                    this.fragmentManager.beginTransaction().replace(R.id.fragment_container,
                            new FlashFragment(), "tag").commit();
                    break;
                case R.id.nav_info:
                    this.fragmentManager.beginTransaction().replace(R.id.fragment_container,
                            new InfoFragment(), "tag").commit();
                    this.maybeShowAd();
                    break;
                case R.id.nav_color:
                    this.fragmentManager.beginTransaction().replace(R.id.fragment_container,
                            new ColorFragment(), "tag").commit();
                    this.maybeShowAd();
                    break;
                case R.id.nav_cart:
                    try {
                        this.purchasePremium();
                    } catch(Throwable error) {}
                    this.maybeShowAd();
                    break;
            }
            // Cart and settings leave the visible fragment in place, so currentNavId keeps
            // pointing at it.
            if ( R.id.nav_cart != itemId && R.id.nav_settings != itemId ) {
                this.currentNavId = itemId;
            }
        }
        ((DrawerLayout)this.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        return true;
    }

    public void setRateDue(boolean rateDue) {
        this.rateDue = rateDue;
    }

    /**
     * Only shows the rate dialog, and only while rateDue. navCounter starts at 1, so the dialog
     * comes at counts 3, 6, 9, which are the 2nd, 5th and 8th counted navigations.
     */
    public void maybeShowAd() {
        this.navCounter++;
        if ( 0 == this.navCounter % 3 && this.rateDue ) {
            this.showRateDialog();
        }
    }

    public void showRateDialog() {
        new RateDialogFragment().show(this.getSupportFragmentManager(), "tag");
    }

    /**
     * showPatternToolbar and hidePatternToolbar undo each other. They use views looked up near the
     * end of onCreate.
     */
    public void showPatternToolbar() {
        this.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // scroll | exit until collapsed
        ((AppBarLayout.LayoutParams)this.collapsingToolbar.getLayoutParams())
                .setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        this.pattern.setVisibility(View.VISIBLE);
        ((CoordinatorLayout.LayoutParams)this.fragmentContainer.getLayoutParams())
                .setBehavior(new AppBarLayout.ScrollingViewBehavior());
    }

    public void hidePatternToolbar() {
        this.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(this, android.R.color.transparent));
        ((AppBarLayout.LayoutParams)this.collapsingToolbar.getLayoutParams()).setScrollFlags(0);
        this.pattern.setVisibility(View.GONE);
        ((CoordinatorLayout.LayoutParams)this.fragmentContainer.getLayoutParams()).setBehavior(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper gets the result first. Only results it does not consume reach the
        // superclass.
        if (!this.billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout)this.findViewById(R.id.drawer_layout);
        if ( drawer.isDrawerOpen(Gravity.START) ) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        // Premium starts from the stored flag. Saved state overrides it after recreation.
        this.premium = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("not_response", false);
        if ( null != savedInstanceState ) {
            this.currentNavId = savedInstanceState.getInt("current_id");
            this.premium = savedInstanceState.getBoolean("premium");
        }

        this.setupNavigation();

        this.fragmentManager = this.getSupportFragmentManager();
        // The launch intent is handled only on a fresh start, so the restored fragment is not
        // replaced on rotation.
        if ( null == savedInstanceState ) {
            this.handleIntent(this.getIntent());
        }
        // A default fragment is added only when none was restored or added by handleIntent.
        if ( null == this.fragmentManager.findFragmentByTag("tag") ) {
            if ( LightPreferences.isLightOnStart(this) ) {
                LightMode mode = LightPreferences.getLightMode(this);
                this.fragmentManager.beginTransaction().replace(R.id.fragment_container, FlashFragment.newInstance(mode), "tag").commit();
            } else {
                this.fragmentManager.beginTransaction().replace(R.id.fragment_container, new FlashFragment(), "tag").commit();
            }
        }

        this.adView = (AdView)this.findViewById(R.id.adView);
        if ( !this.premium ) {
            this.adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(this.adRequest);
        } else {
            ((ViewGroup)this.findViewById(R.id.adView_container)).removeView(this.adView);
        }

        final MenuItem item = ((NavigationView)this.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_cart);
        if ( null != item ) {
            if ( this.premium ) {
                item.setVisible(false);
            } else {
                item.setVisible(true);
            }
        }

        this.billingHelper = new BillingHelper(this,
                "YOUR_BASE64_PUBLIC_KEY");
        this.billingHelper.startSetup(new CheckResultHandler(this));

        this.fragmentContainer = (FrameLayout)this.findViewById(R.id.fragment_container);
        this.collapsingToolbar = (CollapsingToolbarLayout)this.findViewById(R.id.collapse_toolbar);
        this.pattern = (ImageView)this.findViewById(R.id.pattern);

        // For example, a decline 31 days ago makes the dialog due again, and one 29 days ago does
        // not.
        long lastTime = LightPreferences.getRateDeclinedTime(this);
        long currentTime = System.currentTimeMillis();
        // offer the rate dialog again 30 days after it was declined
        this.rateDue = currentTime - lastTime > 2592000000L;

        this.requestCameraPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field is what lets the billing callbacks above detect a destroyed activity.
        if ( null != this.billingHelper ) {
            this.billingHelper.dispose();
            this.billingHelper = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch ( requestCode ) {
            case 1:
                // An empty grantResults means the request was interrupted, so nothing changes.
                // After a grant, the support flag is recomputed and a fragment insert is posted to
                // run later on the UI thread.
                if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ((App)this.getApplication()).refreshHasFlash();
                    this.fragmentContainer.post(new FragmentInsertTask(MainActivity.this));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate.
        outState.putInt("current_id", this.currentNavId);
        outState.putBoolean("premium", this.premium);
    }
}
