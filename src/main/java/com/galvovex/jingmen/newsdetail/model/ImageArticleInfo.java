/*
 * Holder for one image article: news id, column id, data type, title, icon and its list of images,
 * plus selection and login flags. The six-argument constructor sets every field except isSelected
 * and loginSuccess, which start false. dataType is its second parameter.
 */
package com.galvovex.jingmen.newsdetail.model;

import com.galvovex.jingmen.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

public class ImageArticleInfo {

    public int newsId;
    public String title;

    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> getImages() {
        return images;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getColumnId() {
        return columnId;
    }

    public String icon;
    public int columnId;

    /**
     * Stored as passed in, and getImages returns the same list, so changes made through either
     * reference are shared.
     */
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> images;
    public int dataType;
    public boolean isSelected;
    public boolean loginSuccess;

    public ImageArticleInfo() {

    }

    public ImageArticleInfo(int newsId, int dataType, String title, String icon, int columnId, ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> images) {
        this.newsId = newsId;
        this.title = title;
        this.icon = icon;
        this.columnId = columnId;
        this.images = images;
        this.dataType = dataType;
    }
}
