/*
 * Runs one visual multi-digit addition and subtraction drill. subject reads the saved drill
 * settings, posts them to API.getMathematical, stores the returned items, answer and ids, and then
 * calls showQuestion. showQuestion flashes the items one at a time on timer1, then opens the
 * on-screen keypad and starts timer2, which counts up seconds and sends the user to
 * AnswerErrorActivity when it runs out. Keypad presses build the typed number in sb and tvScreen,
 * and the enter key compares it with ANSWER to pick AnswerCorrectlyActivity or
 * AnswerErrorActivity. canClick gates the keypad, isFinished is shared by the back key, lifecycle
 * callbacks and the answer step, and onDestroy cancels both timers.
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
public class ExaminationActivity extends BaseActivity {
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
     * Starts at -1 because each timer1 tick increments before reading, so the first tick shows
     * THEME entry 0.
     */
    private int seeNum = -1;  //显示的题目
    private int elapsedSeconds = 0;//记录显示的时间

    /**
     * Entries to flash, filled by subject's success callback with each problem item followed by an
     * empty string, so the display alternates item and blank.
     */
    private List<String> THEME = new ArrayList<>();
    /**
     * Key codes are the keypad position plus one: positions 0-8 give the digits 1-9, position 9
     * gives CHANGE, position 10 gives ZERO and position 11 gives 12, which keyPressed treats as
     * enter.
     */
    private static int NUM = 9;//数字上限
    private static int CHANGE = 10;//修改
    private static int ZERO = 11;//0
    /**
     * One image per keypad cell in grid order; this order must match the key codes above, because
     * initView derives the key code from the position alone.
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six,
            R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.modify, R.mipmap.zero, R.mipmap.enters};

    private long ANSWER;//题目答案
    private long enterNum;//输入的数字
    private CountDownTimer timer1;
    private CountDownTimer timer2;
    private int timeout = 19;
    /**
     * Set true on pause, back, home and after an answer, and false again on resume; onKeyDown
     * finishes on back only while it is false.
     */
    private boolean isFinished = false;
    /**
     * False until timer1 finishes, so presses while items are still shown only raise a toast.
     */
    private boolean canClick = false;//是否可以点击,填写答案
    private StringBuffer sb = new StringBuffer();

    int min;
    int max;
    int pencil;
    String speed = "";
    int algorithm;
    /**
     * Seconds elapsed in the answer phase, reset to 0 when timer2 starts and shown in tvClock on
     * each tick.
     */
    int sign = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.draw_problem_layout);
        // Stores 9 under base_which_theme, where HearExaminationActivity stores 99 under the same
        // key.
        SPUtil.putInt("base_which_theme", 9);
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
                RemainActivity.openPage(ExaminationActivity.this, 2);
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
        // Three columns, so the 12 keys form four rows of three.
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Adapter positions are 0-based, and adding one maps them onto the digit values
                // and the CHANGE and ZERO codes.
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
        // Keys 1-9 append their own digit.
        if (key <= NUM) {
            sb.append(key);
            tvScreen.setText("" + sb);
        } else if (key == ZERO) {
            // Zero is ignored while nothing is typed, so an entry never starts with 0; pressing 0
            // then 5 shows 5.
            if (sb.length() > 0) {
                sb.append(0);
                tvScreen.setText("" + sb);
            }
        } else if (key == CHANGE) {
            showToast("修改");
            // Empties the buffer and resets the screen to 0 so the user can retype from scratch.
            sb.delete(0, sb.length());
            tvScreen.setText("0");
        } else {
            // With nothing typed the screen still reads "0", so enter compares 0 against ANSWER.
            // BigInteger holds an entry of any length.
            BigInteger enterNum = new BigInteger(tvScreen.getText().toString());
            // Marks the screen finished before leaving for a result screen; both branches also
            // finish this activity.
            isFinished = true;
            if (enterNum.equals(BigInteger.valueOf(ANSWER))) {
                startActivity(new Intent(ExaminationActivity.this, AnswerCorrectlyActivity.class));
                finish();
            } else {
                //回答错误
                startActivity(new Intent(ExaminationActivity.this, AnswerErrorActivity.class));
                finish();
            }
        }
    }

    private void showQuestion() {
        tvClock.setText("看");
        // One interval per THEME entry plus one second. For speed "0.5" and 3 problem items, THEME
        // holds 6 entries, the interval is 500 ms and the total is 6 × 500 + 1000 = 4000 ms.
        long millisInFuture = (THEME.size() * (long) (Double.parseDouble(speed) * 1000) + 1000);
        long countDownInterval = (long) (Double.parseDouble(speed) * 1000);

        timer1 = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Each tick advances one entry, and the range check keeps the extra ticks from the
                // added second from indexing past the end of THEME.
                seeNum = seeNum + 1;
                if (seeNum >= 0 && seeNum < THEME.size()) {
                    formula.setText("" + THEME.get(seeNum));

                }
            }

            @Override
            public void onFinish() {
                formula.setText("请答题");
                // Keypad input is accepted only from this point on.
                canClick = true;
                sign = 0;
                // The answer phase lasts SplashActivity.TIME_OF_ANSWER seconds with one tick per
                // second; if enter is not pressed by then, onFinish counts the drill as wrong.
                timer2 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        sign++;
                        tvClock.setText(sign + "");
                    }

                    @Override
                    public void onFinish() {
                        startActivity(new Intent(ExaminationActivity.this, AnswerErrorActivity.class));
                        ExaminationActivity.this.finish();
                    }
                }.start();
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Views are bound before subject runs, because its callbacks write to tvClock, formula and
        // the other bound views.
        subject();
    }

    @Override
    protected void onDestroy() {
        // Cancelling both timers keeps their callbacks from updating views or opening a result
        // screen after this activity is gone.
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
        // Back is always consumed: it finishes the activity only while isFinished is false and
        // otherwise shows a toast, while other keys get the default handling.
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
        // Drill settings come from SPUtil under the add_ keys, defaulting to 0 or an empty string,
        // and go out unchanged as request fields.
        min = SPUtil.getInt("add_min", 0);
        max = SPUtil.getInt("add_max", 0);
        pencil = SPUtil.getInt("add_pencil", 0);
        speed = SPUtil.getString(this, "add_spee", "");
        algorithm = SPUtil.getInt("add_algorithm", 0);

        HashMap<String, Object> map = new HashMap<>();
        // typeId 11 and the last stored 题目集合ID travel with the settings; the success callback
        // writes the returned mathematicalId back under that key, so the next request sends it.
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
                    JSONArray m = mathematic.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < m.length(); i++) {
                        // Each item gets a blank entry after it, so 3 items become 6 entries and
                        // every item shows for one interval and is then cleared for one.
                        THEME.add(m.get(i) + "");
                        THEME.add("");
                    }

                    // Ids and the answer are also saved, the answer as a string under 题目答案.
                    SPUtil.putInt("题目ID", id);
                    SPUtil.putInt("题目集合ID", mathematicalId);
                    SPUtil.putString(MyApplication.getContext(), "题目答案", "" + result);

                    ANSWER = result;

                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }

                // The dialog closes and the display starts only after parsing has succeeded.
                dismissDialog();
                showQuestion();
            }
        });
    }
}
