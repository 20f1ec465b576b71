// Stand-in for Google Play Billing: a purchased subscription, read from its JSON purchase data.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String productId;
    private final String packageName;
    private final String purchaseToken;
    private final long purchaseTime;
    private final String orderId;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        this.productId = json.getString("productId");
        this.packageName = json.optString("packageName");
        this.purchaseToken = json.getString("purchaseToken");
        this.purchaseTime = json.optLong("purchaseTime");
        this.orderId = json.optString("orderId");
    }

    public int getPurchaseState() {
        // Always PURCHASED; the library derives the state from the purchase JSON.
        return PurchaseState.PURCHASED;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public boolean isAcknowledged() {
        // Always false, whereas the library reads the acknowledged flag from the JSON.
        return false;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }
}
