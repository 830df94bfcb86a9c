/*
 * Binds the views of EvaluationResult1Activity and releases them again. The constructor looks up
 * each view by id in the source view and assigns it directly to the activity's package-visible
 * fields, and unbind sets those fields back to null. Each lookup is required, so binding works
 * only once the layout is in place, and unbind may run only once per binding.
 */
package net.telnezo.dev.android.abacus.Evaluation.A;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telnezo.dev.android.abacus.R;

public class EvaluationResult1Activity_ViewBinding implements Unbinder {
    private EvaluationResult1Activity target;

    @UiThread
    public EvaluationResult1Activity_ViewBinding(EvaluationResult1Activity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluationResult1Activity_ViewBinding(EvaluationResult1Activity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name is given in that error.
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

    @CallSuper
    @Override
    public void unbind() {
        EvaluationResult1Activity target = this.target;
        // A second call throws because target was cleared by the first. Nulling target before
        // clearing the fields means this binding no longer references the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor, so the activity keeps no references to its
        // views after unbinding.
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
