/*
 * Holds a search suggestion made of typed text and a flag saying whether it came from history. The
 * body shown by the floating search view is the text itself.
 */
package com.garreto.smart.base.entity

import android.os.Parcel

import com.garreto.smart.ui.custom.floatingsearchview.suggestions.model.SearchSuggestion

class Search(var searchName: String, var mIsHistory: Boolean) : SearchSuggestion {

    override fun describeContents(): Int {
       return  0
    }

    /**
     * Writes the name, then the flag as 1 or 0, and a reader must read them in that order. A null
     * parcel throws NullPointerException.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        if (dest == null) {
            throw NullPointerException()
        }
        dest.writeString(searchName)
        dest.writeInt(if (mIsHistory) 1 else 0)
    }

    override fun getBody(): String {
        return  searchName
    }
}
