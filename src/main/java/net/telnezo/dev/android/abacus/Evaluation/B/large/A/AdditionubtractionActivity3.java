/*
 * Runs the abacus-reading part of the evaluation. For each type id in list, it fetches problems,
 * flashes their numbers one per second on the clock view with a blank between them, and checks the
 * value the learner sets on the Poking bead board. A limit timer started by showQuestion clears
 * timeRunning after LimitedTime.minutes minutes. Until then, each answer fetches another problem
 * of the same type; after that, the next answer moves on to the next type and restarts the limit.
 * canClick keeps the enter button locked until flashNumbers has shown every entry. The score and
 * counts continue under the same preference keys as AdditionubtractionActivity2, and the 0 that
 * ends list leads to EvaluationResult2Activity.
 */
package net.telnezo.dev.android.abacus.Evaluation.B.large.A;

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

/**
 * 加减法测评-看珠算
 */
public class AdditionubtractionActivity3 extends BaseActivity {
    // The timer that reads or shows the current problem.
    CountDownTimer reading;


    /**
     * Locks the enter button while a problem loads or flashes; flashNumbers' onFinish opens it.
     */
    private boolean canClick = false;


    int problemIndex = 0;
    /**
     * Type ids asked in order, each for as long as its time limit lasts; the trailing 0 ends the
     * test.
     */
    int[] list = {6, 7, 8, 9, 0};
    /**
     * Entries to flash: each problem item is followed by an empty string so the view goes blank
     * between numbers.
     */
    List<String> lists = new ArrayList<>();

    /**
     * True while the current type's limit runs; resultDialog reads it to choose between another
     * problem and the next type.
     */
    boolean timeRunning = true;

    /**
     * Index of the next entry in lists to flash, reset for each problem.
     */
    int sign = 0;
    /**
     * Totals continue from the stored values, including those written by the listening screen.
     */
    int rightCount = SPUtil.getInt("加减法测评答对", 0);
    int wrongCount = SPUtil.getInt("加减法测评答错", 0);
    int totalScore = SPUtil.getInt("加减法测评得分", 0);

    @Override
    protected void setContentView() {
        setContentView(R.layout.click_abacus_six_layouts);
    }

    @Override
    protected void initView() {
        tvClock.setText("正在出题");
        // poking is created here before any click handler can use it, and resetBoard then sets up
        // the bead board.
        poking = new Poking();
        resetBoard();
    }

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

    @BindView(R.id.exchange)
    ImageView exchange;
    @BindView(R.id.enters)
    ImageView enters;

    Poking poking;

    @Override
    protected void initData() {
        titleView.setBackgroundColor(Color.WHITE);
        tvTitle.setText("看珠算-测评");
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回主界面
                RemainActivity.openPage(AdditionubtractionActivity3.this, 1);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击左上角 显示退出对话框
                new Dialog().showNormalDialog(AdditionubtractionActivity3.this);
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
                if (canClick) {
                    // The answer is the value read back from the bead board, compared as text with
                    // result.
                    if (poking.getNum().equals(result + "")) {
                        // A right answer adds the points ProblemPoints gives for the current type.
                        totalScore += ProblemPoints.get(type);

                        rightCount += 1;
                        resultDialog("答对了");

                    } else {
                        wrongCount += 1;
                        resultDialog("答错了");
                    }
                    // Saved after every answer, right or wrong, so the stored totals are always
                    // current.
                    SPUtil.putInt("加减法测评得分", totalScore);
                    SPUtil.putInt("加减法测评答对", rightCount);
                    SPUtil.putInt("加减法测评答错", wrongCount);
                } else {
                    showToast("请等待出题结束再回答!");
                }
            }
        });
    }

    int type;
    String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The first type is list[0], type 6.
        type = list[problemIndex];
        getMathProblem(type);
        // The limit starts at once, while the first problem is still loading, so loading time
        // counts against it.
        showQuestion();
    }

    /**
     * Fetches one problem for the given type and then flashes it; an error or unreadable data
     * closes the screen.
     */
    public void getMathProblem(int type) {

        showDialog();
        // Clears the previous problem's entries before the new ones arrive.
        lists.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", type);//题目类型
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
                    JSONObject dataObject = new JSONObject(s).getJSONObject("data");
                    JSONArray mathematicalProblem = dataObject.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < mathematicalProblem.length(); i++) {
                        lists.add(mathematicalProblem.get(i).toString());
                        // The empty entry blanks the view for one tick, so two equal numbers in a
                        // row still appear as separate flashes.
                        lists.add("");
                    }
                    result = dataObject.getInt("result") + "";

                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                // The time limit runs once per type; each problem that arrives starts its display.
                flashNumbers();
            }
        });
    }

    /**
     * 倒计时
     */
    private void showQuestion() {
        // This limit is LimitedTime.minutes minutes. For example, a value of 3 gives 180 000 ms.
        CountDownTimer time = new CountDownTimer(1000 * LimitedTime.minutes * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only onFinish changes anything; each tick just keeps the flag set.
                timeRunning = true;
            }

            @Override
            public void onFinish() {
                // From now on, the next answer moves to the next type instead of fetching more of
                // this one.
                timeRunning = false;
            }
        };
        time.start();
    }

    /**
     * Flashes lists on the clock view, one entry per second, and then opens the enter button.
     */
    private void flashNumbers() {
        sign = 0;
        canClick = false;
        int size = lists.size();

        // Lasts one second per entry plus half a second; for example, 3 numbers make 6 entries and
        // 6500 ms.
        reading = new CountDownTimer(size * 1000 * 1 + 500, 1000) {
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
                canClick = true;
            }
        };
        reading.start();
    }

    /**
     * Shows s on the clock view, with 乘 written as x when type is 0 and 除 written as ÷ for any
     * other type.
     */
    private void showProblem(String s) {
        String temp;
        if (type == 0) {
            temp = s.replace("乘", "x");
        } else {
            temp = s.replace("除", "÷");
        }
        tvClock.setText(temp);
    }

    private void resultDialog(String str) {
        // The board is reset before the verdict so the next problem starts from the starting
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
                        // The wait text stays until the next problem begins to flash.
                        tvClock.setText("请稍后");
                        dismiss();
                        // Once the limit has run out, this answer ends the current type.
                        if (!timeRunning) {
                            problemIndex++;
                            type = list[problemIndex];
                            // Type 0 marks the end of list, so EvaluationResult2Activity opens and
                            // this screen closes.
                            if (type == 0) {//跳到成绩界面
                                showToast("答题结束");
                                startActivity(new Intent(AdditionubtractionActivity3.this, EvaluationResult2Activity.class));
                                finish();
                            } else {
                                // Set at once rather than on the new timer's first tick, so the
                                // new limit counts as running straight away.
                                timeRunning = true;
                                showQuestion();
                                getMathProblem(type);
                            }

                        } else {
                            // Time remains, so another problem of the same type follows.
                            getMathProblem(type);
                        }
                    }
                });

            }
        }.show();
    }

    private void resetBoard() {
        // Resets the bead board to the value "00"; used on start, by the exchange button and
        // before each verdict.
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
