/*
 * Shows the wrong-answer screen for the virtual-bead drill and reports the failure to the server.
 * On creation it posts the stored problem id with result 1 and score 0, and reloads personal
 * information once the post succeeds. initView hands the stored answer string to Poking, bound to
 * the bead list view. Next starts a new VirtualBallActivity, while the back, home and img_js
 * buttons and the back key open RemainActivity page 1 and close this screen.
 */
package net.telnezo.dev.android.abacus.ui.B.combob;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.pokingbeadslibrary.Poking;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.Personalinformation;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;

public class BallErrorActivity extends BaseActivity {
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.img_js)
    ImageView imgJs;

    @BindView(R.id.img_next)
    ImageView imgNext;

    Poking poking;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;

    @Override
    protected void setContentView() {
        setContentView(R.layout.errer_three_layout);
    }

    @Override
    protected void initData() {
        // Next does not call finish, so this screen stays below the new drill.
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BallErrorActivity.this, VirtualBallActivity.class));
            }
        });
        imgJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(BallErrorActivity.this , 1);
                finish();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(BallErrorActivity.this , 1);
                finish();
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            RemainActivity.openPage(BallErrorActivity.this , 1);
            finish();
            }
        });
        tvTitle.setText("虚珠练习--答题失败");
        titleView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void initView() {
        poking = new Poking();
        // The answer string is the one saved under the answer key, as ActualBallActivity does; it
        // is empty if nothing was stored.
        poking.set(this, SPUtil.getString(this, "题目答案", ""), R.id.Bead_recyclerView, 150, false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The id is the one a drill stored from its problem reply, or 0 if none was stored.
        submitResult(SPUtil.getInt("题目ID", 0));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the main page instead of the previous screen; the result from super is
        // still returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RemainActivity.openPage(BallErrorActivity.this , 1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void submitResult(int id) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        // A failed attempt is sent as result 1 with score 0.
        map.put("result", 1);
        map.put("score", 0);
        RequestData.post(API.updateResults, map, new Http() {
            @Override
            public void Error(String s) {
                // A failed post only shows a toast and leaves the screen open.
                Toast.makeText(MyApplication.getContext(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Success(String s) {
                // Reloads the user's information once the result has been recorded.
                Personalinformation.load();
            }
        });
    }
}
