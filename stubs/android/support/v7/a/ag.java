// Stand-in for the support library's AppCompatActivity (not served by any registry), on android.app.Activity.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.app.ah;
import android.support.v7.widget.Toolbar;

public class ag extends Activity {
    private ah fragments;

    /** The fragment manager wrapper, one per activity. */
    public ah f() {
        if (fragments == null) {
            fragments = new ah(getFragmentManager());
        }
        return fragments;
    }

    /** The action bar wrapper, or null when the activity has no action bar. */
    public a g() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a(bar);
    }

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
