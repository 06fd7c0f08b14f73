/*
 * Holds one advertisement record and turns JSON text into one record or a list of them with Gson,
 * either from the whole string or from the value under a named key of an outer JSON object.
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

public class AdvBean implements Serializable {

	public int advID;
	public String title;
	public String imgUrl;
	public int pageTime;
	public String startTime;
	public String endTime;
	public int adOrder;
	public int style;
	public String contentUrl;
	public int type;
	/**
	 * Sets only these four fields and leaves the rest at 0 or null; Gson never calls it when
	 * parsing, because it is not a no-argument constructor.
	 */
	public AdvBean(int advID,String title,String imgUrl,int pageTime){
		this.advID = advID;
		
		this.title = title;
		this.imgUrl = imgUrl;
		this.pageTime = pageTime;
	}

	/**
	 * Any parse failure is swallowed and gives null, and null or empty input also gives null.
	 */
	public static AdvBean objectFromData(String str) {

		try {

			return new Gson().fromJson(str, AdvBean.class);
		} catch (Exception e) {

			return null;
		}
	}

	/**
	 * A missing key or malformed outer JSON is caught and gives null, but a Gson parse error in
	 * the inner value is not caught.
	 */
	public static AdvBean objectFromData(String str, String key) {

		try {

			JSONObject jsonObject = new JSONObject(str);

			return new Gson().fromJson(jsonObject.getString(key), AdvBean.class);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return null;
	}

	public static List<AdvBean> arrayAdvBeanFromData(String str) {

		Type listType = new TypeToken<ArrayList<AdvBean>>() {
		}.getType();

		return new Gson().fromJson(str, listType);
	}

	public static List<AdvBean> arrayAdvBeanFromData(String str, String key) {

		try {

			JSONObject jsonObject  = new JSONObject(str);

			Type listType = new TypeToken<ArrayList<AdvBean>>() {
			}.getType();

			return new Gson().fromJson(jsonObject.getString(key), listType);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return new ArrayList<AdvBean>();
	}
}
