/*
 * Shows a city-picking screen. A header displays the device's located city, and a 4-column grid
 * below lists city sub-columns grouped under their parent columns. initData resolves the located
 * city, starting the permission and location flow if needed. It then fills the grid from an mCache
 * entry keyed by clickFrom, or asks LocationPresenter for the column tree, which getSunColumnsX
 * parses. Both builders turn the tree into dataList rows, with dataColList holding the matching
 * ColumnBean objects. Picking a city stores the ID in mCache, posts EventBus events and finishes.
 * locationState and locSelectState, shared by every path, choose the text of location_top_tv3.
 */
package com.galvovex.jingmen.home.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.base.BaseActivity
import com.galvovex.jingmen.base.PermissionActivity
import com.galvovex.jingmen.common.EventMessages
import com.galvovex.jingmen.home.view.LocationView
import com.galvovex.jingmen.home.presenter.LocationPresenter
import com.galvovex.jingmen.home.ui.adapter.LocationAdapter
import com.galvovex.jingmen.util.LocationUtil
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.welcome.beans.ColumnClassifyResponse
import com.galvovex.jingmen.welcome.beans.ColumnClassifyResponse.ColumnBean
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_location.*
import org.greenrobot.eventbus.EventBus

/**
 * Serves as the LocationView for the presenter, the click listener for the four header views, and
 * the item listener for LocationAdapter.
 */
class LocationActivityK : BaseActivity(), View.OnClickListener, LocationView, LocationAdapter.OnLocationItemClickListener {
    /**
     * Only created when mCache has no column tree for the current clickFrom, so it stays null on
     * cached loads.
     */
    var locPreImlK: LocationPresenter? = null
    var adapter: LocationAdapter? = null
    /**
     * True once any type "1" row's columnName occurs inside locationName. The fallback selection
     * in the builders sets it back to false.
     */
    var locationState = false
    /**
     * True only when the row that matched the located city is also the selected one. Together with
     * locationState it picks the tv3 label.
     */
    var locSelectState = false
    var isLocStartState = false
    var locationName = ""
    /**
     * Set only by initStatusBar on API 21 and later. initData uses it as the tv3 text color, so on
     * older releases the value stays 0.
     */
    var dialogColor: Int = 0
    /**
     * The cast requires the application object to implement ThemeData, or construction fails with
     * ClassCastException.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Read from the "cid" extra. BottomTabSelectEvent converts it with toInt, so it must hold a
     * number whenever clickFrom is "bottom_tab".
     */
    var cid: String = ""
    /**
     * ID of the column that was selected on entry. A row whose columnID equals it starts with
     * state "1".
     */
    var selectID: Int = 0
    /**
     * Scratch result for the span lookups below, shared by every getSpanSize call.
     */
    var gridsize = 1
    /**
     * Set once some row matches selectID or is tapped. When it stays false, the builders fall back
     * to selecting the first city row.
     */
    var startSelected = false
    /**
     * Guards the fallback loop so that only one row receives state "1". Nothing in this class
     * resets it.
     */
    var firstSelected = false
    /**
     * Expected values are "bottom_tab" or "top_tab". They pick the mCache keys and decide whether
     * BottomTabSelectEvent is posted; any other value skips both.
     */
    var clickFrom: String = ""
    /**
     * Supplies the style and image URL for ColumnSelectEvent in OnLocationItemClick. It keeps the
     * value set by the builders when the tapped row was already selected.
     */
    var selectColumn: ColumnBean = ColumnBean()
    var columnsResponse: ColumnClassifyResponse = ColumnClassifyResponse()

    /**
     * Only on API 21 and later, the translucent flag is cleared and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, which is what lets statusBarColor take effect. The
     * color is grey for themeGray 1, the parsed themeColor for 0, and theme_color otherwise.
     */
    override fun initStatusBar() {
        setSwipeBackEnable(false)
        if (Build.VERSION.SDK_INT >= 21) {
            var window: Window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            if (themeData.themeGray == 1) {
                dialogColor = resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                // Color.parseColor throws IllegalArgumentException if themeColor is not a valid
                // color string.
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = resources.getColor(R.color.theme_color)
            }

            window.statusBarColor = dialogColor
        }
    }

    /**
     * Reads dialogColor, so it sees 0 if initStatusBar has not run first. The adapter is attached
     * only after the column data step, so rows built from mCache already sit in dataList when the
     * adapter is created.
     */
    override fun initData() {
        location_top_tv3.setTextColor(dialogColor)


        // A city name already held by LocationUtil is shown straight away, with no permission
        // check.
        if (!StringUtils.isEmpty(LocationUtil.getLocCityName())) {
            locationName = LocationUtil.getLocCityName()
            location_top_tv1.setText(locationName)
            location_top_tv2.visibility = View.VISIBLE
            location_top_tv3.visibility = View.VISIBLE
            isLocStartState = true
        } else {
            //1、判断用户是否已经同意授权
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                var fLocation: Int = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                var cLocation: Int = checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)

                // On Android 6.0 and later the location flow starts only when neither fine nor
                // coarse access is granted. If either one is granted, the name is shown only if
                // LocationUtil has one by now.
                if (fLocation != PackageManager.PERMISSION_GRANTED && cLocation != PackageManager.PERMISSION_GRANTED) {
                    //2、如果未授权，则请求用户授权
                    location_top_pb.visibility = View.VISIBLE
                    location_top_tv1.setText(resources.getString(R.string.map_search_location))
                    location_top_tv2.visibility = View.GONE
                    location_top_tv3.visibility = View.GONE
                    isLocStartState = false
                    initLocation()
                } else {//已经授权
                    if (!StringUtils.isEmpty(LocationUtil.getLocCityName())) {
                        locationName = LocationUtil.getLocCityName()
                        location_top_tv1.setText(locationName)
                        location_top_tv2.visibility = View.VISIBLE
                        location_top_tv3.visibility = View.VISIBLE
                        isLocStartState = true
                    }
                }
            } else {
                // Before Android 6.0 only fine location is checked, using ActivityCompat.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    location_top_pb.visibility = View.VISIBLE
                    location_top_tv1.setText(resources.getString(R.string.map_search_location))
                    location_top_tv2.visibility = View.GONE
                    location_top_tv3.visibility = View.GONE
                    isLocStartState = false
                    initLocation()

                } else {//已经授权
                    if (!StringUtils.isEmpty(LocationUtil.getLocCityName())) {
                        locationName = LocationUtil.getLocCityName()
                        location_top_tv1.setText(locationName)
                        location_top_tv2.visibility = View.VISIBLE
                        location_top_tv3.visibility = View.VISIBLE
                        isLocStartState = true
                    }
                }
            }
        }

        // The cache key follows the entry point: "localTabBean" for the bottom tab, "localBean"
        // for the top tab. The cast throws ClassCastException if something else was stored under
        // that key.
        if (clickFrom == "bottom_tab" && mCache.getAsObject("localTabBean") != null) {
            var bean = mCache.getAsObject("localTabBean")
            columnsResponse = bean as ColumnClassifyResponse
            initColumnData()
        } else if (clickFrom == "top_tab" && mCache.getAsObject("localBean") != null) {
            var bean = mCache.getAsObject("localBean")
            columnsResponse = bean as ColumnClassifyResponse
            initColumnData()
        } else {
            // With no cached tree, the rows are built later by getSunColumnsX, this class's
            // LocationView callback for the response string.
            locPreImlK = LocationPresenter(this)
            locPreImlK?.requestSunColumns(cid)
        }

        // The adapter is given the same dataList that the builders and click handlers change, and
        // those handlers call notifyDataSetChanged after updating row states.
        adapter = LocationAdapter(dataList, this)
        location_bottom_rv.adapter = adapter

        location_top_img.setOnClickListener(this)
        location_top_tv1.setOnClickListener(this)
        location_top_tv2.setOnClickListener(this)
        location_top_rly.setOnClickListener(this)

        adapter?.setOnLocationItemClickListener(this)
    }

    /**
     * All four header views share one action. When the label reads map_no_location a tap retries
     * locating; otherwise it tries to select the column that matches the located city.
     */
    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.location_top_img, R.id.location_top_tv1, R.id.location_top_rly, R.id.location_top_tv2 -> {

                if (location_top_tv1.text == resources.getString(R.string.map_no_location)) {

                    location_top_pb.visibility = View.VISIBLE
                    location_top_tv1.setText(resources.getString(R.string.map_search_location))
                    location_top_tv2.visibility = View.GONE
                    location_top_tv3.visibility = View.GONE
                    // startLocation is called and the name is read at once. When nothing is
                    // available yet, the spinner stays visible and a check runs again after 5000
                    // ms.
                    LocationUtil(ReaderApplication.applicationContext).startLocation()
                    locationName = LocationUtil.getLocCityName()
                    if (StringUtils.isEmpty(LocationUtil.getLocCityName())) {
                        location_top_tv1.setText(resources.getString(R.string.map_no_location))
                        location_top_tv2.visibility = View.GONE
                        location_top_tv3.visibility = View.GONE
                        location_top_pb.visibility = View.VISIBLE
                        // The delayed block reads the city name from LocationUtil again. If it is
                        // still empty, the label returns to map_no_location so a tap can retry.
                        Handler().postDelayed({
                            locationName = LocationUtil.getLocCityName()
                            if (StringUtils.isEmpty(locationName)) {
                                location_top_tv1.setText(resources.getString(R.string.map_no_location))
                                location_top_pb.visibility = View.GONE
                            } else {
                                location_top_tv1.setText(locationName)
                                location_top_tv2.visibility = View.VISIBLE
                                location_top_tv3.visibility = View.VISIBLE
                                location_top_pb.visibility = View.GONE
                            }
                        }, 5000)
                    } else {
                        location_top_tv1.setText(locationName)
                        location_top_tv2.visibility = View.VISIBLE
                        location_top_tv3.visibility = View.VISIBLE
                        location_top_pb.visibility = View.GONE
                    }
                } else {
                    // Only type "1" rows can match. For example, locationName "Springfield City"
                    // matches a row named "Springfield", because indexOf is case-sensitive and
                    // looks for a substring.
                    if (dataList != null && dataList.size > 0) {
                        for (j in dataList) {
                            if (j["type"].toString() == "1") {
                                // An empty columnName matches any locationName, because indexOf of
                                // an empty string returns 0.
                                if (locationName.indexOf(j["columnName"].toString(), 0, ignoreCase = false) != -1) {
                                    startSelected = true
                                    firstSelected = true
                                    j.put("state", "1")
                                    locationState = true
                                    locSelectState = true

                                    // finish() does not end this loop. The rows after the match
                                    // are still visited, and the cache write and label update
                                    // below still run.
                                    EventBus.getDefault().post(EventMessages.ColumnSelectEvent(j["columnName"].toString(), j["columnID"], clickFrom, j["style"], j["img"]))
                                    if (clickFrom == "bottom_tab") {
                                        // cid.toInt() throws NumberFormatException when cid is not
                                        // numeric, for instance "null" when the extra is missing.
                                        EventBus.getDefault().post(EventMessages.BottomTabSelectEvent(cid.toInt(), j["columnName"].toString()))
                                    }
                                    finish()
                                } else {
                                    // Rows that do not match the located city keep state "1" only
                                    // if they hold the entry's selectID. Integer.parseInt throws
                                    // on a non-numeric columnID.
                                    val columnID = j["columnID"]
                                    if (columnID != null && selectID == Integer.parseInt(columnID)) {
                                        j.put("state", "1")
                                        locSelectState = false
                                    } else {
                                        j.put("state", "0")
                                    }
                                }
                            }
                        }
                        // What gets stored is the incoming selectID, not the ID of the matched
                        // location row.
                        if (clickFrom == "bottom_tab") {
                            mCache.put("selectBottomID", selectID as Serializable)
                        } else if (clickFrom == "top_tab") {
                            mCache.put("selectTabID", selectID as Serializable)
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    // Both flags true gives map_city_selected. Located but not selected gives an
                    // empty label. With no located match the label is map_city_unselect.
                    if (locationState && locSelectState) {
                        location_top_tv3.setText(resources.getString(R.string.map_city_selected))
                    } else if (locationState && !locSelectState) {
                        location_top_tv3.setText("")
                    } else {
                        location_top_tv3.setText(resources.getString(R.string.map_city_unselect))
                    }
                }
            }
        }

    }

    /**
     * columnId is compared as a string with each row's columnID. The tapped city row becomes state
     * "1" and every other city row becomes "0", then the choice is cached, broadcast and the
     * screen closes.
     */
    override fun OnLocationItemClick(view: View, position: Int, columnId: String?, columnName: String?) {

        for (i in dataList) {
            if (i["type"] == "1") {
                // The rows are scanned in order, so when several rows match locationName, the last
                // match decides locSelectState. The !! throws if a row has no columnName.
                if (locationName.indexOf(i["columnName"]!!, 0, ignoreCase = false) != -1) {
                    locationState = true
                    if (columnId == i["columnID"]) {
                        locSelectState = true
                        startSelected = true
                        firstSelected = true
                    } else {
                        locSelectState = false
                    }
                } else {
                    if (columnId == i["columnID"]) {
                        startSelected = true
                        firstSelected = true
                        locSelectState = false
                    }
                }


                if (i["columnID"] == columnId) {
                    // selectColumn is looked up only when the tapped row changes from "0" to "1".
                    // Tapping the row that was already selected keeps the bean chosen while
                    // building.
                    if (i["state"] == "0") {
                        i.put("state", "1")
                        for (j in dataColList) {
                            if (i["columnID"] == j.columnID.toString()) {
                                selectColumn = j
                            }
                        }
                    }
                } else {
                    i.put("state", "0")
                }
            }
        }

        if (clickFrom == "bottom_tab") {
            // The same keys the top-bar branch of onClick writes, but here the tapped columnId is
            // stored as a String rather than an Int.
            mCache.put("selectBottomID", columnId)
        } else if (clickFrom == "top_tab") {
            mCache.put("selectTabID", columnId)
        }
        adapter?.notifyDataSetChanged()

        if (locationState && locSelectState) {
            location_top_tv3.setText(resources.getString(R.string.map_city_selected))
        } else if (locationState && !locSelectState) {
            location_top_tv3.setText("")
        } else {
            location_top_tv3.setText(resources.getString(R.string.map_city_unselect))
        }

        // The event takes columnName and columnId from the tap itself, and style and image from
        // selectColumn.
        EventBus.getDefault().post(EventMessages.ColumnSelectEvent(columnName, columnId, clickFrom, selectColumn.getColumnStyle(), selectColumn.getImgUrl()))
        if (clickFrom == "bottom_tab") {
            EventBus.getDefault().post(EventMessages.BottomTabSelectEvent(cid.toInt(), columnName))
        }
        finish()

    }

    override fun getTitleText(): String {
        return resources.getString(R.string.map_change_city_title)
    }

    override fun readArguments(bundle: Bundle?) {
        // A missing "cid" extra gives the text "null", because toString is called on a null value.
        cid = bundle?.get("cid").toString()
        // The bundle must be non-null; the !! throws a NullPointerException otherwise. Missing
        // "selectID" or "clickFrom" keys leave the defaults 0 and "".
        if (bundle!!.containsKey("selectID")) {
            selectID = bundle!!.getInt("selectID")
        }
        if (bundle!!.containsKey("clickFrom")) {
            clickFrom = bundle!!.getString("clickFrom", "")
        }
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_location
    }

    override fun hasCustomToolbar(): Boolean = false

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showNetError() {

    }

    override fun showError(msg: String?) {

    }

    /**
     * Asks for coarse and fine location through the base class's checkPermissions, passing the
     * location string as the rationale. The header then follows the result.
     */
    fun initLocation() {
        checkPermissions(object : PermissionActivity.PermissionCallback {
            override fun onPermissionsGranted() {
                // On grant this uses the same read-now, then re-read-after-5000-ms logic as
                // onClick. The difference is that map_no_location is set before the delay and left
                // there if the name is still empty.
                LocationUtil(ReaderApplication.applicationContext).startLocation()
                locationName = LocationUtil.getLocCityName()
                if (StringUtils.isEmpty(LocationUtil.getLocCityName())) {
                    location_top_tv1.setText(resources.getString(R.string.map_no_location))
                    location_top_tv2.visibility = View.GONE
                    location_top_tv3.visibility = View.GONE
                    location_top_pb.visibility = View.VISIBLE
                    Handler().postDelayed({
                        locationName = LocationUtil.getLocCityName()
                        if (StringUtils.isEmpty(locationName)) {
                            location_top_pb.visibility = View.GONE
                        } else {
                            location_top_tv1.setText(locationName)
                            location_top_tv2.visibility = View.VISIBLE
                            location_top_tv3.visibility = View.VISIBLE
                            location_top_pb.visibility = View.GONE
                        }
                    }, 5000)
                } else {
                    location_top_tv1.setText(locationName)
                    location_top_tv2.visibility = View.VISIBLE
                    location_top_tv3.visibility = View.VISIBLE
                    location_top_pb.visibility = View.GONE
                }
            }

            // On denial the settings prompt is shown. After 5000 ms the label turns to
            // map_no_location, which lets a header tap in onClick retry.
            override fun onPermissionsDenied() {
                onPermissionsGoSetting(getString(R.string.location))
                Handler().postDelayed({
                    location_top_tv1.setText(resources.getString(R.string.map_no_location))
                    location_top_tv2.visibility = View.GONE
                    location_top_tv3.visibility = View.GONE
                    location_top_pb.visibility = View.GONE
                }, 5000)
            }
        }, resources.getString(R.string.location), *arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        )
    }

    fun showException(msg: String?) {

    }

    //返回正常请求数据
    override fun getSunColumnsX(str: String) {
        // An empty response is ignored and the grid stays as it was. Otherwise the JSON string is
        // parsed into columnsResponse, cached, and turned into grid rows.
        if (str != "") {
            columnsResponse = ColumnClassifyResponse.objectFromData(str)
            if (columnsResponse != null) {
                // Kept under the key that initData and the local list read for this entry point.
                if (clickFrom == "bottom_tab") mCache.put("localTabBean", columnsResponse) else if (clickFrom == "top_tab") mCache.put("localBean", columnsResponse)
                // Holds the running row count after each visible top-level column. The span lookup
                // uses these counts as the positions of header rows that fill the full width.
                var spanCounts = ArrayList<Int>()
                // Rows are rebuilt only when the root column reports sub-columns and the list is
                // non-empty. Otherwise dataList keeps its old contents.
                if (columnsResponse.column != null && columnsResponse.column.hasSubColumn > 0) {
                    if (columnsResponse.columns.size > 0) {
                        dataList?.clear()
                        dataColList?.clear()
                        var spanCount = 0
                        for (item in columnsResponse.columns) {
                            // Hidden top-level columns add neither a row nor a span entry.
                            if (item.getIsHide() == 0) {
                                var col = HashMap<String, String>()
                                col.put("type", "0")
                                col.put("columnName", item.getColumnName())
                                col.put("columnID", item.getColumnID().toString() + "")
                                col.put("state", "0")
                                col.put("style", item.getColumnStyle())
                                col.put("img", item.getImgUrl())
                                dataList.add(col)
                                // Counts the header plus its qualifying children. For example, a
                                // header with 2 qualifying children gives 3, and one without
                                // children gives 1.
                                var isNo0 = 1
                                if (item.columns != null && item.columns.size > 0) {
                                    isNo0 = 1// 包含自己和子栏目
                                    for (j in item.columns) {
                                        // A child becomes a selectable city row only when it is
                                        // visible and its style is one of three fixed style
                                        // strings.
                                        if (j.getIsHide() == 0 && (j.getColumnStyle() == "新闻" || j.getColumnStyle() == "新闻icon" || j.getColumnStyle() == "生活")) {
                                            isNo0++
                                            var map = HashMap<String, String>()
                                            map.put("type", "1")
                                            // Same substring rule as onClick. Here every matching
                                            // child sets locationState, and the last match decides
                                            // locSelectState.
                                            if (locationName.indexOf(j.getColumnName(), 0, ignoreCase = false) != -1) {//与用户定位的城市一致
                                                locationState = true
                                                LogUtil.d("===========selectID==" + selectID, "==============j.columnID===" + j.getColumnID())
                                                if (selectID == j.getColumnID()) {
                                                    locSelectState = true
                                                    map.put("state", "1")
                                                    startSelected = true
                                                    firstSelected = true
                                                    selectColumn = j
                                                } else {
                                                    locSelectState = false
                                                    map.put("state", "0")
                                                }
                                            } else {
                                                if (selectID == j.getColumnID()) {
                                                    map.put("state", "1")
                                                    locSelectState = false
                                                    startSelected = true
                                                    firstSelected = true
                                                    selectColumn = j
                                                } else {
                                                    map.put("state", "0")
                                                }
                                            }
                                            map.put("columnName", j.getColumnName())
                                            map.put("columnID", j.getColumnID().toString() + "")
                                            map.put("style", j.getColumnStyle())
                                            map.put("img", j.getImgUrl())
                                            dataList.add(map)
                                            dataColList.add(j)
                                        }
                                    }

                                    // startSelected carries across top-level columns and is never
                                    // reset in this loop. Headers finished before the selected
                                    // child is found get "1", and headers after it get "0".
                                    if (startSelected) {
                                        col.put("state", "0")
                                    } else {
                                        col.put("state", "1")
                                    }
                                } else
                                    isNo0 = 1
                                // Example: header A with 2 qualifying children, then header B with
                                // none. That fills positions 0 to 3 and gives spanCounts [3, 4],
                                // so B's header sits at position 3.
                                spanCount += isNo0
                                spanCounts.add(spanCount)
                            }
                        }
                    }
                }
                // When no row matched selectID, the first city row is selected and its bean
                // stored. locationState is cleared so tv3 reads map_city_unselect; firstSelected
                // keeps the loop from selecting more rows.
                if (!startSelected) {
                    for (i in dataList) {
                        if (!firstSelected) {
                            if (i["type"] == "1") {
                                i.put("state", "1")
                                for (j in dataColList) {
                                    if (i["columnID"] == j.columnID.toString()) {
                                        selectColumn = j
                                        locationState = false
                                    }
                                }
                                firstSelected = true
                            }
                        }
                    }
                }

                if (locationState && locSelectState) {
                    location_top_tv3.setText(resources.getString(R.string.map_city_selected))
                } else if (locationState && !locSelectState) {
                    location_top_tv3.setText("")
                } else {
                    location_top_tv3.setText(resources.getString(R.string.map_city_unselect))
                }

                if (dataList != null && dataList.size > 0) {
                    // Four columns. Header rows take all 4 spans and city rows take 1. Setting the
                    // layout manager here makes the list lay out the rebuilt rows.
                    var mLayoutManager = GridLayoutManager(this, 4)
                    mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            if (spanCounts != null && spanCounts.size > 0) {
                                for (i in 0..(spanCounts.size - 1)) {
                                    // Position 0 always spans 4. Any other position spans 4 only
                                    // when it equals a running count. With [3, 4], position 3
                                    // spans 4, positions 1, 2 and 4 onward span 1, and the last
                                    // count never matches a real row.
                                    val isSpan = if (position == 0) 0 else spanCounts[i]
                                    if (position == isSpan) {
                                        gridsize = 4
                                        break
                                    } else {
                                        gridsize = 1
                                    }
                                }
                            } else {
                                if (position == 0) {
                                    gridsize = 4
                                } else {
                                    gridsize = 1
                                }
                            }
                            return gridsize// 某一个位置占多少个span列数
                        }
                    }
                    location_bottom_rv.layoutManager = mLayoutManager
                }
            }
        }

    }

    /**
     * Each grid row is a string map. "type" is "0" for a header and "1" for a city. "state" is "1"
     * for selected. The other keys are columnName, columnID, style and img. It is initialized
     * during construction, before any lifecycle method uses it.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Holds one ColumnBean for each city row, in row order. The handlers use it to turn a row's
     * columnID back into a bean for the event.
     */
    var dataColList: ArrayList<ColumnBean> = ArrayList()

    /**
     * Builds rows from a cached columnsResponse. It follows the same rules as getSunColumnsX.
     */
    fun initColumnData() {
        // Unlike getSunColumnsX, this writes nothing to mCache, since the data came from there,
        // and it reads the tree already assigned to columnsResponse.
        if (columnsResponse != null) {
            // The row, selection and span rules here match getSunColumnsX line for line. A change
            // to one must be copied to the other so cached and fresh loads give the same grid.
            var spanCounts = ArrayList<Int>()
            if (columnsResponse.column != null && columnsResponse.column.hasSubColumn > 0) {
                if (columnsResponse.columns.size > 0) {
                    dataList?.clear()
                    dataColList?.clear()
                    var spanCount = 0
                    for (item in columnsResponse.columns) {
                        if (item.getIsHide() == 0) {
                            var col = HashMap<String, String>()
                            col.put("type", "0")
                            col.put("columnName", item.getColumnName())
                            col.put("columnID", item.getColumnID().toString() + "")
                            col.put("state", "0")
                            col.put("style", item.getColumnStyle())
                            col.put("img", item.getImgUrl())
                            dataList.add(col)
                            var isNo0 = 1
                            if (item.columns != null && item.columns.size > 0) {
                                isNo0 = 1// 包含自己和子栏目
                                for (j in item.columns) {
                                    if (j.getIsHide() == 0 && (j.getColumnStyle() == "新闻" || j.getColumnStyle() == "新闻icon" || j.getColumnStyle() == "生活")) {
                                        isNo0++
                                        var map = HashMap<String, String>()
                                        map.put("type", "1")
                                        // With the example locationName "Springfield City", a
                                        // child named "Springfield" sets locationState and is
                                        // selected only if its ID equals selectID.
                                        if (locationName.indexOf(j.getColumnName(), 0, ignoreCase = false) != -1) {//与用户定位的城市一致
                                            locationState = true
                                            if (selectID == j.getColumnID()) {
                                                locSelectState = true
                                                map.put("state", "1")
                                                startSelected = true
                                                firstSelected = true
                                                selectColumn = j
                                            } else {
                                                locSelectState = false
                                                map.put("state", "0")
                                            }
                                        } else {
                                            if (selectID == j.getColumnID()) {
                                                map.put("state", "1")
                                                locSelectState = false
                                                startSelected = true
                                                firstSelected = true
                                                selectColumn = j
                                            } else {
                                                map.put("state", "0")
                                            }
                                        }
                                        map.put("columnName", j.getColumnName())
                                        map.put("columnID", j.getColumnID().toString() + "")
                                        map.put("style", j.getColumnStyle())
                                        map.put("img", j.getImgUrl())
                                        dataList.add(map)
                                        dataColList.add(j)
                                    }
                                }

                                // Because startSelected is cumulative, only headers processed
                                // after a selected child get "0".
                                if (startSelected) {
                                    col.put("state", "0")
                                } else {
                                    col.put("state", "1")
                                }
                            } else
                                isNo0 = 1
                            spanCount += isNo0
                            spanCounts.add(spanCount)
                        }
                    }
                }
            }
            // Same fallback: with no match for selectID, the first city row is selected and the
            // label becomes map_city_unselect.
            if (!startSelected) {
                for (i in dataList) {
                    if (!firstSelected) {
                        if (i["type"] == "1") {
                            i.put("state", "1")
                            for (j in dataColList) {
                                if (i["columnID"] == j.columnID.toString()) {
                                    selectColumn = j
                                    locationState = false
                                }
                            }
                            firstSelected = true
                        }
                    }
                }
            }

            if (locationState && locSelectState) {
                location_top_tv3.setText(resources.getString(R.string.map_city_selected))
            } else if (locationState && !locSelectState) {
                location_top_tv3.setText("")
            } else {
                location_top_tv3.setText(resources.getString(R.string.map_city_unselect))
            }

            if (dataList != null && dataList.size > 0) {
                var mLayoutManager = GridLayoutManager(this, 4)
                mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        if (spanCounts != null && spanCounts.size > 0) {
                            for (i in 0..(spanCounts.size - 1)) {
                                // Same span rule: with spanCounts [3, 4], positions 0 and 3 take
                                // the full 4 columns and the rest take 1.
                                val isSpan = if (position == 0) 0 else spanCounts[i]
                                if (position == isSpan) {
                                    gridsize = 4
                                    break
                                } else {
                                    gridsize = 1
                                }
                            }
                        } else {
                            if (position == 0) {
                                gridsize = 4
                            } else {
                                gridsize = 1
                            }
                        }
                        return gridsize// 某一个位置占多少个span列数
                    }
                }
                location_bottom_rv.layoutManager = mLayoutManager
            }
        }

    }

}
