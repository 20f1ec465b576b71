/*
 * Robolectric tests of how the main screen leads a driver to a parking zone: home and its routing,
 * finding a zone by beacon, by typed code, on the map and in the nearby list, and the zone detail
 * with its states. Each test starts from fresh() with a signed-in vehicle and the beacon UUIDs
 * from the API stored in SettingsApi. It then launches MainActivity through launch() or home() and
 * waits on the navigation destination or on fragments located by find(). Location, Bluetooth and
 * ranged beacons are supplied through Robolectric shadows and altbeacon's region view model, and
 * time-dependent answers come from shifting DriverApiServer's clock. The fields controller,
 * vehicle, position and gpsOnly carry state between the helpers within one test.
 */
package com.dalsavik.driver.ui;

import static com.dalsavik.driver.TestSupport.api;
import static com.dalsavik.driver.TestSupport.call;
import static com.dalsavik.driver.TestSupport.context;
import static com.dalsavik.driver.TestSupport.visibleTexts;
import static com.dalsavik.driver.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalsavik.driver.R;
import com.dalsavik.driver.TestSupport;
import com.dalsavik.driver.base.SettingsApi;
import com.dalsavik.driver.model.api.Area;
import com.dalsavik.driver.model.api.TicketCreate;
import com.dalsavik.driver.model.api.TicketDelete;
import com.dalsavik.driver.model.api.VehicleRequest;
import com.dalsavik.driver.model.api.VehicleUpdateRequest;
import com.dalsavik.driver.model.manager.VehicleManager;
import com.dalsavik.driver.server.DriverApiServer;
import com.dalsavik.driver.ui.areaDetail.AreaDetailFragment;
import com.dalsavik.driver.ui.areaDetail.CodeFragment;
import com.dalsavik.driver.ui.home.HomeFragment;
import com.dalsavik.driver.ui.main.MainActivity;
import com.dalsavik.driver.ui.map.ForbbidenParkingFragment;
import com.dalsavik.driver.ui.map.MapTabFragment;
import com.dalsavik.driver.ui.map.TimeParkingFragment;
import com.dalsavik.driver.ui.section.occupation.OccupationFragment;
import com.dalsavik.driver.ui.section.parking.dialog.DialogAreasBt;
import com.dalsavik.driver.ui.version.UpdateOptionalFragment;
import com.dalsavik.driver.utils.UtilsForDates;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.BeaconService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** J7-J12: home, finding the zone (beacon, code, map, nearby list) and the zone detail. */
@RunWith(RobolectricTestRunner.class)
public class ZoneTest {
    /**
     * Millisecond lengths of an hour and a day, used both for clock shifts and for expected
     * timestamps.
     */
    private static final long HOUR = 3_600_000L, DAY = 24 * HOUR;
    /**
     * Set only by launch(); the helpers that reach the activity, its fragments or its navigation
     * need a launch first.
     */
    private ActivityController<MainActivity> controller;
    private VehicleRequest vehicle;
    /**
     * The last position given to at(); launch() applies it again to a newly created activity
     * before that activity starts.
     */
    private double[] position;
    /**
     * When true, at() enables only the GPS provider and leaves the network provider off.
     */
    private boolean gpsOnly;

    @Before
    public void fresh() throws Exception {
        TestSupport.fresh();
        vehicle = TestSupport.signInWithVehicle("1234BCD");
        // The beacon UUIDs are fetched and saved before any screen starts, so ranging can use them
        // from the first launch.
        new SettingsApi(context()).uuids(call(api().beacon()).getUudis());
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    // J7 home

    @Test
    public void homeShowsTheDefaultVehicle() {
        // Compares the resource id the home image's drawable was created from with the expected
        // picture for this vehicle.
        ImageView image = home().requireView().findViewById(R.id.img_home_vehicle);
        assertEquals(R.drawable.img_home_vehicle_van_ok_1, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /**
     * A running ticket in A101 sends the app on to the ticket screen. After that ticket is closed
     * through the API and another is opened in L310, a new launch goes to park and ride instead.
     */
    @Test
    public void homeRoutesToTheRunningTicketOrToParkAndRide() throws Exception {
        String ticket = startTicket("A101");
        launch();
        waitUntil("the ticket screen", () -> destination() == R.id.ticketFragment);
        // launch() replaces controller, so the first activity is paused, stopped and destroyed
        // while it is still reachable.
        controller.pause().stop().destroy();
        TicketDelete close = new TicketDelete();
        close.setId(ticket);
        call(api().close(close));
        startTicket("L310");
        launch();
        waitUntil("park and ride", () -> destination() == R.id.parkAndRide);
    }

    @Test
    public void optionalUpdateOffersTheNewVersion() {
        // The server reports a newer version, so the optional-update dialog names it and its
        // positive option starts a store intent for the app's package.
        DriverApiServer.currentVersion("2.6.0");
        home();
        UpdateOptionalFragment dialog = waitFor(UpdateOptionalFragment.class);
        assertTrue(visibleTexts(dialog.requireView()).contains("2.6.0"));
        dialog.requireView().findViewById(R.id.optionPositive).performClick();
        assertEquals("market://details?id=com.dalsavik.driver", shadowOf(controller.get()).getNextStartedActivity().getDataString());
    }

    // J8 zone by beacon

    @Test
    public void scanButtonRangesAndOneBeaconOpensItsZone() {
        // Ranging starts by itself once home is up, over a single region whose first id is one of
        // the saved UUIDs. The first tap stops it, the second starts it again, and one beacon then
        // opens VAL-101.
        device();
        View scan = home().requireView().findViewById(R.id.scanButton);
        BeaconManager beacons = BeaconManager.getInstanceForApplication(context());
        waitUntil("ranging", () -> beacons.getRangedRegions().size() == 1);
        assertTrue(new SettingsApi(context()).uuids().contains(beacons.getRangedRegions().iterator().next().getId1().toString()));
        scan.performClick();
        assertTrue("a second tap cancels", beacons.getRangedRegions().isEmpty());
        // Runs the main looper's pending tasks between the two taps.
        shadowOf(Looper.getMainLooper()).idle();
        scan.performClick();
        see(1);
        assertEquals("VAL-101", text(waitFor(AreaDetailFragment.class), R.id.areaName));
    }

    @Test
    public void severalBeaconsLetTheDriverPickTheZone() {
        // Beacons of two zones open the picker dialog, and clicking the row that shows VAL-102
        // opens that zone's detail.
        device();
        home();
        see(1, 2);
        RecyclerView list = waitFor(DialogAreasBt.class).requireView().findViewById(R.id.list);
        waitUntil("both zones", () -> list.getChildCount() == 2);
        row(list, "VAL-102").performClick();
        assertEquals("VAL-102", text(waitFor(AreaDetailFragment.class), R.id.areaName));
    }

    @Test
    public void beaconsOfOneZoneOpenItWithoutAsking() {
        gpsOnly = true; // one location provider is enough to search
        device();
        home();
        // Minor 9 alone matches no zone, as oneBeaconOfNoZoneSaysNoZoneWasFound shows, so this
        // pair resolves to VAL-101 alone and opens its detail without a picker.
        see(1, 9);
        assertEquals("VAL-101", text(waitFor(AreaDetailFragment.class), R.id.areaName));
    }

    @Test
    public void oneBeaconOfNoZoneSaysNoZoneWasFound() {
        // The snackbar recorder is attached before the beacon arrives, so a no-zone message that
        // comes and goes within one idle is still caught; ranging must then be stopped.
        device();
        List<String> snackbars = snackbars(home().requireView());
        see(9);
        waitUntil("the no-zone message", () -> snackbars.contains(context().getString(R.string.message_no_area_found)));
        assertTrue("the scan stops", BeaconManager.getInstanceForApplication(context()).getRangedRegions().isEmpty());
    }

    @Test
    public void beaconsOfNoZoneAskForTheCode() {
        device();
        home();
        // Beacons 8 and 9 belong to no zone, so a toast asks for the code and navigation stays on
        // home.
        see(8, 9);
        String code = context().getString(R.string.parking_code_title);
        waitUntil("the enter-the-code message", () -> code.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.homeFragment, destination());
    }

    // J9 zone by code

    @Test
    public void codeEntrySubmitsItselfAndReportsShortAndUnknownCodes() {
        // The code submits once both fields are set, with no button tapped. ab/123 is refused at
        // once as invalid, zzz/999 is reported as not found once the server answers, and val/101
        // opens its detail with home beneath it on the back stack.
        CodeFragment code = openCode(home());
        type(code, "ab", "123");
        assertEquals(context().getString(R.string.message_invalid_parking_code), ShadowToast.getTextOfLatestToast());
        type(code, "zzz", "999");
        String none = context().getString(R.string.message_no_area_found);
        waitUntil("the not-found message", () -> none.equals(ShadowToast.getTextOfLatestToast()));
        type(code, "val", "101");
        assertEquals("VAL-101", text(waitFor(AreaDetailFragment.class), R.id.areaName));
        assertEquals(R.id.homeFragment, nav().getPreviousBackStackEntry().getDestination().getId());
    }

    // J10 map, J11 nearby list

    @Test
    public void mapShowsTheZonesAroundThePositionAndTheCamera() {
        // Each of the five zones gets a marker. Moving the camera near LIS-310 fetches the zones
        // around it, and clicking that zone's marker opens its detail. Closing the detail returns
        // to the map, and a round trip through settings rebuilds the map's view with exactly one
        // nearby-list fragment.
        device();
        GoogleMap map = map(openMap());
        waitUntil("a marker per zone", () -> codes(map).equals(Set.of("VAL-101", "VAL-102", "VAL-205", "LIS-310", "LIS-311")));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(41.3870, 2.1700), 17));
        waitUntil("the zones around the camera", () -> near(map, "LIS-310") != null);
        map.clickMarker(near(map, "LIS-310"));
        AreaDetailFragment detail = waitFor(AreaDetailFragment.class);
        assertEquals("LIS-310", text(detail, R.id.areaName));
        detail.requireView().findViewById(R.id.closeButton).performClick();
        waitUntil("the map again", () -> destination() == R.id.mapTabFragment);
        controller.get().binding.menuOptionSettings.performClick();
        waitUntil("settings", () -> destination() == R.id.settingsFragment);
        controller.get().onBackPressed();
        waitUntil("the map's view again", () -> destination() == R.id.mapTabFragment && waitFor(MapTabFragment.class) != null);
        assertEquals("one nearby list", 1, count(controller.get().getSupportFragmentManager(), OccupationFragment.class));
    }

    /**
     * The 1600 dp tall screen lets all four nearby rows be laid out as children at once. With
     * vehicle type 2 and the server at 22:00 UTC, each row shows its zone's state. Two pause and
     * resume cycles leave one location listener, and a refresh after moving near LIS-310 puts that
     * zone first.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void occupationListsTheNearbyZonesWithTheirState() throws Exception {
        vehicleType(2);
        // clockAt returns the start of the day, which this test does not need.
        clockAt(22 * HOUR);
        device();
        openMap().requireView().findViewById(R.id.btn_availibility).performClick();
        OccupationFragment occupation = waitFor(OccupationFragment.class);
        RecyclerView list = occupation.requireView().findViewById(R.id.list);
        waitUntil("the nearby zones", () -> list.getChildCount() == 4);
        ShadowLocationManager location = shadowOf((LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE));
        // With no last fix for these providers, the list has to register for location updates, and
        // the listener count below checks that.
        for (String provider : List.of(LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER)) {
            location.setLastKnownLocation(provider, null); // no fix at hand: the list listens
        }
        controller.pause().resume(); // a dialog or another window took the focus for a while
        shadowOf(Looper.getMainLooper()).idle();
        int listening = location.getLocationUpdateListeners().size();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listening > 0);
        assertEquals("no second listener", listening, location.getLocationUpdateListeners().size());
        Context c = context();
        assertTrue(visibleTexts(list.getChildAt(0)).startsWith("VAL-101"));
        // Row texts are joined by newlines: code, address, maximum stay, 0 m because the position
        // is at VAL-101, the number 8 and the slots label.
        assertEquals("VAL-101\nPlaza Mayor 1\n" + c.getString(R.string.max_time, "2 h") + "\n0 m\n8\n"
                + c.getString(R.string.slots) + "\n", visibleTexts(row(list, "VAL-101")));
        assertTrue(visibleTexts(row(list, "VAL-205")).contains(c.getString(R.string.zone_prohibition) + "\n1 km\n"));
        assertTrue(visibleTexts(row(list, "VAL-102")).contains(c.getString(R.string.parking_state_unable)));
        at(41.3870, 2.1700);
        SwipeRefreshLayout swipe = occupation.requireView().findViewById(R.id.swipeContainer);
        swipe.setRefreshing(true); // what a swipe does: refreshing, then the listener
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called directly after setRefreshing(true).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil("the zones around the new position", () -> list.getChildCount() > 0
                && visibleTexts(list.getChildAt(0)).startsWith("LIS-310"));
        list.getChildAt(0).performClick();
        assertEquals("LIS-310", text(waitFor(AreaDetailFragment.class), R.id.areaName));
    }

    // J12 zone detail

    @Test
    public void detailShowsMaxStayTimetableAndTimePerVehicle() {
        // At the current time VAL-101 shows a one-hour limit, an all-day timetable and the start
        // button. Its time-per-vehicle list has a row for type index 1 followed by -1 h.
        AreaDetailFragment detail = byCode(home(), "val", "101");
        assertEquals("1 h", text(detail, R.id.parkingLimit));
        assertEquals("00:00 - 24:00", text(detail, R.id.parkingTimetableValue));
        assertEquals(View.VISIBLE, detail.requireView().findViewById(R.id.startParking).getVisibility());
        detail.requireView().findViewById(R.id.moreInformation).performClick();
        String rows = visibleTexts(waitFor(TimeParkingFragment.class).requireView());
        assertTrue(rows, rows.contains(context().getResources().getStringArray(R.array.vehicle_types)[1] + "\n-1 h"));
    }

    @Test
    public void detailExplainsProhibitionComingRegulationAndHoliday() throws Exception {
        // With vehicle type 2 at 22:00, VAL-205 is forbidden for that type, shows the demo badge
        // and hides the start button, and its explanation names type 2. VAL-102 is outside
        // regulation and gives the next regulated start. On a holiday of its city, VAL-101 shows
        // the holiday state and the following day.
        vehicleType(2);
        long day = clockAt(22 * HOUR);
        HomeFragment home = home();
        Context c = context();
        AreaDetailFragment detail = byCode(home, "val", "205");
        assertEquals(c.getString(R.string.state_forbbiden), text(detail, R.id.parkingLimit));
        assertEquals(c.getString(R.string.zone_prohibition), text(detail, R.id.parkingState));
        assertEquals("a demo zone", View.VISIBLE, detail.requireView().findViewById(R.id.demoBadge).getVisibility());
        assertNotEquals(View.VISIBLE, detail.requireView().findViewById(R.id.startParking).getVisibility());
        detail.requireView().findViewById(R.id.moreInformation).performClick();
        ForbbidenParkingFragment why = waitFor(ForbbidenParkingFragment.class);
        assertEquals(c.getResources().getStringArray(R.array.vehicle_types)[2], text(why, R.id.bonusTime));
        why.dismiss();
        close(detail);

        detail = byCode(home, "val", "102");
        assertEquals(c.getString(R.string.parking_exception_regulation), text(detail, R.id.parkingLimit));
        assertEquals(c.getString(R.string.parking_state_unable), text(detail, R.id.parkingState));
        assertEquals(c.getString(R.string.next_regulation), text(detail, R.id.parkingTimetableLabel));
        // day is the start of the shifted day, so day + DAY + 9 * HOUR is 09:00 UTC of the next
        // day.
        assertEquals(UtilsForDates.dateMediumFromMillis(day + DAY + 9 * HOUR), text(detail, R.id.parkingTimetableValue));
        close(detail);

        // toEpochDay times DAY is the holiday's midnight UTC in epoch milliseconds, and the shift
        // passed on is measured from day.
        long christmas = LocalDate.of(2025, 12, 25).toEpochDay() * DAY; // a holiday of the city of VAL-101
        DriverApiServer.shiftClock(christmas - day);
        detail = byCode(home, "val", "101");
        assertEquals(c.getString(R.string.parking_excetion_holiday), text(detail, R.id.parkingState));
        assertEquals(UtilsForDates.dateMediumFromMillis(christmas + DAY), text(detail, R.id.parkingTimetableValue));
        assertNotEquals(View.VISIBLE, detail.requireView().findViewById(R.id.startParking).getVisibility());
    }

    // helpers

    private void launch() {
        // The position is applied between create and start, so the new activity's location service
        // already holds the fix when the screen first reads it.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        if (position != null) at(position[0], position[1]);
        controller.start().postCreate(null).resume().visible();
    }

    /** The app opened on home, with the default vehicle loaded. */
    private HomeFragment home() {
        launch();
        HomeFragment home = waitFor(HomeFragment.class);
        // The progress view leaving the visible state is taken as the sign that the default
        // vehicle has loaded.
        waitUntil("the default vehicle", () -> home.requireView().findViewById(R.id.view_progress).getVisibility() != View.VISIBLE);
        return home;
    }

    private NavController nav() {
        // Looks up the NavController of the main_nav_host container in the launched activity.
        return Navigation.findNavController(controller.get(), R.id.main_nav_host);
    }

    private int destination() {
        // Returns 0 when there is no current destination, a value no resource id takes.
        return nav().getCurrentDestination() == null ? 0 : nav().getCurrentDestination().getId();
    }

    private <T extends Fragment> T waitFor(Class<T> type) {
        // Polls until find sees a live fragment of the type, then looks it up once more to return
        // it.
        waitUntil(type.getSimpleName(), () -> find(controller.get().getSupportFragmentManager(), type) != null);
        return find(controller.get().getSupportFragmentManager(), type);
    }

    private static int count(FragmentManager manager, Class<?> type) {
        // Counts fragments of the type that are not being removed, descending into the child
        // manager of every added fragment so that nested fragments are counted too.
        int n = 0;
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && !f.isRemoving()) n++;
            if (f.isAdded()) n += count(f.getChildFragmentManager(), type);
        }
        return n;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            // A match must not be removing and must have a view, so requireView() on the result
            // does not throw; the search is depth-first and skips the children of fragments that
            // are not added.
            if (type.isInstance(f) && !f.isRemoving() && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The texts of the snackbars shown over this view (the test clock may run one out within a single idle). */
    private static List<String> snackbars(View view) {
        // Climbs to the nearest CoordinatorLayout or to the content view, where a Snackbar
        // attaches itself. It then records the text of each child added there; the returned list
        // keeps growing after the method returns.
        List<String> shown = new ArrayList<>();
        while (!(view instanceof CoordinatorLayout) && view.getId() != android.R.id.content) view = (View) view.getParent();
        ((ViewGroup) view).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                TextView text = child.findViewById(com.google.android.material.R.id.snackbar_text);
                // Children with no snackbar_text view are ignored.
                if (text != null) shown.add(text.getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return shown;
    }

    private static String text(Fragment fragment, int id) {
        // Requires the fragment's view and a TextView at id; any other view type throws
        // ClassCastException.
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, String code) {
        // Searches only the children currently laid out; the failure message prints the whole
        // list's visible text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(code)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + code + " in\n" + visibleTexts(list));
    }

    /** Permissions granted, Bluetooth LE on, location on at zone VAL-101. */
    private void device() {
        // Grants location and both Bluetooth permissions, then declares the LE feature and enables
        // the adapter so beacon scanning can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) context().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        // altbeacon's scanning service binds and takes the ranging requests; see() delivers what it ranges
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(context(), BeaconService.class),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        // This position is at VAL-101, which is why that zone's distance reads 0 m in the nearby
        // list.
        at(40.4168, -3.7038);
    }

    /** The position, given to the location service of the app and of the screen (Robolectric keeps one each). */
    private void at(double latitude, double longitude) {
        // Remembered so that a later launch() applies the same position to the new activity.
        position = new double[]{latitude, longitude};
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // Before a launch only the application context exists; after one, the activity has a
        // LocationManager shadow of its own, so both receive the fix.
        for (Context c : controller == null ? List.of(context()) : List.of(context(), controller.get())) {
            ShadowLocationManager manager = shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE));
            manager.setLocationEnabled(true);
            manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, !gpsOnly);
            manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
            // simulateLocation notifies registered listeners, while setLastKnownLocation serves
            // direct reads of the last fix.
            manager.simulateLocation(fix);
        }
    }

    /** Delivers ranged beacons of the VAL-1xx zones (major 100, these minors) as altbeacon does. */
    private static void see(int... minors) {
        // Waits for ranging over exactly one region, builds one beacon per minor with major 100,
        // and checks that each matches the ranged region before delivery.
        BeaconManager manager = BeaconManager.getInstanceForApplication(context());
        waitUntil("ranging", () -> manager.getRangedRegions().size() == 1);
        Region ranged = manager.getRangedRegions().iterator().next();
        List<Beacon> seen = new ArrayList<>();
        for (int minor : minors) {
            Beacon beacon = new Beacon.Builder().setId1("6f1a2c3e-0b4d-4e5f-9a8b-7c6d5e4f3a21").setId2("100").setId3("" + minor)
                    .setBluetoothAddress("D8:C3:51:79:F1:0" + minor).setRssi(-60).setTxPower(-59).build();
            beacon.setFirstCycleDetectionTimestamp(System.currentTimeMillis());
            beacon.setLastCycleDetectionTimestamp(System.currentTimeMillis());
            assertTrue("the ranged region holds the zone beacons", ranged.matchesBeacon(beacon));
            seen.add(beacon);
        }
        // postValue hands the list to observers on the main looper, so they run on its next idle
        // as one ranging result.
        manager.getRegionViewModel(ranged).getRangedBeacons().postValue(seen);
    }

    private String startTicket(String areaId) throws Exception {
        // Opens a ticket for the signed-in vehicle in the given zone through the API and returns
        // its id.
        TicketCreate ticket = new TicketCreate();
        ticket.setAreaId(areaId);
        ticket.setVehicleId(vehicle.getId());
        return call(api().create(ticket)).getId();
    }

    private void vehicleType(int type) throws Exception {
        // Updates the vehicle's type on the server and stores the answer in VehicleManager, so
        // screens read the new type locally.
        VehicleUpdateRequest request = new VehicleUpdateRequest();
        request.setId(vehicle.getId());
        request.setType(type);
        VehicleManager.get(context()).item(call(api().update(request)));
    }

    /** Moves the server's clock to this time of day (UTC); returns the start of that day. */
    private static long clockAt(long timeOfDay) {
        // floorMod keeps the shift within [0, DAY): for now at 10:00 UTC and timeOfDay 22:00 the
        // shift is 12 hours, and for now at 23:00 it is 23 hours, which reaches 22:00 of the next
        // day. now + shift - timeOfDay is then that day's midnight.
        long now = System.currentTimeMillis(), shift = Math.floorMod(timeOfDay - now, DAY);
        DriverApiServer.shiftClock(shift);
        return now + shift - timeOfDay;
    }

    private CodeFragment openCode(HomeFragment home) {
        // Opens code entry from home's manual button and waits for its fragment.
        home.requireView().findViewById(R.id.btn_manual).performClick();
        return waitFor(CodeFragment.class);
    }

    private static void type(CodeFragment code, String letters, String digits) {
        ((EditText) code.requireView().findViewById(R.id.inputCodeText)).setText(letters);
        ((EditText) code.requireView().findViewById(R.id.inputCodeNumber)).setText(digits);
    }

    private AreaDetailFragment byCode(HomeFragment home, String letters, String digits) {
        // Waits for navigation to the detail, which only happens when the code names a known zone.
        type(openCode(home), letters, digits);
        waitUntil("the zone detail", () -> destination() == R.id.areaDetailFragment);
        return waitFor(AreaDetailFragment.class);
    }

    private void close(AreaDetailFragment detail) {
        // Closes the detail and waits until home is the current destination again.
        detail.requireView().findViewById(R.id.closeButton).performClick();
        waitUntil("home again", () -> destination() == R.id.homeFragment);
    }

    private MapTabFragment openMap() {
        // home() launches the app first, so the map always opens from a fresh home screen.
        home().requireView().findViewById(R.id.selectMapButton).performClick();
        return waitFor(MapTabFragment.class);
    }

    private static GoogleMap map(MapTabFragment tab) {
        // getMapAsync hands the map to a callback, so a one-element array carries it out of the
        // lambda while the test waits.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) tab.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitUntil("the map", () -> map[0] != null);
        return map[0];
    }

    private static Set<String> codes(GoogleMap map) {
        Set<String> codes = new TreeSet<>();
        // Each marker's tag is cast to Area, and the codes are kept in a sorted TreeSet.
        for (Marker m : map.getMarkers()) codes.add(((Area) m.getTag()).getAreaCode());
        return codes;
    }

    /** The zone's marker within 100 m of the camera (answers still due for the first position add far ones). */
    private static Marker near(GoogleMap map, String code) {
        // Returns the first marker of that code with a distance under 100, or null while none
        // qualifies, which keeps the caller's wait polling.
        for (Marker m : map.getMarkers()) if (code.equals(((Area) m.getTag()).getAreaCode()) && ((Area) m.getTag()).getDistance() < 100) return m;
        return null;
    }
}
