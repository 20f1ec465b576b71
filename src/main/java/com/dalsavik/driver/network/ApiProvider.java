/*
 * Builds and caches Retrofit instances for the app's network calls: a default one, one whose HTTP
 * client adds credential headers, and one pointed at a separate base URL. All three share the same
 * Gson setup and 20-second connect and read timeouts, and they deliver callbacks on the Android
 * main thread. Only the two main API instances pass responses through DataConverter, which unwraps
 * the server's data/error envelope. clearProviders drops the default and credentialed instances,
 * so the next get call builds them again.
 */
package com.dalsavik.driver.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalsavik.driver.BuildConfig;
import com.dalsavik.driver.model.api.SubscriptionStatusAdapter;
import com.dalsavik.driver.model.api.SubscriptionType;
import com.dalsavik.driver.network.credentails.CredentialsManager;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiProvider {
    private static final long
            TIMEOUT_CONNECTION = 20L,
            TIMEOUT_READ       = 20L
    ;

    /**
     * Default retrofit instance
     */
    private static ApiProvider defaultProvider;

    /**
     * Instance with credentials
     */
    private static ApiProvider credentialedProvider;
    private static AuthInterceptor authInterceptor;

    /**
     * Instance for Zendesk
     */
    private static ApiProvider zendeskProvider;

    public static ApiProvider get() {
        if (defaultProvider == null) {
            defaultProvider = new ApiProvider();
        }

        return defaultProvider;
    }

    /**
     * The credentials are used only when the instance is first built. Later calls return the
     * cached instance even when given other credentials, until clearProviders resets it.
     */
    public static ApiProvider get(CredentialsManager credentials) {
        if (credentialedProvider == null) {
            credentialedProvider = new ApiProvider(credentials);
        }

        return credentialedProvider;
    }

    public static ApiProvider zendesk() {
        if (zendeskProvider == null) {
            zendeskProvider = new ApiProvider(ServerUrl.of("https://support.example/api/v2/"));
        }

        return zendeskProvider;
    }

    public static void clearProviders() {
        clearDefaultProvider();
        clearCredentialedProvider();
    }

    private static void clearDefaultProvider() {
        defaultProvider = null;
    }

    private static void clearCredentialedProvider() {
        credentialedProvider = null;
    }

    /** Call answers are handed to the main thread, as Retrofit does on a device. */
    private final Handler main = new Handler(Looper.getMainLooper());

    public final Retrofit retrofit;

    private ApiProvider() {
        retrofit = createRetrofit(getGson(), getHttp());
    }

    private ApiProvider(String baseUrl) {
        retrofit = createRetrofit(baseUrl, getGson(), getHttp());
    }

    /**
     * The static authInterceptor is set before getHttp(credentials) runs because that method adds
     * this same object to the client.
     */
    private ApiProvider(CredentialsManager credentials) {
        authInterceptor = new AuthInterceptor(credentials.token());
        retrofit = createRetrofit(getGson(), getHttp(credentials));
    }

    /**
     * Static fields are left out of the JSON, HTML characters are written unescaped, nulls are
     * written as explicit entries, and SubscriptionType values go through
     * SubscriptionStatusAdapter.
     */
    private Gson getGson() {
        GsonBuilder builder = new GsonBuilder();

        builder.excludeFieldsWithModifiers(Modifier.STATIC);
        builder.disableHtmlEscaping();

        builder.setPrettyPrinting();
        builder.serializeNulls();
        builder.registerTypeAdapter(SubscriptionType.class, new SubscriptionStatusAdapter());

        return builder.create();
    }

    private OkHttpClient getHttp() {
        return createHttpBuilder().build();
    }

    /**
     * OkHttp runs application interceptors in the order they are added, so AuthHeader has added
     * its headers before authInterceptor sees the request.
     */
    private OkHttpClient getHttp(CredentialsManager credentials) {
        String token = credentials.token();
        OkHttpClient.Builder builder = createHttpBuilder();

        // Header interceptor and token interceptor
        builder.addInterceptor(new ApiProvider.AuthHeader(token));
        builder.addInterceptor(authInterceptor);

        return builder.build();
    }

    public AuthInterceptor getAuthInterceptor() {
        return authInterceptor;
    }

    private OkHttpClient.Builder createHttpBuilder() {
        OkHttpClient.Builder http = new OkHttpClient.Builder();
        http.connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS);
        http.readTimeout(TIMEOUT_READ, TimeUnit.SECONDS);
        return http;
    }

    /**
     * Wrapping the Gson factory in DataConverter means each response is parsed as an envelope, and
     * callers receive only its data part or a ResponseException.
     */
    private Retrofit createRetrofit(Gson gson, OkHttpClient http) {
        DataConverter converter = DataConverter.create(GsonConverterFactory.create(gson));

        return new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://driverapi.example/api/"))
                .addConverterFactory(converter)
                .client(http)
                .callbackExecutor(main::post)
                .build()
        ;
    }

    /**
     * Uses plain Gson conversion, so responses from this base URL are parsed directly as the
     * declared type, with no envelope.
     */
    private Retrofit createRetrofit(String baseUrl, Gson gson, OkHttpClient http) {
        GsonConverterFactory converter = GsonConverterFactory.create(gson);

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converter)
                .client(http)
                .callbackExecutor(main::post)
                .build()
        ;
    }

    /**
     * Adds the authorization and client headers to each request when a token is present.
     */
    private class AuthHeader implements Interceptor {
        private final String token;

        private AuthHeader(String token) {
            this.token = token;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // With a null token the request passes through unchanged. Otherwise the token is sent
            // as the raw Authorization value with no scheme prefix, along with the app version,
            // the device language and the platform.
            Request.Builder request = chain.request().newBuilder();

            // If token exists, inject header
            if (this.token != null) {
                request.addHeader("Authorization", "" + this.token);
                request.addHeader("PK-Version", BuildConfig.VERSION_NAME);
                request.addHeader("PK-Lang", Locale.getDefault().getLanguage());
                request.addHeader("PK-Platform", "Android");
            }

            return chain.proceed(request.build());
        }
    }
}
