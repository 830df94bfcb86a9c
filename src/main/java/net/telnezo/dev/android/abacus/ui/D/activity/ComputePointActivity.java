/*
 * Offers a choice between integer and decimal multiplication and stores it under mult_method. The
 * integer choice (1) goes straight to MultResuleActivity. The decimal choice (2) first goes
 * through ColoradoActivity, which sets mult_keep. Either way, this screen finishes right after
 * starting the next one.
 */
package net.telnezo.dev.android.abacus.ui.D.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;

public class ComputePointActivity extends BaseActivity {

    @BindView(R.id.img_ksds)
    ImageView imgKsds;
    @BindView(R.id.img_tsds)
    ImageView imgTsds;
    @BindView(R.id.ll_layout_main)
    LinearLayout llLayoutMain;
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
        setContentView(R.layout.eyesight_layout);
    }

    @Override
    protected void initData() {

        titleView.setBackgroundColor(Color.WHITE);

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(ComputePointActivity.this,3);
            }
        });
        tvTitle.setText("选择算法");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgKsds.setImageResource(R.mipmap.zssf);
        imgTsds.setImageResource(R.mipmap.xssf);

    }

    @Override
    protected void initView() {
        imgKsds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MultResuleActivity reads this key with a default of 1, so both a stored 1 and an
                // absent key give the integer label.
                SPUtil.putInt("mult_method",1);
                startActivity(new Intent(ComputePointActivity.this,MultResuleActivity.class));
                finish();

            }
        });

        imgTsds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MultResuleActivity tests only for 1, so this 2, like any other value, makes it
                // read mult_keep for the decimal label.
                SPUtil.putInt("mult_method",2);
                startActivity(new Intent(ComputePointActivity.this,ColoradoActivity.class));

                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
