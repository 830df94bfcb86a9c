/*
 * Shows a summary of the division settings before a drill starts: the two saved digit counts and a
 * description of the method and decimal choice. Confirming opens ReSimidaActivity and closes this
 * screen, and the "again" and back buttons only close it. All values are read from SPUtil, as
 * saved by the earlier setting screens, such as RememberActivity.
 */
package net.telnezo.dev.android.abacus.ui.D.activity;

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

public class RotatiActivity extends BaseActivity {
    @BindView(R.id.img_enter)
    ImageView imgEnter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_again)
    ImageView imgAgain;
    @BindView(R.id.remember)
    TextView remember;
    @BindView(R.id.tv_show_1)
    TextView tvShow1;
    @BindView(R.id.tv_show_2)
    TextView tvShow2;
    @BindView(R.id.title_view)
    RelativeLayout titleView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.divi_resule_layout);
    }

    @Override
    protected void initData() {
        imgAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setBackgroundColor(Color.WHITE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(RotatiActivity.this,3);

            }
        });
        tvTitle.setText("除法--题型");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The digit counts are shown with a "位" suffix; an unset value shows as "0位".
        tvShow1.setText(SPUtil.getInt(this, "divi_one", 0) + "位");
        tvShow2.setText(SPUtil.getInt(this, "divi_two", 0) + "位");

        imgEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drill screen reads the same saved values when it builds its request.
                startActivity(new Intent(RotatiActivity.this, ReSimidaActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // Only method 1 is shown as the integer method; any other value, including the default 0,
        // is treated as decimal.
        int method = SPUtil.getInt(this, "divi_method", 0);
        if (method == 1) {
            remember.setText("整数算法");
        } else {
            int keep = SPUtil.getInt(this, "divi_keep", 0);
            // Keep values 1, 2 and 3 match the three options of RememberActivity; any other value
            // leaves the label's text unchanged.
            switch (keep) {
                case 1:
                    remember.setText("小数算法\n保留整数");
                    break;
                case 2:
                    remember.setText("小数算法\n保留2位小数");
                    break;
                case 3:
                    remember.setText("小数算法\n保留4位小数");
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
