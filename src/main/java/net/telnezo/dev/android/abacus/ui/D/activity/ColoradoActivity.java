/*
 * Lets the user choose how many decimal places a decimal multiplication keeps, then moves on to
 * MultResuleActivity. Each of the three options stores a code under mult_keep, starts that screen
 * and closes this one, so back from the result screen does not return here. In the title bar, home
 * opens RemainActivity page 3 and back simply closes the screen.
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

public class ColoradoActivity extends BaseActivity {

    @BindView(R.id.tv_keep0)
    TextView tvKeep0;
    @BindView(R.id.tv_keep2)
    TextView tvKeep2;
    @BindView(R.id.tv_keep4)
    TextView tvKeep4;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.iv_home)
    ImageView ivHome;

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
                RemainActivity.openPage(ColoradoActivity.this,3);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("乘法--小数");

    }

    @Override
    protected void initView() {
        tvKeep0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The codes are 1, 2 and 3, not the place counts themselves; MultResuleActivity
                // maps them back, so 1 shows the keep-integer label.
                SPUtil.putInt(ColoradoActivity.this,"mult_keep",1);
                startActivity(new Intent(ColoradoActivity.this,MultResuleActivity.class));

                // Finishing takes the chooser off the back stack before the result screen appears.
                finish();


            }
        });
        tvKeep2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 becomes the two-decimal-places label in MultResuleActivity.
                SPUtil.putInt(ColoradoActivity.this,"mult_keep",2);
                startActivity(new Intent(ColoradoActivity.this,MultResuleActivity.class));

                finish();


            }
        });
        tvKeep4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the four-place option but it stores code 3, because MultResuleActivity's
                // case 3 is the one that shows the four-decimal-places text.
                SPUtil.putInt(ColoradoActivity.this,"mult_keep",3);
                startActivity(new Intent(ColoradoActivity.this,MultResuleActivity.class));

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
