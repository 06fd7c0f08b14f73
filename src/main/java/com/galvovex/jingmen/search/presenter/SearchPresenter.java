/*
 * Runs keyword searches for a SearchView. search builds a query URL, starts a request through the
 * shared RequestManager and keeps the returned Call; the result arrives through onSuccess or
 * onFail. A successful body is parsed into one string map per row and handed to the view with a
 * has-more flag, while a failure shows a fixed error message. detach drops the view and cancels
 * the pending call, and every callback checks the view for null, so results that arrive after
 * detach change nothing.
 */
package com.galvovex.jingmen.search.presenter;

import android.content.Context;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.search.view.SearchView;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class SearchPresenter implements RequestCallback, Presenter {
	private static final String TAG = "a";
	private SearchView view;
	private Context context;

	/**
	 * Only the latest request is kept; each new search overwrites it, so detach cancels only the
	 * most recent one.
	 */
	private Call call = null;

	@Override
	public void onSuccess(Object obj) {
		handleResult((String) obj);
	}

	@Override
	public void onFail(Object obj) {
		handleError((String) obj);
	}

	public SearchPresenter(Context context, SearchView view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * 搜索
	 * */
	public void search(String keyword, int rowNumber, boolean isSearchPaper) {
		// keyword must be non-null. If it is blank after trimming, the input_key message is shown
		// and no request is made.
		if (!keyword.trim().equals("")) {
			call = RequestManager.getInstance().getRequest(
					buildUrl(keyword, rowNumber, isSearchPaper), this);
		} else {
			if (view != null)
				view.showError(ReaderApplication.getInstace().getResources()
						.getString(R.string.input_key));
		}
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onStart() {
		if (view != null)
			view.showLoading();
	}

	/**
	 * 网络获取成功
	 * */
	public void handleResult(String result) {
		ArrayList<HashMap<String, String>> list = parseList(result);
		boolean More = false;
		// A page of exactly 20 rows is taken to mean more may follow: 20 rows gives true, 13 gives
		// false.
		if (list != null && list.size() == 20) {
			More = true;
		}
		if (view != null) {
			view.hideLoading();
			view.loadSearchData(list, More);
		}
	}

	/**
	 * 解析列表数据
	 * */
	private ArrayList<HashMap<String, String>> parseList(String result) {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			// A null or empty body gives an empty list. Any parse exception stops the loop, and
			// the rows added before it are returned.
			if (result != null && !result.equals("")) {
				JSONObject object = new JSONObject(result);
				JSONArray array = object.getJSONArray("list");
				for (int i = 0; i < array.length(); i++) {
					HashMap<String, String> map = new HashMap<>();
					JSONObject item = (JSONObject) array.get(i);
					Iterator iterator = item.keys();
					while (iterator.hasNext()) {
						String key = iterator.next().toString();
						// Each value is stored through toString, so numbers and nested JSON become
						// text.
						map.put(key, item.get(key).toString());
					}
					list.add(map);
				}
			} else {
				list.clear();
			}
		} catch (Exception e) {

		}
		return list;
	}

	/**
	 * 网络获取失败
	 * */
	public void handleError(String msg) {
		if (view != null) {
			view.hideLoading();
			// The failure message passed in is not shown; the fixed input_key_error string is
			// shown instead.
			view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key_error));
		}
	}

	/**
	 * 构建数据URL
	 * */
	private String buildUrl(String keyword, int rowNumber, boolean isSearchPaper) {
		StringBuilder url = new StringBuilder();
		url.append("https://news.example/api/searchAll?");
		// The sid string goes right after the question mark. For rowNumber 20 and a paper search
		// the URL ends "&rowNumber=20&hasPaper=1".
		url.append(context.getResources().getString(R.string.sid))
				.append("&keyword=").append(keyword).append("&rowNumber=")
				.append(rowNumber).append("&hasPaper=")
				.append(isSearchPaper ? 1 : 0);
		return url.toString();
	}

	public void detach() {
		// Once the view is null, later callbacks skip all view updates.
		if (view != null) {
			view = null;
		}

		if (call != null) {
			call.cancel();
		}
	}
}
