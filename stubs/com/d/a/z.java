// Stand-in for the analytics library (not served by any registry): no network, events are only logged.
package com.d.a;

import android.content.Context;
import android.util.Log;

public final class z {

    private static final String TAG = "Analytics";
    private static Context context;

    private z() {
    }

    /** Starts the stand-in, keeping the application context. */
    public static void a(Context context, String apiKey) {
        Context app = context.getApplicationContext();
        z.context = app != null ? app : context;
    }

    /** Reports an event: logged only once started. */
    public static void a(String message) {
        if (context != null) {
            Log.i(TAG, message);
        }
    }
}
