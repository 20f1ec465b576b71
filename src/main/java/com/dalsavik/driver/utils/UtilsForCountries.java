package com.dalsavik.driver.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalsavik.driver.App;
import com.dalsavik.driver.model.appuse.Country;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Countries from the asset data/CountryCodes.json, read once and kept.
 */
public class UtilsForCountries {

    private static List<Country> countries;

    private UtilsForCountries() {
    }

    /**
     * The list is read through App.CONTEXT on first use; an unreadable asset gives an empty list.
     */
    public static synchronized List<Country> getAllCountries() {
        if (countries == null) {
            try (Reader reader = new InputStreamReader(
                    App.CONTEXT.getAssets().open("data/CountryCodes.json"), StandardCharsets.UTF_8)) {
                countries = new Gson().fromJson(reader, new TypeToken<List<Country>>() {}.getType());
            } catch (IOException e) {
                e.printStackTrace();
                return Collections.emptyList();
            }
        }
        return countries;
    }

    /**
     * Countries whose name or dial code contains the query, ignoring case.
     */
    public static List<Country> getSearchCountries(String query) {
        String q = query.toLowerCase(Locale.getDefault());
        List<Country> found = new ArrayList<>();
        for (Country country : getAllCountries()) {
            if ((country.getName() != null && country.getName().toLowerCase(Locale.getDefault()).contains(q))
                    || (country.getDialCode() != null && country.getDialCode().contains(q))) {
                found.add(country);
            }
        }
        return found;
    }

    /**
     * The country of the SIM, else of the device locale; null when the list has no such code.
     */
    public static Country getDefaultCountry(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = telephony != null ? telephony.getSimCountryIso() : null;
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        for (Country country : getAllCountries()) {
            if (code.equalsIgnoreCase(country.getCode())) {
                return country;
            }
        }
        return null;
    }
}
