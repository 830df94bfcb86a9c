/*
 * Runs the 看数反数 part of the ability test: it loads the stored test JSON, turns each
 * SeeTheNumberTheNumber item into a testData question, and shows the questions one at a time. Each
 * question passes through three chained CountDownTimers: a countdown, a display phase, then an
 * answer timer, after which the keypad is unlocked. The keypad builds a number in sb; the enter
 * key compares it with ANSWER and opens resultDialog, which stops the timers and locks the keypad.
 * That dialog's button moves questionIndex on and calls nextQuestion again, so the loop runs until
 * every question is done and the score is saved.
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
 * 能力测评：看数反数
 */
public class AbilitytestActivity3 extends BaseActivity {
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
     * Each timer starts the next from its onFinish. The fields keep the running ones reachable so
     * stopTimers and onDestroy can cancel whichever is active.
     */
    private CountDownTimer timer1, timer2, timer3;
    /**
     * Becomes true only once the answer timer starts. resultDialog sets it back to false, so keys
     * pressed during the countdown or while a dialog is open only show a toast.
     */
    private boolean canClick = false;//是否可以点击键盘
    //接收题目
    List<testData> questions = new ArrayList<>();
    /**
     * Index of the current question. It is advanced only by the "下一题" button, so it still points
     * at the answered question when setRight is called.
     */
    int questionIndex = 0;//第几道题

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_abilitytest);
    }
    @Override
    protected void initData() {
        tvTitle.setText("看数反数");
        tvScreen.setText("0");
        titleView.setBackgroundColor(Color.WHITE);
        //返回箭头
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(AbilitytestActivity3.this);
            }
        });
        //home键
        ivHome.setVisibility(View.GONE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(AbilitytestActivity3.this, 1);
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
                // The adapter reports 0-based positions over the 12 images in keys, so keyNum runs
                // 1..12. Keys 1-9 are digits, 10 is modify, 11 is zero and 12 is enter, and
                // keyPressed relies on this mapping.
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
        // The JSON must already be stored under "能力测评题目". Its SeeTheNumberTheNumber list supplies
        // every question for this screen.
        Evaluation1 evaluation = new Gson().fromJson(SPUtil.getString(this, "能力测评题目", ""), Evaluation1.class);
        List<Evaluation1.DataBean.SeeTheNumberTheNumberBean> seeTheNumberTheNumber = evaluation.getData().getSeeTheNumberTheNumber();

        for (int i = 0; i < seeTheNumberTheNumber.size(); i++) {
            // Each question starts unanswered (false). Only a correct enter in keyPressed flips
            // it, so a timeout or a wrong answer leaves it false.
            questions.add(new testData(seeTheNumberTheNumber.get(i).getMathematicalProblem(), seeTheNumberTheNumber.get(i).getResult(), false));
        }
        // Starts the first question's timer chain at index 0.
        nextQuestion();
    }

    @Override
    protected void onDestroy() {
        // The timers hold callbacks that touch this activity's views. Cancelling them here stops
        // those callbacks after the screen is gone.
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
     * Shown once, after the last question. str names the next test, and its button replaces this
     * screen with AbilitytestActivity4.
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
                        startActivity(new Intent(AbilitytestActivity3.this, AbilitytestActivity4.class));
                        AbilitytestActivity3.this.finish();
                    }
                });
            }
        }.show();
    }

    private void nextQuestion() {
        // Once questionIndex passes the last question, the correct answers are counted and stored under
        // "看数反数". The dialog names the next test, and its button opens AbilitytestActivity4.
        if (questionIndex < questions.size()) {
            showQuestion(questions.get(questionIndex).getSubject());
            System.out.println("题目" + questions.get(questionIndex).getSubject());
            // Kept as a String because keyPressed compares it with the text on tvScreen, not with
            // a number.
            ANSWER = questions.get(questionIndex).getAnswer();
        } else {
            // Counts questions whose right flag is set. For example, 5 questions with 3 answered
            // correctly store 3.
            int num = 0;
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).isRight() == true)
                    num++;
            }
            SPUtil.putInt("看数反数", num);
            clickTwoDialog("听数反数");
        }
    }

    String ANSWER;


    /**
     * @Description: 出题倒计时
     */
    private void showQuestion(final String s) {
        formula.setText("正在出题");
        // Phase one runs 4 seconds with a 1-second interval and shows the whole seconds left.
        timer1 = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 2999 ms remaining shows "2".
                tvClock.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                tvClock.setText("看");
                // Phase two shows the question for about 4 seconds. tvClock reads "看" during this
                // phase.
                timer2 = new CountDownTimer(4000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick writes the same subject, so the question stays on screen until
                        // onFinish replaces it with "请答题".
                        formula.setText(s);
                    }

                    @Override
                    public void onFinish() {
                        formula.setText("请答题");
                        canClick = true;
                        //答题计时
                        sign = 0;
                        // The answer window lasts TIME_OF_ANSWER seconds. sign counts up once per
                        // tick, so tvClock shows elapsed seconds rather than time left.
                        timer3 = new CountDownTimer(1000 * SplashActivity.TIME_OF_ANSWER, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                sign++;
                                tvClock.setText(sign + "");
                            }

                            @Override
                            public void onFinish() {
                                // Running out of time goes through the same dialog as a wrong
                                // answer, and the question keeps its false flag.
                                resultDialog("答题时间到");
                            }
                        }.start();
                    }
                }.start();
            }
        }.start();
    }

    /**
     * Holds the digits typed for the current answer. resultDialog empties it so each question
     * starts from nothing.
     */
    StringBuffer sb = new StringBuffer();//暂时保存输入的数字
    int sign = 0;//答题用计时器
    /**
     * Handles a key after canClick has allowed it. Digits and zero grow sb and mirror it on
     * tvScreen, modify clears it, and enter scores the current question.
     */
    private void keyPressed(int position) {
        if (position <= 9) {
            sb.append(position);//输入数字
            tvScreen.setText(sb + "");

        } else if (position == 11) {
            // Zero is appended only after another digit, so no answer starts with a leading zero.
            // For example, 0 then 5 gives "5", while 5 then 0 gives "50".
            if (sb.length() > 0) {
                sb.append(0);
                tvScreen.setText(sb + "");

            }
        } else if (position == 10) {
            // Empties the buffer but shows "0" so the screen is never blank while typing.
            sb.delete(0, sb.length());
            tvScreen.setText("0");
        } else {
            // Reads the screen rather than sb. After a clear, the text is "0", which is compared
            // as it is.
            String s = tvScreen.getText().toString();
            if(s.equals(ANSWER)){
                //答对了
                questions.get(questionIndex).setRight(true);
                resultDialog("回答正确");

            }else {
                tvScreen.setText("0");
                resultDialog("回答错误");
            }
        }
    }

    /**
     * Cancels and drops every timer so no phase can fire after a result dialog is open or the next
     * question has started.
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

        // Stops the answer timer first, so its onFinish cannot open a second dialog after an enter
        // has already scored the question.
        stopTimers();
        tvScreen.setText("");//设置答案框为空
        canClick = false;
        sb.setLength(0);
        // The dialog shows the outcome text s. Its only action, "下一题", drives progress through the
        // questions.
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
                        // Advance before nextQuestion so it loads the next question or scores
                        // the test.
                        questionIndex++;
                        stopTimers();
                        nextQuestion();
                    }
                });
            }
        }.show();
    }

}
