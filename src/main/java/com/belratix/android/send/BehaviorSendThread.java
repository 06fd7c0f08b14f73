/*
 * Turns queued user-behavior entries into tab-separated key=value records and hands them to
 * DataSendHandle to be stored and uploaded. Callers add entries through the static enqueue method.
 * run loops on the worker thread, polling the shared queue, and passes each entry to sendBehavior.
 * sendBehavior builds the record with buildPayload while holding the class lock, then saves it and
 * may send it, depending on the network type and the sendPolicy and sendNet settings. The record
 * text sits in a static field shared by all instances. onAppEnd records an APP_END entry and sets
 * the BehaviorHandle that flushLeftBehaviors needs, then flushes the behaviors left in that handle
 * straight to storage.
 */
package com.belratix.android.send;

import android.content.Context;

import com.belratix.android.MAgent;
import com.belratix.android.model.BehaviorEntry;
import com.belratix.android.handle.BehaviorHandle;
import com.belratix.android.handle.ConfigHandle;
import com.belratix.android.handle.DataSendHandle;
import com.belratix.android.handle.SessionHandle;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.LogUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable meant for one worker thread per instance; the running flag makes a second call to run
 * on the same instance return at once.
 */
public class BehaviorSendThread implements Runnable {

	private Context context;
	/**
	 * Static, yet every constructor assigns it, so all instances and the static paths use the
	 * handle fetched by the most recent constructor.
	 */
	private static DataSendHandle dataSendHandle;

	/**
	 * A concurrent queue lets any thread call enqueue while the worker polls, with no extra
	 * locking; enqueue keeps it at no more than 1001 entries.
	 */
	private static Queue<BehaviorEntry> behaviorQueue = new ConcurrentLinkedQueue<BehaviorEntry>();
	/**
	 * Created lazily, only under the INTERVAL policy, and at most once per instance.
	 */
	Timer sendTimer = null;
	
	/**
	 * Set to true when run starts and never set back, so this instance's loop can only be started
	 * once.
	 */
	private boolean running = false;
	/**
	 * Re-read from the device on every sendBehavior call.
	 */
	private static String networkType;
    private ConfigHandle configHandle;
    /**
     * Rewritten on each sendBehavior call; the interval timer task reads it when it fires, so it
     * uses the latest value, not the one current when it was scheduled.
     */
    String sendNetMode = null;
    /**
     * Output slot of buildPayload. Every build and the read that follows it happen under the class
     * lock, so one thread cannot overwrite another's record in between.
     */
    private static String payload;
    /**
     * Interval in seconds, kept as text; scheduleIntervalSend parses it.
     */
    private static String sendInterval;
    
    /**
     * Replacement tokens that escape puts in place of tab and newline characters inside values, so
     * tabs inside a record only ever separate fields.
     */
    private static String tabMarker = "Zrx@>sMpet";
	private static String newlineMarker = "z;/?Yh,OqU";
	
    /**
     * Placeholder written into marketing flag fields that do not apply to the event.
     */
    private String none="none";

    /**
     * Stays null until onAppEnd assigns it; flushLeftBehaviors dereferences it.
     */
    BehaviorHandle behaviorHandle = null;

	/**
	 * If fetching a handle fails, the error is only logged; the object is still created, but
	 * configHandle or dataSendHandle may stay unset.
	 */
	public BehaviorSendThread(Context mContext){
	    try{
	        context = mContext;
	        
	        configHandle=ConfigHandle.getInstance(context);
	        dataSendHandle = DataSendHandle.getInstance(context);
	    }catch(Throwable e){

	        LogUtil.log(e.toString());
	    }
	}

	/**
	 * Past 1000 queued entries, the oldest entry is removed and be itself is not added. Example:
	 * with 1001 queued, a call drops one, leaving 1000, and the next call adds its entry again.
	 * Returns false only if an exception is thrown.
	 */
	public static boolean enqueue(BehaviorEntry be)
	{
	    try {
            if (behaviorQueue.size() > 1000) {
                dequeue();
                LogUtil.log("get rid of element from queue....");
            } else {
                behaviorQueue.add(be);
            }
        }catch(Throwable e){
            LogUtil.log(e.toString());
            return false;
        }
		System.out.println();
		return true;
	}
	
	public static BehaviorEntry dequeue()
	{
		// Returns null when the queue is empty; run treats that as the cue to sleep.
		return behaviorQueue.poll();
	}
	
	/**
	 * Saves each left-over behavior, built with flag "1" and without passing the entry, then
	 * removes it from the handle by event name. Needs behaviorHandle to be set, which onAppEnd
	 * does just before calling this.
	 */
	public void flushLeftBehaviors() {
            Map<String, BehaviorEntry> map = behaviorHandle.getBehLeftList();
            if (map != null && map.size() > 0)
            {
                Collection<BehaviorEntry> values = map.values();
                for (BehaviorEntry BehaviorEntry : values) {
                    // The lock spans both the build and the save, so the worker thread's
                    // sendBehavior cannot replace payload before it is stored.
                    synchronized (BehaviorSendThread.class) {
                        buildPayload(BehaviorEntry,"1");
                        LogUtil.log("save one =================================");
                        dataSendHandle.saveData(payload, null);
                    }
                    // Runs only after the save returns; if saveData throws, the exception leaves
                    // the loop and this entry stays in the left-over list.
                    behaviorHandle.delBehLeftEvent(BehaviorEntry.getEventName());
                }
            }
    }
	
	/**
	 * Sleeps 1 s when the queue is empty and 50 ms after each entry. A failure while sending one
	 * entry is logged and the loop goes on; only an error outside those inner blocks ends it.
	 */
	public void run(){
	    try{
            if(running){
                return;
            }
            running = true;
            while (true) {
                BehaviorEntry be = dequeue();
                if (be == null) {
                    try {
                        Thread.sleep(1*1000);
                    }catch(Throwable e){
                    }
                } else {
                    try{
                        sendBehavior(be,"0");
                        System.gc();
                    }catch(Throwable e){
                        LogUtil.logError("BehSendThread.run \u51fa\u73b0\u5f02\u5e38", e);
                    }
                    try {
                        Thread.sleep(50);
                    }catch(Throwable e){
                    }
                }
            }
        }catch(Throwable e){
            LogUtil.logError("BehSendThread.run \u51fa\u73b0\u5f02\u5e38", e);
            return ;
        }
	}


	/**
	 * 根据行为类型拼接待发送的数据
	 * @param be
	 * @param flag
	 */
	private void buildPayload(BehaviorEntry be,String flag){
		// A null entry leaves payload holding the previous record, which any caller that reads it
		// next will pick up.
		if (be==null) {
			return;
		}
		
		// Click records. Every JSON key is checked with has, so a missing key leaves its field
		// empty. A parse failure leaves every JSON-derived field empty, but the record is still
		// built.
		if(be.getType()!=null && "Recomm_cli".equals(be.getType())){
			JSONObject jsonObj = new JSONObject();
			String data = be.getData();
			String uri = "";
			String tm = "";
			String tt = "";
			String adspot="";
			String cl="";
			String token="";
			String reqinfo="";
			String v = "";
			String itemId = "";
			String os ="";
			String dev="";
			String set = "";
			String s="";
			String q="";
			String mid="";
			try {
				jsonObj = new JSONObject(data);
				System.out.println("from js data is =="+data);
				if (jsonObj.has("uri")) {
					uri = jsonObj.getString("uri");
				}
				if (jsonObj.has("reqinfo")) {
					reqinfo = jsonObj.getString("reqinfo");
				}
				if (jsonObj.has("tm")) {
					tm = jsonObj.getString("tm");
				}
				if (jsonObj.has("cl")) {
					cl = jsonObj.getString("cl");
				}
				if (jsonObj.has("token")) {
					token = jsonObj.getString("token");
				}
				if (jsonObj.has("itemid")) {
					itemId = jsonObj.getString("itemid");
					System.out.println("-------itemid="+itemId);
				}
				if(jsonObj.has("tt")){
					tt = jsonObj.getString("tt");
				}
				if (jsonObj.has("adspot")) {
					adspot = jsonObj.getString("adspot");
				}
				
				if (jsonObj.has("mid")) {
					mid = jsonObj.getString("mid");
				}
				if (jsonObj.has("os")) {
					os = jsonObj.getString("os");
				}
				if (jsonObj.has("dev")) {
					dev = jsonObj.getString("dev");
				}
				if (jsonObj.has("set")) {
					set = jsonObj.getString("set");
				}
				if (jsonObj.has("s")) {
					s = jsonObj.getString("s");
				}
				if (jsonObj.has("q")) {
					q = jsonObj.getString("q");
				}
				if (jsonObj.has("sdkv")) {
					v = jsonObj.getString("sdkv");
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The app key comes from configuration; escape turns a null key into an empty field.
			String at = configHandle.getCfgByKey(
					"MANA_APPKEY");
			
			at = escape(at) + "\t";
			String ma = escape(MAgent
					.getUuid()) + "\t";
			String uidt = escape(MAgent.getUseridType()) + "\t";
			String u = escape(MAgent.getUserid()) + "\t";
			String st = be.getStartTime() + "\t";
			cl = cl + "\t";
			String nodeid = be.getEventName() + "\t";
			String nuser = MAgent
					.isnewUser + "\t";
			tm = tm + "\t";
			uri = uri + "\t";
			// rf, th, tid and rd are always empty, yet their keys and tabs are kept so the field
			// layout stays fixed.
			String rf = "\t";
			tt = tt + "\t";
			String sr = escape(AndroidUtils.getScreenResolution(context)) + "\t";
			String th = "\t";
			String tid = "\t";
			String ver = escape(String.valueOf(v)) + "\t";
			itemId = escape(itemId)+"\t";
			// item repeats the escaped itemId, so the record carries the same value under both
			// itemid and item.
			String item = itemId;
			String pe = "utf-8" + "\t";
			String rd = "\t";
			adspot = adspot+"\t";
			token = token + "\t";
			reqinfo = reqinfo+"\t";
			String sdktype = "android" + "\t";
			String rawid = "i"+escape(AndroidUtils.getAndroidId(
					context))+"\t";
			os = os + "\t";
			dev = dev + "\t";
			set = set + "\t";
			s = s+"\t";
			q = q +"\t";
			// Each key follows the previous value's trailing tab, giving at=...<TAB>ma=...<TAB>...
			// in a fixed order. mid is last, with no trailing tab, and is not escaped.
			payload = "at=" + at + "ma=" + ma + "uidt=" + uidt + "u=" + u
					+ "st=" + st + "cl=" + cl + "do=" + nodeid
					+ "n=" + nuser + "tm=" + tm + "rf="
					+ rf + "uri=" + uri + "tt=" + tt + "sr=" + sr + "th="
					+ th + "tid=" + tid + "v=" + ver + "itemid="
					+ itemId+"item="+item+"pe=" + pe + "rd=" + rd
					+ "adspot="+adspot+"token="+token+"reqinfo="+reqinfo+ "sdk_type="+sdktype+"rawid="+rawid+
					"os="+os+"dev="+dev+"set="+set+"s="+s+"q="+q+"mid="+mid;
			LogUtil.log("BehSendThread--behData  and  type is  Recomm_cli --[" + payload + "]");
		}else if(be.getType()!=null && "Recomm_share".equals(be.getType())){
			// Share records. getString throws on the first missing key, so only the keys read
			// before it keep their values. Example: if "set" is absent, spot and mid are filled
			// but set through sdkv stay empty.
			JSONObject jsonObj = new JSONObject();
			String str = be.getData();
			String spot = "";
			String set = "";
			String item = "";
			String sapp = "";
			String stype="";
			String status="";
			String s="";
			String q="";
			String mid="";
			String sdkv="";
			try {
				jsonObj = new JSONObject(str);
				System.out.println("from js data is =="+str);
				spot = jsonObj.getString("spot");
				mid = jsonObj.getString("mid");
				set = jsonObj.getString("set");
				item = jsonObj.getString("item");
				sapp = jsonObj.getString("sapp");
				stype = jsonObj.getString("stype");
				status = jsonObj.getString("status");
				s = jsonObj.getString("s");
				q = jsonObj.getString("q");
				sdkv = jsonObj.getString("sdkv");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String at = configHandle.getCfgByKey(
					"MANA_APPKEY");
			// item appears twice, first raw and then escaped; appkey, uuid and the second item are
			// the only escaped values, and sdkv ends the record with no tab.
			payload = "appkey="+ escape(at) + "\t" + "uuid="+escape(MAgent.getUuid()) + "\t"+
					"spot="+spot+"\t"+"set="+set+"\t"+"item="+item+"\t"+"item="+escape(item)+"\t"+"event="+be.getEventName()+"\t"+
					"sapp="+sapp+"\t"+"stype="+stype+"\t"+"status="+status+"\t"+"s="+s+"\t"+"q="+q+"\t"+"mid="+mid+"\t"+"sdkv="+sdkv;
			LogUtil.log("BehSendThread--behData  and  type is  Recomm_share --[" + payload + "]");
		}else if(be.getType()!=null && "Recomm_push".equals(be.getType())){
			
			// Push records read item, stype and sdkv in that order; if item is missing, all three
			// stay empty because the first throw skips the rest.
			JSONObject jsonObj = new JSONObject();
			String str = be.getData();
			String item = "";
			String stype = "";
			String sdkv="";
			try {
				jsonObj = new JSONObject(str);
				System.out.println("from js data is =="+str);
				item = jsonObj.getString("item");
				stype = jsonObj.getString("stype");
				sdkv = jsonObj.getString("sdkv");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String at = configHandle.getCfgByKey(
					"MANA_APPKEY");
			at = escape(at) + "\t";
			String ma = escape(MAgent.getUuid()) + "\t";
			item = escape(item) + "\t";
			String event = be.getEventName() + "\t";
			stype = stype + "\t";
			String rawid = "i"+escape(AndroidUtils.getAndroidId(
					context))+"\t";
			// sdkv is the final field, unescaped and without a trailing tab.
			payload = "appkey=" + at + "uuid=" + ma + "item=" + item + "event="
					+ event + "stype=" + stype + "rawid=" + rawid +"sdkv="+sdkv;
			LogUtil.log("BehSendThread--behData  and  type is  Recomm_push --[" + payload + "]");
		}else if(be.getType()!=null && "Recomm_comment".equals(be.getType())){
			// Comment records read ten keys in a fixed order; the first missing key leaves it and
			// all later keys empty. Every value except stype, event and sdkv is escaped.
			JSONObject jsonObj = new JSONObject();
			String str = be.getData();
            String spot = "";
            String set = "";
            String item = "";
            String replyId = "";
            String commentId = "";
            String commentText = "";
            String stype = "";
            String status = "";
            String sdkv = "";
            String mid ="";
			try {
				jsonObj = new JSONObject(str);
				System.out.println("from js data is =="+str);
				spot = jsonObj.getString("spot");
		        set = jsonObj.getString("set");
		        item = jsonObj.getString("item");
		        replyId = jsonObj.getString("replyId");
		        commentId = jsonObj.getString("commentId");
		        commentText = jsonObj.getString("commentText");
		        stype = jsonObj.getString("stype");
		        status = jsonObj.getString("status");
		        sdkv = jsonObj.getString("sdkv");
		        mid = jsonObj.getString("mid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String at = configHandle.getCfgByKey("MANA_APPKEY");
			at = escape(at) + "\t";
			String ma = escape(MAgent.getUuid()) + "\t";
			spot = escape(spot) + "\t";
			set = escape(set) + "\t";
            item = escape(item) + "\t";
            replyId = escape(replyId) + "\t";
			commentId = escape(commentId) + "\t";
			commentText = escape(commentText) + "\t";
			status = escape(status) + "\t";
			String event = be.getEventName() + "\t";
			stype = stype + "\t";
			String rawid = "i"+escape(AndroidUtils.getAndroidId(context))+"\t";
			mid = escape(mid)+"\t";
			payload = "appkey=" + at + "uuid=" + ma + "spot=" + spot + "set="
					+ set + "item=" + item + "replyId=" + replyId + "commentId=" + commentId +"commentText="+ commentText +"status="+ status +"event="+ event + "stype=" + stype + "rawid=" + rawid + "mid=" + mid +"sdkv="+sdkv;
			LogUtil.log("BehSendThread--behData  and  type is  Recomm_comment --[" + payload + "]");
		}else if(be.getType()!=null && "Recomm_like".equals(be.getType())){
			
			// Like records match comment records, with svalue in place of replyId. svalue is read
			// last, so a record missing only svalue keeps all the other values.
			JSONObject jsonObj = new JSONObject();
			String str = be.getData();
            String spot="";
            String set="";
            String item="";
            String svalue="";
            String commentId="";
            String commentText="";
            String stype="";
            String status="";
            String sdkv="";
            String mid ="";
			try {
				jsonObj = new JSONObject(str);
				System.out.println("from js data is =="+str);
				spot = jsonObj.getString("spot");
		        set = jsonObj.getString("set");
		        item = jsonObj.getString("item");
		        commentId = jsonObj.getString("commentId");
		        commentText = jsonObj.getString("commentText");
		        stype = jsonObj.getString("stype");
		        status = jsonObj.getString("status");
		        sdkv = jsonObj.getString("sdkv");
		        mid = jsonObj.getString("mid");
		        svalue = jsonObj.getString("svalue");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String at = configHandle.getCfgByKey("MANA_APPKEY");
			at = escape(at) + "\t";
			String ma = escape(MAgent.getUuid()) + "\t";
			spot = escape(spot) + "\t";
			set = escape(set) + "\t";
            item = escape(item) + "\t";
            svalue = escape(svalue) + "\t";
			commentId = escape(commentId) + "\t";
			commentText = escape(commentText) + "\t";
			status = escape(status) + "\t";
			String event = be.getEventName() + "\t";
			stype = stype + "\t";
			String rawid = "i"+escape(AndroidUtils.getAndroidId(context))+"\t";
			mid = escape(mid)+"\t";
			payload = "appkey=" + at + "uuid=" + ma + "spot=" + spot + "set="
					+ set + "item=" + item + "svalue=" + svalue + "commentId=" + commentId +"commentText="+ commentText +"status="+ status +"event="+ event + "stype=" + stype + "rawid=" + rawid + "mid=" + mid + "sdkv="+sdkv;
			LogUtil.log("BehSendThread--behData  and  type is  Recomm_like --[" + payload + "]");
		}else if(be.getType()!=null && be.getType().equals("Marketing")){
			// Marketing records hold uuid, the current local time as yyyy-MM-dd HH:mm:ss
			// (formatted with the device's default time zone), six flag fields and marketId; no
			// app key or device data is included.
			Date d=new Date();
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			System.out.println("\u5f53\u524d\u65f6\u95f4\uff1a"+sdf.format(d));
			StringBuffer buffer=new StringBuffer();
			String uuid = escape(MAgent.getUuid())+"\t";
			buffer.append("uuid=").append(uuid);
			String time = escape(sdf.format(d))+"\t";
			buffer.append("currTime=").append(time);
			
			JSONObject jsonObj=new JSONObject();
			String json=be.getData();
			String marketId = "";
			String mtype = "";
			try {
				jsonObj=new JSONObject(json);
				// mtype is read before marketId, so a missing mtype also leaves marketId empty; an
				// empty mtype then takes the non-market branch.
				mtype = jsonObj.getString("mtype");
				marketId = jsonObj.getString("marketId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// mtype "market" with event "arrive" gives is_market_info=market,
			// market_arrive=arrive, click=none. Any other event gives none, none, click. The three
			// message flags are none in both cases.
			if("market".equals(mtype)){
				if("arrive".equals(be.getEventName())){
					String ismarket = escape("market")+"\t";
					buffer.append("is_market_info=").append(ismarket);
					String arrive = escape(be.getEventName())+"\t";
					buffer.append("market_arrive=").append(arrive);
					String click = escape(none)+"\t";
					buffer.append("click=").append(click);
				}else{
					String ismarket = escape(none)+"\t";
					buffer.append("is_market_info=").append(ismarket);
					String arrive = escape(none)+"\t";
					buffer.append("market_arrive=").append(arrive);
					String click = escape("click")+"\t";
					buffer.append("click=").append(click);
				}
				String ismess = escape(none)+"\t";
				buffer.append("is_mess_info=").append(ismess);
				String messArrive = escape(none)+"\t";
				buffer.append("mess_arrive=").append(messArrive);
				String revisit = escape(none)+"\t";
				buffer.append("return_visit=").append(revisit);
			}else{
				// Other mtypes set all three market flags to none. Event "marrive" gives
				// is_mess_info=mess, mess_arrive=marrive, return_visit=none. Any other event, e.g.
				// "open", gives none, none, mvisit.
				String ismarket = escape(none)+"\t";
				buffer.append("is_market_info=").append(ismarket);
				String arrive = escape(none)+"\t";
				buffer.append("market_arrive=").append(arrive);
				String click = escape(none)+"\t";
				buffer.append("click=").append(click);
				if("marrive".equals(be.getEventName())){
					String ismess = escape("mess")+"\t";
					buffer.append("is_mess_info=").append(ismess);
					String messArrive = escape("marrive")+"\t";
					buffer.append("mess_arrive=").append(messArrive);
					String revisit = escape(none)+"\t";
					buffer.append("return_visit=").append(revisit);
				}else{
					String ismess = escape("none")+"\t";
					buffer.append("is_mess_info=").append(ismess);
					String messArrive = escape(none)+"\t";
					buffer.append("mess_arrive=").append(messArrive);
					String revisit = escape("mvisit")+"\t";
					buffer.append("return_visit=").append(revisit);
				}
			}
			// marketId closes the record with no trailing tab.
			marketId = escape(marketId);
			buffer.append("marketId=").append(marketId);
            payload = buffer.toString();
            LogUtil.log("collectDataMarketing--behData--[" + payload + "]");
		}
        else{
		// Default record, used for a null type or any type not matched above: app configuration,
		// user identity, event timing and device details, each value escaped and followed by a
		// tab.
		String at = configHandle.getCfgByKey(
				"MANA_APPKEY");
		String channel = configHandle.getCfgByKey(
				"MANA_CHANNEL");
		String appv = configHandle.getCfgByKey(
				"MANA_APPV");
		// Versions longer than 20 characters are cut down to their first 20; e.g. a 25-character
		// appv keeps characters 0 through 19.
		if(!AndroidUtils.isEmptyString(appv) && appv.length()>20){
			appv=appv.substring(0, 20);
		}
		StringBuffer buffer=new StringBuffer();
		
		at = escape(at) + "\t";
		buffer.append("at=").append(at);
		
		channel = escape(channel) + "\t";
		buffer.append("channel=").append(channel);
		
		appv = escape(appv) + "\t";
		buffer.append("appv=").append(appv);
		
		String uuid = escape(MAgent.getUuid()) + "\t";
		buffer.append("uuid=").append(uuid);
		
		String uidtype = escape(MAgent.getUseridType()) + "\t";
		buffer.append("uidtype=").append(uidtype);
		
		String uid = escape(MAgent.getUserid()) + "\t";
		buffer.append("uid=").append(uid);
		
		String event = escape(be.getEventName()) + "\t";
		buffer.append("event=").append(event);
		
		String extra	 = "";
		try {
			// The extra value is URL-encoded in UTF-8 before escaping. If encoding throws, an
			// empty extra field is written instead, so the record keeps its shape.
			extra = escape(URLEncoder.encode(be.getExtra(),"UTF-8")) + "\t";
			buffer.append("extra=").append(extra);
		} catch (Exception ex) {
			LogUtil.logException(ex);
			extra	 = "\t";
			buffer.append("extra=").append(extra);
		}
		
		String page = escape(be.getPage()) + "\t";
		buffer.append("page=").append(page);
		
		// The session value comes from SessionHandle and is not escaped.
		String sess = SessionHandle
				.getSessionTime(context, configHandle) + "\t";//session
		buffer.append("sess=").append(sess);
		
		String st = be.getStartTime() + "\t";
		buffer.append("st=").append(st);
		
		buffer.append("et=");
		// An end time of 0 counts as not ended, so the current time in milliseconds is written
		// instead.
		if (be.getEndTime() == 0) {
			long te = System.currentTimeMillis(); 
			String et = te + "\t";
			buffer.append(et);
		} else {
			String et = be.getEndTime() + "\t";
			buffer.append(et);
		}
		
		String os = "Android" + "\t";
		buffer.append("os=").append(os);
		
		String osv="";
		try {
			// Same encode-then-escape step as extra, falling back to an empty field on failure.
			osv = escape(URLEncoder.encode(AndroidUtils.getOsVersion(),"UTF-8")) + "\t";
			buffer.append("osv=").append(osv);
		} catch (Exception ex) {
			LogUtil.logException(ex);
			osv	 = "\t";
			buffer.append("osv=").append(osv);
		}
		
		String dev="";
		try {
			// The device build string gets the same treatment and the same empty fallback.
			dev= escape(URLEncoder.encode(AndroidUtils.getPhoneDevBuild(),"UTF-8")) + "\t";
			buffer.append("dev=").append(dev);
		} catch (Exception ex) {
			LogUtil.logException(ex);
			dev	 = "\t";
			buffer.append("dev=").append(dev);
		}
		
		String screen = escape(AndroidUtils.getScreenResolution(context)) + "\t";
		buffer.append("screen=").append(screen);
		
		
		String station = escape(AndroidUtils.buildStatitionInfo4Behaviour(context)) + "\t";
		buffer.append("station=").append(station);

		String gps = escape(AndroidUtils.getGpsInfo(context)) + "\t";
		buffer.append("gps=").append(gps);
		
		String net = escape(AndroidUtils.getNettype(context)) + "\t";
		buffer.append("net=").append(net);
		
		String sdkv = escape(MAgent.getLibV(context)) + "\t";
		buffer.append("sdkv=").append(sdkv);

		String uri = escape(be.getUri()) + "\t";
		buffer.append("uri=").append(uri);	   
		   
        String itemId=escape(be.getItemId()) + "\t";
        buffer.append("itemid=").append(itemId);

        String title = escape(be.getTitle()) + "\t";
        buffer.append("title=").append(title);

        // Here the "i" prefix goes inside escape, while other branches add it outside; since "i"
        // contains no tab or newline, the output is the same. imi is last, with no trailing tab.
        String rawid = escape("i"+AndroidUtils.getAndroidId(
				context));

        buffer.append("imi=").append(rawid);
		
		payload = buffer.toString();
		
		LogUtil.log("BehSendThread--behData  and  type is  null --[" + payload + "]");
        }
	}



	/**
	 * flag is only passed on to buildPayload. Returns false for a null entry or when an exception
	 * is caught; every other path returns true.
	 */
	private boolean sendBehavior(BehaviorEntry be,String flag){

		if (be==null) {
			LogUtil.log("BehSendThread: beh is null");
			return false;
		}
		
		try {
			networkType = AndroidUtils.getNettype(context);
			String sendPolicy = configHandle
					.getCfgByKey("sendPolicy");
			LogUtil.log(sendPolicy + " ------------------------------------------");
	        String sendNet = configHandle
	        		.getCfgByKey("sendNet");
			// Missing settings default to sendPolicy BATCH and sendNetMode WIFI; a sendNet of the
			// text "null" also counts as missing.
			if (sendPolicy == null)
				sendPolicy = "BATCH"; 
  	        if (sendNet == null || sendNet.equalsIgnoreCase("null")) { 
  	        	sendNetMode = "WIFI";
  	        } else 
  	        	sendNetMode = sendNet;
  	        
	        // A local copy of the shared payload is taken while holding the class lock.
	        String payload;
	        // The record is copied into a local variable while the lock is held, because
	        // flushLeftBehaviors may rebuild the static payload right after the lock is released.
	        synchronized (BehaviorSendThread.class) {
	            buildPayload(be,flag);
	            payload = BehaviorSendThread.payload;
	        }
			// On WIFI the policy is ignored: the record is saved and, if canSend allows,
			// everything pending is sent.
			if(networkType.equalsIgnoreCase("WIFI")){
				dataSendHandle.saveData(payload, be);
				LogUtil.log("BehSendThread: send all data immediately if WIFI is available");
				if (DataSendHandle.canSend()) {
					dataSendHandle.sendData("ALL", true, be);
				}
				return true;
			}
			
			LogUtil.log("BehSendThread manual:+++++++++++++++++++++" + sendPolicy);
			// BATCH: an unknown or still-checking network marks DataSendHandle.networkAvailable
			// false and only saves. Otherwise, under mode ALL the send starts before the current
			// record is saved; under any other mode the record is only saved.
			if (sendPolicy.equalsIgnoreCase("BATCH")) { 
				try {
				
					if (networkType == null || networkType.equalsIgnoreCase("null") || networkType.equals("CHECKING")) {
						LogUtil.log("BehSendThread getNetinfo is null, save beh to file");
						if (DataSendHandle.networkAvailable) {
							DataSendHandle.networkAvailable = false;
						}
						dataSendHandle.saveData(payload, be);
					}else{
						if (sendNetMode.equalsIgnoreCase("ALL")){
							LogUtil.log("BehSendThread send mode:ALL-BATCHING");
							if (DataSendHandle.canSend()) {
								dataSendHandle.sendData("ALL", true, be);
							}
				        	dataSendHandle.saveData(payload, be);
						} else if (networkType.equalsIgnoreCase("WIFI") && sendNetMode.equalsIgnoreCase("WIFI")){
							LogUtil.log("BehSendThread send mode:WIFI-BATCHING");
							if (DataSendHandle.canSend()) {
								dataSendHandle.sendData("WIFI", true, be);
							}
				        	dataSendHandle.saveData(payload, be);
						} else {
							LogUtil.log("BehSendThread send mode:" + sendNetMode + ", write file");
							dataSendHandle.saveData(payload, be);
						}
					}
				} catch (Throwable e) {
					LogUtil.logError("BehSendThread.sendOneBeh", e);
					return false;
				}
				
			} else if (sendPolicy.equalsIgnoreCase("INTERVAL")) { // IntervalSend
				LogUtil.log("BehSendThread send mode:INTERVAL");
				sendInterval = configHandle
						.getCfgByKey("sendInterval");
				// A missing interval defaults to 86400 seconds, one day.
				if (sendInterval == null) {
					sendInterval = "86400";
					sendInterval = sendInterval.trim();
				}
				if (sendInterval != "0" && !sendInterval.equals("0")) { //  Interval Send
					LogUtil.log(sendInterval + " ***********************************");

					// Every entry is saved; the timer, created once per instance, sends them.
					dataSendHandle.saveData(payload, be);
					// Only the first INTERVAL record schedules the timer; a later change to
					// sendInterval does not reschedule it.
					if(sendTimer==null){
						sendTimer = new Timer();
						scheduleIntervalSend();
					}
					
				} else { // 间隔为0：保存后立即发送
					dataSendHandle.saveData(payload, be);
					if (DataSendHandle.canSend()) {
						dataSendHandle.sendData(sendNetMode, true, be);
					}
				}

			} else {
			// 其他策略：只保存
				dataSendHandle.saveData(payload, be);
			}
			return true;
		} catch (Throwable e) {
			LogUtil.logError("BehSendThread.sendOneBeh", e);
			return false;
		}
	}

	/**
	 * 定时间隔发送
	 */
	private void scheduleIntervalSend() {

		// The first run comes at once (delay 0), then one every sendInterval seconds; e.g. "60"
		// gives a period of 60 × 1000 = 60000 ms. Each run sends pending data with no entry, gated
		// by canSend.
		sendTimer.schedule(new TimerTask() {
			public void run() { 
				if (DataSendHandle.canSend()) {
					dataSendHandle.sendData(sendNetMode, true, null);
				}
			}
		}, 0, Integer.parseInt(sendInterval) * 1000);
	}
	
    /**
     * The APP_END entry is added and ended in the handle before flushing, so the flush loop also
     * sees it if the handle keeps it among the left-over behaviors.
     */
    public void onAppEnd(Context context) {
        BehaviorEntry be = new BehaviorEntry(context, "APP_END");
        behaviorHandle = BehaviorHandle.getInstance(context);
        behaviorHandle.addBehavior(be);
        behaviorHandle.endEvent(context, "APP_END");
        flushLeftBehaviors();
    }
    
	/**
	 * null becomes an empty string, so the field is still written. replaceAll takes each argument
	 * as a regex, and a tab or newline pattern matches that literal character.
	 */
	private String escape(String value) {
		if (value == null) {
			return "";
		} else {
			return value.replaceAll("\t", tabMarker).replaceAll("\n", newlineMarker);
		}
	}


}
