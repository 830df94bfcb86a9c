/*
 * Shows a menu with two entries that each open a practice screen. A back icon closes this screen,
 * and a home icon opens RemainActivity with page 1. The first entry stores 1 under "ball" before
 * opening SeeActivity. The second opens AbacusActivity without storing anything.
 */
package net.telnezo.dev.android.abacus.ui.B.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;

public class ThreeBlockActivity extends BaseActivity {
    @BindView(R.id.img_zflx)
    ImageView imgZflx;
    @BindView(R.id.img_zslx)
    ImageView imgZslx;

    @Override
    protected void setContentView() {
        setContentView(R.layout.three_block_activity);
    }



    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title bar gets fixed text and a white background.
        tvTitle.setText("三档练");
        titleView.setBackgroundColor(Color.WHITE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(ThreeBlockActivity.this,1);
            }
        });
        imgZflx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the new screen starts, so SeeActivity can read it
                // when it opens.
                SPUtil.putInt("ball",1);
                startActivity(new Intent(ThreeBlockActivity.this,SeeActivity.class));
            }
        });
        imgZslx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No preference is written on this path, so AbacusActivity sees whatever values
                // are already stored.
                startActivity(new Intent(ThreeBlockActivity.this,AbacusActivity.class));
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定ButterKnife注解
        ButterKnife.bind(this);
    }
}
