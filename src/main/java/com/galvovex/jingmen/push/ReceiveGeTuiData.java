/*
 * Started when a push notification is tapped, and sends the user to a screen chosen from the
 * pushed JSON. If the app is not in the foreground, it opens SplashActivity and passes the push
 * extras on unchanged. Otherwise buildTargetIntent reads the raw JSON from the "getuiData" extra
 * and picks a screen by its "ty" field. The service stops itself after handling each start.
 */
package com.galvovex.jingmen.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.jingmen.base.AppActivityStack;
import com.galvovex.jingmen.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.jingmen.newsdetail.ImageViewActivity;
import com.galvovex.jingmen.newsdetail.LinkAndAdvDetailService;
import com.galvovex.jingmen.newsdetail.LivingListItemDetailActivity;
import com.galvovex.jingmen.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.jingmen.newsdetail.NewsSpecialActivity;
import com.galvovex.jingmen.newsdetail.bean.SeeLiving;
import com.galvovex.jingmen.topicPlus.ui.TopicDetailActivity;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.jingmen.welcome.ui.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveGeTuiData extends Service {

	private static final String TAG = "ReceiveGeTuiData";
	private Intent launchIntent;
	private ReaderApplication app;
	private String getuiData;

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		LogUtil.i(TAG, "onStartCommand-isAppOnForeground: " + AppActivityStack.getInstance().isAppOnForeground());

		if (intent != null) {
			app = (ReaderApplication) getApplicationContext();
			// isAppOnForeground3 decides the route; the AppActivityStack check above is only
			// logged.
			boolean isApppOnForegroround = app.isAppOnForeground3(ReceiveGeTuiData.this);
			if (!isApppOnForegroround) {// 应用退到后台
				// 启动应用
				launchIntent = new Intent(ReceiveGeTuiData.this, SplashActivity.class);
				// The whole push Bundle, including "getuiData", is handed to SplashActivity.
				launchIntent.putExtras(intent.getExtras());
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(launchIntent);
				LogUtil.i(TAG, TAG + "-onStartCommand-启动应用");
			} else {
				Intent targetIntent = buildTargetIntent(intent);
				if (targetIntent != null) {
					startActivity(targetIntent);
				}
				LogUtil.i(TAG, TAG + "-onStartCommand-跳转到相应的页面");
			}
		}
		// Runs after either branch, so each tap starts the service anew and does not leave it
		// running.
		stopSelf();
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 配置相应页面的Intent
	 */
	private Intent buildTargetIntent(Intent intent) {
		// Holds the full payload JSON as stored by GeTuiIntentService.
		getuiData = intent.getExtras().getString("getuiData");
		Intent mIntent = null;
		Bundle bundle = new Bundle();
		// Every target screen receives the "isFromGeTui" flag.
		bundle.putBoolean("isFromGeTui", intent.getExtras().getBoolean("isFromGeTui"));
		if (getuiData == null) {
			return null;
		}

		try {
			JSONObject getuiJson = new JSONObject(getuiData);
			// optInt gives 0 when "ty" is missing or not a number, and 0 falls through to the
			// general news detail screen.
			int artType = getuiJson.optInt("ty");

			if (artType == 4) {
				// 1、外链接 4
				mIntent = new Intent(ReceiveGeTuiData.this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
				bundle.putInt("news_id", getuiJson.getInt("id"));
				bundle.putString("news_title", getuiJson.getString("ti"));
				bundle.putString("article_type", String.valueOf(4));
			} else if (artType == 1) {
				// 1、图片 1
				mIntent = new Intent(ReceiveGeTuiData.this, ImageViewActivity.class);
				bundle.putInt("news_id", getuiJson.getInt("id"));
				bundle.putInt("column_id", 0);
				bundle.putInt("countPraise", 0);
			} else if (artType == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
				// 2、原创视频 2
				// 进入视频详情页面
				mIntent = new Intent(ReceiveGeTuiData.this, VideoDetailsActivity.class);
				// A type-2 push takes this branch only when the isUseNewOriginalVideDetails
				// resource is true. Otherwise it also goes to the general news detail screen.
				bundle.putInt("countPraise", 0);
				bundle.putInt("news_id", getuiJson.getInt("id"));
				bundle.putInt("column_id", 0);
				bundle.putString("article_type", String.valueOf(2));
			} else if (artType == 3) {
				// 3、专题 3
				mIntent = new Intent(ReceiveGeTuiData.this, NewsSpecialActivity.class);
				// The topic screen takes its ids as strings. getInt throws if "id" or "aid" is
				// missing.
				bundle.putString("specialTitle", getuiJson.getString("ti"));
				bundle.putString("linkID", "" + getuiJson.getInt("id"));
				bundle.putString("fileID", "" + getuiJson.getInt("aid"));
			} else if (artType == 6) {// 6直播
				// 判断是进入直播详情页面配置
				if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
					// An isLivingShowVideo value of "0" selects the picture-list live screen; any
					// other value selects the video one.
					mIntent = new Intent(ReceiveGeTuiData.this, LivingPicListItemDetailActivity.class);
				} else {
					mIntent = new Intent(ReceiveGeTuiData.this, LivingListItemDetailActivity.class);
				}
				SeeLiving mSeeLiving = new SeeLiving();
				// "aid" is used as the file id unless it is empty. For example, with "aid" "" and
				// "id" 57, fileId and linkID are both "57".
				String aid = getuiJson.getString("aid");
				if (!StringUtils.isEmpty(aid)) {
					mSeeLiving.fileId = aid;
				} else {
					mSeeLiving.fileId = getuiJson.getString("id");
				}

				mSeeLiving.linkID = getuiJson.getString("id");
				mSeeLiving.title = getuiJson.getString("ti");
				bundle.putSerializable("seeLiving", mSeeLiving);
				bundle.putString("aid", aid);
			} else if (artType == 101) {
				// 邀请码网页 101
				mIntent = new Intent(ReceiveGeTuiData.this, HomeInviteCodeWebViewActivity.class);
				bundle.putString("news_title", getuiJson.getString("ti"));
				bundle.putInt("isAskPlus", 1);
				// For types 101 to 103 the content id comes from "aid" via optInt, which gives 0
				// when it is absent, rather than from "id".
				bundle.putInt("news_id", getuiJson.optInt("aid"));
				bundle.putString("article_type", String.valueOf(101));
			} else if (artType == 102) {
				// 问吧plus 102 单个内容
				mIntent = new Intent(ReceiveGeTuiData.this, AskBarPlusDetailActivity.class);
				bundle.putString("news_title", getuiJson.getString("ti"));
				bundle.putInt("isAskPlus", 1);
				bundle.putInt("news_id", getuiJson.optInt("aid"));
				bundle.putString("article_type", String.valueOf(101));
			} else if (artType == 103) {
				// 话题plus 103 单个内容
				mIntent = new Intent(ReceiveGeTuiData.this, TopicDetailActivity.class);
				bundle.putString("news_title", getuiJson.getString("ti"));
				bundle.putInt("isAskPlus", 1);
				bundle.putInt("news_id", getuiJson.optInt("aid"));
				bundle.putString("article_type", String.valueOf(102));
			} else {
				// Covers type 0 and any type not listed above.
				mIntent = new Intent(ReceiveGeTuiData.this, NewsDetailService.NewsDetailActivity.class);
				bundle.putInt("countPraise", 0);
				bundle.putInt("news_id", getuiJson.getInt("id"));
				bundle.putInt("column_id", 0);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Each branch creates the intent before reading fields, so this is null only when
		// getuiData is not valid JSON.
		if (mIntent == null) {
			return null;
		}

		mIntent.putExtras(bundle);
		// NEW_TASK is required to start an activity from a Service context.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		return mIntent;
	}
}
