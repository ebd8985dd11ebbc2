/*
 * Looks up a street address for the current location on the calling thread. It then hands the
 * address to WeatherInfoAction on the main thread, and both share the city reference.
 */
package com.garreto.smart.ui.fragment.home

import com.garreto.smart.base.utils.LocationUtil
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

class NewMainHomeFragmentGetWeatherClosure(
                          val fragment: NewMainHomeFragment,
                          val city: AtomicReference<String?>) : Runnable {

    @Override
    override fun run() {
        try {
            val street = LocationUtil.getAddress(LocationUtil.location, fragment.baseActivity)
            Observable.just(street).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( WeatherInfoAction(this), WeatherErrorAction)
        } catch (e: IOException) {
            // A failed address lookup is only logged, so the weather text stays unchanged.
            e.printStackTrace()
        }

    }
}
