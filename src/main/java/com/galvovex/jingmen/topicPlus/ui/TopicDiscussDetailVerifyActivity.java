/*
 * Shows one submitted discussion post and its review result. readArguments takes the title and the
 * serialized post from the launch bundle, initStatusBar derives themeColor from the shared theme,
 * and initData fills the text, the status icon and the attachments. Status 2 reveals the reason
 * text and a rounded change button that opens the edit screen with the same post. One picture goes
 * into a single ImageView and more than one into a grid through ImageGridAdapter. Tapping any
 * picture sends every picture URL plus the tapped index to the image viewer. A grey theme
 * desaturates the status icon and all loaded pictures.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;

public class TopicDiscussDetailVerifyActivity extends BaseActivity {
	/**
	 * Read from the launch bundle; when it is null, initData leaves every view as the layout
	 * defines it.
	 */
	private TopicDetailDiscussListResponse.ListEntity discussBean;
	@Bind(R.id.topic_discuss_detail_change_tv) TextView detailChangeTv;
	@Bind(R.id.topic_discuss_detail_state_iv) ImageView detailStateIv;
	@Bind(R.id.topic_discuss_detail_state_tv) TextView detailStateTv;
	@Bind(R.id.topic_discuss_detail_title_tv) TextView detailTitleTv;
	@Bind(R.id.topic_discuss_detail_content_tv) TextView detailContentTv;
	@Bind(R.id.topic_discuss_detail_url_iv) ImageView detailUrlIv;
	@Bind(R.id.topic_discuss_detail_url_gv) MyGridView detailUrlGv;
	@Bind(R.id.topic_discuss_detail_time_tv) TextView detailTimeTv;
	@Bind(R.id.topic_discuss_detail_reason_tv) TextView detailReasonTv;
	/**
	 * Created only when more than one picture is attached.
	 */
	private ImageGridAdapter imageAdapter;
	/**
	 * The application object also serves as the theme holder. Its themeGray picks a grey colour
	 * (1), the parsed custom colour string (0) or the default theme colour (any other value).
	 */
	private ThemeData theme = (ThemeData)ReaderApplication.applicationContext;
	/**
	 * Placeholder Glide shows while a picture loads; it is rebuilt in initData and again on each
	 * grid cell bind.
	 */
	private Drawable placeholderDrawable;
	/**
	 * Read by initData for the change button, so its value depends on initStatusBar having run
	 * first.
	 */
	private int themeColor;
	private String title;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_topic_my_discuss_detail;
	}

	@Override
	protected boolean hasCustomToolbar() {
		return true;
	}

	@Override
	protected void initStatusBar() {
		// themeColor is set only in this block, so below API 21 it keeps its default of 0.
		if (Build.VERSION.SDK_INT >= 21) {
		    Window window = getWindow();
		    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			if (theme.themeGray == 1) {
				themeColor = context.getResources().getColor(R.color.one_key_grey);
			} else if (theme.themeGray == 0) {
				themeColor = Color.parseColor(theme.themeColor);
			} else {
				themeColor = context.getResources().getColor(R.color.theme_color);
			}
		    setStatusBarColorCompat();
		}
	}

	@Override
	protected void initData() {
		if (discussBean != null) {
			detailTitleTv.setText(discussBean.getTitle());
			detailContentTv.setText(discussBean.getContent());
			detailStateTv.setVisibility(View.GONE);
			detailTimeTv.setText("提交时间：" + discussBean.getCreateTime());
			// Status 2 is the only case that shows the change button and the reason. Statuses 1
			// and 0 pick their own icons, and any other value keeps the icon from the layout.
			if (discussBean.getDiscussStatus() == 2) {
				GradientDrawable drawable =new GradientDrawable();          //创建drawable
				drawable.setColor(themeColor);
				// A 50 px corner radius turns the button into a pill shape for any height up to
				// 100 px.
				drawable.setCornerRadius(50);
				if(detailChangeTv!=null){
					// The rounded theme-coloured shape is passed first, and the pressed-background
					// drawable fills the three remaining selector arguments.
					detailChangeTv.setBackgroundDrawable(BitmapUtils.createSelector(this,drawable, getResources().getDrawable(R.drawable.solid_change_btn_bg_press),getResources().getDrawable(R.drawable.solid_change_btn_bg_press),getResources().getDrawable(R.drawable.solid_change_btn_bg_press)));
				}

				detailChangeTv.setVisibility(View.VISIBLE);
				detailReasonTv.setVisibility(View.VISIBLE);
				detailReasonTv.setText("未通过原因：" + discussBean.getReason());
				detailStateIv.setImageResource(R.drawable.icon_wtg);
			} else {
				detailChangeTv.setVisibility(View.GONE);
				detailReasonTv.setVisibility(View.GONE);
				if (discussBean.getDiscussStatus() == 1) {
					detailStateIv.setImageResource(R.drawable.icon_ytg);
				} else if (discussBean.getDiscussStatus() == 0) {
					detailStateIv.setImageResource(R.drawable.icon_dsh);
				}
			}
			// Saturation 0 maps every pixel to grey, which matches the GrayscaleTransformation
			// applied to the pictures below.
			if (theme.themeGray == 1) {
				ColorMatrix matrix = new ColorMatrix();
				matrix.setSaturation(0);
				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
				  detailStateIv.setColorFilter(filter);
			}
			// A custom placeholder is used only when the theme names one and bitmap_md32.png
			// exists in the app data directory; otherwise the bundled image is used.
			if (theme != null && !StringUtils.isNull(theme.placeholderImg) && new File(AppPaths.dataDir + "/bitmap_md32.png").exists()) {
				placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.dataDir+"/bitmap_md32.png"));
			}else{
				placeholderDrawable =context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
			}


			if (discussBean.getAttUrls()!=null&&discussBean.getAttUrls().getPics()!=null) {
				// The two conditions reduce to exactly one picture. For example, 1 picture uses
				// the single view, 3 use the grid, and an empty list matches neither branch, so
				// both views keep their layout visibility.
				if(discussBean.getAttUrls().getPics().size()>0&&discussBean.getAttUrls().getPics().size()==1){
					detailUrlGv.setVisibility(View.GONE);
					detailUrlIv.setVisibility(View.VISIBLE);
					if(theme.themeGray==1){
						// Appending "" always hands Glide a String model. SOURCE disk caching
						// stores the original downloaded data rather than the transformed result.
						Glide.with(context).load(discussBean.getAttUrls().getPics().get(0).getUrl()+"")
								.centerCrop()
								.dontAnimate().placeholder(placeholderDrawable).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
								.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(detailUrlIv);
					}else{
						Glide.with(context).load(discussBean.getAttUrls().getPics().get(0).getUrl()+"")
								.centerCrop()
								.dontAnimate().placeholder(placeholderDrawable)
								.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(detailUrlIv);
					}
				}else if (discussBean.getAttUrls().getPics().size()>1){
					detailUrlGv.setVisibility(View.VISIBLE);
					detailUrlIv.setVisibility(View.GONE);
					// The adapter reads discussBean directly, so no list is handed to it.
					imageAdapter = new ImageGridAdapter();
					detailUrlGv.setAdapter(imageAdapter);
					imageAdapter.notifyDataSetChanged();
				}

			}else{
				detailUrlGv.setVisibility(View.GONE);
				detailUrlIv.setVisibility(View.GONE);
			}
			
		}
	}

	@Override
	protected void readArguments(Bundle arguments) {
		// The keys must match the ones the launching screen puts in the bundle; the post arrives
		// as a Serializable.
		title = arguments.getString("discussTitle");
		discussBean = (TopicDetailDiscussListResponse.ListEntity) arguments.getSerializable("discussBean");
	}
	@Override
	protected String getTitleText() {
		return title;
	}
	@OnClick({R.id.topic_discuss_detail_change_tv,R.id.topic_discuss_detail_url_iv})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topic_discuss_detail_change_tv:
			// Forwards the same post object under the same "discussBean" key that this screen
			// reads.
			Intent it = new Intent(context,TopicDiscussDetailChangeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("discussBean", discussBean);
			it.putExtras(bundle);
			startActivity(it);
			break;
		case R.id.topic_discuss_detail_url_iv:
			// The single view exists only for a one-picture post, so the viewer always opens at
			// index 0.
			showImages(discussBean.getAttUrls(), 0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Caches the two ImageViews of an inflated grid cell so a recycled cell skips findViewById.
	 */
	static class GridItemHolder {
		ImageView imageView;
		ImageView videoView;
	}
	/**
	 * 预览图片
	 */
	private void showImages(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity list, int index, View... v) {
		// URLs are collected in picture order, and index selects the page that opens first. These
		// two keys are the ones TopicDiscussImageShowActivity.readArguments reads.
		ArrayList<String> bitmaps = new ArrayList<String>();
		for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity str : list.getPics()) {
			bitmaps.add(str.getUrl());
		}
		Intent it = new Intent(context, TopicDiscussImageShowActivity.class);
		Bundle b = new Bundle();
		b.putStringArrayList("topic_discuss_images_list", bitmaps);
		b.putInt("current_image_positon", index);
		it.putExtras(b);
		startActivity(it);
	}
	class ImageGridAdapter extends BaseAdapter {
		
		@Override
		public View getView(final int position, View convertView, ViewGroup paramViewGroup) {
			GridItemHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.baoliao_item_grid_img, null);
				holder = new GridItemHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.row_gridview_imageview);
				holder.videoView = (ImageView) convertView.findViewById(R.id.row_video);
				// The video overlay is hidden once, at inflation; recycled cells keep that state.
				holder.videoView.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (GridItemHolder) convertView.getTag();
			}
			if (theme != null && !StringUtils.isNull(theme.placeholderImg) && new File(AppPaths.dataDir + "/bitmap_md32.png").exists()) {
				placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.dataDir+"/bitmap_md32.png"));
			}else{
				placeholderDrawable =context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
			}
			if(theme.themeGray==1){
				Glide.with(context).load(discussBean.getAttUrls().getPics().get(position).getUrl()+"")
						.centerCrop()
						.dontAnimate().placeholder(placeholderDrawable).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(holder.imageView);
			}else{
				Glide.with(context).load(discussBean.getAttUrls().getPics().get(position).getUrl()+"")
						.centerCrop()
						.dontAnimate().placeholder(placeholderDrawable)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(holder.imageView);
				}
			// The listener is set again on every bind, so a recycled cell opens the viewer at its
			// current position rather than the one it was first bound to.
			holder.imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showImages(discussBean.getAttUrls(), position);
				}
			});
			return convertView;
		}

		@Override
		public int getCount() {
			// Returns 0 when there is no post or no attachment object.
			return (discussBean!=null&&discussBean.getAttUrls()!=null) ? discussBean.getAttUrls().getPics().size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return discussBean.getAttUrls().getPics().get(position).getUrl();
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the stable id.
			return position;
		}

	}
}
