/*
 * Attaches PearlDrawActivity's title bar, enter and change buttons and three sign labels to its
 * layout, and clears them again. The constructor looks up each required id, checks its type and
 * writes the view into the matching field. unbind() nulls those fields, and it may be called only
 * once.
 */
package net.telnezo.dev.android.abacus.ui.C.pearl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telnezo.dev.android.abacus.R;

public class PearlDrawActivity_ViewBinding implements Unbinder {
  private PearlDrawActivity target;

  @UiThread
  public PearlDrawActivity_ViewBinding(PearlDrawActivity target) {
    // The decor view is the search root here, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PearlDrawActivity_ViewBinding(PearlDrawActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails the whole binding with an exception naming
    // the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", ImageView.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", ImageView.class);
    target.fuhao1 = Utils.findRequiredViewAsType(source, R.id.fuhao1, "field 'fuhao1'", TextView.class);
    target.fuhao2 = Utils.findRequiredViewAsType(source, R.id.fuhao2, "field 'fuhao2'", TextView.class);
    target.fuhao3 = Utils.findRequiredViewAsType(source, R.id.fuhao3, "field 'fuhao3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared first, so a second unbind throws rather than running again.
    PearlDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivHome = null;
    target.titleView = null;
    target.change = null;
    target.enter = null;
    target.fuhao1 = null;
    target.fuhao2 = null;
    target.fuhao3 = null;
  }
}
