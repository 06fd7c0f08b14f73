/*
 * Connects the views in the settings screen's layout to the matching fields of a SettingActivity,
 * and routes clicks on nine of them to its onClick. The Butter Knife runtime calls bind after the
 * layout is inflated and unbind when the activity no longer needs its views. bind and unbind share
 * no state of their own: they write only to the target's fields. The listeners that bind installs
 * stay on their views after unbind, and they keep a reference to the target.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

/**
 * Each field filled here is package-private in SettingActivity, so this binder must stay in that
 * class's package. The generic bound lets it also serve subclasses of SettingActivity.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails with an error naming the field if its id is missing from the
     * layout, so every id bound here must exist in the inflated layout. The quoted description
     * strings are used only for that error message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every view that needs both a field and a click listener. It
        // is reassigned before each listener is attached, so each listener goes on the view just
        // looked up.
        View view;
        // A field-only binding looks the view up and casts it in one expression. castView casts to
        // the declared type of the target field, so a mismatch between the layout's widget class
        // and the field type shows up here.
        target.imgLeftNavagationBack = finder.castView((View) finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'"), R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
        target.mysettingClearTv = finder.castView((View) finder.findRequiredView(source, R.id.mysetting_clear_tv, "field 'mysettingClearTv'"), R.id.mysetting_clear_tv, "field 'mysettingClearTv'");
        target.pushWiperswitch = finder.castView((View) finder.findRequiredView(source, R.id.push_wiperswitch, "field 'pushWiperswitch'"), R.id.push_wiperswitch, "field 'pushWiperswitch'");
        target.quiet_push_wiperswitch = finder.castView((View) finder.findRequiredView(source, R.id.quiet_push_wiperswitch, "field 'quiet_push_wiperswitch'"), R.id.quiet_push_wiperswitch, "field 'quiet_push_wiperswitch'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.fonstsize = finder.castView((View) finder.findRequiredView(source, R.id.fonstsize, "field 'fonstsize'"), R.id.fonstsize, "field 'fonstsize'");
        // Views that also take a click are looked up once. That same instance then gets both the
        // field and the listener. This is done for the nine ids listed in the @OnClick annotation
        // on SettingActivity.onClick.
        view = (View) finder.findRequiredView(source, R.id.btn_setting_fontsize, "field 'btnSettingFontsize' and method 'onClick'");
        target.btnSettingFontsize = finder.castView(view, R.id.btn_setting_fontsize, "field 'btnSettingFontsize'");
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled. Only the surviving clicks reach doClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        // Every listener forwards to the same onClick. That method tells the views
                        // apart by getId, so the view passed on must be the clicked one and not a
                        // copy.
                        target.onClick(clicked);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.btn_setting_push, "field 'btnSettingPush' and method 'onClick'");
        target.btnSettingPush = finder.castView(view, R.id.btn_setting_push, "field 'btnSettingPush'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.btn_setting_clean, "field 'btnSettingClean' and method 'onClick'");
        target.btnSettingClean = finder.castView(view, R.id.btn_setting_clean, "field 'btnSettingClean'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.btn_setting_feedback, "field 'btnSettingFeedback' and method 'onClick'");
        target.btnSettingFeedback = finder.castView(view, R.id.btn_setting_feedback, "field 'btnSettingFeedback'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                });
        // Field-only and click-bound lookups are interleaved. The order of the steps does not
        // matter, because each step touches only its own id and field.
        target.settingVersion = finder.castView((View) finder.findRequiredView(source, R.id.setting_version, "field 'settingVersion'"), R.id.setting_version, "field 'settingVersion'");
        view = (View) finder.findRequiredView(source, R.id.btn_setting_mine, "field 'btnSettingMine' and method 'onClick'");
        target.btnSettingMine = finder.castView(view, R.id.btn_setting_mine, "field 'btnSettingMine'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.btn_setting_update, "field 'btnSettingUpdate' and method 'onClick'");
        target.btnSettingUpdate = finder.castView(view, R.id.btn_setting_update, "field 'btnSettingUpdate'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                });
        target.settingVersionUpdate = finder.castView((View) finder.findRequiredView(source, R.id.setting_version_update, "field 'settingVersionUpdate'"), R.id.setting_version_update, "field 'settingVersionUpdate'");
        // This field is declared as plain View, so a direct cast replaces castView.
        target.viewIsNewVersion = (View) finder.findRequiredView(source, R.id.view_is_new_version, "field 'viewIsNewVersion'");
        view = (View) finder.findRequiredView(source, R.id.rl_setting_tts, "field 'rlSettingTTS' and method 'onClick'");
        target.rlSettingTTS = finder.castView(view, R.id.rl_setting_tts, "field 'rlSettingTTS'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.btn_setting_scan, "field 'rlScan' and method 'onClick'");
        target.rlScan = finder.castView(view, R.id.btn_setting_scan, "field 'rlScan'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.setting_logout_tv, "field 'tvLogout' and method 'onClick'");
        target.tvLogout = finder.castView(view, R.id.setting_logout_tv, "field 'tvLogout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                });
        // The network row itself gets no click listener. Only its switch, bound on the next line,
        // reacts to the user.
        target.rlSettingNet = finder.castView((View) finder.findRequiredView(source, R.id.setting_net_ray, "field 'rlSettingNet'"), R.id.setting_net_ray, "field 'rlSettingNet'");
        target.scSettingNet = finder.castView((View) finder.findRequiredView(source, R.id.setting_net_sc, "field 'scSettingNet'"), R.id.setting_net_sc, "field 'scSettingNet'");
        target.setting_isautoplay_sc = finder.castView((View) finder.findRequiredView(source, R.id.setting_isautoplay_sc, "field 'setting_isautoplay_sc'"), R.id.setting_isautoplay_sc, "field 'setting_isautoplay_sc'");
    }

    /**
     * Clears every field that bind set, so that code reached after unbind sees null rather than a
     * stale view. SettingActivity.clearCacheEvent checks for exactly this null.
     */
    @Override
    public void unbind(T target) {
        target.imgLeftNavagationBack = null;
        target.mysettingClearTv = null;
        target.pushWiperswitch = null;
        target.quiet_push_wiperswitch = null;
        target.toolbar = null;
        target.fonstsize = null;
        target.btnSettingFontsize = null;
        target.btnSettingPush = null;
        target.btnSettingClean = null;
        target.btnSettingFeedback = null;
        target.settingVersion = null;
        target.btnSettingMine = null;
        target.btnSettingUpdate = null;
        target.settingVersionUpdate = null;
        target.viewIsNewVersion = null;
        target.rlSettingTTS = null;
        target.rlScan = null;
        target.tvLogout = null;
        target.rlSettingNet = null;
        target.scSettingNet = null;
        target.setting_isautoplay_sc = null;
    }
}
