/*
 * Lets a signed-in user write text for the topic whose id arrives under "topicid", attach up to 9
 * local pictures, and publish it. discussImagesList holds the picked paths plus a trailing
 * "show_add_new_image_btn" entry that the adapter shows as the add tile; album and preview results
 * replace it in onActivityResult. Publishing either posts the text directly or hands the paths to
 * CompressUploadImagesPresenter, whose compress and upload callbacks drive one reused progress
 * dialog and end in TopicPublishPresenter.publish. readArguments must set topicID before any
 * publish path, since those paths use topicID!!.
 */
package com.galvovex.jingmen.topicPlus.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.WindowManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.base.BaseActivity
import com.galvovex.jingmen.base.PermissionActivity
import com.galvovex.jingmen.common.EventMessages
import com.galvovex.jingmen.common.ImageUploader
import com.galvovex.jingmen.util.multiplechoicealbun.AlbumActivity
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity
import com.galvovex.jingmen.topicPlus.presenter.CompressUploadImagesPresenter
import com.galvovex.jingmen.topicPlus.presenter.TopicPublishPresenter
import com.galvovex.jingmen.topicPlus.adapter.TopicDiscussCommitImagesAdapter
import com.galvovex.jingmen.topicPlus.view.CompressUploadView
import com.galvovex.jingmen.topicPlus.view.TopicPublishView
import com.galvovex.jingmen.util.BitmapUtils
import com.galvovex.jingmen.util.KeyboardHelper
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.NetworkUtil
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.util.ToastUtil
import com.galvovex.jingmen.widget.GridSpacingItemDecoration
import kotlinx.android.synthetic.main.activity_my_topic_discuss_change.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Serves as the images adapter's click and delete listener and as the view of both presenters, so
 * picture taps, deletes, progress and results all come back through the overrides below.
 */
class TopicPublishActivityK : BaseActivity(), TopicDiscussCommitImagesAdapter.OnItemClickListener, TopicDiscussCommitImagesAdapter.OnDeleteListener, CompressUploadView, TopicPublishView {

    /**
     * These view callbacks, like showException below, have empty bodies, so presenter errors and
     * loading signals change nothing on screen; progress is shown through showMdDialog instead.
     */
    override fun showError(msg: String?) {

    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun showNetError() {
    }

    fun showException(msg: String?) {
    }

    /**
     * Read from the "topicid" extra in readArguments; it stays null when that key is absent.
     */
    var topicID: String? = null
    var topicPublishImlK: TopicPublishPresenter? = null
    var softInputManager: KeyboardHelper? = null
    var topicPublishAdapter: TopicDiscussCommitImagesAdapter? = null
    var compressUploadImagesPresenterIml: CompressUploadImagesPresenter? = null
    var materialDialog: MaterialDialog? = null
    /**
     * Recomputed from getAccountInfo() before each publish; it becomes an empty string when there
     * is no account, so insertTopicDiscussContent still gets a non-null id.
     */
    var uid: String? = null

    /**
     * Both colors are set in initStatusBar and then tint the dialogs' buttons and widgets, the
     * finish text and the back icon.
     */
    var dialogColor: Int = 0
    var iconColor: Int = 0
    /**
     * The application context is cast to ThemeData; themeGray picks the palette: 1 for the gray
     * theme, 0 for the custom color in themeColor, anything else for the theme_color resource.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun initStatusBar() {
        setSwipeBackEnable(false)
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Example: themeGray 0 with themeColor "#FF0000" makes dialogColor red through
        // Color.parseColor.
        if (themeData.themeGray == 1) {
            dialogColor = resources.getColor(R.color.one_key_grey)
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor)
        } else {
            dialogColor = resources.getColor(R.color.theme_color)
        }
        // The icon follows dialogColor only when the toolbar_icon_bg resource equals theme_color;
        // otherwise it keeps its own resource color, and the gray theme then forces white.
        iconColor = if (resources.getColor(R.color.toolbar_icon_bg) == resources.getColor(R.color.theme_color)) {
            dialogColor
        } else {
            resources.getColor(R.color.toolbar_icon_bg)
        }
        if (themeData.themeGray == 1) {
            iconColor = resources.getColor(R.color.white)
        }

        setStatusBarColorCompat()
        // toolBarDrawable is passed as the first state of each state drawable and drawable, filled
        // with selector_press, as the other three, for both the back button and the finish text.
        val toolBarDrawable = GradientDrawable()
        val drawable = GradientDrawable()

        // The toolbar background follows dialogColor when the toolbar_bg resource equals
        // theme_color, or whenever the gray theme is on.
        if (resources.getColor(R.color.toolbar_bg) == resources.getColor(R.color.theme_color)) {
            toolBarDrawable.setColor(dialogColor)
        } else {
            toolBarDrawable.setColor(resources.getColor(R.color.toolbar_bg))
            if (themeData.themeGray == 1) {
                toolBarDrawable.setColor(dialogColor)
            }
        }
        drawable.setColor(resources.getColor(R.color.selector_press))

        img_right_galley.setVisibility(View.VISIBLE)
        tv_home_title.setText(resources.getString(R.string.topic_detail_i_take))
        img_right_galley.setText(resources.getString(R.string.ssdk_oks_finish))
        img_left_navagation_back.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, toolBarDrawable, drawable, drawable, drawable))

        img_right_galley.setTextColor(iconColor)
        img_right_galley.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, toolBarDrawable, drawable, drawable, drawable))
        img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(resources.getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)))

        discuss_change_title_tv.setText(resources.getString(R.string.topic_publish_title))
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_my_topic_discuss_change
    }

    /**
     * Up to 9 entries. The placeholder is appended only while there are fewer than 9 entries and
     * it isn't already last, so 8 paths give 9 entries and 9 paths leave no add tile. scanList
     * holds the real paths sent to the preview screen.
     */
    var discussImagesList: ArrayList<String> = ArrayList()
    var scanList: ArrayList<String> = ArrayList()
    /**
     * initOss runs first so the uploader is being set up before any upload; both presenters are
     * created here and must exist before the click handlers below can publish.
     */
    override fun initData() {
        initOss()
        topicPublishImlK = TopicPublishPresenter(this)
        compressUploadImagesPresenterIml = CompressUploadImagesPresenter(mContext, this)
        softInputManager = KeyboardHelper.create(discuss_change_content_et)
        // On a fresh screen the list is empty, so it gets only the placeholder and shows a single
        // add tile; a non-empty list is cleared instead and gets no placeholder.
        if (discussImagesList != null && discussImagesList.size > 0) {
            discussImagesList.clear()
        } else {
            discussImagesList.add("show_add_new_image_btn")
        }
        // The adapter receives the same list object that this class edits, so changes show after
        // notifyDataSetChanged.
        topicPublishAdapter = TopicDiscussCommitImagesAdapter(mContext, discussImagesList, this, this)
        topicPublishAdapter?.imageUrls = discussImagesList
        topicPublishAdapter?.notifyDataSetChanged()

        discuss_change_url_rv.addItemDecoration(GridSpacingItemDecoration(mContext, resources.getDrawable(R.drawable.topic_discuss_comment_image_show_divider)))
        discuss_change_url_rv.adapter = topicPublishAdapter
        // Setting HORIZONTAL after the manager is attached still makes the pictures scroll in one
        // row.
        val layoutManager1 = LinearLayoutManager(this)
        discuss_change_url_rv.layoutManager = layoutManager1
        discuss_change_url_rv.visibility = View.VISIBLE
        layoutManager1.orientation = LinearLayoutManager.HORIZONTAL
        discuss_change_line_v.visibility = View.VISIBLE
        // Unlike onItemClick, this passes the list itself as "dataList", which at this point holds
        // at most the placeholder. Request code 200 and a limit of 9 match the picture tile path.
        discuss_change_url_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The album opens from this view only while no picture is picked.
                if (discussImagesList.none { it != "show_add_new_image_btn" }) {
                    // Both camera and storage permissions are asked for together; on denial the
                    // user is sent toward settings with the same rationale text.
                    checkPermissions(object : PermissionActivity.PermissionCallback {
                        override fun onPermissionsGranted() {
                            val selectImagesIntent = Intent(mContext, AlbumActivity::class.java)
                            //把参数对象进行打包
                            val bundle1 = Bundle()
                            bundle1.putStringArrayList("dataList", discussImagesList)
                            bundle1.putString("activityType", "LivingAddContentActivity")
                            bundle1.putString("whoCalled", "picture")
                            bundle1.putInt("modifyPosition", -1)
                            bundle1.putInt("selectedImgNum", 9)
                            bundle1.putBoolean("isAddChangeSingleImage", false)
                            selectImagesIntent.putExtras(bundle1)
                            startActivityForResult(selectImagesIntent, 200)

                        }

                        override fun onPermissionsDenied() {
                            onPermissionsGoSetting(
                                    getString(R.string.permission_camera_rationale)
                            )
                        }
                    }, resources.getString(R.string.permission_camera_rationale),
                            *arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"))
                }
            }
        })
        // Checks run in this order: empty text shows a toast; no login opens NewLoginActivity; no
        // network does nothing at all. Only then is the keyboard hidden and publishing started.
        img_right_galley.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!StringUtils.isEmpty(discuss_change_content_et.getText().toString())) {
                    if (!readApp.isLogins) {
                        val intent = Intent()
                        intent.setClass(this@TopicPublishActivityK, NewLoginActivity::class.java)
                        startActivity(intent)
                        ToastUtil.show(getApplicationContext(), mContext.resources.getString(R.string.please_login))
                    } else {
                        if (NetworkUtil.isNetworkAvailable(mContext)) {
                            softInputManager?.hide()
                            // Only picked pictures count here, not the add entry.
                            if (discussImagesList.any { it != "show_add_new_image_btn" }) {
                                // Uploading pictures off Wi-Fi needs confirmation first; on Wi-Fi
                                // it starts at once.
                                if (NetworkUtil.isWifi(mContext)) {
                                    insertTopicDiscuss(discussImagesList)
                                } else {
                                    // The dialog can't be cancelled, so the user must pick a
                                    // button. Here the negative button (topic_discuss_commit_ok)
                                    // starts the upload, and the positive one
                                    // (topic_discuss_commit_cancel) only closes the dialog.
                                    MaterialDialog.Builder(mContext).title(resources.getString(R.string.topic_discuss_commit_content)).cancelable(false)
                                            .negativeText(resources.getString(R.string.topic_discuss_commit_ok))
                                            .negativeColor(dialogColor)
                                            .positiveText(resources.getString(R.string.topic_discuss_commit_cancel))
                                            .positiveColor(dialogColor)
                                            .onNegative(object : MaterialDialog.SingleButtonCallback {
                                                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                                    insertTopicDiscuss(discussImagesList)
                                                }
                                            })
                                            .onPositive(object : MaterialDialog.SingleButtonCallback {
                                                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                                    dialog.dismiss()
                                                }
                                            }).typeface(ReaderApplication.getInstace().typeface, ReaderApplication.getInstace().typeface).show()
                                }
                            } else {
                                // With no picture, insertTopicDiscuss takes its placeholder-only
                                // branch and posts the text alone.
                                insertTopicDiscuss(discussImagesList)
                            }
                        }
                    }
                } else {
                    ToastUtil.show(getApplicationContext(), resources.getString(R.string.please_input_discuss_content))
                }
            }
        })
        img_left_navagation_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Closes without asking only when there is no text and no picture.
                // Otherwise the user must confirm discarding.
                if (StringUtils.isEmpty(discuss_change_content_et.getText().toString()) && discussImagesList.none { it != "show_add_new_image_btn" }) {
                    finish()
                } else {
                    // The same button layout is used here: the negative button discards the draft
                    // and closes the screen, and the positive one keeps editing.
                    MaterialDialog.Builder(mContext).title(resources.getString(R.string.topic_discuss_commit_cancel_commit)).cancelable(false)
                            .negativeText(resources.getString(R.string.topic_discuss_commit_cancel_commit_ok))
                            .negativeColor(dialogColor)
                            .positiveText(resources.getString(R.string.topic_discuss_commit_cancel_commit_cancel))
                            .positiveColor(dialogColor)
                            .onNegative(object : MaterialDialog.SingleButtonCallback {
                                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                    dialog.dismiss()
                                    finish()

                                }
                            })
                            .onPositive(object : MaterialDialog.SingleButtonCallback {
                                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                    dialog.dismiss()
                                }
                            }).typeface(ReaderApplication.getInstace().typeface, ReaderApplication.getInstace().typeface).show()
                }
            }
        })
    }

    /**
     * The bundle must be non-null because of the !!; a missing "topicid" key leaves topicID null.
     */
    override fun readArguments(bundle: Bundle?) {
        if (bundle!!.containsKey("topicid")) {
            topicID = bundle.getString("topicid")
        }
    }

    /**
     * The first step of the compress-then-upload chain; it opens or reuses the single progress
     * dialog.
     */
    override fun onStartCompressImages() {
        showMdDialog("准备压缩图片")
        LogUtil.d("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages")
    }

    override fun onCompressImagesProgress(progress: Int) {
        LogUtil.d("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress)
        // The dialog is updated through runOnUiThread so it is touched on the main thread whatever
        // thread reports progress.
        runOnUiThread(object : Runnable {
            override fun run() {
                showMdDialog("正在压缩图片,压缩进度:" + progress + "%")
            }
        })
    }

    /**
     * Chains compression into upload by passing the received map to uploadCompressed unchanged.
     */
    override fun onEndCompressImages(imagesHashMap: HashMap<String, String>?) {
        LogUtil.d("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + imagesHashMap)
        compressUploadImagesPresenterIml?.uploadCompressed(imagesHashMap)
    }

    override fun onStartUploadedImages() {
        showMdDialog("开始上传图片")
    }

    override fun onUploadImagesProgress(progress: Int) {
        runOnUiThread(object : Runnable {
            override fun run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%")
            }
        })
    }

    /**
     * The last upload step. The dialog is closed and then shown again with new text; since
     * showMdDialog reuses the same object, it comes back with the new message.
     */
    override fun onEndUploadedImages(hashMap: HashMap<String, String>?) {
        dimissMdDialog(true)
        val imgsList: ArrayList<String> = ArrayList()
        if (hashMap != null) {
            // Only the map's values are posted. They come out in HashMap iteration order, not in
            // the order the pictures were picked. A null map gives an empty list, so the text goes
            // out with no images.
            for ((_, value) in hashMap) {
                imgsList.add(value)
            }
        }
        runOnUiThread(object : Runnable {
            override fun run() {
                showMdDialog("正在提交内容")
            }
        })
        if (getAccountInfo() == null) {
            uid = ""
        } else {
            uid = getAccountInfo().getUid().toString()
        }
        // uid!! holds because uid was just assigned; topicID!! needs readArguments to have found
        // "topicid".
        insertTopicDiscussContent(topicID!!, uid!!, discuss_change_content_et.getText().toString(), "0", imgsList)
    }

    /**
     * Only closes the progress dialog.
     */
    fun insertDiscuss() {
        dimissMdDialog(true)

    }

    //是否已经注册到OSS

    private fun initOss() {
        // The listener only logs, so the screen carries on whether or not this setup succeeds.
        ImageUploader.getInstance().initOss(OssInitListener())

    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the activity. It
     * expects the uploader to pass a Boolean to both onSuccess and onFail.
     */
    class OssInitListener : RequestCallback<Any> {
        private val TAG = "OssInitListener"

        override fun onSuccess(params: Any) {
            onInitSuccess(params as Boolean)
        }

        override fun onFail(params: Any) {
            onInitFail(params as Boolean)
        }

        override fun onStart() {

        }

        fun onInitSuccess(isInit: Boolean?) {
            //已经注册到OSS
            LogUtil.d(TAG, TAG + "-UploadOSSService-initialized-onSuccess-" + isInit)
        }

        fun onInitFail(isInit: Boolean?) {
            LogUtil.d(TAG, TAG + "-UploadOSSService-initialized-onFail-" + isInit)
        }
    }

    /**
     * Three cases: real paths go to compress and upload; a placeholder-only list posts the text
     * alone; an empty list is posted as it is.
     */
    fun insertTopicDiscuss(discussImagesList: ArrayList<String>) {
        if (getAccountInfo() == null) {
            uid = ""
        } else {
            uid = getAccountInfo().getUid().toString()
        }
        if (discussImagesList.size > 0) {
            var imagesHashMap: HashMap<String, String> = HashMap()
            // Each path maps to itself, so duplicates collapse: ["a.jpg", "a.jpg", placeholder]
            // gives a single-entry map {a.jpg=a.jpg}.
            for (s in discussImagesList) {
                if (s != "show_add_new_image_btn") {
                    imagesHashMap.put(s, s)
                }
            }
            if (imagesHashMap.size > 0) {
                compressUploadImagesPresenterIml?.uploadImages(imagesHashMap)
            } else {
                // Only the add entry was present. The argument is the same list object as the
                // field, so the list the adapter shows is emptied, the post goes out with no
                // images, and the add entry is then put back.
                discussImagesList.clear()
                insertTopicDiscussContent(topicID!!, uid, discuss_change_content_et.getText().toString(), "0", ArrayList())
                discussImagesList.add("show_add_new_image_btn")
                topicPublishAdapter?.notifyDataSetChanged()
            }
        } else {
            // Reached only for an empty list, so the post carries no images.
            insertTopicDiscussContent(topicID!!, uid, discuss_change_content_et.getText().toString(), "0", discussImagesList)
        }

    }

    /**
     * Every caller here passes "0" as publishstatus. A null userID only shows the login toast; an
     * empty uid still reaches publish.
     */
    fun insertTopicDiscussContent(topicID: String, userID: String?, content: String, publishstatus: String, discussImagesList: ArrayList<String>) {
        if (userID != null) {
            topicPublishImlK?.publish(topicID, userID, content, publishstatus, discussImagesList, object : RequestCallback<Any> {
                override fun onSuccess(params: Any) {
                    handleResponse(params as String)
                }

                override fun onFail(params: Any) {
                    handleError(params as String)
                }

                override fun onStart() {
                }

                // Example: {"success":true,"msg":"m"} shows "m" and closes the screen. With
                // success false, an empty result or bad JSON, the screen stays open, but the
                // dialog is still closed and RefreshEvent is still posted with topicID.
                private fun handleResponse(result: String) {
                    if (!StringUtils.isEmpty(result)) {
                        try {
                            val jsonObject = JSONObject(result)
                            val success = jsonObject.optBoolean("success")
                            val msg = jsonObject.optString("msg")
                            if (success) {
                                ToastUtil.show(getApplicationContext(), msg)
                                finish()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    dimissMdDialog(true)
                    EventBus.getDefault().post(EventMessages.RefreshEvent(true, topicID))
                }

                // Any failure closes the dialog and shows a fixed message; nothing is retried, and
                // the draft stays on screen.
                private fun handleError(result: String) {
                    dimissMdDialog(true)
                    ToastUtil.show(getApplicationContext(), "您新建的话题内容提交失败，请稍后等待")
                }

            })
        } else {
            ToastUtil.show(getApplicationContext(), resources.getString(R.string.please_login))
        }

    }

    /**
     * One indeterminate, non-cancelable progress dialog is created on the first call; later calls
     * only change its text and show it again, so it stays up until dimissMdDialog.
     */
    fun showMdDialog(content: String) {
        if (materialDialog == null) {
            materialDialog = MaterialDialog.Builder(mContext)
                    .content(content)
                    .cancelable(false)
                    .widgetColor(dialogColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().typeface, ReaderApplication.getInstace().typeface)
                    .show()
        } else {
            materialDialog?.setContent(content)
            materialDialog?.show()
        }
    }

    /**
     * Closes the dialog only when the flag is true and it is showing; passing false does nothing.
     */
    fun dimissMdDialog(isDimiss: Boolean) {
        if (materialDialog != null && materialDialog!!.isShowing && isDimiss) {
            materialDialog?.dismiss()
        }
    }

    /**
     * After a removal, the add tile comes back if it was missing. Example: 9 paths with no
     * placeholder, delete index 3, leaves 8 paths; the last entry isn't the placeholder, so it is
     * appended, giving 9 entries. If the placeholder is already last, nothing is added.
     */
    override fun onDiscussDelete(pos: Int) {
        discussImagesList.removeAt(pos)
        if (discussImagesList.size < 9 && !discussImagesList.get(discussImagesList.size - 1).equals("show_add_new_image_btn")) {
            discussImagesList.add("show_add_new_image_btn")
        }
        topicPublishAdapter?.imageUrls = discussImagesList
        topicPublishAdapter?.notifyDataSetChanged()

    }

    /**
     * A tap on the placeholder opens the album and a tap on a picture opens the preview; an empty
     * entry is ignored.
     */
    override fun onItemClick(pos: Int) {
        val imgUrl = discussImagesList[pos]
        if (!StringUtils.isEmpty(imgUrl)) {
            checkPermissions(object : PermissionActivity.PermissionCallback {//高级权限(读写，相机)判断
                override fun onPermissionsGranted() {
                    if (imgUrl.contains("show_add_new_image_btn") && discussImagesList.contains("show_add_new_image_btn")) {
                        // Drops the trailing add entry from a copy handed to the album, so
                        // "dataList" carries only real paths. The album's result puts the entry
                        // back in onActivityResult.
                        val pickedList = ArrayList(discussImagesList)
                        pickedList.removeAt(pickedList.size - 1)
                        val selectImagesIntent = Intent(mContext, AlbumActivity::class.java)
                        //把参数对象进行打包
                        val bundle1 = Bundle()
                        bundle1.putStringArrayList("dataList", pickedList)
                        bundle1.putString("activityType", "LivingAddContentActivity")
                        bundle1.putString("whoCalled", "picture")
                        bundle1.putInt("modifyPosition", -1)
                        bundle1.putInt("selectedImgNum", 9)
                        bundle1.putBoolean("isAddChangeSingleImage", false)
                        selectImagesIntent.putExtras(bundle1)
                        startActivityForResult(selectImagesIntent, 200)
                    } else {
                        // scanList is rebuilt from every entry except a trailing placeholder. The
                        // placeholder is always last, so pos still points at the same picture.
                        // Example: ["a", "b", placeholder] tapped at 1 gives scanList ["a", "b"]
                        // and position 1.
                        if (scanList != null) {
                            scanList.clear()
                        }
                        if (discussImagesList != null && discussImagesList.size > 0) {
                            if (!discussImagesList.get(discussImagesList.size - 1).equals("show_add_new_image_btn")) {
                                for (index in 0 until discussImagesList.size) {
                                    scanList.add(discussImagesList[index])
                                }
                            } else {
                                for (index in 0 until discussImagesList.size - 1) {
                                    scanList.add(discussImagesList[index])
                                }
                            }
                        }
                        val intent = Intent(mContext, TopicDiscussImageShowActivity::class.java)
                        val bundle = Bundle()
                        bundle.putStringArrayList("topic_discuss_images_list", scanList)
                        bundle.putInt("current_image_positon", pos)
                        bundle.putBoolean("isDelete", true)
                        intent.putExtras(bundle)
                        // The album and the preview share request code 200, so onActivityResult
                        // treats both results alike by reading "dataList" from the returned
                        // extras.
                        startActivityForResult(intent, 200)
                    }
                }

                override fun onPermissionsDenied() {
                    onPermissionsGoSetting(
                            getString(R.string.permission_camera_rationale)
                    )
                }
            }, resources.getString(R.string.permission_camera_rationale),
                    *arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"))

        }

    }

    /**
     * resultCode isn't checked: any result for request 200 that has data replaces the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200 && data != null) {
            val bundle = data!!.extras
            var selectedImgs: ArrayList<String> = bundle!!.getSerializable("dataList") as ArrayList<String>
            // The field now points at the returned list object, so the adapter is re-pointed
            // below. Example: 3 returned paths become 4 entries with the add tile; 9 returned
            // paths get no add tile; an empty list gets only the placeholder.
            discussImagesList = selectedImgs as ArrayList<String>
            if (discussImagesList != null && discussImagesList.size > 0) {
                if (discussImagesList.size < 9 && !discussImagesList.get(discussImagesList.size - 1).equals("show_add_new_image_btn")) {
                    discussImagesList.add("show_add_new_image_btn")
                }
            } else {
                if (discussImagesList.size == 0) {
                    discussImagesList.add("show_add_new_image_btn")
                }
            }
            topicPublishAdapter?.imageUrls = discussImagesList
            topicPublishAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the publish presenter after the base teardown.
        topicPublishImlK?.release()
    }

    /**
     * No title is returned here; the visible titles are written to the views in initStatusBar.
     */
    override fun getTitleText(): String? {
        return null
    }

    override fun hasCustomToolbar(): Boolean {
        return false
    }


}
