/*
 * Runs an evaluation stage that works through a fixed list of type ids. For each type it fetches a
 * problem, shows the numbers one by one on the formula text, then takes the answer on a twelve-key
 * keypad. Each type gets five problems, and after the last type the screen opens
 * AdditionubtractionActivity2. canClick keeps the keypad locked while numbers are still shown.
 * Counters start at zero and replace the shared SPUtil totals after each answer.
 */
package net.telnezo.dev.android.abacus.Evaluation.B.large.A;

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

public class AdditionubtractionActivity1 extends BaseActivity {
    // The timer that reads or shows the current problem.
    CountDownTimer reading;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.tv_formula)
    TextView formula;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    /**
     * Keypad images in grid order. With three columns they form four rows, and position + 1 gives
     * the key number that keyPressed expects, so position 9 is key 10, the clear key.
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.modify, R.mipmap.zero, R.mipmap.enters};
    /**
     * Set only once the reading has finished, so no answer can be typed while numbers are still
     * shown.
     */
    private boolean canClick = false;
    /**
     * Expected answer as text, compared with the screen text on submit.
     */
    String result;
    int questionIndex = 0;
    /**
     * Type ids asked in order, five problems each; the 0 marks the end of the round.
     */
    int[] list = {1, 2, 3, 4, 0};
    List<String> lists = new ArrayList<>();
    int sign = 0;
    int type;
    /**
     * Counters start at zero here, and the first answer overwrites the stored totals with them.
     */
    int rightCount = 0;
    int wrongCount = 0;
    int totalScore = 0;
    /**
     * Digits typed for the current answer; tvScreen mirrors it.
     */
    StringBuffer answerBuffer = new StringBuffer();
    /**
     * Answers given for the current type; at five, resultDialog moves on to the next type.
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
                new Dialog().showNormalDialog(AdditionubtractionActivity1.this);
            }
        });
        ivHome.setVisibility(View.GONE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(AdditionubtractionActivity1.this, 1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The first type is requested as soon as the views are bound.
        type = list[questionIndex];
        getMathProblem(type);
    }

    public void getMathProblem(int type) {
        // Emptied first so no entries from the previous problem stay in the display queue.
        lists.clear();
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", type);
        RequestData.post(API.beginningOfBiggetMathProblem, map, new Http() {
            @Override
            public void Error(String message) {
                dismissDialog();
                // No problem to go on with: the failure shows and the screen closes.
                showToast(message);
                finish();
            }

            @Override
            public void Success(String response) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    JSONArray mathematicalProblem = dataObject.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < mathematicalProblem.length(); i++) {
                        lists.add(mathematicalProblem.get(i).toString());
                        // blank entry clears the display between two numbers
                        lists.add("");
                    }
                    result = "" + dataObject.getInt("result");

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
        // The keypad is locked again for each new problem until onFinish unlocks it.
        canClick = false;
        formula.setText("请稍后");
        int size = lists.size();
        // Each entry stays for two seconds. For example, three numbers make six entries, which
        // take about twelve seconds and one more.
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
                // Adapter positions start at 0 and key numbers at 1, so the bottom-middle image at
                // position 10 is key 11, the zero.
                int keyNum = position + 1;
                if (canClick) {
                    keyPressed(keyNum);
                } else {
                    showToast("请等待出题结束再回答!");
                }
            }
        });
    }

    // keys 1-9 are digits, 10 clears, 11 is zero, 12 submits the answer
    private void keyPressed(int key) {
        // Digit keys append, so pressing 2 then 5 shows 25.
        if (key <= 9) {
            answerBuffer.append(key);
            tvScreen.setText("" + answerBuffer);
        } else if (key == 11) {
            // A zero is ignored while nothing is typed, so an answer never starts with 0.
            if (answerBuffer.length() > 0) {
                answerBuffer.append(0);
                tvScreen.setText("" + answerBuffer);
            }
        } else if (key == 10) {
            // Clearing shows 0 rather than an empty screen.
            answerBuffer.delete(0, answerBuffer.length());
            tvScreen.setText("0");
        } else {
            // The screen text is compared, not the buffer. After a clear or a reset the screen
            // reads "0", so submitting then matches only a result of 0.
            String string = tvScreen.getText().toString();
            if (string.equals(result)) {
                totalScore += ProblemPoints.get(type);
                rightCount++;
                resultDialog("回答正确");
            } else {
                wrongCount++;
                resultDialog("回答错误");
            }
            // Totals are saved after every answer.
            SPUtil.putInt("加减法测评得分", totalScore);
            SPUtil.putInt("加减法测评答对", rightCount);
            SPUtil.putInt("加减法测评答错", wrongCount);

        }
    }

    private void resultDialog(String s) {
        // Counted before the dialog; the screen and the buffer are reset too, so the next problem
        // starts with an empty answer.
        questionCount++;
        tvScreen.setText("0");
        answerBuffer.setLength(0);
        new ComClickDialog(this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
            TextView t1, t2;

            @Override
            public void initView() {
                View view = getContentView();
                t1 = (TextView) view.findViewById(R.id.tv_sde);
                t2 = (TextView) view.findViewById(R.id.click_lis);
                t1.setText(s);
                t2.setText("下一题");
            }

            @Override
            public void initEvent() {
                t2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Fifth answer for this type, so the index moves on. With the list {1, 2,
                        // 3, 4, 0}, the fifth answer for type 4 reaches the 0 and opens the next
                        // screen, after twenty problems in all.
                        if (questionCount == 5) {
                            questionCount = 0;
                            questionIndex++;
                            type = list[questionIndex];
                            if (type == 0) {
                                startActivity(new Intent(AdditionubtractionActivity1.this, AdditionubtractionActivity2.class));
                                finish();
                            } else {
                                getMathProblem(type);
                            }
                        } else {
                            // Fewer than five answers so far: another problem of the same type.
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
