/*
 * Offers the two modes of the eyesight exercise as tappable images and passes the choice on. Each
 * image calls choose with 1 or 2, which starts PresentationActivity with that value as the jbgType
 * extra. PresentationActivity reads it back to set its title and to choose which problem screen
 * comes next.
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

import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;

public class EyesightActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.img_ksds)
    ImageView imgKsds;
    @BindView(R.id.img_tsds)
    ImageView imgTsds;

    @Override
    protected void setContentView() {
        setContentView(R.layout.eyesight_layout);
    }

    @Override
    protected void initData() {
        tvTitle.setText("比眼力");
        titleView.setBackgroundColor(Color.WHITE);

        // Back just closes this screen. Home passes this activity and the value 1 to
        // RemainActivity.openPage.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(EyesightActivity.this, 1);
            }
        });
    }

    @Override
    protected void initView() {
        imgKsds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(1);
            }
        });

        imgTsds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(2);
            }
        });
    }

    /**
     * This screen does not finish here, so backing out of the digit chooser returns to it.
     */
    private void choose(int type) {
        Intent intent = new Intent(EyesightActivity.this, PresentationActivity.class);
        intent.putExtra("jbgType", type);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
