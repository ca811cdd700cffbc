package ua.in.omega.flatlight.a;

/**
 * A switchable flash source with state and support queries and release.
 */
public interface FlashController {

	public void setForeground(boolean isForeground);

	public void turnOn();

	public void turnOff();

	public boolean isOn();

    public boolean isSupported();

	public void release();
}
