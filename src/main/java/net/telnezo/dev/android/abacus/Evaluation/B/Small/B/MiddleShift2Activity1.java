/*
 * Runs the first part of a drill in which a problem is fetched from the server, its numbers are
 * flashed one at a time on formula, and an answer is then typed on a twelve-key pad.
 * getMathProblem fills lists and result, showQuestion walks lists with a CountDownTimer and sets
 * canClick when it ends, and keyPressed builds the answer in sb and on submit scores it and opens
 * resultDialog. The dialog's next button either fetches another problem of the same type or, after
 * five answers, moves on in list, where a type of 0 hands over to MiddleShift2Activity2. The score
 * and the right and wrong counts are written through SPUtil after every answer, so the next screen
 * can continue from them.
 */
package net.telnezo.dev.android.abacus.Evaluation.B.Small.B;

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

public class MiddleShift2Activity1 extends BaseActivity {
    // The timer that reads or shows the current problem.
    CountDownTimer reading;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.tv_formula)
    TextView formula;
    /**
     * The adapter reports position, and key = position + 1. Keys 1–9 are digits, 10 clears, 11 is
     * zero and 12 submits, so this order must match keyPressed.
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five,
            R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.modify,
            R.mipmap.zero, R.mipmap.enters};
    /**
     * While false, the problem is still being shown and keypad presses only raise a toast;
     * onFinish of the timer sets it.
     */
    private boolean canClick = false;
    /**
     * Index into list; it advances only after five answered problems.
     */
    int questionIndex = 0;
    int type;
    /**
     * Problem type per block of five questions, ending in 0. Example: index 0 and 1 both give type
     * 4, so ten problems are asked here before index 2 yields 0.
     */
    int[] list = {4, 4, 0};
    /**
     * Expected answer as a decimal string, so it can be compared directly with the screen text.
     */
    String result;
    List<String> lists = new ArrayList<>();
    /**
     * Index of the next entry in lists for the timer to show.
     */
    int sign = 0;
    /**
     * The tallies start at zero here and overwrite whatever SPUtil held as soon as the first
     * answer is given.
     */
    int rightCount = 0;
    int wrongCount = 0;
    int totalScore = 0;
    StringBuffer sb = new StringBuffer();
    /**
     * Answers given within the current block; resultDialog counts it up and resets it at 5.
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
                new Dialog().showNormalDialog(MiddleShift2Activity1.this);
            }
        });
        ivHome.setVisibility(View.GONE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RemainActivity.openPage(MiddleShift2Activity1.this, 1);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The first problem is requested as soon as the views are bound.
        type = list[questionIndex];
        getMathProblem(type);
    }

    /**
     * 获取题目
     */
    public void getMathProblem(int type) {
        // Emptied before the request so entries of the previous problem never mix with the new
        // one.
        lists.clear();
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", type);
        RequestData.post(API.OfMiddlegetMathProblem, map, new Http() {
            @Override
            public void Error(String e) {
                dismissDialog();
                // No problem to go on with: the failure shows and the screen closes.
                showToast(e);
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
                    JSONObject data = new JSONObject(s);
                    JSONObject dataObject = data.getJSONObject("data");
                    JSONArray mathematicalProblem = dataObject.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < mathematicalProblem.length(); i++) {
                        lists.add(mathematicalProblem.get(i).toString());
                        // A blank entry follows every number, so each number shows for one tick
                        // and is then cleared; two equal numbers in a row still appear as two
                        // separate flashes. The list ends up twice as long as the problem.
                        lists.add("");
                    }
                    // A missing or non-integer result throws JSONException and ends the screen
                    // through the catch below.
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


    /**
     * 逐条显示题目，结束后允许答题
     */
    private void showQuestion() {
        // Reset for every problem, so the pad stays locked and the walk starts from the first
        // entry.
        sign = 0;
        canClick = false;
        formula.setText("请稍后");
        int size = lists.size();
        // One entry per two-second tick. Example: 3 numbers give 6 entries and a 13000 ms timer.
        reading = new CountDownTimer(size * 2 * 1000 + 1000, 2000) {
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

    @Override
    protected void initView() {
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Turns the adapter position into the key number used by keyPressed, e.g. position
                // 11 becomes 12, the submit key.
                int key = position + 1;
                if (canClick) {
                    keyPressed(key);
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
            // Zero is only added after another digit, so the typed text never has a leading zero
            // and matches the plain decimal form of result.
            if (sb.length() > 0) {
                sb.append(0);
                tvScreen.setText(sb + "");

            }
        } else if (key == 10) {
            // Clears both the buffer and the screen; the screen shows "0", not an empty string.
            sb.delete(0, sb.length());
            tvScreen.setText("0");
        } else {
            // The screen text, not sb, is compared; if nothing was typed since the last reset it
            // reads "0".
            String s = tvScreen.getText().toString();
            if (s.equals(result)) {
                totalScore += ProblemPoints.gets(type);
                rightCount++;
                resultDialog("回答正确");
            } else {
                wrongCount++;
                resultDialog("回答错误");
            }
            // Saved on every answer, right or wrong, so the totals are current whenever the screen
            // is left.
            SPUtil.putInt("加减法测评得分", totalScore);
            SPUtil.putInt("加减法测评答对", rightCount);
            SPUtil.putInt("加减法测评答错", wrongCount);

        }
    }

    //答题结果弹窗
    private void resultDialog(String str) {
        // Counted before the dialog opens; the screen and buffer are reset so the next answer
        // starts empty.
        questionCount++;
        tvScreen.setText("0");
        sb.setLength(0);
        new ComClickDialog(this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
            TextView t1;
            TextView t2;

            @Override
            public void initView() {
                View view = getContentView();
                t1 = (TextView) view.findViewById(R.id.tv_sde);
                t2 = (TextView) view.findViewById(R.id.click_lis);
                t1.setText(str);
                t2.setText("下一题");

            }

            @Override
            public void initEvent() {
                t2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Example: the fifth answer of type 4 moves index 0 to 1, still type 4;
                        // the tenth moves it to 2, which gives 0 and opens the next screen.
                        if (questionCount == 5) {
                            questionCount = 0;
                            questionIndex++;
                            type = list[questionIndex];
                            if (type == 0) {
                                startActivity(new Intent(MiddleShift2Activity1.this, MiddleShift2Activity2.class));
                                finish();
                            } else {
                                getMathProblem(type);
                            }
                        } else {
                            // Fewer than five answers in this block: another problem of the same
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
