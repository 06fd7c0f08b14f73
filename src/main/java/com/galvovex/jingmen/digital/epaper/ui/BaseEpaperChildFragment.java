/*
 * Shared loading for the two e-paper pages. curLayoutIdAndDate is the issue that should be shown
 * and loadedLayoutIdAndDate the one last requested; a load starts only when the two differ and the
 * view exists. A failure clears the loaded marker, so the same selector is requested again next
 * time.
 */
package com.galvovex.jingmen.digital.epaper.ui;

import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.digital.epaper.bean.EpaperIssue;
import com.galvovex.jingmen.digital.epaper.presenter.EpaperPresenter;
import com.galvovex.jingmen.digital.epaper.presenter.EpaperPresenterImpl;
import com.galvovex.jingmen.digital.epaper.view.EpaperView;

/**
 * The two pages of the e-paper screen (layouts and list): each loads the issue that EpaperFragmentK
 * names in curLayoutIdAndDate ("paperID_date", empty for the newest), when its view is created and
 * whenever another issue is named.
 */
abstract class BaseEpaperChildFragment extends BaseFragment implements EpaperView<Object> {

    private String curLayoutIdAndDate = "";
    /**
     * Null at first and after a failure. Null never equals the non-null current selector, which
     * forces a load.
     */
    private String loadedLayoutIdAndDate;
    private EpaperPresenter<Object> presenter;

    public String getCurLayoutIdAndDate() {
        return curLayoutIdAndDate;
    }

    public void setCurLayoutIdAndDate(String layoutIdAndDate) {
        curLayoutIdAndDate = layoutIdAndDate == null ? "" : layoutIdAndDate;
        // Before the view exists, only the selector is stored; initData picks it up once the view
        // is created.
        if (rootView != null && !curLayoutIdAndDate.equals(loadedLayoutIdAndDate)) {
            load();
        }
    }

    @Override
    protected void initData() {
        if (!curLayoutIdAndDate.equals(loadedLayoutIdAndDate)) {
            load();
        }
    }

    private void load() {
        // Marked before the request is sent, so repeated calls with the same selector do not start
        // duplicate loads while one is in flight.
        loadedLayoutIdAndDate = curLayoutIdAndDate;
        if (presenter == null) {
            presenter = new EpaperPresenterImpl();
            presenter.attachView(this);
        }
        presenter.loadData(getStateType(), curLayoutIdAndDate);
    }

    /** 1 for the layouts, 2 for the list. */
    protected abstract int getStateType();

    protected abstract void showIssue(EpaperIssue issue);

    @Override
    public void onStateChanged(Object data, int stateType) {
        // Results that arrive after the view is destroyed are dropped. stateType is not read,
        // because each page owns its own presenter.
        if (rootView != null && data instanceof EpaperIssue) {
            showIssue((EpaperIssue) data);
        }
    }

    /** EpaperFragmentK shows the failure; the issue is loaded again the next time. */
    @Override
    public void showError(String toast) {
        loadedLayoutIdAndDate = null;
    }
}
