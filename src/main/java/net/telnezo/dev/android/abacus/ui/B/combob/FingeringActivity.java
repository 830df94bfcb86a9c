/*
 * Requests a problem set from the server, then shows each item on tvClock and passes a spoken form
 * of it to SpeechUtility, one item per speed interval. When the reading timer ends, keypad input
 * is unlocked and a second timer counts answering seconds up; if it runs out, the wrong-answer
 * screen opens. Typed digits build up in sb and on tvScreen, and submitting compares the screen
 * value with the result saved from the reply. onCreate must read the type, stroke count and speed
 * from SPUtil before subject(), since both the request and the timer lengths use them.
 */
package net.telnezo.dev.android.abacus.ui.B.combob;

import android.content.Intent;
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
import net.telnezo.dev.android.abacus.ui.B.activity.AnswerCorrectlyActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.AnswerErrorActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 指法练习
 */
public class FingeringActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.rv_click)
    RecyclerView rvClick;

    /**
     * timer1 paces the reading of the items and timer2 counts answering time; both are cancelled
     * in onDestroy.
     */
    private CountDownTimer timer1;
    private CountDownTimer timer2;
    /**
     * Items of the current problem as strings, in server order; filled once in Success and read by
     * timer1 through index.
     */
    private List<String> THEME = new ArrayList<>();
    /**
     * Stays false until timer1 finishes, so key presses during reading only show a toast.
     */
    private boolean canClick = false;

    /**
     * The order is bound to keyPressed: positions 0–8 are digits 1–9, 9 clears, 10 is zero
     * and 11 submits. Reordering this array changes what each key does.
     */
    private int[] keys = {
            R.mipmap.one,
            R.mipmap.two,
            R.mipmap.three,
            R.mipmap.four,
            R.mipmap.five,
            R.mipmap.six,
            R.mipmap.seven,
            R.mipmap.eight,
            R.mipmap.nine,
            R.mipmap.change,
            R.mipmap.zero,
            R.mipmap.enters
    };

    /**
     * Only timer1's onTick advances index, and nothing resets it, so each screen instance reads
     * one problem.
     */
    int index = 0;//当前播报的题目位置
    int elapsed = 0; //答题已用秒数
    private boolean isFinished = false;

    //答案
    private int FIVE;

    /**
     * Digits typed so far; replaced by a new buffer on clear.
     */
    private StringBuffer sb = new StringBuffer();

    @Override
    protected void setContentView() {
        setContentView(R.layout.ball_layout);
        SpeechUtility.init(this);
    }

    @Override
    protected void initData() {
        SPUtil.putInt("base_which_theme", 7);
        // Placeholder while the request is in flight; timer1 later overwrites it with each item
        // and then with the answer count.
        tvClock.setText("正在出题");
        titleView.setBackgroundColor(0xffffffff);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(FingeringActivity.this, 1);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("指法练习--出题");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops speech when the screen leaves the foreground, so reading does not go on behind
        // another screen.
        SpeechUtility.Stop();
    }

    @Override
    protected void initView() {
        keyboard();
    }

    /**
     * Builds the phrase to speak for one item: a leading minus is replaced by the prefix 拨去, and
     * anything else gets 拨入. For example "-3" gives "拨去3" and "5" gives "拨入5".
     */
    private String spokenMove(String s) {
        if (s.substring(0, 1).equals("-")) {
            return "拨去" + s.substring(1);
        }
        return "拨入" + s;
    }

    private void showQuestion() {
        // Ticks once per problem at tickMillis intervals. The index guard keeps any extra tick from
        // reading past the end of THEME.
        timer1 = new CountDownTimer(showMillis, tickMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (index < THEME.size()) {
                    tvClock.setText(THEME.get(index));
                    SpeechUtility.plays(spokenMove(THEME.get(index)));
                    index++;
                }
            }

            @Override
            public void onFinish() {
                // SpeechUtility.play() is called with no phrase once reading ends, then keys
                // unlock and the answer countdown starts.
                SpeechUtility.play();
                canClick = true;
                // elapsed restarts at zero and rises by one each second, so the clock counts
                // answering time up rather than showing time left.
                elapsed = 0;
                timer2 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        elapsed++;
                        tvClock.setText("请答题(" + elapsed + ")");
                    }

                    @Override
                    public void onFinish() {
                        // Running out of time counts as a wrong answer, and finish() removes this
                        // screen so it is not returned to.
                        startActivity(new Intent(FingeringActivity.this, AnswerErrorActivity.class));
                        finish();
                    }
                }.start();
            }
        }.start();
    }

    private void keyboard() {
        // Three columns lay the twelve keys out as four rows, with clear, zero and submit on the
        // bottom row.
        rvClick.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        rvClick.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                int keyNum = position;
                if (canClick) {
                    keyPressed(keyNum);
                } else {
                    showToast("请等待出题结束再回答!");
                }
            }
        });
    }

    /**
     * 键盘监听
     */
    private void keyPressed(int position) {
        // Positions 0–8 append digits 1–9, so tapping position 2 and then position 10 builds "30".
        if (position < 9) {
            sb.append(position + 1);
            tvScreen.setText(sb.toString());  //显示
        } else {
            if (position == 9) {
                sb = new StringBuffer();
                tvScreen.setText("0");
            } else if (position == 10) {
                // Zero is only appended after another digit, so an entry never starts with 0;
                // pressed first, it does nothing.
                if (sb.length() > 0) {
                    sb.append("0");
                    tvScreen.setText(sb.toString());
                }

            } else if (position == 11) {
                // Reads the display, not sb, as a BigInteger, which holds an entry of any length.
                BigInteger answer = new BigInteger(tvScreen.getText().toString());
                isFinished = true;
                // The typed value must equal FIVE exactly; either outcome opens its screen and
                // finish() closes this one.
                if (answer.equals(BigInteger.valueOf(FIVE))) {
                    startActivity(new Intent(this, AnswerCorrectlyActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, AnswerErrorActivity.class));
                    finish();
                }
            }
        }
    }

    int typeId, strokeCount, time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // SPUtil returns 0 for a missing key; with a speed of 0, tickMillis becomes 0 and
        // showMillis becomes 1000.
        typeId = SPUtil.getInt("typeId", 0);//类型
        strokeCount = SPUtil.getInt("笔数", 0);//笔数
        time = SPUtil.getInt("速度", 0);//速度
        subject();
    }

    @Override
    protected void onDestroy() {
        // Cancelling both timers stops a pending onFinish from opening the wrong-answer screen
        // after this activity is gone.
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

    //显示模式的时间
    private long showMillis, tickMillis;

    //请求题目
    public void subject() {
        // The progress dialog stays up until Success has parsed the reply.
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("strokeCount", strokeCount);
        map.put("time", time);
        // Sends back the problem-set id saved from the previous reply; Success overwrites it with
        // the new one.
        map.put("mathematicalId", SPUtil.getInt("题目集合ID", 0));
        RequestData.post(API.getMathematical, map, new Http() {
            @Override
            public void Error(String s) {
                // A failed request shows the message and closes the screen.
                Toast.makeText(MyApplication.getContext(), s, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void Success(String s) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                // A reply that does not parse shows a failure and closes the screen.
                try {
                    JSONObject object = new JSONObject(s);
                    JSONObject data = object.getJSONObject("data");
                    int id = data.getInt("id");
                    int mathematicalId = data.getInt("mathematicalId");
                    JSONObject mathematic = data.getJSONObject("mathematic");
                    JSONArray mathematicalProblem = mathematic.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < mathematicalProblem.length(); i++) {
                        // Each element is turned into a string, so a numeric item such as -3
                        // reaches spokenMove as "-3".
                        THEME.add(mathematicalProblem.get(i) + "");
                    }
                    int result = mathematic.getInt("result");
                    // The problem id, set id and answer are saved through SPUtil; the answer is
                    // also kept in FIVE for the submit check.
                    SPUtil.putInt("题目ID", id);
                    SPUtil.putInt("题目集合ID", mathematicalId);
                    SPUtil.putString(MyApplication.getContext(), "题目答案", result + "");
                    FIVE = result;

                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                dismissDialog();
                // Reading lasts one speed interval per problem plus one spare second. For example,
                // 5 problems at speed 2 give showMillis 11000 ms and tickMillis 2000 ms.
                showMillis = THEME.size() * time * 1000 + 1000;
                tickMillis = time * 1000;
                showQuestion();
            }
        });
    }
}
