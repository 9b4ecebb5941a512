/*
 * Drives Play Billing for one non-consumable pro upgrade and four consumable donations.
 * StartConnection builds a client whose purchase listener acknowledges the upgrade or consumes
 * donations, and once connected it loads product details into a map that startPurchase reads.
 * StartRestorePurchase replaces that client with one that queries owned in-app purchases. Both
 * paths promote to pro through UpdateProAndRestart, which writes "Pro" and "First_Load" through
 * DataPersist. startPurchase does nothing until StartConnection's detail query has returned at
 * least one product.
 */
package com.mobile.counterappmobile;

import android.app.Activity;
import android.app.AlertDialog;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingObject {
    private BillingClient billingClient;
    private Activity _activity;
    private DataPersist dp;
    /**
     * The upgrade id is acknowledged after purchase; the four donation ids are consumed instead.
     */
    private String inAppItem1 = "atc_upgrade_to_pro";
    private String consumeItem1 = "atc_donation_1";
    private String consumeItem2 = "atc_donation_2";
    private String consumeItem3 = "atc_donation_3";
    private String consumeItem4 = "atc_donation_4";
    /**
     * Keyed by product id, filled by querySkuDetails and read by startPurchase.
     */
    private Map<String, SkuDetails> mSkuDetailsMap = new HashMap();

    public BillingObject(Activity activity) {
        this._activity = activity;
        this.dp = new DataPersist(activity);
    }

    public void StartConnection() {
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Purchases are handled only on response code 0 with a non-null list; code 1 shows
                // the cancelled message and any other code is ignored.
                if (billingResult.getResponseCode() == 0 && purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == 1) {
                            // The upgrade is checked first, so a purchase listing both the upgrade
                            // and a donation takes the acknowledge path.
                            if (purchase.getSkus().contains(BillingObject.this.inAppItem1)) {
                                BillingObject.this.handlePurchase(purchase);
                            } else if (purchase.getSkus().contains(BillingObject.this.consumeItem1) || purchase.getSkus().contains(BillingObject.this.consumeItem2) || purchase.getSkus().contains(BillingObject.this.consumeItem3) || purchase.getSkus().contains(BillingObject.this.consumeItem4)) {
                                // Consuming a donation lets the same product be bought again.
                                BillingObject.this.handlePurchaseConsume(purchase);
                                new AlertDialog.Builder(BillingObject.this._activity).setTitle("Thank you for your Support!").setPositiveButton(android.R.string.yes, null).show();
                            }
                        } else if (purchase.getPurchaseState() == 2) {
                            // State 2 only shows a pending message; the purchase is not
                            // acknowledged or consumed here.
                            new AlertDialog.Builder(BillingObject.this._activity).setMessage("The purchase is pending...").setPositiveButton(android.R.string.yes, null).show();
                        }
                    }
                } else if (billingResult.getResponseCode() == 1) {
                    new AlertDialog.Builder(BillingObject.this._activity).setMessage("Purchase cancelled").setPositiveButton(android.R.string.yes, null).show();
                }
            }
        };
        // The billing library requires enablePendingPurchases before build().
        this.billingClient = BillingClient.newBuilder(this._activity).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Details are fetched only after a successful setup; a failed setup leaves the map
                // empty, so startPurchase has nothing to launch.
                if (billingResult.getResponseCode() == 0) {
                    BillingObject.this.querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        };
        this.billingClient.startConnection(billingClientStateListener);
    }

    private void querySkuDetails() {
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        List<String> skuList = new ArrayList<>();
        skuList.add(this.inAppItem1);
        skuList.add(this.consumeItem1);
        skuList.add(this.consumeItem2);
        skuList.add(this.consumeItem3);
        skuList.add(this.consumeItem4);
        skuDetailsParamsBuilder.setSkusList(skuList);
        // All five ids are one-time products, so one "inapp" query covers them.
        skuDetailsParamsBuilder.setType("inapp");
        SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == 0) {
                    // Each returned detail is stored under its product id, replacing any entry
                    // already there for that id.
                    for (SkuDetails skuDetails : skuDetailsList) {
                        BillingObject.this.mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                    }
                }
            }
        };
        this.billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), skuDetailsResponseListener);
    }

    public void startPurchase(String productId) {
        // Checks only that some details have loaded; the purchase result arrives later in the
        // listener built by StartConnection.
        if (this.mSkuDetailsMap.size() > 0) {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(this.mSkuDetailsMap.get(productId)).build();
            this.billingClient.launchBillingFlow(this._activity, flowParams);
        }
    }

    /**
     * Acknowledges the upgrade, and only a response code of 0 sets the pro flag.
     */
    void handlePurchase(Purchase purchase) {
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    BillingObject.this.UpdateProAndRestart();
                }
            }
        };
        this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
    }

    /**
     * Consumes a donation token; the consume response is not acted on.
     */
    void handlePurchaseConsume(Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                billingResult.getResponseCode();
            }
        };
        this.billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Builds a second client that replaces the field. Its purchase listener, like the query below,
     * promotes to pro when an upgrade purchase in state 1 arrives.
     */
    public void StartRestorePurchase() {
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                if (billingResult.getResponseCode() == 0 && purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == 1 && purchase.getSkus().contains(BillingObject.this.inAppItem1)) {
                            BillingObject.this.UpdateProAndRestart();
                        }
                    }
                } else {
                    billingResult.getResponseCode();
                }
            }
        };
        this.billingClient = BillingClient.newBuilder(this._activity).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0 && BillingObject.this.billingClient != null) {
                    PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult queryResult, List<Purchase> purchases) {
                            // Several matching purchases call UpdateProAndRestart repeatedly; that
                            // is harmless because it writes only on the first call.
                            for (Purchase purchase : purchases) {
                                if (purchase.getPurchaseState() == 1 && purchase.getSkus().contains(BillingObject.this.inAppItem1)) {
                                    BillingObject.this.UpdateProAndRestart();
                                }
                            }
                        }
                    };
                    BillingObject.this.billingClient.queryPurchasesAsync("inapp", purchasesResponseListener);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        };
        this.billingClient.startConnection(billingClientStateListener);
    }

    /**
     * Writes the two flags only when "Pro" is not yet set, so repeated calls leave First_Load
     * untouched after the first; no restart happens in this method.
     */
    private void UpdateProAndRestart() {
        if (!this.dp.GetBoolean("Pro", false)) {
            this.dp.SetBoolean("Pro", true);
            this.dp.SetBoolean("First_Load", true);
        }
    }
}
