/*
 * Runs a listen-and-calculate round. On start it reads the problem type, stroke count and interval
 * from SPUtil and posts them to API.getMathematical. The returned terms go into nums and the
 * result into Answer. showQuestion then chains three CountDownTimers: a one-second lead-in, a
 * timer that speaks one term per tick through SpeechUtility, and an answer countdown that opens
 * AnswerErrorActivity when it runs out. Keypad taps only toast until the second timer's finish
 * sets canClick, and the confirm key compares the typed number with Answer. onDestroy cancels
 * whichever timers exist.
 */
package net.telnezo.dev.android.abacus.ui.B.activity;

import android.content.Intent;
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

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.SpeechUtility;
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

public class TingActivity extends BaseActivity {
    /**
     * Request settings read in initView and sent by subject. speed is the interval in seconds,
     * which showQuestion turns into milliseconds.
     */
    int typeId;
    int strokeCount;
    float speed;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.tv_formula)
    TextView formula;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    /**
     * Terms of the problem as text, in the order the reply lists them. subject fills it and the
     * second timer reads it.
     */
    private List<String> nums = new ArrayList<String>();
    /**
     * Keypad order for the 3-column grid. Position + 1 gives the key code used in
     * keyPressed: 1-9 are digits, 10 clears, 11 is zero, 12 confirms.
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three,
            R.mipmap.four, R.mipmap.five, R.mipmap.six,
            R.mipmap.seven, R.mipmap.eight, R.mipmap.nine,
            R.mipmap.modify, R.mipmap.zero,R.mipmap.enters};
    /**
     * Set by onPause, the back icon, the back key and the confirm key, and cleared by onResume.
     * onKeyDown finishes the screen only while it is false.
     */
    private boolean isFinished = false;
    /**
     * Stays false until every term has been spoken, so setUpKeyboard rejects answers typed during
     * the question.
     */
    private boolean canClick = false;
    /**
     * Index of the next term to speak. It starts at 0 because each tick speaks first and
     * increments after.
     */
    private int seeNum = 0;
    /**
     * Seconds elapsed in the answer phase, counted up by timer3 and shown on tvClock.
     */
    int sign=0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.draw_problem_layout);
        SpeechUtility.init(TingActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFinished = true;
    }

    @Override
    protected void initData() {
        // Stores theme 11 for this listening mode; kanActivity stores 10.
        SPUtil.putInt("base_which_theme",11);
        tvTitle.setText("听算-出题");
        tvScreen.setText("0");
        titleView.setBackgroundColor(0xffffffff);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TingActivity.this.finish();
                isFinished = true;
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(TingActivity.this, 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFinished = false;
    }

    @Override
    protected void initView() {
        setUpKeyboard();
        // Each setting falls back to 0 when it was never stored.
        typeId = SPUtil.getInt("百以内加减-看算听算-出题",0);
        strokeCount = SPUtil.getInt("pearl_num",0);
        speed = SPUtil.getFloat(TingActivity.this,"pearl_time",0);
        subject();
    }

    /**
     * Shows the loading dialog and posts the settings with the last stored problem-set id. On
     * success it fills nums and Answer, saves the new ids and answer in SPUtil and starts
     * showQuestion. On error it toasts the message, dismisses the dialog and closes the screen.
     */
    public void subject(){
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("strokeCount", strokeCount);
        map.put("time", speed);
        // Reads the value that Success writes back at the problem-set id key, so each request
        // carries the set id from the previous reply, or 0 the first time.
        map.put("mathematicalId", SPUtil.getInt("题目集合ID",0));
        RequestData.post(API.getMathematical, map, new Http() {
            @Override
            public void Error(String s) {
                Toast.makeText(MyApplication.getContext(),s,Toast.LENGTH_SHORT).show();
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
                    JSONObject json =new JSONObject(s);
                    JSONObject data  = json.getJSONObject("data");
                    int id  = data.getInt("id");
                    int mathematicalId  = data.getInt("mathematicalId");
                    JSONObject mathematic = data.getJSONObject("mathematic");
                    JSONArray mathematicalProblem   = mathematic.getJSONArray("mathematicalProblem");
                    int line = mathematicalProblem.length();
                    for (int j = 0 ;j<line;j++){
                        // Each term is kept in its text form, so -12 becomes "-12", and
                        // spokenNumber reads the sign from that text.
                        nums.add(""+mathematicalProblem.get(j));
                    }
                    int result = mathematic.getInt("result");
                    // Widened to long so keyPressed can compare it through BigInteger.valueOf.
                    Answer = (long) result;
                    SPUtil.putInt("题目ID",id);
                    SPUtil.putInt("题目集合ID",mathematicalId);
                    SPUtil.putString(MyApplication.getContext(),"题目答案",""+result);
                    showQuestion();
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }
                // Reached only when parsing succeeded; the catch path returns before this line.
                dismissDialog();
            }
        });
    }

    //            当秒表计时结束时,执行下列动作
    private void showQuestion() {
        // A single-second lead-in; its tick shows the whole seconds left before the terms begin.
        timer1 = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvClock.setText(""+(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                //根据每题间隔的时间生成一个数据计时器监听
                tvClock.setText("听");
                // Each term gets twice the configured interval to be spoken, and half an interval
                // of slack lets the last term tick on every API level. Example: speed 1.5 and 4
                // terms give change = 3000 ms and maxTime = 13500 ms. Parsing the float's decimal
                // text keeps 1.5f from picking up extra binary digits. With pearl_time unset,
                // speed is 0 and both values are 0.
                Long maxTime = (long) nums.size() * (long) (Double.parseDouble(""+speed)*1000*2)
                        + (long) (Double.parseDouble(""+speed)*1000);
                Long change = (long) (Double.parseDouble(""+speed)*1000*2);
                timer2 =new CountDownTimer(maxTime, change) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The bounds check skips ticks past the end of the list. The first
                                // term is spoken as it is; later terms get a plus or minus word
                                // from spokenNumber.
                                if(seeNum>=0&&seeNum<nums.size()){
                                    if(seeNum==0){
                                        SpeechUtility.play(nums.get(seeNum));
                                    }else{
                                        SpeechUtility.play(spokenNumber(nums.get(seeNum)));
                                    }
                                }
                                formula.setText("请听题");
                                // seeNum advances on every tick, including out-of-range ones, so
                                // it counts ticks rather than terms.
                                seeNum++;
                            }

                            @Override
                            public void onFinish() {
                                SpeechUtility.play();
                                //当数据显示完毕之后,执行以下内容
                                formula.setText("请答题");
                                canClick = true;
                                sign=0;
                                // The answer phase lasts TIME_OF_ANSWER seconds. sign counts up
                                // from 0, so the clock shows elapsed seconds rather than remaining
                                // ones, and running out counts as a wrong answer.
                                timer3=new CountDownTimer(SplashActivity.TIME_OF_ANSWER*1000, 1000) {
                                    //答题倒计时
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        sign++;
                                        tvClock.setText(""+sign);
                                    }

                                    @Override
                                    public void onFinish() {
                                        Intent intent = new Intent(TingActivity.this,AnswerErrorActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }.start();
                            }
                        };
                timer2.start();
            }
        };
        timer1.start();
    }

    /**
     * Turns a term's text into a spoken phrase: a leading minus becomes 减 followed by the digits,
     * and anything else gets 加 in front. For example, "-7" gives "减7" and "15" gives "加15". An
     * empty string throws at substring.
     */
    private String spokenNumber(String word){
        if(word.substring(0,1).equals("-")){
            return "减"+word.substring(1);
        }else{
            return "加"+word;
        }
    }

    private void setUpKeyboard() {
        keybord.setLayoutManager(new GridLayoutManager(TingActivity.this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(TingActivity.this, keys);
        keybord.setAdapter(adapter);

        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Position 0 becomes key 1, so the keys array order decides what each tap means.
                int keyNum = position + 1;
                if(canClick){
                    keyPressed(keyNum);
                }else {
                    showToast("请等待出题结束再回答!");
                }
            }
        });
    }

    /**
     * Set by subject from the reply's result and compared in keyPressed.
     */
    private long Answer;

    /**
     * Digits typed so far. tvScreen mirrors it and shows "0" when it is empty.
     */
    private StringBuffer sb = new StringBuffer();
    private long enterNum;

    /**
     * Handles one key code: digits append, zero appends only after another digit, 10 clears and 12
     * submits. For example, tapping 0, 0, 5 shows "5", because the zeros are dropped while sb is
     * empty.
     */
    private void keyPressed(int key) {
        //点击数字、删除、确定、清屏
        if (key <= 9) {
            sb.append(key);
            tvScreen.setText("" + sb);
        }

        if (key == 11 && sb.length() > 0) {
            sb.append(0);
            tvScreen.setText("" + sb);
        }

        if (key == 10) {
            sb.delete(0, sb.length());
            tvScreen.setText("0");
        }

        if (key == 12) {
            //点击确定之后，先获取屏幕上的字符串然后将字符串转为BigInteger，进行比较。
            BigInteger enterNum = new BigInteger(tvScreen.getText().toString());
            // With the flag set, the back key now shows the waiting toast instead of calling
            // finish again.
            isFinished = true;
            //用户输入正确
            if (enterNum.equals(BigInteger.valueOf(Answer))) {
                Intent intent = new Intent(TingActivity.this, AnswerCorrectlyActivity.class);
                startActivity(intent);
                finish();
            }
            //用户输入错误
            else {
                Intent intent = new Intent(TingActivity.this, AnswerErrorActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }
    /**
     * Kept as fields so onDestroy can cancel whichever were started. timer3 only exists once
     * timer2 has finished.
     */
    private CountDownTimer timer1;
    private CountDownTimer timer2;
    private CountDownTimer timer3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating views, speaking or starting a result
        // activity after the screen is destroyed.
        if (timer1 != null) {
            timer1.cancel();
            timer1= null;
        }
        if(timer2 != null){
            timer2.cancel();
            timer2 =null;
        }
        if(timer3 != null){
            timer3.cancel();
            timer3 =null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While isFinished is false, the back key finishes the screen and sets the flag; otherwise
        // it shows the waiting toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isFinished) {
                finish();
                isFinished = true;
            } else {
                showToast("出题还未结束,请等待出题结束!");
            }
        }
        // The back key is always consumed here; any other key goes to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops speech so queued terms are not heard after the screen is hidden.
        SpeechUtility.Stop();
    }
}
