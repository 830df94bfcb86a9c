/*
 * Shown after a wrong answer. On creation it reports the attempt to the server under the problem
 * id saved by PearlDrawActivity, and it draws the saved correct answer on a display bead frame.
 * The next button opens a new problem screen chosen by the value saved under "add_sub", while the
 * back, home and second image buttons leave the page.
 */
package net.telnezo.dev.android.abacus.ui.C.pearl;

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
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.Personalinformation;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;

public class PearlErrorActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.img_js)
    ImageView imgJs;
    @BindView(R.id.img_next)
    ImageView imgNext;
    Poking poking;
    /**
     * Read from "add_sub" in initData; 35 opens PearlReDrawActivity, 25 opens PearlDrawActivity,
     * and any other value makes the next button do nothing.
     */
    private int pearl_error;

    @Override
    protected void setContentView() {
        setContentView(R.layout.errer_p_layout);
    }

    @Override
    protected void initData() {
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(PearlErrorActivity.this,2);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("答题失败");
        titleView.setBackgroundColor(Color.WHITE);
        // This button opens the same page as the home icon.
        imgJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(PearlErrorActivity.this,2);

            }
        });
        pearl_error = SPUtil.getInt(PearlErrorActivity.this, "add_sub", 0);
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pearl_error==35){
                    startActivity(new Intent(PearlErrorActivity.this,PearlReDrawActivity.class));
                    // Finishing after the start keeps this error page from staying on the back
                    // stack under the new problem.
                    finish();
                }else if(pearl_error==25){
                    startActivity(new Intent(PearlErrorActivity.this,PearlDrawActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        poking = new Poking();
        // Shows the answer text PearlDrawActivity saved under 题目答案; if none was saved the frame
        // gets an empty string.
        poking.set(this,SPUtil.getString(this,"题目答案",""),R.id.Bead_recyclerView,120,false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The report is sent once per creation, using the id saved from the last problem response,
        // or 0 if none was saved.
        submitResult(SPUtil.getInt("题目ID",0));
    }

    public void submitResult(int id){
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", id);
        // A wrong attempt is always reported with these fixed values: result 1 and score 0.
        map.put("result",1);
        map.put("score",0);
        RequestData.post(API.updateResults, map, new Http() {
            @Override
            public void Error(String s) {
                // A failed report only shows a toast; nothing retries it.
                Toast.makeText(MyApplication.getContext(),s,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Success(String s) {
                Personalinformation.load();
            }
        });
    }
}
