// Stand-in for the design library's NavigationView item listener (not served by any registry), a plain interface.
package android.support.design.widget;

import android.view.MenuItem;

public interface az {
    boolean a(MenuItem item);
}
