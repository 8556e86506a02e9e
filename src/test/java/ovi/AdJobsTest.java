/*
 * Drives the ad library under Robolectric: the splash and gift waiting screens, where the ad list
 * comes from (cache, a local sheet server or the bundled asset), how a screen picks its entries,
 * cross lists and views, the full-screen cross, the rate dialog and the analytics events. The ad
 * list, cross list and first-rate flag are static, so they are cleared before each test.
 * Background loads run inline, so only posted callbacks remain for the looper. wait() moves the
 * paused looper's clock forward to reach countdowns, while idle() only runs what is due now.
 */
package ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ovi.app.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ovi.activity.OviCrossInterAdxActivity;
import ovi.activity.OviGiftActivity;
import ovi.activity.OviSplashActivity;
import ovi.activity.TestActivity;
import ovi.adx.facebook.LogEventFacebookAnalytics;
import ovi.adx.sheet.OviAdx;
import ovi.adx.sheet.OviCross;
import ovi.event.OnMyEvent;
import ovi.objects.Adx;
import ovi.objects.Cross;
import ovi.utils.OviConst;
import ovi.utils.OviFabric;
import ovi.utils.OviRateApp;
import ovi.utils.OviSharedPreferences;

/**
 * Jobs 8 to 13: the ad library's waiting screens, ad and cross lists, rate dialog and events.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the lists load in the caller's turn; their callbacks still come on the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        OviAdx.ADX_LOADED = null;
        OviCross.CROSS_LOAD = null;
        OviConst.SHOW_RATE_1ST = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the paused looper's clock forward by the given seconds, running the timers and
     * countdown ticks that fall in that span.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Gathers the messages logged under a tag, in the order logged.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /** Serves stubs/sheet on the address that my_sheet_adx and my_sheet_cross name. */
    private static HttpServer serveSheet() throws Exception {
        // The port is fixed at 8765 on loopback to match the sheet addresses; if it is taken,
        // create throws.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            // Maps the request path onto stubs/sheet, so a request for /x is served from
            // stubs/sheet/x; a missing file throws inside the handler.
            byte[] page = Files.readAllBytes(Paths.get("stubs/sheet", exchange.getRequestURI().getPath()));
            // The content length is the file's byte count, sent before the body.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * Calls the screen's own open helper so the intent carries whatever extras it sets, then
     * builds the activity from that started intent.
     */
    private Activity open(Class<? extends Activity> screen, String name) {
        if (screen == OviSplashActivity.class) OviSplashActivity.open(context, name);
        else OviGiftActivity.open(context, name);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * After six seconds the skip icon and ad frame are visible, and the ad image is the second
     * child of the frame's first child.
     */
    private void assertShowsTheAdWithSkip(Activity activity) {
        wait(6);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ic_skip).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_adx).getVisibility());
        assertEquals(R.id.img_adx, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.frame_adx)).getChildAt(0)).getChildAt(1).getId());
        // Back does not close the screen while the ad shows.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // a tap low on the skip icon, where the ad below the description reaches, closes and opens no link
        View skip = activity.findViewById(R.id.ic_skip);
        // Window position of the skip icon; the touch lands at its horizontal centre and 80% of
        // its height, for example 48 px down on a 60 px icon.
        int[] at = new int[2];
        skip.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Down then up at the same point and time, sent through the decor view so whichever view
        // is on top there receives them.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + skip.getWidth() / 2f, at[1] + skip.getHeight() * 0.8f, 0));
        }
        idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The qualifiers fix a 360 by 640 dp xhdpi screen, so the skip icon and ad keep the places the
     * tap check expects.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void splashShowsTheNativeResultWithSkipAndClosesWhenNothingShows() {
        Activity splash = open(OviSplashActivity.class, "goToSplash");
        assertEquals("Version 1.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        assertShowsTheAdWithSkip(splash);

        // A screen name with no entries closes the splash once its wait ends.
        Activity empty = open(OviSplashActivity.class, "no_such_screen");
        wait(6);
        assertTrue(empty.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void giftShowsTheNativeResultWithSkipAndClosesOnAFullResult() {
        Activity gift = open(OviGiftActivity.class, "present2");
        // the result is taken at the countdown's next tick
        assertEquals(View.VISIBLE, gift.findViewById(R.id.llpgb).getVisibility());
        assertEquals(View.GONE, gift.findViewById(R.id.ic_skip).getVisibility());
        assertShowsTheAdWithSkip(gift);

        // "present" gets a full result: within four seconds the gift screen finishes and starts
        // the full-screen cross.
        Activity full = open(OviGiftActivity.class, "present");
        wait(4);
        assertTrue(full.isFinishing());
        Intent cross = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OviCrossInterAdxActivity.class.getName(), cross.getComponent().getClassName());
    }

    @Test
    public void adListComesFromTheCacheElseTheSheetElseTheAsset() throws Exception {
        // no idle until the sheet is served, so no refresh of the cache runs before then
        new OviAdx(context, null);
        // With no cache and no server, the 19 entries come from the bundled asset and the cache
        // stays empty.
        assertEquals(19, OviAdx.ADX_LOADED.size());
        assertTrue(logged("Answers").contains("Init Adx {Load=Asset}"));
        assertEquals("", OviSharedPreferences.getStringValueByName(context, "adx_json"));

        HttpServer server = serveSheet();
        try {
            // Cleared before each construction so each load and its logged source are seen on
            // their own.
            OviAdx.ADX_LOADED = null;
            new OviAdx(context, null);
            assertTrue(logged("Answers").contains("Init Adx {Load=Server}"));
            assertTrue(OviSharedPreferences.getStringValueByName(context, "adx_json").startsWith("[{\"pk\": \"bigfont.com\""));
            idle();
        } finally {
            server.stop(0);
        }

        OviAdx.ADX_LOADED = null;
        final List<Integer> messages = new ArrayList<>();
        // A main-looper handler records message codes; after the cache load it gets exactly one,
        // what=1.
        new OviAdx(context, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                messages.add(msg.what);
            }
        });
        idle();
        assertTrue(logged("Answers").contains("Init Adx {Load=Cache}"));
        assertEquals(19, OviAdx.ADX_LOADED.size());
        assertEquals("[1]", messages.toString());
    }

    /**
     * Builds a cross banner entry with no ad id, enough for the screen selection checks.
     */
    private static Adx adx(String pk, String screen, boolean enable, int index) {
        Adx adx = new Adx();
        adx.setPk(pk);
        adx.setScreen(screen);
        adx.setFormat(OviAdx.TYPE_BANNER);
        adx.setNetwork(OviAdx.CROSS);
        adx.setEnable(enable);
        adx.setIndex(index);
        return adx;
    }

    @Test
    public void screensTakeTheirEnabledEntriesInIndexOrderAndOnlyForThisApp() {
        OviAdx.ADX_LOADED = new ArrayList<>();
        OviAdx.ADX_LOADED.add(adx("bigfont.com", "s", true, 2));
        OviAdx.ADX_LOADED.add(adx("bigfont.com", "s", false, 1));
        OviAdx.ADX_LOADED.add(adx("bigfont.com", "other", true, 0));
        OviAdx.ADX_LOADED.add(adx("other.app", "s", true, 0));
        // Selection keeps screen s's enabled entries sorted by index, so other.app at 0 comes
        // before bigfont.com at 2; the disabled entry and the other screen's entry drop out.
        List<Adx> entries = OviAdx.getAdxByScreen("s");
        assertEquals(2, entries.size());
        assertEquals("other.app", entries.get(0).getPk());
        assertEquals(2, (int) entries.get(1).getIndex());

        // Loads the cross list, which the cross banner entry draws from.
        new OviCross(context, null);
        final List<String> shown = new ArrayList<>();
        LinearLayout slot = new LinearLayout(context);
        // the other app's entry is skipped, and this app's next entry shows
        OviAdx.showAdx(context, "s", 0, slot, shown::add);
        assertEquals("[banner]", shown.toString());
        assertEquals(1, slot.getChildCount());
        // past the last entry the caller is told once that nothing shows
        shown.clear();
        // Index 2 is past both entries; the slot's earlier child is removed as well, leaving none.
        OviAdx.showAdx(context, "s", 2, slot, shown::add);
        assertEquals("[TYPE_NOT_SHOW_ABLE]", shown.toString());
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void crossListKeepsOtherAppsOnlyWhenThisAppIsListed() {
        // From the bundled list, two cross entries remain once this app's own entry is dropped.
        new OviCross(context, null);
        assertEquals(2, OviCross.CROSS_LOAD.size());
        for (Cross cross : OviCross.CROSS_LOAD) assertFalse(cross.getAppId().equals("bigfont.com"));

        // A cached list naming only some other app: because this app is not in it, every entry is
        // dropped and the list ends up empty.
        OviSharedPreferences.putStringValueByName(context, "cross_json",
                "[{\"appId\":\"com.example.notes\",\"url\":\"https://example.com\"}]");
        new OviCross(context, null);
        assertEquals(0, OviCross.CROSS_LOAD.size());
    }

    @Test
    public void crossViewsOpenTheirEntrysUrlWhenTapped() {
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        new OviCross(activity, null);
        List<String> urls = new ArrayList<>();
        for (Cross cross : OviCross.CROSS_LOAD) urls.add(cross.getUrl());
        final List<String> shown = new ArrayList<>();
        LinearLayout slot = new LinearLayout(activity);

        OviCross.showNativeCross(activity, slot, shown::add);
        // The native cross hides its close button.
        assertEquals(View.GONE, slot.findViewById(R.id.close).getVisibility());
        slot.findViewById(R.id.img_adx).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(urls.contains(opened.getDataString()));

        // The banner replaces the native view, leaving one child in the slot.
        OviCross.showBannerCross(activity, slot, shown::add);
        assertEquals(1, slot.getChildCount());
        slot.findViewById(R.id.img_adx).performClick();
        assertTrue(urls.contains(shadowOf(activity).getNextStartedActivity().getDataString()));
        // The callback hears each format name in the order shown.
        assertEquals("[native, banner]", shown.toString());
    }

    @Test
    public void fullCrossScreenShowsAnEntryAndClosesOnClose() {
        Activity full = Robolectric.buildActivity(OviCrossInterAdxActivity.class).setup().get();
        idle();
        // The load spinner is hidden once an entry shows.
        assertEquals(View.GONE, full.findViewById(R.id.prs_load_cross).getVisibility());
        full.findViewById(R.id.img_adx).performClick();
        assertTrue(shadowOf(full).getNextStartedActivity().getDataString().startsWith("https://play.google.com/"));
        full.findViewById(R.id.close).performClick();
        assertTrue(full.isFinishing());

        // With an empty cross list the screen finishes at once.
        OviCross.CROSS_LOAD = new ArrayList<>();
        Activity empty = Robolectric.buildActivity(OviCrossInterAdxActivity.class).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void rateDialogShowsOnceAndRateOpensTheStore() {
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        new OviRateApp(activity, new OviFabric()).show("Big Font");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Enjoying Big Font?", ((TextView) dialog.findViewById(R.id.tvTitleDialog)).getText().toString());

        // Rate stores the rate flag, opens the store page for the package and finishes the
        // activity.
        dialog.findViewById(R.id.btnRate).performClick();
        assertTrue(OviSharedPreferences.getBooleanValueByName(activity, "rate"));
        assertEquals("market://details?id=bigfont.com", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // Once rated, show finishes the activity without a new dialog, so the latest dialog is
        // still the first one.
        Activity again = Robolectric.buildActivity(TestActivity.class).setup().get();
        new OviRateApp(again, new OviFabric()).show("Big Font");
        assertTrue(again.isFinishing());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateLaterKeepsTheActivityAndIsNotAskedAgainInThisProcess() {
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        final List<String> events = new ArrayList<>();
        OnMyEvent onMyEvent = new OnMyEvent() {
            public void onDone() {
            }

            public void onRate() {
                events.add("rate");
            }

            public void onLater() {
                events.add("later");
            }
        };
        new OviRateApp(activity, onMyEvent).show("Big Font");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLater).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals("[later]", events.toString());
        // Later stores the flag as false; reading it with a true default means a missing value
        // would fail the check.
        assertFalse(OviSharedPreferences.getBooleanValueByName(activity, "rate", true));

        // OviConst.SHOW_RATE_1ST, set by the first show, makes this second show finish without
        // asking; clearing it below lets the dialog show again.
        new OviRateApp(activity, onMyEvent).show("Big Font");
        assertTrue(activity.isFinishing());

        // rating is told as a rating alone
        OviConst.SHOW_RATE_1ST = false;
        new OviRateApp(Robolectric.buildActivity(TestActivity.class).setup().get(), onMyEvent).show("Big Font");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRate).performClick();
        idle();
        assertEquals("[later, rate]", events.toString());
    }

    @Test
    public void eventsReachTheAnalyticsStandIns() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.eventOpen("Home");
        activity.eventClick("Home", "btn");
        LogEventFacebookAnalytics.Log(activity, "Installed");
        new OviFabric().log("CROSS", "BANNER", "Clicked");

        // Facebook events log as one string: eventOpen gives "Open Home", eventClick gives "Home
        // Click btn".
        assertEquals("[Open Home, Home Click btn, Installed]", logged("AppEventsLogger").toString());
        // Fabric custom events log as the event name followed by the attribute in braces.
        assertTrue(logged("Answers").contains("CROSS {BANNER=Clicked}"));
    }
}
