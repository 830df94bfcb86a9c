/*
 * Offers two choices under a title bar; for the chosen one, it stores a problem type, opens the
 * matching screen and closes itself. The first image opens TKSChooseActivity with type 1. The
 * second opens SeeWatchActivity with type 2 and also writes 1 under a separate key, "byn_prob".
 * Back and home both just close the screen.
 */
package net.telnezo.dev.android.abacus.ui.C.activity;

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
import net.telnezo.dev.android.abacus.ui.C.tks.TKSChooseActivity;

public class TKSActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.img_zflx)
    ImageView imgZflx;
    @BindView(R.id.img_zslx)
    ImageView imgZslx;
    @Override
    protected void setContentView() {
        setContentView(R.layout.three_block_activity);
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("听看算");
        // The title bar is set to white here, after the layout is loaded.
        titleView.setBackgroundColor(Color.WHITE);
        // The pictures for both images are set in code, replacing whatever the layout gives these
        // IDs.
        imgZflx.setImageResource(R.mipmap.kansuan);
        imgZslx.setImageResource(R.mipmap.tingsuan);
    }

    @Override
    protected void initView() {
        imgZflx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(1,TKSChooseActivity.class);
            }
        });
        imgZslx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(2,SeeWatchActivity.class);
                // This runs after choose has called finish. Calling finish does not stop this
                // method, so this value is still written.
                SPUtil.putInt("byn_prob",1);
            }
        });
    }

    /**
     * 页面跳转并关闭当前页面
     */
    private void choose(int type,Class activity){
        // Both choices write the same key, so only the last choice made is kept.
        SPUtil.putInt("byn_problem",type);
        Intent intent=new Intent(this,activity);
        startActivity(intent);
        // Finishing after the start removes this screen from the back stack, so going back from
        // the next screen does not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
