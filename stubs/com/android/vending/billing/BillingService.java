// Stand-in for the app store's billing service (no store can be reached here): billing is
// supported, nothing is owned until a test adds a product, and every purchase answers unpaid.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class BillingService {

    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    private static final Set<String> OWNED = new LinkedHashSet<>();

    private BillingService() {
    }

    public static boolean isBillingSupported() {
        return true;
    }

    public static synchronized List<String> getPurchases() {
        return new ArrayList<>(OWNED);
    }

    /**
     * No payment can be made here, so the purchase always ends unpaid.
     */
    public static int purchase(String sku) {
        return RESULT_USER_CANCELED;
    }

    /**
     * For a test's own call only: the store then reports the product as owned.
     */
    public static synchronized void addOwnedProduct(String sku) {
        OWNED.add(sku);
    }

    public static synchronized void clearOwnedProducts() {
        OWNED.clear();
    }
}
