/*
 * Takes a signed-in driver through starting a ticket from a zone's detail screen, then checks what
 * follows. The checks cover the ticket screen, its countdown against the server clock, the
 * exact-alarm dialogs, the five ticket alarms and their notifications, closing the ticket, and
 * park-and-ride validation by beacon. startParking sets the controller, activity and nav fields
 * that at(), shown() and text() read, so it must run first in each test. Alarms and notifications
 * are read through Robolectric shadows, and server state through TestSupport.api().
 */
package com.dalsavik.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalsavik.driver.R;
import com.dalsavik.driver.TestSupport;
import com.dalsavik.driver.alarms.AlarmController;
import com.dalsavik.driver.alarms.AlarmReceiver;
import com.dalsavik.driver.base.SettingsApi;
import com.dalsavik.driver.model.api.Ticket;
import com.dalsavik.driver.model.manager.AreaManager;
import com.dalsavik.driver.model.manager.TicketManager;
import com.dalsavik.driver.model.manager.VehicleManager;
import com.dalsavik.driver.repository.PreferencesRepo;
import com.dalsavik.driver.server.DriverApiServer;
import com.dalsavik.driver.ui.section.parking.ParkAndRideFragment;
import com.dalsavik.driver.ui.main.MainActivity;
import com.dalsavik.driver.ui.ticket.TicketFragment;

import java.io.IOException;
import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.service.BeaconService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** J13-J17: start, follow and end a ticket, park and ride, and the ticket's alarm notifications. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {
    /**
     * PLATE is the plate signed in and expected in the notification texts. VP_UUID is the
     * identifier beacon() delivers.
     */
    private static final String PLATE = "1234BCD", VP_UUID = "6f1a2c3e-0b4d-4e5f-9a8b-7c6d5e4f3a23";
    /**
     * One minute in milliseconds, used to shift the server clock.
     */
    private static final long MIN = 60_000L;
    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavController nav;
    /**
     * Read by startParking: when true, location and both providers are switched on in the
     * activity's LocationManager. Only the beacon test sets it.
     */
    private boolean locationOn;

    @Before
    public void fresh() throws Exception {
        TestSupport.fresh();
        app = (Application) TestSupport.context();
        // Exact alarms and notifications are allowed by default, so starting a ticket schedules
        // alarms without a dialog. The dialog tests turn exact alarms off again.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    /**
     * Returns false while no destination is set, so it can be polled right after launch.
     */
    private boolean at(int destination) {
        return nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == destination;
    }

    /**
     * The nav host's child fragments end with the current destination's fragment. The list must
     * not be empty, or get(size - 1) throws.
     */
    private Fragment shown() {
        List<Fragment> all = activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host)
                .getChildFragmentManager().getFragments();
        return all.get(all.size() - 1);
    }

    /** Signs in with a car, opens home, then the zone's detail as the code search does, and taps start. */
    private void startParking(String code, int screen) throws IOException {
        TestSupport.signInWithVehicle(PLATE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The shadow is taken from the activity's own LocationManager, so this can only happen
        // once the activity exists.
        if (locationOn) {
            ShadowLocationManager location = shadowOf(activity.getSystemService(LocationManager.class));
            location.setLocationEnabled(true);
            location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        }
        nav = Navigation.findNavController(activity, R.id.main_nav_host);
        TestSupport.waitUntil("home", () -> at(R.id.homeFragment));
        // The zone is fetched from the server by its code and made the selected area before
        // navigating, so the detail screen opens on it.
        AreaManager.get(app).setSelected(TestSupport.call(TestSupport.api().areaByCode(code)));
        nav.navigate(R.id.action_global_to_areaDetailFragment);
        TestSupport.waitUntil("the zone detail", () -> at(R.id.areaDetailFragment) && shown().getView() != null);
        shown().requireView().findViewById(R.id.startParking).performClick();
        // A screen of zero skips the wait, for tests where a dialog comes before any next screen.
        if (screen != 0) {
            TestSupport.waitUntil("the screen after start", () -> at(screen) && shown().getView() != null);
        }
    }

    /** The alarm service the screens use (Robolectric keeps alarms per service instance). */
    private AlarmManager alarms() {
        // Falls back to the application's service before startParking has set activity.
        return (activity != null ? activity : app).getSystemService(AlarmManager.class);
    }

    /** The ticket alarms set for AlarmReceiver, first to fire first. */
    private List<ScheduledAlarm> ticketAlarms() {
        // Keeps the alarms whose PendingIntent targets AlarmReceiver. Sorting by trigger time puts
        // the earliest at index 0.
        return shadowOf(alarms()).getScheduledAlarms().stream()
                .filter(a -> AlarmReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                .sorted(Comparator.comparingLong(a -> a.triggerAtTime)).collect(Collectors.toList());
    }

    private static AlertDialog waitForDialog() {
        // Polls until the newest dialog is an AlertDialog that is showing, so an earlier dismissed
        // dialog does not satisfy it.
        TestSupport.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private Ticket serverTicket() throws IOException {
        // The ticket as the server holds it on the default vehicle. The ending tests expect null
        // once it is closed.
        return TestSupport.call(TestSupport.api().getDefaultVehicleInfo()).getTicket();
    }

    private String text(int id) {
        // Reads from the current fragment's view, so the id must exist on the screen shown now.
        return ((TextView) shown().requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void startButtonCreatesTheTicketSetsItsAlarmsAndOpensTheTicketScreen() throws Exception {
        startParking("VAL-101", R.id.ticketFragment);
        Ticket ticket = TicketManager.get(app).current();
        // The local ticket and the selected vehicle's ticket both carry the id the server created.
        assertEquals(serverTicket().getId(), ticket.getId());
        assertEquals(ticket.getId(), VehicleManager.get(app).selected().getTicket().getId());
        // Five alarms, as many as the notification titles checked in the notification test.
        assertEquals(5, ticketAlarms().size());
        // The ticket's device start time must appear in the stored ticket list.
        assertTrue(new SettingsApi(app).getListTickets(app).contains(String.valueOf(ticket.getTimeStartDevice())));
        // A countdown starting with "59:" means just under an hour is left right after start.
        TestSupport.waitUntil("the countdown", () -> text(R.id.countdownMinutes).startsWith("59:"));
    }

    @Test
    public void withoutExactAlarmsTheDialogCanBeToldNotToAskAgain() throws Exception {
        // With exact alarms refused, the start shows a dialog first, so startParking is told not
        // to wait for a screen.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        startParking("VAL-101", 0);
        AlertDialog dialog = waitForDialog();
        ((CheckBox) dialog.findViewById(R.id.checkBox)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.waitUntil("the ticket screen", () -> at(R.id.ticketFragment));
        assertTrue(ticketAlarms().isEmpty());
        assertFalse(PreferencesRepo.Companion.getInstance().getAskForAlarm(app));
    }

    @Test
    public void exactAlarmsAllowedInSettingsProgramTheAlarms() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        startParking("VAL-101", 0);
        // The positive button starts the exact-alarm settings screen for a result. Idling the main
        // looper lets that start be recorded.
        waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, settings.getAction());
        // Permission is granted before the result comes back as CANCELED. Five alarms are still
        // expected, so the app must recheck the permission on return rather than trust the result
        // code.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(activity).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        TestSupport.waitUntil("the ticket screen", () -> at(R.id.ticketFragment));
        assertEquals(5, ticketAlarms().size());
    }

    @Test
    public void ticketScreenFollowsTheServerTimeWarnsThenCountsOvertime() throws Exception {
        startParking("VAL-101", R.id.ticketFragment);
        // The server clock moves 50 minutes ahead, and the pause and resume make the screen
        // refetch, so the countdown drops from 59 to 09 minutes.
        DriverApiServer.shiftClock(50 * MIN);
        controller.pause().resume();
        TestSupport.waitUntil("the refreshed countdown", () -> text(R.id.countdownMinutes).startsWith("09:"));
        TicketFragment screen = (TicketFragment) shown();
        assertEquals(TicketFragment.ParkingState.ACTIVE, screen.getCurrentState());
        // Idling 5 minutes 2 seconds runs the screen's timers. That leaves about 4 minutes, so the
        // state must be WARNING and the countdown must read "04:".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(2));
        assertEquals(TicketFragment.ParkingState.WARNING, screen.getCurrentState());
        assertTrue(text(R.id.countdownMinutes).startsWith("04:"));
        // Five more minutes pass the end time. In OVERTIME the overtime box shows and the
        // countdown is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(TicketFragment.ParkingState.OVERTIME, screen.getCurrentState());
        assertEquals(View.VISIBLE, screen.requireView().findViewById(R.id.parkingBoxOvertime).getVisibility());
        assertEquals(View.GONE, screen.requireView().findViewById(R.id.countdownMinutes).getVisibility());
    }

    @Test
    public void endingTheTicketClosesItClearsAlarmsAndNotificationsAndGoesHome() throws Exception {
        startParking("VAL-101", R.id.ticketFragment);
        // Firing the earliest alarm posts one notification, which ending the ticket must then
        // remove.
        shadowOf(alarms()).fireAlarm(ticketAlarms().get(0));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        TestSupport.waitUntil("the warning notification", () -> shadowOf(notifications).size() == 1);
        shown().requireView().findViewById(R.id.closeTicket).performClick();
        waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("home", () -> at(R.id.homeFragment));
        // The server, the selected vehicle, the alarm service and the notification manager must
        // all be cleared.
        assertNull(serverTicket());
        assertNull(VehicleManager.get(app).selected().getTicket());
        assertTrue(ticketAlarms().isEmpty());
        assertEquals(0, shadowOf(notifications).size());
    }

    /** A ticket started through home (which first cancels the vehicle's alarms): each alarm notifies its own text. */
    @Test
    public void alarmsOfAStartedTicketNotifyWarningLimitAndOvertimeWithThePlateAndOpenHome() throws Exception {
        startParking("VAL-101", R.id.ticketFragment);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        List<String> shown = new ArrayList<>();
        // Alarms fire in trigger order. Idling after each one lets the receiver post its
        // notification before it is read.
        for (ScheduledAlarm alarm : ticketAlarms()) {
            shadowOf(alarms()).fireAlarm(alarm);
            shadowOf(Looper.getMainLooper()).idle();
            // All five use the same notification id, so each replaces the one before, and this
            // read returns the one just posted.
            Notification n = shadowOf(notifications).getNotification(AlarmController.NOTIFICATION_WARN);
            assertEquals("PKUN", n.getChannelId());
            shown.add(n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getString(Notification.EXTRA_TEXT));
        }
        int[] titles = {R.string.local_notification_title, R.string.local_notification_title_end_time, R.string.local_notification_title_passed_first_time,
                R.string.local_notification_title_passed_second_time, R.string.local_notification_title_passed_third_time};
        int[] texts = {R.string.local_notification_alarm, R.string.local_notification_alarm_end_time, R.string.local_notification_alarm_passed_first_time,
                R.string.local_notification_alarm_passed_second_time, R.string.local_notification_alarm_passed_third_time};
        List<String> expected = new ArrayList<>();
        // Title i is paired with text i formatted with the plate, in the order the alarms fired.
        for (int i = 0; i < 5; i++) expected.add(app.getString(titles[i]) + ": " + app.getString(texts[i], PLATE));
        assertEquals(expected, shown);
        // The latest notification's tap intent must target MainActivity, and building the activity
        // from it replays a tap.
        Intent tap = shadowOf(shadowOf(notifications).getNotification(AlarmController.NOTIFICATION_WARN).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        nav = Navigation.findNavController(activity, R.id.main_nav_host);
        // Home routes to the running ticket, whose screen shows once its own refetch has answered.
        TestSupport.waitUntil("the ticket", () -> at(R.id.ticketFragment) && shown().getView() != null
                && shown().requireView().findViewById(R.id.container).getVisibility() == View.VISIBLE);
        // Home must stay under the ticket screen on the back stack.
        assertNotNull(nav.getBackStackEntry(R.id.homeFragment));
    }

    @Test
    public void pushOffSetsNoAlarms() throws Exception {
        SettingsApi settings = new SettingsApi(app);
        // Push is turned off in the saved settings before the start, so the ticket schedules no
        // alarms.
        settings.save(settings.load().setShowPush(false));
        startParking("VAL-101", R.id.ticketFragment);
        assertTrue(ticketAlarms().isEmpty());
    }

    /**
     * The last beacon delivered, kept so the test can age its detection time.
     */
    private Beacon seen;

    /** Delivers a ranged beacon of the validation point's UUID (major 300) as altbeacon does. */
    private void beacon(int minor) {
        BeaconManager manager = BeaconManager.getInstanceForApplication(app);
        // Waits until the screen ranges exactly one region, whose view model then receives the
        // beacon.
        TestSupport.waitUntil("ranging", () -> manager.getRangedRegions().size() == 1);
        seen = new Beacon.Builder().setId1(VP_UUID).setId2("300").setId3(String.valueOf(minor))
                .setBluetoothAddress("00:11:22:33:44:55").setRssi(-60).setTxPower(-59).build();
        seen.setLastCycleDetectionTimestamp(System.currentTimeMillis());
        // Posting to the region's ranged-beacon LiveData reaches the screen's observers the way a
        // real scan result would.
        manager.getRegionViewModel(manager.getRangedRegions().iterator().next()).getRangedBeacons().postValue(List.of(seen));
    }

    @Test
    public void parkAndRideShowsThePointAndValidatesAtItsBeaconOnly() throws Exception {
        // Grants the location and Bluetooth permissions, reports LE support, enables the adapter
        // and binds BeaconService to a plain Messenger on the main looper, so the park-and-ride
        // screen can start scanning.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BeaconService.class),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        locationOn = true;
        // LIS-310 leads from start to the park-and-ride screen instead of the ticket screen, and
        // location is switched on first.
        startParking("LIS-310", R.id.parkAndRide);
        TestSupport.waitUntil("the validation point", () -> shown().requireView().findViewById(R.id.linearLayout).getVisibility() == View.VISIBLE);
        // The limit is expected as a short time in the default locale, formatted in UTC.
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertTrue(text(R.id.txt_valid_limit).contains(time.format(serverTicket().getTimeToCancel())));
        assertTrue(TestSupport.visibleTexts(shown().requireView()).contains("Validate at the gate of platform 1"));
        // A beacon with minor 2 is refused: an error is set and the screen stays. Minor 1 then
        // validates and moves to the ticket screen, after which the server ticket has no
        // validation point.
        beacon(2);
        TestSupport.waitUntil("the refused validation", () -> ((ParkAndRideFragment) shown()).getVm().getError().getValue() != null);
        assertTrue(at(R.id.parkAndRide));
        seen.setLastCycleDetectionTimestamp(System.currentTimeMillis() - 5000); // scanning again later
        shown().requireView().findViewById(R.id.scanButton).performClick();
        beacon(1);
        TestSupport.waitUntil("the ticket screen", () -> at(R.id.ticketFragment));
        assertNull(serverTicket().getValidationPoint());
    }

    @Test
    public void parkAndRideCancelClosesTheTicketAndGoesHome() throws Exception {
        // Without any Bluetooth setup, cancelling still closes the ticket on the server and on the
        // vehicle and returns home.
        startParking("LIS-310", R.id.parkAndRide);
        TestSupport.waitUntil("the validation point", () -> shown().requireView().findViewById(R.id.linearLayout).getVisibility() == View.VISIBLE);
        shown().requireView().findViewById(R.id.btn_cancel).performClick();
        waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("home", () -> at(R.id.homeFragment));
        assertNull(serverTicket());
        assertNull(VehicleManager.get(app).selected().getTicket());
    }
}
