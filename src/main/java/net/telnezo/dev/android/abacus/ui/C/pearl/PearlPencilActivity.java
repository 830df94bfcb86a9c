/*
 * Lets the user pick how many numbers a bead-image problem will show, then moves on.
 * setContentView resets the stored problem-set id to 0 and picks the key images from the saved
 * "出题笔数" value. initView lays those keys out in a three-column grid. On a tap it saves the count
 * under "pearl_num" and opens the next screen chosen by "byn_prob".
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
import net.telnezo.dev.android.abacus.ui.B.combob.SpeedadditionsubtractionActivity;

public class PearlPencilActivity extends BaseActivity {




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
     * Key images shown on the grid; setContentView sets it to one of the three arrays below, and
     * initView reads it.
     */
    private int[] keys;
    private int[] key3 = {R.mipmap.two, R.mipmap.three};
    private int[] key4 = {R.mipmap.two, R.mipmap.three, R.mipmap.four};
    private int[] key10 = {R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six,
            R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.ten};


    @Override
    protected void setContentView() {
        setContentView(R.layout.presen_activity_layout);

        // PearlReDrawActivity sends this id with each problem request and stores the id from each
        // reply here, so choosing a count here starts that chain again from 0.
        SPUtil.putInt("题目集合ID", 0);

        // Only "3", "4" and "10" pick an array; any other value leaves keys unset.
        switch (SPUtil.getString(PearlPencilActivity.this, "出题笔数", "")){
            case "3":
                keys = key3;
                break;
            case "4":
                keys = key4;
                break;
            case "10":
                keys = key10;
                break;
            default:break;

        }

    }

    @Override
    protected void initData() {
        imgWeishu.setImageResource(R.mipmap.xzbs);
        titleView.setBackgroundColor(Color.WHITE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(PearlPencilActivity.this, 2);
            }
        });

        tvTitle.setText("笔数");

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
        // Relies on keys having been filled by setContentView.
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {//k键盘
                // Every array starts with the image for two, so the count is the position plus 2:
                // tapping the third key of key10 (index 2, image four) stores 4.
                SPUtil.putInt(PearlPencilActivity.this,"pearl_num",position+2);
                // A "byn_prob" of 1 opens SpeedadditionsubtractionActivity and 2 opens
                // PearlSpeedActivity; any other value saves the count but stays on this screen.
                if (SPUtil.getInt("byn_prob", 0)==1) {
                    startActivity(new Intent(PearlPencilActivity.this, SpeedadditionsubtractionActivity.class));
                    finish();
                }
                if (SPUtil.getInt("byn_prob", 0)==2){
                    startActivity(new Intent(PearlPencilActivity.this, PearlSpeedActivity.class));
                    finish();
                }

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
