/*
 * Reads and writes cached column lists and builds the mixed article feed that the reader screens
 * display. fetchColumns downloads a column list into a file named by cacheKey, and loadColumns
 * later parses that same file and records its version through saveColumns. The two custom-column
 * readers parse per-site JSON files through ColumnJsonParser. buildArticleList turns a map of raw
 * JSON strings into one ordered list of string maps: articles, ads placed by their adOrder slot, a
 * notice card and a special card. It also leaves the size of the merged top section in the static
 * articleCount.
 */
package com.galvovex.jingmen.common;

import android.content.Context;

import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.ColumnCache;
import com.galvovex.jingmen.bean.NoticeColumn;
import com.galvovex.jingmen.provider.ColumnDatabase;
import com.galvovex.jingmen.util.ColumnJsonParser;
import com.galvovex.jingmen.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReaderHelper {

	/**
	 * One downloader instance is shared by every fetchColumns call.
	 */
	private static HttpDownloader downloader = new HttpDownloader();
	public static boolean isEnabled = false;
	/**
	 * Reset to zero at the start of each buildArticleList call, then set to the size of the merged
	 * top section (top articles plus top ads, before notice and special cards are appended).
	 * Because it is static, every caller reads and overwrites the same value.
	 */
	public static int articleCount = 0;

	public ReaderHelper() {

	}
	/**
	 * 拼装缓存key
	 * 
	 * @param apiName
	 *            接口名称，如:getColumns
	 * @param siteId
	 * @param columnId
	 * @return
	 */
	public static String cacheKey(String apiName, int siteId, int columnId) {
		// Example: cacheKey("getColumns", 3, 12) gives "getColumns_siteId_3_parentColumnId_12".
		// fetchColumns and loadColumns both use this as the cache file name, so they must build it
		// from the same arguments.
		StringBuffer key = new StringBuffer();
		key.append(apiName).append("_siteId_").append(siteId)
				.append("_parentColumnId_").append(columnId);
		return key.toString();
	}

	/**
	 * 获取自定义的栏目数据
	 * 
	 * @param context
	 * @param siteId
	 * @return
	 */
	public static ArrayList<Column> getChosenColumns(Context context, int siteId) {
		// An empty list is returned when the file is absent or its text is null. Otherwise the
		// parser's result is returned as is, and the null check below shows that result may be
		// null.
		ArrayList<Column> columnsList = new ArrayList<Column>();
		// The file is siteId/CustomColumn/chosenColumn. getUnchosenColumns reads the sibling file
		// unChosenColumn with the same storage mode.
		File file = AppPaths.getFile(context, siteId + File.separator
				+ "CustomColumn", "chosenColumn", AppPaths.STORAGE_MODE);
		LogUtil.debug("ReaderHelper", "自定义栏目文件是否存在==" + file.exists());
		if (file.exists()) {
			String strColumns = AppPaths.readText(file);
			LogUtil.debug("ReaderHelper", "读取自定义栏目文件中的数据==" + strColumns);
			if (strColumns != null) {
				columnsList = ColumnJsonParser.parse(strColumns);
				if (columnsList != null && columnsList.size() > 0) {
					for (int n = 0; n < columnsList.size(); n++) {
						LogUtil.debug("ReaderHelper", "读取自定义栏目文件," + n + "=="
								+ columnsList.get(n).toString());
					}
				}
			}
		}
		return columnsList;
	}

	/**
	 * 获取自定义的栏目中未被选择的数据
	 * 
	 * @param context
	 * @param siteId
	 * @return
	 */
	public static ArrayList<Column> getUnchosenColumns(Context context,
			int siteId) {
		ArrayList<Column> columnsList = new ArrayList<Column>();
		// Same layout as getChosenColumns, but the file name is "unChosenColumn". Empty and null
		// results follow the same rules.
		File file = AppPaths.getFile(context, siteId + File.separator
				+ "CustomColumn", "unChosenColumn", AppPaths.STORAGE_MODE);
		LogUtil.debug("ReaderHelper", "自定义栏目文件是否存在==" + file.exists());
		if (file.exists()) {
			String strColumns = AppPaths.readText(file);
			LogUtil.debug("ReaderHelper", "读取自定义栏目中没有选择的数据==" + strColumns);
			if (strColumns != null) {
				columnsList = ColumnJsonParser.parse(strColumns);
				if (columnsList != null && columnsList.size() > 0) {
					for (int n = 0; n < columnsList.size(); n++) {
						LogUtil.debug("ReaderHelper",
								"读取自定义栏目中没有选择的数据," + n + "=="
										+ columnsList.get(n).toString());
					}
				}
			}
		}
		return columnsList;
	}

	public static ArrayList<Column> loadColumns(Context context, int siteId,
			int columnId) {

		ArrayList<Column> columnsList = new ArrayList<Column>();
		JSONArray array = new JSONArray();
		int num = 0;
		long version = 0;
		String strColumns = null;
		String key = cacheKey("getColumns", siteId, columnId);
		// This is the directory and key that fetchColumns downloads into, so this method finds
		// nothing until a fetch for the same siteId and columnId has written the file.
		File file = AppPaths.getFile(context, "FounderReader" + File.separator
				+ columnId, key, AppPaths.getRootDir());
		InputStream is = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strColumns = AppPaths.readStream(is);
				System.out.println("getColumnsByAttId：strColumns==="
						+ strColumns);
				LogUtil.debug("ReaderHelper",
						"getColumnsByAttId：strColumns===" + strColumns);
				if (strColumns != null) {
					// The cached text must be an object holding a numeric "version" and a
					// "columns" array. A missing key or a non-array value throws, and the catch
					// below returns the still-empty list.
					JSONObject object = new JSONObject(strColumns);
					version = object.getLong("version");
					array = (JSONArray) object.get("columns");
					LogUtil.debug("ReaderHelper", "getColumnsByAttId===columnArray==="
							+ array);
				}
			}
			if (array != null) {
				num = array.length();
			}
			// Every entry must carry columnId, columnName and topCount, while the other fields
			// fall back to the defaults given. If an entry lacks one of the three, the loop stops,
			// the columns already added are returned, and no cache record is saved.
			if (num > 0) {
				columnsList = new ArrayList<Column>();
				for (int n = 0; n < num; n++) {
					JSONObject tempObj = (JSONObject) array.get(n);
					Column column = new Column();
					column.setColumnId(tempObj.getInt("columnId"));
					column.setColumnName(tempObj.getString("columnName"));
					column.setColumnImgUrl(tempObj.optString("phoneIcon", ""));
					column.setHighColumnImgUrl(tempObj.optString("padIcon", ""));
					column.setLinkUrl(tempObj.optString("linkUrl", ""));
					column.setColumnTopNum(tempObj.getInt("topCount"));
					column.setColumnType(tempObj.optString("columnType", "0"));
					column.setColumnStyle(tempObj.optString("columnStyle", "0"));
					column.setColumnValue(tempObj.optString("columnvalue", ""));
					column.setShowcolumn(tempObj
							.optBoolean("noShowcolumn", false));
					column.setForbidden(tempObj.optBoolean("isForbidden", false));
					column.setDescription(tempObj.optString("description", ""));
					column.setFullNodeName(tempObj.optString("fullNodeName", ""));
					columnsList.add(column);
				}
				// The record holds only the parent column, the site and the version, not the
				// columns themselves. It is written only when at least one column was parsed.
				ColumnCache columnCache = new ColumnCache();
				columnCache.setParentColumnId(columnId);
				columnCache.setVersion(version);
				columnCache.setSiteId(siteId);
				saveColumns(context, columnCache, version);
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.getMessage();
		} finally {
			// Closing in finally releases the file even when parsing throws partway.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return columnsList;
	}

	/**
	 * The map holds raw JSON strings under keys such as "articles", "sub", "adv", "notice" and
	 * "special". topCount is how many leading articles may enter the top section, where top ads
	 * are mixed in.
	 */
	public static ArrayList<HashMap<String, String>> buildArticleList(
			HashMap map, int topCount) {
		ArrayList<HashMap<String, String>> articles = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> retList = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> adLists = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> noticeLists = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> specialLists = new ArrayList<HashMap<String, String>>();
		int rownum = 0;
		int noticeLastID = 0;
		ReaderHelper.articleCount = 0;
		try {
			if (map != null && map.containsKey("articles")) {
				JSONArray json = new JSONArray((String) map.get("articles"));
				if (json != null && json.length() > 0) {
					int listSize = json.length();
					LogUtil.info("==articles===listSize=" + listSize, "");
					for (int n = 0; n < listSize; n++) {
						JSONObject jSOb = new JSONObject(json.get(n).toString());
						// 过滤隐藏的文章
						if (jSOb.optInt("isHide") == 0) {
							Iterator it = jSOb.keys();
							HashMap<String, String> hMap = new HashMap<String, String>();
							while (it.hasNext()) {
								String key = it.next().toString();
								String value = jSOb.get(key).toString();
								hMap.put(key, value);
							}
							if (hMap.size() > 0)
								articles.add(hMap);
						}
					}
				}
			}
			if (map != null && map.containsKey("rownum")) {
				rownum = Integer.parseInt(map.get("rownum").toString());
				LogUtil.info("========rowNum===", "" + rownum);
			}

			if (map != null && map.containsKey("sub")) {
				JSONArray jsonSub = new JSONArray((String) map.get("sub"));
				// Keys from all sub objects are merged into this one map, so a later object
				// overwrites earlier values for the same key. It is added after the articles as a
				// single entry, so it reaches the top section only if it falls within topCount.
				HashMap<String, String> subMap = new HashMap<String, String>();
				if (jsonSub != null && jsonSub.length() > 0) {
					int smallCount = jsonSub.length();
					for (int z = 0; z < smallCount; z++) {
						JSONObject obj = new JSONObject(jsonSub.get(z)
								.toString());

						// 处理专题下面子栏目
						Iterator it = obj.keys();
						while (it.hasNext()) {
							String key = it.next().toString();
							String value = obj.get(key).toString();
							subMap.put(key, value);
						}
					}
				}
				if (map != null && map.containsKey("subname")) {
					subMap.put("subname", (String) map.get("subname"));
				}
				if (map != null && map.containsKey("suburl")) {
					subMap.put("suburl", (String) map.get("suburl"));
				}
				if (map != null && map.containsKey("cid")) {
					subMap.put("cid", (String) map.get("cid"));
				}
				if (subMap.size() > 0)
					articles.add(subMap);
			}

			if (map != null && map.containsKey("adv")) {
				JSONArray json = null;
				try {
					// A malformed "adv" string is skipped, leaving no ads, rather than aborting
					// the whole list.
					json = new JSONArray((String) map.get("adv"));
				} catch (Exception e) {
					json = null;
				}
				if ((json != null) && (json.length() > 0)) {
					int listSize = json.length();
					// An ad is dropped only when both its adOrder and its type equal those of the
					// ad just before it. Example: ads (adOrder 3, type 1), (3, 1), (3, 2) keep the
					// first and third. Starting both at 8 means a first ad with adOrder 8 and type
					// 8 is also dropped.
					int order = 8;
					int beforeType = 8;

					for (int n = 0; n < listSize; n++) {
						JSONObject jSOb = new JSONObject(json.get(n).toString());
						HashMap<String, String> hMap = new HashMap<String, String>();
						Iterator it = jSOb.keys();
						while (it.hasNext()) {
							String key = it.next().toString();
							String value = jSOb.get(key).toString();
							hMap.put(key, value);
						}
						if (hMap.size() > 0) {
							// 给广告类型，方便展示时区分广告与文章
							hMap.put("articleType", "8");

							if (order != jSOb.getInt("adOrder"))
								adLists.add(hMap);
							else if (order == jSOb.getInt("adOrder")
									&& beforeType != jSOb.getInt("type"))
								adLists.add(hMap);

							order = jSOb.getInt("adOrder");
							beforeType = jSOb.getInt("type");
						}
					}
				}
			}
			// 处理公告
			if (map != null && map.containsKey("notice")) {
				NoticeColumn n = NoticeColumn.objectFromData((String) map
						.get("notice"));
				// When a notice is present, "lastID" must also be present as an Integer. Otherwise
				// the cast throws and the whole build falls into the catch.
				noticeLastID = (Integer) map.get("lastID");
				LogUtil.info("========noticeLastID=", "" + noticeLastID);
				HashMap<String, String> hMap = new HashMap<String, String>();
				if (n != null && n.getColumn().getIsHide() == 0) {

					// The notice card is built only if the notice has articles and the article
					// list is not empty. It is tagged articleType "110" so views can tell it from
					// articles.
					if (n.getColumn().getArticleSize() > 0 && articles != null
							&& articles.size() > 0) {
						hMap.put("articleType", "110");
						hMap.put("noticeName", n.getColumn().getColumnName());
						hMap.put("noticeJson", (String) map.get("notice"));

						noticeLists.add(hMap);
					}
				}

			}
			// 处理专题
			if (map != null && map.containsKey("special")) {
				// The special card, tagged "111", is built only when there are articles. It
				// carries the raw special and specialsub strings.
				if (articles != null && articles.size() > 0) {
					HashMap<String, String> hMap = new HashMap<String, String>();
					hMap.put("articleType", "111");
					hMap.put("specialJson", (String) map.get("special"));
					hMap.put("specialSub", (String) map.get("specialsub"));
					specialLists.add(hMap);
				}

			}
			// Ads are sorted ascending by adOrder, so the last ad in each split list has the
			// largest order, which is used below as a loop bound.
			Collections.sort(adLists, new Comparator<Object>() {
				@Override
				public int compare(Object object1, Object object2) {
					return compareAdOrder((Map<String, String>) object1,
							(Map<String, String>) object2);
				}

				public int compareAdOrder(Map<String, String> m1,
						Map<String, String> m2) {
					return Integer.parseInt((String) m1.get("adOrder"))
							- Integer.parseInt((String) m2.get("adOrder"));
				}
			});

			ArrayList<HashMap<String, String>> adTopList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> contentTopList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> adBottomList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> contentBottomList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> contentTopListOrder = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> contentBottomListOrder = new ArrayList<HashMap<String, String>>();
			// 将文章加入到循环列表
			for (int i = 0; i < articles.size(); i++) {
				HashMap<String, String> hMap = articles.get(i);
				// Articles go to the top section only when rownum is 0. For any other rownum every
				// article goes to the bottom section.
				if (i < topCount && rownum == 0) {
					contentTopList.add(hMap);
				} else {
					contentBottomList.add(hMap);
				}
			}

			if (adLists != null && adLists.size() > 0) {
				for (int i = 0; i < adLists.size(); i++) {
					HashMap<String, String> hMap = adLists.get(i);
					boolean isExistType = hMap.containsKey("type");
					// 当类型存在且是头条广告的时候，将对象放入到头条轮询列表中
					if (isExistType && "1".equalsIgnoreCase(hMap.get("type"))) {
						if (isAfterNow(hMap.get("endTime"))) {
							adTopList.add(hMap);
						}
					} else {
						if (isAfterNow(hMap.get("endTime"))) {
							adBottomList.add(hMap);
						}
					}
				}
			}

			int[] topAdArray = null;
			int[] bottomAdArray = null;
			if (adTopList.size() > 0) {
				topAdArray = new int[adTopList.size()];
				for (int m = 0; m < adTopList.size(); m++) {
					int topAdOrder = Integer.parseInt(adTopList.get(m).get(
							"adOrder"));
					topAdArray[m] = topAdOrder;
				}
			}

			if (adBottomList.size() > 0) {
				bottomAdArray = new int[adBottomList.size()];
				for (int m = 0; m < adBottomList.size(); m++) {
					int bottomAdOrder = Integer.parseInt(adBottomList.get(m)
							.get("adOrder"));
					bottomAdArray[m] = bottomAdOrder;
				}
			}

			// 计算循环内容列表和广告列表的最大个数
			int contentTopMaxOrder = 0;
			int contentBottomMaxOrder = 0;

			int adTopMaxOrder = 0;
			int adBottomMaxOrder = 0;

			if ((contentTopList != null) && (contentTopList.size() > 0)) {
				contentTopMaxOrder = contentTopList.size();
			}
			if ((contentBottomList != null) && (contentBottomList.size() > 0)) {
				contentBottomMaxOrder = contentBottomList.size();
			}
			if ((adTopList != null) && (adTopList.size() > 0)) {
				// The top loop runs content count plus the largest adOrder times, which leaves
				// enough slots for every ad position and every article.
				adTopMaxOrder = Integer.parseInt(adTopList
						.get(adTopList.size() - 1).get("adOrder"));
			}
			if ((adBottomList != null) && (adBottomList.size() > 0)) {
				adBottomMaxOrder = Integer.parseInt(adBottomList
						.get(adBottomList.size() - 1).get("adOrder"));
			}
			// 按广告位次合并头条广告与头条文章
			int adTopCount = 0;
			// contentTopOrder is the 1-based number of the last filled slot. Trace with articles
			// A, B, C and one top ad at adOrder 2: j=0 places A, j=1 places the ad, j=2 places B
			// (index 2-1), j=3 places C, and j=4 finds nothing. The result is A, ad, B, C.
			int contentTopOrder = 0;
			for (int j = 0; j < contentTopMaxOrder + adTopMaxOrder; j++) {
				boolean flag = false;
				if ((adTopList != null) && (adTopList.size() > 0)) {
					for (int m = 0; m < adTopList.size(); m++) {
						int topAdOrder = Integer.parseInt(adTopList.get(m).get(
								"adOrder"));
						// Several ads may land in one pass, because each match advances the slot.
						// adTopCount rises once per pass, keeping the article index j - adTopCount
						// aligned.
						if (topAdOrder == contentTopOrder + 1) {
							contentTopListOrder.add(adTopList.get(m));
							if (!flag) {
								adTopCount++;
							}
							contentTopOrder++;
							flag = true;
						}
					}
				}

				if ((!flag) && (contentTopList != null)
						&& (contentTopList.size() > 0)) {
					int index = j - adTopCount;
					if (contentTopList.size() > index) {
						contentTopListOrder.add(contentTopList.get(index));
						contentTopOrder++;
					}
				}
				// When a pass placed nothing, the counter is pushed forward so it does not lag
				// behind j.
				if (contentTopOrder == j) {
					contentTopOrder++;
				}
			}
			ReaderHelper.articleCount = contentTopListOrder.size();
			// The notice card is added only when noticeLastID is 0, and it goes after the top
			// articles and ads.
			if ((noticeLists != null) && (noticeLists.size() > 0)
					&& noticeLastID == 0) {
				contentTopListOrder.addAll(noticeLists);
			}
			if ((specialLists != null) && (specialLists.size() > 0)
					&& (articles != null) && (articles.size() > 0)) {
				contentTopListOrder.addAll(specialLists);
			}
			retList.addAll(contentTopListOrder);

			// 底部循环
			int adBottomCount = 0;
			int contentBottomOrder = 0;
			// The bottom section is merged like the top. Its bound uses the raw largest bottom
			// adOrder, not the reduced slot number.
			for (int j = 0; j < contentBottomMaxOrder + adBottomMaxOrder; j++) {
				boolean flag = false;
				if ((adBottomList != null) && (adBottomList.size() > 0)) {
					for (int m = 0; m < adBottomList.size(); m++) {
						if ((Integer.parseInt(adBottomList.get(m).get(
								"adOrder")) % 20) == 0) {
							if (20 == contentBottomOrder + 1) {
								contentBottomListOrder.add(adBottomList.get(m));
								if (!flag) {
									adBottomCount++;
								}
								contentBottomOrder++;
								flag = true;
							}
							continue;
						}
						int bottomAdOrder = Integer.parseInt(adBottomList.get(m)
								.get("adOrder")) % 20;
						if (bottomAdOrder == contentBottomOrder + 1) {
							contentBottomListOrder.add(adBottomList.get(m));
							if (!flag) {
								adBottomCount++;
							}
							contentBottomOrder++;
							flag = true;
						}
					}
				}

				if ((!flag) && (contentBottomList != null)
						&& (contentBottomList.size() > 0)) {
					// The article index skips one step for each pass that placed an ad, so
					// articles stay in their original order.
					int index = j - adBottomCount;
					if (contentBottomList.size() > index) {
						contentBottomListOrder.add(contentBottomList.get(index));
						contentBottomOrder++;
					}
				}
				if (contentBottomOrder == j) {
					contentBottomOrder++;
				}
			}
			retList.addAll(contentBottomListOrder);
			return retList;
		} catch (Exception e) {
			// The catch returns retList as filled so far. It is empty if the failure came before
			// the top section was appended.
			e.getStackTrace();
			e.getMessage();
			LogUtil.info("====ReaderHelper.getColumnArticalsList.e.getMessage====",
					e.getMessage());
			return retList;
		}

	}

	/**
	 * 判断结束时间是否晚于当前时间
	 * 
	 * @return
	 */
	public static boolean isAfterNow(String endTimes) {

		boolean flag = false;
		// The current time is formatted and parsed back, which drops milliseconds so it compares
		// at the same whole-second precision as endTimes.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dates = sdf.format(new Date()); // 当前日期
		Date date1;
		try {
			date1 = sdf.parse(dates);
			Date date2 = sdf.parse(endTimes);
			// The result is true only when endTimes is strictly later than now. Equal times, and
			// an endTimes that fails to parse, leave it false.
			if (date1.getTime() > date2.getTime()) { // 1在2后
				flag = false;
			} else if (date1.getTime() < date2.getTime()) { // 1在2前
				flag = true;
			} else if (date1.getTime() == date2.getTime()) { // 1与2相等
				flag = false;
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return flag;
	}

	/**
	 * 获取栏目数据
	 * 
	 * @param context
	 * @param subDomain
	 *            服务器接口地址前缀
	 * @param siteId
	 *            网站ID
	 * @param columnId
	 *            栏目ID
	 * @return 下载结果
	 */
	public static int fetchColumns(Context context, String subDomain,
			int siteId, int columnId, long version) {

		String url = subDomain + "getColumns";

		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(url).append("?siteId=").append(siteId)
				.append("&parentColumnId=").append(columnId)
				.append("&version=").append(version).append("&columnType=-1");
		String key = cacheKey("getColumns", siteId, columnId);
		String dir = "FounderReader" + File.separator + columnId;
		// The download is written to the same directory and cacheKey that loadColumns reads. The
		// downloader's result code is returned unchanged.
		int result = downloader.download(context, stringBuffer.toString(), dir,
				key, AppPaths.getRootDir(), null, null, true);
		LogUtil.debug("dev", "AAA----url-1-result= " + result);
		return result;
	}

	/**
	 * 保存column缓存信息
	 * 
	 * @param context
	 * @param columnCache
	 */
	public static void saveColumns(Context context, ColumnCache columnCache,
			long version) {
		// The database is opened before saving and closed afterwards, and a new connection is
		// created for each call.
		ColumnDatabase database = new ColumnDatabase(context);
		database.open();
		database.save(columnCache, version);
		database.close();
	}
}
