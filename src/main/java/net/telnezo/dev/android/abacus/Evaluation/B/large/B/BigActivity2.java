/*
 * Continues the evaluation after BigActivity1 with listening abacus questions. Each problem is
 * fetched by type id and read aloud item by item, and the child answers by setting beads on a
 * Poking board and pressing enter. The totals start from the values BigActivity1 stored in SPUtil
 * and are written back after every answer. After five answers per type id the index moves on, and
 * the sentinel 0 opens BigActivity3.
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

public class BigActivity2 extends BaseActivity {
    // The timer that reads or shows the current problem.
    CountDownTimer reading;

    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.enters)
    ImageView enters;
    @BindView(R.id.exchange)
    ImageView exchange;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    /**
     * The bead board. initView creates it, and getNum gives the value that is compared with
     * result.
     */
    Poking poking;
    int type;
    int[] list;
    /**
     * These are read when the activity is built, so the counts and score carry on from the
     * previous stage under the same keys.
     */
    int rightCount = SPUtil.getInt("加减法测评答对", 0);
    int wrongCount = SPUtil.getInt("加减法测评答错", 0);
    int totalScore = SPUtil.getInt("加减法测评得分", 0);
    int typeIndex = 0;
    @Override
    protected void setContentView() {
        setContentView(R.layout.click_abacus_six_layouts);
        SpeechUtility.init(this);
    }

    @Override
    protected void initData() {
        titleView.setBackgroundColor(Color.WHITE);
        tvTitle.setText("听珠算-测评");

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(BigActivity2.this, 1);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(BigActivity2.this);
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
                // The value on the bead board is compared as text with the expected answer, for
                // example "35" against "35".
                if (poking.getNum().equals(""+result)) {
                    //正确
                    totalScore += ProblemPoints.get(type);
                    rightCount++;
                    resultDialog("答对了");
                } else {
                    wrongCount++;
                    resultDialog("答错了");
                }
                //评测规则
                SPUtil.putInt("加减法测评得分", totalScore);
                SPUtil.putInt("加减法测评答对", rightCount);
                SPUtil.putInt("加减法测评答错", wrongCount);
            }
        });
    }

    @Override
    protected void initView() {
        tvClock.setText("正在出题");
        // poking must exist before resetBoard, which the exchange, enter and dialog paths also call.
        poking = new Poking();
        resetBoard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The stored period picks the ids, and each id may appear twice; for period 3, ids 13 and
        // 18 each get ten questions.
        switch (SPUtil.getInt("大班第几期",0)){
            case 2:
                list=new int[]{9,9,11,11,0};
                break;
            case 3:
                list=new int[]{13,13,18,18,0};
                break;
            case 4:
                list=new int[]{23,23,24,24,0};
                break;
        }

        // The first type id, list[0], is loaded right away.
        type=list[typeIndex];
        getMathProblem(type);
    }
    /**
     * The expected answer as decimal text, set when a problem arrives.
     */
    String  result;
    public void getMathProblem(int type) {
        showDialog();
        // Items of the previous problem are cleared so they are not read again.
        lists.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", type);
        RequestData.post(API.beginningOfBiggetMathProblem, map, new Http() {
            @Override
            public void Error(String string) {
                dismissDialog();
                // No problem to go on with: the failure shows and the screen closes.
                showToast(string);
                finish();
            }

            @Override
            public void Success(String string) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                try {
                    // The response must hold data.mathematicalProblem as an array and data.result
                    // as an int, or the catch closes the screen.
                    JSONObject dataObject = new JSONObject(string).getJSONObject("data");
                    JSONArray mathematicalProblem = dataObject.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < mathematicalProblem.length(); i++) {
                        lists.add(mathematicalProblem.get(i).toString());
                    }
                    result = "" + dataObject.getInt("result");
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                // Reading starts only after every item is in the list, because the timer length
                // comes from its size.
                showQuestion();
            }
        });
    }


    int sign = 0;
    List<String> lists = new ArrayList<>();

    private void showQuestion() {
        sign = 0;
        tvClock.setText("请稍后");
        int size = lists.size();
        // A new problem stops the reading of the one before.
        if (reading != null) {
            reading.cancel();
        }
        // One item is read every 2000 ms over size × 2000 + 1000 ms, so 3 items give 7000 ms.
        reading = new CountDownTimer(size * 1000 * 2 + 1000, 2000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Half a tick of slack lets the last item tick on every API level; the tick after
                // it, where there is one, finds the list done.
                if (sign >= lists.size()) {
                    return;
                }
                tvClock.setText("请听题");
                // The first item is spoken plainly, and later items get a spoken plus or minus.
                if (sign == 0) {
                    SpeechUtility.play(lists.get(sign));
                } else {
                    SpeechUtility.play(spokenNumber(lists.get(sign)));
                }
                sign++;
            }

            @Override
            public void onFinish() {
                SpeechUtility.play();
                tvClock.setText("请答题");
            }
        };
        reading.start();

    }

    /**
     * A positive value gets the plus word, so "4" becomes "加4"; any other value drops its first
     * character and gets the minus word, so "-6" becomes "减6".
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

    int questionCount=0;
    private void resultDialog(String str) {
        // The board is cleared before the dialog so the next problem starts from an empty board.
        resetBoard();
        questionCount++;
        new ComClickDialog(this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
            TextView t1, t2;

            @Override
            public void initView() {
                View view = getContentView();
                t1 = (TextView) view.findViewById(R.id.tv_sde);
                t2 = (TextView) view.findViewById(R.id.click_lis);
                t1.setText(str);
                t2.setText("下一题");
            }

            @Override
            public void initEvent() {
                t2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This status text shows until showQuestion replaces it once the next
                        // problem arrives.
                        tvClock.setText("正在出题");
                        dismiss();
                        // Five answers per type id, after which typeIndex advances. The sentinel 0 ends
                        // the stage.
                        if (questionCount==5){
                            questionCount=0;
                            typeIndex++;
                            type=list[typeIndex];
                            if (type==0){
                                startActivity(new Intent(BigActivity2.this,BigActivity3.class));
                                finish();
                            }else{
                                getMathProblem(type);
                            }
                        }else{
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
        SpeechUtility.Stop();
    }

    /**
     * Rebuilds the board in Bead_recyclerView from "00"; initView, the exchange button and
     * resultDialog all start the board over through this call.
     */
    private void resetBoard() {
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
