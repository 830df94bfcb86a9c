/*
 * Runs a timed abacus evaluation round for one period: it fetches a problem for the current type
 * id from the server, shows its numbers one at a time on the clock text, then checks the value set
 * on the Poking bead board against the returned result. Score and right and wrong counts are
 * loaded from SPUtil when the screen is built and written back after every answer. One countdown
 * per type drives the flow: while it runs, each Next fetches another problem of the same type;
 * once it ends, Next moves on to the following type id. The 0 at the end of the list opens the
 * results screen.
 */
package net.telnezo.dev.android.abacus.Evaluation.B.Small.C;

import android.content.Intent;
import android.graphics.Color;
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

public class MiddleShiftActivity4 extends BaseActivity {
    // The timer that reads or shows the current problem.
    CountDownTimer reading;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    /**
     * Starting from the stored totals lets this screen add to the score and counts already saved
     * under these keys instead of starting over.
     */
    int rightCount = SPUtil.getInt("加减法测评答对", 0);
    int wrongCount = SPUtil.getInt("加减法测评答错", 0);
    int totalScore = SPUtil.getInt("加减法测评得分", 0);
    /**
     * Type id of the problems now being asked; it is also the key for ProblemPoints when a right
     * answer is scored.
     */
    int type;
    int questionIndex = 0;
    /**
     * Type ids for the chosen period, in the order they are asked; the trailing 0 is a sentinel
     * that resultDialog treats as the end of the round.
     */
    int[] list;
    @BindView(R.id.exchange)
    ImageView exchange;
    @BindView(R.id.enters)
    ImageView enters;
    /**
     * Expected answer as a decimal string, built from the response's result integer so it can be
     * compared with the board's string value.
     */
    String result;
    /**
     * Display queue for showQuestion: each problem number followed by an empty string.
     */
    List<String> lists = new ArrayList<>();
    /**
     * Index of the next entry in lists to show; reset to 0 for each problem.
     */
    int sign = 0;
    Poking poking;
    /**
     * Cleared only by Timer.onFinish; resultDialog reads it to choose between another problem of
     * the same type and the next type.
     */
    boolean timeRunning = true;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    int timeLeft = 300;
    // While running, answers stay on the current question type; once finished, the next type is loaded
    CountDownTimer Timer = new CountDownTimer(1000 * 60 * LimitedTime.minutes, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            timeRunning = true;
            timeLeft--;
        }

        @Override
        public void onFinish() {
            timeRunning = false;
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.click_abacus_six_layouts);
    }

    @Override
    protected void initData() {
        titleView.setBackgroundColor(Color.WHITE);
        tvTitle.setText("看珠算");
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(MiddleShiftActivity4.this, 1);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(MiddleShiftActivity4.this);
            }
        });
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetBoard();
            }
        });
        enters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The board value is compared as text with result, so for a result of 12 the board
                // must read exactly "12". A right answer adds the current type's points from
                // ProblemPoints.
                if (poking.getNum().equals("" + result)) {
                    totalScore = totalScore + ProblemPoints.get(type);
                    rightCount++;
                    resultDialog("答对了");
                } else {
                    wrongCount++;
                    resultDialog("答错了");
                }
                // Stored after each answer, so the totals are already saved when the screen moves
                // on or the results page opens.
                SPUtil.putInt("加减法测评得分", totalScore);
                SPUtil.putInt("加减法测评答对", rightCount);
                SPUtil.putInt("加减法测评答错", wrongCount);
            }
        });
    }


    @Override
    protected void initView() {
        tvClock.setText("正在出题");
        poking = new Poking();
        resetBoard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A stored period setting picks which type ids this screen asks. For example, period 4
        // gives types 23, 24, 25 and 27, then the 0 sentinel.
        switch (SPUtil.getInt("中班第几期", 0)) {
            case 3:
                list = new int[]{13, 14, 0};
                break;
            case 4:
                list = new int[]{23, 24, 25, 27, 0};
                break;
            case 5:
                list = new int[]{30, 31, 34, 35, 0};
                break;
        }
        type = list[questionIndex];
        // The time limit starts with the first type and is restarted in resultDialog for each
        // later one.
        Timer.start();
        getMathProblem(type);
    }

    public void getMathProblem(int type) {
        showDialog();
        // Clearing first keeps entries of the previous problem out of the new display queue.
        lists.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", type);
        RequestData.post(API.OfMiddlegetMathProblem, map, new Http() {
            @Override
            public void Error(String message) {
                dismissDialog();
                // No problem to go on with: the failure shows and the screen closes.
                showToast(message);
                finish();
            }

            @Override
            public void Success(String response) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    JSONArray mathematicalProblem = dataObject.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < mathematicalProblem.length(); i++) {
                        lists.add(mathematicalProblem.get(i).toString());
                        // blank entry clears the display between two numbers
                        lists.add("");
                    }
                    result = "" + dataObject.getInt("result");
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                showQuestion();
            }
        });
    }

    private void showQuestion() {
        sign = 0;
        // The wait prompt stays until the first tick replaces it with the first number.
        tvClock.setText("请稍后");
        int size = lists.size();
        // A new problem stops the reading of the one before.
        if (reading != null) {
            reading.cancel();
        }
        // Ticks once per second and shows one entry each time. For example, two numbers give four
        // entries and a run of 4.5 seconds, after which onFinish asks for the answer.
        reading = new CountDownTimer(size * 1000 + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Half a tick of slack lets the last item tick on every API level; the tick after
                // it, where there is one, finds the list done.
                if (sign >= lists.size()) {
                    return;
                }
                tvClock.setText(lists.get(sign));
                sign++;
            }

            @Override
            public void onFinish() {
                tvClock.setText("请答题");
            }
        };
        reading.start();
    }

    private String spokenNumber(String number) {
        String src;
        if (Integer.parseInt(number) > 0) {
            src = "加" + number;
        } else {
            src = "减" + number.substring(1);
        }
        return src;
    }


    private void resultDialog(String s) {
        // The board is reset before the dialog opens, so the next problem starts from the starting
        // board.
        resetBoard();
        new ComClickDialog(this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
            TextView t1, t2;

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

                        tvClock.setText("正在出题");
                        dismiss();
                        // Time for this type is over, so the index steps to the next type id. With
                        // period 3, once the time for type 13 has run out, the next Next loads
                        // type 14 and restarts the limit. Once the time for 14 has run out, the
                        // index reaches the 0 and the results screen opens.
                        if (!timeRunning) {
                            questionIndex++;
                            type = list[questionIndex];
                            if (type == 0) {
                                showToast("答题结束");
                                startActivity(new Intent(MiddleShiftActivity4.this, EvaluationResults2Activity.class));
                                finish();
                            } else {
                                timeRunning = true;
                                timeLeft = 300;
                                Timer.start();
                                getMathProblem(type);
                            }
                        } else {
                            // Still within the time limit: another problem of the same type.
                            getMathProblem(type);

                        }
                    }
                });
            }
        }.show();
    }

    private void resetBoard() {

        // Sets the Poking bead board back to the value "00". It runs at start, from the exchange
        // button and before each result dialog.
        poking.set(MiddleShiftActivity4.this, "00", R.id.Bead_recyclerView, 300, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops the reading and the time limit.
        if (reading != null) {
            reading.cancel();
        }
        Timer.cancel();
    }
}
