/*
 * Requests a problem set with the same request as the fingering screen, then flashes each item on
 * tvClock, alternating with a blank, one entry per speed interval. After the items, a second timer
 * counts answering seconds up and opens BallErrorActivity if time runs out. The answer is entered
 * on a Poking bead control, and the enters button compares its text with the saved result;
 * exchange repeats the control's initial set call. onCreate reads type, stroke count and speed
 * before subject(), since the request and the timer lengths depend on them.
 */
package net.telnezo.dev.android.abacus.ui.B.combob;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.SplashActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.AnswerCorrectlyActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 虚珠练习-- 出题
 */
public class VirtualBallActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_clock)
    TextView tvClock;

    /**
     * timer1 flashes the items and timer2 counts answering time; onDestroy cancels both.
     */
    private CountDownTimer timer1;
    private CountDownTimer timer2;
    /**
     * Problem items, each followed by an empty string, filled in Success and walked by timer1
     * through index.
     */
    private List<String> THEME = new ArrayList<>();
    //计珠器
    Poking poking;
    @Override
    protected void setContentView() {
        setContentView(R.layout.ball_un_layout);
    }

    @Override
    protected void initData() {
        SPUtil.putInt("base_which_theme", 8);
        titleView.setBackgroundColor(0xffffffff);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(VirtualBallActivity.this,1);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("虚珠练习--出题");
    }

    /**
     * Only timer1's onTick advances index, and nothing resets it.
     */
    int index = 0;//当前显示的题目位置
    int elapsed = 0; //答题已用秒数

    private void showQuestion() {
        timer1 = new CountDownTimer(showMillis, tickMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The bound keeps any extra tick from reading past the last entry; blank entries
                // clear the display between items.
                if (index < THEME.size()) {
                    tvClock.setText("" + THEME.get(index));
                    index++;
                }
            }
            @Override
            public void onFinish() {
                // elapsed restarts at zero and grows by one per second, so the clock shows
                // answering time counting up.
                elapsed = 0;
                timer2 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        elapsed++;
                        tvClock.setText("请答题(" + elapsed + ")");
                    }

                    @Override
                    public void onFinish() {
                        // Running out of time is treated as a wrong answer.
                        startActivity(new Intent(VirtualBallActivity.this, BallErrorActivity.class));
                        finish();
                    }
                }.start();
            }
        }.start();
    }

    @Override
    protected void initView() {
        // The bead control is created with the same set call that the exchange button repeats.
        poking = new Poking();
        poking.set(this, "000", R.id.Bead_recyclerView, 150,true);

    }

    /**
     * One handler serves both buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.exchange, R.id.enters})
    public void OnAlbumClickListener(View view) {
        switch (view.getId()) {
            case R.id.enters:
                // Compares text, not numbers: the control's value must equal FIVE's decimal string
                // exactly, so a result of 12 matches "12" only.
                if (poking.getNum().equals(FIVE + "")) {
                    startActivity(new Intent(this, AnswerCorrectlyActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, BallErrorActivity.class));
                    finish();
                }
                break;
            case R.id.exchange:
                // Repeats the set call from initView with the same arguments.
                poking.set(this, "000", R.id.Bead_recyclerView, 150,true);
                break;
        }

    }

    int typeId, strokeCount, time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // SPUtil returns 0 for a missing key; a speed of 0 makes tickMillis 0 and showMillis 1000.
        typeId = SPUtil.getInt("typeId", 0);//类型
        strokeCount = SPUtil.getInt("笔数", 0);//笔数
        time = SPUtil.getInt("速度", 0);//速度
        subject();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timers keeps timer2's onFinish from opening BallErrorActivity after this
        // screen is destroyed.
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        if (timer2 != null){
            timer2.cancel();
            timer2 =null;
        }
        super.onDestroy();
    }

    //显示模式
    private long showMillis, tickMillis;
    /**
     * The result from the server reply, compared with the bead control's value on enters.
     */
    private int FIVE;

    //请求题目
    public void subject() {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("strokeCount", strokeCount);
        map.put("time", time);
        // Sends back the problem-set id saved from the last reply; Success replaces it.
        map.put("mathematicalId", SPUtil.getInt("题目集合ID", 0));
        RequestData.post(API.getMathematical, map, new Http() {
            @Override
            public void Error(String s) {
                // A failed request shows the message, hides the progress dialog and closes the
                // screen.
                Toast.makeText(MyApplication.getContext(), s, Toast.LENGTH_SHORT).show();
                dismissDialog();
                finish();
            }

            @Override
            public void Success(String s) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                // A reply that does not parse shows a failure and closes the screen.
                try {
                    JSONObject object = new JSONObject(s);
                    JSONObject data = object.getJSONObject("data");
                    int id = data.getInt("id");
                    int mathematicalId = data.getInt("mathematicalId");
                    JSONObject mathematic = data.getJSONObject("mathematic");
                    JSONArray mathematicalProblem = mathematic.getJSONArray("mathematicalProblem");
                    for (int i = 0; i < mathematicalProblem.length(); i++) {
                        THEME.add(mathematicalProblem.get(i) + "");
                        // A blank entry after each problem clears the display between items, so
                        // two equal numbers in a row appear as separate flashes.
                        THEME.add("");
                    }
                    int result = mathematic.getInt("result");
                    // The ids and the answer are stored through SPUtil; the answer is also held in
                    // FIVE.
                    SPUtil.putInt("题目ID", id);
                    SPUtil.putInt("题目集合ID", mathematicalId);
                    SPUtil.putString(MyApplication.getContext(), "题目答案", result + "");
                    FIVE = result;
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                dismissDialog();
                // Counts the blank entries too. For example, 3 problems at speed 2 give 6 entries,
                // so showMillis is 13000 ms and tickMillis is 2000 ms.
                showMillis = THEME.size() * time * 1000 + 1000;
                tickMillis = time * 1000;
                showQuestion();
            }
        });

    }
}
