/*
 * Continues the drill after MiddleShift2Activity1, with the difference that each problem's numbers
 * are spoken through SpeechUtility rather than flashed. The request, timer, keypad and dialog work
 * as in the first screen: getMathProblem fills lists and result, showQuestion plays one number per
 * tick and unlocks the pad when done, keyPressed scores the submitted answer, and resultDialog
 * steps through list in blocks of five. The score and counts start from the values the first
 * screen stored through SPUtil and are written back after every answer. When list reaches 0 the
 * screen opens MiddleShift2Activity3.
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

public class MiddleShift2Activity2 extends BaseActivity {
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
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five,
            R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.modify,
            R.mipmap.zero, R.mipmap.enters};
    /**
     * While false, the numbers are still being played and key presses only raise a toast.
     */
    private boolean canClick = false;
    int questionIndex = 0;
    int type;
    /**
     * Type per block of five questions, ending in 0. Example: types 5, 5, 6, 6 give twenty
     * problems before index 4 yields 0.
     */
    int[] list = {5, 5, 6, 6, 0};
    String result;
    /**
     * Unlike the first screen there are no blank entries: each entry is one signed number.
     */
    List<String> lists = new ArrayList<>();
    /**
     * Index of the next number for the timer to play.
     */
    int sign = 0;
    /**
     * Read when the activity object is built, so these three continue the tallies saved by
     * MiddleShift2Activity1 instead of starting at zero.
     */
    int rightCount = SPUtil.getInt("加减法测评答对", 0);
    int wrongCount = SPUtil.getInt("加减法测评答错", 0);
    int totalScore = SPUtil.getInt("加减法测评得分", 0);
    private StringBuffer sb = new StringBuffer();
    /**
     * Answers given within the current block; reset at 5 in resultDialog.
     */
    int questionCount = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.draw_problem_layout);
        // Speech must be initialised before showQuestion starts playing numbers.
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
                new Dialog().showNormalDialog(MiddleShift2Activity2.this);
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(MiddleShift2Activity2.this, 1);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        type = list[questionIndex];
        getMathProblem(type);
    }

    /**
     * 获取题目
     */
    public void getMathProblem(int type) {
        showDialog();
        // Emptied before the request so the new problem's numbers don't follow the old ones.
        lists.clear();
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
     * 逐条朗读题目，结束后允许答题
     */
    private void showQuestion() {
        // Reset for every problem, so the pad stays locked and playback starts from the first
        // number.
        sign = 0;
        canClick = false;
        formula.setText("请稍后");
        int size = lists.size();
        // Two seconds per spoken number. Example: 4 numbers give a 9000 ms timer.
        reading = new CountDownTimer(size * 1000 * 2 + 1000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Half a tick of slack lets the last item tick on every API level; the tick after
                // it, where there is one, finds the list done.
                if (sign >= lists.size()) {
                    return;
                }
                // The prompt stays the same on every tick; the numbers are only heard, not shown.
                formula.setText("请听题");
                // The first number is spoken as it is; later ones get a plus or minus word from
                // spokenNumber.
                if (sign == 0) {
                    SpeechUtility.play(lists.get(sign));
                }else {
                    SpeechUtility.play(spokenNumber(lists.get(sign)));
                }
                sign++;
            }

            @Override
            public void onFinish() {
                SpeechUtility.play();
                formula.setText("请答题");
                canClick = true;
            }
        };
        reading.start();
    }

    // 把带符号的数字转成朗读用的"加…"/"减…"
    private String spokenNumber(String t) {
        // Builds the spoken form of a signed number: a positive value gets 加 in front, any other
        // value has its first character, the minus sign, replaced by 减. Example: "25" gives "加25",
        // "-37" gives "减37". Integer.parseInt throws NumberFormatException on text that is not an
        // integer.
        String src = "";
        if (Integer.parseInt(t)>0){
            src = "加"+t;
        }else {
            src = "减"+t.substring(1);
        }
        return  src;
    }

    @Override
    protected void initView() {
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Maps the adapter position to the key number keyPressed expects, e.g. position 9
                // becomes 10, the clear key.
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
            // Zero is only added after another digit, so no leading zero is typed.
            if (sb.length() > 0) {
                sb.append(0);
                tvScreen.setText(sb + "");
            }
        } else if (key == 10) {
            // Clears both the buffer and the screen; the screen then shows "0".
            sb.delete(0, sb.length());
            tvScreen.setText("0");
        } else {
            // The text goes through BigInteger so it is compared in the same decimal form as
            // result, however many digits were typed.
            BigInteger enterNum = new BigInteger(tvScreen.getText().toString());
            String str = enterNum +"";
            if (str.equals(result)) {
                // totalScore here began at the stored value, so points keep adding to the first
                // screen's score.
                totalScore += ProblemPoints.get(type);
                rightCount++;
                resultDialog("答对了");
            } else {
                wrongCount++;
                resultDialog("答错了");
            }
            // Saved after every answer, so MiddleShift2Activity3 or a later screen reads the
            // current totals.
            SPUtil.putInt("加减法测评得分", totalScore);
            SPUtil.putInt("加减法测评答对", rightCount);
            SPUtil.putInt("加减法测评答错", wrongCount);

        }
    }

    //答题结果弹窗
    private void resultDialog(String str) {
        // The screen and buffer are cleared before the dialog so the next answer starts empty.
        tvScreen.setText("0");
        sb.setLength(0);
        questionCount++;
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
                        // Example: the fifth answer of type 5 moves index 0 to 1, still type 5;
                        // the twentieth moves it to 4, which gives 0 and opens
                        // MiddleShift2Activity3.
                        if (questionCount == 5) {
                            questionCount = 0;
                            questionIndex++;
                            type = list[questionIndex];
                            if (type == 0) {
                                startActivity(new Intent(MiddleShift2Activity2.this, MiddleShift2Activity3.class));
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
    protected void onStop() {
        super.onStop();
        // Speech is stopped whenever the screen is no longer visible, e.g. when another screen
        // opens over it.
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
