/*
 * Suggestion row contract: FloatingSearchView displays getBody text; implementations are
 * Parcelable.
 */
package com.garreto.smart.ui.custom.floatingsearchview.suggestions.model

import android.os.Parcelable

/**
 * 搜索建议项：FloatingSearchView 的建议列表显示 [getBody] 的文字。
 */
interface SearchSuggestion : Parcelable {
    fun getBody(): String
}
