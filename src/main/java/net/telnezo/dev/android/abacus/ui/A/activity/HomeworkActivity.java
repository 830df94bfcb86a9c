/*
 * Lists class homework fetched from the server and sends a chosen item to the practice screen that
 * matches its numeric type. onCreate posts the request, and on success the items are appended to
 * the shared list and shown through HomeworkAdapter. A row click opens a detail dialog whose go
 * button passes the item's type to openExercise. Types 1 and 2 keep this screen under the new one,
 * while types 3 to 16 store settings in SPUtil and then replace this screen.
 */
package net.telnezo.dev.android.abacus.ui.A.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.EntityClass.taskEntity;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.adapter.HomeworkAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.entity.Homework;
import net.telnezo.dev.android.abacus.tool.ComClickDialog;
import net.telnezo.dev.android.abacus.ui.B.activity.BeadActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.PresentationActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.SeeActivity;
import net.telnezo.dev.android.abacus.ui.B.num_to_pc.CNPChooseActivity;
import net.telnezo.dev.android.abacus.ui.B.pc_to_num.PNChooseActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.MinActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.SeeWatchActivity;
import net.telnezo.dev.android.abacus.ui.C.pearl.PearlChooseActivity;
import net.telnezo.dev.android.abacus.ui.C.tks.TKSChooseActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.MiuiActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.UimiActivity;

public class HomeworkActivity extends BaseActivity {

    /**
     * Holds items from every successful load in server order and is never cleared. Row positions
     * match list indexes, so the click handler indexes it directly.
     */
    private List<Homework> list = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.ll_none)
    LinearLayout llNone;
    @BindView(R.id.tv_whynothing)
    TextView tvWhynothing;
    @BindView(R.id.rv_msgs)
    RecyclerView rvMsgs;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    /**
     * Only openExercise assigns this field, for types 1 and 2, so it holds the last
     * PresentationActivity intent.
     */
    Intent intent;

    @Override
    protected void setContentView() {
        setContentView(R.layout.msg_layout);
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeworkActivity.this.finish();
            }
        });
        tvTitle.setText("班级作业");
        onViewShowed(ivHome, 0);

        tvWhynothing.setText("暂时还没有任何作业哦");
        titleView.setBackgroundColor(Color.WHITE);
        // The empty-state layout gets 0 at start-up. selectHomeWork's Error callback passes 1 for
        // it after a failed request.
        onViewShowed(llNone, 0);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The request is posted before the progress dialog is shown. Error calls dismissDialog
        // directly, and Success reaches it through init.
        this.selectHomeWork();
        showDialog();
    }

    //加载所有作业
    public void selectHomeWork() {
        // The request carries an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        RequestData.post(API.selectHomeWork, map, new Http() {
            @Override
            public void Error(String msg) {
                // The error text from the Http callback is shown unchanged in a short toast built
                // on the application context.
                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                onViewShowed(llNone, 1);
                dismissDialog();
            }

            @Override
            public void Success(String json) {
                taskEntity taskEntity = new Gson().fromJson(json, taskEntity.class);
                // Each server item becomes a Homework of update time, content and pointAnswerType,
                // and the type later picks the screen in openExercise. An empty data array still reaches
                // init() with an empty list. Items are appended, so a second call adds to the
                // earlier ones.
                for (int i = 0; i < taskEntity.getData().size(); i++) {
                    list.add(new Homework(taskEntity.getData().get(i).getUpdateTime(), taskEntity.getData().get(i)
                            .getContent(), taskEntity.getData().get(i).getPointAnswerType()));
                }
                // init runs on each success and builds a fresh adapter over the same list.
                init();
            }
        });
    }

    private void init() {
        rvMsgs.setLayoutManager(new LinearLayoutManager(this));
        HomeworkAdapter adapter = new HomeworkAdapter(list);
        rvMsgs.setAdapter(adapter);
        // The empty-state layout gets 0 here, as in initData, instead of the 1 used on error.
        onViewShowed(llNone, 0);
        adapter.OnLineClickListener(new HomeworkAdapter.LineInterFace() {
            @Override
            public void onclick(View view, int position) {
                // The adapter was built over this same list, so row n is list item n, and its
                // time, type and text feed the dialog.
                HomeworkActivity.this.todoHomework(list.get(position).getTime(),list.get(position).getType(),list.get(position).getText());
            }
        });
        dismissDialog();
    }

    //作业详情对话框
    private void todoHomework(String time, int type, String text) {
        // Anonymous ComClickDialog built from the captured time, type and text. initView finds the
        // views and fills the title, clock and message. initEvent uses the two buttons initView
        // found, so those lookups must already have run.
        new ComClickDialog(this, R.layout.dialog_homework_ayout, R.style.Dialog_Transparent) {
            TextView Clock;//时间
            TextView messageText;//内容信息
            Button gotoButton;
            Button enterButton;
            TextView title;

            @Override
            public void initView() {
                View view = getContentView();
                title = view.findViewById(R.id.t_title);
                title.setText("作业详情");
                messageText = view.findViewById(R.id.tv_msg);
                Clock = view.findViewById(R.id.textClock);
                Clock.setText(time);
                messageText.setText(text);
                gotoButton = view.findViewById(R.id.btn_goto);
                enterButton = view.findViewById(R.id.btn_enter);

            }

            @Override
            public void initEvent() {
                gotoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before openExercise, which for types 3 to 16
                        // also finishes this activity.
                        dismiss();
                        openExercise(type);
                    }
                });
                enterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The second button only closes the dialog and starts nothing.
                        dismiss();
                    }
                });
            }
        }.show();
    }

    //type:作业类型
    private void openExercise(int type){
        // Types 1 and 2 open PresentationActivity with the same number in jbgType and keep this
        // screen. Types 3 to 16 may first store ints with SPUtil, then open their screen through
        // finishAndOpen, which also closes this one. Any other value does nothing. For example,
        // type 8 stores byn_problem 2 and byn_prob 1, then opens TKSChooseActivity. Type 9 stores
        // only byn_problem 1, so byn_prob keeps whatever an earlier call left in it.
        switch (type) {
            case 1:
                this.intent = new Intent(this, PresentationActivity.class);
                this.intent.putExtra("jbgType", 1);
                this.startActivity(this.intent);
                break;
            case 2:
                this.intent = new Intent(this, PresentationActivity.class);
                this.intent.putExtra("jbgType", 2);
                this.startActivity(this.intent);
                break;
            case 3:
                this.finishAndOpen(PNChooseActivity.class);
                break;
            case 4:
                this.finishAndOpen(CNPChooseActivity.class);
                break;
            case 5:
                SPUtil.putInt("ball", 1);
                this.finishAndOpen(SeeActivity.class);
                break;
            case 6:
                SPUtil.putInt("ball", 2);
                this.finishAndOpen(BeadActivity.class);
                break;
            case 7:
                SPUtil.putInt("ball", 3);
                this.finishAndOpen(BeadActivity.class);
                break;
            case 8:
                SPUtil.putInt("byn_problem", 2);
                SPUtil.putInt("byn_prob", 1);
                this.finishAndOpen(TKSChooseActivity.class);
                break;
            case 9:
                SPUtil.putInt("byn_problem", 1);
                this.finishAndOpen(TKSChooseActivity.class);
                break;
            case 10:
                SPUtil.putInt("多位数加减看听", 2);
                this.finishAndOpen(MinActivity.class);
                break;
            case 11:
                SPUtil.putInt("多位数加减看听", 1);
                this.finishAndOpen(MinActivity.class);
                break;
            case 12:
                SPUtil.putInt("byn_problem", 1);
                SPUtil.putInt("byn_prob", 1);
                this.finishAndOpen(SeeWatchActivity.class);
                break;
            case 13:
                SPUtil.putInt("byn_problem", 2);
                SPUtil.putInt("byn_prob", 1);
                this.finishAndOpen(SeeWatchActivity.class);
                break;
            case 14:
                SPUtil.putInt("byn_prob", 2);
                this.finishAndOpen(PearlChooseActivity.class);
                break;
            case 15:
                // Types 15 and 16 use the SPUtil overload that takes this activity as a context,
                // unlike the other cases.
                SPUtil.putInt(this, "md_bullet", 1);
                this.finishAndOpen(MiuiActivity.class);
                break;
            case 16:
                SPUtil.putInt(this, "md_bullet", 2);
                this.finishAndOpen(UimiActivity.class);
                break;
        }
    }
    /**
     * 打开指定的activity并关闭当前页
     *
     * @param cls 要打开的activity类
     */
    private void finishAndOpen(Class<?> cls) {
        // Finishing after the start removes this screen, so back from the opened screen does not
        // return to the homework list.
        this.startActivity(new Intent(this,cls));
        finish();

    }

}
