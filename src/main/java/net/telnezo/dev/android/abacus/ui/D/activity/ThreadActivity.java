/*
 * Offers the two division methods as images and records the choice before moving on. initView()
 * reads the quotient digit count that UiniActivity stored under "divi_two"; when it is 1, the
 * second option is hidden. Tapping an option stores 1 or 2 under "divi_method" and opens
 * RotatiActivity or RememberActivity, finishing this screen so that back does not return to it.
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

/*
* 除法--选择算法*/
public class ThreadActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.ll_layout_main)
    LinearLayout llLayoutMain;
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
        titleView.setBackgroundColor(Color.WHITE);
        // Home and back act at once here; unlike the answering screen, there is nothing pending to
        // wait for.
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(ThreadActivity.this, 3);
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
        int divi_two = SPUtil.getInt(this, "divi_two", 0);
        switch (divi_two) {
            case 1:
                // INVISIBLE keeps the image's space in the layout, so the first option does not
                // shift.
                imgTsds.setVisibility(View.INVISIBLE);
                break;
        }
        imgKsds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The method is saved before the next screen starts, so it is already stored when
                // that screen opens.
                SPUtil.putInt(ThreadActivity.this, "divi_method", 1);
                startActivity(new Intent(ThreadActivity.this, RotatiActivity.class));
                finish();
            }
        });
        imgTsds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.putInt(ThreadActivity.this, "divi_method", 2);
                startActivity(new Intent(ThreadActivity.this, RememberActivity.class));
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
