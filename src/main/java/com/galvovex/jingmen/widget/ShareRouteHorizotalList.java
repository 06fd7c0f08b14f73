/*
 * Builds a horizontal row of share targets from a list of ShareItem entries, one column per entry
 * showing its name and an icon loaded with Glide. Only the constructor that takes the activity and
 * ids fills the row; it stores the ids, builds the share text and then calls buildShareItems. Each
 * column's click handler looks up its entry by index when it is clicked. It records a share event,
 * then either copies a link to the clipboard or hands the content to ShareHelper with the ShareSDK
 * platform chosen by the entry's display name. getAccountInfo separately reads the cached login
 * record.
 */
package com.galvovex.jingmen.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.bean.ShareItem;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.CircleImageView;

import java.util.List;

/**
 * 分享平台横向列表
 */

public class ShareRouteHorizotalList extends LinearLayout {
    /**
     * Set only by the list constructor. It is used for inflation, Glide and the clipboard, so the
     * XML constructors leave it null.
     */
    private Context context;
    /**
     * getAccountInfo reads the "login" entry from this cache.
     */
    private CacheManager dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    private LinearLayout itemHomeLayout;
    /**
     * Compared with 1 in buildShareItems; any other value adds 4dp of bottom padding to the home
     * layout.
     */
    private int layoutType =1;
    private LinearLayout contextLayout;
    /**
     * Read again by position inside each click handler, so changing this list after the row is
     * built changes which entry a column acts on.
     */
    private List<ShareItem> shareItems;

    private  ShareHelper shareHelper;
    private  String resourceId;
    private  String itemId;
    private  String channelId;
    private String shareText;
    private Activity activity;

    /**
     * The cast throws ClassCastException when the view is created if the application object is not
     * a ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * The XML constructors never call buildShareItems, so a view inflated from layout stays empty.
     */
    public ShareRouteHorizotalList(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);

    }
    /**
     * The fields must be assigned before buildShareItems runs, because it reads context and
     * shareItems while building the columns.
     */
    public ShareRouteHorizotalList(Activity activity, Context context, List<ShareItem> shareItems, String
            resourceId, String channelId, String itemId) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.shareItems=shareItems;
        this.resourceId=resourceId;
        this.channelId=channelId;
        this.itemId=itemId;
        // The three strings are joined with no separator. This text becomes the body of every
        // share and the first line of a copied link.
        shareText = getResources().getString(R.string.share_left_text) +getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);

        buildShareItems();
    }

    public ShareRouteHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    private void buildShareItems() {
        // Inflated without a parent and then attached with addView, so the root's layout params
        // from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);
        shareHelper=ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());

        itemHomeLayout=view.findViewById(R.id.video_share_item_home_lay);
        contextLayout=view.findViewById(R.id.video_share_context_lay);

        // With layoutType left at 1 this branch is skipped and no padding is added.
        if (layoutType!=1){
            itemHomeLayout.setPadding(0,0,0, DensityUtil2.dip2px(this.context, 4.0f));
        }
        addView(view);

        // Forces a horizontal layout whatever the XML declares, so the columns sit side by side.
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);

        //循环
        if (shareItems!=null&&shareItems.size()>0){
            for(int i=0;i<shareItems.size();i++){
                // The column is attached before its children are looked up; the lookups themselves
                // work on the inflated view either way.
                View view2=View.inflate(context, R.layout.video_list_share_col_item, null);
                contextLayout.addView(view2);

                CircleImageView imageView = (CircleImageView)view2.findViewById(R.id.share_col_item_iv);
                TextView  nameView=(TextView)view2.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLay=(LinearLayout) view2.findViewById(R.id.share_col_item_lay);

                LinearLayout imgLay=(LinearLayout) view2.findViewById(R.id.shape_col_item_home_lay);


                // A null or empty name is shown as an empty string. The click handler maps it to
                // "", which matches no case.
                String nameStr=StringUtils.isEmpty(this.shareItems.get(i).getName())?"":shareItems.get(i).getName();
                nameView.setText(nameStr);


                // Loads the icon resource with a center crop. DiskCacheStrategy.SOURCE caches only
                // the original source data, not the resized result.
                Glide.with(context)
                        .load(shareItems.get(i).getIconRes())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);


                // A final copy of the loop index, because the anonymous listener cannot capture
                // the changing i.
                final int position=i;
                itemLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ShareItem shareItem = shareItems.get(position);
                        LogUtil.debug("itemLay", "点击了谁：" + shareItem.getName());
                        // Both resourceId and channelId must be non-empty; otherwise a click only
                        // writes the debug log. channelId is checked here and not passed anywhere.
                        if (resourceId!=null&&!resourceId.equals("")){
                            if (channelId!=null&&!channelId.equals("")){
                                // Runs before the switch, so a share event is recorded even when
                                // the entry's name matches no case below.
                                shareHelper.recordShareEvent(resourceId,""+ itemId, "" + "0", "3");
                                // Dispatch depends on the display name exactly matching one of
                                // these literal labels; a renamed or translated label falls
                                // through silently.
                                switch (shareItem.getName() == null ? "" : shareItem.getName()) {
                                    case "复制链接":
                                        // The copied text is the share text, a line break, then
                                        // the entry's link URL.
                                        String shareStr = shareText + "\n" + shareItem.getLinkUrl();
                                        ClipboardManager comment = (ClipboardManager) context.getSystemService(Context
                                                .CLIPBOARD_SERVICE);
                                        // The clip label is the app name; only the text itself is
                                        // what gets pasted.
                                        ClipData text = ClipData.newPlainText(context.getString(R.string.app_name), shareStr);
                                        comment.setPrimaryClip(text);
                                        // Shows the toast through the application context rather
                                        // than the view's context.
                                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                                ReaderApplication.getInstace().getResources()
                                                        .getString(R.string.share_title_already_copy));
                                        break;
                                    // Each platform case parses itemId with Integer.valueOf, which
                                    // throws NumberFormatException if itemId is null or not a
                                    // decimal integer. The copy-link case does not parse it.
                                    case "邮件":
                                        shareHelper.share(shareText,
                                                resourceId, "", shareItem.getShareData(),shareHelper.getShareParam(Integer.valueOf(itemId), context),  ShareSDK
                                                .getPlatform(Email.NAME));
                                        // Each platform case posts this message after share
                                        // returns; the copy-link case posts nothing.
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages(640, "分享"));
                                        break;
                                    case "信息":
                                        shareHelper.share(shareText,
                                                resourceId, "", shareItem.getShareData(),shareHelper.getShareParam(Integer.valueOf(itemId), context),  ShareSDK
                                                .getPlatform(ShortMessage.NAME));
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages(640, "分享"));
                                        break;
                                    case "微信朋友圈":
                                        shareHelper.share(shareText,
                                                resourceId, "", shareItem.getShareData(),shareHelper.getShareParam(Integer.valueOf(itemId), context),  ShareSDK
                                                .getPlatform(WechatMoments.NAME));
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages(640, "分享"));
                                        break;

                                    case "微信好友":
                                        shareHelper.share(shareText,
                                                resourceId, "", shareItem.getShareData(), shareHelper.getShareParam(Integer.valueOf(itemId), context),ShareSDK.getPlatform(Wechat.NAME));
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages(640, "分享"));
                                        break;
                                    case "新浪微博":
                                        shareHelper.share(shareText,
                                                resourceId, "", shareItem.getShareData(), shareHelper.getShareParam(Integer.valueOf(itemId), context),ShareSDK.getPlatform(SinaWeibo.NAME));
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages(640, "分享"));
                                        break;
                                    case "QQ空间":
                                        shareHelper.share(shareText,
                                                resourceId, "", shareItem.getShareData(), shareHelper.getShareParam(Integer.valueOf(itemId), context),ShareSDK.getPlatform(QZone.NAME));
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages(640, "分享"));
                                        break;
                                    case "QQ":
                                        shareHelper.share(shareText,
                                                resourceId, "", shareItem.getShareData(), shareHelper.getShareParam(Integer.valueOf(itemId), context),ShareSDK.getPlatform(QQ.NAME));
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages(640, "分享"));
                                        break;
                                }
                            }
                        }

                    }
                });



            }

        }


    }



    /**
     * Returns null when the cached "login" value is missing, empty or only whitespace; otherwise
     * it returns whatever Account.objectFromData builds from the stored string.
     */
    public Account getAccountInfo() {
        String account = dataCache.getAsString("login");
        if (account != null && !account.trim().equals("")) {
          return  Account.objectFromData(account);
        }
        return null;
    }

}
