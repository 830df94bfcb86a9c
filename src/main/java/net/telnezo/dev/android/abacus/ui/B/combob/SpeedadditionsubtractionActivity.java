/*
 * Lets the user type a speed in seconds on a fifteen-key grid, echoing the entry in sudu after
 * every press. Confirming accepts the entry only if it parses to at least 1, saves it as the float
 * "pearl_time" through SPUtil, and opens kanActivity when "byn_problem" is 1 or TingActivity
 * otherwise, then closes itself.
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
import net.telnezo.dev.android.abacus.ui.B.activity.TingActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.kanActivity;

public class SpeedadditionsubtractionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;

    @BindView(R.id.tv_changetitle)
    TextView tvChangetitle;
    @BindView(R.id.rv_click)
    RecyclerView rvClick;
    @BindView(R.id.tv_sudu)
    TextView sudu;

    /**
     * Position order drives the switch in initView: 0–8 are digits, 9 is zero, 10 the point, 11
     * delete, 12 and 13 blank keys with no action, and 14 confirm.
     */
    private static int[] keys = {
            R.mipmap.one,
            R.mipmap.two,
            R.mipmap.three
            ,
            R.mipmap.four,
            R.mipmap.five,
            R.mipmap.six
            ,
            R.mipmap.seven,
            R.mipmap.eight,
            R.mipmap.nine
            ,
            R.mipmap.zero,
            R.mipmap.point,
            R.mipmap.delete
            ,
            R.mipmap.zwf,
            R.mipmap.zwf,
            R.mipmap.queren
    };
    /**
     * Text being typed; each key edits it, and the display is reset from it after every press.
     */
    StringBuffer Textstring = new StringBuffer();

    @Override
    protected void setContentView() {
        setContentView(R.layout.pnc_layout);
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("速度");
        titleView.setBackgroundColor(0xffffffff);
        tvChangetitle.setText("请选择速度(秒)");
        TVUtils.writeBoldText(tvChangetitle);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(SpeedadditionsubtractionActivity.this, 1);
            }
        });


    }

    @Override
    protected void initView() {

        // Three columns give five rows for the fifteen keys.
        rvClick.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        rvClick.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {

                // Digit keys append position + 1, so position 4 adds "5".
                if (position < 9) {
                    String digit = String.valueOf(position + 1);
                    Textstring.append(digit);
                } else {
                    // The switch tests position + 1, so case 10 is the zero key at position 9 and
                    // case 15 the confirm key at position 14; the blank keys at positions 12 and
                    // 13 give 13 and 14, which match no case and only refresh the display.
                    switch (position + 1) {
                        case 10:
                            // Zero is only appended after other text, so an entry does not begin
                            // with 0.
                            if (Textstring.length() == 0) {
                                sudu.setText("0");
                            } else {
                                Textstring.append(0);
                            }
                            break;
                        case 11:
                            // A point typed first becomes "0.", so the text still parses; a second
                            // point is ignored, keeping at most one.
                            if (Textstring.length() == 0) {
                                Textstring.append("0.");
                                break;
                            }
                            if (Textstring.toString().indexOf(".") == -1) {
                                Textstring.append(".");
                            }
                            break;
                        case 12:
                            // Delete drops the last character and does nothing on empty text.
                            if (Textstring.length() != 0) {
                                Textstring.delete(Textstring.length() - 1, Textstring.length());
                            }
                            break;
                        case 15:
                            // Empty text would not parse as a float, so it is rejected first.
                            if (Textstring.length() == 0) {
                                showToast("輸入错误，请重新输入");
                            } else {
                                // Float.parseFloat accepts forms such as "2.5" or "3."; values
                                // below 1, such as "0.5" or "0.", get the same toast.
                                float value = Float.parseFloat(Textstring.toString());
                                if (value >= 1) {
                                    SPUtil.putFloat(
                                            SpeedadditionsubtractionActivity.this
                                            , "pearl_time"
                                            , value);
                                    // A missing "byn_problem" key reads as 0 and so leads to
                                    // TingActivity.
                                    if (SPUtil.getInt("byn_problem", 0) == 1) {
                                        System.out.println("kan");
                                        startActivity(new Intent(
                                                SpeedadditionsubtractionActivity.this
                                                , kanActivity.class));
                                    } else {
                                        System.out.println("ting");
                                        startActivity(new Intent(
                                                SpeedadditionsubtractionActivity.this
                                                ,  TingActivity.class));
                                    }
                                    // The entry screen closes once a valid speed is saved, so back
                                    // does not return to it.
                                    finish();
                                } else {
                                    showToast("輸入错误，请重新输入");
                                }
                            }
                            break;
                    }
                }
                // Runs for every key, the blank ones included, leaving the display matching
                // Textstring after each press.
                sudu.setText(Textstring);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
