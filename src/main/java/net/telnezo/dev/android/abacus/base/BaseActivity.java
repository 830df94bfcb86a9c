/*
 * Base for the app's screens: onCreate registers a close-all receiver, sets the layout, binds
 * views, then runs initData and initView; onDestroy closes the loading dialog and unregisters the
 * receiver.
 */
package net.telnezo.dev.android.abacus.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;

    /**
     * Finishes this screen when another screen asks every screen to close.
     */
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only closeAll of 1 finishes; a missing extra reads as 0 and is ignored.
            if (intent.getIntExtra("closeAll", 0) == 1) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(closeReceiver, new IntentFilter("BaseActivity"));
        // Binding must follow setContentView, since the views exist only then, and initData and
        // initView use them.
        setContentView();
        ButterKnife.bind(this);
        initData();
        initView();
    }

    protected abstract void setContentView();

    protected abstract void initData();

    protected abstract void initView();

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showDialog() {
        if (isFinishing()) {
            return;
        }
        // Built once and reused, so repeated calls never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    protected void dismissDialog() {
        // Does nothing with no dialog or a hidden one, so onDestroy and every reply path can call
        // it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * flag 1 shows the view, 0 hides it.
     */
    protected void onViewShowed(View v, int flag) {
        // Any flag but 1 gives GONE, so the view also frees its space.
        v.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
