/*
 * Lets the user choose between two algorithms for multi-digit addition and subtraction. The
 * generated binding routes clicks on the four listed ids to OnViewClicked. Choosing cos1 or cos2
 * stores 1 or 2 under "add_algorithm", opens TitleTypeActivity and closes this screen. Home opens
 * RemainActivity page 2, and back just finishes.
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
import butterknife.OnClick;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;

public class AlgorithmActivity extends BaseActivity {


    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    private int algorithm;
    @BindView(R.id.cos_1)
    TextView cos1;
    @BindView(R.id.cos_2)
    TextView cos2;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_algorithm_layout);
    }

    @Override
    protected void initData() {
        tvTitle.setText("多位数加减--算法");
        titleView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all four ids, and it only ever receives those ids. The home case starts a
     * page without calling finish, so this screen stays on the back stack beneath it.
     */
    @OnClick({R.id.iv_home, R.id.iv_back, R.id.cos_1, R.id.cos_2})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home:
                RemainActivity.openPage(AlgorithmActivity.this,2);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.cos_1:
                // The choice is saved before TitleTypeActivity starts and before this screen
                // finishes.
                SPUtil.putInt("add_algorithm", 1);
                startActivity(new Intent(this, TitleTypeActivity.class));
                finish();
                break;
            case R.id.cos_2:
                SPUtil.putInt("add_algorithm", 2);
                startActivity(new Intent(this, TitleTypeActivity.class));
                finish();
                break;
        }
    }
}
