/*
 * Runs one division drill. On creation it requests a problem from the server using the division
 * settings saved in SPUtil, stores the returned ids and answer, then shows a one-second countdown
 * before it reveals the problem and unlocks input. A second timer counts elapsed seconds up to
 * SplashActivity.TIME_OF_ANSWER and opens UncorrentlyActivity when it runs out. Until the problem
 * is revealed, canClick blocks the keypad, back and home actions. The answer is typed on a
 * twelve-key grid into sb and, on enter, compared as text with the server's answer to open
 * CorrectlyActivity or UncorrentlyActivity.
 */
package net.telnezo.dev.android.abacus.ui.D.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.TVUtils;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.SplashActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReSimidaActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.tv_formula)
    TextView formula;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    /**
     * Key images in grid order; an image's index is the position that abacus receives, so 0–8 are
     * digits 1–9, 9 is zero, 10 is the point and 11 is enter. Reordering this array changes what
     * each key types.
     */
    private int[] keys = new int[]{R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five,
            R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.zero, R.mipmap.point, R.mipmap.enters};
    /**
     * The answer typed so far; the screen shows "0" when it is empty.
     */
    private StringBuffer sb = new StringBuffer();
    private String answer;
    private String problemText;
    /**
     * Becomes true only when the first timer finishes and the problem is shown; it stays false if
     * the request fails.
     */
    private boolean canClick = false;

    /**
     * Seconds elapsed since the problem appeared, reset to 0 before the answer timer starts.
     */
    int sign = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.scie_album_layout);
    }

    @Override
    protected void initData() {
        titleView.setBackgroundColor(Color.WHITE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClick){
                    showToast("请等待出题结束!");

                }else {
                    RemainActivity.openPage(ReSimidaActivity.this,3);
                }

            }
        });
        tvTitle.setText("除法--出题");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClick){
                    showToast("请等待出题结束");
                }else {
                    finish();
                }

            }
        });
        // Removes the last typed character. If that leaves only "0", the buffer is cleared so the
        // next digit replaces it; for example "0." becomes "0" and then empty, while the screen
        // still shows "0".
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    String input = sb.toString();
                    if (sb.length() == 0) {
                        tvScreen.setText("0");
                    } else {
                        tvScreen.setText(input);
                        if (input.equals("0")) {
                            sb = new StringBuffer();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        keybord.setLayoutManager(new GridLayoutManager(this,3));
        CalculatorAdapter adapter = new CalculatorAdapter(this,keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                if (!canClick){
                    showToast("请等待出题结束!");
                }else {
                    abacus(position);
                }

            }
        });
    }
    /**
     * Digits 1–9 are always appended, and a zero only after something has been typed, so no answer
     * starts with 0. The point is added once: on an empty buffer it becomes "0.", and a second
     * press is ignored.
     */
    private void abacus(int position) {
        if (position < 9) {
            int keyboard = position + 1;
            sb.append(keyboard);
            tvScreen.setText(sb + "");
        } else if (position == 9) {
            int keyboard = 0;
            if (sb.length() > 0) {
                sb.append(keyboard);
            }
            tvScreen.setText(sb + "");

        } else if (position == 10) {
            if (sb.length() > 0 && sb.indexOf(".") == -1) {

                    sb.append(".");

            }else if (sb.length() == 0){
                sb.append("0.");
            }
            tvScreen.setText(sb + "");

        } else {
            // On enter, an empty answer or one ending in "." is refused with a toast. Otherwise
            // the text must equal the stored answer exactly, so "2.50" does not match "2.5".
            // Either result opens a result screen and closes this one.
            String kores = sb.toString();
            if (kores.length() >0) {
                if (TVUtils.getLastChar(kores).equals(".")){
                    showToast("禁止出现这样的答案!");
                }else {
                    if (kores.equals(answer)) {
                        startActivity(new Intent(this, CorrectlyActivity.class));
                        finish();

                    } else {
                        startActivity(new Intent(this, UncorrentlyActivity.class));
                        finish();
                    }
                }

            }else {
                showToast("请输入答案");
            }
        }
    }

    private CountDownTimer timer1;
    private CountDownTimer timer2;
    private void showQuestion() {
        // A one-tick countdown; onTick shows the remaining milliseconds divided by 1000 as whole
        // seconds.
        timer1 = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvClock.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                // Only here does input unlock and the problem text become visible, so the user
                // cannot answer before the countdown ends.
                tvClock.setText("看");
                canClick = true;
                formula.setText(problemText);
                sign = 0;
                // The answer timer is created only once the first timer has finished, so timer2
                // stays null until then. Each tick raises sign by one, so the clock counts up
                // rather than down.
                timer2 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER*1000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                            sign++;
                        tvClock.setText(sign + "");

                    }

                    @Override
                    public void onFinish() {
                        // Running out of time counts as a wrong answer.
                        startActivity(new Intent(ReSimidaActivity.this,UncorrentlyActivity.class));
                        finish();
                    }
                }.start();
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        subject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending timer from revealing the problem or opening
        // UncorrentlyActivity after this screen is gone.
        if (timer1 != null){
            timer1.cancel();
        }
        if (timer2 != null){
            timer2.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. While the problem is pending the event is consumed; once it
        // is shown, finish() runs and the event still goes on to super.onKeyDown.
        if (keyCode == 4){
            if (!canClick){
                showToast("请等待出题结束");
                return true;
            }else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    int typeId;
    public void subject(){
        showDialog();
        // These values are stored by the setting screens; divi_keep is set by RememberActivity as
        // 1, 2 or 3.
        int method = SPUtil.getInt("divi_method", 0);
        int keep = SPUtil.getInt("divi_keep", 0);
        int one = SPUtil.getInt("divi_one", 0);
        int two = SPUtil.getInt("divi_two", 0);

        // typeId is 107 for method 1, and 108, 109 or 110 for method 2 with keep 1, 2 or 3. Any
        // other combination leaves typeId at its previous value, which is 0 on first use.
        switch (method){
            case 1:
                typeId = 107;
                break;

            case 2:
                switch (keep){
                    case 1:
                        typeId = 108;
                        break;

                    case 2:
                        typeId = 109;
                        break;

                    case 3:
                        typeId = 110;
                        break;
                }
                break;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("divisor", one);
        map.put("consult",two);
        // The collection id sent here is the one stored by the last successful request, and
        // Success overwrites it.
        map.put("mathematicalId", SPUtil.getInt("题目集合ID", 0));

        RequestData.post(API.getMathematical, map, new Http() {
            @Override
            public void Error(String result) {
                // A failed request shows the server's message and closes the screen, so no timer
                // is ever started.
                Toast.makeText(MyApplication.getContext(),result,Toast.LENGTH_SHORT).show();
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
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    int id = dataObject.getInt("id");
                    int mathematicalId = dataObject.getInt("mathematicalId");
                    JSONObject mathematic = dataObject.getJSONObject("mathematic");
                    String result1 = mathematic.getString("result");
                    JSONArray mathematicalProblem = mathematic.getJSONArray("mathematicalProblem");
                    // The problem is shown as its first two operands joined by a division sign;
                    // for example [84, 4] gives "84÷4".
                    problemText = mathematicalProblem.get(0) + "÷" + mathematicalProblem.get(1);

                    // The problem id, collection id and answer are saved for later screens and
                    // requests, and answer is kept for the check in abacus.
                    SPUtil.putInt("题目ID",id);
                    SPUtil.putInt("题目集合ID",mathematicalId);
                    SPUtil.putString(MyApplication.getContext(),"题目答案", result1);
                    answer = result1;

                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }

                // The countdown starts only after the data has parsed, so problemText and answer
                // are set before input can unlock.
                dismissDialog();
                showQuestion();
            }
        });
    }
}
