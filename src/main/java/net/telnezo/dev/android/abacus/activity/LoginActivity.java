/*
 * Login screen. On start, if an earlier login saved an account, it fills the name field and calls
 * the user-info endpoint. A successful reply means the stored session still works and jumps
 * straight to RemainActivity, while an error leaves the form open. Otherwise the entered account
 * and password are posted to the login endpoint, and success saves the account under 账号 and the
 * token via SPManager before opening RemainActivity. The screen also links to password reset,
 * registration and WeChat authorization, and it exits the app on two back presses within two
 * seconds.
 */
package net.telnezo.dev.android.abacus.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.WeChatConfig;
import net.telnezo.dev.android.abacus.APIUtils.SPManager;
import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.TVUtils;
import net.telnezo.dev.android.abacus.EntityClass.LoginEntity;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_zh)
    TextView tvZh;
    @BindView(R.id.tv_mmk)
    TextView tvMm;
    @BindView(R.id.login_name)
    EditText loginName;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.immediately)
    TextView immediately;
    @BindView(R.id.wechat)
    ImageView wechat;
    private String login, password;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long time;


    @Override
    protected void setContentView() {
        getWindow().setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.login_layout);

    }

    @Override
    protected void initData() {

        writeBoldText(tvLogin);
        writeBoldText(tvZh);
        writeBoldText(tvMm);

    }


    @OnClick({R.id.button, R.id.forget, R.id.immediately, R.id.wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button://点击登录
                validation();
                break;
            case R.id.forget://点击忘记密码
                startActivity(new Intent(LoginActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.immediately://点击立即注册
                startActivity(new Intent(LoginActivity.this, RegisteredActivity.class));
                break;
            case R.id.wechat://点击微信登录
                loginToWeiXin();
                break;
        }

    }

    @Override
    protected void initView() {
        //判断是否存在SharedPreferences数据存储，如果存在则用上次登录的令牌直接登录
        if (!SPUtil.getString(LoginActivity.this, "账号", "0").equals("0")) {

            String phone = SPUtil.getString(LoginActivity.this, "账号", "0");
            loginName.setText(phone);
            showDialog();
            // The body is empty, so this check rests only on the headers RequestData adds for this
            // path. Any Error, whether from the network or the server, falls back to manual login.
            RequestData.post(API.getInfo, new HashMap<String, Object>(), new Http() {
                @Override
                public void Success(String s) {
                    dismissDialog();
                    startActivity(new Intent(LoginActivity.this, RemainActivity.class));
                    finish();
                }

                @Override
                public void Error(String msg) {//令牌失效：输入密码登录
                    dismissDialog();
                }
            });

        }

    }

    /**
     * 点击微信登录
     */
    private void loginToWeiXin() {
        final IWXAPI mApi = WXAPIFactory.createWXAPI(this, WeChatConfig.APP_ID, true);
        // registerApp runs before the installed check, so it happens even when WeChat is absent
        // and the toast is shown.
        mApi.registerApp(WeChatConfig.APP_ID);
        if (mApi != null && mApi.isWXAppInstalled()) {
            //发送授权登录信息
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat returns this state value unchanged with its authorization response, so the
            // response can be matched to this request.
            req.state = "wechat_sdk_demo_test_neng";
            mApi.sendReq(req);
        } else {
            Toast.makeText(LoginActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 验证输入的账号密码
     */
    private void validation() {
        login = loginName.getText().toString();
        password = loginPassword.getText().toString();
        if (TextUtils.isEmpty(login)) {
            showToast("登录名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
        } else {

            // The request is asynchronous, so the dialog shown next is already up before either
            // callback closes it.
            loginHttp(login, password);
            showDialog();


        }

    }

    public void loginHttp(final String account, final String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("type", 0);
        RequestData.post(API.login, params, new Http() {
            @Override
            public void Success(String s) {
                // The account is saved before the token is read, so it stays stored even if the
                // parsing below throws.
                SPUtil.putString(LoginActivity.this, "账号", account);
                LoginEntity bean = new Gson().fromJson(s, LoginEntity.class);
                String auth = bean.getData().getToken();
                SPManager.putToken(auth);
                dismissDialog();

                startActivity(new Intent(LoginActivity.this, RemainActivity.class));
                finish();


            }

            @Override
            public void Error(String msg) {
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                dismissDialog();

            }

        });

    }

    public void writeBoldText(TextView textView) {//设置字体
        // The font file is loaded from assets on every call, which happens three times in
        // initData.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), TVUtils.fontPath);
        textView.setTypeface(typeFace);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 10000 and 11500 ms differ by 1500, so the second one sends the
            // close-all broadcast. A press at 13000 after one at 10000 differs by 3000 and only
            // restarts the window.
            if ((System.currentTimeMillis() - time) > 2000) {
                time = System.currentTimeMillis();
                showToast("再点击一次退出程序");
            } else {//关闭所有Activity
                // Broadcast with action BaseActivity and closeAll 1, for receivers registered
                // under that action.
                Intent intent = new Intent("BaseActivity");
                intent.putExtra("closeAll", 1);
                sendBroadcast(intent);

            }

        }
        // Every back press is consumed here, so the default back handling never runs. Other keys
        // go to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
