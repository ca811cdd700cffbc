// Stand-in for the older colour picker dialog (not served by any registry): reuses the com.b.a.a.b swatch dialog.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;

public class a {

    private final AlertDialog dialog;

    public a(Context context, int initialColor, final i listener) {
        dialog = com.b.a.a.b.a(context).a(initialColor).b(12)
                .a(context.getString(android.R.string.ok), (d, color, all) -> listener.a(this, color))
                .a();
        dialog.setOnCancelListener(d -> listener.a(this));
    }

    /** Shows the dialog. */
    public void d() {
        dialog.show();
    }
}
