package com.dalsavik.driver.network.credentails;

/**
 * Keeps the driver's session token.
 */
public interface CredentialsManager {
    String token();

    void remove();

    void token(String token);
}
