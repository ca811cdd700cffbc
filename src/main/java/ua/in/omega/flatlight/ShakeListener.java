/*
 * Called by ShakeDetector once for each shake it recognises.
 */
package ua.in.omega.flatlight;

public interface ShakeListener {
    void onShake();
}
