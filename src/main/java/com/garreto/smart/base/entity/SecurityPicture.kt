/*
 * Plain holder for one security camera snapshot: URL, capture timestamp, date text, camera id and
 * a selection flag for the list UI.
 */
package com.garreto.smart.base.entity

class SecurityPicture {
    var timestamp: Long=0

    var url: String = ""

    var date: String=""

    var camera_id: String=""

    var isSelect: Boolean = false

    override fun toString(): String {
        return "SecurityPicture(timestamp=$timestamp, url='$url', date='$date', camera_id='$camera_id', isSelect=$isSelect)"
    }
}
