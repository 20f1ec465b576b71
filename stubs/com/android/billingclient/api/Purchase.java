// Stand-in for Google Play Billing: a purchased subscription.
package com.android.billingclient.api;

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

    Purchase(String productId, String packageName, String purchaseToken, long purchaseTime) {
        this.productId = productId;
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public int getPurchaseState() {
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
        return false;
    }

    public String getOrderId() {
        return "GPA." + purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }
}
