// Stand-in for the design library's NavigationView (not served by any registry), on android.widget.LinearLayout.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Lists the menu from the layout attribute app:menu as one text row per visible item. No header
 * layout, icons, sub-menus or scrolling.
 */
public class NavigationView extends LinearLayout {
    private final Menu menu;
    private az listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Taps on empty space stay here rather than reaching the content underneath.
        setClickable(true);
        menu = new PopupMenu(context, this).getMenu();
        // The app's R is out of reach, so the menu attribute is found by name.
        int menuRes = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("menu".equals(attrs.getAttributeName(i))) {
                    menuRes = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        refresh();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setCheckedItem(int id) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setChecked(true);
            refresh();
        }
    }

    public void setNavigationItemSelectedListener(az listener) {
        this.listener = listener;
    }

    /** Relists the menu each time the view is shown, so items hidden since then disappear. */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // menu is still null when this runs from the superclass constructor.
        if (visibility == VISIBLE && menu != null) {
            refresh();
        }
    }

    private void refresh() {
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setId(item.getItemId());
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(dp(48));
            row.setPadding(dp(16), 0, dp(16), 0);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(Color.BLACK);
            row.setBackgroundColor(item.isChecked() ? 0xFFDDDDDD : Color.TRANSPARENT);
            row.setOnClickListener(v -> select(item));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void select(MenuItem item) {
        if (listener != null && listener.a(item) && item.isCheckable()) {
            item.setChecked(true);
            refresh();
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
