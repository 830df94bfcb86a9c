/*
 * Reads a per-entry display time from an on-screen keypad and starts the drill chosen by the ball
 * setting. Each tap is shifted by one and passed to inputNum, which edits sb and mirrors it on the
 * screen view. On confirm, the integer part of the screen text is saved to SPUtil as the speed and
 * the problem set id is reset to 0. It then opens FingeringActivity, ActualBallActivity or
 * VirtualBallActivity for ball 1, 2 or 3.
 */
package net.telnezo.dev.android.abacus.ui.B.combob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.TVUtils;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;

public class BallSpeedActivity extends BaseActivity {
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int tit;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    /**
     * After the shift in initView, codes 1-9 are the digit images, 10 is zero, 11 the point and 12
     * delete. Codes 13 and 14 are blank cells with no action, and 15 is confirm.
     */
    private int[] keys = new int[]{R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six, R.mipmap.seven
            , R.mipmap.eight, R.mipmap.nine, R.mipmap.zero, R.mipmap.point, R.mipmap.delete, R.mipmap.touming, R.mipmap.touming, R.mipmap.queren};
    @BindView(R.id.tv_screen_s)
    TextView tvScreenS;
    @BindView(R.id.img_weishu)
    ImageView imgWeishu;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    /**
     * The entry being typed; it can hold at most one decimal point.
     */
    private StringBuffer sb = new StringBuffer();

    @Override
    protected void setContentView() {
        setContentView(R.layout.speed_activity);
    }

    @Override
    protected void initData() {
        tit = SPUtil.getInt("ball", 0);
        if (tit == 1) {
            tvTitle.setText("指法练习--速度");
        } else if (tit == 2) {
            tvTitle.setText("实珠练习--速度");

        } else if (tit == 3) {
            tvTitle.setText("虚珠练习--速度");

        }
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            RemainActivity.openPage(BallSpeedActivity.this , 1);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(BallSpeedActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        keybord.setLayoutManager(layoutManager);
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);

        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Shifting by one lets each digit image give its own value; for example, position
                // 0 gives 1.
                inputNum(position+1);
                System.out.println(""+(position+1));
            }
        });
    }

    private void inputNum(int position) {
        if (position <= 9) {
            // Digits are refused once sb holds three characters, the point included, so 0.5 takes
            // no more.
            if (sb.length() > 2) {
                return;
            }
            sb.append(position);
            tvScreenS.setText(sb.toString());
        }
        // Digit codes match no case here, and neither do the blank cells 13 and 14.
        switch (position) {
            case 10:
                // Zero is added only after exactly one character: 5 becomes 50, while an empty
                // entry or 12 is left unchanged.
                if (sb.length() > 0) {
                    if (sb.length() < 2) {
                        sb.append("0");
                    }
                }
                tvScreenS.setText(sb.toString());
                break;
            case 11:
                // Only one point is allowed; on an empty entry it becomes 0. so the text still
                // starts with a digit.
                if (sb.indexOf(".") == -1) {
                    if (sb.length() > 0) {
                        sb.append(".");
                    } else {
                        sb.append("0.");
                    }
                }
                tvScreenS.setText(sb.toString());
                break;
            case 12:
                deleteLast();
                tvScreenS.setText(sb.toString());
                break;

            case 15:
                // Reads the screen, which shows 0 after a full delete, so that case reaches the
                // too-short message.
                String str = tvScreenS.getText().toString();
                if (str.length() > 0) {
                    // A trailing point is rejected before parsing.
                    if (TVUtils.getLastChar(str).equals(".")) {
                        showToast("禁止出现这样的输入格式!");
                    } else {
                        // Only the integer part counts: 2.5 is saved as 2, while 0.5 gives 0 and
                        // is rejected.
                        String s = str.split("\\.")[0];
                        int value = Integer.parseInt(s);
                        if (value == 0) {
                            showToast("时间太短，请重新输入!");
                        } else {
                            // A value of 1 is stored as 2, so the shortest saved speed is 2
                            // seconds per entry.
                            if (value==1){
                                SPUtil.putInt("速度",2);
                            }else {
                                SPUtil.putInt("速度", value);
                            }
                            // ActualBallActivity sends this as mathematicalId, so each new drill
                            // starts from 0 and then stores the id from its reply.
                            SPUtil.putInt("题目集合ID",0);
                            if (tit == 1) {
                                startActivity(new Intent(this, FingeringActivity.class));
                            } else if (tit == 2) {
                                startActivity(new Intent(this, ActualBallActivity.class));

                            } else if (tit == 3) {
                                startActivity(new Intent(this, VirtualBallActivity.class));
                            }
                        }
                    }
                }
                // The screen goes back to sb, which confirm leaves as typed.
                tvScreenS.setText(sb.toString());
                break;
        }
    }

    /**
     * 删除操作
     */
    private void deleteLast() {
        // Removes the last character. If what remains is empty or a lone 0, the entry is cleared
        // and the screen shows 0; for example, 0. becomes 0 and is then cleared.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            String input = sb.toString();
            tvScreenS.setText(input);
            //判断删除完+是否为0
            if (input.equals("0") || input.length() == 0) {
                sb = new StringBuffer();
                tvScreenS.setText("0");
            }
        } else {
            tvScreenS.setText("0");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
