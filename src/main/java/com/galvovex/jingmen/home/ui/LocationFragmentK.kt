/*
 * Picks one visible sub-column of the current column, preferring one whose name appears inside the
 * located city name, and shows a matching child fragment for it in the location_flay container.
 * initViews asks LocationPresenter for the sub-column tree of the column read in readArguments.
 * The JSON arrives in getSunColumnsX, which sets selectedColumnBean and the home title, then calls
 * initChildFragment. That method switches on the bean's columnStyle. It writes the child's
 * arguments into the shared childArgs bundle, and into the shared nodeColumn through
 * fillColumnFromBean. It then adds or replaces the child in the child fragment manager,
 * remembering it in a per-style map keyed by column id.
 */
package com.galvovex.jingmen.home.ui

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentTransaction

import com.galvovex.jingmen.R
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusColumnListFragment
import com.galvovex.jingmen.base.BaseFragment
import com.galvovex.jingmen.bean.Column
import com.galvovex.jingmen.common.EventMessages
import com.galvovex.jingmen.digital.epaper.ui.EpaperFragmentK as EpaperFragment
import com.galvovex.jingmen.home.view.LocationView
import com.galvovex.jingmen.home.presenter.LocationPresenter
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnListFragment
import com.galvovex.jingmen.home.ui.newsFragments.NewsViewPagerFragment
import com.galvovex.jingmen.home.ui.political.HomePoliticalFragment
import com.galvovex.jingmen.home.ui.service.HomeServiceClassifyFragmentK
import com.galvovex.jingmen.home.ui.service.HomeServiceFragment
import com.galvovex.jingmen.subscribe.ui.SubListFragmentK
import com.galvovex.jingmen.topicPlus.ui.TopicPlusColumnDetailFragment
import com.galvovex.jingmen.topicPlus.ui.TopicPlusColumnListFragment
import com.galvovex.jingmen.util.LocationUtil
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.welcome.beans.ColumnClassifyResponse
import com.galvovex.jingmen.widget.TypefaceTextView

import kotlinx.android.synthetic.main.fragment_location.*

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 首页定位界面  由于sunColumn 可能有二级/三级 通过面包屑来获取
 */
class LocationFragmentK : BaseFragment(), LocationView {


    /**
     * One lazily created instance per style; initChildFragment builds it the first time that style
     * is needed and reuses the same object afterwards, whatever column id is selected.
     */
    private var politicalFragment: HomePoliticalFragment? = null//政情
    private var newsColumnFragment: NewsColumnListFragment? = null  //推荐 直播
    private var scoreMallFragment: HomeScoreMallFragment? = null//积分商城
    private var askBarFragment: AskBarPlusColumnListFragment? = null //问答+
    private var topicListFragment: TopicPlusColumnListFragment? = null//话题
    private var topicDetailFragment: TopicPlusColumnDetailFragment? = null//话题详情
    private var subListFragment: SubListFragmentK? = null//订阅

    /**
     * Set once any sub-column has been picked; the fallback pass in getSunColumnsX checks it to
     * stop after the first visible sub-column, and no code here sets it back to false.
     */
    private var hasDefaultColumn = false
    /**
     * True when a sub-column name was found inside the located city name; it decides whether the
     * fallback pass runs at all, and like hasDefaultColumn it is only ever set to true.
     */
    private var cityColumnMatched = false

    /**
     * Built in initViews, so nothing may use it before that call.
     */
    private lateinit var presenter: LocationPresenter
    private var searchText = ""
    /**
     * Stays 0 until getSunColumnsX picks a sub-column; from then on it holds the same id as
     * selectedColumnBean.columnID.
     */
    private var selectedColumnId = 0 // 当前获取的有效栏目id
    private var newsPagerFragment: NewsViewPagerFragment? = null //新闻
    private var webViewFragment: HomeWebViewFragment? = null//外链
    private var youzanFragment: YouZanTabBasicFragment? = null//有赞
    private var epaperFragment: EpaperFragment? = null//读报
    private var serviceFragment: HomeServiceFragment? = null//服务
    private var serviceClassifyFragment: HomeServiceClassifyFragmentK? = null//服务分类
    private var baoliaoFragment: HomeBaoliaoFragment? = null//报料


    /**
     * Parent column whose sub-columns are requested; readArguments replaces it with the "column"
     * argument, and its id also goes to LocationActivityK as the "cid" extra.
     */
    var column = Column()
    /**
     * The picked sub-column: its columnStyle chooses the branch in initChildFragment, and its
     * columnID keys the caches and becomes the child's fragment tag. Until a pick happens it is a
     * freshly constructed bean.
     */
    private var selectedColumnBean: ColumnClassifyResponse.ColumnBean = ColumnClassifyResponse.ColumnBean()
    private val nodeColumn = Column()//给子页面的面包屑用
    /**
     * Reassigned on every non-empty JSON that getSunColumnsX receives.
     */
    private var columnsResponse = ColumnClassifyResponse()
    private val columnMaps = ArrayList<HashMap<String, String>>()
    /**
     * One Intent object reused for every tap on the location bar; each tap sets the target class
     * and overwrites the "cid" extra before starting it.
     */
    val intent = Intent()
    /**
     * Single Bundle shared by every branch of initChildFragment and handed to each child through
     * setArguments; keys written by one branch stay present when another branch writes its own.
     */
    private val childArgs = Bundle()

    //新闻
    private val newsPagerCache = HashMap<Int, NewsViewPagerFragment>()
    /**
     * Maps from column id to the child shown for that id, one map per style; a hit sends
     * initChildFragment down the replace path instead of building arguments and adding.
     */
    private val epaperCache = HashMap<Int, EpaperFragment>()
    private val serviceCache = HashMap<Int, HomeServiceFragment>()
    private val serviceClassifyCache = HashMap<Int, HomeServiceClassifyFragmentK>()

    private val webViewCache = HashMap<Int, HomeWebViewFragment>()
    private val youzanCache = HashMap<Int, YouZanTabBasicFragment>()
    private val baoliaoCache = HashMap<Int, HomeBaoliaoFragment>()

    private val newsColumnCache = HashMap<Int, NewsColumnListFragment>()
    private val politicalCache = HashMap<Int, HomePoliticalFragment>()
    private val scoreMallCache = HashMap<Int, HomeScoreMallFragment>() //商城
    private val askBarCache = HashMap<Int, AskBarPlusColumnListFragment>()//问答+
    private val topicListCache = HashMap<Int, TopicPlusColumnListFragment>()//话题
    private val userCenterCache = HashMap<Int, HomeUserCenterFragmentK>()//我的
    private val subListCache = HashMap<Int, SubListFragmentK>()
    private val topicDetailCache = HashMap<Int, TopicPlusColumnDetailFragment>()


    /**
     * Hands this fragment to the presenter as its LocationView, the interface that declares
     * getSunColumnsX, then requests the sub-columns of column. column must already hold the value
     * from readArguments, otherwise the id of a default Column is sent.
     */
    override fun initViews() {
        presenter = LocationPresenter(this)
        presenter.requestSunColumns(column.columnId.toString())
        LogUtil.log("=============", "===" + selectedColumnBean.columnStyle)
        // Request code 100 here is the code that onActivityResult matches.
        location_bar_lay.setOnClickListener {
            intent.setClass(context, LocationActivityK::class.java)
            intent.putExtra("cid", column.columnId.toString())
            startActivityForResult(intent, 100)
        }

    }


    override fun readArguments(bundle: Bundle?) {
        // The non-null cast throws when the bundle is null or has no "column" entry, so the host
        // must always pass a Column under that key.
        column = bundle?.getSerializable("column") as Column
    }


     fun onPrepareLoad() {}

     fun onRegisterEvents() {}

     fun onLoadData() {}

    override fun getLayoutId(): Int = R.layout.fragment_location


    /**
     * The loading and error callbacks of LocationView do nothing in this fragment.
     */
    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError(message: String?) {}

    override fun showNetError() {
    }


    //子类 返回定位页的第一条栏目数据
    override fun getSunColumnsX(json: String) {
        // An empty string skips parsing and also skips initChildFragment, so the container stays
        // as it was.
        if (json != "") {
            columnsResponse = ColumnClassifyResponse.objectFromData(json)
            // When the response has no column, the selection is left untouched, but
            // initChildFragment below still runs on whatever selectedColumnBean already holds.
            if (columnsResponse != null && columnsResponse!!.column != null) {
                val column = columnsResponse!!.column
                // Only a parent with hasSubColumn above 0 is searched; with 0 no pick happens and
                // the previous selection is shown.
                if (column.hasSubColumn > 0) {
                    // First pass: walks every visible child of every visible parent without
                    // breaking out, so when several names match, the last match in list order is
                    // the one kept.
                    for (parent in columnsResponse!!.columns) {
                        if (parent.isHide == 0) {//当前栏目可见
                            if (parent.columns != null && parent.columns.size > 0) {
                                for (sunColumn in parent.columns) {
                                    if (sunColumn.isHide == 0) {//当前栏目可见

                                        // 判断当前城市和此栏目名字是否一致
                                        val cityname = LocationUtil.getLocCityName()
                                        val columnName = sunColumn.columnName
                                        // A substring test of the column name inside the city
                                        // name, not equality. Example: a city name "Hubei Wuhan"
                                        // and a column name "Wuhan" give indexOf 6, not -1, so
                                        // that column is picked; a column "Beijing" gives -1 and
                                        // is skipped.
                                        if (cityname.indexOf(columnName) != -1) {
                                             cityColumnMatched = true
                                             hasDefaultColumn = true
                                             // activity!! throws if the fragment has no activity
                                             // when the response arrives; the title view is looked
                                             // up in the host activity's layout, and the safe call
                                             // skips the text when that layout has no
                                             // tv_home_title.
                                             activity!!.findViewById<TypefaceTextView>(R.id.tv_home_title)?.text=sunColumn.columnName
                                             selectedColumnId = sunColumn.columnID
                                             LogUtil.log("====true=====" + sunColumn.columnID, sunColumn.columnStyle + "====" + sunColumn.columnName)
                                             selectedColumnBean = sunColumn
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Fallback pass, run only when no name matched: the first visible child of the
                    // first visible parent that has children is picked, and hasDefaultColumn then
                    // blocks every later child.
                    if (!cityColumnMatched) {
                        for (parent in columnsResponse!!.columns) {
                            if (parent.isHide == 0) {
                                if (parent.columns != null && parent.columns.size > 0) {
                                    for (sunColumn in parent.columns) {
                                        // Once hasDefaultColumn is true, this test is false for
                                        // every remaining child, which is what makes the pick the
                                        // first one rather than the last.
                                        if (sunColumn.isHide == 0 && !hasDefaultColumn) {
                                            activity!!.findViewById<TypefaceTextView>(R.id.tv_home_title)?.text=sunColumn.columnName
                                            LogUtil.log("====true=====" + sunColumn.columnID, sunColumn.columnStyle + "====" + sunColumn.columnName)
                                            hasDefaultColumn = true
                                            selectedColumnId = sunColumn.columnID
                                            selectedColumnBean = sunColumn
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs for every non-empty JSON, even when neither pass picked anything.
            initChildFragment()

        }
    }

    /**
     * Shows the child for selectedColumnBean.columnStyle; a style with no branch below changes
     * nothing. Each branch opens a transaction on the child fragment manager. If the style's cache
     * holds the column id, it replaces location_flay's content with the style's single instance.
     * Otherwise it creates that instance if needed, writes arguments, adds it tagged with the
     * column id as a string, commits and caches it.
     */
    fun initChildFragment() {
        //子页面是否需要独立管理
        LogUtil.log("=======initChildFragment======", "===" + selectedColumnBean.columnStyle)
        when (selectedColumnBean.columnStyle) {
            "新闻","新闻icon" ->{
                var fragmentTransaction: FragmentTransaction? = null

                // The transaction stays null only if getChildFragmentManager returns null; then
                // the safe calls skip every fragment operation, but the cache put at the end of
                // the add path still runs.
                if (getChildFragmentManager() != null) {
                    fragmentTransaction = getChildFragmentManager()!!.beginTransaction()
                }
                // The map only ever stores newsPagerFragment, so the cached value and the field
                // are the same object, and the field is what gets shown.
                if (newsPagerCache[selectedColumnBean.columnID] != null) {
                    fragmentTransaction?.replace(R.id.location_flay, newsPagerFragment!!)
                    // commitAllowingStateLoss lets the commit go through even after the host has
                    // saved its state, at the cost that the change can be lost if that state is
                    // later restored.
                    fragmentTransaction?.commitAllowingStateLoss()
                } else {
                    if(newsPagerFragment==null){
                        newsPagerFragment = NewsViewPagerFragment();
                    }
                    // The news pager gets the column id, its name, icon flag "0" and starting page
                    // index 0.
                    childArgs.putInt("thisAttID", selectedColumnBean.columnID)
                    childArgs.putString("theParentColumnName", selectedColumnBean.columnName)
                    childArgs.putString("isShowIcon","0")
                    childArgs.putInt("currentIndex", 0)
                    newsPagerFragment?.setArguments(childArgs)
                    // Tagging with the column id lets the child be found by id in the child
                    // fragment manager; the same string is the key used in every cache.
                    fragmentTransaction?.add(R.id.location_flay, newsPagerFragment!!, selectedColumnBean.columnID.toString())
                    fragmentTransaction?.commitAllowingStateLoss()
                    newsPagerCache.put(selectedColumnBean.columnID, newsPagerFragment!!)
                }
            }
            "政情" -> {
                var fragmentTransaction: FragmentTransaction? = null
                if (getChildFragmentManager() != null) {
                    fragmentTransaction = getChildFragmentManager()!!.beginTransaction()
                }
                if (politicalCache[selectedColumnBean.columnID] != null) {
                    fragmentTransaction?.replace(R.id.location_flay, politicalFragment!!)
                    fragmentTransaction?.commitAllowingStateLoss()
                } else {
                    if (politicalFragment == null) {
                        politicalFragment = HomePoliticalFragment()
                    }
                    // The "政情" child gets the column id plus a breadcrumb Column built from the
                    // bean by fillColumnFromBean.
                    childArgs.putInt("thisAttID", selectedColumnBean.columnID)
                    fillColumnFromBean(selectedColumnBean)
                    childArgs.putSerializable("column", nodeColumn as Serializable)
                    politicalFragment?.setArguments(childArgs)
                    fragmentTransaction?.add(R.id.location_flay, politicalFragment!!, selectedColumnBean.columnID.toString())
                    fragmentTransaction?.commitAllowingStateLoss()
                    politicalCache.put(selectedColumnBean.columnID, politicalFragment!!)
                }
            }
            "外链" -> {
                // Defaults to 0, so a keyword that is not JSON, or JSON without an integer
                // isYouZan, falls through to the plain web view. Example: keyword {"isYouZan":1}
                // parses to 1 and picks YouZanTabBasicFragment; {"isYouZan":0} or "abc" picks
                // HomeWebViewFragment.
                var isYouzan = 0
                try {//解析扩展字段判断是否是有赞
                    val ext = JSONObject(selectedColumnBean.keyword)
                    isYouzan = ext.getInt("isYouZan")
                } catch (e: Exception) {
                    // 解析失败时按普通h5外链处理
                }

                var fragmentTransaction: FragmentTransaction? = null
                if (getChildFragmentManager() != null) {
                    fragmentTransaction = getChildFragmentManager()!!.beginTransaction()
                }
                // Both link branches pass the same keys: id, name, linkUrl as "url", and the raw
                // keyword string as "isYouZan" rather than the parsed number.
                if (isYouzan == 1) {//有赞外链
                    // Each link kind has its own cache and instance, so a column switching between
                    // kinds is looked up in the other map.
                    if (youzanCache[selectedColumnBean.columnID] != null) {
                        fragmentTransaction?.replace(R.id.location_flay, youzanFragment!!)
                        fragmentTransaction?.commitAllowingStateLoss()
                    } else {
                        if (youzanFragment === null) {
                            youzanFragment = YouZanTabBasicFragment()
                        }
                        childArgs.putInt("thisAttID", selectedColumnBean.columnID)
                        childArgs.putString("theParentColumnName", selectedColumnBean.columnName)
                        childArgs.putString("url", selectedColumnBean.linkUrl)
                        childArgs.putString("isYouZan", selectedColumnBean.keyword)
                        youzanFragment?.setArguments(childArgs)
                        fragmentTransaction?.add(R.id.location_flay, youzanFragment!!, selectedColumnBean.columnID.toString())
                        fragmentTransaction?.commitAllowingStateLoss()
                        youzanCache.put(selectedColumnBean.columnID, youzanFragment!!)
                    }

                } else {//普通h5外链
                    if (webViewCache[selectedColumnBean.columnID] != null) {
                        fragmentTransaction?.replace(R.id.location_flay, webViewFragment!!)
                        fragmentTransaction?.commitAllowingStateLoss()
                    } else {
                        if (webViewFragment == null) {
                            webViewFragment = HomeWebViewFragment()
                        }
                        childArgs.putInt("thisAttID", selectedColumnBean.columnID)
                        childArgs.putString("theParentColumnName", selectedColumnBean.columnName)
                        childArgs.putString("url", selectedColumnBean.linkUrl)
                        childArgs.putString("isYouZan", selectedColumnBean.keyword)
                        webViewFragment?.setArguments(childArgs)
                        fragmentTransaction?.add(R.id.location_flay, webViewFragment!!, selectedColumnBean.columnID.toString())
                        fragmentTransaction?.commitAllowingStateLoss()
                        webViewCache.put(selectedColumnBean.columnID, webViewFragment!!)
                    }
                }
            }
            "报料" -> {
                var fragmentTransaction: FragmentTransaction? = null
                if (getChildFragmentManager() != null) {
                    fragmentTransaction = getChildFragmentManager()!!.beginTransaction()
                }
                if (baoliaoCache[selectedColumnBean.columnID] != null) {
                    fragmentTransaction?.replace(R.id.location_flay, baoliaoFragment!!)
                    fragmentTransaction?.commitAllowingStateLoss()
                } else {
                    if (baoliaoFragment == null) {
                        baoliaoFragment = HomeBaoliaoFragment()
                    }
                    // The "报料" child receives only the column id and name.
                    childArgs.putInt("thisAttID", selectedColumnBean.columnID)
                    childArgs.putString("theParentColumnName", selectedColumnBean.columnName)
                    baoliaoFragment?.setArguments(childArgs)
                    fragmentTransaction?.add(R.id.location_flay, baoliaoFragment!!, selectedColumnBean.columnID.toString())
                    fragmentTransaction?.commitAllowingStateLoss()
                    baoliaoCache.put(selectedColumnBean.columnID, baoliaoFragment!!)
                }
            }
            "推荐","直播" -> {//新闻普通类型布局
                var fragmentTransaction: FragmentTransaction? = null
                if (getChildFragmentManager() != null) {
                    fragmentTransaction = getChildFragmentManager()!!.beginTransaction()
                }
                if (newsColumnCache[selectedColumnBean.columnID] != null) {
                    fragmentTransaction?.replace(R.id.location_flay, newsColumnFragment!!)
                    fragmentTransaction?.commitAllowingStateLoss()
                } else {
                    if (newsColumnFragment == null) {
                        newsColumnFragment = NewsColumnListFragment()
                    }
                    // "推荐" and "直播" share one NewsColumnListFragment, which receives only the
                    // breadcrumb Column and no separate id key.
                    fillColumnFromBean(selectedColumnBean)
                    childArgs.putSerializable("column", nodeColumn as Serializable)
                    newsColumnFragment?.setArguments(childArgs)
                    fragmentTransaction?.add(R.id.location_flay, newsColumnFragment!!, selectedColumnBean.columnID.toString())
                    fragmentTransaction?.commitAllowingStateLoss()
                    newsColumnCache.put(selectedColumnBean.columnID, newsColumnFragment!!)
                }
            }
            "读报" -> {
                var fragmentTransaction: FragmentTransaction? = null
                if (getChildFragmentManager() != null) {
                    fragmentTransaction = getChildFragmentManager()!!.beginTransaction()
                }
                if (epaperCache[selectedColumnBean.columnID] != null) {
                    fragmentTransaction?.replace(R.id.location_flay, epaperFragment!!)
                    fragmentTransaction?.commitAllowingStateLoss()
                } else {
                    if (epaperFragment == null) {
                        epaperFragment = EpaperFragment()
                    }
                    // The "读报" child gets only "leftOrTab" set to "1" from this branch, no column
                    // id; any other keys are whatever earlier branches left in childArgs.
                    childArgs.putString("leftOrTab", "1")
                    epaperFragment?.setArguments(childArgs)
                    fragmentTransaction?.add(R.id.location_flay, epaperFragment!!, selectedColumnBean.columnID.toString())
                    fragmentTransaction?.commitAllowingStateLoss()
                    epaperCache.put(selectedColumnBean.columnID, epaperFragment!!)
                }
            }
            "服务" -> {
                var fragmentTransaction: FragmentTransaction? = null
                if (getChildFragmentManager() != null) {
                    fragmentTransaction = getChildFragmentManager()!!.beginTransaction()
                }
                if (serviceCache[selectedColumnBean.columnID] != null) {
                    fragmentTransaction?.replace(R.id.location_flay, serviceFragment!!)
                    fragmentTransaction?.commitAllowingStateLoss()
                } else {
                    if (serviceFragment == null) {
                        serviceFragment = HomeServiceFragment()
                    }
                    // The "服务" and "服务分类" children receive just the column id under thisAttID.
                    childArgs.putInt("thisAttID", selectedColumnBean.columnID)
                    serviceFragment?.setArguments(childArgs)
                    fragmentTransaction?.add(R.id.location_flay, serviceFragment!!, selectedColumnBean.columnID.toString())
                    fragmentTransaction?.commitAllowingStateLoss()
                    serviceCache.put(selectedColumnBean.columnID, serviceFragment!!)
                }
            }
            "服务分类" -> {
                var fragmentTransaction: FragmentTransaction? = null
                if (getChildFragmentManager() != null) {
                    fragmentTransaction = getChildFragmentManager()!!.beginTransaction()
                }
                if (serviceClassifyCache[selectedColumnBean.columnID] != null) {
                    fragmentTransaction?.replace(R.id.location_flay, serviceClassifyFragment!!)
                    fragmentTransaction?.commitAllowingStateLoss()
                } else {
                    if (serviceClassifyFragment == null) {
                        serviceClassifyFragment = HomeServiceClassifyFragmentK()
                    }
                    childArgs.putInt("thisAttID", selectedColumnBean.columnID)
                    serviceClassifyFragment?.setArguments(childArgs)
                    fragmentTransaction?.add(R.id.location_flay, serviceClassifyFragment!!, selectedColumnBean.columnID.toString())
                    fragmentTransaction?.commitAllowingStateLoss()
                    serviceClassifyCache.put(selectedColumnBean.columnID, serviceClassifyFragment!!)
                }
            }
            "订阅" -> {

                var fragmentTransaction: FragmentTransaction? = null
                if (getChildFragmentManager() != null) {
                    fragmentTransaction = getChildFragmentManager()!!.beginTransaction()
                }
                if (subListCache[selectedColumnBean.columnID] != null) {
                    fragmentTransaction?.replace(R.id.location_flay, subListFragment!!)
                    fragmentTransaction?.commitAllowingStateLoss()
                } else {
                    if (subListFragment == null) {
                        subListFragment = SubListFragmentK()
                    }
                    // The "订阅", "话题+", "问答+" and "话题详情" branches all pass the breadcrumb Column
                    // under "column" instead of a bare id.
                    fillColumnFromBean(selectedColumnBean)
                    childArgs.putSerializable("column", nodeColumn as Serializable)
                    subListFragment?.setArguments(childArgs)
                    fragmentTransaction?.add(R.id.location_flay, subListFragment!!, selectedColumnBean.columnID.toString())
                    fragmentTransaction?.commitAllowingStateLoss()
                    subListCache.put(selectedColumnBean.columnID, subListFragment!!)
                }

            }
            "话题+" -> {
                var fragmentTransaction: FragmentTransaction? = null
                if (getChildFragmentManager() != null) {
                    fragmentTransaction = getChildFragmentManager()!!.beginTransaction()
                }
                if (topicListCache[selectedColumnBean.columnID] != null) {
                    fragmentTransaction?.replace(R.id.location_flay, topicListFragment!!)
                    fragmentTransaction?.commitAllowingStateLoss()
                } else {
                    if (topicListFragment == null) {
                        topicListFragment = TopicPlusColumnListFragment()
                    }
                    fillColumnFromBean(selectedColumnBean)
                    childArgs.putSerializable("column", nodeColumn as Serializable)
                    topicListFragment?.setArguments(childArgs)
                    fragmentTransaction?.add(R.id.location_flay, topicListFragment!!, selectedColumnBean.columnID.toString())
                    fragmentTransaction?.commitAllowingStateLoss()
                    topicListCache.put(selectedColumnBean.columnID, topicListFragment!!)
                }

            }
            "问答+" -> {
                var fragmentTransaction: FragmentTransaction? = null
                if (getChildFragmentManager() != null) {
                    fragmentTransaction = getChildFragmentManager()!!.beginTransaction()
                }
                if (askBarCache[selectedColumnBean.columnID] != null) {
                    fragmentTransaction?.replace(R.id.location_flay, askBarFragment!!)
                    fragmentTransaction?.commitAllowingStateLoss()
                } else {
                    if (askBarFragment == null) {
                        askBarFragment = AskBarPlusColumnListFragment()
                    }
                    fillColumnFromBean(selectedColumnBean)
                    childArgs.putSerializable("column", nodeColumn as Serializable)
                    askBarFragment?.setArguments(childArgs)
                    fragmentTransaction?.add(R.id.location_flay, askBarFragment!!, selectedColumnBean.columnID.toString())
                    fragmentTransaction?.commitAllowingStateLoss()
                    askBarCache.put(selectedColumnBean.columnID, askBarFragment!!)
                }
            }
            "积分商城" -> {
                var fragmentTransaction: FragmentTransaction? = null
                if (getChildFragmentManager() != null) {
                    fragmentTransaction = getChildFragmentManager()!!.beginTransaction()
                }
                if (scoreMallCache[selectedColumnBean.columnID] != null) {
                    fragmentTransaction?.replace(R.id.location_flay, scoreMallFragment!!)
                    fragmentTransaction?.commitAllowingStateLoss()
                    // Only the re-show path posts LoginStateEvent(true) on the default EventBus;
                    // the first add posts nothing.
                    EventBus.getDefault().post(EventMessages.LoginStateEvent(true))
                } else {
                    if (scoreMallFragment == null) {
                        scoreMallFragment = HomeScoreMallFragment()
                    }
                    childArgs.putInt("thisAttID", selectedColumnBean.columnID)
                    scoreMallFragment?.setArguments(childArgs)
                    fragmentTransaction?.add(R.id.location_flay, scoreMallFragment!!, selectedColumnBean.columnID.toString())
                    fragmentTransaction?.commitAllowingStateLoss()
                    scoreMallCache.put(selectedColumnBean.columnID, scoreMallFragment!!)
                }
            }
            "话题详情" -> {
                var fragmentTransaction: FragmentTransaction? = null
                if (getChildFragmentManager() != null) {
                    fragmentTransaction = getChildFragmentManager()!!.beginTransaction()
                }
                if (topicDetailCache[selectedColumnBean.columnID] != null) {
                    fragmentTransaction?.replace(R.id.location_flay, topicDetailFragment!!)
                    fragmentTransaction?.commitAllowingStateLoss()
                } else {
                    if (topicDetailFragment == null) {
                        topicDetailFragment = TopicPlusColumnDetailFragment()
                    }
                    fillColumnFromBean(selectedColumnBean)
                    childArgs.putSerializable("column", nodeColumn as Serializable)
                    topicDetailFragment?.setArguments(childArgs)
                    fragmentTransaction?.add(R.id.location_flay, topicDetailFragment!!, selectedColumnBean.columnID.toString())
                    fragmentTransaction?.commitAllowingStateLoss()
                    topicDetailCache.put(selectedColumnBean.columnID, topicDetailFragment!!)
                }
            }
        }


    }

    // 子类统一构造面包屑
    fun fillColumnFromBean(columnBean: ColumnClassifyResponse.ColumnBean) {
        // Copies the bean into the single nodeColumn that every breadcrumb-passing branch puts
        // into childArgs, so each call overwrites fields on the object those branches share.
        nodeColumn.columnId = columnBean.columnID
        nodeColumn.columnName = columnBean.columnName
        nodeColumn.description = columnBean.description
        nodeColumn.columnStyle = columnBean.columnStyle
        nodeColumn.linkUrl = columnBean.linkUrl
        nodeColumn.topCount = columnBean.topCount
        nodeColumn.setColumnImgUrl(columnBean.imgUrl)
        // isHide 0 maps to not forbidden and any other value to forbidden; for example isHide 1
        // sets forbidden to true.
        nodeColumn.setForbidden(if (columnBean.isHide == 0) false else true)
        nodeColumn.hasSubColumn = columnBean.hasSubColumn
        nodeColumn.fullNodeName = columnBean.fullColumn
        nodeColumn.keyword = columnBean.keyword
    }


    /**
     * Only request code 100, the code the location bar uses, is matched, and only to log it.
     * resultCode and data are ignored, so whatever LocationActivityK returns changes nothing in
     * this fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                LogUtil.log("===========", "=====requestCode====" + requestCode)

            }

        }
    }
}
