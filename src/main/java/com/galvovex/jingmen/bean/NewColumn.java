/*
 * Holds one column's settings and parses them from JSON with Gson, as a single object or a list,
 * from the whole text or from a named key's value; the keyed list variant falls back to an empty
 * list.
 */
package com.galvovex.jingmen.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewColumn implements Serializable {

	public int columnID;
	public String columnName;
	public int topCount;
	public String imgUrl;
	public String imgUrlUncheck;
	public String imgBigUrl;
	public String linkUrl;
	public int isHide;
	public String channelType;
	public String keyword;
	public String description;
	public String version;
	public String fullColumn;
	public String columnStyle;//样式类型
	public String colNaviType;
	/**
	 * The class has an implicit no-argument constructor, so Gson runs these initializers, and JSON
	 * that lacks these keys leaves them at 0 and false.
	 */
	public int colSubRelID = 0;
	public int colSubType;
	public String colLifeBg;
	public boolean colSubRelHome = false;
	public int hasSubColumn;
	public boolean showcolumn; //是否显示
	public boolean isClicked;
	public boolean isChosenColumn;
	public boolean hasMore =false;
	public String showColRead;
	public String showColPubTime;

	public static NewColumn objectFromData(String str) {

		try {

			return new Gson().fromJson(str, NewColumn.class);
		} catch (Exception e) {

			return null;
		}
	}

	/**
	 * Only JSONException is caught, from a missing key or malformed outer text; a Gson error in
	 * the inner value still throws.
	 */
	public static NewColumn objectFromData(String str, String key) {

		try {

			JSONObject jsonObject = new JSONObject(str);

			return new Gson().fromJson(jsonObject.getString(key), NewColumn.class);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	 * No exception is caught here, so malformed text throws JsonSyntaxException, while null or
	 * empty text gives null.
	 */
	public static List<NewColumn> arrayNewColumnFromData(String str) {

		Type listType = new TypeToken<ArrayList<NewColumn>>() {
		}.getType();

		return new Gson().fromJson(str, listType);
	}

	public static List<NewColumn> arrayNewColumnFromData(String str, String key) {

		try {

			JSONObject jsonObject  = new JSONObject(str);

			// The anonymous TypeToken subclass keeps the ArrayList<NewColumn> element type, which
			// erasure would otherwise lose.
			Type listType = new TypeToken<ArrayList<NewColumn>>() {
			}.getType();

			return new Gson().fromJson(jsonObject.getString(key), listType);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return new ArrayList<NewColumn>();
	}
}
