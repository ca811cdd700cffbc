// Stand-in for the colour picker library's dialog builder (not served by any registry): a grid of hue swatches in a platform AlertDialog.
package com.b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class b {

    private static final int COLUMNS = 4;

    private final Context context;
    private int initialColor = Color.WHITE;
    private String title;
    private int density = 12;
    private String okText;
    private a listener;

    private b(Context context) {
        this.context = context;
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public b a(String title) {
        this.title = title;
        return this;
    }

    /** Only one wheel type exists here, so it changes nothing. */
    public b a(com.b.a.f wheelType) {
        return this;
    }

    /** How many colours the dialog offers. */
    public b b(int density) {
        this.density = density;
        return this;
    }

    public b a(String okText, a listener) {
        this.okText = okText;
        this.listener = listener;
        return this;
    }

    /**
     * Builds the dialog: a preview of the chosen colour (tag "preview") above rows of swatches,
     * each tagged with its colour as an Integer. OK hands the chosen colour to the listener.
     */
    public AlertDialog a() {
        final int[] chosen = {initialColor};
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * dp);
        int size = Math.round(40 * dp);
        int margin = Math.round(4 * dp);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        final View preview = new View(context);
        preview.setTag("preview");
        preview.setBackground(new ColorDrawable(chosen[0]));
        LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, size);
        previewParams.bottomMargin = margin * 2;
        root.addView(preview, previewParams);

        final List<View> swatches = new ArrayList<>();
        LinearLayout row = null;
        for (int i = 0; i < density; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                root.addView(row);
            }
            int color = Color.HSVToColor(new float[] {360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setTag(color);
            swatch.setContentDescription("colour " + (i + 1));
            swatch.setOnClickListener(v -> {
                chosen[0] = (Integer) v.getTag();
                preview.setBackground(new ColorDrawable(chosen[0]));
                mark(swatches, chosen[0], dp);
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(swatch, params);
            swatches.add(swatch);
        }
        mark(swatches, chosen[0], dp);

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(root).setTitle(title);
        builder.setPositiveButton(okText,
                (dialog, which) -> listener.a(dialog, chosen[0], new Integer[] {chosen[0]}));
        return builder.create();
    }

    // The swatch holding the chosen colour is selected and outlined; the others are plain.
    private static void mark(List<View> swatches, int chosen, float dp) {
        for (View swatch : swatches) {
            int color = (Integer) swatch.getTag();
            boolean selected = color == chosen;
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            if (selected) {
                drawable.setStroke(Math.round(3 * dp), Color.DKGRAY);
            }
            swatch.setBackground(drawable);
            swatch.setSelected(selected);
        }
    }
}
