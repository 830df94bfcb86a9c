/*
 * Connects PearlReDrawActivity's annotated view fields to the views in its layout, and disconnects
 * them again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id in the given view and assigns it to the matching field;
 * Utils.findRequiredViewAsType raises an error if an id is absent or has another type. unbind
 * clears the target reference and every bound field.
 */
package net.telnezo.dev.android.abacus.ui.C.pearl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telnezo.dev.android.abacus.R;

public class PearlReDrawActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; null after unbind.
     */
    private PearlReDrawActivity target;

    @UiThread
    public PearlReDrawActivity_ViewBinding(PearlReDrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PearlReDrawActivity_ViewBinding(PearlReDrawActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
        target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", ImageView.class);
        target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", ImageView.class);
        target.tvClock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'tvClock'", TextView.class);
        target.tvNegative = Utils.findRequiredViewAsType(source, R.id.tv_negative, "field 'tvNegative'", TextView.class);
        target.llSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PearlReDrawActivity target = this.target;
        // A second unbind is rejected because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivHome = null;
        target.titleView = null;
        target.change = null;
        target.enter = null;
        target.tvClock = null;
        target.tvNegative = null;
        target.llSingle = null;
    }
}
