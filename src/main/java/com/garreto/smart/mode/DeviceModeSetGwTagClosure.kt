/*
 * Registered as a push-service tag/alias callback, it only logs the result code, alias and tag set
 * and takes no other action.
 */
package com.garreto.smart.mode

import cn.jpush.android.api.TagAliasCallback

import com.garreto.smart.base.utils.Logger

internal object DeviceModeSetGwTagClosure : TagAliasCallback {

    override fun gotResult(responseCode: Int, alias: String?, tags: MutableSet<String>?) {
        Logger.i("setTags:" + responseCode + " :: " + alias + " :: " + tags)
    }

}
