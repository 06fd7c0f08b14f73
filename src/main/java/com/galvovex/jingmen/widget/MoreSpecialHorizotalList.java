/*
 * Builds a titled horizontal strip of special-topic cards from a list of sub-columns. Opening one
 * card starts NewsSpecialActivity. The data constructor stores its arguments, then buildView
 * inflates the header and one card per sub-column, and bindTitle fills the title text. Colours
 * come from the application's ThemeData, and gray mode also desaturates card images through
 * GrayscaleImageCallback. The SubscribeBaseView callbacks do nothing, and getAccountInfo reads the
 * cached login record on demand.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.RecSubColumn;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.newsdetail.NewsSpecialActivity;
import com.galvovex.jingmen.subscribe.view.SubscribeBaseView;
import com.galvovex.jingmen.subscribe.presenter.SubFollowPresenter;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.StringUtils;

import java.util.List;

public class MoreSpecialHorizotalList extends LinearLayout implements SubscribeBaseView {
    private TextView moreText;// 更多
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private SubFollowPresenter presenter = null;
    private String fileId = "0";
    private int index = 1;
    private LinearLayout contextLayout;
    /**
     * The application context is cast to ThemeData, and buildView reads its themeGray and
     * themeColor once while building.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean hideReadCount;

    private LinearLayout rootLayout;
    private TextView titleView;
    private int themeColor;

    private List<RecSubColumn.RecSubsBean> subColumns;
    private String title;
    private String subtitle;
    private Context context;
    private int sourceType;
    private String subType;

    /**
     * The two attribute constructors leave context null and never call buildView, so these
     * instances stay empty.
     */
    public MoreSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fields are assigned before buildView because it reads context, index, subType and
     * subColumns. bindTitle must run after buildView, which is where titleView is found.
     */
    public MoreSpecialHorizotalList(Context context, String title, String subtitle, List<RecSubColumn.RecSubsBean> subColumns, int index, String subType, int sourceType) {
        super(context);
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.index = index;
        this.subColumns = subColumns;
        this.subType = subType;
        this.sourceType = sourceType;
        this.hideReadCount = hideReadCount;
        buildView();
        bindTitle();
    }

    private void buildView() {
        // The layout is inflated without a parent, so its root gets its layout params only when
        // addView attaches it below.
        View concatview = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);
        rootLayout = concatview
                .findViewById(R.id.item_special_home_zong);
        titleView = concatview
                .findViewById(R.id.item_special_title_tv);
        contextLayout = concatview
                .findViewById(R.id.news_special_context_lay);
        moreText = concatview
                .findViewById(R.id.news_sub_item_more_tv);
        moreText.setVisibility(GONE);

        TextView tvlabel = concatview
                .findViewById(R.id.news_list_item_single_sub_type);
        View subview = concatview.findViewById(R.id.news_list_item_single_sub_view);

        // Only index 1 keeps the layout's own padding; any other index gets a 4dp bottom padding
        // instead.
        if (index != 1) {
            rootLayout.setPadding(0, 0, 0, DensityUtil2.dip2px(context, 4));
        }

        // A themeGray of 1 selects the gray resource, and 0 parses the themeColor string.
        // Color.parseColor throws IllegalArgumentException if that string is unparseable. Any
        // other value falls back to the default theme colour.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // A non-empty subType shows a text label on a rounded theme-colour background and hides
        // the bar. Otherwise the bar is shown and tinted with the theme colour.
        if (subType != null && !subType.equals("")) {
            tvlabel.setVisibility(VISIBLE);
            subview.setVisibility(GONE);
            tvlabel.setText(subType);
            tvlabel.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(5);
            drawable.setColor(themeColor);
            tvlabel.setBackgroundDrawable(drawable);
        } else {
            subview.setVisibility(VISIBLE);
            tvlabel.setVisibility(GONE);
            subview.setBackgroundColor(themeColor);
        }

        addView(concatview);

        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (subColumns != null && subColumns.size() > 0) {
            for (int i = 0; i < subColumns.size(); i++) {
                View itemView = View.inflate(context,
                        R.layout.news_list_more_special_col_item, null);
                contextLayout.addView(itemView);
                ImageView iv = itemView
                        .findViewById(R.id.more_special_col_item_iv);
                TextView tv = itemView
                        .findViewById(R.id.more_special_col_item_name_title);
                RelativeLayout lay = itemView
                        .findViewById(R.id.more_special_col_item_lay);
                // With exactly two cards, each one takes half of the screen width minus 31dp. For
                // example, a 1080px screen where 31dp converts to 93px gives (1080 - 93) * 0.5 =
                // 493.5, truncated to 493px. Other counts keep the width set in the item layout.
                if (subColumns.size() == 2) {
                    // two items share the screen width equally
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int width = (int) ((dm.widthPixels - DensityUtil2.dip2px(context, 31)) * 0.5);
                    ViewGroup.LayoutParams lp = lay.getLayoutParams();
                    lp.width = width;
                    lay.setLayoutParams(lp);
                }
                LinearLayout home = itemView
                        .findViewById(R.id.more_special_col_item_home_lay);
                tv.setText(StringUtils.toDisplayText(subColumns.get(i).getColumnName()));
                // Each card starts its own image load, and the callback applies gray mode when the
                // image arrives.
                new ImageLoader().loadDrawable(subColumns.get(i).getImgUrl(), new GrayscaleImageCallback(iv, themeData.themeGray));

                // The listener captures this index and reads subColumns only when clicked, so the
                // bundle reflects the list's contents at tap time.
                final int position = i;
                lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ClickGuard.isFastClick drops rapid repeat taps, so one burst of taps
                        // opens a single activity.
                        if (!ClickGuard.isFastClick()) {
                            Intent intent = new Intent(context,
                                    NewsSpecialActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("fileID", "0");
                            bundle.putString("specialTitle", subColumns.get(position).getColumnName());
                            // The column ID is turned into a string by concatenating it with an
                            // empty string.
                            bundle.putString("linkID", subColumns.get(position).getColumnID() + "");
                            bundle.putString("titleImageUrl", subColumns.get(position).getImgUrl());
                            bundle.putBoolean("hideReadCountFromServer", hideReadCount);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });

                // The last card gets 30px of right padding and every other card gets none, leaving
                // trailing space at the end of the strip.
                if (subColumns.size() == i + 1) {
                    home.setPadding(0, 0, 30, 0);
                } else {
                    home.setPadding(0, 0, 0, 0);
                }
            }
        }

    }

    private void bindTitle() {
        String text = "";
        // When StringUtils.isEmpty reports the title empty, the view shows an empty string
        // instead.
        if (!StringUtils.isEmpty(title)) {
            text = title;
        }
        titleView.setText(text);
    }

    /**
     * Returns null when the cache has no "login" string or only whitespace; otherwise the string
     * is parsed by Account.objectFromData.
     */
    public Account getAccountInfo() {
        Account account = null;
        String loginStr = cacheManager.getAsString(
                "login");
        if (loginStr != null && !loginStr.trim().equals("")) {
            account = Account.objectFromData(loginStr);
        }
        return account;
    }

    /**
     * This view shows no loading or error state, so these SubscribeBaseView callbacks are empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String err) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * The class is static so it holds no reference to the enclosing view, only the target
     * ImageView and the gray mode captured when the load started.
     */
    private static class GrayscaleImageCallback implements ImageLoader.Callback2 {
        ImageView imageView;
        int grayMode;

        public GrayscaleImageCallback(ImageView imageView, int grayMode) {
            this.imageView = imageView;
            this.grayMode = grayMode;
        }

        @Override
        public void onImageLoaded(Drawable drawable, String ImageUrl) {
            // A null drawable leaves the ImageView untouched, keeping whatever it already showed.
            if (drawable != null) {
                if (grayMode == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    // Setting saturation to 0 turns every pixel gray. The filter stays on the
                    // ImageView and is set before the drawable.
                    cm.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                    imageView.setColorFilter(filter);
                }
                imageView.setImageDrawable(drawable);
            }
        }
    }

}
