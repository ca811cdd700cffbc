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

    /** Keeps margins, gravity and behaviour when the source has them. */
    public x(ViewGroup.LayoutParams source) {
        super(source);
        if (source instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) source;
            setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        if (source instanceof FrameLayout.LayoutParams) {
            gravity = ((FrameLayout.LayoutParams) source).gravity;
        }
        if (source instanceof x) {
            behavior = ((x) source).behavior;
        }
    }

    /** Sets the behaviour; null lays the child out as a plain FrameLayout child. */
    public void a(CoordinatorLayout.Behavior behavior) {
        this.behavior = behavior;
    }

    CoordinatorLayout.Behavior getBehavior() {
        return behavior;
    }
}
