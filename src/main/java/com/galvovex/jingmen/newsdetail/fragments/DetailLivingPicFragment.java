/*
 * Shows a paged list of live posts for one item, with a header that holds the topic text and a top
 * image. The "seeLiving" and "aid" arguments fix what is requested. initViews attaches the header,
 * an unattached footer and the adapter; initData then creates the LivingPresenter and sends the
 * first request. Each response comes back through showLivingData, which fills the header only on
 * the first load or a pull-to-refresh, replaces or appends rows, and uses the page size to decide
 * whether the "more" footer shows. onRefresh and onGetBottom reset or advance the offset and mode
 * flags before loading again, and showNetError undoes a failed advance.
 */
package com.galvovex.jingmen.newsdetail.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.newsdetail.adapter.DetailLivingPicListAdapter;
import com.galvovex.jingmen.newsdetail.presenter.LivingPresenter;
import com.galvovex.jingmen.newsdetail.bean.LivingResponse;
import com.galvovex.jingmen.newsdetail.bean.SeeLiving;
import com.galvovex.jingmen.newsdetail.views.LivingView;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.FooterView;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class DetailLivingPicFragment extends BaseFragment implements LivingView, ListViewOfNews.OnGetBottomListener, ListViewOfNews.OnRefreshListener {

    /**
     * The header is inflated with no parent; addHeaderView in initViews attaches it to the list.
     */
    private View headerView;
    private TextView headerTitle;
    private ImageView headerBgImage;

    private FooterView footerView;

    @Bind(R.id.see_detail_living_list)
    ListViewOfNews seeDetailLivingList; // 自定义 LIST VIEW

    private DetailLivingPicListAdapter adapter;
    private LivingPresenter presenter;

    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.md_pro_living_progressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;

    /**
     * Rows from every page received so far, in order; the adapter is given this same list.
     */
    private ArrayList<LivingResponse.MainEntity> dataList = new ArrayList<>();
    private SeeLiving seeLiving; // SeeLiving 对象
    private String aidString;

    /**
     * A row offset, not a page number: it moves by pageSize, so successive pages ask for 0, 20, 40
     * and so on.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * File id of the last row received, sent with each request and reset to 0 on refresh.
     */
    private int lastFileId = 0;

    /**
     * isInitLoad marks only the first request, isRefreshing a pull-to-refresh and isLoadingMore a
     * bottom page; hasMore is true when the last non-empty page was full.
     */
    private boolean isInitLoad = false;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean hasMore = false;
    /**
     * themeGray 1 means grey styling, 0 means parse themeColor, and any other value falls back to
     * R.color.theme_color.
     */
    private ThemeData themeData = (ThemeData)ReaderApplication.applicationContext;

    @Override
    protected void readArguments(Bundle bundle) {
        // initViews and loadData read seeLiving's fields, so the bundle must carry "seeLiving".
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        aidString = bundle.getString("aid");
    }

    @Override protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    /**
     * footerView is created in initView, so this relies on running after it. When themeGray is
     * 0, themeColor must be a string Color.parseColor accepts, or it throws.
     */
    @Override public void showLoading() {
        if(themeData.themeGray==1) {
            mdProLivingProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        }else{
            mdProLivingProgressbar.setIndicatorColor(themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
            footerView.setGrayColor(themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
        }
        // The centre indicator shows only for the first load; later loads rely on the list's own
        // refresh indicator or the footer.
        if (isInitLoad) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }

        // The footer switches to its "loading" text only when another page is expected.
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }

        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override public void hideLoading() {
        if (isInitLoad) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    @Override public void showNetError() {
        if (isLoadingMore) {
            // Undoes the advance made in onGetBottom, so the next scroll to the bottom asks for
            // the same offset again, for example going back from 40 to 20.
            pageIndex -= pageSize;
            isLoadingMore = false;
        }
        seeDetailLivingList.onRefreshComplete();
    }

    @Override public void showError(String errorMessage) {
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), errorMessage);
    }

    /**
     * The base runs initViews before initData, so the first request is sent here, once the
     * presenter exists. isInitLoad marks it as the first load so the header gets filled.
     */
    @Override protected void initData() {
        // The presenter is created here, so loadData must not run before this method.
        activity = getActivity();
        presenter = new LivingPresenter(this);
        presenter.initialize();
        isRefreshing = false;
        isInitLoad = true;
        loadData();
    }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        headerView = inflater.inflate(R.layout.see_detail_living_list_picheader, null);
        headerTitle = (TextView) headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_title);
        headerBgImage = (ImageView) headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_bg);

        View view = super.onCreateView(inflater, container, bundle);
        // Fills the @Bind fields through the generated ViewBinder before the base class goes on to
        // set up the views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override protected void initViews() {
        if(themeData.themeGray==1) {
            seeDetailLivingList.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else{
            seeDetailLivingList.setLoadingColor(themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
        }
        seeDetailLivingList.addHeaderView(headerView);
        // fileId is parsed as an int, so a non-numeric value throws NumberFormatException here.
        seeDetailLivingList.setDateByColumnId(Integer.parseInt(seeLiving.fileId));
        // 添加顶部刷新事件
        seeDetailLivingList.setOnRefreshListener(this);
        seeDetailLivingList.setOnGetBottomListener(this);
        // The footer is built but not attached; setFooterVisible adds or removes it once data
        // arrives.
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        if(themeData.themeGray ==1) {
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        }else{
            footerView.setGrayColor(themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
        }
        // The adapter is handed dataList itself, which later pages append to.
        adapter = new DetailLivingPicListAdapter(context, dataList);
        seeDetailLivingList.setAdapter(adapter);
    }

    @Override protected void initListeners() {

    }

    protected void initExtra() {

    }
    private String content;

    private String topImageUrl;

    // 显示直播接口数据
    @Override public void showLivingData(LivingResponse result) {

        // A null response returns before onRefreshComplete is called.
        if (result == null) {
            return;
        }

        if (seeDetailLivingList != null) {
            seeDetailLivingList.setVisibility(View.VISIBLE);
        }

        if (result.getMain() != null) {
            LogUtil.log(TAG, TAG + "-getLivingData-" + new Gson().toJson(result.getMain()));
            // Only the first load or a refresh rewrites the header, so loading more pages leaves
            // the topic text and image alone.
            if (isRefreshing || isInitLoad) {
                content = result.getMain().getContent();
                headerTitle.setText(content);
                // Only the first picture of the main entry is used, and only when the attachments
                // and picture list are present.
                if(result.getMain().getAttachments()!=null&&result.getMain().getAttachments().getPics()!=null&&result.getMain().getAttachments().getPics().size()>=1) {
                    String imgUrl = result.getMain().getAttachments().getPics().get(0);
                    LogUtil.log(TAG, TAG + "-topImage-" + imgUrl);
                    if (imgUrl != null && !imgUrl.equals("")) {
                        topImageUrl = imgUrl;
                        if(themeData.themeGray==1){
                            // Grey theme: the picture is run through a grayscale transformation,
                            // with a placeholder while it loads and the source cached on disk.
                            Glide.with(context).load(imgUrl + (imgUrl == null || imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF") ? "" : "")).dontAnimate()
                                    .crossFade(500)
                                    .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                    .placeholder(R.drawable.new_list_nomal_item_image_ad)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headerBgImage);
                        }else {
                            Glide.with(context).load(imgUrl + (imgUrl == null || imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF") ? "" : "")).dontAnimate()
                                    .crossFade(500)
                                    .placeholder(R.drawable.new_list_nomal_item_image_ad)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headerBgImage);
                        }
                    } else {
                        // An empty or null URL shows the placeholder drawable instead.
                        headerBgImage.setImageResource(R.drawable.new_list_nomal_item_image_ad);
                    }
                }
            }
        } else {
            if (isRefreshing || isInitLoad) {
                // With no main entry, the header says the live topic has not been published yet
                // and asks the user to try later.
                headerTitle.setText("直播话题还未发布，请稍后重试");
            }
        }

        List<LivingResponse.MainEntity> list = result.getList();
        if (list != null && list.size() > 0) {

            // On refresh the old rows are cleared first, so page 0 replaces the list rather than
            // being appended.
            if (isRefreshing) {
                dataList.clear();
            }

            // A full page means more may follow: 20 rows show the footer and allow onGetBottom to
            // load, while 13 rows remove it.
            hasMore = list.size() == pageSize;
            setFooterVisible(hasMore);

            dataList.addAll(result.getList());
            // Stored for the next request, which sends it along with the row offset.
            lastFileId = result.getList().get(result.getList().size() - 1).getFileID();

            adapter.setEntities(dataList);
        } else {
            // An empty or missing list hides the footer, but hasMore keeps its previous value.
            setFooterVisible(false);
        }

        seeDetailLivingList.onRefreshComplete();
    }

    @Override public void onRefresh() {
        // Without a network the refresh indicator is closed and no request is sent.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
            seeDetailLivingList.onRefreshComplete();
            return;
        }

        // A refresh restarts from offset 0 with no last file id and switches the flags to refresh
        // mode.
        pageIndex = 0;
        lastFileId = 0;
        isRefreshing = true;
        isInitLoad = false;
        isLoadingMore = false;

        loadData();
    }

    @Override public void onGetBottom() {
        // Without a network nothing is requested and the offset stays where it is.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only runs when the previous page was full, so a short page stops further loading.
        if (hasMore) {
            isRefreshing = false;
            isInitLoad = false;
            isLoadingMore = true;

            // Advances the offset by one page, for example from 20 to 40; showNetError reverses
            // this if the request fails.
            pageIndex += pageSize;
            loadData();
        }
    }

    private void setFooterVisible(boolean hasMore) {
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_text));

            // A footer count of 1 is taken to mean this footer is already attached, which keeps it
            // from being added twice.
            if (seeDetailLivingList.getFooterViewsCount() == 1) {
                //do nothing
            } else {
                seeDetailLivingList.addFooterView(footerView);
            }
        } else {
            seeDetailLivingList.removeFooterView(footerView);
        }
    }

    /**
     * 请求服务端数据
     */
    private void loadData() {
        // Every request sends the SeeLiving linkID, the last file id, the row offset, the aid
        // argument and a constant 0; results come back through the LivingView callbacks.
        presenter.requestLivingData(seeLiving.linkID,lastFileId,pageIndex,aidString,0);
    }

    /**
     * Header text from the latest first load or refresh, and null until one has arrived.
     */
    public String getContent3() {
        return content;
    }

    public String getTopImageUrl() {
        return topImageUrl;
    }

    @Override public void onDestroyView() {
        // The presenter is detached and dropped with the view; only initData creates a new one.
        presenter.detachView(); // 销毁接口
        presenter = null;
        super.onDestroyView();
    }

}
