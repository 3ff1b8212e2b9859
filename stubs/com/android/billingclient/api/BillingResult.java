// Stand-in for the Play Billing service (not served here). It answers unpaid: a purchase flow
// answers that the user cancelled, unless a test's own call to BillingClient.answerNextFlow says otherwise.
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
