/*
 * Loads two lists for one column and keeps two adapters in step with them. initData registers for
 * events, builds the presenter and requests both answers; the raw JSON comes back through
 * getMySubscribe and getRecSubColumns and is parsed into row maps. A tap on a recommended tile
 * sends a follow request, and on success it flips the tile's state, reloads only the subscribed
 * list and broadcasts a SubscribeChangeEvent. A sticky RefreshEvent2 reloads both lists, and
 * onDestroy unregisters from EventBus.
 */
package com.galvovex.jingmen.subscribe.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.jingmen.subscribe.adapter.SubMyListAdapterK;
import com.galvovex.jingmen.subscribe.bean.FolSubscribeBean;
import com.galvovex.jingmen.subscribe.bean.MySubscribeBean;
import com.galvovex.jingmen.subscribe.bean.RecSubscribeBean;
import com.galvovex.jingmen.subscribe.presenter.SubFollowPresenter;
import com.galvovex.jingmen.subscribe.presenter.SubListPresenter;
import com.galvovex.jingmen.subscribe.view.MySubView;
import com.galvovex.jingmen.subscribe.view.RecSubColView;
import com.galvovex.jingmen.subscribe.view.SubFollowView;
import com.galvovex.jingmen.util.ToastUtil;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The subscription home ("订阅" tab, and the body of SubListActivityK): the user's subscriptions
 * (getMySubscribe) and the recommended accounts (getRecSubColumns) of the column. A recommended
 * tile subscribes or unsubscribes (login first); the links open MySubActivityK,
 * SubHomeMoreActivityK and SubMoreActivity with the column id.
 */
public class SubListFragmentK extends BaseFragment implements MySubView, RecSubColView, SubFollowView,
        SubExpGridAdapter.ItemClickListener, View.OnClickListener {
    /**
     * Read from the "column" argument and may stay null, in which case cid() sends an empty column
     * id.
     */
    private Column column;
    private SubListPresenter presenter;
    /**
     * The subscribed-list adapter is built with this object; the callbacks clear and refill it and
     * then notify, and being final it is never replaced.
     */
    private final ArrayList<HashMap<String, String>> myList = new ArrayList<>();
    /**
     * Tile maps of the recommended grid, keyed id, url, name and state; onItemClick reads and
     * changes them by position.
     */
    private final ArrayList<HashMap<String, String>> recList = new ArrayList<>();
    private SubMyListAdapterK myAdapter;
    private SubExpGridAdapter recAdapter;

    public Column getColumn() {
        return column;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_list;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        column = (Column) arguments.getSerializable("column");
    }

    @Override
    protected void initViews() {
        // Each adapter receives the list object that the callbacks later clear and refill.
        myAdapter = new SubMyListAdapterK(myList, getActivity(), getActivity());
        ((ListView) rootView.findViewById(R.id.sub_list_lv)).setAdapter(myAdapter);
        recAdapter = new SubExpGridAdapter(recList, getActivity(), getActivity(), this);
        ((GridView) rootView.findViewById(R.id.sub_list_rec_gv)).setAdapter(recAdapter);
        rootView.findViewById(R.id.sub_list_my_tv).setOnClickListener(this);
        rootView.findViewById(R.id.sub_list_rec_tv).setOnClickListener(this);
        rootView.findViewById(R.id.sub_list_more_tv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so this check lets initData run
        // again; registering also delivers a pending sticky RefreshEvent2 at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter is made after registering, so a sticky event delivered during register
        // finds it null and onRefreshEvent skips it; the load() just below covers that case.
        presenter = new SubListPresenter(this, this);
        load();
    }

    private String cid() {
        // A column id of 12 gives "12"; with no column the empty string is sent instead.
        return column == null ? "" : "" + column.columnId;
    }

    private String uid() {
        // With no account the uid sent is the empty string; otherwise, for example, uid 305
        // becomes "305".
        Account account = getAccountInfo();
        return account == null ? "" : "" + account.getUid();
    }

    private void load() {
        presenter.loadMySubscribe(uid(), "0", "0", cid());
        presenter.loadRecSubColumns(cid(), uid());
    }

    @Override
    public void getMySubscribe(String result) {
        MySubscribeBean bean = MySubscribeBean.objectFromData(result);
        // The list is emptied before the answer is checked, so a failed or unparsable answer
        // leaves the section empty rather than stale.
        myList.clear();
        if (bean != null && bean.isSuccess() && bean.getSublist() != null) {
            for (MySubscribeBean.SublistBean sub : bean.getSublist()) {
                HashMap<String, String> row = new HashMap<>();
                row.put("id", "" + sub.getColumnID());
                // String concatenation turns a null field into the text "null", whereas a null
                // update time is mapped to an empty string.
                row.put("url", "" + sub.getImgUrl());
                row.put("name", "" + sub.getColumnName());
                row.put("context", "" + sub.getLastetArTitle());
                row.put("time", sub.getUpdateTime() == null ? "" : sub.getUpdateTime());
                myList.add(row);
            }
        }
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRecSubColumns(String result) {
        RecSubscribeBean bean = RecSubscribeBean.objectFromData(result);
        recList.clear();
        if (bean != null && bean.isSuccess() && bean.getRecSubCols() != null) {
            for (RecSubscribeBean.RecSubColsBean col : bean.getRecSubCols()) {
                HashMap<String, String> row = new HashMap<>();
                row.put("id", "" + col.getColumnID());
                row.put("url", "" + col.getImgUrl());
                row.put("name", "" + col.getColumnName());
                // The flag is stored as "true" or "false", and onItemClick compares against "true"
                // to choose the request type.
                row.put("state", "" + col.isIsSubscribed());
                recList.add(row);
            }
        }
        recAdapter.notifyDataSetChanged();
    }

    /** A recommended tile: subscribes ("1") or unsubscribes ("0") it, once logged in. */
    @Override
    public void onItemClick(int position) {
        if (!ReaderApplication.getInstace().isLogins) {
            startActivity(new Intent(getActivity(), NewLoginActivity.class));
            ToastUtil.showShort(getActivity(), getString(R.string.please_login));
            return;
        }
        final HashMap<String, String> row = recList.get(position);
        // A subscribed tile ("true") sends "0" to unsubscribe and any other state sends "1"; for
        // example, state "false" gives "1".
        final String type = "true".equals(row.get("state")) ? "0" : "1";
        new SubFollowPresenter(this).followColumn(uid(), row.get("id"), type,
                "" + PushManager.getInstance().getClientid(ReaderApplication.applicationContext),
                new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        FolSubscribeBean bean = FolSubscribeBean.objectFromData(result);
                        // Only the first entry of cids decides success; an empty or missing cids
                        // list counts as a failure.
                        if (bean != null && bean.getCids() != null && bean.getCids().size() > 0
                                && bean.getCids().get(0).isSuccess()) {
                            // The state follows the type the server echoes back: "1" makes the
                            // tile subscribed ("true"), anything else makes it "false".
                            row.put("state", "1".equals(bean.getType()) ? "true" : "false");
                            recAdapter.notifyDataSetChanged();
                            // Only the subscribed list is reloaded, because the recommended grid
                            // was already updated in place.
                            presenter.loadMySubscribe(uid(), "0", "0", cid());
                            // Other screens learn of the change through this event, which carries
                            // the column id and type from the answer.
                            EventBus.getDefault().post(new EventMessages.SubscribeChangeEvent(true,
                                    bean.getCids().get(0).getCid(), bean.getType()));
                            ToastUtil.showShort(getActivity(), bean.getCids().get(0).getMsg());
                        } else {
                            ToastUtil.showShort(getActivity(), getString(R.string.sub_dy_fail));
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        ToastUtil.showShort(getActivity(), getString(R.string.sub_dy_fail));
                    }
                });
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.sub_list_my_tv) {
            intent.setClass(getActivity(), MySubActivityK.class);
        } else if (id == R.id.sub_list_rec_tv) {
            intent.setClass(getActivity(), SubHomeMoreActivityK.class);
        } else {
            intent.setClass(getActivity(), SubMoreActivity.class);
        }
        intent.putExtra("cid", cid());
        startActivity(intent);
    }

    /** Another screen changed the subscriptions: reload both lists. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshEvent(EventMessages.RefreshEvent2 event) {
        // presenter is null only before initData has built it; an event whose refresh flag is
        // false is ignored.
        if (event.refresh && presenter != null) {
            load();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
