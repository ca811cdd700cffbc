package ua.in.omega.flatlight.util;

/**
 * Told the owned products once the store has answered.
 */
public interface QueryInventoryListener {
    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
