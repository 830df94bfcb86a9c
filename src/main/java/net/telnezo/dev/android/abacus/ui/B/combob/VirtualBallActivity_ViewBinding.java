/*
 * Wires VirtualBallActivity to its layout. The constructor looks up five views by id and stores
 * them in the activity's fields. It also attaches click listeners to the enters and exchange
 * views, and both listeners forward the clicked view to the activity's OnAlbumClickListener.
 * unbind reverses this by clearing the activity fields and the two listeners, and it may run only
 * once per binding.
 */
package net.telnezo.dev.android.abacus.ui.B.combob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telnezo.dev.android.abacus.R;

public class VirtualBallActivity_ViewBinding implements Unbinder {
  private VirtualBallActivity target;

  /**
   * The enters and exchange views are kept here, not on the activity, so that unbind can still
   * reach them to detach their listeners.
   */
  private View viewEnters;

  private View viewExchange;

  @UiThread
  public VirtualBallActivity_ViewBinding(VirtualBallActivity target) {
    // Binding against the window's decor view makes the id lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualBallActivity_ViewBinding(final VirtualBallActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.tvClock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'tvClock'", TextView.class);
    // Both clickable views route to one method, which receives the clicked view and so must tell
    // enters from exchange by its id.
    view = Utils.findRequiredView(source, R.id.enters, "method 'OnAlbumClickListener'");
    viewEnters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnAlbumClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "method 'OnAlbumClickListener'");
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnAlbumClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualBallActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must call it at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivHome = null;
    target.titleView = null;
    target.tvClock = null;

    viewEnters.setOnClickListener(null);
    viewEnters = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
  }
}
