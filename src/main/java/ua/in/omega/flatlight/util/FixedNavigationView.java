/*
 * A NavigationView that catches any Throwable raised while restoring its saved state, so a failed
 * restore leaves the view unrestored instead of crashing. The failure is passed to z.a with a
 * fixed message, and any error from that call is ignored as well.
 */
package ua.in.omega.flatlight.util;

import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;

import com.d.a.z;

public class FixedNavigationView extends NavigationView {

    public FixedNavigationView(Context context) {
        super(context);
    }

    public FixedNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
        } catch (Throwable e) {
            try {
                z.a("bug with NavigationView");
            } catch (Throwable e2) {
                // ignore
            }
        }
    }
}
