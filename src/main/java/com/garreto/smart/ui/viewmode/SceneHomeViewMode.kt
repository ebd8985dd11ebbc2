/*
 * Drives a fragment's scene list: it fetches the scenes for the gateway address stored under
 * "app_gw_mac", adds a trailing add tile, and hands the result to a data-bound list adapter.
 * getSceneList fetches through SceneMode and sends the result to setData, which pushes it to the
 * adapter on the main thread. A tap runs a scene, and a long press offers edit or delete. RxManage
 * event handlers refetch the list when the gateway changes and animate a tile when its scene fires
 * elsewhere; clear() releases these handlers and any pending fetch.
 */
package com.garreto.smart.ui.viewmode

import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.view.View
import com.garreto.smart.app.Setting
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.entity.Scenes
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.SceneMode
import com.garreto.smart.ui.activity.SceneActivity
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.lorrevio.c2.databinding.LayoutSceneItemBinding
import com.ziwuxian.c2.R
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class SceneHomeViewMode<T : ViewDataBinding>(baseFragment: BaseFragment<T>) : BaseViewModel<T>(baseFragment) {
    var sceneListAdapter = ObservableField<BaseQuickAdapter<Scenes, BaseViewHolder>>()
    var scenes: MutableList<Scenes> = mutableListOf()
    val sceneMode: SceneMode by lazy { SceneMode(baseFragment.context) }
    val setting: Setting by lazy { Setting(baseFragment) }
    val rxManage: RxManage = RxManage()

    /**
     * Every SceneMode call uses this address; it is read again from settings whenever the update
     * event arrives.
     */
    var gw_mac: String = ""
    /**
     * Holds the fetch in flight so that starting a new one can cancel it first.
     */
    var getSceneJob: Subscription? = null

    init {
        gw_mac = setting.loadString("app_gw_mac")
        rxManage.clear("action_update_list_scene:SceneHomeViewMode")
        // Reading the gateway address again before refetching means a changed gateway shows
        // without building a new view model.
        rxManage.on("action_update_list_scene:SceneHomeViewMode") {
            gw_mac = setting.loadString("app_gw_mac")
            getSceneList(false)
        }
        // Runs in init because getSceneList and setData call sceneListAdapter.get() without a null
        // check.
        initSceneAdapter()
    }

    fun initSceneAdapter() {
        sceneListAdapter.set(object : BaseQuickAdapter<Scenes, BaseViewHolder>(R.layout.layout_scene_item, scenes) {
            override fun convert(helper: BaseViewHolder?, item: Scenes?) {
                val binding = helper!!.viewDataBinding as LayoutSceneItemBinding
                binding.scene = item
                binding.executePendingBindings()
                val bar = binding.btnSceneIcon
                bar.setIndeterminateProgressMode(true)
                binding.llDeviceItemClick.onClick {
                    // The sid of -1 is the add tile from setData, so it opens the add-scene screen
                    // instead of running anything.
                    if (item!!.sid == -1) {
                        baseFragment?.context?.let { SceneActivity.skip.add(it) }
                    } else {
                        // The network check comes before any spinner so an offline tap only shows
                        // a toast and sends no command.
                        if (!NetUtils.isNetworkConnected(baseFragment?.context)) {
                            baseFragment?.showToast("网络不给力，请检查网络")
                            return@onClick
                        }
                        // A progress of 50 marks the tile as running, and the 3-second timer
                        // resets it to 0. The guard stops repeated taps from stacking timers, but
                        // exeScene is still sent on every tap.
                        if (binding.btnSceneIcon.progress != 50) {
                            binding.btnSceneIcon.progress = 50
                            Observable.timer(3, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { binding.btnSceneIcon.progress = 0 }
                        }
                        sceneMode.exeScene(gw_mac, item.sid)
                    }
                }
                // The add tile ignores long presses. Returning true consumes the event so no click
                // follows.
                binding.llDeviceItemClick.onLongClick {
                    if (item!!.sid != -1) {
                        val items: MutableList<ItemDialogEntity> = ArrayList()
                        items.add(ItemDialogEntity("编辑", 0))
                        items.add(ItemDialogEntity("删除", 0))
                        baseFragment!!.showItemSuperDialog(items, "", true, object : ItemDialog.ItemClickListener {
                            override fun onItemClick(view: View?, position: Int) {
                                // Position 0 opens the editor for this sid; position 1 asks for
                                // confirmation before deleting.
                                when (position) {
                                    0 -> {
                                        SceneActivity.skip.edit(baseFragment!!.context, item!!.sid)
                                    }
                                    1 -> {
                                        if (item == null) return
                                        val sceneName = item!!.sname
                                        baseFragment?.showSuperDialog("提示", "是否继续删除情景$sceneName", android.view.View.OnClickListener {
                                            sceneMode.deleteScene(gw_mac, item.sid)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe({
                                                        // After a successful delete the list is fetched
                                                        // again so the removed scene disappears.
                                                        baseFragment?.hideProgress()
                                                        getSceneList(false)
                                                    }, { e ->
                                                        baseFragment?.showToast("删除失败，请稍后再试")
                                                        Logger.e("deleteScene:" + e.toString())
                                                    })
                                        })
                                    }
                                }
                            }
                        }, android.view.View.OnClickListener {
                        })

                    }
                    true
                }

                // Shows the running state for a few seconds when this scene is triggered from elsewhere
                rxManage.clear("scene:${item!!.sid}")
                // Each handler is keyed by sid, so sid 7 listens on "scene:7". Clearing the key
                // first means that when a view holder is rebound, the handler drives the binding
                // bound most recently for that scene.
                rxManage.on("scene:${item!!.sid}") {
                    if (binding.btnSceneIcon.progress != 50) {
                        binding.btnSceneIcon.progress = 50
                        Observable.timer(3, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { binding.btnSceneIcon.progress = 0 }
                    }
                }

            }
        })
    }

    /**
     * With JvmOverloads, Java callers can call getSceneList() with no argument, which means no
     * loading view.
     */
    @JvmOverloads
    fun getSceneList(isShowLoading: Boolean = false) {
        if (isShowLoading) {
            val loadingView = baseFragment!!.context.layoutInflater.inflate(R.layout.layout_adapter_loading, null, false)
            sceneListAdapter.get().setEmptyView(loadingView)
            sceneListAdapter.get().notifyDataSetChanged()
        }
        // Cancelling the previous request keeps an older response from overwriting a newer one.
        getSceneJob?.unsubscribe()
        getSceneJob = sceneMode.getScene(gw_mac).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setData(it)
                    getSceneJob?.unsubscribe()

                }, { e ->
                    getSceneJob?.unsubscribe()
                    // On failure the list falls back to what loadScenes returns for the same
                    // gateway, so the screen still shows scenes and the add tile.
                    setData(sceneMode.loadScenes(gw_mac))
                    Logger.e("getSceneList:" + e.toString())
                })
    }

    fun setData(scenes: List<Scenes>) {
        // The add tile is always last. With three fetched scenes the adapter gets four items; with
        // none it gets only the add tile.
        val sd = scenes + Scenes().apply { sid = -1; sname = "添加情景"; sicon = "add" } // the add item ends the list
        Observable.just("").observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // This requires the fragment to be attached to an activity, since activity!!
                    // throws when it is null.
                    baseFragment!!.activity!!.runOnUiThread({
                        sceneListAdapter.get().setNewData(sd)
                        sceneListAdapter.get().notifyDataSetChanged()

                    })
                }, {
                    Logger.e(it.toString())
                })
    }

    /**
     * Removes every RxManage handler and the pending fetch, so after this the update and scene
     * events no longer change the list.
     */
    fun clear() {
        rxManage.clear()
        getSceneJob?.unsubscribe()
    }

}
