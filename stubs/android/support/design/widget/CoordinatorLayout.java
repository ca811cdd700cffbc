// Stand-in for the design library's CoordinatorLayout (not served by any registry), on android.widget.FrameLayout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lays children out as a FrameLayout does, except that a child whose behaviour is an
 * AppBarLayout.ScrollingViewBehavior gets the height left under the app bar and sits right below
 * it. The behaviour is read at every measure and layout. A child without it fills the layout,
 * under an app bar that comes after it. Nothing scrolls.
 */
public class CoordinatorLayout extends FrameLayout {

    public static class Behavior {
        public Behavior() {
        }
    }

    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int used = getPaddingTop() + getPaddingBottom();
        View bar = appBar();
        if (bar != null) {
            MarginLayoutParams barParams = (MarginLayoutParams) bar.getLayoutParams();
            used += bar.getMeasuredHeight() + barParams.topMargin + barParams.bottomMargin;
        }
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - used), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && scrollsUnderBar(child)) {
                x params = (x) child.getLayoutParams();
                child.measure(
                        getChildMeasureSpec(width, getPaddingLeft() + getPaddingRight()
                                + params.leftMargin + params.rightMargin, params.width),
                        getChildMeasureSpec(height, params.topMargin + params.bottomMargin, params.height));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int barBottom = getPaddingTop();
        View bar = appBar();
        if (bar != null) {
            barBottom = bar.getBottom() + ((MarginLayoutParams) bar.getLayoutParams()).bottomMargin;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && scrollsUnderBar(child)) {
                int childTop = barBottom + ((x) child.getLayoutParams()).topMargin;
                child.layout(child.getLeft(), childTop,
                        child.getLeft() + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            }
        }
    }

    private View appBar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AppBarLayout && child.getVisibility() != GONE) {
                return child;
            }
        }
        return null;
    }

    private static boolean scrollsUnderBar(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof x && ((x) params).getBehavior() instanceof AppBarLayout.ScrollingViewBehavior;
    }

    @Override
    public x generateLayoutParams(AttributeSet attrs) {
        return new x(getContext(), attrs);
    }

    @Override
    protected x generateDefaultLayoutParams() {
        return new x(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected x generateLayoutParams(ViewGroup.LayoutParams params) {
        return new x(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof x;
    }
}
