/*
 * Shows four unread-reply counts, one per kind, each formatted into its own label. All four read
 * the same optional InteractionEntity, and a missing one shows zeros.
 */
package com.galvovex.jingmen.home.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.memberCenter.beans.AccountBaseInfo;

/**
 * "我的互动" (the drawer's and the user centre's 互动 entry): the unread replies per kind, from the extra
 * "interaction" (AccountBaseInfo.InteractionEntity; none means no unread replies).
 */
public class MyInteractionActivity extends BaseActivity {

    /**
     * Null when there is no bundle or no "interaction" extra; initView treats null as all zero.
     */
    private AccountBaseInfo.InteractionEntity interaction;

    @Override
    protected String getTitleText() {
        return getString(R.string.navigation_left_active);
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_interaction;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            // The cast needs the extra to be that exact Serializable type; any other type throws
            // ClassCastException.
            interaction = (AccountBaseInfo.InteractionEntity) bundle.getSerializable("interaction");
        }
    }

    @Override
    protected void initView() {
        // Each row takes its own getter, so adding a kind needs a view id, a label and a getter
        // together.
        show(R.id.tv_interaction_comment, R.string.interaction_comment, interaction == null ? 0 : interaction.getCommentReply());
        show(R.id.tv_interaction_coupon, R.string.interaction_coupon, interaction == null ? 0 : interaction.getCouponReply());
        show(R.id.tv_interaction_activity, R.string.interaction_activity, interaction == null ? 0 : interaction.getActivityReply());
        show(R.id.tv_interaction_askplus, R.string.interaction_askplus, interaction == null ? 0 : interaction.getAskPlusReply());
    }

    /**
     * getString(labelId, count) formats the count into the label, so each label resource needs
     * exactly one integer placeholder. The view must be a TextView in the layout.
     */
    private void show(int viewId, int labelId, int count) {
        ((TextView) findViewById(viewId)).setText(getString(labelId, count));
    }
}
