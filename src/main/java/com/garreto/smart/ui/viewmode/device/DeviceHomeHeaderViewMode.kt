/*
 * Builds the camera pages for a device home header pager and keeps the header title, playback
 * label and icon matched to the page on screen. In control mode the constructor creates DeviceMode
 * and SystemMode, and when a user exists it sets the adapter and calls initData. initData shows
 * placeholder pages first, then requests the camera list. Success goes to getXmList when the
 * XmMonitorViewMode manager is connected with an account, or to updateData otherwise; errors and
 * nonzero retcodes go to loadCache. The plays list and the cur index are shared by updateData, the
 * page listener and delete.
 */
package com.garreto.smart.ui.viewmode.device

import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.EditText

import com.garreto.smart.app.BaseApplication
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.FragmentAdapter
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.custom.CustPagerHomeTransformer
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraPlay
import com.garreto.smart.ui.fragment.device.nordaren.NordaRenPlay
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.ziwuxian.c2.R

import rx.functions.Action1

class DeviceHomeHeaderViewMode<T : ViewDataBinding>(baseFragment: BaseFragment<T>, mode: Int) : BaseViewModel<T>(baseFragment) {
    /**
     * Pages backing the pager; updateData clears and refills this same list, and each new
     * FragmentAdapter is given it.
     */
    internal val plays: MutableList<Fragment> = ArrayList()
    var deviceMode: DeviceMode? = null
    var systemMode: SystemMode? = null
    var user: User? = null
    var transformer: CustPagerHomeTransformer? = null
    var adapter = ObservableField<FragmentAdapter>()
    /**
     * Set true by playListener.onPlay and false by onStop, so bound views can tell whether a
     * camera is playing.
     */
    var isScroll = ObservableField(false)
    var title = ObservableField("")
    var playBackName = ObservableField("录像")
    var playBackIcon = ObservableField(R.drawable.device_nv_camera_play_back)
    var buttonOnclick: BindingClick.OnButtonClick = DeviceHomeHeaderViewModeButtonOnclickClosure(this, baseFragment)
    var scrollListener: ViewPager.OnPageChangeListener
    /**
     * Optional outer listener; playListener forwards play and stop events to it before updating
     * isScroll.
     */
    var devicePlayListener: DeviceCamera.PlayListener? = null
    var playListener: DeviceCamera.PlayListener
    fun initData() {
        // An empty list yields two placeholder pages, so the pager has content before the network
        // reply arrives.
        updateData(ArrayList())
        user = systemMode?.queryUserNow()
        if (user != null) {
            // Needs a non-null deviceMode and non-null userid and user_type; the second Action1
            // handles stream errors.
            deviceMode!!.camList(user!!.userid!!, user!!.user_type!!).subscribe(Action1 { response ->
                Logger.i("camList:" + response)
                // A retcode of 0 counts as success; any other value falls back to the cached list.
                if (response.retcode == 0) {
                    if (XmMonitorViewMode.getInstance(BaseApplication.getInstance()).isXmMgrConnected() && XmMonitorViewMode.getInstance(BaseApplication.getInstance()).getCurAccout() != null) {
                        getXmList(response.data)
                    } else {
                        updateData(response.data)
                    }
                } else {
                    loadCache()
                }
            }, Action1 { e -> Logger.e("camList:" + e); loadCache() })
        }
    }

    /**
     * Reads the cached cameras for the current user, so user must be non-null whenever deviceMode
     * is set; with no deviceMode, null is passed on and placeholders are shown.
     */
    fun loadCache() {
        if (XmMonitorViewMode.getInstance(BaseApplication.getInstance()).isXmMgrConnected() && XmMonitorViewMode.getInstance(BaseApplication.getInstance()).getCurAccout() != null) {
            getXmList(if (deviceMode != null) deviceMode!!.querryCamCache(user!!.userid!!) else null)
        } else {
            updateData(if (deviceMode != null) deviceMode!!.querryCamCache(user!!.userid!!) else null)
        }
    }

    /**
     * Rebuilds the pages from a camera list. Null or empty input gives two placeholder pages. A
     * non-empty list with no supported type gives one placeholder. Unsupported entries are
     * skipped. For example, [HEAD_CAMERA, other, XM_CAMERA] gives an NvCameraPlay page and then a
     * NordaRenPlay page.
     */
    fun updateData(list: List<DeviceCamera>?) {
        plays.removeAll(plays)
        if (list != null && !list.isEmpty()) {
            for (cam in list) {
                // Every real camera shares playListener, so starting or stopping any page toggles
                // isScroll.
                cam.playListener = playListener
                // dev_type is a string, so the type constant is turned into a string before the
                // comparison.
                if (cam.dev_type == "" + DeviceCamera.type.HEAD_CAMERA) {
                    plays.add(NvCameraPlay.create.instance(true, cam))
                } else if (cam.dev_type == "" + DeviceCamera.type.XM_CAMERA) {
                    plays.add(NordaRenPlay.create.instance(true, cam))
                }
            }
            // No supported camera in the list: show a placeholder camera
            if (plays.isEmpty()) {
                val camera = DeviceCamera()
                // delete checks for this dev_mac value to recognise a placeholder and refuses to
                // remove it.
                camera.dev_mac = "00000000"
                camera.dev_ip = "10.16.71.142"
                camera.dev_port = 8800
                camera.dev_user = "123123"
                camera.dev_pwd = "PASSWORD_PLACEHOLDER"
                camera.playListener = playListener
                camera.dev_name = "视频监控1"
                plays.add(NvCameraPlay.create.instance(true, camera))
            }
        } else {
            val camera0 = DeviceCamera()
            camera0.dev_mac = "00000000"
            camera0.dev_ip = "10.16.71.142"
            camera0.dev_port = 8800
            camera0.dev_user = "123123"
            camera0.dev_pwd = "PASSWORD_PLACEHOLDER"
            camera0.playListener = playListener
            camera0.dev_name = "视频监控"
            plays.add(NvCameraPlay.create.instance(true, camera0))
            val camera1 = DeviceCamera()
            camera1.dev_mac = "00000000"
            camera1.dev_ip = "10.16.71.142"
            camera1.dev_port = 8800
            camera1.dev_user = "123123"
            camera1.dev_pwd = "PASSWORD_PLACEHOLDER"
            camera1.playListener = playListener
            camera1.dev_name = "视频监控"
            plays.add(NvCameraPlay.create.instance(true, camera1))
        }
        // Both branches above leave at least one page, so index 0 always exists here.
        val device = plays[0]
        if (device is NvCameraPlay) {
            title.set(device.deviceCamera!!.dev_name)
            if (playBackName.get() != "录像") {
                playBackName.set("录像")
                playBackName.notifyChange()
            }
            // The icon is only swapped while the fragment is showing.
            if (baseFragment != null && baseFragment!!.isShow && playBackIcon.get() != R.drawable.device_nv_camera_play_back) {
                playBackIcon.set(R.drawable.device_nv_camera_play_back)
                playBackIcon.notifyChange()
            }
        }
        if (device is NordaRenPlay) {
            title.set(device.deviceCamera!!.dev_name)
            if (playBackName.get() != "告警") {
                playBackName.set("告警")
                playBackName.notifyChange()
            }
            if (baseFragment != null && baseFragment!!.isShow && playBackIcon.get() != R.drawable.device_nv_camera_security) {
                playBackIcon.set(R.drawable.device_nv_camera_security)
                playBackIcon.notifyChange()
            }
        }
        // A new adapter starts on the first page, so cur is reset to match the title just set from
        // plays[0].
        cur = 0
        title.notifyChange()
        // A fresh adapter is built on each rebuild instead of only notifying the old one.
        adapter.set(FragmentAdapter(baseFragment!!.childFragmentManager, plays))
        adapter.get().notifyDataSetChanged()
    }

    fun getXmList(list: List<DeviceCamera>?) {
        XmMonitorViewMode.getInstance(BaseApplication.getInstance()).xmGetDeviceList(DeviceHomeHeaderViewModeGetXmListClosure(this, list))
    }

    /**
     * Acts on the page at cur. The bounds check guards against cur pointing past a list that has
     * since shrunk.
     */
    fun delete() {
        if (cur < plays.size) {
            val deivce = plays[cur]
            if (deivce is NvCameraPlay) {
                // Placeholder cameras only produce a toast, so no delete dialog is opened for
                // them.
                if (deivce.deviceCamera!!.dev_mac == "00000000") {
                    baseFragment?.showToast("请先添加摄像头")
                    return
                } else {
                    // The confirm dialog hands the page to a type-specific closure, which carries
                    // out the deletion.
                    baseFragment?.showSuperDialog("提示", "是否删除摄像头：" + deivce.deviceCamera!!.dev_name, DeviceHomeHeaderViewModeDeleteClosure(this, deivce))
                }
            }
            if (deivce is NordaRenPlay) {
                baseFragment?.showSuperDialog("提示", "是否删除摄像头：" + deivce.deviceCamera!!.dev_name, DeviceHomeHeaderViewModeDeleteClosure2(this, deivce))
            }
        }
    }

    /**
     * Opens an input dialog; ChangeNameCallback receives the EditText and the camera and reads the
     * text when the sure button is pressed.
     */
    fun changeName(deviceCamera: DeviceCamera) {
        val mDialog = CommonDialog(baseFragment!!.baseActivity, R.layout.layout_dialog_input)
        val input = mDialog.content
        val input_say = input.findViewById<View>(R.id.et_input) as EditText
        mDialog.setView(input)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setTitleText("编辑全景摄像机名字")
        mDialog.setOnSureButton(ChangeNameCallback(this, input_say, deviceCamera))
        mDialog.show()
    }

    /**
     * Index of the selected pager page, kept in step by onPageSelected and reset by updateData.
     */
    internal var cur: Int = 0

    init {
        scrollListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Mirrors the logic at the end of updateData so that swiping between camera types
            // switches the title and the playback label and icon.
            override fun onPageSelected(position: Int) {
                cur = position
                if (cur < plays.size) {
                    val device = plays[cur]
                    if (device is NvCameraPlay) {
                        title.set(device.deviceCamera!!.dev_name)
                        title.notifyChange()
                        if (playBackName.get() != "录像") {
                            playBackName.set("录像")
                            playBackName.notifyChange()
                        }
                        // The null check covers an unset icon field before the resource
                        // comparison.
                        if (playBackIcon.get() == null || playBackIcon.get() != R.drawable.device_nv_camera_play_back) {
                            playBackIcon.notifyChange()
                            playBackIcon.set(R.drawable.device_nv_camera_play_back)
                        }
                    }
                    if (device is NordaRenPlay) {
                        title.set(device.deviceCamera!!.dev_name)
                        title.notifyChange()
                        if (playBackName.get() != "告警") {
                            playBackName.set("告警")
                            playBackName.notifyChange()
                        }
                        if (playBackIcon.get() == null || playBackIcon.get() != R.drawable.device_nv_camera_security) {
                            playBackIcon.set(R.drawable.device_nv_camera_security)
                            playBackIcon.notifyChange()
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }
        // Assigned in init before any updateData call, because updateData attaches it to every
        // camera.
        playListener = object : DeviceCamera.PlayListener {
            override fun onPlay(view: View?) {
                if (devicePlayListener != null)
                    devicePlayListener!!.onPlay(view)
                isScroll.set(true)
                isScroll.notifyChange()
            }

            override fun onStop(view: View?) {
                if (devicePlayListener != null)
                    devicePlayListener!!.onStop(view)
                isScroll.set(false)
                isScroll.notifyChange()
            }
        }
        // In other modes deviceMode and systemMode stay null, so a later initData only shows
        // placeholders, because user then stays null.
        if (mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL) {
            deviceMode = DeviceMode(baseFragment.context)
            systemMode = SystemMode(baseFragment.context)
            user = systemMode?.queryUserNow()
            if (user != null) {
                adapter.set(FragmentAdapter(baseFragment.childFragmentManager, plays))
                transformer = CustPagerHomeTransformer(baseFragment.context)
                initData()
            }
        }
    }
}
