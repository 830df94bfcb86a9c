/*
 * Shows a summary of the stored multi-digit practice settings and starts the matching exam screen
 * on confirm. initView reads five stored values and writes them into five text views. One click
 * handler, bound by ButterKnife for four views, then does one of three things: closes the screen,
 * calls RemainActivity.openPage with 2, or picks an exam activity from a further stored value.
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

public class TitleTypeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_show_1)
    TextView tvShow1;
    @BindView(R.id.tv_show_2)
    TextView tvShow2;
    @BindView(R.id.tv_show_3)
    TextView tvShow3;
    @BindView(R.id.tv_show_4)
    TextView tvShow4;
    @BindView(R.id.tv_show_5)
    TextView tvShow5;
    @BindView(R.id.img_enter)
    ImageView imgEnter;
    @BindView(R.id.img_again)
    ImageView imgAgain;

    @Override
    protected void setContentView() {
        setContentView(R.layout.title_type_layout);
    }

    @Override
    protected void initData() {
        tvTitle.setText("多位数加减--题型");
        titleView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void initView() {
        // Missing values fall back to 0, or to an empty string for the speed, so an unset speed
        // shows only the unit "秒".
        int min = SPUtil.getInt("add_min",0);
        int max = SPUtil.getInt("add_max",0);
        int pencil = SPUtil.getInt("add_pencil",0);
        String speed = SPUtil.getString(this,"add_spee","");
        int algorithm = SPUtil.getInt("add_algorithm",0);
        tvShow1.setText(min+"位");
        tvShow2.setText(max+"位");
        tvShow3.setText(pencil+"笔");
        // Only 1 shows addition; any other value, including the default 0, shows mixed addition
        // and subtraction.
        if (algorithm == 1){
            tvShow4.setText("加法");
        }else {
            tvShow4.setText("加减混合");
        }
        tvShow5.setText(speed+"秒");


    }

    /**
     * One handler serves four views and is bound by ButterKnife.bind in onCreate. The switch on
     * the view ID picks the action, and no other listeners are set on these views here.
     */
    @OnClick({R.id.iv_back, R.id.iv_home, R.id.img_enter, R.id.img_again})
    public void OnHereClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_home:
                // Home and again both call openPage with 2 without finishing, so this screen stays
                // on the back stack.
                RemainActivity.openPage(this,2);
                break;
            case R.id.img_enter:
                // A value of 1 starts ExaminationActivity and 2 starts HearExaminationActivity.
                // Any other value, including the default 0, starts nothing.
                int problemType = SPUtil.getInt("多位数加减看听",0);
                switch (problemType){
                    case 1:
                        startActivity(new Intent(this,ExaminationActivity.class));
                        finish();
                        break;
                    case 2:
                        startActivity(new Intent(this,HearExaminationActivity.class));
                        finish();
                        break;
                }
                // Reached for every value, so pressing enter always closes this screen, whether or
                // not another one was started.
                finish();
                break;
            case R.id.img_again:
                RemainActivity.openPage(this,2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
