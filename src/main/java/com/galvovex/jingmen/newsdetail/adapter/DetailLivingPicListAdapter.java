/*
 * Supplies the rows of a live-post list: each LivingResponse.MainEntity becomes one row whose
 * layout is chosen by how many pictures it carries (none, one, two, or more than two, which go
 * into an inner grid). getItemViewType picks the kind, and getView either inflates or reuses the
 * matching layout through one of four holder classes. getView then fills name, time, content,
 * avatar, pictures and an optional video cover, loading images with Glide. The fields viewType,
 * loadImages and the placeholder drawables are overwritten on every bind, and the inner
 * LivingGridImageAdapter also writes them through its enclosing instance. Taps on pictures open
 * ImageGalleryActivity, and taps on a video cover open VideoViewActivity.
 */
package com.galvovex.jingmen.newsdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.activity.VideoViewActivity;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.newsdetail.ImageGalleryActivity;
import com.galvovex.jingmen.newsdetail.bean.LivingResponse;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;
import com.galvovex.jingmen.widget.autoLinkTextView.AutoLinkTextView;

import java.io.File;
import java.util.ArrayList;

public class DetailLivingPicListAdapter extends BaseAdapter {

    /**
     * These are the backing rows. The list may be null, which getCount and getItem treat as empty,
     * and both the constructor and setEntities store the caller's reference rather than a copy.
     */
    private ArrayList<LivingResponse.MainEntity> entities;
    /**
     * This context is used to inflate rows, resolve colours and drawables, build Glide requests
     * and start activities. The inner grid adapter keeps its own context field.
     */
    private Context context;
    /**
     * Scratch value written by getItemViewType on every call. getView uses that method's return
     * value, not this field.
     */
    private int viewType;
    /**
     * Controls whether network pictures are requested. It is recomputed at the start of each row
     * bind in getView and of each cell bind in LivingGridImageAdapter, so it always holds the
     * result of the most recent bind.
     */
    private boolean loadImages = true;
    private CacheManager imageCache;
    /**
     * Placeholder for video covers and the single picture. It is rebuilt on every getView call,
     * either decoded from a cached bitmap file or taken from a packaged drawable.
     */
    private Drawable bigPlaceholderDrawable;
    /**
     * Smaller placeholder used by the two-picture row and for an empty single-picture URL. It is
     * chosen the same way as bigPlaceholderDrawable, but from a different file and drawable.
     */
    private Drawable smallPlaceholderDrawable;
    /**
     * Square placeholder for grid cells. Only LivingGridImageAdapter.getView assigns it.
     */
    private Drawable gridPlaceholderDrawable;

    /**
     * Theme settings come from casting the application context. If that object is not a ThemeData,
     * this field initializer throws ClassCastException as soon as an adapter is constructed.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * viewType种类总数 （List共有种类型view）
     */
    final int viewTypeCount = 4;
    /**
     * These four values are the only results getItemViewType can return, and they must stay within
     * 0 to viewTypeCount - 1, which the platform requires for view recycling. As final fields with
     * constant initializers they are constant expressions, which is what lets getView use them as
     * case labels.
     */
    final int typeNoPic = 0;
    final int typeOnePic = 1;
    final int typeTwoPics = 2;
    final int typeGrid = 3;

    /**
     * @param entities 实体列表
     */
    public DetailLivingPicListAdapter(Context context,ArrayList<LivingResponse.MainEntity> entities){
        // Because the list is kept by reference, the caller's later edits to it are seen here too.
        // Call notifyDataSetChanged afterwards so the list view re-queries counts and rows.
        this.context = context;
        this.entities = entities;
        // The cache is looked up through the application context, not the context passed in.
        this.imageCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * 刷新数据方法
     * @param entities 数据集合
     */
    public void setEntities(ArrayList<LivingResponse.MainEntity> entities) {
        this.entities = entities;
        // Tells the attached list view to re-query getCount and rebind its visible rows against
        // the new list.
        notifyDataSetChanged();
    }

    /**
     * item总数
     */
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view makes no getView or getItemViewType
        // calls against it.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list. With a list, an out-of-range position throws
        // IndexOutOfBoundsException from ArrayList.get.
        return entities == null ? null : entities.get(position);
    }

    /**
     * item的种类总数
     */
    @Override
    public int getViewTypeCount(){
        // This must be at least the largest getItemViewType value plus one; with types 0 to 3 that
        // is 4.
        return viewTypeCount;
    }

    /**
     * item的种类
     */
    @Override
    public int getItemViewType(int position) {

        // entities must be non-null here, which holds whenever getCount has reported at least one
        // row.
        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = entities.get(position).getAttachments();

        // Either the attachments object or its picture list may be missing; both cases fall
        // through to the no-picture layout.
        if (attachmentsEntity!=null && attachmentsEntity.getPics()!=null ){

            int size = attachmentsEntity.getPics().size();

            // Maps picture count to layout: 1 gives typeOnePic, 2 gives typeTwoPics, 3 or more
            // gives typeGrid, and an empty list gives typeNoPic. For example, five pictures yields
            // 3 and the row is drawn with the grid layout.
            if (size==1){
                viewType = typeOnePic;
            }else if(size==2){
                viewType = typeTwoPics;
            }else if (size > 2){
                viewType = typeGrid;
            }else {
                viewType = typeNoPic;
            }
        }else{
            viewType = typeNoPic;
        }
        // getView's unchecked picture lookups rely on this result: a type-1 row has exactly one
        // picture, and a type-2 row has exactly two.
        return viewType;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot, not a particular post, once the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder matching this row's type gets assigned; the other three stay null for
        // the whole call.
        ViewNoPicHolder noPicHolder = null;
        ViewOnePicHolder onePicHolder = null;
        ViewTwoPicsHolder twoPicsHolder = null;
        ViewGridHolder gridHolder = null;
        View view = convertView;
        // The type is computed once and drives both the holder lookup and the fill-in switch
        // below.
        int type = getItemViewType(position);
        // A recycled row is reused only when it carries a tag. The list view hands back a
        // convertView previously built for the same view type as this position, which is why the
        // tag can be cast straight to the matching holder class.
        if (view!=null && view.getTag()!=null){
            switch (type){
                case typeNoPic:
                    noPicHolder = (ViewNoPicHolder) view.getTag();
                    break;
                case typeOnePic:
                    onePicHolder = (ViewOnePicHolder) view.getTag();
                    break;
                case typeTwoPics:
                    twoPicsHolder = (ViewTwoPicsHolder) view.getTag();
                    break;
                case typeGrid:
                    gridHolder = (ViewGridHolder) view.getTag();
                    break;
            }
        }else {
            switch (type) {
                case typeNoPic:
                    // Inflated with a null parent, so the root element's layout attributes are not
                    // turned into layout parameters; the list view supplies its own when it adds
                    // the row.
                    view = View.inflate(context, R.layout.living_list_item_no_picpic, null);
                    // The holder constructor runs ButterKnife.bind, which fills its fields from
                    // this row view. Storing the holder as the tag lets the next reuse of this
                    // view skip the id lookups.
                    noPicHolder = new ViewNoPicHolder(view);
                    view.setTag(noPicHolder);
                    break;
                case typeOnePic:
                    view = View.inflate(context, R.layout.living_list_item_pic1pic, null);
                    onePicHolder = new ViewOnePicHolder(view);
                    view.setTag(onePicHolder);
                    break;
                case typeTwoPics:
                    view = View.inflate(context, R.layout.living_list_item_pic2pics, null);
                    twoPicsHolder = new ViewTwoPicsHolder(view);
                    view.setTag(twoPicsHolder);
                    break;
                case typeGrid:
                    view = View.inflate(context, R.layout.living_list_item_picgrid, null);
                    gridHolder = new ViewGridHolder(view);
                    view.setTag(gridHolder);
                    break;
            }
        }
        // entity is final so the click listeners below can capture it. They read from it when
        // tapped, not when bound.
        final LivingResponse.MainEntity entity = entities.get(position);

        // Built once per bind and captured by the picture and grid click handlers as the gallery's
        // URL list. For a row with no pictures it is empty, never null.
        final ArrayList<String> list = getPicUrls(position);

        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = entity.getAttachments();

        // When the theme names a placeholder image and the cached bitmap_md169.png exists, that
        // file is decoded again on every bind. Otherwise the packaged big drawable is used.
        if (themeData !=null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.cacheDir + "/bitmap_md169.png").exists()) {
            bigPlaceholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir + "/bitmap_md169.png"));
        } else {
            bigPlaceholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        // The smaller placeholder is selected the same way, from bitmap_md43.png or the packaged
        // regular drawable.
        if (themeData !=null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.cacheDir + "/bitmap_md43.png").exists()) {
            smallPlaceholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir + "/bitmap_md43.png"));
        } else {
            smallPlaceholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
        }
        // With the theme's Wi-Fi-only option on, pictures load only while Wi-Fi is connected;
        // otherwise they always load. For example, isWiFi true on mobile data sets loadImages to
        // false, and every picture below then shows its placeholder instead of starting a Glide
        // request. Avatars ignore this flag.
        if (themeData != null && themeData.isWiFi) {
            loadImages = NetworkUtil.isWifiConnected(context);
        } else {
            loadImages = true;
        }

        // Each case fills the same header views (name, time, content, avatar) and then the views
        // specific to its layout. The holder read in each case is the one assigned above for the
        // same type, so the two switches must keep matching labels.
        switch (type){
            case typeNoPic:
                //名称
                if(themeData.themeGray==1){
                    // themeGray 1 selects grey styling: grey name text here and
                    // GrayscaleTransformation on every Glide load in this row.
                    noPicHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    // themeGray 0 uses the theme's colour string, which Color.parseColor rejects
                    // with IllegalArgumentException if it is not a valid colour. Any other value
                    // uses the packaged theme colour.
                    noPicHolder.livingListItemName.setTextColor(themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color));
                }
                // The prefix comes from getUserTypeLabel. For user type 1 and user name "Li", the
                // text is the host label followed directly by "Li".
                noPicHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());

                //发布时间
                noPicHolder.livingListItemTime.setText(DateUtil.formatTime(entity.getPublishTime()));
                //内容
                noPicHolder.livingListItemContent.setText(entity.getContent());
                //头像
                if (!StringUtils.isEmpty(entity.faceUrl)){
                    // Avatar loads keep the original download on disk (DiskCacheStrategy.SOURCE),
                    // disable Glide's crossfade with dontAnimate, and show the default head until
                    // the image arrives.
                    if(themeData.themeGray==1){
                        Glide.with(context)
                                .load(entity.faceUrl)
                                .centerCrop()
                                .dontAnimate()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .placeholder(R.drawable.live_default_user_head)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(noPicHolder.livingListItemHead);
                    }else {
                        Glide.with(context)
                                .load(entity.faceUrl)
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.drawable.live_default_user_head)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(noPicHolder.livingListItemHead);
                    }
                }else {
                    // An empty face URL shows the default head directly, with no network request.
                    noPicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                //视频
                if (attachmentsEntity != null
                        && attachmentsEntity.getVideos() != null
                        && attachmentsEntity.getVideos().size() > 0
                        && attachmentsEntity.getVideoPics() != null
                        && attachmentsEntity.getVideoPics().size() > 0 ){
                    // The video frame appears only when the entity has at least one video URL and
                    // at least one cover picture. The cover shown is always the first entry of the
                    // cover list.
                    noPicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    LogUtil.logDebug("videopic","videopic:" + attachmentsEntity.getVideoPics());
                    //视频图片
                    if (!StringUtils.isEmpty((String) attachmentsEntity.getVideoPics().get(0))){
                        // With loading off, the cover slot shows the big placeholder and no
                        // request is made.
                        if (!loadImages){
                            noPicHolder.livingListItemVideo.setImageDrawable(bigPlaceholderDrawable);
                        }else {
                            if (themeData.themeGray==1){
                                // Concatenating "" turns the cover entry, read from a list whose
                                // entries are cast elsewhere, into a String before Glide loads it.
                                Glide.with(context)
                                        .load(attachmentsEntity.getVideoPics().get(0) + "")
                                        .centerCrop()
                                        .dontAnimate()
                                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .placeholder(bigPlaceholderDrawable)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(noPicHolder.livingListItemVideo);
                            }else {
                                Glide.with(context)
                                        .load(attachmentsEntity.getVideoPics().get(0) + "")
                                        .centerCrop()
                                        .dontAnimate()
                                        .placeholder(bigPlaceholderDrawable)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(noPicHolder.livingListItemVideo);
                            }
                        }
                    }else {
                        // An empty first cover URL also falls back to the big placeholder.
                        noPicHolder.livingListItemVideo.setImageDrawable(bigPlaceholderDrawable);
                    }
                }else {
                    // Hiding the frame here resets a recycled row that showed a video for an
                    // earlier entity.
                    noPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                // The listener is attached on every bind, whether or not the video block is shown.
                // On tap it reads the first video URL from the entity at that moment and passes it
                // to VideoViewActivity as the "url" extra.
                noPicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String videoUrl=entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context,VideoViewActivity.class);
                        intent.putExtra("url",videoUrl);
                        context.startActivity(intent);
                    }
                });

                break;
            case typeOnePic:
                //名称
                if(themeData.themeGray==1){
                    // Same colour rule as the no-picture row: grey for themeGray 1, the parsed
                    // theme colour for 0, and the packaged colour otherwise.
                    onePicHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    onePicHolder.livingListItemName.setTextColor(themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color));
                }
                onePicHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());

                //发布时间
                onePicHolder.livingListItemTime.setText(DateUtil.formatTime(entity.getPublishTime()));
                //内容
                onePicHolder.livingListItemContent.setText(entity.getContent());
                //头像
                if (!StringUtils.isEmpty(entity.faceUrl)){
                    if(themeData.themeGray==1){
                        Glide.with(context)
                                .load(entity.faceUrl)
                                .centerCrop()
                                .dontAnimate()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .placeholder(R.drawable.live_default_user_head)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(onePicHolder.livingListItemHead);
                    }else {
                        Glide.with(context)
                                .load(entity.faceUrl)
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.drawable.live_default_user_head)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(onePicHolder.livingListItemHead);
                    }
                }else {
                    onePicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                //图片
                String imgUrl = (String) entity.getAttachments().getPics().get(0);
                // The lookup above needs no null checks because getItemViewType returns typeOnePic
                // only for a non-null picture list of exactly one entry.
                if (!StringUtils.isEmpty(imgUrl)) {
                    if (!loadImages) {
                        // With loading off the big placeholder is shown, while an empty URL,
                        // handled below, shows the small one.
                        onePicHolder.livingListItemPic1.setImageDrawable(bigPlaceholderDrawable);
                    } else {
                        if (themeData.themeGray == 1) {
                            // Unlike the two-picture row, the single picture URL reaches Glide
                            // with no suffix added.
                            Glide.with(context)
                                    .load(imgUrl + "")
                                    .centerCrop()
                                    .dontAnimate()
                                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .placeholder(bigPlaceholderDrawable)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(onePicHolder.livingListItemPic1);
                        } else {
                            Glide.with(context)
                                    .load(imgUrl + "")
                                    .centerCrop()
                                    .dontAnimate()
                                    .placeholder(bigPlaceholderDrawable)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(onePicHolder.livingListItemPic1);
                        }
                    }
                }else {
                    onePicHolder.livingListItemPic1.setImageDrawable(smallPlaceholderDrawable);
                }

                // Tapping the single picture opens ImageGalleryActivity with the row's URL list
                // (here one entry) and start index 0. An empty list makes the tap do nothing.
                onePicHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", list);
                            LogUtil.logInfo("test", list.size() + "");
                            intent.putExtra("position", 0);
                            context.startActivity(intent);
                        }
                    }
                });

                // Video handling matches the no-picture row: the frame is shown only with both a
                // video and a cover, and hidden otherwise.
                if (attachmentsEntity != null
                        && attachmentsEntity.getVideos() != null
                        && attachmentsEntity.getVideos().size() > 0
                        && attachmentsEntity.getVideoPics() != null
                        && attachmentsEntity.getVideoPics().size() > 0 ){
                    onePicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty((String) attachmentsEntity.getVideoPics().get(0))){
                        if (!loadImages){
                            onePicHolder.livingListItemVideo.setImageDrawable(bigPlaceholderDrawable);
                        }else {
                            if (themeData.themeGray==1){
                                Glide.with(context)
                                        .load(attachmentsEntity.getVideoPics().get(0) + "")
                                        .centerCrop()
                                        .dontAnimate()
                                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .placeholder(bigPlaceholderDrawable)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(onePicHolder.livingListItemVideo);
                            }else {
                                Glide.with(context)
                                        .load(attachmentsEntity.getVideoPics().get(0) + "")
                                        .centerCrop()
                                        .dontAnimate()
                                        .placeholder(bigPlaceholderDrawable)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(onePicHolder.livingListItemVideo);
                            }
                        }
                    }else {
                        onePicHolder.livingListItemVideo.setImageDrawable(bigPlaceholderDrawable);
                    }
                }else{
                    onePicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                // Setting the tap handler again on each bind replaces the one left on this
                // recycled view for a previous entity.
                onePicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String videoUrl=entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context,VideoViewActivity.class);
                        intent.putExtra("url",videoUrl);
                        context.startActivity(intent);
                    }
                });
                break;

            case typeTwoPics:
                //名称
                if(themeData.themeGray==1){
                    // Name colour follows the same three-way themeGray rule as the other rows.
                    twoPicsHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    twoPicsHolder.livingListItemName.setTextColor(themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color));
                }
                twoPicsHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());

                //发布时间
                twoPicsHolder.livingListItemTime.setText(DateUtil.formatTime(entity.getPublishTime()));
                //内容
                twoPicsHolder.livingListItemContent.setText(entity.getContent());
                //头像
                if (!StringUtils.isEmpty(entity.faceUrl)){
                    if(themeData.themeGray==1){
                        Glide.with(context)
                                .load(entity.faceUrl)
                                .centerCrop()
                                .dontAnimate()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .placeholder(R.drawable.live_default_user_head)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(twoPicsHolder.livingListItemHead);
                    }else {
                        Glide.with(context)
                                .load(entity.faceUrl)
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.drawable.live_default_user_head)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(twoPicsHolder.livingListItemHead);
                    }
                }else {
                    twoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                //图片
                String imgUr1 = (String) entity.getAttachments().getPics().get(0);
                // The unchecked get(0) above and get(1) below are safe here, because typeTwoPics
                // means the picture list has exactly two entries.
                if(!StringUtils.isEmpty(imgUr1)){
                    if(!loadImages){
                        // With loading off, the first picture gets the big placeholder, while the
                        // second picture below gets the small one.
                        twoPicsHolder.livingListItemPic1.setImageDrawable(bigPlaceholderDrawable);
                    }else {
                        if (themeData.themeGray==1){
                            // Non-GIF URLs get a trailing "?" before loading, while URLs ending in
                            // .gif or .GIF load as given. For example, "a.jpg" is requested as
                            // "a.jpg?" and "b.GIF" as "b.GIF". Glide's default cache key is the
                            // model string, so these pictures are cached under the suffixed form.
                            Glide.with(context)
                                    .load(imgUr1+ (imgUr1!=null&&(imgUr1.endsWith(".gif")||imgUr1.endsWith(".GIF")) ? "" : "?"))
                                    .centerCrop()
                                    .dontAnimate()
                                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .placeholder(smallPlaceholderDrawable)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(twoPicsHolder.livingListItemPic1);
                        }else {
                            Glide.with(context)
                                    .load(imgUr1+ (imgUr1!=null&&(imgUr1.endsWith(".gif")||imgUr1.endsWith(".GIF")) ? "" : "?"))
                                    .centerCrop()
                                    .dontAnimate()
                                    .placeholder(smallPlaceholderDrawable)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(twoPicsHolder.livingListItemPic1);
                        }
                    }
                }else {
                    // An empty URL shows the packaged content_view_bg_h drawable rather than
                    // either placeholder.
                    twoPicsHolder.livingListItemPic1.setImageResource(R.drawable.content_view_bg_h);
                }

                String imgUrl2 = (String) entity.getAttachments().getPics().get(1);
                if( !StringUtils.isEmpty(imgUrl2) ){
                    if(!loadImages){
                        twoPicsHolder.livingListItemPic2.setImageDrawable(smallPlaceholderDrawable);
                    }else {
                        if (themeData.themeGray==1){
                            // The second picture follows the same GIF suffix rule as the first.
                            Glide.with(context)
                                    .load(imgUrl2+ (imgUrl2!=null&&(imgUrl2.endsWith(".gif")||imgUrl2.endsWith(".GIF")) ? "" : "?"))
                                    .dontAnimate()
                                    .centerCrop()
                                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .placeholder(smallPlaceholderDrawable)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(twoPicsHolder.livingListItemPic2);
                        }else {
                            Glide.with(context)
                                    .load(imgUrl2+ (imgUrl2!=null&&(imgUrl2.endsWith(".gif")||imgUrl2.endsWith(".GIF")) ? "" : "?"))
                                    .dontAnimate()
                                    .centerCrop()
                                    .placeholder(smallPlaceholderDrawable)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(twoPicsHolder.livingListItemPic2);
                        }
                    }
                }else {
                    twoPicsHolder.livingListItemPic2.setImageResource(R.drawable.content_view_bg_h);
                }

                // Both picture taps open the same URL list; only the start index differs, 0 here
                // and 1 for the second picture.
                twoPicsHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", list);
                            LogUtil.logInfo("test", list.size() + "");
                            intent.putExtra("position", 0);
                            context.startActivity(intent);
                        }
                    }
                });
                twoPicsHolder.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", list);
                            LogUtil.logInfo("test", list.size() + "");
                            intent.putExtra("position", 1);
                            context.startActivity(intent);
                        }
                    }
                });

                //视频
                if (attachmentsEntity != null
                        && attachmentsEntity.getVideos() != null
                        && attachmentsEntity.getVideos().size() > 0
                        && attachmentsEntity.getVideoPics() != null
                        && attachmentsEntity.getVideoPics().size() > 0 ){
                    // The frame is shown under the same video-and-cover condition as in the other
                    // rows.
                    twoPicsHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty((String) attachmentsEntity.getVideoPics().get(0))){
                        if (!loadImages){
                            // With loading off this cover uses the small placeholder, while an
                            // active load below uses the big one.
                            twoPicsHolder.livingListItemVideo.setImageDrawable(smallPlaceholderDrawable);
                        }else {
                            if (themeData.themeGray==1){
                                Glide.with(context)
                                        .load(attachmentsEntity.getVideoPics().get(0) + "")
                                        .centerCrop()
                                        .dontAnimate()
                                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .placeholder(bigPlaceholderDrawable)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(twoPicsHolder.livingListItemVideo);
                            }else {
                                Glide.with(context)
                                        .load(attachmentsEntity.getVideoPics().get(0) + "")
                                        .centerCrop()
                                        .dontAnimate()
                                        .placeholder(bigPlaceholderDrawable)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(twoPicsHolder.livingListItemVideo);
                            }
                        }
                    }else {
                        twoPicsHolder.livingListItemVideo.setImageDrawable(bigPlaceholderDrawable);
                    }
                }else {
                    twoPicsHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                // Same video tap handling as the other rows: the URL is read from the entity when
                // tapped, not when bound.
                twoPicsHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String videoUrl=entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context,VideoViewActivity.class);
                        intent.putExtra("url",videoUrl);
                        context.startActivity(intent);
                    }
                });
                break;
            case typeGrid:
                //名称
                if(themeData.themeGray==1){
                    gridHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    // The theme colour string is parsed again on each bind of each row.
                    gridHolder.livingListItemName.setTextColor(themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color));
                }
                gridHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());

                //发布时间
                gridHolder.livingListItemTime.setText(DateUtil.formatTime(entity.getPublishTime()));
                //内容
                gridHolder.livingListItemContent.setText(entity.getContent());
                //头像
                if (!StringUtils.isEmpty(entity.faceUrl)){
                    if(themeData.themeGray==1){
                        Glide.with(context)
                                .load(entity.faceUrl)
                                .centerCrop()
                                .dontAnimate()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .placeholder(R.drawable.live_default_user_head)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(gridHolder.livingListItemHead);
                    }else {
                        Glide.with(context)
                                .load(entity.faceUrl)
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.drawable.live_default_user_head)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(gridHolder.livingListItemHead);
                    }
                }else {
                    gridHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                //图片
                gridHolder.livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(context, getPicUrls
                        (position)));

                // The grid above gets a fresh LivingGridImageAdapter on each bind, built over a
                // second list from getPicUrls. This handler uses the captured list instead, whose
                // indices match the grid cells one to one, so the tapped cell's index becomes the
                // gallery's start index. For example, tapping the third cell of five passes
                // position 2.
                gridHolder.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener
                        () {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Here position is the grid cell index, which shadows getView's row
                        // position inside this handler.
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", list);
                            LogUtil.logInfo("test", list.size() + "");
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        }
                    }
                });

                //视频
                if (attachmentsEntity != null
                        && attachmentsEntity.getVideos() != null
                        && attachmentsEntity.getVideos().size() > 0
                        && attachmentsEntity.getVideoPics() != null
                        && attachmentsEntity.getVideoPics().size() > 0 ){
                    // The frame is shown under the same video-and-cover condition as in the other
                    // rows.
                    gridHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty((String) attachmentsEntity.getVideoPics().get(0))){
                        if (!loadImages){
                            gridHolder.livingListItemVideo.setImageDrawable(bigPlaceholderDrawable);
                        }else {
                            if (themeData.themeGray==1){
                                Glide.with(context)
                                        .load(attachmentsEntity.getVideoPics().get(0) + "")
                                        .centerCrop()
                                        .dontAnimate()
                                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .placeholder(bigPlaceholderDrawable)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(gridHolder.livingListItemVideo);
                            }else {
                                Glide.with(context)
                                        .load(attachmentsEntity.getVideoPics().get(0) + "")
                                        .centerCrop()
                                        .dontAnimate()
                                        .placeholder(bigPlaceholderDrawable)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(gridHolder.livingListItemVideo);
                            }
                        }
                    }else {
                        gridHolder.livingListItemVideo.setImageDrawable(bigPlaceholderDrawable);
                    }
                }else {
                    gridHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                // The video tap is handled as in the other rows.
                gridHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String videoUrl=entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context,VideoViewActivity.class);
                        intent.putExtra("url",videoUrl);
                        context.startActivity(intent);
                    }
                });

               break;
        }

        // The returned view is the recycled convertView when it had a tag, otherwise the newly
        // inflated row.
        return view;
    }

    /**
     * Copies the row's picture URLs, in order, into a new list, casting each entry to String.
     * Missing attachments or a missing picture list give an empty list, never null, and an entry
     * that is not a String throws ClassCastException.
     */
    public ArrayList<String> getPicUrls(int position){
        ArrayList<String> list = new ArrayList<>();
        LivingResponse.MainEntity.AttachmentsEntity attachments = entities.get(position).getAttachments();
        if(attachments != null && attachments.getPics()!=null){
            for(int i =0;i<attachments.getPics().size();i++) {
                String url = (String) attachments.getPics().get(i);
                LogUtil.logDebug("getAttachmentsUrl", "-getAttachmentsUrl-url-" + url);
                // add(i, url) appends, since i equals the list's current size on each pass. Null
                // entries are kept.
                list.add(i,url);
            }
        }
        return  list;
    }

    /**
     * Maps the user type code to a display prefix ending in a colon: 0 gives the guest label, 1
     * the host label, and 2 the netizen label. Any other code returns null.
     */
    private String getUserTypeLabel(int userType) {
        String userTypeLabel = null;
        switch (userType) {
            case 0:
                userTypeLabel =  "嘉宾:";
                break;
            case 1:
                userTypeLabel =  "主持人:";
                break;
            case 2:
                userTypeLabel =  "网友:";
                break;
        }

        return userTypeLabel;
    }

    /**
     * Holds the six views common to all rows. Its field names must match the ones
     * DetailLivingPicListAdapter$ViewNoPicHolder$$ViewBinder assigns directly, which is why the
     * fields are not private.
     */
    static class ViewNoPicHolder {

        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;

        /**
         * Binding happens once per inflated row; after that the holder is reused through the view
         * tag.
         */
        ViewNoPicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds the single picture view to the six common views. Its fields are assigned directly by
     * its ViewBinder and so must stay non-private.
     */
    static class ViewOnePicHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;

        ViewOnePicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds two picture views to the common six; getView fills both on every bind.
     */
    static class ViewTwoPicsHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @Bind(R.id.living_list_item_pic2)
        ImageView livingListItemPic2;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;

        ViewTwoPicsHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Adds the non-scrolling grid that shows the pictures of rows with three or more.
     */
    static class ViewGridHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.living_list_item_comment_gridview)
        NoScrollGridView livingListItemCommentGridview;


        ViewGridHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Non-static inner adapter for the picture grid of a many-picture row. As an inner class it
     * reads themeData and writes loadImages and gridPlaceholderDrawable of the enclosing
     * DetailLivingPicListAdapter, so binding a cell changes those shared fields.
     */
    public class LivingGridImageAdapter extends BaseAdapter {


        private Context context;

        /**
         * Public and held by reference. getCount and getView dereference it, so it must be
         * non-null, which getPicUrls guarantees.
         */
        public ArrayList<String> picUrls;

        public LivingGridImageAdapter(Context context, ArrayList<String> picUrls) {
            this.context = context;
            this.picUrls = picUrls;
        }

        @Override
        public int getCount() {
            return picUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return picUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh cell is inflated into the grid with attachToRoot false and tagged with its
            // holder, while a recycled cell supplies its holder from the tag. The grid has a
            // single view type, so every recycled cell carries a ViewHolder.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_grid_img, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Recomputes the enclosing adapter's loadImages for every cell, using the same Wi-Fi
            // rule as the row binding.
            if (themeData != null && themeData.isWiFi) {
                loadImages = NetworkUtil.isWifiConnected(context);
            } else {
                loadImages = true;
            }

            final String picurl = picUrls.get(position);

            // The square placeholder comes from the cached bitmap_md11.png when the theme names a
            // placeholder image and the file exists, decoded again on every cell bind. Otherwise
            // it comes from the packaged square drawable.
            if (themeData !=null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.cacheDir + "/bitmap_md11.png").exists()) {
                gridPlaceholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir + "/bitmap_md11.png"));
            } else {
                gridPlaceholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_square);
            }
            // An empty URL and loading off both show the square placeholder without starting a
            // request.
            if (!StringUtils.isEmpty(picurl)) {
                if (!loadImages) {
                    holder.rowGridviewImageview.setImageDrawable(gridPlaceholderDrawable);
                } else {
                    if (themeData.themeGray == 1) {
                        // The URL reaches Glide unchanged whichever way the GIF test goes; for
                        // example "c.png" loads as "c.png". Grey themes add the grayscale
                        // transformation as in the rows.
                        Glide.with(context)
                                .load(picurl + ((picurl != null && (picurl.endsWith(".gif") || picurl.endsWith(".GIF"))) ? "" : ""))
                                .centerCrop()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(gridPlaceholderDrawable)
                                .into(holder.rowGridviewImageview);
                    } else {
                        Glide.with(context)
                                .load(picurl + ((picurl != null && (picurl.endsWith(".gif") || picurl.endsWith(".GIF"))) ? "" : ""))
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(gridPlaceholderDrawable)
                                .into(holder.rowGridviewImageview);
                    }
                }
            }else {
                holder.rowGridviewImageview.setImageDrawable(gridPlaceholderDrawable);
            }
            return convertView;
        }

        /**
         * Holds the two views of item_grid_img, which its ViewBinder fills when the holder is
         * constructed.
         */
        class ViewHolder {

            @Bind(R.id.row_gridview_imageview)
            ImageView rowGridviewImageview;
            @Bind(R.id.row_video)
            ImageView rowVideo;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
