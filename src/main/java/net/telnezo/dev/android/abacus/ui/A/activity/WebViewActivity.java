/*
 * initData sets up the title bar; initView then posts the stored id, shows the loading dialog
 * meanwhile, and on reply swaps in the article title and renders its HTML content, toasting on any
 * failure.
 */
package net.telnezo.dev.android.abacus.ui.A.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONObject;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.base.BaseActivity;

/**
 * The article stored under 文章ID, shown as a web page.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initData() {
        // A placeholder title until the reply brings the real one.
        tvTitle.setText("文章");
        titleView.setBackgroundColor(Color.WHITE);
        onViewShowed(ivHome, 0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        // Context-less SPUtil call; 0 is sent when no article id was stored.
        map.put("id", SPUtil.getInt("文章ID", 0));
        RequestData.post(API.articleselectArticleById, map, new Http() {
            @Override
            public void Success(String json) {
                // Dismissed first on both paths so the dialog never stays up after a reply.
                dismissDialog();
                try {
                    // getJSONObject throws when data is missing or not an object, which lands in
                    // the catch and its toast rather than leaving a blank page.
                    JSONObject data = new JSONObject(json).getJSONObject("data");
                    tvTitle.setText(data.optString("title"));
                    // The content is loaded as an HTML string with no base URL, so relative links
                    // in it have nothing to resolve against.
                    webview.loadDataWithBaseURL(null, data.optString("content"), "text/html", "utf-8", null);
                } catch (Exception e) {
                    showToast("文章读取失败");
                }
            }

            @Override
            public void Error(String msg) {
                dismissDialog();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
