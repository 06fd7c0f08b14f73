/*
 * Shows one topic discussion post with its comment thread, and lets the user praise it, comment on
 * it, reply to comments and share the topic. loadData resets paging and sends three requests: the
 * post content through TopicDetailPresenter, and the hot and normal comments through
 * CommentPresenter. setTopicDiscussContent fills a list header with the post and reveals the list.
 * Each comment callback sets its own loaded flag, and whichever arrives second merges the hot
 * comments ahead of the normal ones for the adapter. Pull-to-refresh repeats loadData, and
 * reaching the bottom pages normal comments using lastFileId and cursor. A successful praise or a
 * new comment sets haschange, which makes onDestroy post a sticky update event.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.CommentBaseActivity;
import com.galvovex.jingmen.comment.bean.NewsComment;
import com.galvovex.jingmen.comment.presenter.CommentPresenter;
import com.galvovex.jingmen.comment.presenter.CommentPresenter2;
import com.galvovex.jingmen.comment.view.NewsCommentView;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.jingmen.common.OssImageInfoCommon.OssImageInfoCallback;
import com.galvovex.jingmen.common.OssImageInfoCommon.OssImageInfoLoader;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.provider.DiscussPraiseDao;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import com.galvovex.jingmen.topicPlus.adapter.DetailTopicImagesDiscussRVAdapter;
import com.galvovex.jingmen.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.jingmen.topicPlus.presenter.TopicDetailPresenter;
import com.galvovex.jingmen.topicPlus.view.TopicDiscussView;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.util.UrlUtil;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.widget.FooterView;
import com.galvovex.jingmen.widget.GridSpacingItemDecoration;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.galvovex.jingmen.widget.MyRecycelView;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicDiscussDetailActivity extends CommentBaseActivity implements
        NewsCommentView, OssImageInfoCallback, DetailTopicDiscussCommentListAdapter.OnItemClickListener, TopicDiscussView {
    @Bind(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @Bind(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @Bind(R.id.img_topic_discuss_detail_top_img)
    ImageView imgTopicDiscussDetailTopImg;
    @Bind(R.id.img_topic_discuss_detail_top_img_bg)
    ImageView imgTopicDiscussDetailTopImgBg;
    @Bind(R.id.tv_topic_dicuss_detail_title)
    TextView tvTopicDicussDetailTitle;
    @Bind(R.id.lv_topic_discuss_content)
    ListViewOfNews lvTopicDiscussContent;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.ll_topic_detail_back)
    LinearLayout llTopicDetailBack;
    @Bind(R.id.edt_topic_input_topic)
    TextView edtTopicInputTopic;
    @Bind(R.id.edt_topic_discuss_input_comment)
    TextView edtTopicDiscussInputComment;

    @Bind(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;

    private int discussId;
    /**
     * topicTitle starts from the bundle and is replaced by the title in the loaded content.
     * newsTitle falls back to topicTitle and is used as the share title.
     */
    private String topicTitle, topicId, newsTitle, columnFullName;
    private String imgUrl;
    /**
     * The application object cast to ThemeData. Throughout this class, themeGray 1 selects gray
     * mode, 0 uses the themeColor string, and any other value uses the theme_color resource.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int screenWidth, screenHeight, topImageColor;
    private CircleImageView faceImage;
    private TextView nameText;
    private TextView dateText;
    private LinearLayout itemLayout;
    private TypefaceTextViewInCircle contentText, greatCountText, greatPlusOneText;
    private ImageView onePicImage, greatImage, cancelGreatImage;
    private MyRecycelView imageRecyclerView;
    private DetailTopicImagesDiscussRVAdapter imagesAdapter;
    private DetailTopicDiscussCommentListAdapter mNewsListAdapter;
    private DiscussPraiseDao discussPraiseDao;
    private LinearLayout greatLayout;
    /**
     * The loaded post. It stays null until setTopicDiscussContent runs, and the praise handler,
     * loadOssImageInfo and onDestroy all read it.
     */
    private TopicDiscussContentResponse discussContent;
    private TopicDetailPresenter topicPresenter;
    private TypefaceTextView tvNoDataText;
    /**
     * These counts are sent in the DiscussUpdateEvent from onDestroy. praiseCount is replaced by
     * the server's count after a successful praise.
     */
    private int praiseCount, commentCount;

    /**
     * mComData is the merged list handed to the adapter. mHotComData and mNomComData keep each
     * source separately so a later merge can rebuild it.
     */
    private ArrayList<NewsComment.ListEntity> mComData = new ArrayList<NewsComment.ListEntity>();
    private ArrayList<NewsComment.ListEntity> mHotComData = new ArrayList<NewsComment.ListEntity>();
    private ArrayList<NewsComment.ListEntity> mNomComData = new ArrayList<NewsComment.ListEntity>();
    /**
     * Each comment callback sets its own flag. The callback that finds the other flag already set
     * performs the merge, and both flags are reset afterwards.
     */
    private boolean hotCommentsLoaded = false, normalCommentsLoaded = false;
    private boolean hasMore = false;

    /**
     * Paging state for normal comments. lastFileId comes from the server through setHasMoretData,
     * and cursor is the number of normal comments held. loadData resets them to "0" and 0.
     */
    private String lastFileId = "0";
    private boolean isRefresh = false;
    private boolean isGetBottom = false, isFirstLoad = true;
    /**
     * Maximum number of hot comments placed at the top of the list. mergeComments lowers it to the
     * number actually received (for example, 2 hot comments give 2), and it is passed to the
     * adapter with the list.
     */
    private int hotCommentCount = 3;
    private int cursor = 0;
    private int sourceType = 5;
    private boolean isFromTopicDetail = false; //是否专题讨论列表进入

    private CommentPresenter mNewsCommentPresenter = null;
    private View mNewsLisHeadView;
    private FooterView footerView;
    /**
     * statusBarHeight is read in setContentView and stays 0 if the system dimension is not found.
     * It pads the toolbar height in the topic-detail layout.
     */
    private int topImageHeight = 0, statusBarHeight;
    private int topImageHeightPx = 0;
    /**
     * Set after a successful praise or a dismissed comment dialog. onDestroy posts the update
     * event only when it is true.
     */
    private boolean haschange = false;

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // commitBundle is the incoming bundle itself, so the puts below add the comment-submission
        // keys to it alongside the launch arguments.
        commitBundle = bundle;

        topicTitle = bundle.getString("topicTitle");
        discussId = bundle.getInt("discussID");
        commitBundle.putInt("sourceType", sourceType);
        commitBundle.putInt("articleType", 102);
        commitBundle.putInt("newsid", discussId);
        commitBundle.putString("topic", topicTitle);

        topicId = bundle.getString("topicID");
        // getString returns null for a missing key, so a missing newsTitle falls back to the topic
        // title.
        newsTitle = bundle.getString("newsTitle") == null ? topicTitle : bundle.getString("newsTitle");
        columnFullName = bundle.getString("columnFullName");
        isFromTopicDetail = bundle.getBoolean("isFromTopicDetail");

    }

    @Override
    public void setContentView(int layoutResId) {


        // On API 21 and above, the status bar is made transparent and the layout extends under it,
        // so the top image can draw behind the status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }


        super.setContentView(layoutResId);
        // Looks up the platform status_bar_height dimension by name. A result of 0 means it was
        // not found, and statusBarHeight keeps 0.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_discuss_detail;
    }

    @Override
    protected void initView() {
        // The app bar and list stay hidden behind the spinner until setTopicDiscussContent
        // receives content. A null response leaves this state unchanged.
        appbarLayoutTopic.setVisibility(View.GONE);
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            avloadingprogressbar.setIndicatorColor(resolveThemeColor());
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        lvTopicDiscussContent.setVisibility(View.GONE);

        // The post header is added to the list here. The adapter is set later, in initData.
        initHeaderView();

        edtTopicDiscussInputComment.setVisibility(View.VISIBLE);
        edtTopicInputTopic.setVisibility(View.GONE);

        initFooterView();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        // commitCommentPresenterIml is the inherited presenter that submits comments. The other
        // two presenters load comments and post content, and call back into this activity through
        // its view interfaces.
        commitCommentPresenterIml = new CommentPresenter2(this);
        mNewsCommentPresenter = new CommentPresenter(this);
        topicPresenter = new TopicDetailPresenter(this);
        loadData();

        llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Commenting requires login. A logged-in account with uType above 0, no mobile
                // number, and the isMustBingPhone resource set to "1" is sent to phone binding
                // first.
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(TopicDiscussDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // A parent comment ID of 0 and an empty reply prefix make this a top-level
                        // comment on the discussion, unlike onItemClick, which replies to a
                        // comment.
                        setCommitData(0, discussId, topicTitle, "");
                        showCommentComit(false);
                        mMyBottomSheetDialog.showDialog();
                    }
                } else {
                    intent.setClass(TopicDiscussDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                }
            }
        });

        appbarLayoutTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvTopicDiscussContent.scrollToTop();
            }
        });

        imgTopicDiscussDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvTopicDiscussContent.scrollToTop();
            }
        });

        lvTopicDiscussContent.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks a full reload, so the comment callbacks clear the old lists and finish the
                // refresh indicator.
                isRefresh = true;
                isGetBottom = false;

                normalCommentsLoaded = false;
                hotCommentsLoaded = false;
                loadData();
            }
        });

        lvTopicDiscussContent.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            @Override
            public void onGetBottom() {
                isRefresh = false;
                isGetBottom = true;

                // Paging requests only normal comments. cursor becomes the number of normal
                // comments held (for example, 20 when 20 are loaded), and lastFileId keeps the
                // value from the last setHasMoretData. Without hasMore, nothing is requested.
                normalCommentsLoaded = false;
                hotCommentsLoaded = false;
                if (hasMore) {
                    cursor = mNomComData.size();
                    loadNormalComments();
                }
            }
        });
        // The adapter starts with the initially empty mComData. refreshCommentList later passes
        // the merged list through setData.
        mNewsListAdapter = new DetailTopicDiscussCommentListAdapter(mContext, mComData, hotCommentCount, this);
        lvTopicDiscussContent.setAdapter(mNewsListAdapter);

        //分享
        if (themeData.themeGray == 1) {
            // In gray mode, the share icon and the list's loading colour use one_key_grey;
            // otherwise they use the theme colour. The selector is built from the original icon
            // plus a tinted copy.
            Bitmap bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            Bitmap oneKeyBitmap = BitmapUtils.tintBitmap(bitmap, getResources().getColor(R.color.one_key_grey));
            Drawable shareNomalDrawable = new BitmapDrawable(oneKeyBitmap);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), shareNomalDrawable, shareNomalDrawable, shareNomalDrawable));
            lvTopicDiscussContent.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            Bitmap bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            Bitmap oneKeyBitmap = BitmapUtils.tintBitmap(bitmap, resolveThemeColor());
            Drawable shareNomalDrawable = new BitmapDrawable(oneKeyBitmap);

            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), shareNomalDrawable, shareNomalDrawable, shareNomalDrawable));
            lvTopicDiscussContent.setLoadingColor(resolveThemeColor());
        }
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowTopicPlus();
            }
        });
    }

    // 分享链接
    public void shareShowTopicPlus() {
        // The share link is the base URL plus /topicColumn/, the post_sid string and topicId. It
        // is built from topicId, not discussId.
        String url = AppConfig.getInstance().getBaseUrl() + "/topicColumn/" + getResources().getString(R.string.post_sid) + "/" + topicId;
        String cutText = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);

        // Sharing is skipped when newsTitle is empty.
        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(url)) {
            ShareHelper.getInstance(mContext).setShareParams(columnFullName, "" + topicId, "0", "3");
            ShareHelper.getInstance(mContext).showShare(cutText, newsTitle, "", "", url, (WebView) null);
        }
    }

    private void initHeaderView() {
        // Inflating with the list as parent but without attaching gives the header the list's
        // layout params. addHeaderView attaches it below.
        mNewsLisHeadView = LayoutInflater.from(mContext).inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);

        tvNoDataText = (TypefaceTextView) ButterKnife.findById(mNewsLisHeadView, R.id.tv_no_data);

        faceImage = (CircleImageView) ButterKnife.findById(mNewsLisHeadView, R.id.img_topic_discuss_face);
        nameText = (TextView) ButterKnife.findById(mNewsLisHeadView, R.id.tv_topic_discuss_name);
        dateText = (TextView) ButterKnife.findById(mNewsLisHeadView, R.id.tv_topic_discuss_date);
        itemLayout = (LinearLayout) ButterKnife.findById(mNewsLisHeadView, R.id.ll_topic_discuss_item);
        contentText = (TypefaceTextViewInCircle) ButterKnife.findById(mNewsLisHeadView, R.id.tv_topic_discuss_content);
        onePicImage = (ImageView) ButterKnife.findById(mNewsLisHeadView, R.id.img_topic_discuss_one_pic);
        imageRecyclerView = (MyRecycelView) ButterKnife.findById(mNewsLisHeadView, R.id.rv_topic_discuss_image);
        greatCountText = (TypefaceTextViewInCircle) ButterKnife.findById(mNewsLisHeadView, R.id.tv_topic_discuss_great_count);
        greatPlusOneText = (TypefaceTextViewInCircle) ButterKnife.findById(mNewsLisHeadView, R.id.tv_topic_discuss_dianzan_1);
        greatImage = (ImageView) ButterKnife.findById(mNewsLisHeadView, R.id.img_topic_discuss_great_image);
        cancelGreatImage = (ImageView) ButterKnife.findById(mNewsLisHeadView, R.id.img_topic_discuss_cancel_image);
        greatLayout = (LinearLayout) ButterKnife.findById(mNewsLisHeadView, R.id.ll_topic_discuss_great);

        lvTopicDiscussContent.addHeaderView(mNewsLisHeadView);
    }

    @Override
    public void setTopicDiscussContent(final TopicDiscussContentResponse topicDiscussContent) {
        // A null response is ignored, so the spinner stays visible.
        if (topicDiscussContent != null) {
            discussContent = topicDiscussContent;
            praiseCount = topicDiscussContent.getPraiseCount();
            commentCount = topicDiscussContent.getCommentCount();

            // discussContent is assigned first because loadOssImageInfo and initPraiseView both
            // read it.
            loadOssImageInfo();
            initPraiseView();
            topicTitle = topicDiscussContent.getTitle();
            imgUrl = topicDiscussContent.getImgUrl();

            mNewsListAdapter.setConfig(topicDiscussContent.getConfig());

            // When opened from the topic discussion list, the header shows a solid toolbar colour
            // and no title. Otherwise it shows the title and the remote top image.
            if (isFromTopicDetail) {
                topicToolbar.setBackgroundColor(getResources().getColor(R.color.theme_color));
                if (themeData.themeGray == 1) {
                    topicToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    topicToolbar.setBackgroundColor(resolveThemeColor());
                }
                tvTopicDicussDetailTitle.setText("");

                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // resolveThemeColor and the branch below parse themeColor when themeGray is 0.
                    // An empty colour string therefore switches the shared theme object to 2,
                    // which uses the theme_color resource from then on.
                    if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                        themeData.themeGray = 2;
                    }

                    if (themeData.themeGray == 1) {
                        topImageColor = getResources().getColor(R.color.one_key_grey);
                    } else if (themeData.themeGray == 0) {
                        topImageColor = Color.parseColor(themeData.themeColor);
                    } else {
                        topImageColor = getResources().getColor(R.color.theme_color);
                    }

                }
                imgTopicDiscussDetailTopImg.setBackgroundColor(topImageColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(topImageColor);
                setStatusBarColorCompat();
                // The toolbar height is 32dp plus the status bar height, because the layout draws
                // under the status bar.
                DensityUtil2.setViewHeight(topicToolbar, DensityUtil2.dp2px(this, 32.0F) + statusBarHeight);

            } else {
                tvTopicDicussDetailTitle.setText(topicTitle);
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }

                if (!StringUtils.isEmpty(imgUrl)) {
                    String url = "" + imgUrl;
                    LogUtil.log(TAG, TAG + ",topImageHeight:" + topImageHeight);
                    LogUtil.log(TAG, TAG + ",topImageHeightPx:" + topImageHeightPx);
                    LogUtil.log(TAG, TAG + ",imgUrl:" + url);

                    // In gray mode the top image goes through GrayscaleTransformation. SOURCE disk
                    // caching keeps the original download.
                    if (themeData.themeGray == 1) {
                        Glide.with(mContext).load(url)
                                .dontAnimate()
                                .bitmapTransform(new GrayscaleTransformation(Glide.get(mContext).getBitmapPool()))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(imgTopicDiscussDetailTopImg);
                    } else {
                        Glide.with(mContext).load(url)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(imgTopicDiscussDetailTopImg);
                    }
                }
            }

            // The avatar uses me_icon_head as a placeholder while loading, and shows it directly
            // when the face URL is empty.
            if (!StringUtils.isEmpty(topicDiscussContent.getFaceUrl())) {
                if (themeData.themeGray == 1) {
                    Glide.with(mContext).load("" + topicDiscussContent.getFaceUrl()).bitmapTransform(new GrayscaleTransformation(Glide.get(mContext).getBitmapPool()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.me_icon_head)
                            .into(faceImage);
                } else {
                    Glide.with(mContext).load("" + topicDiscussContent.getFaceUrl()).asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.me_icon_head)
                            .into(faceImage);
                }

            } else {
                faceImage.setImageResource(R.drawable.me_icon_head);
            }

            nameText.setText(topicDiscussContent.getNickName());
            if (themeData.themeGray == 1) {
                nameText.setTextColor(getResources().getColor(R.color.one_key_grey));
                greatPlusOneText.setTextColor(getResources().getColor(R.color.one_key_grey));
            } else {
                nameText.setTextColor(resolveThemeColor());
                greatPlusOneText.setTextColor(resolveThemeColor());
            }

            if (!StringUtils.isEmpty(topicDiscussContent.getCreateTime())) {
                dateText.setText(DateUtil.formatDate(topicDiscussContent.getCreateTime()));
            }

            contentText.setText(topicDiscussContent.getContent());

            // The picture layout depends on the count. None hides both views. One uses the single
            // ImageView, sized by resizeOnePicImage. Two or more fill a three-column grid. A
            // missing attUrls or pics list is treated like none.
            if (topicDiscussContent.getAttUrls() != null && topicDiscussContent.getAttUrls().getPics() != null) {
                if (topicDiscussContent.getAttUrls().getPics().size() == 0) {
                    onePicImage.setVisibility(View.GONE);
                    imageRecyclerView.setVisibility(View.GONE);
                } else if (topicDiscussContent.getAttUrls().getPics().size() == 1) {
                    if (themeData.themeGray == 1) {
                        Glide.with(mContext).load("" + topicDiscussContent.getAttUrls().getPics().get(0).getUrl())
                                .dontAnimate()
                                .bitmapTransform(new CenterCrop(Glide.get(mContext).getBitmapPool()), new GrayscaleTransformation(Glide.get(mContext).getBitmapPool()))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(onePicImage);
                    } else {
                        Glide.with(mContext).load("" + topicDiscussContent.getAttUrls().getPics().get(0).getUrl())
                                .dontAnimate()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(onePicImage);
                    }


                    onePicImage.setVisibility(View.VISIBLE);
                    imageRecyclerView.setVisibility(View.GONE);
                    // A single picture opens the viewer with a one-item list at position 0.
                    onePicImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> showList = new ArrayList<>();
                            showList.add(topicDiscussContent.getAttUrls().getPics().get(0).getUrl());

                            Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", showList);
                            bundle.putInt("current_image_positon", 0);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    onePicImage.setVisibility(View.GONE);
                    imageRecyclerView.setVisibility(View.VISIBLE);
                    final ArrayList<String> imagesList = new ArrayList<>();
                    for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity pic : topicDiscussContent.getAttUrls().getPics()) {
                        imagesList.add(pic.getUrl());
                    }
                    imagesAdapter = new DetailTopicImagesDiscussRVAdapter(mContext, imagesList);
                    imageRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    imageRecyclerView.addDividerDecoration(new GridSpacingItemDecoration(mContext, getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
                    imageRecyclerView.setAdapter(imagesAdapter);

                    LogUtil.log(TAG, TAG + "-rvTopicDiscussImage.getWidth():" + imageRecyclerView.getWidth());

                    imagesAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            ArrayList<String> showList = new ArrayList<>();
                            // The viewer gets the full list rebuilt from the response plus the
                            // tapped position. For example, tapping the third of five pictures
                            // passes position 2.
                            for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity pic : topicDiscussContent.getAttUrls().getPics()) {
                                showList.add(pic.getUrl());
                            }

                            Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", showList);
                            bundle.putInt("current_image_positon", position);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                }
            } else {
                onePicImage.setVisibility(View.GONE);
                imageRecyclerView.setVisibility(View.GONE);
            }

            // Content has arrived, so the app bar and list replace the loading spinner.
            appbarLayoutTopic.setVisibility(View.VISIBLE);
            avloadingprogressbar.setVisibility(View.GONE);
            lvTopicDiscussContent.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void getOssImageInfo(final OssImageInfoBean bean, int index) {

        if (bean != null) {
            resizeOnePicImage(bean.getImageWidth().getValue(), bean.getImageHeight().getValue());

        } else {
            resizeOnePicImage("0", "0");

        }
    }

    // 只有一张图片时，查询其宽高以调整显示尺寸
    private void loadOssImageInfo() {

        // A size lookup runs only for exactly one picture with a non-empty URL. The grid layout
        // needs no sizes.
        if (discussContent.getAttUrls() != null && discussContent.getAttUrls().getPics() != null) {
            if (discussContent.getAttUrls().getPics().size() == 1) {
                String url = discussContent.getAttUrls().getPics().get(0).getUrl();
                if (!StringUtils.isEmpty(url)) {
                    OssImageInfoLoader ossImageInfoLoader = new OssImageInfoLoader(this);
                    ossImageInfoLoader.loadImageInfo(url);
                }
            }
        }

    }

    // 按图片宽高比计算单图的显示尺寸
    private void resizeOnePicImage(String w, String h) {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        LogUtil.log(TAG, TAG + "-listThreeImageWithPx-" + screenWidth);
        LogUtil.log(TAG, TAG + "-listThreeImageHeightPx-" + screenHeight);


        // A non-numeric width or height becomes 0, which sends sizing to the fallback branch.
        int imgWidth = 0;
        int imgHeight = 0;
        try {
            imgWidth = Integer.valueOf(w);
            imgHeight = Integer.valueOf(h);
        } catch (Exception e) {
            imgWidth = 0;
            imgHeight = 0;
        }

        float radio = 0;
        double imgShowWithInt = 0;
        double imgShowHeightInt = 0;

        // On a 1080x1920 screen, screenHeight / 4 is integer division giving 480, and screenHeight
        // / 3.5 gives about 548.6. A 600x1200 image (ratio 0.5) gets 480x854, and 900x1200 (ratio
        // 0.75) gets 480x640. A square gets 480x480, 1200x800 (ratio 1.5) gets 822x548, and
        // 2000x500 (ratio 4.0) is capped at 976x548.
        if (imgWidth > 0 && imgHeight > 0) {
            radio = (float) imgWidth / (float) imgHeight;
            LogUtil.log(TAG, TAG + "-CCC-0,radio:" + radio);
            if (radio > 0 && radio < 0.56) {
                imgShowWithInt = (int) (screenHeight / 4);
                imgShowHeightInt = imgShowWithInt * 1.78;
                LogUtil.log(TAG, TAG + "-CCC-0,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio >= 0.56 && radio < 1) {
                imgShowWithInt = screenHeight / 4;
                imgShowHeightInt = (double) imgShowWithInt / (double) radio;
                LogUtil.log(TAG, TAG + "-CCC-1,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio == 1) {
                imgShowWithInt = (int) (screenHeight / 4);
                imgShowHeightInt = imgShowWithInt;
                LogUtil.log(TAG, TAG + "-CCC-2,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio > 1 && radio <= 1.78) {
                imgShowHeightInt = screenHeight / 3.5;
                imgShowWithInt = ((double) imgShowHeightInt * (double) radio);
                LogUtil.log(TAG, TAG + "-CCC-3,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio > 1.78) {
                imgShowHeightInt = screenHeight / 3.5;
                imgShowWithInt = imgShowHeightInt * 1.78;
                LogUtil.log(TAG, TAG + "-CCC-4,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            }
        } else {
            // Unknown sizes use the tall portrait shape, which is 480x854 on a 1920-pixel-tall
            // screen.
            imgShowWithInt = screenHeight / 4;
            imgShowHeightInt = imgShowWithInt * 1.78;
        }

        // The int casts truncate the computed sizes, for example 854.4 becomes 854.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) imgShowWithInt, (int) imgShowHeightInt);
        onePicImage.setLayoutParams(layoutParams);
    }

    public void loadData() {
        // Resets to the first page, then sends the content, hot and normal requests together.
        // Their callbacks may arrive in either order, which the loaded flags handle.
        isRefresh = true;
        isGetBottom = false;

        lastFileId = "0";
        cursor = 0;

        loadTopicDiscussContent();
        loadHotComments();
        loadNormalComments();
    }

    // 获取专题文章属性
    private void loadTopicDiscussContent() {
        topicPresenter.getTopicDiscussContent(String.valueOf(discussId));
    }

    //加载热门评论
    private void loadHotComments() {
        mNewsCommentPresenter.loadHotComments(getHotCommentDataUrl(String.valueOf(discussId), sourceType));
    }

    //加载普通评论
    private void loadNormalComments() {
        mNewsCommentPresenter.loadComments(getGeneralCommentDataUrl(String.valueOf(discussId), sourceType, lastFileId, cursor));
    }

    private int resolveThemeColor() {
        // themeGray 0 parses the themeColor string with Color.parseColor, which throws on an empty
        // or malformed string. Any other value uses the theme_color resource.
        return themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color);
    }

    private void initPraiseView() {
        discussPraiseDao = new DiscussPraiseDao(mContext);
        // The locally stored praise count from DiscussPraiseDao decides which icon shows. A count
        // above 0 shows the pressed icon, meaning this device already praised the post.
        int discussPraiseCount = discussPraiseDao.getPraiseCount(discussContent.getDiscussID());

        if (themeData.themeGray == 1) {
            // Both the normal and pressed icons are tinted grey in gray mode, or with the theme
            // colour otherwise.
            Bitmap bm = BitmapUtils.drawableToBitmap(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            Bitmap bm2 = BitmapUtils.tintBitmap(bm, mContext.getResources().getColor(R.color.one_key_grey));
            Drawable drawable = new BitmapDrawable(bm2);
            greatImage.setImageDrawable(drawable);

            Bitmap bm3 = BitmapUtils.drawableToBitmap(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            Bitmap bm4 = BitmapUtils.tintBitmap(bm3, mContext.getResources().getColor(R.color.one_key_grey));
            Drawable drawable2 = new BitmapDrawable(bm4);
            cancelGreatImage.setImageDrawable(drawable2);
        } else {
            Bitmap bm = BitmapUtils.drawableToBitmap(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            Bitmap bm2 = BitmapUtils.tintBitmap(bm, resolveThemeColor());
            Drawable drawable = new BitmapDrawable(bm2);
            greatImage.setImageDrawable(drawable);

            Bitmap bm3 = BitmapUtils.drawableToBitmap(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            Bitmap bm4 = BitmapUtils.tintBitmap(bm3, resolveThemeColor());
            Drawable drawable2 = new BitmapDrawable(bm4);
            cancelGreatImage.setImageDrawable(drawable2);
        }


        if (discussPraiseCount > 0) {
            greatImage.setVisibility(View.GONE);
            cancelGreatImage.setVisibility(View.VISIBLE);
        } else {
            greatImage.setVisibility(View.VISIBLE);
            cancelGreatImage.setVisibility(View.GONE);
        }

        greatCountText.setText(String.valueOf(discussContent.getPraiseCount()));
        greatPlusOneText.setVisibility(View.GONE);
        greatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the pressed icon shows only displays a toast. The pressed icon comes
                // from the stored count or from an earlier tap in this session.
                if (cancelGreatImage.getVisibility() == View.VISIBLE) {
                    Toast.makeText(mContext, mContext.getString(R.string.comment_dianzan_des), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (greatCountText != null) {
                    greatImage.setVisibility(View.GONE);
                    cancelGreatImage.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {
                            // This runs when the animation starts drawing, which happens after the
                            // increment below has executed, so the count shows the new value.
                            greatCountText.setText(String.valueOf(discussContent.getPraiseCount()));
                            greatPlusOneText.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation anim) {

                        }

                        @Override
                        public void onAnimationEnd(Animation anim) {
                            greatPlusOneText.setVisibility(View.GONE);
                            greatPlusOneText.clearAnimation();
                        }
                    });
                    greatPlusOneText.startAnimation(anim);
                }

                // The praise is counted and saved locally before the request is sent, so the
                // pressed state persists even when onFail only shows a toast.
                discussContent.setPraiseCount(discussContent.getPraiseCount() + 1);
                discussPraiseDao.savePraiseCount(discussContent.getDiscussID(), discussContent.getPraiseCount());

                RequestManager.getInstance().getRequestWithParams(getPraiseUrl(), buildPraiseParams("" + discussContent.getDiscussID()), new RequestCallback<String>() {

                    @Override
                    public void onSuccess(String responseString) {
                        LogUtil.log("AAA", "prise-onSuccess:" + responseString);

                        // Only a positive praiseCount in the reply replaces the field and sets
                        // haschange. Unparsable JSON is logged and changes nothing.
                        if (!StringUtils.isEmpty(responseString)) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseString);
                                int praisecount = jsonObject.getInt("praiseCount");
                                if (praisecount > 0) {
                                    praiseCount = praisecount;
                                    haschange = true;
                                    LogUtil.log("prise-onSuccess", "prise-onSuccess:" + praisecount);
                                }
                            } catch (JSONException e) {
                                LogUtil.log("prise-onFail", "prise-onFail:" + e.toString());
                            }
                        }
                    }

                    @Override
                    public void onFail(String errString) {
                        LogUtil.log("AAA", "prise-onFail-0:" + errString);
                        Toast.makeText(mContext, mContext.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        });
    }

    private String getPraiseUrl() {
        // Removing the "api/" segment from the base endpoint places topicApi/discussPraise beside
        // the api path rather than under it.
        return "https://h5.news-platform.example/api/".replace("api/", "") + "topicApi/discussPraise";
    }

    private HashMap buildPraiseParams(String discussIDValue) {
        try {
            HashMap paramMap = new HashMap();
            String sign = "";
            // The signature is computed by SignUtil.sign over the post_sid string concatenated
            // with the discussion ID. Any exception while building the params returns null.
            sign = SignUtil.sign(sign, (this.mContext.getResources().getString(R.string.post_sid)) + discussIDValue);
            paramMap.put("sid", mContext.getResources().getString(R.string.post_sid));
            paramMap.put("discussID", discussIDValue);
            paramMap.put("sign", sign);
            return paramMap;
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public void onItemClick(Object bean) {
        // Replies prefix the base_replay string to the decoded user name and pass the tapped
        // comment's ID as parent, so the reply attaches to that comment.
        NewsComment.ListEntity data = (NewsComment.ListEntity) bean;
        String userName = getResources().getString(R.string.base_replay) + UrlUtil.decode(data.getUserName());
        setCommitData(data.getCommentID(), discussId, topicTitle, userName);

        showCommentComit(true);
        mMyBottomSheetDialog.showDialog();
    }

    @Override
    protected void setLoading2(boolean dismiss) {
        // The keyboard is always hidden. When dismiss is true, the change is marked and all data
        // reloads, so a new comment appears in the list.
        if (softInputManagerComment != null) {
            softInputManagerComment.hideSoftInput();
        }

        if (dismiss) {
            haschange = true;

            loadData();
        }
    }


    @Override
    protected void initData2(Bundle savedInstanceState) {

    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> data) {
        // On a refresh or first load, a non-empty hot list replaces the old one. An empty or null
        // reply keeps the previous hot comments.
        hotCommentsLoaded = true;

        if (null != data && data.size() > 0) {

            if (isRefresh || isFirstLoad) {
                mHotComData.clear();
                mComData.clear();
            }

            mHotComData.addAll(data);
        }

        // Merges only if the normal comments have already arrived; otherwise the normal callback
        // merges later.
        if (normalCommentsLoaded) {
            LogUtil.log(TAG, TAG + "AAA-getHotCommentsData-0-" + mComData.size());
            mComData = mergeComments(mHotComData, mNomComData);
            LogUtil.log(TAG, TAG + "AAA-getHotCommentsData-1-" + mComData.size());
            refreshCommentList();
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> data) {
        normalCommentsLoaded = true;
        if (null != data && data.size() > 0) {
            if (isRefresh || isFirstLoad) {
                mNomComData.clear();
                mComData.clear();
            }
            mNomComData.addAll(data);

            // During paging, the new page is appended straight to the adapter. onGetBottom cleared
            // both flags and requested no hot comments, so the merge below normally does not run
            // for a page.
            if (isGetBottom) {
                LogUtil.log(TAG, TAG + "AAA-getNomalCommentsData-isGetBottom-" + isGetBottom);
                isGetBottom = false;
                mComData.addAll(data);
                mNewsListAdapter.appendData(data);
            }
        }

        // Ends the pull-to-refresh indicator once the normal comments of a reload have arrived.
        if (isRefresh) {
            lvTopicDiscussContent.onRefreshComplete();
        }

        if (hotCommentsLoaded) {
            LogUtil.log(TAG, TAG + "AAA-getNomalCommentsData-0-" + mComData.size());
            mComData = mergeComments(mHotComData, mNomComData);
            LogUtil.log(TAG, TAG + "AAA-getNomalCommentsData-1-" + mComData.size());
            refreshCommentList();
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId) {
        // Stores hasMore and the server's lastFileId for the next page request, and shows or
        // removes the loading footer to match.
        LogUtil.log(TAG, TAG + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + this.lastFileId);
        this.hasMore = hasMore;
        this.lastFileId = lastFileId;
        addFootViewForListView(hasMore);
    }

    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotComments, ArrayList<NewsComment.ListEntity> nomComments) {
        // For example, with hotCommentCount 3, five hot and twelve normal comments give 3 flagged
        // hot comments followed by the 12 normal ones, 15 in all. No hot comments sets the count
        // to 0. The method also resets both loaded flags and ends the first-load state.
        LogUtil.log(TAG, TAG + "AAA-getCommentData-0-" + mComData.size());

        hotCommentsLoaded = false;
        normalCommentsLoaded = false;

        if (isFirstLoad) {
            isFirstLoad = false;
        }
        ArrayList<NewsComment.ListEntity> allComments = new ArrayList<>();
        if (hotComments != null && hotComments.size() > 0) {
            hotCommentCount = hotCommentCount <= hotComments.size() ? hotCommentCount : hotComments.size();

            for (int i = 0; i < hotCommentCount; i++) {
                hotComments.get(i).setIsHotComment(true);
                allComments.add(hotComments.get(i));
            }

        } else {
            hotCommentCount = 0;
        }

        if (nomComments != null && nomComments.size() > 0) {
            allComments.addAll(nomComments);
        }

        return allComments;
    }

    private void refreshCommentList() {
        // Clearing isRefresh here stops a later page from clearing the lists as if it were a
        // reload.
        normalCommentsLoaded = false;
        hotCommentsLoaded = false;

        isRefresh = false;

        if (mComData.size() > 0) {
            LogUtil.log(TAG, TAG + ":mCommentData:" + mComData.size());
            tvNoDataText.setVisibility(View.GONE);
            // The footer is added when 10 or more comments are shown; below that, it stays as
            // setHasMoretData left it. An empty list removes the footer and shows the no-data text
            // in the header.
            if (mComData.size() >= 10)
                addFootViewForListView(true);
            mNewsListAdapter.setData(mComData, hotCommentCount);
        } else {
            // 当评论数量为0时，列表不显示加载更多
            addFootViewForListView(false);

            tvNoDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These view callbacks are left empty. Progress is shown instead through the spinner
     * visibility set in initView and setTopicDiscussContent.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * footView 布局部分
     */
    public void initFooterView() {
        // The footer is created once and then attached or detached by addFootViewForListView.
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
    }

    /**
     * 动态加载FooterView
     */
    public void addFootViewForListView(boolean addConfim) {
        if (addConfim) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            // Adds the footer only when the list does not already have exactly one, so repeated
            // calls do not stack it.
            if (lvTopicDiscussContent.getFooterViewsCount() != 1) {
                lvTopicDiscussContent.addFooterView(footerView);
            }
        } else {
            lvTopicDiscussContent.removeFooterView(footerView);
        }


    }

    public String getHotCommentDataUrl(String newsId, int sourceType) {
        // The query is built from the sid resource, rootID and sourceType. For example, discussion
        // 42 with sourceType 5 ends with "&rootID=42&sourceType=5".
        String hotCommentDataUrl = "https://h5.news-platform.example/api/getHotComments?&" + getResources().getString(R.string.sid)
                + "&rootID=" + newsId + "&sourceType=" + sourceType;
        return hotCommentDataUrl;
    }

    public String getGeneralCommentDataUrl(String newsId, int sourceType, String lastFileId, int cursor) {
        // Adds the paging fields. The first page sends lastFileID=0 and rowNumber=0; later pages
        // send the server's lastFileId and the count of normal comments held.
        String generalCommentDataUrl = "https://h5.news-platform.example/api/getComments?&" + getResources().getString(R.string.sid)
                + "&rootID=" + newsId + "&sourceType=" + sourceType
                + "&lastFileID=" + lastFileId + "&rowNumber=" + cursor;
        return generalCommentDataUrl;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A sticky post lets a subscriber that registers after this activity closes still receive
        // the changed counts. Nothing is sent if the content never loaded.
        if (haschange && discussContent != null) {
            EventBus.getDefault().postSticky(new EventMessages.DiscussUpdateEvent(discussId, praiseCount, commentCount));
        }
    }
}
