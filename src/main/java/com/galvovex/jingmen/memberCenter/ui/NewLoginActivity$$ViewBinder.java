/*
 * Connects the views that NewLoginActivity marks with @Bind to its fields, and sends clicks on
 * eleven of those views to the activity's single onClick(View). bind looks up each id in source
 * through the ButterKnife Finder, casts the view to the field's declared type and stores it in
 * target. For clickable ids it then attaches a DebouncingOnClickListener that forwards the view to
 * target.onClick. unbind sets the same twenty fields back to null. bind needs the layout holding
 * every one of these ids to be present in source.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

/**
 * The type parameter lets a subclass of NewLoginActivity reuse this binder. Because it writes
 * target's fields directly, those fields must stay visible to this package.
 */
public class NewLoginActivity$$ViewBinder<T extends com.galvovex.jingmen.memberCenter.ui.NewLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below is attached to the view
        // found just before it.
        View view;
        // findRequiredView fails instead of returning null when the id is missing from source. The
        // quoted text names the field in that failure message.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView converts the found view to the field's declared type, Toolbar here. The
        // description is reused if the cast does not fit.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone'");
        target.edtLoginPhone = finder.castView(view, R.id.edt_login_phone, "field 'edtLoginPhone'");
        view = finder.findRequiredView(source, R.id.edt_login_password, "field 'edtLoginPassword'");
        target.edtLoginPassword = finder.castView(view, R.id.edt_login_password, "field 'edtLoginPassword'");
        // The description names both the field and onClick because this view fills a field and
        // also gets a click listener.
        view = finder.findRequiredView(source, R.id.newlogin_forget_password, "field 'newloginForgetPassword' and method 'onClick'");
        target.newloginForgetPassword = finder.castView(view, R.id.newlogin_forget_password, "field 'newloginForgetPassword'");
        // ButterKnife's debouncing listener ignores clicks that come in quick succession, then
        // hands the view to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same activity method, which tells them apart by
                // v.getId().
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv' and method 'onClick'");
        target.newLoginForgetPasswordTv = finder.castView(view, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handling are only stored in their field.
        view = finder.findRequiredView(source, R.id.tv_thrid_login_top_msg, "field 'tvThridLoginTopMsg'");
        target.tvThridLoginTopMsg = finder.castView(view, R.id.tv_thrid_login_top_msg, "field 'tvThridLoginTopMsg'");
        view = finder.findRequiredView(source, R.id.img_checkbox, "field 'imgCheckbox' and method 'onClick'");
        target.imgCheckbox = finder.castView(view, R.id.img_checkbox, "field 'imgCheckbox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_userprotocol_text, "field 'tvLoginUserprotocolText'");
        target.tvLoginUserprotocolText = finder.castView(view, R.id.tv_login_userprotocol_text, "field 'tvLoginUserprotocolText'");
        view = finder.findRequiredView(source, R.id.tv_protocol_html, "field 'tvProtocolHtml' and method 'onClick'");
        target.tvProtocolHtml = finder.castView(view, R.id.tv_protocol_html, "field 'tvProtocolHtml'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The register and login buttons get listeners like the rest. Which action runs is decided
        // only in the activity's switch.
        view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
        target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_newlogin_qq, "field 'llNewloginQq' and method 'onClick'");
        target.llNewloginQq = finder.castView(view, R.id.ll_newlogin_qq, "field 'llNewloginQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_newlogin_wx, "field 'llNewloginWx' and method 'onClick'");
        target.llNewloginWx = finder.castView(view, R.id.ll_newlogin_wx, "field 'llNewloginWx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_newlogin_wb, "field 'llNewloginWb' and method 'onClick'");
        target.llNewloginWb = finder.castView(view, R.id.ll_newlogin_wb, "field 'llNewloginWb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This field is spelled with underscores, unlike the others. The binder and the activity
        // must use the same spelling.
        view = finder.findRequiredView(source, R.id.ll_newlogin_facebook, "field 'll_newlogin_facebook' and method 'onClick'");
        target.ll_newlogin_facebook = finder.castView(view, R.id.ll_newlogin_facebook, "field 'll_newlogin_facebook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four platform icons are bound so the activity can repaint them in grey mode. Their
        // clicks are handled by the ll_newlogin_* layouts, which carry the listeners above.
        view = finder.findRequiredView(source, R.id.iv_newlogin_qq, "field 'ivNewLoginQq'");
        target.ivNewLoginQq = finder.castView(view, R.id.iv_newlogin_qq, "field 'ivNewLoginQq'");
        view = finder.findRequiredView(source, R.id.iv_newlogin_wx, "field 'ivNewloginWx'");
        target.ivNewloginWx = finder.castView(view, R.id.iv_newlogin_wx, "field 'ivNewloginWx'");
        view = finder.findRequiredView(source, R.id.iv_newlogin_wb, "field 'ivNewloginWb'");
        target.ivNewloginWb = finder.castView(view, R.id.iv_newlogin_wb, "field 'ivNewloginWb'");
        view = finder.findRequiredView(source, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook'");
        target.ivNewloginFacebook = finder.castView(view, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook'");
        view = finder.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
        target.tvLoginCountryCode = finder.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * This only nulls the fields. The listeners attached in bind stay on their views and still
     * reference target.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.edtLoginPhone = null;
        target.edtLoginPassword = null;
        target.newloginForgetPassword = null;
        target.newLoginForgetPasswordTv = null;
        target.tvThridLoginTopMsg = null;
        target.imgCheckbox = null;
        target.tvLoginUserprotocolText = null;
        target.tvProtocolHtml = null;
        target.btnRegist = null;
        target.btnLogin = null;
        target.llNewloginQq = null;
        target.llNewloginWx = null;
        target.llNewloginWb = null;
        target.ll_newlogin_facebook = null;
        target.ivNewLoginQq = null;
        target.ivNewloginWx = null;
        target.ivNewloginWb = null;
        target.ivNewloginFacebook = null;
        target.tvLoginCountryCode = null;
    }
}
