/*
 * Runs one multiplication round: it fetches a problem for the settings stored by earlier screens,
 * shows a short countdown, then reveals the problem and lets the user type an answer on a
 * twelve-key grid. subject() posts the request, and its success callback saves the answer and
 * calls showQuestion(). The first timer in showQuestion() sets canClick and starts a second timer,
 * which counts elapsed seconds and sends the user to UncorrentlyActivity when time runs out. Until
 * canClick is set, the back key, the title buttons and the keypad only show a toast. Enter
 * compares the typed text with the server's result string and opens CorrectlyActivity or
 * UncorrentlyActivity.
 */
package net.telnezo.dev.android.abacus.ui.D.activity;

import android.annotation.SuppressLint;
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

/*
乘法--出题与答题*/
public class ScientificCalculatorAcidity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.tv_formula)
    TextView formula;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    /**
     * Set together with answer in subject()'s success callback; problemText is shown when the
     * first timer finishes, and answer is matched against the typed text on enter.
     */
    private String problemText;
    private String answer;
    /**
     * Key images in keypad order: positions 0 to 8 are the digits 1 to 9, 9 is zero, 10 is the
     * decimal point and 11 is enter, which is how abacus() decodes a position.
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five,
            R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.zero, R.mipmap.point, R.mipmap.enters};
    /**
     * The typed answer; tvScreen mirrors it and shows 0 when it is empty.
     */
    private StringBuffer sb = new StringBuffer();
    /**
     * False until the first countdown ends, so no input or navigation is accepted before the
     * problem is on screen.
     */
    private boolean canClick = false;
    private CountDownTimer timer1;
    private CountDownTimer timer2;
    /**
     * Seconds elapsed in the answer phase, reset to 0 each time the problem appears and raised on
     * each tick of timer2.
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
                if (!canClick) {
                    showToast("请等待出题结束!");
                } else {
                    RemainActivity.openPage(ScientificCalculatorAcidity.this, 3);
                }
            }
        });
        tvTitle.setText("乘法--出题");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClick) {
                    showToast("请等待出题结束");
                } else {
                    finish();
                }
            }
        });
        //删除
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the last character; if only "0" is left, the buffer is reset while the
                // screen still shows 0, so the next digit replaces it. Example: "0." becomes "0",
                // and typing 5 then gives "5" rather than "05".
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    String input = sb.toString();
                    if (sb.length() == 0) {
                        tvScreen.setText(0 + "");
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
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                if (!canClick) {
                    showToast("请等待出题结束!");
                } else {
                    abacus(position);
                }
            }
        });
    }

    /*键盘*/
    @SuppressLint("SetTextI18n")
    private void abacus(int position) {
        // Digits 1 to 9 come straight from position + 1; the switch below only handles positions 9
        // to 11.
        if (position < 9) {
            int keyboard = position + 1;
            sb.append(keyboard);
            tvScreen.setText(sb + "");
        }
        switch (position) {
            case 9:
                int keyboard = 0;
                // Zero is not added to an empty answer, so no leading zero can be typed.
                if (sb.length() > 0) {
                    sb.append(keyboard);
                }
                tvScreen.setText(sb + "");
                break;
            case 10:
                // A second point is ignored, and a point typed first becomes "0.", so the answer
                // never starts with a bare point.
                if (sb.length() > 0 && sb.indexOf(".") == -1) {
                    sb.append(".");
                } else if (sb.length() == 0) {
                    sb.append("0.");
                }
                tvScreen.setText(sb + "");
                break;
            case 11:
                String kores = sb.toString();
                if (kores.length() > 0) {
                    // An answer ending in a point is refused without leaving the screen.
                    if (TVUtils.getLastChar(kores).equals(".")) {
                        showToast("禁止出现这样的答案!");
                    } else {
                        System.out.println("答案" + kores);
                        System.out.println("正确答案答案" + answer);
                        // Plain string equality: with a result of "12", typing "12.0" counts as
                        // wrong.
                        if (kores.equals(answer)) {
                            startActivity(new Intent(this, CorrectlyActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(this, UncorrentlyActivity.class));
                            finish();
                        }
                    }
                } else {
                    showToast("请输入答案");
                }
                break;
        }
    }

    /*保留指定位数的小数(不足补0,多余截去)*/
    public String formatDecimals(String rateStr, int digits) {
        // Expects rateStr to contain a point and digits to be at most the fraction length plus
        // four. Example: "3.14159" with 2 gives num 1, wholePart "3.", fraction "141590000" and
        // the result "3.14"; "3.1" with 3 is padded to "3.100".
        int num = rateStr.indexOf(".");//获取第一个小数点所在的位置
        String wholePart = rateStr.substring(0, num + 1);
        String fraction = rateStr.replace(wholePart, "");
        fraction = fraction + "0000";
        return rateStr.substring(0, num) + "." + fraction.substring(0, digits);
    }

    /*进入提交*/
    int typeId;

    private void showQuestion() {
        // One-second lead-in before the problem is revealed; the answer timer is only created in
        // its onFinish, so the two never run at the same time.
        timer1 = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvClock.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                tvClock.setText("看");
                // Input is unlocked in the same step that puts the problem on screen.
                canClick = true;
                formula.setText(problemText);
                sign = 0;
                // Answer time is SplashActivity.TIME_OF_ANSWER seconds; if it runs out before
                // enter is pressed, the round ends as wrong.
                timer2 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        sign++;
                        tvClock.setText(sign + "");
                    }

                    @Override
                    public void onFinish() {
                        startActivity(new Intent(ScientificCalculatorAcidity.this, UncorrentlyActivity.class));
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
        // Both timers are cancelled so that none of their callbacks start another activity after
        // this screen is gone; either may still be null if the problem never arrived.
        if (timer1 != null) {
            timer1.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the problem is pending, the back key is consumed so the screen cannot be left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!canClick) {
                showToast("请等待出题结束");
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /*获取题目*/
    public void subject() {
        showDialog();
        // Settings written by the earlier multiplication screens; 0 is used when a key was never
        // stored.
        int method = SPUtil.getInt("mult_method", 0);
        int keep = SPUtil.getInt("mult_keep", 0);
        int multiplicand = SPUtil.getInt("mult_one", 0);
        int multiplier = SPUtil.getInt("mult_two", 0);
        // Method 1 maps to type 103, and method 2 with keep 1-3 maps to 104-106. Any other
        // combination leaves typeId unchanged, which is 0 on a fresh screen.
        switch (method) {
            case 1:
                typeId = 103;
                break;
            case 2:
                switch (keep) {
                    case 1:
                        typeId = 104;
                        break;
                    case 2:
                        typeId = 105;
                        break;
                    case 3:
                        typeId = 106;
                        break;
                }
                break;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("multiplicand", multiplicand);
        map.put("multiplier", multiplier);
        // The collection id sent is the one saved from the previous response, so successive
        // problems stay in the same collection until 0 is stored under that key.
        map.put("mathematicalId", SPUtil.getInt("题目集合ID", 0));
        RequestData.post(API.getMathematical, map, new Http() {
            @Override
            public void Error(String message) {
                // On a failed request the screen closes, since there is no problem to show.
                Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                dismissDialog();
                finish();
            }

            @Override
            public void Success(String response) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject dataObject = new JSONObject(response).getJSONObject("data");
                    int id = dataObject.getInt("id");
                    int mathematicalId = dataObject.getInt("mathematicalId");
                    JSONObject mathematic = dataObject.getJSONObject("mathematic");
                    String result = mathematic.getString("result");
                    JSONArray problem = mathematic.getJSONArray("mathematicalProblem");
                    // Only the first two entries of mathematicalProblem are shown, joined as "a x
                    // b" with the letter x.
                    problemText = problem.get(0) + "x" + problem.get(1);
                    // Problem id, collection id and result are persisted through SPUtil; answer
                    // also keeps the result in memory for the enter check.
                    SPUtil.putInt("题目ID", id);
                    SPUtil.putInt("题目集合ID", mathematicalId);
                    SPUtil.putString(MyApplication.getContext(), "题目答案", result);
                    answer = result;
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                // The countdown only starts after the problem is parsed, so canClick cannot become
                // true without an answer to compare against.
                dismissDialog();
                showQuestion();
            }
        });
    }
}
