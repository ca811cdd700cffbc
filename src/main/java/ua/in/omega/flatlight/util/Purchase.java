package ua.in.omega.flatlight.util;

/**
 * A product the store reports as owned.
 */
public class Purchase {

    final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }
}
