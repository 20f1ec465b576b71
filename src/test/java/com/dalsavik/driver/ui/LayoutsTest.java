/*
 * Inflates every generated view binding found among the databinding sources inside a themed
 * activity, and fails with one line for each binding that throws. The class list is read from the
 * source directory on disk, so the test depends on running from the module root. Each class is
 * loaded by name, and its static inflate(LayoutInflater, ViewGroup, boolean) is called through
 * reflection.
 */
package com.dalsavik.driver.ui;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsavik.driver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Every screen's layout inflates through its binding, with the views the binding looks up. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so that themed attributes in the layouts resolve.
        host.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = host.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        String[] names = new File("src/main/java/com/dalsavik/driver/databinding").list();
        for (String name : names) {
            if (!name.endsWith("Binding.java")) {
                continue;
            }
            Class<?> binding = Class.forName("com.dalsavik.driver.databinding." + name.replace(".java", ""));
            try {
                ViewBinding inflated = (ViewBinding) binding
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, parent, false);
                assertTrue(inflated.getRoot() != null);
            } catch (Exception e) {
                // Reflection wraps the layout's own exception in an InvocationTargetException, so
                // the cause is reported when there is one.
                failed.add(binding.getSimpleName() + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
        // Keeps the test from passing on a nearly empty directory. The count covers every listed
        // entry, not only the Binding files.
        assertTrue(names.length > 70);
    }
}
