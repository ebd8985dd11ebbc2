/*
 * Shows a single camera image full screen. The image URL and title come from the hosting
 * activity's intent. Playback goes through the shared XmMonitorViewMode into an XmGlView, and the
 * fragment forwards its lifecycle events to that view.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.databinding.ViewDataBinding
import android.view.View
import com.nordaren.core.view.decoderView.XmGlView
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.ziwuxian.c2.R

class NordaRenShowPhoto : TitleFragment<ViewDataBinding>() {

    private var url: String? = null

    private var name: String? = null

    override fun initViewMode() {}

    override fun layoutRes(): Int {
        return R.layout.fragment_xm_camera_show_photo
    }

    override fun initView() {
        // The back action of the host activity is disabled while this screen is shown.
        baseActivity?.disableBack()
        name = baseActivity?.intent?.getStringExtra("NordaRenActivityName")
        url = baseActivity?.intent?.getStringExtra("NordaRenActivityUrl")
        // A missing or empty name or URL closes the fragment before any playback starts.
        if (name == null || url == null || name == "" || url == "") {
            showToast("打开失败")
            this.close()
        } else {
            setText("${name!!}")
            setRightVisibility(View.GONE)
            // playJpg uses the singleton view mode for this activity to draw the image into the
            // xm_play view.
            XmMonitorViewMode.getInstance(baseActivity!!).playJpg(view!!.findViewById<XmGlView>(com.lorrevio.c2.R.id.xm_play), url!!)
        }
    }

    override fun updateView() {}

    override fun onPause() {
        // XmGlView receives onPause and onResume alongside the fragment so that its rendering
        // follows the fragment's visibility.
        view!!.findViewById<XmGlView>(com.lorrevio.c2.R.id.xm_play).onPause()
        super.onPause()
    }

    override fun onResume() {
        view!!.findViewById<XmGlView>(com.lorrevio.c2.R.id.xm_play).onResume()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Playback is stopped on the shared view mode before the GL view is released with
        // onDestory.
        XmMonitorViewMode.getInstance(baseActivity!!).stopJpg()
        view!!.findViewById<XmGlView>(com.lorrevio.c2.R.id.xm_play)?.onDestory()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
