/*
 * Shows alarm snapshots stored on local storage as a date-grouped picture list and lets the user
 * select and delete them. initData scans the camera folders on an IO thread and builds a flat list
 * of date titles and rows of up to four pictures. It hands that list to update on the main thread,
 * which refills the one list shared with PictureAdapter. In delete mode the adapter shows a
 * checkbox per picture, bound from each picture's isSelect flag. deleteAll, cancelDeleteAll and
 * getSelectDelete change or count those flags and keep the select-all box and counter text in
 * step, while delete removes the selected files and rebuilds the list from what remains on disk.
 */
package com.garreto.smart.ui.fragment.security

import android.databinding.ViewDataBinding
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.garreto.smart.app.G
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.adapter.BaseMultiItemQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.SecurityPicture
import com.garreto.smart.base.entity.SecurityPictureShow
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.zhy.autolayout.utils.AutoUtils
import com.ziwuxian.c2.R

import java.io.File

import kotlinx.android.synthetic.main.fragment_security_picture.*

import me.dkzwm.widget.srl.extra.header.ClassicHeader

import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SecurityPictureFragment : BaseFragment<ViewDataBinding>() {
    /**
     * The single list the adapter displays. update refills it in place rather than reassigning it,
     * because sectionAdapter was built around this exact instance.
     */
    val pictures: MutableList<SecurityPictureShow> = mutableListOf()
    private val sectionAdapter = PictureAdapter(pictures)
    /**
     * Delete-mode flag read by PictureAdapter.convert to show or hide the per-picture checkboxes.
     * updateView and delete turn it off.
     */
    var isDelete: Boolean = false
    /**
     * Set only by deleteAll, to the number of pictures it marked.
     */
    var deleteSum = 0
    /**
     * Number of files accepted by the last scan. initData resets and counts it, and
     * getSelectDelete compares the selection count against it to decide the select-all box.
     */
    private var pictureNum = 0
    override fun layoutRes() = R.layout.fragment_security_picture

    override fun initViewMode() {

    }

    override fun initView() {
        rv_picture_main.adapter = sectionAdapter
        rv_picture_main.layoutManager = LinearLayoutManager(context)
        (rv_picture_main.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        refreshLayout.setHeaderView(ClassicHeader(baseActivity))
        refreshLayout.setOnRefreshListener(SecurityPictureFragmentInitViewClosure(this))
        // Acts as a toggle keyed on the current box state. A checked box means everything is
        // selected, so a tap clears all flags; otherwise the tap selects every picture.
        ll_delete_all.onClick {
            if (cb_all.isChecked) {
                cancelDeleteAll()
                cb_all.isChecked = false
            } else {
                cb_all.isChecked = true
                deleteAll()

            }
        }
        // Deletes the selected files, then clears the select-all box and hides the delete bar,
        // since delete ends delete mode.
        tv_delete.onClick {
            delete()
            cb_all.isChecked = false
            rl_delete.visibility = View.GONE
        }
    }



    /**
     * Acts only while the fragment is shown. Leaving delete mode first resets the bar, box and
     * counter, so the reloaded list starts with no selection state.
     */
    override fun updateView() {
        if (isShow) {
            if (isDelete) {
                isDelete = false
                rl_delete.visibility = View.GONE
                cb_all.isChecked = false
                tv_alarm_delete.text = "0"
            }
            initData()
        }
    }

    fun initData() {
        // Any earlier scan is unsubscribed first, so a slower, older result cannot reach update
        // after a newer one.
        loadJob?.unsubscribe()
        loadJob = Observable.just("").subscribeOn(Schedulers.io()).map {
            val file = File(G.STORAGEPATH + "nvCamera/alarm/")
            // Local list built off the main thread; the field of the same name is touched only in
            // update, on the main thread.
            val pictures: MutableList<SecurityPictureShow> = mutableListOf()
            var date = ""
            var pList: MutableList<SecurityPicture> = mutableListOf()
            pictureNum = 0
            if (file.exists()) {
                // one folder per camera; pictures are grouped by date (newest first), at most four per row
                file.listFiles().flatMap { cameraDir -> cameraDir.listFiles()?.toList() ?: listOf() }.sortedByDescending { it.name }.forEach {
                        // Only 17-character names are taken. Removing .jpg leaves a 13-character
                        // number that is parsed as the timestamp, and the parent folder name
                        // becomes camera_id.
                        if (it.name.length == 17) {
                            pictureNum++
                            val p = SecurityPicture()
                            p.timestamp = it.name.replace(".jpg", "").toLong()
                            p.date = CommonUtils.parseDate(p.timestamp)
                            p.url = it.path
                            p.camera_id = it.parentFile.name

                            // A new date closes the open row, emits a title item and starts a
                            // fresh row. Example: six pictures from one day give a title, a row of
                            // four and, after the loop, a row of two.
                            if (p.date != date) {
                                if (pList.isNotEmpty()) {
                                    pictures.add(SecurityPictureShow(pList, null))
                                }
                                pictures.add(SecurityPictureShow(null, p.date))
                                pList = mutableListOf()
                                pList.add(p)
                                date = p.date
                            } else {
                                // Same date: a full row of four is emitted, and the current
                                // picture starts the next row.
                                if (pList.size >= 4) {
                                    pictures.add(SecurityPictureShow(pList, null))
                                    pList = mutableListOf()
                                    pList.add(p)
                                }else{
                                    pList.add(p)
                                }
                            }

                        }
                }
                // The last open row is never emitted inside the loop, so it is flushed here.
                if (pList.isNotEmpty()) {
                    pictures.add(SecurityPictureShow(pList, null))
                }
            }
            pictures
        }.observeOn(AndroidSchedulers.mainThread()).subscribe {
            update(it)
        }

    }

    fun update(list: MutableList<SecurityPictureShow>) {
        // Clears and refills the shared list instead of replacing it, so sectionAdapter keeps
        // seeing the same data object.
        pictures.removeAll(pictures)
        pictures.addAll(list)
        // An empty result installs a placeholder with an image and a no-pictures message as the
        // adapter's empty view.
        if (pictures.isEmpty()) {
            val noDataView = context.layoutInflater.inflate(R.layout.layout_no_data, null, false)
            val text = noDataView.findViewById(R.id.tv_no_data_text) as TextView
            val iv_no_data = noDataView.findViewById(R.id.iv_no_data) as ImageView
            Glide.with(baseActivity).load(R.drawable.iv_empty_no_add).dontAnimate().into(iv_no_data)
            text.text = "暂时没有相片"
            noDataView.setOnClickListener(SecurityPictureFragmentUpdateClosure)
            sectionAdapter.emptyView = noDataView
        }
        Logger.i("SecurityPictureFragment:update:$pictures")
        sectionAdapter.notifyDataSetChanged()
    }


    var loadJob: Subscription? = null

    override fun onDestroy() {
        // Cancels a running scan so its result is not delivered to the views of a destroyed
        // fragment.
        loadJob?.unsubscribe()
        super.onDestroy()
    }

    fun onRefresh() {
        initData()
    }

    /**
     * Binds each SecurityPictureShow by item type to one of five layouts: a date title, or a row
     * holding one to four pictures.
     */
    inner class PictureAdapter(data: MutableList<SecurityPictureShow>) : BaseMultiItemQuickAdapter<SecurityPictureShow, BaseViewHolder>(data) {
        val fragment: SecurityPictureFragment get() = this@SecurityPictureFragment
        init {
            addItemType(SecurityPictureShow.type.TYPE_TITLE, R.layout.layout_security_picture_item_title)
            addItemType(SecurityPictureShow.type.TYPE_CONTENT1, R.layout.layout_security_picture_item_1)
            addItemType(SecurityPictureShow.type.TYPE_CONTENT2, R.layout.layout_security_picture_item_2)
            addItemType(SecurityPictureShow.type.TYPE_CONTENT3, R.layout.layout_security_picture_item_3)
            addItemType(SecurityPictureShow.type.TYPE_CONTENT4, R.layout.layout_security_picture_item_4)
        }

        /**
         * Runs for every bind, including recycled holders, so checkbox visibility, checked state
         * and click listeners are all set again from the current item.
         */
        override fun convert(helper: BaseViewHolder, item: SecurityPictureShow) {
            AutoUtils.autoSize(helper.convertView)
            // Checkbox visibility follows isDelete on each bind, so notifyDataSetChanged after a
            // mode change shows or hides them on all visible rows.
            if (isDelete) {
                helper.getView<CheckBox>(R.id.cb_delete1)?.visibility = View.VISIBLE
            } else {
                helper.getView<CheckBox>(R.id.cb_delete1)?.visibility = View.GONE
            }
            if (isDelete) {
                helper.getView<CheckBox>(R.id.cb_delete2)?.visibility = View.VISIBLE
            } else {
                helper.getView<CheckBox>(R.id.cb_delete2)?.visibility = View.GONE
            }
            if (isDelete) {
                helper.getView<CheckBox>(R.id.cb_delete3)?.visibility = View.VISIBLE
            } else {
                helper.getView<CheckBox>(R.id.cb_delete3)?.visibility = View.GONE
            }
            if (isDelete) {
                helper.getView<CheckBox>(R.id.cb_delete4)?.visibility = View.VISIBLE
            } else {
                helper.getView<CheckBox>(R.id.cb_delete4)?.visibility = View.GONE
            }
            when (helper.itemViewType) {
                SecurityPictureShow.type.TYPE_TITLE -> {
                    helper.setText(R.id.tv_header, item.date)
                }

                SecurityPictureShow.type.TYPE_CONTENT1 -> {
                    val pictures = item.pictures
                    if (pictures != null && pictures.isNotEmpty()) {
                        val url = pictures[0].url
                        setImage(url, helper.getView<ImageView>(R.id.iv_picture))
                        helper.getView<ImageView>(R.id.iv_picture).onClick(SecurityPictureFragmentPictureAdapterConvertClosure(this, item, helper))
                        onLongClick(helper.getView<ImageView>(R.id.iv_picture))
                        helper.getView<CheckBox>(R.id.cb_delete1).isChecked = pictures[0].isSelect
                    }

                }
                SecurityPictureShow.type.TYPE_CONTENT2 -> {
                    val pictures = item.pictures

                    // Each content branch binds only when the row holds at least as many pictures
                    // as its layout has slots; otherwise nothing in the row is bound.
                    if (pictures != null && pictures.isNotEmpty() && pictures.size >= 2) {
                        setImage(pictures[0].url, helper.getView<ImageView>(R.id.iv_picture1))
                        setImage(pictures[1].url, helper.getView<ImageView>(R.id.iv_picture2))
                        helper.getView<ImageView>(R.id.iv_picture1).onClick(SecurityPictureFragmentPictureAdapterConvertClosure2(this, item, helper))
                        helper.getView<ImageView>(R.id.iv_picture2).onClick(SecurityPictureFragmentPictureAdapterConvertClosure3(this, item, helper))
                        onLongClick(helper.getView<ImageView>(R.id.iv_picture1))
                        onLongClick(helper.getView<ImageView>(R.id.iv_picture2))
                        // Checked state is copied from isSelect on every bind, so a recycled
                        // checkbox does not keep another picture's state.
                        helper.getView<CheckBox>(R.id.cb_delete1).isChecked = pictures[0].isSelect
                        helper.getView<CheckBox>(R.id.cb_delete2).isChecked = pictures[1].isSelect
                    }
                }
                SecurityPictureShow.type.TYPE_CONTENT3 -> {
                    val pictures = item.pictures

                    if (pictures != null && pictures.isNotEmpty() && pictures.size >= 3) {
                        setImage(pictures[0].url, helper.getView<ImageView>(R.id.iv_picture1))
                        setImage(pictures[1].url, helper.getView<ImageView>(R.id.iv_picture2))
                        setImage(pictures[2].url, helper.getView<ImageView>(R.id.iv_picture3))
                        helper.getView<ImageView>(R.id.iv_picture1).onClick(SecurityPictureFragmentPictureAdapterConvertClosure4(this, item, helper))
                        helper.getView<ImageView>(R.id.iv_picture2).onClick(SecurityPictureFragmentPictureAdapterConvertClosure5(this, item, helper))
                        helper.getView<ImageView>(R.id.iv_picture3).onClick(SecurityPictureFragmentPictureAdapterConvertClosure6(this, item, helper))
                        onLongClick(helper.getView<ImageView>(R.id.iv_picture1))
                        onLongClick(helper.getView<ImageView>(R.id.iv_picture2))
                        onLongClick(helper.getView<ImageView>(R.id.iv_picture3))
                        helper.getView<CheckBox>(R.id.cb_delete1).isChecked = pictures[0].isSelect
                        helper.getView<CheckBox>(R.id.cb_delete2).isChecked = pictures[1].isSelect
                        helper.getView<CheckBox>(R.id.cb_delete3).isChecked = pictures[2].isSelect
                    }
                }
                SecurityPictureShow.type.TYPE_CONTENT4 -> {
                    val pictures = item.pictures
                    if (pictures != null && pictures.isNotEmpty() && pictures.size >= 4) {
                        setImage(pictures[0].url, helper.getView<ImageView>(R.id.iv_picture1))
                        setImage(pictures[1].url, helper.getView<ImageView>(R.id.iv_picture2))
                        setImage(pictures[2].url, helper.getView<ImageView>(R.id.iv_picture3))
                        setImage(pictures[3].url, helper.getView<ImageView>(R.id.iv_picture4))
                        helper.getView<ImageView>(R.id.iv_picture1).onClick(SecurityPictureFragmentPictureAdapterConvertClosure7(this, item, helper))
                        helper.getView<ImageView>(R.id.iv_picture2).onClick(SecurityPictureFragmentPictureAdapterConvertClosure8(this, item, helper))
                        helper.getView<ImageView>(R.id.iv_picture3).onClick(SecurityPictureFragmentPictureAdapterConvertClosure9(this, item, helper))
                        helper.getView<ImageView>(R.id.iv_picture4).onClick(SecurityPictureFragmentPictureAdapterConvertClosure10(this, item, helper))
                        onLongClick(helper.getView<ImageView>(R.id.iv_picture1))
                        onLongClick(helper.getView<ImageView>(R.id.iv_picture2))
                        onLongClick(helper.getView<ImageView>(R.id.iv_picture3))
                        onLongClick(helper.getView<ImageView>(R.id.iv_picture4))
                        helper.getView<CheckBox>(R.id.cb_delete1).isChecked = pictures[0].isSelect
                        helper.getView<CheckBox>(R.id.cb_delete2).isChecked = pictures[1].isSelect
                        helper.getView<CheckBox>(R.id.cb_delete3).isChecked = pictures[2].isSelect
                        helper.getView<CheckBox>(R.id.cb_delete4).isChecked = pictures[3].isSelect
                    }

                }
            }

        }
        /**
         * Loads the image from its file path with Glide, without animation, and shows the launcher
         * icon if loading fails.
         */
        fun setImage(url: String, imageView: ImageView) {
            Glide.with(mContext).load(url).dontAnimate().error(R.mipmap.ic_launcher).into(imageView)

        }
        /**
         * Attaches the same long-press handler to each picture view it is given.
         */
        fun onLongClick(view: View) {
            view.onLongClick(SecurityPictureFragmentPictureAdapterOnLongClickClosure(this))
        }
    }
    /**
     * Walks every row's pictures and deletes the file of each selected one. isAction records
     * whether anything was selected, so the toast appears only then.
     */
    fun delete() {
        var isAction = false
        pictures.forEach {
            it.pictures?.forEach {
                if (it.isSelect) {
                    File(it.url).delete()
                    isAction = true
                }
            }
        }
        isDelete = false
        // Reloads from disk in the background, so the toast below shows before the refreshed list
        // arrives.
        initData()
        if (isAction) {
            showToast("删除成功")
        }

    }

    /**
     * Clears every selection flag and resets the counter to zero. Title items have null pictures
     * and are skipped by the safe call.
     */
    fun cancelDeleteAll() {
        pictures.forEach {
            it.pictures?.forEach {
                it.isSelect = false
            }
        }
        sectionAdapter.notifyDataSetChanged()
        tv_alarm_delete.text = "0"

    }

    /**
     * Marks every picture selected and shows the total; for example, two dates with four and three
     * pictures give 7.
     */
    fun deleteAll() {
        var sum = 0
        pictures.forEach {
            it.pictures?.forEach {
                it.isSelect = true
                sum++
            }

        }
        deleteSum = sum
        tv_alarm_delete.text = "$sum"
        sectionAdapter.notifyDataSetChanged()
    }

    /**
     * Counts the selected pictures, updates the counter text and returns the count.
     */
    fun getSelectDelete(): Int {
        var sum = 0
        pictures.forEach {
            it.pictures?.forEach {
                if (it.isSelect) {
                    sum++
                }
            }
        }

        // With an empty list, sum and pictureNum would both be 0 and match, so this guard keeps
        // the select-all box unchecked when there is nothing to select. Example: with six pictures
        // loaded, selecting six checks it, while selecting five leaves it unchecked.
        if (pictures.size != 0) {
            cb_all.isChecked = if (sum == pictureNum) true else false
        }else{
            cb_all.isChecked = false
        }
        tv_alarm_delete.text = "$sum"
        return sum
    }
}
