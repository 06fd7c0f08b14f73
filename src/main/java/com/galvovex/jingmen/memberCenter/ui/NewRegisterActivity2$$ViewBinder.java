/*
 * Binds the registration screen's views to the activity's fields and clears them again. bind looks
 * up each view by resource id in source through the Finder and casts it into the matching field of
 * target. Every lookup is a required one, so a missing view stops binding. Six of the views also
 * get a debouncing listener that forwards each click to the target's single onClick. unbind sets
 * the same twenty fields back to null, so the activity keeps no view references once it is torn
 * down.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.TypefaceEditText;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;

/**
 * Generic over the activity type so that a subclass of NewRegisterActivity2 can be bound by the
 * same code; each field it writes must stay visible from this package.
 */
public class NewRegisterActivity2$$ViewBinder<T extends NewRegisterActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever root the Finder searches, for example the activity's window. The text
   * passed with each lookup only names the field, and the method where there is one, in the error
   * raised when a view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup. Each setOnClickListener below therefore
    // attaches to the view found just before it, so a lookup and its listener must stay next to
    // each other if the order changes.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one from a bound view
    // is still being handled, so a quick double tap on the back arrow runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // All six listeners call the same target.onClick with the clicked view, and that method
        // tells the views apart by id.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'");
    target.layRegistPwdOne = finder.castView(view, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'");
    view = finder.findRequiredView(source, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'");
    target.layRegistPwdTwo = finder.castView(view, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'");
    view = finder.findRequiredView(source, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'");
    target.layRegistSharetoCode = finder.castView(view, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'");
    view = finder.findRequiredView(source, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
    target.edtRegistPwdOne = finder.castView(view, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
    view = finder.findRequiredView(source, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
    target.edtRegistPwdTwo = finder.castView(view, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
    view = finder.findRequiredView(source, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'");
    target.edtRegistShareTToCode = finder.castView(view, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'");
    view = finder.findRequiredView(source, R.id.iv_regist_shareto_code, "field 'ivRegistShareToCode'");
    target.ivRegistShareToCode = finder.castView(view, R.id.iv_regist_shareto_code, "field 'ivRegistShareToCode'");
    // The register button's listener is what starts code checking and submission in the activity.
    // Without it, tapping the button does nothing.
    view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_get_code, "field 'layoutGetCode' and method 'onClick'");
    target.layoutGetCode = finder.castView(view, R.id.layout_get_code, "field 'layoutGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_phone_num, "field 'editPhoneNum'");
    target.editPhoneNum = finder.castView(view, R.id.edit_phone_num, "field 'editPhoneNum'");
    view = finder.findRequiredView(source, R.id.edt_regist_code, "field 'edtRegistCode'");
    target.edtRegistCode = finder.castView(view, R.id.edt_regist_code, "field 'edtRegistCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetGode'");
    target.tvGetGode = finder.castView(view, R.id.tv_get_code, "field 'tvGetGode'");
    view = finder.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
    target.tvLoginCountryCode = finder.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vercode_get_null, "field 'tvVercodeNull'");
    target.tvVercodeNull = finder.castView(view, R.id.tv_vercode_get_null, "field 'tvVercodeNull'");
    view = finder.findRequiredView(source, R.id.tv_voice_regist, "field 'tvVoiceCode' and method 'onClick'");
    target.tvVoiceCode = finder.castView(view, R.id.tv_voice_regist, "field 'tvVoiceCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_regist_pwd_show, "field 'layPwdShow' and method 'onClick'");
    target.layPwdShow = finder.castView(view, R.id.lay_regist_pwd_show, "field 'layPwdShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_regist_pwd_show, "field 'ivPwdShow'");
    target.ivPwdShow = finder.castView(view, R.id.iv_regist_pwd_show, "field 'ivPwdShow'");
    view = finder.findRequiredView(source, R.id.tv_role_regist, "field 'tvRole'");
    target.tvRole = finder.castView(view, R.id.tv_role_regist, "field 'tvRole'");
  }

  /**
   * This must cover exactly the fields that bind sets. A field added to bind but not here keeps
   * its view alive after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgLeftNavagationBack = null;
    target.layRegistPwdOne = null;
    target.layRegistPwdTwo = null;
    target.layRegistSharetoCode = null;
    target.edtRegistPwdOne = null;
    target.edtRegistPwdTwo = null;
    target.edtRegistShareTToCode = null;
    target.ivRegistShareToCode = null;
    target.btnRegist = null;
    target.layoutGetCode = null;
    target.editPhoneNum = null;
    target.edtRegistCode = null;
    target.tvGetGode = null;
    target.tvLoginCountryCode = null;
    target.tvVercodeNull = null;
    target.tvVoiceCode = null;
    target.layPwdShow = null;
    target.ivPwdShow = null;
    target.tvRole = null;
  }
}
