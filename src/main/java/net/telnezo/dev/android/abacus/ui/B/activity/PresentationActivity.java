/*
 * Lets the user pick how many digits the next problem has, then opens the matching problem screen.
 * The mode arrives as the jbgType extra and is read in setContentView, before initData uses it for
 * the title. Each tap on the twelve-key grid stores position + 1 under 题目位数, resets the saved
 * problem set ID to 0, and starts DrawProblemActivity for mode 1 or SeeDrawProblemActivity for
 * mode 2, closing this screen.
 */
package net.telnezo.dev.android.abacus.ui.B.activity;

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

/**
 * 作用：题目位数选择
 */

public class PresentationActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    private int type;

    @Override
    protected void setContentView() {
        setContentView(R.layout.presen_activity_layout);
        // A missing extra falls back to 1, so the screen then behaves as the look mode.
        type = getIntent().getIntExtra("jbgType", 1);
    }

    @Override
    protected void initData() {
        // 看心算
        if (type == 1) {
            tvTitle.setText("看数点数-" + "位数");
        }
        // 听心算
        if (type == 2) {
            tvTitle.setText("听数点数-" + "位数");
        }
        titleView.setBackgroundColor(Color.WHITE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(PresentationActivity.this, 1);
            }
        });
    }

    /**
     * Images for 1 to 12 in grid order. The tapped position plus one is the digit count, so this
     * array's length caps the choice at 12.
     */
    private int[] keys = {
            R.mipmap.one,
            R.mipmap.two,
            R.mipmap.three,
            R.mipmap.four,
            R.mipmap.five,
            R.mipmap.six,
            R.mipmap.seven,
            R.mipmap.eight,
            R.mipmap.nine,
            R.mipmap.ten,
            R.mipmap.eleven,
            R.mipmap.twelve,
    };

    @Override
    protected void initView() {

        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {

                // The reset runs before the type check, for any tap. It makes the problem screen's
                // first request send 0 instead of a set ID left from an earlier round.
                SPUtil.putInt("题目集合ID", 0);
                // Position 0 gives 1 digit and position 11 gives 12. A type other than 1 or 2
                // stores nothing, opens nothing and stays on this screen.
                int keyNum = position + 1;
                if (type == 1) {
                    SPUtil.putInt(PresentationActivity.this, "题目位数", keyNum);
                    startActivity(new Intent(PresentationActivity.this, DrawProblemActivity.class));
                    finish();
                } else if (type == 2) {
                    SPUtil.putInt(PresentationActivity.this, "题目位数", keyNum);
                    startActivity(new Intent(PresentationActivity.this, SeeDrawProblemActivity.class));
                    finish();
                }


            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
