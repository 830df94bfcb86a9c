/*
 * Shows the result screen after a wrong answer. When it is created, it reads the stored question
 * id and posts that answer as wrong. The layout, title and buttons are set up from values in
 * SPUtil. The stored operation type picks the title text and the screen that the next button
 * opens. The stored correct answer is shown in tvRealResult.
 */
package net.telnezo.dev.android.abacus.ui.D.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.TVUtils;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.Personalinformation;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;

public class UncorrentlyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_real_result)
    TextView tvRealResult;
    @BindView(R.id.img_js)
    ImageView imgJs;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.result)
    TextView result;
    private int  operationType;
    @Override
    protected void setContentView() {
        setContentView(R.layout.errer_layout);
    }

    @Override
    protected void initData() {
        // Stored operation type: 1 is multiplication and 2 is division. If nothing is stored it
        // defaults to 0, so the layout's own title stays and the next button does nothing.
        operationType = SPUtil.getInt(this, "md_bullet", 0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back, img_js and home all call RemainActivity.openPage with 3 and the same
                // zoom transition, so they behave the same.
                RemainActivity.openPage(UncorrentlyActivity.this,3);
                overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
            }
        });
        TVUtils.writeBoldText(result,0xFFFFA090);
        // Only types 1 and 2 change the title. Any other value keeps the title set in
        // errer_layout.
        if (operationType == 1) {
            tvTitle.setText("乘法-答题失败");
        } else if (operationType == 2) {
            tvTitle.setText("除法-答题失败");
        }
        // The title bar background is set to opaque white.
        titleView.setBackgroundColor(0xFFFFFFFF);
        imgJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(UncorrentlyActivity.this,3);
                overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
            }
        });
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens ScientificCalculatorAcidity and type 2 opens ReSimidaActivity. Each
                // path calls finish(), so pressing back from the new screen skips this result
                // screen. For any other type the click is ignored.
                if (operationType==1){
                    startActivity(new Intent(UncorrentlyActivity.this,ScientificCalculatorAcidity.class));
                    finish();
                }else if (operationType==2){
                    startActivity(new Intent(UncorrentlyActivity.this,ReSimidaActivity.class));
                    finish();
                }
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(UncorrentlyActivity.this,3);
                overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
            }
        });
    }

    @Override
    protected void initView() {
        // The stored correct answer is shown exactly as saved. If none was saved, the view gets an
        // empty string.
        String result = SPUtil.getString(this, "题目答案", "");
        System.out.println(result);
        tvRealResult.setText(result);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The question id is read without a Context, unlike the other SPUtil calls here. If no id
        // is stored, id 0 is sent to the server.
        int questionId = SPUtil.getInt("题目ID", 0);
        submitResult(questionId);
    }
    /**
     * 答题
     */
    public void submitResult(int id) {
        // Sends result 1 and score 0 for this wrong answer. On success it calls
        // Personalinformation.load(), and on error it toasts the server's message.
        HashMap<String, Object> postMap = new HashMap<String, Object>();
        // The id identifies the question, and result and score are fixed for the wrong-answer
        // case.
        postMap.put("id", id);
        postMap.put("result", 1);
        postMap.put("score", 0);
        RequestData.post(API.updateResults, postMap, new Http() {
            @Override
            public void Error(String Data) {
                Toast.makeText(MyApplication.getContext(), Data, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Success(String Data) {
                Personalinformation.load();
            }
        });
    }
}
