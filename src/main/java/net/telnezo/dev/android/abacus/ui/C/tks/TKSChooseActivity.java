/*
 * Offers two image choices under the title "看算选择". Each choice stores its number under the
 * "byn_prob" preference, opens its next screen and closes this one. Back closes the screen, and
 * home opens RemainActivity with page 2.
 */
package net.telnezo.dev.android.abacus.ui.C.tks;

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
import net.telnezo.dev.android.abacus.ui.C.activity.SeeWatchActivity;
import net.telnezo.dev.android.abacus.ui.C.pearl.PearlChooseActivity;

public class TKSChooseActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
        // Sets the images of the two choice tiles; their click handlers are attached in initView.
        imgZflx.setImageResource(R.mipmap.szct);
        imgZslx.setImageResource(R.mipmap.zxtct);
        tvTitle.setText("看算选择");
        titleView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(TKSChooseActivity.this,2);
            }
        });

        imgZflx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 1 for the first choice before opening SeeWatchActivity; finish() then
                // removes this chooser from the back stack, so going back from the next screen
                // does not return here.
                SPUtil.putInt("byn_prob",1);
                startActivity(new Intent(TKSChooseActivity.this,SeeWatchActivity.class));
                finish();
            }
        });
        imgZslx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 2 for the second choice and opens PearlChooseActivity, again closing this
                // chooser.
                SPUtil.putInt("byn_prob",2);
                startActivity(new Intent(TKSChooseActivity.this,PearlChooseActivity.class));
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
