/*
 * Handles a loaded scene detail. A non-null scene replaces the view model's scene and rebuilds its
 * device adapter. Then, after a 500 ms delay, the fragment's progress indicator is hidden on the
 * main thread.
 */
package com.garreto.smart.ui.viewmode

import android.databinding.ViewDataBinding
import com.garreto.smart.base.entity.Scene
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

internal class SceneAddViewModeGetSceneDetailClosure<T : ViewDataBinding>(private val viewMode: SceneAddViewMode<T>) : Action1<Scene> {
    override fun call(scene: Scene?) {
        // A null result keeps the previous scene, but the progress indicator is still hidden.
        if (scene != null) {
            viewMode.scene = scene
            viewMode.initSceneDeviceAdapter()
        }
        // timer emits on a background scheduler, so observeOn moves the hideProgress call to the
        // UI thread.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<Long> {
            override fun call(it: Long?) {
                viewMode.baseFragment?.hideProgress()
            }
        })
    }
}
