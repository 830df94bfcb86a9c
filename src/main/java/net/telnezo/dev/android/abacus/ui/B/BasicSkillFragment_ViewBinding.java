/*
 * Binding class in ButterKnife's generated style that connects BasicSkillFragment's four menu
 * images to its OnViewClicked handler. The constructor finds each required view in the source
 * view, keeps a reference to it and sets a debounced click listener that forwards to the target.
 * unbind reverses this and may be called only once.
 */
package net.telnezo.dev.android.abacus.ui.B;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telnezo.dev.android.abacus.R;

public class BasicSkillFragment_ViewBinding implements Unbinder {
  private BasicSkillFragment target;

  private View imgZysView;
  private View imgBylView;
  private View imgSyzView;
  private View imgSdlView;

  @UiThread
  public BasicSkillFragment_ViewBinding(final BasicSkillFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view; the description string
    // names the handler in that error message.
    view = Utils.findRequiredView(source, R.id.img_zys, "method 'OnViewClicked'");
    imgZysView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not launch
    // the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_byl, "method 'OnViewClicked'");
    imgBylView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_syz, "method 'OnViewClicked'");
    imgSyzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sdl, "method 'OnViewClicked'");
    imgSdlView = view;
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
    // target doubles as the "still bound" flag, so a second unbind fails instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous classes that hold the fragment, so the views no
    // longer keep it alive.
    imgZysView.setOnClickListener(null);
    imgZysView = null;
    imgBylView.setOnClickListener(null);
    imgBylView = null;
    imgSyzView.setOnClickListener(null);
    imgSyzView = null;
    imgSdlView.setOnClickListener(null);
    imgSdlView = null;
  }
}
