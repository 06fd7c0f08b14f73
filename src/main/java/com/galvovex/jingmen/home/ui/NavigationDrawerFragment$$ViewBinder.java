/*
 * Wires the drawer fragment's header and share views to its fields once its layout exists, and
 * clears them again. bind looks up each id in the source view through the finder and casts it to
 * the field's type. For the four clickable ids it also installs a debouncing listener that
 * forwards the click to the fragment's onClick. unbind nulls the same eight fields so no view
 * reference outlives the fragment's view.
 */
package com.galvovex.jingmen.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.view.CircleImageView;

public class NavigationDrawerFragment$$ViewBinder<T extends NavigationDrawerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what the finder reports if the id is missing or the cast
        // fails, so a layout without any of these ids makes bind throw instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft' and method 'onClick'");
        target.loginHeadLeft = finder.castView(view, R.id.login_head_left, "field 'loginHeadLeft'");
        // Debouncing drops a rapid repeat click before it reaches onClick, and onClick still
        // applies its own ClickGuard check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This background image has no click handler, so it is looked up and cast in one step
        // without keeping the view in the local.
        target.loginHeadLeftBg = finder.castView(finder.findRequiredView(source, R.id.login_head_left_bg, "field 'loginHeadLeftBg'"), R.id.login_head_left_bg, "field 'loginHeadLeftBg'");
        view = finder.findRequiredView(source, R.id.title_nickname_left, "field 'titleNicknameLeft' and method 'onClick'");
        target.titleNicknameLeft = finder.castView(view, R.id.title_nickname_left, "field 'titleNicknameLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_score, "field 'tvUserScore' and method 'onClick'");
        target.tvUserScore = finder.castView(view, R.id.tv_user_score, "field 'tvUserScore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listLeftDrawer = finder.castView(finder.findRequiredView(source, R.id.list_left_drawer, "field 'listLeftDrawer'"), R.id.list_left_drawer, "field 'listLeftDrawer'");
        view = finder.findRequiredView(source, R.id.tv_shareto_friend, "field 'tv_shareto_friend' and method 'onClick'");
        target.tv_shareto_friend = finder.castView(view, R.id.tv_shareto_friend, "field 'tv_shareto_friend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvShareToFriend = finder.castView(finder.findRequiredView(source, R.id.left_tv_shareto_friend, "field 'tvShareToFriend'"), R.id.left_tv_shareto_friend, "field 'tvShareToFriend'");
        // Shares its id with the row icon that the ViewHolder binder binds, but here it is looked
        // up under the fragment's root view.
        target.ivShareToFriend = finder.castView(finder.findRequiredView(source, R.id.left_my_comment_icon, "field 'ivShareToFriend'"), R.id.left_my_comment_icon, "field 'ivShareToFriend'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field bind set, in the same set of eight, so nothing still points at views
        // after the fragment's view is destroyed.
        target.loginHeadLeft = null;
        target.loginHeadLeftBg = null;
        target.titleNicknameLeft = null;
        target.tvUserScore = null;
        target.listLeftDrawer = null;
        target.tv_shareto_friend = null;
        target.tvShareToFriend = null;
        target.ivShareToFriend = null;
    }
}
