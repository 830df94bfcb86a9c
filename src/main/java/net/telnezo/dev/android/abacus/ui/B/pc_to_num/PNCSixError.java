/*
 * Failure screen for this exercise. On creation it reads the answer string and question id that
 * PNCSixActivity stored in SPUtil, reports the attempt to the server through submitResult, and
 * draws the answer as beads. Back, home and imgJs open RemainActivity page 1, while imgNext opens
 * CNPSixActivity. Only imgNext and imgJs also close this screen.
 */
package net.telnezo.dev.android.abacus.ui.B.pc_to_num;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import net.telnezo.dev.android.abacus.APIUtils.TVUtils;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.Personalinformation;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.ui.B.num_to_pc.CNPSixActivity;

public class PNCSixError extends BaseActivity {
    /**
     * 返回键
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 主页
     */
    @BindView(R.id.iv_home)
    ImageView ivHome;
    /**
     * 标题栏
     */
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    /***
     * 显示答案
     */
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.img_js)
    ImageView imgJs;
    @BindView(R.id.img_next)
    ImageView imgNext;
    /**
     * 珠子展结果
     */
    private String answer;
    /**
     * 珠子
     */
    Poking poking;

    @Override protected void setContentView() {
        setContentView(R.layout.errer_six_layout);
    }

    @Override protected void initData() {
        TVUtils.writeBoldText(result, 0xff4bb972);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                RemainActivity.openPage(PNCSixError.this, 1);
            }
        });
        tvTitle.setText("珠译数--答题失败");
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                RemainActivity.openPage(PNCSixError.this, 1);
            }
        });
        titleView.setBackgroundColor(Color.WHITE);
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Moves on to CNPSixActivity and closes this screen, so going back from there does
                // not return here.
                startActivity(new Intent(PNCSixError.this, CNPSixActivity.class));
                finish();
            }
        });
        imgJs.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Unlike the back and home buttons, this one also finishes the screen after
                // opening RemainActivity.
                RemainActivity.openPage(PNCSixError.this, 1);
                PNCSixError.this.finish();
            }
        });
    }

    @Override protected void initView() {

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        answer = SPUtil.getString(MyApplication.getContext(), "题目答案", "");
        // The result is sent as soon as the screen opens, before the beads are drawn; the id is 0
        // if no question id was ever stored.
        submitResult(SPUtil.getInt("题目ID", 0));
        poking = new Poking();
        int bit = SPUtil.getInt("题目位数", 0);
        // The fourth argument to poking.set depends on the stored digit count: 7 to 10 digits use
        // 80 and fewer use 120, so a 5-digit answer is drawn with 120.
        if (bit > 6) {
            poking.set(this, answer, R.id.Bead_recyclerView, 80, false);
        } else {
            poking.set(this, answer, R.id.Bead_recyclerView,120, false);
        }
    }


    /**
     * Sends result 1 with score 0 for the given question. On failure the message is shown and the
     * screen closes. On success the user data is refreshed through Personalinformation.load().
     */
    public void submitResult(int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("result", 1);
        map.put("score", 0);
        RequestData.post(API.updateResults, map, new Http() {
            @Override public void Error(String Error) {
                Toast.makeText(MyApplication.getContext(), Error, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override public void Success(String Success) {
                // Nothing else follows on success; the screen stays open until the user picks a
                // button.
                Personalinformation.load();
            }
        });
    }
}
