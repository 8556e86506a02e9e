/*
 * Loads the cross-promotion list and shows one of its entries, picked at random, as a native view,
 * a banner view or a full-screen activity. The constructor fills the static CROSS_LOAD on a
 * background task from the preferences cache, else from the sheet page, else from assets. It then
 * signals the optional handler and refreshes the cache from the sheet on a plain thread. loadCross
 * keeps only other apps' entries; the show methods read CROSS_LOAD directly and report the shown
 * format or TYPE_NOT_SHOW_ABLE to onShow.
 */
package ovi.adx.sheet;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ovi.app.R;

import java.util.ArrayList;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import ovi.activity.OviCrossInterAdxActivity;
import ovi.event.OnShow;
import ovi.objects.Cross;
import ovi.utils.OviAssets;
import ovi.utils.OviConnection;
import ovi.utils.OviFabric;
import ovi.utils.OviPrinter;
import ovi.utils.OviSharedPreferences;

public class OviCross {
    /**
     * Null until a load runs; empty when this app's package is not among the sheet's entries, and
     * then every cross view reports TYPE_NOT_SHOW_ABLE.
     */
    public  static ArrayList<Cross> CROSS_LOAD;
    /**
     * Preferences key of the cached cross JSON, kept apart from the ad list's key.
     */
    private static final String CROSS_JSON = "cross_json";

    /**
     * Offline returns before any task starts, so CROSS_LOAD keeps its old value and the handler is
     * never signalled.
     */
    public OviCross(final Context context, final Handler handler) {
        if (!OviConnection.isOnline(context)){
            return;
        }
        new AsyncTask<Void, Void, Void>() {
            @TargetApi(Build.VERSION_CODES.O)
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    String cacheJsonCross = OviSharedPreferences.getStringValueByName(context, CROSS_JSON);
                    // A cached list is preferred over the server; the later refresh only rewrites
                    // that cache for the next run's load.
                    if (!cacheJsonCross.equals("")) {
                        loadCross(cacheJsonCross, context);
                        OviPrinter.e(context.getClass(), "cacheJsonCross = lấy từ cache để dùng");
                        OviPrinter.e(context.getClass(), cacheJsonCross);
                    } else {
                        try {
                            String link_json = OviAdx.decode(context.getString(R.string.my_sheet_cross));
                            OviPrinter.e(getClass(), "my_sheet_cross " + link_json);
                            Document doc = Jsoup.connect(link_json).get();
                            // The sheet layout is the same as for the ad list, with the JSON in
                            // the first table cell; a missing cell throws into the assets
                            // fallback.
                            cacheJsonCross = doc.select("tr").select("td").get(0).text();
                            OviSharedPreferences.putStringValueByName(context, CROSS_JSON, cacheJsonCross);
                            OviPrinter.e(context.getClass(), "chưa có cache nên lấy json cross từ com.server vào cache");
                            loadCross(cacheJsonCross, context);
                        }catch (Exception e){
                            loadCross(OviAssets.loadJSONCrossFromAsset(context), context);
                            OviPrinter.e(context.getClass(), "cacheJsonCross =  lấy từ assets để dùng ");
                        }
                    }
                } catch (Exception e) {
                    OviPrinter.e(getClass(), e.getMessage());
                    e.printStackTrace();
                }
                // CROSS_LOAD is null only when no loadCross call succeeded, for example when
                // cached JSON fails to parse; toString then throws and the bundled assets list is
                // loaded.
                try {
                    OviPrinter.e(getClass(), CROSS_LOAD.toString());
                    new OviFabric().log("LOAD_ADX", "JSON", "SUCCEC");
                } catch (Exception e) {
                    loadCross(OviAssets.loadJSONCrossFromAsset(context), context);
                    new OviFabric().log("LOAD_ADX", "JSON", "FAIL");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (handler!=null)handler.sendEmptyMessage(1);
                // Runs after the handler is signalled; errors are ignored, and only the cached
                // JSON changes, not CROSS_LOAD.
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            String link_json = OviAdx.decode(context.getString(R.string.my_sheet_cross));
                            OviPrinter.e(getClass(), "my_sheet_cross " + link_json);
                            Document doc = Jsoup.connect(link_json).get();
                            String  cacheJsonCross = doc.select("tr").select("td").get(0).text();
                            OviSharedPreferences.putStringValueByName(context, CROSS_JSON, cacheJsonCross);
                            OviPrinter.e(context.getClass(), "put jsonCross từ com.server vào cache");
                        } catch (Exception e) {
                        }
                    }
                }.start();

            }
        }.execute();
    }

    /**
     * The new list is built aside and then replaces CROSS_LOAD, so a screen never reads it half
     * filled. It is filled only when this app's package appears among the entries, and then holds
     * every other app's entry. Example: entries A, B, C with package B give [A, C]. With package D
     * the result is [].
     */
    private void loadCross(String json, Context context) {
        ArrayList<Cross> CROSS_PRE = new Gson().fromJson(json, new TypeToken<ArrayList<Cross>>() {}.getType());
        ArrayList<Cross> crossLoad = new ArrayList<>();
        boolean isTrue = false;
        for (Cross cross :CROSS_PRE) if (cross.getAppId().equals(context.getPackageName()))isTrue = true;
        if (isTrue){
            OviPrinter.e(context.getClass(), "Cross is True.........");
            for (Cross cross :CROSS_PRE) if (!cross.getAppId().equals(context.getPackageName()))crossLoad.add(cross);
        }else {
            OviPrinter.e(context.getClass(), "Cross is False.........");
        }
        CROSS_LOAD = crossLoad;
    }

    /**
     * Picks a random entry: with 3 entries, nextInt(3) yields 0, 1 or 2. An empty CROSS_LOAD makes
     * nextInt(0) throw, and a null one throws on size(); both end in TYPE_NOT_SHOW_ABLE.
     */
    public static void showNativeCross(final Context context, final LinearLayout layoutAds,final OnShow onShow) {
        try {
            final Cross cross = CROSS_LOAD.get(new Random().nextInt(CROSS_LOAD.size()));
            OviPrinter.e(context.getClass(),"Load lai "+ cross.toString());
            View nativeView = View.inflate(context, R.layout.layout_cross_native, null);
            Glide.with(context).load(cross.getNativeAd()).into((ImageView) nativeView.findViewById(R.id.img_adx));
            nativeView.findViewById(R.id.img_adx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        new OviFabric().log("CROSS", "NATIVE", "Clicked");
                        // Opens the entry's URL with whatever handles ACTION_VIEW; a failure, such
                        // as no matching activity, is swallowed, so the tap does nothing.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(cross.getUrl()));
                        context.startActivity(intent);
                    } catch (Exception e) {

                    }

                }
            });
            // The close view of the cross native layout is hidden.
            nativeView.findViewById(R.id.close).setVisibility(View.GONE);
            // Replaces whatever the layout held, so a retried ad does not stack on an earlier
            // view.
            layoutAds.removeAllViewsInLayout();
            layoutAds.addView(nativeView);
            new OviFabric().log("CROSS", "NATIVE", "show");
            if (onShow != null)onShow.onShow(OviAdx.TYPE_NATIVE);
        } catch (Exception e) {
            OviPrinter.e(context.getClass(),e.getMessage());
            if (onShow != null)onShow.onShow(OviAdx.TYPE_NOT_SHOW_ABLE);
        }
    }

    /**
     * Same as showNativeCross, but with the banner layout and image and no close view to hide.
     */
    public static void showBannerCross(final Context context, final LinearLayout layoutAds,final OnShow onShow) {
        try {
            final Cross cross = CROSS_LOAD.get(new Random().nextInt(CROSS_LOAD.size()));
            OviPrinter.e(context.getClass(),"Load lai "+ cross.toString());
            View bannerView = View.inflate(context, R.layout.layout_cross_banner, null);
            Glide.with(context).load(cross.getBannerAd()).into((ImageView) bannerView.findViewById(R.id.img_adx));
            bannerView.findViewById(R.id.img_adx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(cross.getUrl()));
                    new OviFabric().log("CROSS", "BANNER", "Clicked");
                    context.startActivity(intent);
                }
            });
            layoutAds.removeAllViewsInLayout();
            layoutAds.addView(bannerView);
            new OviFabric().log("CROSS", "BANNER", "show");
            if (onShow != null)onShow.onShow(OviAdx.TYPE_BANNER);
        } catch (Exception e) {
            OviPrinter.e(context.getClass(),e.getMessage());
            if (onShow != null)onShow.onShow(OviAdx.TYPE_NOT_SHOW_ABLE);
        }
    }

    /**
     * Does not read CROSS_LOAD. Offline returns without calling onShow; otherwise TYPE_FULL is
     * reported right after the activity is asked to show.
     */
    public static void showFullCross(final Context context,final OnShow onShow) {
        if (!OviConnection.isOnline(context)){
            return;
        }
        OviCrossInterAdxActivity.show(context);
        if (onShow != null)onShow.onShow(OviAdx.TYPE_FULL);
    }

}
