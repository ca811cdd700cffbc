package ua.in.omega.flatlight.util;

/**
 * A store response code with its message; 0 is success.
 */
public class BillingResult {

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return this.response == BillingHelper.RESPONSE_OK;
    }

    public String getMessage() {
        return this.message;
    }
}
