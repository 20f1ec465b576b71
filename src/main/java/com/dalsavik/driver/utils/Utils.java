/*
 * Static helpers with no shared state, covering location and permission checks, small UI chores,
 * photo files and images, authenticated downloads and locale choice. None of the helpers calls
 * another; PhotoData only carries what createPhotoData builds.
 */
package com.dalsavik.driver.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.InputFilter;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalsavik.driver.BuildConfig;
import com.dalsavik.driver.network.ServerUrl;
import com.dalsavik.driver.network.credentails.CredentialsApi;
import com.dalsavik.driver.network.credentails.CredentialsManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lugar de funciones útiles.
 *
 */
public class Utils {

    /**
     * True only when both GPS and network providers are on; a missing LocationManager gives false
     * and exceptions from isProviderEnabled propagate, unlike checkIfLocationIsEnabled, which
     * needs either provider and swallows errors.
     */
    public static boolean checkLocationIsEnabled(Context context) {
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }

        return gpsEnabled && networkEnabled;
    }

    public static void closeDialogIfOpened(FragmentManager fragmentManager, String tag) {
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            // commit() schedules the removal rather than running it at once; nothing happens when
            // no fragment carries the tag.
            fragmentManager.beginTransaction().remove(prev).commit();
        }
    }

    /**
     * From API 31 on, FLAG_IMMUTABLE is OR-ed in, so FLAG_UPDATE_CURRENT becomes
     * FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE; older versions get the flag unchanged.
     */
    public static int getPendingIntentFlag(int originalFlag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return originalFlag | PendingIntent.FLAG_IMMUTABLE;
        }

        return originalFlag;
    }

    public static void hideKeybaord(Activity activity) {
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    public static Uri provideURI(Context context, File file) {
        // The authority must match a FileProvider declared for the app, and getUriForFile throws
        // IllegalArgumentException for a file outside its configured paths.
        return FileProvider.getUriForFile(context, "com.dalsavik.driver.provider", file);
    }


    public static InputFilter getFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                // A character passes if it is a letter or digit, or is uppercase; anything else,
                // such as a space or hyphen, drops the whole inserted span.
                if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.isUpperCase(source.charAt(i))) {
                    return "";
                }
            }

            return null;
        };
    }

    public static boolean checkIfLocationIsEnabled(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(
                        Context.LOCATION_SERVICE
                );

        boolean gpsEnabled =
                false;

        boolean networkEnabled =
                false;

        if (locationManager == null) {
            return false;

        }

        // Each provider is queried on its own, so an exception from one counts only that provider
        // as off.
        try {
            gpsEnabled =
                    locationManager.isProviderEnabled(
                            LocationManager.GPS_PROVIDER
                    );

        } catch (Exception exception) {
            // Se considera deshabilitado
        }

        try {
            networkEnabled =
                    locationManager.isProviderEnabled(
                            LocationManager.NETWORK_PROVIDER
                    );

        } catch (Exception exception) {
            // Se considera deshabilitado
        }

        // Either provider is enough: GPS off with network on returns true.
        return gpsEnabled || networkEnabled;

    }

    /**
     * Re-encodes the image as JPEG at quality 100 whatever its source format, and Base64.DEFAULT
     * wraps the text with line breaks.
     */
    public static String convertToBase64(String path) {

        // Validar path del fichero
        if (path == null ||
                path.isEmpty()) {

            return null;

        }

        // Obtener el bitmap desde su path
        final Bitmap bitmap =
                BitmapFactory.decodeFile(path);

        // decodeFile returns null for a missing or undecodable file, reported the same way as a
        // null or empty path.
        if (bitmap == null) {

            return null;

        }
        // Flujo de salida de la imagen
        ByteArrayOutputStream output =
                new ByteArrayOutputStream();

        // Guardar imagen en el flujo de salida
        bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                output
        );

        // Obtener los datos el flujo de salida
        byte[] imageByte =
                output.toByteArray();

        // Convertir los datos de la imagen a texto base64
        return Base64.encodeToString(
                imageByte,
                Base64.DEFAULT
        );

    }

    public static void downloadFile(Context context, String title, String path, String fileName) {
        Uri url = Uri.parse(ServerUrl.of("https://api.service.example/api/") + path);
        CredentialsManager credentialsManager = new CredentialsApi(context);

        // The request carries the stored token plus version and platform headers and saves to the
        // public Downloads folder as fileName plus ".pdf", over Wi-Fi or mobile data but not
        // roaming, leaving a notification on completion.
        DownloadManager.Request request = new DownloadManager.Request(url);
        request.addRequestHeader("Authorization", credentialsManager.token());
        request.addRequestHeader("PK-Version", BuildConfig.VERSION_NAME);
        request.addRequestHeader("PK-Platform", "Android");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + ".pdf");
        request.allowScanningByMediaScanner();
        request.setAllowedOverRoaming(false);
        request.setTitle(title);

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            // If the download service is unavailable nothing is enqueued and the caller is not
            // told.
            manager.enqueue(request);
        }
    }

    public static PhotoData createPhotoData(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(new Date());

        // createTempFile puts a random number between prefix and suffix, so two calls in the same
        // second still get distinct files; a null directory makes it use the default temp
        // directory.
        File photoFile = File.createTempFile("photo_" + timeStamp, ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));

        // The stored path is the absolute path behind a "file:" prefix, unlike getFile, which
        // gives the File itself.
        String path = "file:" + photoFile.getAbsolutePath();

        return new PhotoData(photoFile, path);
    }

    public static boolean hasPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // One missing grant is enough for false; an empty permission list returns true.
                return false;
            }
        }

        return true;
    }

    public static Locale getLocaleForZendesk(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // Only the language code is matched, so any region is dropped; the seven listed languages
        // map to language-only locales and every other language falls back to en_US.
        switch (language) {
            case "ca":
                return new Locale("ca", "");
            case "es":
                return new Locale("es", "");
            case "fr":
                return new Locale("fr", "");
            case "pt":
                return new Locale("pt", "");
            case "it":
                return new Locale("it", "");
            case "de":
                return Locale.GERMAN;
            case "tr":
                return new Locale("tr", "");
            default:
                return new Locale("en", "US");
        }
    }

    /**
     * Immutable pair that only Utils code can build, since its constructor is private.
     */
    public static class PhotoData {
        private final File file;
        private final String path;

        private PhotoData(File file, String path) {
            this.file = file;
            this.path = path;
        }

        public File getFile() {
            return file;
        }

        public String getPath() {
            return path;
        }
    }
}
