package com.galvovex.jingmen.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.widget.MediaController;
import com.galvovex.jingmen.widget.NewHeaderView;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import java.util.ArrayList;
import java.util.HashMap;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapter.ItemClickListener {
    /**
     * View-type ids must stay distinct, because onCreateViewHolder picks the layout by this value
     * alone. Any value without a case there gets a null holder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_IMG_1 = 1;
    private static final int TYPE_NO_IMG = 2;
    private static final int TYPE_IMG_2 = 3;
    private static final int TYPE_IMG_3 = 4;
    private static final int TYPE_IMG_6 = 5;
    private static final int TYPE_IMG_ATLAS = 6;
    private static final int TYPE_IMG_ACTIVE = 7;
    private static final int TYPE_IMG_AD = 8;
    private static final int TYPE_VID_1 = 9;
    private static final int TYPE_VID_2 = 10;
    private static final int TYPE_VID_3 = 11;
    private static final int TYPE_VID_6 = 12;
    private static final int TYPE_VID_GALLERY = 13;
    private static final int TYPE_VID_LINK = 14;
    private static final int TYPE_VID_ACTIVE = 15;
    private static final int TYPES_QUICKNEWS = 18;
    private static final int TYPES_SPECIAL = 19;
    private final int TYPE_SUBSCRIBE;
    private static final int TYPES_SUBCOLUMN = 16;

    private static final int TYPES_SUBSCRIBE_REC = 20;
    private static final int TYPES_SINGLE_SUBSCRIBE = 21;
    private static final int TYPES_SINGLE_SPECIAL = 22;
    private static final int TYPES_MORE_SPECIAL = 23;
    private static final int TYPES_ONE_SUB_REC = 24;

    private static final int TYPES_REC_NEWS = 17;
    /**
     * Each row kind needs its own holder because RecyclerView recycles holders per view type.
     */
    public ArrayList<NewColumn> columns;
    public int columnType;
    public int columnIndex;
    private Context context;
    private Column column;
    private HeaderHolder headerHolder;
    private Boolean autoPlayEnabled;
    private ArrayList<HashMap<String, String>> articleList;
    private ArrayList<HashMap<String, String>> topList;
    private ArrayList<HashMap<String, String>> adList;
    private String dataKey;
    private ThemeData themeData;
    private SubExpGridAdapter subscribeAdapter;
    private ArrayList<HashMap<String, String>> itemMaps;
    private String selectedIds;
    private boolean flagR;

    private boolean hideReadCount;

    public void setVideoListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    public void setItemListener(VideoProgressListener videoProgressListener) {
        // The field is static, so this listener is shared by every adapter instance. Setting it on
        // one adapter replaces it for all of them.
        RvNewsAdapter.videoProgressListener = videoProgressListener;
    }

    @Override
    public void onItemClick(int position) {
        // Guests are sent to login before any subscription can be toggled.
        if (themeData.isLogins) {
            // A logged-in account with a positive uType and no mobile number goes to the
            // phone-binding screen instead. This only happens when the isMustBingPhone resource is
            // "1".
            if (themeData.getAccountInfo() != null && themeData.getAccountInfo().getuType() > 0 &&
                    StringUtils.isEmpty(themeData.getAccountInfo().getMobile()) &&
                    context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                context.startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
            } else {
                // Selection state is kept as the strings "true"/"false" in the item map. Every
                // item needs a "state" entry, because equals() is called on the value.
                if (itemMaps.get(position).get("state").equals("true")) {
                    itemMaps.get(position).put("state", "false");
                    selectedIds = "";
                } else {
                    itemMaps.get(position).put("state", "true");
                }

                for (int i = 0; i < itemMaps.size(); i++) {
                    if (itemMaps.get(position).get("state").equals("true")) {
                        selectedIds = selectedIds + "," + itemMaps.get(position).get("id");
                    }
                }
                // flagR records whether any id is selected. It is false whenever selectedIds ends
                // up null or empty.
                if (selectedIds == null || selectedIds.equals("")) {
                    flagR = false;
                } else {
                    // Ids are appended as "," + id, so the first character is a separator. For
                    // example, "" + ",7" gives ",7", which trims to "7".
                    if (selectedIds.substring(0, 1).equals(",")) {
                        selectedIds = selectedIds.substring(1, selectedIds.length());
                    }
                    flagR = true;
                }

                subscribeAdapter.notifyDataSetChanged();
            }

        } else {
            Intent intent = new Intent(context, NewLoginActivity.class);
            context.startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }

    public interface VideoProgressListener {
        void onProgress(long residueDuration, int type);
    }

    public interface VideoPlayListener {
        void onVideoPlay(PLVideoTextureView videoView, MediaController controller, String videoUrl, String videoTitle, String type);
    }

    private VideoPlayListener videoPlayListener;
    private static VideoProgressListener videoProgressListener;

    private void splitByArticleType(ArrayList<HashMap<String, String>> datas) {
        // A zero head count means no header split: the incoming list itself becomes adList, shared
        // by reference rather than copied.
        if (columnIndex == 0) {
            adList = datas;
        } else {
            // Header slots cannot exceed the number of items. For example, columnIndex 5 with 3
            // items gives 3.
            int headTotal = Math.min(columnIndex, datas.size());
            topList.clear();
            adList.clear();
            for (int index = 0; index < datas.size(); index++) {
                HashMap<String, String> item = datas.get(index);
                String articleType = ArticleMapUtil.getString(item, "articleType");
                // Only items whose articleType is numeric and in 0..8 may fill the header.
                // isNumeric is checked first so that parseInt is never reached for non-numeric
                // text. Once the header is full, all remaining items go to adList.
                if (topList.size() < headTotal && StringUtils.isNumeric(articleType) && Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8) {
                    topList.add(item);
                } else {
                    adList.add(item);
                }
            }
            // The head count shrinks to what was actually placed. For example, columnIndex 5 with
            // 10 items, of which only 3 have types 0..8, gives 3 header items, 7 list items and
            // columnIndex 3.
            columnIndex = Math.min(columnIndex, topList.size());
        }
    }

    public void setHeadCount(int headCount) {
        // Must be called before setData, because setData splits the list using this value and then
        // lowers it.
        this.columnIndex = headCount;
    }

    public void setData(ArrayList<HashMap<String, String>> datas, String dataKey1) {
        this.articleList = datas;
        this.dataKey = dataKey1;
        splitByArticleType(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                // Clamped again so the header never asks for more slides than topList holds.
                int headTotal = Math.min(columnIndex, topList.size());
                // headrViewRatio must be a parseable number, or parseDouble throws when the header
                // row is created.
                NewHeaderView newHeaderView = new NewHeaderView(context, headTotal, columnType, Double.valueOf(Double.parseDouble(context.getResources().getString(R.string.headrViewRatio))), hideReadCount, column);
                // Only the most recently created header holder is kept in the field.
                headerHolder = new HeaderHolder(newHeaderView);
                holder = headerHolder;
                break;
            case TYPE_NO_IMG:
                View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                holder = new ViewHolderImageNomal(v);
                break;
            case TYPES_SUBCOLUMN:
                View v7 = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSubColumn(v7);
                break;
            case TYPE_IMG_1:
            case TYPE_IMG_2:
            case TYPE_IMG_3:
            case TYPE_IMG_6:
            case TYPE_IMG_ATLAS:
                View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                holder = new VideoViewHolder(view);
                break;
            case TYPE_IMG_ACTIVE:
                View vactive = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                holder = new ViewHolderBig(vactive);
                break;
            case TYPE_IMG_AD:
                View vAdType = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(vAdType);
                break;
            case TYPE_VID_1:
            case TYPE_VID_2:
            case TYPE_VID_3:
            case TYPE_VID_6:
            case TYPE_VID_GALLERY:
            case TYPE_VID_LINK:
                View v1 = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                holder = new ViewHolderBig(v1);
                break;
            case TYPE_VID_ACTIVE:
                View v2 = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                holder = new ViewHolderBig(v2);
                break;
            case TYPES_REC_NEWS:
                View v4 = LayoutInflater.from(context).inflate(R.layout.item_sub_home_rec, parent, false);
                holder = new ViewHolderRec(v4);
                break;
            case TYPES_QUICKNEWS:
                // autoPlayEnabled is a Boolean, so it must be set before a quick-news row is
                // created, since unboxing null throws. When it is true, the row is given zero
                // height, so it stays in the list but takes no space.
                if (autoPlayEnabled) {
                    View v5 = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    holder = new ViewHolderQuick(v5);
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    v5.setLayoutParams(params);
                } else {
                    View v5 = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    holder = new ViewHolderQuick(v5);
                }
                break;
            case TYPES_SPECIAL:
                View v6 = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                holder = new ViewHolderSpecial(v6);
                break;
            case TYPES_SUBSCRIBE_REC:
                View v8 = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderRecSub(v8);
                break;
            case TYPES_SINGLE_SUBSCRIBE:
                LogUtil.log("zzz", "TYPES_21");
                View v9 = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_subscribe, parent, false);
                holder = new ViewHolderSingleSub(v9);
                break;
            case TYPES_SINGLE_SPECIAL:
            // Type 25 reuses the single-special layout and holder.
            case 25:
                LogUtil.log("zzz", "TYPES_22");
                View v10 = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSingleSpecial(v10);
                break;
            case TYPES_MORE_SPECIAL:
                LogUtil.log("zzz", "TYPES_23");
                View v11 = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderMoreSpecial(v11);
                break;
            case TYPES_ONE_SUB_REC:
                View v12 = LayoutInflater.from(context).inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false);
                holder = new ViewHolderOneSubRec(v12);
                break;
        }
        return holder;
    }

    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        /**
         * Several holders share news_list_subcolumn_item, so that layout must keep ll_gallery for
         * ButterKnife to bind.
         */
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Not static: this holder is only built around a NewHeaderView, which the constructor casts to
     * directly.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderHolder(View view) {
            super(view);
            // The header view is the item view itself, so no inflation or binding is needed.
            headerView = (NewHeaderView) view;
        }
    }

    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /***
     * 专栏
     */
    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /***
     * 订阅号item
     */
    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderAd extends RecyclerView.ViewHolder {

        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.v_neworold)
        View vNeworold;
        @Bind(R.id.news_list_ad_item_v)
        View vNewsItem;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;


        public ViewHolderAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
