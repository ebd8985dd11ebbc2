/*
 * List row grouping pictures under a date. The view type it reports depends on how many pictures
 * it holds.
 */
package com.garreto.smart.base.entity

import com.garreto.smart.base.adapter.entity.MultiItemEntity

class SecurityPictureShow(var pictures: List<SecurityPicture>?, var date: String?) : MultiItemEntity {
    /**
     * Maps the picture count to a view type: 1 to 4 pictures give TYPE_CONTENT1 to TYPE_CONTENT4.
     * Null, empty or more than four, such as 5, fall through to TYPE_TITLE.
     */
    override fun getItemType(): Int {
        pictures?.let {
            if (it.isNotEmpty()) {
                when (it.size) {
                    1 -> {
                        return type.TYPE_CONTENT1
                    }
                    2 -> {
                        return type.TYPE_CONTENT2
                    }
                    3 -> {
                        return type.TYPE_CONTENT3
                    }
                    4 -> {
                        return type.TYPE_CONTENT4
                    }
                }
            }
        }
        return type.TYPE_TITLE
    }

    /**
     * Each content constant equals its picture count, so TYPE_CONTENT3 is 3.
     */
    object type {
        val TYPE_TITLE: Int = 0;
        val TYPE_CONTENT1: Int = 1;
        val TYPE_CONTENT2: Int = 2;
        val TYPE_CONTENT3: Int = 3;
        val TYPE_CONTENT4: Int = 4;
    }

}
