/*
 * Connects MainActivity's annotated fields to views in its layout and routes clicks on the two
 * buttons to onViewClicked. The constructor fills every field and keeps both clickable views, so
 * that unbind can later null the fields and detach their listeners; unbind may be called only
 * once.
 */
package core.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bigfont.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Create button, kept so unbind can remove its listener.
   */
  private View view7f080059;

  /**
   * Reset button, kept for the same reason.
   */
  private View view7f08005a;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or of another type, so the layout and
    // field types must agree.
    target.icRate = Utils.findRequiredViewAsType(source, R.id.ic_rate, "field 'icRate'", ImageView.class);
    target.txtTitleMain = Utils.findRequiredViewAsType(source, R.id.txt_title_main, "field 'txtTitleMain'", TextView.class);
    target.icSetting = Utils.findRequiredViewAsType(source, R.id.icSetting, "field 'icSetting'", ImageView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", LinearLayout.class);
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txt_notice, "field 'txtNotice'", TextView.class);
    target.frameNotiReset = Utils.findRequiredViewAsType(source, R.id.frame_noti_reset, "field 'frameNotiReset'", LinearLayout.class);
    target.frameSologan = Utils.findRequiredViewAsType(source, R.id.frame_sologan, "field 'frameSologan'", LinearLayout.class);
    target.adxBannerMain = Utils.findRequiredViewAsType(source, R.id.adx_banner_main, "field 'adxBannerMain'", LinearLayout.class);
    // The view is found once, then cast, then given the click listener; the message names both the
    // field and the method in case the view is missing.
    view = Utils.findRequiredView(source, R.id.cta_create_custem_font_size, "field 'ctaCreateCustemFontSize' and method 'onViewClicked'");
    target.ctaCreateCustemFontSize = Utils.castView(view, R.id.cta_create_custem_font_size, "field 'ctaCreateCustemFontSize'", TextView.class);
    view7f080059 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cta_reset_custem_font_size, "field 'ctaResetCustemFontSize' and method 'onViewClicked'");
    target.ctaResetCustemFontSize = Utils.castView(view, R.id.cta_reset_custem_font_size, "field 'ctaResetCustemFontSize'", TextView.class);
    view7f08005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtUseFont = Utils.findRequiredViewAsType(source, R.id.txt_use_font, "field 'txtUseFont'", TextView.class);
    target.mainLvListItem = Utils.findRequiredViewAsType(source, R.id.main_lv_list_item, "field 'mainLvListItem'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icRate = null;
    target.txtTitleMain = null;
    target.icSetting = null;
    target.appBar = null;
    target.txtNotice = null;
    target.frameNotiReset = null;
    target.frameSologan = null;
    target.adxBannerMain = null;
    target.ctaCreateCustemFontSize = null;
    target.ctaResetCustemFontSize = null;
    target.txtUseFont = null;
    target.mainLvListItem = null;

    // Removing the listeners means the views no longer reach the activity through them.
    view7f080059.setOnClickListener(null);
    view7f080059 = null;
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
  }
}
