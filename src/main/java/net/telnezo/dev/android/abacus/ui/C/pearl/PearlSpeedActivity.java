/*
 * Lets the user pick the display speed for bead-image problems, then opens the matching problem
 * screen. The nine key images form a three-column grid. A tap saves the speed under "pearl_speed"
 * along with an "add_sub" value. It then starts PearlDrawActivity for the first key or
 * PearlReDrawActivity for any other, and closes this screen.
 */
package net.telnezo.dev.android.abacus.ui.C.pearl;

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

public class PearlSpeedActivity extends BaseActivity {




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
    @BindView(R.id.keybord)
    RecyclerView keybord;

    /**
     * Nine images in half steps from zero to four; each key's speed is its position times 0.5.
     */
    private int[] keys = {R.mipmap.zero, R.mipmap.half, R.mipmap.one, R.mipmap.onehalf, R.mipmap.two,
            R.mipmap.twohalf, R.mipmap.three, R.mipmap.threehalf, R.mipmap.four};


    @Override
    protected void setContentView() {
        setContentView(R.layout.presen_activity_layout);


    }

    @Override
    protected void initData() {
        imgWeishu.setImageResource(R.mipmap.xzsd);
        titleView.setBackgroundColor(Color.WHITE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(PearlSpeedActivity.this, 2);
            }
        });

        tvTitle.setText("速度");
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
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {//k键盘
                // Example: position 3 (image onehalf) stores 1.5, which PearlReDrawActivity uses
                // as the seconds per number.
                SPUtil.putFloat(PearlSpeedActivity.this,"pearl_speed",position*0.5f);
                // The first key stores speed 0 and goes to PearlDrawActivity, so
                // PearlReDrawActivity never gets a zero interval from this screen.
                if (position==0) {
                    SPUtil.putInt("add_sub", 25);
                    startActivity(new Intent(PearlSpeedActivity.this, PearlDrawActivity.class));
                }else {
                    SPUtil.putInt("add_sub", 35);
                    startActivity(new Intent(PearlSpeedActivity.this, PearlReDrawActivity.class));
                }

                // Closing after either start keeps this picker out of the back stack.
                finish();

            }
        });



    }

   

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's views.
        ButterKnife.bind(this);
    }


}
