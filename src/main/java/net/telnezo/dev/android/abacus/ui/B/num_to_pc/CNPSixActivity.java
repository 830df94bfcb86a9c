/*
 * Runs one number-to-beads round. On creation it requests a problem with the digit count stored by
 * CNPChooseActivity, and only after the answer string arrives does showQuestion display it on
 * tvClock and start the timers. The first timer shows the number for two seconds per digit, then
 * sets Finished and starts a second timer. That timer counts the answer time up on screen and
 * sends the user to PNCSixError when it runs out. Meanwhile the user sets beads on the Poking
 * board: enters compares the board's number with THEME only once Finished is set, exchange
 * rebuilds the board, and onDestroy cancels both timers.
 */
package net.telnezo.dev.android.abacus.ui.B.num_to_pc;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.pokingbeadslibrary.Poking;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.Tool;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.SplashActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.AnswerCorrectlyActivity;
import net.telnezo.dev.android.abacus.ui.B.pc_to_num.PNCSixError;

import org.json.JSONException;
import org.json.JSONObject;

public class CNPSixActivity extends BaseActivity {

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
    @BindView(R.id.exchange)
    ImageView exchange;
    @BindView(R.id.enters)
    ImageView enters;
    /**
     * sign is the count shown while answering; it is reset to 0 each time the answer phase begins.
     */
    int sign = 0;
    private CountDownTimer timer1, timer2;
    /**
     * Finished turns true when the display timer ends and is never cleared; it gates the enters
     * check.
     */
    boolean Finished = false;
    /**
     * Holds the problem string from the server; it stays null until the Success callback in
     * subject parses it.
     */
    private String THEME;

    @Override
    protected void setContentView() {
        setContentView(R.layout.bead_number_layout);
    }


    /**
     * Read once when the activity object is constructed, so it holds whatever CNPChooseActivity
     * stored before starting this screen, or 0 if nothing was stored.
     */
    int anInt = SPUtil.getInt("题目位数", 0);

    @Override
    protected void initData() {
        SPUtil.putInt("base_which_theme",5);
        titleView.setBackgroundColor(0xffffffff);
        tvTitle.setText("数译珠--出题");

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(CNPSixActivity.this, 1);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        poking = new Poking();
        // More than six digits passes 80 to Poking.set instead of 120; for example, 7 digits gives
        // 80 and 6 gives 120. Either way the board starts from Tool.emptyBoard for the same digit
        // count.
        if (anInt>6){
            poking.set(this, Tool.emptyBoard(anInt), R.id.Bead_recyclerView, 80, true);
        }else {
            poking.set(this, Tool.emptyBoard(anInt), R.id.Bead_recyclerView, 120, true);
        }
    }

    @Override
    protected void initView() {
        tvClock.setText("正在出题");
    }

    Poking poking;

    @OnClick({R.id.exchange, R.id.enters})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exchange:
                    // Repeats the initData call, building the board from an empty board again
                    // under the same 80/120 rule.
                    if (anInt>6){
                        poking.set(this, Tool.emptyBoard(anInt), R.id.Bead_recyclerView, 80, true);
                    }else {
                        poking.set(this, Tool.emptyBoard(anInt), R.id.Bead_recyclerView, 120, true);
                    }
                break;
            case R.id.enters:
                // Until the display timer ends, answers are refused with a toast. Once Finished is
                // set, any answer, right or wrong, ends this screen.
                if (Finished) {
                    // The board's number must equal the problem string exactly as text; for
                    // example, THEME "305" matches only a getNum() of "305".
                    if (poking.getNum().equals(THEME)) {
                        startActivity(new Intent(this, AnswerCorrectlyActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(this, PNCSixError.class));
                        finish();
                    }
                }else {
                    showToast("请稍后");
                }
                break;

            default:
                break;
        }
    }

    private void showQuestion() {
        // Display time scales with digits: an anInt of 3 gives 3 * 1000 * 2 = 6000 ms, ticking
        // each second. Each tick rewrites the problem so that it stays on tvClock.
        timer1 = new CountDownTimer(anInt * 1000 * 2, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvClock.setText(THEME);
            }

            @Override
            public void onFinish() {
                Finished = true;
                // The reset makes the on-screen count start from 1, because sign is incremented
                // before it is shown.
                sign = 0;
                // The answer limit is SplashActivity.TIME_OF_ANSWER seconds. If it runs out before
                // enters is pressed, the round goes to PNCSixError just like a wrong answer.
                timer2 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        sign++;
                        tvClock.setText("请答题(" + sign + ")");
                    }

                    @Override
                    public void onFinish() {
                        startActivity(new Intent(CNPSixActivity.this, PNCSixError.class));
                        finish();
                    }
                };
                timer2.start();
            }
        };
        timer1.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        subject();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish calls, which would otherwise update views or
        // start PNCSixError after this screen is destroyed.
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

    /**
     * Requests a problem of type 4 with anInt digits from the stored problem set, showing the
     * progress dialog while it waits. Failures close the screen. On success it stores the ids and
     * the answer in SPUtil, sets THEME, and only then starts showQuestion.
     */
    public void subject() {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();

        map.put("typeId", 4);

        map.put("digit", anInt);

        map.put("mathematicalId", SPUtil.getInt("题目集合ID", 0));

        RequestData.post(API.getMathematical, map, new Http() {
            @Override
            public void Error(String error) {
                // The toast uses the application context because this activity finishes right
                // after showing it.
                Toast.makeText(MyApplication.getContext(), error, Toast.LENGTH_SHORT).show();
                dismissDialog();
                finish();
            }

            @Override
            public void Success(String success) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                try {
                    // Expects data.id, data.mathematicalId and
                    // data.mathematic.mathematicalProblem; if any of these keys is missing, a
                    // JSONException is thrown and handled below.
                    JSONObject object = new JSONObject(success);
                    JSONObject objects = object.getJSONObject("data");
                    int id = objects.getInt("id");
                    int mathematicalId = objects.getInt("mathematicalId");
                    JSONObject mathematic = objects.getJSONObject("mathematic");
                    String mathematicalProblem = mathematic.getString("mathematicalProblem");
                    SPUtil.putInt("题目ID", id);
                    // The returned set id replaces the stored one, so a later request reads it as
                    // mathematicalId.
                    SPUtil.putInt("题目集合ID", mathematicalId);
                    SPUtil.putString(MyApplication.getContext(), "题目答案", mathematicalProblem);
                    THEME = mathematicalProblem;
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    // Returning here skips showQuestion, so no timer starts for a problem that
                    // could not be read.
                    return;
                }

                dismissDialog();
                showQuestion();


            }
        });
    }


}
