/*
 * Launches MainActivity with chosen intents and covers phone sign-in, losing and renewing a
 * session, the mandatory-update dialog, the toolbar, drawer and bottom tabs, deep links, settings
 * and language changes. Each test resets through TestSupport.fresh(), then seeds the session,
 * vehicles or server settings it needs before launch, because the start screen is chosen from that
 * state. The helpers wait on the navigation destination or on the visible texts, since screens
 * change some time after clicks. The assertions match Spanish texts and numbers in +34 form.
 */
package com.dalsavik.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavik.driver.App;
import com.dalsavik.driver.R;
import com.dalsavik.driver.TestSupport;
import com.dalsavik.driver.alarms.AlarmController;
import com.dalsavik.driver.base.SettingsApi;
import com.dalsavik.driver.model.api.SubscriptionType;
import com.dalsavik.driver.model.api.Ticket;
import com.dalsavik.driver.model.api.VehicleUpdateRequest;
import com.dalsavik.driver.model.manager.VehicleManager;
import com.dalsavik.driver.network.credentails.CredentialsApi;
import com.dalsavik.driver.repository.PreferencesRepo;
import com.dalsavik.driver.server.DriverApiServer;
import com.dalsavik.driver.ui.main.MainActivity;
import com.dalsavik.driver.ui.version.UpdateMandatoryFragment;
import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2-J6: sign-in and the app shell, started as a user starts them. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * One hour in milliseconds, used to shift the server clock and to build ticket times.
     */
    private static final long HOUR = 3_600_000L;
    @Before
    public void fresh() throws Exception {
        TestSupport.fresh();
        // Sets the SIM country to "es" before each test. The typed nine-digit numbers are later
        // expected on the server with the +34 prefix.
        shadowOf(TestSupport.context().getSystemService(TelephonyManager.class)).setSimCountryIso("es");
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    private static ActivityController<MainActivity> launch(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Waits until the graph has a destination, so callers can read it at once.
        TestSupport.waitUntil("the first screen", () -> nav(controller.get()).getCurrentDestination() != null);
        return controller;
    }

    private static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.main_nav_host);
    }

    private static void waitFor(MainActivity activity, int destination) {
        // On timeout, the message names the destination's resource entry.
        TestSupport.waitUntil("destination " + activity.getResources().getResourceEntryName(destination),
                () -> nav(activity).getCurrentDestination().getId() == destination);
    }

    private static String texts(MainActivity activity) {
        return TestSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    private static String toast() {
        // String.valueOf turns a missing toast into "null", so equals() can be called before any
        // toast exists.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static void typeCode(MainActivity activity, String code) {
        // Each of the six boxes takes one character, so the code must have at least six, and
        // validate is pressed after the last box.
        int[] ids = {R.id.inputSMS1, R.id.inputSMS2, R.id.inputSMS3, R.id.inputSMS4, R.id.inputSMS5, R.id.inputSMS6};
        for (int i = 0; i < 6; i++) ((EditText) activity.findViewById(ids[i])).setText(code.substring(i, i + 1));
        activity.findViewById(R.id.buttonValidate).performClick();
    }

    private static String signInByPhone(MainActivity activity, String digits) {
        // The previous code is kept so the wait ends only when a new code is sent, not on one left
        // from an earlier attempt.
        String before = PhoneAuthProvider.lastSentCode();
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText(digits);
        activity.findViewById(R.id.submitButton).performClick();
        TestSupport.waitUntil("the code", () -> PhoneAuthProvider.lastSentCode() != null && !PhoneAuthProvider.lastSentCode().equals(before));
        return PhoneAuthProvider.lastSentCode();
    }

    @Test
    public void newDriverSignsInWithTheSmsCodeAndIsSentToTheGuide() {
        MainActivity activity = launch(new Intent()).get();
        String before = PhoneAuthProvider.lastSentCode();
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText("60011");
        activity.findViewById(R.id.submitButton).performClick();
        // "60011" is too short. The screen shows its message and no code is sent, so lastSentCode
        // stays as before.
        TestSupport.waitUntil("the short-number message", () -> texts(activity).contains("Introduce tu número de teléfono"));
        assertEquals(before, PhoneAuthProvider.lastSentCode());

        String code = signInByPhone(activity, "600111222");
        // Types a code that differs from the sent one: "111111" if the sent code is "000000",
        // otherwise "000000".
        typeCode(activity, code.equals("000000") ? "111111" : "000000");
        TestSupport.waitUntil("the invalid-code message", () -> toast().equals("El código no es correcto"));
        assertNull(new CredentialsApi(activity).token());

        typeCode(activity, code);
        // The right code for a new driver starts the guide with show_register set and finishes
        // MainActivity. The push token is then expected on the server under "+34600111222".
        TestSupport.waitUntil("the guide", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalsavik.driver.ui.guide.GuideScreen", guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("show_register", false));
        assertTrue(activity.isFinishing());
        assertNotNull(new CredentialsApi(activity).token());
        TestSupport.waitUntil("the push token on the server", () -> DriverApiServer.pushToken("+34600111222") != null);
    }

    @Test
    public void signInReportsACodeWithoutSmsAndANumberTheProviderRefuses() {
        ActivityController<MainActivity> controller = launch(new Intent());
        MainActivity activity = controller.get();
        // Opening code entry without requesting an SMS and typing any code shows the no-SMS
        // message.
        activity.findViewById(R.id.btnOpenSmsCode).performClick();
        typeCode(activity, "123456");
        TestSupport.waitUntil("the no-SMS message", () -> texts(activity).contains("No se ha podido enviar el SMS"));
        activity.findViewById(R.id.btnBack).performClick();
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText("6001112223334445");
        activity.findViewById(R.id.submitButton).performClick();
        TestSupport.waitUntil("the invalid-number message", () -> toast().equals("Número de teléfono no válido"));
        assertNull(new CredentialsApi(activity).token());

        String before = PhoneAuthProvider.lastSentCode();
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText("600111222");
        activity.findViewById(R.id.submitButton).performClick();
        // The activity is destroyed right after the request, and the wait shows the code is still
        // sent without the screen.
        controller.pause().stop().destroy(); // the driver leaves before the code arrives
        TestSupport.waitUntil("the code sent", () -> PhoneAuthProvider.lastSentCode() != null && !PhoneAuthProvider.lastSentCode().equals(before));
    }

    @Test
    public void driverWithVehiclesSignsInToHome() throws Exception {
        TestSupport.signInWithVehicle("1234BCD");
        // The session and local vehicles are cleared after signing in, so the server keeps the
        // vehicle while the app starts signed out. Phone sign-in must then bring the driver to
        // home with that plate.
        new CredentialsApi(TestSupport.context()).remove();
        VehicleManager.get(TestSupport.context()).clean();
        MainActivity activity = launch(new Intent()).get();
        waitFor(activity, R.id.signinFragment);
        typeCode(activity, signInByPhone(activity, "600111222"));
        waitFor(activity, R.id.homeFragment);
        assertEquals("1234BCD", VehicleManager.get(activity).selected().getPlate());
        TestSupport.waitUntil("the plate in the toolbar", () -> texts(activity).contains("1234BCD"));
    }

    @Test
    public void lostSessionReturnsToSignInWithItsMessage() throws Exception {
        TestSupport.signInWithVehicle("1234BCD");
        ActivityController<MainActivity> controller = launch(new Intent());
        MainActivity activity = controller.get();
        TestSupport.waitUntil("the plate in the toolbar", () -> texts(activity).contains("1234BCD"));
        // DriverApiServer.start() is called again mid-session. The test then expects the calls
        // made on resume to be refused, sending the driver to sign-in with "Usuario no autorizado"
        // and clearing the token.
        DriverApiServer.start();
        controller.pause().resume();
        waitFor(activity, R.id.signinFragment);
        TestSupport.waitUntil("the message", () -> texts(activity).contains("Usuario no autorizado"));
        assertNull(new CredentialsApi(activity).token());
    }

    @Test
    public void expiredSessionIsRenewedAndTheCallsRetried() throws Exception {
        TestSupport.signInWithVehicle("1234BCD");
        String old = new CredentialsApi(TestSupport.context()).token();
        // 721 hours is 30 days and one hour. After that shift the launch must still reach home,
        // with a new, non-null token in place of the old one.
        DriverApiServer.shiftClock(721 * HOUR);
        MainActivity activity = launch(new Intent()).get();
        TestSupport.waitUntil("the plate in the toolbar", () -> texts(activity).contains("1234BCD"));
        assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
        assertNotEquals(old, new CredentialsApi(activity).token());
        assertNotNull(new CredentialsApi(activity).token());
    }

    @Test
    public void tooOldAppShowsTheMandatoryUpdateWithTheVersion() throws Exception {
        TestSupport.signInWithVehicle("1234BCD");
        // A minimum version above the installed one must show the update fragment. It appears
        // among the nav host's child fragments, tagged with its class name, and its text names the
        // installed version.
        DriverApiServer.minimumVersion("9.0.0");
        MainActivity activity = launch(new Intent()).get();
        FragmentManager fragments = activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host).getChildFragmentManager();
        String tag = UpdateMandatoryFragment.class.getName();
        TestSupport.waitUntil("the update dialog", () -> fragments.findFragmentByTag(tag) != null);
        String shown = TestSupport.visibleTexts(fragments.findFragmentByTag(tag).requireView());
        assertTrue(shown, shown.contains("versión 2.5.2 "));
    }

    @Test
    public void shellShowsTheVehicleThePlanAndOpensEachPlace() throws Exception {
        TestSupport.signIn(TestSupport.PHONE);
        // The vehicle is created on the server with a model and emission and then stored locally.
        // The drawer's "Seat Ibiza\n1234BCD" line and the emission badge are checked against those
        // values.
        VehicleUpdateRequest car = new VehicleUpdateRequest();
        car.setPlate("1234BCD");
        car.setType(1);
        car.setBrandModel("Seat Ibiza");
        car.setCountry("ES");
        car.setEmission(2);
        VehicleManager.get(TestSupport.context()).item(TestSupport.call(TestSupport.api().create(car)));
        MainActivity activity = launch(new Intent()).get();
        TestSupport.waitUntil("the plate in the toolbar", () -> texts(activity).contains("1234BCD"));
        assertEquals(View.VISIBLE, activity.binding.toolbarCarEmision.getVisibility());
        // Passing false opens the drawer without animation. Waiting for "Gratuito" shows the free
        // plan before the switch to premium.
        activity.binding.mainDrawerLayout.openDrawer(GravityCompat.START, false);
        TestSupport.waitUntil("the open drawer", () -> texts(activity).contains("Gratuito"));
        String drawer = TestSupport.visibleTexts(activity.binding.mainNavigationView);
        assertTrue(drawer, drawer.contains("Seat Ibiza\n1234BCD"));
        ((App) activity.getApplication()).getBillingManager().updateSubscriptionStatus(SubscriptionType.PREMIUM);
        TestSupport.waitUntil("the premium badge", () -> "Premium".contentEquals(activity.binding.txtSubscriptionType.getText()));
        NavController nav = nav(activity);
        // Each id is both the bottom menu item and the destination it must reach, and the loop
        // ends on home.
        for (int tab : new int[]{R.id.mapTabFragment, R.id.historyFragment, R.id.sanctionsFragment, R.id.homeFragment}) {
            activity.binding.mainBottomNavigationView.setSelectedItemId(tab);
            waitFor(activity, tab);
        }
        for (View option : new View[]{activity.binding.menuOptionSettings, activity.binding.menuOptionHelp}) {
            option.performClick();
            // Settings and help open inside the graph, and popBackStack returns so the next option
            // starts from the same place.
            waitFor(activity, option == activity.binding.menuOptionHelp ? R.id.informationFragment : R.id.settingsFragment);
            nav.popBackStack();
        }
        // These three open separate activities. getNextStartedActivity consumes each intent, so
        // view i pairs with class i.
        View[] opens = {activity.binding.itemDrawerBtnMainLayout, activity.binding.editButton, activity.binding.layoutSubscription};
        String[] screens = {"ui.vehicle.VehiclesScreen", "ui.vehicle.CreateVehicleScreen", "ui.subscription.SubscriptionScreen"};
        for (int i = 0; i < opens.length; i++) {
            opens[i].performClick();
            assertEquals("com.dalsavik.driver." + screens[i], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void deepLinksOpenHistoryFinesAndSupportAtLaunchAndWhileRunning() throws Exception {
        TestSupport.signInWithVehicle("1234BCD");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dalsavik://driver/historyParking")).addCategory(Intent.CATEGORY_BROWSABLE);
        // The link must resolve to MainActivity in singleTask mode, so links sent while it runs
        // arrive through newIntent.
        ActivityInfo resolved = TestSupport.context().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(MainActivity.class.getName(), resolved.name);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, resolved.launchMode);
        ActivityController<MainActivity> controller = launch(link);
        MainActivity activity = controller.get();
        waitFor(activity, R.id.historyFragment);
        // historyTickets leads to the sanctions tab, while support and notValidated both start
        // SupportScreen.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("dalsavik://driver/historyTickets")));
        waitFor(activity, R.id.sanctionsFragment);
        for (String path : new String[]{"support", "notValidated"}) {
            controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("dalsavik://driver/" + path)));
            assertEquals("com.dalsavik.driver.ui.section.information.SupportScreen",
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void openSettings(MainActivity activity) {
        // Waiting for the plate makes sure the toolbar has loaded before the settings option is
        // tapped.
        TestSupport.waitUntil("the plate in the toolbar", () -> texts(activity).contains("1234BCD"));
        activity.binding.menuOptionSettings.performClick();
        waitFor(activity, R.id.settingsFragment);
    }

    /**
     * Schedules alarms for a one-hour ticket, reads the earliest trigger, cancels the alarms, and
     * returns how many minutes before the hour's end it fires. For example, an earliest alarm at
     * now + 55 minutes gives 60 − 55 = 5, and no alarms give 0.
     */
    private static long firstAlarm(MainActivity activity) {
        Ticket ticket = new Ticket();
        ticket.setId("T1");
        ticket.setMaxTime(HOUR);
        ticket.setTimeFinishRegulation(2 * HOUR);
        AlarmController.INSTANCE.programAlarm(activity, ticket, "V1", "1234BCD");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        long first = alarms.getScheduledAlarms().stream().mapToLong(ShadowAlarmManager.ScheduledAlarm::getTriggerAtMs).min().orElse(0);
        AlarmController.INSTANCE.cancelAlarm(activity, "V1");
        // Math.round absorbs the few milliseconds between scheduling and this read of the current
        // time.
        return first == 0 ? 0 : Math.round((System.currentTimeMillis() + HOUR - first) / 60_000.0);
    }

    @Test
    public void settingsKeepPushAndWarningMinutesHideVoiceOnTheFreePlanAndDeleteTheAccount() throws Exception {
        TestSupport.signInWithVehicle("1234BCD");
        MainActivity activity = launch(new Intent()).get();
        openSettings(activity);
        String shown = texts(activity);
        // Checks the settings rows in order, ending with the version line.
        assertTrue(shown, shown.contains("Notificaciones push\nWidget del ticket\nAvisos de fin de tiempo\n5 minutos antes\n"
                + "10 minutos antes\n15 minutos antes\nIdioma\nEliminar cuenta\nVersión 2.5.2 (196)"));
        // On the free plan the voice option is hidden and sound is off.
        assertEquals(View.GONE, activity.findViewById(R.id.enable_voice).getVisibility());
        assertFalse(new SettingsApi(activity).soundEnabled());
        // The default warning is 5 minutes, option2 makes it 10, and turning push off leaves no
        // alarms, so the result is 0.
        assertEquals(5, firstAlarm(activity));
        activity.findViewById(R.id.option2).performClick();
        assertEquals(10, firstAlarm(activity));
        activity.findViewById(R.id.enablePush).performClick();
        assertEquals(0, firstAlarm(activity));

        activity.findViewById(R.id.button_delete_account).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity, R.id.signinFragment);
        assertNull(new CredentialsApi(activity).token());
        assertTrue(VehicleManager.get(activity).list().isEmpty());
        assertTrue(new SettingsApi(activity).load().showPush());
        TestSupport.signIn(TestSupport.PHONE);
        assertTrue(TestSupport.call(TestSupport.api().getDriverInfo()).isEmpty());
    }

    /**
     * Opens the language list from settings, taps the row whose text contains the name, and
     * launches the restart intent the activity started.
     */
    private static MainActivity chooseLanguage(MainActivity activity, String name) {
        openSettings(activity);
        activity.findViewById(R.id.txt_language).performClick();
        waitFor(activity, R.id.languageSelectorFragment);
        RecyclerView list = activity.findViewById(R.id.languagesRecyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Each position is bound by hand into a fresh view-type-0 holder, so every row can be
        // searched without a layout pass.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            if (TestSupport.visibleTexts(row.itemView).contains(name)) {
                row.itemView.performClick();
                break;
            }
        }
        // Choosing a language starts a new MainActivity and finishes this one, and launching that
        // intent carries out the restart.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return launch(restart).get();
    }

    @Test
    public void storedLanguageAppliesAtTheNextStart() {
        // A language stored before launch must be applied to the activity's configuration at
        // start.
        PreferencesRepo.Companion.getInstance().setLanguage(TestSupport.context(), "fr");
        MainActivity activity = launch(new Intent()).get();
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void languageRestartsTheAppInItAndTheDeviceDefaultGivesTheSystemLanguage() throws Exception {
        TestSupport.signInWithVehicle("1234BCD");
        // The system language is read first so the device-default choice can be compared with it.
        // That choice is then expected to show Spanish texts such as "Aparcar".
        String system = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        MainActivity german = chooseLanguage(launch(new Intent()).get(), "Deutsch");
        assertEquals("de", german.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(texts(german).contains("Parken"));
        openSettings(german);
        assertTrue(texts(german).contains("Sprache\nKonto löschen"));
        MainActivity device = chooseLanguage(german, "Gerätesprache");
        assertEquals(system, device.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(texts(device).contains("Aparcar"));
    }
}
