/*
 * Lets the user pick a digit count from 1 to 10 before opening PNCSixActivity. initView builds a
 * 3-column grid of ten number keys. A tap stores the count and resets the question set id in
 * SPUtil, then starts the question screen without closing this one, so back returns here to choose
 * again.
 */
package net.telnezo.dev.android.abacus.ui.B.pc_to_num;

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

public class PNChooseActivity extends BaseActivity {
    /**
     * 返回键
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 标题栏
     */
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    /**
     * 主页
     */
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.rv_click)
    RecyclerView rvClick;
    /**
     * 数字1-10
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six,
            R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.ten};

    @Override protected void setContentView() {
        setContentView(R.layout.pnc_layouts);
    }

    @Override protected void initData() {
        titleView.setBackgroundColor(Color.WHITE);
        tvTitle.setText("珠译数--位数");
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                RemainActivity.openPage(PNChooseActivity.this,1);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

    }

    @Override protected void initView() {
        // Ten keys in three columns give four rows, the last holding only the 10 key.
        rvClick.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        rvClick.setAdapter(adapter);
//        点击进入练习,设置位数并且设置题目集合ID为0
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override public void onclick(View view, int position) {
               SPUtil.putInt("题目集合ID",0);
                // Position 0 stores 1 and position 9 stores 10. Both values are written before
                // startActivity because PNCSixActivity reads the digit count when its object is
                // created and sends the set id in its first request.
                SPUtil.putInt("题目位数",position+1);
                startActivity(new Intent(PNChooseActivity.this, PNCSixActivity.class));
            }
        });

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
