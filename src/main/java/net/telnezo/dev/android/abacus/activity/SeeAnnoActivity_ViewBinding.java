/*
 * Assigns each @BindView field of SeeAnnoActivity by finding its id inside a source view and
 * checking that view's type, and clears those fields again in unbind. ButterKnife.bind(this) in
 * the activity reaches it through the one-argument constructor, which searches the window's decor
 * view.
 */
package net.telnezo.dev.android.abacus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telnezo.dev.android.abacus.R;

public class SeeAnnoActivity_ViewBinding implements Unbinder {
  private SeeAnnoActivity target;

  @UiThread
  public SeeAnnoActivity_ViewBinding(SeeAnnoActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeAnnoActivity_ViewBinding(SeeAnnoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name goes into that error message.
    target.tvHdbt = Utils.findRequiredViewAsType(source, R.id.tv_hdbt, "field 'tvHdbt'", TextView.class);
    target.svThings = Utils.findRequiredViewAsType(source, R.id.sv_things, "field 'svThings'", ScrollView.class);
    target.tvWhynothing = Utils.findRequiredViewAsType(source, R.id.tv_whynothing, "field 'tvWhynothing'", TextView.class);
    target.llNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'llNone'", LinearLayout.class);
    target.imgQuxiao = Utils.findRequiredViewAsType(source, R.id.img_quxiao, "field 'imgQuxiao'", ImageView.class);
    target.imgBaoming = Utils.findRequiredViewAsType(source, R.id.img_baoming, "field 'imgBaoming'", ImageView.class);
    target.llMsgs = Utils.findRequiredViewAsType(source, R.id.ll_msgs, "field 'llMsgs'", LinearLayout.class);
    target.tvMasses = Utils.findRequiredViewAsType(source, R.id.tv_masses, "field 'tvMasses'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeAnnoActivity target = this.target;
    // A second unbind call fails here, because the first call sets target to null before it clears
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHdbt = null;
    target.svThings = null;
    target.tvWhynothing = null;
    target.llNone = null;
    target.imgQuxiao = null;
    target.imgBaoming = null;
    target.llMsgs = null;
    target.tvMasses = null;
  }
}
