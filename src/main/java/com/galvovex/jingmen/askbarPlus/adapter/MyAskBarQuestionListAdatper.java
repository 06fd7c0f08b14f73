/*
 * Builds the rows of the user's own ask-bar questions. getView picks a tag colour from the theme,
 * then sets the tag and status text from askStatus and whether an answer time exists. It shows a
 * replied marker when answer content is present and greys text and marker in gray mode. Tapping a
 * row opens the question detail screen when an answer exists, passing the question converted by
 * toQuestListEntity. Otherwise it opens the ask-bar detail screen.
 */
package com.galvovex.jingmen.askbarPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.jingmen.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;

import java.util.List;

public class MyAskBarQuestionListAdatper extends BaseAdapter {
	private List<MyAskBarQuestionBean.ListEntity> questions;
	public CacheManager imageCache;
	private Context context;
	private ThemeData themeData;
	/**
	 * Kept as a field but reassigned at the top of every getView before any use.
	 */
	private int tagColor;
	public MyAskBarQuestionListAdatper(Context context,
									   List<MyAskBarQuestionBean.ListEntity> questions) {
		this.imageCache = CacheManager.getInstance(ReaderApplication.applicationContext);
		this.themeData = (ThemeData) ReaderApplication.applicationContext;
		this.context = context;
		this.questions = questions;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	/**
	 * Holds a row's views after one lookup. The package-visible fields are filled by the matching
	 * ViewBinder.
	 */
	static class ViewHolder {
		@Bind(R.id.tv_my_askbar_question_tag)
		TextView tvMyAskbarQuestionTag;
		@Bind(R.id.tv_my_askbar_question_time)
		TextView tvMyAskbarQuestionTime;
		@Bind(R.id.tv_my_askbar_question_content)
		TypefaceTextViewInCircle tvMyAskbarQuestionContent;
		@Bind(R.id.tv_my_askbar_question_status)
		TextView tvMyAskbarQuestionStatus;
		@Bind(R.id.img_my_askbar_question_repled)
		ImageView imgMyAskbarQuestionRepled;


		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// ButterKnife初始化
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_my_askbar_questionlist_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MyAskBarQuestionBean.ListEntity item = questions.get(position);
		// themeGray 1 gives the grey resource, and 0 parses themeColor, which throws
		// IllegalArgumentException if it is malformed. Any other value uses theme_color.
		if (themeData.themeGray == 1) {
			tagColor = context.getResources().getColor(R.color.one_key_grey);
		}else if (themeData.themeGray == 0) {
			tagColor = Color.parseColor(themeData.themeColor);
		}else{
			tagColor = context.getResources().getColor(R.color.theme_color);
		}
		// askStatus 0 shows the new-question tag. A value of 1 shows published, but a non-empty
		// answerTime overrides it to replied. Other values leave the tag and status text
		// unchanged.
		if (item.getAskStatus() == 0) {
			// The prefix is fixed grey (#999999), and the status word takes tagColor, written as
			// its int value inside the font tag.
			holder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"+context.getResources().getString(R.string.my_askbar_question_status_tag)+"</font><font color="+tagColor+">"+context.getResources().getString(R.string.my_askbar_question_new_ask)+"</font>"));
			holder.tvMyAskbarQuestionStatus.setText(context.getResources().getString(R.string.my_askbar_question_new_ask_status));
		} else if (item.getAskStatus() == 1) {
			holder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"+context.getResources().getString(R.string.my_askbar_question_status_tag)+"</font><font color="+tagColor+">"+context.getResources().getString(R.string.my_askbar_question_new_publish)+"</font>"));
			holder.tvMyAskbarQuestionStatus.setText(context.getResources().getString(R.string.my_askbar_question_new_publish_status));
			if (!StringUtils.isEmpty(item.getAnswerTime())) {
				holder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"+context.getResources().getString(R.string.my_askbar_question_status_tag)+"</font><font color="+tagColor+">"+context.getResources().getString(R.string.my_askbar_question_new_reply)+"</font>"));
				holder.tvMyAskbarQuestionStatus.setText(context.getResources().getString(R.string.my_askbar_question_new_reply_status));
			}
		}
		// The replied marker follows whether answer content exists, not askStatus.
		holder.imgMyAskbarQuestionRepled.setVisibility(!StringUtils.isEmpty(item.getAnswerContent())?View.VISIBLE:View.GONE);

		holder.tvMyAskbarQuestionContent.setText(item.getContent());
		// With an empty createTime the time view is left as it was.
		if (!StringUtils.isEmpty(item.getCreateTime())){
			holder.tvMyAskbarQuestionTime.setText(String.format(context.getResources().getString(R.string.my_askbar_question_new_ask_time),item.getCreateTime()));
		}
		if (themeData.themeGray == 1) {
			holder.tvMyAskbarQuestionStatus.setTextColor(context.getResources().getColor(R.color.one_key_grey));
			// Saturation 0 turns the replied marker's colours into greyscale.
			ColorMatrix matrix = new ColorMatrix();
			matrix.setSaturation(0);
			ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
			holder.imgMyAskbarQuestionRepled.setColorFilter(cf);
		}else{
			// The status text uses the same colour that was chosen for the tag above.
			holder.tvMyAskbarQuestionStatus.setTextColor(tagColor);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Branches on the same answer-content test that controls the replied marker's
				// visibility.
				if (!StringUtils.isEmpty(item.getAnswerContent())){
					Intent intent = new Intent(context, AskBarPlusQuestionDetailActivity.class);
					Bundle bundle = new Bundle();
					// The int id becomes a string by concatenation. The question id below is
					// passed as a string through String.valueOf.
					bundle.putString("askbar_aid", item.getAskbarID() + "");
					bundle.putSerializable("askbar_question", toQuestListEntity(item));
					bundle.putString("askbar_top_img", item.getAskbarTopImg());
					bundle.putString("askbar_title", item.getAskbarTitle());
					bundle.putString("askbar_question_qid", String.valueOf(item.getQid()));
					intent.putExtras(bundle);
					context.startActivity(intent);
				}else{
					// Unanswered questions open the ask-bar detail instead, with the question
					// content sent as news_title.
					Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putInt("news_id", item.getAskbarID());
					mBundle.putString("news_title", item.getContent());
					intent.putExtras(mBundle);
					context.startActivity(intent);
				}

			}
		});
		return convertView;

	}
	/**
	 * Copies the question field by field into the entity type that the question detail screen
	 * receives. Fields not copied here keep the defaults of a newly constructed entity.
	 */
	private AskBarPlusQuestListResponse.ListEntity toQuestListEntity(MyAskBarQuestionBean.ListEntity item){
		AskBarPlusQuestListResponse.ListEntity listEntity = new AskBarPlusQuestListResponse.ListEntity();
		listEntity.setQid(item.getQid());
		listEntity.setSid(item.getSid());
		listEntity.setContent(item.getContent());
		listEntity.setUid(item.getUid());
		listEntity.setCreateTime(item.getCreateTime());
		listEntity.setAnswerContent(item.getAnswerContent());
		listEntity.setPraiseCount(item.getPraiseCount());
		listEntity.setAskStatus(item.getAskStatus());
		listEntity.setAskbarID(item.getAskbarID());
		listEntity.setOrderID(item.getOrderID());
		listEntity.setAskFaceUrl(item.getAskFaceUrl());
		listEntity.setAnswerFaceUrl(item.getAnswerFaceUrl());
		listEntity.setAnswerName(item.getAnswerName());
		listEntity.setAskUserName(item.getAskUserName());

		return listEntity;
	}
}
