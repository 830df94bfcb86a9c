/*
 * Runs the 看数点数 step of the ability assessment. It posts the assessment type to the server, stores
 * the raw response for the next steps and turns its lookForPpositive list into testData questions.
 * Each question goes through three chained CountDownTimers: a four-second countdown, four seconds
 * showing the question, then an answer window of SplashActivity.TIME_OF_ANSWER seconds in which
 * keypad input is accepted. A submitted answer or a timeout stops the timers and opens a result
 * dialog, whose button advances questionIndex and calls nextQuestion. After the last question the
 * number of correct answers is saved and a dialog leads on to AbilitytestActivity2.
 */
package net.telnezo.dev.android.abacus.Evaluation.A;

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

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.EntityClass.Evaluation1;
import net.telnezo.dev.android.abacus.Evaluation.testData;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.SplashActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.tool.ComClickDialog;
import net.telnezo.dev.android.abacus.views.Dialog;

/**
 * 能力测评：看数点数
 */

public class AbilitytestActivity1 extends BaseActivity {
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
    @BindView(R.id.tv_formula)
    TextView formula;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    /**
     * Keypad images in grid order; the adapter position plus one gives the key number keyPressed
     * expects: 1 to 9 are digits, 10 is modify (clear), 11 is zero and 12 is enter.
     */
    private int[] keys = new int[]
            {
                    R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six,
                    R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.modify, R.mipmap.zero,R.mipmap.enters
            };
    /**
     * Only one of these three runs at a time, because each is created in the previous one's
     * onFinish; stopTimers and onDestroy cancel whichever ones exist.
     */
    private CountDownTimer timer1;
    private CountDownTimer timer2;
    private CountDownTimer timer3;
    /**
     * True only while timer3's answer window is open; resultDialog clears it, so key presses
     * during the countdown, the display or the dialog only show a toast.
     */
    private boolean canClick = false;
    List<testData> questions = new ArrayList<>();
    int questionIndex = 0; //题目索引值
    /**
     * Seconds elapsed in the answer window, counted up by timer3 and shown in tvClock; it is reset
     * to 0 each time a window opens.
     */
    int sign = 0;
    /**
     * Expected answer for the current question, set in nextQuestion and compared as a string with
     * the screen text on enter.
     */
    String ANSWER;
    /**
     * Digits typed for the current answer; tvScreen mirrors it, and resultDialog empties it
     * between questions.
     */
    StringBuffer sb = new StringBuffer();
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_abilitytest);
    }


    @Override
    protected void initData() {
        // The screen starts at "0" although sb is empty, so the first digit typed replaces the
        // zero instead of following it.
        tvTitle.setText("看数点数");
        tvScreen.setText("0");
        titleView.setBackgroundColor(Color.WHITE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(AbilitytestActivity1.this);
            }
        });
        // The home button is hidden, so its listener below only matters if something makes it
        // visible.
        ivHome.setVisibility(View.GONE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(AbilitytestActivity1.this, 1);
            }
        });
    }

    @Override
    protected void initView() {
        // 设置布局管理器为3列，垂直布局，也可以设置为水平布局
        keybord.setLayoutManager(new GridLayoutManager(this,3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Positions are 0-based and keyPressed uses 1-based keys; for example position 10,
                // the zero image, becomes key 11.
                int keyNum = position + 1;
                if (canClick) {
                    keyPressed(keyNum);
                } else {
                    showToast("请等待出题结束再回答!");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Questions come only from this request, and the first one is shown only after the
        // response arrives.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timers stops a pending onFinish from opening a dialog or starting the
        // next timer after the activity is gone.
        if (this.timer1 != null) {
            this.timer1.cancel();
            this.timer1 = null;
        }
        if (this.timer2 != null) {
            this.timer2.cancel();
            this.timer2 = null;
        }
        if (this.timer3 != null) {
            this.timer3.cancel();
            this.timer3 = null;
        }
        super.onDestroy();
    }

    public void loadData() {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        // The stored 能力测评 value is sent as the assessment type, with 0 when nothing is stored.
        map.put("type", SPUtil.getInt("能力测评", 0));
        RequestData.post(API.startCompetencyAssessment, map, new Http() {
            @Override
            public void Error(String message) {
                dismissDialog();
                // No questions to go on with: the failure shows and the screen closes.
                showToast(message);
                finish();
            }
            @Override
            public void Success(String response) {
                // The raw JSON is kept under 能力测评题目 because AbilitytestActivity2 parses its own
                // question list from this same string.
                SPUtil.putString(AbilitytestActivity1.this,"能力测评题目",response);
                Gson gson = new Gson();
                Evaluation1 evaluation = gson.fromJson(response, Evaluation1.class);
                List<Evaluation1.DataBean.LookForPpositiveBean> lookForPpositive = evaluation.getData().getLookForPpositive();
                for (int i = 0; i < lookForPpositive.size(); i++) {
                    // Each question starts as not right; only a correct enter in keyPressed sets
                    // it.
                    questions.add(new testData(lookForPpositive.get(i).getMathematicalProblem(), lookForPpositive.get(i).getResult(), false));
                }
                dismissDialog();
                nextQuestion();
            }
        });
    }

    /**
     * 出题
     */
    private void nextQuestion() {

        // While questions remain, the current one is shown and ANSWER is updated; once
        // questionIndex passes the end, the score is computed instead.
        if (questionIndex < questions.size()) {
            showQuestion(questions.get(questionIndex).getSubject());
            System.out.println("题目" + questions.get(questionIndex).getSubject());
            ANSWER = questions.get(questionIndex).getAnswer();
        } else {
            // The score is the number of questions marked right; for example 3 right out of 5
            // saves 3 under 看数点数. An empty list goes straight here and saves 0.
            int correct = 0;
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).isRight()) {
                    correct++;
                }
            }
            SPUtil.putInt("看数点数",correct);
            // The dialog text names the next step, 听数点数.
            clickTwoDialog("听数点数");
        }
    }


    /**
     * Its button dismisses the dialog, opens AbilitytestActivity2 and finishes this activity, so
     * back navigation does not return to a finished test.
     */
    private void clickTwoDialog(final String message) {
        new ComClickDialog(this, R.layout.dialog_small_layouts, R.style.Dialog_Transparent) {
            TextView t1;
            TextView t2;

            @Override
            public void initView() {
                View view = getContentView();
                t1 = (TextView) view.findViewById(R.id.tv_sde);
                t2 = (TextView) view.findViewById(R.id.click_lis);
                t1.setText(message);
            }

            @Override
            public void initEvent() {
                t2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        Intent intent = new Intent(AbilitytestActivity1.this, AbilitytestActivity2.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }.show();
    }

    private void showQuestion(final String question) {
        formula.setText("正在出题");
        // Countdown before the question; l / 1000 truncates, so 2997 ms left shows 2.
        timer1 = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                tvClock.setText(l / 1000 + "");
            }
            @Override
            public void onFinish() {
                tvClock.setText("看");
                // Created only when the countdown ends, so the question text appears only after
                // it; every tick rewrites the same text for four seconds.
                timer2 = new CountDownTimer(4000, 1000) {
                    @Override
                    public void onTick(long l) {
                        formula.setText(question);
                    }
                    @Override
                    public void onFinish() {
                        // The question is replaced by the prompt, so the child must answer from
                        // memory.
                        formula.setText("请答题");
                        canClick = true;
                        sign = 0;
                        // Answer window of TIME_OF_ANSWER seconds; running out is handled like a
                        // submitted answer through resultDialog with the timeout message.
                        timer3 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER * 1000, 1000) {
                            @Override
                            public void onTick(long l) {
                                sign++;
                                tvClock.setText(sign + "");
                            }

                            @Override
                            public void onFinish() {
                                resultDialog("答题时间到");
                            }
                        }.start();
                    }
                }.start();
            }
        }.start();
    }

    /**
     * 键盘输入
     * x为键盘键位
     */
    private void keyPressed(int x) {
            // Keys 1 to 9 append their own digit; for example pressing 3 and then key 11 gives sb
            // "30".
            if (x <= 9) {
                sb.append(x);
                tvScreen.setText(sb + "");
            } else if (x == 11) {
                // A zero is appended only after another digit, so an answer never starts with 0
                // and the string comparison with ANSWER is not upset by leading zeros.
                if (sb.length() > 0) {
                    sb.append(0);
                    tvScreen.setText(sb + "");
                }
            } else if (x ==10){
                // The modify key clears the whole entry rather than deleting one digit.
                sb.delete(0,sb.length());
                tvScreen.setText("0");
            }else {
                // Enter compares the visible text with ANSWER; any mismatch, including an empty
                // entry, counts as wrong.
                String input = tvScreen.getText().toString();
                if(input.equals(ANSWER)){
                    questions.get(questionIndex).setRight(true);
                    resultDialog("回答正确");
                }else{
                    tvScreen.setText("0");
                    resultDialog("回答错误");
                }
            }

    }

    /**
     * The null checks let this run when some timers were never created or were already stopped;
     * nulling the fields keeps them from being cancelled twice.
     */
    private void stopTimers() {
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (timer3 != null) {
            timer3.cancel();
            timer3 = null;
        }
    }

    /**
     * 弹框
     */
    private void resultDialog(final String message) {
        // Stopping timer3 first keeps its onFinish from opening a second dialog after an answer
        // has been entered.
        stopTimers();
        // Input is blocked until the next question's answer window opens.
        canClick = false;

        // The screen and buffer are emptied so the next question starts without the previous
        // entry.
        tvScreen.setText("");
        sb.setLength(0);
        new ComClickDialog(AbilitytestActivity1.this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
            TextView t1;
            TextView t2;

            @Override
            public void initView() {
                View view = getContentView();
                t1 = (TextView) view.findViewById(R.id.tv_sde);
                t2 = (TextView) view.findViewById(R.id.click_lis);
                t1.setText(message);
                t2.setText("下一题");
            }

            @Override
            public void initEvent() {
                t2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // The index moves only here; nextQuestion then shows either the next
                        // question or the score.
                        questionIndex++;
                        stopTimers();
                        nextQuestion();
                    }
                });
            }
        }.show();
    }
}
