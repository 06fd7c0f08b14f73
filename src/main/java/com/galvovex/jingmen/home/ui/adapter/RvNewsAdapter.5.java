package com.galvovex.jingmen.home.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.subscribe.adapter.SubscribeAdapter;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.PlayerController;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.MediaController;
import com.galvovex.jingmen.widget.NewHeaderView;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import java.util.ArrayList;
import java.util.HashMap;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubscribeAdapter.OnSubscribeListener {

    public ArrayList<NewColumn> columns;
    public int firstVisibleIndex;
    public boolean autoPlay;
    private final int TYPE_NORMAL;
    private final int TYPE_SUBSCRIBE;
    private final int TYPE_EXTRA;
    private final int TYPE_BOTTOM;
    public VideoViewHolder currentVideoHolder;
    public int screenHeight;
    private ArrayList<HashMap<String, String>> articleList;
    private VideoViewHolder currentHolder;
    private VideoPlayListener videoPlayListener;
    private static ItemClickListener videoProgressListener;
    private Context context;
    private int bigPicType;
    private Boolean videoMode;
    private boolean hasTopBanner;
    private int clickedVideoPosition;
    private long pausedPosition;
    private ThemeData themeData;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    private PlayerController playerController;
    private Drawable defaultDrawable;
    private String defaultDuration;
    private int playProgress;
    public int columnIndex;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private int currentVideoPosition;
    public void setHeaderScrollDelay(){
            if (headerHolder!=null){
                if (headerHolder.headerView!=null){
                    // The delay comes from a string resource and must parse as an integer, or
                    // parseInt throws.
                    int adTime = Integer.parseInt(context.getResources().getString(com.galvovex.jingmen.R.string.headrViewIsAutoScrollTime));
                    headerHolder.headerView.rollPager.setPlayDelay(adTime);
                }
            }

    }
    public void startHeaderAutoScroll(){
        if (headerHolder!=null){
            if (headerHolder.headerView!=null){
                headerHolder.headerView.rollPager.startAutoPlay();
            }
        }
    }

    /**
     * Clamps position into [0, size - 1] and returns it if that article has a videoUrl. Otherwise
     * direction 0 scans forward and any other value scans backward. Example: with 5 articles,
     * position 7 becomes 4 before the check. Returns 0 when the scan finds nothing.
     */
    public int findPlayableIndex(int position, int direction) {
        if (position >= articleList.size()) {
            position = articleList.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        if (!StringUtils.isEmpty(articleList.get(position).get("videoUrl"))) {
            return position;
        }
        if (direction == 0) {
            //向后查找
            for (; position < articleList.size(); position++) {
                if (!StringUtils.isEmpty(articleList.get(position).get("videoUrl"))) {
                    LogUtil.d("视频列表", "后一条视频下标为：" + position + "===URL：" + articleList.get(position).get("videoUrl"));
                    return position;
                }
            }
        } else {
            //向前查找
            for (; position > 0; position--) {
                if (!StringUtils.isEmpty(articleList.get(position).get("videoUrl"))) {
                    LogUtil.d("视频列表", "前一条视频下标为：" + position + "===URL：" + articleList.get(position).get("videoUrl"));
                    return position;
                }
            }
        }
        return 0;
    }

    /**
     * Ignores events unless the clicked video is still the one at the play position, so late
     * events from an earlier item do not stop the current one.
     */
    public void onPlayerEvent(long position, boolean finished, int event, String message) {
        if (clickedVideoPosition != getPlayPosition()) {
            return;
        }
        if (currentVideoHolder==null){
            return;
        }
        stopPlayback();
    }

    /**
     * Pauses the current video and records its position so the start button can resume from there.
     * ClickGuard drops repeated taps.
     */
    public void bindVideoHolder(String columnUrl, String videoUrl) {
        if (currentVideoHolder!=null){
            currentVideoHolder.videoView.pause();
            pausedPosition = (currentVideoHolder.videoView.getCurrentPosition());
            showLoadState(currentVideoHolder, columnUrl, videoUrl);
            currentVideoHolder.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (!NetworkUtil.isConnected(context)) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "请连接网络");
                    } else {
                        if (NetworkUtil.isWifiConnected(context)) {
                            currentVideoHolder.refreshLayout.setVisibility(View.GONE);
                            currentVideoHolder.videoView.start();
                            handler.sendMessage(handler.obtainMessage(1));
                        } else {
                            currentVideoHolder.refreshLayout.setVisibility(View.GONE);
                            currentVideoHolder.videoView.start();
                            handler.sendMessage(handler.obtainMessage(1));
                        }
                    }
                }
            });
        }
    }

    /**
     * Command 1 posts message 8 and command 2 posts message 9. Other values are ignored.
     */
    public void sendPlayerCommand(int i) {
        switch (i) {
            case 1:
                handler.sendMessage(handler.obtainMessage(8));
                break;
            case 2:
                handler.sendMessage(handler.obtainMessage(9));
                break;
        }
    }

    private boolean completionSuppressed;
    private int currentIndex;

    /**
     * completionSuppressed lets callers ignore completion events. Reaching the last article stops
     * playback instead of advancing.
     */
    private void onVideoCompletion() {
        if (completionSuppressed) {
            return;
        }
        LogUtil.d("视频列表", "onCompletion=====播放结束.index=" + getPlayPosition());
        if (getPlayPosition() == articleList.size() - 1) {
            stopPlayback();
            return;
        }
        currentIndex++;
        if (getPlayPosition() >= articleList.size()) {
            return;
        }
        currentIndex++;
        if (autoPlay) {
            recyclerView.smoothScrollToPosition(getPlayPosition() - 1);
            layoutManager.scrollToPositionWithOffset(getPlayPosition() - 1, -(screenHeight / 2));
            View view = recyclerView.getLayoutManager().findViewByPosition(getPlayPosition());
            LogUtil.d("视频列表", "onCompletion=====播放下一条.index=" + getPlayPosition());
            if (view != null) {
                LogUtil.d("视频列表", "onCompletion=====有view对象");
                RecyclerView.ViewHolder holder = (recyclerView.getChildViewHolder(view));
                if (holder != null) {
                    stopPlayback();
                    if (holder instanceof VideoViewHolder) {//确保是video
                        currentVideoHolder = (VideoViewHolder) holder;
                        currentVideoHolder.videoIconOne.performClick();
                        View itemTop = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
                        if (itemTop != null) {
                            RecyclerView.ViewHolder holder1 = recyclerView.getChildViewHolder(itemTop);
                            if (holder1 instanceof VideoViewHolder) {
                                currentHolder = (VideoViewHolder) holder1;
                            }
                        }
                    } else {//不是视频
                        // currentIndex is stored one below the found video index, matching the
                        // offset used in playAdjacentVideo.
                        currentVideoPosition = findPlayableIndex(getPlayPosition(), 0);//找到下一个能播放的视频
                        currentIndex = currentVideoPosition - 1;
                        LogUtil.i("视频列表", "准备要播放的不是视频，下一条的视频下标应为：" + currentVideoPosition + "---mPos=" + currentIndex);
                    }
                }
            } else {
                // When the next item's view is not laid out, playback falls back to the holder
                // recorded as the top visible video.
                if (currentHolder != null) {
                    stopPlayback();
                    currentVideoHolder = currentHolder;//下一条的视频
                    currentVideoHolder.videoIconOne.performClick();
                }
            }
        } else {
            stopPlayback();
        }
    }


    private boolean autoPlayOnWifi;
    private HeaderHolder headerHolder;
    private String questionStartLabel;
    private String voteStartLabel;
    private String activityStartLabel;
    public interface ItemClickListener {
        void onProgress(long progress, int bufferProgress);
    }

    public interface VideoPlayListener {
        void onVideoPlay(PLVideoTextureView videoView, MediaController playbackIconOne, String imgUrl, String videoUrl, String pos);
    }

    public void pauseVideo() {
        if (playerController != null) {
            playerController.stop();
            // Removing message 101010 keeps a pending message from acting on the stopped player.
            handler.removeMessages(101010);
        }
    }

    public void resumeVideo() {
        if (playerController != null) {
            playerController.start();
        }

    }

    public interface IndexChangeListener {
        void onIndexSelected(int index);
    }

    /**
     * Clears every pending message and drops the handler. scheduleVideoCheck checks for null
     * because of this.
     */
    public void release() {
        if (playerController != null) {
            playerController.stop();
            playerController = null;
        }
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }

    }

    /**
     * Progress is a percentage. Example: position 30000 with duration 120000 gives 25. The
     * duration > 0 check avoids dividing by zero before the player knows the length.
     */
    private void updateProgress(boolean isPlaying) {
        if (currentVideoHolder == null) {
            return;
        }
        long pos = currentVideoHolder.videoView.getCurrentPosition();
        long duration = currentVideoHolder.videoView.getDuration();

        if (currentVideoHolder.bottomProgressBar != null && isPlaying()) {
            if (duration > 0) {
                long progress = (pos * 100) / duration;
                currentVideoHolder.bottomProgressBar.setProgress((int) progress);
                LogUtil.i("视频列表", "progress：===" + progress);
                if (isPlaying) {
                    // Re-posting message 1 every 1000 ms keeps progress polling going while
                    // playing. The loop ends once isPlaying is false.
                    handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
                    // The progress callback fires only when both the play listener and the static
                    // progress listener are set.
                    if (videoPlayListener!=null&&videoProgressListener!=null)
                    videoProgressListener.onProgress(progress, currentVideoHolder.videoView.getBufferPercentage());
                } else {
                    pausePlayer();
                    currentVideoHolder.controllerProgressBar.setProgress(playProgress * 10);
                    currentVideoHolder.bottomProgressBar.setProgress(playProgress);
                    currentVideoHolder.controllerCurrentTime.setText(defaultDuration);
                }
            }
            int percent = currentVideoHolder.videoView.getBufferPercentage();
            currentVideoHolder.bottomProgressBar.setSecondaryProgress(percent);
        }


    }



    public void scheduleProgressUpdate() {
        handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
    }

    public void setCompletionSuppressed(boolean suppress) {
        completionSuppressed = suppress;
    }
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
    public void setAutoPlay(boolean state) {
        autoPlay = state;
    }

    /**
     * Does nothing unless autoPlay is set. Direction 2 moves forward and direction 1 moves back.
     * When position equals the current play position, it steps one further in that direction and
     * retries, so the item already playing is not restarted.
     */
    public void playAdjacentVideo(int position, int direction) {
        if (!autoPlay) {
            return;
        }
        int playPos = getPlayPosition();
        int tempPos = position;
        if (tempPos == playPos) {
            //同一个位置的拦截
            tempPos = (direction == 2 ? tempPos + 1 : tempPos - 1);
            playAdjacentVideo(tempPos, direction);
            return;
        }
        // currentIndex is kept one above the position passed in, and the item looked up is at
        // currentIndex.
        setCurrentIndex(position + 1);
        View vv = recyclerView.getLayoutManager().findViewByPosition(currentIndex);
        if (vv != null) {
            RecyclerView.ViewHolder holder1 = (recyclerView.getChildViewHolder(vv));
            if (holder1 instanceof VideoViewHolder) {//是video
                // Pauses the neighbour on the side being left: the item below when moving back,
                // the item above when moving forward.
                if (direction == 1) {
                    pauseVideoAt2(currentIndex + 1);
                } else if (direction == 2) {//停止上一条
                    pauseVideoAt(currentIndex - 1);
                }
                currentVideoHolder = ((VideoViewHolder) holder1);
                currentVideoHolder.videoIconOne.performClick();
            } else {
                //不是视频，就继续查找
                LogUtil.d("视频列表", "不是视频  playThisItem");
                // When moving forward past a non-video item, currentIndex is rewound before
                // searching forward with findPlayableIndex.
                if (direction == 2) {
                    currentIndex = position - 1;
                }
                playAdjacentVideo(findPlayableIndex(position, (direction == 2) ? 0 : 1), direction);
            }
        }
    }

    public void scheduleVideoCheck() {
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(7), 1000);
        }
    }

    private void pauseVideoAt(int position) {
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            RecyclerView.ViewHolder holder = (recyclerView.getChildViewHolder(view));
            if (holder != null) {
                if (holder instanceof VideoViewHolder) {
                    ((VideoViewHolder) holder).videoView.pause();
                    LogUtil.d("视频列表", "停止播放上面的" + position);
                }
            }
        }
    }


    private String imageSuffix;
    private String gifImageSuffix;


    class HeaderHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderHolder(View view) {
            super(view);
            headerView = (NewHeaderView) view;
        }
    }

    private void loadImage(String imgUrl, ImageView cover) {
        // Without autoPlayOnWifi no image is requested, and only the default drawable is shown.
        if (!autoPlayOnWifi) {
            cover.setImageDrawable(defaultDrawable);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cover.setAdjustViewBounds(true);
        } else {
            if (themeData.themeGray == 1) {
                // Suffix choice depends on a .gif or .GIF ending. Any other ending gets
                // imageSuffix.
                Glide.with(context).load(imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) ? gifImageSuffix : imageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(cover);
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 renders the cover in grayscale for the gray theme.
                cm.setSaturation(0);
                cover.setColorFilter(new ColorMatrixColorFilter(cm));
            } else {
                Glide.with(context).load(imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) ? gifImageSuffix : imageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(cover);
            }
        }
    }

    /**
     * Translates an adapter position into an article index before resolving the type. Example:
     * columnIndex 3 with a top banner and non-empty columns turns position 5 into 5 - 2 + 3 = 6.
     * hasTopBanner only becomes true inside resolveItemType, so the result for later positions
     * depends on position 0 or the banner slot having been resolved first.
     */
    @Override
    public int getItemViewType(int position) {
        int returnType = 0;
        if (position == 0) {
            if (columnIndex == 0) {
                returnType = resolveItemType(position, true);
            }
        } else {
            if (columnIndex > 0 && hasTopBanner && columns != null && columns.size() > 0) {
                // On column 1, adapter position 2 is resolved as article 1 with hasItem false, so
                // it is never typed as the banner.
                if (columnIndex == 1 && position == 2) {
                    returnType = resolveItemType(1, false);
                    return returnType;
                }
                if (position >= 2) {
                    position = position - 2;
                    position = position + columnIndex;
                }
            }
            // On column 0 with a banner, adapter position p shows article p - 1, because the
            // banner occupies adapter position 0.
            if (columnIndex == 0 && hasTopBanner && columns != null && columns.size() > 0 && position > 0) {
                returnType = resolveItemType(position - 1, false);
                return returnType;
            }
            if (columns == null || columns.size() <= 0) {
                if (columnIndex != 0 && columnIndex > 0) {
                    position = position - 1;
                    position = position + columnIndex;
                }
            }
            returnType = resolveItemType(position, true);
        }
        return returnType;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).videoView.pause();
            ((VideoViewHolder) holder).loadingView.setVisibility(View.GONE);
            ((VideoViewHolder) holder).videoIconOne.setVisibility(View.VISIBLE);
            ((VideoViewHolder) holder).videoIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps an article index to a view type. 99 means no article was resolved or the articleType
     * matched no case, and 16 is the recommendation banner slot. Calling this for the banner slot
     * also sets hasTopBanner as a side effect, which getItemViewType reads for later positions.
     */
    private int resolveItemType(int position, boolean hasItem) {
        HashMap<String, String> map = null;
        int delarticleType = 99;
        if (position == 0) {
            map = this.articleList.get(position);
            if (columns != null && columns.size() > 0 && columnIndex == 0 && hasItem) {// 有推荐列表
                if (position == 0) {
                    hasTopBanner = true;
                    delarticleType = 16;
                }
            }
        } else if (columnIndex == 0) {
            map = this.articleList.get(position);
            if (columns != null && columns.size() > 0 && hasItem) {// 有推荐列表
                if (position == 0) {
                    hasTopBanner = true;
                    delarticleType = 16;
                }
            }
        } else if (articleList.size() < position) {
            map = null;
        } else {
            // When the index equals the list size, the previous article is used instead.
            if (articleList.size() == position) {
                if (articleList.size() >= (position - 1)) {
                    map = this.articleList.get(position - 1);
                } else {
                    map = this.articleList.get(position);
                }
            } else {
                map = this.articleList.get(position);
            }
            if (columns != null && columns.size() > 0 && position == 1 && hasItem) {// 有推荐列表
                hasTopBanner = true;
                delarticleType = 16;
            }
        }
        // 推荐栏位置不解析稿件类型
        if (map != null && delarticleType != 16) {
            String articleType = ArticleMapUtil.getString(map, "articleType");
            // bigPicType is a field and is only overwritten when the article has a non-empty
            // bigPic. An article without one keeps the value of the last article that had one. A
            // non-numeric bigPic throws NumberFormatException.
            if (!StringUtils.isEmpty(ArticleMapUtil.getString(map, "bigPic"))) {
                bigPicType = Integer.parseInt(ArticleMapUtil.getString(map, "bigPic"));
            }

            switch (articleType) {
                case "1":
                    if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 10;
                    } else {
                        delarticleType = 2;
                    }
                    break;
                case "0":
                    if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 9;
                    } else {
                        delarticleType = 1;
                    }
                    break;
                case "2":
                    // In video mode, type 2 always uses layout 3, whatever the bigPic value.
                    if (videoMode) {
                        delarticleType = 3;
                    } else if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 11;
                    } else {
                        delarticleType = 3;
                    }
                    break;
                case "3":
                    if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 12;
                    } else {
                        delarticleType = 4;
                    }
                    break;
                case "4":
                    if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 13;
                    } else {
                        delarticleType = 5;
                    }
                    // Type 4 becomes 7 when either the vote or the question label is non-empty and
                    // not the text "null".
                    String vote = ArticleMapUtil.getString(map, voteStartLabel);
                    String question = ArticleMapUtil.getString(map, questionStartLabel);
                    if ((vote != null && !"null".equalsIgnoreCase(vote) && vote.length() > 0) || (question != null && !"null".equalsIgnoreCase(question) && question.length() > 0)) {
                        delarticleType = 7;
                    }
                    break;
                case "5":
                    if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 9;
                    } else {
                        delarticleType = 1;
                    }
                    break;
                case "6":
                    if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 14;
                    } else {
                        delarticleType = 6;
                    }
                    break;
                case "7":
                    if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 15;
                    } else {
                        delarticleType = 7;
                    }
                    break;
                case "8":
                    delarticleType = 8;//栏目
                    break;
                case "9":
                    delarticleType = 20;
                    break;
                case "10":
                    delarticleType = 21;
                    break;
                case "11":
                    delarticleType = 22;
                    break;
                case "12":
                    delarticleType = 23;
                    break;
                case "13":
                    delarticleType = 24;
                    break;
                case "14":
                    delarticleType = 25;
                    break;
                case "110":
                    delarticleType = 18;
                    break;
                case "111":
                    delarticleType = 19;
                    break;
                case "109":
                    delarticleType = 17;
                    break;
            }
            // A non-empty activity label other than the text "null" overrides every type chosen
            // above with 7.
            String activity = ArticleMapUtil.getString(map, activityStartLabel);
            if (activity != null && !"null".equalsIgnoreCase(activity) && activity.length() > 0) {
                delarticleType = 7;
            }
        }
        return delarticleType;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return articleList == null ? 0 : articleList.size();
    }


}
