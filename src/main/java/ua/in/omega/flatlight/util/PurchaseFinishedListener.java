package ua.in.omega.flatlight.util;

/**
 * Told how a purchase ended; the purchase is null unless it succeeded.
 */
public interface PurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
