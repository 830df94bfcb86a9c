/*
 * Shows a two-choice menu titled 听看算, with the kansuan image on imgZflx and the tingsuan image on
 * imgZslx. Tapping either one calls choose, which stores 1 or 2 under 多位数加减看听, opens MinActivity
 * and closes this screen; back and home both only finish it.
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

public class ListenSeeActivity extends BaseActivity {

    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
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
        // Home behaves the same as back here and only closes this screen.
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("听看算");
        titleView.setBackgroundColor(Color.WHITE);
        imgZflx.setImageResource(R.mipmap.kansuan);
        imgZslx.setImageResource(R.mipmap.tingsuan);
    }

    @Override
    protected void initView() {
        imgZflx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(1);
            }
        });
        imgZslx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(2);
            }
        });
        // Resets 题目集合ID to 0, so ExaminationActivity and HearExaminationActivity, which send this
        // value as mathematicalId, start from 0 rather than from an id stored by an earlier drill.
        SPUtil.putInt("题目集合ID", 0);
    }

    /**
     * Stores 1 for the imgZflx choice or 2 for the imgZslx choice, then finishes so back from
     * MinActivity does not return to this menu.
     */
    private void choose(int type) {
        SPUtil.putInt("多位数加减看听", type);
        startActivity(new Intent(this, MinActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
