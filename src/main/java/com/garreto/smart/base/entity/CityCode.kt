/*
 * Maps city-code JSON through Gson, using the @SerializedName strings as keys. The top-level list
 * holds one Info per province, and each Info holds City entries that pair a city name with its
 * code. Lists default to empty, so absent keys never yield null.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CityCode {
    @Expose
    @SerializedName("城市代码")
    var city: List<Info> = ArrayList()


    class Info {
        @Expose
        @SerializedName("省")
        var province: String = ""

        @Expose
        @SerializedName("市")
        var citys: List<City> = ArrayList()

        override fun toString(): String {
            return "Info(province='$province', citys=$citys)"
        }
    }

    class City {
        @Expose
        @SerializedName("市名")
        var cityName: String = ""
        @Expose
        @SerializedName("编码")
        var cityCode: String = ""

        override fun toString(): String {
            return "City(cityName='$cityName', cityCode='$cityCode')"
        }
    }

    override fun toString(): String {
        return "CityCode(city=$city)"
    }

}
