/*
 * Sends scene commands to a gateway, identified by its MAC, over the inherited netCenter TCP
 * channel, reads the retcode of each reply, and caches scenes through the inherited orm. Set and
 * detail calls cache the full Scene with composite child ids. The list call replaces every cached
 * Scenes row for that gateway on a background thread. The list call coordinates with
 * DeviceMode.value: it waits while isSaveZone or isSaveDevice is set, and it raises isSaveScene
 * while it writes.
 */
package com.garreto.smart.mode

import android.content.Context

import com.google.gson.JsonParser
import com.garreto.smart.base.BaseModel
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.entity.Scenes
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/*
用TCP协议进行场景相关的处理类
 */
class SceneMode(context: Context) : BaseModel(context) {
    /**
     * Wraps the reply in a new Observable so that success can be gated on retcode. The reply
     * callback runs on the main thread, so a successful scene is cached there before true is
     * emitted. Transport errors are passed through unchanged.
     */
    fun setScene(gwMac: String, scene: Scene): Observable<Boolean> {
        return Observable.create { s: Subscriber<in Boolean> ->
            netCenter.tcpSend(CommandUtils.api.SET_SCENE_RETURN, netCenter.commandUtils!!.setGwScene(gwMac, scene), 10000)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ json ->
                        val parser = JsonParser()
                        val ret = parser.parse(json)
                        val retCode = ret.asJsonObject.get("retcode").asInt
                        when (retCode) {
                            0 -> {
                                saveSceneDetail(scene)
                                s.onNext(true)
                                s.onCompleted()
                            }
                            else -> {
                                s.onError(Throwable("setScene:$retCode"))
                            }
                        }
                    },
                            { error -> s.onError(error) })
        }
    }

    /**
     * Emits the parsed scene list when retcode is 0. Any other retcode emits an empty list rather
     * than an error, for example [] for retcode 2. Caching starts on its own thread and is not
     * awaited, so the list can reach subscribers before it is stored.
     */
    fun getScene(gwMac: String): Observable<List<Scenes>> {
        return netCenter.tcpSend(CommandUtils.api.SCENE_LIST_RETURN, netCenter.commandUtils!!.getSceneList(gwMac), 4000)
                .subscribeOn(Schedulers.io())
                .map { json ->
                    val parser = JsonParser()
                    val ret = parser.parse(json)
                    val jsonObject = ret.asJsonObject
                    val retCode = jsonObject.get("retcode").asInt
                    var s: List<Scenes> = mutableListOf()
                    when (retCode) {
                        0 -> {
                            val sceneList = jsonObject.get("data").asJsonObject.get("slist").asJsonArray
                            val scenes = mutableListOf<Scenes>()
                            sceneList.forEach {
                                val scene = CommonUtils.getGson().fromJson(it, Scenes::class.java)
                                // Each entry is stamped with gwMac because saveScenes and
                                // loadScenes filter on the DEVICE_GW_MAC column.
                                scene.gw_mac = gwMac
                                scenes.add(scene)
                            }
                            Logger.i("getScene-1:" + Thread.currentThread().name)
                            s = scenes
                            // Observing on Schedulers.newThread lets the slow, sleeping save run
                            // apart from the map, which returns at once.
                            Observable.just("").observeOn(Schedulers.newThread())
                                    .subscribe({
                                        // wait while zones or devices are being saved, at most time * 3 seconds
                                        for (i in 0 until DeviceMode.value.time * 3) {
                                            if (DeviceMode.value.isSaveZone ||
                                                    DeviceMode.value.isSaveDevice) {
                                                Thread.sleep(1000)
                                            } else {
                                                break
                                            }
                                        }
                                        Logger.i("getScene-1:" + Thread.currentThread().name)
                                        // The flag is raised around the write so that other code
                                        // can see a scene save is in progress.
                                        DeviceMode.value.isSaveScene = true
                                        saveScenes(scenes, gwMac)
                                        DeviceMode.value.isSaveScene = false
                                    }, {
                                    })
                        }
                    }
                    s
                }
    }

    /**
     * The typed tcpSend yields a response object with retcode and data. On retcode 0 the scene is
     * emitted and then cached on an io thread. Other codes error with "getSceneDetail:" followed
     * by the code. Subscribers receive results on the main thread.
     */
    fun getSceneDetail(gwMac: String, sid: Int): Observable<Scene> {
        return netCenter.tcpSend(CommandUtils.api.GET_SCENE_DETAIL_RETURN, netCenter.commandUtils!!.getSceneDetail(gwMac, sid), 3000, Scene::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { ret ->
                    Observable.create { s: Subscriber<in Scene> ->
                        when (ret.retcode) {
                            0 -> {
                                // The data is emitted first and saved afterward, on the same io
                                // thread.
                                s.onNext(ret.data)
                                saveSceneDetail(ret.data)
                            }
                            else -> {
                                s.onError(Throwable("getSceneDetail:" + ret.retcode))
                            }
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * No scheduler is set, so results arrive on whichever thread tcpSend emits on. The orm cache
     * is not touched, and scene rows stay stored until a later getScene replaces them.
     */
    fun deleteScene(gwMac: String, sid: Int): Observable<Boolean> {
        return Observable.create { s: Subscriber<in Boolean> ->
            netCenter.tcpSend(CommandUtils.api.DEL_SCENE_ITEM_RETURN, netCenter.commandUtils!!.del_scene_item(gwMac, sid), 2000)
                    .subscribe({ re ->
                        val parser = JsonParser()
                        val ret = parser.parse(re)
                        val retCode = ret.asJsonObject.get("retcode").asInt
                        when (retCode) {
                            0 -> {
                                s.onNext(true)
                                s.onCompleted()
                            }
                            else -> {
                                s.onError(Throwable("del_scene_item:$retCode"))
                            }
                        }
                    },
                            { throwable ->
                                s.onError(throwable)
                            })
        }
    }

    /**
     * Removes the stored copy, rebuilds child ids, and then saves. For example, sid 3, did 12, ord
     * 1, gw_mac "AA" and pid 2 give the content id "3:12:1:AA:2". A null child list is skipped.
     */
    fun saveSceneDetail(scene: Scene) {
        orm.delete(scene, false)
        scene.scontent?.forEach {
            it.id = "" + scene.sid + ":" + it.did + ":" + it.ord + ":" + scene.gw_mac + ":" + it.pid
        }
        scene.scron?.forEach {
            it.id = "" + scene.sid + ":" + it.cid + ":" + scene.gw_mac
        }
        scene.tri?.forEach {
            // Trigger ids combine sid, tdid, tpid and tstate, with no gateway MAC.
            it.id = "" + scene.sid + ":" + it.tdid + ":" + it.tpid + ":" + it.tstate
        }
        orm.save(scene, false)
    }

    /**
     * Reads only the local cache and returns null when no scene with that id is stored.
     */
    fun loadSceneDetailById(id: Int): Scene? {
        return orm.query(id, Scene::class.java, false)
    }

    /**
     * Replaces cached scenes for one gateway only: rows matching gwMac are deleted, then the new
     * list is saved.
     */
    fun saveScenes(scenes: List<Scenes>, gwMac: String) {
        orm.deleteWhere(Scenes::class.java, Scenes.column.DEVICE_GW_MAC, gwMac, false)
        orm.save(scenes, false)
    }

    /**
     * Reads only from the local cache and makes no network request.
     */
    fun loadScenes(gwMac: String): List<Scenes> {
        return orm.queryWhere(Scenes::class.java, Scenes.column.DEVICE_GW_MAC, gwMac, false)
    }

    /**
     * Sends the command without a reply code or timeout, so the caller gets no result or error.
     */
    fun exeScene(gwMac: String, sid: Int) {
        netCenter.tcpSend(netCenter.commandUtils!!.exeScene(gwMac, sid))
    }

}
