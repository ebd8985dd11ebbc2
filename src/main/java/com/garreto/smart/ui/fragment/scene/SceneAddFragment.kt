/*
 * Runs a screen for building or editing one scene: initViewMode creates a SceneAddViewMode and
 * binds it to the layout, and initView wires each row's click either to a picker screen started
 * for a result or to a view-model method. Results come back through onActivityResult as JSON
 * string extras. Gson turns these into SceneScontent, Scene or Scene.Tri objects and hands them to
 * the view model, which keeps the scene being built. The right title button calls makeCmd and
 * onDestroy releases the view model. Every handler reaches the view model through a safe call, so
 * while sceneViewMode is null, clicks and results do nothing.
 */
package com.garreto.smart.ui.fragment.scene

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.entity.SceneScontent
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.activity.SceneActivity
import com.garreto.smart.ui.viewmode.SceneAddViewMode
import com.lorrevio.c2.databinding.FragmentSceneAddBinding
import com.ziwuxian.c2.R

import java.util.ArrayList

import org.jetbrains.anko.onClick

class SceneAddFragment: TitleFragment<FragmentSceneAddBinding>() {
    override fun layoutRes() = R.layout.fragment_scene_add

    /**
     * These codes are matched in onActivityResult to tell which picker answered, so each must stay
     * distinct.
     */
    var requestCodeDevice = 1001
    var requestCodeTime = 1002
    var requestCodePicture = 1003
    var requestCodeTri = 1004

    override fun initView() {
        setRegister(true)
        setRightImage(R.drawable.set_ok2)

        val btnDevice= view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.btn_scene_add_device)
        btnDevice.onClick {
            baseActivity?.let {
                DeviceActivity.skip.sceneDeviceListSelectPort(it, requestCodeDevice)
            }
        }

        val btnTime= view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.btn_scene_add_time)
        btnTime.onClick {
            baseActivity?.let {
                // The whole current scene is serialized so the time screen starts from its
                // existing state.
                val sceneJson = CommonUtils.getGson().toJson(sceneViewMode?.scene)
                SceneActivity.skip.timeAdd(it, sceneJson, requestCodeTime)
            }
        }

        val btnTri = view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.btn_scene_add_tri)
        btnTri.onClick {
            // When the scene has no triggers, the selector receives an empty string rather than
            // JSON.
            var tri = ""
            sceneViewMode?.scene?.tri?.let {
                tri = CommonUtils.getGson().toJson(it)
            }
            baseActivity?.let {
                DeviceActivity.skip.deviceListSelectTri(it, requestCodeTri, tri)
            }
        }

        val llScenePicture = view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_scene_picture)
        llScenePicture.onClick {
            sceneViewMode?.setScenePicture()
        }

        val llSceneName = view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_scene_name)
        llSceneName.onClick {
            sceneViewMode?.setSceneName()
        }
    }

    override fun initViewMode() {
        setText("\u6dfb\u52a0\u60c5\u666f")
        // The default of 0 also covers a missing extra and means a new scene. Any other sid loads
        // that scene and replaces the title text.
        val sid = baseActivity!!.intent.getIntExtra("SceneActivity_sid", 0)
        sceneViewMode = SceneAddViewMode(this, null)
        if (sid != 0) {
            sceneViewMode?.getSceneDetail(sid)
            setText("\u7f16\u8f91\u60c5\u666f")
        }
        (bind as FragmentSceneAddBinding).sceneAdd = sceneViewMode
        sceneViewMode?.initSceneDeviceAdapter()
    }

    override fun updateView() {
    }

    var sceneViewMode: SceneAddViewMode<FragmentSceneAddBinding>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // No branch checks resultCode; any non-null returned intent is applied. For example, a
        // "device_port" array of two objects becomes two SceneScontent entries passed together.
        if (requestCode == requestCodeDevice && data != null) {
            val portsJson = data.getStringExtra("device_port")
            Logger.i("sceneAdd:$portsJson")
            val gson = JsonParser()
            // Gson's asJsonArray throws if the extra is not a JSON array.
            val portsArray: JsonArray = gson.parse(portsJson).asJsonArray
            val scps = ArrayList<SceneScontent>()
            for (spJson in portsArray) {
                scps.add(
                        CommonUtils.getGson().fromJson(spJson, SceneScontent::class.java))
            }
            sceneViewMode?.setSceneDevicePorts(scps)
        }
        if (requestCode == requestCodeTime && data != null) {
            val sceneJson = data.getStringExtra("scene_time")
            val scene = CommonUtils.getGson().fromJson(sceneJson, Scene::class.java)
            // Only the schedule is taken from the returned scene. A null scron leaves the current
            // time setting unchanged.
            scene.scron?.let {
                sceneViewMode?.setSceneTime(it)
            }
        }

        if (requestCode == requestCodePicture && data != null) {
            val sceneJson = data.getStringExtra("scene_icon")
            Logger.i("scene_icon:$sceneJson")
            // An empty icon extra means nothing was chosen, so the current icon is kept.
            if (sceneJson != "") {
                sceneViewMode?.setSceneIcon(sceneJson)
            }
        }

        if (requestCode == requestCodeTri && data != null) {
            val sceneJson = data.getStringExtra("device_tri")
            Logger.i("device_tri:$sceneJson")
            // An empty extra leaves the current triggers as they are; otherwise the whole parsed
            // list is passed at once.
            if (sceneJson != "") {
                val gson = JsonParser()
                val trisArray: JsonArray = gson.parse(sceneJson).asJsonArray
                val tris = ArrayList<Scene.Tri>()
                for (triJson in trisArray) {
                    tris.add(
                            CommonUtils.getGson().fromJson(triJson, Scene.Tri::class.java))
                }
                sceneViewMode?.setSceneTri(tris)
            }
        }
        // The base class still sees every result after the scene-specific handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onLeftClick() {
        close()
    }

    override fun onRightClick() {
        // The right title button hands the assembled scene to the view model's makeCmd.
        sceneViewMode?.makeCmd()
    }

    override fun onDestroy() {
        // The view model is released before the fragment's own teardown.
        sceneViewMode?.onDestroy()
        super.onDestroy()
    }
}
