/*
 * Told which LightMode the user picked, after LightModeDialog has stored it.
 */
package ua.in.omega.flatlight;

import ua.in.omega.flatlight.util.LightMode;

public interface LightModeListener {
    void onModeSelected(LightMode mode);
}
