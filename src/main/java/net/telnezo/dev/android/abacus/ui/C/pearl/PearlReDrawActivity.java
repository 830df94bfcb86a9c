/*
 * Runs one bead-image problem: it fetches the numbers and the answer from the server, flashes each
 * number as a bead picture at the chosen speed, then starts a timed answer phase. onCreate reads
 * typeId, "pearl_num" and "pearl_speed" and calls subject, whose Success handler fills numList and
 * ANSWER and then calls onShowTheme. timer1 steps through numList via showNumbers. When it ends,
 * timer2 counts the answer seconds and wires the change and enter buttons. Enter compares the
 * answer board with ANSWER and opens the correct or error screen, and running out of time opens
 * the error screen.
 */
package net.telnezo.dev.android.abacus.ui.C.pearl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.pokingbeadslibrary.Poking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
import net.telnezo.dev.android.abacus.ui.C.activity.AdSubCorrectActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PearlReDrawActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.change)
    ImageView change;
    @BindView(R.id.enter)
    ImageView enter;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.tv_negative)
    TextView tvNegative;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    /**
     * Answer board the user sets beads on; the enter button reads its value.
     */
    Poking poking;
    float speed;
    int strokeCount;
    int typeId;
    /**
     * timer1 plays the numbers and timer2 times the answer; enter and onDestroy both cancel them.
     */
    CountDownTimer timer1, timer2;

    /**
     * Index of the next numList entry to show.
     */
    private int seeNum = 0;
    /**
     * Correct result from the server; it is compared as text with the answer board's value.
     */
    private int ANSWER;
    /**
     * Problem numbers, each followed by a 0 that showNumbers draws as a blank board, so an empty
     * frame separates the numbers.
     */
    private List<Integer> numList = new ArrayList<Integer>();
    /**
     * Seconds elapsed in the answer phase, shown in the clock text.
     */
    int answerTicks = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.pearl_activity);

    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(PearlReDrawActivity.this, 2);
            }
        });
        tvTitle.setText("百以内加减--出题");
        titleView.setBackgroundColor(Color.WHITE);

    }

    @Override
    protected void initView() {
        poking = new Poking();
        poking.set(this, "00", R.id.Bead_recyclerView, 200, true);
    }

    private void onClickShow() {
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the answer board to "00" so the user can start over.
                poking.set(PearlReDrawActivity.this, "00", R.id.Bead_recyclerView, 200, true);
            }
        });

        enter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both timers stop first so that timer2's timeout cannot open the error screen
                // after the result screen.
                timer1.cancel();//关闭定时器
                timer2.cancel();//关闭定时器
                // ANSWER becomes text for the comparison; for example, 47 becomes "47".
                if (poking.getNum().equals(ANSWER + "")) {
                    startActivity(new Intent(PearlReDrawActivity.this, AdSubCorrectActivity.class));
                    finish();

                } else {
                    startActivity(new Intent(PearlReDrawActivity.this, PearlErrorActivity.class));
                    finish();
                }
            }
        });
    }

    private void onShowTheme() {
        // Gives one tick per numList entry plus one extra second. Example: three numbers make six
        // entries, and at speed 1.5 the interval is 1500 ms, so total is 6 × 1500 + 1000 = 10000
        // ms.
        final long total = (numList.size() * (long) (Double.parseDouble(speed + "") * 1000)) + 1000;

        // Ticks every speed seconds. PearlSpeedActivity opens this screen only for speeds of 0.5
        // and up.
        timer1 = new CountDownTimer(total, (long) (Double.parseDouble(speed + "") * 1000)) {//倒计时
            public void onTick(long millisUntilFinished) {

                onViewShowed(llSingle, 1);
                // Ticks can outnumber entries, so seeNum is checked before numList is read.
                if (seeNum < numList.size()) {
                    showNumbers(String.valueOf(numList.get(seeNum)));
                    seeNum++;
                }
            }

            public void onFinish() {

                onViewShowed(llSingle, 0);
                onViewShowed(tvClock, 1);
                answerTicks = 0;
                timer2 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER * 1000, 1000) {//答题时常
                    public void onTick(long millisUntilFinished) {
                        // The buttons are wired only here, so change and enter do nothing until
                        // the numbers have played. Wiring them again on each tick replaces the
                        // same listeners.
                        onClickShow();
                        answerTicks++;
                        tvClock.setText("请答题(" + answerTicks + "/" + SplashActivity.TIME_OF_ANSWER + ")");

                    }

                    public void onFinish() {
                        // Running out of time counts as a wrong answer.
                        startActivity(new Intent(PearlReDrawActivity.this, PearlErrorActivity.class));
                        finish();
                    }
                }.start();

            }

        }.start();

    }

    private void showNumbers(String num) {

        // "0" is the separator entry from numList: it blanks the board and hides the minus label.
        if (num.equals("0")) {
            onViewShowed(tvNegative, 0);
            Poking poking = new Poking();
            poking.set(this, "", R.id.Bead_recyclerViews, 100, false);

        } else {
            Poking poking = new Poking();
            // The board shows only the magnitude, so -35 is drawn as 35 and the minus label is
            // shown.
            poking.set(this, Tool.removeAll(num, "-"), R.id.Bead_recyclerViews, 100, false);


            if (Integer.valueOf(num) < 0) {
                onViewShowed(tvNegative, 1);
            } else {
                onViewShowed(tvNegative, 0);
            }
        }

    }

    @Override
    protected void onDestroy() {
        /**
         * 关闭定时器
         */
        if (null != timer1) {
            // Cancelling stops pending ticks from touching views or starting screens after the
            // activity is gone.
            timer1.cancel();
            timer1 = null;
        }

        if (null != timer2) {
            timer2.cancel();
            timer2 = null;

        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        typeId = SPUtil.getInt("百以内加减-看算-珠图像出题", 0);
        strokeCount = SPUtil.getInt("pearl_num", 0);
        speed = SPUtil.getFloat(PearlReDrawActivity.this, "pearl_speed", 0.0F);

        // Runs after the three settings are read, because subject sends them.
        subject();
    }

    /**
     * 生成题目
     */
    public void subject() {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        // mathematicalId is 0 when coming from PearlPencilActivity; otherwise it is the id stored
        // from the previous reply.
        map.put("typeId", typeId);
        map.put("strokeCount", strokeCount);
        map.put("time", speed);
        map.put("mathematicalId", SPUtil.getInt("题目集合ID", 0));

        RequestData.post(API.getMathematical, map, new Http() {
            @Override
            public void Error(String errorCause) {
                Toast.makeText(MyApplication.getContext(), errorCause, Toast.LENGTH_SHORT).show();
                // The screen cannot run without a problem, so it closes.
                dismissDialog();
                finish();
            }

            @Override
            public void Success(String result) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    int id = data.getInt("id");

                    int mathematicalId = data.getInt("mathematicalId");

                    JSONObject mathematic = data.getJSONObject("mathematic");
                    JSONArray mathematicalProblem = mathematic.getJSONArray("mathematicalProblem");

                    int Num = mathematicalProblem.length();

                    for (int i = 0; i < Num; i++) {
                        numList.add(Integer.parseInt(mathematicalProblem.get(i) + ""));
                        // Example: a reply of [12, -5, 30] gives a numList of 12, 0, -5, 0, 30, 0.
                        numList.add(0);
                    }
                    int answer = mathematic.getInt("result");

                    ANSWER = answer;

                    SPUtil.putInt("题目ID", id);
                    // Saved so that the next subject call sends this set id.
                    SPUtil.putInt("题目集合ID", mathematicalId);
                    SPUtil.putString(MyApplication.getContext(), "题目答案", answer + "");


                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }

                // Playback starts only after numList and ANSWER are set.
                onShowTheme();
                dismissDialog();

            }
        });
    }

}
