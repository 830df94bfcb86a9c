/*
 * Finds each view the activity needs inside a given root view and stores it in the matching
 * activity field, then clears those fields again on unbind. The target reference is held until
 * unbind, which nulls it first so that a second call fails instead of clearing twice.
 */
package net.telnezo.dev.android.abacus.Evaluation.C;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telnezo.dev.android.abacus.R;

public class EvaluationResult3Activity_ViewBinding implements Unbinder {
  /**
   * This reference is non-null from construction until unbind, and unbind uses null to detect a
   * repeated call.
   */
  private EvaluationResult3Activity target;

  @UiThread
  public EvaluationResult3Activity_ViewBinding(EvaluationResult3Activity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationResult3Activity_ViewBinding(EvaluationResult3Activity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent under source or the view is not of the given class,
    // and the quoted field name goes into that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvFormula = Utils.findRequiredViewAsType(source, R.id.tv_formula, "field 'tvFormula'", TextView.class);
    target.tvFormula1 = Utils.findRequiredViewAsType(source, R.id.tv_formula1, "field 'tvFormula1'", TextView.class);
    target.tvFormula2 = Utils.findRequiredViewAsType(source, R.id.tv_formula2, "field 'tvFormula2'", TextView.class);
    target.tvFormula3 = Utils.findRequiredViewAsType(source, R.id.tv_formula3, "field 'tvFormula3'", TextView.class);
    target.tvFormula4 = Utils.findRequiredViewAsType(source, R.id.tv_formula4, "field 'tvFormula4'", TextView.class);
    target.tvFormula5 = Utils.findRequiredViewAsType(source, R.id.tv_formula5, "field 'tvFormula5'", TextView.class);
    target.LinearLayout = Utils.findRequiredViewAsType(source, R.id.LinearLayoutID, "field 'LinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationResult3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivHome = null;
    target.tvFormula = null;
    target.tvFormula1 = null;
    target.tvFormula2 = null;
    target.tvFormula3 = null;
    target.tvFormula4 = null;
    target.tvFormula5 = null;
    target.LinearLayout = null;
  }
}
