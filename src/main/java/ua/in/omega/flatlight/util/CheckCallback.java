package ua.in.omega.flatlight.util;

/**
 * Told whether billing setup succeeded.
 */
public interface CheckCallback {
    void onCheckResult(BillingResult result);
}
