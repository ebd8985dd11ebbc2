/*
 * Checks the home tab's header and shortcuts on the signed-in MainActivity that SignedInTest
 * provides. StreetGeocoder, registered through @Config, stands in for Geocoder and resolves only
 * the one coordinate pair that the header test stores as the GPS last-known location. The server's
 * state supplies the city for the IP lookup and that city's weather. The shortcut test taps each
 * label and checks the started intent, then starts three of those intents to see their placeholder
 * text.
 */
package com.garreto.smart.ui.fragment.home

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.garreto.smart.app.Setting
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.ScanActivity
import com.garreto.smart.ui.activity.SceneActivity
import com.garreto.smart.ui.activity.SearchActivity
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.fragment.device.SignedInTest
import com.ziwuxian.c2.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import smarthome.HomeState

/** The home tab's weather (found at start by the IP lookup and the weather service) and location header, and its shortcuts. */
@Config(shadows = [HomeTabTest.StreetGeocoder::class])
class HomeTabTest : SignedInTest() {

    /** The platform's reverse geocoding for this test: the street of the one place it knows. */
    @Implements(Geocoder::class)
    class StreetGeocoder {
        /**
         * The comparison is exact on doubles. The test sets the location from the same literals,
         * so equality holds; any other point gives no address.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> =
                if (latitude == 31.2397 && longitude == 121.4998) listOf(Address(Locale.CHINA).apply { setAddressLine(0, "上海市浦东新区陆家嘴环路") })
                else emptyList()

        companion object {
            @JvmStatic @Implementation fun isPresent() = true
        }
    }

    @Test
    fun headerShowsTheStreetOfTheLastKnownLocationAndTheWeatherOfTheCity() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2397; longitude = 121.4998 })
        // the IP lookup places this machine in 上海市, whose weather the weather service has
        synchronized(server.state) { server.state.ipCities["127.0.0.1"] = "上海市"; server.state.weather["上海市"] = HomeState.Weather(18, "多云") }

        val main = mainActivity()
        assertTrue(App.pumpUntil { texts(main).containsAll(listOf("上海市", "多云", "18°")) })
        assertTrue(App.pumpUntil { "浦东新区陆家嘴环路" in texts(main) }) // the city is left out of the street
        // The street shown is also persisted in the "ZiWuXianSmart2" settings under
        // "weather_city_info".
        assertEquals("浦东新区陆家嘴环路", Setting(app, "ZiWuXianSmart2").loadString("weather_city_info"))
    }

    @Test
    fun shortcutsOpenTheirPages() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = mainActivity()
        val opens = mapOf("情景" to SceneActivity::class.java, "智能区域" to SystemActivity::class.java,
                "智慧商城" to SystemActivity::class.java, "智慧社区" to SystemActivity::class.java,
                "搜索" to SearchActivity::class.java)
        // mapOf keeps insertion order, so pages[0] is the scene page and pages[1..3] are the three
        // SystemActivity pages. That is why the placeholder loop below reads pages[i + 1].
        val pages = opens.map { (label, type) ->
            App.tap(main.window.decorView, label)
            val intent = nextStarted()
            assertEquals(type.name, intent.component!!.className)
            intent
        }
        App.touch(main.window.decorView, main.findViewById(R.id.iv_scan))
        // The scan shortcut is an image with no label, so it is touched by view rather than tapped
        // by text.
        assertEquals(ScanActivity::class.java.name, nextStarted().component!!.className)
        // the placeholder pages
        listOf("暂时没有智能区域信息", "暂时没有智慧商城信息", "暂时没有智慧社区信息").forEachIndexed { i, text ->
            assertTrue(text in texts(start(pages[i + 1])))
        }
    }
}
