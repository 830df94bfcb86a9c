/*
 * Runs one look-and-answer round. It asks the server for a problem with the digit count stored
 * under 题目位数, shows the returned number for three seconds, then lets the user type it back on a
 * twelve-key grid while a clock counts up. initView builds the keyboard before calling subject,
 * whose success callback starts the two timers in sequence; the second timer is only created
 * inside the first one's onFinish. canClick stays false until that hand-off, so taps during the
 * viewing window only show a warning. Typed digits collect in sb and are compared with nums as
 * text, and submitting or running out of time opens the correct or error screen and closes this
 * one.
 */
package net.telnezo.dev.android.abacus.ui.B.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.SplashActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：看数出题
 */

public class DrawProblemActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_formula)
    TextView formula;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.tv_clock)
    TextView tvClock;


    /**
     * Answer text from the server, compared with the screen as a string rather than as a number.
     */
    private String nums;
    /**
     * timer1 runs the three-second viewing window and timer2 the answer clock it starts; both are
     * kept so onDestroy can cancel whichever is still live.
     */
    private CountDownTimer timer1;
    private CountDownTimer timer2;

    @Override
    protected void setContentView() {
        setContentView(R.layout.draw_problem_layout);
    }


    @Override
    protected void onPause() {
        super.onPause();
        isFinished = true;
    }

    /**
     * A tap at position p becomes key p + 1. Keys 1–9 are digits, 10 clears, 11 is zero and 12
     * submits; keyPressed depends on this order.
     */
    private int[] keys = {
            R.mipmap.one,
            R.mipmap.two,
            R.mipmap.three,
            R.mipmap.four,
            R.mipmap.five,
            R.mipmap.six,
            R.mipmap.seven,
            R.mipmap.eight,
            R.mipmap.nine,
            R.mipmap.modify,
            R.mipmap.zero,
            R.mipmap.enters
    };

    @Override
    protected void initData() {
        // 看心算
        SPUtil.putInt("base_which_theme", 1);
        tvTitle.setText("看数点数-出题");

        tvScreen.setText("0");
        titleView.setBackgroundColor(Color.WHITE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                isFinished = true;
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(DrawProblemActivity.this, 1);
            }
        });
    }


    /**
     * Set on pause, on submit and by the back arrow, and cleared on resume; onKeyDown reads it to
     * decide whether the back key is consumed with a toast.
     */
    private boolean isFinished = false;
    /**
     * Turned on only when the viewing timer ends; until then keyboard taps show a wait message
     * instead of reaching keyPressed.
     */
    private boolean canClick = false;

    @Override
    protected void onResume() {
        super.onResume();
        isFinished = false;
    }

    @Override
    protected void initView() {


        setUpKeyboard();
        subject();
    }

    public void subject() {
        showDialog();
        // The digit count defaults to 2 when none is stored. The set ID sent is 0 right after the
        // digit chooser resets it, and otherwise it is the one saved from the previous reply.
        int digit = SPUtil.getInt(this,"题目位数",2);
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", 1);
        map.put("digit", digit);
        map.put("mathematicalId", SPUtil.getInt("题目集合ID", 0));
        RequestData.post(API.getMathematical, map, new Http() {
            @Override  // 失败返回码
            public void Error(String code) {
                // A failed request shows the returned code and closes the screen, so no timer is
                // started.
                Toast.makeText(MyApplication.getContext(), code, Toast.LENGTH_SHORT).show();
                dismissDialog();
                finish();
            }

            @Override // 成功返回JsonObject
            public void Success(String json) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject objects = new JSONObject(json);
                    JSONObject data = objects.getJSONObject("data");

                    int id = data.getInt("id");      // 题目ID
                    int mathematicalId = data.getInt("mathematicalId");  //题目集合ID

                    //题目数据
                    JSONObject mathematic = data.getJSONObject("mathematic");
                    String mathematicalProblem = mathematic.getString("mathematicalProblem");
                    // The set ID written here is what the next subject call sends back as
                    // mathematicalId.
                    SPUtil.putInt("题目ID", id);
                    SPUtil.putInt("题目集合ID", mathematicalId);
                    SPUtil.putString(MyApplication.getContext(), "题目答案",mathematicalProblem);


                    nums = mathematicalProblem;
                    // Timers start only after a fully parsed answer. On a JSONException the failure
                    // shows and the screen closes.
                    showQuestion();
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }

                dismissDialog();
            }
        });
    }

    private void showQuestion() {
        tvClock.setText("看");
        //   看数3秒
        timer1 = new CountDownTimer(3000, 1000) {
            // CountDownTimer ticks once at start and then about every second, so the number stays
            // on screen from the first moment until onFinish replaces it after 3000 ms.
            @Override
            public void onTick(long millisUntilFinished) {
                formula.setText(nums);
            }

            @Override
            public void onFinish() {
                formula.setText("请答题");
                canClick = true;
                // sign counts elapsed answering seconds. Zeroing it here makes the clock read 1 on
                // timer2's first tick, which fires as soon as the timer starts.
                sign = 0;
                //  计时答题
                timer2 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        sign++;
                        tvClock.setText("" + sign);
                    }

                    // Letting the full TIME_OF_ANSWER seconds run out is treated the same as a
                    // wrong answer.
                    @Override
                    public void onFinish() {
                        Intent intent = new Intent(DrawProblemActivity.this, AnswerErrorActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }.start();
            }
        }.start();
    }


    private void setUpKeyboard() {

        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Positions run 0 to 11 across the three-column grid, so the bottom row maps to
                // 10, 11 and 12; for example, the middle bottom key gives 11, the zero key.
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
     * Digits typed so far. The screen shows 0 while this is empty.
     */
    private StringBuffer sb = new StringBuffer();

    private void keyPressed(int key) {


        if (key <= 9) {
            sb.append(key);
            tvScreen.setText(sb + "");
        }

        // Zero is ignored while nothing is typed, so the entry never starts with a zero; tapping 0
        // then 5 yields 5.
        if (key == 11 && sb.length() > 0) {
            sb.append(0);
            tvScreen.setText(sb + "");
        }
        // Clear empties the buffer but displays a literal 0, so submitting right after a clear
        // compares "0" with the answer.
        if (key == 10) {
            sb.delete(0, sb.length());
            tvScreen.setText(0 + "");
        }
        // Submit reads the displayed text, not sb. With digits typed the two are equal; for
        // example, keys 4 then 7 give "47", which matches only an answer string of exactly "47".
        if (key == 12) {
            isFinished = true;
            //  获取显示答案
            if (tvScreen.getText().toString().equals(nums)) {
                Intent intent = new Intent(DrawProblemActivity.this, AnswerCorrectlyActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(DrawProblemActivity.this, AnswerErrorActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from opening a result screen after the activity
        // is gone.
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        super.onDestroy();
    }

    int sign = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While isFinished is set, back is consumed after a toast. Otherwise the screen finishes
        // and the key is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFinished) {
                showToast("出题还未结束,请等待出题结束!");
                return true;
            } else {
                finish();
                isFinished = true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
