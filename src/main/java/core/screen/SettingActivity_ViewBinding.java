/*
 * Fills SettingActivity's annotated fields from its layout and, unlike MainActivity_ViewBinding,
 * attaches no click listeners, because SettingActivity wires its own. unbind nulls each field and
 * throws if called twice.
 */
package core.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import bigfont.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.icBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'icBack'", ImageView.class);
    target.txtTitleSetting = Utils.findRequiredViewAsType(source, R.id.txt_title_setting, "field 'txtTitleSetting'", TextView.class);
    target.icRate = Utils.findRequiredViewAsType(source, R.id.ic_rate, "field 'icRate'", ImageView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", LinearLayout.class);
    target.txtNotifiSetting = Utils.findRequiredViewAsType(source, R.id.txt_notifi_setting, "field 'txtNotifiSetting'", TextView.class);
    target.swNotification = Utils.findRequiredViewAsType(source, R.id.swNotification, "field 'swNotification'", SwitchCompat.class);
    target.adxNativeSettings = Utils.findRequiredViewAsType(source, R.id.adx_native_settings, "field 'adxNativeSettings'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target becomes null on the first unbind, which makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icBack = null;
    target.txtTitleSetting = null;
    target.icRate = null;
    target.appBar = null;
    target.txtNotifiSetting = null;
    target.swNotification = null;
    target.adxNativeSettings = null;
  }
}
