/*
 * Models a column of notices as JSON delivers it: one column descriptor plus a list of article
 * entries, both as nested static classes. Each class offers Gson factories that parse a single
 * object or a JSON array into its own type, and parsing a NoticeColumn fills column and list in
 * one pass through the nested types. None of the factories catch exceptions, so malformed JSON
 * throws to the caller, while null or empty text yields null. Fields are private behind getters
 * and setters, except a few public ones used directly.
 */
package com.galvovex.jingmen.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NoticeColumn implements Serializable {

	/**
	 * Filled from the JSON key "column"; stays null when that key is absent.
	 */
	private ColumnBean column;
	/**
	 * Filled from the JSON array under "list"; stays null, not empty, when that key is absent, so
	 * check it before iterating.
	 */
	private List<ListBean> list;

	/**
	 * Unlike AdvBean.objectFromData and NewColumn.objectFromData, nothing is caught here:
	 * malformed text throws JsonSyntaxException.
	 */
	public static NoticeColumn objectFromData(String str) {

		return new Gson().fromJson(str, NoticeColumn.class);
	}

	/**
	 * Expects a top-level JSON array; the TypeToken subclass keeps the element type so each entry
	 * becomes a NoticeColumn and not a generic map.
	 */
	public static List<NoticeColumn> arrayNoticeColumnFromData(String str) {

		Type listType = new TypeToken<ArrayList<NoticeColumn>>() {
		}.getType();

		return new Gson().fromJson(str, listType);
	}

	public ColumnBean getColumn() {
		return column;
	}

	public void setColumn(ColumnBean column) {
		this.column = column;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it show up in this object.
	 */
	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	/**
	 * Describes the column itself; Gson fills its private and public fields alike, matching JSON
	 * keys to field names.
	 */
	public static class ColumnBean implements Serializable{

		private int columnID;
		private String columnName;
		private int topCount;
		private String imgUrl;
		private String imgBigUrl;
		private String linkUrl;
		private int isHide;
		private String channelType;
		private String keyword;
		private String description;
		private String version;
		private String fullColumn;
		private String columnStyle;
		/**
		 * These three are public and have no accessors, so other code reads and writes them
		 * directly.
		 */
		public int colSubType;
		public String colLifeBg;
		public int colSubRelID;
		private int hasSubColumn;
		/**
		 * These two counts arrive as strings, unlike articleSize and noticeCount below, which are
		 * int, so they need parsing before any arithmetic.
		 */
		private String colInitSubCount;
		private String colSubCount;
		private int articleSize;
		private int noticeType;
		private int noticeCount;
		private String showColRead;
		private String showColPubTime;
		public String getShowColRead() {
			return showColRead;
		}

		public void setShowColRead(String showColRead) {
			this.showColRead = showColRead;
		}

		public String getShowColPubTime() {
			return showColPubTime;
		}

		public void setShowColPubTime(String showColPubTime) {
			this.showColPubTime = showColPubTime;
		}


		/**
		 * Parses a column object on its own, outside a NoticeColumn wrapper; malformed text throws
		 * instead of returning null.
		 */
		public static ColumnBean objectFromData(String str) {

			return new Gson().fromJson(str, ColumnBean.class);
		}

		/**
		 * Same array parsing as the outer class, typed to ColumnBean.
		 */
		public static List<ColumnBean> arrayColumnBeanFromData(String str) {

			Type listType = new TypeToken<ArrayList<ColumnBean>>() {
			}.getType();

			return new Gson().fromJson(str, listType);
		}

		public int getColumnID() {
			return columnID;
		}

		public void setColumnID(int columnID) {
			this.columnID = columnID;
		}

		public String getColumnName() {
			return columnName;
		}

		public void setColumnName(String columnName) {
			this.columnName = columnName;
		}

		public int getTopCount() {
			return topCount;
		}

		public void setTopCount(int topCount) {
			this.topCount = topCount;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getImgBigUrl() {
			return imgBigUrl;
		}

		public void setImgBigUrl(String imgBigUrl) {
			this.imgBigUrl = imgBigUrl;
		}

		public String getLinkUrl() {
			return linkUrl;
		}

		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}

		public int getIsHide() {
			return isHide;
		}

		public void setIsHide(int isHide) {
			this.isHide = isHide;
		}

		public String getChannelType() {
			return channelType;
		}

		public void setChannelType(String channelType) {
			this.channelType = channelType;
		}

		public String getKeyword() {
			return keyword;
		}

		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getFullColumn() {
			return fullColumn;
		}

		public void setFullColumn(String fullColumn) {
			this.fullColumn = fullColumn;
		}

		public String getColumnStyle() {
			return columnStyle;
		}

		public void setColumnStyle(String columnStyle) {
			this.columnStyle = columnStyle;
		}

		public int getHasSubColumn() {
			return hasSubColumn;
		}

		public void setHasSubColumn(int hasSubColumn) {
			this.hasSubColumn = hasSubColumn;
		}

		public String getColInitSubCount() {
			return colInitSubCount;
		}

		public void setColInitSubCount(String colInitSubCount) {
			this.colInitSubCount = colInitSubCount;
		}

		public String getColSubCount() {
			return colSubCount;
		}

		public void setColSubCount(String colSubCount) {
			this.colSubCount = colSubCount;
		}

		public int getArticleSize() {
			return articleSize;
		}

		public void setArticleSize(int articleSize) {
			this.articleSize = articleSize;
		}

		public int getNoticeType() {
			return noticeType;
		}

		public void setNoticeType(int noticeType) {
			this.noticeType = noticeType;
		}

		public int getNoticeCount() {
			return noticeCount;
		}

		public void setNoticeCount(int noticeCount) {
			this.noticeCount = noticeCount;
		}

	}

	/**
	 * One article entry; each element of the JSON "list" array becomes one ListBean.
	 */
	public static class ListBean implements Serializable{

		private int fileID;
		private String title;
		private int version;
		/**
		 * abstract is a Java keyword, so the field is named abstractX and this annotation maps the
		 * JSON key "abstract" onto it; renaming the field keeps the mapping, removing the
		 * annotation loses it.
		 */
		@SerializedName("abstract")
		private String abstractX;
		private String publishTime;
		private String realPublishTime;
		private int articleType;
		private int linkID;
		private int discussClosed;
		private int countClickInit;
		private int countClick;
		/**
		 * The only fractional count; the other counts are int, and Gson throws if their JSON
		 * values have a fractional part.
		 */
		private double countRatio;
		private int countDiscuss;
		private int countPraise;
		private int countShare;
		private int countShareClick;
		/**
		 * Three picture slots kept as separate strings; Gson matches each by name, so their
		 * declaration order does not matter.
		 */
		private String pic3;
		private String pic2;
		private String pic1;
		/**
		 * An int, not a boolean, so a JSON true or false under this key makes parsing throw.
		 */
		private int bigPic;
		private String tag;
		private String contentUrl;
		private int position;
		private int extGroupID;
		private int columnID;
		/**
		 * Gson matches this field, and 直播结束时间 below, to JSON keys spelled with exactly these
		 * characters; they are separate from startTime and endTime, which come from their own
		 * keys.
		 */
		private String 直播开始时间;
		private String startTime;
		private String 直播结束时间;
		private String endTime;

		/**
		 * Parses one entry on its own; malformed text throws, and null or empty text gives null.
		 */
		public static ListBean objectFromData(String str) {

			return new Gson().fromJson(str, ListBean.class);
		}

		/**
		 * Parses a JSON array of entries, keeping the element type through the TypeToken.
		 */
		public static List<ListBean> arrayListBeanFromData(String str) {

			Type listType = new TypeToken<ArrayList<ListBean>>() {
			}.getType();

			return new Gson().fromJson(str, listType);
		}

		public int getFileID() {
			return fileID;
		}

		public void setFileID(int fileID) {
			this.fileID = fileID;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getVersion() {
			return version;
		}

		public void setVersion(int version) {
			this.version = version;
		}

		/**
		 * The getter keeps the X suffix of the field, while the JSON key stays "abstract".
		 */
		public String getAbstractX() {
			return abstractX;
		}

		public void setAbstractX(String abstractX) {
			this.abstractX = abstractX;
		}

		public String getPublishTime() {
			return publishTime;
		}

		public void setPublishTime(String publishTime) {
			this.publishTime = publishTime;
		}

		public String getRealPublishTime() {
			return realPublishTime;
		}

		public void setRealPublishTime(String realPublishTime) {
			this.realPublishTime = realPublishTime;
		}

		public int getArticleType() {
			return articleType;
		}

		public void setArticleType(int articleType) {
			this.articleType = articleType;
		}

		public int getLinkID() {
			return linkID;
		}

		public void setLinkID(int linkID) {
			this.linkID = linkID;
		}

		public int getDiscussClosed() {
			return discussClosed;
		}

		public void setDiscussClosed(int discussClosed) {
			this.discussClosed = discussClosed;
		}

		public int getCountClickInit() {
			return countClickInit;
		}

		public void setCountClickInit(int countClickInit) {
			this.countClickInit = countClickInit;
		}

		public int getCountClick() {
			return countClick;
		}

		public void setCountClick(int countClick) {
			this.countClick = countClick;
		}

		public double getCountRatio() {
			return countRatio;
		}

		public void setCountRatio(double countRatio) {
			this.countRatio = countRatio;
		}

		public int getCountDiscuss() {
			return countDiscuss;
		}

		public void setCountDiscuss(int countDiscuss) {
			this.countDiscuss = countDiscuss;
		}

		public int getCountPraise() {
			return countPraise;
		}

		public void setCountPraise(int countPraise) {
			this.countPraise = countPraise;
		}

		public int getCountShare() {
			return countShare;
		}

		public void setCountShare(int countShare) {
			this.countShare = countShare;
		}

		public int getCountShareClick() {
			return countShareClick;
		}

		public void setCountShareClick(int countShareClick) {
			this.countShareClick = countShareClick;
		}

		public String getPic3() {
			return pic3;
		}

		public void setPic3(String pic3) {
			this.pic3 = pic3;
		}

		public String getPic2() {
			return pic2;
		}

		public void setPic2(String pic2) {
			this.pic2 = pic2;
		}

		public String getPic1() {
			return pic1;
		}

		public void setPic1(String pic1) {
			this.pic1 = pic1;
		}

		public int getBigPic() {
			return bigPic;
		}

		public void setBigPic(int bigPic) {
			this.bigPic = bigPic;
		}

		public String getTag() {
			return tag;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public String getContentUrl() {
			return contentUrl;
		}

		public void setContentUrl(String contentUrl) {
			this.contentUrl = contentUrl;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public int getExtGroupID() {
			return extGroupID;
		}

		public void setExtGroupID(int extGroupID) {
			this.extGroupID = extGroupID;
		}

		public int getColumnID() {
			return columnID;
		}

		public void setColumnID(int columnID) {
			this.columnID = columnID;
		}

		/**
		 * Returns the value read from the key spelled like the field; null when that key was
		 * absent, even if startTime was present.
		 */
		public String get直播开始时间() {
			return 直播开始时间;
		}

		public void set直播开始时间(String 直播开始时间) {
			this.直播开始时间 = 直播开始时间;
		}

		/**
		 * Independent of 直播开始时间; each is read only from its own JSON key, and neither is copied
		 * into the other.
		 */
		public String getStartTime() {
			return startTime;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public String get直播结束时间() {
			return 直播结束时间;
		}

		public void set直播结束时间(String 直播结束时间) {
			this.直播结束时间 = 直播结束时间;
		}

		/**
		 * Like getStartTime, null whenever the endTime key was absent.
		 */
		public String getEndTime() {
			return endTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}
	}
}
