/*
 * A checked exception that carries a BillingResult. Every constructor funnels into the last one,
 * which uses the result's message as the exception message and keeps the result for getInfo().
 */
package ua.in.omega.flatlight.util;

public class FlashException extends Exception {

    BillingResult info;

    public FlashException(int response, String message) {
        this(new BillingResult(response, message));
    }

    public FlashException(int response, String message, Exception cause) {
        this(new BillingResult(response, message), cause);
    }

    public FlashException(BillingResult info) {
        this(info, null);
    }

    public FlashException(BillingResult info, Exception cause) {
        super(info.getMessage(), cause);
        this.info = info;
    }

    public BillingResult getInfo() {
        return info;
    }
}
