/*
 * Click handler for the third picture (index 2) of a SecurityPictureShow row in PictureAdapter.
 * Outside delete mode it opens playback through NordaRenActivity.skip, passing the picture's
 * timestamp as a string and its url. In delete mode it flips the row's third checkbox and copies
 * the new state into that picture's isSelect.
 */
package com.garreto.smart.ui.fragment.security

import android.view.View
import android.widget.CheckBox
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.SecurityPictureShow
import com.garreto.smart.ui.activity.NordaRenActivity
import com.ziwuxian.c2.R
import kotlin.jvm.internal.Lambda

internal class SecurityPictureFragmentPictureAdapterConvertClosure9(private val adapter:SecurityPictureFragment.PictureAdapter, private val item:SecurityPictureShow, private val helper: BaseViewHolder) : Lambda<Unit>(1), Function1<View?, Unit> {
    override fun invoke(it: View?) {
        // Requires pictures to be non-null with at least three entries; otherwise the !! or the
        // index throws.
        if (!adapter.fragment.isDelete) {
            NordaRenActivity.skip.xmAlarmPhotoPlay(adapter.mContext, "" + item.pictures!![2].timestamp, item.pictures!![2].url)
        } else {
            val cb_delete3 = helper.getView<CheckBox>(R.id.cb_delete3)
            cb_delete3.setChecked(!cb_delete3.isChecked)
            item.pictures!![2].isSelect = cb_delete3.isChecked
            // Runs after isSelect is updated, so the fragment sees the new selection.
            adapter.fragment.getSelectDelete()
        }
    }

}
