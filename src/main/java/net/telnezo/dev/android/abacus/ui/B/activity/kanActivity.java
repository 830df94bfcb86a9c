/*
 * Runs a look-and-calculate round with the same request, keypad and answer flow as TingActivity,
 * but shows each term on screen instead of speaking it. subject stores each returned term followed
 * by an empty string, so the second timer alternates between showing a term and blanking the
 * display, one entry per interval. After the last entry, canClick is set and the answer countdown
 * starts. The confirm key compares the typed number with Answer and opens the correct or error
 * screen. onDestroy cancels any timers.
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

public class kanActivity extends BaseActivity {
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
     * Starts at -1 because onTick increments before reading, so the first tick shows entry 0.
     */
    private int seeNum = -1;
    /**
     * Entries alternate between a term and "", giving twice as many entries as terms.
     */
    private List<String> nums = new ArrayList<String>();
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three,
            R.mipmap.four, R.mipmap.five, R.mipmap.six,
            R.mipmap.seven, R.mipmap.eight, R.mipmap.nine,
            R.mipmap.modify, R.mipmap.zero,R.mipmap.enters};
    /**
     * Set only by onKeyDown here. The back icon and the confirm key finish the screen without
     * touching it.
     */
    private boolean isFinished = false;
    private boolean canClick = false;
    int sign=0;
    @Override
    protected void setContentView() {
        setContentView(R.layout.draw_problem_layout);
    }

    @Override
    protected void initData() {
        // Stores theme 10 for this viewing mode; TingActivity stores 11.
        SPUtil.putInt("base_which_theme",10);
        tvTitle.setText("看算-出题");
        tvScreen.setText("0");
        titleView.setBackgroundColor(0xffffffff);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kanActivity.this.finish();
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(kanActivity.this, 1);
            }
        });
    }

    @Override
    protected void initView() {
        setUpKeyboard();
        typeId = SPUtil.getInt("百以内加减-看算听算-出题",0);
        strokeCount = SPUtil.getInt("pearl_num",0);
        speed = SPUtil.getFloat(kanActivity.this,"pearl_time",0);
        subject();
    }

    public void subject(){
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("strokeCount", strokeCount);
        map.put("time", speed);
        // Sends the problem-set id saved by the previous reply, or 0 when none was stored.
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
                        nums.add(""+mathematicalProblem.get(j));
                        // The blank after each term clears the display between terms, so two equal
                        // terms in a row, such as 5 then 5, appear as two separate flashes.
                        nums.add("");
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
        // A single-second lead-in; its tick shows the whole seconds left before the entries begin.
        timer1 = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvClock.setText(""+(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                //根据每题间隔的时间生成一个数据计时器监听
                tvClock.setText("看");
                // One interval per entry. For example, speed 0.8 and 3 terms give 6 entries,
                // change = 800 ms and maxTime = 4800 ms. Parsing the float's decimal text keeps
                // 0.8f from picking up extra binary digits. With pearl_time unset, speed is 0 and
                // both values are 0.
                Long maxTime = (long) nums.size() * (long) (Double.parseDouble(""+speed)*1000);
                Long change = (long) (Double.parseDouble(""+speed)*1000);
                timer2 =new CountDownTimer(maxTime, change) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        seeNum++;
                        // The bounds check skips ticks past the last entry, so the final shown
                        // entry stays on screen until onFinish replaces it.
                        if(seeNum>=0&&seeNum<nums.size()){
                            formula.setText(nums.get(seeNum));
                        }
                    }

                    @Override
                    public void onFinish() {
                        //当数据显示完毕之后,执行以下内容
                        formula.setText("请答题");
                        canClick = true;
                        sign=0;
                        // The answer phase lasts TIME_OF_ANSWER seconds. sign counts elapsed
                        // seconds up from 0, and running out counts as a wrong answer.
                        timer3=new CountDownTimer(SplashActivity.TIME_OF_ANSWER*1000, 1000) {
                            //答题倒计时
                            @Override
                            public void onTick(long millisUntilFinished) {
                                sign++;
                                tvClock.setText(""+sign);
                            }

                            @Override
                            public void onFinish() {
                                Intent intent = new Intent(kanActivity.this,AnswerErrorActivity.class);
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

    private void setUpKeyboard() {
        keybord.setLayoutManager(new GridLayoutManager(kanActivity.this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(kanActivity.this, keys);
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

    private long Answer;

    /**
     * Digits typed so far. tvScreen mirrors it and shows "0" when it is empty.
     */
    private StringBuffer sb = new StringBuffer();
    private long enterNum;

    /**
     * Same key handling as TingActivity: digits append, zero only after another digit, 10 clears
     * and 12 submits. Unlike TingActivity, confirming does not set isFinished.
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
            //用户输入正确
            if (enterNum.equals(BigInteger.valueOf(Answer))) {
                Intent intent = new Intent(kanActivity.this, AnswerCorrectlyActivity.class);
                startActivity(intent);
                finish();
            }
            //用户输入错误
            else {
                Intent intent = new Intent(kanActivity.this, AnswerErrorActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }
    /**
     * Kept as fields so onDestroy can cancel whichever were started. timer3 only exists after
     * timer2 finishes.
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
        // Cancelling stops pending ticks from updating views or opening a result screen after the
        // screen is destroyed.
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
}
