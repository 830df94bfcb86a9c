/*
 * Runs a sign-up screen with phone, code, password and school fields. initView starts the school
 * request, which fills the shared persons list behind the spinner, and picking an entry stores its
 * id in schoolNo. The code button checks the phone, starts the countdown and requests a code.
 * Submit checks all fields, then chains register into loginHttp under a progress dialog, and a
 * login success stores the token and opens RemainActivity. Two back presses within 2000 ms
 * broadcast a close-all request.
 */
package net.telnezo.dev.android.abacus.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telnezo.dev.android.abacus.APIUtils.AccountValidatorUtil;
import net.telnezo.dev.android.abacus.APIUtils.CountDownTimerUtils;
import net.telnezo.dev.android.abacus.APIUtils.SPManager;
import net.telnezo.dev.android.abacus.APIUtils.TVUtils;
import net.telnezo.dev.android.abacus.EntityClass.LoginEntity;
import net.telnezo.dev.android.abacus.EntityClass.VerificationCodeEntity;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.spinner.MyAdapter;
import net.telnezo.dev.android.abacus.spinner.Person;
import net.telnezo.dev.android.abacus.spinner.PersonData;

public class RegisteredActivity extends BaseActivity {
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_regis)
    TextView tvRegis;
    @BindView(R.id.tv_cele)
    TextView tvCele;
    @BindView(R.id.et_celephone)
    EditText etCelephone;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.btn_countdown)
    TextView btnCountdown;
    @BindView(R.id.tv_mm)
    TextView tvMm;
    @BindView(R.id.et_mm)
    EditText etMm;
    @BindView(R.id.tv_mmm)
    TextView tvMmm;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.et_sp)
    Spinner spinner;
    /**
     * These are overwritten from the fields on each button press, so they hold the last submitted
     * input, not live text.
     */
    private String phone, code, pass;
    /**
     * Holds the time of the last back press that showed the exit hint. It starts at 0, so the
     * first press always counts as a first press.
     */
    private long time;
    MyAdapter schoolAdapter;
    /**
     * getSchools writes into this list and the adapter reads it, so it must stay the same
     * instance. Index 0 is always the placeholder with id -1.
     */
    List<Person> persons = new ArrayList();
    /**
     * Sent as schoolNo on register. It starts at -1, matching the placeholder, so a user who picks
     * nothing sends -1.
     */
    int schoolNo = -1;

    @Override
    protected void setContentView() {
        // Pan mode shifts the window to keep the focused field above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.registered_layout);

    }

    @Override
    protected void initData() {

        writeBoldText(tvRegis);
        writeBoldText(tvCele);
        writeBoldText(tvYzm);
        writeBoldText(tvMm);
        writeBoldText(tvMmm);
        titleView.setBackgroundColor(0xFFFFFFFF);
        onViewShowed(ivHome, 0);
        tvTitle.setText("注册");
    }

    @Override
    protected void initView() {
        // The placeholder is added synchronously, before the adapter wraps the list. Schools from
        // the response are appended later and shown by notifyDataSetChanged in the success
        // callback.
        getSchools();
        schoolAdapter = new MyAdapter(this, persons);
        spinner.setAdapter(schoolAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes persons directly, so position 0 gives -1 and position 2 gives
                // the id of the second school from the response.
                schoolNo = persons.get(i).getID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void writeBoldText(TextView textView) {
        Typeface typeFace = Typeface.createFromAsset(getAssets(), TVUtils.fontPath);
        textView.setTypeface(typeFace);
    }

    @OnClick({R.id.btn_countdown, R.id.button, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_countdown:
                getCode();
                break;
            case R.id.button:
                validation();
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * An empty or badly formed number shows a toast and sends nothing. Otherwise the countdown
     * starts before the request, so it runs whatever the request's result.
     */
    private void getCode() {
        phone = etCelephone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号!");
        } else if (!AccountValidatorUtil.isMobile(phone)) {
            showToast("请正确填写手机号!");
        } else {
            countDown();
            requestVerificationCode(phone);
        }
    }

    /**
     * Checks run in the order phone, code, password, then phone format, and only the first failure
     * is shown. For example, an empty code with an empty password shows only the code message.
     * Because format is checked last, an empty phone never reaches isMobile.
     */
    private void validation() {
        phone = etCelephone.getText().toString();
        code = etYzm.getText().toString();
        pass = etMm.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号!");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请填写验证码!");
        } else if (TextUtils.isEmpty(pass)) {
            showToast("请填写密码!");
        } else if (!AccountValidatorUtil.isMobile(phone)) {
            showToast("请正确填写手机号!");
        } else {
            register(phone, pass, code);
            // The dialog stays up across register and, on success, loginHttp. Each end of that
            // chain calls dismissDialog.
            showDialog();

        }
    }

    private void countDown() {
        CountDownTimerUtils countDownTimer = new CountDownTimerUtils(btnCountdown, 60000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: after a hint at 10000 ms, a press at 11500 ms (1500 apart) broadcasts. A
            // press at 12500 ms (2500 apart) only resets time and shows the hint again.
            if ((System.currentTimeMillis() - time) > 2000) {
                time = System.currentTimeMillis();
                showToast("再点击一次退出程序");
            } else {
                // Sends action "BaseActivity" with closeAll=1 to receivers of that action; this
                // class only sends it.
                Intent intent = new Intent("BaseActivity");
                intent.putExtra("closeAll", 1);
                sendBroadcast(intent);
            }
        }
        // Back is consumed here, so its default handling never runs; other keys reach it.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private void requestVerificationCode(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        RequestData.post(API.RegistrationVerificationCode, map, new Http() {
            @Override
            public void Error(String response) {

                Toast.makeText(RegisteredActivity.this, response, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Success(String json) {
                // Success only means the call returned. The event field decides whether the code
                // was sent, and anything other than "SUCCESS" shows the server's describe text.
                VerificationCodeEntity entity = new Gson().fromJson(json, VerificationCodeEntity.class);
                if (entity.getEvent().equals("SUCCESS")) {
                    showToast("验证码发送成功");
                } else {
                    showToast(entity.getDescribe());
                }
            }

        });
    }

    private void register(String phone, String password, String verifyCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("code", verifyCode);
        map.put("schoolNo", schoolNo);
        RequestData.post(API.register, map, new Http() {
            @Override
            public void Error(String response) {
                Toast.makeText(RegisteredActivity.this, response, Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void Success(String json) {

                VerificationCodeEntity entity = new Gson().fromJson(json, VerificationCodeEntity.class);
                if (entity.getEvent().equals("SUCCESS")) {
                    showToast("注册成功");
                    // The dialog is left up on this branch, because loginHttp dismisses it when it
                    // ends.
                    loginHttp(phone, password);

                } else {
                    showToast(entity.getDescribe());
                    dismissDialog();
                }
            }

        });
    }

    /**
     * Logs in with the phone as account and type 0, reusing the password just registered.
     */
    public void loginHttp(String account, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        map.put("type", 0);
        RequestData.post(API.login, map, new Http() {
            @Override
            public void Error(String response) {
                Toast.makeText(RegisteredActivity.this, response, Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void Success(String json) {
                LoginEntity entity = new Gson().fromJson(json, LoginEntity.class);
                // The token is stored before RemainActivity starts, and finish then removes this
                // screen from the back stack.
                String token = entity.getData().getToken();
                SPManager.putToken(token);
                dismissDialog();
                startActivity(new Intent(RegisteredActivity.this, RemainActivity.class));
                finish();
            }
        });
    }

    public void getSchools() {
        // Clearing first keeps a repeated call from duplicating the placeholder or earlier
        // schools.
        persons.clear();
        persons.add(new Person(-1, "不选择校区"));
        HashMap<String, Object> map = new HashMap<>();
        RequestData.post(API.school, map, new Http() {

            @Override
            public void Error(String json) {
                // On error only the placeholder remains, so schoolNo can only become -1.
                Toast.makeText(RegisteredActivity.this, json, Toast.LENGTH_SHORT).show();
            }

            @SuppressLint("WrongConstant")
            @Override
            public void Success(String json) {
                PersonData personData = new Gson().fromJson(json, PersonData.class);
                // Copies each entry's id and name into a new Person after the placeholder. The
                // adapter is notified once, after the loop.
                for (int i = 0; i < personData.getData().size(); i++) {
                    Person data = new Person(personData.getData().get(i).getId(), personData.getData().get(i).getName());
                    persons.add(data);
                }
                schoolAdapter.notifyDataSetChanged();
            }
        });
    }
}
