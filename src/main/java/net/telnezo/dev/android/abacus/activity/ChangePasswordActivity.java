/*
 * Password-reset screen that takes a phone number, an SMS code and a new password. The countdown
 * button validates the phone, starts a 60-second timer and asks the server for a code. The submit
 * button validates all three fields and posts them to the password endpoint. When that reply
 * carries event SUCCESS, the screen logs straight in with the same phone and new password, stores
 * the returned token with SPManager, calls Personalinformation.load, opens RemainActivity and
 * finishes itself. Each stage starts only from the previous stage's success callback.
 */
package net.telnezo.dev.android.abacus.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.AccountValidatorUtil;
import net.telnezo.dev.android.abacus.APIUtils.CountDownTimerUtils;
import net.telnezo.dev.android.abacus.APIUtils.SPManager;
import net.telnezo.dev.android.abacus.APIUtils.TVUtils;
import net.telnezo.dev.android.abacus.EntityClass.LoginEntity;
import net.telnezo.dev.android.abacus.EntityClass.VerificationCodeEntity;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.Personalinformation;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.et_celephone)
    EditText etCelephone;
    @BindView(R.id.et_mm)
    EditText etMm;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.btn_countdown)
    TextView btnCountdown;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.tv_cele)
    TextView tvCele;
    @BindView(R.id.tv_regis)
    TextView tvRegis;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_mm)
    TextView tvMm;
    /**
     * These hold the text last read from the inputs: getCode overwrites phone, and validation
     * overwrites all three on every click.
     */
    private String phone, pass, code;

    @Override
    protected void setContentView() {
        // ADJUST_PAN shifts the window so the focused field stays above the soft keyboard, instead
        // of resizing the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.changepassword_layout);
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改密码");
        onViewShowed(ivHome, 0);
        TVUtils.writeBoldText(tvRegis, "修改密码", 0xFF4BB972);
        TVUtils.writeBoldText(tvCele, 0xFF4BB972);
        TVUtils.writeBoldText(tvYzm, 0xFF4BB972);
        TVUtils.writeBoldText(tvMm, "新密码", 0xFF4BB972);
        button.setBackgroundResource(R.mipmap.xg);
        titleView.setBackgroundColor(Color.WHITE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.this.finish();
            }
        });
    }

    @Override
    protected void initView() {
        btnCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();//修改密码

            }
        });


    }

    /**
     * 校验手机号，开始计时并获取验证码
     */
    private void getCode() {
        phone = etCelephone.getText().toString();
        // The empty check comes first so that a blank field gets its own message rather than the
        // format error.
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号!");

        } else if (!AccountValidatorUtil.isMobile(phone)) {
            showToast("请正确填写手机号!");
        } else {

            // The timer starts before the request is sent, so the button counts down even when the
            // code request fails.
            countDown();
            requestVerificationCode(phone);//获取验证码请求
        }

    }

    /**
     * 获取验证码发起请求
     */
    private void requestVerificationCode(final String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        RequestData.post(API.RegistrationVerificationCode, params, new Http() {
            @Override
            public void Success(String s) {
                // There are two levels of success here: RequestData has already required
                // ApiResult.isOk, and the body's event must also equal SUCCESS. Otherwise the
                // server's describe text is shown.
                VerificationCodeEntity bean = new Gson().fromJson(s, VerificationCodeEntity.class);
                if (bean.getEvent().equals("SUCCESS")) {
                    showToast("验证码发送成功");
                } else {
                    showToast(bean.getDescribe());
                }

            }

            @Override
            public void Error(String msg) {
                // msg is built by RequestData: either the network-error text or the server's
                // message for a reply that was not ok.
                Toast.makeText(ChangePasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

        });

    }


    /**
     * 点击修改密码
     */
    private void validation() {
        phone = etCelephone.getText().toString();
        pass = etMm.getText().toString();
        code = etYzm.getText().toString();
        // The checks run in this order and only the first failure is shown. For example, with a
        // blank code and a malformed phone, the toast asks for the code. The new password only has
        // to be non-empty.
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号!");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请填写验证码!");
        } else if (TextUtils.isEmpty(pass)) {
            showToast("请填写密码!");
        } else if (!AccountValidatorUtil.isMobile(phone)) {
            showToast("请正确填写手机号!");
        } else {
            updatePassword(phone, pass, code);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 倒计时设置
     */
    private void countDown() {

        // 60000 ms in total with a 1000 ms interval gives sixty one-second ticks on btnCountdown.
        // Every call builds a new timer and keeps no reference to it.
        CountDownTimerUtils countDownTimer = new CountDownTimerUtils(btnCountdown, 60000, 1000);
        countDownTimer.start();
    }

    /**
     * 修改密码
     */
    private void updatePassword(final String phone, final String password, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        RequestData.post(API.updatePassword, params, new Http() {
            @Override
            public void Success(String s) {
                VerificationCodeEntity bean = new Gson().fromJson(s, VerificationCodeEntity.class);
                // Only an event of SUCCESS leads on to the automatic login. Any other event just
                // shows describe and leaves the user on this screen.
                if (bean.getEvent().equals("SUCCESS")) {
                    showToast("修改密码成功");
                    loginHttp(phone, password);

                } else {

                    showToast(bean.getDescribe());

                }
            }

            @Override
            public void Error(String msg) {

                Toast.makeText(ChangePasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

        });

    }

    public void loginHttp(final String account, final String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        // The request body is the same as in LoginActivity.loginHttp, including type 0, but the
        // phone is used as the account.
        params.put("type", 0);
        RequestData.post(API.login, params, new Http() {
            @Override
            public void Success(String s) {
                LoginEntity bean = new Gson().fromJson(s, LoginEntity.class);
                String auth = bean.getData().getToken();

                // Only the token is stored here. This path does not write the 账号 preference that
                // LoginActivity.initView checks.
                SPManager.putToken(auth);
                dismissDialog();
                Personalinformation.load();
                startActivity(new Intent(ChangePasswordActivity.this, RemainActivity.class));
                finish();


            }

            @Override
            public void Error(String msg) {
                Toast.makeText(ChangePasswordActivity.this, msg, Toast.LENGTH_SHORT).show();


            }

        });

    }

}
