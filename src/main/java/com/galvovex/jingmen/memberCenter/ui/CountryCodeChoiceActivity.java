/*
 * Lets the user pick a country code from a list fetched over the network. initData sends the
 * request; on success the reply is parsed into remoteCountryList, and showCountryList runs whether
 * the request succeeds or fails. That step copies remote entries into countryList with a
 * pinyin-derived sort letter and a flag on the entry matching currentCode, sorts them, then builds
 * or refreshes the adapter, scrolls near the current entry and wires the side bar. Tapping a row
 * posts a sticky CountryCodeEvent with that country and code and closes the screen.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.pinyin.PinyinComparator;
import com.galvovex.jingmen.common.pinyin.PinyinConverter;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.memberCenter.adapter.CountryCodeAdapter;
import com.galvovex.jingmen.memberCenter.beans.CountryCodeMobel;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.widget.ZSideBar;
import com.galvovex.jingmen.widget.decoration.DividerDecoration;
import com.galvovex.jingmen.widget.decoration.HeaderItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CountryCodeChoiceActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_country_code)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_current_country_code)
    TextView tvCurrentCountryCode;
    @Bind(R.id.zsidebar_country_code)
    ZSideBar mZSideBar;

    /**
     * Handed to the adapter by reference, so later notifyDataSetChanged calls see its contents;
     * fillCountryList only appends to it.
     */
    private List<CountryCodeMobel> countryList = new ArrayList<>();
    /**
     * Raw entries parsed from the reply; it stays empty when the response is empty or the request
     * fails.
     */
    private List<CountryCodeMobel> remoteCountryList = new ArrayList<>();
    private PinyinConverter countryNameConverter;
    private CountryCodeAdapter countryAdapter;
    private PinyinComparator pinyinComparator;

    /**
     * Replaced from the arguments; an entry counts as current when its code equals this string.
     */
    private String currentCode = "0";
    /**
     * Index in remoteCountryList of the matching code, used only for the initial scroll.
     */
    private int currentIndex = 0;

    int statusBarColor;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Same theme rule as the status bar elsewhere: themeGray 1 gives grey, 0 the parsed
            // themeColor, anything else the theme_color resource.
            if (theme.themeGray == 1) {
                statusBarColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                statusBarColor = Color.parseColor(theme.themeColor); // 通知栏所需颜色
            } else {
                statusBarColor = getResources().getColor(R.color.theme_color);
            }

            setStatusBarColorCompat();
        }

        // fillCountryList uses both, so they must exist before the request completes.
        countryNameConverter = PinyinConverter.getInstance();
        pinyinComparator = new PinyinComparator();
    }

    @Override
    protected void initData() {
        getCountryCodeFromNet();
    }

    /**
     * Requires a non-null Bundle; without a currentCode key getString returns null and no entry is
     * flagged.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        currentCode = arguments.getString("currentCode");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_code_choice;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.choice_country_area);
    }

    /**
     * 获取区号
     */
    public void getCountryCodeFromNet() {

        // Both callbacks cast the response to String and both end in showCountryList, so the list
        // and side bar are set up even after a failure.
        RequestManager.getInstance().getRequest("https://config.example//global/config/country-code.json", new RequestCallback() {
            @Override
            public void onFail(Object response) {
                handleFailure((String) response);
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onStart() {

            }

            public void handleSuccess(String response) {

                // An empty reply keeps whatever remoteCountryList already held instead of parsing.
                if (!StringUtils.isEmpty(response)) {
                    remoteCountryList=CountryCodeMobel.arraycountryCodeMobelFromData(response);
                }
                showCountryList();
            }

            public void handleFailure(String response) {
                showCountryList();
            }
        });
    }

    private void showCountryList() {

        fillCountryList();

        // The adapter and decorations are created once and later calls only notify; the observer
        // invalidates the header decoration on each data change so section headers follow the new
        // order.
        if (countryAdapter == null) {
            countryAdapter = new CountryCodeAdapter(this, countryList,currentCode);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(countryAdapter);

            final HeaderItemDecoration dividerItemDecoration = new HeaderItemDecoration(countryAdapter);
            mRecyclerView.addItemDecoration(dividerItemDecoration);

            mRecyclerView.addItemDecoration(new DividerDecoration(this));
            countryAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    dividerItemDecoration.invalidateHeaders();
                }
            });
        } else {
            countryAdapter.notifyDataSetChanged();
        }

        // Scrolls eight rows above currentIndex when that stays in range: currentIndex 20 gives
        // position 12, while currentIndex 5 gives -3 and no scroll.
        if ((currentIndex - 8 <= remoteCountryList.size()) && (currentIndex - 8 >= 0)) {
            mRecyclerView.scrollToPosition(currentIndex - 8);
        }

        // Posted sticky so a subscriber that registers after this screen finishes still receives
        // the chosen country and code.
        countryAdapter.setOnItemClickListener(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EventBus.getDefault().postSticky(new EventMessages.CountryCodeEvent(countryList.get(position).getCountry(),countryList.get(position).getCode()));
                finish();
            }
        });

        if (theme.themeGray == 1) {
            mZSideBar.setSelectColor(getResources().getColor(R.color.one_key_grey));
        } else {
            mZSideBar.setSelectColor(Color.parseColor(theme.themeColor));
        }
        mZSideBar.setupWithRecycler(mRecyclerView);
    }

    /**
     * Does nothing when remoteCountryList is null or empty. Each remote entry needs a non-null
     * code, since equals is called on it, and a country whose pinyin is non-empty, since its first
     * character is taken. If several entries match currentCode, all are flagged and currentIndex
     * ends at the last one.
     */
    private void fillCountryList() {

        if (remoteCountryList != null && remoteCountryList.size() > 0) {

            for (int i = 0; i < remoteCountryList.size(); i++) {
                CountryCodeMobel countryCodeMobel = new CountryCodeMobel();
                countryCodeMobel.setCountry(remoteCountryList.get(i).getCountry());
                countryCodeMobel.setCode(remoteCountryList.get(i).getCode());

                if (remoteCountryList.get(i).getCode().equals(currentCode)) {
                    currentIndex = i;
                    countryCodeMobel.setCurrentFlag(true);
                } else {
                    countryCodeMobel.setCurrentFlag(false);
                }

                // A first pinyin character of z becomes Z; a character outside A to Z after
                // uppercasing, such as a digit, gives the section #.
                String mSortString = countryNameConverter.toPinyin(remoteCountryList.get(i).getCountry()).substring(0, 1).toUpperCase();
                if (mSortString.matches("[A-Z]")) {
                    countryCodeMobel.setSortLetters(mSortString.toUpperCase());
                } else {
                    countryCodeMobel.setSortLetters("#");
                }
                countryList.add(countryCodeMobel);
            }

            // Sorted once after all entries are added, in the order PinyinComparator defines.
            Collections.sort(countryList, pinyinComparator);
        }
    }
}
