/*
 * Hosts many device screens in one activity. The integer under the "DeviceActivity" extra decides
 * which fragment initView places in the fl_common_content container. The skip object builds the
 * intents that carry that integer, plus any device, mode or selection extras, so codes and extra
 * keys are kept in one place. A few screens are also kept in the fragment field, which lets
 * onActivityResult and onResume reach the live fragment. Launchers that use startActivityForResult
 * take an Activity, while the others accept any Context.
 */
package com.garreto.smart.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.ViewDataBinding

import com.garreto.smart.base.BaseActivity
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.fragment.device.DeviceAddFragment
import com.garreto.smart.ui.fragment.device.DeviceControlFragment
import com.garreto.smart.ui.fragment.device.DeviceEditFragment
import com.garreto.smart.ui.fragment.device.DeviceElectricityFragment
import com.garreto.smart.ui.fragment.device.DeviceListFragment
import com.garreto.smart.ui.fragment.device.DeviceLogFragment
import com.garreto.smart.ui.fragment.device.DeviceLogMultiportFragment
import com.garreto.smart.ui.fragment.device.DeviceStateFragment
import com.garreto.smart.ui.fragment.device.DeviceZoneFragment
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockRecord
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockSenior
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockSetFingerMenu
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockSetPwd
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockSetPwdMenu
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockUsers
import com.garreto.smart.ui.fragment.device.xzbox.XzBoxAdd
import com.garreto.smart.ui.fragment.device.xzbox.XzBoxGwWifiAdd
import com.garreto.smart.ui.fragment.device.xzbox.XzGwBoxAdd
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.garreto.wifi.ui.fragment.DeviceCronFragment
import com.ziwuxian.c2.R

import org.jetbrains.anko.intentFor

/**
 * A single host activity whose content is one fragment chosen when the view is set up; the
 * fragment field is its only state.
 */
class DeviceActivity : BaseActivity<ViewDataBinding>() {

    /**
     * Every show method targets fl_common_content, so the layout returned here must contain a
     * container with that id.
     */
    override fun layoutId(): Int {
        return R.layout.activity_equip
    }

    override fun initView() {
        // A missing extra reads as 0, which equals DEVICE_HOME, so a bare intent opens the device
        // list. A code with no branch, such as 103, places no fragment and leaves the container
        // empty.
        var skip_code: Int = intent.getIntExtra("DeviceActivity", 0)
        // Each branch maps one skip constant to one show method. Adding a screen needs a constant,
        // a branch here and usually a launcher in skip.
        if (skip_code == skip.DEVICE_HOME) {
            showHome()
        } else if (skip_code == skip.DEVICE_ADD) {
            showAdd()
        } else if (skip_code == skip.DEVICE_CONTROL) {
            showControl()
        } else if (skip_code == skip.DEVICE_ELECTRICITY) {
            showElectricity()
        } else if (skip_code == skip.DEVICE_TIME) {
            showTime()
        } else if (skip_code == skip.DEVICE_EDIT) {
            showEdit()
        } else if (skip_code == skip.DEVICE_ZONE) {
            showZone()
        } else if (skip_code == skip.DEVICE_CONTROL_LOCK_SENIOR) {
            showControlLockSenior()
        } else if (skip_code == skip.DEVICE_CONTROL_LOCK_SET_PWD) {
            showControlLockSetPwd()
        } else if (skip_code == skip.DEVICE_CONTROL_LOCK_SET_PWD_MENU) {
            showControlLockSetPwdMenu()
        } else if (skip_code == skip.DEVICE_LOG) {
            showLog()
        } else if (skip_code == skip.DEVICE_LOG_MULTI) {
            showLogMulti()
        } else if (skip_code == skip.DEVICE_CONTROL_LOCK_SET_FINGER_MENU) {
            showControlLockSetFingerMenu()
        } else if (skip_code == skip.DEVICE_CONTROL_LOCK_SENIOR_USER) {
            showControlLockSeniorUser()
        } else if (skip_code == skip.DEVICE_XIAOZHI_BOX_ADD) {
            showXzAdd()
        }else if (skip_code == skip.DEVICE_XIAOZHI_GW_BOX_ADD) {
            showXzGwAdd()
        }else if (skip_code == skip.DEVICE_XIAOZHI_GW_WIFI_ADD) {
            showXzWifiAdd()
        }
    }

    /**
     * Left empty, so this activity sets up no presenter of its own.
     */
    override fun initPresenter() {
    }

    /**
     * Only the list, edit and senior lock screens store themselves here. For every other code it
     * stays null, so result forwarding and the visibility hint in onResume reach only those three
     * screens.
     */
    var fragment: BaseFragment<*>? = null

    private fun showHome() {
        // The instance is stored before it is passed on, so the object that is shown is the same
        // one that later receives results.
        fragment = DeviceListFragment()
        replaceFragment(R.id.fl_common_content, fragment as DeviceListFragment)
    }

    private fun showAdd() {
        replaceFragment(R.id.fl_common_content, DeviceAddFragment())
    }

    private fun showElectricity() {
        replaceFragment(R.id.fl_common_content, DeviceElectricityFragment())

    }

    private fun showEdit() {
        fragment = DeviceEditFragment()
        replaceFragment(R.id.fl_common_content, fragment as DeviceEditFragment)
    }


    private fun showTime() {
        replaceFragment(R.id.fl_common_content, DeviceCronFragment())
    }

    private fun showZone() {
        replaceFragment(R.id.fl_common_content, DeviceZoneFragment())

    }

    private fun showState() {

        replaceFragment(R.id.fl_common_content, DeviceStateFragment())
    }

    private fun showControl() {
        replaceFragment(R.id.fl_common_content, DeviceControlFragment())
    }

    private fun showControlLockSenior() {
        fragment = DeviceControlLockSenior()
        replaceFragment(R.id.fl_common_content, fragment as DeviceControlLockSenior)
    }

    private fun showControlLockSetPwd() {
        replaceFragment(R.id.fl_common_content, DeviceControlLockSetPwd())
    }

    private fun showControlLockSetPwdMenu() {
        replaceFragment(R.id.fl_common_content, DeviceControlLockSetPwdMenu())
    }

    private fun showControlLockRecord() {
        replaceFragment(R.id.fl_common_content, DeviceControlLockRecord())
    }

    private fun showControlLockSetFingerMenu() {

        replaceFragment(R.id.fl_common_content, DeviceControlLockSetFingerMenu())
    }

    private fun showControlLockSeniorUser() {
        replaceFragment(R.id.fl_common_content, DeviceControlLockUsers())
    }

    private fun showLog() {
        replaceFragment(R.id.fl_common_content, DeviceLogFragment())
    }

    private fun showLogMulti() {
        replaceFragment(R.id.fl_common_content, DeviceLogMultiportFragment())
    }

    private fun showXzAdd() {
        replaceFragment(R.id.fl_common_content, XzBoxAdd())
    }

    private fun showXzGwAdd() {
        replaceFragment(R.id.fl_common_content, XzGwBoxAdd())
    }

    private fun showXzWifiAdd() {
        replaceFragment(R.id.fl_common_content, XzBoxGwWifiAdd())
    }

    /**
     * Every result goes to the stored fragment first, whatever its request code, and then to the
     * superclass. For screens that left fragment null, only the superclass sees the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (fragment != null) {
            fragment!!.onActivityResult(requestCode, resultCode, data)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Marks the stored fragment visible again on every resume, for example after coming back
        // from a screen opened with startActivityForResult.
        if (fragment != null) {
            fragment!!.setUserVisibleHint(true)
        }
    }

    /**
     * Codes 0 to 8 are general device screens, 100 to 105 are lock screens and 110 to 112 are
     * gateway add screens. Code 103 is not defined, so only these values have a branch in
     * initView.
     */
    object skip {
        val DEVICE_HOME: Int = 0
        val DEVICE_ADD: Int = 1
        val DEVICE_EDIT: Int = 2
        val DEVICE_CONTROL: Int = 3
        val DEVICE_ELECTRICITY: Int = 4
        val DEVICE_TIME: Int = 5
        val DEVICE_ZONE: Int = 6
        val DEVICE_LOG: Int = 7
        val DEVICE_LOG_MULTI: Int = 8

        //智能锁
        val DEVICE_CONTROL_LOCK_SENIOR: Int = 100
        val DEVICE_CONTROL_LOCK_SET_PWD: Int = 101
        val DEVICE_CONTROL_LOCK_SET_PWD_MENU: Int = 102
        val DEVICE_CONTROL_LOCK_SET_FINGER_MENU: Int = 104
        val DEVICE_CONTROL_LOCK_SENIOR_USER: Int = 105

        //小智网关
        val DEVICE_XIAOZHI_BOX_ADD: Int = 110
        val DEVICE_XIAOZHI_GW_BOX_ADD: Int = 111
        val DEVICE_XIAOZHI_GW_WIFI_ADD: Int = 112

        /**
         * Opens the device list in control mode with plain startActivity, so no result comes back
         * to the caller.
         */
        fun deviceListControl(context: Context) {
            // Anko's intentFor builds an explicit Intent for DeviceActivity from the given
            // context.
            var intent: Intent = context.intentFor<DeviceActivity>()
            intent.putExtra("DeviceActivity", DeviceActivity.skip.DEVICE_HOME)
            intent.putExtra("DeviceActivity_mode", DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL)
            context.startActivity(intent)
        }

        /**
         * Opens the list in select mode for a result. The caller's requestCode comes back in its
         * own onActivityResult together with whatever data the list screen sets.
         */
        fun deviceListSelect(context: Activity, requestCode: Int) {
            var intent: Intent = context.intentFor<DeviceActivity>()
            intent.putExtra("DeviceActivity", DeviceActivity.skip.DEVICE_HOME)
            intent.putExtra("DeviceActivity_mode", DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SELECT_DEVICE)

            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Same as deviceListSelect but uses the scene port-selection mode. deviceListSelectPort
         * below differs only in using the non-scene port mode.
         */
        fun sceneDeviceListSelectPort(context: Activity, requestCode: Int) {
            var intent: Intent = context.intentFor<DeviceActivity>()
            intent.putExtra("DeviceActivity", DeviceActivity.skip.DEVICE_HOME)
            intent.putExtra("DeviceActivity_mode", DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SCENE_SELECT_DEVICE_PORT)

            context.startActivityForResult(intent, requestCode)
        }

        fun deviceListSelectPort(context: Activity, requestCode: Int) {
            var intent: Intent = context.intentFor<DeviceActivity>()
            intent.putExtra("DeviceActivity", DeviceActivity.skip.DEVICE_HOME)
            intent.putExtra("DeviceActivity_mode", DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SELECT_DEVICE_PORT)

            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Also passes tris under "DeviceActivity_tri". This class never reads that key itself.
         */
        fun deviceListSelectTri(context: Activity, requestCode: Int, tris: String) {
            var intent: Intent = context.intentFor<DeviceActivity>()
            intent.putExtra("DeviceActivity", DeviceActivity.skip.DEVICE_HOME)
            intent.putExtra("DeviceActivity_mode", DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_TRI)
            intent.putExtra("DeviceActivity_tri", tris)

            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Goes through the private skip helper because the add screen needs no extras beyond its
         * code.
         */
        fun deviceAdd(context: Context) {
            skip(context, DeviceActivity.skip.DEVICE_ADD)
        }

        /**
         * The device travels as an intent extra, and this putExtra overload compiles only if
         * Device is Serializable or Parcelable.
         */
        fun deviceControl(context: Context, device: Device) {
            var intent = context.intentFor<DeviceActivity>()
            intent.putExtra("DeviceActivity", DeviceActivity.skip.DEVICE_CONTROL)
            intent.putExtra("DeviceActivity_device", device)
            context.startActivity(intent)
        }

        /**
         * Uses the DEVICE_CONTROL code, so it shows the same control screen as deviceControl. The
         * differences are the caller-supplied mode extra and the request for a result.
         */
        fun deviceState(context: Activity, requestCode: Int, device: Device, mode: Int) {
            var intent: Intent = context.intentFor<DeviceActivity>()
            intent.putExtra("DeviceActivity", DeviceActivity.skip.DEVICE_CONTROL)
            intent.putExtra("DeviceActivity_device", device)
            intent.putExtra("DeviceActivity_mode", mode)

            context.startActivityForResult(intent, requestCode)
        }

        fun deviceEdit(context: Context, device: Device) {
            var intent: Intent = context.intentFor<DeviceActivity>()
            intent.putExtra("DeviceActivity", DeviceActivity.skip.DEVICE_EDIT)
            intent.putExtra("DeviceActivity_device", device)
            context.startActivity(intent)
        }


        /**
         * Opens the electricity screen with no device attached.
         */
        fun deviceElectricity(context: Context) {

            var intent: Intent = context.intentFor<DeviceActivity>()
            intent.putExtra("DeviceActivity", DeviceActivity.skip.DEVICE_ELECTRICITY)
            context.startActivity(intent)
        }

        fun deviceTime(context: Context, device: Device) {
            // Both lock types are refused with a toast saying the device cannot be scheduled, and
            // no activity starts. Every other dtype opens the timer screen with the device
            // attached.
            if (device.dtype == Device.type.DEVICE_TYPE_LOCK) {
                CommonUtils.toast("该设备无法定时")
            } else if (device.dtype == Device.type.DEVICE_TYPE_LOCK_SIMPLE) {
                CommonUtils.toast("该设备无法定时")
            } else {
                var intent: Intent = context.intentFor<DeviceActivity>()
                intent.putExtra("DeviceActivity", DeviceActivity.skip.DEVICE_TIME)
                intent.putExtra("DeviceActivity_device", device)
                context.startActivity(intent)
            }
        }

        /**
         * isSelect is sent as "DeviceActivity_Select" and also picks the launch style. True waits
         * for a result under requestCode, and false starts the zone screen without one.
         */
        fun deviceZone(context: Activity, requestCode: Int, isSelect: Boolean) {
            var intent = context.intentFor<DeviceActivity>()
            intent.putExtra("DeviceActivity", DeviceActivity.skip.DEVICE_ZONE)
            intent.putExtra("DeviceActivity_Select", isSelect)
            if (isSelect) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        fun deviceLog(context: Context, device: Device) {
            var intent: Intent = context.intentFor<DeviceActivity>();

            // Infrared devices get the multiport log code 8 and all others get the plain log code
            // 7. Both carry the device.
            if (device.dtype == Device.type.DEVICE_TYPE_INFRARED) {
                intent.putExtra("DeviceActivity", DeviceActivity.skip.DEVICE_LOG_MULTI)
            } else {
                intent.putExtra("DeviceActivity", DeviceActivity.skip.DEVICE_LOG)
            }
            intent.putExtra("DeviceActivity_device", device)

            context.startActivity(intent)
        }

        /**
         * type goes straight in as the screen code, so it must be a skip constant with a branch in
         * initView. For example, DEVICE_CONTROL_LOCK_SENIOR (100) reaches showControlLockSenior
         * and stores the fragment, while 103 shows nothing.
         */
        fun deviceControlLock(context: Context, device: Device, type: Int) {
            var intent: Intent = context.intentFor<DeviceActivity>()

            intent.putExtra("DeviceActivity", type)

            intent.putExtra("DeviceActivity_device", device)

            context.startActivity(intent)
        }

        /**
         * Here the mode extra is a String, unlike the Int mode put by deviceState. Whatever reads
         * "DeviceActivity_mode" must use the getter that matches the launcher the intent came
         * from.
         */
        fun deviceControlLockSetPwd(context: Context, device: Device, type: String) {
            var intent: Intent = context.intentFor<DeviceActivity>()

            intent.putExtra("DeviceActivity", DEVICE_CONTROL_LOCK_SET_PWD)

            intent.putExtra("DeviceActivity_device", device)

            intent.putExtra("DeviceActivity_mode", type)

            context.startActivity(intent)
        }

        /**
         * The three gateway launchers send only a code, 110, 111 or 112, with no device or mode.
         */
        fun deviceXiaoZhiAdd(context: Context) {
            var intent: Intent = context.intentFor<DeviceActivity>()
            intent.putExtra("DeviceActivity", DEVICE_XIAOZHI_BOX_ADD)
            context.startActivity(intent)
        }

        fun deviceXiaoZhiGwAdd(context: Context) {
            var intent: Intent = context.intentFor<DeviceActivity>()
            intent.putExtra("DeviceActivity", DEVICE_XIAOZHI_GW_BOX_ADD)
            context.startActivity(intent)
        }

        fun deviceXiaoZhiGwWifiAdd(context: Context) {
            var intent: Intent = context.intentFor<DeviceActivity>()
            intent.putExtra("DeviceActivity", DEVICE_XIAOZHI_GW_WIFI_ADD)
            context.startActivity(intent)
        }

        /**
         * Shared by launchers that need only a screen code. It has the same name as the enclosing
         * object, and the call in deviceAdd resolves here because it passes arguments.
         */
        private fun skip(context: Context, to: Int) {
            var intent: Intent = context.intentFor<DeviceActivity>()
            intent.putExtra("DeviceActivity", to)
            context.startActivity(intent)
        }
    }
}
