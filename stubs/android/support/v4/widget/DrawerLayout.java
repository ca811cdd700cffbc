// Stand-in for the support library's DrawerLayout (not served by any registry), on android.widget.FrameLayout.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer is the child whose layout_gravity is horizontally start or left. It is kept GONE from
 * onFinishInflate until opened, and shown on top of the other children when open. There is no
 * swipe, slide animation or scrim.
 */
public class DrawerLayout extends FrameLayout {
    private final List<DrawerListener> listeners = new ArrayList<>();

    public interface DrawerListener {
        void a(View drawerView, float slideOffset);
    }

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void a(DrawerListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = drawer();
        if (drawer != null) {
            drawer.setVisibility(GONE);
        }
    }

    /** Opens the drawer. */
    public void h(int gravity) {
        View drawer = drawer(gravity);
        if (drawer != null) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
            for (DrawerListener listener : listeners) {
                listener.a(drawer, 1f);
            }
        }
    }

    /** Closes the drawer. */
    public void f(int gravity) {
        View drawer = drawer(gravity);
        if (drawer != null) {
            drawer.setVisibility(GONE);
            for (DrawerListener listener : listeners) {
                listener.a(drawer, 0f);
            }
        }
    }

    /** Whether the drawer is open. */
    public boolean g(int gravity) {
        View drawer = drawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    /** The child with a start or left layout_gravity (START includes the LEFT bits), or null. */
    private View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (gravity != LayoutParams.UNSPECIFIED_GRAVITY
                    && (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                return child;
            }
        }
        return null;
    }

    /** The drawer, if it sits on the side the given gravity resolves to in this layout direction. */
    private View drawer(int gravity) {
        View drawer = drawer();
        if (drawer == null) {
            return null;
        }
        int direction = getLayoutDirection();
        int asked = Gravity.getAbsoluteGravity(gravity, direction) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int side = Gravity.getAbsoluteGravity(((LayoutParams) drawer.getLayoutParams()).gravity, direction)
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        return asked == side ? drawer : null;
    }
}
