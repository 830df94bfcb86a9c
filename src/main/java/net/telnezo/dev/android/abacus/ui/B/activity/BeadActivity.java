/*
 * Builds a menu of nested radio groups where the user picks an exercise kind and, for some kinds,
 * a sub-option, then stores a type id and a question count and moves on to BallChooseActivity. The
 * top group rg1 switches between mrg10 and mrg20 through showFirstGroup and showSecondGroup.
 * Choices in mrg10 decide which of the four sub-groups, mrg101 to mrg104, get the flag 1 through
 * grandson. Nothing is stored while options change: within() reads the checked state of the
 * buttons only when rxButton is pressed, writes typeId and number through SPUtil and finishes the
 * activity.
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

public class BeadActivity extends BaseActivity {
/**
 * Result fields of within(), starting at 10013 and 3. That is the same pair as the rb_10_1 plus
 * mrb_10_1a choice, and it is what gets stored if no checked combination matches.
 */
int typeId=10013;
    int number=3;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;

    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.rx_button)
    Button rxButton;
    @BindView(R.id.rb_1_1)
    RadioButton rb11;
    @BindView(R.id.rb_1_2)
    RadioButton rb12;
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
    @BindView(R.id.mrg_10)
    MyRadioGroup mrg10;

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
    @BindView(R.id.rb_20_6)
    RadioButton rb206;
    @BindView(R.id.mrg_20)
    MyRadioGroup mrg20;


    @BindView(R.id.mrb_10_1a)
    RadioButton mrb101a;
    @BindView(R.id.mrb_10_2a)
    RadioButton mrb102a;
    @BindView(R.id.mrg_10_1)
    MyRadioGroup mrg101;


    @BindView(R.id.mrb_10_1b)
    RadioButton mrb101b;
    @BindView(R.id.mrb_10_2b)
    RadioButton mrb102b;
    @BindView(R.id.mrg_10_2)
    MyRadioGroup mrg102;

    @BindView(R.id.mrb_10_1c)
    RadioButton mrb101c;
    @BindView(R.id.mrb_10_2c)
    RadioButton mrb102c;
    @BindView(R.id.mrb_10_3c)
    RadioButton mrb103c;
    @BindView(R.id.mrb_10_4c)
    RadioButton mrb104c;
    @BindView(R.id.mrb_10_5c)
    RadioButton mrb105c;
    @BindView(R.id.mrg_10_3)
    MyRadioGroup mrg103;

    @BindView(R.id.mrb_10_1d)
    RadioButton mrb101d;
    @BindView(R.id.mrb_10_2d)
    RadioButton mrb102d;
    @BindView(R.id.mrb_10_3d)
    RadioButton mrb103d;
    @BindView(R.id.mrb_10_4d)
    RadioButton mrb104d;
    @BindView(R.id.mrb_10_5d)
    RadioButton mrb105d;
    @BindView(R.id.mrg_10_4)
    MyRadioGroup mrg104;







    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_listen_beadlayout);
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
                RemainActivity.openPage(BeadActivity.this, 2);

            }
        });
        // Repeats what rg1's handler does for rb_1_1 and then what mrg10's handler does for
        // rb_10_1, so the screen opens with mrg10 and mrg101 flagged 1 and every other group
        // flagged 0.
        showFirstGroup();
        grandson(1, 0, 0, 0);
    }

    @Override
    protected void initView() {
        // Switching the top-level choice swaps which second-level group is flagged and resets the
        // sub-groups. rb_1_1 goes back to mrg101 only, as for rb_10_1, while rb_1_2 zeroes all
        // four because within() reads no sub-group under rb12.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1_1:
                        showFirstGroup();
                        grandson(1, 0, 0, 0);
                        break;
                    case R.id.rb_1_2:
                        showSecondGroup();
                        grandson(0, 0, 0, 0);
                        break;

                }
            }
        });
        // Only this button commits the choice: within() maps the checked buttons to typeId and
        // number and then leaves the screen.
        rxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              within();
            }
        });

        setGroups10Listeners();


    }

    /**
     * Every case in these four handlers breaks without action, because within() reads each mrb
     * button's isChecked() directly when rxButton is pressed, so a change here has no effect until
     * then.
     */
    private void setGroups10Listeners() {

        mrg101.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mrb_10_1a:
                        break;
                    case R.id.mrb_10_2a:

                        break;

                }
            }
        });

        mrg102.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.mrb_10_1b:

                        break;
                    case R.id.mrb_10_2b:

                        break;

                }
            }
        });
        mrg103.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.mrb_10_1c:
                        break;
                    case R.id.mrb_10_2c:
                        break;

                    case R.id.mrb_10_3c:
                        break;
                    case R.id.mrb_10_4c:
                        break;

                    case R.id.mrb_10_5c:


                        break;

                }
            }
        });
        mrg104.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.mrb_10_1d:

                        break;
                    case R.id.mrb_10_2d:

                        break;

                    case R.id.mrb_10_3d:
                        break;
                    case R.id.mrb_10_4d:
                        break;

                    case R.id.mrb_10_5d:


                        break;

                }
            }
        });
    }

    /**
     * Flags mrg10 with 1 and mrg20 with 0, and registers mrg10's listener again each time the
     * first top-level option is chosen. The listener ties each option to its sub-group: rb_10_1 to
     * mrg101, rb_10_2 to mrg102, rb_10_4 to mrg103 and rb_10_5 to mrg104. rb_10_3 and rb_10_6 flag
     * none, which matches within(), where rb103 and rb106 set typeId without reading a sub-group.
     */
    private void showFirstGroup() {
        onViewShowed(mrg10, 1);
        onViewShowed(mrg20, 0);
        mrg10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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

                }
            }
        });

    }

    /**
     * Mirror of showFirstGroup for mrg20. Every rb_20 case passes zeros because within() resolves
     * rb201 to rb206 without sub-groups. rb_20_6 has no case, so checking it leaves the sub-group
     * flags as they were, and rg1's rb_1_2 handler has already set them all to zero.
     */
    private void showSecondGroup() {
        onViewShowed(mrg10, 0);
        onViewShowed(mrg20, 1);
        mrg20.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_20_1:
                        grandson(0, 0, 0, 0);
                        break;
                    case R.id.rb_20_2:
                        grandson(0, 0, 0, 0);
                        break;
                    case R.id.rb_20_3:
                        grandson(0, 0, 0, 0);
                        break;
                    case R.id.rb_20_4:
                        grandson(0, 0, 0, 0);
                        break;
                    case R.id.rb_20_5:
                        grandson(0, 0, 0, 0);
                        break;

                }
            }
        });

    }

    /**
     * Passes each of the four sub-groups to onViewShowed with its flag. Every caller in this class
     * passes 1 for at most one of them; for example, grandson(0, 0, 1, 0) for rb_10_4 flags only
     * mrg103.
     */
    private void grandson(int visible101, int visible102, int visible103, int visible104) {

        onViewShowed(mrg101, visible101);
        onViewShowed(mrg102, visible102);
        onViewShowed(mrg103, visible103);
        onViewShowed(mrg104, visible104);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field once super.onCreate has returned; the listeners and within()
        // dereference these fields.
        ButterKnife.bind(this);
    }

    // Maps the checked options to an exercise type and question count, stores them and opens the next screen.
    private void within() {


        // The checks are independent if statements rather than else-if, so if more than one
        // condition holds, the last assignment wins. Example: with rb11, rb104 and mrb103c
        // checked, only the rb104 block assigns, giving typeId 10019 and number 10.
        if (rb11.isChecked()){
            if (rb101.isChecked()){
                if(mrb101a.isChecked()){

                    typeId=10013;
                    number=3;
                }
                if (mrb102a.isChecked()){

                    typeId=10014;
                    number=3;
                }

            }
            if (rb102.isChecked()){

                if (mrb101b.isChecked()){

                    typeId=10015;
                    number=3;
                }
                if (mrb102b.isChecked()){

                    typeId=10016;
                    number=3;
                }

            }

            // No sub-group is read for rb103 here or for rb106 below, matching the grandson(0, 0,
            // 0, 0) calls in mrg10's listener.
            if (rb103.isChecked()){

                typeId=5;
                number=10;

            }
            // rb104 reads the c buttons, which belong to mrg103, the group its listener flags; all
            // five c choices set number to 10.
            if (rb104.isChecked()){

                if (mrb101c.isChecked()){

                    typeId=10017;
                    number=10;
                }

                if (mrb102c.isChecked()){

                    typeId=10018;
                    number=10;
                }

                if (mrb103c.isChecked()){

                    typeId=10019;
                    number=10;
                }

                if (mrb104c.isChecked()){

                    typeId=10020;
                    number=10;
                }

                if (mrb105c.isChecked()){

                    typeId=10006;
                    number=10;
                }

            }
            // rb105 reads the d buttons of mrg104, mirroring the rb104 block with its own ids.
            if (rb105.isChecked()){

                if (mrb101d.isChecked()){

                    typeId=10025;
                    number=10;
                }

                if (mrb102d.isChecked()){

                    typeId=10026;
                    number=10;
                }

                if (mrb103d.isChecked()){

                    typeId=10027;
                    number=10;
                }

                if (mrb104d.isChecked()){

                    typeId=10028;
                    number=10;
                }

                if (mrb105d.isChecked()){

                    typeId=10007;
                    number=10;
                }

            }

            if (rb106.isChecked()){

                typeId=10008;
                number=10;
            }
        }

        // The second top-level option has no sub-groups, so each rb20x maps straight to one pair;
        // for example, rb203 gives typeId 10009 and number 10.
        if (rb12.isChecked()){
            if (rb201.isChecked()){

                typeId=10021;
                number=3;
            }

            if (rb202.isChecked()){

                typeId=10022;
                number=3;
            }

            if (rb203.isChecked()){

                typeId=10009;
                number=10;
            }

            if (rb204.isChecked()){

                typeId=10023;
                number=10;
            }

            if (rb205.isChecked()){

                typeId=10024;
                number=10;
            }

            if (rb206.isChecked()){

                typeId=10010;
                number=10;
            }

        }
        // The values go to SPUtil under the keys "number" and "typeId" rather than as Intent
        // extras, so renaming a key here has to be matched wherever that key is read.
        SPUtil.putInt("number",number);
        SPUtil.putInt("typeId",typeId);
        startActivity(new Intent(this, BallChooseActivity.class));
        // finish() removes this screen from the back stack, so going back from BallChooseActivity
        // does not return here.
        finish();

    }

}
