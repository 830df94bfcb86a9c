/*
 * Runs one listen-and-type exercise. It fetches a problem from the server, speaks its number
 * during a six-second listening phase, and then lets the learner type an answer on an on-screen
 * keypad against a second countdown. initView builds the keypad and starts the request. The
 * request's success callback saves the ids and answer, then calls showQuestion. When timer1 ends
 * it enables input and starts timer2. Pressing enter compares the typed text with the answer and
 * opens the correct or the error screen. If timer2 runs out first, the error screen opens.
 */
package net.telnezo.dev.android.abacus.ui.B.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.SpeechUtility;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.SplashActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SeeDrawProblemActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_formula)
    TextView formula;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    /**
     * Order matters: keyPressed receives position + 1. Entries one to nine give digits 1
     * to 9, modify gives 10, zero gives 11 and enter gives 12.
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five,
            R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.modify,
            R.mipmap.zero, R.mipmap.enters};
    /**
     * timer1 drives the listening phase and timer2 the answer countdown. onDestroy cancels both,
     * so neither can open another screen after this one is gone.
     */
    private CountDownTimer timer1;
    private CountDownTimer timer2;
    /**
     * isFinished is set on pause, back click and enter, and cleared on resume. In the code shown,
     * only onKeyDown reads it.
     */
    private boolean isFinished = false;//定义一些变量，判断是否停止出题，当次题是否能点击
    /**
     * canClick stays false until timer1 finishes. Until then, keyPressed only shows a toast.
     */
    private boolean canClick = false;
    /**
     * nums holds the answer as the server sent it. It is compared as text with what is on the
     * screen, so "12" and "012" would differ.
     */
    private String nums;
    int playCount = 1;//标识只出一次题
    /**
     * sign is reset to 0 when answering starts and grows by one each time timer2 ticks.
     */
    int sign = 0;//答题已用秒数

    @Override
    protected void setContentView() {
        setContentView(R.layout.draw_problem_layout);
        // Speech is set up before any problem can be spoken in showQuestion.
        SpeechUtility.init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFinished = true;
    }

    @Override
    protected void initData() {
        SPUtil.putInt("base_which_theme", 2);
        tvTitle.setText("听数点数-出题");
        // The screen starts at "0", and pressing the modify key sets it back to "0".
        tvScreen.setText("0");
        titleView.setBackgroundColor(Color.WHITE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                isFinished = true;
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(SeeDrawProblemActivity.this, 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFinished = false;
    }

    @Override
    protected void initView() {
        setUpKeyboard();
        subject();
    }

    //出题
    public void subject() {
        showDialog();
        // The digit count defaults to 2. The set id sent comes from the previous successful reply
        // and is 0 if none has been stored.
        int digit = SPUtil.getInt(this, "题目位数", 2);
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", 2);
        map.put("digit", digit);
        map.put("mathematicalId", SPUtil.getInt("题目集合ID", 0));
        RequestData.post(API.getMathematical, map, new Http() {
            @Override
            public void Error(String message) {
                // An application context is used for the toast because the activity is finished on
                // the next lines.
                Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                dismissDialog();
                finish();
            }

            @Override
            public void Success(String result) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                // A reply that does not parse shows a failure and closes the screen.
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject data = object.getJSONObject("data");
                    int id = data.getInt("id");
                    int mathematicalId = data.getInt("mathematicalId");
                    JSONObject mathematic = data.getJSONObject("mathematic");
                    String mathematicalProblem = mathematic.getString("mathematicalProblem");
                    // The problem id, set id and answer are stored in preferences, where other
                    // screens can read them. The stored set id is also sent with the next request.
                    SPUtil.putInt("题目ID", id);
                    SPUtil.putInt("题目集合ID", mathematicalId);
                    SPUtil.putString(MyApplication.getContext(), "题目答案", mathematicalProblem);
                    nums = mathematicalProblem;//题目答案，用于和输入的数字比较
                    showQuestion();

                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                // The dialog is dismissed here only on success. The parse-failure path finishes
                // the activity instead.
                dismissDialog();
            }

        });
    }

    private void showQuestion() {
        //六秒倒计时--开始出题
        tvClock.setText("听");
        // 6000 ms at a 2000 ms interval ticks about three times, and CountDownTimer's first tick
        // comes right at start. playCount lets only the first tick speak the number, once per activity
        // instance.
        timer1 = new CountDownTimer(6000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) { //每隔2000ms执行
                if (playCount == 1) {
                    formula.setText("请听题");
                    SpeechUtility.play(nums);
                    playCount++;
                }
            }

            @Override
            public void onFinish() {//结束后执行
                SpeechUtility.play();
                formula.setText("请答题");
                canClick = true;
                // sign is reset before timer2 starts, so the clock counts from 1 for this answer.
                sign = 0;
                //计时器判断是否按时回答问题
                timer2 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER*1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) { //每隔1000ms执行
                        sign++;
                        tvClock.setText(sign + "");
                    }

                    @Override
                    public void onFinish() { //结束后执行
                        //超时未答题按答错处理
                        Intent intent = new Intent(SeeDrawProblemActivity.this, AnswerErrorActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }.start();
            }
        }.start();
    }

    //键盘点击事件控制
    private void setUpKeyboard() {
        // The twelve keys in three columns make four rows: 1–3, 4–6, 7–9, then modify, 0 and
        // enter.
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                keyPressed(position + 1);
            }
        });

    }

    /**
     * Digits typed so far. Only the modify key empties it.
     */
    private StringBuffer sb = new StringBuffer();

    private void keyPressed(int key) {
        if (canClick) {
            // Keys 1 to 9 append their own value. Keys 10 to 12 fall through to the checks below.
            if (key <= 9) {
                sb.append(key);
                tvScreen.setText(sb + "");
            }
            if (key == 11) {//11数字0 点击之前要保证其他按键都被点击过
                // A zero is ignored while nothing has been typed, so the answer cannot start with
                // 0. For example, pressing 0 and then 5 shows "5".
                if (sb.length() > 0) {//sb有长度才让他append0
                    sb.append(0);
                    tvScreen.setText(sb + "");
                }
            }
            if (key == 10) {//10小键盘重写键
                sb.delete(0, sb.length());
                tvScreen.setText("0");
            }
            if (key == 12) {//12回车
                // After enter, a back press shows the toast instead of finishing again.
                isFinished = true;
                // The screen text is compared, not sb. With nothing typed, the screen still reads
                // "0", which matches only an answer of "0".
                if (tvScreen.getText().toString().equals(nums)) {
                    Intent intent = new Intent(this, AnswerCorrectlyActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, AnswerErrorActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            showToast("请等待出题结束再回答!");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定ButterKnife注解
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Timers are cancelled before super.onDestroy so that their pending callbacks do not touch
        // views or start activities later.
        if (timer1 != null) {
            timer1.cancel();//取消定时器
            timer1 = null;
        }
        if (timer2 != null) {
            timer2.cancel();//取消定时器
            timer2 = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes here only while isFinished is false; otherwise a toast is shown. Back is
        // consumed in both cases; other keys go on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isFinished) {
                finish();
                isFinished = true;
            } else {
                showToast("出题还未结束,请等待出题结束!");
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Speech is stopped whenever the screen is no longer visible, not only when it is
        // destroyed.
        SpeechUtility.Stop();
    }
}
