/*
 * Runs one timed bead drill. It fetches a problem set from the server, flashes each problem in
 * turn on the clock view, then lets the player type an answer on a 12-key pad within a time limit.
 * onCreate reads type, stroke count and speed from SPUtil and calls subject. A successful reply
 * fills THEME and FIVE and starts showQuestion, whose first timer steps through THEME. When that
 * timer ends, the keypad opens and a second timer starts; if it runs out, the player goes to the
 * wrong-answer screen. keyPressed builds the entry in sb and, on submit, compares it with FIVE to
 * pick the correct or wrong screen.
 */
package net.telnezo.dev.android.abacus.ui.B.combob;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActualBallActivity extends BaseActivity {
    /**
     * Entries shown in turn on the clock view; each problem from the reply is followed by an empty
     * string, so a blank appears between problems.
     */
    private List<String> THEME = new ArrayList<>();
    @BindView(R.id.tv_clock)
    TextView tvClock;
    int typeId;
    int strokeCount;
    /**
     * Seconds per THEME entry; it sets both the tick interval and the total length of the problem
     * timer.
     */
    int speed;
    @BindView(R.id.rv_click)
    RecyclerView rvClick;
    /**
     * Stays false until the problem timer ends, so taps during the display only show a toast.
     */
    private boolean canClick = false;
    /**
     * keyPressed depends on this order: positions 0-8 are digits 1-9, 9 clears, 10 is zero
     * and 11 submits. Reordering the images changes what each key does.
     */
    private int[] keys = new int[]{R.mipmap.one, R.mipmap.two, R.mipmap.three,R.mipmap.four, R.mipmap.five, R.mipmap.six,R.mipmap.seven, R.mipmap.eight, R.mipmap.nine,R.mipmap.change, R.mipmap.zero, R.mipmap.enters};
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * timer1 plays the problems and timer2 counts the answer time; both are cancelled in
     * onDestroy.
     */
    private CountDownTimer timer1, timer2;
    /**
     * Expected answer, taken from the reply's result field and compared with the submitted entry.
     */
    private int FIVE;
    private long totalTime;
    private long tickInterval;
    private int tit;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    /**
     * Next THEME entry to show; it only grows, so each entry appears once.
     */
    int themeIndex = 0;
    /**
     * Seconds spent answering, counted up from zero and shown in the clock view.
     */
    int sign = 0;
    @BindView(R.id.iv_home)
    ImageView ivHome;

    @Override
    protected void setContentView() {
        setContentView(R.layout.ball_layout);
    }

    @Override
    protected void initData() {
        SPUtil.putInt("base_which_theme" , 77);
        tvClock.setText("正在出题");
        titleView.setBackgroundColor(Color.WHITE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(ActualBallActivity.this , 1);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("实珠练习--出题");
    }

    @Override
    protected void initView() {
        keyboard();
    }

    /**
     * Must run after subject has filled THEME and set totalTime and tickInterval, since the timer
     * is built from them.
     */
    private void showQuestion() {
        timer1 = new CountDownTimer(totalTime, tickInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The guard stops at the end of the list if the timer ticks more times than there
                // are entries.
                if (themeIndex < THEME.size()){
                    tvClock.setText(THEME.get(themeIndex));
                    themeIndex++;
                }

            }

            @Override
            public void onFinish() {
                // Answering opens only now, after the last problem has been shown.
                canClick = true;
                sign = 0;
                // Answer time is SplashActivity.TIME_OF_ANSWER seconds, at one tick per second.
                timer2 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        sign++;
                        tvClock.setText("请答题(" + sign + ")");
                    }

                    @Override
                    public void onFinish() {
                        // Running out of time counts as a wrong answer, and finish closes this
                        // screen so the player does not return to it.
                        startActivity(new Intent(ActualBallActivity.this , AnswerErrorActivity.class));
                        finish();

                    }
                }.start();
            }
        }.start();
    }

    private void keyboard() {
        rvClick.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        rvClick.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                int keyNum = position;
                // Until canClick is set at the end of the problem timer, a tap only shows a toast.
                if (canClick) {
                    keyPressed(keyNum);
                } else {
                    showToast("请等待出题结束再回答!");
                }
            }
        });
    }

    private StringBuffer sb = new StringBuffer();
    private boolean isFinished = false;

    private void keyPressed(int position) {

        // Positions 0-8 append digits 1-9; for example, position 4 appends 5.
        if (position < 9) {
            sb.append(position + 1);
            tvScreen.setText(sb.toString());
        } else if (position == 9) {
            //清零
            sb = new StringBuffer();
            tvScreen.setText("0");
        } else if (position == 10) {
            // Zero is appended only after another digit, so an entry never starts with 0.
            if (sb.length() > 0) {
                sb.append("0");
                tvScreen.setText(sb.toString());
            }
        } else if (position == 11) {
            // This reads the screen, not sb. After a clear, the screen shows "0", which is then
            // submitted as 0. BigInteger holds an entry of any length.
            BigInteger inputText = new BigInteger(tvScreen.getText().toString());
            isFinished = true;
            //交卷
            if (inputText.equals(BigInteger.valueOf(FIVE))) {
                startActivity(new Intent(this, AnswerCorrectlyActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, AnswerErrorActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        typeId = SPUtil.getInt("typeId", 0);
        strokeCount = SPUtil.getInt("笔数", 0);
        speed = SPUtil.getInt("速度", 0);
        subject();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a timer from updating views or opening a result screen after the
        // activity is gone.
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

    public void subject() {
        // The dialog is dismissed in Success once the reply has been parsed.
        showDialog();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("typeId", typeId);
        map.put("strokeCount", strokeCount);
        map.put("time", speed);
        // The set id is whatever was last stored; the speed screen resets it to 0 before starting
        // a drill, and Success stores the id from the reply.
        map.put("mathematicalId", SPUtil.getInt("题目集合ID", 0));
        RequestData.post(API.getMathematical, map, new Http() {
            @Override
            public void Error(String s) {
                Toast.makeText(MyApplication.getContext(), s, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void Success(String s) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                        try {
                            JSONObject dataObject = new JSONObject(s).getJSONObject("data");
                            int id = dataObject.getInt("id");
                            int mathematicalId = dataObject.getInt("mathematicalId");
                            JSONObject mathematic = dataObject.getJSONObject("mathematic");
                            JSONArray problems = mathematic.getJSONArray("mathematicalProblem");
                            // With problems [a, b, c], THEME becomes a, blank, b, blank, c, blank,
                            // which is six entries.
                            for (int i = 0; i < problems.length(); i++) {
                                THEME.add("" + problems.get(i));
                                THEME.add("");
                            }
                            int result = mathematic.getInt("result");
                            // Saved for later screens; the error screens read the answer string
                            // back to show the beads.
                            SPUtil.putInt("题目ID", id);
                            SPUtil.putInt("题目集合ID", mathematicalId);
                            SPUtil.putString(MyApplication.getContext(), "题目答案", "" + result);
                            FIVE = result;
                        } catch (JSONException e) {
                            showToast("题目数据有误");
                            finish();
                            return;
                        }
                        dismissDialog();
                        // Three problems at speed 2 give 6 entries, so totalTime is 6 * 2 * 1000 +
                        // 1000 = 13000 ms with a 2000 ms tick.
                        totalTime = THEME.size() * speed * 1000 + 1000;
                        tickInterval = speed * 1000;
                        showQuestion();

            }
        });
    }
}
