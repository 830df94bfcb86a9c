/*
 * Subclasses RadioGroup with only the two standard constructors and adds no behaviour. The
 * (Context, AttributeSet) constructor is the one layout inflation calls.
 */
package net.telnezo.dev.android.abacus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class MyRadioGroup extends RadioGroup {

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
