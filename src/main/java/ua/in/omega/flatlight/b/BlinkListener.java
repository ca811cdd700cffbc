package ua.in.omega.flatlight.b;

/**
 * Flashlight blink state listener.
 *
 */
public interface BlinkListener {

    /**
     * Callback notification about a new state
     *
     * @param on if true light is on, otherwise light is off
     */
    void onStateChanged(boolean on);
}
