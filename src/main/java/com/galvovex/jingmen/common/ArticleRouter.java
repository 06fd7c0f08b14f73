/*
 * Maps a list item to the activity that shows it and builds that activity's extras. Most entry
 * points are aliases that end in one of a few openers. The article-like openers fill a common
 * Bundle through articleExtras, while specials and lives build their own. start() wraps the Bundle
 * in an explicit Intent. Item values are read through ArticleMapUtil, so missing keys become ""
 * and numbers that don't parse become 0.
 */
package com.galvovex.jingmen.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.jingmen.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.jingmen.newsdetail.ImageViewActivity;
import com.galvovex.jingmen.newsdetail.LinkAndAdvDetailService;
import com.galvovex.jingmen.newsdetail.LivingListItemDetailActivity;
import com.galvovex.jingmen.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.jingmen.newsdetail.NewsSpecialActivity;
import com.galvovex.jingmen.newsdetail.bean.SeeLiving;
import com.galvovex.jingmen.topicPlus.ui.TopicDetailActivity;
import com.galvovex.jingmen.videoPlayer.ui.VideoDetailsActivity;

import java.util.Map;

/**
 * Opens the screen of a list item (an article map of a list answer) by its kind, with the extras
 * each screen reads: news_id, column_id, news_title, article_type, columnFullName... The third
 * argument of the callers is the column id for the article screens, the article type for the
 * link screen, and whether to hide the read count for the others (those screens don't read it).
 */
public class ArticleRouter {

    /** An image-text article ("0", "7", vote, quick news). */
    public static void openNews(Context context, Map<String, ?> item, Object columnId) {
        // The null articleType means article_type is copied from the item's own articleType.
        start(context, NewsDetailService.NewsDetailActivity.class, articleExtras(item, columnId, null));
    }

    public static void openNews(Context context, Map<String, ?> item) {
        openNews(context, item, null);
    }

    public static void openArticle(Context context, Map<String, ?> item, Object columnId) {
        openNews(context, item, columnId);
    }

    public static void openArticle(Context context, Map<String, ?> item) {
        openNews(context, item, null);
    }

    public static void openNewsDetail(Context context, Map<String, ?> item, Object columnId) {
        openNews(context, item, columnId);
    }

    public static void openArticleDetail(Context context, Map<String, ?> item) {
        openNews(context, item, null);
    }

    public static void openVoteArticle(Context context, Map<String, ?> item) {
        openNews(context, item, null);
    }

    public static void openQuickNews(Context context, Map<String, ?> item, Object hideReadCount) {
        // The third argument is not passed on. With a null columnId, articleExtras reads columnID
        // from the item.
        openNews(context, item, null);
    }

    /** A picture article ("1"). */
    public static void openImages(Context context, Map<String, ?> item, Object columnId) {
        start(context, ImageViewActivity.class, articleExtras(item, columnId, null));
    }

    public static void openImageDetail(Context context, Map<String, ?> item, Object columnId) {
        openImages(context, item, columnId);
    }

    public static void openImageGallery(Context context, Map<String, ?> item, Object columnId) {
        openImages(context, item, columnId);
    }

    public static void openAlbum(Context context, Map<String, ?> item, Object columnId) {
        openImages(context, item, columnId);
    }

    public static void openPhotos(Context context, Map<String, ?> item) {
        openImages(context, item, null);
    }

    /** A topic (the carousel's "1"): the topic screen reads news_id and news_title. */
    public static void openTopic(Context context, Map<String, ?> item, Object columnId) {
        start(context, TopicDetailActivity.class, articleExtras(item, columnId, null));
    }

    /** A video article ("2"). */
    public static void openVideo(Context context, Map<String, ?> item) {
        // Passing "2" fixes article_type for the video screen instead of taking the item's
        // articleType. The column comes from the item's columnID.
        start(context, VideoDetailsActivity.class, articleExtras(item, null, "2"));
    }

    public static void openVideoDetail(Context context, Map<String, ?> item) {
        openVideo(context, item);
    }

    /** A special ("3"): its column (linkID) and article. */
    public static void openSpecial(Context context, Map<String, ?> item, Object hideReadCount) {
        Bundle extras = new Bundle();
        // Specials use their own extra keys instead of articleExtras, and linkID and fileID are
        // passed as strings, not parsed to ints.
        extras.putString("specialTitle", ArticleMapUtil.getString(item, "title"));
        extras.putString("linkID", ArticleMapUtil.getString(item, "linkID"));
        extras.putString("fileID", ArticleMapUtil.getString(item, "fileID"));
        extras.putString("abstract", ArticleMapUtil.getString(item, "abstract"));
        extras.putString("titleImageUrl", ArticleMapUtil.getString(item, "picBig"));
        // The item key columnFullColumn is stored under the extra name columnFullName, the same
        // mapping used in articleExtras and openLive.
        extras.putString("columnFullName", ArticleMapUtil.getString(item, "columnFullColumn"));
        start(context, NewsSpecialActivity.class, extras);
    }

    public static void openSpecial(Context context, Map<String, ?> item) {
        openSpecial(context, item, null);
    }

    public static void openSpecialDetail(Context context, Map<String, ?> item, Object hideReadCount) {
        openSpecial(context, item, hideReadCount);
    }

    /** A link or an ad ("4", "8"), and any other type: the link screen with the item's type. */
    public static void openByType(Context context, Map<String, ?> item, Object articleType) {
        // An explicit type wins over the item's articleType. For example, openAdvertisement passes
        // "8", which also makes articleExtras take news_id from advID.
        String type = articleType == null ? ArticleMapUtil.getString(item, "articleType") : String.valueOf(articleType);
        start(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class, articleExtras(item, null, type));
    }

    public static void openLink(Context context, Map<String, ?> item, Object articleType) {
        openByType(context, item, articleType);
    }

    public static void openLink(Context context, Map<String, ?> item) {
        openByType(context, item, null);
    }

    public static void openAdvertisement(Context context, Map<String, ?> item, Object columnId) {
        // The columnId argument is dropped. "8" selects the ad id key in articleExtras.
        openByType(context, item, "8");
    }

    /** A live ("6"): the video live screen, or the picture-text one when isLivingShowVideo is "0". */
    public static void openLive(Context context, Map<String, ?> item, Object hideReadCount) {
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = ArticleMapUtil.getString(item, "fileID");
        seeLiving.linkID = ArticleMapUtil.getString(item, "linkID");
        seeLiving.title = ArticleMapUtil.getString(item, "title");
        Bundle extras = new Bundle();
        extras.putSerializable("seeLiving", seeLiving);
        extras.putString("columnFullName", ArticleMapUtil.getString(item, "columnFullColumn"));
        // Which screen opens is set by a string resource, not by the item. Any value other than
        // "0" (case ignored) opens the video live screen.
        boolean pictureText = "0".equalsIgnoreCase(ReaderApplication.getInstace().getResources()
                .getString(R.string.isLivingShowVideo));
        start(context, pictureText ? LivingPicListItemDetailActivity.class : LivingListItemDetailActivity.class, extras);
    }

    public static void openLive(Context context, Map<String, ?> item) {
        openLive(context, item, null);
    }

    public static void openLiving(Context context, Map<String, ?> item) {
        openLive(context, item, null);
    }

    public static void openLiveDetail(Context context, Map<String, ?> item) {
        openLive(context, item, null);
    }

    /** An ask-bar item ("4" with an ask start, "101"). */
    public static void openAsk(Context context, Map<String, ?> item) {
        // article_type is forced to "101", and isAskPlus 1 is added on top of the common extras.
        Bundle extras = articleExtras(item, null, "101");
        extras.putInt("isAskPlus", 1);
        start(context, AskBarPlusDetailActivity.class, extras);
    }

    public static void openAskDetail(Context context, Map<String, ?> item) {
        openAsk(context, item);
    }

    public static void openQuestion(Context context, Map<String, ?> item) {
        openAsk(context, item);
    }

    /** An e-paper article ("99"). */
    public static void openPaper(Context context, Map<String, ?> item) {
        start(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class, articleExtras(item, null, "99"));
    }

    /** Nothing to make ready before the points mall opens: its address carries the user. */
    public static void prepareCredit(Context context) {
    }

    private static Bundle articleExtras(Map<String, ?> item, Object columnId, String articleType) {
        Bundle extras = new Bundle();
        // Ads ("8") carry their id in advID, and every other kind in fileID. An absent or
        // non-numeric id gives news_id 0.
        extras.putInt("news_id", toInt(ArticleMapUtil.getString(item, "8".equals(articleType) ? "advID" : "fileID")));
        // A column id of any type goes through String.valueOf before parsing, so Integer 12 and
        // "12" both give 12. A null columnId falls back to the item's columnID.
        extras.putInt("column_id", toInt(columnId == null ? ArticleMapUtil.getString(item, "columnID") : String.valueOf(columnId)));
        extras.putString("news_title", ArticleMapUtil.getString(item, "title"));
        extras.putString("news_abstract", ArticleMapUtil.getString(item, "abstract"));
        extras.putString("leftImageUrl", ArticleMapUtil.getString(item, "picSmall"));
        extras.putInt("countPraise", toInt(ArticleMapUtil.getString(item, "countPraise")));
        // The item's countDiscuss is passed under the name countComment.
        extras.putInt("countComment", toInt(ArticleMapUtil.getString(item, "countDiscuss")));
        extras.putString("columnFullName", ArticleMapUtil.getString(item, "columnFullColumn"));
        extras.putString("article_type", articleType != null ? articleType : ArticleMapUtil.getString(item, "articleType"));
        return extras;
    }

    private static int toInt(String value) {
        try {
            // Both "" and text such as "abc" give 0. " 7 " gives 7 after the trim.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void start(Context context, Class<?> screen, Bundle extras) {
        Intent intent = new Intent(context, screen);
        intent.putExtras(extras);
        // Starting an activity from a context that is not an Activity, such as the Application,
        // requires FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
