/*
 * Decides whether to ask the user to rate the app and, if so, shows a rating dialog. Each path
 * ends by finishing the host activity or by handing control to an OnMyEvent callback. The static
 * OviConst flag stops a second prompt in the same process, while the stored rate or action flag
 * stops it across restarts.
 */
package ovi.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ovi.app.R;

import ovi.event.OnMyEvent;

public class OviRateApp {
    Activity mContext;
    /**
     * Null when built with the OviFabric constructor; the dismiss listener then finishes the
     * activity itself instead of calling onLater.
     */
    OnMyEvent onMyEvent;
    /**
     * Null when built with the OnMyEvent constructor, so every log call checks it for null first.
     */
    OviFabric mOviFabric;


    /**
     * With this constructor Later or back calls onLater, Rate calls onRate, and only Rate finishes
     * the activity.
     */
    public OviRateApp(Activity context, OnMyEvent event) {
        this.mContext = context;
        this.onMyEvent = event;
    }

    public OviRateApp(Activity context, OviFabric mOviFabric) {
        this.mContext = context;
        this.mOviFabric = mOviFabric;
    }


    /**
     * When no flag is set the activity stays open until Rate, Later or back is used; any set flag
     * finishes it at once without prompting.
     */
    public void show(String appName) {
        if (OviConst.SHOW_RATE_1ST) {
            mContext.finish();
            return;
        }
        // Missing keys read as false, so a fresh install reaches the dialog.
        if (OviSharedPreferences.getBooleanValueByName(mContext, "action", false)) {
            mContext.finish();
        } else {
            if (OviSharedPreferences.getBooleanValueByName(mContext, "rate", false)) {
                mContext.finish();
            } else {
                showDialog(appName);
            }
        }
    }

    /**
     * Builds a title-less dialog on a transparent window from layout_dialog_rate, with the app
     * name in the title; for example, Notes gives "Enjoying Notes?".
     */
    private void showDialog(String appName) {

        if (mOviFabric != null) mOviFabric.log("OviRateApp", "Show", "Show OviRateApp");
        Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.layout_dialog_rate, null);
        TextView btnRate = view.findViewById(R.id.btnRate);
        TextView btnLater = view.findViewById(R.id.btnLater);
        TextView tvTitle = view.findViewById(R.id.tvTitleDialog);
        tvTitle.setText("Enjoying " + appName + "?");
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOviFabric != null) mOviFabric.log("OviRateApp", "Click", "Rate");
                OviSharedPreferences.putBooleanValueByName(mContext, "rate", true);
                // Opens this package's page in the store app; if no activity handles market URIs,
                // the catch opens the web store page instead.
                final Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                }
                mContext.finish();
                // Rate is told alone, so the dismiss listener that tells of Later is taken off.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                if (onMyEvent != null) onMyEvent.onRate();
            }
        });

        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOviFabric != null) mOviFabric.log("OviRateApp", "Click", "Late");
                // Storing false lets a later process start prompt again, while the static flag
                // blocks a second prompt in this one.
                OviSharedPreferences.putBooleanValueByName(mContext, "rate", false);
                OviConst.SHOW_RATE_1ST = true;
                // The dismiss listener calls onLater, or finishes when there is no event.
                dialog.dismiss();
            }
        });
        // Runs after Later and when cancelled with back, since the dialog is cancelable; Rate takes
        // it off first.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OviConst.SHOW_RATE_1ST = true;
                if (onMyEvent != null) onMyEvent.onLater();
                else mContext.finish();
            }
        });
        // Preset to five stars with whole-star steps; neither button reads the value back.
        RatingBar ratingBar = view.findViewById(R.id.mRatingBar);
        ratingBar.setRating(5);
        ratingBar.setStepSize(1);
        ratingBar.setMax(5);
        ratingBar.setRating(5);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

}
