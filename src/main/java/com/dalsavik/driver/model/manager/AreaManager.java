/*
 * Keeps one selected Area for the whole app and stores it as JSON in private shared preferences,
 * so the choice survives a restart. get builds the single instance on first use, and the
 * constructor reads any stored area back before selected() is first called. setSelected and clean
 * change the in-memory value first and then write or remove the stored copy, so memory and storage
 * hold the same area.
 */
package com.dalsavik.driver.model.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dalsavik.driver.model.api.Area;

public class AreaManager {
    private static final String PREFS_NAME = "area_manager_prefs";
    private static final String KEY_SELECTED_AREA = "selected_area";

    private static AreaManager instance;
    private final SharedPreferences sharedPreferences;
    private final Gson gson;
    private Area item;

    private AreaManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        gson = new Gson();
        loadSelectedArea(); // Load selected area on initialization
    }

    /**
     * The instance is built on the first call only, from the application context; later calls
     * ignore their context argument and return the same object.
     */
    public static AreaManager get(Context context){
        if(instance==null)
            instance=new AreaManager(context.getApplicationContext());
        return instance;
    }

    public Area selected(){
        return item;
    }

    public void setSelected(Area item){
        this.item=item;
        saveSelectedArea();
    }

    public void clean() {
        this.item=null;
        clearSavedArea();
    }

    /**
     * A null area removes the key instead of storing it, so a later load leaves item at null.
     */
    private void saveSelectedArea(){
        if (item != null) {
            String json = gson.toJson(item);
            sharedPreferences.edit().putString(KEY_SELECTED_AREA, json).apply();
        } else {
            clearSavedArea();
        }
    }

    private void loadSelectedArea(){
        String json = sharedPreferences.getString(KEY_SELECTED_AREA, null);
        if (json != null) {
            item = gson.fromJson(json, Area.class);
        }
    }

    private void clearSavedArea(){
        sharedPreferences.edit().remove(KEY_SELECTED_AREA).apply();
    }
}
