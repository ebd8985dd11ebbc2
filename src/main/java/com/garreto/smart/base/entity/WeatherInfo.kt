/*
 * Holds one weather record as a single nullable nested object, whose flat properties are grouped
 * by numeric suffix into slots 1 to 12. Slots 1 to 6 each carry wind, image, title, status,
 * temperature and weather fields, while slots 7 to 12 carry only an image and its title. Every
 * property is mutable and has a default, so an instance can be created empty and filled field by
 * field. The outer toString hands off to the nested toString, so printing a WeatherInfo shows
 * every stored value.
 */
package com.garreto.smart.base.entity

class WeatherInfo {
    /**
     * Stays null until set, and the outer toString then prints "weatherinfo=null" without touching
     * the nested class.
     */
    var weatherinfo: WeatherinfoBean? = null

    override fun toString(): String {
        return "WeatherInfo(weatherinfo=$weatherinfo)"
    }

    /**
     * Nested, not inner, so it can be built without an outer WeatherInfo; only date and index
     * fields lack a numeric suffix.
     */
    class WeatherinfoBean {
        var city: String? = null
        var city_en: String? = null
        var cityid: String? = null
        var date: String? = null
        var date_y: String? = null
        var img_title_single: String? = null
        var index: String? = null
        var index48: String? = null
        var index48_d: String? = null
        var index48_uv: String? = null
        var index_ag: String? = null
        var index_cl: String? = null
        var index_co: String? = null
        var index_d: String? = null
        var index_ls: String? = null
        var index_tr: String? = null
        var index_uv: String? = null
        var index_xc: String? = null
        var fx1: String? = null
        var fx2: String? = null
        var fl1: String? = null
        var img1: String? = null
        var img_title1: String? = null
        /**
         * The st fields are non-null Ints starting at 0, so an unset value reads as 0 and cannot
         * be told apart from a real 0.
         */
        var st1: Int = 0
        var temp1: String? = null
        var tempF1: String? = null
        /**
         * The only non-null String here: it starts empty, so weather1 can be read without a null
         * check, unlike weather2 to weather6.
         */
        var weather1: String = ""
        var wind1: String? = null
        var fl2: String? = null
        var img2: String? = null
        var img_title2: String? = null
        var st2: Int = 0
        var temp2: String? = null
        var tempF2: String? = null
        var weather2: String? = null
        var wind2: String? = null
        var fl3: String? = null
        var img3: String? = null
        var img_title3: String? = null
        var st3: Int = 0
        var temp3: String? = null
        var tempF3: String? = null
        var weather3: String? = null
        var wind3: String? = null
        var fl4: String? = null
        var img4: String? = null
        var img_title4: String? = null
        var st4: Int = 0
        var temp4: String? = null
        var tempF4: String? = null
        var weather4: String? = null
        var wind4: String? = null
        var fl5: String? = null
        var img5: String? = null
        var img_title5: String? = null
        var st5: Int = 0
        var temp5: String? = null
        var tempF5: String? = null
        var weather5: String? = null
        var wind5: String? = null
        var fl6: String? = null
        var img6: String? = null
        var img_title6: String? = null
        var st6: Int = 0
        var temp6: String? = null
        var tempF6: String? = null
        var weather6: String? = null
        var wind6: String? = null
        var img7: String? = null
        var img_title7: String? = null
        var img8: String? = null
        var img_title8: String? = null
        var img9: String? = null
        var img_title9: String? = null
        var img10: String? = null
        var img_title10: String? = null
        var img11: String? = null
        var img_title11: String? = null
        var img12: String? = null
        var img_title12: String? = null

        /**
         * Lists every property in declaration order; a new property does not show up in the output
         * unless it is also added to this string.
         */
        override fun toString(): String {
            return "WeatherinfoBean(city=$city, city_en=$city_en, cityid=$cityid, date=$date, date_y=$date_y, img_title_single=$img_title_single, index=$index, index48=$index48, index48_d=$index48_d, index48_uv=$index48_uv, index_ag=$index_ag, index_cl=$index_cl, index_co=$index_co, index_d=$index_d, index_ls=$index_ls, index_tr=$index_tr, index_uv=$index_uv, index_xc=$index_xc, fx1=$fx1, fx2=$fx2, fl1=$fl1, img1=$img1, img_title1=$img_title1, st1=$st1, temp1=$temp1, tempF1=$tempF1, weather1=$weather1, wind1=$wind1, fl2=$fl2, img2=$img2, img_title2=$img_title2, st2=$st2, temp2=$temp2, tempF2=$tempF2, weather2=$weather2, wind2=$wind2, fl3=$fl3, img3=$img3, img_title3=$img_title3, st3=$st3, temp3=$temp3, tempF3=$tempF3, weather3=$weather3, wind3=$wind3, fl4=$fl4, img4=$img4, img_title4=$img_title4, st4=$st4, temp4=$temp4, tempF4=$tempF4, weather4=$weather4, wind4=$wind4, fl5=$fl5, img5=$img5, img_title5=$img_title5, st5=$st5, temp5=$temp5, tempF5=$tempF5, weather5=$weather5, wind5=$wind5, fl6=$fl6, img6=$img6, img_title6=$img_title6, st6=$st6, temp6=$temp6, tempF6=$tempF6, weather6=$weather6, wind6=$wind6, img7=$img7, img_title7=$img_title7, img8=$img8, img_title8=$img_title8, img9=$img9, img_title9=$img_title9, img10=$img10, img_title10=$img_title10, img11=$img11, img_title11=$img_title11, img12=$img12, img_title12=$img_title12)"
        }

    }
}
