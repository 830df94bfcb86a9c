/*
 * Wires the views of a SeeWatchActivity screen into that activity's fields and later clears them.
 * The constructor looks up each view by ID under a root view, casts it to the field's declared
 * type and assigns it. unbind sets the same fields back to null. The two must run in that order
 * and once each: the constructor records the activity, and unbind refuses to run once that record
 * has been cleared. Both lists name the fields in the same order, so a field added to one belongs
 * in the other too.
 */
package net.telnezo.dev.android.abacus.ui.C.activity;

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
 * Implements ButterKnife's Unbinder, so whoever holds this object can release every binding with
 * one unbind call. The activity's fields are assigned directly from this class, so the language
 * requires that they are not private.
 */
public class SeeWatchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays set from construction until unbind, and a null
   * value here is what marks the bindings as already cleared.
   */
  private SeeWatchActivity target;

  /**
   * Binds against the whole activity window. The decor view is the top of the window's view tree,
   * so every ID in the activity's layout can be found under it.
   */
  @UiThread
  public SeeWatchActivity_ViewBinding(SeeWatchActivity target) {
    // The activity's layout must already be in its window when this runs; otherwise the required
    // lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root view; each lookup searches only the views under source.
   */
  @UiThread
  public SeeWatchActivity_ViewBinding(SeeWatchActivity target, View source) {
    // Kept so that unbind knows which activity's fields to clear.
    this.target = target;

    // Each call finds the view with the given ID under source and casts it to the given class. If
    // the ID is absent, or the view is of another class, it throws IllegalStateException with the
    // quoted field name in the message. A layout change therefore fails at bind time rather than
    // as a later null or cast error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    // The lookups do not check how the views are nested. They check only that each ID exists under
    // source and that its view has the right class.
    target.rb11 = Utils.findRequiredViewAsType(source, R.id.rb_1_1, "field 'rb11'", RadioButton.class);
    target.rb12 = Utils.findRequiredViewAsType(source, R.id.rb_1_2, "field 'rb12'", RadioButton.class);
    target.rb13 = Utils.findRequiredViewAsType(source, R.id.rb_1_3, "field 'rb13'", RadioButton.class);
    target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'rg1'", RadioGroup.class);
    target.rb101 = Utils.findRequiredViewAsType(source, R.id.rb_10_1, "field 'rb101'", RadioButton.class);
    target.rb102 = Utils.findRequiredViewAsType(source, R.id.rb_10_2, "field 'rb102'", RadioButton.class);
    target.rb103 = Utils.findRequiredViewAsType(source, R.id.rb_10_3, "field 'rb103'", RadioButton.class);
    target.rb104 = Utils.findRequiredViewAsType(source, R.id.rb_10_4, "field 'rb104'", RadioButton.class);
    target.rb105 = Utils.findRequiredViewAsType(source, R.id.rb_10_5, "field 'rb105'", RadioButton.class);
    target.rb106 = Utils.findRequiredViewAsType(source, R.id.rb_10_6, "field 'rb106'", RadioButton.class);
    // The group fields from here on are MyRadioGroup rather than RadioGroup. The view with this ID
    // must be a MyRadioGroup or a subclass of it, or the cast check throws.
    target.mrg10 = Utils.findRequiredViewAsType(source, R.id.mrg_10, "field 'mrg10'", MyRadioGroup.class);
    target.rb201 = Utils.findRequiredViewAsType(source, R.id.rb_20_1, "field 'rb201'", RadioButton.class);
    target.rb202 = Utils.findRequiredViewAsType(source, R.id.rb_20_2, "field 'rb202'", RadioButton.class);
    target.rb203 = Utils.findRequiredViewAsType(source, R.id.rb_20_3, "field 'rb203'", RadioButton.class);
    target.rb204 = Utils.findRequiredViewAsType(source, R.id.rb_20_4, "field 'rb204'", RadioButton.class);
    target.rb205 = Utils.findRequiredViewAsType(source, R.id.rb_20_5, "field 'rb205'", RadioButton.class);
    target.mrg20 = Utils.findRequiredViewAsType(source, R.id.mrg_20, "field 'mrg20'", MyRadioGroup.class);
    target.rb1001 = Utils.findRequiredViewAsType(source, R.id.rb_100_1, "field 'rb1001'", RadioButton.class);
    target.rb1002 = Utils.findRequiredViewAsType(source, R.id.rb_100_2, "field 'rb1002'", RadioButton.class);
    target.rb1003 = Utils.findRequiredViewAsType(source, R.id.rb_100_3, "field 'rb1003'", RadioButton.class);
    target.mrg100 = Utils.findRequiredViewAsType(source, R.id.mrg_100, "field 'mrg100'", MyRadioGroup.class);
    // The lettered fields each have their own ID. For example, mrb101a and mrb101b are separate
    // views bound from mrb_10_1a and mrb_10_1b, even though their numeric parts match.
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
    // The a and b sets each bind nine buttons, while the c set below binds three. Whatever the
    // count, each field needs a matching ID in the layout.
    target.mrb1001a = Utils.findRequiredViewAsType(source, R.id.mrb_100_1a, "field 'mrb1001a'", RadioButton.class);
    target.mrb1002a = Utils.findRequiredViewAsType(source, R.id.mrb_100_2a, "field 'mrb1002a'", RadioButton.class);
    target.mrb1003a = Utils.findRequiredViewAsType(source, R.id.mrb_100_3a, "field 'mrb1003a'", RadioButton.class);
    target.mrb1004a = Utils.findRequiredViewAsType(source, R.id.mrb_100_4a, "field 'mrb1004a'", RadioButton.class);
    target.mrb1005a = Utils.findRequiredViewAsType(source, R.id.mrb_100_5a, "field 'mrb1005a'", RadioButton.class);
    target.mrb1006a = Utils.findRequiredViewAsType(source, R.id.mrb_100_6a, "field 'mrb1006a'", RadioButton.class);
    target.mrb1007a = Utils.findRequiredViewAsType(source, R.id.mrb_100_7a, "field 'mrb1007a'", RadioButton.class);
    target.mrb1008a = Utils.findRequiredViewAsType(source, R.id.mrb_100_8a, "field 'mrb1008a'", RadioButton.class);
    target.mrb1009a = Utils.findRequiredViewAsType(source, R.id.mrb_100_9a, "field 'mrb1009a'", RadioButton.class);
    target.mrg1003a = Utils.findRequiredViewAsType(source, R.id.mrg_100_3a, "field 'mrg1003a'", MyRadioGroup.class);
    target.mrb1001b = Utils.findRequiredViewAsType(source, R.id.mrb_100_1b, "field 'mrb1001b'", RadioButton.class);
    target.mrb1002b = Utils.findRequiredViewAsType(source, R.id.mrb_100_2b, "field 'mrb1002b'", RadioButton.class);
    target.mrb1003b = Utils.findRequiredViewAsType(source, R.id.mrb_100_3b, "field 'mrb1003b'", RadioButton.class);
    target.mrb1004b = Utils.findRequiredViewAsType(source, R.id.mrb_100_4b, "field 'mrb1004b'", RadioButton.class);
    target.mrb1005b = Utils.findRequiredViewAsType(source, R.id.mrb_100_5b, "field 'mrb1005b'", RadioButton.class);
    target.mrb1006b = Utils.findRequiredViewAsType(source, R.id.mrb_100_6b, "field 'mrb1006b'", RadioButton.class);
    target.mrb1007b = Utils.findRequiredViewAsType(source, R.id.mrb_100_7b, "field 'mrb1007b'", RadioButton.class);
    target.mrb1008b = Utils.findRequiredViewAsType(source, R.id.mrb_100_8b, "field 'mrb1008b'", RadioButton.class);
    target.mrb1009b = Utils.findRequiredViewAsType(source, R.id.mrb_100_9b, "field 'mrb1009b'", RadioButton.class);
    target.mrg1003b = Utils.findRequiredViewAsType(source, R.id.mrg_100_3b, "field 'mrg1003b'", MyRadioGroup.class);
    target.mrb1001c = Utils.findRequiredViewAsType(source, R.id.mrb_100_1c, "field 'mrb1001c'", RadioButton.class);
    target.mrb1002c = Utils.findRequiredViewAsType(source, R.id.mrb_100_2c, "field 'mrb1002c'", RadioButton.class);
    target.mrb1003c = Utils.findRequiredViewAsType(source, R.id.mrb_100_3c, "field 'mrb1003c'", RadioButton.class);
    target.mrg1003c = Utils.findRequiredViewAsType(source, R.id.mrg_100_3c, "field 'mrg1003c'", MyRadioGroup.class);
    // This constructor only performs lookups. It attaches no listener to this button or to any
    // other view.
    target.rxButton = Utils.findRequiredViewAsType(source, R.id.rx_button, "field 'rxButton'", Button.class);
  }

  /**
   * Subclasses that override this must call super, so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the field can be cleared before the views are released.
    SeeWatchActivity target = this.target;
    // A second call finds null here and throws, so each binding object can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this object no longer keeps the activity reachable once it is
    // unbound.
    this.target = null;

    // Each field assigned in the constructor is reset to null, in the same order, so the activity
    // keeps no references to its views after unbinding. Code that reads these fields afterwards
    // sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivHome = null;
    target.titleView = null;
    target.rb11 = null;
    target.rb12 = null;
    target.rb13 = null;
    target.rg1 = null;
    target.rb101 = null;
    target.rb102 = null;
    target.rb103 = null;
    target.rb104 = null;
    target.rb105 = null;
    target.rb106 = null;
    target.mrg10 = null;
    target.rb201 = null;
    target.rb202 = null;
    target.rb203 = null;
    target.rb204 = null;
    target.rb205 = null;
    target.mrg20 = null;
    target.rb1001 = null;
    target.rb1002 = null;
    target.rb1003 = null;
    target.mrg100 = null;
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
    target.mrb1001a = null;
    target.mrb1002a = null;
    target.mrb1003a = null;
    target.mrb1004a = null;
    target.mrb1005a = null;
    target.mrb1006a = null;
    target.mrb1007a = null;
    target.mrb1008a = null;
    target.mrb1009a = null;
    target.mrg1003a = null;
    target.mrb1001b = null;
    target.mrb1002b = null;
    target.mrb1003b = null;
    target.mrb1004b = null;
    target.mrb1005b = null;
    target.mrb1006b = null;
    target.mrb1007b = null;
    target.mrb1008b = null;
    target.mrb1009b = null;
    target.mrg1003b = null;
    target.mrb1001c = null;
    target.mrb1002c = null;
    target.mrb1003c = null;
    target.mrg1003c = null;
    target.rxButton = null;
  }
}
