/*
 * Runs a listening abacus test. For each type id in a list picked from the stored "中班第几期" value,
 * it fetches a problem from the server, reads its numbers aloud every 2 seconds, and lets the
 * child set the answer on the Poking bead board. getMathProblem fills lists and result and then
 * calls showQuestion, which starts the reading timer. The enters button checks the board against
 * result, saves the shared score counters and opens resultDialog. Five answers of one type move
 * questionIndex on, and the 0 that ends the list opens MiddleShiftActivity3, which reads the same
 * stored counters.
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
import net.telnezo.dev.android.abacus.APIUtils.SpeechUtility;
import net.telnezo.dev.android.abacus.Evaluation.B.ProblemPoints;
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

/**
 * 加减法测评中级：听珠算
 */

public class MiddleShiftActivity2 extends BaseActivity {
    // The timer that reads or shows the current problem.
    CountDownTimer reading;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.enters)
    ImageView enters;
    @BindView(R.id.exchange)
    ImageView exchange;
    Poking poking;
    /**
     * The three counters start from their stored values, so totals carry over from earlier
     * evaluation screens and on to the next screen, which reads the same keys.
     */
    int rightCount = SPUtil.getInt("加减法测评答对", 0);
    int wrongCount = SPUtil.getInt("加减法测评答错", 0);
    int totalScore = SPUtil.getInt("加减法测评得分", 0);//得分
    int questionIndex = 0;//题目下标
    int[] list;//各题型id，以0结尾
    /**
     * Numbers of the current problem as strings, in reading order; cleared before each fetch.
     */
    List<String> lists = new ArrayList<>();
    int type;
    /**
     * Answer of the current problem as a decimal string, such as "12", compared as text with the
     * board's number.
     */
    String result;
    /**
     * Index into lists of the next number to read; set back to 0 for each problem.
     */
    int sign = 0;
    /**
     * Reaches 5 after five answers of one type id, and that moves questionIndex on.
     */
    int questionCount = 0;//第几道题

    @Override
    protected void setContentView() {
        setContentView(R.layout.click_abacus_six_layouts);
        SpeechUtility.init(this);
    }

    @Override
    protected void initData() {
        titleView.setBackgroundColor(Color.WHITE);
        tvTitle.setText("听珠算");
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(MiddleShiftActivity2.this, 1);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(MiddleShiftActivity2.this);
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
                // Compares the board's number with result as strings; the counters are saved right
                // after, whether the answer was right or wrong.
                if (poking.getNum().equals(result + "")) {
                    // The points added depend on the current type id through ProblemPoints.
                    totalScore = totalScore + ProblemPoints.get(type);
                    rightCount++;
                    resultDialog("答对了");
                } else {
                    wrongCount++;
                    resultDialog("答错了");
                }
                // Saved after every answer, so the score survives leaving mid-test and
                // MiddleShiftActivity3 starts from these totals.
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
        // poking must be created first; the exchange button also calls resetBoard to let the child
        // start over.
        resetBoard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The stored period value 3, 4 or 5 picks the type ids to test. A repeated id runs that
        // type twice, five problems each time, so {16, 16, 18, 18, 0} gives 20 problems.
        switch (SPUtil.getInt("中班第几期", 0)) {
            case 3:
                list = new int[]{16, 16, 18, 18, 0};
                break;
            case 4:
                list = new int[]{24, 25, 28, 29, 0};
                break;
            case 5:
                list = new int[]{34, 34, 35, 35, 0};
                break;
        }
        // Starts with the first type id; resultDialog takes the later ones.
        type = list[questionIndex];
        getMathProblem(type);
    }

    public void getMathProblem(int type) {
        // A loading dialog stays up until the request answers.
        showDialog();
        lists.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", type);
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
                try {
                    JSONObject dataObject = new JSONObject(s).getJSONObject("data");
                    JSONArray mathematicalProblem = dataObject.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < mathematicalProblem.length(); i++) {
                        // Each entry keeps its text form, such as "-3", which spokenNumber later
                        // turns into words.
                        lists.add(mathematicalProblem.get(i).toString());
                    }
                    result = "" + dataObject.getInt("result");
                } catch (JSONException ignored) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }

                // Only reached when both the numbers and the result parsed.
                showQuestion();
            }

        });
    }

    private void showQuestion() {
        sign = 0;
        tvClock.setText("请稍后");
        int size = lists.size();
        // A new problem stops the reading of the one before.
        if (reading != null) {
            reading.cancel();
        }
        // Each number gets a 2-second slot, and each tick reads one number aloud. For example, 5
        // numbers give an 11,000 ms timer.
        reading = new CountDownTimer(size * 1000 * 2 + 1000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {//每2秒回调一次
                // Half a tick of slack lets the last item tick on every API level; the tick after
                // it, where there is one, finds the list done.
                if (sign >= lists.size()) {
                    return;
                }
                tvClock.setText("请听题");
                // The first number is read as it stands; later ones are read as adding or taking
                // away.
                if (sign == 0) {
                    SpeechUtility.play(lists.get(sign));
                } else {
                    SpeechUtility.play(spokenNumber(lists.get(sign)));
                }
                sign++;
            }

            @Override
            public void onFinish() {//结束的时候回调
                SpeechUtility.play();
                // The answer prompt appears only when the timer ends, after all numbers have had
                // their slot.
                tvClock.setText("请答题");
            }
        };
        reading.start();
    }

    /**
     * Turns a signed number into its spoken form: "5" gives "加5", and "-3" gives "减3" by dropping
     * the minus sign. t must parse as an int.
     */
    private String spokenNumber(String t) {
        String src;
        if (Integer.parseInt(t) > 0) {
            src = "加" + t;
        } else {
            src = "减" + t.substring(1);
        }
        return src;
    }

    private void resultDialog(final String str) {
        // The board is cleared for the next problem as soon as an answer is judged.
        resetBoard();
        questionCount++;
        new ComClickDialog(MiddleShiftActivity2.this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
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
                        tvClock.setText("正在出题");
                        dismiss();
                        // After the fifth answer of this type, the screen steps to the next id in
                        // list. The 0 that ends the list opens the mental arithmetic screen; any
                        // other id fetches a problem of that type. With {24, 25, 28, 29, 0}, the
                        // 20th answer reads index 4, finds 0 and leaves.
                        if (questionCount == 5) {
                            questionCount = 0;
                            questionIndex++;
                            type = list[questionIndex];
                            if (type == 0) {
                                startActivity(new Intent(MiddleShiftActivity2.this, MiddleShiftActivity3.class));
                                finish();
                            } else {
                                getMathProblem(type);
                            }
                        } else {
                            // Fewer than five answers so far: another problem of the same type.
                            getMathProblem(type);
                        }

                    }
                });

            }
        }.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Speech stops once the screen is no longer visible.
        SpeechUtility.Stop();
    }

    /**
     * 归零
     */
    private void resetBoard() {
        // Sets the bead board in R.id.Bead_recyclerView back to "00".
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
