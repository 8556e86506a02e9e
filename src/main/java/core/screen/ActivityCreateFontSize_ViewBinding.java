/*
 * ButterKnife binder for ActivityCreateFontSize. Its constructor looks up each required view in
 * the source hierarchy, assigns it to the target's package-visible fields and attaches debouncing
 * click listeners that forward to onViewClicked. It keeps the two clickable views so unbind can
 * detach their listeners later. unbind clears every bound field and works only once.
 */
package core.screen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bigfont.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityCreateFontSize_ViewBinding implements Unbinder {
  private ActivityCreateFontSize target;

  private View view7f080039;

  private View view7f080035;

  @UiThread
  public ActivityCreateFontSize_ViewBinding(ActivityCreateFontSize target) {
    // Uses the activity's decor view as the source, so lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCreateFontSize_ViewBinding(final ActivityCreateFontSize target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails at bind time.
    target.txtTittleCreate = Utils.findRequiredViewAsType(source, R.id.txt_tittle_create, "field 'txtTittleCreate'", TextView.class);
    target.seekBarCustomFont = Utils.findRequiredViewAsType(source, R.id.seekBarCustomFont, "field 'seekBarCustomFont'", SeekBar.class);
    target.tvScaleFont = Utils.findRequiredViewAsType(source, R.id.tvScaleFont, "field 'tvScaleFont'", TextView.class);
    target.txtPreviewCreate = Utils.findRequiredViewAsType(source, R.id.txt_preview_create, "field 'txtPreviewCreate'", TextView.class);
    target.tvPreviewFontChange = Utils.findRequiredViewAsType(source, R.id.tvPreviewFontChange, "field 'tvPreviewFontChange'", TextView.class);
    // findRequiredView and castView are used when the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.btn_ceate_font, "field 'btnCeateFont' and method 'onViewClicked'");
    target.btnCeateFont = Utils.castView(view, R.id.btn_ceate_font, "field 'btnCeateFont'", TextView.class);
    view7f080039 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_now, "field 'btnApplyNow' and method 'onViewClicked'");
    target.btnApplyNow = Utils.castView(view, R.id.btn_apply_now, "field 'btnApplyNow'", TextView.class);
    view7f080035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adxNativeCreatFont = Utils.findRequiredViewAsType(source, R.id.adx_native_creat_font, "field 'adxNativeCreatFont'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCreateFontSize target = this.target;
    // Nulling target first makes a second unbind call fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTittleCreate = null;
    target.seekBarCustomFont = null;
    target.tvScaleFont = null;
    target.txtPreviewCreate = null;
    target.tvPreviewFontChange = null;
    target.btnCeateFont = null;
    target.btnApplyNow = null;
    target.adxNativeCreatFont = null;

    // Removing the listeners drops their references back to the activity.
    view7f080039.setOnClickListener(null);
    view7f080039 = null;
    view7f080035.setOnClickListener(null);
    view7f080035 = null;
  }
}
