/*
 * Holds a parcelable device suggestion for the floating search view. The body is the device name,
 * and did and the history flag travel with it.
 */
package com.garreto.smart.base.entity

import android.os.Parcel
import android.os.Parcelable

import com.garreto.smart.ui.custom.floatingsearchview.suggestions.model.SearchSuggestion

class SearchSuggestionData : SearchSuggestion{
    /**
     * Writes the name, the flag as 1 or 0, then did, and createFromParcel reads in that same
     * order. A null parcel writes nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {

        dest?.writeString(mDeviceName)
        dest?.writeInt(if (mIsHistory) 1 else 0)
        dest?.writeString(did)
    }

    override fun describeContents(): Int = 0

    var mDeviceName: String = ""
    var mIsHistory: Boolean = false
    var did:String=""

    override fun getBody(): String {
        return  mDeviceName
    }


   /**
    * Named CREATOR so Android finds it when unparcelling. readString()!! would throw on a null
    * string, but the non-null fields never write one.
    */
   companion object CREATOR: Parcelable.Creator<SearchSuggestion> {

       override fun createFromParcel(parcel: Parcel): SearchSuggestion {
           return SearchSuggestionData().apply {
               mDeviceName = parcel.readString()!!
               // Any nonzero int counts as true, matching the 1 or 0 written above.
               mIsHistory = parcel.readInt() != 0
               did = parcel.readString()!!
           }
       }

       override fun newArray(size: Int): Array<SearchSuggestion?> {
           return arrayOfNulls(size)
       }
   }
}
