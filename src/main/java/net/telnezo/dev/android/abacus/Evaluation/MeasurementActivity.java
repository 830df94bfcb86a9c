/*
 * Evaluation menu screen: three images each open a different evaluation activity. onCreate binds
 * the annotated views with ButterKnife after the base class's onCreate, initData styles the title
 * bar and makes the back arrow close the screen, and initView gives each image a click handler.
 * Each handler starts its target activity and then finishes this one, so pressing back from an
 * evaluation does not return to this menu.
 */
package net.telnezo.dev.android.abacus.Evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.telnezo.dev.android.abacus.Evaluation.A.AssessmentActivity;
import net.telnezo.dev.android.abacus.Evaluation.B.AdditionandsubtractionActivity;
import net.telnezo.dev.android.abacus.Evaluation.C.EvaluationsubtractionActivity;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.base.BaseActivity;

/**
 * 测评页面
 */

public class MeasurementActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.img_nlcp)
    ImageView imgNlcp;
    @BindView(R.id.img_zxscp)
    ImageView imgZxscp;
    @BindView(R.id.img_ccfcp)
    ImageView imgCcfcp;

    @Override
    protected void setContentView() {
        // Loads the layout that holds the title bar views and the three evaluation images bound
        // above.
        setContentView(R.layout.three_cloud_layout);
    }

    @Override
    protected void initData() {
        titleView.setBackgroundColor(0xffffffff);
        // Sets the title text on a white title bar.
        tvTitle.setText("测评");
        onViewShowed(ivHome,0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this activity is the whole back action; nothing else is saved or cleaned
                // up.
                finish();
            }
        });

    }

    @Override
    protected void initView() {
        imgNlcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishing right after starting removes this menu from the back stack.
                startActivity(new Intent(MeasurementActivity.this,AssessmentActivity.class));
                finish();

            }
        });
        imgZxscp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(MeasurementActivity.this,AdditionandsubtractionActivity.class));
                    finish();
                }
        });
        imgCcfcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the other two images, for the third evaluation activity.
                startActivity(new Intent(MeasurementActivity.this,EvaluationsubtractionActivity.class));
                finish();

            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate so the fields refer to views of the content already
        // set.
        ButterKnife.bind(this);
    }

}
