/*
 * Lays out three SelfadaptionImageView children in one horizontal row, sized from the screen width
 * cached under phoneDisplayWith and the ratio in listThreeArticalImageShowNormalRatio. Only the
 * two-argument constructor builds the children; the three-argument one leaves the layout empty.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.view.SelfadaptionImageView;

public class ThreeImageLinearLayout extends LinearLayout {
    private Context context;
    private SelfadaptionImageView firstImage;
    private SelfadaptionImageView secondImage;
    private SelfadaptionImageView thirdImage;
    private int screenWidth;
    private float imageRatio;
    private int itemWidth;
    private int itemHeight;
    private float ratio = 1f;
    /**
     * Horizontal space in dp taken from the screen width before it is split three ways.
     */
    private int spacingDp=28;

    public ThreeImageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout(context, attrs);
    }

    public ThreeImageLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initLayout(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        // The cached value must be an integer string, or Integer.valueOf throws and construction
        // fails.
        screenWidth=Integer.valueOf(ReaderApplication.getInstace().mCache.getAsString("phoneDisplayWith"));
        // 比例
        imageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));

        // 宽度 - 边距
        itemWidth = (screenWidth-DensityUtil2.dp2px(context,spacingDp))/3;
        // On a 1080 px screen where 28 dp converts to 84 px, each image is (1080 - 84) / 3 = 332
        // px wide, and ratio 1.5 gives 332 / 1.5 = 221.3, cast to 221 px high.
        itemHeight = (int)(itemWidth / imageRatio);

        LogUtil.debug("ThreeImageLinearLayout","ThreeImageLinearLayout-displayWith-"+itemWidth+"，listThreeImageHeightPx："+itemHeight);
        LogUtil.debug("ThreeImageLinearLayout","listThreeArticalImageShowNormalRatio-"+imageRatio);
        firstImage = new SelfadaptionImageView(context, attrs, imageRatio);
        secondImage = new SelfadaptionImageView(context, attrs, imageRatio);
        thirdImage = new SelfadaptionImageView(context, attrs, imageRatio);
        firstImage.setRatio(imageRatio);
        secondImage.setRatio(imageRatio);
        thirdImage.setRatio(imageRatio);
        // The first two images share this LayoutParams with a 6 dp right margin as the gap; the
        // third uses lp2 with no margin, so the row ends flush.
        LayoutParams lp = new LayoutParams(itemWidth, itemHeight);
        lp.rightMargin = DensityUtil2.dp2px(context,6);
        LayoutParams lp2 = new LayoutParams(itemWidth, itemHeight);

        addView(firstImage, 0, lp);
        addView(secondImage, 1, lp);
        addView(thirdImage, 2, lp2);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
