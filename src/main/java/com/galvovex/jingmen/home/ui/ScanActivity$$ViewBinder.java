/*
 * Fills the view fields of a ScanActivity from a layout source and connects its click handling.
 * bind looks up each view by resource id through the ButterKnife Finder, casts it to the field's
 * declared type and stores it on the target. For four of the views it also installs a listener
 * that forwards to target.onClick. unbind later sets the same thirteen fields back to null, so
 * bind must run before the activity touches any of them.
 */
package com.galvovex.jingmen.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails, reporting the quoted description, when a view id is absent from
     * source, so every one of these ids must exist in the bound layout; castView likewise reports
     * the description if the view is not of the cast type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.viewToolbarBottomLine = finder.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
        // The local view is reused for each clickable view so the same looked-up instance both
        // fills the field and receives the listener.
        view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
        target.imgLeftNavagationBack = (ImageView) finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
        target.scanQrCode = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.scan_qrcode, "field 'scanQrCode'"), R.id.scan_qrcode, "field 'scanQrCode'");
        target.scanAr = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.scan_ar, "field 'scanAr'"), R.id.scan_ar, "field 'scanAr'");
        // The description names both the field and onClick because this one lookup serves both
        // bindings.
        view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit = (ImageView) finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
        // handled, then passes the view to doClick; ScanActivity.onClick tells the four sources
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.img_right_galley, "field 'imgRightGalley' and method 'onClick'");
        target.imgRightGalley = (TextView) finder.castView(view, R.id.img_right_galley, "field 'imgRightGalley'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.ar_button, "field 'arButton' and method 'onClick'");
        target.arButton = (RelativeLayout) finder.castView(view, R.id.ar_button, "field 'arButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.qrcode_button, "field 'qrCodeButton' and method 'onClick'");
        target.qrCodeButton = (RelativeLayout) finder.castView(view, R.id.qrcode_button, "field 'qrCodeButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        target.arIcon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ar_icon, "field 'arIcon'"), R.id.ar_icon, "field 'arIcon'");
        target.arTxt = (TextView) finder.castView(finder.findRequiredView(source, R.id.ar_txt, "field 'arTxt'"), R.id.ar_txt, "field 'arTxt'");
        target.qrCodeIcon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.qrcode_icon, "field 'qrCodeIcon'"), R.id.qrcode_icon, "field 'qrCodeIcon'");
        target.qrCodeTxt = (TextView) finder.castView(finder.findRequiredView(source, R.id.qrcode_txt, "field 'qrCodeTxt'"), R.id.qrcode_txt, "field 'qrCodeTxt'");
        target.scanBottom = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.scan_bottom, "field 'scanBottom'"), R.id.scan_bottom, "field 'scanBottom'");
    }

    /**
     * Only field references are cleared here; the listeners attached in bind remain on the views
     * and still capture the target.
     */
    @Override public void unbind(T target) {
        target.viewToolbarBottomLine = null;
        target.imgLeftNavagationBack = null;
        target.scanQrCode = null;
        target.scanAr = null;
        target.imgRightSubmit = null;
        target.imgRightGalley = null;
        target.arButton = null;
        target.qrCodeButton = null;
        target.arIcon = null;
        target.arTxt = null;
        target.qrCodeIcon = null;
        target.qrCodeTxt = null;
        target.scanBottom = null;
    }
}
