/*
 * Attaches a PearlChooseActivity's declared view fields to the views in its layout, and later
 * detaches them. The constructors search a view hierarchy for each id, check the view's type and
 * write it into the matching package-visible field on the activity. unbind() is the reverse step:
 * it sets every one of those fields back to null and forgets the activity. The layout must already
 * be inflated when the binding is built, and unbind may be called only once.
 */
package net.telnezo.dev.android.abacus.ui.C.pearl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.views.MyRadioGroup;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep the returned object and call
 * unbind() when it is torn down.
 */
public class PearlChooseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays non-null until unbind() runs, and that null is how a
   * repeated unbind is detected.
   */
  private PearlChooseActivity target;

  /**
   * Convenience form that uses the window's decor view as the search root, so content must already
   * be set or every lookup below fails.
   */
  @UiThread
  public PearlChooseActivity_ViewBinding(PearlChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both constructors end here; source is the root whose subtree holds every id looked up below.
   */
  @UiThread
  public PearlChooseActivity_ViewBinding(PearlChooseActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view is not of the given
    // class, and uses the quoted field description in the message, so a layout missing any one of
    // these ids breaks the whole binding.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.rb11 = Utils.findRequiredViewAsType(source, R.id.rb_1_1, "field 'rb11'", RadioButton.class);
    // The mrg fields are cast to the app's MyRadioGroup, so the layout must declare that class for
    // these ids and not a plain RadioGroup.
    target.mrg10 = Utils.findRequiredViewAsType(source, R.id.mrg_10, "field 'mrg10'", MyRadioGroup.class);
    target.rb12 = Utils.findRequiredViewAsType(source, R.id.rb_1_2, "field 'rb12'", RadioButton.class);
    target.mrg20 = Utils.findRequiredViewAsType(source, R.id.mrg_20, "field 'mrg20'", MyRadioGroup.class);
    target.rb13 = Utils.findRequiredViewAsType(source, R.id.rb_1_3, "field 'rb13'", RadioButton.class);
    // rg1 is the only group bound as the framework RadioGroup.
    target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'rg1'", RadioGroup.class);
    target.rb101 = Utils.findRequiredViewAsType(source, R.id.rb_10_1, "field 'rb101'", RadioButton.class);
    target.rb102 = Utils.findRequiredViewAsType(source, R.id.rb_10_2, "field 'rb102'", RadioButton.class);
    target.rb103 = Utils.findRequiredViewAsType(source, R.id.rb_10_3, "field 'rb103'", RadioButton.class);
    target.rb104 = Utils.findRequiredViewAsType(source, R.id.rb_10_4, "field 'rb104'", RadioButton.class);
    target.rb105 = Utils.findRequiredViewAsType(source, R.id.rb_10_5, "field 'rb105'", RadioButton.class);
    target.rb106 = Utils.findRequiredViewAsType(source, R.id.rb_10_6, "field 'rb106'", RadioButton.class);
    target.rb201 = Utils.findRequiredViewAsType(source, R.id.rb_20_1, "field 'rb201'", RadioButton.class);
    target.rb202 = Utils.findRequiredViewAsType(source, R.id.rb_20_2, "field 'rb202'", RadioButton.class);
    target.rb203 = Utils.findRequiredViewAsType(source, R.id.rb_20_3, "field 'rb203'", RadioButton.class);
    target.rb204 = Utils.findRequiredViewAsType(source, R.id.rb_20_4, "field 'rb204'", RadioButton.class);
    target.rb205 = Utils.findRequiredViewAsType(source, R.id.rb_20_5, "field 'rb205'", RadioButton.class);
    // The lettered mrb buttons (a to d) are bound in the order of the mrg10_1 to mrg10_4 groups
    // that follow each set, matching their lookups with the ids in the layout.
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
    // Last binding; adding a field to the activity needs a matching lookup here and a matching
    // null in unbind.
    target.rxButton = Utils.findRequiredViewAsType(source, R.id.rx_button, "field 'rxButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views are released, so a second call
    // finds null and throws instead of running twice.
    PearlChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views; the list mirrors the
    // constructor one for one.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivHome = null;
    target.titleView = null;
    target.rb11 = null;
    target.mrg10 = null;
    target.rb12 = null;
    target.mrg20 = null;
    target.rb13 = null;
    target.rg1 = null;
    target.rb101 = null;
    target.rb102 = null;
    target.rb103 = null;
    target.rb104 = null;
    target.rb105 = null;
    target.rb106 = null;
    target.rb201 = null;
    target.rb202 = null;
    target.rb203 = null;
    target.rb204 = null;
    target.rb205 = null;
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
    target.rxButton = null;
  }
}
