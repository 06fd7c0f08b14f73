/*
 * Gives every fragment one setup order and shared state. onAttach stores the context, the activity
 * and the application, so the hooks run from onCreateView can use them. rootView outlives a
 * destroyed view, and each new onCreateView reuses it. The account field is reloaded when the view
 * is made, on every onResume and after saveAccountInfo, and it is always read from the cache
 * rather than from memory.
 */
package com.galvovex.jingmen.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * Root of the app's fragments. onCreateView inflates getLayoutId() (once; the view is kept
 * across re-creations), binds it with ButterKnife, then runs readArguments(arguments, never
 * null), initViews(), initPresenter(), initListeners(), initData(). setUserVisibleHint drives
 * onFirstUserVisible() / onUserVisible() / onUserInvisible().
 */
public abstract class BaseFragment extends Fragment implements LoadingView {

    /**
     * An instance field, so each subclass gets its own class name as its tag.
     */
    public String TAG = getClass().getSimpleName();
    public Activity activity;
    public Activity mActivity;
    public Context context;
    public Context mContext;
    public ReaderApplication readApp;
    public Account account;
    public View rootView;

    /** The app's key-value cache, where the account is kept under "login" (see getAccountInfo). */
    public CacheManager prefs = CacheManager.get(ReaderApplication.applicationContext);

    /**
     * Set by the first visible hint; until then a hidden hint is ignored, so onUserInvisible never
     * comes before onFirstUserVisible.
     */
    private boolean firstVisibleDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        this.activity = getActivity();
        this.mActivity = getActivity();
        this.readApp = ReaderApplication.getInstace();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // rootView is kept after the view is destroyed, so a re-created fragment returns the same
        // view with its state; a layout id of 0 leaves rootView null and onCreateView returns
        // null.
        if (rootView == null && layoutId != 0) {
            rootView = inflater.inflate(layoutId, container, false);
        }
        // A kept view may still hang on its old container, and Android throws when a child that
        // already has a parent is added again, so it is detached first.
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (rootView != null) {
            // Binding again on each creation points the bound fields at the views of the kept
            // root.
            ButterKnife.bind(this, rootView);
        }
        account = getAccountInfo();
        Bundle arguments = getArguments();
        // The hooks run on every onCreateView, including one that reuses the kept view, so
        // initViews and initData must cope with running more than once.
        readArguments(arguments != null ? arguments : new Bundle());
        initViews();
        initPresenter();
        initListeners();
        initData();
        return rootView;
    }

    /**
     * The fragment's view. The setup hooks run inside onCreateView, before the fragment has its view,
     * so there it is the view being made (Kotlin's synthetic view properties look views up through
     * getView()).
     */
    @Override
    public View getView() {
        View view = super.getView();
        return view != null ? view : rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded so a login or logout made on another screen shows up when the user comes back.
        account = getAccountInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The fragment APIs may deliver this hint before the fragment is attached or has a view,
        // so these hooks must not assume either.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!firstVisibleDone) {
                firstVisibleDone = true;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else if (firstVisibleDone) {
            onUserInvisible();
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * The fragment's arguments, an empty Bundle when it has none.
     */
    protected void readArguments(Bundle arguments) {
    }

    protected void initViews() {
    }

    protected void initPresenter() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void onFirstUserVisible() {
    }

    protected void onUserVisible() {
    }

    protected void onUserInvisible() {
    }

    /**
     * The logged-in account cached under "login", or null.
     */
    public Account getAccountInfo() {
        String loginJson = CacheManager.get(cacheContext()).getAsString("login");
        // Missing or blank JSON means no one is logged in; anything else is parsed by
        // Account.objectFromData.
        if (loginJson == null || loginJson.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(loginJson);
    }

    /**
     * Stores the logged-in account's JSON under "login", where getAccountInfo() reads it.
     */
    public void saveAccountInfo(String accountJson) {
        CacheManager.get(cacheContext()).put("login", accountJson);
        // Reloaded so the account field matches what was just stored.
        account = getAccountInfo();
    }

    private Context cacheContext() {
        // context is null before onAttach, so the application context keeps the cache reachable at
        // any time.
        return context != null ? context : ReaderApplication.applicationContext;
    }

    /**
     * Empty LoadingView hooks, so a fragment overrides only the ones it needs.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String toast) {
    }
}
