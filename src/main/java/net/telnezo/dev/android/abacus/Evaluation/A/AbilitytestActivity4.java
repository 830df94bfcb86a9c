/*
 * Runs the 听数反数 part of the ability test and ends the test. It reads the same stored test JSON,
 * builds testData questions from the ListenToCountTheNumberOof list, and saves the evaluation id.
 * Each question goes through three chained CountDownTimers: a countdown, a phase where
 * SpeechUtility speaks the subject once, then an answer timer that unlocks the keypad. Enter
 * compares the typed number with ANSWER, and resultDialog stops the timers and waits for "下一题" to
 * move questionIndex on. After the last question the score is stored and the final dialog opens
 * EvaluationResult1Activity.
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
import java.util.List;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.SpeechUtility;
import net.telnezo.dev.android.abacus.EntityClass.Evaluation1;
import net.telnezo.dev.android.abacus.Evaluation.testData;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.SplashActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.tool.ComClickDialog;
import net.telnezo.dev.android.abacus.views.Dialog;

/**
 * 能力测评：听数反数
 */

public class AbilitytestActivity4 extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_screen)
    TextView tvScreen;//输入的数字
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.keybord)
    RecyclerView keybord;//软键盘
    @BindView(R.id.tv_formula)
    TextView formula;//显示公式
    @BindView(R.id.tv_clock)
    TextView tvClock;//计时器
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    //定义key数组
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.modify, R.mipmap.zero, R.mipmap.enters};
    /**
     * Each timer is started from the previous one's onFinish. The fields let stopTimers and
     * onDestroy cancel whichever one is running.
     */
    private CountDownTimer timer1, timer2, timer3;
    private boolean canClick = false;//是否可以点击键盘
    //接收题目
    List<testData> questions = new ArrayList<>();
    int questionIndex = 0;//第几道题
    /**
     * Makes the subject be spoken only once per question. showQuestion resets it to true.
     */
    boolean needPlay = true;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_abilitytest);
        // SpeechUtility is set up here, before any question is spoken in showQuestion.
        SpeechUtility.init(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("听数反数");
        tvScreen.setText("0");
        titleView.setBackgroundColor(Color.WHITE);
        //返回箭头
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(AbilitytestActivity4.this);
            }
        });
        //home键
        ivHome.setVisibility(View.GONE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(AbilitytestActivity4.this, 1);
            }
        });
    }

    @Override
    protected void initView() {
        //设置键盘
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        //获得适配器
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        //设置适配器
        keybord.setAdapter(adapter);
        //设置接口回调
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Maps the 0-based adapter position onto keys 1..12: 1-9 are digits, 10 is modify,
                // 11 is zero and 12 is enter.
                int keyNum = position + 1;//获得的键值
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
        Evaluation1 evaluation = new Gson().fromJson(SPUtil.getString(this, "能力测评题目", ""), Evaluation1.class);
        // Questions for this screen come from ListenToCountTheNumberOof in the JSON stored under
        // "能力测评题目".
        List<Evaluation1.DataBean.ListenToCountTheNumberOofBean> listenToCountTheNumberOof = evaluation.getData().getListenToCountTheNumberOof();

        for (int i = 0; i < listenToCountTheNumberOof.size(); i++) {
            // Each question starts as not answered correctly. Only a matching enter in keyPressed
            // sets it true.
            questions.add(new testData(listenToCountTheNumberOof.get(i).getMathematicalProblem(), listenToCountTheNumberOof.get(i).getResult(), false));
        }
        int id = evaluation.getData().getId();
        // Saves the evaluation id alongside the per-part scores.
        SPUtil.putInt("能力测评ID", id);
        nextQuestion();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timers stops callbacks that would touch this activity's views after it is
        // destroyed.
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
        super.onDestroy();
    }

    /**
     * Shown after the last question. Its button replaces this screen with
     * EvaluationResult1Activity.
     */
    private void clickTwoDialog(final String str) {
        new ComClickDialog(this, R.layout.dialog_small_layouts, R.style.Dialog_Transparent) {

            TextView t1;
            TextView t2;

            @Override
            public void initView() {
                View view = getContentView();
                t1 = (TextView) view.findViewById(R.id.tv_sde);
                t2 = (TextView) view.findViewById(R.id.click_lis);
                t1.setText(str);
            }

            @Override
            public void initEvent() {
                t2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        startActivity(new Intent(AbilitytestActivity4.this, EvaluationResult1Activity.class));
                        AbilitytestActivity4.this.finish();
                    }
                });
            }
        }.show();
    }

    private void nextQuestion() {
        // Once questionIndex passes the last question, the correct answers are counted and stored under
        // "听数反数". The dialog's button opens EvaluationResult1Activity.
        if (questionIndex < questions.size()) {
            showQuestion(questions.get(questionIndex).getSubject());
            System.out.println("题目" + questions.get(questionIndex).getSubject());
            // Stored as text because keyPressed matches it against the string on tvScreen.
            ANSWER = questions.get(questionIndex).getAnswer();
        } else {
            // Counts questions flagged right. For example, 4 questions with 2 correct store 2.
            int num = 0;
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).isRight() == true)
                    num++;
            }
            SPUtil.putInt("听数反数", num);
            clickTwoDialog("测评结束");
        }
    }

    String ANSWER;

    /**
     * @Description: 出题倒计时
     */
    private void showQuestion(final String s) {
        needPlay = true;
        formula.setText("正在出题");
        // Phase one is a 4-second countdown shown in whole seconds through integer division, so
        // 1999 ms left shows "1".
        timer1 = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvClock.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                tvClock.setText("听");
                // Phase two lasts 4 seconds with a 2-second interval. The subject is spoken only
                // through SpeechUtility and never written to formula.
                timer2 = new CountDownTimer(4000, 2000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks can arrive more than once in this phase. The flag limits speech to
                        // the first tick.
                        if (needPlay) {
                            SpeechUtility.play(s);
                            needPlay = false;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Called as the listening phase ends, just before answering opens.
                        SpeechUtility.play();
                        formula.setText("请答题");
                        canClick = true;
                        //答题计时
                        sign = 0;
                        // The answer window is TIME_OF_ANSWER seconds. sign counts elapsed seconds
                        // upward on tvClock.
                        timer3 = new CountDownTimer(1000 * SplashActivity.TIME_OF_ANSWER, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                sign++;
                                tvClock.setText(sign + "");
                            }

                            @Override
                            public void onFinish() {
                                // A timeout opens the same dialog as a wrong answer and leaves the
                                // question flagged false.
                                resultDialog("答题时间到");
                            }
                        }.start();
                    }
                }.start();
            }
        }.start();
    }

    /**
     * Digits typed for the current answer. resultDialog empties it before the next question.
     */
    StringBuffer sb = new StringBuffer();//暂时保存输入的数字
    int sign = 0;//答题用计时器

    /**
     * Runs only while canClick is true. 1-9 append a digit, 11 appends zero, 10 clears, and 12
     * compares the screen with ANSWER.
     */
    private void keyPressed(int position) {
        if (position <= 9) {
            sb.append(position);//输入数字
            tvScreen.setText(sb + "");

        } else if (position == 11) {
            // Zero is ignored on an empty buffer, so answers never start with a leading zero. For
            // example, 7 then 0 gives "70".
            if (sb.length() > 0) {
                sb.append(0);
                tvScreen.setText(sb + "");

            }
        } else if (position == 10) {
            // Clears the input but shows "0" in place of an empty screen.
            sb.delete(0, sb.length());
            tvScreen.setText("0");
        } else {
            // Compares the displayed text, not sb, so after a clear "0" is what gets checked.
            String s = tvScreen.getText().toString();
            if (s.equals(ANSWER)) {
                //答对了
                questions.get(questionIndex).setRight(true);
                resultDialog("回答正确");

            } else {
                tvScreen.setText("0");
                resultDialog("回答错误");
            }
        }
    }

    /**
     * Cancels and drops every timer so no phase can fire once a result dialog is up or a new
     * question has begun.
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

    private void resultDialog(final String s) {

        // Stops the answer timer so its timeout cannot open a second dialog after an answer has
        // been given.
        stopTimers();
        tvScreen.setText("");//设置答案框为空
        canClick = false;
        sb.setLength(0);

        // Shows the outcome s. Its "下一题" button is the only way on to the next question.
        new ComClickDialog(this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
            TextView t1;
            TextView t2;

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
                        // questionIndex advances only here, after the dialog is closed, then the next
                        // question loads or the test is scored.
                        questionIndex++;
                        stopTimers();
                        nextQuestion();
                    }
                });
            }
        }.show();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Halts speech whenever the screen stops being visible.
        SpeechUtility.Stop();
    }

}
