/*
 * Splash screen that hides the status and navigation bars, then after a fixed delay opens
 * LoginActivity and finishes itself.
 */
package net.telnezo.dev.android.abacus;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import net.telnezo.dev.android.abacus.activity.LoginActivity;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in ms before moving to login; 3000 ms is 3 seconds.
     */
    private static long time=3000;
    public  static int TIME_OF_ANSWER= 60;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_layout);
        hideNavigationBar();

        goToLogin();
    }

    /**
     * Hides the bars in two passes: first with system UI flags on the decor view, then through the
     * ImmersionBar builder. From KitKat on, the immersive flag keeps the bars hidden until the
     * user swipes from an edge; older versions only dim them with low profile.
     */
    public void hideNavigationBar(){
        int uiFlags =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // for new api versions.
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        } else {
            uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        // An exception from setting the flags is only logged, so the ImmersionBar setup below
        // still runs.
        try {
            getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .transparentBar()             //透明状态栏和导航栏
                .statusBarColor(R.color.colorWhite)     //状态栏颜色
                .barAlpha(0.5f)  //状态栏或导航栏透明度
                .statusBarDarkFont(false)   //状态栏字体是否为深色
                .fullScreen(true)      //是否全屏
                .hideBar(BarHide.FLAG_HIDE_BAR)  //隐藏状态栏和导航栏
                .init();
    }

    private void goToLogin() {
        // The Handler is created during onCreate on the main thread, so the runnable runs on the
        // UI thread after time ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                startActivity(new Intent(SplashActivity.this,LoginActivity.class));
                // Finishing removes the splash from the back stack, so back from login does not
                // return here.
                finish();
            }
        },time);
    }
}
