// Stand-in for the design library's CoordinatorLayout.LayoutParams (not served by any registry), on android.widget.FrameLayout.LayoutParams.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class x extends FrameLayout.LayoutParams {
    private CoordinatorLayout.Behavior behavior;

    public x(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public x(int width, int height) {
        super(width, height);
    }

    public x(ViewGroup.LayoutParams source) {
        super(source);
    }

    /** Sets the behaviour; null lays the child out as a plain FrameLayout child. */
    public void a(CoordinatorLayout.Behavior behavior) {
        this.behavior = behavior;
    }

    CoordinatorLayout.Behavior getBehavior() {
        return behavior;
    }
}
