/*
 * Runs a listening mental-arithmetic evaluation: for each problem fetched by type id, the numbers
 * are spoken one by one and the player types the answer on an on-screen keypad. The period saved
 * in preferences picks a list of type ids ending in 0. Each type is asked five times before
 * listIndex moves on, and reaching the 0 opens MiddleShiftActivity2. Each answer updates counters
 * that start at zero here and are written to the stored evaluation totals.
 */
package net.telnezo.dev.android.abacus.Evaluation.B.Small.C;

import android.content.Intent;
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

public class MiddleShiftActivity1 extends BaseActivity {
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
    @BindView(R.id.tv_formula)
    TextView formula;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    /**
     * Key images in grid order. With three columns and key number = position + 1, keys 1 to 9 are
     * digits, 10 is the clear key, 11 is zero and 12 is enter, which is how keyPressed reads them.
     */
    private int[] keys = new int[]{
            R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five,
            R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.modify,
            R.mipmap.zero, R.mipmap.enters
    };
    private boolean canClick = false;
    /**
     * Position in list of the type now being asked.
     */
    int listIndex = 0;
    int type;
    String result;
    List<String> lists = new ArrayList<>();
    int sign = 0;
    /**
     * These start at zero on this screen and are written to the same stored keys, replacing the
     * values stored there.
     */
    int rightCount=0;
    int wrongCount=0;
    int totalScore=0;
    /**
     * Digits typed so far; tvScreen mirrors it and shows "0" when it is empty.
     */
    private StringBuffer inputBuffer = new StringBuffer();
    /**
     * Type ids for the chosen period; the trailing 0 marks the end of the evaluation.
     */
    int[] list;
    /**
     * Answers given for the current type; the next type is taken when this reaches five.
     */
    int questionCount=0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.draw_problem_layout);
        //初始化语音合成器
        //初始化语音工具
        SpeechUtility.init(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("听心算");
        onViewShowed(tvClock, 0);
        titleView.setBackgroundColor(-1);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(MiddleShiftActivity1.this);
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(MiddleShiftActivity1.this, 1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Periods 3, 4 and 5 each have their own type list; a repeated id, as in period 5, gives
        // that type two rounds of five questions.
        switch (SPUtil.getInt("中班第几期", 0)) {
            case 3:
                //第三期
                list = new int[]{15, 17, 0};
                break;
            case 4:
                //第四期
                list = new int[]{19, 20, 21, 22, 0};
                break;
            case 5:
                //第五期
                list = new int[]{31, 31, 34, 34, 0};
                break;
        }
        // Only the first type is set here; later ones are reached through the dialog in
        // resultDialog.
        type = list[listIndex];
//出题
        getMathProblem(type);
    }

    //获取题解
    public void getMathProblem(final int type) {
        showDialog();
        // Emptied before the request so no item from the last problem is read again.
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
                JSONObject dataObject = null;
                try {
                    dataObject = new JSONObject(s).getJSONObject("data");
                    JSONArray mathematicalProblem = dataObject.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < mathematicalProblem.length(); i++) {
                        // Items are stored back to back with no blank entries; each one is spoken
                        // rather than shown.
                        lists.add(mathematicalProblem.get(i)+"");
                    }
                    // Kept as text so it can be matched with the string form of the typed number.
                    result = dataObject.getInt("result") + "";
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                // Reading starts only after the data has parsed, so lists and result are both
                // ready.
                showQuestion();
            }
        });
    }

    private void showQuestion() {
        sign = 0;
        canClick = false;
        formula.setText("请稍后");
        int size = lists.size();
        // Two seconds per item gives the speech time to finish. For example, 4 items give a 9000
        // ms run with a tick every 2000 ms.
        reading = new CountDownTimer(size * 1000 * 2 + 1000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Half a tick of slack lets the last item tick on every API level; the tick after
                // it, where there is one, finds the list done.
                if (sign >= lists.size()) {
                    return;
                }
                formula.setText("请听题");
                // The first number is spoken as it is; each later one goes through spokenNumber,
                // which adds the plus or minus word.
                if (sign == 0) {
                    SpeechUtility.play(lists.get(sign));
                } else {
                    String spokenNumber = spokenNumber(lists.get(sign));
                    SpeechUtility.play(spokenNumber);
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

    /**
     * Turns a signed addend into its spoken form: "5" gives "加5", and "-7" gives "减7", with the
     * substring dropping the minus sign.
     */
    private String spokenNumber(String t) {
        String src = "";
        if (Integer.valueOf(t) > 0) {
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
                // Grid positions start at 0, so adding one gives the key numbers keyPressed
                // expects.
                int keyNum = position + 1;
                if (canClick) {
                    keyPressed(keyNum);
                } else {
                    showToast("请等待出题结束再回答!");
                }
            }
        });
    }

    /**
     * 数字键盘的点击监听
     */
    private void keyPressed(int key) {
        // Keys 1 to 9 append their own digit.
        if (key <= 9) {
            inputBuffer.append(key);
            tvScreen.setText(inputBuffer + "");
        } else if (key == 11) {
            // Zero is added only after another digit, so the number never gets a leading zero.
            if (inputBuffer.length() > 0) {
                inputBuffer.append(0);
                tvScreen.setText(inputBuffer + "");
            }
        } else if (key == 10) {
            // Clear empties the buffer and puts the screen back to "0".
            inputBuffer.delete(0, inputBuffer.length());
            tvScreen.setText("0");
        } else {
            // Enter reads the screen rather than the buffer. With nothing typed the screen shows
            // "0", so an empty answer is judged as 0. BigInteger parses any number of digits
            // without overflow.
            BigInteger enterNum = new BigInteger(tvScreen.getText().toString());
            String str = enterNum + "";
            if (str.equals(result)) {
                totalScore=totalScore+ProblemPoints.get(type);
                rightCount++;
                resultDialog("答对了");
            } else {
                wrongCount++;
                resultDialog("答错了");
            }
            // Stored after every answer so the totals stay current if the screen closes.
            SPUtil.putInt("加减法测评得分",totalScore);
            SPUtil.putInt("加减法测评答对",rightCount);
            SPUtil.putInt("加减法测评答错",wrongCount);
        }

    }

    private void resultDialog(String str) {
        // Screen and buffer are cleared so the next answer starts empty.
        tvScreen.setText("0");
        inputBuffer.setLength(0);
        // Counted before the dialog opens, so after the fifth answer of a type the count already
        // reads 5 when "next" is tapped.
        questionCount++;
        new ComClickDialog(this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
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
                        // After five answers the next type is taken. E.g. with period 3 the player
                        // gets five problems of type 15, then five of type 17, and then the 0 ends
                        // the evaluation.
                        if (questionCount == 5) {
                            questionCount=0;
                            listIndex++;
                            type = list[listIndex];

                            if (type==0){
                                showToast("答题结束");
                                startActivity(new Intent(MiddleShiftActivity1.this, MiddleShiftActivity2.class));
                                finish();
                            }else{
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
        // Any speech still playing stops when the screen goes out of view.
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
