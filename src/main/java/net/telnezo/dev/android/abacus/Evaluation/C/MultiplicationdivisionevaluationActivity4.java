/*
 * Second part of the evaluation: problems are fetched the same way by type and typeId and shown as
 * a formula, but the learner types the answer on a twelve-key grid keypad instead of setting
 * beads. Typed digits build up in sb and on tvScreen. The enter key compares the typed number with
 * the server's result, updates the shared right and wrong totals and opens the next-problem
 * dialog. A per-typeId countdown shown on tvClock decides whether that dialog repeats the current
 * typeId or moves on. The closing 0 of the stage's list opens EvaluationResult3Activity.
 */
package net.telnezo.dev.android.abacus.Evaluation.C;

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
import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.Evaluation.LimitedTime;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.tool.ComClickDialog;
import net.telnezo.dev.android.abacus.views.Dialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiplicationdivisionevaluationActivity4 extends BaseActivity {
    /**
     * Key codes are keypad positions plus one: 1–9 type digits, 10 clears, 11 types 0, and 12 (the
     * enter image) falls through to submit.
     */
    private static int NUM = 9;
    private static int CHANGE = 10;
    private static int ZERO = 11;
    String problemText;
    String result;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_formula)
    TextView formula;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    int stage;
    int type;
    int typeId;

    /**
     * The order must match the key codes: position 9 is the modify image (key 10), position 10 the
     * zero (key 11), position 11 the enter image (key 12).
     */
    private int[] keys = new int[]{
            R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five,
            R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.modify,
            R.mipmap.zero, R.mipmap.enters};
    /**
     * Same saved keys as MultiplicationdivisionevaluationActivity3, so its totals keep growing
     * here.
     */
    int rightCount = SPUtil.getInt("乘除答对",0);
    int wrongCount = SPUtil.getInt("乘除答错",0);
    @Override
    protected void setContentView() {
        setContentView(R.layout.draw_problem_layout);
    }

    @Override
    protected void initData() {
        tvTitle.setText("看心算");
        tvScreen.setText("0");
        titleView.setBackgroundColor(Color.WHITE);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(MultiplicationdivisionevaluationActivity4.this);
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(MultiplicationdivisionevaluationActivity4.this,1);
            }
        });
    }

    @Override
    protected void initView() {
        // Three columns lay the twelve images out in four rows.
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);

        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Tapping the first cell (position 0) gives key 1; the last cell (position 11)
                // gives 12.
                int a = position + 1;
                keyPressed(a);

            }
        });
    }

    private void keyPressed(int key) {
        if (key <= NUM) {
            sb.append(key);
            tvScreen.setText(sb + "");
        } else if (key == ZERO) {
            // A zero is ignored while nothing is typed, so the number never starts with 0 and the
            // screen keeps showing "0".
            if (sb.length() > 0) {
                sb.append(0);
                tvScreen.setText(sb + "");
            }
        } else if (key == CHANGE) {
            // Empties the buffer and puts the screen back to "0".
            sb.delete(0, sb.length());
            tvScreen.setText("0");
        } else {
            // The screen shows "0" when nothing is typed, so enter then submits 0. With no leading
            // zeros, the BigInteger round-trip gives back the typed digits, e.g. 456 becomes
            // "456", which is compared to the server's result text.
            BigInteger enterNum = new BigInteger(tvScreen.getText().toString());
            String al = enterNum + "";
            // If no problem has arrived, result is null and equals returns false, so the answer
            // counts as wrong.
            if (al.equals(result)) {
                resultDialog("答对了");
                rightCount++;
                SPUtil.putInt("乘除答对",rightCount);
            } else {
                wrongCount++;
                resultDialog("答错了");
                SPUtil.putInt("乘除答错",wrongCount);
            }
        }

    }

    /**
     * Per-stage typeId sequences, each ending in 0, which nextTypeId treats as the end of the
     * evaluation.
     */
    int[] list1 = {1, 2, 0};
    int[] list2 = {2, 3, 4, 0};
    int[] list3 = {1, 2, 3, 4, 0};
    int[] list4 = {2, 4, 5, 6, 7, 0};
    /**
     * Position in the stage's list; only the dialog click advances it.
     */
    int questionIndex = 0;
    /**
     * Typed digits; emptied by the clear key and again before each result dialog.
     */
    private StringBuffer sb = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        stage = SPUtil.getInt("乘除第几期",0);
        switch (stage) {
            case 0:
                type = 0;
                typeId = list1[questionIndex];
                break;
            case 1:
                type = 0;
                typeId = list2[questionIndex];
                break;
            case 2:
                type = 1;
                typeId = list3[questionIndex];
                break;
            case 3:
                type = 1;
                typeId = list4[questionIndex];
                break;
        }
        subject(type, typeId);
        timer.start();
    }

    /**
     * Shown on tvClock; it starts at 300 whatever LimitedTime.minutes is, and is set back to 300
     * whenever the timer restarts.
     */
    int secondsLeft = 300;

    /**
     * Lasts LimitedTime.minutes minutes per typeId. onFinish only clears timeRunning, so the switch
     * happens on the next "下一题" click, not when time runs out.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000 * LimitedTime.minutes, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            timeRunning = true;
            // Example: from 300 the first tick shows 299, and each later tick one less.
            secondsLeft--;
            tvClock.setText(secondsLeft + "");
        }

        @Override
        public void onFinish() {
            timeRunning = false;
        }
    };

    /**
     * Read by the dialog click to choose between repeating and advancing.
     */
    boolean timeRunning = true;

    public void subject(int type, int typeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("typeId", typeId);
        RequestData.post(API.getMathProblem, map, new Http() {
            @Override
            public void Error(String s) {
                Toast.makeText(MyApplication.getContext(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Success(String s) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                try {
                    // Expects {"data":{"mathematicalProblem":…,"result":…}}; a non-JSON body or a
                    // missing key shows a toast and keeps the previous formula.
                    JSONObject dataObject = new JSONObject(s).getJSONObject("data");
                    problemText = dataObject.getString("mathematicalProblem");
                    result = dataObject.getString("result");
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    return;
                }

                showProblem(problemText);
            }
        });
    }

    private void showProblem(String s) {
        String temp;
        // Only one replacement runs: for type 0 each 乘 becomes x, otherwise each 除 becomes ÷.
        if (type == 0) {
            temp = s.replace("乘", "x");
        } else {
            temp = s.replace("除", "÷");
        }
        formula.setText(temp);
    }

    private void resultDialog(String str) {
        // Clears the typed answer before the dialog so the next problem starts at "0".
        tvScreen.setText("0");
        sb.setLength(0);
        new ComClickDialog(MultiplicationdivisionevaluationActivity4.this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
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
                        // Until the timer expires, new problems keep the same typeId. Afterwards
                        // the index advances and secondsLeft and the timer restart.
                        if (!timeRunning) {
                            questionIndex++;
                            // Example: stage 1 at index 2 (typeId 4) moves to index 3, reads 0
                            // from list2, shows the toast and opens the result screen.
                            if (nextTypeId() == 0) {
                                showToast("答题结束");
                                startActivity(new Intent(MultiplicationdivisionevaluationActivity4.this, EvaluationResult3Activity.class));
                                finish();
                            } else {
                                timeRunning = true;
                                // Reset before the timer starts again so the countdown display
                                // restarts from 300.
                                secondsLeft = 300;
                                timer.start();
                                subject(type, nextTypeId());
                            }
                        } else {
                            subject(type, typeId);
                        }
                    }
                });
            }
        }.show();
    }

    /**
     * Reads the current stage's list at questionIndex into typeId and returns it; for a stage
     * outside 0–3 typeId stays as it was, which is 0 from the start.
     */
    private int nextTypeId() {
        switch (stage) {
            case 0:
                typeId = list1[questionIndex];
                break;
            case 1:
                typeId = list2[questionIndex];
                break;
            case 2:
                typeId = list3[questionIndex];
                break;
            case 3:
                typeId = list4[questionIndex];
                break;
        }
        return typeId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops the time limit.
        timer.cancel();
    }
}
