/*
 * Loads a list of articles from the server and opens a web view for the tapped one. onCreate binds
 * the views and calls loadArticles, which shows a progress dialog, posts the request and on
 * success appends each item to the shared list. init then attaches ArticleAdapter to the ListView
 * and closes the dialog. A tap stores the article's id in SPUtil and starts WebViewActivity.
 */
package net.telnezo.dev.android.abacus.ui.A.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.EntityClass.ArticleEntity;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.adapter.ArticleAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.entity.Article;

public class ListofarticlesActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Filled only by the success callback in loadArticles. Row i of the ListView and item i here
     * are the same article.
     */
    List<Article> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Loading starts right after binding, so listview is already set when init later attaches
        // the adapter.
        loadArticles();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_listofarticles);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tvTitle.setText("文章列表");
        onViewShowed(ivHome, 0);
    }

    /**
     * Both ids are registered here, but only iv_back has a case, so clicks on iv_home match
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void loadArticles(){
        showDialog();
        HashMap<String,Object> map = new HashMap<>();
        RequestData.post(API.articlelist, map, new Http() {
            @Override
            public void Error(String msg) {
                // On failure only the dialog is closed and no adapter is set, so the list area
                // shows nothing.
                dismissDialog();
            }

            @Override
            public void Success(String json) {
                ArticleEntity articleEntity = new Gson().fromJson(json, ArticleEntity.class);
                for (int i = 0;i<articleEntity.getData().size();i++){
                    // Each item becomes an Article of id, creation time and title, appended in
                    // server order. An empty data array still reaches init with an empty list.
                    list.add(new Article(articleEntity.getData().get(i).getId(),articleEntity.getData().get(i).getCreateTime(),articleEntity.getData().get(i).getTitle()));
                }
                init();
            }
        });
    }
    private void init(){
        ArticleAdapter adapter = new ArticleAdapter(this,R.layout.listofarticle_layout,list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen id goes through SPUtil under 文章ID rather than an intent extra, and
                // WebViewActivity is started with no extras.
                SPUtil.putInt("文章ID",list.get(i).getID());
                startActivity(new Intent(ListofarticlesActivity.this,WebViewActivity.class));
            }
        });
        // The dialog opened in loadArticles closes here once the adapter is in place.
        dismissDialog();
    }
}
