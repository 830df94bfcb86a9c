/*
 * Shows a selection screen whose title is read from the "next_title" preference, with a fixed
 * suffix added. A three-column grid of image keys is built from one of the resource arrays.
 * Tapping any key opens SpeedActivity. The back icon closes the screen, and the home icon opens
 * RemainActivity with page 2.
 */
package net.telnezo.dev.android.abacus.ui.C.tks;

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

public class CigaretteActivity extends BaseActivity{

    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.img_weishu)
    ImageView imgWeishu;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    private CalculatorAdapter adapter;

    /**
     * Image resources handed to CalculatorAdapter as the keys of the grid; one array is chosen in
     * initView.
     */
    private int[] key2 = {
            R.mipmap.two,R.mipmap.three
    };

    private int[] key3 = {
            R.mipmap.two,R.mipmap.three,R.mipmap.four
    };

    private int[] key9 = {
            R.mipmap.two,R.mipmap.three,R.mipmap.four,R.mipmap.five,R.mipmap.six,
            R.mipmap.seven,R.mipmap.eight,
            R.mipmap.nine,R.mipmap.ten
    };
    @Override
    protected void setContentView() {
        setContentView(R.layout.presen_activity_layout);
    }

    @Override
    protected void initData() {
        // Falls back to an empty string when the preference is missing, so the title then shows
        // only the suffix.
        String title = SPUtil.getString(this,"next_title","");
        tvTitle.setText(title+"笔数");
        imgWeishu.setImageResource(R.mipmap.xzbs);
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
                RemainActivity.openPage(CigaretteActivity.this,2);
            }
        });
    }

    @Override
    protected void initView() {
        keybord.setLayoutManager(new GridLayoutManager(this,3));
        // keyNum is fixed at 9, so the chain below always takes the key9 branch, giving nine keys
        // laid out in three rows of three.
        int keyNum = 9;
        if (keyNum == 2){
            adapter = new CalculatorAdapter(this, key2);
        }else if (keyNum == 3){
            adapter = new CalculatorAdapter(this, key3);
        }else if (keyNum == 9){
            adapter = new CalculatorAdapter(this, key9);
        }
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // The tapped position is ignored, so every key leads to the same SpeedActivity
                // screen.
                CigaretteActivity.this.startActivity(new Intent(CigaretteActivity.this,SpeedActivity.class));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's layout; initData and initView work
        // through these views.
        ButterKnife.bind(this);
    }
}
