/*
 * Runs the timed abacus part of the large-class evaluation. The problem types are chosen from the
 * stored period, and each problem is fetched from the server. Its numbers appear one per second in
 * tvClock, and the child answers by setting beads on a Poking board. The enters button compares
 * the bead value with the server's result, adds points, saves the running counts, and then shows a
 * dialog for the next problem. Problems of one type repeat until the overall timer finishes; then
 * the next type is taken, and the 0 at the end of list opens the results screen.
 */
package net.telnezo.dev.android.abacus.Evaluation.B.large.B;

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
import net.telnezo.dev.android.abacus.Evaluation.B.EvaluationResult2Activity;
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

public class BigActivity4 extends BaseActivity {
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
    @BindView(R.id.enters)
    ImageView enters;
    @BindView(R.id.exchange)
    ImageView exchange;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    /**
     * type is the entry of list at typeIndex and is what both getMathProblem and the points lookup
     * use; list ends with 0 as the stop mark.
     */
    int type;
    int[] list;
    /**
     * The three counters start from the values already saved, so totals written under the same
     * keys by earlier evaluation screens carry on here; they are read when the activity object is
     * built.
     */
    int rightCount = SPUtil.getInt("加减法测评答对", 0);
    int wrongCount = SPUtil.getInt("加减法测评答错", 0);
    int totalScore = SPUtil.getInt("加减法测评得分", 0);

    @Override
    protected void setContentView() {
        setContentView(R.layout.click_abacus_six_layouts);
    }

    @Override
    protected void initData() {
        titleView.setBackgroundColor(Color.WHITE);
        tvTitle.setText("听珠算-测评");
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(BigActivity4.this, 1);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(BigActivity4.this);
            }
        });
        // exchange only clears the beads; it neither fetches a new problem nor counts an answer.
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetBoard();
            }
        });
        enters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The board's value text must match the result string exactly, for example result
                // 15 matches only a board reading "15".
                if (poking.getNum().equals(result + "")) {
                    totalScore += ProblemPoints.get(type);
                    rightCount++;
                    resultDialog("答对了");
                } else {
                    wrongCount++;
                    resultDialog("答错了");
                }
                // Saved after every answer, right or wrong, so leaving midway keeps the counts
                // reached so far.
                SPUtil.putInt("加减法测评得分", totalScore);
                SPUtil.putInt("加减法测评答对", rightCount);
                SPUtil.putInt("加减法测评答错", wrongCount);
            }
        });
    }

    @Override
    protected void initView() {
        tvClock.setText("正在出题");
        // poking is created here; the enters and exchange handlers and resetBoard all use it.
        poking = new Poking();
        resetBoard();
    }

    int typeIndex = 0;
    List<String> lists = new ArrayList<>();
    boolean timeRunning = true;
    int secondsLeft = 300;
    /**
     * Unlike BigActivity3, ticks do not write to tvClock, because tvClock shows the problem text
     * here. secondsLeft is counted but not displayed.
     */
    CountDownTimer Timer = new CountDownTimer(60000 * LimitedTime.minutes, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            timeRunning = true;
            secondsLeft--;
        }

        @Override
        public void onFinish() {
            timeRunning = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Periods 2 to 4 pick the type order. Each type is listed twice, so it gets two full time
        // periods: with period 2, type 9 runs until the timer ends, then again for a fresh period,
        // then 11 twice, and the final 0 ends the test.
        switch (SPUtil.getInt("大班第几期", 0)) {
            case 2:
                list = new int[]{9, 9, 11, 11, 0};
                break;
            case 3:
                list = new int[]{5, 5, 7, 7, 0};
                break;
            case 4:
                list = new int[]{23, 23, 24, 24, 0};
                break;
        }
        type = list[typeIndex];
        // The overall timer starts before the first problem arrives, so the fetch time counts
        // against the limit.
        Timer.start();
        getMathProblem(type);
    }

    Poking poking;
    String result;

    public void getMathProblem(int type) {
        showDialog();
        lists.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", type);
        RequestData.post(API.beginningOfBiggetMathProblem, map, new Http() {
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
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject dataObject = json.getJSONObject("data");
                    JSONArray array = dataObject.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < array.length(); i++) {
                        String voice = array.get(i).toString();
                        lists.add(voice);
                        // The empty entry blanks tvClock for one tick between numbers, so a number
                        // repeated in a row shows as two separate numbers.
                        lists.add("");
                    }
                    // Kept as text so the enters handler can compare it directly with the board's
                    // value string.
                    result = dataObject.getInt("result") + "";
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                showQuestion();
            }
        });
    }

    int sign = 0;

    private void showQuestion() {
        sign = 0;
        tvClock.setText("请稍后");
        // For example, three numbers from the server give six entries and a 6.5-second reading
        // timer.
        int size = lists.size();
        // A new problem stops the reading of the one before.
        if (reading != null) {
            reading.cancel();
        }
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

    /**
     * Turns a signed number string into spoken-style text: "5" gives "加5", and "-3" has its minus
     * dropped to give "减3". Text that is not an integer throws NumberFormatException.
     */
    private String spokenNumber(String t) {
        String src = "";
        if (Integer.parseInt(t) > 0) {
            src = "加" + t;
        } else {
            src = "减" + t.substring(1);
        }
        return src;
    }

    private void resultDialog(String str) {
        // The board is cleared before the dialog appears, so the next problem starts from an empty
        // value.
        resetBoard();
        new ComClickDialog(this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
            TextView t1;
            TextView t2;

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
                        tvClock.setText("正在出题");
                        dismiss();
                        // While time remains, the same type is fetched again. After the timer
                        // finishes, typeIndex advances and 0 ends the test.
                        if (!timeRunning) {
                            typeIndex++;
                            type = list[typeIndex];
                            if (type == 0) {
                                showToast("答题结束");
                                startActivity(new Intent(BigActivity4.this, EvaluationResult2Activity.class));
                                finish();
                            } else {
                                // A new type gets a fresh time limit, and secondsLeft is reset to
                                // match even though it is not shown.
                                timeRunning = true;
                                secondsLeft = 300;
                                Timer.start();
                                getMathProblem(type);
                            }
                        } else {
                            // The same type is requested again; the reading of any earlier problem
                            // is cancelled when the new one is shown.
                            getMathProblem(type);
                        }
                    }
                });
            }
        }.show();
    }

    /**
     * Rebuilds the bead board in Bead_recyclerView from the value "00"; the other arguments are
     * passed to Poking as they stand.
     */
    private void resetBoard() {
        poking.set(this, "00", R.id.Bead_recyclerView, 300, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops the reading and the time limit.
        if (reading != null) {
            // Cancelling here keeps the reading ticks from writing to tvClock after the screen is
            // gone.
            reading.cancel();
        }
        Timer.cancel();
    }
}
