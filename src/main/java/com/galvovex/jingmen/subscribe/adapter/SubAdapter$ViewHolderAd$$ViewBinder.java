/*
 * Fills the eight view fields of an ad row holder from its item view and clears them again. bind
 * looks up each id under source, fails when one is missing and casts each view to its field's
 * type. unbind sets the same eight fields to null so the holder lets go of the views.
 */
package com.galvovex.jingmen.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/** The ButterKnife 7 binder of SubAdapter.ViewHolderAd (the form the annotation processor writes). */
public class SubAdapter$ViewHolderAd$$ViewBinder<T extends SubAdapter.ViewHolderAd> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field from the description string,
    // so the layout of this row must contain all eight ids.
    view = finder.findRequiredView(source, R.id.item_sub_home_ad_title_lay, "field 'layNewsItemTitle'");
    target.layNewsItemTitle = finder.castView(view, R.id.item_sub_home_ad_title_lay, "field 'layNewsItemTitle'");
    // item_sub_title_riv and item_sub_title_tv are the same ids the big holder's binder uses for
    // its title row.
    view = finder.findRequiredView(source, R.id.item_sub_title_riv, "field 'ivAdTitle'");
    target.ivAdTitle = finder.castView(view, R.id.item_sub_title_riv, "field 'ivAdTitle'");
    view = finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'tvAdTitle'");
    target.tvAdTitle = finder.castView(view, R.id.item_sub_title_tv, "field 'tvAdTitle'");
    view = finder.findRequiredView(source, R.id.img_news_item_round_image, "field 'imgNewsItemImage'");
    target.imgNewsItemImage = finder.castView(view, R.id.img_news_item_round_image, "field 'imgNewsItemImage'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'");
    target.layoutAdRatio = finder.castView(view, R.id.layoutAdRatio, "field 'layoutAdRatio'");
    view = finder.findRequiredView(source, R.id.tv_sub_home_ad, "field 'tvSubHomeAd'");
    target.tvSubHomeAd = finder.castView(view, R.id.tv_sub_home_ad, "field 'tvSubHomeAd'");
    view = finder.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
    target.vSubHomeAd = finder.castView(view, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the order bind set them; a field added to bind needs a matching
    // line here.
    target.layNewsItemTitle = null;
    target.ivAdTitle = null;
    target.tvAdTitle = null;
    target.imgNewsItemImage = null;
    target.tvNewsItemTitle = null;
    target.layoutAdRatio = null;
    target.tvSubHomeAd = null;
    target.vSubHomeAd = null;
  }
}
