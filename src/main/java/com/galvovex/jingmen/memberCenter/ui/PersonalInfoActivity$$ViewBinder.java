/*
 * Connects the fields of PersonalInfoActivity to the views of its layout and sends clicks on five
 * of those views to the activity's single onClick method. bind looks up each view by resource id
 * through the ButterKnife Finder, casts it to the field's declared type and assigns it, and
 * attaches a debouncing listener to the clickable ones. unbind nulls the same 23 fields that bind
 * assigns, so a view added to or removed from the activity must change both lists together.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.widget.TypefaceEditText;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;

/**
 * Generic over T so the same binder serves PersonalInfoActivity and any subclass; it writes the
 * fields directly, which works only because they are not private and the binder sits in the
 * activity's package.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object the Finder searches for views. Each lookup passes a text naming the
     * field, and also the method for clickable views, which ButterKnife puts in its error when a
     * required id is missing or the cast to the field type fails.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // The looked-up View is held in a local so one lookup serves both the field assignment and
        // the listener; the same local is reused for each later clickable view.
        View view = (View) finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit = (ImageView) finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
        // Every listener forwards to the activity's onClick, which tells the five clickable views
        // apart by view id, so the ids here must match the cases handled there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views that have no click handler are looked up and cast in one expression, without going
        // through the shared local.
        target.personalInfoHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.personal_info_head, "field 'personalInfoHead'"), R.id.personal_info_head, "field 'personalInfoHead'");
        view = (View) finder.findRequiredView(source, R.id.personal_info_change_head, "field 'personalInfoChangeHead' and method 'onClick'");
        target.personalInfoChangeHead = (RelativeLayout) finder.castView(view, R.id.personal_info_change_head, "field 'personalInfoChangeHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.personalInfoEtNickname = (TypefaceEditText) finder.castView((View) finder.findRequiredView(source, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'"), R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'");
        target.personalInfoEtEmail = (TypefaceEditText) finder.castView((View) finder.findRequiredView(source, R.id.personal_info_et_email, "field 'personalInfoEtEmail'"), R.id.personal_info_et_email, "field 'personalInfoEtEmail'");
        target.personalInfoEtAdress = (TypefaceEditText) finder.castView((View) finder.findRequiredView(source, R.id.personal_info_et_adress, "field 'personalInfoEtAdress'"), R.id.personal_info_et_adress, "field 'personalInfoEtAdress'");
        target.personalInfoOldpassword = (TypefaceEditText) finder.castView((View) finder.findRequiredView(source, R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'"), R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'");
        target.personalInfoEtNewpassword = (TypefaceEditText) finder.castView((View) finder.findRequiredView(source, R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'"), R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'");
        target.personalInfoEtRepeatPassword = (TypefaceEditText) finder.castView((View) finder.findRequiredView(source, R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'"), R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'");
        view = (View) finder.findRequiredView(source, R.id.personal_info_confirm, "field 'personalInfoConfirm' and method 'onClick'");
        target.personalInfoConfirm = (TextView) finder.castView(view, R.id.personal_info_confirm, "field 'personalInfoConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.layout_password_old = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_password_old, "field 'layout_password_old'"), R.id.layout_password_old, "field 'layout_password_old'");
        target.layout_password_new = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_password_new, "field 'layout_password_new'"), R.id.layout_password_new, "field 'layout_password_new'");
        target.layout_password_new_repeat = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'"), R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'");
        target.layout_phone = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_phone, "field 'layout_phone'"), R.id.layout_phone, "field 'layout_phone'");
        target.tvOthersPhone = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.tv_others_phone, "field 'tvOthersPhone'"), R.id.tv_others_phone, "field 'tvOthersPhone'");
        // The field is named tvOthersPhoneBtn but its id is tv_bing_phone_btn, and the activity's
        // onClick switches on that id.
        view = (View) finder.findRequiredView(source, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn' and method 'onClick'");
        target.tvOthersPhoneBtn = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These four fields are declared as plain View, so the result of findRequiredView is
        // assigned without a castView step.
        target.v1 = (View) finder.findRequiredView(source, R.id.v1, "field 'v1'");
        target.v2 = (View) finder.findRequiredView(source, R.id.v2, "field 'v2'");
        target.v3 = (View) finder.findRequiredView(source, R.id.v3, "field 'v3'");
        target.v4 = (View) finder.findRequiredView(source, R.id.v4, "field 'v4'");
        // Taps on this row toggle whether the new-password field shows its text; the activity also
        // ignores fast repeat taps through its own ClickGuard check.
        view = (View) finder.findRequiredView(source, R.id.lay_person_pwd_show, "field 'layPwdShow' and method 'onClick'");
        target.layPwdShow = (LinearLayout) finder.castView(view, R.id.lay_person_pwd_show, "field 'layPwdShow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivPwdShow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_person_pwd_show, "field 'ivPwdShow'"), R.id.iv_person_pwd_show, "field 'ivPwdShow'");
    }

    /**
     * Clears every field bind assigned so the activity stops referring to its views; the click
     * listeners set in bind are not removed from the views.
     */
    public void unbind(T target) {
        target.toolbar = null;
        target.imgRightSubmit = null;
        target.personalInfoHead = null;
        target.personalInfoChangeHead = null;
        target.personalInfoEtNickname = null;
        target.personalInfoEtEmail = null;
        target.personalInfoEtAdress = null;
        target.personalInfoOldpassword = null;
        target.personalInfoEtNewpassword = null;
        target.personalInfoEtRepeatPassword = null;
        target.personalInfoConfirm = null;
        target.layout_password_old = null;
        target.layout_password_new = null;
        target.layout_password_new_repeat = null;
        target.layout_phone = null;
        target.tvOthersPhone = null;
        target.tvOthersPhoneBtn = null;
        target.v1 = null;
        target.v2 = null;
        target.v3 = null;
        target.v4 = null;
        target.layPwdShow = null;
        target.ivPwdShow = null;
    }
}
