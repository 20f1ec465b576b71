/*
 * Launches MainActivity as the system does and checks which screen the navigation graph settles
 * on. A fresh install should land on sign-in, and a stored session with a vehicle should land on
 * home. Each test resets state with TestSupport.fresh() and ends with TestSupport.settle().
 */
package com.dalsavik.driver.ui;

import static org.junit.Assert.assertEquals;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalsavik.driver.R;
import com.dalsavik.driver.TestSupport;
import com.dalsavik.driver.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the app starts as Android starts it (App, then the launcher MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void fresh() throws Exception {
        TestSupport.fresh();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    /**
     * setup() runs create, start and resume. The wait lets the graph pick its first destination
     * before the caller reads it. The printed texts only help diagnose a failure.
     */
    private static NavController launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.main_nav_host);
        TestSupport.waitUntil("the first screen", () -> nav.getCurrentDestination() != null);
        System.out.println("First screen shows:\n" + TestSupport.visibleTexts(activity.getWindow().getDecorView()));
        return nav;
    }

    @Test
    public void newInstallOpensSignIn() {
        assertEquals(R.id.signinFragment, launch().getCurrentDestination().getId());
    }

    @Test
    public void driverWithSessionAndVehicleOpensHome() throws Exception {
        // The session and vehicle must be stored before launch, since the start screen is chosen
        // from them.
        TestSupport.signInWithVehicle("1234BCD");
        NavController nav = launch();
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
    }
}
