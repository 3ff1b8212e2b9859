/*
 * Sells the slap_developer in-app item and records ownership as the boolean slap_developer in
 * private preferences of the same name, which OptionsActivity reads. onCreate disables the buy
 * button. If the flag is already set, it shows a toast; otherwise it connects a billing client
 * and, once setup succeeds, loads the item details and enables the buy button to launch the
 * purchase flow. This activity is the client's purchase listener, and a finished purchase sets the
 * flag and starts GameActivity in the ossi mode.
 */
package telveza.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

//SlapOssiActivity ist der Kauf des Loyalistätsprogramms in Activityform ist hier implementiert
public class SlapOssiActivity extends Activity implements PurchasesUpdatedListener {


    /**
     * Stays null when the flag is already set, because setupBillingClient is then never called.
     */
    private BillingClient bc;
    private Button buttonBuyProduct, buttongoBack;
    /**
     * Raw list of product ids for the details query; it holds sku only once the billing path is
     * taken.
     */
    private List skuList = new ArrayList();
    private String sku = "slap_developer";
    private Button slapDeveloperBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buying_layout2);
        buttonBuyProduct = (Button) findViewById(R.id.btnBuy);

        buttongoBack = (Button) findViewById(R.id.goBack);

        buttongoBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), OptionsActivity.class);
                startActivity(intent);
                finish();
            }
        });


        // The button stays disabled until loadAllSkus finds the product, so a tap cannot start a
        // flow without its details; when the flag is already set, it is never enabled.
        buttonBuyProduct.setEnabled(false);

        if (getBoolFromPref(SlapOssiActivity.this, "slap_developer", "slap_developer")) {

            Toast.makeText(SlapOssiActivity.this, "You are Premium Slapper!!!", Toast.LENGTH_SHORT).show();
        } else {
            skuList.add(sku);
            setupBillingClient();
        }

    }

    /**
     * Called from the setup callback and does nothing while the client is not ready. On result
     * code 0 (OK), it enables the buy button only for an entry whose id equals sku and binds that
     * entry's details to the click.
     */
    private void loadAllSkus() {
        if (bc.isReady()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
            bc.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult,
                                                 List skuDetailsList) {

                    if (billingResult.getResponseCode() == 0) {
                        for (Object singleSku : skuDetailsList) {
                            SkuDetails skuDetails = (SkuDetails) singleSku;
                            if (skuDetails.getSku().equals(sku)) {
                                buttonBuyProduct.setEnabled(true);
                                buttonBuyProduct.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetails)
                                                .build();
                                        bc.launchBillingFlow(SlapOssiActivity.this, billingFlowParams);
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }

    private void setupBillingClient() {
        bc = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        bc.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) { //so far everything is ok
                    loadAllSkus(); //load SkuDetails from Google Play

                }

            }
        });
    }

    /**
     * Code 0 (OK) with a list sends each purchase to macheKauf. Code 7 (item already owned) stores
     * true and code 1 (user canceled) stores false. Any other code only reaches the log.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        int responseCode = billingResult.getResponseCode();
        Log.d("onPurchasesUpdated rc", String.valueOf(responseCode));
        if (responseCode == 0 && purchases != null) {
            for (Object o : purchases) {
                Purchase purchase = (Purchase) o;
                macheKauf(purchase);
            }
        } else if (responseCode == 7) {
            setSlapDeveloper(true); //Item already owned
        } else if (responseCode == 1) {
            //I pressed BACK, no Purchase done
            setSlapDeveloper(false);
        }


    }

    private void macheKauf(Purchase p) {
        // Only a purchase of sku in the PURCHASED state counts; a pending purchase passes through
        // without effect.
        if (p.getSku().equals(sku) && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Toast.makeText(SlapOssiActivity.this, "Purchase done!!!" + "Now you are ready to slap Developer!!!", Toast.LENGTH_SHORT).show();
            setSlapDeveloper(true);

            // Resets the slap count and selects the ossi mode before starting GameActivity, the
            // same setup OptionsActivity does for choice 5.
            MainActivity.setSlaps(0);
            MainActivity.setGamemode("ossi");
            Intent intent = new Intent(getApplicationContext(), GameActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Reads a boolean from the named private preferences file, false when the key is absent; the
     * single caller passes slap_developer for both names.
     */
    private Boolean getBoolFromPref(Context context, String SLAP_DEVELOPER, String slap_developer) {
        return context.getSharedPreferences(SLAP_DEVELOPER, 0).getBoolean(slap_developer, false);
    }


    /**
     * commit writes synchronously, so the flag is stored before a following screen reads it
     * through OptionsActivity.checkPref.
     */
    public void setSlapDeveloper(boolean slapDeveloper) {
        SharedPreferences sharedPreferences = getSharedPreferences("slap_developer",
                0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("slap_developer", slapDeveloper);
        editor.commit();

    }


}
