/*
 * Splash screen that asks OviAdx to show an ad into frame_adx while the app icon blinks. The
 * countdown starts only when the blink animation ends. It then switches to the loading view and
 * runs 3 second rounds until the OnShow callback has set isShowAdx. onFinish then shows the ad
 * area with a skip icon for native, banner or unknown types, or closes the screen for full or
 * TYPE_NOT_SHOW_ABLE. The back key is ignored throughout.
 */
package ovi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ovi.app.R;

import ovi.adx.sheet.OviAdx;
import ovi.event.OnShow;

public class OviSplashActivity extends AppCompatActivity {
  private static final String NAME_SPLASH = "NAME_SPLASH";

  private long milliSeconds = 3000;
  RelativeLayout frameSplash;
  ImageView icSkip, icApp;
  TextView tvDesShot;
  LinearLayout frameAdx, llpgb;
  TextView tvVersion;
  ProgressBar pgbSplash;

  private boolean isShowAdx;
  public String typeAdxResult;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      requestWindowFeature(Window.FEATURE_NO_TITLE);//Remove title bar
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //Remove notification bar
      this.getSupportActionBar().hide();
    } catch (NullPointerException e) {
    }

    setContentView(R.layout.layout_splash_server);
    initView();
    initData();
    // The ad area starts visible with the loading text and progress hidden; the animation listener
    // switches to the loading view later.
    hideLoad();
    // The ad request starts at once, so onShow may already have fired before the first countdown
    // begins; the first tick then ends the wait.
    loadAdx();
  }

  private void initData() {
    PackageInfo pInfo = null;
    try {
      icApp.setImageResource(R.drawable.icon_app);
      tvDesShot.setText(getString(R.string.des_splash));
      frameSplash.setBackgroundColor(getResources().getColor(R.color.color_splash));

      // If reading the package info fails, only the version label is skipped; the icon, text and
      // colour above are already set.
      pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      String version = pInfo.versionName;
      tvVersion.setText("Version " + version);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  private void loadAdx() {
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
    icApp = findViewById(R.id.ic_app);
    tvDesShot = findViewById(R.id.tv_des_shot);
    frameAdx = findViewById(R.id.frame_adx);
    tvVersion = findViewById(R.id.tv_version);

    llpgb = findViewById(R.id.llpgb);
    pgbSplash = findViewById(R.id.pgbSplash);

    // Nothing else starts coutTime, so no ad outcome is handled until this animation's
    // onAnimationEnd runs.
    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        showLoad();
        coutTime();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    icApp.startAnimation(animation);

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
    pgbSplash.setMax((int) milliSeconds);

    new CountDownTimer(milliSeconds, 1000) {
      public void onTick(long millisUntilFinished) {
        // Elapsed time out of 3000 ms: a tick with 1000 ms remaining sets progress to 2000.
        pgbSplash.setProgress((int) (milliSeconds - millisUntilFinished));
        if (isShowAdx) {
          // Cancelling first stops further timer callbacks, so onFinish runs once, from here, and
          // not again when the round would have ended.
          this.cancel();
          this.onFinish();
        }
      }

      public void onFinish() {
        if (isShowAdx) {
          int id;

          // Unknown type strings map to -1 and get the same display as native and banner.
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

          // Native, banner and unknown types keep this screen open with the skip icon; full and
          // not-showable end the splash at once.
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
          // Still no ad, so another 3 s round starts, repeating until onShow, skip or destroy.
          if (!isShowAdx && !isDestroyed()) {
            // Each round that ends without a result starts another 3 second round. This repeats
            // until onShow fires or the activity is destroyed.
            coutTime();
          }
        }
      }
    }.

        start();
  }

  /**
   * Swaps the app icon for the skip icon, the only control on this screen that closes it after an
   * inline ad appears.
   */
  private void showSkip() {
    icApp.setVisibility(View.GONE);
    icSkip.setVisibility(View.VISIBLE);
  }

  private void hideSkip() {
    icApp.setVisibility(View.VISIBLE);
    icSkip.setVisibility(View.GONE);
  }

  private void goMain() {
    finish();
    overridePendingTransition(0, 0);
  }

  @Override
  public void onBackPressed() {

  }

  /**
   * NEW_TASK allows starting from a non-activity context. The splash name is passed as an extra
   * and read back in loadAdx.
   */
  public static void open(Context context, String nameSplash) {
    Intent intent = new Intent(context, OviSplashActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    intent.putExtra(NAME_SPLASH, nameSplash);
    context.startActivity(intent);
  }
}
