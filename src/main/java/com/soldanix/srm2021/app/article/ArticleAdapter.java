/*
 * Holds the article rows shown in a RecyclerView and binds each one by position to an
 * ArticleViewHolder. The list only grows through addArticles or is swapped whole through
 * replaceArticles, and either call redraws every row.
 */
package com.soldanix.srm2021.app.article;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldanix.srm2021.data.model.article.Article;

import java.util.ArrayList;
import java.util.List;

public final class ArticleAdapter extends RecyclerView.Adapter<ArticleViewHolder> {

    private final ArrayList<Article> items;

    public ArticleAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position;
        // onCreateViewHolder ignores the type.
        return position;
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder articleViewHolder, int position) {
        final Article article = items.get(position);
        articleViewHolder.bind(article);
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ArticleViewHolder.factory.create(parent);
    }

    public final void addArticles(List<Article> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final void replaceArticles(List<Article> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
