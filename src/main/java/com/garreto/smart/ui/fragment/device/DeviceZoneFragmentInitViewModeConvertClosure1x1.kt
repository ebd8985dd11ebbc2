/*
 * Click handler for a zone row. It puts the zone's zid and zname into an Intent, returns it to the
 * hosting activity with result code 0, and closes that activity; item!! throws if the row has no
 * zone.
 */
package com.garreto.smart.ui.fragment.device

import android.content.Intent
import android.view.View
import com.garreto.smart.base.entity.Zone
import java.io.Serializable

class DeviceZoneFragmentInitViewModeConvertClosure1x1 (val adapter: DeviceZoneFragmentInitViewModeClosure,val item: Zone?):(View?)->Unit{
    override fun invoke(p1: View?) {
        Intent().apply {
            putExtra("DeviceZoneFragment_Zid",item!!.zid as Serializable?)
            putExtra("DeviceZoneFragment_Zname",item!!.zname)
        }.also {
            adapter.fragment.baseActivity?.setResult(0,it)
            adapter.fragment.baseActivity?.close()
        }
    }
}
