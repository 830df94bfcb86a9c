/*
 * Collects a short numeric entry from a fifteen-key keypad and, on confirm, opens the next screen
 * chosen by the "byn_problem" preference. inputNum maps each key position to an action on a
 * StringBuffer mirrored in tvScreenS, and deleteLast handles backspace. The entry is limited in
 * length and may hold only one decimal point.
 */
package net.telnezo.dev.android.abacus.ui.C.tks;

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
import net.telnezo.dev.android.abacus.Evaluation.C.MultiplicationdivisionevaluationActivity2;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;

public class SpeedActivity extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.tv_screen_s)
    TextView tvScreenS;
    @BindView(R.id.img_weishu)
    ImageView imgWeishu;

    private StringBuffer sb =new StringBuffer();
    /**
     * Key layout by position: 0-8 are digits 1-9, 9 is zero, 10 is the decimal point, 11 is
     * delete, 12-13 are blank and 14 is confirm.
     */
    private int[] keys = {
            R.mipmap.one,R.mipmap.two,
            R.mipmap.three, R.mipmap.four,
            R.mipmap.five,R.mipmap.six,
            R.mipmap.seven, R.mipmap.eight,
            R.mipmap.nine,R.mipmap.zero,
            R.mipmap.point,R.mipmap.delete,
            R.mipmap.touming,
            R.mipmap.touming,R.mipmap.queren
    };
    @Override
    protected void setContentView() {
        setContentView(R.layout.speed_activity);
    }

    @Override
    protected void initData() {
        tvTitle.setText("直加--速度");
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(SpeedActivity.this,2);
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
        // Vertical scrolling is turned off so the keypad grid stays fixed in place.
        GridLayoutManager layoutManager = new GridLayoutManager(this,3){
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
                inputNum(position);
            }
        });
    }

    private void inputNum(int position) {
        if (position<9){
            // Digits are accepted only while the entry has at most two characters, so it holds up
            // to three; e.g. "12" takes one more digit to become "123", and further digits are
            // ignored.
            if (sb.length()<=2){
                sb.append(position + 1);
                tvScreenS.setText(sb.toString());
            }
        }else if (position == 9){
            // Zero needs a character before it, so no leading zero can be typed, and it follows
            // the same three-character limit.
            if (sb.length() > 0 && sb.length() <= 2){
                sb.append("0");
            }
            tvScreenS.setText(sb.toString());
        }else if (position == 10){
            // At most one point is allowed. On an empty entry it becomes "0.", and it is added
            // whatever the length, so "123." can occur.
            if (sb.indexOf(".") == -1){
                if (sb.length()>0){
                    sb.append(".");
                }else {
                    sb.append("0.");
                }
            }
            tvScreenS.setText(sb.toString());
        }else if (position == 11){
            deleteLast();
        }else if (position ==14){
            // positions 12 and 13 are blank keys
            String input = sb.toString();
            // The default 0 matches neither branch, so confirm then opens nothing.
            int which = SPUtil.getInt(this,"byn_problem",0);
            if (which == 1){
                startActivity(new Intent(this,HundredThemeActivity.class));
            }else if(which == 2){
                startActivity(new Intent(this, MultiplicationdivisionevaluationActivity2.class));
            }
            // This check runs after any navigation, so a trailing point still produces the toast;
            // e.g. "5." ends in "." and shows it.
            if (input.length() >0){
                String finallyChar = TVUtils.getLastChar(input);
                if (finallyChar.equals(".")){
                    showToast("禁止出现这样的输入格式!");
                }
            }
        }
    }

    private void deleteLast() {
        if (sb.length()>0){
            sb.deleteCharAt(sb.length() - 1);
            String input = sb.toString();
            tvScreenS.setText(input);
            // Deleting down to "0" or to nothing resets the buffer and shows the "0" placeholder;
            // e.g. "0." minus its point leaves "0", which is reset.
            if (input.equals("0") || input.length()== 0){
                sb = new StringBuffer();
                tvScreenS.setText("0");
            }
        }else {
            // With an empty buffer, only the placeholder is shown again.
            tvScreenS.setText("0");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
