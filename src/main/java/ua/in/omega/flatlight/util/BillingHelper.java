package ua.in.omega.flatlight.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.BillingService;

/**
 * The app's client of the store. Setup and inventory answers are posted to the main thread, and
 * none arrives after dispose().
 */
public class BillingHelper {

    public static final int RESPONSE_OK = 0;
    static final int RESPONSE_BILLING_UNAVAILABLE = 3;
    static final int RESPONSE_ERROR = 6;

    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String PRODUCT_ID = "productId";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean disposed;
    private int requestCode;
    private PurchaseFinishedListener purchaseListener;

    /**
     * The key is the store's, for its purchase signatures; the stand-in store signs nothing.
     */
    public BillingHelper(Context context, String publicKey) {
    }

    public void startSetup(final CheckCallback callback) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!disposed) {
                    callback.onCheckResult(BillingService.isBillingSupported()
                            ? new BillingResult(RESPONSE_OK, "Setup successful")
                            : new BillingResult(RESPONSE_BILLING_UNAVAILABLE, "Billing unavailable"));
                }
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryListener listener) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!disposed) {
                    Inventory inventory = new Inventory();
                    for (String sku : BillingService.getPurchases()) {
                        inventory.addPurchase(new Purchase(sku));
                    }
                    listener.onQueryInventoryFinished(
                            new BillingResult(RESPONSE_OK, "Inventory refreshed"), inventory);
                }
            }
        });
    }

    /**
     * The store's answer is handed on as the activity result for requestCode.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   PurchaseFinishedListener listener) {
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        int response = BillingService.purchase(sku);
        Intent data = new Intent().putExtra(RESPONSE_CODE, response).putExtra(PRODUCT_ID, sku);
        this.handleActivityResult(requestCode,
                response == RESPONSE_OK ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /**
     * True when the result answers the purchase in progress; its listener is then told once.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == this.purchaseListener || requestCode != this.requestCode) {
            return false;
        }
        PurchaseFinishedListener listener = this.purchaseListener;
        this.purchaseListener = null;
        int response = null == data ? RESPONSE_ERROR : data.getIntExtra(RESPONSE_CODE, RESPONSE_ERROR);
        if (resultCode == Activity.RESULT_OK && response == RESPONSE_OK) {
            listener.onPurchaseFinished(new BillingResult(RESPONSE_OK, "Purchase successful"),
                    new Purchase(data.getStringExtra(PRODUCT_ID)));
        } else {
            listener.onPurchaseFinished(new BillingResult(response, "Purchase not paid"), null);
        }
        return true;
    }

    public void dispose() {
        this.disposed = true;
        this.purchaseListener = null;
    }
}
