// Stand-in for the support library's AlertDialog.Builder (not served by any registry), on android.app.AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class af extends AlertDialog.Builder {

    public af(Context context) {
        super(context);
    }

    public af b(View view) {
        setView(view);
        return this;
    }

    public AlertDialog b() {
        return create();
    }
}
