/*
 * Lets the user choose how many decimal places a division answer keeps. Each of the three options
 * saves divi_keep as 1, 2 or 3, which ReSimidaActivity turns into a request type and
 * RotatiActivity shows as a label, then opens RotatiActivity and closes this screen. The third
 * option is hidden when the saved divi_two is 2 or 3.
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

public class RememberActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_keep4)
    TextView tvKeep4;
    @BindView(R.id.tv_keep2)
    TextView tvKeep2;
    @BindView(R.id.tv_keep0)
    TextView tvKeep0;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void setContentView() {
        setContentView(R.layout.colorado_layout);
    }

    @Override
    protected void initData() {
        titleView.setBackgroundColor(Color.WHITE);

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the home page with 3, the same value the other division screens pass.
                RemainActivity.openPage(RememberActivity.this,3);

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("除法--小数");
    }

    @Override
    protected void initView() {
        // With divi_two at 2 or 3 the keep-4 option is made INVISIBLE, so it keeps its place in
        // the layout but cannot be seen or tapped. Any other value, including the default 0,
        // leaves all three options showing.
        int divi_two = SPUtil.getInt(this, "divi_two", 0);
        switch (divi_two) {
            case 2:
                tvKeep4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tvKeep4.setVisibility(View.INVISIBLE);
                break;
        }

        // Each option stores its value and replaces this screen with the summary, so going back
        // from the summary skips this choice.
        tvKeep0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.putInt(RememberActivity.this, "divi_keep", 1);
                startActivity(new Intent(RememberActivity.this, RotatiActivity.class));
                finish();
            }
        });
        tvKeep2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.putInt(RememberActivity.this, "divi_keep", 2);
                startActivity(new Intent(RememberActivity.this, RotatiActivity.class));
                finish();
            }
        });
        // Value 3 is the option that RotatiActivity labels as four decimal places.
        tvKeep4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.putInt(RememberActivity.this, "divi_keep", 3);
                startActivity(new Intent(RememberActivity.this, RotatiActivity.class));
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
