package com.galvovex.jingmen.home.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.bumptech.glide.Glide;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.newsdetail.model.PraiseModel;
import com.galvovex.jingmen.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.MediaController;
import com.galvovex.jingmen.widget.NewHeaderView;
import com.galvovex.jingmen.widget.SubHorizotalList;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView 新闻列表适配器
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SubExpGridAdapter.ItemClickListener {

    private String recordKey;
    private int clickedPosition;
    private HashMap<String, String> currentItemMap;
    private AudioManager audioManager;
    private SubHorizotalList subHorizontalList;//横向订阅组件
    public ArrayList<NewColumn> columns;
    public VideoViewHolder currentVideoHolder;
    private final int TYPE_HEADER;
    private final int TYPE_NORMAL;
    private final int TYPE_SUBSCRIBE;
    private final int TYPE_LIVE;
    private final int STATE_PLAYING;
    private final int MSG_UPDATE_TIME;
    private final int MSG_SCROLL_IDLE;
    private final int MSG_SCROLL_DOWN;
    private final int MSG_END;
    private ArrayList<HashMap<String, String>> articleList;
    private Boolean autoPlayEnabled;

    //动态类型
    private String liveStartLabel;//直播开始时间
    private String liveEndLabel;//直播结束时间

    private String activityStartLabel;//活动开始时间
    private String activityEndLabel;//活动结束时间

    private String voteStartLabel;//投票开始时间
    private String voteEndLabel;//投票结束时间

    private String questionStartLabel;//提问开始时间
    private String questionEndLabel;//提问结束时间

    private ThemeData themeData;
    private boolean praised;//是否已点赞
    private int currentIndex;
    public int screenHeight;
    public int firstVisibleIndex;
    private boolean muted;
    private int pendingPosition;//静音前的音量
    private boolean mobilePlayConfirmed;//是否已提示过流量播放
    public boolean autoPlay;

    @SuppressLint("HandlerLeak")
    private Handler handler;
    private Context context;
    private int themeColor;
    private Drawable defaultDrawableLiving;
    private RecyclerView recyclerView;

    public int getPlayPosition() {
        return currentIndex;
    }

    /**
     * 自动播放视频（仅在 autoPlay 开启时）
     */
    public void autoPlayAt(int top) {
        if (!autoPlay) {
            return;//不用自动播放，这时只能点击播放
        }
        // An unattached adapter or an empty list does nothing.
        if (recyclerView != null && articleList.size() > 0) {
            top = findPlayableIndex(top, 0);
            LogUtil.verbose("视频列表", "切换到视频列表，自动播放索引第" + top + "条视频，已过滤其他条目");
            // The view is looked up at top + 1, while the view type below is checked at top. Keep
            // the two indexes in step if either changes.
            View item = recyclerView.getLayoutManager().findViewByPosition(top + 1);
            // Only view types 6 and 3 are started automatically. autoPlayEnabled is a Boolean
            // object, so it must be set before this runs.
            if (item != null && autoPlayEnabled && (getItemViewType(top) == 6 || getItemViewType(top) == 3)) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(item);
                if (holder != null && holder instanceof VideoViewHolder) {
                    ((VideoViewHolder) holder).videoIconOne.performClick();
                    LogUtil.info("视频列表", "自动播放开始=======================");
                }
            }
            return;
        }
    }

    /**
     * 暂停 top 处的视频
     */
    private void pauseVideoAt2(int top) {
        View item = recyclerView.getLayoutManager().findViewByPosition(top);//取出该位置的view
        if (item != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(item);
            // instanceof is false for null, so a missing holder or a non-video holder is skipped.
            if (holder instanceof VideoViewHolder) {
                ((VideoViewHolder) holder).videoView.pause();
                LogUtil.info("视频列表", "停止播放下面的" + top);
            }
        }
    }


    /**
     * 设置当前的播放的索引；
     */

    public void setPlayPosition(int position) {
        currentIndex = position;
        // Each call queues another message 5, delayed by 1000 ms. Repeated calls queue several
        // messages.
        Message updateTime = handler.obtainMessage(5);
        handler.sendMessageDelayed(updateTime, 1000);
    }

    /**
     * 点赞按钮状态
     */

    public void updateFullscreenButton(boolean isBuyed, VideoViewHolder holder) {
        // Exactly one of the two like icons is visible. The selected icon is tinted with
        // themeColor.
        holder.likeNorIcon.setVisibility(isBuyed ? View.GONE : View.VISIBLE);
        holder.likeSelIcon.setVisibility(isBuyed ? View.VISIBLE : View.GONE);
        if (isBuyed) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.great_cancel_button);
            Drawable bg = BitmapUtils.tintDrawable(drawable, themeColor);
            holder.likeSelIcon.setImageDrawable(bg);
        }
    }


    /**
     * PLPlayer配置方法
     */

    public AVOptions buildPlayerOptions(String mHostUrl) {
        // 1 -> hw codec enable, 0 -> disable
        int codec = 0;
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);// the unit of timeout is ms
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", codec);
        options.setInteger("fast-open", 1);
        options.setInteger("accurate-seek", 1);
        // The buffer duration is 500, and the timeout above is 10 * 1000 = 10000 ms.
        options.setInteger("cache-buffer-duration", 500);
        // A blank URL or one ending in mp4 uses format 2, flv uses 3, and m3u8 uses 1. Only
        // all-lower-case or all-upper-case suffixes match, and other URLs leave prefer-format
        // unset.
        if (StringUtils.isBlank(mHostUrl)) {
            options.setInteger("prefer-format", 2);
        } else if (mHostUrl.endsWith("mp4") || mHostUrl.endsWith("MP4")) {
            options.setInteger("prefer-format", 2);
        } else if (mHostUrl.endsWith("flv") || mHostUrl.endsWith("FLV")) {
            options.setInteger("prefer-format", 3);
        } else if (mHostUrl.endsWith("m3u8") || mHostUrl.endsWith("M3U8")) {
            options.setInteger("prefer-format", 1);
        }

        int loglevel = 0;
        options.setInteger("log-level", loglevel);
        return options;
    }

    //开始播放指定地址的视频
    public void playVideo(String url) {
        // All changes apply only to currentVideoHolder. A null holder ignores the call, including
        // the URL.
        if (currentVideoHolder != null) {
            currentVideoHolder.videoIconOne.setVisibility(View.GONE);
            currentVideoHolder.playholderView.setVisibility(View.VISIBLE);
            currentVideoHolder.videoTitle.setVisibility(View.GONE);
            currentVideoHolder.norTopShadow.setVisibility(View.GONE);
            currentVideoHolder.mediaController.setVisibility(View.VISIBLE);
            currentVideoHolder.videoIcon.setVisibility(View.GONE);
            currentVideoHolder.loadingView.setVisibility(View.VISIBLE);
            currentVideoHolder.shareText.setVisibility(View.VISIBLE);
            currentVideoHolder.wechatIcon.setVisibility(View.VISIBLE);
            currentVideoHolder.wechatMomentsIcon.setVisibility(View.VISIBLE);
            currentVideoHolder.videoTag.setVisibility(View.GONE);
            currentVideoHolder.videoCopyrightText.setVisibility(View.GONE);
            currentVideoHolder.videoSource.setVisibility(View.GONE);
            currentVideoHolder.videoEye.setVisibility(View.GONE);
            currentVideoHolder.videoView.setVisibility(View.VISIBLE);
            currentVideoHolder.videoView.setVideoPath(url);//设置视频路径
            currentVideoHolder.videoView.start();//开始播放视频
        }
    }

    private void resetPlayer() {
        if (currentVideoHolder != null) {
            currentVideoHolder.videoView.pause();
            // Rotation, mirroring and aspect ratio are reset so the next video does not inherit
            // the previous settings.
            currentVideoHolder.videoView.setRotation(0.0F);
            currentVideoHolder.videoView.setMirror(false);
            currentVideoHolder.videoView.setDisplayAspectRatio(MediaController.DEFAULT_ASPECT_RATIO);
        }
    }



    /**
     * 停止播放并恢复封面状态
     */

    public void stopPlayback() {
        if (currentVideoHolder != null) {
            if (handler != null) {
                // Message 2 is sent, and the bottom progress bar hidden, only when the handler is
                // non-null.
                handler.sendMessage(handler.obtainMessage(2));
                currentVideoHolder.bottomProgressBar.setVisibility(View.INVISIBLE);
            }
            // The player is paused and reset before stopPlayback releases it.
            resetPlayer();
            currentVideoHolder.videoView.stopPlayback();
            currentVideoHolder.loadingView.setVisibility(View.GONE);
            currentVideoHolder.playholderView.setVisibility(View.GONE);
            currentVideoHolder.mediaController.setVisibility(View.GONE);
            currentVideoHolder.videoView.setVisibility(View.GONE);
            currentVideoHolder.videoIconOne.setVisibility(View.VISIBLE);
            currentVideoHolder.videoTitle.setVisibility(View.VISIBLE);
            currentVideoHolder.norTopShadow.setVisibility(View.VISIBLE);
            currentVideoHolder.videoIcon.setVisibility(View.VISIBLE);
            currentVideoHolder.shareText.setVisibility(View.VISIBLE);
            currentVideoHolder.wechatIcon.setVisibility(View.VISIBLE);
            currentVideoHolder.wechatMomentsIcon.setVisibility(View.VISIBLE);
            currentVideoHolder.videoTag.setVisibility(View.GONE);
            currentVideoHolder.videoCopyrightText.setVisibility(View.GONE);
            currentVideoHolder.videoSource.setVisibility(View.GONE);
            currentVideoHolder.videoEye.setVisibility(View.GONE);
            // The prompt layer is hidden so a stale retry or mobile-data prompt does not remain
            // over the cover.
            currentVideoHolder.refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 恢复播放
     */
    public void resumePlayer() {
        if (currentVideoHolder != null) {
            currentVideoHolder.videoView.start();//开始播放视频
        }
    }

    /**
     * 是否在播放
     */
    public boolean isPlaying() {
        if (currentVideoHolder != null) {
            return currentVideoHolder.videoView.isPlaying();
        }
        return false;
    }

    /**
     * 暂停播放
     */
    public void pausePlayer() {
        if (currentVideoHolder != null) {
            currentVideoHolder.videoView.pause();
            // Pausing also hides the loading indicator so it does not spin over a paused frame.
            currentVideoHolder.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示封面与提示，并处理重新加载、流量播放按钮
     */
    public void bindVideoCover(final VideoViewHolder holder, String alertMess, String startMess, final String bg, final int position, final String url) {
        if (context != null) {
            // The gray theme adds an extra transformation to the cover image. Otherwise both
            // branches load the same URL and placeholder.
            if (themeData.themeGray == 1) {
                //灰色主题时加入图片变换
                Glide.with(context)
                        .load(bg + (bg != null && (bg.endsWith(".gif") || bg.endsWith(".GIF")) ? "" : "?")).dontAnimate()
                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                        .placeholder(defaultDrawableLiving).into(holder.videoBgImage);
            } else {
                Glide.with(context)
                        .load(bg + (bg != null && (bg.endsWith(".gif") || bg.endsWith(".GIF")) ? "" : "?")).dontAnimate()
                        .placeholder(defaultDrawableLiving).into(holder.videoBgImage);
            }
        }
        // This hides the cover image and the loading view and shows the prompt with its button. It
        // runs after the Glide request is issued.
        showLoadState(holder, alertMess, startMess);
        holder.startButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bText = holder.startButton.getText().toString();
                // The branch is chosen by the button's current text. "重新加载" means retry, and the
                // special_going_play string means the user confirmed mobile-data playback. Any
                // other text does nothing.
                if (bText.equals("重新加载")) {
                    if (!NetworkUtil.isConnected(context)) {
                        bindVideoCover(holder, "网络不给力", "重新加载", bg, position, url);
                    } else {
                        if (!NetworkUtil.isWifi(context) && !mobilePlayConfirmed) {
                            //提示用流量播放,采用flag值录下状态
                            mobilePlayConfirmed = true;
                            bindVideoCover(holder, "你正在使用流量播放", context.getResources().getString(R.string.special_going_play), bg, position, url);
                        } else {
                            holder.refreshLayout.setVisibility(View.GONE);
                            // The old holder is stopped before currentVideoHolder is reassigned.
                            // Reversing the order would make stopPlayback reset the new holder
                            // instead, and leave the old one playing.
                            stopPlayback();//停止播放，清空缓冲
                            //更新当前播放的holder
                            currentVideoHolder = holder;
                            playVideo(url);
                        }
                    }
                } else if (bText.equals(context.getResources().getString(R.string.special_going_play))) {//流量播放按钮
                    if (!NetworkUtil.isConnected(context)) {
                        bindVideoCover(holder, "网络不给力", "重新加载", bg, position, url);
                    } else {
                        holder.refreshLayout.setVisibility(View.GONE);
                        stopPlayback();//停止播放，清空缓冲
                        //更新当前播放的holder
                        currentVideoHolder = holder;
                        playVideo(url);
                    }
                }
            }
        });
    }

    /**
     * 显示加载状态
     */
    private void showLoadState(VideoViewHolder holder, String alertText, String buttonText) {
        holder.loadingView.setVisibility(View.GONE);
        holder.alertText.setText(alertText);
        holder.startButton.setText(buttonText);
        holder.refreshLayout.setVisibility(View.VISIBLE);
        // Unlike stopPlayback, this sends message 2 without a null check on handler.
        handler.sendMessage(handler.obtainMessage(2));
        holder.bottomProgressBar.setVisibility(View.INVISIBLE);
        holder.videoBgImage.setVisibility(View.GONE);
    }

    /**
     * 绑定播放器方法
     */
    public void bindVideo(final VideoViewHolder holder, final int position) {
        initVolumeIcon(holder);
        // position must be a valid index into articleList. The URL and cover come from the
        // "videoUrl" and "pic1" keys.
        final String url = articleList.get(position).get("videoUrl");
        final String bg = articleList.get(position).get("pic1");
        LogUtil.info("视频列表", "地址：" + url + "图片：" + bg + "下标：" + position);
        if (!NetworkUtil.isConnected(context)) {
            bindVideoCover(holder, "网络不给力", "重新加载", bg, position, url);//网络不给力，加载图片
        } else {
            if (!NetworkUtil.isWifi(context) && !mobilePlayConfirmed) {
                //提示用流量播放,采用flag值录下状态。
                mobilePlayConfirmed = true;
                bindVideoCover(holder, "你正在使用流量播放", context.getResources().getString(R.string.special_going_play), bg, position, url);
            } else {
                holder.refreshLayout.setVisibility(View.GONE);
                playVideo(url);
            }
        }
    }

    /**
     * 初始化音量状态
     */
    private void initVolumeIcon(VideoViewHolder holder) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume == 0) {
            holder.voiceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_mute));
            muted = true;
        } else {
            holder.voiceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_voice));
            muted = false;
        }
        // The starting volume is saved so the first unmute restores it. A starting volume of 0
        // also marks the state as muted.
        pendingPosition = currentVolume;
        setupVolumeToggle(holder);
    }

    /**
     * 静音切换按钮
     */

    public void setupVolumeToggle(final VideoViewHolder holder) {
        holder.voiceIcon.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so one gesture cannot mute and unmute in a row.
                if (ClickGuard.isFastClick()) return;
                if (muted) {
                    // Unmuting restores the volume saved before muting. If that saved volume was
                    // 0, volume 4 is used instead, so unmuting always makes sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, pendingPosition == 0 ? 4 : pendingPosition, AudioManager.FLAG_PLAY_SOUND);
                    holder.voiceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_voice));
                    muted = false;
                } else {
                    // The volume is read again at the moment of muting, so the restore level
                    // follows any change made since binding.
                    pendingPosition = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                    holder.voiceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_mute));
                    muted = true;
                }
            }
        });
    }


    /**
     * type 为 "2" 时点赞，为 "0" 时统计访问量
     */
    public void handlePraise(final boolean isAddPraise, final VideoViewHolder holder, final String articleId, final int position, String type) {
        switch (type) {
            case "2":
                if (isAddPraise) {
                    RequestManager.getInstance().postRequestWithParams(getEventUrl(),
                            buildPraiseParams("" + articleId, type), new RequestCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    handlePraiseSuccess((String) data);
                                }

                                public void handlePraiseSuccess(String s) {
                                    praised = PraiseModel.getInstance().markPraised(articleId);
                                    updateFullscreenButton(praised, holder);
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.prise_sucess));
                                    if (s != null && !s.equals("")) {
                                        try {
                                            JSONObject object = new JSONObject(s);
                                            int countPraise = object.getInt("countPraise");
                                            holder.likeCount.setText(countPraise + "");
                                            holder.likeCount.setVisibility(View.VISIBLE);
                                            // The praise is recorded in ActionRecorder only when
                                            // the response parses and contains countPraise.
                                            ActionRecorder.getInstance().addPraiseRecord(recordKey, articleId + "");
                                        } catch (JSONException e) {
                                            // If the response cannot be parsed, the count falls
                                            // back to position + 1. For example, position 4 shows
                                            // "5".
                                            holder.likeCount.setText("" + (position + 1));
                                        }
                                    } else {
                                        holder.likeCount.setText("" + (position + 1));
                                    }
                                }

                                @Override
                                public void onFail(Object msg) {
                                    handlePraiseFailure((String) msg);
                                }

                                public void handlePraiseFailure(String msg) {
                                    // A failed request takes the same visible steps as a success:
                                    // it marks the article praised, shows the success toast and
                                    // sets the count to position + 1.
                                    praised = PraiseModel.getInstance().markPraised("" + articleId);
                                    updateFullscreenButton(praised, holder);
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.prise_sucess));
                                    holder.likeCount.setText("" + (position + 1));
                                }

                                @Override
                                public void onStart() {

                                }

                            });
                } else {
                    // When isAddPraise is false, no request is sent and only the already-praised
                    // toast is shown.
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.had_prise));
                }
                break;
            case "0":
                RequestManager.getInstance().postRequestWithParams(getEventUrl(),
                        buildPraiseParams("" + articleId, type), new RequestCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                handleCountSuccess((String) data);
                            }

                            public void handleCountSuccess(String s) {
                                if (s != null && !s.equals("")) {
                                    try {
                                        JSONObject object = new JSONObject(s);
                                        // For view counting, countPraise is read but its value is
                                        // discarded. Parse errors and failures are ignored.
                                        object.getInt("countPraise");
                                        LogUtil.verbose("访问量", "访问量加1成功");
                                    } catch (JSONException e) {
                                    }
                                }
                            }

                            @Override
                            public void onFail(Object msg) {
                                handleCountFailure((String) msg);
                            }

                            public void handleCountFailure(String msg) {
                            }

                            @Override
                            public void onStart() {

                            }

                        });
                break;
            // Any type other than "2" or "0" sends nothing.
            default:
                break;
        }
    }

    /**
     * 点赞、访问量统计的请求参数
     */
    private static HashMap buildPraiseParams(String articleId, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        map.put("id", articleId);
        // The "type" parameter is always "0". The caller's type is sent as eventType.
        map.put("type", "0");
        map.put("eventType", type);
        return map;
    }

    /**
     * 实时更新订阅数据
     */
    public void bindSubList(EventMessages.SubAddEvent event) {
        // subHorizontalList must be set before subscription events arrive.
        subHorizontalList.onSubscribeChanged(event);
    }

    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }

    public void setSubParams(HashMap map) {
        currentItemMap = map;
    }

    /**
     * 计算直播、活动、投票、提问的状态：
     * 1.未开始，livingStatus=0，showTime为距开始的时间
     * 2.进行中，livingStatus=1，showTime为距结束的时间
     * 3.已结束，livingStatus=2
     */
    private HashMap<String, String> sortLivingList(HashMap<String, String> item, String type) {
        HashMap<String, String> realData = new HashMap<>();
        String showStartTime = "";
        String showEndTime = "";
        if ("living".equalsIgnoreCase(type)) {
            showStartTime = item.get(liveStartLabel);//开始时间
            showEndTime = item.get(liveEndLabel);//结束时间
        } else if ("active".equalsIgnoreCase(type)) {
            showStartTime = item.get(activityStartLabel);//开始时间
            showEndTime = item.get(activityEndLabel);//结束时间
        } else if ("vote".equalsIgnoreCase(type)) {
            showStartTime = item.get(voteStartLabel);//开始时间
            showEndTime = item.get(voteEndLabel);//结束时间
        } else if ("ask".equals(type)) {
            showStartTime = item.get(questionStartLabel);//开始时间
            showEndTime = item.get(questionEndLabel);//结束时间
        }

        // A missing start or end time also gives an empty map. An unknown type leaves both times
        // empty and ends here.
        if (StringUtils.isEmpty(showStartTime) || StringUtils.isEmpty(showEndTime))
            return realData;
        LogUtil.debug("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + showStartTime + ",endTimeStr:" + showEndTime);
        // 得到 当前时间
        Date currentDate = DateUtil.parse(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startTime = null;
        Date endTime = null;

        startTime = DateUtil.parse(showStartTime, "yyyy-MM-dd HH:mm");
        endTime = DateUtil.parse(showEndTime, "yyyy-MM-dd HH:mm");

        // An empty map is returned when either time cannot be parsed or the end is not after the
        // start. Callers must handle a map with no livingStatus key.
        if (startTime == null || endTime == null || !endTime.after(startTime)) {// 时间格式错误、开始时间比结束时间大
            return realData;
        }
        if (currentDate.before(startTime)) {
            //未开始，则livingStatus=0
            String noStartTime = DateUtil.formatTimeSpan(null, currentDate, startTime);
            realData.put("livingStatus", "0");
            realData.put("showTime", noStartTime);
            LogUtil.debug("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + noStartTime);
        } else if (currentDate.after(startTime) && currentDate.before(endTime)) {
            //进行中，livingStatus=1
            String onlineTime = DateUtil.formatTimeSpan(null, currentDate, endTime);
            realData.put("livingStatus", "1");
            realData.put("showTime", onlineTime);
        } else if (currentDate.after(endTime)) {
            //已结束，livingStatus=2
            DateUtil.formatTimeSpan(null, currentDate, endTime);
            realData.put("livingStatus", "2");
        } else {
            realData.put("livingStatus", "");
        }
        return realData;
    }


    public interface VideoPlayListener {
        void onVideoPlay(PLVideoTextureView videoView, MediaController mediaController, String videoUrl, String title, String imageUrl);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderHolder(View itemView) {
            super(itemView);
            // The item view given to this holder must be a NewHeaderView, or the cast throws
            // ClassCastException.
            headerView = (NewHeaderView) itemView;
        }
    }

    public interface ItemClickListener {
        void onProgress(long topNum, int position);
    }

    public interface PositionListener {
        void onPosition(int position);
    }
}
