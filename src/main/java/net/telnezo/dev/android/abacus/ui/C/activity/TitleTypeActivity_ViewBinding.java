/*
 * Connects a TitleTypeActivity to the views of its layout. Each view field is looked up by id
 * under a root view and cast to its declared type. Four of them (back, home, again, enter) also
 * get a click listener that forwards to the activity's single OnHereClicked handler. The binding
 * keeps the activity and those four views so that unbind can later null every field and remove
 * every listener it set, and unbind must be called at most once.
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

public class TitleTypeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is also what makes a second unbind fail.
     */
    private TitleTypeActivity target;

    /**
     * The four views that received click listeners are kept only so unbind can detach those
     * listeners again.
     */
    private View view2131231009;
    private View view2131231013;
    private View view2131230968;
    private View view2131230978;

    @UiThread
    public TitleTypeActivity_ViewBinding(TitleTypeActivity target) {
        // With no root given, the search starts at the window's decor view, which contains the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TitleTypeActivity_ViewBinding(final TitleTypeActivity target, View source) {
        this.target = target;

        View view;
        // The looked-up view is held in a local because it is used twice: cast into the field,
        // then given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnHereClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231009 = view;
        // The debouncing listener swallows extra taps that arrive in a quick burst, so the handler
        // runs once rather than several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views call this same method with the tapped view, so the
                // activity has to tell them apart by that view's id.
                target.OnHereClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'OnHereClicked'");
        target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
        view2131231013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnHereClicked(p0);
            }
        });
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
        target.tvShow1 = Utils.findRequiredViewAsType(source, R.id.tv_show_1, "field 'tvShow1'", TextView.class);
        target.tvShow2 = Utils.findRequiredViewAsType(source, R.id.tv_show_2, "field 'tvShow2'", TextView.class);
        target.tvShow3 = Utils.findRequiredViewAsType(source, R.id.tv_show_3, "field 'tvShow3'", TextView.class);
        target.tvShow4 = Utils.findRequiredViewAsType(source, R.id.tv_show_4, "field 'tvShow4'", TextView.class);
        target.tvShow5 = Utils.findRequiredViewAsType(source, R.id.tv_show_5, "field 'tvShow5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_again, "field 'imgAgain' and method 'OnHereClicked'");
        target.imgAgain = Utils.castView(view, R.id.img_again, "field 'imgAgain'", ImageView.class);
        view2131230968 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnHereClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_enter, "field 'imgEnter' and method 'OnHereClicked'");
        target.imgEnter = Utils.castView(view, R.id.img_enter, "field 'imgEnter'", ImageView.class);
        view2131230978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnHereClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleTypeActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivHome = null;
        target.titleView = null;
        target.tvShow1 = null;
        target.tvShow2 = null;
        target.tvShow3 = null;
        target.tvShow4 = null;
        target.tvShow5 = null;
        target.imgAgain = null;
        target.imgEnter = null;

        // Removing the listeners drops the views' references to the anonymous listener objects,
        // which in turn hold the activity.
        view2131231009.setOnClickListener(null);
        view2131231009 = null;
        view2131231013.setOnClickListener(null);
        view2131231013 = null;
        view2131230968.setOnClickListener(null);
        view2131230968 = null;
        view2131230978.setOnClickListener(null);
        view2131230978 = null;
    }
}
