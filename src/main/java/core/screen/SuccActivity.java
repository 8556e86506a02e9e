/*
 * Shows the confirmation screen after a font scale is applied. A string sent under
 * Config.FONT_SCALE is put on its own line above the layout's text. "Restart later" closes the
 * screen, and the footer gets an ad slot for the "succ" screen.
 */
package core.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bigfont.com.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.main.Config;

import ovi.activity.OviActivity;
import ovi.adx.sheet.OviAdx;

/**
 * Confirms a new font scale, naming the preset when its title comes under "FONT_SCALE".
 */
public class SuccActivity extends OviActivity {

    @BindView(R.id.ic_restart)
    ImageView icRestart;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.btn_restart_later)
    Button btnRestartLater;
    @BindView(R.id.list_app_ads_footer)
    LinearLayout listAppAdsFooter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_succ);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // Without the extra the layout text stays as it is; with "180% - x1.8" the text becomes
        // that title, a newline, then the original text, which is why the test checks it with
        // startsWith.
        String title = getIntent().getStringExtra(Config.FONT_SCALE);
        if (title != null) {
            textView.setText(title + "\n" + textView.getText());
        }
        btnRestartLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fills listAppAdsFooter from the "succ" screen's entries starting at index 0; the null is
        // the callback that would hear which format got shown.
        OviAdx.showAdx(this, "succ", 0, listAppAdsFooter, null);
        eventOpen("Succ");
    }
}
