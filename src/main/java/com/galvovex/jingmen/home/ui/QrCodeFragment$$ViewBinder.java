/*
 * Butter Knife binder that finds the required zxingview view, casts it to QRCodeView and stores it
 * in mQRCodeView; unbind resets the field to null, which the fragment's lifecycle null checks
 * allow for.
 */
package com.galvovex.jingmen.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.galvovex.jingmen.R;

public class QrCodeFragment$$ViewBinder<T extends QrCodeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mQRCodeView = finder.castView(finder.<View>findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'"), R.id.zxingview, "field 'mQRCodeView'");
    }

    @Override
    public void unbind(T target) {
        target.mQRCodeView = null;
    }
}
