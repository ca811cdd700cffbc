// Stand-in for the design library's AppBarLayout (not served by any registry), on android.widget.LinearLayout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A vertical LinearLayout whose children take g params. The bar does not scroll. */
public class AppBarLayout extends LinearLayout {

    public static class ScrollingViewBehavior extends CoordinatorLayout.Behavior {
        public ScrollingViewBehavior() {
        }
    }

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public g generateLayoutParams(AttributeSet attrs) {
        return new g(getContext(), attrs);
    }

    @Override
    protected g generateDefaultLayoutParams() {
        return new g(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected g generateLayoutParams(ViewGroup.LayoutParams params) {
        return new g(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof g;
    }
}
