/*
 * Handles a tap on one alarm row and does nothing unless the fragment is in delete mode. In delete
 * mode it flips the row's checkbox and copies the new state into the item's selection flag. It
 * then stores the fragment's new selected count and shows that count in the delete bar.
 */
package com.garreto.smart.ui.fragment.security

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.SecurityInformationShow
import com.lorrevio.c2.R

/** Item click listener used while the adapter is in delete (multi-select) mode. */
internal class SecurityAlarmFragmentSecurityAlarmAdapterConvertClosure(
    val adapter: SecurityAlarmFragment.SecurityAlarmAdapter,
    val helper: BaseViewHolder,
    val item: SecurityInformationShow
) : (View?) -> Unit {

    override fun invoke(it: View?) {
        if (adapter.fragment.isDelete) {
            val checkBox = helper.getView<CheckBox>(com.ziwuxian.c2.R.id.cb_delete)
            checkBox.isChecked = !helper.getView<CheckBox>(com.ziwuxian.c2.R.id.cb_delete).isChecked
            // Reads the checkbox again after the flip so the flag matches what is shown.
            // information must be non-null here, or the !! throws.
            item.information!!.isSelect = helper.getView<CheckBox>(com.ziwuxian.c2.R.id.cb_delete).isChecked
            adapter.fragment.deleteSum = adapter.fragment.getSelectDelete()
            // The fragment's view must exist here, or the !! throws.
            val textView: TextView = adapter.fragment.view!!.findViewById<TextView>(R.id.tv_alarm_delete)
            textView.text = adapter.fragment.deleteSum.toString() + ""
        }
    }
}
