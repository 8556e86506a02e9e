/*
 * Binds four views from a SuccActivity layout into the activity's fields and clears them again.
 * The constructor looks each view up by id under a root view and assigns it. unbind nulls the same
 * four fields, so this object no longer holds the activity's views.
 */
package core.screen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bigfont.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SuccActivity_ViewBinding implements Unbinder {
  private SuccActivity target;

  @UiThread
  public SuccActivity_ViewBinding(SuccActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccActivity_ViewBinding(SuccActivity target, View source) {
    this.target = target;

    target.icRestart = Utils.findRequiredViewAsType(source, R.id.ic_restart, "field 'icRestart'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.btnRestartLater = Utils.findRequiredViewAsType(source, R.id.btn_restart_later, "field 'btnRestartLater'", Button.class);
    target.listAppAdsFooter = Utils.findRequiredViewAsType(source, R.id.list_app_ads_footer, "field 'listAppAdsFooter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccActivity target = this.target;
    // A second unbind call stops here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icRestart = null;
    target.textView = null;
    target.btnRestartLater = null;
    target.listAppAdsFooter = null;
  }
}
