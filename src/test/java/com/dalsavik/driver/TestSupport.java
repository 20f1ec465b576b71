package com.dalsavik.driver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsavik.driver.model.api.Signin;
import com.dalsavik.driver.model.api.VehicleRequest;
import com.dalsavik.driver.model.api.VehicleUpdateRequest;
import com.dalsavik.driver.model.manager.AreaManager;
import com.dalsavik.driver.model.manager.TicketManager;
import com.dalsavik.driver.model.manager.VehicleManager;
import com.dalsavik.driver.network.ApiProvider;
import com.dalsavik.driver.network.RestInterface;
import com.dalsavik.driver.network.credentails.CredentialsApi;
import com.dalsavik.driver.server.DriverApiServer;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.altbeacon.beacon.BeaconManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;

/** Test helpers: the stand-in server, a signed-in driver, and waiting on the main looper. */
public final class TestSupport {
    public static final String PHONE = "+34600111222";

    private TestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A new install against a freshly seeded server (started once per sandbox, keeping its port, as
     * the app's Retrofit instances are built once), and the app's in-memory singletons dropped.
     */
    public static void fresh() throws Exception {
        // Each Robolectric sandbox (test config) loads its own server class: point the app at this one.
        System.setProperty("driver.server", DriverApiServer.start());
        // Android creates the manifest's providers at start; Robolectric leaves them to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dalsavik.driver.com.squareup.picasso");
        ApiProvider.clearProviders();
        for (Class<?> manager : new Class<?>[]{VehicleManager.class, TicketManager.class, AreaManager.class, BeaconManager.class}) {
            Field instance = manager.getDeclaredField(manager == BeaconManager.class ? "sInstance" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Material's SnackbarManager outlives the test with the last snackbar as current (the looper reset
        // dropped its timeout): a new snackbar would queue behind it, held weakly, and a GC could drop it.
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    public static RestInterface api() {
        return ApiProvider.get(new CredentialsApi(context())).retrofit.create(RestInterface.class);
    }

    /** Runs a call on this thread and gives its data (a server error code throws). */
    public static <T> T call(Call<T> call) throws IOException {
        return call.execute().body();
    }

    /** Signs the driver in as the app does after the SMS code, and keeps the session. */
    public static String signIn(String phone) throws IOException {
        String token = call(ApiProvider.get().retrofit.create(RestInterface.class).login(new Signin("phone:" + phone, "es")));
        new CredentialsApi(context()).token(token);
        ApiProvider.clearProviders();
        return token;
    }

    /** Signs in {@link #PHONE} with one vehicle (the default one), known to the server and the app. */
    public static VehicleRequest signInWithVehicle(String plate) throws IOException {
        signIn(PHONE);
        VehicleUpdateRequest request = new VehicleUpdateRequest();
        request.setPlate(plate);
        request.setType(1);
        request.setBrandModel("Seat Ibiza");
        request.setCountry("ES");
        VehicleRequest vehicle = call(api().create(request));
        VehicleManager.get(context()).item(vehicle);
        return vehicle;
    }

    /** Idles the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the app's calls still in flight answer within the test that made them: an answer posted to
     * the main looper after the test would run in the next test's start. OkHttp names the thread
     * that runs a call, and hands on its answer, after the call's URL.
     */
    public static void settle() {
        BooleanSupplier quiet = () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("OkHttp http"));
        do {
            waitUntil("the app's calls in flight", quiet);
        } while (!quiet.getAsBoolean());
    }

    /** The texts a user sees under the view, one a line. */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
