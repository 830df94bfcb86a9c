/*
 * Binds AlgorithmActivity's annotated fields and click handler. The constructor looks up each
 * required view under the given root, casts it and stores it in the target. For the four clickable
 * ids it installs a DebouncingOnClickListener that forwards to OnViewClicked. Those four views are
 * also kept in fields so that unbind can detach their listeners. unbind then clears every target
 * field and listener, and it may run only once.
 */
package net.telnezo.dev.android.abacus.ui.C.activity;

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

public class AlgorithmActivity_ViewBinding implements Unbinder {
  private AlgorithmActivity target;

  private View ivBackView;

  private View ivHomeView;

  private View cos1View;

  private View cos2View;

  @UiThread
  public AlgorithmActivity_ViewBinding(AlgorithmActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlgorithmActivity_ViewBinding(final AlgorithmActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout,
    // naming both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives while one is still
    // being handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // tvTitle has no click handler, so a single combined find-and-cast call is enough and no view
    // reference is kept for unbinding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'OnViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cos_1, "field 'cos1' and method 'OnViewClicked'");
    target.cos1 = Utils.castView(view, R.id.cos_1, "field 'cos1'", TextView.class);
    cos1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cos_2, "field 'cos2' and method 'OnViewClicked'");
    target.cos2 = Utils.castView(view, R.id.cos_2, "field 'cos2'", TextView.class);
    cos2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlgorithmActivity target = this.target;
    // Nulling target right after this check makes a second unbind call throw instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivHome = null;
    target.titleView = null;
    target.cos1 = null;
    target.cos2 = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so the views
    // no longer hold it after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    cos1View.setOnClickListener(null);
    cos1View = null;
    cos2View.setOnClickListener(null);
    cos2View = null;
  }
}
