/*
 * Lets the user pick how many digits a number-to-beads problem should have. A three-column grid of
 * ten key images is shown. Tapping a key stores the chosen digit count and a zeroed problem-set id
 * in SPUtil, then opens CNPSixActivity, which reads both values. The title bar's home icon opens
 * page 1 of RemainActivity and the back icon closes this screen.
 */
package net.telnezo.dev.android.abacus.ui.B.num_to_pc;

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
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;

public class CNPChooseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.rv_click)
    RecyclerView rvClick;

    @Override
    protected void setContentView() {
        setContentView(R.layout.pnc_layouts);
    }

    /**
     * Ten images, one per digit count; the grid position of a tapped key decides the count stored
     * below.
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.ten};

    @Override
    protected void initData() {

        titleView.setBackgroundColor(0xffffffff);
        tvTitle.setText("数译珠--位数");

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(CNPChooseActivity.this, 1);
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
        rvClick.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        rvClick.setAdapter(adapter);
        // The listener runs for each tap, so tapping again after returning starts a fresh round
        // with freshly stored values.
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {

                //题目集合ID
                SPUtil.putInt("题目集合ID", 0);
                // Position is zero-based, so the first key stores 1 and the tenth stores 10. The
                // set id is zeroed just above so that the next screen sends 0 as mathematicalId
                // rather than a set left from an earlier round.
                SPUtil.putInt("题目位数", position + 1);

                startActivity(new Intent(CNPChooseActivity.this, CNPSixActivity.class));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
