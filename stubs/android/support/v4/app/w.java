// Stand-in for the support library's dialog fragment (not served by any registry), on android.app.DialogFragment through x.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

public class w extends x {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return c(savedInstanceState);
    }

    public Dialog c(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void a() {
        dismiss();
    }

    public void b(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void a(ah manager, String tag) {
        show(manager.manager, tag);
    }
}
