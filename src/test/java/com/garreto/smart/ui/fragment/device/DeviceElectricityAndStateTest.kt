package com.garreto.smart.ui.fragment.device

import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import com.ziwuxian.c2.R
import lecho.lib.hellocharts.view.LineChartView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Device electricity (DeviceElectricityFragment, skip 4) and the device state page (DeviceStateFragment). */
class DeviceElectricityAndStateTest : SignedInTest() {

    /**
     * The chart page is reached as its callers reach it: the plain caller activity asks for it,
     * and the next intent it started is run.
     */
    @Test
    fun electricityDrawsItsChart() {
        DeviceActivity.skip.deviceElectricity(callerActivity())
        val a = start<DeviceActivity>(nextStarted())
        assertTrue("电量" in texts(a))
        val chart = a.findViewById<LineChartView>(R.id.chart)
        val points = chart.lineChartData.lines[0].values
        // One point for each x-axis label; both counts must stay equal to the same 24.
        assertEquals(24, points.size)
        assertEquals(24, chart.lineChartData.axisXBottom.values.size)
    }

    /** Nothing calls DeviceActivity.showState (private, no skip code): it is called as the class itself would. */
    @Test
    fun statePageShowsTheLayoutOfTheStoredDevice() {
        // Stored before the page opens, so the device that showState reads is the one given by the
        // did extra.
        DeviceMode(app).saveDevice(wireDevice(CURTAIN))
        val a = deviceActivity(-1) { putExtra("DeviceActivity_did", CURTAIN) }
        // This reaches the private method by its name through reflection, so renaming showState
        // fails here at run time.
        DeviceActivity::class.java.getDeclaredMethod("showState").apply { isAccessible = true }.invoke(a)
        // Lets the layout that showState inflates get attached before the view lookup.
        App.pump(300)
        assertNotNull(a.findViewById(R.id.sv_main)) // the roller blind's layout (layout_device_control_monorait_curtain)
    }
}
