/*
 * Unit checks on three of the app's widgets. The first test covers AntiShake.check flagging a
 * quick repeat. The second covers CommonDialog buttons running their listener and dismissing. The
 * third covers WheelView clamping an out-of-range selection and reporting the index a drag lands
 * on. The wheel is measured and laid out by hand because it is never attached to a window.
 */
package com.garreto.smart.ui.custom

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.garreto.smart.ui.custom.click.AntiShake
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.custom.wheel.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules of the app's own widgets that the screens rely on. */
@RunWith(RobolectricTestRunner::class)
class WidgetRulesTest {

    @Test
    fun antiShakeIgnoresOnlyAQuickSecondClickOfTheSameTarget() {
        // For target 1 the first check is false and an immediate second is true. Target 2 is
        // false, so repeats are tracked per target.
        val antiShake = AntiShake()
        assertFalse(antiShake.check(1))
        assertTrue(antiShake.check(1))
        assertFalse(antiShake.check(2))
        // Constructed with 0, a second check of target 1 after a 5 ms sleep is not flagged.
        val slow = AntiShake(0)
        slow.check(1)
        Thread.sleep(5)
        assertFalse(slow.check(1))
    }

    @Test
    fun commonDialogButtonsCallTheirListenerAndClose() {
        // A bare Activity set up by Robolectric hosts both dialogs.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        var sure = 0
        val dialog = CommonDialog(activity)
        dialog.setOnSureButton(View.OnClickListener { sure++ })
        dialog.show()
        // sure is a counter, so a listener that ran twice would show as 2 instead of 1.
        dialog.getBtnSure()!!.performClick()
        assertEquals(1, sure)
        assertFalse(dialog.isShowing)

        var cancelled = false
        val other = CommonDialog(activity)
        other.setOnCancelImageView(View.OnClickListener { cancelled = true })
        other.show()
        // The cancel image is found by its id and must likewise call its listener and close the
        // dialog.
        other.findViewById<View>(com.ziwuxian.c2.R.id.iv_common_dialog_cancel).performClick()
        assertTrue(cancelled)
        assertFalse(other.isShowing)
    }

    @Test
    fun wheelClampsItsSelectionAndReportsADrag() {
        val wheel = WheelView(RuntimeEnvironment.getApplication())
        var picked = -1
        // select(9) asks for an index past the three items, and build() applies the chained
        // settings.
        wheel.lists(listOf("1", "2", "3")).select(9).listener(object : WheelView.OnWheelViewItemSelectListener {
            override fun onItemSelect(index: Int) { picked = index }
        }).build()
        // An exact 200x300 measure and layout give the wheel the size its touch handling works
        // against.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        wheel.layout(0, 0, 200, 300)
        val t = SystemClock.uptimeMillis()
        // the last item is selected (9 clamped); dragging down by far moves to the first
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 0f, 0))
        // All events share timestamp t. The 1000-pixel drag down is over three times the 300-pixel
        // height, enough to move from the last item to index 0.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100f, 1000f, 0))
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100f, 1000f, 0))
        assertEquals(0, picked)
    }
}
