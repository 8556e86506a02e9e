/*
 * Lets the user pick a font scale from 20% to 300% with a seek bar and previews it on a sample
 * text. On confirmation it saves the scale as a new FontSizeDatabase entry. The apply path also
 * passes the scale to MyUtilsFont.putSettingsFont, sets MainActivity.apply and opens SuccActivity,
 * while the create path only saves the entry and opens OviGiftActivity. The shared field scale
 * carries the slider value from the listener to both dialogs. Most labels are divided by the
 * current font scale so they keep their designed size.
 */
package core.screen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bigfont.com.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.database.FontSizeDatabase;
import core.obj.ItemFont;
import core.obj.MyUtilsFont;

import java.text.DecimalFormat;

import ovi.activity.OviActivity;
import ovi.activity.OviGiftActivity;
import ovi.adx.sheet.OviAdx;

public class ActivityCreateFontSize extends OviActivity {

    @BindView(R.id.txt_tittle_create)
    TextView txtTittleCreate;
    @BindView(R.id.txt_preview_create)
    TextView txtPreviewCreate;
    @BindView(R.id.tvPreviewFontChange)
    TextView tvPreviewFontChange;
    @BindView(R.id.adx_native_creat_font)
    LinearLayout adxNativeCreatFont;
    /**
     * Chosen scale as a fraction, where 1 means 100%. The seek bar listener sets it and both Yes
     * buttons read it, so it stays 1 if the bar is never moved.
     */
    private float scale;
    private FontSizeDatabase mFontSizeDatabase;
    private MyUtilsFont mUtilsFont;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_create_custem_font);
        // Binding must come before initData and preventChangeTextSizeApp, which both dereference
        // the bound views.
        ButterKnife.bind(this);
        mUtilsFont = new MyUtilsFont(this);
        getSupportActionBar().hide();
        initData();
        preventChangeTextSizeApp();
        loadAdx();
        eventOpen("Create Font");
    }

    private void loadAdx() {
        OviAdx.showAdx(this, "create_font", 0, adxNativeCreatFont, null);
    }

    private void initData() {
        // The configuration's font scale is the fallback; the system setting read next replaces it
        // when present, and getFloat throws SettingNotFoundException when it is absent.
        float rate = getResources().getConfiguration().fontScale;
        try {
            rate = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        mFontSizeDatabase = new FontSizeDatabase(this);
        // progress 0..280 maps to 20%..300%, so 80 is the 100% shown below
        seekBarCustomFont.setMax(280);
        seekBarCustomFont.setProgress(80);
        // setTextSize(float) takes sp, so the pixel size read back includes density and font
        // scale; dividing it by rate undoes the font scale and leaves 30 sp at 100%.
        tvPreviewFontChange.setTextSize(getPixelsScale(1));
        tvPreviewFontChange.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvPreviewFontChange.getTextSize() / rate);
        tvScaleFont.setText("100%");
        scale = 1f;
        // The anonymous listener can only capture an effectively final copy of rate.
        float finalRate = rate;
        seekBarCustomFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Worked case: progress 130 gives val 150, scale 1.5 and getPixelsScale(1.5) = 45
                // sp before the rate division on the next lines.
                int val = progress + 20;
                logCustomFontScreen_AdjustBar_RollEvent(val);
                tvScaleFont.setText(val + "%");
                scale = (float) val / 100;
                tvPreviewFontChange.setTextSize(getPixelsScale(scale));
                tvPreviewFontChange.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvPreviewFontChange.getTextSize() / finalRate);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The generated binder wires both buttons through a debouncing listener, and the view id picks
     * which confirmation dialog opens.
     */
    @OnClick({R.id.btn_apply_now, R.id.btn_ceate_font})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_apply_now:
                eventClick("Create Font", "Apply");
                showDialogApplyFont();
                break;
            case R.id.btn_ceate_font:
                eventClick("Create Font", "Create");
                showDialogCreateFont();
                break;
        }
    }

    /**
     * Nothing is stored or applied unless Yes is pressed; Cancel only dismisses.
     */
    private void showDialogApplyFont() {
        Dialog dialog = new Dialog(this);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = View.inflate(this, R.layout.dialog_apply_font_size, null);
        TextView btnYesApply = root.findViewById(R.id.btn_yes_apply_font);
        TextView btnCancelApply = root.findViewById(R.id.btn_cancel_apply_font);
        TextView txtApply = root.findViewById(R.id.txt_apply);
        // Dialog texts get the same font-scale cancellation as the screen's labels.
        float rate = getResources().getConfiguration().fontScale;
        btnYesApply.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnYesApply.getTextSize() / rate);
        btnCancelApply.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnCancelApply.getTextSize() / rate);
        txtApply.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtApply.getTextSize() / rate);
        btnYesApply.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CommitPrefEdits")
            @Override
            public void onClick(View v) {
                // The entry is stored before the same scale goes to MyUtilsFont, and the static
                // MainActivity.apply flag is set before SuccActivity starts and this screen
                // finishes.
                createNewCustomFontSize(scale);
                mUtilsFont.putSettingsFont(scale);
                dialog.dismiss();
                MainActivity.apply = true;
                startActivity(new Intent(getApplicationContext(), SuccActivity.class));
                finish();
            }
        });
        btnCancelApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private void showDialogCreateFont() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = View.inflate(this, R.layout.dialog_create_font_size, null);
        TextView btnYesCreate = root.findViewById(R.id.btn_yes_create_font);
        TextView btnCancelCreate = root.findViewById(R.id.btn_cancel_create_font);
        TextView txtCreateNew = root.findViewById(R.id.txt_create_new_font);
        float rate = getResources().getConfiguration().fontScale;
        btnYesCreate.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnYesCreate.getTextSize() / rate);
        btnCancelCreate.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnCancelCreate.getTextSize() / rate);
        txtCreateNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtCreateNew.getTextSize() / rate);
        btnYesCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the entry without applying it, then opens OviGiftActivity with a source
                // tag and closes this screen.
                createNewCustomFontSize(scale);
                OviGiftActivity.open(ActivityCreateFontSize.this, "Create_font_size");
                dialog.dismiss();
                finish();
            }
        });
        btnCancelCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Inserts an unselected ItemFont whose size is the raw fraction and whose title is the percent
     * label, e.g. scale 1.5 is stored with title 150%.
     */
    private void createNewCustomFontSize(float scale) {
        numberFormat(scale);
        String title = getMakeTitleCustomFont(scale);
        ItemFont item = new ItemFont();
        item.setSelect(false);
        item.setSize(scale);
        item.setTitle(title);
        mFontSizeDatabase.insertItemFont(item);
    }

    private String getMakeTitleCustomFont(float scale) {
        // DecimalFormat #.# keeps at most one decimal and drops a trailing zero, so 1.5f gives 150
        // and 0.2f gives 20; %% in the format adds a literal percent sign.
        String numberFormat = numberFormat(scale * 100);
        return String.format("%s%%", numberFormat);
    }

    private String numberFormat(float num) {
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(num);
    }


    public void logCustomFontScreen_AdjustBar_RollEvent(int progress) {
        Bundle bundle = new Bundle();
        bundle.putInt("ProgressChanged", progress);
    }

    // Cancels the system font scale so these texts keep their designed size
    private void preventChangeTextSizeApp() {
        float rate = getResources().getConfiguration().fontScale;
        txtPreviewCreate.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtPreviewCreate.getTextSize() / rate);
        txtTittleCreate.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtTittleCreate.getTextSize() / rate);
        btnApplyNow.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnApplyNow.getTextSize() / rate);
        btnCeateFont.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnCeateFont.getTextSize() / rate);
        tvScaleFont.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvScaleFont.getTextSize() / rate);
    }

    /**
     * Adding 0.5 before the int cast rounds 30 times scale to the nearest whole number, e.g. 1.5
     * gives 45 and 0.2 gives 6; callers pass the result as an sp size.
     */
    private int getPixelsScale(float scale) {
        float init = 30;
        return (int) (init * scale + 0.5f);
    }

    /**
     * The generated binder fills these four fields in the same pass as the bound fields at the top
     * of the class.
     */
    @BindView(R.id.seekBarCustomFont)
    SeekBar seekBarCustomFont;
    @BindView(R.id.tvScaleFont)
    TextView tvScaleFont;
    @BindView(R.id.btn_ceate_font)
    TextView btnCeateFont;
    @BindView(R.id.btn_apply_now)
    TextView btnApplyNow;
}
