/*
 * Runs a timed round of addition and subtraction questions shown on screen and checks the answer
 * typed on a keypad. onCreate asks the server for a problem of type list[typeIndex].
 * getMathProblem stores the problem's numbers in lists, with a blank after each, and the expected
 * answer in result. showQuestion then flashes the entries one per timer tick and only afterwards
 * unlocks the keypad. Enter scores the answer, saves the running totals with SPUtil and opens
 * resultDialog, whose next button fetches another problem; after every fifth answer the type moves
 * along list, and reaching 0 opens MiddleShift1Activity2.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.Evaluation.B.ProblemPoints;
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

//小算加减法-第一场
public class MiddleShift1Activity1 extends BaseActivity {
    // The timer that reads or shows the current problem.
    CountDownTimer reading;

    /**
     * Key images in grid order, three per row. The click handler passes position + 1, so 1 to 9
     * are digits, 10 is the modify key, 11 is zero and 12 is enter; keyPressed depends on this
     * order.
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three,
            R.mipmap.four, R.mipmap.five, R.mipmap.six,
            R.mipmap.seven, R.mipmap.eight, R.mipmap.nine,
            R.mipmap.modify, R.mipmap.zero, R.mipmap.enters};
    /**
     * Stays false while a problem is being shown, so key presses only raise a toast; the timer's
     * onFinish sets it true.
     */
    private boolean canClick = false;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.tv_formula)
    TextView formula;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    int typeIndex = 0;
    /**
     * Type ids for successive rounds of five questions. The trailing 0 ends the sequence and opens
     * MiddleShift1Activity2, so it must stay last or list[typeIndex] runs past the end.
     */
    int[] list = {1, 1, 0};
    /**
     * Type id of the problem being asked; it is sent as typeId and also sets the points a right
     * answer earns.
     */
    int type;
    /**
     * Entries shown one per tick: each problem number followed by an empty string, so the screen
     * blanks between numbers.
     */
    List<String> lists = new ArrayList<>();
    /**
     * Index of the next entry in lists for the timer to show; showQuestion resets it to 0 for each
     * problem.
     */
    int sign = 0;
    /**
     * Running totals, written to SPUtil after every answer so that MiddleShift1Activity2 can carry
     * them on.
     */
    int rightCount = 0;
    int wrongCount = 0;
    int totalScore = 0;
    /**
     * Expected answer as decimal text, compared as a string with the text on tvScreen.
     */
    String result;
    /**
     * Digits typed so far; tvScreen mirrors it and shows "0" when it is empty.
     */
    StringBuffer sb = new StringBuffer();
    /**
     * Answers given in the current round of five; resultDialog counts it up and its next button
     * resets it.
     */
    int questionCount = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_abilitytest);
    }

    @Override
    protected void initData() {
        tvTitle.setText("三档练");
        onViewShowed(tvClock, 0);
        titleView.setBackgroundColor(Color.WHITE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(MiddleShift1Activity1.this);
            }
        });
        ivHome.setVisibility(View.GONE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(MiddleShift1Activity1.this, 1);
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
        // Clearing first keeps a new problem's entries from following the previous problem's.
        lists.clear();
        showDialog();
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
                    // Each number gets a blank entry after it, so three numbers give six entries,
                    // and each number stays up for one tick and is cleared for the next.
                    for (int i = 0; i < arr.length(); i++) {
                        lists.add(arr.get(i).toString());
                        lists.add("");
                    }
                    // The integer is kept as text, for example 12 becomes "12", so that it can
                    // match tvScreen's text exactly.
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
        // Two seconds per entry plus one second: six entries give 13000 ms, ticking every 2000 ms.
        reading = new CountDownTimer(size * 2000 + 1000, 2000) {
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
                // Only from here on are answers taken.
                canClick = true;
            }
        };
        reading.start();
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
            // Zero is added only after another digit, so the typed answer never begins with 0 and
            // can equal result's plain form.
            if (sb.length() > 0) {
                sb.append("0");
                tvScreen.setText(sb + "");
            }

        } else if (key == 10) {

            // Modify clears every typed digit, not just the last one.
            sb.delete(0, sb.length());
            tvScreen.setText("0");
        } else {
            // The remaining key, 12, is enter; the screen text is compared exactly as typed.
            String s = tvScreen.getText().toString();

            if (s.equals(result)) {
                // The points for a right answer depend on the current type.
                totalScore += ProblemPoints.gets(type);
                rightCount++;
                resultDialog("回答正确");
            } else {
                wrongCount++;
                resultDialog("回答错误");

            }
            // Totals are saved after each answer rather than at the end, so the stored values are
            // always the latest.
            SPUtil.putInt("加减法测评得分", totalScore);
            SPUtil.putInt("加减法测评答对", rightCount);
            SPUtil.putInt("加减法测评答错", wrongCount);


        }
    }

    private void resultDialog(final String str) {
        // Counted before the dialog opens; the next button reads it to decide whether the round of
        // five is over.
        questionCount++;
        // Screen and buffer are reset so that the next problem starts from "0".
        tvScreen.setText("0");
        sb.setLength(0);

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
                        // The fifth answer ends a round. With list {1, 1, 0}, the tenth answer
                        // moves typeIndex to 2, where the 0 ends this part.
                        if (questionCount == 5) {
                            questionCount = 0;
                            typeIndex++;
                            type = list[typeIndex];
                            if (type == 0) {
                                // The listening part opens next and reads back the totals saved in
                                // keyPressed.
                                startActivity(new Intent(MiddleShift1Activity1.this, MiddleShift1Activity2.class));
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
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops the reading.
        if (reading != null) {
            reading.cancel();
        }
    }
}
