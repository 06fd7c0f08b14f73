/*
 * Supplies the rows of the search result list. Each row map gives a title, a publish time that is
 * formatted for display, and an article type code, which are shown in a recycled row layout. Each
 * row's three text views are found once and kept in a ViewHolder stored as the row's tag. The
 * activity passes its row list by reference through the constructor and updateData; updateData
 * also sets the keyword that getView marks in red inside each title. The type label's background
 * is recoloured from the application-wide theme data every time a row is bound.
 */
package com.galvovex.jingmen.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchNewsAdapter extends BaseAdapter {

	/**
	 * Holds the list instance the caller passes in, not a copy, so the caller's later changes to
	 * that list show up here.
	 */
	public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	private Context context;
	/**
	 * The application context cast to the theme holder; getView reads it again on every call.
	 */
	private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
	private String keyword;

	public SearchNewsAdapter(Context context, ArrayList<HashMap<String, String>> data) {
		this.context = context;
		this.data = data;
		keyword = "";
	}

	/**
	 * Swaps in the new list reference and keyword, then notifies the list view so that visible
	 * rows are bound again through getView.
	 */
	public void updateData(ArrayList<HashMap<String, String>> data, String keyword) {
		this.data = data;
		this.keyword = keyword;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow positions and do not stay with a given
		// article after the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A recycled view is reused only when it carries a holder tag. Otherwise a new row is
		// inflated with parent for its layout params but not attached, as adapter rows must be.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.search_listview_item, parent, false);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		HashMap<String, String> item = data.get(position);
		String title = ArticleMapUtil.getString(item, "title");
		String time = DateUtil.formatTime(ArticleMapUtil.getString(item, "publishTime"));
		String temp = null;
		// Every case-sensitive occurrence of the keyword is wrapped in a red font tag. For title
		// "city news", keyword "city" gives "<font color='#FF0000'>city</font> news". A null
		// keyword still sends the title through Html.fromHtml.
		if (keyword != null) {
			temp = title.replace(keyword, "<font color='#FF0000'>" + keyword + "</font>");
		} else {
			temp = title;
		}
		vh.newsItemTitle.setText(Html.fromHtml(temp));
		vh.time.setText(time);
		// Type codes 0 to 4, 6 and 99 each set a fixed label; any other code sets no text.
		int articleType = ArticleMapUtil.getInt(item, "articleType");
		if (articleType == 0) {
			vh.tvArticleType.setText("图文");
		} else if (articleType == 1) {
			vh.tvArticleType.setText("图集");
		} else if (articleType == 2) {
			vh.tvArticleType.setText("视频");
		} else if (articleType == 3) {
			vh.tvArticleType.setText("专题");
		} else if (articleType == 4) {
			vh.tvArticleType.setText("链接");
		} else if (articleType == 6) {
			vh.tvArticleType.setText("直播");
		} else if (articleType == 99) {
			vh.tvArticleType.setText("数字报");
		}

		if (theme.themeGray == 1) {// 不规则Drawable在运行时改变颜色
			// The label's background must be a GradientDrawable or this cast throws. Stroke and
			// fill use the same colour, so the label shows as a solid block.
			GradientDrawable myGrad = (GradientDrawable) vh.tvArticleType.getBackground();
			myGrad.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
			myGrad.setColor(context.getResources().getColor(R.color.one_key_grey));
		} else {
			GradientDrawable myGrad = (GradientDrawable) vh.tvArticleType.getBackground();
			// Color.parseColor throws on a value that is not a valid colour string, so themeColor
			// must be set to one whenever themeGray is not 1.
			myGrad.setStroke(1, Color.parseColor(theme.themeColor));
			myGrad.setColor(Color.parseColor(theme.themeColor));
		}

		return convertView;
	}

	/**
	 * The three fields are filled by ButterKnife.bind in the constructor through the matching view
	 * binder.
	 */
	static class ViewHolder {
		@Bind(R.id.news_item_title)
		TextView newsItemTitle;
		@Bind(R.id.time)
		TextView time;
		@Bind(R.id.tv_article_type)
		TextView tvArticleType;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
