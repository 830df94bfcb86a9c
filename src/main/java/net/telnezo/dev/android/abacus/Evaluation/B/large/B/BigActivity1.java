/*
 * Runs a listening mental-arithmetic stage. For each type id in a list chosen by the stored
 * period, it fetches a problem, reads its items aloud one every two seconds, and then takes a
 * typed answer on a twelve-key pad. The path is onCreate to getMathProblem, showQuestion,
 * keyPressed and resultDialog, and back to getMathProblem. Score and counts go to SPUtil after
 * every answer, under the keys BigActivity2 reads back. After five answers per type id the index
 * moves on, and the sentinel 0 opens BigActivity2.
 */
package net.telnezo.dev.android.abacus.Evaluation.B.large.B;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigInteger;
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
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.tool.ComClickDialog;
import net.telnezo.dev.android.abacus.views.Dialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BigActivity1 extends BaseActivity {
    // The timer that reads or shows the current problem.
    CountDownTimer reading;

    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_formula)
    TextView formula;
    /**
     * The order matters because keyPressed receives position + 1. Keys 1–9 are the digits,
     * 10 is modify (clear), 11 is zero and 12 is enter.
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.modify, R.mipmap.zero, R.mipmap.enters};
    /**
     * Gates the keypad: showQuestion sets it false at the start of each problem, and only the
     * timer's onFinish sets it true.
     */
    private boolean canClick = false;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    /**
     * type is the id sent as typeId and used to look up points; typeIndex points into list.
     */
    int type,typeIndex=0;
    /**
     * The expected answer as decimal text, compared string-for-string with the typed number.
     */
    String result;

    @Override
    protected void setContentView() {
        setContentView(R.layout.draw_problem_layout);
        SpeechUtility.init(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("听心算");
        onViewShowed(tvClock, 0);
        titleView.setBackgroundColor(Color.WHITE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dialog().showNormalDialog(BigActivity1.this);
            }
        });

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(BigActivity1.this, 1);
            }
        });
    }

    /**
     * Holds four type ids and then a sentinel 0, so with five answers per id the stage has twenty
     * questions.
     */
    int[] list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The stored period picks the ids, with default 0; the cases handled are 2, 3 and 4, for
        // example 8, 9, 10, 11 for period 2.
        switch (SPUtil.getInt("大班第几期",0)){
            case 2:
                list=new int[]{8,9,10,11,0};
                break;
            case 3:
                list=new int[]{12,12,15,15,0};
                break;
            case 4:
                list=new int[]{20,20,23,23,0};
                break;
        }
        // The first type id is list[0], for example 8 for period 2.
        type=list[typeIndex];
        getMathProblem(type);
    }

    /**
     * The list is cleared before the request so the previous question's items are not read again.
     * On Error the failure shows and the screen closes.
     */
    public void getMathProblem(int type) {
        showDialog();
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
                    // as an int, or the catch below closes the screen.
                    JSONObject dataObject = new JSONObject(string).getJSONObject("data");
                    JSONArray mathematicalProblem = dataObject.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < mathematicalProblem.length(); i++) {
                        // Items are kept as text: the first is read as it stands, and later ones
                        // are signed numbers that spokenNumber turns into speech.
                        lists.add(mathematicalProblem.get(i).toString());
                    }
                    result = "" + dataObject.getInt("result");
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                // Reading starts only after every item is added, because the timer length comes
                // from the list size.
                showQuestion();
            }
        });
    }

    /**
     * sign is the index of the next item to read; showQuestion sets it back to 0 for each problem.
     */
    int sign = 0;
    List<String> lists = new ArrayList<>();

    private void showQuestion() {
        sign = 0;
        canClick = false;
        formula.setText("请稍后");
        int size = lists.size();
        // One tick every 2000 ms, and each tick reads the next item. The total length is size ×
        // 2000 + 1000, so 4 items give 9000 ms.
        reading = new CountDownTimer(size * 1000 * 2 + 1000, 2000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Half a tick of slack lets the last item tick on every API level; the tick after
                // it, where there is one, finds the list done.
                if (sign >= lists.size()) {
                    return;
                }
                formula.setText("请听题");
                // The first item is spoken plainly, and every later one gets a spoken plus or
                // minus.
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
                formula.setText("请答题");
                // From here key presses reach keyPressed; before this they only give the wait
                // toast.
                canClick = true;
            }
        };
        reading.start();

    }

    /**
     * A positive value gets the plus word, for example "7" becomes "加7"; any other value drops its
     * first character and gets the minus word, so "-3" becomes "减3". Text that is not an integer
     * makes parseInt throw.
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

    @Override
    protected void initView() {
        // Three columns lay the twelve keys out in four rows: 1–3, 4–6, 7–9, then modify, zero and
        // enter.
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);

        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Adapter positions start at 0 and key numbers at 1, so position 10 becomes key
                // 11, zero.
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
     * Collects the typed digits, and tvScreen mirrors it.
     */
    private StringBuffer sb = new StringBuffer();

    private void keyPressed(int key) {
        // For keys 1–9 the key number is the digit itself, so it is appended as is.
        if (key <= 9) {
            sb.append(key);
            tvScreen.setText("" + sb);
        } else if (key == 11) {
            // Zero is appended only after another digit, so the typed number never starts with 0.
            if (sb.length() > 0) {
                sb.append(0);
                tvScreen.setText("" + sb);
            }
        } else if (key == 10) {
            sb.delete(0, sb.length());
            tvScreen.setText("0");
        } else {
            // Enter parses the screen text, not sb, so with nothing typed it reads the "0" that
            // clear and resultDialog leave. Going through BigInteger turns "120" into "120", which
            // is then compared with result.
            BigInteger enterNum = new BigInteger(tvScreen.getText().toString());
            String str = "" + enterNum;
            if (str.equals(result)) {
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
    }

    /**
     * These totals run across all the type ids of this screen.
     */
    int rightCount = 0;
    int wrongCount = 0;
    int totalScore = 0;
    int questionCount=0;

    /**
     * The input is cleared before the result dialog so the next question starts empty.
     * questionCount counts answers within the current type.
     */
    private void resultDialog(String str) {
        tvScreen.setText("0");
        sb.setLength(0);
        questionCount++;
        // Shows whether the answer was right, with a 下一题 button that moves on.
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
                        dismiss();
                        // After the fifth answer of a type, typeIndex moves to the next id. Reaching the
                        // sentinel 0 ends this stage.
                        if (questionCount==5){
                            questionCount=0;
                            typeIndex++;
                            // After the fourth id, typeIndex reaches 4 and reads the sentinel 0.
                            type=list[typeIndex];
                            if (type==0){
                                showToast("答题结束");
                                startActivity(new Intent(BigActivity1.this,BigActivity2.class));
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
        // Speech stops whenever the screen is no longer visible, not only when it is destroyed.
        SpeechUtility.Stop();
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
