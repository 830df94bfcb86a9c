/*
 * Shows one announcement or competition notice fetched from the server and lets the user sign up
 * for it. The "intmsg" extra read in initData picks the endpoint in initView, so initData must
 * have run first. loadNotice posts the request, and its callbacks either show the empty state or
 * hand the JSON to showData. showData fills the title and content, stores the notice id in the id
 * field and wires the two image buttons. The sign-up button opens makeDialog, whose confirm button
 * calls signup with that id and then closes the activity.
 */
package net.telnezo.dev.android.abacus.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.TVUtils;
import net.telnezo.dev.android.abacus.EntityClass.NoticeEntity;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.tool.ComClickDialog;

public class SeeAnnoActivity extends BaseActivity {


    @BindView(R.id.tv_hdbt)
    TextView tvHdbt; //活动标题
    @BindView(R.id.sv_things)
    ScrollView svThings;
    @BindView(R.id.tv_whynothing)
    TextView tvWhynothing; //无公告
    @BindView(R.id.ll_none)
    LinearLayout llNone;
    @BindView(R.id.img_quxiao)
    ImageView imgQuxiao;
    @BindView(R.id.img_baoming)
    ImageView imgBaoming;
    @BindView(R.id.ll_msgs)
    LinearLayout llMsgs;
    @BindView(R.id.tv_masses)
    TextView tvMasses; //公告内容
    /**
     * Set from the parsed response in showData and stays 0 until a load succeeds; makeDialog and
     * signup take it as a parameter.
     */
    int id;  //活动ID
    /**
     * Read from the "intmsg" extra and 0 when the extra is absent; initView sends no request for
     * any value other than 1 or 2.
     */
    int noticeType;// 1为公告  2 为活动

    @Override
    protected void setContentView() {
        setContentView(R.layout.news_layout);
    }

    @Override
    protected void initData() {
        TVUtils.writeBoldText(tvHdbt, 0xff4bb972);//写中文 看上去比较粗
        noticeType = getIntent().getIntExtra("intmsg", 0); //获取是公告还是活动
    }

    @Override
    protected void initView() {
        // Example: "intmsg" = 2 posts to API.competitionActivity. A missing extra gives 0, which
        // matches no case, so nothing is loaded and neither image button gets a listener.
        switch (noticeType) {
            case 1:
                loadNotice(API.announcementActivity); //公告
                break;
            case 2:
                loadNotice(API.competitionActivity);  //活动
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the content view through the generated
        // SeeAnnoActivity_ViewBinding; those fields are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with a fade, and the event is still passed on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        return super.onKeyDown(keyCode, event);
    }


    //查看公告
    public void loadNotice(String api) {
        // The request body is empty, so the endpoint alone decides which notice comes back.
        HashMap<String, Object> map = new HashMap<>();
        RequestData.post(api, map, new Http() {
            @Override
            public void Error(String s) {
                Toast.makeText(MyApplication.getContext(), s, Toast.LENGTH_SHORT).show();
                // On failure the empty-state layout is turned on and the message layout and
                // sign-up image are turned off, with flags opposite to those in Success.
                onViewShowed(llNone, 1);
                onViewShowed(llMsgs, 0);
                onViewShowed(imgBaoming, 0);

                // Both buttons get listeners here as well, because showData is never reached on
                // failure; each one only closes the screen with a fade.
                imgBaoming.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });
                imgQuxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });


            }

            @Override
            public void Success(String s) {
                onViewShowed(llNone, 0);
                onViewShowed(llMsgs, 1);
                onViewShowed(imgBaoming, 1);

                showData(s);
            }
        });
    }


    //数据回来后做事
    private void showData(String src) {
        // Parses the whole response body as NoticeEntity; the notice fields are read through
        // getData().
        NoticeEntity data = new Gson().fromJson(src, NoticeEntity.class);
        id = data.getData().getId();

        tvHdbt.setText(data.getData().getTitle()); //活动
        tvMasses.setText(data.getData().getContent()); // 活动内容
        final int apply = data.getData().getApply();
        // An apply value of 0 shows the sign-up image and 1 shows the cannot image; any other
        // value keeps the image set in the layout.
        if (apply == 0) { //可报名
            imgBaoming.setImageResource(R.mipmap.baoming);
        }
        if (apply == 1) {
            imgBaoming.setImageResource(R.mipmap.cannot);
        }


        imgBaoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any apply value other than 1 opens the confirm dialog, for example 0 or an
                // unexpected 2; a value of 1 just closes the screen.
                if (apply != 1) {
                    makeDialog(id);

                } else {
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
        imgQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

    }

    // 是否报名

    private void makeDialog(final int id) {
        // The anonymous ComClickDialog supplies initView, which finds and labels the dialog's
        // views, and initEvent, which attaches listeners to the oc and cancel fields that initView
        // assigned.
        new ComClickDialog(SeeAnnoActivity.this, R.layout.dialog_is_ayout, R.style.Dialog_Transparent) {
            TextView title, msg, oc, cancel;

            @Override
            public void initView() {
                View view = getContentView();
                title = (TextView) view.findViewById(R.id.t_title);
                msg = (TextView) view.findViewById(R.id.t_massg);
                title.setText("确认报名");
                msg.setText("是否报名参加本次活动?");
                oc = (TextView) view.findViewById(R.id.t_oc);
                cancel = (TextView) view.findViewById(R.id.t_canc);
            }

            @Override
            public void initEvent() {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dismiss();
                    }
                });

                oc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The dialog and the activity are both closed right after signup starts,
                        // so its result toast can appear after this screen is gone.
                        dismiss();
                        signup(id);
                        finish();
                        overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);

                    }
                });

            }
        }.show();


    }

    //报名
    public void signup(int id) {
        // The notice id is sent as the only parameter, under the key "id".
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RequestData.post(API.eventsToSignUp, map, new Http() {
            @Override
            public void Error(String s) {
                // Toasts use MyApplication.getContext() rather than this activity, because the
                // confirm button finishes the activity right after calling signup.
                Toast.makeText(MyApplication.getContext(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Success(String s) {
                Toast.makeText(MyApplication.getContext(), "报名成功", Toast.LENGTH_SHORT).show();

            }
        });
    }


}
