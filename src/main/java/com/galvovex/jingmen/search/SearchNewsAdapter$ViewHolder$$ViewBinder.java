/*
 * Connects a search row's ViewHolder to its views. bind looks up the title, time and article-type
 * text views by id in the row, casts each one to its field's type and stores it. unbind clears all
 * three fields. ButterKnife.bind in the holder's constructor reaches this class.
 */
package com.galvovex.jingmen.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class SearchNewsAdapter$ViewHolder$$ViewBinder<T extends SearchNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the row layout has no view with this id, and the message names
    // the field.
    view = finder.findRequiredView(source, R.id.news_item_title, "field 'newsItemTitle'");
    target.newsItemTitle = finder.castView(view, R.id.news_item_title, "field 'newsItemTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_article_type, "field 'tvArticleType'");
    target.tvArticleType = finder.castView(view, R.id.tv_article_type, "field 'tvArticleType'");
  }

  @Override public void unbind(T target) {
    target.newsItemTitle = null;
    target.time = null;
    target.tvArticleType = null;
  }
}
