/*
 * Shows an overlay with a center icon and a progress bar that hides itself after a delay. The view
 * starts GONE, and each show() makes it visible and reschedules one shared HideTask on the view's
 * message queue. That task sets the view back to GONE after duration milliseconds.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.galvovex.jingmen.R;

/**
 * 带图片和进度条的切换显示，显示一段时间后自动隐藏
 * 
 */
public class ShowChangeLayout extends RelativeLayout {
	
	
	private ImageView imageView;
	private ProgressBar progressBar;
	private HideTask hideTask;

	/** 可见时长(隐藏任务延迟的时间) */
	private int duration = 1000;

    public ShowChangeLayout(Context context) {
        super(context);
        init(context);
    }

    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    private void init(Context context) {
    	LayoutInflater.from(context).inflate(R.layout.show_change_layout, this);
    	imageView = (ImageView) findViewById(R.id.iv_center);
    	progressBar = (ProgressBar) findViewById(R.id.pb);
    	hideTask = new HideTask();
    	setVisibility(View.GONE);
    }
	
	/**
	 * 显示
	 */
	public void show() {
		setVisibility(View.VISIBLE);
		// Removing the pending task first makes repeated calls extend the visible time. With the
		// default 1000, calls at 0 ms and 800 ms hide the view at 1800 ms.
		removeCallbacks(hideTask);
		postDelayed(hideTask, duration);
	}
	
	/**
	 * 设置进度
	 * @param progress
	 */
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}
	
	/**
	 * 设置可见时长(延迟隐藏)
	 * @param duration
	 */
	public void setDuration(int duration) {
		// Takes effect on the next show(); a hide that is already pending keeps its earlier delay.
		this.duration = duration;
	}

	/**
	 * 设置中间图标资源
	 * @param resId
	 */
	public void setImageResource(int resId) {
		imageView.setImageResource(resId);
	}

	private class HideTask implements Runnable{
		@Override
		public void run() {
			setVisibility(View.GONE);
		}
	}
	
}
