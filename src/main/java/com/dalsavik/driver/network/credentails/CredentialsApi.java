package com.dalsavik.driver.network.credentails;

import android.content.Context;

/**
 * Keeps the session token in the private "dalsavik.driver.data" preferences; all three methods
 * must use the same file name and TOKEN key.
 */
public class CredentialsApi implements CredentialsManager {

    private static final String TOKEN = "token";

    private final Context context;

    public CredentialsApi(Context context) {
        this.context = context;
    }

    @Override
    public String token() {
        // Returns null when no token has been saved or after remove().
        return context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .getString(TOKEN, null);
    }

    @Override
    public void remove() {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .remove(TOKEN)
                .apply();
    }

    @Override
    public void token(String token) {
        context.getSharedPreferences("dalsavik.driver.data", Context.MODE_PRIVATE)
                .edit()
                .putString(TOKEN, token)
                .apply();
    }

}
