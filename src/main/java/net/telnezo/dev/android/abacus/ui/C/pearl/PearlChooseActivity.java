/*
 * Lets the user choose a question type for bead-picture practice, then opens the practice screen.
 * A top radio group picks the range, 10 or 20. Within 10, a second group picks an option, and
 * subgroups below it offer finer choices; within 20 there are no subgroups. When the button is
 * pressed, the texts of the checked buttons are joined into a key string, and LessThan.judge maps
 * that key to a type number. A non-zero type is saved with SPUtil, PearlPencilActivity is started
 * and this screen closes, while a zero result is only logged and the screen stays open.
 */
package net.telnezo.dev.android.abacus.ui.C.pearl;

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

import net.telnezo.dev.android.abacus.APIUtils.LessThan;
import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.views.MyRadioGroup;

public class PearlChooseActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    /**
     * rg1 chooses the range; its third button rb_1_3 is hidden in initView, so only two ranges are
     * offered.
     */
    @BindView(R.id.rg_1)
    RadioGroup rg1;
    @BindView(R.id.rb_1_1)
    RadioButton rb11;
    @BindView(R.id.rb_1_2)
    RadioButton rb12;
    @BindView(R.id.rb_1_3)
    RadioButton rb13;
    /**
     * mrg10 and mrg20 hold the options for each range; only the one matching rg1's choice is
     * flagged to show.
     */
    @BindView(R.id.mrg_10)
    MyRadioGroup mrg10;
    @BindView(R.id.mrg_20)
    MyRadioGroup mrg20;
    @BindView(R.id.rb_10_1)
    RadioButton rb101;
    @BindView(R.id.rb_10_2)
    RadioButton rb102;
    @BindView(R.id.rb_10_3)
    RadioButton rb103;
    @BindView(R.id.rb_10_4)
    RadioButton rb104;
    @BindView(R.id.rb_10_5)
    RadioButton rb105;
    @BindView(R.id.rb_10_6)
    RadioButton rb106;
    @BindView(R.id.rb_20_1)
    RadioButton rb201;
    @BindView(R.id.rb_20_2)
    RadioButton rb202;
    @BindView(R.id.rb_20_3)
    RadioButton rb203;
    @BindView(R.id.rb_20_4)
    RadioButton rb204;
    @BindView(R.id.rb_20_5)
    RadioButton rb205;
    /**
     * The mrg101 to mrg104 subgroups hold the sub-choices. within10 reads buttons ending in a only
     * for rb101, b only for rb102, c only for rb104 and d only for rb105.
     */
    @BindView(R.id.mrg_10_1)
    MyRadioGroup mrg101;
    @BindView(R.id.mrg_10_2)
    MyRadioGroup mrg102;
    @BindView(R.id.mrb_10_1a)
    RadioButton mrb101a;
    @BindView(R.id.mrb_10_1b)
    RadioButton mrb101b;
    @BindView(R.id.mrb_10_1c)
    RadioButton mrb101c;
    @BindView(R.id.mrb_10_1d)
    RadioButton mrb101d;
    @BindView(R.id.mrb_10_2a)
    RadioButton mrb102a;
    @BindView(R.id.mrb_10_2b)
    RadioButton mrb102b;
    @BindView(R.id.mrb_10_2c)
    RadioButton mrb102c;
    @BindView(R.id.mrb_10_2d)
    RadioButton mrb102d;
    @BindView(R.id.mrg_10_3)
    MyRadioGroup mrg103;
    @BindView(R.id.mrg_10_4)
    MyRadioGroup mrg104;
    @BindView(R.id.mrb_10_3c)
    RadioButton mrb103c;
    @BindView(R.id.mrb_10_3d)
    RadioButton mrb103d;
    @BindView(R.id.mrb_10_4c)
    RadioButton mrb104c;
    @BindView(R.id.mrb_10_4d)
    RadioButton mrb104d;
    @BindView(R.id.mrb_10_5c)
    RadioButton mrb105c;
    @BindView(R.id.mrb_10_5d)
    RadioButton mrb105d;

    @BindView(R.id.rx_button)
    Button rxButton;

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_listen_see_layout);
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
        //跳转至首页
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(PearlChooseActivity.this,2);
            }
        });
    }

    @Override
    protected void initView() {
        // Start in the within-10 state: its options are flagged to show, only subgroup mrg101 is
        // flagged, and the first option with its first sub-choice is preselected, so pressing the
        // button right away builds a complete key.
        showWithin10Options();
        grandson(1,0,0,0);

        rb101.setChecked(true);
        mrb101a.setChecked(true);

        findViewById(R.id.rb_1_3).setVisibility(View.GONE);

        //选择10以内或者20以内
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1_1:
                        showWithin10Options();
                        grandson(1,0,0,0);
                        rb101.setChecked(true);
                        mrb101a.setChecked(true);
                        break;
                    case R.id.rb_1_2:
                        showWithin20Options();
                        grandson(0,0,0,0);
                        break;
                    default:
                        break;
                }
            }
        });

        // Builds the key for whichever range button is checked; if neither is checked, nothing
        // happens.
        rxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rb11.isChecked()) {
                    within10();
                }
                if (rb12.isChecked()) {
                    within20();
                }
            }
        });

        setGroups10Listeners();

    }

    private void setGroups10Listeners() {
        mrg101.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    default:
                        break;
                }
            }
        });

        mrg102.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    default:
                        break;
                }
            }
        });
        mrg103.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    default:
                        break;
                }
            }
        });
        mrg104.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    default:
                        break;
                }
            }
        });
    }

    //显示10以内选项
    private void showWithin10Options() {
        // Flag 1 goes to the group to show and 0 to the one to hide; the listener set afterwards
        // replaces any earlier one on mrg10.
        onViewShowed(mrg10, 1);
        onViewShowed(mrg20, 0);
        mrg10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each option flags only its own subgroup: options 1, 2, 4 and 5 show mrg101,
                // mrg102, mrg103 and mrg104 in turn, while options 3 and 6 have no sub-choices and
                // hide all four.
                switch (checkedId) {
                    case R.id.rb_10_1:
                        grandson(1,0,0,0);
                        break;
                    case R.id.rb_10_2:
                        grandson(0,1,0,0);
                        break;
                    case R.id.rb_10_3:
                        grandson(0,0,0,0);
                        break;
                    case R.id.rb_10_4:
                        grandson(0,0,1,0);
                        break;
                    case R.id.rb_10_5:
                        grandson(0,0,0,1);
                        break;
                    case R.id.rb_10_6:
                        grandson(0,0,0,0);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    //显示20以内选项
    private void showWithin20Options() {
        onViewShowed(mrg10, 0);
        onViewShowed(mrg20, 1);

        mrg20.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every 20-range option hides all subgroups, so within20 reads only which option
                // is checked.
                switch (checkedId) {
                    case R.id.rb_20_1:
                        grandson(0,0,0,0);
                        break;
                    case R.id.rb_20_2:
                        grandson(0,0,0,0);
                        break;
                    case R.id.rb_20_3:
                        grandson(0,0,0,0);
                        break;
                    case R.id.rb_20_4:
                        grandson(0,0,0,0);
                        break;
                    case R.id.rb_20_5:
                        grandson(0,0,0,0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Applies one show flag to each of the four subgroups in order; every caller passes 1 for at
     * most one of them.
     */
    private void grandson(int i, int i1, int i2, int i3) {
        onViewShowed(mrg101,i);
        onViewShowed(mrg102,i1);
        onViewShowed(mrg103,i2);
        onViewShowed(mrg104,i3);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView are filled only by this call, so any code that touches them must
        // run after it.
        ButterKnife.bind(this);
    }

    //10以内选择题型
    private void within10() {
        // Example: with rb101 and mrb101a checked, the key is the fixed prefix, then rb101's text,
        // a dash, then mrb101a's text. Options 3 and 6 append only their own text with no dash.
        // For the other options, sub-choice texts are appended with no separator, so two checked
        // sub-choices produce both texts run together.
        StringBuilder SB = new StringBuilder();
        SB.append("百以内加减-看算-珠图像出题-10以内-");
        if (rb101.isChecked()) {
            SB.append(rb101.getText().toString()+"-");
            if (mrb101a.isChecked()) {
                SB.append(mrb101a.getText().toString());
            }
            if (mrb102a.isChecked()){
                SB.append(mrb102a.getText().toString());
            }
        }
        if (rb102.isChecked()) {
            SB.append(rb102.getText().toString()+"-");
            if (mrb101b.isChecked()) {
                SB.append(mrb101b.getText().toString());
            }
            if (mrb102b.isChecked()){
                SB.append(mrb102b.getText().toString());
            }
        }
        if (rb103.isChecked()) {
            SB.append(rb103.getText().toString());
        }
        if (rb104.isChecked()) {
            SB.append(rb104.getText().toString()+"-");
            if (mrb101c.isChecked()) {
                SB.append(mrb101c.getText().toString());
            }
            if (mrb102c.isChecked()){
                SB.append(mrb102c.getText().toString());
            }
            if (mrb103c.isChecked()) {
                SB.append(mrb103c.getText().toString());
            }
            if (mrb104c.isChecked()){
                SB.append(mrb104c.getText().toString());
            }
            if (mrb105c.isChecked()) {
                SB.append(mrb105c.getText().toString());
            }
        }
        if (rb105.isChecked()) {
            SB.append(rb105.getText().toString()+"-");
            if (mrb101d.isChecked()) {
                SB.append(mrb101d.getText().toString());
            }
            if (mrb102d.isChecked()){
                SB.append(mrb102d.getText().toString());
            }
            if (mrb103d.isChecked()) {
                SB.append(mrb103d.getText().toString());
            }
            if (mrb104d.isChecked()){
                SB.append(mrb104d.getText().toString());
            }
            if (mrb105d.isChecked()) {
                SB.append(mrb105d.getText().toString());
            }
        }
        if (rb106.isChecked()) {
            SB.append(rb106.getText().toString());
        }

        System.out.println(SB.toString());
        // judge returns 0 when the key matches no known type; only a non-zero type is used.
        int judge = LessThan.judge(SB.toString());
        if (judge==0) {
            System.out.println("选择题型出错");
        } else {
            System.out.println("题型"+judge);
            // pens calls finish, but finish only schedules closing the activity, so the putInt
            // below still runs.
            pens(judge);
            // within20 stores under the same key, so the last choice from either range is what is
            // kept.
            SPUtil.putInt("百以内加减-看算-珠图像出题",judge);
        }
    }

    //20以内选择题型
    private void within20() {
        StringBuilder SB = new StringBuilder();
        // Only one option text follows the prefix here; with rb201 checked, the key is the prefix
        // plus rb201's text.
        SB.append("百以内加减-看算-珠图像出题-20以内-");
        if (rb201.isChecked()) {
            SB.append(rb201.getText().toString());
        }
        if (rb202.isChecked()) {
            SB.append(rb202.getText().toString());
        }
        if (rb203.isChecked()) {
            SB.append(rb203.getText().toString());
        }
        if (rb204.isChecked()) {
            SB.append(rb204.getText().toString());
        }
        if (rb205.isChecked()) {
            SB.append(rb205.getText().toString());
        }

        System.out.println(SB.toString());
        int judge = LessThan.judge(SB.toString());
        if (judge==0) {
            System.out.println("选择题型出错");
        } else {
            System.out.println("题型"+judge);
            SPUtil.putInt("百以内加减-看算-珠图像出题",judge);
            pens(judge);
        }
    }

    private void pens(int type) {
        // The count is stored as the string "4", not as an int, so readers must fetch it as a
        // string.
        SPUtil.putString(this,"出题笔数","4");
        // Finishing right after starting the next screen removes this one from the back stack, so
        // Back there does not return here.
        startActivity(new Intent(this,PearlPencilActivity.class));
        finish();
    }

}
