/*
 * Settings screen with a switch that turns the font-scale notification on or off, plus back and
 * gift buttons and a native ad slot. The switch state is kept under notification in the
 * message_notification preferences, the same flag MainActivity reads before posting its
 * notifications.
 */
package core.screen;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import bigfont.com.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.main.MyLog;
import core.utils.NotificationUtils;

import ovi.activity.OviActivity;
import ovi.activity.OviGiftActivity;
import ovi.adx.sheet.OviAdx;

public class SettingActivity extends OviActivity {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    @BindView(R.id.ic_rate)
    ImageView icRate;
    @BindView(R.id.txt_title_setting)
    TextView txtTitleSetting;
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.app_bar)
    LinearLayout appBar;
    @BindView(R.id.txt_notifi_setting)
    TextView txtNotifiSetting;
    @BindView(R.id.swNotification)
    SwitchCompat swNotification;
    @BindView(R.id.adx_native_settings)
    LinearLayout adxNativeSettings;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("message_notification", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();


        // Same view as the bound swNotification.
        final SwitchCompat switchCompat = findViewById(R.id.swNotification);
        eventOpen("Setting");
        // Defaults to true, as in MainActivity, so on a first run the switch shows as on.
        boolean state = sharedPreferences.getBoolean("notification", true);
        // The checked state is set before the listener is attached, so restoring it neither posts
        // nor cancels a notification.
        if (state) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }

        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply writes in the background; MainActivity reads the new value the next time
                // initView runs.
                editor.putBoolean("notification", isChecked);
                editor.apply();
                // Turning the switch off cancels the notification with id 0 as well as storing the
                // flag.
                if (isChecked) {
                    // Posts with the logged scale rather than the live configuration, for example
                    // 150% for a logged 1.5.
                    NotificationUtils.createNotification(SettingActivity.this, ((int) (100 * MyLog.getFloatValueByName(SettingActivity.this, "LOG_APP", "FONT_SCALE"))) + "%");
                } else {
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
                }
            }
        });

        findViewById(R.id.ic_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventClick("Setting", "Box Gift");
                OviGiftActivity.open(SettingActivity.this, "present");
            }
        });
        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called once per creation, since each call divides the sizes again.
        preventChangeTextSizeApp();
        loadAdx();
    }

    private void loadAdx() {
        OviAdx.showAdx(this, "settings", 0, adxNativeSettings, null);
    }

    /**
     * Divides each text's pixel size by fontScale so these two titles keep their unscaled size,
     * for example 45px at 1.5 becomes 30px.
     */
    private void preventChangeTextSizeApp() {
        float fontScale = getResources().getConfiguration().fontScale;
        txtNotifiSetting.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtNotifiSetting.getTextSize() / fontScale);
        txtTitleSetting.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtTitleSetting.getTextSize() / fontScale);
    }
}
