/*
 * Runs the listening part of the test, using the same problem request as the on-screen part but
 * speaking each number instead of showing it. getMathProblem fills lists and result. showQuestion
 * speaks one entry per timer tick through SpeechUtility and unlocks the keypad when the timer
 * ends, and keyPressed scores the typed answer. The score and the right and wrong counts start
 * from the values MiddleShift1Activity1 saved in SPUtil and are saved again after every answer.
 * Rounds of five follow list: two of type 2, then two of type 3, and the final 0 opens
 * EvaluationResults2Activity.
 */
package net.telnezo.dev.android.abacus.Evaluation.B.Small.A;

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
import net.telnezo.dev.android.abacus.APIUtils.SpeechUtility;
import net.telnezo.dev.android.abacus.Evaluation.B.ProblemPoints;
import net.telnezo.dev.android.abacus.Evaluation.B.EvaluationResults2Activity;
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

//小算加减法第一场耳测算
public class MiddleShift1Activity2 extends BaseActivity {
    // The timer that reads or shows the current problem.
    CountDownTimer reading;

    private boolean canClick = false;
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three,
            R.mipmap.four, R.mipmap.five, R.mipmap.six,
            R.mipmap.seven, R.mipmap.eight, R.mipmap.nine,
            R.mipmap.modify, R.mipmap.zero, R.mipmap.enters};

    int typeIndex = 0;
        /**
         * Type ids for four rounds of five questions. The trailing 0 ends the test, so it must
         * stay last or list[typeIndex] runs past the end.
         */
        int[] list={2,2,3,3,0};

    List<String> lists = new ArrayList<>();
    int sign = 0;
    /**
     * These start from what the on-screen part stored, so the totals cover both parts.
     */
    int rightCount = SPUtil.getInt("加减法测评答对", 0);
    int wrongCount = SPUtil.getInt("加减法测评答错", 0);
    int totalScore = SPUtil.getInt("加减法测评得分", 0);
    int type;
    String result;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_formula)
    TextView formula;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    private StringBuffer sb = new StringBuffer();
    int questionCount = 0;

    @Override
    protected void setContentView() {

        setContentView(R.layout.draw_problem_layout);
        // The speech helper is set up here, before any problem can be played.
        SpeechUtility.init(this);

    }

    @Override
    protected void initData() {
        tvTitle.setText("听心算");
        onViewShowed(tvClock, 0);
        titleView.setBackgroundColor(Color.WHITE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Dialog().showNormalDialog(MiddleShift1Activity2.this);

            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(MiddleShift1Activity2.this, 1);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The first round's type starts the first fetch.
        type = list[typeIndex];
        getMathProblem(type);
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
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    JSONArray arr = dataObject.getJSONArray("mathematicalProblem");
                    // No blank entries are added here, so each tick speaks one number.
                    for (int i = 0; i < arr.length(); i++) {
                        lists.add(arr.get(i).toString());

                    }
                    // The integer is kept as text, for example 12 becomes "12", for the string
                    // comparison in keyPressed.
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
        sign = 0;
        canClick = false;
        formula.setText("请稍后");
        int size = lists.size();
        // Two seconds per entry plus one second: five numbers give 11000 ms, ticking every 2000
        // ms.
        reading = new CountDownTimer(size * 1000 * 2 + 1000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Half a tick of slack lets the last item tick on every API level; the tick after
                // it, where there is one, finds the list done.
                if (sign >= lists.size()) {
                    return;
                }

                // The screen shows only a listening prompt; the numbers themselves are never
                // displayed.
                formula.setText("请听题");
                // The first entry is read as it is. Later ones go through spokenNumber so they
                // are spoken as an add or subtract step.
                if (sign == 0) {
                    SpeechUtility.play(lists.get(sign));
                } else {
                    SpeechUtility.play(spokenNumber(lists.get(sign)));
                }

                sign++;

            }

            @Override
            public void onFinish() {
                SpeechUtility.play();
                formula.setText("请答题");
                // Only from here on are answers taken.
                canClick = true;
            }
        };
        reading.start();
    }

    /**
     * Turns a signed number into a spoken step: "5" becomes "加5" and "-7" becomes "减7". Any value
     * not above zero takes the second branch, which drops the first character as the minus sign.
     */
    private String spokenNumber(String t) {

        String src;

        if (Integer.parseInt(t) > 0) {
            src = "加" + t;
        } else {
            src = "减" + t.substring(1);
        }

        return src;
    }

    @Override
    protected void initView() {
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Turns the grid position into the key number keyPressed expects: position 9
                // becomes 10 (modify), 10 becomes 11 (zero) and 11 becomes 12 (enter).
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
        if (key <= 9) {
            sb.append(key);
            tvScreen.setText(sb + "");

        } else if (key == 11) {
            // Zero is added only after another digit, so the typed answer never begins with 0.
            if (sb.length() > 0) {
                sb.append("0");
                tvScreen.setText(sb + "");
            }

        } else if (key == 10) {

            // Modify clears every typed digit, not just the last one.
            sb.delete(0, sb.length());
            tvScreen.setText("0");
        } else {
            // The screen holds only digits, or "0" when empty, so parsing works at any length.
            // Turning it back into text gives the plain form that is compared with result.
            BigInteger enterNum = new BigInteger(tvScreen.getText().toString());
            String str = enterNum + "";

            if (str.equals(result)) {
                // The points for a right answer depend on the current type.
                totalScore+= ProblemPoints.get(type);
                rightCount++;
                resultDialog("答对了");
            } else {
                wrongCount++;
                resultDialog("答错了");

            }
            // The totals are saved after each answer, so the stored values always include both
            // parts up to now.
            SPUtil.putInt("加减法测评得分", totalScore);
            SPUtil.putInt("加减法测评答对", rightCount);
            SPUtil.putInt("加减法测评答错", wrongCount);

        }
    }

    private void resultDialog(final String str) {
        tvScreen.setText("0");
        sb.setLength(0);
        // The next button reads this count to decide whether the round of five is over.
        questionCount++;
        new ComClickDialog(this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {

            TextView t1, t2;

            @Override
            public void initView() {
                View v = getContentView();
                t1 = (TextView) v.findViewById(R.id.tv_sde);
                t2 = (TextView) v.findViewById(R.id.click_lis);
                t1.setText(str);
                t2.setText("下一题");
            }

            @Override
            public void initEvent() {
                t2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Five answers make one round. Then typeIndex moves on, and type 0 ends the test.
                        if (questionCount == 5) {
                            // With list {2, 2, 3, 3, 0}, the twentieth answer moves typeIndex to
                            // 4, where the 0 ends the test.
                            questionCount = 0;
                            typeIndex++;
                            type = list[typeIndex];

                            if (type == 0) {
                                // The results screen follows the last round.
                                startActivity(new Intent(MiddleShift1Activity2.this, EvaluationResults2Activity.class));
                                finish();
                            } else {
                                getMathProblem(type);

                            }

                        } else {
                            // Within a round, each answer leads to another problem of the same
                            // type.
                            getMathProblem(type);
                        }

                    }
                });

            }
        }.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Speech stops once the screen is no longer visible, so it does not go on playing over
        // another screen.
        SpeechUtility.Stop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops the reading.
        if (reading != null) {
            reading.cancel();
        }
    }
}
