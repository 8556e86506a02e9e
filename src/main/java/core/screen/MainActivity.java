/*
 * Shows the stored font-size presets in a list, marks the one that matches the scale last applied
 * by the app, and writes a chosen preset to the system FONT_SCALE setting. onCreate binds the
 * views. initView then loads the presets, may ask for write-settings access, posts notifications,
 * wires the buttons, adds ad views around the list and builds the list through loadStateItem.
 * Applying a preset goes through requestPermissionAndApplyFontSize: with access it writes at once,
 * and without it checkPermissions opens the system grant screen and the write finishes later from
 * the size field. The scale the app applied is kept under LOG_APP/FONT_SCALE through MyLog and
 * compared with the live configuration scale on every reload.
 */
package core.screen;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bigfont.com.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;

import core.database.FontSizeDatabase;
import core.main.Config;
import core.main.MyLog;
import core.obj.AdaptorFontScale;
import core.obj.ItemFont;
import core.utils.NotificationUtils;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;

import ovi.activity.OviActivity;
import ovi.activity.OviGiftActivity;
import ovi.activity.OviSplashActivity;
import ovi.adx.sheet.OviAdx;

public class MainActivity extends OviActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Source of the preset list; loadStateItem also writes each preset's selected flag back
     * through it.
     */
    private FontSizeDatabase mFontSizeDatabase;
    /**
     * Presets in the order the database returns them; index 0 is what the reset button applies.
     */
    private ArrayList<ItemFont> mItemFonts;
    private View convertView;
    LinearLayout frameNotiRestart;
    /**
     * Scale chosen while write access was missing, kept so the write can happen after the grant in
     * checkPermissions or onActivityResult.
     */
    private float size;
    /**
     * Decides in loadStateItem whether the logged preset is still selected when the live and
     * logged scales differ.
     */
    public static boolean apply = false;
    /**
     * Preferences file shared with SettingActivity; its notification flag decides whether initView
     * posts notifications.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Same list as mainLvListItem, found again by id; loadAdx and loadStateItem work on this
     * reference.
     */
    ListView listView;
    @BindView(R.id.ic_rate)
     ImageView icRate;
    @BindView(R.id.txt_title_main)
    TextView txtTitleMain;
    @BindView(R.id.icSetting)
    ImageView icSetting;
    @BindView(R.id.app_bar)
    LinearLayout appBar;
    @BindView(R.id.txt_notice)
    TextView txtNotice;
    @BindView(R.id.frame_noti_reset)
    LinearLayout frameNotiReset;
    @BindView(R.id.frame_sologan)
    LinearLayout frameSologan;
    @BindView(R.id.adx_banner_main)
    LinearLayout adxBannerMain;
    @BindView(R.id.cta_create_custem_font_size)
    TextView ctaCreateCustemFontSize;
    @BindView(R.id.cta_reset_custem_font_size)
    TextView ctaResetCustemFontSize;
    @BindView(R.id.txt_use_font)
    TextView txtUseFont;
    @BindView(R.id.main_lv_list_item)
    ListView mainLvListItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // ButterKnife.bind must follow setContentView because it looks the annotated views up in
        // the inflated layout, and initView relies on them, for example in
        // preventChangeTextSizeApp.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        OviSplashActivity.open(this, "goToSplash");
        initView();
        AppEventsLogger.newLogger(MainActivity.this).logEvent("Home Open");
        eventOpen("Main");

    }

    private void initView() {
        mFontSizeDatabase = new FontSizeDatabase(this);
        sharedPreferences = getSharedPreferences("message_notification", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Write-settings access is a runtime grant only from API 23, so older versions skip the
        // prompt.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!isSettingPermission()) {
                checkPermissions(1);
            }
        }

        // Init data font
        mItemFonts = mFontSizeDatabase.getAllItemFont();
        float fontScale = getResources().getConfiguration().fontScale;
        // createNotification is called once per preset. A preset whose size differs from the live
        // scale gets the live percent, and one that matches gets the logged percent; with a live
        // scale of 1.5 the label is 150%.
        if (sharedPreferences.getBoolean("notification", true)) {
            for (ItemFont itemFont : mItemFonts) {
                if (fontScale != itemFont.getSize()) {
                    NotificationUtils.createNotification(this, (int) (100 * fontScale) + "%");
                } else {
                    NotificationUtils.createNotification(this, (int) (100 * MyLog.getFloatValueByName(this, "LOG_APP", "FONT_SCALE")) + "%");

                }
            }
        }
        //ActionBar
        getSupportActionBar().hide();
        findViewById(R.id.icSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go to activity SettingActivity
                eventClick("Main", "Icon Settings");
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
        findViewById(R.id.ic_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventClick("Main", "Box Gift");
                OviGiftActivity.open(MainActivity.this, "present2");
            }
        });

        // Same view as the bound frameNotiReset; tapping it only hides it until loadStateItem sets
        // its visibility again.
        frameNotiRestart = findViewById(R.id.frame_noti_reset);
        frameNotiRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameNotiRestart.setVisibility(View.GONE);
            }
        });

        // loadAdx adds the header and footer before loadStateItem sets the adapter; older ListView
        // versions reject addHeaderView after setAdapter.
        listView = findViewById(R.id.main_lv_list_item);
        loadAdx();
        if (isSettingPermission())
            loadStateItem();
        else
            loadStateItem();
        preventChangeTextSizeApp();

    }

    /**
     * Each ad slot gets its own LinearLayout so it scrolls with the list as header or footer. A
     * second call would add more headers, since loadStateItem only swaps the adapter.
     */
    private void loadAdx() {

        LinearLayout mAdxView = new LinearLayout(this);
        OviAdx.showAdx(this, "top_list", 0, mAdxView, null);
        listView.addHeaderView(mAdxView);


        LinearLayout adViewBottom = new LinearLayout(this);
        OviAdx.showAdx(this, "bottom_list", 0, adViewBottom, null);
        listView.addFooterView(adViewBottom);
    }

    // Asks the user to allow this app to write system settings
    private void checkPermissions(final int check_permission) {
        // Not cancelable, so the user must pick a button; Deny only closes the dialog and leaves
        // the list as it is.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.requestPermission);
        builder.setNegativeButton(R.string.btn_deny, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.btn_acceps, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Mode 1 comes from initView and only opens the grant screen under request 201.
                // Mode 2 comes from requestPermissionAndApplyFontSize and uses request 200, so
                // that onActivityResult applies size after the grant.
                if (check_permission == 1) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(MainActivity.this.getApplicationContext())) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                // The package: URI opens the grant page for this app rather than
                                // the general list.
                                intent.setData(Uri.parse("package:" + MainActivity.this.getPackageName()));
                                startActivityForResult(intent, 201);
                            } catch (ActivityNotFoundException ignored) {
                                // With no grant screen on the device, the list is only refreshed.
                                loadStateItem();
                            }
                        }
                    }
                } else if (check_permission == 2) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(MainActivity.this.getApplicationContext())) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + MainActivity.this.getPackageName()));
                                startActivityForResult(intent, 200);
                            } catch (ActivityNotFoundException ignore) {
                                try {
                                    // The system write comes first, so a refused write neither
                                    // opens SuccActivity nor logs the preset.
                                    Settings.System.putFloat(MainActivity.this.getContentResolver(), Settings.System.FONT_SCALE, size);
                                    MainActivity.this.startActivity(new Intent(MainActivity.this, SuccActivity.class));
                                    // loadStateItem then selects by the logged value.
                                    MyLog.putFloatValueByName(MainActivity.this, "LOG_APP", "FONT_SCALE", size);
                                    loadStateItem();
                                } catch (Exception ignore1) {

                                }
                            }
                        } else {
                            // Access was granted while the dialog was open, so size is applied
                            // right away.
                            MainActivity.this.startActivity(new Intent(MainActivity.this, SuccActivity.class));
                            MyLog.putFloatValueByName(MainActivity.this, "LOG_APP", "FONT_SCALE", size);
                            Settings.System.putFloat(MainActivity.this.getContentResolver(), Settings.System.FONT_SCALE, size);
                            loadStateItem();
                        }
                    }
                }
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Rebuilds the list each time the screen returns, which also covers coming back from
     * SuccActivity, SettingActivity or the custom-size screen; on launch it runs right after
     * initView has built it. Any exception is swallowed, so a failed reload leaves the old list in
     * place.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            loadStateItem();
        } catch (Exception ignore) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds the selection from scratch: every preset is cleared, then marked only when its size
     * equals the logged scale exactly, and each flag is saved back. Example: with logged 1.5 and
     * live 1.5, the 1.5 preset is selected and both txtUseFont and the restart notice are hidden.
     * Floats are compared with ==, so the values must be exactly equal.
     */
    public void loadStateItem() {
        mItemFonts = mFontSizeDatabase.getAllItemFont();
        //Reset Check box
        for (ItemFont obj : mItemFonts) {
            obj.setSelect(false);
        }

        //Check State Font size default
        float fontScale = getResources().getConfiguration().fontScale;
        float log_font_scale = MyLog.getFloatValueByName(this, "LOG_APP", "FONT_SCALE");
        // Check use font

        if (fontScale != log_font_scale) {
            // Reached when the live and logged scales differ, for example live 1.3 after a change
            // made outside the app while 1.5 is logged.
            if (!apply) {
                for (ItemFont obj : mItemFonts) {
                    if (fontScale != obj.getSize()) {
                        // Shows the live percent, such as title_noti followed by 130%, as soon as
                        // any preset differs from the live scale; nothing is selected in this
                        // branch.
                        txtUseFont.setVisibility(View.VISIBLE);
                        txtUseFont.setText(getResources().getString(R.string.title_noti) + (int) (100 * fontScale) + "%");
                        obj.setSelect(false);
                    }
                }
            } else {
                // With apply set, the logged preset stays selected despite the mismatch.
                for (ItemFont obj : mItemFonts) {
                    if (log_font_scale == obj.getSize()) {
                        txtUseFont.setVisibility(View.GONE);
                        obj.setSelect(true);
                    }
                }
            }
        } else {
            for (ItemFont obj : mItemFonts) {

                if (log_font_scale == obj.getSize()) {
                    txtUseFont.setVisibility(View.GONE);
                    obj.setSelect(true);
                }
            }
        }
        // The notice shows whenever the live and logged scales differ, whatever apply holds.
        if (fontScale != log_font_scale) {
            frameNotiRestart.setVisibility(View.VISIBLE);
        } else {
            frameNotiRestart.setVisibility(View.GONE);
        }

        // A fresh adapter on each call; the header and footer from loadAdx stay on the ListView.
        listView.setAdapter(new AdaptorFontScale(this, android.R.layout.simple_list_item_1, mItemFonts));
        // Persists the flags just computed, one update per preset.
        for (ItemFont obj : mItemFonts) {
            mFontSizeDatabase.updateItemFontSelectState(obj);
        }
    }

    /**
     * dialog.show does not block, so size is stored before the user can tap Accept.
     */
    public void requestPermissionAndApplyFontSize(ItemFont itemFont) {
        if (!isSettingPermission()) {
            checkPermissions(2);
            size = itemFont.getSize();
        } else {
            Intent intentSucc = new Intent(this, SuccActivity.class);
            // Only presets above 1.0 pass their title to SuccActivity; at 1.0 or below it opens
            // without the extra.
            if (itemFont.getSize() > 1f) {
                intentSucc.putExtra("FONT_SCALE", itemFont.getTitle());
            }
            startActivity(intentSucc);
            // The logged value is written before the system one, and loadStateItem compares it
            // with the live configuration scale.
            MyLog.putFloatValueByName(this, "LOG_APP", "FONT_SCALE", itemFont.getSize());
            Settings.System.putFloat(getContentResolver(), Settings.System.FONT_SCALE, itemFont.getSize());
            loadStateItem();
        }

    }

    /**
     * Below API 23 there is no runtime grant to check, so it returns true.
     */
    public boolean isSettingPermission() {
        boolean check_setting = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            check_setting = Settings.System.canWrite(getApplicationContext());
        }
        return check_setting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 and 200 come from checkPermissions. The grant is checked again because the user can
        // return without giving it. REQUEST_CODE_CUSTOM_FONT_SIZE needs no case here, since
        // onResume reloads the list.
        if (requestCode == 201) {
            if (isSettingPermission()) loadStateItem();
        }
        // Same order as the direct path in requestPermissionAndApplyFontSize: success screen, log,
        // system write, reload.
        if (requestCode == 200 && isSettingPermission()) {
            startActivity(new Intent(this, SuccActivity.class));
            MyLog.putFloatValueByName(this, "LOG_APP", "FONT_SCALE", size);
            Settings.System.putFloat(getContentResolver(), Settings.System.FONT_SCALE, size);
            loadStateItem();
        }
    }

    /**
     * Returns on the first positive check, in order: build tags, Superuser.apk, then which su at
     * three paths; the || chain stops at the first command that starts.
     */
    public static boolean isRooted() {

        // get from build info
        String buildTags = android.os.Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {

            return true;
        }

        // check if /system/app/Superuser.apk is present
        try {
            // The catch covers an exception from the file system check, after which the command
            // checks still run.
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Exception e1) {
            // ignore
        }

        //check for apk in xbin and bin
        return canExecuteCommand("/system/xbin/which su") || canExecuteCommand("/system/bin/which su") || canExecuteCommand("which su");

    }

    /**
     * Success only means the process started. Its output and exit code are not read, and the
     * process is destroyed at once.
     */
    private static boolean canExecuteCommand(String command) {
        boolean executedSuccesfully;
        try {
            Runtime.getRuntime().exec(command).destroy();
            executedSuccesfully = true;
        } catch (Exception e) {
            executedSuccesfully = false;
        }

        return executedSuccesfully;
    }


    /**
     * Bound to both buttons by MainActivity_ViewBinding. Reset applies mItemFonts.get(0), so the
     * list must not be empty.
     */
    @OnClick({R.id.cta_create_custem_font_size, R.id.cta_reset_custem_font_size})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cta_create_custem_font_size:
                eventClick("Main", "Cuttom Font");
                startActivityForResult(new Intent(this, ActivityCreateFontSize.class), Config.REQUEST_CODE_CUSTOM_FONT_SIZE);
                break;
            case R.id.cta_reset_custem_font_size:
                eventClick("Main", "Reset Font");
                requestPermissionAndApplyFontSize(mItemFonts.get(0));
                break;
        }
    }

    /**
     * Undoes the system scale on these four texts: a size in sp is multiplied by fontScale when it
     * becomes pixels, so dividing by it restores the unscaled size. Example: 48px at fontScale 1.5
     * becomes 32px. It runs once per creation, and running it twice would shrink them again.
     */
    private void preventChangeTextSizeApp() {
        float fontScale = getResources().getConfiguration().fontScale;
        txtNotice.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtNotice.getTextSize() / fontScale);
        txtTitleMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtTitleMain.getTextSize() / fontScale);
        ctaCreateCustemFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctaCreateCustemFontSize.getTextSize() / fontScale);
        ctaResetCustemFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctaResetCustemFontSize.getTextSize() / fontScale);
    }


}
