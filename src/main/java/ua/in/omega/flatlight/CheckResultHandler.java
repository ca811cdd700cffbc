/*
 * After a billing check, starts an asynchronous inventory query on the activity's billingHelper,
 * passing the activity, but only when the result succeeded and the helper is non-null.
 */
package ua.in.omega.flatlight;

import ua.in.omega.flatlight.util.BillingResult;
import ua.in.omega.flatlight.util.CheckCallback;

class CheckResultHandler implements CheckCallback {
    final MainActivity activity;

    CheckResultHandler(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onCheckResult(BillingResult result) {
        if (activity.billingHelper != null) {
            if (result.isSuccess()) {
                if (activity.billingHelper != null) {
                    activity.billingHelper.queryInventoryAsync(activity);
                }
            }
        }
    }
}
