/*
 * Shows a scrollable, zoomable hellocharts line chart with the date array as X axis labels and the
 * weight array as Y values. initView sets the title and then calls initData, which needs the
 * fragment's view to exist already. initData pairs each array index with both an axis label and a
 * point. It draws one smooth, filled, labelled line. It then fixes the vertical range and limits
 * the visible window, so the rest of the chart is reached by horizontal scrolling.
 */
package com.garreto.smart.ui.fragment.device

import android.databinding.ViewDataBinding
import android.graphics.Color
import android.view.View

import com.garreto.smart.base.TitleFragment
import com.ziwuxian.c2.R

import lecho.lib.hellocharts.gesture.ContainerScrollType
import lecho.lib.hellocharts.gesture.ZoomType
import lecho.lib.hellocharts.model.Axis
import lecho.lib.hellocharts.model.AxisValue
import lecho.lib.hellocharts.model.Line
import lecho.lib.hellocharts.model.LineChartData
import lecho.lib.hellocharts.model.PointValue
import lecho.lib.hellocharts.model.ValueShape
import lecho.lib.hellocharts.model.Viewport
import lecho.lib.hellocharts.view.LineChartView

class DeviceElectricityFragment :TitleFragment<ViewDataBinding>(){
    override fun initView() {
        setText("电量")

        initData()
    }

    override fun initViewMode() {

    }

    override fun updateView() {
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_deivce_electricity
    }

    /**
     * X 轴的显示
     */
    private val mAxisValues = ArrayList<AxisValue>()
    /**
     * 图表的每个点的显示
     */
    private val mFatValues = ArrayList<PointValue>()
    /**
     * 坐标数据
     */
   var date = arrayOf("08.06.2016", "09.06.2016", "10.06.2016", "11.06.2016", "12.06.2016", "13.06.2016", "14.06.2016", "15.06.2016", "16.06.2016", "17.06.2016", "18.06.2016", "19.06.2016", "20.06.2016",
            "21.06.2016", "22.06.2016", "23.06.2016", "24.06.2016", "25.06.2016", "26.06.2016", "27.06.2016", "28.06.2016", "29.06.2016", "30.06.2016", "31.06.2016")
    /**
     * 假数据模拟 体重
     */
   var weight = floatArrayOf(125.8f, 124.8f, 126.1f, 127.2f, 126.5f, 126.9f, 125.9f, 126.0f, 125.8f, 124.8f, 126.1f, 127.2f, 126.5f, 126.9f, 125.9f, 126.0f, 125.8f, 124.8f, 126.1f, 127.2f, 126.5f, 126.9f, 125.9f, 126.0f)

    fun initData() {
        // Label i and point i share the X position i, so each value sits above its date; both
        // arrays hold 24 entries.
        for (i in date.indices) {
            val mAxisValue = AxisValue(i.toFloat())
            //显示的坐标值
            mAxisValue.setLabel(date[i])
            mAxisValues.add(mAxisValue)
        }

        for (i in weight.indices) {
            val mPointValue = PointValue(i.toFloat(), weight[i])
            mFatValues.add(mPointValue)
        }



        //折线的所有信息
       val lines =  ArrayList<Line>()
        //折线的颜色（白色）
        val line =  Line(mFatValues).setColor(-1)
        //曲线的形状（圆形）
        line.setShape(ValueShape.CIRCLE)
        //曲线是否平滑，即是曲线还是折线
        line.setCubic(true)
        //是否填充曲线下方的区域
        line.setFilled(true)
        // Point circles are hidden while value labels and the connecting line are shown.
        line.setHasLabels(true)
        line.setHasLines(true)
        line.setHasPoints(false)
        lines.add(line)
        //曲线的数据信息
        val data =  LineChartData(lines)
        val axisX =  Axis()
        axisX.setTextColor(Color.WHITE)
        axisX.setTextSize(8)
        axisX.setValues(mAxisValues)
        data.setAxisXBottom(axisX)
        view!!.findViewById<LineChartView>(com.lorrevio.c2.R.id.chart).setLineChartData(data)
        // 设置行为属性，支持缩放、滑动以及平移
        view!!.findViewById<LineChartView>(com.lorrevio.c2.R.id.chart).setInteractive(true)
        view!!.findViewById<LineChartView>(com.lorrevio.c2.R.id.chart).setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL)
        view!!.findViewById<LineChartView>(com.lorrevio.c2.R.id.chart).setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL)
        view!!.findViewById<LineChartView>(com.lorrevio.c2.R.id.chart).setVisibility(View.VISIBLE)
        // A copy of the full data range with the Y bounds forced to 110..130, which brackets every
        // weight value (124.8 to 127.2) with margin.
        val v = Viewport(view!!.findViewById<LineChartView>(com.lorrevio.c2.R.id.chart).getMaximumViewport())
        v.bottom = 110f
        v.top = 130f
        view!!.findViewById<LineChartView>(com.lorrevio.c2.R.id.chart).setMaximumViewport(v)
        //注意：下面的 left/right 只是为了控制一页显示的数据的个数，其余数据通过滑动查看
        val v_left =view!!.findViewById<LineChartView>(com.lorrevio.c2.R.id.chart).getMaximumViewport()
        // X from 0 to 6 covers indices 0 through 6, so seven points show per page.
        v_left.left = 0f
        v_left.right = 6f
        view!!.findViewById<LineChartView>(com.lorrevio.c2.R.id.chart).setCurrentViewport(v_left)

    }
}
