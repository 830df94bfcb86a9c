/*
 * Runs a timed stage of abacus problems: each problem is fetched from the server by type and
 * typeId and shown as text, the learner sets beads on the Poking board, and the enter button
 * compares the board's number with the server's result. The stage stored in shared preferences
 * picks the type and one typeId list. While the countdown runs, each "下一题" click fetches another
 * problem of the same typeId; after it finishes, the click moves to the next typeId. Right and
 * wrong totals use the same saved keys as MultiplicationdivisionevaluationActivity4, which opens
 * when the list reaches its closing 0.
 */
package net.telnezo.dev.android.abacus.Evaluation.C;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.pokingbeadslibrary.Poking;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.Evaluation.LimitedTime;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.tool.ComClickDialog;
import net.telnezo.dev.android.abacus.views.Dialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiplicationdivisionevaluationActivity3 extends BaseActivity {
    String problemText;
    String result;
    Poking poking;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.enters)
    ImageView enters;
    @BindView(R.id.exchange)
    ImageView exchange;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    /**
     * Both counters start from the saved totals when the activity is built and are saved again
     * after each answer, so totals carry across runs and into
     * MultiplicationdivisionevaluationActivity4, which reads the same keys.
     */
    int rightCount = SPUtil.getInt("乘除答对",0);
    int wrongCount = SPUtil.getInt("乘除答错",0);
    int stage;
    int type;
    int typeId;
    /**
     * Cleared only by the timer's onFinish; the dialog click reads it to choose between repeating
     * the current typeId and advancing.
     */
    boolean timeRunning = true;
    /**
     * Runs for LimitedTime.minutes minutes and ticks each second. Only onFinish matters here: it
     * clears timeRunning, so the next "下一题" click advances to the next typeId.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000 * LimitedTime.minutes, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            timeRunning = true;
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
        tvTitle.setText("看珠算-测评");
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(MultiplicationdivisionevaluationActivity3.this,1);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(MultiplicationdivisionevaluationActivity3.this);
            }
        });
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the board without scoring an answer.
                resetBoard();
            }
        });

        enters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // result + "" turns a null result (no problem arrived yet) into the text "null",
                // so an early press is compared against that text.
                if (poking.getNum().equals(result + "")) {
                    resultDialog("答对了");
                    rightCount++;
                    SPUtil.putInt("乘除答对",rightCount);
                } else {
                    wrongCount++;
                    resultDialog("答错了");
                    SPUtil.putInt("乘除答错",wrongCount);
                }
            }
        });
    }

    @Override
    protected void initView() {
        tvClock.setText("正在出题");
        // poking must exist before resetBoard runs and before any enter click calls getNum.
        poking = new Poking();
        resetBoard();
    }

    /**
     * Each list is the typeId sequence for one stage and ends with 0, which nextTypeId returns
     * to signal that the stage is over.
     */
    int[] list1 = {1, 2, 3, 0};
    int[] list2 = {2, 3, 4, 5, 0};
    int[] list3 = {1, 2, 3, 4, 5, 0};
    int[] list4 = {4, 5, 6, 7, 8, 9, 0};
    /**
     * Position in the stage's list; only the dialog click advances it, and it stops at the closing
     * 0 because reaching 0 leaves the screen.
     */
    int questionIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Stages 0 and 1 use type 0, stages 2 and 3 use type 1. A stage outside 0–3 leaves type
        // and typeId at 0, so the first advance after time runs out returns 0 and leaves the
        // screen.
        stage = SPUtil.getInt("乘除第几期",0);
        switch (stage) {
            case 0:
                type = 0;
                typeId = list1[questionIndex];
                break;
            case 1:
                type = 0;
                typeId = list2[questionIndex];
                break;
            case 2:
                type = 1;
                typeId = list3[questionIndex];
                break;
            case 3:
                type = 1;
                typeId = list4[questionIndex];
                break;
        }
        // The first request and the countdown start together; "正在出题" stays on screen until Success
        // shows the problem.
        subject(type, typeId);
        timer.start();
    }

    public void subject(int type, int typeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("typeId", typeId);
        RequestData.post(API.getMathProblem, map, new Http() {
            @Override
            public void Error(String s) {
                Toast.makeText(MyApplication.getContext(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Success(String s) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                try {
                    // Expects {"data":{"mathematicalProblem":…,"result":…}}; a non-JSON body or a
                    // missing key shows a toast and leaves the screen unchanged.
                    JSONObject dataObject = new JSONObject(s).getJSONObject("data");
                    problemText = dataObject.getString("mathematicalProblem");
                    result = dataObject.getString("result");
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    return;
                }
                showProblem(problemText);
            }
        });
    }

    private void showProblem(String s) {
        String temp;
        // Only one replacement runs: for type 0 each 乘 becomes x, otherwise each 除 becomes ÷, e.g.
        // type 0 "3乘4" shows "3x4".
        if (type == 0) {
            temp = s.replace("乘", "x");
        } else {
            temp = s.replace("除", "÷");
        }

        tvClock.setText(temp);
    }

    private void resultDialog(final String str) {
        // The board is cleared before the dialog, so the next problem always starts from an empty
        // board.
        resetBoard();
        new ComClickDialog(MultiplicationdivisionevaluationActivity3.this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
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
                        // The placeholder stays until Success replaces it with the new problem.
                        tvClock.setText("正在出题");
                        dismiss();
                        // While time remains, another problem of the same typeId is fetched; only
                        // after onFinish does the index move on.
                        if (!timeRunning) {
                            questionIndex++;
                            // nextTypeId also stores the new typeId, so the second call below
                            // returns the same value. Example: stage 0 at index 2 (typeId 3) moves
                            // to index 3, reads 0 and opens the next activity.
                            if (nextTypeId() == 0) {
                                startActivity(new Intent(MultiplicationdivisionevaluationActivity3.this, MultiplicationdivisionevaluationActivity4.class));
                                finish();
                            } else {
                                // The timer restarts with the full time for the new typeId.
                                timeRunning = true;
                                timer.start();
                                subject(type, nextTypeId());
                            }
                        } else {
                            subject(type, typeId);
                        }
                    }
                });
            }
        }.show();
    }

    /**
     * Reads the current stage's list at questionIndex into typeId and returns it; for a stage
     * outside 0–3 typeId is left unchanged.
     */
    private int nextTypeId() {
        switch (stage) {
            case 0:
                typeId = list1[questionIndex];
                break;
            case 1:
                typeId = list2[questionIndex];
                break;
            case 2:
                typeId = list3[questionIndex];
                break;
            case 3:
                typeId = list4[questionIndex];
                break;
        }
        return typeId;
    }

    private void resetBoard() {
        // Used by initView, the exchange button and resultDialog.
        poking.set(this, "0000", R.id.Bead_recyclerView, 200, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops the time limit.
        timer.cancel();
    }
}
