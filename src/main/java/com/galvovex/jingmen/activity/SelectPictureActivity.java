/*
 * Lets the user drag and zoom a picture under a crop frame, then saves the framed area and returns
 * its file path. Once the image view has been laid out, the picture is decoded at a reduced sample
 * size and a ClipView overlay is added. When the overlay finishes drawing, the picture is scaled
 * and centred on the frame through imageMatrix, and touch handling then changes that same matrix.
 * Confirming crops the window's drawing cache to the frame, scales it, writes it as a JPEG and
 * returns the path under the key clip_img.
 */
package com.galvovex.jingmen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.multiplechoicealbun.tools.BitmapUtil;
import com.galvovex.jingmen.view.ClipView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SelectPictureActivity extends BaseActivity implements View.OnTouchListener{

    @Bind(R.id.selected_img_cancel)
    TextView selectedImgCancel;
    @Bind(R.id.selected_img_ok)
    TextView selectedImgOk;
    @Bind(R.id.img_selected_image)
    ImageView imgSelectedImage;
    /**
     * Decoded picture shared between showClipView and the draw-complete callback; it stays null
     * when decoding fails.
     */
    private Bitmap bitmap;
    /**
     * Transform currently shown on the image view; onDrawComplete sets it up and every touch
     * gesture changes it.
     */
    private Matrix imageMatrix= new Matrix();
    private ClipView clipView;
    private String picturePath;
    /**
     * Copy of imageMatrix taken when a gesture starts; each move rebuilds from it so changes don't
     * pile up across events.
     */
    private Matrix savedMatrix=new Matrix();
    private int mode =0;// 0为无操作   1为移动  2为缩放
    private PointF lastPoint =new PointF();
    /**
     * Centre between the two fingers when a pinch starts, used as the zoom pivot.
     */
    private PointF midPoint =new PointF();
    /**
     * Finger spacing when the pinch started; each zoom step measures the current spacing against
     * it.
     */
    private float oldDistance =1f;

    @Override
    protected int getLayoutId() {
        return R.layout.selected_picture_activity;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        this.picturePath = bundle.getString("picturePath");
    }

    @Override
    protected void initView() {
        imgSelectedImage.setOnTouchListener(this);

        // Reads the path again from the launching intent, replacing the value from readArguments;
        // the intent must carry extras here.
        picturePath = getIntent().getExtras().getString("picturePath");
        LogUtil.d("AAA", "AAA--img_path:" + picturePath);

        //选择应该等视图绘制完成后 才能获取视图尺寸
        imgSelectedImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call so the overlay is created only once, even though
                // global layout fires repeatedly.
                imgSelectedImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if (picturePath != null && !picturePath.trim().equals("")) {
                    // The image view's top edge is known only after layout, and it is passed to
                    // the overlay as its top bar height.
                    showClipView(imgSelectedImage.getTop(), picturePath);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @OnClick({R.id.selected_img_cancel, R.id.selected_img_ok})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.selected_img_cancel:
                finish();
                break;
            case R.id.selected_img_ok:
                // The crop is taken from the screen as currently drawn, so the saved result
                // matches the user's last drag and zoom.
                Bitmap bitmap = takeScreenShot();

                String saveBitmapPath = saveBitmapFile(bitmap);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("clip_img", saveBitmapPath);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            default:
                break;
        }
    }
    private void showClipView(int customTopBarHeight, String imgPath) {

        // A null bitmap is tolerated here; the draw-complete callback then leaves the image view
        // empty.
        bitmap = readBitMap(this, imgPath);
        clipView = new ClipView(SelectPictureActivity.this);
        clipView.setCustomTopBarHeight(customTopBarHeight);
        clipView.addOnDrawCompleteListener(new ClipView.OnDrawCompleteListener() {

            @Override
            public void onDrawComplete() {
                //剪切框绘制完成后，按剪切框位置缩放并平移图片
                clipView.removeOnDrawCompleteListener();
                if (bitmap == null) {
                    return;
                }

                //获取剪切区域的高、宽，剪切框的左、上边距等属性
                int clipViewHeight = clipView.getClipHeight();
                int clipViewWidth = clipView.getClipWidth();
                int clipViewLeftMargin = clipView.getClipLeftMargin();
                int clipViewTopMargin = clipView.getClipTopMargin();
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                float wScale = 1.0f * clipViewWidth / bitmapWidth;
                float tran = 0.0f;
                // Landscape pictures are scaled so their height matches the frame, others so their
                // width does; a 2000x1500 picture in a 600x600 frame gets 0.4 and becomes 800x600.
                if (bitmapWidth > bitmapHeight) {
                    tran = 1.0f * clipViewHeight / bitmapHeight;
                } else
                    tran = wScale;
                // Subtracting half the scaled size from the frame centre puts the picture's centre
                // on the frame's centre, with y shifted up further by the top bar height; in the
                // 800x600 case x becomes left margin + 300 - 400.
                float transYMove = (bitmapWidth * tran) / 2.0f;
                float transYMoves = (bitmapHeight * tran) / 2.0f + clipView.getCustomTopBarHeight();
                imgSelectedImage.setScaleType(ImageView.ScaleType.MATRIX);
                // Scaling is posted before translation, so the offsets above are in already-scaled
                // pixels.
                imageMatrix.postScale(tran, tran);
                imageMatrix.postTranslate(clipViewLeftMargin + clipViewWidth / 2 - transYMove,
                        clipViewTopMargin + clipViewHeight / 2 - transYMoves);
                imgSelectedImage.setImageMatrix(imageMatrix);
                imgSelectedImage.setImageBitmap(bitmap);
            }
        });

        FrameLayout.LayoutParams cp = new FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // The overlay goes on top of the activity's existing content rather than inside the image
        // view's layout.
        addContentView(clipView, cp);
    }
    /**
     * 加载图片
     *
     * @param context     上下文
     * @param pathName    图片路径
     * @return 解码后的图片，解码失败时为null
     */
    public static Bitmap readBitMap(Context context, String pathName) {

        // The first pass reads only the dimensions into options and allocates no pixels, so the
        // sample size can be chosen from the true size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // Passing -1 disables the side-length limit and leaves a 4,194,304-pixel cap; a 4000x3000
        // picture gets sample size 2 and decodes at 2000x1500.
        options.inSampleSize = computeSampleSize(options, -1, 1024 * 1024 * 4);
        options.inJustDecodeBounds = false;// 存储Bitmap像素
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(pathName, options);

        } catch (Exception e) {

        }

        return bitmap;
    }

    /**
     * 根据需求的宽和高以及图片实际的宽和高计算SampleSize
     */

    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {

        // The raw size is rounded up to a power of two while it is at most 8, and up to a multiple
        // of 8 above that: 3 becomes 4, 8 stays 8, and 10 becomes 16.
        int initialSize = calculateSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private static int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {

        double w = options.outWidth;
        double h = options.outHeight;
        // lowerBound is the smallest factor that brings the pixel count under the cap, so
        // sqrt(12,000,000 / 4,194,304) ≈ 1.69 rounds up to 2. Without a cap lowerBound is 1, and
        // upperBound is 128 when no minimum side is given.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // When the bounds overlap, a given minimum side takes precedence over the pixel cap; with
        // neither limit the picture is not subsampled.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    // 处理图片的拖动和双指缩放
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        ImageView view = (ImageView) v;
        // Handle touch events here...
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Saves the matrix and touch origin so later moves translate relative to where the
                // finger went down.
                savedMatrix.set(imageMatrix);
                lastPoint.set(event.getX(), event.getY());
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any finger ends the gesture, so dragging does not resume after a pinch until
            // a fresh ACTION_DOWN.
            case MotionEvent.ACTION_UP:
                mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = fingerDistance(event);
                // A spacing of 10 px or less is ignored, so two nearly coincident touches can't
                // start a zoom with a near-zero divisor.
                if (oldDistance > 10f) {
                    savedMatrix.set(imageMatrix);
                    calculateMidPoint(midPoint, event);
                    mode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    imageMatrix.set(savedMatrix);
                    // The offset is measured from the down point and not from the previous move,
                    // which is why the matrix is reset to savedMatrix first.
                    imageMatrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                    // 移动图片
                } else if (mode == 2) {
                    // 双指缩放图片
                    float f = fingerDistance(event);
                    if (f > 10f) {
                        imageMatrix.set(savedMatrix);
                        // This is the ratio of current to starting spacing; fingers moving from
                        // 100 to 150 px apart give 1.5, applied about the starting midpoint.
                        float scale = f / oldDistance;
                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
        }

        // The matrix is pushed to the view on every event, and every event is consumed.
        view.setImageMatrix(imageMatrix);

        return true;
    }

    // 计算两指间的距离
    private float fingerDistance(MotionEvent event) {
        // Uses pointer indices 0 and 1, so the event must hold at least two pointers; the zoom
        // paths that call it only run after a second finger is down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void calculateMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    public String saveBitmapFile(Bitmap bitmap)

    {
        // If external storage isn't mounted the folder stays empty, and the bare file name is used
        // as a relative path.
        String absoluteFolder = "";
        String fileName = "touxiang.jpg";
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            absoluteFolder = Environment.getExternalStorageDirectory() + File.separator + "Founder" + File.separator;
        }

        File targetFolder = new File(absoluteFolder);

        LogUtil.d("AAA", "AAA--0--absoluteFolder:" + absoluteFolder);

        if (!targetFolder.exists()) {
            targetFolder.mkdirs();
        }

        // The file name is fixed, so each confirmation overwrites the previous output.
        File file = new File(absoluteFolder + fileName);

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Writes JPEG at quality 100; an IOException is only logged, and the path is returned
            // whether or not the write succeeded.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file.getAbsolutePath();
    }

    private Bitmap takeScreenShot() {
        // 获取当前的Window视图
        View view = getWindow().getDecorView();

        // The decor view's drawing cache holds the whole window as currently drawn.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        // 计算状态栏的高度
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame's top offset is added to the clip's top margin, which moves the crop
        // that far down within the cache.
        int statusBarHeight = frame.top;

        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getDrawingCache(),
                    clipView.getClipLeftMargin(), clipView.getClipTopMargin()
                            + statusBarHeight, clipView.getClipWidth(),
                    clipView.getClipHeight());
        } catch (Exception e) {
        }

        // If cropping fails, for example because the clip rectangle runs past the cache's edges,
        // the whole window is copied instead.
        if (bitmap == null) {
            try {
                bitmap = view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
            } catch (Exception e) {
            }
        }
        // 销毁缓存信息
        view.destroyDrawingCache();

        // The cache is released only after the crop or copy owns its pixels; the result then goes
        // to BitmapUtil.scaleBitmap with a 500x500 target.
        return BitmapUtil.scaleBitmap(bitmap, 500, 500);
    }
}
