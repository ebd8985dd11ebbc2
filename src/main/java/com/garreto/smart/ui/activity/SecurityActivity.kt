/*
 * Hosts one fragment in the shared content container and chooses it from an int extra read in
 * initView; only the add-device value maps to a fragment. The fragment is kept in a field so
 * activity results can be passed to it before the base handling runs.
 */
package com.garreto.smart.ui.activity

import android.app.Activity
import android.content.Intent
import android.databinding.ViewDataBinding
import com.garreto.smart.base.BaseActivity
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.ui.fragment.security.SecurityDeviceAddFragment
import com.ziwuxian.c2.R
import org.jetbrains.anko.intentFor

class SecurityActivity : BaseActivity<ViewDataBinding>() {
    var fragment: BaseFragment<*>? = null
    override fun layoutId(): Int {
        return R.layout.activity_system
    }

    override fun initView() {
        // When the extra is missing, the default is SECURITY_ADD_DEVICE, so the add-device screen
        // is shown.
        var toChange = intent.getIntExtra("SecurityActivity", skip.SECURITY_ADD_DEVICE)
        when (toChange) {
            skip.SECURITY_ADD_DEVICE -> {
                showDeviceAdd()
            }
        }
    }

    private fun showDeviceAdd() {
        fragment = SecurityDeviceAddFragment()
        replaceFragment(R.id.fl_common_content, fragment!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The fragment gets the result first; the safe call covers codes that create no fragment.
        fragment?.apply {
            onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)


    }

    object skip {
        /**
         * Starts this activity for a result with the screen code and zname as extras; the caller
         * gets the outcome under requestCode.
         */
        fun securityDeviceAdd(activity: Activity, requestCode: Int, zname: String) {
            val intent = activity.intentFor<SecurityActivity>()
            intent.putExtra("SceneActivity", SECURITY_ADD_DEVICE)
            intent.putExtra("SceneActivity" + "Zname", zname)
            activity.startActivityForResult(intent, requestCode)
        }

        val SECURITY_HOME = 0x000
        var SECURITY_ADD_DEVICE = 0x001
            private set

    }

    override fun initPresenter() {
    }
}
