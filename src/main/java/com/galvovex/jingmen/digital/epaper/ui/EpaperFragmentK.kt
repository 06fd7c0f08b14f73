/*
 * Shows the e-paper screen as two tabs, a page layout and a page list, under a toolbar coloured
 * from the app theme. readArguments sets the mode flags, and initViews styles the toolbar and
 * tabs, wires the clicks and calls loadEpaper. When epaperType is 0 and the
 * isBottomEpaperVerticalLoad string is "1", loadEpaper puts both child fragments into a vertical
 * pager; otherwise switchPaperFragment swaps them into R.id.content. curLayoutIdAndDate is the
 * shared selection: the history screen receives it and sets it through onActivityResult, which
 * reloads the issue, and it is copied into each child fragment before that fragment is shown.
 * setTabSelected keeps the tab strip's indicator and text colours in step with whichever page is
 * showing.
 */
package com.galvovex.jingmen.digital.epaper.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.support.v4.widget.EdgeEffectCompat
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.base.BaseFragment
import com.galvovex.jingmen.digital.epaper.presenter.EpaperPresenter
import com.galvovex.jingmen.digital.epaper.presenter.EpaperPresenterImpl
import com.galvovex.jingmen.digital.epaper.view.EpaperView
import com.galvovex.jingmen.digital.epaper.ui.adapter.EpaperAdapterK
import com.galvovex.jingmen.digital.epaperhistory.ui.HistoryEpaperActivity
import com.galvovex.jingmen.home.ui.HomeActivity
import com.galvovex.jingmen.util.BitmapUtils
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.util.ToastUtil
import com.galvovex.jingmen.widget.VerticalViewPager
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_epaper.*
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

/**
 * 电子报 视图层
 */
class EpaperFragmentK : BaseFragment(), View.OnClickListener, EpaperView<Any>, VerticalViewPager.OnOverscrollListener {



  /**
   * When true, the top-left button finishes the activity and shows a back icon; when false, it
   * toggles the drawer and shows a menu icon.
   */
  private var isHomeLeft: Boolean = false
  /**
   * Read only when leftOrTab is "1", where it decides whether the top-left button is shown.
   */
  private var isBackVisible: Boolean = false
  //电子报
  var epaperType: Int = 0
    private set
  //ViewPager边界反弹特效
  var edgeEffect: EdgeEffectCompat? = null
    private set
  /**
   * Changes the title background only when it is 1 and epaper_title_bg_style is also 1.
   */
  private var fromState: Int = 0
  /**
   * pageOffset and pageSize are read only by EpaperOnPageListener to fix its pageSpan.
   */
  var pageOffset: Int = 0
    private set
  var pageSize: Int = 0
    private set
  /**
   * Holds the pager position last passed in by onPageSelected.
   */
  private var currentPage: Int = 0
  private var paperLayoutFragment: PaperLayoutFragment? = null
  /**
   * Starts empty and is replaced by the history screen's result; passed to both child fragments
   * and to the history screen.
   */
  var curLayoutIdAndDate: String = ""
    private set
  var paperListFragment: PaperListFragment? = null
    private set
  /**
   * Kept as a string because readArguments stores the argument through toString, so "1" is
   * compared as text.
   */
  private var leftOrTab: String = "0"
  private var presenter: EpaperPresenter<Any>? = null
  /**
   * Rebuilt on each pager-mode load, though the two fragment instances in it are reused.
   */
  private var fragments = ArrayList<Fragment>()
  private var themeColor: Int = 0
  private var statusBarColor: Int = 0
  private var iconColor: Int = 0
  /**
   * Application-wide theme state: themeGray 1 means grey mode, 0 means a custom colour string in
   * themeColor, and any other value uses R.color.theme_color.
   */
  private var themeData = ReaderApplication.applicationContext as ThemeData
  /**
   * Filled background for the selected tab, used only when epaper_news_indicator_style is 1;
   * initViews replaces it with a styled one in that case.
   */
  private var indicatorDrawable: GradientDrawable

  init {
    indicatorDrawable = GradientDrawable()
  }

  /**
   * true shows the error layout and hides loading; false does the reverse. layout_error is
   * null-checked because the synthetic lookup yields null while the fragment has no view.
   */
  fun setErrorState(isError: Boolean) {
    if (isError) {
      hideLoading()
      if (layout_error != null) {
        layout_error.visibility = View.VISIBLE
        if (themeData.themeGray == 1) {//灰色模式
          val colorMatrix = ColorMatrix()
          // Saturation 0 renders the error image in greyscale to match grey mode.
          colorMatrix.setSaturation(0f)
          view_error_iv.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
      }
    } else {
      showLoading()
      if (layout_error != null) {
        layout_error.visibility = View.GONE
      }
    }

  }

  /**
   * The presenter's message is ignored; the user always sees the generic network error toast.
   */
  override fun showError(msg: String?) {
    setErrorState(true)
    ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.network_error))
  }

  override fun showNetError() {

  }

  override fun initListeners() {

  }

  /**
   * Each key is optional and keeps the field's default when absent; the casts expect an Int or a
   * Boolean and throw if the bundle holds another type.
   */
  override fun readArguments(arguments: Bundle?) {
    if (arguments != null) {
      if (arguments.containsKey("epaper")) {
        epaperType = arguments.get("epaper") as Int
      }
      if (arguments.containsKey("from_state")) {
        fromState = arguments.get("from_state") as Int
      }

      if (arguments.containsKey("isHomeLeft")) {
        isHomeLeft = arguments.get("isHomeLeft") as Boolean
      }

      if (arguments.containsKey("isBackVisible")) {
        isBackVisible = arguments.get("isBackVisible") as Boolean
      }
      if (arguments.containsKey("leftOrTab")) {
        leftOrTab = arguments.get("leftOrTab").toString()
      }
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_epaper
  }

  fun initUi() {

  }

  override fun initViews() {
    try {
      // Reads the pager's private edge-effect fields by reflection; only the right edge is kept.
      // If the runtime class lacks them, the exception is caught and edgeEffect stays null, so the
      // pull-to-history path in EpaperOnPageListener never fires.
      val epageField = viewpager_epaper_content.javaClass.getDeclaredField("mLeftEdge")
      val endEpgeField = viewpager_epaper_content.javaClass.getDeclaredField("mRightEdge")
      if (epageField != null && endEpgeField != null) {
        epageField.isAccessible = true
        endEpgeField.isAccessible = true
        edgeEffect = endEpgeField.get(viewpager_epaper_content) as EdgeEffectCompat
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    //左上角按钮的显示
    if (leftOrTab == "1") {
      home_slideleft.visibility = View.GONE
      if (isBackVisible) {
        home_slideleft.visibility = View.VISIBLE
      }
    } else if (1 == epaperType) {
      home_slideleft.visibility = View.GONE
    } else {
      home_slideleft.visibility = View.VISIBLE
    }


    // A custom-colour mode with no colour string would make parseColor fail below, so the shared
    // ThemeData is switched to mode 2, which falls back to theme_color for every later reader.
    if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
      themeData.themeGray = 2

    }

    // Example: themeGray 1 gives one_key_grey, 0 with "#FF0000" parses to red, and 2 uses
    // theme_color.
    if (themeData.themeGray == 1) {
      themeColor = resources.getColor(R.color.one_key_grey)
    } else {
      if (themeData.themeGray == 0) {
        themeColor = Color.parseColor(themeData.themeColor)
      } else {
        themeColor = resources.getColor(R.color.theme_color)
      }
    }

    //顶部icon颜色
    if (resources.getColor(R.color.toolbar_icon_bg) == resources.getColor(R.color.theme_color)) {
      iconColor = themeColor
    } else {
      iconColor = resources.getColor(R.color.toolbar_icon_bg)
    }
    //灰色模式下icon为白色
    if (themeData.themeGray == 1) {
      iconColor = resources.getColor(R.color.white)
    }

    // Style 1 marks the selected tab with a rounded filled background; style 0 uses the v2/v3
    // indicator views instead (see setTabSelected).
    if (resources.getInteger(R.integer.epaper_news_indicator_style) == 1) {
      indicatorDrawable = GradientDrawable()
      indicatorDrawable.setColor(resources.getColor(R.color.epaper_news_indicator_bg))
      indicatorDrawable.setStroke(1, resources.getColor(R.color.epaper_news_indicator_bg))
      indicatorDrawable.cornerRadius = 8f
    }
    var resId: Int
    if (!isHomeLeft) {
      resId = R.drawable.icon_lefthead_menu
      //左上角菜单图标样式
      if (resources.getInteger(R.integer.news_head_icon_style) == 1) {
        resId = R.drawable.icon_lefthead_menu_new
      }
    } else {
      resId = R.drawable.new_title_imagebtn_back
    }


    // The toolbar icons are tinted with iconColor, so one drawable serves every theme.
    img_epaper_back.setImageDrawable(BitmapUtils.getTintedDrawable(resources.getDrawable(resId), ColorStateList.valueOf(iconColor)))
    main_history_btn.setImageDrawable(BitmapUtils.getTintedDrawable(resources.getDrawable(R.drawable.epaper_header_right), ColorStateList.valueOf(iconColor)))
    v2.setImageDrawable(BitmapUtils.getTintedDrawable(resources.getDrawable(R.drawable.news_tab_indicator), ColorStateList.valueOf(resources.getColor(R.color.epaper_news_indicator_bg))))

    // The initial colours match the selected state that setTabSelected(true) applies: tv2
    // selected, tv3 unselected.
    if (resources.getColor(R.color.digitalNaviSelectedFontColor) == resources.getColor(R.color.theme_color)) {
      tv2.setTextColor(themeColor)
    } else {
      tv2.setTextColor(resources.getColor(R.color.digitalNaviSelectedFontColor))
    }
    if (resources.getColor(R.color.digitalNaviUnSelectedFontColor) == resources.getColor(R.color.theme_color)) {
      tv3.setTextColor(themeColor)
    } else {
      tv3.setTextColor(resources.getColor(R.color.digitalNaviUnSelectedFontColor))
    }

    if (themeData.themeGray == 1) {//灰色模式
      tv2.setTextColor(resources.getColor(R.color.white))
      tv3.setTextColor(resources.getColor(R.color.white))
    }

    l2.setBackgroundDrawable(if (resources.getInteger(R.integer.epaper_news_indicator_style) == 1) indicatorDrawable else null)
    l3.setBackgroundDrawable(null)

    l2.setOnClickListener(this)
    l3.setOnClickListener(this)


    // drawable is the normal background of the top-left button, and pressDrawable serves the
    // pressed, focused and other states passed to getPressDrawable.
    val drawable = GradientDrawable()
    val pressDrawable = GradientDrawable()
    //toolbar背景颜色
    if (resources.getColor(R.color.toolbar_bg) == resources.getColor(R.color.theme_color)) {
      epaper_title_lay.setBackgroundColor(themeColor)
      drawable.setColor(themeColor)
    } else {
      epaper_title_lay.setBackgroundColor(resources.getColor(R.color.toolbar_bg))
      drawable.setColor(resources.getColor(R.color.toolbar_bg))

      if (themeData.themeGray == 1) {//灰色模式
        epaper_title_lay.setBackgroundColor(themeColor)
        drawable.setColor(themeColor)
      }
    }

    //自定义状态栏颜色
    if (resources.getColor(R.color.toolbar_bg) == resources.getColor(R.color.theme_color)) {
      epaper_toolbar_top_v.setBackgroundColor(themeColor)
    } else {
      epaper_toolbar_top_v.setBackgroundColor(themeColor)
    }

    pressDrawable.setColor(resources.getColor(R.color.selector_press))
    home_slideleft.setBackgroundDrawable(BitmapUtils.getPressDrawable(context, drawable, pressDrawable, pressDrawable, pressDrawable))

    //标题栏背景样式
    if (resources.getInteger(R.integer.epaper_title_bg_style) == 1 && fromState == 1) {
      epaper_title_lay.setBackgroundColor(resources.getColor(R.color.epaper_title_bg_color))
      if (themeData.themeGray == 1) {//灰色模式
        epaper_title_lay.setBackgroundColor(themeColor)
      }
    }


    //自定义状态栏颜色
    if (resources.getColor(R.color.toolbar_status_color) == resources.getColor(R.color.theme_color)) {
      statusBarColor = themeColor
    } else {
      statusBarColor = resources.getColor(R.color.toolbar_status_color)
    }
    epaper_toolbar_top_v.setBackgroundColor(statusBarColor)
    // A white status bar on API 23+ gets the light-status-bar flag so its icons draw dark; the
    // assignment replaces the decor view's other visibility flags.
    if (statusBarColor == resources.getColor(R.color.white) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val window = Objects.requireNonNull<FragmentActivity>(getActivity()).window
      val decor = window.decorView
      decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    //toolbar底线设置
    if (resources.getColor(R.color.toolbar_bottom_line_color) == resources.getColor(R.color.theme_color)) {
      divide_line.setBackgroundColor(themeColor)
    } else {
      divide_line.setBackgroundColor(resources.getColor(R.color.toolbar_bottom_line_color))
      if (themeData.themeGray == 1) {//灰色模式
        divide_line.setBackgroundColor(themeColor)
      }
    }

    home_slideleft.setOnClickListener(this)
    main_history_btn.setOnClickListener(this)
    btn_refresh.setOnClickListener(this)
    viewpager_epaper_content.setOnOverscrollListener(this)
    // The first load passes an empty selection.
    loadEpaper("")

  }

  override fun initData() {

  }

   fun onVisibilityChanged(isVisible: Boolean) {

  }

  override fun onClick(view: View?) {
    val id = view?.id
    when (id) {
      R.id.home_slideleft//左上角menu键
      -> if (isHomeLeft) {
        mActivity.finish()
      } else
        toggleDrawer(view)
      R.id.main_history_btn//历史版面键
      -> {
        val intent = Intent(mContext, HistoryEpaperActivity::class.java)
        intent.putExtra("currentEpaper", curLayoutIdAndDate)
        // Request code 2001 is not checked in onActivityResult; only the result code matters
        // there.
        startActivityForResult(intent, 2001)
        val title = resources.getString(R.string.forward_epaper)
        trackEvent("epaper_use", "epaper_use_click", title)
      }
      R.id.l2//显示电子报版面
      -> {
        showPaperLayout(view!!)
        val title = resources.getString(R.string.epaper_layout)
        trackEvent("epaper_use", "epaper_use_click", title)
      }
      R.id.l3//显示电子报版面列表
      -> {
        showPaperList(view!!)
        val title = resources.getString(R.string.epaper_list)
        trackEvent("epaper_use", "epaper_use_click", title)

      }
      R.id.btn_refresh//刷新按钮
      -> loadEpaper("")
    }
  }

  /**
   * Loads the issue on screen again (HomeActivity, when it comes back to a visible e-paper).
   */
  fun refreshPaper(isRefresh: Boolean) {
    // Reuses the current selection, unlike the refresh button, which passes an empty one.
    if (isRefresh) {
      loadEpaper(curLayoutIdAndDate)
    }
  }

  fun setCurrentPage(page: Int) {
    currentPage = page
  }

  inner class EpaperOnPageListener : ViewPager.OnPageChangeListener {
    private val pageSpan: Int

    init {
      // Fixed when the listener is built: a pageSize of 3 and a pageOffset of 1 give a pageSpan of
      // 7.
      this.pageSpan = 2 * pageSize + pageOffset
    }

    override fun onPageScrollStateChanged(state: Int) {
      // A right-edge glow that is still animating means the user pulled past the last page, which
      // in pager mode opens the history screen.
      if (edgeEffect != null ) {
          if(!edgeEffect!!.isFinished ){
            if (epaperType == 0 && "1" == resources.getString(R.string.isBottomEpaperVerticalLoad)) {
              val intent = Intent(mContext, HistoryEpaperActivity::class.java)
              intent.putExtra("currentEpaper", curLayoutIdAndDate)
              startActivityForResult(intent, 2001)
            }
          }

      }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }


    /**
     * Position 0 is the layout page and 1 is the list; the list receives the current selection
     * each time it is reached.
     */
    override fun onPageSelected(position: Int) {
      setCurrentPage(position)
      if(position ==0){
        setTabSelected(true)
      }else{
        setTabSelected(false)
        if (paperListFragment != null) {
          paperListFragment?.curLayoutIdAndDate = curLayoutIdAndDate
        }
      }


    }
  }

  override fun hideLoading() {

  }

  override fun showLoading() {

  }

  fun loadEpaper(selectData: String?) {
    // In pager mode a new adapter and page listener are installed on every call, and the pager
    // returns to page 0; otherwise the container for swapped fragments is shown instead.
    if (epaperType == 0 && "1" == resources.getString(R.string.isBottomEpaperVerticalLoad)) {
      viewpager_epaper_content.visibility = View.VISIBLE
      ll_container.visibility = View.GONE
      fragments = ArrayList<Fragment>()
      if (paperLayoutFragment == null) {
        paperLayoutFragment = PaperLayoutFragment()
      }
      paperLayoutFragment?.isHomeLeft = isHomeLeft
      paperLayoutFragment?.epaperType = 0
      paperLayoutFragment?.curLayoutIdAndDate = curLayoutIdAndDate
      if (paperListFragment == null) {
        paperListFragment = PaperListFragment()
      }
      fragments.add(paperLayoutFragment!!)
      fragments.add(paperListFragment!!)
      viewpager_epaper_content.adapter = EpaperAdapterK(childFragmentManager, fragments)
      viewpager_epaper_content.currentItem = 0
      viewpager_epaper_content.setOnPageChangeListener(EpaperOnPageListener())
    } else {
      viewpager_epaper_content.visibility = View.GONE
      ll_container.visibility = View.VISIBLE
    }
    // The presenter is created and attached once, on first use; after that, each load only resets
    // the error view, selects the layout tab and asks for page 1 with the given selection.
    setErrorState(false)
    if (presenter == null) {
      presenter = EpaperPresenterImpl()
      presenter?.attachView(this)
    }

    setTabSelected(true)
    presenter?.loadData(1, selectData)


  }

  /**
   * Replaces R.id.content with the chosen fragment and adds it to the back stack, but in pager
   * mode (type 0 with the flag "1") it only updates fields, since the pager already holds both
   * fragments. commitAllowingStateLoss lets the swap run even after the activity's state has been
   * saved.
   */
  fun switchPaperFragment(isPaperFragment: Boolean) {
    if (presenter == null) {
      presenter = EpaperPresenterImpl()
      presenter?.attachView(this)
    }
    if (isPaperFragment) {
      if (paperLayoutFragment == null) {
        paperLayoutFragment = PaperLayoutFragment()
      }
      paperLayoutFragment?.curLayoutIdAndDate = curLayoutIdAndDate
      if (paperListFragment != null) {
        paperListFragment?.curLayoutIdAndDate = curLayoutIdAndDate
      }
      if (1 == epaperType) {
        LogUtil.debug("EpaperFragment", "-EpaperFragment-child")
        paperLayoutFragment?.isHomeLeft = isHomeLeft
        paperLayoutFragment?.epaperType = 1
        childFragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(R.id.content, paperLayoutFragment!!)
                .commitAllowingStateLoss()
      } else {
        LogUtil.debug("EpaperFragment", "-EpaperFragment-activity")
        paperLayoutFragment?.isHomeLeft = isHomeLeft
        paperLayoutFragment?.epaperType = 0
        if ("0" == resources.getString(R.string.isBottomEpaperVerticalLoad)) {
          childFragmentManager.beginTransaction()
                  .addToBackStack(null)
                  .replace(R.id.content, paperLayoutFragment!!)
                  .commitAllowingStateLoss()
        }
      }
    } else {
      if (paperListFragment == null) {
        paperListFragment = PaperListFragment()
      }
      paperListFragment?.curLayoutIdAndDate = curLayoutIdAndDate
      if (1 == epaperType) {
        childFragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(R.id.content, paperListFragment!!)
                .commitAllowingStateLoss()
      } else {
        if ("0" == resources.getString(R.string.isBottomEpaperVerticalLoad)) {
          childFragmentManager.beginTransaction()
                  .addToBackStack(null)
                  .replace(R.id.content, paperListFragment!!)
                  .commitAllowingStateLoss()
        }
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only the result code is checked, not the request code, so the history screen must return
    // RESULT_SELECT as its result code for a selection to be applied.
    if (data != null && resultCode == HistoryEpaperActivity.RESULT_SELECT) {
      // A missing extra becomes an empty string before the issue is reloaded with it.
      curLayoutIdAndDate = data.getStringExtra("selectData") ?: ""
      LogUtil.debug("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + curLayoutIdAndDate)
      loadEpaper(curLayoutIdAndDate)
      setTabSelected(true)
    }
  }

  /**
   * 显示/隐藏侧边栏
   */
  fun toggleDrawer(v: View?) {
    if (v != null) {
      val imm = mActivity
              .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(v.windowToken, 0)
    }
    if ((mActivity as HomeActivity).mNavigationDrawerFragment.isDrawerOpen()) {
      (mActivity as HomeActivity).mNavigationDrawerFragment.closeDrawer()
    } else {
      (mActivity as HomeActivity).mNavigationDrawerFragment.openDrawer()
    }
  }


  /**
   * 显示电子报版面
   */
  fun showPaperLayout(v: View) {
    // In pager mode the tab click just moves the pager, and any failure is swallowed; in other
    // modes it swaps the child fragment.
    if ("1" == resources.getString(R.string.isBottomEpaperVerticalLoad)) {
      try {
        viewpager_epaper_content.currentItem = 0
      } catch (e: Exception) {
      }

    } else {
      switchPaperFragment(true)
    }
    setTabSelected(true)
  }


  /**
   * 显示电子报版面列表
   */
  fun showPaperList(v: View) {
    // Mirrors showPaperLayout, targeting pager page 1 or the list fragment.
    if ("1" == resources.getString(R.string.isBottomEpaperVerticalLoad)) {
      try {
        viewpager_epaper_content.currentItem = 1
      } catch (e: Exception) {
      }

    } else {
      switchPaperFragment(false)
    }
    setTabSelected(false)
  }

  /**
   * Pulls longer than 200 jump to the list page: an amount of 250 switches, while 150 does
   * nothing. The return value is always 0.
   */
  override fun onOverscroll(amount: Float): Int {
        if (amount > 200) {//超出一定的范围 跳转到最后一页
          try {
            viewpager_epaper_content.currentItem = 1
          } catch (e: Exception) {
          }
        }
    return 0
  }

  /**
   * A stateType of 1 shows the layout tab and fragment; every other value shows the list.
   */
  override fun onStateChanged(obj: Any?, stateType: Int) {
    if (1 == stateType) {
        setTabSelected(true)
        switchPaperFragment(true)
    } else {
        setTabSelected(false)
        switchPaperFragment(false)
    }
  }

  /**
   * Sends one Umeng event whose map holds a single key/value pair, logging the same data first.
   */
  fun trackEvent(eventID: String, key: String, value: String) {
    val hashMap = HashMap<String, String>()
    hashMap.put(key, value)
    LogUtil.debug("eventID", "eventID=" + eventID + ",hashMap=" + hashMap.toString())
    MobclickAgent.onEvent(context, eventID, hashMap)
  }


  /**
   * 设置tab被选中
   */
  fun setTabSelected(isSelected: Boolean) {
    if (isSelected) {
      v2.visibility = if (resources.getInteger(R.integer.epaper_news_indicator_style) == 0) View.VISIBLE else View.INVISIBLE
      v3.visibility = View.INVISIBLE

      l2.setBackgroundDrawable(if (resources.getInteger(R.integer.epaper_news_indicator_style) == 1) indicatorDrawable else null)
      l3.setBackgroundDrawable(null)

      if (resources.getColor(R.color.digitalNaviSelectedFontColor) == resources.getColor(R.color.theme_color)) {
        tv2.setTextColor(themeColor)
      } else {
        tv2.setTextColor(resources.getColor(R.color.digitalNaviSelectedFontColor))
      }
      if (resources.getColor(R.color.digitalNaviUnSelectedFontColor) == resources.getColor(R.color.theme_color)) {
        tv3.setTextColor(themeColor)
      } else {
        tv3.setTextColor(resources.getColor(R.color.digitalNaviUnSelectedFontColor))
      }
      if (themeData.themeGray == 1) {//灰色模式
        tv2.setTextColor(resources.getColor(R.color.white))
        tv3.setTextColor(resources.getColor(R.color.white))
      }

    } else {
      // The colour rules are those of the true branch with tv2 and tv3 swapped, so the list tab
      // now uses the selected colour.
      v2.visibility = View.INVISIBLE
      v3.visibility = if (resources.getInteger(R.integer.epaper_news_indicator_style) == 0) View.VISIBLE else View.INVISIBLE
      l2.setBackgroundDrawable(null)
      l3.setBackgroundDrawable(if (resources.getInteger(R.integer.epaper_news_indicator_style) == 1) indicatorDrawable else null)
      if (resources.getColor(R.color.digitalNaviSelectedFontColor) == resources.getColor(R.color.theme_color)) {
        tv3.setTextColor(themeColor)
      } else {
        tv3.setTextColor(resources.getColor(R.color.digitalNaviSelectedFontColor))
      }
      if (resources.getColor(R.color.digitalNaviUnSelectedFontColor) == resources.getColor(R.color.theme_color)) {
        tv2.setTextColor(themeColor)
      } else {
        tv2.setTextColor(resources.getColor(R.color.digitalNaviUnSelectedFontColor))
      }

      if (themeData.themeGray == 1) {//灰色模式
        tv2.setTextColor(resources.getColor(R.color.white))
        tv3.setTextColor(resources.getColor(R.color.white))
      }

    }
  }

}
