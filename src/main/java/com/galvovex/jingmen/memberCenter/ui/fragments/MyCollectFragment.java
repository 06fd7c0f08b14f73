/*
 * Shows the user's collected items from a content provider, newest first, and lets the user open
 * or remove each one. onResume sets the provider URI and calls refreshView. refreshView loads rows
 * through loadCollectList into collectItems, then either fills the list or shows the empty-state
 * text and image. Taps and long presses look up collectItems by list position, so it must stay in
 * the same order as the rows shown. A tap starts a detail screen chosen by the row's datatype. A
 * long press deletes the row and reloads the list in place.
 */
package com.galvovex.jingmen.memberCenter.ui.fragments;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.jingmen.memberCenter.adapter.CollectAdapter;
import com.galvovex.jingmen.newsdetail.ImageViewActivity;
import com.galvovex.jingmen.newsdetail.LinkAndAdvDetailService;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.jingmen.provider.CollectColumns;
import com.galvovex.jingmen.provider.CollectProvider;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.videoPlayer.ui.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCollectFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
   private String logTag = "MyCollectFragment";
    @Bind(R.id.lv_my_collect)
    ListView lvMyCollect;

    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * Holds only the cursor of the current query; loadCollectList opens it and closes it again on
     * every load.
     */
    private Cursor cursor = null;
    /**
     * Set in onResume and queried by loadCollectList, so no load can run before the first
     * onResume.
     */
    private Uri collectUri = null;
    /**
     * Created only when a load finds rows; the long-press handler treats null as nothing shown and
     * falls back to the empty state.
     */
    private CollectAdapter adapter = null;
    /**
     * Its themeGray value decides whether the empty-state image is drawn in grayscale.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Rows in the same order as the list view; each map uses the keys written in loadCollectList.
     */
    ArrayList<HashMap<String, String>> collectItems = new ArrayList<HashMap<String, String>>();

    @Override
    protected int getLayoutId() {
        return R.layout.my_collect_fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    protected void initToolbar() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListeners() {
        lvMyCollect.setOnItemClickListener(this);
        lvMyCollect.setOnItemLongClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity's intent is rewritten to pick from the collect provider, and its data
        // becomes the query URI. Doing this on every resume also reloads rows that changed while
        // the fragment was hidden.
        Intent intent = activity.getIntent();
        intent.setData(CollectProvider.CONTENT_URI);
        intent.setAction(Intent.ACTION_PICK);
        collectUri = intent.getData();
        refreshView();
    }

    private ArrayList<HashMap<String, String>> loadCollectList() {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        // Sorting by COLLECT_TIME descending puts the most recently collected row at position 0.
        cursor = activity.getContentResolver().query(collectUri, CollectColumns.PROJECTION, null, null,
                "COLLECT_TIME desc");
        // A null or empty cursor yields an empty list, which refreshView turns into the
        // empty-state screen.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                HashMap<String, String> map = new HashMap<String, String>();
                // Columns are read by index, so these positions must match the order of
                // CollectColumns.PROJECTION. Integer columns are stored as decimal strings, e.g.
                // id 12 becomes "12", which the click handlers parse back.
                map.put("colectID", String.valueOf(cursor.getInt(0)));
                map.put("theUrl", cursor.getString(5));
                map.put("theIcon", cursor.getString(3));
                map.put("theAbstract", cursor.getString(2));
                map.put("theTitle", cursor.getString(1));
                map.put("theNewsID", String.valueOf(cursor.getInt(7)));
                map.put("middlePicPath", cursor.getString(4));
                map.put("theShareUrl", cursor.getString(8));
                map.put("theParentColumnId", String.valueOf(cursor.getInt(9)));
                // Column 5 feeds both theUrl and theContentUrl; the default detail screen reads
                // only theContentUrl.
                map.put("theContentUrl", cursor.getString(5));
                map.put("columnId", cursor.getString(10));
                map.put("activeTime", cursor.getString(11));
                map.put("datatype", cursor.getString(12));//数据type
                map.put("extproperty", cursor.getString(13));
                list.add(map);
                cursor.moveToNext();
            }
        }
        LogUtil.log(logTag, logTag + "-getCollectList-" + list.toString());
        // Closed after every value has been copied into maps, so nothing downstream reads the
        // cursor.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    private void refreshView() {

        ArrayList<HashMap<String, String>> items = loadCollectList();
        LogUtil.log(TAG, TAG + "-getCollectList-" + items.toString());
        // The previous list is emptied and the field then points at the new list. That same list
        // is handed to the new adapter, which keeps click positions aligned with the rows shown.
        collectItems.clear();
        collectItems = items;
        if (items.size() > 0) {

            // A new adapter is built on every refresh instead of updating the old one.
            adapter = new CollectAdapter(activity, items);
            lvMyCollect.setAdapter(adapter);
            lvMyCollect.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
        } else {
            lvMyCollect.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getResources().getString(R.string.no_collect_data));

            // Saturation 0 makes the empty-state image grayscale when themeGray is 1. The filter
            // is set only here and is never removed.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                ivNoData.setColorFilter(grayColorFilter);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        // position is the row index in the list view, which matches collectItems because both come
        // from the same load.
        HashMap<String, String> map = collectItems.get(position);

        String articleType = ArticleMapUtil.getString(map, "datatype");
        // The datatype string picks the screen. Anything not matched below opens the general news
        // detail screen, including "71" when isUseNewOriginalVideDetails is false.
        if (articleType.equals("1")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            LogUtil.log(logTag, "点击查看某一个图片");
            bundle.putInt("news_id", Integer.parseInt(ArticleMapUtil.getString(map, "theNewsID")));
            bundle.putInt("column_id", Integer.parseInt(map.get("theParentColumnId")));
            intent.putExtras(bundle);
            intent.setClass(context, ImageViewActivity.class);
            activity.startActivity(intent);
        } else if (articleType.equals("8") || articleType.equals("4")) { // 8类型为外链新闻
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", articleType);
            bundle.putString("news_title", map.get("theTitle"));
            bundle.putInt("news_id", Integer.parseInt(map.get("theNewsID")));
            intent.putExtras(bundle);
            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            activity.startActivity(intent);
        } else if ("99".equals(articleType)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", "99");
            bundle.putString("news_title", map.get("theTitle"));
            // Unlike the type "1" branch, the column id comes from the columnId key rather than
            // theParentColumnId.
            bundle.putInt("column_id", Integer.parseInt(map.get("columnId")));
            bundle.putInt("news_id", Integer.parseInt(map.get("theNewsID")));
            intent.putExtras(bundle);
            intent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
            activity.startActivity(intent);
        }else if("71".equals(articleType) && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)){//71 原创视频的展示 并且 新的配置开启
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", Integer.parseInt(map.get("theNewsID")));
            bundle.putInt("column_id", ArticleMapUtil.getInt(map, "columnId"));
            bundle.putString("article_type", articleType);
            bundle.putString("news_title", ArticleMapUtil.getString(map, "theTitle"));
            // currentPos is passed as the string "0", not as an int.
            bundle.putString("currentPos", "0");
            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", map.get("theTitle"));
            bundle.putInt("news_id", Integer.parseInt(map.get("theNewsID")));
            // column_url carries the stored content URL, the same column-5 value that is also kept
            // as theUrl.
            bundle.putString("column_url", map.get("theContentUrl"));
            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            activity.startActivity(intent);
        }


    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long arg) {
        // The row is captured here because the dialog callback runs later, after the user picks an
        // entry.
        final HashMap<String, String> item = collectItems.get(position);
        new MaterialDialog.Builder(context)
                .title(getResources().getString(R.string.setting_collect))
                .items(R.array.mycollect_values)
                .itemsCallback(new MaterialDialog.ListCallback() {

                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position,
                                  CharSequence text) {
                        // Whichever dialog entry is selected, this callback deletes the row; the
                        // position and text it receives are not consulted.
                        Uri theUri = null;
                        int theID = Integer.parseInt(item.get("colectID"));
                        // The stored colectID is appended as the row id, e.g. id 12 gives
                        // .../collectlib/12, so the provider deletes only that row.
                        theUri = ContentUris
                                .withAppendedId(
                                        Uri.parse("content://com.galvovex.jingmen.provider.collectprovider/collectlib"),
                                        theID);
                        LogUtil.log(TAG, TAG + "-theUri-" + theUri.toString());
                        int ret = activity.getContentResolver().delete(theUri,
                                null, null);
                        LogUtil.log(TAG, TAG + "-ret-" + ret);
                        // A result of 0 means nothing was deleted, and the list is left unchanged.
                        if (ret > 0) {
                            Toast.makeText(
                                    context,
                                    getResources().getString(
                                            R.string.setting_collect_remove),
                                    Toast.LENGTH_SHORT).show();
                            // The list is reloaded from the provider rather than removing one map,
                            // so it reflects the table after the delete.
                            ArrayList<HashMap<String, String>> items = loadCollectList();
                            collectItems = items;
                            // adapter is null when the last refresh found no rows. With no adapter
                            // or no remaining rows, the same empty state as in refreshView is
                            // shown.
                            if (adapter == null || items == null || (!(items.size() > 0))) {
                                lvMyCollect.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                                ivNoData.setVisibility(View.VISIBLE);
                                tvNoData.setText(getResources().getString(R.string.no_collect_data));
                                if (themeData.themeGray == 1) {
                                    ColorMatrix cm = new ColorMatrix();
                                    cm.setSaturation(0);
                                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                                    ivNoData.setColorFilter(grayColorFilter);
                                }
                            } else {
                                // Otherwise the existing adapter gets the new list, which keeps
                                // collectItems and the shown rows in the same order.
                                adapter.setData(items);
                                adapter.notifyDataSetChanged();
                                lvMyCollect.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                                ivNoData.setVisibility(View.GONE);
                            }

                        }

                    }
                })
                .typeface(ReaderApplication.getInstace().getTypeface(),
                        ReaderApplication.getInstace().getTypeface())
                .show();

        // Returning true consumes the long press, so onItemClick does not also open the row.
        return true;
    }

    /**
     * The loading and error callbacks do nothing; rows come straight from the local provider query
     * in loadCollectList.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }
}
