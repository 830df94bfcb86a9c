/*
 * Message list screen. initView gives the RecyclerView a vertical layout, creates an empty list,
 * shows the loading dialog and posts the message query with an empty body. On success the raw
 * reply is kept in json, and showMessages turns each entry into a Msg of create time and content.
 * It then shows either the list or the empty placeholder. On error a toast appears and the dialog
 * closes.
 */
package net.telnezo.dev.android.abacus.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telnezo.dev.android.abacus.EntityClass.newsEntity;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.Personalinformation;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.adapter.MsgAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.entity.Msg;

/**
 * 描述: 消息
 */

public class MessageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.rv_msgs)
    RecyclerView rvMsgs;
    @BindView(R.id.ll_none)
    LinearLayout llNone;
    @BindView(R.id.tv_whynothing)
    TextView tvWhynothing;

    /**
     * Created once in initView and only ever appended to, so each showMessages call adds to
     * whatever earlier calls put there.
     */
    private List<Msg> msgList;

    /**
     * Raw reply text. It must be set before showMessages runs, because that method parses it.
     */
    String json;


    @Override
    protected void setContentView() {
        setContentView(R.layout.msg_layout);
    }

    @Override
    protected void initData() {
        tvTitle.setText("消息");
        titleView.setBackgroundColor(Color.WHITE);
        onViewShowed(ivHome, 0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageActivity.this.finish();
            }
        });
        tvWhynothing.setText("暂时还没有任何消息哦");
        // Until data arrives, the screen starts in the same visibility state as a non-empty
        // result.
        onViewShowed(llNone, 0);
        onViewShowed(rvMsgs, 1);
    }

    @Override
    protected void initView() {
        //设置recyclerView布局管理器
        rvMsgs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //初始化消息列表
        msgList = new ArrayList<>();
        showDialog();//加载中显示
        selectInformationByUser();
    }

    private void showMessages() {//得到数据后出发的循环增加到recycleList中

        newsEntity bean = new Gson().fromJson(json, newsEntity.class);
        for (int i = 0; i < bean.getData().size(); i++) {
            Msg msg = new Msg(bean.getData().get(i).getCreateTime(), bean.getData().get(i).getContent());
            msgList.add(msg);

        }
        // With zero entries, the placeholder is shown, the list is hidden and no adapter is
        // attached.
        if (msgList.size() > 0) {
            onViewShowed(llNone, 0);
            onViewShowed(rvMsgs, 1);
            // A new adapter is built over the whole list each time data arrives.
            MsgAdapter mMsgAdapter = new MsgAdapter(MessageActivity.this, msgList);
            rvMsgs.setAdapter(mMsgAdapter);
        } else {
            onViewShowed(llNone, 1);
            onViewShowed(rvMsgs, 0);
        }
        // This runs in both branches, so the dialog closes whether or not there were messages.
        dismissDialog();//加载成功关闭

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 查看消息
     */
    public void selectInformationByUser() {
        HashMap<String, Object> params = new HashMap<>();
        RequestData.post(API.selectInformationByUser, params, new Http() {
            @Override
            public void Success(String s) {
                Personalinformation.load();
                json = s;
                showMessages();

            }

            @Override
            public void Error(String msg) {
                // The error text comes from RequestData: either a network error or the server's
                // message.
                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                dismissDialog();

            }

        });

    }

}
