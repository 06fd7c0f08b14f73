/*
 * Binds the three views ImageGalleryFragment uses, taking them from its inflated layout: the
 * zoomable PhotoView for still images, the plain ImageView for GIFs, and the progress bar. bind
 * looks up each id as required and casts it to the field's type, naming the field for errors.
 * unbind nulls the same three fields.
 */
package com.galvovex.jingmen.newsdetail.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;

public class ImageGalleryFragment$$ViewBinder<T extends com.galvovex.jingmen.newsdetail.fragments.ImageGalleryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without this id fails here rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.img_detail_imageview, "field 'imgDetailImageview'");
    target.imgDetailImageview = (PhotoView) finder.castView(view, R.id.img_detail_imageview, "field 'imgDetailImageview'");
    view = finder.findRequiredView(source, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'");
    target.imgDetailImageviewGif = (ImageView) finder.castView(view, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = (MaterialProgressBar) finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the destroyed view hierarchy.
    target.imgDetailImageview = null;
    target.imgDetailImageviewGif = null;
    target.contentInitProgressbar = null;
  }
}
