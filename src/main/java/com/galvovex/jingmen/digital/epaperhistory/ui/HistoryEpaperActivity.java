/*
 * Builds a single-choice list of every past issue and hands the tapped one back to the caller.
 * initData fetches the paper list, and for each paper loadDates fetches its dates and appends
 * rows. The two lists issues and labels grow in step, so a row's position indexes both: labels
 * feed the adapter and issues feed the result. After every paper's answer the list is refreshed
 * and the check mark is set again, so the current issue is marked once its paper has arrived.
 */
package com.galvovex.jingmen.digital.epaperhistory.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.epaper.presenter.EpaperPresenterImpl;
import com.galvovex.jingmen.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期: the issues of every e-paper (getPapers, then getPaperDates of each paper), newest first. A tap
 * answers resultCode 2001 with "selectData" = "paperID_date"; the issue named by "currentEpaper" is
 * checked.
 */
public class HistoryEpaperActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The result code the caller must test for; pressing back gives no result and no "selectData".
     */
    public static final int RESULT_SELECT = 2001;

    /**
     * A "paperID_date" key to pre-check; empty means the first row is checked.
     */
    private String currentEpaper = "";
    /**
     * Result keys such as "3_d" for paper id "3" and date entry "d", at the same positions as
     * labels.
     */
    private final List<String> issues = new ArrayList<>();
    /**
     * Display text: the paper name, two spaces, then the date, as the adapter shows it.
     */
    private final List<String> labels = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;

    @Override
    protected void readArguments(Bundle extras) {
        currentEpaper = extras.getString("currentEpaper", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_epaper;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.forward_epaper);
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.history_epaper_lv);
        // The adapter is backed by labels itself, so rows added later appear after
        // notifyDataSetChanged without a new adapter.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, labels);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // One request for all papers; each paper then gets its own dates request, so rows are
        // appended in the order those answers arrive.
        RequestManager.getInstance().getRequest(EpaperPresenterImpl.getBaseUrl() + "getPapers?" + EpaperPresenterImpl.getSid(),
                new RequestCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        try {
                            JSONArray papers = new JSONObject(String.valueOf(result)).getJSONArray("list");
                            for (int i = 0; i < papers.length(); i++) {
                                JSONObject paper = papers.getJSONObject(i);
                                // optString gives an empty name when "name" is missing, while a
                                // missing "id" throws and stops the remaining papers.
                                loadDates(paper.getString("id"), paper.optString("name"));
                            }
                        } catch (Exception e) {
                            // A body that is not JSON, or one without "list", is reported as a
                            // network error and no dates are requested.
                            onFail(result);
                        }
                    }

                    @Override
                    public void onFail(Object result) {
                        ToastUtil.show(getApplicationContext(), getString(R.string.network_error));
                    }
                });
    }

    private void loadDates(final String paperId, final String paperName) {
        // The session id comes from EpaperPresenterImpl, so these requests share the presenter's
        // session.
        String url = EpaperPresenterImpl.getBaseUrl() + "getPaperDates?" + EpaperPresenterImpl.getSid() + "&paperID=" + paperId;
        RequestManager.getInstance().getRequest(url, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    JSONArray dates = new JSONObject(String.valueOf(result)).getJSONArray("list");
                    for (int i = 0; i < dates.length(); i++) {
                        // Each paper's dates keep the order the server lists them in.
                        issues.add(paperId + "_" + dates.getString(i));
                        labels.add(paperName + "  " + dates.getString(i));
                    }
                } catch (Exception e) {
                    onFail(result);
                    // Returning here skips the refresh. Rows added before the parse error stay in
                    // the lists and show at the next refresh.
                    return;
                }
                adapter.notifyDataSetChanged();
                // indexOf gives -1 for an unknown key, which the range check below turns into no
                // check mark; an empty key means row 0.
                int current = currentEpaper.isEmpty() ? 0 : issues.indexOf(currentEpaper);
                if (current >= 0 && current < issues.size()) {
                    listView.setItemChecked(current, true);
                }
            }

            @Override
            public void onFail(Object result) {
                ToastUtil.show(getApplicationContext(), getString(R.string.network_error));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // position indexes issues directly because every row added to labels was added to issues
        // at the same step.
        data.putExtra("selectData", issues.get(position));
        setResult(RESULT_SELECT, data);
        finish();
    }
}
