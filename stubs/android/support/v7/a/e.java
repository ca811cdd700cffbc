// Stand-in for the support library's ActionBarDrawerToggle (not served by any registry), on the platform Toolbar's navigation button.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

/**
 * Puts a drawer button on the toolbar that opens and closes the start drawer. The content
 * description always comes from openDescRes; closeDescRes is accepted but not used.
 */
public class e implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openDescRes;

    public e(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescRes, int closeDescRes) {
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.openDescRes = openDescRes;
    }

    /** Slide callback. The stand-in draws no arrow animation, so it does nothing. */
    @Override
    public void a(View drawerView, float slideOffset) {
    }

    public void a() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationContentDescription(openDescRes);
        toolbar.setNavigationOnClickListener(v -> {
            if (drawer.g(Gravity.START)) {
                drawer.f(Gravity.START);
            } else {
                drawer.h(Gravity.START);
            }
        });
    }
}
