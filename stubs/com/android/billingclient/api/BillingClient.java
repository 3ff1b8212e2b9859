// Stand-in for the Play Billing service (not served here). It answers unpaid: a purchase flow
// answers that the user cancelled, unless a test's own call to BillingClient.answerNextFlow says otherwise.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    private static int nextFlowCode = BillingResponseCode.USER_CANCELED;
    private static String nextFlowToken;
    private static final List<String> consumed = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A test's own call: the next purchase flow answers this code, with a purchase of this token when OK. */
    public static void answerNextFlow(int responseCode, String purchaseToken) {
        nextFlowCode = responseCode;
        nextFlowToken = purchaseToken;
    }

    /** The tokens consumed so far, oldest first. */
    public static List<String> consumedTokens() {
        return consumed;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int code = nextFlowCode;
        List<Purchase> purchases = code == BillingResponseCode.OK
                ? Collections.singletonList(new Purchase(params.skuDetails.getSku(), nextFlowToken)) : null;
        nextFlowCode = BillingResponseCode.USER_CANCELED;
        listener.onPurchasesUpdated(new BillingResult(code), purchases);
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        consumed.add(params.purchaseToken);
        responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
