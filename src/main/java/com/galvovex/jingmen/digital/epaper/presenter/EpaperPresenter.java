/*
 * The contract between the e-paper pages and their loader. The view must be attached before
 * loadData, so the results have somewhere to go.
 */
package com.galvovex.jingmen.digital.epaper.presenter;

import com.galvovex.jingmen.digital.epaper.view.EpaperView;

/**
 * Loads an e-paper issue for an {@link EpaperView}.
 */
public interface EpaperPresenter<T> {

    void attachView(EpaperView<T> view);

    /**
     * @param stateType  handed back to the view with the data (1 = layouts, other = list)
     * @param selectData "paperID_date" of the issue (as the history screen returns it), or empty for
     *                   the newest issue of the first paper
     */
    void loadData(int stateType, String selectData);
}
