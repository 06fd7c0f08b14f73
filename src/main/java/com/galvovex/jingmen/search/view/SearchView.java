/*
 * Extends the loading view with one call that delivers search rows and a has-more flag.
 */
package com.galvovex.jingmen.search.view;

import java.util.ArrayList;
import java.util.HashMap;

import com.galvovex.jingmen.welcome.view.base.LoadingView;

public interface SearchView extends LoadingView {
	public void loadSearchData(ArrayList<HashMap<String, String>> list,
			boolean isHashMore);
}
