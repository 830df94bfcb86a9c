/*
 * Binds each Article of the list to one row of the layout passed in, reusing recycled rows; that
 * layout must hold the TextViews tv_title and tv_time.
 */
package net.telnezo.dev.android.abacus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.entity.Article;

/**
 * One row an article: its title and the day it was written.
 */
public class ArticleAdapter extends ArrayAdapter<Article> {
    private final int resourceId;

    public ArticleAdapter(Context context, int resourceId, List<Article> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the layout, so only new rows are inflated; attachToRoot false
        // lets the ListView add the row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        Article article = getItem(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(article.getTitle());
        ((TextView) view.findViewById(R.id.tv_time)).setText(article.getCreateTime());
        return view;
    }
}
