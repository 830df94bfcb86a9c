/*
 * Runs the timed mental arithmetic test. For each type id in a list picked from the stored "中班第几期"
 * value, it fetches problems, flashes their numbers one per second on the formula view, and then
 * takes the answer from a 12-key keypad. getMathProblem fills lists and result and calls
 * showQuestion; keyPressed builds the answer in sb, and on enter it scores the answer and opens
 * resultDialog. A time-limit timer, started in onCreate and restarted for each new type, decides
 * in resultDialog whether the next problem repeats the type or moves on. The 0 that ends list
 * opens MiddleShiftActivity4, and the score counters use the same stored keys as the listening
 * screen.
 */
package net.telnezo.dev.android.abacus.Evaluation.B.Small.C;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.Evaluation.B.ProblemPoints;
import net.telnezo.dev.android.abacus.Evaluation.LimitedTime;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.tool.ComClickDialog;
import net.telnezo.dev.android.abacus.views.Dialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加减法测评中级：看心算
 */

public class MiddleShiftActivity3 extends BaseActivity {
    // The timer that reads or shows the current problem.
    CountDownTimer reading;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.tv_screen)
    TextView tvScreen;

    @BindView(R.id.keybord)
    RecyclerView keybord;

    @BindView(R.id.tv_formula)
    TextView formula;

    /**
     * Key images in grid order, three per row: 1 to 9, then modify, 0 and enter. keyPressed
     * receives the position plus one, so modify is 10, 0 is 11 and enter is 12.
     */
    private int[] keys = new int[]{
            R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four,
            R.mipmap.five, R.mipmap.six, R.mipmap.seven, R.mipmap.eight,
            R.mipmap.nine, R.mipmap.modify, R.mipmap.zero, R.mipmap.enters};

    /**
     * Keypad input is refused until the problem has finished showing.
     */
    private boolean canClick = false;
    int questionIndex = 0;//题目下标
    int[] list;//各题型id，以0结尾
    /**
     * Numbers of the current problem, each followed by an empty string so the display goes blank
     * between them.
     */
    List<String> lists = new ArrayList<>();
    /**
     * Answer as a decimal string, compared with the typed number.
     */
    String result;
    int type;
    boolean timeRunning = true;
    int size;
    /**
     * Seconds shown on the clock. It starts at 300 and drops by one on each 1 s tick, apart from
     * the timer length, which LimitedTime.minutes sets; it is reset for each new type.
     */
    int timeLeft = 300;

    /**
     * timeRunning stays true while this timer runs. onFinish clears it, and the next "下一题" then moves
     * to the next type id rather than repeating the current one.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000 * LimitedTime.minutes, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            timeRunning = true;
            tvClock.setText(timeLeft + "");
            timeLeft--;
        }

        @Override
        public void onFinish() {
            timeRunning = false;
        }
    };

    /**
     * Index into lists of the next entry to show.
     */
    int sign = 0;
    /**
     * The counters continue from the stored totals that earlier screens saved.
     */
    int rightCount = SPUtil.getInt("加减法测评答对", 0);
    int wrongCount = SPUtil.getInt("加减法测评答错", 0);
    int totalScore = SPUtil.getInt("加减法测评得分", 0);//得分

    /**
     * Digits typed so far; tvScreen mirrors them.
     */
    private StringBuffer sb = new StringBuffer();

    @Override
    protected void setContentView() {
        setContentView(R.layout.draw_problem_layout);
    }

    @Override
    protected void initData() {
        tvTitle.setText("看心算");
        titleView.setBackgroundColor(Color.WHITE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(MiddleShiftActivity3.this);
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(MiddleShiftActivity3.this, 1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The stored period value 3, 4 or 5 picks the type ids; each type runs until its time
        // limit ends.
        switch (SPUtil.getInt("中班第几期", 0)) {
            case 3:
                list = new int[]{13, 14, 0};
                break;
            case 4:
                list = new int[]{25, 26, 28, 29, 0};
                break;
            case 5:
                list = new int[]{32, 34, 35, 0};
                break;
        }
        type = list[questionIndex];
        getMathProblem(type);
        // The time limit starts along with the first fetch, so loading time counts toward it.
        timer.start();
    }

    public void getMathProblem(int type) {
        showDialog();
        lists.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", type);
        RequestData.post(API.OfMiddlegetMathProblem, map, new Http() {
            @Override
            public void Error(String s) {
                dismissDialog();
                // No problem to go on with: the failure shows and the screen closes.
                showToast(s);
                finish();
            }

            @Override
            public void Success(String s) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                try {
                    JSONObject dataObject = new JSONObject(s).getJSONObject("data");
                    JSONArray mathematicalProblem = dataObject.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < mathematicalProblem.length(); i++) {
                        lists.add(mathematicalProblem.get(i).toString());
                        // For example, 3 numbers give 6 entries, so showQuestion runs for 6,500 ms
                        // and shows number, blank, number, blank.
                        lists.add("");
                    }
                    result = "" + dataObject.getInt("result");
                } catch (JSONException ignored) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                showQuestion();
            }
        });
    }

    @Override
    protected void initView() {
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Adapter positions 0 to 11 become keys 1 to 12.
                int keyNum = position + 1;
                if (canClick) {
                    keyPressed(keyNum);
                } else {
                    showToast("请等待出题结束再回答!");
                }
            }
        });
    }

    //处理键盘按键
    private void keyPressed(int key) {
        if (key <= 9) {
            sb.append(key);
            tvScreen.setText(sb + "");
        } else if (key == 11) {
            // Zero is not added to an empty answer, so the answer cannot start with a zero.
            if (sb.length() > 0) {
                sb.append(0);
                tvScreen.setText(sb + "");
            }
        } else if (key == 10) {
            // Modify clears the whole answer, not just the last digit.
            sb.delete(0, sb.length());
            tvScreen.setText("0");
        } else {
            // Enter: the screen text goes through BigInteger, which takes digits of any length and
            // drops leading zeros. After a clear the screen reads "0", so the answer counts as 0.
            BigInteger enterNum = new BigInteger(tvScreen.getText().toString());
            String str = enterNum + "";

            if (str.equals(result)) {
                totalScore = totalScore + ProblemPoints.get(type);
                rightCount++;
                resultDialog("答对了");
            } else {
                wrongCount++;
                resultDialog("答错了");
            }
            // Saved after each answer, so the totals outlive this screen.
            SPUtil.putInt("加减法测评得分", totalScore);
            SPUtil.putInt("加减法测评答对", rightCount);
            SPUtil.putInt("加减法测评答错", wrongCount);
        }
    }

    private void resultDialog(final String str) {
        // Input is cleared before the next problem.
        tvScreen.setText("0");
        sb.setLength(0);
        new ComClickDialog(MiddleShiftActivity3.this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
            TextView t1, t2;

            @Override
            public void initView() {
                View view = getContentView();
                t1 = view.findViewById(R.id.tv_sde);
                t2 = view.findViewById(R.id.click_lis);
                t1.setText(str);
                t2.setText("下一题");
            }

            @Override
            public void initEvent() {
                t2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // timeRunning is false only once the time limit has run out. The screen
                        // then steps to the next type id, or leaves at the 0 that ends list; with
                        // {32, 34, 35, 0}, the first answer after type 35's time ends opens
                        // MiddleShiftActivity4.
                        if (!timeRunning) {
                            questionIndex++;
                            type = list[questionIndex];
                            if (type == 0) {
                                startActivity(new Intent(MiddleShiftActivity3.this, MiddleShiftActivity4.class));
                                finish();
                            } else {
                                // A new type gets a fresh time limit and a fresh clock count.
                                timeRunning = true;
                                timeLeft = 300;
                                timer.start();
                                getMathProblem(type);
                            }
                        } else {
                            // Time remains: another problem of the same type.
                            getMathProblem(type);
                        }

                    }
                });
            }
        }.show();
    }

    private void showQuestion() {
        sign = 0;
        // Keys are locked while the numbers show.
        canClick = false;
        formula.setText("请稍后");
        size = lists.size();
        // Each entry gets a one-second slot, plus half a second.
        reading = new CountDownTimer(size * 1000 + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Half a tick of slack lets the last item tick on every API level; the tick after
                // it, where there is one, finds the list done.
                if (sign >= lists.size()) {
                    return;
                }
                formula.setText(lists.get(sign));
                sign++;
            }

            @Override
            public void onFinish() {
                formula.setText("请答题");
                // The keypad opens only now.
                canClick = true;
            }
        };
        reading.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops the reading and the time limit.
        if (reading != null) {
            reading.cancel();
        }
        timer.cancel();
    }
}
