/*
 * Runs a timed, three-stage bead-abacus evaluation. Each problem is fetched from the server by
 * type id, and its numbers are flashed one at a time in tvClock. The player then sets the answer
 * on the bead board and presses enter. A stage timer sets timeRunning, and nextProblem checks it
 * on each "next" tap to do one of two things: swap between the stage's two type ids every five
 * questions, or move on to the next stage. Stages 1, 2 and 3 use types 7/10, 8/11 and 9/12, and
 * the results screen opens once stage 3 times out.
 */
package net.telnezo.dev.android.abacus.Evaluation.B.Small.B;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.pokingbeadslibrary.Poking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.Evaluation.B.ProblemPoints;
import net.telnezo.dev.android.abacus.Evaluation.B.EvaluationResults2Activity;
import net.telnezo.dev.android.abacus.Evaluation.LimitedTime;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.tool.ComClickDialog;
import net.telnezo.dev.android.abacus.views.Dialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiddleShift2Activity3 extends BaseActivity {
    // The timer that reads or shows the current problem.
    CountDownTimer reading;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.exchange)
    ImageView exchange;
    @BindView(R.id.enters)
    ImageView enters;
    /**
     * Problem type id sent as typeId and used as the key into ProblemPoints; nextProblem changes
     * it as questions and stages go by.
     */
    int type;
    /**
     * Correct answer as a decimal string, compared as text with the bead board's number.
     */
    String result;
    Poking poking;
    /**
     * True only after a flash run has ended; flashNumbers sets it false at the start of each run,
     * and the enter button checks it.
     */
    private boolean canClick = false;
    /**
     * Flash sequence filled by getMathProblem: each problem number followed by an empty entry.
     */
    List<String> lists = new ArrayList<>();
    /**
     * Index of the next entry of lists to show while flashing.
     */
    int sign;
    /**
     * Becomes false once the current stage timer runs out; nextProblem reads it only when the
     * player asks for the next problem.
     */
    boolean timeRunning = true;
    /**
     * Current stage, 1 to 3; nextProblem moves it forward when timeRunning is false.
     */
    int stage = 1;
    /**
     * These counters start from the stored values, so answers here add to the totals already kept.
     */
    int rightCount = SPUtil.getInt("加减法测评答对", 0);
    int wrongCount = SPUtil.getInt("加减法测评答错", 0);
    int totalScore = SPUtil.getInt("加减法测评得分", 0);
    /**
     * Number of "next" taps since the type last changed; the fifth one switches to the stage's
     * other type.
     */
    int questionCount = 0;


    @Override
    protected void setContentView() {
        setContentView(R.layout.click_abacus_six_layouts);
    }

    @Override
    protected void initView() {
        tvClock.setText("正在出题");
        poking = new Poking();
        // Initial board set-up; the exchange button and resultDialog repeat the same call.
        resetBoard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Stage 1 begins with type 7. The stage timer starts at once, so it already runs while
        // that first problem is fetched and flashed.
        type = 7;
        getMathProblem( type);
        showQuestion();
    }

    //获取题解
    public void getMathProblem(final int type) {
        showDialog();
        // Emptied before the request so a new problem never shows entries left over from the last
        // one.
        lists.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId",type);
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
                    for (int i = 0; i < mathematicalProblem.length() ; i++) {
                        lists.add(mathematicalProblem.get(i)+"");
                        // The empty entry blanks tvClock for a second after each number, so two
                        // equal numbers in a row still show as separate flashes.
                        lists.add("");
                    }
                    // Kept as text, e.g. a result of 12 becomes "12", so it can be matched with
                    // the board's string.
                    result = dataObject.getInt("result") + "";
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                // Flashing starts only after the data has parsed, so lists and result are both
                // ready.
                flashNumbers();
            }
        });
    }

    private void showQuestion() {
        // Stage timer. timeRunning stays true for LimitedTime.minutes minutes (2 gives 120000 ms), and
        // nextProblem reads it to decide whether to leave the current stage.
        new CountDownTimer(LimitedTime.minutes * 60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeRunning = true;
            }

            @Override
            public void onFinish() {
                timeRunning = false;
            }
        }.start();
    }


    private void flashNumbers() {
        sign = 0;
        canClick = false;
        int size = lists.size();
        // One second per list entry, with each tick showing the next one. For example, 3 problems
        // make 6 entries and a 6500 ms run.
        reading = new CountDownTimer(size * 1000 + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Half a tick of slack lets the last item tick on every API level; the tick after
                // it, where there is one, finds the list done.
                if (sign >= lists.size()) {
                    return;
                }
                tvClock.setText(lists.get( sign));
                sign++;
            }

            @Override
            public void onFinish() {
                // Replaces the last blank with the prompt and opens answering.
                tvClock.setText("请答题");
                canClick = true;
            }
        };
        reading.start();

    }


    @Override
    protected void initData() {
         titleView.setBackgroundColor(-1);
        tvTitle.setText("看珠算-测评");

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(MiddleShift2Activity3.this, 1);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(MiddleShift2Activity3.this);
            }
        });

        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the beads back to the starting board without scoring anything.
                resetBoard();
            }
        });


        enters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick) {
                    // Answers count only after the flash sequence ends. Each correct answer adds
                    // the points ProblemPoints gives for the current type.
                    if (poking.getNum().equals("" + result)) {
                        totalScore = totalScore + ProblemPoints.get(type);
                        rightCount++;
                        resultDialog("答对了");
                    } else {
                        wrongCount++;
                        resultDialog("答错了");
                    }
                    // Stored after every answer, right or wrong, so the totals stay current even
                    // if the screen closes.
                    SPUtil.putInt("加减法测评得分", totalScore);
                    SPUtil.putInt("加减法测评答对", rightCount);
                    SPUtil.putInt("加减法测评答错", wrongCount);
                } else {
                    showToast("请等待出题结束再回答!");
                }
            }
        });
    }


    private void resultDialog(String str) {
        // The board is reset as soon as the answer is judged, ready for the next problem.
        resetBoard();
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
                        // The next problem is fetched only on this tap, so the stage timer is
                        // checked here and nowhere else.
                        nextProblem();
                    }
                });
            }
        }.show();
    }

    //点击下一题
    private void nextProblem() {
        // Counts the question just answered before deciding what comes next.
        questionCount++;
        tvClock.setText("请稍后");
        switch ( stage) {
            case 1:
                if (timeRunning) {
                    // Order matters here: the first check resets questionCount to 0, so the second
                    // check cannot swap the type back in the same call. E.g. the fifth tap in type
                    // 7 gives questionCount 5, so type becomes 10 and the count 0; the type-10
                    // check then sees 0 and does nothing.
                    if (questionCount == 5 && type == 7) {
                        questionCount = 0;
                        type = 10;
                    }
                    if (questionCount == 5 && type == 10) {
                        questionCount = 0;
                        type = 7;
                    }
                    getMathProblem(type);
                } else {
                    // Time is up, so stage 2 starts with type 8 and a fresh stage timer.
                    // timeRunning stays false until that new timer's first tick sets it again.
                    stage = 2;
                    type = 8;
                    questionCount = 0;
                    getMathProblem( type);
                    showQuestion();
                }
                break;
            case 2:
                if (timeRunning) {
                    if (questionCount == 5 && type == 8) {
                        questionCount = 0;
                        type = 11;
                    }
                    if (questionCount == 5 && type == 11) {
                        questionCount = 0;
                        type = 8;
                    }
                    getMathProblem(type);
                } else {
                    // Same hand-over as in stage 1, now to stage 3 with type 9.
                    stage = 3;
                    type=9;
                    questionCount = 0;
                    getMathProblem( type);
                    showQuestion();
                }
                break;
            case 3:
                if (timeRunning) {
                    if (questionCount == 5 && type == 9) {
                        questionCount = 0;
                        type = 12;
                    }
                    if (questionCount == 5 && type == 12) {
                        questionCount = 9;
                        type = 9;
                        questionCount = 0;
                    }
                    getMathProblem(type);
                } else {
                    // Stage 3 has run out; the scores are already stored, so the results screen
                    // takes over and this one closes.
                    startActivity(new Intent(this, EvaluationResults2Activity.class));
                    finish();
                }
                break;
        }
    }


    private void resetBoard() {
        // Shared reset used at start-up, by the exchange button and after each answer.
        poking.set(this, "00", R.id.Bead_recyclerView, 300, true);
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
