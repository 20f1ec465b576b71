/*
 * Robolectric UI tests that drive the vehicle screens end to end and check the results through
 * TestSupport's api() and call(). They cover the first-run guide and permission screen leading to
 * vehicle creation, adding and editing a vehicle with a cropped photo, and the checks run on
 * submit. They also cover the vehicle list with its plan-limit dialog, selection, deletion and
 * drag reordering. Each test signs in through TestSupport, starts activities with Robolectric and
 * follows the intents each screen starts through started(). It then asserts on both the visible UI
 * and what the API returns. The small helpers tap, type and idle the main looper so animations and
 * dialogs settle before the assertions run.
 */
package com.dalsavik.driver.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dalsavik.driver.TestSupport.api;
import static com.dalsavik.driver.TestSupport.call;
import static com.dalsavik.driver.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalsavik.driver.R;
import com.dalsavik.driver.TestSupport;
import com.dalsavik.driver.model.api.TicketCreate;
import com.dalsavik.driver.model.api.VehicleRequest;
import com.dalsavik.driver.model.api.VehicleUpdateRequest;
import com.dalsavik.driver.model.manager.VehicleManager;
import com.dalsavik.driver.repository.PreferencesRepo;
import com.dalsavik.driver.ui.guide.GuideScreen;
import com.dalsavik.driver.ui.guide.PermissionScreen;
import com.dalsavik.driver.ui.main.MainActivity;
import com.dalsavik.driver.ui.subscription.SubscriptionScreen;
import com.dalsavik.driver.ui.vehicle.CreateVehicleScreen;
import com.dalsavik.driver.ui.vehicle.VehiclesScreen;
import com.yalantis.ucrop.UCrop;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** J18-J20: add and edit a vehicle, the vehicle list, the first-run guide. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VehicleTest {
    /**
     * Runs before every test: TestSupport.fresh() resets the shared state first, and only then are
     * the FileProvider roots cleared.
     */
    @Before
    public void fresh() throws Exception {
        TestSupport.fresh();
        // FileProvider keeps its roots for the process, while each test has its own files dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so it is read with a null receiver once setAccessible
        // lifts the access check; clearing it makes FileProvider resolve its paths again from the
        // current context.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    /**
     * Accepts a null intent, as several tests pass one; setup() takes the activity through create,
     * start, postCreate, resume and visible before the instance is returned.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets animations, frames and dialogs run. */
    private static void idle() {
        // Advancing the main looper's clock by one second runs every task posted or delayed within
        // that window; tasks delayed longer stay queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Drains the activity's queue of started intents until one names the requested class. Earlier
     * intents in the queue are consumed and lost, and an exhausted queue fails the test with the
     * class's simple name.
     */
    private static Intent started(Activity from, Class<?> type) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    private static String texts(Activity activity) {
        // Idles first so the screen reflects the updates still pending before its texts are
        // collected.
        idle();
        return TestSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    private static void tap(Activity activity, int id) {
        // Every tap is followed by an idle, so callers can assert on the click's effects straight
        // away.
        activity.findViewById(id).performClick();
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // Forces a measure and layout at a fixed 1080 by 1920 pixels so RecyclerView binds view
        // holders. A position with no bound holder still yields null, and the itemView access then
        // throws.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rowOf(RecyclerView list, String plate) {
        // Returns 0 when the first row's vehicleName shows the plate and 1 otherwise, so it only
        // tells rows apart in a two-vehicle list; a plate found in neither row also gives 1.
        return plate.equals(((TextView) row(list, 0).findViewById(R.id.vehicleName)).getText().toString()) ? 0 : 1;
    }

    /** Types as a keyboard does, one character at a time, through the field's filters. */
    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Clearing first makes the result independent of earlier text. Appending each character to
        // the Editable runs the field's input filters on every insertion, which the filter check
        // in submitChecksEachRuleBeforeSending relies on.
        field.setText("");
        for (char c : text.toCharArray()) field.getText().append(c);
    }

    private static void plates(Activity activity, String plate, String repeat) {
        // Fills the plate and then its confirmation field, each starting from empty.
        type(activity, R.id.inputPlate, plate);
        type(activity, R.id.inputRepeatPlate, repeat);
    }

    private static AlertDialog dialog() {
        // Idles so a dialog shown by the last action exists, then takes the latest one Robolectric
        // recorded; the cast means a dialog of another class throws ClassCastException.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String dialogTexts() {
        return TestSupport.visibleTexts(dialog().getWindow().getDecorView());
    }

    private static void answer(int button) {
        // button is an AlertDialog button constant such as BUTTON_POSITIVE or BUTTON_NEGATIVE; the
        // idle afterwards lets the click's consequences run.
        dialog().getButton(button).performClick();
        idle();
    }

    private static void choose(Activity activity, int id, int position) {
        tap(activity, id);
        // Clicks the item at position in the opened list dialog, passing a null item view and the
        // position as the item id.
        dialog().getListView().performItemClick(null, position, position);
        idle();
    }

    private static void refused(Activity screen, int message) {
        // Taps submit and requires the given string resource among the visible texts; the
        // assertion message is the whole visible text, which shows what appeared instead.
        tap(screen, R.id.submitButton);
        String shown = texts(screen);
        assertTrue(shown, shown.contains(screen.getString(message)));
    }

    private static void pickCountry(FragmentActivity activity, String name) {
        // The picker is a DialogFragment found by its tag PLATE_PICKER. Typing the name into its
        // search box must leave exactly one country in the list, or the wait never succeeds; that
        // single row is then clicked.
        tap(activity, R.id.spinnerCountry);
        View picker = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PLATE_PICKER")).requireView();
        ((EditText) picker.findViewById(R.id.search)).setText(name);
        RecyclerView list = picker.findViewById(R.id.listCountries);
        waitUntil("the country found", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        idle();
    }

    private static void emission(Activity activity, int position) {
        // Clicks the row at position in listEmission, which row() lays out first.
        row(activity.findViewById(R.id.listEmission), position).performClick();
        idle();
    }

    private static void writeImage(OutputStream out) throws IOException {
        // Writes a blank 32 by 18 RGB JPEG, and the try-with-resources closes the caller's stream
        // whether or not the write succeeds.
        try (out) {
            ImageIO.write(new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
    }

    /** The camera (or the gallery) answers, then the crop screen does, as on a device. */
    private static void supplyPhoto(CreateVehicleScreen screen, Uri fromGallery) throws IOException {
        // CAMERA is granted before the tap, so the next activity started for result is the chooser
        // that the following lines read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(screen, R.id.imageVehicle);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        if (fromGallery == null) {
            // With no gallery URI, the camera intent is the chooser's first initial intent, and
            // the JPEG is written to its EXTRA_OUTPUT URI, where a camera app would save its
            // picture.
            Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
            writeImage(screen.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        }
        // The chooser result carries the gallery URI as its data, or no data on the camera path;
        // the screen answers by starting the crop activity.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, fromGallery == null ? null : new Intent().setData(fromGallery));
        IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop output URI is a file URI, so its path is opened directly; the JPEG is written
        // before the crop reports success with that same URI.
        writeImage(new FileOutputStream(cropped.getPath()));
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        idle();
    }

    private static List<VehicleRequest> serverVehicles() throws IOException {
        // Returns the driver's vehicles as the API lists them, and the tests index into this list
        // by that order.
        return call(api().getDriverInfo());
    }

    private static String secondVehicle() throws IOException {
        // Creates the second vehicle straight through the API rather than the UI, with plate
        // 5678FGH, type 5 and country ES, and returns the id the server assigned.
        VehicleUpdateRequest second = new VehicleUpdateRequest();
        second.setPlate("5678FGH");
        second.setType(5);
        second.setBrandModel("Honda PCX");
        second.setCountry("ES");
        return call(api().create(second)).getId();
    }

    /** The driver opens the vehicle list from the drawer, once home has loaded the default vehicle. */
    private static VehiclesScreen openVehicles() {
        MainActivity main = start(MainActivity.class, null);
        // The subscription stored in preferences is taken as the sign that home finished loading,
        // and the drawer entry is tapped only after it appears.
        waitUntil("home", () -> PreferencesRepo.Companion.getInstance().getSuscription(main) != null);
        main.binding.itemDrawerBtnMainLayout.performClick();
        // The list screen is started with the exact intent the drawer click produced, so any
        // extras in it reach the screen.
        VehiclesScreen screen = start(VehiclesScreen.class, started(main, VehiclesScreen.class));
        RecyclerView list = screen.findViewById(R.id.list);
        // Requires at least one row and the progress container gone, so callers get a list that
        // has finished loading.
        waitUntil("the vehicles", () -> list.getAdapter().getItemCount() > 0
                && screen.findViewById(R.id.container_progress).getVisibility() == View.GONE);
        return screen;
    }

    /**
     * A new driver with no vehicle opens the guide with show_register set to true; it has three
     * pages and hides the close button. Granting the permissions leads to the editor, which opens
     * the keyboard and ignores Back until a vehicle exists. The saved vehicle keeps the filtered
     * plate and country code and becomes the selected vehicle.
     */
    @Test
    public void firstRunGuideLeadsToRegisteringTheFirstVehicle() throws Exception {
        TestSupport.signIn(TestSupport.PHONE);
        GuideScreen guide = start(GuideScreen.class, new Intent().putExtra("show_register", true));
        assertEquals(3, ((ViewPager2) guide.findViewById(R.id.pager)).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.closeButton).getVisibility());
        // Two taps on the first button reach the last of the three pages, where that button is
        // hidden and the second one finishes the guide.
        tap(guide, R.id.startButton1);
        tap(guide, R.id.startButton1);
        assertEquals(View.GONE, guide.findViewById(R.id.startButton1).getVisibility());
        tap(guide, R.id.startButton2);
        assertTrue(guide.isFinishing());

        PermissionScreen permissions = start(PermissionScreen.class, started(guide, PermissionScreen.class));
        tap(permissions, R.id.requestPermissions);
        String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
        assertTrue(List.of(asked).containsAll(List.of(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH)));
        // Robolectric records permission requests without answering them, so the callback is
        // invoked by hand with the same request code and two results of 0, which is
        // PERMISSION_GRANTED.
        permissions.onRequestPermissionsResult(shadowOf(permissions).getLastRequestedPermission().requestCode, asked, new int[]{0, 0});

        CreateVehicleScreen screen = start(CreateVehicleScreen.class, started(permissions, CreateVehicleScreen.class));
        assertEquals("the keyboard opens", WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE,
                screen.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        screen.onBackPressed();
        assertFalse("no leaving before a vehicle exists", screen.isFinishing());

        pickCountry(screen, "Portugal");
        type(screen, R.id.ac_txt_brand, "Renault Clio");
        // The filters turn aa-12-bb into AA12BB, so both plate fields match and the saved plate is
        // AA12BB.
        plates(screen, "aa-12-bb", "AA12BB");
        choose(screen, R.id.spinnerType, 0);
        tap(screen, R.id.buttonOption02);
        tap(screen, R.id.submitButton);
        waitUntil("the vehicle saved", screen::isFinishing);
        // started() fails the test unless the editor started the main screen as it finished.
        started(screen, MainActivity.class);
        VehicleRequest saved = serverVehicles().get(0);
        assertEquals("AA12BB", saved.getPlate());
        assertEquals("PT", saved.getCountry());
        assertEquals("AA12BB", VehicleManager.get(screen).selected().getPlate());
    }

    @Test
    public void guideFromHelpOnlyClosesAndHeldPermissionsGoStraightOn() {
        GuideScreen guide = start(GuideScreen.class, new Intent().putExtra("show_register", false));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.closeButton).getVisibility());
        tap(guide, R.id.startButton1);
        tap(guide, R.id.startButton1);
        tap(guide, R.id.startButton2);
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
        PermissionScreen permissions = start(PermissionScreen.class, null);
        tap(permissions, R.id.requestPermissions);
        assertNull(shadowOf(permissions).getLastRequestedPermission());
        assertTrue(started(permissions, CreateVehicleScreen.class).getBooleanExtra(CreateVehicleScreen.KEY_REGISTER, false));
    }

    @Test
    public void addVehicleWithCroppedCameraPhoto() throws Exception {
        TestSupport.signInWithVehicle("1234BCD");
        VehiclesScreen list = openVehicles();
        tap(list, R.id.add_vehicle_button);
        CreateVehicleScreen screen = start(CreateVehicleScreen.class, started(list, CreateVehicleScreen.class));
        supplyPhoto(screen, null);
        assertEquals(View.GONE, screen.findViewById(R.id.img_icon_add).getVisibility());

        pickCountry(screen, "Francia");
        type(screen, R.id.ac_txt_brand, "Peugeot 208");
        plates(screen, "AB123CD", "AB123CD");
        choose(screen, R.id.spinnerType, 5);
        emission(screen, 2);
        tap(screen, R.id.buttonOption02);
        tap(screen, R.id.submitButton);
        waitUntil("the vehicle saved", screen::isFinishing);

        // Index 1 is used because the vehicle made by signInWithVehicle stays first in the API's
        // list.
        VehicleRequest saved = serverVehicles().get(1);
        assertEquals("AB123CD", saved.getPlate());
        assertEquals("FR", saved.getCountry());
        assertEquals(Integer.valueOf(5), saved.getType());
        assertEquals(Integer.valueOf(2), saved.getEmission());
        assertNotNull("the cropped photo went up", saved.getPhoto());
        assertEquals(2, VehicleManager.get(screen).list().size());
        assertEquals("the new vehicle is the default", "AB123CD", VehicleManager.get(screen).selected().getPlate());
    }

    @Test
    public void editVehicleFromTheList() throws Exception {
        TestSupport.signInWithVehicle("1234BCD");
        VehiclesScreen list = openVehicles();
        row(list.findViewById(R.id.list), 0).findViewById(R.id.vehicleEdit).performClick();
        CreateVehicleScreen screen = start(CreateVehicleScreen.class, started(list, CreateVehicleScreen.class));
        waitUntil("the vehicle loaded", () -> ((TextView) screen.findViewById(R.id.inputPlate)).length() > 0);
        assertFalse(screen.findViewById(R.id.inputPlate).isEnabled());
        assertEquals("Seat Ibiza", ((TextView) screen.findViewById(R.id.ac_txt_brand)).getText().toString());

        // Passing a URI takes supplyPhoto's gallery branch, so no camera output is written and the
        // gallery image reaches the crop step.
        supplyPhoto(screen, Uri.parse("content://media/external/images/media/7"));
        type(screen, R.id.ac_txt_brand, "Seat Leon");
        refused(screen, R.string.message_missing_emission);
        emission(screen, 1);
        tap(screen, R.id.buttonOption02);
        tap(screen, R.id.submitButton);
        waitUntil("the vehicle saved", screen::isFinishing);

        VehicleRequest saved = serverVehicles().get(0);
        assertEquals("Seat Leon", saved.getBrandModel());
        assertEquals(Integer.valueOf(2), saved.getEmission());
        assertNotNull(saved.getPhoto());
    }

    @Test
    public void submitChecksEachRuleBeforeSending() throws Exception {
        TestSupport.signIn(TestSupport.PHONE);
        CreateVehicleScreen screen = start(CreateVehicleScreen.class, new Intent().putExtra(CreateVehicleScreen.KEY_REGISTER, true));
        type(screen, R.id.inputPlate, "mx 1234-abcdefg");
        // Worked example of the filters: mx 1234-abcdefg loses its space and dash, becomes upper
        // case and is cut at ten characters, giving MX1234ABCD.
        assertEquals("capitals, letters and digits, at most 10", "MX1234ABCD", ((TextView) screen.findViewById(R.id.inputPlate)).getText().toString());
        refused(screen, R.string.add_vehicle_brand_field_error);
        type(screen, R.id.ac_txt_brand, "Kia Niro");
        type(screen, R.id.inputRepeatPlate, "MX1234ABCE");
        refused(screen, R.string.message_matching_plates);

        pickCountry(screen, "España");
        plates(screen, "1234BC", "1234BC");
        // With España chosen, the six-character 1234BC raises a confirmation dialog instead of a
        // refusal, and the negative answer keeps the form open.
        tap(screen, R.id.submitButton);
        answer(AlertDialog.BUTTON_NEGATIVE);
        plates(screen, "1234BCD", "1234BCD");
        refused(screen, R.string.add_vehicle_type_field_error);
        choose(screen, R.id.spinnerType, 0);
        refused(screen, R.string.message_missing_emission);
        emission(screen, 1);
        refused(screen, R.string.error_empty_sector);
        assertTrue("nothing sent yet", serverVehicles().isEmpty());

        ((CompoundButton) screen.findViewById(R.id.switchPMR)).setChecked(true);
        plates(screen, "1234BC", "1234BC");
        tap(screen, R.id.submitButton);
        // The confirmation text names the plate through plate_ok_message, and this time the
        // positive answer sends the vehicle.
        assertTrue(dialogTexts().contains(screen.getString(R.string.plate_ok_message, "1234BC")));
        answer(AlertDialog.BUTTON_POSITIVE);
        waitUntil("the vehicle saved", screen::isFinishing);
        started(screen, MainActivity.class);
        VehicleRequest saved = serverVehicles().get(0);
        assertEquals("1234BC", saved.getPlate());
        assertTrue(saved.getPmr());
        assertEquals(Integer.valueOf(2), saved.getEmission());
    }

    @Test
    public void listOffersTheSubscriptionAtThePlanLimitAndSelectsTheTappedVehicle() throws Exception {
        String firstId = TestSupport.signInWithVehicle("1234BCD").getId();
        secondVehicle();
        VehiclesScreen screen = openVehicles();
        String shown = texts(screen);
        assertTrue(shown, shown.contains("1234BCD") && shown.contains("Honda PCX"));

        tap(screen, R.id.add_vehicle_button);
        assertTrue(dialogTexts().contains(screen.getString(R.string.subs_dialog_msg_free_subscription, 2)));
        answer(AlertDialog.BUTTON_POSITIVE);
        started(screen, SubscriptionScreen.class);
        assertNull("no editor", shadowOf(screen).getNextStartedActivity());

        RecyclerView list = screen.findViewById(R.id.list);
        row(list, rowOf(list, "1234BCD")).performClick();
        waitUntil("the list closed", screen::isFinishing);
        assertEquals(firstId, call(api().getDefaultVehicleInfo()).getId());
    }

    @Test
    public void toolbarOpensTheListAndShowsThePickedVehicle() throws Exception {
        TestSupport.signInWithVehicle("1234BCD");
        secondVehicle(); // the new default
        // Copies the server's list into VehicleManager before the main screen starts, so the
        // toolbar can show 5678FGH as the default.
        VehicleManager.get(RuntimeEnvironment.getApplication()).list(serverVehicles());
        MainActivity main = start(MainActivity.class, null);
        waitUntil("the default vehicle", () -> "5678FGH".contentEquals(main.binding.toolbarPlate.getText()));
        main.binding.mainToolbar.performClick();
        Intent opened = started(main, VehiclesScreen.class);
        VehiclesScreen screen = start(VehiclesScreen.class, opened);
        RecyclerView list = screen.findViewById(R.id.list);
        waitUntil("the vehicles", () -> list.getAdapter().getItemCount() == 2);
        row(list, rowOf(list, "1234BCD")).performClick();
        waitUntil("the list closed", screen::isFinishing);
        // Robolectric does not route a finished activity's result back to its caller, so the main
        // screen is handed RESULT_OK by hand for the intent it started.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, new Intent());
        waitUntil("the picked vehicle", () -> "1234BCD".contentEquals(main.binding.toolbarPlate.getText()));
    }

    @Test
    public void deleteRefusedWithOpenTicketAndHiddenForTheLastVehicle() throws Exception {
        TicketCreate ticket = new TicketCreate();
        ticket.setVehicleId(TestSupport.signInWithVehicle("1234BCD").getId());
        ticket.setAreaId("A101");
        ticket.setOpenedBy(TicketCreate.MANUAL);
        call(api().create(ticket));
        secondVehicle();
        VehiclesScreen screen = openVehicles();
        RecyclerView list = screen.findViewById(R.id.list);
        int parked = rowOf(list, "1234BCD");
        View row = row(list, parked);
        assertTrue("the ticket's time", ((TextView) row.findViewById(R.id.vehicleTicket)).length() > 0);
        assertFalse("no editing while parked", row.findViewById(R.id.vehicleEdit).isEnabled());

        row.findViewById(R.id.vehicleDelete).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        waitUntil("the refusal", () -> texts(screen).contains(screen.getString(R.string.screen_vehicles_remove_with_ticket)));
        assertEquals(2, serverVehicles().size());

        // 1 - parked selects the other row of the two: 0 gives 1 and 1 gives 0.
        row(list, 1 - parked).findViewById(R.id.vehicleDelete).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        waitUntil("the list reloaded", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("1234BCD", serverVehicles().get(0).getPlate());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.vehicleDelete).getVisibility());
    }

    @Test
    public void dragToReorderSendsTheNewOrder() throws Exception {
        TestSupport.signInWithVehicle("1234BCD");
        secondVehicle();
        VehiclesScreen screen = openVehicles();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dragDropMessage).getVisibility());
        RecyclerView list = screen.findViewById(R.id.list);
        View top = row(list, 0);
        // The press lands in the middle of the top row: x is half the row's width, and y is its
        // top plus half its height.
        float x = top.getWidth() / 2f, y = top.getTop() + top.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The second of idle time after the press lets any long-press timeout fire before the
        // moves begin.
        idle();
        for (int step = 1; step <= 12; step++) {
            // Each move goes down one eighth of a row, so step 12 reaches 1.5 rows below the
            // press, where the release also lands; laying the list out after each move lets the
            // rows settle in between.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + top.getHeight() * step / 8f, 0));
            row(list, 0);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + top.getHeight() * 1.5f, 0));
        waitUntil("the order sent", () -> texts(screen).contains("Orden actualizado"));
        assertEquals("5678FGH", serverVehicles().get(0).getPlate());
    }
}
