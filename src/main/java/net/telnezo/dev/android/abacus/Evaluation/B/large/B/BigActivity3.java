package net.telnezo.dev.android.abacus.Evaluation.B.large.B;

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
 * Timed listening test with a keypad. Each type id in list is fetched and answered until the 0
 * entry is reached, then BigActivity4 opens.
 */
public class BigActivity3 extends BaseActivity {
    // The timer that reads or shows the current problem.
    CountDownTimer reading;

    @BindView(R.id.tv_formula)
    TextView formula;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.tv_clock)
    TextView tvClock;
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
            R.mipmap.modify,
            R.mipmap.zero,
            R.mipmap.enters,
    };
    /**
     * Set false while a problem is being played back, so keypad presses are refused.
     */
    private boolean canClick = false;//出题结束后为true，才允许答题
    int[] list;
    int type;
    int size;
    int typeIndex = 0;
    List<String> lists = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.draw_problem_layout);
    }

    @Override
    protected void initData() {
        tvTitle.setText("听心算");
        titleView.setBackgroundColor(Color.WHITE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(BigActivity3.this);
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(BigActivity3.this, 1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // list is assigned only when the stored period is 2, 3 or 4, so one of those must be
        // stored before this screen opens.
        switch (SPUtil.getInt("大班第几期", 0)) {
            case 2:
                // The trailing 0 marks the end of the sequence; the "next" handler stops when it
                // reads it.
                list = new int[]{8, 9, 10, 11, 0};
                break;
            case 3:
                list = new int[]{12, 13, 16, 17, 0};
                break;
            case 4:
                list = new int[]{19, 20, 22, 23, 0};
                break;
        }
        type = list[typeIndex];
        getMathProblem(type);
        Timer.start();

    }

    boolean timeRunning = true;
    int secondsLeft = 300;
    /**
     * timeRunning stays true while this runs; only onFinish clears it, and that is what lets "next"
     * move on to the next type. secondsLeft always starts at 300 and drops once per tick, whatever the
     * timer length is.
     */
    CountDownTimer Timer = new CountDownTimer(60000 * LimitedTime.minutes, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            timeRunning = true;
            tvClock.setText(secondsLeft + "");
            secondsLeft--;
        }

        @Override
        public void onFinish() {
            timeRunning = false;
        }
    };

    String result;

    /**
     * lists is cleared before the request. On Error the failure shows and the screen closes.
     */
    public void getMathProblem(int type) {
        showDialog();
        lists.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", type);
        RequestData.post(API.beginningOfBiggetMathProblem, map, new Http() {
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
                // A reply that does not parse shows a failure and closes the screen.
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject dataObject = json.getJSONObject("data");
                    JSONArray array = dataObject.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < array.length(); i++) {
                        lists.add(array.get(i).toString());
                        // A blank follows each number, so two equal numbers in a row read as two.
                        lists.add("");
                    }
                    // Stored as text so it can be compared with the typed answer's string form.
                    result = dataObject.getInt("result") + "";
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                showQuestion();
            }
        });
    }

    private void showQuestion() {
        // sign must restart at 0, or lists.get would continue from the previous problem's index.
        sign = 0;
        canClick = false;
        formula.setText("请稍后");
        size = lists.size();
        // Each tick shows the next item, one per second over size seconds and a half. An empty
        // list gives a half-second timer that goes on to "请答题".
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
                canClick = true;
            }
        };
        reading.start();
    }

    int sign = 0;//标志
    /**
     * Read when the activity is created and written back after each answer. BigActivity4 uses the
     * same keys, so the totals carry across both screens.
     */
    int rightCount = SPUtil.getInt("加减法测评答对", 0);
    int wrongCount = SPUtil.getInt("加减法测评答错", 0);
    int totalScore = SPUtil.getInt("加减法测评得分", 0);

    @Override
    protected void initView() {
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Adapter positions are 0-based. For example, position 9 becomes key 10 (clear),
                // 10 becomes 11 (zero) and 11 becomes 12 (enter).
                int num = position + 1;
                if (canClick) {
                    keyPressed(num);
                } else {
                    showToast("请等待出题结束再回答!");
                }
            }
        });
    }

    private StringBuffer sb = new StringBuffer();

    /**
     * key: 1~12
     * keyPressed 计算器输入位置   1~9,清零,零,回车
     */
    private void keyPressed(int key) {
        if (key <= 9) { //1~9
            sb.append(key);
            tvScreen.setText("" + sb);
        } else if (key == 11) { //零
            // Zero is accepted only after another digit, so the input never starts with 0.
            if (sb.length() > 0) {  //不为空时才可以输入
                sb.append(0);
                tvScreen.setText("" + sb);
            }
        } else if (key == 10) { //清零
            sb.delete(0, sb.length());
            tvScreen.setText("0");

        } else { //回车
            // Parsed from the screen text, which shows "0" after clear or after a submission. An
            // empty submit therefore answers 0.
            BigInteger enterNum = new BigInteger(tvScreen.getText().toString());
            String s = enterNum + "";
            if (s.equals(result)) {
                // A correct answer adds the points ProblemPoints gives for the current type.
                totalScore += ProblemPoints.get(type);
                rightCount++;
                resultDialog("答对了");
            } else {
                wrongCount++;
                resultDialog("答错了");
            }
            SPUtil.putInt("加减法测评得分", totalScore);
            SPUtil.putInt("加减法测评答对", rightCount);
            SPUtil.putInt("加减法测评答错", wrongCount);
        }
    }

    /**
     * Input is reset before the dialog opens, so the next problem starts from "0".
     */
    private void resultDialog(String str) {
        tvScreen.setText("0");
        sb.setLength(0);
        new ComClickDialog(this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
            TextView t1;
            TextView t2;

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
                        // While time remains, another problem of the same type is fetched. Only
                        // after the timer has finished does typeIndex advance.
                        if (!timeRunning) {
                            typeIndex++;
                            type = list[typeIndex];
                            if (type == 0) {
                                showToast("答题结束");
                                startActivity(new Intent(BigActivity3.this, BigActivity4.class));
                                finish();
                            } else {
                                timeRunning = true;
                                // Each new type gets a fresh 300 count and a restarted timer.
                                secondsLeft = 300;
                                Timer.start();
                                getMathProblem(type);
                            }
                        } else {
                            getMathProblem(type);
                        }
                    }
                });
            }
        }.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops the reading and the time limit.
        if (reading != null) {
            reading.cancel();
        }
        Timer.cancel();
    }
}
