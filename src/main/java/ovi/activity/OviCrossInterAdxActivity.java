/*
 * Full-screen interstitial that shows one randomly chosen cross-promotion ad from the shared
 * OviCross.CROSS_LOAD list. If that list is still null, a new OviCross is created, and its handler
 * runs loadCross when a message arrives. Otherwise loadCross runs at once. Tapping the image opens
 * the ad's URL, and the close button finishes the screen without an exit animation.
 */
package ovi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ovi.app.R;

import java.util.Random;

import ovi.adx.sheet.OviCross;
import ovi.objects.Cross;
import ovi.utils.OviConnection;
import ovi.utils.OviFabric;
import ovi.utils.OviPrinter;

public class OviCrossInterAdxActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_cross_full);


    if (!OviConnection.isOnline(this)) {
      finish();
    }

    findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
        overridePendingTransition(0, 0);
      }
    });

    if (OviCross.CROSS_LOAD == null) {
      new OviCross(this, new Handler() {
        @Override
        public void handleMessage(Message msg) {
          loadCross();
        }
      });

    } else {
      loadCross();
    }
  }

  private void loadCross() {
    try {
      // A null or empty list throws here, and the catch below then closes the screen instead of
      // leaving an empty interstitial open.
      final Cross cross = OviCross.CROSS_LOAD.get(new Random().nextInt(OviCross.CROSS_LOAD.size()));
      OviPrinter.e(getClass(), "Load lai " + cross.toString());

      Glide.with(this).load(cross.getFullAd()).into((ImageView) findViewById(R.id.img_adx));

      findViewById(R.id.img_adx).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new OviFabric().log("CROSS", "Full", "Clicked");

          Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(cross.getUrl()));
          startActivity(browserIntent);
        }
      });

      // The progress indicator is hidden only after the image load and the click handler are set
      // up.
      findViewById(R.id.prs_load_cross).setVisibility(View.GONE);

      new OviFabric().log("CROSS", "Full", "show");

    } catch (Exception e) {
      finish();
      overridePendingTransition(0, 0);
    }
  }

  public static void show(Context context) {
    context.startActivity(new Intent(context, OviCrossInterAdxActivity.class));
  }
}
