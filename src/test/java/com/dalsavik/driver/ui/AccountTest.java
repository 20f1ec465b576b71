/*
 * Robolectric tests that drive the app's account features from a signed-in home screen:
 * subscription plans and purchase reporting, the help menu's guide, articles, web pages and
 * support form, the rate dialog and feedback, the store reminder alarm, and push tokens and
 * messages. Most tests reach home through home(), which signs in with vehicle 1234BCD and waits
 * until navigation sits on the home fragment with a subscription stored. Screens started from
 * there are followed with open(), which takes the next started intent, checks its target class and
 * builds that activity from the same intent. Assertions read visible text through texts(), the
 * messages and tokens recorded by DriverApiServer, the preferences repository, and Robolectric
 * shadows of the alarm, notification and toast services.
 */
package com.dalsavik.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dalsavik.driver.App;
import com.dalsavik.driver.BuildConfig;
import com.dalsavik.driver.R;
import com.dalsavik.driver.TestSupport;
import com.dalsavik.driver.alarms.AlarmStore;
import com.dalsavik.driver.base.SettingsApi;
import com.dalsavik.driver.model.api.SubscriptionType;
import com.dalsavik.driver.notifications.push.CustomFirebaseMessageService;
import com.dalsavik.driver.repository.PreferencesRepo;
import com.dalsavik.driver.server.DriverApiServer;
import com.dalsavik.driver.ui.guide.GuideScreen;
import com.dalsavik.driver.ui.main.MainActivity;
import com.dalsavik.driver.ui.rate.FeedbackFragment;
import com.dalsavik.driver.ui.rate.RateFragment;
import com.dalsavik.driver.ui.section.information.SupportScreen;
import com.dalsavik.driver.ui.subscription.BillingManager;
import com.dalsavik.driver.ui.subscription.SubscriptionScreen;
import com.dalsavik.driver.ui.webview.WebviewScreen;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.guide.ViewArticleActivity;

/** J25, J28-J31: subscription, help, support, rating and push. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Both fields are read when the test instance is built, which happens before fresh() runs.
     */
    private final Context context = TestSupport.context();
    private final PreferencesRepo prefs = PreferencesRepo.Companion.getInstance();

    /**
     * Runs before every test, so each test starts from the state TestSupport.fresh() sets up.
     */
    @Before
    public void fresh() throws Exception {
        TestSupport.fresh();
    }

    /**
     * Runs after every test, including failed ones, through TestSupport.settle().
     */
    @After
    public void settle() {
        TestSupport.settle();
    }

    /** A driver with a session and a vehicle on home, once home has loaded the default vehicle. */
    private MainActivity home() throws Exception {
        // The session and vehicle must exist before MainActivity is built, so the activity starts
        // signed in.
        TestSupport.signInWithVehicle("1234BCD");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.main_nav_host);
        // Both conditions must hold, because the stored subscription arrives separately from
        // reaching the home destination, and later tests read the plan.
        TestSupport.waitUntil("home with its vehicle", () -> nav.getCurrentDestination().getId() == R.id.homeFragment
                && prefs.getSuscription(context) != null);
        return activity;
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so successive open()
        // calls take launches in the order they happened. The assertion fails the test if a
        // different screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Joins the visible texts of the whole window, so dialogs and pager pages inside the decor
     * view are included.
     */
    private static String texts(Activity activity) {
        return TestSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    // J25
    @Test
    public void subscriptionShowsPlansAndReportsAPurchaseTheServerRefuses() throws Exception {
        // J25: the subscription screen's pages and a purchase that the server rejects.
        MainActivity main = home();
        BillingManager billing = ((App) main.getApplication()).getBillingManager();
        // The pages show prices only after billing has product details, so this waits for the
        // business pricing before opening the screen.
        TestSupport.waitUntil("product details", () -> billing.getSubscriptionPricing("business") != null);
        main.binding.layoutSubscription.performClick();
        SubscriptionScreen screen = open(main, SubscriptionScreen.class);
        ViewPager2 pager = screen.findViewById(R.id.pager);
        String premium = texts(screen);
        // The pager opens on the premium page, since these texts are read before any
        // setCurrentItem call.
        assertTrue(premium, premium.contains("€2.99\n€0.99") && premium.contains("€29.99\nAhorra un 16%"));
        // Passing false jumps straight to the page without smooth scrolling. Page 0 is the free
        // plan and page 2 is business.
        pager.setCurrentItem(0, false);
        TestSupport.waitUntil("free page", () -> texts(screen).contains("0 €"));
        pager.setCurrentItem(2, false);
        TestSupport.waitUntil("business page", () -> texts(screen).contains("€9.99\nAl año\n€99.99\nAhorra un 16%"));

        // observeForever delivers the LiveData's current value at once, which is why FREE is the
        // first entry recorded.
        List<SubscriptionType> states = new ArrayList<>();
        billing.getSubscriptionStatus().observeForever(states::add);
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, so "f2"
        // finds the business page at position 2.
        View subscribe = screen.getSupportFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.btnGoToBusiness);
        subscribe.performClick();
        // Idling runs the work the click posted. Afterwards the status is still only FREE and no
        // purchase token is stored, so the tap alone changes no state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(SubscriptionType.FREE), states);
        assertEquals("", prefs.getPurchaseToken(context));

        // A paid flow: Play hands the purchase to the app's listener.
        Purchase bought = new Purchase("{\"productId\":\"business\",\"purchaseToken\":\"token-1\",\"purchaseTime\":"
                + System.currentTimeMillis() + "}", "signature");
        // Calls the listener directly with an OK result, the way Play's callback would deliver the
        // purchase.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), List.of(bought));
        // The server's refusal arrives asynchronously, so the test waits for ERROR to appear.
        TestSupport.waitUntil("the refused subscription", () -> states.contains(SubscriptionType.ERROR));
        // The status goes through BUSINESS before ERROR, and the purchase token stays stored even
        // though the server refused the subscription.
        assertEquals(List.of(SubscriptionType.FREE, SubscriptionType.BUSINESS, SubscriptionType.ERROR), states);
        assertEquals("token-1", prefs.getPurchaseToken(context));
    }

    // J28
    @Test
    public void helpOpensGuideArticleHelpCentreTermsAndSupport() throws Exception {
        // J28: every entry of the help menu.
        MainActivity main = home();
        main.binding.menuOptionHelp.performClick();
        // Idle so the help section's buttons exist before they are looked up on main.
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.buttonTutorial).performClick();
        GuideScreen guide = open(main, GuideScreen.class);
        guide.findViewById(R.id.startButton2).performClick();
        // The guide's start button only finishes the guide and launches no other screen.
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());

        main.findViewById(R.id.buttonExplanation).performClick();
        // The article and help-centre screens are checked only for the identifiers that appear in
        // their text.
        assertTrue(texts(open(main, ViewArticleActivity.class)).contains("Article 115003178013"));
        main.findViewById(R.id.buttonFAQS).performClick();
        assertTrue(texts(open(main, HelpCenterActivity.class)).contains("115000231273"));

        main.findViewById(R.id.buttonConditions).performClick();
        WebviewScreen web = open(main, WebviewScreen.class);
        assertEquals(context.getString(R.string.screen_conditions), ((TextView) web.findViewById(R.id.title)).getText().toString());
        WebView page = web.findViewById(R.id.webview);
        assertEquals(context.getString(R.string.conditions_link), shadowOf(page).getLastLoadedUrl());
        // Reports a host-lookup error for a request that is not the main frame, which models a
        // failed image on the page.
        shadowOf(page).getWebViewClient().onReceivedError(page, failed(false), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        // After a sub-resource error the loaded URL is unchanged and the error view stays hidden.
        // Only failures of the page itself would matter.
        assertEquals("a failed image keeps the page", context.getString(R.string.conditions_link), shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.error).getVisibility());
        main.findViewById(R.id.buttonPrivacy).performClick();
        // Privacy opens the same WebviewScreen, with the terms title instead.
        assertTrue(texts(open(main, WebviewScreen.class)).contains(context.getString(R.string.screen_terms)));

        main.findViewById(R.id.buttonSupport).performClick();
        // The only check here is that the support screen is the one started.
        open(main, SupportScreen.class);
    }

    /** A request of the page (the main frame) or of one of its resources. */
    private static WebResourceRequest failed(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("https://example.invalid/logo.png");
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    // J29
    @Test
    public void supportFormIsClosedOnTheFreePlan() throws Exception {
        // J29: with no plan seeded, the driver is on the free plan, and the support screen opens
        // with submit and message both disabled.
        home();
        SupportScreen support = Robolectric.buildActivity(SupportScreen.class).setup().get();
        assertFalse(support.findViewById(R.id.submitButton).isEnabled());
        assertFalse(support.findViewById(R.id.supportMessage).isEnabled());
    }

    @Test
    public void supportSendsTheMessageOnAPaidPlan() throws Exception {
        // The plan is seeded before home() so the subscription stored at startup is premium.
        DriverApiServer.seedPlan(TestSupport.PHONE, "premium");
        home();
        SupportScreen support = Robolectric.buildActivity(SupportScreen.class).setup().get();
        ((EditText) support.findViewById(R.id.inputName)).setText("Ana");
        ((EditText) support.findViewById(R.id.inputMail1)).setText("ana@mail.example");
        ((EditText) support.findViewById(R.id.inputCity)).setText(" Valmora ");
        // The first submit happens with the message still empty, and nothing is sent.
        support.findViewById(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DriverApiServer.messages().isEmpty());

        ((EditText) support.findViewById(R.id.supportMessage)).setText("No abre el ticket");
        support.findViewById(R.id.submitButton).performClick();
        // A sent message closes the screen asynchronously, so the test waits for finishing before
        // reading what the server received.
        TestSupport.waitUntil("the screen closing", support::isFinishing);
        String sent = DriverApiServer.messages().get(0);
        // The subject joins the plan in capitals, "Support", the plate and the city, trimmed. For
        // example, the city input " Valmora " gives "PREMIUM - Support - 1234BCD - Valmora".
        assertTrue(sent, sent.contains("PREMIUM - Support - 1234BCD - Valmora") && sent.contains("No abre el ticket"));
        assertEquals(context.getString(R.string.support_sended_message), ShadowToast.getTextOfLatestToast());
    }

    // J30
    private static void closeTickets(int count) {
        // Each call bumps the rate counter once through a new SettingsApi, the same effect a
        // closed ticket has.
        for (int i = 0; i < count; i++) new SettingsApi(TestSupport.context()).updateRateCounter();
    }

    private static MainActivity launch() {
        // Builds a new home screen on the existing session without signing in again, and waits
        // only until the scan button exists.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil("home", () -> main.findViewById(R.id.scanButton) != null);
        return main;
    }

    private static View rateDialog(MainActivity main) {
        // The rate dialog is a child of the nav host fragment, tagged with RateFragment's class
        // name. null means the dialog is not showing. Otherwise this returns the root of the
        // dialog's view.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.main_nav_host);
        DialogFragment rate = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(RateFragment.class.getName());
        return rate == null ? null : rate.getDialog().findViewById(R.id.rateNow).getRootView();
    }

    @Test
    public void rateNowOpensTheStoreAndMarksRated() throws Exception {
        // Reaching RATE_COUNTER before home opens makes the dialog due, so rateDialog is non-null.
        closeTickets(BuildConfig.RATE_COUNTER);
        MainActivity main = home();
        rateDialog(main).findViewById(R.id.rateNow).performClick();
        // Rate now starts the store page for the app's package.
        assertEquals("market://details?id=com.dalsavik.driver", shadowOf(main).getNextStartedActivity().getDataString());
        // Even after another full count the dialog is not due again, so rating is remembered.
        closeTickets(BuildConfig.RATE_COUNTER);
        assertFalse(new SettingsApi(context).shouldShowRateDialog());
    }

    @Test
    public void rateLaterAsksAgainAfterMoreTicketsAndNeverStopsAsking() throws Exception {
        // One short of the threshold, no dialog appears.
        closeTickets(BuildConfig.RATE_COUNTER - 1);
        assertNull(rateDialog(home()));
        // One more ticket reaches the threshold, so the next launch shows the dialog.
        closeTickets(1);
        rateDialog(launch()).findViewById(R.id.rateLater).performClick();
        SettingsApi settings = new SettingsApi(context);
        // Right after "later", the dialog is not due.
        assertFalse(settings.shouldShowRateDialog());
        // Another full count brings the dialog back. The click would throw on a null view if it
        // were missing.
        closeTickets(BuildConfig.RATE_COUNTER);
        rateDialog(launch()).findViewById(R.id.rateNever).performClick();
        closeTickets(BuildConfig.RATE_COUNTER);
        // After "never", a full count no longer makes the dialog due.
        assertFalse(settings.shouldShowRateDialog());
    }

    @Test
    public void feedbackIsSentToTheHelpDesk() {
        // Feedback needs no session. The dialog is shown directly on a bare home activity.
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment feedback = (DialogFragment) FeedbackFragment.instance();
        feedback.show(activity.getSupportFragmentManager(), "feedback");
        shadowOf(Looper.getMainLooper()).idle();
        View submit = feedback.getDialog().findViewById(R.id.submitButton);
        // A submit with an empty body sends nothing. The later size check of 1 relies on this.
        submit.performClick();
        ((EditText) feedback.getDialog().findViewById(R.id.feedbackBody)).setText("Muy útil");
        submit.performClick();
        // The dialog is dismissed once the message is sent, so getDialog() turns null.
        TestSupport.waitUntil("the feedback", () -> feedback.getDialog() == null);
        assertEquals(1, DriverApiServer.messages().size());
        assertTrue(DriverApiServer.messages().get(0).contains("Muy útil"));
        assertEquals(context.getString(R.string.message_feedback_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weeklyStoreReminderIsShownRecordedAndRearmedAfterAWeek() {
        // Saving a ticket schedules the reminder alarm, which the test fires at once.
        AlarmStore.saveTicket(context, System.currentTimeMillis());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.store_notification_title), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("https://play.google.com/store/apps/details?id=com.dalsavik.driver",
                shadowOf(shown.contentIntent).getSavedIntent().getDataString());
        SettingsApi settings = new SettingsApi(context);
        long shownAt = settings.getLastStoreNotification();
        // Showing the reminder records its time, which must be within the last minute.
        assertTrue(System.currentTimeMillis() - shownAt < 60_000);

        long now = System.currentTimeMillis();
        // Three more tickets saved right after the reminder schedule no alarm, because a reminder
        // was shown less than a week ago.
        for (int i = 1; i <= 3; i++) AlarmStore.saveTicket(context, now - i);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // 8L * 24 * 3600_000 is 691,200,000 ms, eight days. Moving both the last reminder and the
        // ticket time back by that much makes a new alarm due, so exactly one is scheduled.
        settings.setLastStoreNotification(shownAt - 8L * 24 * 3600_000);
        AlarmStore.saveTicket(context, System.currentTimeMillis() - 8L * 24 * 3600_000);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    // J31
    @Test
    public void pushTokenIsStoredAndRegisteredOnceThereIsASession() throws Exception {
        // Before sign-in, a new token is only stored in settings.
        CustomFirebaseMessageService service = Robolectric.buildService(CustomFirebaseMessageService.class).create().get();
        service.onNewToken("token-1");
        assertEquals("token-1", new SettingsApi(context).getPush());
        TestSupport.signIn(TestSupport.PHONE);
        // With a session, the token is also registered for the phone on the server. This happens
        // asynchronously, hence the wait.
        service.onNewToken("token-2");
        TestSupport.waitUntil("the registered token", () -> "token-2".equals(DriverApiServer.pushToken(TestSupport.PHONE)));
    }

    @Test
    public void pushMessageWithANotificationIsShownAndOpensTheApp() {
        CustomFirebaseMessageService service = Robolectric.buildService(CustomFirebaseMessageService.class).create().get();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle extras = new Bundle();
        extras.putString("zone", "VAL-101");
        // A message with only data keys shows no notification.
        service.onMessageReceived(new RemoteMessage(extras));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // Adding the notification title and body keys makes the same bundle a notification
        // message, which is then shown.
        extras.putString("gcm.n.e", "1");
        extras.putString("gcm.notification.title", "Zona VAL-101");
        extras.putString("gcm.notification.body", "Quedan 10 minutos");
        service.onMessageReceived(new RemoteMessage(extras));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("PKUN", shown.getChannelId());
        assertEquals("Zona VAL-101", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Quedan 10 minutos", shown.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
