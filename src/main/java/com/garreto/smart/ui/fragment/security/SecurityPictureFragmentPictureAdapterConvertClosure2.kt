/*
 * Handles a tap on the first photo of a SecurityPictureShow row, choosing by the fragment's
 * isDelete flag between playing photo 0 and toggling its cb_delete1 selection.
 */
package com.garreto.smart.ui.fragment.security

import android.view.View
import android.widget.CheckBox
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.SecurityPictureShow
import com.garreto.smart.ui.activity.NordaRenActivity
import com.ziwuxian.c2.R

// Plays the first alarm photo, or toggles its delete checkbox while in delete mode.
internal class SecurityPictureFragmentPictureAdapterConvertClosure2(
        private val adapter: SecurityPictureFragment.PictureAdapter,
        private val item: SecurityPictureShow,
        private val helper: BaseViewHolder
) : Function1<View?, Unit> {
    override fun invoke(it: View?) {
        // isDelete is read on each tap, so one handler follows the fragment into and out of delete
        // mode; a null fragment makes !! throw.
        if (!adapter.fragment!!.isDelete) {
            NordaRenActivity.skip
                    .xmAlarmPhotoPlay(adapter.mContext, "" + item.pictures!![0].timestamp, item.pictures!![0].url)
        } else {
            val checkBox = helper.getView<CheckBox>(R.id.cb_delete1)
            checkBox.isChecked = !checkBox.isChecked
            item.pictures!![0].isSelect = checkBox.isChecked
            adapter.fragment!!.getSelectDelete()
        }
    }
}
