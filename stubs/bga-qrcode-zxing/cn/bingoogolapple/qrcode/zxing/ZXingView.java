/*
 * Stand-in for cn.bingoogolapple.qrcode.zxing.ZXingView (the bga-qrcode-zxing module of
 * BGAQRCode-Android, not served by any registry reachable here): the concrete QRCodeView of
 * bga-qrcodecore that a layout places (the app binds it as QRCodeView). A small working replacement
 * that decodes each camera preview frame handed to it with zxing core, inside the scan box when that
 * lies in the frame.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

public class ZXingView extends QRCodeView {

    private final MultiFormatReader reader = new MultiFormatReader();

    public ZXingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ZXingView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        reader.setHints(QRCodeDecoder.HINTS);
    }

    @Override
    public String processData(byte[] data, int width, int height, boolean isRetry) {
        Rect box = mScanBoxView == null ? null : mScanBoxView.getScanBoxAreaRect(height);
        PlanarYUVLuminanceSource source;
        if (box != null && box.left >= 0 && box.top >= 0 && box.right <= width && box.bottom <= height
                && box.width() > 0 && box.height() > 0) {
            source = new PlanarYUVLuminanceSource(data, width, height, box.left, box.top, box.width(), box.height(), false);
        } else {
            source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source))).getText();
            } catch (ReaderException again) {
                return null;
            }
        } finally {
            reader.reset();
        }
    }
}
