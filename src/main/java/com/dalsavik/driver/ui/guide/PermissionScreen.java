/*
 * Requests fine location and Bluetooth permissions when the user taps the request button. It then
 * opens CreateVehicleScreen with the register flag and finishes. If Utils.hasPermissions reports
 * both as held already, it skips the dialog and moves on at once.
 */
package com.dalsavik.driver.ui.guide;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.dalsavik.driver.R;
import com.dalsavik.driver.base.BaseActivity;
import com.dalsavik.driver.ui.vehicle.CreateVehicleScreen;
import com.dalsavik.driver.utils.Utils;

public class PermissionScreen extends BaseActivity {

    /**
     * This request code links the permission result back to configurePermissions.
     */
    private static final int PERMISSION_ALL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_permission);

        findViewById(R.id.requestPermissions).setOnClickListener(this::configurePermissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the result of this screen's own request continues. grantResults is not read, so the
        // next screen opens whether or not access was granted.
        if (requestCode != PERMISSION_ALL) {
            return;
        }

        Intent intent = new Intent(PermissionScreen.this, CreateVehicleScreen.class);
        // Uses the same extra as configurePermissions, so both paths open the next screen the same
        // way.
        intent.putExtra("register", true);
        startActivity(intent);
        finish();
    }

    private void configurePermissions(View view) {
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH
        };

        if (!Utils.hasPermissions(PermissionScreen.this, permissions)) {
            ActivityCompat
                    .requestPermissions(PermissionScreen.this, permissions, PERMISSION_ALL);
        } else {
            Intent intent = new Intent(PermissionScreen.this, CreateVehicleScreen.class);
            intent.putExtra("register", true);
            startActivity(intent);
            finish();
        }
    }
}
