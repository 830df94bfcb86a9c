/*
 * Wires CNPSixActivity to its layout. The constructor finds five views plus the exchange and
 * enters image views and stores each in the matching activity field. It routes clicks on exchange
 * and enters to OnViewClicked, passing the clicked view. unbind clears every field it set and both
 * listeners, and throws if it runs a second time.
 */
package net.telnezo.dev.android.abacus.ui.B.num_to_pc;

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

public class CNPSixActivity_ViewBinding implements Unbinder {
  private CNPSixActivity target;

  private View viewExchange;

  private View viewEnters;

  @UiThread
  public CNPSixActivity_ViewBinding(CNPSixActivity target) {
    // Binding against the decor view makes the id lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CNPSixActivity_ViewBinding(final CNPSixActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.tvClock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'tvClock'", TextView.class);
    // findRequiredView fails when the id is missing, and castView then checks that the view is an
    // ImageView before it is stored. The quoted text names the field and method in any failure
    // message.
    view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'OnViewClicked'");
    target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", ImageView.class);
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enters, "field 'enters' and method 'OnViewClicked'");
    target.enters = Utils.castView(view, R.id.enters, "field 'enters'", ImageView.class);
    viewEnters = view;
    // Both views share OnViewClicked, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CNPSixActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivHome = null;
    target.titleView = null;
    target.tvClock = null;
    target.exchange = null;
    target.enters = null;

    // These views are held by this object, so their listeners can still be detached here even
    // though the activity fields were already nulled.
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewEnters.setOnClickListener(null);
    viewEnters = null;
  }
}
