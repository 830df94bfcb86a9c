/*
 * Connects the activity's annotated view fields to the views in its layout and later clears them.
 * Construction looks up each id under a root view and assigns the typed result straight into the
 * target's package-visible fields. unbind nulls the same ten fields and drops the target, and it
 * may run only once per binding.
 */
package net.telnezo.dev.android.abacus.Evaluation.B;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telnezo.dev.android.abacus.R;

public class EvaluationResult2Activity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null here marks the bindings as already cleared.
     */
    private EvaluationResult2Activity target;

    @UiThread
    public EvaluationResult2Activity_ViewBinding(EvaluationResult2Activity target) {
        // The window's decor view is the search root, so any view in the activity's content can be
        // found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluationResult2Activity_ViewBinding(EvaluationResult2Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class. The quoted field name is used in that error message.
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
        EvaluationResult2Activity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views.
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
