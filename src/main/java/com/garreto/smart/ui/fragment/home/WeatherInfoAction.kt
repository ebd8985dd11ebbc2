/*
 * Shows the looked-up address on the home screen and saves it, after removing the city name from
 * it.
 */
package com.garreto.smart.ui.fragment.home

import android.widget.TextView
import com.lorrevio.c2.R
import rx.functions.Action1

class WeatherInfoAction(private val parent: NewMainHomeFragmentGetWeatherClosure) : Action1<String?> {
    override fun call(str: String?) {
        var str = str
        if (str != null && str != "") {
            //最终显示字符串
            if (parent.city.get() != null && parent.city.get() != "")  {
                // Commas are stripped from the shared city before removal, so city "Paris," and
                // street "Paris Rue X" give " Rue X".
                parent.city.set(parent.city.get()!!.replace(",", ""))
                str = str.replace(parent.city.get()!!, "")
            }
            parent.fragment.setting?.saveString("weather_city_info", str)
            (parent.fragment.view!!.findViewById(R.id.textView6) as TextView).text = str
        }
    }
}
