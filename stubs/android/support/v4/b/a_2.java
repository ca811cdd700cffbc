// Stand-in for the support library's context compat helper (not served by any registry), on android.content.Context.
package android.support.v4.b;

import android.content.Context;
import android.os.Process;
import android.support.v4.content.ContextCompat;

public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int b(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
