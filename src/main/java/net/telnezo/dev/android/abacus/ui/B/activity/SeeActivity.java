/*
 * Turns a two-level set of radio choices into a problem type and a problem count and passes them
 * on through preferences. The top group mrg10 decides which of the four inner groups onViewShowed
 * receives a 1 and which a 0. Clicking rxButton runs within, which reads the checked buttons into
 * a typeId and number pair. The pair is written under typeId and number, BallChooseActivity is
 * started, and this screen closes.
 */
package net.telnezo.dev.android.abacus.ui.B.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.ui.B.combob.BallChooseActivity;
import net.telnezo.dev.android.abacus.views.MyRadioGroup;

public class SeeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;

    @BindView(R.id.rb_10_1)
    RadioButton rb101;
    @BindView(R.id.mrg_10_1)
    MyRadioGroup mrg101;
    @BindView(R.id.mrb_10_1a)
    RadioButton mrb101a;
    @BindView(R.id.mrb_10_1b)
    RadioButton mrb101b;
    @BindView(R.id.mrb_10_1c)
    RadioButton mrb101c;
    @BindView(R.id.mrb_10_1d)
    RadioButton mrb101d;

    @BindView(R.id.rb_10_2)
    RadioButton rb102;
    @BindView(R.id.mrg_10_2)
    MyRadioGroup mrg102;

    @BindView(R.id.mrb_10_2a)
    RadioButton mrb102a;
    @BindView(R.id.mrb_10_2b)
    RadioButton mrb102b;
    @BindView(R.id.mrb_10_2c)
    RadioButton mrb102c;
    @BindView(R.id.mrb_10_2d)
    RadioButton mrb102d;

    @BindView(R.id.rb_10_3)
    RadioButton rb103;
    @BindView(R.id.mrg_10_3)
    MyRadioGroup mrg103;
    @BindView(R.id.mrb_10_3c)
    RadioButton mrb103c;
    @BindView(R.id.mrb_10_3d)
    RadioButton mrb103d;

    @BindView(R.id.rb_10_4)
    RadioButton rb104;
    @BindView(R.id.mrg_10_4)
    MyRadioGroup mrg104;

    @BindView(R.id.mrb_10_4c)
    RadioButton mrb104c;
    @BindView(R.id.mrb_10_4d)
    RadioButton mrb104d;

    @BindView(R.id.rb_10_5)
    RadioButton rb105;
    @BindView(R.id.mrb_10_5c)
    RadioButton mrb105c;
    @BindView(R.id.mrb_10_5d)
    RadioButton mrb105d;

    @BindView(R.id.mrg_10)
    MyRadioGroup mrg10;

    @BindView(R.id.rb_10_6)
    RadioButton rb106;

    @BindView(R.id.rx_button)
    Button rxButton;

    /**
     * These are the values within writes when none of its branches assigns a pair.
     */
    int typeId = 10013;
    int number = 3;


    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_listen_see_layouts);
    }

    @Override
    protected void initData() {
        tvTitle.setText("看算选择");

        titleView.setBackgroundColor(Color.WHITE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(SeeActivity.this, 2);
            }
        });
    }

    @Override
    protected void initView() {
        //  第一个RadioGroup初始化
        mrg10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_10_1 flags mrg101, rb_10_2 flags mrg102, rb_10_4 flags mrg103 and rb_10_5
                // flags mrg104. rb_10_3 and rb_10_6 pass 0 to all four, matching within, which
                // reads no inner option for those two choices.
                switch (checkedId) {
                    case R.id.rb_10_1:
                        grandson(1, 0, 0, 0);
                        break;
                    case R.id.rb_10_2:
                        grandson(0, 1, 0, 0);
                        break;
                    case R.id.rb_10_3:
                        grandson(0, 0, 0, 0);
                        break;
                    case R.id.rb_10_4:
                        grandson(0, 0, 1, 0);
                        break;
                    case R.id.rb_10_5:
                        grandson(0, 0, 0, 1);

                        break;
                    case R.id.rb_10_6:
                        grandson(0, 0, 0, 0);

                        break;
                    default:
                        break;
                }
            }
        });

        rxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                within();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * The four arguments go in order to mrg101 through mrg104, one flag per group.
     */
    private void grandson(int viewCode1, int viewCode2, int viewCode3, int viewCode4) {
        onViewShowed(mrg101, viewCode1);
        onViewShowed(mrg102, viewCode2);
        onViewShowed(mrg103, viewCode3);
        onViewShowed(mrg104, viewCode4);
    }


    // 根据选中项保存题型和题数, 然后进入下一页
    private void within() {

        // The checks run top to bottom, and each matching if overwrites the previous one, so if
        // two inner buttons are checked the later one wins. With rb101 checked but neither mrb101a
        // nor mrb102a, the default pair is kept.
        if (rb101.isChecked()) {
            if (mrb101a.isChecked()) {
                typeId = 10013;
                number = 3;
            }
            if (mrb102a.isChecked()) {
                typeId = 10014;
                number = 3;
            }
        }


        if (rb102.isChecked()) {

            if (mrb101b.isChecked()) {
                typeId = 10015;
                number = 3;
            }
            if (mrb102b.isChecked()) {
                typeId = 10016;
                number = 3;
            }
        }


        // This choice needs no inner option and stores typeId 5 with 10 problems.
        if (rb103.isChecked()) {
            typeId = 5;
            number = 10;
        }


        // For this choice the c buttons decide the type, each with 10 problems; for example, rb104
        // with mrb103c stores 10019 and 10.
        if (rb104.isChecked()) {
            if (mrb101c.isChecked()) {
                typeId = 10017;
                number = 10;
            }
            if (mrb102c.isChecked()) {
                typeId = 10018;
                number = 10;
            }
            if (mrb103c.isChecked()) {
                typeId = 10019;
                number = 10;
            }
            if (mrb104c.isChecked()) {
                typeId = 10020;
                number = 10;
            }
            if (mrb105c.isChecked()) {
                typeId = 10006;
                number = 10;
            }

        }

        // Same pattern with the d buttons; for example, rb105 with mrb101d stores 10025 and 10.
        if (rb105.isChecked()) {

            if (mrb101d.isChecked()) {
                typeId = 10025;
                number = 10;
            }
            if (mrb102d.isChecked()) {
                typeId = 10026;
                number = 10;
            }
            if (mrb103d.isChecked()) {
                typeId = 10027;
                number = 10;
            }
            if (mrb104d.isChecked()) {
                typeId = 10028;
                number = 10;
            }
            if (mrb105d.isChecked()) {
                typeId = 10007;
                number = 10;
            }
        }

        if (rb106.isChecked()) {
            typeId = 10008;
            number = 10;
        }

        // The pair leaves this screen only through these two preference keys, since the intent
        // below carries no extras.
        SPUtil.putInt("typeId", typeId);
        SPUtil.putInt("number", number);
        startActivity(new Intent(this, BallChooseActivity.class));
        // Finishing removes this chooser from the back stack, so backing out of BallChooseActivity
        // does not return here.
        finish();

    }


}
