/*
 * Keeps a horizontal LinearLayout of tabs, one per pager page, each holding an icon and a title,
 * and listens to the pager. setViewPager builds the tabs and sets the selection. onPageSelected
 * recolours the tabs and centres the chosen one, while onPageScrolled only moves the indicator,
 * whose position onDraw interpolates between the current tab and the next. Tab colours and icons
 * are refreshed only by updateTabs.
 */
package com.galvovex.jingmen.widget.tabSlideLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The sliding tab strip over a ViewPager: one tab per page (the page title, with an icon when one
 * is given), the selected tab in the select colour with an indicator line under it. Tapping a tab
 * turns the pager to it; turning the pager moves the selection and scrolls the strip to keep it
 * in view.
 * <p>
 * Indicator style 0 draws a line indicatorWidth dp wide centred under the tab; any other style
 * underlines the whole tab. Icon colour mode "1" tints the icons with the text colours, "2" shows
 * them grey, anything else as they are.
 */
public class TabSlideLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Icon URLs by tab index; the list may be shorter than the tab list, and blank entries mean no
     * icon.
     */
    private List<String> icons = new ArrayList<String>();
    private List<String> selectedIcons = new ArrayList<String>();
    private String iconColorMode = "0";
    /**
     * currentTab and currentOffset hold the pager's current page and its scroll fraction towards
     * the next page; onDraw reads them to place the indicator.
     */
    private int currentTab;
    private float currentOffset;

    private int indicatorStyle = 0;
    /**
     * A negative width makes style 0 fall back to the full tab width.
     */
    private float indicatorWidth = -1;
    private float indicatorHeight = 2;
    private int indicatorColor = Color.WHITE;
    private int textSelectColor = Color.WHITE;
    private int textUnselectColor = Color.parseColor("#AAFFFFFF");
    private float tabPadding = 10;

    public TabSlideLayout(Context context) {
        this(context, null);
    }

    public TabSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tabs' container to at least the strip's width.
        // setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw, and the
        // indicator is drawn there.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A WRAP_CONTENT width lets the tabs grow past the strip, so the strip can scroll.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Builds the tabs from the pager's pages and selects the tab at position.
     */
    public void setViewPager(ViewPager viewPager, int position, List<String> icons,
                             List<String> selectedIcons, String iconColorMode) {
        // Detaches from a previous pager so that it no longer moves this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        this.icons = icons == null ? new ArrayList<String>() : icons;
        this.selectedIcons = selectedIcons == null ? new ArrayList<String>() : selectedIcons;
        this.iconColorMode = iconColorMode == null ? "0" : iconColorMode;
        viewPager.addOnPageChangeListener(this);
        buildTabs();
        PagerAdapter adapter = viewPager.getAdapter();
        // An out-of-range position leaves the pager on its current page. Selecting without
        // animation fires onPageSelected when the page changes, and either way currentTab is then
        // read back from the pager.
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            viewPager.setCurrentItem(position, false);
        }
        currentTab = viewPager.getCurrentItem();
        updateTabs();
    }

    private void buildTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each tab holds the ImageView at child 0 and the TextView at child 1; updateTabs
            // relies on that order through its casts.
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.HORIZONTAL);
            tab.setGravity(Gravity.CENTER);
            int padding = Math.round(dp(tabPadding));
            tab.setPadding(padding, 0, padding, 0);
            ImageView iconView = new ImageView(getContext());
            iconView.setVisibility(GONE);
            int iconSize = Math.round(dp(18));
            tab.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView titleView = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            titleView.setText(title == null ? "" : title);
            titleView.setGravity(Gravity.CENTER);
            tab.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the viewPager field at tap time, so it turns whichever pager is
                    // attached then.
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private static String iconAt(List<String> list, int index) {
        // Returns null for an index past the end, a null entry, or an entry that is only
        // whitespace.
        if (index < list.size() && list.get(index) != null && !list.get(index).trim().isEmpty()) {
            return list.get(index);
        }
        return null;
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(i);
            ImageView iconView = (ImageView) tab.getChildAt(0);
            TextView titleView = (TextView) tab.getChildAt(1);
            boolean selected = i == currentTab;
            int color = selected ? textSelectColor : textUnselectColor;
            titleView.setTextColor(color);
            // The selected tab prefers its entry in selectedIcons and falls back to icons. For
            // example, if selectedIcons has two entries and tab 2 is selected, icons[2] is used.
            String icon = selected && iconAt(selectedIcons, i) != null ? iconAt(selectedIcons, i) : iconAt(icons, i);
            if (icon == null) {
                iconView.setVisibility(GONE);
                continue;
            }
            iconView.setVisibility(VISIBLE);
            // Mode 1 paints the icon's shape in the tab's text colour, and mode 2 removes all
            // saturation, giving grey. Otherwise any earlier filter is cleared, since these views
            // are reused across calls.
            if ("1".equals(iconColorMode)) {
                iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else if ("2".equals(iconColorMode)) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                iconView.setColorFilter(new ColorMatrixColorFilter(matrix));
            } else {
                iconView.clearColorFilter();
            }
            // The icon is loaded again on every refresh, including colour changes made through the
            // setters.
            Glide.with(getContext()).load(icon).into(iconView);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the pair being shown, and positionOffset is how far the
        // next page has come in, from 0 to 1. Only the indicator is redrawn; tab colours change in
        // onPageSelected.
        currentTab = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentOffset = 0;
        updateTabs();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's centre meets the strip's centre, clamped at 0. With a 400px
            // strip and a 100px tab at left 600, the target is 450, which puts the tab's middle at
            // 200.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0) {
            // A linear blend of the two tabs' edges: a tab at 0 to 100 and a next tab at 100 to
            // 180, at offset 0.5, give an indicator from 50 to 140.
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        // Style 0 with a set width keeps the blended centre, here 95, and replaces the span with
        // indicatorWidth dp.
        if (indicatorStyle == 0 && indicatorWidth >= 0) {
            float centre = (left + right) / 2;
            left = centre - dp(indicatorWidth) / 2;
            right = centre + dp(indicatorWidth) / 2;
        }
        indicatorPaint.setColor(indicatorColor);
        float bottom = getHeight();
        // Drawn along the bottom edge in the strip's content coordinates, so it scrolls with the
        // tabs.
        canvas.drawRect(left, bottom - dp(indicatorHeight), right, bottom, indicatorPaint);
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    /** Width of the style-0 indicator, in dp. */
    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    public float getIndicatorHeight() {
        return indicatorHeight;
    }

    /** Thickness of the indicator, in dp. */
    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        this.textSelectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        this.textUnselectColor = color;
        updateTabs();
    }

    /** Space on each side of a tab's content, in dp. */
    public void setTabPadding(float tabPaddingDp) {
        // Stores the value for tabs built later and repads the tabs already built; no colours or
        // icons change.
        this.tabPadding = tabPaddingDp;
        int padding = Math.round(dp(tabPaddingDp));
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setPadding(padding, 0, padding, 0);
        }
    }
}
