/*
 * Hosts one of several screens in a single activity, choosing it from an integer page code carried
 * in the intent extra "SystemActivity". Callers use the launcher functions in skip, each of which
 * builds an intent back to this class with one code and starts it. initView then reads the code
 * and swaps the matching fragment into R.id.fl_common_content. Only the login and gateway-list
 * screens are also kept in the fragment field, so only they receive forwarded activity results,
 * and only the login screen also gets onRestart calls. A missing extra falls back to SYSTEM_MAIN
 * and shows no fragment.
 */
package com.garreto.smart.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.ViewDataBinding

import com.garreto.smart.base.BaseActivity
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.entity.AuthApply
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.fragment.home.HomeCommunityFragment
import com.garreto.smart.ui.fragment.home.HomeShopFragment
import com.garreto.smart.ui.fragment.home.HomeZoneFragment
import com.garreto.smart.ui.fragment.system.LoginFragment
import com.garreto.smart.ui.fragment.system.SystemAboutFragment
import com.garreto.smart.ui.fragment.system.SystemAuthQrFragment
import com.garreto.smart.ui.fragment.system.SystemGwAuthManager
import com.garreto.smart.ui.fragment.system.SystemGwAuthorizationFragment
import com.garreto.smart.ui.fragment.system.SystemGwListFragment
import com.garreto.smart.ui.fragment.system.SystemGwSetAuthFragment
import com.garreto.smart.ui.fragment.system.SystemInfoFragment
import com.garreto.smart.ui.fragment.system.SystemLockFragment
import com.garreto.smart.ui.fragment.system.SystemSwitchAuthQr
import com.garreto.smart.ui.fragment.system.SystemUserFragment
import com.ziwuxian.c2.R

class SystemActivity : BaseActivity<ViewDataBinding>() {
    // Page codes passed in the "SystemActivity" extra to pick the fragment to show
    object skip {
        /**
         * Codes 0 to 14 are distinct, and initView matches them with when, so a new code needs
         * both a launcher here and a branch there; a value outside this set reaches the empty else
         * branch.
         */
        val SYSTEM_MAIN = 0
        val SYSTEM_LOGIN = 1
        val SYSTEM_GW_LIST = 2

        val SYSTEM_GW_AUTHORIZATION = 3
        val SYSTEM_GW_AUTH_SET = 4
        val SYSTEM_GW_AUTH_QR = 5
        val SYSTEM_GW_USER = 6
        val SYSTEM_ABOUT = 7
        val SYSTEM_INFO = 8
        val SYSTEM_GW_SWITCH_AUTH = 9
        val SYSTEM_GW_AUTH_MANAGER = 10
        val SYSTEM_LOCK_VIEW = 11

        /**
         * Codes 12 to 14 open home-section fragments in the same container as the system pages.
         */
        val HOME_SHOP = 12
        val HOME_ZONE = 13
        val HOME_COMMUNITY = 14

        /**
         * Each launcher puts its code under the key "SystemActivity" and starts a new
         * SystemActivity from the given context; for example about() puts 7, which initView maps
         * to showAbout and SystemAboutFragment.
         */
        fun login(context: Context) {
            var intent = Intent(context, SystemActivity::class.java)
            intent.putExtra("SystemActivity", SYSTEM_LOGIN)
            context.startActivity(intent)
        }

        fun gwList(context: Context) {
            var intent = Intent(context, SystemActivity::class.java)
            intent.putExtra("SystemActivity", SYSTEM_GW_LIST)
            context.startActivity(intent)
        }

        fun userInfo(context: Context) {
            var intent = Intent(context, SystemActivity::class.java)
            intent.putExtra("SystemActivity",
                            SYSTEM_GW_USER)
            context.startActivity(intent)
        }

        fun about(context: Context) {
            var intent = Intent(context, SystemActivity::class.java)
            intent.putExtra("SystemActivity",
                            SYSTEM_ABOUT)
            context.startActivity(intent)
        }

        fun info(context: Context) {
            var intent = Intent(context, SystemActivity::class.java)
            intent.putExtra("SystemActivity",
                            SYSTEM_INFO)
            context.startActivity(intent)
        }

        fun gwAuthorization(context: Context) {
            var intent = Intent(context, SystemActivity::class.java)
            intent.putExtra("SystemActivity",
                            SYSTEM_GW_AUTHORIZATION)
            context.startActivity(intent)
        }

        /**
         * Besides the page code, the AuthApply is sent as a Gson JSON string under
         * "SystemActivityAuthApply" and mode as an Int under "SystemActivityMode"; this activity
         * itself reads only the page code, so these extras stay on its intent unread here.
         */
        fun gwAuthorizationSet(context: Context, authApply: AuthApply, mode: Int) {
            var intent = Intent(context, SystemActivity::class.java)
            intent.putExtra("SystemActivity",
                            SYSTEM_GW_AUTH_SET)
            intent.putExtra("SystemActivityAuthApply", CommonUtils.getGson().toJson(authApply))
            intent.putExtra("SystemActivityMode", mode)
            context.startActivity(intent)
        }

        fun gwAuthorizationQr(context: Context) {
            var intent = Intent(context, SystemActivity::class.java)
            intent.putExtra("SystemActivity",
                            SYSTEM_GW_AUTH_QR)
            context.startActivity(intent)
        }

        fun gwSwitchAuthQr(context: Context) {
            var intent = Intent(context, SystemActivity::class.java)
            intent.putExtra("SystemActivity",
                            SYSTEM_GW_SWITCH_AUTH)
            context.startActivity(intent)
        }

        fun gwAuthManager(context: Context) {
            var intent = Intent(context, SystemActivity::class.java)
            intent.putExtra("SystemActivity",
                            SYSTEM_GW_AUTH_MANAGER)
            context.startActivity(intent)
        }

        /**
         * Takes an Activity rather than a Context because it starts for a result: the caller's
         * requestCode comes back in its own onActivityResult when this activity finishes, and type
         * travels under "SystemActivityType".
         */
        fun lockView(context: Activity, requestCode: Int, type: Int) {
            var intent = Intent(context, SystemActivity::class.java)
            intent.putExtra("SystemActivity",
                            SYSTEM_LOCK_VIEW)
            intent.putExtra("SystemActivityType", type)
            context.startActivityForResult(intent, requestCode)
        }

        fun homeShop(context: Context) {
            var intent = Intent(context, SystemActivity::class.java)
            intent.putExtra("SystemActivity",
                            HOME_SHOP)
            context.startActivity(intent)
        }

        fun homeZone(context: Context) {
            var intent = Intent(context, SystemActivity::class.java)
            intent.putExtra("SystemActivity",
                            HOME_ZONE)
            context.startActivity(intent)
        }

        fun homeCommunity(context: Context) {
            var intent = Intent(context, SystemActivity::class.java)
            intent.putExtra("SystemActivity",
                            HOME_COMMUNITY)
            context.startActivity(intent)
        }
    }

    /**
     * Set only by showLogin and showGwList; it stays null for every other page, which turns the
     * forwarding in onActivityResult into a no-op and lets onRestart cast it to LoginFragment only
     * on the login page.
     */
    var fragment: BaseFragment<*>? = null

    override fun initPresenter() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_system
    }

    override fun initView() {
        // Reads the page code once at setup; with no extra the default 0 selects SYSTEM_MAIN,
        // whose branch adds nothing, so the layout is shown without content.
        when (intent.getIntExtra("SystemActivity", skip.SYSTEM_MAIN)) {
            skip.SYSTEM_MAIN -> {

            }

            skip.SYSTEM_LOGIN -> {
                showLogin()
            }

            skip.SYSTEM_GW_LIST -> {
                showGwList()
            }

            skip.SYSTEM_GW_AUTHORIZATION -> {
                showAuthorization()
            }

            skip.SYSTEM_GW_AUTH_SET -> {
                showAuthorizationSet()
            }

            skip.SYSTEM_GW_AUTH_QR -> {
                showAuthorizationQr()
            }

            skip.SYSTEM_GW_USER -> {
                showSystemUser()
            }

            skip.SYSTEM_ABOUT -> {
                showAbout()
            }

            skip.SYSTEM_INFO -> {
                showInfo()
            }

            skip.SYSTEM_GW_SWITCH_AUTH -> {
                showSwitchAuth()
            }

            skip.SYSTEM_GW_AUTH_MANAGER -> {
                showGwManager()
            }

            skip.SYSTEM_LOCK_VIEW -> {
                showLock()
            }

            skip.HOME_SHOP -> {
                showShop()
            }

            skip.HOME_ZONE -> {
                showZone()
            }

            skip.HOME_COMMUNITY -> {
                showCommunity()
            }

            else -> {

            }
        }
    }

    private fun showLogin() {
        // Stored before replacing so onActivityResult and onRestart can reach this same instance
        // later.
        fragment = LoginFragment()
        replaceFragment(R.id.fl_common_content, (fragment as LoginFragment))
    }

    private fun showGwList() {
        fragment = SystemGwListFragment()
        replaceFragment(R.id.fl_common_content, (fragment as SystemGwListFragment))
    }

    private fun showAuthorization() {
        // Pages from here on create their fragment inline and never store it, so they get no
        // forwarded results from this activity.
        replaceFragment(R.id.fl_common_content, SystemGwAuthorizationFragment())
    }

    private fun showAuthorizationSet() {
        replaceFragment(R.id.fl_common_content, SystemGwSetAuthFragment())
    }

    private fun showAuthorizationQr() {
        replaceFragment(R.id.fl_common_content, SystemAuthQrFragment())
    }

    private fun showSystemUser() {
        replaceFragment(R.id.fl_common_content, SystemUserFragment())
    }

    private fun showAbout() {
        replaceFragment(R.id.fl_common_content, SystemAboutFragment())
    }

    private fun showInfo() {
        replaceFragment(R.id.fl_common_content, SystemInfoFragment())
    }

    private fun showSwitchAuth() {
        replaceFragment(R.id.fl_common_content, SystemSwitchAuthQr())
    }

    private fun showGwManager() {
        replaceFragment(R.id.fl_common_content, SystemGwAuthManager())
    }

    private fun showShop() {
        replaceFragment(R.id.fl_common_content, HomeShopFragment())
    }

    private fun showCommunity() {
        replaceFragment(R.id.fl_common_content, HomeCommunityFragment())
    }

    private fun showZone() {
        replaceFragment(R.id.fl_common_content, HomeZoneFragment())
    }

    private fun showLock() {
        replaceFragment(R.id.fl_common_content, SystemLockFragment())
    }

    /**
     * Passes the result to the stored fragment first, if there is one, then lets the base class
     * run its own handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRestart() {
        // Only the login page is notified of a restart; the cast relies on showLogin having stored
        // a LoginFragment for this code.
        when (intent.getIntExtra("SystemActivity", skip.SYSTEM_MAIN)){
            skip.SYSTEM_LOGIN -> {
                (fragment as LoginFragment).onRestart()
            }

            else -> {

            }
        }
        super.onRestart()
    }
}
