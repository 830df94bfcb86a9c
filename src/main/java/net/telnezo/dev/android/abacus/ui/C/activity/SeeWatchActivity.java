/*
 * Turns a set of radio-button choices into a numbered question type, saves it with a count to
 * preferences, then opens PearlPencilActivity. The top-level group rg1 picks a range of 10, 20 or
 * 100. Each range shows its own option group, and grandson then shows or hides the sub-option
 * groups under it. When the button is pressed, within10, within20 or within100 joins a fixed
 * prefix, chosen by mode, with the texts of the checked buttons. LessThan.judge maps that string
 * to an int, and pens saves a count for that int and moves to the next screen.
 */
package net.telnezo.dev.android.abacus.ui.C.activity;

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
import net.telnezo.dev.android.abacus.ui.C.pearl.PearlPencilActivity;
import net.telnezo.dev.android.abacus.views.MyRadioGroup;

/**
 * Each field is filled by ButterKnife.bind in onCreate, so every view field here is null until
 * that call has run.
 */
public class SeeWatchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    /**
     * rb_1_1, rb_1_2 and rb_1_3 sit in rg1 and select the 10, 20 and 100 ranges; rxButton
     * dispatches on whichever of these three is checked.
     */
    @BindView(R.id.rb_1_1)
    RadioButton rb11;
    @BindView(R.id.rb_1_2)
    RadioButton rb12;
    @BindView(R.id.rb_1_3)
    RadioButton rb13;
    @BindView(R.id.rg_1)
    RadioGroup rg1;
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
    /**
     * mrg101 to mrg104 hold the sub-options of the tens range; their buttons use suffixes a to d,
     * and those letters match the main options that within10 reads them for.
     */
    @BindView(R.id.mrg_10_1)
    MyRadioGroup mrg101;
    @BindView(R.id.mrg_10_2)
    MyRadioGroup mrg102;
    @BindView(R.id.mrg_10_3)
    MyRadioGroup mrg103;
    @BindView(R.id.mrg_10_4)
    MyRadioGroup mrg104;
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
    @BindView(R.id.mrg_10)
    MyRadioGroup mrg10;
    @BindView(R.id.mrg_20)
    MyRadioGroup mrg20;
    @BindView(R.id.mrg_100)
    MyRadioGroup mrg100;
    @BindView(R.id.rb_100_1)
    RadioButton rb1001;
    @BindView(R.id.rb_100_2)
    RadioButton rb1002;
    @BindView(R.id.rb_100_3)
    RadioButton rb1003;
    /**
     * The three hundreds sub-groups are shown one at a time by grandson's last three flags, one
     * for each of rb_100_1, rb_100_2 and rb_100_3.
     */
    @BindView(R.id.mrg_100_3a)
    MyRadioGroup mrg1003a;
    @BindView(R.id.mrg_100_3b)
    MyRadioGroup mrg1003b;
    @BindView(R.id.mrg_100_3c)
    MyRadioGroup mrg1003c;
    @BindView(R.id.mrb_100_1a)
    RadioButton mrb1001a;
    @BindView(R.id.mrb_100_1b)
    RadioButton mrb1001b;
    @BindView(R.id.mrb_100_1c)
    RadioButton mrb1001c;
    @BindView(R.id.mrb_100_2a)
    RadioButton mrb1002a;
    @BindView(R.id.mrb_100_2b)
    RadioButton mrb1002b;
    @BindView(R.id.mrb_100_2c)
    RadioButton mrb1002c;
    @BindView(R.id.mrb_100_3a)
    RadioButton mrb1003a;
    @BindView(R.id.mrb_100_3b)
    RadioButton mrb1003b;
    @BindView(R.id.mrb_100_3c)
    RadioButton mrb1003c;
    @BindView(R.id.mrb_100_4a)
    RadioButton mrb1004a;
    @BindView(R.id.mrb_100_4b)
    RadioButton mrb1004b;
    @BindView(R.id.mrb_100_5a)
    RadioButton mrb1005a;
    @BindView(R.id.mrb_100_5b)
    RadioButton mrb1005b;
    @BindView(R.id.mrb_100_6a)
    RadioButton mrb1006a;
    @BindView(R.id.mrb_100_6b)
    RadioButton mrb1006b;
    @BindView(R.id.mrb_100_7a)
    RadioButton mrb1007a;
    @BindView(R.id.mrb_100_7b)
    RadioButton mrb1007b;
    @BindView(R.id.mrb_100_8a)
    RadioButton mrb1008a;
    @BindView(R.id.mrb_100_8b)
    RadioButton mrb1008b;
    @BindView(R.id.mrb_100_9a)
    RadioButton mrb1009a;
    @BindView(R.id.mrb_100_9b)
    RadioButton mrb1009b;
    /**
     * Read from preferences in initData. A value of 1 or 2 selects both the screen title and the
     * prefix of the key string. Any other value, including the default 0, leaves the title as laid
     * out and adds no prefix, so the key starts straight with the option text.
     */
    int mode;

    @Override
    protected void setContentView() {
        // Sets the layout whose view IDs the @BindView fields refer to.
        setContentView(R.layout.fragment_listen_see_layout);
    }

    @Override
    protected void initData() {
        // Reads the "byn_problem" integer, with 0 as the fallback when the key is missing.
        mode = SPUtil.getInt(this,"byn_problem",0);
        if(mode == 1){
            tvTitle.setText("看算选择");
        }else if(mode == 2){
            tvTitle.setText("听算选择");
        }
        // Gives the title bar a white background.
        titleView.setBackgroundColor(Color.WHITE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen without saving any selection.
                finish();
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes 2 to RemainActivity.openPage, which is the only thing the home icon does
                // here.
                RemainActivity.openPage(SeeWatchActivity.this, 2);
            }
        });
        // Does the same as choosing rb_1_1: the tens group is shown and only its first sub-group
        // is made visible.
        showTensGroup();
        grandson(1,0,0,0,0,0,0);
    }

    @Override
    protected void initView() {
        // Switches the visible range group each time the range choice changes. For example, rb_1_3
        // shows mrg100 and hides mrg10 and mrg20. Its grandson flags (0,0,0,0,1,0,0) then leave
        // only mrg1003a visible.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rb, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1_1:
                        showTensGroup();
                        grandson(1,0,0,0,0,0,0);
                        break;
                    case R.id.rb_1_2:
                        // The twenties range has no sub-groups, so every grandson flag is 0.
                        showTwentyGroup();
                        grandson(0,0,0,0,0,0,0);
                        break;
                    case R.id.rb_1_3:
                        showHundredGroup();
                        grandson(0,0,0,0,1,0,0);
                        break;
                    default:
                        break;
                }
            }
        });
        // rg1 is a RadioGroup, so normally only one range button is checked and only one builder
        // runs. If none is checked, nothing happens.
        rxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rb11.isChecked()) within10();
                if (rb12.isChecked()) within20();
                if (rb13.isChecked()) within100();
            }
        });
        // These are attached once here, unlike the range-group listeners, which are set again on
        // each call to the show methods.
        setGroups10Listeners();
        setGroups100Listeners();
    }

    private void setGroups100Listeners(){
        mrg1003a.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    default:
                        break;
                }
            }
        });
        mrg1003b.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    default:
                        break;
                }
            }
        });
        mrg1003c.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    default:
                        break;
                }
            }
        });
    }

    private void setGroups10Listeners() {
        mrg101.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    default:
                        break;
                }
            }
        });
        mrg102.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    default:
                        break;
                }
            }
        });
        mrg103.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    default:
                        break;
                }
            }
        });
        mrg104.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows only mrg10 among the range groups. It then sets mrg10's listener, which replaces any
     * listener set earlier, so calling this again does not stack handlers.
     */
    private void showTensGroup() {
        onViewShowed(mrg10, 1);
        onViewShowed(mrg20, 0);
        onViewShowed(mrg100, 0);
        mrg10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_10_1:
                        // Each option keeps the sub-group that within10 reads for it visible and
                        // saves a "next_title" string. Options 3 and 6 hide all sub-groups because
                        // within10 appends no sub-option text for them.
                        grandson(1,0,0,0,0,0,0);
                        SPUtil.putString(SeeWatchActivity.this,"next_title","直加");
                        break;
                    case R.id.rb_10_2:
                        grandson(0,1,0,0,0,0,0);
                        SPUtil.putString(SeeWatchActivity.this,"next_title","直减");
                        break;
                    case R.id.rb_10_3:
                        grandson(0,0,0,0,0,0,0);
                        SPUtil.putString(SeeWatchActivity.this,"next_title","直加直减混合");
                        break;
                    case R.id.rb_10_4:
                        // For options 4 and 6 the title is saved before grandson runs, and for the
                        // others after. Neither call reads what the other wrote, so this order has
                        // no effect.
                        SPUtil.putString(SeeWatchActivity.this,"next_title","满五加");
                        grandson(0,0,1,0,0,0,0);
                        break;
                    case R.id.rb_10_5:
                        SPUtil.putString(SeeWatchActivity.this,"next_title","破五减");
                        grandson(0,0,0,1,0,0,0);
                        break;
                    case R.id.rb_10_6:
                        SPUtil.putString(SeeWatchActivity.this,"next_title","满五破五混合");
                        grandson(0,0,0,0,0,0,0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows only mrg20 and hides every sub-group for each option. The only lasting effect of a
     * choice here is the saved "next_title".
     */
    private void showTwentyGroup() {
        onViewShowed(mrg10, 0);
        onViewShowed(mrg20, 1);
        onViewShowed(mrg100, 0);
        mrg20.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_20_1:
                        grandson(0,0,0,0,0,0,0);
                        SPUtil.putString(SeeWatchActivity.this,"next_title","进位加法1");
                        break;
                    case R.id.rb_20_2:
                        grandson(0,0,0,0,0,0,0);
                        SPUtil.putString(SeeWatchActivity.this,"next_title","进位加法2");
                        break;
                    case R.id.rb_20_3:
                        grandson(0,0,0,0,0,0,0);
                        SPUtil.putString(SeeWatchActivity.this,"next_title","退位减法1");
                        break;
                    case R.id.rb_20_4:
                        grandson(0,0,0,0,0,0,0);
                        SPUtil.putString(SeeWatchActivity.this,"next_title","退位减法2");
                        break;
                    case R.id.rb_20_5:
                        grandson(0,0,0,0,0,0,0);
                        SPUtil.putString(SeeWatchActivity.this,"next_title","综合练习");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows only mrg100. Each option turns on exactly one hundreds sub-group, the one whose
     * buttons within100 reads for that option.
     */
    private void showHundredGroup() {
        onViewShowed(mrg10, 0);
        onViewShowed(mrg20, 0);
        onViewShowed(mrg100, 1);
        mrg100.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_100_1:
                        grandson(0,0,0,0,1,0,0);
                        SPUtil.putString(SeeWatchActivity.this,"next_title","2位加1位");
                        break;
                    case R.id.rb_100_2:
                        grandson(0,0,0,0,0,1,0);
                        SPUtil.putString(SeeWatchActivity.this,"next_title","2位减1位");
                        break;
                    case R.id.rb_100_3:
                        grandson(0,0,0,0,0,0,1);
                        SPUtil.putString(SeeWatchActivity.this,"next_title","综合练习");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // Shows or hides each sub-option group according to its flag
    private void grandson(int tensOne,int tensTwo,int tensThree,int tensFour,int hundredOne,int hundredTwo,int hundredThree){
        // The seven flags map in order to mrg101, mrg102, mrg103, mrg104, mrg1003a, mrg1003b and
        // mrg1003c. A call such as (0,0,1,0,0,0,0) leaves only mrg103 visible.
        onViewShowed(mrg101,tensOne);
        onViewShowed(mrg102,tensTwo);
        onViewShowed(mrg103,tensThree);
        onViewShowed(mrg104,tensFour);
        onViewShowed(mrg1003a,hundredOne);
        onViewShowed(mrg1003b,hundredTwo);
        onViewShowed(mrg1003c,hundredThree);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views in this activity's layout; any access to those
        // fields needs this call to have run first.
        ButterKnife.bind(this);
    }

    /**
     * Builds the tens key from the mode prefix, the checked main option's text, a "-", and the
     * text of every checked sub-button. For example, in mode 1 with rb101 labelled T and mrb101a
     * labelled A, the key is the 10-range prefix followed by "T-A".
     */
    private void within10(){
        StringBuilder SB = new StringBuilder();
        if(mode == 1){
            SB.append("百以内加减-看算-数字出题-10以内-");
        }else if(mode == 2){
            SB.append("百以内加减-听算-数字出题-10以内-");
        }
        if (rb101.isChecked()){
            SB.append(rb101.getText().toString()+"-");
            // Both checks are made, so if buttons in both mrg101 and mrg102 are checked, their
            // texts are joined with no separator between them.
            if(mrb101a.isChecked())SB.append(mrb101a.getText().toString());
            if(mrb102a.isChecked())SB.append(mrb102a.getText().toString());
        }
        if (rb102.isChecked()){
            SB.append(rb102.getText().toString()+"-");
            if(mrb101b.isChecked())SB.append(mrb101b.getText().toString());
            if(mrb102b.isChecked())SB.append(mrb102b.getText().toString());
        }
        if (rb103.isChecked()){
            // Options 3 and 6 add only their own text with no trailing "-", since they have no
            // sub-options.
            SB.append(rb103.getText().toString());
        }
        if (rb104.isChecked()){
            SB.append(rb104.getText().toString()+"-");
            if(mrb101c.isChecked())SB.append(mrb101c.getText().toString());
            if(mrb102c.isChecked())SB.append(mrb102c.getText().toString());
            if(mrb103c.isChecked())SB.append(mrb103c.getText().toString());
            if(mrb104c.isChecked())SB.append(mrb104c.getText().toString());
            if(mrb105c.isChecked())SB.append(mrb105c.getText().toString());
        }
        if (rb105.isChecked()){
            SB.append(rb105.getText().toString()+"-");
            if(mrb101d.isChecked())SB.append(mrb101d.getText().toString());
            if(mrb102d.isChecked())SB.append(mrb102d.getText().toString());
            if(mrb103d.isChecked())SB.append(mrb103d.getText().toString());
            if(mrb104d.isChecked())SB.append(mrb104d.getText().toString());
            if(mrb105d.isChecked())SB.append(mrb105d.getText().toString());
        }
        if (rb106.isChecked()){
            SB.append(rb106.getText().toString());
        }
        System.out.println(SB.toString());
        // A result of 0 from LessThan.judge counts as a failed lookup. In that case only a log
        // line is printed, nothing is stored and the screen stays open.
        int judge = LessThan.judge(SB.toString());
        if(judge == 0){
            System.out.println("选择题型出错");
        }else{
            System.out.println("题型"+judge);
            // This two-argument putInt takes no Context, unlike the other SPUtil calls here.
            SPUtil.putInt("百以内加减-看算听算-出题",judge);
            pens(judge);
        }
    }

    /**
     * The twenties key is the prefix plus the checked option's text, with no "-" after it and no
     * sub-options.
     */
    private void within20(){
        StringBuilder SB = new StringBuilder();
        if(mode == 1){
            SB.append("百以内加减-看算-数字出题-20以内-");
        }else if(mode == 2){
            SB.append("百以内加减-听算-数字出题-20以内-");
        }
        if (rb201.isChecked()){
            SB.append(rb201.getText().toString());
        }
        if (rb202.isChecked()){
            SB.append(rb202.getText().toString());
        }
        if (rb203.isChecked()){
            SB.append(rb203.getText().toString());
        }
        if (rb204.isChecked()){
            SB.append(rb204.getText().toString());
        }
        if (rb205.isChecked()){
            SB.append(rb205.getText().toString());
        }
        System.out.println(SB.toString());
        int judge = LessThan.judge(SB.toString());
        if(judge == 0){
            System.out.println("选择题型出错");
        }else{
            System.out.println("题型"+judge);
            SPUtil.putInt("百以内加减-看算听算-出题",judge);
            pens(judge);
        }
    }

    /**
     * Builds the hundreds key the same way as within10. Options 1 and 2 read nine sub-buttons
     * each, from the a and b series, and option 3 reads only mrb1001c to mrb1003c.
     */
    private void within100(){
        StringBuilder SB = new StringBuilder();
        if(mode == 1){
            SB.append("百以内加减-看算-数字出题-100以内-");
        }else if(mode == 2){
            SB.append("百以内加减-听算-数字出题-100以内-");
        }
        if (rb1001.isChecked()){
            SB.append(rb1001.getText().toString()+"-");
            if(mrb1001a.isChecked())SB.append(mrb1001a.getText().toString());
            if(mrb1002a.isChecked())SB.append(mrb1002a.getText().toString());
            if(mrb1003a.isChecked())SB.append(mrb1003a.getText().toString());
            if(mrb1004a.isChecked())SB.append(mrb1004a.getText().toString());
            if(mrb1005a.isChecked())SB.append(mrb1005a.getText().toString());
            if(mrb1006a.isChecked())SB.append(mrb1006a.getText().toString());
            if(mrb1007a.isChecked())SB.append(mrb1007a.getText().toString());
            if(mrb1008a.isChecked())SB.append(mrb1008a.getText().toString());
            if(mrb1009a.isChecked())SB.append(mrb1009a.getText().toString());
        }
        if (rb1002.isChecked()){
            SB.append(rb1002.getText().toString()+"-");
            if(mrb1001b.isChecked())SB.append(mrb1001b.getText().toString());
            if(mrb1002b.isChecked())SB.append(mrb1002b.getText().toString());
            if(mrb1003b.isChecked())SB.append(mrb1003b.getText().toString());
            if(mrb1004b.isChecked())SB.append(mrb1004b.getText().toString());
            if(mrb1005b.isChecked())SB.append(mrb1005b.getText().toString());
            if(mrb1006b.isChecked())SB.append(mrb1006b.getText().toString());
            if(mrb1007b.isChecked())SB.append(mrb1007b.getText().toString());
            if(mrb1008b.isChecked())SB.append(mrb1008b.getText().toString());
            if(mrb1009b.isChecked())SB.append(mrb1009b.getText().toString());
        }
        if (rb1003.isChecked()){
            SB.append(rb1003.getText().toString()+"-");
            if(mrb1001c.isChecked())SB.append(mrb1001c.getText().toString());
            if(mrb1002c.isChecked())SB.append(mrb1002c.getText().toString());
            if(mrb1003c.isChecked())SB.append(mrb1003c.getText().toString());
        }
        System.out.println(SB.toString());
        int judge = LessThan.judge(SB.toString());
        if(judge == 0){
            System.out.println("选择题型出错");
        }else{
            System.out.println("题型"+judge);
            SPUtil.putInt("百以内加减-看算听算-出题",judge);
            pens(judge);
        }
    }

    // Stores the number of strokes for the chosen question type, then opens the practice screen
    private void pens(int judge){
        // The three tables have no value in common, so at most one write happens. For example,
        // judge 25 is in g4 and saves "4", while judge 8 is in g10 and saves "10". A value in none
        // of them, such as 5 or 10, writes nothing, so the count saved on an earlier run stays as
        // it was.
        int g3[] = {12,13,14,15,16,17,18,19};
        int g4[] = {21,22,23,24,25,26,27,28,29,30,32,33,34,35,36,37,38,39,40,41};
        int g10[] = {8,9,20,31,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63,
                64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,
                90,101,102,111,112,113,114,115,116,117,118,119,120,121,122,123,124,125,
                86,87,88,89,91,92,93,94,95,96,97,98,99,100};
        for(int i=0;i<g3.length;i++){
            if(g3[i]==judge) SPUtil.putString(SeeWatchActivity.this,"出题笔数","3");
        }
        for(int i=0;i<g4.length;i++){
            if(g4[i]==judge) SPUtil.putString(SeeWatchActivity.this,"出题笔数","4");
        }
        for(int i=0;i<g10.length;i++){
            if(g10[i]==judge) SPUtil.putString(SeeWatchActivity.this,"出题笔数","10");
        }
        // Logs the stored count, or an empty string if no count has ever been stored.
        System.out.println(SPUtil.getString(SeeWatchActivity.this,"出题笔数",""));
        startActivity(new Intent(SeeWatchActivity.this, PearlPencilActivity.class));
        // Closing this screen after the start call means Back from PearlPencilActivity does not
        // return to these choices.
        finish();
    }
}
