/*
 * Receives GeTui push payloads and turns each one into a system notification. onReceiveMessageData
 * parses the JSON payload into a title, an id and an image URL, and packs them with the raw
 * payload into a Bundle. It then either downloads the image first through downloadImageAndNotify
 * or goes straight to showNotification. showNotification uses the id both as the notification id
 * and as the PendingIntent request code, so a tap starts ReceiveGeTuiData with that Bundle. The
 * other SDK callbacks only log or do nothing.
 */
package com.galvovex.jingmen.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {

	/**
	 * Set true once a non-empty payload arrives. It travels in the Bundle as "isFromGeTui", and
	 * ReceiveGeTuiData copies it into the target screen's extras.
	 */
	private boolean isFromGeTui = false;

	private Drawable defaultIcon = null;
	private Bitmap largeIcon = null;
	String title = null;
	/**
	 * Starts at -1. onReceiveMessageData gives up when the value is still -1 after parsing.
	 */
	int messageId = -1;
	String imageUrl = null;
	String payload = null;

	public GeTuiIntentService() {

	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		// These getters' results are discarded; only the payload is used below.
		msg.getAppid();
		msg.getTaskId();
		msg.getMessageId();
		byte[] payload = msg.getPayload();
		msg.getPkgName();
		msg.getClientId();
		if (payload != null) {
			// Decoded with the platform default charset, which is UTF-8 on Android.
			this.payload = new String(payload);
			LogUtil.i("GeTuiIntentService", "有消息推送===" + this.payload);
			LogUtil.d("GexinSdkDemo", "Got Payload:" + this.payload);

			if (StringUtils.isEmpty(this.payload)) {
				return;
			}

            this.isFromGeTui = true;

            /* 将getui传回来的数据解析出来 */
            try {
                // optString returns "" and optInt returns 0 for missing keys, so missing keys
                // don't throw. Only malformed JSON reaches the catch, and then these fields keep
                // their current values.
                JSONObject obj = new JSONObject(this.payload);
                this.title = obj.optString("ti");
                this.messageId = obj.optInt("id");
                this.imageUrl = obj.optString("img");
                LogUtil.e("====GeTui====", "" + imageUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            /* 没有title 则从本地资源中获取 */
            if (this.title == null || this.title.trim().equals("")) {
                // An empty or whitespace-only "ti" shows the app name instead.
                title = context.getResources().getString(R.string.app_name);
            }

            // A missing "id" yields 0, not -1. So this stops only when no id was read from the
            // JSON or the payload itself carries -1, and then no notification is posted.
            if (this.messageId == -1)
                return;

            // 存储getui的json解析数据
            Bundle bundleGeTuiData = new Bundle();
            // showNotification reads "id" and "ti". ReceiveGeTuiData reads "isFromGeTui" and
            // "getuiData", which carries the whole JSON for routing.
            bundleGeTuiData.putBoolean("isFromGeTui", isFromGeTui);
            bundleGeTuiData.putInt("id", messageId);
            bundleGeTuiData.putString("ti", title);
            bundleGeTuiData.putString("getuiData", this.payload);
            if (!StringUtils.isEmpty(imageUrl)) {
                // For id 42 the name is "/getui_img_42.png" under AppPaths.imageDir. Any file
                // already at that path is deleted before the new download starts.
                File file = new File(AppPaths.imageDir + "/getui_img_" + messageId + ".png");
                if (file.exists()) {
                    new File(AppPaths.imageDir + "/getui_img_" + messageId + ".png").delete();
                }
                downloadImageAndNotify(imageUrl, "/getui_img_" + messageId + ".png", bundleGeTuiData);
            } else {
                // An empty path makes showNotification use the bundled large icon.
                showNotification("", bundleGeTuiData);
            }

		}
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		LogUtil.e("GeTuiIntentService", "GeTuiIntentService" + "-onReceiveClientId -> " + "clientid = " + clientid);

	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		LogUtil.d("GeTuiIntentService", "GeTuiIntentService" + "-onReceiveOnlineState -> "
				+ (online ? "online" : "offline"));

	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

	}

	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();
		LogUtil.d("GeTuiIntentService", "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = "
				+ taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = "
				+ msg.getTitle() + "\ncontent = " + msg.getContent());
	}

	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();

		LogUtil.d("GeTuiIntentService", "onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = "
				+ taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = "
				+ msg.getTitle() + "\ncontent = " + msg.getContent());
	}


	@Override
	public void onReceiveServicePid(Context context, int pid) {
		LogUtil.i("GeTuiIntentService", "GeTuiIntentService" + "--pid-->" + pid);
	}

	/*
	 * 根据系统时间判断是否为夜间
	 */
	public static boolean isNightTime() {
		int hour = 0;
		int min = 0;
		// 获取系统时间
		try {
			// "HH:mm" is 24-hour local time, e.g. "03:15". The hour is taken from characters 0–1
			// and the minutes from characters 3–4.
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
			String date = formatter.format(new Date());
			System.out.println("当前时间为：" + date);

			// 获取时间
			hour = Integer.parseInt(date.substring(0, 2));
			min = Integer.parseInt(date.substring(3, 5));
		} catch (Exception e) {
			// If formatting or parsing fails, the time counts as daytime, so the notification
			// keeps sound and vibration.
			return false;
		}
		// 如果时间是0点到6点，则为夜间
		if (hour >= 0 && hour <= 6) {
			// Hours 1 to 5 count at any minute, and 06:00 also counts. For example, 03:15 and
			// 06:00 give true, while 06:01 gives false.
			if (hour > 0 && hour < 6)
				return true;
			else if (hour == 0 && min >= 0 && min <= 0)
				return true;
			else if (hour == 0 && min == 0)
				return true;
			else if (hour >= 0 && hour == 6 && min <= 0)
				return true;
			else if (hour >= 0 && hour == 6 && min == 0)
				return true;
		}
		return false;
	}

	/**
	 * On download failure a log line is written and the notification is posted with the bundled
	 * large icon.
	 */
	private void downloadImageAndNotify(String imageUrl, String saveName, final Bundle bundleExtra) {
		if (!StringUtils.isEmpty(imageUrl)) {
			// The callback argument is cast to String and handed to the helpers below. The
			// notification is posted from the callback, not before this method returns.
			RequestManager.getInstance().downloadFileIfPermitted(imageUrl, saveName, new RequestCallback() {
				@Override
				public void onFail(Object arg1) {
					onDownloadFail((String) arg1);
				}

				@Override
				public void onSuccess(Object arg1) {
					onDownloadSuccess((String) arg1);
				}

				@Override
				public void onStart() {

				}

				public void onDownloadSuccess(String filePath) {
					LogUtil.i("GeTuiIntentService", "GeTuiIntentService-downLoadBitmap-onSuccess:" + filePath);
					// If the reported path has no file, it is blanked so showNotification falls
					// back to the bundled icon.
					if (!new File(filePath).exists()){
                        filePath = "";
                    }
                    showNotification(filePath, bundleExtra);
				}

				public void onDownloadFail(String arg1) {
					LogUtil.i("GeTuiIntentService", "GeTuiIntentService-downLoadBitmap-onFail:" + arg1);
					showNotification("", bundleExtra);
				}
			});
		}
	}

    private void showNotification(String imagePath, Bundle bundleGeTuiData){
        // The push id is used as the notify id, so a later push with the same id replaces the
        // shown notification. It is also the PendingIntent request code.
        int noteID = bundleGeTuiData.getInt("id");
        String title = bundleGeTuiData.getString("ti");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels are required from API 26. The channel id comes from the app_name_en resource,
        // and creating an existing channel again leaves it as it is.
        String channelId = getResources().getString(R.string.app_name_en);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    getResources().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // A tap starts the ReceiveGeTuiData service, which decides which screen to open.
        Intent intentGetui = new Intent(getApplicationContext(), ReceiveGeTuiData.class);
        intentGetui.putExtras(bundleGeTuiData);
        intentGetui.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT replaces any pending intent with the same request code, so a tap
        // always carries the newest Bundle for that id.
        PendingIntent contentIntent = PendingIntent.getService(getApplicationContext(), noteID, intentGetui, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(title);
        // The downloaded image is decoded into the icon bitmap and then its file is deleted.
        if (!StringUtils.isEmpty(imagePath)) {
            Bitmap bitmap = BitmapUtils.decodeFile(imagePath);
            builder.setLargeIcon(bitmap);
            File file = new File(imagePath);
            if (file.exists()){
                file.delete();
            }
        } else {
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notifi));
        }
        // From Lollipop the small icon is drawn as a silhouette, so a separate drawable is used
        // and tinted with colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            builder.setSmallIcon(R.drawable.ic_notifi);
        }
        builder.setTicker(getResources().getString(R.string.app_name));
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        // 适配大内容
        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationStyle.setBigContentTitle(getResources().getString(R.string.app_name));
        notificationStyle.bigText(title);
        builder.setStyle(notificationStyle);
        notificationStyle.setBuilder(builder);
        if (Build.VERSION.SDK_INT >= 16) {
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setVibrate(new long[0]);
        }

        // 夜间免打扰开启时只亮灯，不响铃不振动
        String quitepush_cache_is_open = CacheManager.get(ReaderApplication.getInstace()).getAsString("quitepush_cache_");
        if( GeTuiIntentService.isNightTime() && "true".equals(quitepush_cache_is_open)){
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
        } else {
            builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
        }
        notificationManager.notify(noteID, builder.build());
    }
}
