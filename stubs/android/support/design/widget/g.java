// Stand-in for the design library's AppBarLayout.LayoutParams (not served by any registry), on android.widget.LinearLayout.LayoutParams.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class g extends LinearLayout.LayoutParams {
    private int scrollFlags;

    public g(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public g(int width, int height) {
        super(width, height);
    }

    public g(ViewGroup.LayoutParams source) {
        super(source);
    }

    /** Holds the scroll flags; the stand-in does not scroll the bar. */
    public void a(int scrollFlags) {
        this.scrollFlags = scrollFlags;
    }
}
