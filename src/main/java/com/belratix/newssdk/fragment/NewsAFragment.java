/*
 * Shows one recommendation spot as a list of titles. onCreateView builds a ListView and starts an
 * asynchronous GET that carries the spot and the install's uuid; the response is parsed on the
 * main thread into the items list and the adapter in the same order, and a tap looks the item up
 * by its row position. A tap first records a click behaviour whose data holds the item id, uri,
 * title (as tt) and spot (as adspot), then opens the registered detail page if there is one.
 */
package com.belratix.newssdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belratix.android.MAgent;
import com.belratix.android.tools.LogUtil;
import com.belratix.newssdk.NewsSdk;
import com.galvovex.jingmen.core.network.service.ApiServiceFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The recommendation feed of one spot: the titles the recommender gives, a tap records a
 * "Recomm_cli" behaviour and opens the article in the app's detail page (extras itemid, title,
 * uri).
 */
public class NewsAFragment extends Fragment {

    static final String RECOMMEND_URL = "https://mana.belratix.example/mana/recommend";

    /**
     * Kept parallel to the adapter's rows: index i here is row i of the list, which open relies
     * on.
     */
    private final List<JSONObject> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static NewsAFragment newInstance(String dspot, String detailTag) {
        NewsAFragment fragment = new NewsAFragment();
        Bundle args = new Bundle();
        args.putString("dspot", dspot);
        args.putString("detailTag", detailTag);
        // The values go in the arguments rather than in constructor fields, because the system
        // rebuilds fragments through the empty constructor and restores only their arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(items.get(position));
            }
        });
        // The feed is fetched again each time the view is created, for example after returning
        // from the back stack.
        load();
        return list;
    }

    private void load() {
        HttpUrl url = HttpUrl.parse(RECOMMEND_URL).newBuilder()
                .addQueryParameter("dspot", getArguments().getString("dspot"))
                .addQueryParameter("uuid", MAgent.getUuid()).build();
        final Handler main = new Handler(Looper.getMainLooper());
        ApiServiceFactory.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged; the list keeps whatever it already showed,
                // which is nothing on the first load.
                LogUtil.logError("NewsAFragment.load", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on OkHttp's background thread and whatever the status
                // code; only the string is passed on, because the list and the adapter may be
                // touched only on the main thread.
                final String body = response.body() == null ? "" : response.body().string();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        show(body);
                    }
                });
            }
        });
    }

    private void show(String body) {
        try {
            // The list array is read before anything is cleared, so a body without it leaves the
            // old rows in place. Example: {"list":[{"title":"A"},{"title":"B"}]} shows two rows, A
            // and B.
            JSONArray list = new JSONObject(body).getJSONArray("list");
            items.clear();
            adapter.clear();
            for (int i = 0; i < list.length(); i++) {
                items.add(list.getJSONObject(i));
                adapter.add(list.getJSONObject(i).optString("title"));
            }
        } catch (Exception e) {
            LogUtil.log("NewsAFragment: no feed in " + body);
        }
    }

    private void open(JSONObject item) {
        try {
            JSONObject data = new JSONObject();
            data.put("itemid", item.optString("itemid"));
            data.put("uri", item.optString("uri"));
            data.put("tt", item.optString("title"));
            // The spot comes from the fragment's arguments, not from the item.
            data.put("adspot", getArguments().getString("dspot"));
            // The behaviour is recorded before navigation; if building it fails, the page still
            // opens.
            MAgent.onEvent(getContext(), "click", "Recomm_cli", data.toString());
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        Class<?> page = NewsSdk.detailPage(getArguments().getString("detailTag"));
        // With no page registered under the detail tag, the tap is recorded but nothing opens.
        if (page != null) {
            startActivity(new Intent(getContext(), page)
                    .putExtra("itemid", item.optString("itemid"))
                    .putExtra("title", item.optString("title"))
                    .putExtra("uri", item.optString("uri")));
        }
    }
}
