/*
 * Lets the user type a number on an on-screen keypad, then saves it as the "add_spee" setting and
 * moves to AlgorithmActivity. initView builds a three-column, non-scrolling grid of fifteen key
 * images. Each tap is shifted to a 1-based key number and passed to inputNum, which edits the
 * shared buffer sb and mirrors it on tvScreenS. On confirm, the text shown on screen is what gets
 * saved, not sb, and "0" and "1" are both stored as "2".
 */
package net.telnezo.dev.android.abacus.ui.C.activity;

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

public class SpeedActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.img_weishu)
    ImageView imgWeishu;
    @BindView(R.id.tv_screen_s)
    TextView tvScreenS;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    /**
     * Key images in grid order. The tap position plus one gives the key number: one to nine are
     * digits, 10 is zero, 11 the point, 12 delete, 13 and 14 are blank, and 15 is confirm.
     */
    private int[] keys = new int[]{R.mipmap.one, R.mipmap.two, R.mipmap.three,
                                   R.mipmap.four, R.mipmap.five, R.mipmap.six,
                                   R.mipmap.seven, R.mipmap.eight, R.mipmap.nine,
                                   R.mipmap.zero, R.mipmap.point, R.mipmap.delete,
                                   R.mipmap.touming, R.mipmap.touming, R.mipmap.queren};
    @Override
    protected void setContentView() {
        setContentView(R.layout.speed_activity);
    }

    @Override
    protected void initData() {
        // The screen starts at "1" while sb is still empty. Confirming before pressing any key
        // therefore saves "2" through the "1" branch below.
        tvScreenS.setText("1");
        tvTitle.setText("多位数加减--速度");
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(SpeedActivity.this, 2);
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
        // Three columns for fifteen keys gives five rows. Vertical scrolling is turned off so the
        // keypad stays fixed.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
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
                // The adapter reports a 0-based position; adding one lines it up with the key
                // numbers that inputNum switches on.
                inputNum(position + 1);
            }
        });
    }

    // 用户输入
    private StringBuffer sb = new StringBuffer();
    /**
     * Digits one to nine are handled by the first block and match no case in the switch. Keys 13
     * and 14 match nothing at all and change nothing.
     */
    private void inputNum(int position) {

        if (position <= 9) {
            // Stops at three characters: "12" becomes "123", and a fourth digit is dropped.
            if (sb.length()>2){
                return;
            }
            sb.append(position);
            tvScreenS.setText(sb.toString());
        }
        switch (position) {
            case 10:
                // 零
                if (sb.length()>0){
                    // Like the other digits, up to the third character.
                    if (sb.length()<3){
                        sb.append("0");
                    }
                }
                tvScreenS.setText(sb.toString());
                break;
            case 11:
                // 点
                if (sb.indexOf(".") == -1) {
                    // An empty buffer gets "0." so the number never starts with a bare point. The
                    // length cap does not apply to the point, so "123" can become "123.", after
                    // which no digit fits.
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
                // Reads the shown text rather than sb. After a delete empties the buffer, the
                // screen shows "0", and that is also saved as "2".
                String str = tvScreenS.getText().toString();
                if (str.length()>0){
                    // A trailing point such as "5." is refused with a message, and nothing is
                    // saved.
                    if (TVUtils.getLastChar(str).equals(".")){
                        showToast("禁止出现这样的输入格式!");
                    }else {
                        if (str.equals("0")){
                            SPUtil.putString(this,"add_spee","2");
                            startActivity(new Intent(this,AlgorithmActivity.class));
                            finish();
                        }else if (str.equals("1")){
                            SPUtil.putString(this,"add_spee","2");
                            startActivity(new Intent(this,AlgorithmActivity.class));
                            finish();
                        }else {
                            // Any other value, such as "0.5" or "45", is saved unchanged as a
                            // string.
                            SPUtil.putString(this,"add_spee",str);
                            startActivity(new Intent(this,AlgorithmActivity.class));
                            finish();
                        }
                    }
                }
                tvScreenS.setText(sb.toString());
                break;
        }

    }
    /**
     * 对用户输入的内容删除
     */
    private void deleteLast() {
        // Removing the last character from "0." leaves "0", which is treated like an empty buffer.
        // sb is replaced with a new empty one and the screen shows "0", so a zero key is again
        // ignored until another digit comes first.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            String text = sb.toString();
            tvScreenS.setText(text);
            if (text.equals("0")||text.length()==0){
                sb = new StringBuffer();
                tvScreenS.setText("0");
            }
        }else {
            tvScreenS.setText("0");
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views.
        ButterKnife.bind(this);
    }
}
