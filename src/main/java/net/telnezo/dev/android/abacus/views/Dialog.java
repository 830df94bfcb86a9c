/*
 * Shows a SignOutDialog whose click dismisses it and finishes the given activity. The field holds
 * the dialog so the listener can reach it.
 */
package net.telnezo.dev.android.abacus.views;

import android.app.Activity;
import android.view.View;

public class Dialog{
    SignOutDialog dialog;
    public  void showNormalDialog(final Activity context){
                     dialog = new SignOutDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    context.finish();
                }
            });
            dialog.show();
    }
}
