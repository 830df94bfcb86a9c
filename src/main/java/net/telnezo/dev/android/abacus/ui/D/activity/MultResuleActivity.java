/*
 * Summarises the chosen multiplication settings before practice starts: the two operand digit
 * counts from mult_one and mult_two, and a method label built from mult_method and mult_keep.
 * Enter starts ScientificCalculatorAcidity and finishes this screen, and again only finishes it.
 * Home opens RemainActivity page 3.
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

public class MultResuleActivity extends BaseActivity {

    @BindView(R.id.remember)
    TextView remember;
    @BindView(R.id.tv_page1)
    TextView tvPage1;
    @BindView(R.id.tv_page2)
    TextView tvPage2;
    @BindView(R.id.img_enter)
    ImageView imgEnter;
    @BindView(R.id.img_again)
    ImageView imgAgain;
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
        setContentView(R.layout.mul_resule_layout);
    }

    @Override
    protected void initData() {

        titleView.setBackgroundColor(Color.WHITE);

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(MultResuleActivity.this,3);
            }
        });
        tvTitle.setText("乘法--题型");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both counts fall back to 0 when the key is absent, so an unset operand appears as 0位.
        tvPage1.setText(SPUtil.getInt(this, "mult_one", 0) + "位");
        tvPage2.setText(SPUtil.getInt(this, "mult_two", 0) + "位");

    }

    @Override
    protected void initView() {
        imgEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MultResuleActivity.this, ScientificCalculatorAcidity.class));
                finish();
            }
        });
        // ComputePointActivity and ColoradoActivity finish themselves after opening this screen,
        // so again does not return to either of them.
        imgAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The default of 1 means that when no method was stored, the integer label is shown.
        int temp = SPUtil.getInt(this, "mult_method", 1);
        if (temp == 1) {
            remember.setText("整数算法");
        } else {
            int type = SPUtil.getInt(this, "mult_keep", 0);
            // The codes match the three ColoradoActivity options. Any other code, including the
            // default 0, matches no case and leaves the layout's text unchanged.
            switch (type) {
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
