/*
 * Builds a titled horizontal row of subscription column cards from a list of RecSubsBean and lets
 * the user open a column or toggle its subscription. The data-taking constructor runs initColumns,
 * which inflates the header and one card per bean, and then initTitle, which needs the title view
 * found there. Tapping a card opens a detail screen. Tapping its button checks login and phone
 * binding, then subscribe sends the follow request and repaints that button from the response.
 * recSubs and themeColor are shared by every card, its listeners and onSubscribeChanged, which
 * keeps a card in step with changes announced elsewhere.
 */
package com.galvovex.jingmen.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.RecSubColumn.RecSubsBean;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.subscribe.bean.FolSubscribeBean;
import com.galvovex.jingmen.subscribe.presenter.SubFollowPresenter;
import com.galvovex.jingmen.subscribe.view.SubFollowView;
import com.galvovex.jingmen.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubMoreActivity;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.CircleImageView;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SubHorizotalList extends LinearLayout implements SubFollowView {
    private LinearLayout homeLayout;
    private LinearLayout contextLayout;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private LinearLayout columnContainer;
    private Context context;
    private String title = "";// 标题
    private String cid = "";// 更多由id
    /**
     * Chosen once in initColumns from the application's theme settings; the label tag, divider,
     * ripple and unsubscribed buttons all use it.
     */
    private int themeColor;
    /**
     * Holds the cached login record that getAccountInfo reads.
     */
    private CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * Beans in card order; the click listeners, the subscribe callback and onSubscribeChanged
     * index into it by position and write back each bean's subscribed state.
     */
    private List<RecSubsBean> recSubs = new ArrayList();//栏目
    private Activity activity;
    private String label;// 标签
    private int flag;
    private SubFollowPresenter presenter = null;
    /**
     * Flag sent with the last follow request: "1" to subscribe, "0" to unsubscribe.
     */
    private String subscribeFlag = "0";
    private int position;
    private int displayMode = 1;
    /**
     * The application context is cast to ThemeData, so the application must be a ThemeData or
     * constructing this view throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Builds nothing: initColumns never runs, so columnContainer stays null and onSubscribeChanged
     * returns at once.
     */
    public SubHorizotalList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The only constructor that builds content; initColumns must run before initTitle because
     * initTitle uses titleView, which initColumns finds in the inflated layout.
     */
    public SubHorizotalList(Activity activity, Context context, String title, String cid, List<RecSubsBean> recSubs, int displayMode, String label, int flag) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.title = title;
        this.cid = cid;
        this.recSubs = recSubs;
        this.displayMode = displayMode;
        this.label = label;
        this.flag = flag;
        initColumns();
        initTitle();
    }

    /**
     * Like the XML constructor, leaves the row empty and columnContainer null.
     */
    public SubHorizotalList(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Inflates the header, picks the theme color, shows either the label tag or a divider, then
     * inflates one card per bean into the horizontal container, binds its text, button state and
     * image, and wires its two click listeners.
     */
    private void initColumns() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.news_list_sub_item, null);
        homeLayout = (LinearLayout) inflate.findViewById(R.id.news_sub_item_home_lay);
        titleLayout = (RelativeLayout) inflate.findViewById(R.id.news_sub_item_title_lay);
        contextLayout = (LinearLayout) inflate.findViewById(R.id.news_sub_context_lay);
        titleView = (TextView) inflate.findViewById(R.id.news_sub_item_title_tv);
        TextView sub_type = (TextView) inflate.findViewById(R.id.news_list_item_sub_type);
        View sub_line = inflate.findViewById(R.id.news_list_item_sub_view);
        inflate.findViewById(R.id.v_listSub);
        // themeGray 1 gives the grey color, 0 parses the configured themeColor string
        // (Color.parseColor throws IllegalArgumentException if it is not a valid color), any other
        // value uses the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // A non-empty label shows as a tag filled with the theme color with 5 px rounded corners
        // and hides the divider; a null or empty label shows the divider in the theme color
        // instead.
        if (label != null && !label.equals("")) {
            sub_type.setVisibility(VISIBLE);
            sub_line.setVisibility(GONE);
            sub_type.setText(label);
            sub_type.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(5);
            drawable.setColor(themeColor);
            sub_type.setBackgroundDrawable(drawable);
        } else {
            sub_line.setVisibility(VISIBLE);
            sub_type.setVisibility(GONE);
            sub_line.setBackgroundColor(themeColor);
        }

        addView(inflate);
        // Cards are added to this container in recSubs order, so child index i is the card for
        // recSubs.get(i); onSubscribeChanged relies on that match.
        columnContainer = contextLayout;
        columnContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty list leaves the header with no cards.
        if (recSubs != null && recSubs.size() > 0) {
            for (int i = 0; i < recSubs.size(); i++) {
                View itemView = View.inflate(context, R.layout.news_list_sub_col_item, null);
                columnContainer.addView(itemView);
                CircleImageView sub_col_iv = (CircleImageView) itemView.findViewById(R.id.sub_col_item_iv);
                TextView sub_col_name_tv = (TextView) itemView.findViewById(R.id.sub_col_item_name_iv);
                TextView sub_col_des_tv = (TextView) itemView.findViewById(R.id.sub_col_item_des_iv);
                LinearLayout sub_col_item_lay = (LinearLayout) itemView.findViewById(R.id.sub_col_item_lay);
                // With exactly two cards each gets half the screen width less 31 dp; on a 1080 px
                // screen where 31 dp converts to 93 px, (1080 - 93) * 0.5 = 493.5, cast to 493 px.
                // Any other count keeps the layout's own width.
                if (recSubs.size() == 2) {
                    int displayWidth = getResources().getDisplayMetrics().widthPixels;//手机屏幕的宽度
                    int itemWidth = (int) ((displayWidth - DensityUtil2.dp2px(context, 31.0f)) * 0.5);
                    ViewGroup.LayoutParams layoutParams = sub_col_item_lay.getLayoutParams();
                    layoutParams.width = itemWidth;
                    sub_col_item_lay.setLayoutParams(layoutParams);

                }
                LinearLayout sub_col_item_home_lay = (LinearLayout) itemView.findViewById(R.id.sub_col_item_home_lay);
                TextView sub_col_item_dy_iv = (TextView) itemView.findViewById(R.id.sub_col_item_dy_iv);
                RippleView sub_col_item_dy_rl = (RippleView) itemView.findViewById(R.id.sub_col_item_dy_rv);
                // A null or empty name or description shows as empty text.
                sub_col_name_tv.setText(StringUtils.isEmpty(recSubs.get(i).getColumnName()) ? "" : recSubs.get(i).getColumnName());
                sub_col_des_tv.setText(StringUtils.isEmpty(recSubs.get(i).getDescription()) ? "" : recSubs.get(i).getDescription());
                // The button background must be a GradientDrawable or this cast throws; only its
                // stroke is changed to show state.
                GradientDrawable background = (GradientDrawable) sub_col_item_dy_iv.getBackground();

                // Subscribed cards show sub_ydy in grey with a light grey border; unsubscribed
                // ones show sub_dy with text and border in the theme color. subscribe and
                // onSubscribeChanged repaint with these same two styles.
                if (recSubs.get(i).isIsSubscribed()) {
                    sub_col_item_dy_iv.setText(getResources().getString(R.string.sub_ydy));
                    sub_col_item_dy_iv.setTextColor(getResources().getColor(R.color.text_color_999));
                    background.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                    sub_col_item_dy_iv.setBackgroundDrawable(background);

                } else {
                    sub_col_item_dy_iv.setText(getResources().getString(R.string.sub_dy));
                    sub_col_item_dy_iv.setTextColor(themeColor);
                    background.setStroke(1, themeColor);
                    sub_col_item_dy_iv.setBackgroundDrawable(background);
                }
                sub_col_item_dy_rl.setRippleColor(themeColor, 0);
                // The image arrives through GrayImageCallback, which desaturates it when themeGray
                // is 1.
                new ImageLoader().load(recSubs.get(i).getImgUrl(), new GrayImageCallback(sub_col_iv, themeData.themeGray));
                LogUtil.info("initData", recSubs.get(i).getColumnID() + recSubs.get(i).getColumnName());

                // The transition name is the column ID, the same string paired with this image
                // view in the card's click listener for the shared-element animation.
                ViewCompat.setTransitionName(sub_col_iv, recSubs.get(i).getColumnID() + "");
                // Subscribe_style 0 opens SubDetailActivityK; any other value opens
                // NewSubDetailActivityK.
                int subscribeStyle = getResources().getInteger(R.integer.Subscribe_style);
                // Final copy of the index for the listeners, which run after the loop has moved
                // on.
                final int temp = i;
                sub_col_item_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click for which ClickGuard.isFastClick() returns true is dropped.
                        if (!ClickGuard.isFastClick()) {
                            Intent intent = new Intent();
                            // The detail screen gets the column ID as cid, the column name under
                            // both news_title and columnFullName, and the image URL as logourl, or
                            // an empty string when it is null.
                            intent.putExtra("cid", recSubs.get(temp).getColumnID() + "");
                            intent.putExtra("news_title", recSubs.get(temp).getColumnName() + "");
                            intent.putExtra("columnFullName", recSubs.get(temp).getColumnName() + "");
                            intent.putExtra("logourl", recSubs.get(temp).getImgUrl() == null ? "" : recSubs.get(temp).getImgUrl().toString() + "");
                            if (recSubs.get(temp).getImgUrl() != null && !recSubs.get(temp).getImgUrl().toString().endsWith(".gif") && !recSubs.get(temp).getImgUrl().toString().endsWith(".GIF")) {
                            }
                            if (subscribeStyle == 0) {
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            final ActivityOptionsCompat options =
                                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) sub_col_iv, recSubs.get(temp).getColumnID() + ""));
                            // startActivity with an options Bundle exists from API 16, so older
                            // systems start without the shared-element animation.
                            if (Build.VERSION.SDK_INT >= 16) {
                                context.startActivity(intent, options.toBundle());
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                // After the loop, position holds the last card's index.
                position = i;
                sub_col_item_dy_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        // A guest goes to NewLoginActivity. A logged-in account with uType above
                        // 0, no mobile number and isMustBingPhone set to "1" goes to
                        // NewRegisterActivity2 to bind a phone. Any other logged-in account sends
                        // the follow request for this card's bean and button.
                        if (ReaderApplication.getInstace().isLogins) {
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                intent.putExtras(bundle);
                                intent.setClass(context, NewRegisterActivity2.class);
                                context.startActivity(intent);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
                            } else {
                                createPresenter();
                                subscribe(recSubs.get(temp), sub_col_item_dy_iv, temp);
                            }
                        } else {
                            intent.setClass(context, NewLoginActivity.class);
                            context.startActivity(intent);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                        }
                    }
                });
                // Only the last card gets a 30 px right padding; the others get none.
                if (recSubs.size() == i + 1) {
                    sub_col_item_home_lay.setPadding(0, 0, 30, 0);
                } else {
                    sub_col_item_home_lay.setPadding(0, 0, 0, 0);
                }

            }
        }


    }

    /**
     * Applies a subscription change coming from outside to the card of the event's column and to
     * its bean. It returns early if the cards were never built or the column is not in the row.
     * The button is cast to TypefaceTextView, so the item layout must use that class.
     */
    public void onSubscribeChanged(EventMessages.SubAddEvent mSubAddEvent) {
        if (columnContainer == null) {
            return;
        }
        // There is no break, so if the column ID occurs more than once the last matching card is
        // updated.
        int position = -1;
        for (int i = 0; i < recSubs.size(); i++) {
            if (String.valueOf(recSubs.get(i).getColumnID()).equals(mSubAddEvent.colsId)) {
                position = i;
            }
        }
        if (position < 0) {
            return;
        }
        View itemView = columnContainer.getChildAt(position);
        TypefaceTextView sub_col_item_dy_iv = (TypefaceTextView) itemView.findViewById(R.id.sub_col_item_dy_iv);
        // Writing the bean keeps the next tap right, because subscribe picks the request flag from
        // isIsSubscribed.
        recSubs.get(position).setIsSubscribed(mSubAddEvent.subscribe);
        GradientDrawable gradientDrawable = (GradientDrawable) sub_col_item_dy_iv.getBackground();
        if (mSubAddEvent.subscribe) {
            sub_col_item_dy_iv.setText(getResources().getString(R.string.sub_ydy));
            sub_col_item_dy_iv.setTextColor(getResources().getColor(R.color.text_color_999));
            gradientDrawable.setStroke(1, getResources().getColor(R.color.text_color_ddd));
            sub_col_item_dy_iv.setBackgroundDrawable(gradientDrawable);

        } else {
            sub_col_item_dy_iv.setText(getResources().getString(R.string.sub_dy));
            sub_col_item_dy_iv.setTextColor(themeColor);
            gradientDrawable.setStroke(1, themeColor);
            sub_col_item_dy_iv.setBackgroundDrawable(gradientDrawable);
        }
    }

    /**
     * Receives the loaded image for one card; a null drawable is ignored and the view keeps what
     * it showed.
     */
    private static class GrayImageCallback implements ImageLoader.Callback2 {
        ImageView imageView;
        int isGray;

        public GrayImageCallback(CircleImageView imageView, int isGray) {
            this.imageView = imageView;
            this.isGray = isGray;
        }

        @Override
        public void onImageLoaded(Drawable drawable, String url) {
            if (drawable != null) {
                if (isGray == 1) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    // Saturation 0 turns the image greyscale; the filter is set before the
                    // drawable.
                    colorMatrix.setSaturation(0.0f);
                    imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                }
                imageView.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Sets the header text, empty for a null or empty title, and makes the header open
     * SubMoreActivity with this row's cid, guarded by ClickGuard.
     */
    private void initTitle() {
        titleView.setText(StringUtils.isEmpty(title) ? "" : title);
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(context, SubMoreActivity.class);
                    intent.putExtra("cid", cid);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Returns null when no login record is cached or it is blank; otherwise parses it with
     * Account.objectFromData, anew on each call.
     */
    public Account getAccountInfo() {
        String loginInfo = cacheManager.getAsString("login");
        if (loginInfo == null || loginInfo.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(loginInfo);
    }

    /**
     * Sends one follow or unfollow request for columnBean and, on success, repaints
     * textView_sub_status and updates recSubs at position. uid is empty when no account is cached,
     * and the request carries the device's push client id from PushManager.
     */
    public void subscribe(final RecSubsBean columnBean, final TextView textView_sub_status, final int position) {
        presenter = new SubFollowPresenter(this);
        String uid = "";
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        }

        // The flag is the opposite of the bean's current state: a subscribed bean sends "0", an
        // unsubscribed one sends "1".
        subscribeFlag = "" + (columnBean.isIsSubscribed() ? "0" : "1");
        presenter.followColumn(uid, columnBean.getColumnID() + "", subscribeFlag, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(Object obj) {
                // A failed request shows the sub_dy_fail toast and leaves the button and bean
                // unchanged.
                handleSubscribeFail((String) obj);
            }

            @Override
            public void onSuccess(Object obj) {
                handleSubscribeResult((String) obj);
            }

            // Parses the response into FolSubscribeBean; an empty response, an unparsed result or
            // a null cid list changes nothing.
            public void handleSubscribeResult(String response) {
                if (!StringUtils.isEmpty(response)) {
                    LogUtil.verbose("=========SubHorizotalList-==", response);
                    FolSubscribeBean result = FolSubscribeBean.objectFromData(response);
                    if (result == null || result.getCids() == null) {
                        return;
                    }
                    // Each successful cid entry repaints the same button and bean, so several
                    // entries mean several repaints and toasts.
                    for (int i = 0; i < result.getCids().size(); i++) {
                        if (result.getCids().get(i).isSuccess()) {

                            // Response type "0" means the column is now unsubscribed; any other
                            // type means subscribed.
                            if (result.getType().equals("0")) {
                                textView_sub_status.setText(getResources().getString(R.string.sub_dy));
                                textView_sub_status.setTextColor(themeColor);
                                GradientDrawable drawable = (GradientDrawable) textView_sub_status.getBackground();
                                drawable.setStroke(1, themeColor);
                                textView_sub_status.setBackgroundDrawable(drawable);
                                recSubs.get(position).setIsSubscribed(false);

                            } else {
                                textView_sub_status.setText(getResources().getString(R.string.sub_ydy));
                                textView_sub_status.setTextColor(getResources().getColor(R.color.text_color_999));
                                GradientDrawable drawable = (GradientDrawable) textView_sub_status.getBackground();
                                drawable.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                                textView_sub_status.setBackgroundDrawable(drawable);
                                recSubs.get(position).setIsSubscribed(true);
                            }

                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), result.getCids().get(i).getMsg() + "");
                            // After the toast with the server message, two events go to the
                            // default EventBus: RefreshEvent2, then a SubscribeChangeEvent
                            // carrying the cid and type.
                            EventBus.getDefault().post(new EventMessages.RefreshEvent2(true));

                            EventBus.getDefault().post(new EventMessages.SubscribeChangeEvent(true, result.getCids().get(i).getCid(), result.getType()));

                        } else {
                            // A failed cid shows the generic failure toast; the button and bean
                            // keep their current state.
                            handleSubscribeFail(result.getCids().get(i).getMsg() + "");
                        }
                    }
                }
            }

            public void handleSubscribeFail(String message) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.sub_dy_fail));
            }
        });
    }

    /**
     * Creates a presenter bound to this view; subscribe also builds its own before each request.
     */
    public void createPresenter() {
        presenter = new SubFollowPresenter(this);
    }

    /**
     * The SubFollowView callbacks do nothing here; request results reach the RequestCallback
     * passed in subscribe.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetError() {
    }


}
