package com.dalsavik.driver.model.datacollections;

import com.dalsavik.driver.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps country codes to their licence plate drawables.
 */
public class ListPlates
{
    /**
     * Keys are ISO 3166-1 alpha-2 country codes, such as "DE" or "GB", while the drawable names
     * use their own suffixes. A code that is not listed, or a code in lower case, makes get()
     * return null, so callers must handle a missing plate. The final modifier only pins the
     * reference: the map itself stays mutable and is shared by everyone.
     */
    final public static Map<String, Integer> plates = new HashMap<>();

    // Initialize the plates list
    static {
        // Austria
        plates.put("AT", R.drawable.plate_a);
        // Albania
        plates.put("AL", R.drawable.plate_al);
        // Andorra
        plates.put("AD", R.drawable.plate_and);
        // Belgium
        plates.put("BE", R.drawable.plate_b);
        // Bulgaria
        plates.put("BG", R.drawable.plate_bg);
        // Bosnia and Herzegovina
        plates.put("BA", R.drawable.plate_bih);
        // Belarus
        plates.put("BY", R.drawable.plate_by);
        // Switzerland
        plates.put("CH", R.drawable.plate_ch);
        // Cyprus
        plates.put("CY", R.drawable.plate_cy);
        // Czech Republic
        plates.put("CZ", R.drawable.plate_cz);
        // Germany
        plates.put("DE", R.drawable.plate_d);
        // Denmark
        plates.put("DK", R.drawable.plate_dk);
        // Spain
        plates.put("ES", R.drawable.plate_e);
        // Estonia
        plates.put("EE", R.drawable.plate_est);
        // France
        plates.put("FR", R.drawable.plate_f);
        // Finland
        plates.put("FI", R.drawable.plate_fin);
        // UK
        plates.put("GB", R.drawable.plate_gb);
        // Georgia
        plates.put("GE", R.drawable.plate_ge);
        // Greece
        plates.put("GR", R.drawable.plate_gr);
        // Hungary
        plates.put("HU", R.drawable.plate_h);
        // Croatia
        plates.put("HR", R.drawable.plate_hr);
        // Italy
        plates.put("IT", R.drawable.plate_i);
        // Ireland
        plates.put("IE", R.drawable.plate_irl);
        // Iceland
        plates.put("IS", R.drawable.plate_is);
        // Luxembourg
        plates.put("LU", R.drawable.plate_l);
        // Lithuania
        plates.put("LT", R.drawable.plate_lt);
        // Latvia
        plates.put("LV", R.drawable.plate_lv);
        // Malta
        plates.put("MT", R.drawable.plate_m);
        // Moldova
        plates.put("MD", R.drawable.plate_md);
        // North Macedonia
        plates.put("MK", R.drawable.plate_mk);
        // Montenegro
        plates.put("ME", R.drawable.plate_mne);
        // Norway
        plates.put("NO", R.drawable.plate_n);
        // Netherlands
        plates.put("NL", R.drawable.plate_nl);
        // Portugal
        plates.put("PT", R.drawable.plate_p);
        // Poland
        plates.put("PL", R.drawable.plate_pl);
        // Romania
        plates.put("RO", R.drawable.plate_ro);
        // Sweden
        plates.put("SE", R.drawable.plate_s);
        // Slovakia
        plates.put("SK", R.drawable.plate_sk);
        // Slovenia
        plates.put("SI", R.drawable.plate_slo);
        // Serbia
        plates.put("RS", R.drawable.plate_srb);
        // Turkey
        plates.put("TR", R.drawable.plate_tr);
        // Ukraine
        plates.put("UA", R.drawable.plate_ua);
    }
}
