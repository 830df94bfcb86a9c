/*
 * Runs the listening part of an addition and subtraction evaluation. For each type id in list, it
 * fetches a problem, speaks its numbers one every two seconds, and then lets the learner type an
 * answer on a twelve-key pad. getMathProblem fills lists and result, showQuestion walks sign
 * through lists on a timer and sets canClick once reading ends, and keyPressed builds inputBuffer
 * and checks the answer. Each checked answer updates the score and the right and wrong counts,
 * stored under the same preference keys that AdditionubtractionActivity3 reads. After five answers
 * the next type is fetched, and the 0 that ends list hands over to AdditionubtractionActivity3.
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

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.SpeechUtility;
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

/**
 * 加减法测评-听心算
 */
public class AdditionubtractionActivity2 extends BaseActivity {
    // The timer that reads or shows the current problem.
    CountDownTimer reading;

    /**
     * Keypad icons in position order. With position + 1 as the key number, keys 1 to 9 are digits,
     * 10 clears, 11 is zero and 12 confirms, and keyPressed relies on exactly this layout.
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three,
            R.mipmap.four, R.mipmap.five, R.mipmap.six,
            R.mipmap.seven, R.mipmap.eight, R.mipmap.nine,
            R.mipmap.modify, R.mipmap.zero, R.mipmap.enters
    };

    /**
     * False while a problem loads or is being read, so a key press only shows a wait message; the
     * reading timer's onFinish sets it true.
     */
    private boolean canClick = false;


    int problemIndex = 0;
    /**
     * Problem type ids asked in order. The trailing 0 is never fetched; it tells resultDialog to
     * leave for the next screen.
     */
    int[] list = {5, 6, 8, 9, 0};
    /**
     * Items of the current problem as received; the first is spoken as given and each later one
     * through spokenNumber.
     */
    List<String> lists = new ArrayList<>();
    /**
     * Index of the next item in lists to read, reset to 0 for each problem.
     */
    int sign = 0;
    /**
     * The three totals start from the stored values, so results from earlier screens add up
     * instead of restarting.
     */
    int rightCount = SPUtil.getInt("加减法测评答对",0);
    int wrongCount = SPUtil.getInt("加减法测评答错",0);
    int totalScore = SPUtil.getInt("加减法测评得分",0);
    /**
     * Digits typed for the current answer; cleared by the modify key and by resultDialog.
     */
    private StringBuffer inputBuffer = new StringBuffer();
    /**
     * Answers given for the current type; reaching 5 moves to the next type.
     */
    int questionCount = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.draw_problem_layout);
        SpeechUtility.init(this);
    }

    @Override
    protected void initView() {
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Adapter positions 0 to 11 become key numbers 1 to 12, so position 10, the zero
                // icon, is key 11.
                int keyNum = position + 1;

                if (canClick) {
                    keyPressed(keyNum);
                } else {
                    showToast("请等待出题结束再回答!");
                }
            }
        });

    }

    @BindView(R.id.tv_formula)
    TextView formula;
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

    @Override
    protected void initData() {
        tvTitle.setText("听心算");
        onViewShowed(tvClock, 0);
        titleView.setBackgroundColor(Color.WHITE);
        //点击左上角 显示退出对话框
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击左上角 显示退出对话框
                new Dialog().showNormalDialog(AdditionubtractionActivity2.this);

            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回主界面
                RemainActivity.openPage(AdditionubtractionActivity2.this, 1);
            }
        });


    }

    int type;

    String result;

    @BindView(R.id.keybord)
    RecyclerView keybord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The first request uses list[0], type 5.
        type = list[problemIndex];
        getMathProblem(type);
    }


    /**
     * Fetches one problem for the given type, fills lists and result, and then starts reading; an
     * error or unreadable data closes the screen.
     */
    public void getMathProblem(int type) {
        showDialog();
        // Old items are dropped first so the new problem is not appended to the previous one.
        lists.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", type);//题目类型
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
                try {
                    // Expects data.mathematicalProblem as an array of items and data.result as an
                    // integer; a missing field falls into the catch below.
                    JSONObject dataObject = new JSONObject(s).getJSONObject("data");
                    JSONArray mathematicalProblem = dataObject.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < mathematicalProblem.length(); i++) {
                        lists.add(mathematicalProblem.get(i).toString());
                    }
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
     * 倒计时
     */
    private void showQuestion() {
        // Each reading starts at the first item with the keypad locked.
        sign = 0;
        canClick = false;
        formula.setText("请稍后");
        int size = lists.size();
        // The timer ticks every 2 s and runs for twice the item count in seconds plus one, so each
        // number gets one tick. For example, 5 numbers take 11 s.
        reading = new CountDownTimer(size * 1000 * 2 + 1000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Half a tick of slack lets the last item tick on every API level; the tick after
                // it, where there is one, finds the list done.
                if (sign >= lists.size()) {
                    return;
                }
                formula.setText("请听题");
                // The first item is the starting number, so it is spoken without a plus or minus
                // word.
                if (sign == 0) {
                    SpeechUtility.play(lists.get(sign));

                } else {
                    SpeechUtility.play(spokenNumber(lists.get(sign)));
                }
                sign++;
            }

            @Override
            public void onFinish() {
                // Once every item has had its tick, play is called with no text, the prompt asks
                // for an answer and the keypad opens.
                SpeechUtility.play();
                formula.setText("请答题");
                canClick = true;
            }
        };
        reading.start();
    }

    /**
     * Turns a signed item into spoken text: above zero gives 加 plus the item, otherwise 减 plus the
     * text after its first character. So "3" gives 加3 and "-7" gives 减7.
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

    private void keyPressed(int key) {


        if (key <= 9) {
            inputBuffer.append(key);
            tvScreen.setText(inputBuffer + "");
        } else if (key == 11) {//0
            // Zero is only appended after another digit, so a typed answer never starts with 0.
            if (inputBuffer.length() > 0) {
                inputBuffer.append(0);
                tvScreen.setText(inputBuffer + "");
            }

        } else if (key == 10) {//修改
            // Leaves the same blank state that resultDialog sets: empty buffer, screen showing 0.
            inputBuffer.delete(0, inputBuffer.length());
            tvScreen.setText("0");
        } else {//确定
            // The answer is taken from the screen text and parsed as a BigInteger, so a long digit
            // string cannot overflow before it is compared as text with result.
            BigInteger enterNum = new BigInteger(tvScreen.getText().toString());
            String str = enterNum + "";
            if (str.equals(result)) {
                // A right answer adds the points ProblemPoints gives for the current type.
                totalScore += ProblemPoints.get(type);
                rightCount += 1;
                resultDialog("答对了");
            } else {
                wrongCount += 1;
                resultDialog("答错了");
            }
            // All three totals are stored after every answer, right or wrong, so the next screen
            // continues from them.
            SPUtil.putInt("加减法测评得分",totalScore);
            SPUtil.putInt("加减法测评答对",rightCount);
            SPUtil.putInt("加减法测评答错",wrongCount);
        }
    }

    /**
     * Clears the pad, counts the answer and shows the verdict in a dialog whose 下一题 button fetches
     * the next problem or moves on.
     */
    private void resultDialog(String str) {
        tvScreen.setText("0");
        inputBuffer.setLength(0);
        questionCount++;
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
                        // After the fifth answer the count resets and the next type in list is
                        // taken; for example, five type 5 answers lead to fetching type 6.
                        if (questionCount == 5) {
                            questionCount = 0;
                            problemIndex++;
                            type = list[problemIndex];
                            // Type 0 marks the end of list, so AdditionubtractionActivity3 opens
                            // and this screen closes.
                            if (type == 0) {
                                startActivity(new Intent(AdditionubtractionActivity2.this, AdditionubtractionActivity3.class));
                                finish();
                            } else {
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
    protected void onStop() {
        super.onStop();
        // Speech stops as soon as the screen is no longer visible.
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
