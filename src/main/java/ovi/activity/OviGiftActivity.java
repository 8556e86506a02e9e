/*
 * Full-screen waiting screen that asks OviAdx to show an ad into frame_adx and polls for the
 * result with a repeating 3 second countdown. The OnShow callback stores the ad type and sets
 * isShowAdx. The next timer tick then cancels the countdown and runs onFinish. For native, banner
 * or an unknown type it reveals the ad area with a skip icon; for full or TYPE_NOT_SHOW_ABLE it
 * closes the screen. Back presses are ignored.
 */
package ovi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.ovi.app.R;

import ovi.adx.sheet.OviAdx;
import ovi.event.OnShow;

public class OviGiftActivity extends AppCompatActivity {
  private static final String NAME_SPLASH = "NAME_SPLASH";

  /**
   * Length in ms of one countdown round, also used as the progress bar's maximum.
   */
  private long milliSeconds = 3000;
  RelativeLayout frameSplash;
  ImageView icSkip;
  LottieAnimationView icApp;
  TextView tvDesShot;
  LinearLayout frameAdx, llpgb;
  TextView tvVersion;
  ProgressBar pgbSplash;

  /**
   * Fixed loading text and background colour applied in initData; colorBG must be a string that
   * Color.parseColor accepts.
   */
  private String txtDesShot = "Loading...";
  private String colorBG = "#00ABBD";

  private boolean isShowAdx;
  boolean coutOne = false;
  public String typeAdxResult;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // Window features must be requested before setContentView. The catch covers
      // getSupportActionBar returning null when the theme has no action bar.
      requestWindowFeature(Window.FEATURE_NO_TITLE);//Remove title bar
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //Remove notification bar
      this.getSupportActionBar().hide();
    } catch (NullPointerException e) {
    }

    setContentView(R.layout.layout_present_server);
    // Views must be looked up before initData uses them; initView also starts the first countdown.
    initView();
    initData();
    loadAdx();
  }

  private void initData() {
    PackageInfo pInfo = null;
    try {
      tvDesShot.setText(txtDesShot);
      frameSplash.setBackgroundColor(Color.parseColor(colorBG));

      pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      String version = pInfo.versionName;
      tvVersion.setText("Version " + version);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  private void loadAdx() {
    // The callback only records the result, and the countdown reads it on its next tick or at the
    // end of the round.
    OviAdx.showAdx(this, getIntent().getStringExtra(NAME_SPLASH), 0, findViewById(R.id.frame_adx), new OnShow() {
      @Override
      public void onShow(String typeAdx) {
        typeAdxResult = typeAdx;
        isShowAdx = true;
      }
    });
  }

  private void initView() {
    frameSplash = findViewById(R.id.frame_splash);
    icSkip = findViewById(R.id.ic_skip);
    icApp = findViewById(R.id.animation_view);
    tvDesShot = findViewById(R.id.tv_des_shot);
    frameAdx = findViewById(R.id.frame_adx);
    tvVersion = findViewById(R.id.tv_version);

    llpgb = findViewById(R.id.llpgb);
    pgbSplash = findViewById(R.id.pgbSplash);

    showLoad();
    coutTime();

    icSkip.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        goMain();
      }
    });
  }

  private void showLoad() {
    tvDesShot.setVisibility(View.VISIBLE);
    llpgb.setVisibility(View.VISIBLE);
    frameAdx.setVisibility(View.GONE);
  }

  private void hideLoad() {
    tvDesShot.setVisibility(View.INVISIBLE);
    llpgb.setVisibility(View.INVISIBLE);
    frameAdx.setVisibility(View.VISIBLE);
  }

  private void coutTime() {
    // Progress counts elapsed milliseconds out of 3000: a tick with 2000 ms remaining sets
    // progress to 1000.
    pgbSplash.setMax((int) milliSeconds);

    // Ticks come about once a second, so a result from onShow is acted on within roughly a second,
    // not only at the end of the round.
    new CountDownTimer(milliSeconds, 1000) {
      public void onTick(long millisUntilFinished) {
        pgbSplash.setProgress((int) (milliSeconds - millisUntilFinished));
        if (isShowAdx) {
          this.cancel();
          this.onFinish();
        }
      }

      public void onFinish() {
        coutOne = true;
        if (isShowAdx) {
          int id;

          // Maps the reported type to a case number; any other string becomes -1 and is handled
          // like native and banner.
          switch (typeAdxResult) {
            case "native":
              id = 0;
              break;
            case "banner":
              id = 1;
              break;
            case "full":
              id = 2;
              break;
            case "TYPE_NOT_SHOW_ABLE":
              id = 3;
              break;
            default:
              id = -1;
          }

          switch (id) {
            case 0:
              //Show Native Ads
              hideLoad();
              showSkip();
              break;
            case 1:
              //show Banner Ads
              hideLoad();
              showSkip();
              break;
            case 2:
              //show Full Ads
              goMain();
              break;
            case 3:
              //No show ads, go to main
              goMain();
              break;
            default:
              hideLoad();
              showSkip();
          }
        } else {
          // No ad yet, so another 3 s countdown starts. This repeats until onShow fires, the
          // user skips or the screen is destroyed.
          if (!isShowAdx && !isDestroyed()) {
            coutTime();
            //Continue
          }
        }
      }
    }.

        start();
  }

  private void showSkip() {
    icApp.setVisibility(View.GONE);
    icSkip.setVisibility(View.VISIBLE);
  }

  private void hideSkip() {
    icApp.setVisibility(View.VISIBLE);
    icSkip.setVisibility(View.GONE);
  }

  /**
   * Only finishes this activity, with no exit animation, so the activity beneath it shows again.
   */
  private void goMain() {
    finish();
    overridePendingTransition(0, 0);
  }

  /**
   * The empty body consumes the back key, so back never closes this screen.
   */
  @Override
  public void onBackPressed() {

  }

  /**
   * NEW_TASK lets this start from a non-activity context. The splash name travels as an extra that
   * loadAdx reads back.
   */
  public static void open(Context context, String nameSplash) {
    Intent intent = new Intent(context, OviGiftActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    intent.putExtra(NAME_SPLASH, nameSplash);
    context.startActivity(intent);
  }
}
