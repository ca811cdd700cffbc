package ua.in.omega.flatlight.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned products, by product id.
 */
public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<>();

    void addPurchase(Purchase purchase) {
        this.purchases.put(purchase.sku, purchase);
    }

    /**
     * Null when the product is not owned.
     */
    public Purchase getPurchase(String sku) {
        return this.purchases.get(sku);
    }
}
