package com.dalsavik.driver.network;

import java.net.URI;

/**
 * The one server setting: with the system property driver.server (e.g. "http://127.0.0.1:8080/")
 * a named URL keeps its path on that server; without it the named URL is used as it is.
 */
public final class ServerUrl {
    private ServerUrl() {
    }

    public static String of(String url) {
        String server = System.getProperty("driver.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        return server.replaceAll("/+$", "") + URI.create(url).getRawPath();
    }
}
