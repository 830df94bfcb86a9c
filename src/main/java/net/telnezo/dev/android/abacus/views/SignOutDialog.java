/*
 * Builds a dialog with a transparent style that asks before leaving. btn_goto runs the caller's
 * listener unchanged, and btn_enter only dismisses, so closing the dialog on confirm is left to
 * that listener.
 */
package net.telnezo.dev.android.abacus.views;

import android.app.Activity;
import android.view.View;

import net.telnezo.dev.android.abacus.R;

/**
 * Asks whether to leave the evaluation; the confirm listener is the caller's.
 */
public class SignOutDialog extends android.app.Dialog {

    public SignOutDialog(Activity activity, View.OnClickListener onConfirm) {
        super(activity, R.style.Dialog_Transparent);
        setContentView(R.layout.dialog_sign_out);
        findViewById(R.id.btn_goto).setOnClickListener(onConfirm);
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
