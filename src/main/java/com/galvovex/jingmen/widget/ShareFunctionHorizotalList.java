/*
 * Builds its columns once, in the constructor, from the list of ShareFunctionItem; each item
 * becomes an icon-over-name column with its own click listener. A click picks its action by the
 * item's icon resource id, and the item's article map (fileID, title, pic1) supplies the data.
 * Nothing rebuilds the views, so later changes to the list do not show.
 */
package com.galvovex.jingmen.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.bean.ShareFunctionItem;
import com.galvovex.jingmen.newsdetail.model.CollectManager;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 分享弹窗里的功能横向列表: one icon-and-name column per item, in list order. The item is told
 * apart by its icon: the comment icon opens the article's comment page, the collect icon adds the
 * video article to the favourites. An item that carries the dialog closes it after its action.
 */
public class ShareFunctionHorizotalList extends LinearLayout {

    /** The comment page; named, not linked, so that this list builds apart from the detail screens. */
    private static final String COMMENT_ACTIVITY = "com.galvovex.jingmen.comment.ui.CommentActivity";
    /** Favourites data type of a video article. */
    private static final String COLLECT_VIDEO_TYPE = "71";

    /**
     * Used to start the comment page; the context below is used for views, sizes and strings.
     */
    private final Activity activity;
    private final Context context;
    private final List<ShareFunctionItem> functionItems;

    public ShareFunctionHorizotalList(Activity activity, Context context, List<ShareFunctionItem> functionItems) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.functionItems = functionItems;
        setOrientation(HORIZONTAL);
        buildFunctionItems();
    }

    private void buildFunctionItems() {
        // A null list leaves the layout empty.
        if (functionItems == null) {
            return;
        }
        // Sizes given in dp are converted to px for this screen.
        int padding = DensityUtil2.dip2px(context, 10);
        int iconSize = DensityUtil2.dip2px(context, 48);
        for (int i = 0; i < functionItems.size(); i++) {
            // Final so the click listener made in this pass refers to this item.
            final ShareFunctionItem item = functionItems.get(i);
            LinearLayout itemLayout = new LinearLayout(context);
            itemLayout.setOrientation(VERTICAL);
            itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            itemLayout.setPadding(padding, padding, padding, padding);

            ImageView iconView = new ImageView(context);
            iconView.setImageResource(item.getIconRes());
            itemLayout.addView(iconView, new LayoutParams(iconSize, iconSize));

            TextView nameView = new TextView(context);
            // A missing or empty name shows as blank text.
            nameView.setText(StringUtils.isEmpty(item.getName()) ? "" : item.getName());
            nameView.setGravity(Gravity.CENTER);
            itemLayout.addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFunctionClick(item);
                }
            });
            addView(itemLayout);
        }
    }

    private void onFunctionClick(ShareFunctionItem item) {
        HashMap<String, String> article = item.getArticle();
        // Items without an article do nothing, and their dialog is not dismissed either.
        if (article == null) {
            return;
        }
        // Any other icon leads only to the dismissal below.
        if (item.getIconRes() == R.drawable.dialog_comment) {
            openComments(article);
        } else if (item.getIconRes() == R.drawable.dialog_collect_new_nor) {
            collect(article);
        }
        if (item.getDialog() != null) {
            item.getDialog().dismiss();
        }
    }

    private void openComments(HashMap<String, String> article) {
        Intent intent = new Intent();
        // The class is looked up by name only when startActivity runs, so it must exist and be
        // declared in the app.
        intent.setClassName(context, COMMENT_ACTIVITY);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInput", false);
        // A missing or non-numeric fileID becomes 0 through toInt.
        bundle.putInt("newsid", toInt(article.get("fileID")));
        bundle.putString("topic", article.get("title"));
        bundle.putInt("sourceType", 0);
        bundle.putInt("articleType", 0);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void collect(HashMap<String, String> article) {
        String newsId = article.get("fileID");
        CollectManager collectManager = CollectManager.getInstance();
        // An article already collected counts as success without being added again; otherwise the
        // result of addCollect picks the message.
        boolean collected = collectManager.isCollected(newsId)
                || collectManager.addCollect(article.get("title"), article.get("pic1"), newsId, COLLECT_VIDEO_TYPE);
        // The toast uses the application context, while the message text comes from the list's
        // context.
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                context.getString(collected ? R.string.collect_success : R.string.collect_fail));
    }

    /**
     * Trims and parses, so " 123 " gives 123; null or non-numeric input gives 0, because
     * NullPointerException and NumberFormatException are both RuntimeExceptions.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
