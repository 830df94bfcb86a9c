/*
 * Shows an announcement screen with a white title bar and three image buttons. The first two open
 * SeeAnnoActivity with notice type 1 or 2 and leave this screen on the back stack, while the third
 * replaces it with ListofarticlesActivity. The listeners set in initData and initView use the view
 * fields that ButterKnife fills in onCreate.
 */
package net.telnezo.dev.android.abacus.ui.A.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.activity.SeeAnnoActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;

public class AnnouncementActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.img_ksds)
    ImageView imgKsds;
    @BindView(R.id.img_tsds)
    ImageView imgTsds;
    @BindView(R.id.img_wz)
    ImageView imgWz;
    @BindView(R.id.ll_layout_main) LinearLayout layoutMain;

    /**
     * Only delegates to the superclass, so up navigation keeps the platform's default choice about
     * recreating the task.
     */
    @Override
    public boolean shouldUpRecreateTask(Intent targetIntent) { return super.shouldUpRecreateTask(targetIntent); }

    @Override
    protected void setContentView() {setContentView(R.layout.eyesights_layout);}
    @Override
    protected void initData() {
        // Back only finishes this activity, which returns to whatever started it.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnnouncementActivity.this.finish();
            }
        });
        titleView.setBackgroundColor(Color.WHITE);
        tvTitle.setText("公告");
        // The home icon goes through onViewShowed with 0, the same value the other two screens
        // here pass for their home icons.
        onViewShowed(ivHome, 0);
    }
    @Override
    protected void initView() {
        imgKsds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both notice images share openNotice and differ only in the number: 1 here and 2
                // for imgTsds. A further notice image needs just another value.
                AnnouncementActivity.this.openNotice(1);
            }
        });
        imgTsds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnnouncementActivity.this.openNotice(2);
            }
        });
        imgWz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The article list replaces this screen. finish() removes it, so back from the
                // list does not return here, unlike the viewer opened by openNotice.
                AnnouncementActivity.this.startActivity(new Intent(AnnouncementActivity.this,ListofarticlesActivity.class));
                AnnouncementActivity.this.finish();
            }
        });
    }
    /**
     * Opens SeeAnnoActivity with noticeType under the "intmsg" extra, and this screen stays open
     * beneath it.
     */
    private void openNotice(int noticeType){
        Intent intent = new Intent(AnnouncementActivity.this, SeeAnnoActivity.class);
        intent.putExtra("intmsg", noticeType);
        startActivity(intent);
        // overridePendingTransition has to follow startActivity to swap that launch's default
        // animation for a fade.
        AnnouncementActivity.this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up each @BindView id in the activity's current content view. Every
        // annotated field stays null until this call returns.
        ButterKnife.bind(this);
    }
}
