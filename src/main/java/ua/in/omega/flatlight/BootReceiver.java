package ua.in.omega.flatlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ua.in.omega.flatlight.util.LightPreferences;

/**
 * Starts ShakeService after the broadcast only when shake is enabled. Otherwise it does nothing.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LightPreferences.isShakeEnabled(context)) {
            context.startService(new Intent(context, ShakeService.class));
        }
    }
}
