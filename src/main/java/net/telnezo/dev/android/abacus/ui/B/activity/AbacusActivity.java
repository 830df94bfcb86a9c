/*
 * Abacus practice menu with two image choices, one for each bead style. Tapping a choice writes
 * the "ball" preference, 2 or 3, and then opens BeadActivity. The title bar gets a fixed title and
 * a white background, and back closes this screen.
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
import net.telnezo.dev.android.abacus.base.BaseActivity;

public class AbacusActivity extends BaseActivity {

    @BindView(R.id.img_zflx)
    ImageView imgZflx;
    @BindView(R.id.img_zslx)
    ImageView imgZslx;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.iv_home)
    ImageView ivHome;

    @Override
    protected void setContentView() {
        // Reuses the three-block layout; only the two images and the title set in initData tell
        // this screen apart from the three-block screen.
        setContentView(R.layout.three_block_activity);
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("珠算练习");
        titleView.setBackgroundColor(Color.WHITE);
        imgZflx.setImageResource(R.mipmap.shizhu);
        imgZslx.setImageResource(R.mipmap.xuzhu);
    }

    @Override
    protected void initView() {
        imgZflx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is written before startActivity, so the value is already stored
                // when BeadActivity starts; the first image stores 2 and the second stores 3.
                SPUtil.putInt("ball", 2);
                startActivity(new Intent(AbacusActivity.this, BeadActivity.class));
            }
        });
        imgZslx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtil.putInt("ball", 3);
                startActivity(new Intent(AbacusActivity.this, BeadActivity.class));
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's content; the listeners set in initView and
        // initData call methods on these fields.
        ButterKnife.bind(this);
    }
}
