/*
 * Lets the player pick how many numbers a drill uses, then moves on to the speed screen. The
 * keypad images depend on the stored number setting. A tap's position is turned into the chosen
 * count, which is saved under the stroke-count key that ActualBallActivity reads later. The ball
 * setting selects the title here and is read again on the speed screen.
 */
package net.telnezo.dev.android.abacus.ui.B.combob;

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

public class BallChooseActivity extends BaseActivity {

    @BindView(R.id.rv_click)
    RecyclerView rvClick;
    private static int[] keys;
    int tit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_changetitle)
    TextView tvChangetitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;

    @Override
    protected void setContentView() {
        setContentView(R.layout.pnc_layouts);

        // Only settings 3 and 10 assign keys: setting 3 offers counts 2-3 and setting 10 offers
        // counts 2-10, both starting at the two image.
        if (SPUtil.getInt("number", 0) == 3) {
            keys = new int[]{R.mipmap.two, R.mipmap.three};
        }
        if (SPUtil.getInt("number", 0) == 10) {
            keys = new int[]{R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six, R.mipmap.seven
                    , R.mipmap.eight, R.mipmap.nine, R.mipmap.ten};
        }
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Values 1 to 3 each select a title text; any other value leaves the title as laid out.
        tit = SPUtil.getInt("ball", 0);
        if (tit == 1) {
            tvTitle.setText("指法练习--笔数");
        } else if (tit == 2) {
            tvTitle.setText("实珠练习--笔数");

        } else if (tit == 3) {
            tvTitle.setText("虚珠练习--笔数");
        }
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            RemainActivity.openPage(BallChooseActivity.this , 1);
            }
        });
        titleView.setBackgroundColor(Color.WHITE);
        tvChangetitle.setText("请选择笔数");
    }

    @Override
    protected void initView() {
        rvClick.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        rvClick.setAdapter(adapter);

        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // The first image is two, so position 0 stores 2 and position 8 stores 10.
                int pencil = position + 2;
                SPUtil.putInt("笔数", pencil);
                // Each of the three cases opens BallSpeedActivity; any other ball value stores the
                // count but opens nothing.
                switch (tit) {
                    case 1:
                        startActivity(new Intent(BallChooseActivity.this, BallSpeedActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(BallChooseActivity.this, BallSpeedActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(BallChooseActivity.this, BallSpeedActivity.class));
                        break;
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
