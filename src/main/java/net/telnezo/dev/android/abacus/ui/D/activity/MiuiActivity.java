/*
 * Shows a grid of number keys where the user picks the digit count of the first multiplication
 * operand. The count is stored under mult_one, which MultResuleActivity later displays. The flow
 * then moves to NiuiActivity and this screen finishes. Creating the activity also resets the
 * stored 题目集合ID to 0.
 */
package net.telnezo.dev.android.abacus.ui.D.activity;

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

public class MiuiActivity extends BaseActivity {

    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.img_weishu)
    ImageView imgWeishu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.iv_home)
    ImageView ivHome;

    /**
     * Key images in grid order, and the array goes to the adapter as it stands; position 0 is the
     * first entry, so the stored counts start at 1.
     */
    private int[] keys = new int[]{
            R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six,
            R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.ten, R.mipmap.eleven
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.presen_activity_layout);
    }

    @Override
    protected void initData() {
        imgWeishu.setImageResource(R.mipmap.beichengshu);

        titleView.setBackgroundColor(Color.WHITE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(MiuiActivity.this,3);
            }
        });


        tvTitle.setText("乘法--位数");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initView() {
        // Three keys per row.
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Positions start at zero, so the fifth key (position 4) stores a count of 5.
                int digitCount = position + 1;

                SPUtil.putInt("mult_one", digitCount);
                startActivity(new Intent(MiuiActivity.this, NiuiActivity.class));
                // Finishing here means back from NiuiActivity does not return to this grid.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Resets 题目集合ID to 0 each time this multiplication flow is entered.
        SPUtil.putInt("题目集合ID", 0);

    }
}
