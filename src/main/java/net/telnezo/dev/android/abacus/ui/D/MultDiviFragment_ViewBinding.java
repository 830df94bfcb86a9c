/*
 * Finds the fragment's two image views by id and stores them in its fields, then nulls those
 * fields again on unbind.
 */
package net.telnezo.dev.android.abacus.ui.D;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telnezo.dev.android.abacus.R;

public class MultDiviFragment_ViewBinding implements Unbinder {
  private MultDiviFragment target;

  @UiThread
  public MultDiviFragment_ViewBinding(MultDiviFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view found there is
    // not an ImageView.
    target.imgBynjj = Utils.findRequiredViewAsType(source, R.id.img_bynjj, "field 'imgBynjj'", ImageView.class);
    target.imgDwsjj = Utils.findRequiredViewAsType(source, R.id.img_dwsjj, "field 'imgDwsjj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultDiviFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBynjj = null;
    target.imgDwsjj = null;
  }
}
