/*
 * Runs the multiplication drill's screen for choosing how many digits the multiplier has. It shows
 * an eleven-key grid, saves the chosen count in SPUtil under "mult_two", and then hands over to
 * ComputePointActivity. setContentView sets the layout, initView builds the grid and its click
 * handler, initData fills the title bar, and onCreate binds the annotated view fields.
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

/*
* 乘法--乘数位数*/
public class NiuiActivity extends BaseActivity {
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
     * Key at position n stores n + 1, so counts run from 1 to 11 as for the multiplicand.
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five,
            R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine,
            R.mipmap.ten, R.mipmap.eleven};

    @Override
    protected void setContentView() {
        setContentView(R.layout.presen_activity_layout);
    }

    @Override
    protected void initData() {
        imgWeishu.setImageResource(R.mipmap.chengshu);
        titleView.setBackgroundColor(Color.WHITE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home icon passes page 3 to RemainActivity.openPage, while the back arrow
                // below only finishes this screen.
                RemainActivity.openPage(NiuiActivity.this, 3);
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
        // With three columns, the eleven keys form three full rows of three and a last row of two.
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
               // Positions start at zero, so the saved count is position + 1. The first key
               // (position 0) saves 1 and the last (position 10) saves 11.
               SPUtil.putInt("mult_two", position + 1);
               startActivity(new Intent(NiuiActivity.this, ComputePointActivity.class));
               // Finishing here takes this picker off the back stack, so backing out of
               // ComputePointActivity does not return to it.
               finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the @BindView ids up in the current content view, so binding has to
        // come after the layout is set.
        ButterKnife.bind(this);
    }
}
