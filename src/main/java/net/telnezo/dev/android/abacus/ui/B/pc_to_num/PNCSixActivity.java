/*
 * Fetches one practice problem from the server, shows it as abacus beads for a limited time, then
 * lets the user type the number on a keypad and judges it. onCreate calls subject(). Its success
 * callback stores the question id, set id and answer string in SPUtil, draws the beads with Poking
 * and starts showQuestion(). showQuestion() runs a display countdown of five seconds per digit.
 * When that ends, the keypad is enabled through isClick and a second timer starts that sends the
 * user to the error screen if answer time runs out. On the confirm key, the keypad handler
 * compares the screen text with problem and opens the correct or error screen.
 */
package net.telnezo.dev.android.abacus.ui.B.pc_to_num;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.pokingbeadslibrary.Poking;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.SplashActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.AnswerCorrectlyActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.AnswerErrorActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 珠译数--出题
 */
public class PNCSixActivity extends BaseActivity {
    /**
     * 返回键
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 屏幕
     */
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.six)
    LinearLayout six;
    /**
     * 时钟
     */
    @BindView(R.id.tv_clock)
    TextView tvClock;

    /**
     * 标题栏
     */
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    /**
     * 计时器
     */
    private CountDownTimer timer1;
    /**
     * Answer timer, created only when timer1 finishes, so it stays null until then and onDestroy
     * checks it before cancelling.
     */
    private CountDownTimer timer2;
    /**
     * 主页
     */
    @BindView(R.id.iv_home)
    ImageView ivHome;
    /**
     * 操作盘
     */
    @BindView(R.id.rv_click)
    RecyclerView rvClick;
    /**
     * 题目
     */
    private String problem;
    /**
     * 数字布局
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six,
            R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.change, R.mipmap.zero, R.mipmap.enters};
    /**
     * 点击事件
     */
    private boolean isClick = false;
    /**
     * Display time in milliseconds, digitCount * 5000; a 4-digit problem gets 20000, about 20
     * seconds of viewing.
     */
    int millisInFuture;
    /**
     * Seconds spent answering, counted up from 0 by timer2's ticks, so the clock label rises while
     * the timer itself runs down.
     */
    int elapsedSeconds = 0;
    /**
     * 输入结果
     */
    private StringBuffer answerBuffer = new StringBuffer();
    /**
     * 珠子
     */
    Poking poking;
    /**
     * Read once when the activity object is built, so PNChooseActivity must store the key before
     * starting this screen. It sets both the request's digit field and the display time, and is 0
     * if the key was never written.
     */
    int digitCount = SPUtil.getInt("题目位数", 0);

    @Override
    protected void setContentView() {
        setContentView(R.layout.pnc_num_layout);
    }

    @Override
    protected void initData() {
        SPUtil.putInt("base_which_theme", 3);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("珠译数--出题");
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(PNCSixActivity.this,1);
            }
        });
        titleView.setBackgroundColor(Color.WHITE);
        poking = new Poking();
    }

    @Override
    protected void initView() {
        keyboard();
    }

    /******************************************
     * 展示个数时间
     *******************/

    private void showQuestion() {
        millisInFuture = digitCount * 5000;
        timer1 = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 9999 ms left shows 9.
                long seconds = millisUntilFinished / 1000;
                tvScreen.setText(seconds + "");
            }

            @Override
            public void onFinish() {
                onViewShowed(six, 0);
                // From here on the keypad handler accepts presses; before this it only shows a
                // toast.
                isClick = true;
                onViewShowed(tvClock, 1);
                // The answer starts empty, not at the last second counted.
                tvScreen.setText("0");

                elapsedSeconds = 0;
                // Runs TIME_OF_ANSWER seconds; if the confirm key has not closed the screen by
                // then, the attempt counts as wrong.
                timer2 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        elapsedSeconds++;
                        tvClock.setText("请答题(" + elapsedSeconds + ")");
                    }

                    @Override
                    public void onFinish() {
                        tvScreen.setText("0");
                        startActivity(new Intent(PNCSixActivity.this, AnswerErrorActivity.class));
                        finish();
                    }
                }.start();

            }
        }.start();
    }

    /**********************************
     * 键盘
     ****************************************/
    private void keyboard() {
        rvClick.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        rvClick.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                if (isClick) {
                    // Positions follow the keys array: 0-8 are the digits 1-9, so position 2
                    // appends 3.
                    if (position < 9) {
                        answerBuffer.append(position + 1);
                        tvScreen.setText(answerBuffer.toString());
                    }
                    switch (position) {
                        case 9:
                            answerBuffer = new StringBuffer();
                            tvScreen.setText("0");
                            break;
                        case 10:
                            // Zero is only appended after another digit, so the answer never gets
                            // a leading zero: pressing 1 then 0 gives 10, while 0 on an empty
                            // answer leaves the screen at 0.
                            if (answerBuffer.length() > 0) {
                                answerBuffer.append("0");
                                tvScreen.setText(answerBuffer.toString());
                            }
                            break;
//                        确定结果
                        case 11:
                            // The screen text is compared, not answerBuffer, so confirming with
                            // nothing typed submits "0". problem is set by this point, because
                            // isClick only turns true in the countdown that subject() starts after
                            // assigning it.
                            String answer = tvScreen.getText().toString();
                            if (problem.equals(answer)) {
                                startActivity(new Intent(PNCSixActivity.this, AnswerCorrectlyActivity.class));
                               finish();
                            } else {
                                startActivity(new Intent(PNCSixActivity.this, AnswerErrorActivity.class));
                                finish();
                            }
                            break;
                    }
                } else {
                    showToast("请等待出题结束!");
                }


            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        subject();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending callbacks, so a running timer cannot open the error screen
        // after this screen is gone.
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        super.onDestroy();

    }

    /*********************
     * 出题
     *********************/

    public void subject() {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", 3);
        map.put("digit", digitCount);
        // This is the set id stored by the previous response, or 0 when PNChooseActivity has just
        // reset it.
        map.put("mathematicalId", SPUtil.getInt("题目集合ID", 0));

        RequestData.post(API.getMathematical, map, new Http() {
            @Override
            public void Error(String Error) {
                // A failed request closes the screen, since there is no problem to show.
                Toast.makeText(MyApplication.getContext(), Error, Toast.LENGTH_SHORT).show();
                dismissDialog();
                finish();
            }

            @Override
            public void Success(String Success) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(Success);
                    JSONObject data = jsonObject.getJSONObject("data");
                    int id = data.getInt("id");
                    int mathematicalId = data.getInt("mathematicalId");
                    JSONObject math = data.getJSONObject("mathematic");
                    String mathematicalProblem = math.getString("mathematicalProblem");
                    // PNCSixError reads 题目ID to report the result and draws 题目答案 as beads; 题目集合ID
                    // goes back out on the next request.
                    SPUtil.putInt("题目ID", id);
                    SPUtil.putInt("题目集合ID", mathematicalId);
                    SPUtil.putString(MyApplication.getContext(), "题目答案", mathematicalProblem);
                    problem = mathematicalProblem;
                    poking.set(PNCSixActivity.this, problem, R.id.Bead_recyclerView, 80, false);
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                dismissDialog();
                // The countdown starts only after the beads are drawn and the dialog dismissed, so
                // display time is not spent waiting on the network.
                showQuestion();
            }
        });
    }
}
