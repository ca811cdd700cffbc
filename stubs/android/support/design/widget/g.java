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

    /** Keeps margins, gravity and weight when the source has them. */
    public g(ViewGroup.LayoutParams source) {
        super(source);
        if (source instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) source;
            setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        if (source instanceof LinearLayout.LayoutParams) {
            gravity = ((LinearLayout.LayoutParams) source).gravity;
            weight = ((LinearLayout.LayoutParams) source).weight;
        }
        if (source instanceof g) {
            scrollFlags = ((g) source).scrollFlags;
        }
    }

    /** Holds the scroll flags; the stand-in does not scroll the bar. */
    public void a(int scrollFlags) {
        this.scrollFlags = scrollFlags;
    }
}
