/*
 * Runs the 听数点数 step of the ability assessment using the question JSON that AbilitytestActivity1
 * stored, reading its listenToAFewPositive list instead of making a new request. It follows the
 * same per-question timer chain as the previous step, but the question is spoken through
 * SpeechUtility instead of being shown. A submitted answer or a timeout leads to a result dialog
 * whose button advances questionIndex and calls nextQuestion. After the last question the correct
 * count is saved and a dialog leads on to AbilitytestActivity3, while onStop halts speech.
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
 * 能力测评：听数点数
 */

public class AbilitytestActivity2 extends BaseActivity {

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
    private int[] keys = new int[]
            {
                    R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six,
                    R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.modify, R.mipmap.zero,R.mipmap.enters
            };
    private CountDownTimer timer1;
    private CountDownTimer timer2;
    private CountDownTimer timer3;
    private boolean canClick = false;
    List<testData> questions = new ArrayList<>();
    int questionIndex = 0; //题目索引值

    /**
     * Set again for each question and cleared after the first play, so timer2's later tick does
     * not repeat the question.
     */
    boolean shouldPlay = true;
    String ANSWER;
    int sign = 0;
    StringBuffer sb = new StringBuffer();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_abilitytest);
        // SpeechUtility is set up together with the layout; showQuestion and onStop use it
        // afterwards.
        SpeechUtility.init(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("听数点数");
        // As in the previous step, the "0" is only shown: sb starts empty, so the first digit
        // replaces it.
        tvScreen.setText("0");
        titleView.setBackgroundColor(Color.WHITE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(AbilitytestActivity2.this);
            }
        });
        ivHome.setVisibility(View.GONE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(AbilitytestActivity2.this, 1);
            }
        });
    }

    @Override
    protected void initView() {
        // 设置布局管理器为3列，垂直布局，也可以设置为水平布局
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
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
        Gson gson = new Gson();
        // Parses the string that AbilitytestActivity1 saved on success, so this screen relies on
        // that step having loaded the questions first; the questions are ready at once and the
        // first one starts right away.
        Evaluation1 evaluation = gson.fromJson(SPUtil.getString(this, "能力测评题目", ""), Evaluation1.class);
        List<Evaluation1.DataBean.ListenToAFewPositiveBean> listenToAFewPositive = evaluation.getData().getListenToAFewPositive();
        for (int i = 0; i < listenToAFewPositive.size(); i++) {
            questions.add(new testData(listenToAFewPositive.get(i).getMathematicalProblem(), listenToAFewPositive.get(i).getResult(), false));
        }
        nextQuestion();
    }

    @Override
    protected void onDestroy() {
        stopTimers();
        super.onDestroy();
    }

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
                        Intent intent = new Intent(AbilitytestActivity2.this, AbilitytestActivity3.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }.show();
    }

    /**
     * 出题
     */
    private void nextQuestion() {

        // Same loop as the previous step: show the current question while any remain, otherwise
        // count the right answers.
        if (questionIndex < questions.size()) {
            showQuestion(questions.get(questionIndex).getSubject());
            System.out.println("题目" + questions.get(questionIndex).getSubject());
            ANSWER = questions.get(questionIndex).getAnswer();
        } else {
            int correct = 0;
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).isRight()) {
                    correct++;
                }
            }
            // Saved under 听数点数; the dialog text names the next step, 看数反数.
            SPUtil.putInt("听数点数", correct);
            clickTwoDialog("看数反数");
        }
    }

    private void showQuestion(final String subject) {
        shouldPlay = true;
        formula.setText("正在出题");
        timer1 = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                tvClock.setText(l / 1000 + "");
            }

            @Override
            public void onFinish() {
                tvClock.setText("听");
                // With a 2000 ms interval over 4000 ms, this ticks more than once; shouldPlay
                // limits it to a single play of the subject.
                timer2 = new CountDownTimer(4000, 2000) {
                    @Override
                    public void onTick(long l) {
                        // The subject is spoken instead of written, and formula keeps showing 正在出题
                        // while it plays.
                        if (shouldPlay) {
                            SpeechUtility.play(subject);
                            shouldPlay = false;
                        }
                    }

                    @Override
                    public void onFinish() {
                        SpeechUtility.play();
                        formula.setText("请答题");
                        canClick = true;
                        sign = 0;
                        // Answer window of TIME_OF_ANSWER seconds, counted upward in tvClock
                        // through sign; running out goes to resultDialog just like a submitted
                        // answer.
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
        if (x <= 9) {
                sb.append(x);
                tvScreen.setText(sb + "");
        } else if (x == 11) {
            // Zero is only accepted after another digit, which keeps leading zeros out of the
            // comparison with ANSWER.
            if (sb.length() > 0) {
                sb.append(0);
                tvScreen.setText(sb + "");
            }
        } else if (x ==10){
            sb.delete(0,sb.length());
            tvScreen.setText("0");
        }else{
            // The screen text is compared as a string, so "12" matches only an ANSWER of exactly
            // "12".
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
     * Cancels and clears each timer that exists; it is called on every result, before the next
     * question and from onDestroy.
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
        // Timers stop first so a running timer3 cannot end in a second timeout dialog while this
        // one is open.
        stopTimers();
        tvScreen.setText("");
        canClick = false;
        sb.setLength(0);
        new ComClickDialog(AbilitytestActivity2.this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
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
                        // questionIndex moves only on this button, so a question counts once
                        // whether it was answered or timed out.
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
        SpeechUtility.Stop();

    }


}
