/*
 * A three-step keypad: pick the fewest digits, then the most, then the number of terms, each
 * stored through SPUtil under add_min, add_max and add_pencil before SpeedActivity opens and this
 * screen closes. showStep rebuilds the keypad for each step from a slice of the digit images, and
 * the field min links the first step to the range of the second.
 */
package net.telnezo.dev.android.abacus.ui.C.activity;

import android.content.Intent;
import android.graphics.Color;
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
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;

/*
* 多位数加减--最少位数, 最多位数, 笔数*/
public class MinActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.img_weishu)
    ImageView imgWeishu;
    /**
     * showStep takes the image for value v from index v - 1.
     */
    private int[] digits = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five,
            R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine,
            R.mipmap.ten, R.mipmap.eleven};
    /**
     * 0 asks the fewest digits, 1 the most (from the fewest to 11), 2 the number of terms (2 to 10).
     */
    private int step;
    /**
     * The fewest digits picked at step 0; step 1 offers only values from it up to 11.
     */
    private int min;

    @Override
    protected void setContentView() {
        setContentView(R.layout.presen_activity_layout);
    }

    @Override
    protected void initData() {
        titleView.setBackgroundColor(Color.WHITE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(MinActivity.this, 2);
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
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        showStep(0);
    }

    private void showStep(int s) {
        step = s;
        // Ranges: step 0 gives 1 to 11, step 1 min to 11, step 2 gives 2 to 10. With min 3, step 1
        // copies digits[2] to digits[10], nine keys, and position 0 means 3.
        int first = step == 0 ? 1 : step == 1 ? min : 2;
        int last = step == 2 ? 10 : 11;
        int[] keys = new int[last - first + 1];
        System.arraycopy(digits, first - 1, keys, 0, keys.length);
        tvTitle.setText(step == 0 ? "多位数加减--最少位数" : step == 1 ? "多位数加减--最多位数" : "多位数加减--笔数");
        // The image changes only for step 2; steps 0 and 1 keep the layout's own.
        if (step == 2) {
            imgWeishu.setImageResource(R.mipmap.xzbs);
        }
        // Copied into a final local for the listener, since first belongs to this call; step is
        // read at click time from the field.
        final int base = first;
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                int value = base + position;
                if (step == 0) {
                    // min is set before showStep(1), which needs it for that step's first key.
                    min = value;
                    SPUtil.putInt("add_min", value);
                    showStep(1);
                } else if (step == 1) {
                    SPUtil.putInt("add_max", value);
                    showStep(2);
                } else {
                    SPUtil.putInt("add_pencil", value);
                    startActivity(new Intent(MinActivity.this, SpeedActivity.class));
                    // Finished so Back from SpeedActivity does not return to this keypad.
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Homework enters here directly, so a new set starts as from ListenSeeActivity.
        SPUtil.putInt("题目集合ID", 0);
    }
}
