/*
 * Runs one spoken multi-digit addition and subtraction drill with the same request, keypad and
 * answer flow as ExaminationActivity, but reads each item aloud through SpeechUtility instead of
 * flashing it. subject clears THEME, reads the add_ settings, posts them and stores the returned
 * items, answer and ids before calling showQuestion. showQuestion picks an extra per-item pause
 * from max through rule, which sets millisInFuture and countDownInterval, and timer1 then speaks
 * one item per tick, adding an operator word to each item after the first. When timer1 ends the
 * keypad opens and timer2 counts up to SplashActivity.TIME_OF_ANSWER seconds before treating the
 * drill as wrong; onStop calls SpeechUtility.Stop and onDestroy cancels both timers.
 */
package net.telnezo.dev.android.abacus.ui.C.activity;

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
 * 多位数加减
 */
public class HearExaminationActivity extends BaseActivity {
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.tv_formula)
    TextView formula;
    /**
     * Problem items as strings, one entry per item with no blank entries between them; subject
     * clears it before each request.
     */
    private List<String> THEME = new ArrayList<>();
    /**
     * Grid-order images whose positions, plus one, give the digit values 1-9 and then the CHANGE
     * code, the ZERO code and 12, which keyPressed treats as enter.
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six,
            R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.modify, R.mipmap.zero, R.mipmap.enters};
    private static int NUM = 9;//数字上限
    private static int CHANGE = 10;//修改
    private static int ZERO = 11;//0
    private long ANSWER;//题目答案
    private long enterNum;//输入的数字
    private CountDownTimer timer1;
    private CountDownTimer timer2;
    private int timeout = 19;
    /**
     * Set true on pause, back, home and after an answer, and false on resume; onKeyDown finishes
     * on back only while it is false.
     */
    private boolean isFinished = false;
    /**
     * False until timer1 finishes, so key presses during the spoken items only raise a toast.
     */
    private boolean canClick = false;//是否可以点击,填写答案
    private StringBuffer sb = new StringBuffer();
    /**
     * Index of the next item to speak; starts at 0 because onTick reads it before incrementing.
     */
    private int seeNum = 0;
    int min;
    int max;
    int pencil;
    String speed;
    int algorithm;
    /**
     * Seconds elapsed in the answer phase, reset when timer2 starts and shown in tvClock.
     */
    int sign = 0;
    /**
     * Set by rule before timer1 is built; a max outside 1-11 leaves these at their earlier values,
     * which are 0 on the first call.
     */
    long millisInFuture;
    long countDownInterval;

    @Override
    protected void setContentView() {
        setContentView(R.layout.draw_problem_layout);
        // Stores 99 under base_which_theme, where the visual drill stores 9, and initialises
        // SpeechUtility before any item is played.
        SPUtil.putInt("base_which_theme", 99);
        SpeechUtility.init(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("多位数加减--出题");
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
                RemainActivity.openPage(HearExaminationActivity.this, 2);
                isFinished = true;
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        isFinished = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFinished = false;
    }

    @Override
    protected void initView() {
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Shifts the 0-based position onto the key codes used by keyPressed.
                int keyNum = position + 1;

                if (canClick) {
                    keyPressed(keyNum);
                } else {
                    showToast("请等待出题结束再回答!");
                }
            }
        });
    }

    private void keyPressed(int key) {
        if (key <= NUM) {
            sb.append(key);
            tvScreen.setText("" + sb);
        } else if (key == ZERO) {
            // Zero is ignored while nothing is typed, so pressing 0 then 7 shows 7.
            if (sb.length() > 0) {
                sb.append(0);
                tvScreen.setText("" + sb);
            }
        } else if (key == CHANGE) {
            showToast("修改");
            // Empties the buffer and resets the screen to 0 for a fresh entry.
            sb.delete(0, sb.length());
            tvScreen.setText("0");
        } else {
            // With nothing typed the screen reads "0", so enter compares 0 against ANSWER.
            // BigInteger holds an entry of any length.
            BigInteger enterNum = new BigInteger(tvScreen.getText().toString());
            // Marks the screen finished before leaving; both branches open a result screen and
            // finish this activity.
            isFinished = true;
            if (enterNum.equals(BigInteger.valueOf(ANSWER))) {
                startActivity(new Intent(HearExaminationActivity.this, AnswerCorrectlyActivity.class));
                finish();
            } else {
                //回答错误
                startActivity(new Intent(HearExaminationActivity.this, AnswerErrorActivity.class));
                finish();
            }
        }
    }

    /**
     * Seconds per item are speed plus t, truncated to whole seconds by the cast before the × 1000 ×
     * 2. For example, speed "1.5" and t 1 give (long) 2.5 = 2, an interval of 4000 ms, and 12000 ms
     * in total for 3 problems.
     */
    private void rule(long t) {
        millisInFuture = (long) THEME.size() * (long) (Double.parseDouble(speed) + t) * 1000L * 2L;
        countDownInterval = (long) (Double.parseDouble(speed) + t) * 1000L * 2L;
    }

    private void showQuestion() {
        tvClock.setText("听");
        // Higher max settings get a longer pause per item: 1-3 add 1 second, 4-6 add 2 and 7-11
        // add 3.
        switch (max) {
            case 1:
                rule(1);
                break;
            case 2:
                rule(1);
                break;
            case 3:
                rule(1);
                break;
            case 4:
                rule(2);
                break;
            case 5:
                rule(2);
                break;
            case 6:
                rule(2);
                break;
            case 7:
                rule(3);
                break;
            case 8:
                rule(3);
                break;
            case 9:
                rule(3);
                break;
            case 10:
                rule(3);
                break;
            case 11:
                rule(3);
                break;
            default:
                break;
        }

        timer1 = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The range check skips any tick after the last item, so only THEME.size() items
                // are spoken.
                if (seeNum >= 0 && seeNum < THEME.size()) {

                    // The first item is spoken as it is, after a one-second sleep on the main
                    // thread. Later items go through spokenNumber to get a spoken operator prefix.
                    if (seeNum == 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {

                        }
                        SpeechUtility.play(THEME.get(seeNum));
                    } else {
                        SpeechUtility.play(spokenNumber(THEME.get(seeNum)));
                    }


                }
                // The prompt text is set on every tick, including ticks past the last item.
                formula.setText("请听题");
                seeNum++;
            }

            @Override
            public void onFinish() {
                SpeechUtility.play();

                formula.setText("请答题");
                // Keypad input is accepted only from this point on.
                canClick = true;
                sign = 0;
                // The answer phase lasts SplashActivity.TIME_OF_ANSWER seconds; if enter is not
                // pressed by then, onFinish counts the drill as wrong.
                timer2 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        sign++;
                        tvClock.setText(sign + "");
                    }

                    @Override
                    public void onFinish() {
                        startActivity(new Intent(HearExaminationActivity.this, AnswerErrorActivity.class));
                        HearExaminationActivity.this.finish();
                    }
                }.start();
            }
        }.start();
    }

    /**
     * Prefixes an operator word: a leading "-" is replaced by 减 and anything else gets 加 in front.
     * For example "-25" gives "减25" and "30" gives "加30".
     */
    private String spokenNumber(String str) {
        if (str.substring(0, 1).equals("-")) {
            return "减" + str.substring(1);
        } else {

            return "加" + str;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Views are bound before subject runs, because its callbacks write to the bound views.
        subject();
    }

    @Override
    protected void onDestroy() {
        // Cancelling both timers keeps their callbacks from speaking, updating views or opening a
        // result screen after this activity is gone.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it finishes only while isFinished is false and otherwise shows
        // a toast.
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

    public void subject() {
        showDialog();
        // Clearing first keeps items from an earlier fetch out of the list that timer1 speaks.
        THEME.clear();
        // Drill settings come from SPUtil under the add_ keys, defaulting to 0 or an empty string,
        // and go out as request fields; speed and max are kept for the timing in showQuestion.
        min = SPUtil.getInt("add_min", 0);
        max = SPUtil.getInt("add_max", 0);
        pencil = SPUtil.getInt("add_pencil", 0);
        speed = SPUtil.getString(this, "add_spee", "");
        algorithm = SPUtil.getInt("add_algorithm", 0);
        HashMap<String, Object> map = new HashMap<>();
        // typeId 11 and the stored 题目集合ID are sent along; the success callback writes the returned
        // mathematicalId back under that key for the next request.
        map.put("typeId", 11);
        map.put("minimumNumber", min);
        map.put("largestNumber", max);
        map.put("strokeCount", pencil);
        map.put("time", speed);
        map.put("type", algorithm);
        map.put("mathematicalId", SPUtil.getInt("题目集合ID", 0));
        RequestData.post(API.getMathematical, map, new Http() {
            @Override
            public void Error(String s) {
                // A failed request shows the message it received and closes the screen.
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
                    // Expects data.id, data.mathematicalId, data.mathematic.result and
                    // data.mathematic.mathematicalProblem; any missing field throws JSONException,
                    // which toasts and closes the screen.
                    JSONObject dataObject = new JSONObject(s).getJSONObject("data");
                    int id = dataObject.getInt("id");
                    int mathematicalId = dataObject.getInt("mathematicalId");
                    JSONObject mathematic = dataObject.getJSONObject("mathematic");
                    long result = mathematic.getLong("result");
                    JSONArray problems = mathematic.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < problems.length(); i++) {
                        // One entry per item, so 3 items give 3 entries and 3 spoken ticks.
                        THEME.add(problems.get(i) + "");
                    }

                    // Ids and the answer are saved too, the answer as a string under 题目答案.
                    SPUtil.putInt("题目ID", id);
                    SPUtil.putInt("题目集合ID", mathematicalId);
                    SPUtil.putString(MyApplication.getContext(), "题目答案", "" + result);

                    ANSWER = result;

                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }

                // The dialog closes and the spoken sequence starts only after parsing has
                // succeeded.
                dismissDialog();
                showQuestion();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        SpeechUtility.Stop();
    }

}
