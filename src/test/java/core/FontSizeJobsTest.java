/*
 * Runs the font-size app's screens under Robolectric and checks them from launch to result: the
 * bundled preset database, applying a preset with and without the write-settings grant, reset,
 * custom sizes, the notification switch, the success screen, the boot receiver and the database
 * fallback. The ad list, cross list and MainActivity.apply are static fields, so they are cleared
 * before each test to keep one test's state out of the next. Helpers reach the presets through the
 * list's header/footer wrapper, tap a row by binding it and clicking it, and read the system font
 * scale with 0 meaning never written.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import bigfont.com.R;

import core.database.FontSizeDatabase;
import core.main.MyLog;
import core.obj.ItemFont;
import core.screen.ActivityCreateFontSize;
import core.screen.MainActivity;
import core.screen.SettingActivity;
import core.screen.SuccActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ovi.activity.OviGiftActivity;
import ovi.activity.OviSplashActivity;
import ovi.adx.sheet.OviAdx;
import ovi.adx.sheet.OviCross;

/**
 * Jobs 1 to 7: the font-size screens, the database they read and the boot receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class FontSizeJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the ad lists load in the caller's turn, so each screen's chain runs on the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Cleared so each test loads the ad list and cross list itself instead of reusing the
        // lists of an earlier test.
        OviAdx.ADX_LOADED = null;
        OviCross.CROSS_LOAD = null;
        // Reset because it is static on MainActivity and would otherwise keep a value from an
        // earlier test.
        MainActivity.apply = false;
    }

    /**
     * Runs the tasks due now on the paused main looper; delayed tasks wait until the clock is
     * advanced.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list has a header slot and a footer slot, so getAdapter returns a HeaderViewListAdapter;
     * the presets adapter is the one it wraps, and its position 0 is the list's position 1.
     */
    private static ArrayAdapter<ItemFont> presets(Activity activity) {
        ListView list = activity.findViewById(R.id.main_lv_list_item);
        return (ArrayAdapter<ItemFont>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Binds a fresh row for the position and clicks it, which fires the listener set in getView,
     * then drains the looper so any dialog or started screen is in place before the checks.
     */
    private static void tapPreset(Activity activity, int position) {
        presets(activity).getView(position, null, activity.findViewById(R.id.main_lv_list_item)).performClick();
        idle();
    }

    /**
     * Returns the last item marked selected, or null when none is, as happens while a new scale
     * waits for the system to take it.
     */
    private static ItemFont selected(Activity activity) {
        ItemFont found = null;
        for (int i = 0; i < presets(activity).getCount(); i++) {
            if (presets(activity).getItem(i).isSelect()) found = presets(activity).getItem(i);
        }
        return found;
    }

    /**
     * The default of 0f sets apart a setting never written from any preset, all of which are above
     * 0.
     */
    private static float systemFontScale(Context context) {
        return Settings.System.getFloat(context.getContentResolver(), Settings.System.FONT_SCALE, 0f);
    }

    /**
     * Gives the component's class name, or the action for intents that carry only an action, such
     * as the write-settings screen. Each read consumes the queued intent, and a null intent, when
     * nothing was started, makes this throw.
     */
    private String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    /**
     * Returns the title of notification id 0, or null when none is posted. On the way it asserts
     * that the notification is ongoing and that its channel exists, then inflates the RemoteViews
     * content view to read the title.
     */
    private String notificationTitle() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(0);
        if (notification == null) return null;
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // from Android 8 the system shows only a notification whose channel was created
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        View view = notification.contentView.apply(context, null);
        return ((TextView) view.findViewById(R.id.title_notification)).getText().toString();
    }

    /**
     * Sets the write-settings app-op for this package: MODE_ERRORED makes the app lack the grant
     * and MODE_ALLOWED gives it.
     */
    private void setWriteSettings(int mode) {
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), context.getPackageName(), mode);
    }

    @Test
    public void launchListsPresetsFromTheBundledDatabaseWithAdSlotsSplashAndNotification() throws Exception {
        // Launching copies the database, lists eight presets with 100% selected, starts the
        // splash, posts the notification and logs Fabric's start.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        assertTrue(context.getDatabasePath("app_db.sqlite").exists());
        assertEquals(8, presets(activity).getCount());
        assertEquals("240% - x2.4", presets(activity).getItem(7).getTitle());
        assertEquals("100% - x1 Default", selected(activity).getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.frame_noti_reset).getVisibility());
        // The splash is the first screen started on launch; reading it consumes it from the queue.
        assertEquals(OviSplashActivity.class.getName(), nextStarted(activity));
        // No permission dialog appears, so without setWriteSettings the grant counts as held.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Font size: 100%", notificationTitle());
        assertEquals("with Crashlytics", ShadowLog.getLogsForTag("Fabric").get(0).msg);
        // both list slots end on a cross banner once the ad stand-ins report no fill
        ListView list = activity.findViewById(R.id.main_lv_list_item);
        // Position 0 is the header and 9 the footer: one header, the eight presets at 1 to 8, then
        // the footer.
        ViewGroup header = (ViewGroup) list.getAdapter().getView(0, null, list);
        ViewGroup footer = (ViewGroup) list.getAdapter().getView(9, null, list);
        assertNotNull(footer.findViewById(R.id.img_adx));
        // once Glide has drawn it, the header banner is a 50dp strip across the list, so the presets show below it
        ImageView banner = header.findViewById(R.id.img_adx);
        // Glide loads off the main thread, so the loop sleeps and drains the looper up to 100
        // times, about five seconds at 50 ms, until the drawable arrives.
        for (int i = 0; i < 100 && banner.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // A height spec of 0 is UNSPECIFIED, so the header takes its own height, which must come
        // to 50dp in pixels, for example 100 px at density 2.
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
        assertNotNull(banner.getDrawable());
        assertEquals(width, banner.getMeasuredWidth());
        assertEquals(Math.round(50 * context.getResources().getDisplayMetrics().density), header.getMeasuredHeight());
    }

    @Test
    public void tappingAPresetWithTheGrantAppliesItAndMarksItOnceTheSystemUsesIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        // Consumes the splash start so the next read gets the screen that the tap starts.
        shadowOf(activity).getNextStartedActivity();

        // Position 2 holds the 140% preset, scale 1.4.
        tapPreset(activity, 2);

        Intent succ = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuccActivity.class.getName(), succ.getComponent().getClassName());
        assertEquals("140% - x1.4", succ.getStringExtra("FONT_SCALE"));
        assertEquals(1.4f, systemFontScale(activity), 0f);
        assertEquals(1.4f, MyLog.getFloatValueByName(activity, "LOG_APP", "FONT_SCALE"), 0f);
        // until the system takes the new scale, the list tells the scale in use and asks for a restart
        assertNull(selected(activity));
        assertEquals("Font size:100%", ((TextView) activity.findViewById(R.id.txt_use_font)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_noti_reset).getVisibility());

        // Telling the activity that the system now uses 1.4 recreates it, so the checks go through
        // controller.get() for the new instance.
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.fontScale = 1.4f;
        controller.configurationChange(configuration);
        idle();
        assertEquals("140% - x1.4", selected(controller.get()).getTitle());
        assertEquals(View.GONE, controller.get().findViewById(R.id.frame_noti_reset).getVisibility());
    }

    @Test
    public void withoutTheGrantTheDialogAsksAndTheWriteFollowsTheReturnFromTheSystemScreen() {
        // Without the grant, launch shows a dialog asking for it; its negative button only
        // dismisses it.
        setWriteSettings(AppOpsManager.MODE_ERRORED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(asked.isShowing());
        asked.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(asked.isShowing());
        // Consumes the splash start.
        shadowOf(activity).getNextStartedActivity();

        tapPreset(activity, 2);
        // Still 0: without the grant the tap asks again instead of writing.
        assertEquals(0f, systemFontScale(activity), 0f);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog, not the dismissed one shown again.
        assertTrue(dialog != asked && dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent manage = forResult.intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, manage.getAction());
        // Started for a result with code 200, so the return from the system screen reaches the
        // activity with that code.
        assertEquals(200, forResult.requestCode);

        // coming back without the grant changes nothing
        shadowOf(activity).receiveResult(manage, Activity.RESULT_CANCELED, null);
        assertEquals(0f, systemFontScale(activity), 0f);

        // With the grant in place, the return applies the preset tapped earlier, 140%, and opens
        // the success screen.
        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(manage, Activity.RESULT_OK, null);
        assertEquals(SuccActivity.class.getName(), nextStarted(activity));
        assertEquals(1.4f, systemFontScale(activity), 0f);
    }

    @Test
    public void resetAppliesTheFirstPreset() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Position 5 holds the 200% preset.
        tapPreset(activity, 5);
        assertEquals(2.0f, systemFontScale(activity), 0f);

        // Reset goes back to the first preset, 100%, so the system setting and the logged value
        // both become 1.0 and that row is selected again.
        activity.findViewById(R.id.cta_reset_custem_font_size).performClick();
        idle();

        assertEquals(1.0f, systemFontScale(activity), 0f);
        assertEquals(1.0f, MyLog.getFloatValueByName(activity, "LOG_APP", "FONT_SCALE"), 0f);
        assertEquals("100% - x1 Default", selected(activity).getTitle());
    }

    /**
     * The seek bar's progress is the percent less 20: 150% is progress 130, and the starting 100%
     * is progress 80.
     */
    private ActivityCreateFontSize customSize(int percent) {
        ActivityCreateFontSize create = Robolectric.buildActivity(ActivityCreateFontSize.class).setup().get();
        ((SeekBar) create.findViewById(R.id.seekBarCustomFont)).setProgress(percent - 20);
        return create;
    }

    @Test
    public void customSizeIsPreviewedCreatedAndApplied() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        shadowOf(main.get()).getNextStartedActivity();
        main.get().findViewById(R.id.cta_create_custem_font_size).performClick();
        assertEquals(ActivityCreateFontSize.class.getName(), nextStarted(main.get()));
        // Main is paused while the create screen runs, and resuming it is what shows the rows
        // saved meanwhile.
        main.pause();

        // the bar starts at 100%, so the first nudge gives 101%
        ActivityCreateFontSize create = Robolectric.buildActivity(ActivityCreateFontSize.class).setup().get();
        SeekBar bar = create.findViewById(R.id.seekBarCustomFont);
        bar.setProgress(bar.getProgress() + 1);
        assertEquals("101%", ((TextView) create.findViewById(R.id.tvScaleFont)).getText().toString());
        create = customSize(150);
        assertEquals("150%", ((TextView) create.findViewById(R.id.tvScaleFont)).getText().toString());
        assertEquals(45f, ((TextView) create.findViewById(R.id.tvPreviewFontChange)).getTextSize(), 0.01f);
        // Create saves the preset without applying it: after the confirmation the gift screen
        // opens, the create screen finishes and the system scale stays at 0.
        create.findViewById(R.id.btn_ceate_font).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes_create_font).performClick();
        Intent gift = shadowOf(create).getNextStartedActivity();
        assertEquals(OviGiftActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals("Create_font_size", gift.getStringExtra("NAME_SPLASH"));
        assertTrue(create.isFinishing());
        assertEquals(0f, systemFontScale(context), 0f);

        main.resume();
        // The saved 150% row comes after the eight bundled ones, at position 8.
        assertEquals(9, presets(main.get()).getCount());
        assertEquals("150%", presets(main.get()).getItem(8).getTitle());
        main.pause();

        create = customSize(130);
        // Apply now saves 130% as a tenth preset, writes 1.3 to the system and opens the success
        // screen.
        create.findViewById(R.id.btn_apply_now).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes_apply_font).performClick();
        assertEquals(SuccActivity.class.getName(), nextStarted(create));
        assertTrue(create.isFinishing());
        assertEquals(1.3f, systemFontScale(context), 0f);

        main.resume();
        assertEquals(10, presets(main.get()).getCount());
        assertEquals("130%", selected(main.get()).getTitle());
    }

    @Test
    public void settingsSwitchPostsAndCancelsTheNotificationAndIsKept() {
        // Logs 1.6 first; turning the switch back on later posts "Font size: 160%" from this
        // logged value.
        MyLog.putFloatValueByName(context, "LOG_APP", "FONT_SCALE", 1.6f);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SwitchCompat notification = controller.get().findViewById(R.id.swNotification);
        // Checked with nothing stored yet, matching the true default read from
        // message_notification below.
        assertTrue(notification.isChecked());

        notification.performClick();
        assertNull(notificationTitle());
        // After recreating, the unchecked state can only come from the stored flag, not from the
        // old view.
        controller.recreate();
        notification = controller.get().findViewById(R.id.swNotification);
        assertFalse(notification.isChecked());
        assertFalse(context.getSharedPreferences("message_notification", 0).getBoolean("notification", true));

        notification.performClick();
        assertEquals("Font size: 160%", notificationTitle());

        // The rate icon opens the gift screen with the name "present".
        controller.get().findViewById(R.id.ic_rate).performClick();
        Intent gift = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("present", gift.getStringExtra("NAME_SPLASH"));
        controller.get().findViewById(R.id.ic_back).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void successScreenNamesThePresetHasAnAdSlotAndClosesOnRestartLater() {
        Intent intent = new Intent(context, SuccActivity.class).putExtra("FONT_SCALE", "180% - x1.8");
        SuccActivity succ = Robolectric.buildActivity(SuccActivity.class, intent).setup().get();
        idle();

        // The preset title passed in leads the layout's text.
        assertTrue(((TextView) succ.findViewById(R.id.textView)).getText().toString().startsWith("180% - x1.8"));
        ViewGroup footer = succ.findViewById(R.id.list_app_ads_footer);
        // The footer slot ends up holding an ad view.
        assertNotNull(footer.findViewById(R.id.img_adx));
        succ.findViewById(R.id.btn_restart_later).performClick();
        assertTrue(succ.isFinishing());
    }

    @Test
    public void bootPostsTheNotificationWithTheLoggedScale() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tapPreset(activity, 2);
        // Clears the notification posted at launch, so only one posted by the boot receiver can
        // pass the check, showing the 1.4 logged by the tap.
        context.getSystemService(NotificationManager.class).cancelAll();

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();

        assertEquals("Font size: 140%", notificationTitle());
    }

    @Test
    public void databaseKeepsTheSelectionAcrossReadsAndFallsBackWhenUnreadable() {
        FontSizeDatabase database = new FontSizeDatabase(context);
        ArrayList<ItemFont> items = database.getAllItemFont();
        for (ItemFont item : items) {
            // Selects only the 1.4 row; each update must change exactly one row, which the count
            // of 1 checks.
            item.setSelect(item.getSize() == 1.4f);
            assertEquals(1, database.updateItemFontSelectState(item));
        }
        // a second pass still finds every row by its size
        for (ItemFont item : database.getAllItemFont()) {
            assertEquals(item.getTitle(), item.getSize() == 1.4f, item.isSelect());
            assertEquals(1, database.updateItemFontSelectState(item));
        }

        // Replacing the file with an empty database leaves no readable presets, and a new reader
        // falls back to eight built-in presets with the first selected and the last at 2.4.
        context.getDatabasePath("app_db.sqlite").delete();
        context.openOrCreateDatabase("app_db.sqlite", Context.MODE_PRIVATE, null).close();
        ArrayList<ItemFont> fallback = new FontSizeDatabase(context).getAllItemFont();
        assertEquals(8, fallback.size());
        assertTrue(fallback.get(0).isSelect());
        assertEquals(2.4f, fallback.get(7).getSize(), 0f);
    }
}
