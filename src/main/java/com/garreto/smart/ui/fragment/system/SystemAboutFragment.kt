/*
 * Shows the about screen: sets the title, hides the right title button and shows the app version
 * prefixed with "v". It reads a stored update flag from Setting. When the flag is set, it shows
 * the update marker and text. Tapping the update row then parses the stored update JSON into an
 * AppVersion and opens an UpdateDialog. It shows a toast instead when there is no update or the
 * stored content cannot be parsed.
 */
package com.garreto.smart.ui.fragment.system

import android.databinding.ViewDataBinding
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garreto.smart.app.Setting
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.AppVersion
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.custom.dialog.UpdateDialog
import com.lorrevio.c2.R
import org.jetbrains.anko.onClick

class SystemAboutFragment : TitleFragment<ViewDataBinding>() {
    /**
     * Loaded once in initView and read later by the click handler, so the handler uses the flag as
     * it was when the view was built.
     */
    private var isNeedUpdate: Boolean = false
    private var setting: Setting? = null
    override fun layoutRes(): Int = com.ziwuxian.c2.R.layout.fragment_system_about


    override fun initView() {
        setText("关于我们")
        setRightVisibility(View.GONE)

        setting = Setting(baseActivity, "ZiWuXianSmart2")
        if(setting!=null)
        {
            isNeedUpdate = setting!!.loadBoolean("app_is_update")
        }
        if(isNeedUpdate)
        {
            // The marker and text are only changed when the flag is true, so the layout's own
            // defaults apply otherwise.
            val imageView = view!!.findViewById<ImageView>(R.id.iv_about_update)
            imageView.visibility = View.VISIBLE

            val textView = view!!.findViewById<TextView>(R.id.tv_about_update)
            textView.text = "当前有版本可用"
        }

        // The version label is only filled while baseActivity is non-null, because the version
        // name lookup needs it as context.
        baseActivity?.let {
            val tvVersion = view!!.findViewById<TextView>(R.id.tv_version)
            tvVersion.text = "v" + CommonUtils.getVersionName(it)
        }

        val llUpdate = view!!.findViewById<LinearLayout>(R.id.ll_system_about_update)
        llUpdate.onClick {
            if(isNeedUpdate)
            {
                // Gson returns null for a null string, so missing stored content reaches the
                // failure toast rather than the dialog.
                val appUpdate = CommonUtils.getGson().fromJson<AppVersion>(setting?.loadString("app_update_content"), AppVersion::class.java)
                if(appUpdate!=null)
                {
                    val updateDialog = UpdateDialog(baseActivity,0,appUpdate)
                    updateDialog.show()
                }
                else
                {
                    showToast("获取更新失败，请稍后再试")
                }

            }
            else
            {
                showToast("已经是最新版本")
            }

        }

    }

    override fun initViewMode() {
    }

    override fun updateView() {
    }



}
