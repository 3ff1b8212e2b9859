/*
 * Shows the buying layout and, on each tap of btnBuy, builds a new billing client, starts its
 * connection, asks for the details of the slap_developer in-app item and launches the purchase
 * flow for it. Finished purchases come back through purchaseUpdateListener, which passes each one
 * to handlePurchase, where it is consumed. No preference is written here, so a purchase through
 * this screen does not change the flag that OptionsActivity reads.
 */
package telveza.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class SlapOssi3Activity  extends Activity {

    /**
     * Replaced with a new client on every tap of the buy button; handlePurchase consumes through
     * whichever client was built last.
     */
    BillingClient billingClient;
    private PurchasesUpdatedListener purchaseUpdateListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buying_layout2);

        Button buyButton;
        buyButton = (Button) findViewById(R.id.btnBuy);

        buyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The listener must exist before the client is built, because the builder receives
                // it through setListener.
                purchaseUpdateListener = new PurchasesUpdatedListener() {

                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases){

                        // Purchases are handled only when the result is OK and the list is
                        // non-null; any other code is read into a local and not acted on.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {


                            for (Purchase purchase : purchases) {
                                handlePurchase(purchase);
                            }
                        }

                        else {


                            // Handle any other error codes.

                            int test = billingResult.getResponseCode();

                        }
                    }


                };


                billingClient = BillingClient.newBuilder(getApplicationContext()).setListener(purchaseUpdateListener).enablePendingPurchases().build();
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {


                        // The setup result is only read into a local; no later step depends on it.
                        int test = billingResult.getResponseCode();


                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                    }
                });


                // The query covers exactly one in-app product id, slap_developer.
                List<String> skuList = new ArrayList<>();
                skuList.add("slap_developer");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                billingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Launches the billing flow, hosted by this activity, for each
                                // returned entry whose id equals slap_developer.
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    if (skuDetails.getSku().equals("slap_developer")) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetails)
                                                .build();
                                        billingClient.launchBillingFlow(SlapOssi3Activity.this, billingFlowParams);
                                    }
                                }
                            }

                        }
                );


            }});

    }


    /**
     * Consumes the given purchase by its token, whatever its purchase state; the callback only
     * reads the result code into a local.
     */
    void handlePurchase(Purchase purchase) {

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                int res = billingResult.getResponseCode();
            }
        };


        // When consumeAsync returns, the purchase token is removed
        // from the database of available items owned by the user.
        billingClient.consumeAsync(consumeParams, listener);
    }


}
