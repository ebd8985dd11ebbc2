/*
 * A fragment that lists devices in one of several modes, taking the mode from the host activity's
 * intent extra "DeviceActivity_mode" and handing list data, refresh and selection to
 * DeviceHomeViewMode. initViewMode reads the mode, builds the view-mode and binds it to the
 * layout, and initView configures the title buttons and pull-to-refresh, then branches on that
 * mode. Control mode registers a refresh listener and refreshes each time the fragment is shown or
 * resumed. The select and trigger modes show a confirm button whose click turns the current
 * selection into Gson JSON, sets it as the activity result and closes.
 */
package com.garreto.smart.ui.fragment.device

import android.app.Activity
import android.view.View

import com.google.gson.JsonParser
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.lorrevio.c2.databinding.FragmentDeviceHomeBinding
import com.ziwuxian.c2.R

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_device_home.*

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.extra.header.ClassicHeader

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class DeviceListFragment : TitleFragment<FragmentDeviceHomeBinding>() {
    var deviceHomeViewMode: DeviceHomeViewMode<FragmentDeviceHomeBinding>? = null
    /**
     * Defaults to control mode and is overwritten in initViewMode whenever the activity has an
     * intent, so every mode branch below depends on that value.
     */
    var mode: Int = DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL
    var devicePlayListener: DeviceCamera.PlayListener? = null

    /**
     * Kept so onDestroyView can cancel a pending two-second timer and its callback cannot reach a
     * destroyed view.
     */
    var refreshJod: Subscription? = null
    override fun layoutRes() = R.layout.fragment_device_home

    override fun initView() {
        setText("设备")
        setCenterButtonVisibility(View.VISIBLE)
        setCenterLeftText("区域")
        setCenterRightText("类型")
        // Both tabs pass a plain index to the view-mode: 0 for the left button and 1 for the
        // right.
        setCenterLeftOnclick(View.OnClickListener {
            setShowType(0)
        })
        setCenterRightOnclick(View.OnClickListener {
            setShowType(1)
        })
        refreshLayout.setHeaderView(ClassicHeader(baseActivity))
        refreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshBegin(isRefresh: Boolean) {
                deviceHomeViewMode?.refresh()
                // End the pull-to-refresh animation after two seconds
                refreshJod = Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<Long> {
                        override fun call(tick: Long?) {
                            // The safe call covers a view that is gone when the timer fires.
                            refreshLayout?.refreshComplete()
                        }
                    })
            }
        })
        // Pull-to-refresh starts disabled, and only the control branch turns it back on; the
        // select and trigger modes never allow it.
        refreshLayout.setDisableRefresh(true)

        // A mode value that matches no branch sets up nothing here.
        when (mode) {
            DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL -> {
                refreshLayout.setDisableRefresh(false)
                initListControl()
            }
            DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SELECT_DEVICE -> initListSelect()
            DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SCENE_SELECT_DEVICE_PORT -> initListSelect()
            DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SELECT_DEVICE_PORT -> initListSelect()
            DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_TRI -> initListTri()
        }
    }

    override fun initViewMode() {
        baseActivity?.intent?.let {
            mode = it.getIntExtra(
                "DeviceActivity_mode",
                DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL
            )
        }
        deviceHomeViewMode = DeviceHomeViewMode<FragmentDeviceHomeBinding>(this, mode)
        (bind as FragmentDeviceHomeBinding).deviceHomeMode = deviceHomeViewMode
        deviceHomeViewMode?.initDeviceListAdapter()
    }

    override fun updateView() {
        if (isShow) {
            // Reloads only while the fragment is visible and only in control mode; the other modes
            // refresh once during initView.
            if (mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL) {
                deviceHomeViewMode?.addRefreshListener()
                deviceHomeViewMode?.refresh(true)
            }
        }
    }

    override fun onDestroyView() {
        if (refreshJod != null) {
            refreshJod?.unsubscribe()
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        deviceHomeViewMode?.onDestroy()
        super.onDestroy()
    }

    fun initListControl() {
        setTitleVisibility(View.GONE)
        // Copies whatever setPlayListener stored before this runs; a listener set later is not
        // forwarded to the header view-mode.
        deviceHomeViewMode?.deviceHomeHeaderViewMode?.devicePlayListener = devicePlayListener
        deviceHomeViewMode?.addRefreshListener()
        ll_camera.visibility = View.VISIBLE
    }

    fun initListSelect() {
        setRegister(true)
        setRightVisibility(View.VISIBLE)
        setRightImage(R.drawable.set_ok2)
        deviceHomeViewMode?.refresh(true)
    }

    fun initListTri() {
        setRegister(true)
        setRightVisibility(View.VISIBLE)
        setRightImage(R.drawable.set_ok2)
        // Expects a JSON array of Scene.Tri objects. A null or empty extra skips parsing, and an
        // empty array leaves the view-mode's trigger list unchanged, but the list is still
        // refreshed.
        val tris = baseActivity?.intent?.getStringExtra("DeviceActivity_tri")
        if (tris != null && tris != "") {
            Logger.i("tris:$tris")
            val parser = JsonParser()
            val array = parser.parse(tris).asJsonArray
            val list = mutableListOf<Scene.Tri>()
            for (json in array) {
                // Each element is mapped separately with the shared Gson instance, so a
                // three-element array yields three Scene.Tri entries in the same order.
                val p = CommonUtils.getGson().fromJson(json, Scene.Tri::class.java)
                list.add(p)
            }
            if (list.isNotEmpty()) {
                deviceHomeViewMode?.setTris(list)
            }
        }
        deviceHomeViewMode?.refresh(true)
    }

    override fun onLeftClick() {
        close()
    }

    /**
     * Each mode writes its result under its own key ("device", "device_port", "devices",
     * "device_tri") on the activity's launching intent and returns it with RESULT_OK. Control mode
     * matches no branch, so the click does nothing there.
     */
    override fun onRightClick() {
        when {
            mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SELECT_DEVICE -> {
                val intent = baseActivity?.intent
                val device = CommonUtils.getGson().toJson(deviceHomeViewMode?.getSelectDevice())
                intent?.putExtra("device", device)
                baseActivity?.setResult(Activity.RESULT_OK, intent)
                close()
            }
            mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SCENE_SELECT_DEVICE_PORT -> {
                val intent = baseActivity?.intent
                // This mode reads the view-mode's property, while the device-port mode below calls
                // its getter.
                val device_port = CommonUtils.getGson().toJson(deviceHomeViewMode?.selectSceneDevicePort)
                intent?.putExtra("device_port", device_port)
                baseActivity?.setResult(Activity.RESULT_OK, intent)
                close()
            }
            mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SELECT_DEVICE_PORT -> {
                val intent = baseActivity?.intent
                val devices = CommonUtils.getGson().toJson(deviceHomeViewMode?.getSelectDevicePort())
                intent?.putExtra("devices", devices)
                baseActivity?.setResult(Activity.RESULT_OK, intent)
                close()
            }
            mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_TRI -> {
                val intent = baseActivity?.intent
                val device_tri = CommonUtils.getGson().toJson(deviceHomeViewMode?.sceneTris)
                intent?.putExtra("device_tri", device_tri)
                baseActivity?.setResult(Activity.RESULT_OK, intent)
                close()
            }
        }
    }

    fun setShowType(type: Int) {
        deviceHomeViewMode?.setShowType(type)
    }

    /**
     * Must be called before initView runs in control mode for the header to receive the listener.
     */
    fun setPlayListener(devicePlayListener: DeviceCamera.PlayListener) {
        this.devicePlayListener = devicePlayListener
    }

    override fun onResume() {
        // Re-registers the refresh listener in control mode before the base class resumes.
        if (mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL) {
            deviceHomeViewMode?.addRefreshListener()
        }
        super.onResume()
    }
}
