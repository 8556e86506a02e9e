/*
 * Loads a list of ad entries and shows one of them in a layout, moving to the next entry when one
 * cannot be used. Constructing OviAdx starts cross-promotion loading, then fills the static
 * ADX_LOADED on a background task from the preferences cache, else from a sheet page whose URL is
 * a Base64 resource string, else from assets, and signals the handler when done. showAdx waits for
 * that load when ADX_LOADED is null; show then picks the id-th enabled entry for a screen, ordered
 * by index, and hands it to the native, banner or full method. Any failure moves to id+1 through
 * showAdx, until the index runs past the list and onShow gets TYPE_NOT_SHOW_ABLE.
 */
package ovi.adx.sheet;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ovi.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import ovi.adx.admob.AdmobBannerAdx;
import ovi.adx.admob.AdmobInterstialAdx;
import ovi.adx.admob.AdmobNativeAdx;
import ovi.adx.facebook.FacebookBannerAdx;
import ovi.adx.facebook.FacebookInterstitialAdx;
import ovi.adx.facebook.FacebookNativeAdx;
import ovi.event.OnErrorLoadAd;
import ovi.event.OnShow;
import ovi.objects.Adx;
import ovi.utils.OviAssets;
import ovi.utils.OviConnection;
import ovi.utils.OviFabric;
import ovi.utils.OviPrinter;
import ovi.utils.OviSharedPreferences;

public class OviAdx {
    //chứa danh sách ADX_LOADED quảng cáo
    public static ArrayList<Adx> ADX_LOADED;

    /**
     * Preferences key under which the last fetched sheet JSON is kept between runs.
     */
    private static final String ADX_JSON = "adx_json";
    //loại quảng cáo
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_FULL = "full";
    /**
     * Sent to onShow when no entry could be shown; OviCross also reports the three format
     * constants above to onShow when its views are shown.
     */
    public static final String TYPE_NOT_SHOW_ABLE="TYPE_NOT_SHOW_ABLE";

    /**
     * Values of an entry's network: RICH selects the Admob classes and CROSS the OviCross views.
     */
    public static final String FACEBOOK = "facebook";
    public static final String RICH = "rich";
    public static final String CROSS = "cross";

    public static final String IS_GET_PACKAGES =  "IS_GET_PACKAGES";

    /**
     * The handler, when given, gets message 1 on the main thread after the background load,
     * whether or not that load filled ADX_LOADED.
     */
    public OviAdx(final Context context, final Handler handler) {
        //khởi tạo cross

        new OviCross(context,null);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Offline leaves ADX_LOADED as it was, even null; the post step still signals the
                // handler, and show, still offline, reports TYPE_NOT_SHOW_ABLE.
                if (!OviConnection.isOnline(context)) {
                    return null;
                }
                try {
                    // A non-empty cache wins over the server, so the list used is the one saved on
                    // an earlier run; the refresh in onPostExecute only rewrites that cache.
                    String cacheJson = OviSharedPreferences.getStringValueByName(context, ADX_JSON);
                    if (!cacheJson.equals("")) {
                        ADX_LOADED = new Gson().fromJson(cacheJson, new TypeToken<ArrayList<Adx>>() {
                        }.getType());
                        OviPrinter.e(context.getClass(), "cacheJson = lấy từ cache để dùng");
                        new OviFabric().log("Init Adx", "Load", "Cache");
                    } else {
                        try {
                            String link_json = decode(context.getString(R.string.my_sheet_adx));
                            OviPrinter.e(getClass(), "my_sheet_adx " + link_json);
                            Document doc = Jsoup.connect(link_json).get();
                            // The JSON is expected as the text of the first table cell on the
                            // page; a page with no cell makes get(0) throw, which falls through to
                            // the assets branch.
                            cacheJson = doc.select("tr").select("td").get(0).text();
                            // Saved before loadADX parses it, so text that fails to parse still
                            // lands in the cache while this run falls back to assets.
                            OviSharedPreferences.putStringValueByName(context, ADX_JSON, cacheJson);
                            OviPrinter.e(context.getClass(), "chưa có cache nên lấy adx từ com.server cho vào cache");
                            loadADX(cacheJson);
                            new OviFabric().log("Init Adx", "Load", "Server");
                        } catch (Exception e) {
                            new OviFabric().log("Init Adx", "Load", "Asset");
                            loadADX(OviAssets.loadJSONAdxFromAsset(context));
                            OviPrinter.e(context.getClass(), "cacheJson =  lấy từ assets để dùng ");
                        }
                    }
                } catch (Exception e) {
                    OviPrinter.e(getClass(), e.getMessage());
                    e.printStackTrace();
                }
                // toString throws when nothing was loaded, for example when the cached JSON failed
                // to parse, and the catch then loads the bundled assets list as a last resort.
                try {
                    OviPrinter.e(getClass(), ADX_LOADED.toString());
                    new OviFabric().log("LOAD_ADX", "JSON", "SUCCEC");
                } catch (Exception e) {
                    loadADX(OviAssets.loadJSONAdxFromAsset(context));
                    new OviFabric().log("LOAD_ADX", "JSON", "FAIL");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (handler!=null)handler.sendEmptyMessage(1);
                // Refreshes the cache from the sheet on a plain thread after every load so that
                // the next run reading the cache gets newer data; ADX_LOADED is not replaced here,
                // and failures, including being offline, are ignored.
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            String link_json = decode(context.getString(R.string.my_sheet_adx));
                            OviPrinter.e(getClass(), "my_sheet_adx " + link_json);
                            Document doc = Jsoup.connect(link_json).get();
                            String   cacheJson = doc.select("tr").select("td").get(0).text();
                            OviSharedPreferences.putStringValueByName(context, ADX_JSON, cacheJson);
                            OviPrinter.e(context.getClass(), "put json từ com.server vào cache");
                        } catch (Exception e) {
                        }
                    }
                }.start();
            }
        }.execute();
    }

    /**
     * Replaces ADX_LOADED with the parsed list; Gson exceptions reach the caller's catch.
     */
    private void loadADX(String json) {
        ADX_LOADED = new Gson().fromJson(json, new TypeToken<ArrayList<Adx>>() {
        }.getType());
    }

    /**
     * Entry point for a screen: clears the layout, then shows entry id of that screen's list,
     * loading the list first when it is null. Fallbacks call back here with id+1, so each retry
     * clears the layout again and re-checks the list.
     */
    public static void showAdx( final  Context context,  final String type, final int id,  final LinearLayout layout_adx,final OnShow onShow) {
        try {
            layout_adx.removeAllViewsInLayout();
        } catch (Exception e){}
        if (ADX_LOADED==null){
            // The Handler binds to the calling thread's looper, so that thread needs one;
            // handleMessage ignores the message code and runs show once the load's post step
            // fires.
            new OviAdx(context, new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    show(context,type,id,layout_adx,onShow);
                }
            });
        }else {
            show(context,type,id,layout_adx,onShow);
        }
    }

    /**
     * type is matched against each entry's screen, while the entry's own format picks native,
     * banner or full. Trace: screen list [e0 for another package, e1 native for this one] with id
     * 0 skips to id 1 and shows e1; if e1's network fails, id 2 is past the end and onShow gets
     * TYPE_NOT_SHOW_ABLE.
     */
    private static void show( final Context context, final String type, final int id, final LinearLayout layout_adx,final OnShow onShow) {
        try {
            if (!OviConnection.isOnline(context)){
                if (onShow!=null) onShow.onShow(TYPE_NOT_SHOW_ABLE);
                return;
            }
            // Throws IndexOutOfBoundsException once id passes the end of the list, which ends the
            // retry chain in the catch below.
            Adx adx = getAdxByScreen(type).get(id);
            // An entry is used only when its package equals this app's, so one sheet can hold
            // entries for several apps; another app's entry is skipped for the next one.
            if (adx.getPk().equals(context.getPackageName())) {
                new OviFabric().log("ADX Show", "Show", type);
                new OviFabric().log("ADX Type", "Type", adx.getFormat());
                new OviFabric().log("ADX Net", "Net", adx.getNetwork());
                new OviFabric().log("ADX Screen", type, adx.getId());
                // Each case returns after handing off; a format matching none of the three falls
                // out of the switch to the TYPE_NOT_SHOW_ABLE call at the end.
                switch (adx.getFormat()) {
                    case TYPE_NATIVE: {
                        OviPrinter.e(context.getClass(),"show() native");
                        showNativeAdx(context, type, id, adx, layout_adx, onShow);
                    }
                    return;
                    case TYPE_BANNER: {
                        OviPrinter.e(context.getClass(),"show() banner");
                        showBannerAdx(context, type, id, adx, layout_adx, onShow);
                    }
                    return;
                    case TYPE_FULL: {
                        OviPrinter.e(context.getClass(),"show() full");
                        showFullAdx(context, type, id, adx, layout_adx, onShow);
                    }
                    return;
                }
            } else {
                OviPrinter.e(context.getClass(),"show() Not equals package.......................");
                showAdx(context,type,id+1,layout_adx,onShow);
                return;
            }
        }catch (Exception e){
            if (onShow!=null) onShow.onShow(TYPE_NOT_SHOW_ABLE);
            return;
        }
        if (onShow!=null) onShow.onShow(TYPE_NOT_SHOW_ABLE);
    }


    /**
     * Builds a new list holding only enabled entries of this screen, sorted ascending by
     * getIndex(). Any exception, such as ADX_LOADED being null, is swallowed and the list built so
     * far is returned, possibly empty or unsorted.
     */
    public static ArrayList<Adx>  getAdxByScreen(String screen){
        ArrayList<Adx> listADX = new ArrayList<>();
        try {
            for (Adx adx : ADX_LOADED) {
                if (adx.getScreen().equals(screen) && adx.getEnable()) listADX.add(adx);
            }
            Collections.sort(listADX, new Comparator<Adx>() {
                @Override
                public int compare(Adx adx, Adx adx2) {
                    return adx.getIndex().compareTo(adx2.getIndex());
                }
            });
        }catch (Exception e){}
        return  listADX;
    }


    /**
     * Base64 with DEFAULT flags, which inserts line breaks in long output; the bytes use the
     * platform default charset.
     */
    public  static String encode(String url){
       return  Base64.encodeToString(url.getBytes(),Base64.DEFAULT);
    }

    /**
     * Turns the Base64 resource strings into the sheet URLs; malformed input throws
     * IllegalArgumentException, which the callers' try blocks catch.
     */
    public  static String decode(String url){
        return new String(Base64.decode(url.getBytes(), Base64.DEFAULT));
        }


    /**
     * Shared shape of the three show methods: a null adx returns without calling onShow. A
     * Facebook or Admob ad gets an error hook that retries showAdx with id+1, and a CROSS entry
     * shows a random cross native view. An exception here falls back to a cross native view
     * instead of the next entry.
     */
    public  static void showNativeAdx(final Context context, final String type, final int id, Adx  adx, LinearLayout layout_adx, final OnShow onShow){
        if (adx==null){
            return;
        }
        try {
            if (!adx.getEnable())showAdx(context,type,id+1,layout_adx,onShow);
            switch (adx.getNetwork()){
                case FACEBOOK:{
                    OviPrinter.e(context.getClass(),"showNativeAdx() facebook "+ adx.getId());
                    FacebookNativeAdx nativeAds = new FacebookNativeAdx(context,layout_adx, adx.getId(),onShow);
                    nativeAds.setOnErrorLoadAd(new OnErrorLoadAd() {
                        @Override
                        public void onMyError() {
                            OviPrinter.e(context.getClass(),"onMyError() facebook");
                            showAdx(context,type,id+1,layout_adx,onShow);
                        }
                    });
                    nativeAds.show();
                }break;
                case RICH:{
                    OviPrinter.e(context.getClass(),"showNativeAdx() rich "+ adx.getId());
                    AdmobNativeAdx nativeAds = new AdmobNativeAdx(context,layout_adx,adx.getId(),onShow);
                    nativeAds.setOnErrorLoadAd(new OnErrorLoadAd() {
                        @Override
                        public void onMyError() {
                            OviPrinter.e(context.getClass(),"onMyError() rich");
                            showAdx(context,type,id+1,layout_adx,onShow);
                        }
                    });
                    nativeAds.show();
                }break;
                case CROSS:{
                    OviPrinter.e(context.getClass(),"showNativeAdx() cross "+ adx.getId());
                    OviCross.showNativeCross(context,layout_adx,onShow);
                }break;
            }

        }catch (Exception e){
            OviCross.showNativeCross(context,layout_adx,onShow);
            OviPrinter.e(context.getClass(),"showNativeAdx() Exception "+e.getMessage());

        }
    }

    /**
     * Same flow as showNativeAdx, but for banners; an exception also falls back to a cross banner.
     */
    public  static void showBannerAdx(final Context context,final String type, final int id, Adx adx, LinearLayout layout_adx,final OnShow onShow){
        if (adx==null){
            return;
        }
        try {
            if (!adx.getEnable())showAdx(context,type,id+1,layout_adx,onShow);
            switch (adx.getNetwork()){
                case FACEBOOK:{
                    OviPrinter.e(context.getClass(),"showBannerAdx() facebook " +adx.getId());
                    FacebookBannerAdx bannerAds = new FacebookBannerAdx(context,layout_adx,adx.getId(),onShow);
                    bannerAds.setOnErrorLoadAd(new OnErrorLoadAd() {
                        @Override
                        public void onMyError() {
                            OviPrinter.e(context.getClass(),"onMyError() facebook");
                            showAdx(context,type,id+1,layout_adx,onShow);
                        }
                    });
                    bannerAds.show();
                }break;
                case RICH:{
                    OviPrinter.e(context.getClass(),"showBannerAdx() rich "+adx.getId());
                    AdmobBannerAdx bannerAds = new AdmobBannerAdx(context,layout_adx,adx.getId(),onShow);
                    bannerAds.setOnErrorLoadAd(new OnErrorLoadAd() {
                        @Override
                        public void onMyError() {
                            OviPrinter.e(context.getClass(),"onMyError() rich");
                            showAdx(context,type,id+1,layout_adx,onShow);
                        }
                    });
                    bannerAds.show();
                }break;
                case CROSS:{
                    OviPrinter.e(context.getClass(),"showBannerAdx() cross "+adx.getId());
                    OviCross.showBannerCross(context,layout_adx,onShow);
                }break;
            }

        }catch (Exception e){
            OviPrinter.e(context.getClass(),"Exception "+e.getMessage());
            OviCross.showBannerCross(context,layout_adx,onShow);
        }

    }

    /**
     * Interstitials take no layout, so layout_adx is only passed on to the retry. An exception
     * here is only logged, and onShow is not called.
     */
    public  static void showFullAdx(final Context context, final String type, final int id, Adx  adx,LinearLayout layout_adx,final OnShow onShow){
        if (adx==null){
            return;
        }
        try {
            if (!adx.getEnable())showAdx(context,type,id+1,layout_adx,onShow);
            switch (adx.getNetwork()){
                case FACEBOOK:{
                    OviPrinter.e(context.getClass(),"showFullAdx() facebook");
                    FacebookInterstitialAdx interstitialAds = new FacebookInterstitialAdx(context, adx.getId(),onShow);
                    interstitialAds.setOnErrorLoadAd(new OnErrorLoadAd() {
                        @Override
                        public void onMyError() {
                            OviPrinter.e(context.getClass(),"onMyError() facebook");
                            showAdx(context,type,id+1,layout_adx,onShow);
                        }
                    });
                    interstitialAds.show();
                }break;
                case RICH:{
                    OviPrinter.e(context.getClass(),"showFullAdx() rich");
                    AdmobInterstialAdx interstialAds = new AdmobInterstialAdx(context, adx.getId(),onShow);
                    interstialAds.setOnErrorLoadAd(new OnErrorLoadAd() {
                        @Override
                        public void onMyError() {
                            OviPrinter.e(context.getClass(),"onMyError() rich");
                            showAdx(context,type,id+1,layout_adx,onShow);
                        }
                    });
                    interstialAds.show();
                }break;
                case CROSS:{
                    OviPrinter.e(context.getClass(),"showFullAdx() cross");
                    OviCross.showFullCross(context,onShow);
                }break;
            }

        }catch (Exception e){
            OviPrinter.e(context.getClass(),e.getMessage());
            OviPrinter.e(context.getClass(),"showFullAdx() Exception "+e.getMessage());
        }
    }



}
