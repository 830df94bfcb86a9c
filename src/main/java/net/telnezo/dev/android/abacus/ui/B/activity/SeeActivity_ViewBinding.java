/*
 * Binds the views of the SeeActivity layout to that activity's fields and clears them again. The
 * constructor looks up each id under a root view and assigns it to the matching field on the
 * target. unbind() later sets the same fields to null. The first constructor uses the window's
 * decor view as that root, so it must run after the activity's content view has been set.
 */
package net.telnezo.dev.android.abacus.ui.B.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.views.MyRadioGroup;

public class SeeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets it to null to mark the bindings as cleared.
   */
  private SeeActivity target;

  @UiThread
  public SeeActivity_ViewBinding(SeeActivity target) {
    // The decor view is the top of the window's view tree, so every id in the content layout can
    // be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeActivity_ViewBinding(SeeActivity target, View source) {
    // The target is kept so that unbind() can reach the same activity later.
    this.target = target;

    // A required lookup throws if the id is missing under source or the view has another type. The
    // quoted field name is only used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.rxButton = Utils.findRequiredViewAsType(source, R.id.rx_button, "field 'rxButton'", Button.class);
    // Six radio buttons and a custom group under the mrg_10 id are bound here, followed by four
    // more groups, mrg_10_1 to mrg_10_4, each preceded by its own buttons.
    target.rb101 = Utils.findRequiredViewAsType(source, R.id.rb_10_1, "field 'rb101'", RadioButton.class);
    target.rb102 = Utils.findRequiredViewAsType(source, R.id.rb_10_2, "field 'rb102'", RadioButton.class);
    target.rb103 = Utils.findRequiredViewAsType(source, R.id.rb_10_3, "field 'rb103'", RadioButton.class);
    target.rb104 = Utils.findRequiredViewAsType(source, R.id.rb_10_4, "field 'rb104'", RadioButton.class);
    target.rb105 = Utils.findRequiredViewAsType(source, R.id.rb_10_5, "field 'rb105'", RadioButton.class);
    target.rb106 = Utils.findRequiredViewAsType(source, R.id.rb_10_6, "field 'rb106'", RadioButton.class);
    target.mrg10 = Utils.findRequiredViewAsType(source, R.id.mrg_10, "field 'mrg10'", MyRadioGroup.class);
    target.mrb101a = Utils.findRequiredViewAsType(source, R.id.mrb_10_1a, "field 'mrb101a'", RadioButton.class);
    target.mrb102a = Utils.findRequiredViewAsType(source, R.id.mrb_10_2a, "field 'mrb102a'", RadioButton.class);
    target.mrg101 = Utils.findRequiredViewAsType(source, R.id.mrg_10_1, "field 'mrg101'", MyRadioGroup.class);
    target.mrb101b = Utils.findRequiredViewAsType(source, R.id.mrb_10_1b, "field 'mrb101b'", RadioButton.class);
    target.mrb102b = Utils.findRequiredViewAsType(source, R.id.mrb_10_2b, "field 'mrb102b'", RadioButton.class);
    target.mrg102 = Utils.findRequiredViewAsType(source, R.id.mrg_10_2, "field 'mrg102'", MyRadioGroup.class);
    target.mrb101c = Utils.findRequiredViewAsType(source, R.id.mrb_10_1c, "field 'mrb101c'", RadioButton.class);
    target.mrb102c = Utils.findRequiredViewAsType(source, R.id.mrb_10_2c, "field 'mrb102c'", RadioButton.class);
    target.mrb103c = Utils.findRequiredViewAsType(source, R.id.mrb_10_3c, "field 'mrb103c'", RadioButton.class);
    target.mrb104c = Utils.findRequiredViewAsType(source, R.id.mrb_10_4c, "field 'mrb104c'", RadioButton.class);
    target.mrb105c = Utils.findRequiredViewAsType(source, R.id.mrb_10_5c, "field 'mrb105c'", RadioButton.class);
    target.mrg103 = Utils.findRequiredViewAsType(source, R.id.mrg_10_3, "field 'mrg103'", MyRadioGroup.class);
    target.mrb101d = Utils.findRequiredViewAsType(source, R.id.mrb_10_1d, "field 'mrb101d'", RadioButton.class);
    target.mrb102d = Utils.findRequiredViewAsType(source, R.id.mrb_10_2d, "field 'mrb102d'", RadioButton.class);
    target.mrb103d = Utils.findRequiredViewAsType(source, R.id.mrb_10_3d, "field 'mrb103d'", RadioButton.class);
    target.mrb104d = Utils.findRequiredViewAsType(source, R.id.mrb_10_4d, "field 'mrb104d'", RadioButton.class);
    target.mrb105d = Utils.findRequiredViewAsType(source, R.id.mrb_10_5d, "field 'mrb105d'", RadioButton.class);
    target.mrg104 = Utils.findRequiredViewAsType(source, R.id.mrg_10_4, "field 'mrg104'", MyRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeActivity target = this.target;
    // A second call to unbind() fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Each field assigned in the constructor is set back to null, so the activity no longer holds
    // these views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivHome = null;
    target.titleView = null;
    target.rxButton = null;
    target.rb101 = null;
    target.rb102 = null;
    target.rb103 = null;
    target.rb104 = null;
    target.rb105 = null;
    target.rb106 = null;
    target.mrg10 = null;
    target.mrb101a = null;
    target.mrb102a = null;
    target.mrg101 = null;
    target.mrb101b = null;
    target.mrb102b = null;
    target.mrg102 = null;
    target.mrb101c = null;
    target.mrb102c = null;
    target.mrb103c = null;
    target.mrb104c = null;
    target.mrb105c = null;
    target.mrg103 = null;
    target.mrb101d = null;
    target.mrb102d = null;
    target.mrb103d = null;
    target.mrb104d = null;
    target.mrb105d = null;
    target.mrg104 = null;
  }
}
