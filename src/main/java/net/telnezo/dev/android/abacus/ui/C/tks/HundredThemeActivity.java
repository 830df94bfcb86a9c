/*
 * Runs a timed mental-arithmetic round. It stores the expected answer in preferences, counts down,
 * shows each number of a fixed list for about a second, then starts an answer phase. A chain of
 * three CountDownTimers drives this, each started from the previous one's onFinish. The canClick
 * flag keeps the keypad locked until the numbers have been shown. Typed digits build up in a
 * StringBuffer mirrored on the screen, and the enter key compares the entry with ANSWER and opens
 * the correct or error screen; running out of answer time also opens the error screen.
 */
package net.telnezo.dev.android.abacus.ui.C.tks;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.SplashActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.AdSubCorrectActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.AdSubErrorActivity;

public class HundredThemeActivity extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.tv_formula)
    TextView formula;
    @BindView(R.id.tv_clock)
    TextView tvClock;

    /**
     * Expected result of the round; initData also writes it to preferences under "correct_answer".
     */
    private static long ANSWER = 123456789;
    private long enterNum;
    private CountDownTimer timer1,timer2,timer3;
    /**
     * Key numbers as computed in the click listener (position + 1): keys 1 to 9 are digits, 10 is
     * the modify key, 11 is zero and 12, the last key, submits.
     */
    private static int NUM = 9,CHANGE = 10,ZERO = 11;
    /**
     * Index of the number on display; it starts at -1 because timer2 increments it before each
     * display, so the first tick shows index 0.
     */
    private int seeNum = -1;
    private int elapsedSeconds = 0;
    private List<Integer> nums;
    private int[] keys = {
        R.mipmap.one,R.mipmap.two,
        R.mipmap.three,R.mipmap.four,
        R.mipmap.five,R.mipmap.six,
        R.mipmap.seven,R.mipmap.eight,
        R.mipmap.nine,R.mipmap.modify,
        R.mipmap.zero,R.mipmap.enters
    };
    private int timeout = 19;
    /**
     * Length of the opening countdown in milliseconds; with 1000 ms ticks the clock shows roughly
     * 4, 3, 2, 1 before switching to "看".
     */
    private long countDown = 4 * 1000;
    private boolean isFinished = false;
    /**
     * Set only when timer2 finishes; until then, keypad taps and the home icon only show a waiting
     * toast.
     */
    private boolean canClick = false;
    private StringBuffer sb = new StringBuffer();
    @Override
    protected void setContentView() {
        setContentView(R.layout.draw_problem_layout);
    }

    @Override
    protected void initData() {
        // Stores ANSWER under "correct_answer" and 1 under "add_sub" before the round starts.
        SPUtil.putLong(this, "correct_answer",ANSWER);
        SPUtil.putInt(this,"add_sub",1);
        tvTitle.setText("百以内加减--出题");
        tvScreen.setText("0");
        titleView.setBackgroundColor(Color.WHITE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinished){
                    finish();
                    isFinished = true;
                }else {
                    showToast("出题还未结束,请等待出题结束!");
                }
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClick){
                    showToast("请等待出题结束!");
                }else {
                    RemainActivity.openPage(HundredThemeActivity.this,2);
                    isFinished = true;
                }
            }
        });
        // Starts the timer chain at once, so the round begins as soon as the data is set up.
        showQuestion();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFinished = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        isFinished = false;
    }

    @Override
    protected void initView() {
        keybord.setLayoutManager(new GridLayoutManager(this,3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Positions are 0-based, so the twelve keys map to 1..12 to line up with NUM,
                // CHANGE and ZERO.
                int keyNum = position + 1;
                Log.e("TAG",""+keyNum);
                if (canClick){
                    keyPressed(keyNum);
                }else {
                    showToast("请等待出题结束再回答!");
                }
            }
        });

    }

    private void keyPressed(final int key) {
        // Digits 1 to 9 append directly; e.g. the keys at positions 4 then 2 become keys 5 and 3
        // and show "53".
        if (key <= NUM){
            sb.append(key);
            tvScreen.setText(sb+"");
        }else if(key == ZERO){
            // Zero is appended only after at least one digit, so an entry never starts with 0 and
            // the screen keeps its "0" placeholder.
            if (sb.length()>0){
                sb.append(0);
                tvScreen.setText(sb+"");
            }
        }else if (key == CHANGE){
            showToast("修改");
            // Clears the whole entry rather than only the last digit.
            sb.delete(0,sb.length());
            tvScreen.setText("0");
        }else {
            // The screen shows "0" when nothing is typed, so an empty entry parses as 0.
            // BigInteger holds an entry of any length.
            BigInteger enterNum = new BigInteger(tvScreen.getText().toString());
            // Marks the round finished before switching screens; both outcomes call finish(), so
            // this activity leaves the back stack.
            isFinished = true;
            if (enterNum.equals(BigInteger.valueOf(ANSWER))){
                startActivity(new Intent(this,AdSubCorrectActivity.class));
                finish();
            }else {
                startActivity(new Intent(this,AdSubErrorActivity.class));
                finish();
            }
        }
    }
    private void showQuestion(){

        // A fresh list on each call; these three fixed values are the numbers shown one at a time.
        nums = new ArrayList<>();
        nums.add(5141);
        nums.add(-84);
        nums.add(10);

        timer1 = new CountDownTimer(countDown,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvClock.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                tvClock.setText("看");
                // Waits half a second after "看" appears before the numbers begin.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs one second per number plus one spare second. For three numbers that
                        // is 4000 ms, so the ticks walk seeNum through 0, 1, 2, and any later tick
                        // falls outside the list and leaves the last number on screen.
                        timer2 = new CountDownTimer(nums.size() * 1000 + 1000,1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                seeNum += 1;
                                Log.e("多少",seeNum+"");
                                if (seeNum >= 0 && seeNum < nums.size()){
                                    formula.setText(nums.get(seeNum) + "");
                                }
                            }

                            @Override
                            public void onFinish() {
                                formula.setText("请答题");
                                // Unlocks the keypad and the home icon now that every number has
                                // been shown.
                                canClick = true;
                                // sign counts elapsed answer seconds upward from zero and is shown
                                // on the clock in place of the countdown.
                                sign = 0;
                                timer3 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER * 1000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        sign++;
                                        tvClock.setText(sign + "");
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Answer time ran out without a submission, so the error
                                        // screen opens just as it does for a wrong answer.
                                        startActivity(new Intent(HundredThemeActivity.this, AdSubErrorActivity.class));
                                        finish();
                                    }
                                };
                                timer3.start();
                            }
                        }.start();
                    }
                },500);
            }
        }.start();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Seconds elapsed in the answer phase; reset in timer2's onFinish and incremented on each
     * timer3 tick.
     */
    int sign = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen, by an answer or by back, stops its timers.
        for (CountDownTimer timer : new CountDownTimer[] {timer1, timer2, timer3}) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
