/*
 * Edits the timing of a scene on one screen with two panels, a time list and an add form, switched
 * by visibility. initViewMode reads the mode and the scene JSON from the launching intent, builds
 * a SceneTimeViewMode around that scene and binds it to the layout. The click handlers forward to
 * that view mode. The right button either finishes an add and returns to the list, or writes the
 * view mode's scene as JSON under "scene_time" with RESULT_OK and closes. The left button leaves
 * the add form first and closes only from the list.
 */
package com.garreto.smart.ui.fragment.scene

import android.app.Activity
import android.view.View
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.viewmode.SceneTimeViewMode
import com.lorrevio.c2.databinding.FragmentSceneTimeBinding
import com.ziwuxian.c2.R
import kotlinx.android.synthetic.main.fragment_scene_time.*
import org.jetbrains.anko.onClick

class SceneTimeFragment : TitleFragment<FragmentSceneTimeBinding>() {

    //页面状态
    var mode = SceneTimeViewMode.Mode.SCENE_TIME_ADD
    /**
     * Stays null when the intent has no "SceneActivity_scene" extra, and is passed to the view
     * mode as is.
     */
    var scene : Scene?=null
    var sceneTimeViewMode : SceneTimeViewMode<FragmentSceneTimeBinding>?=null

    override fun layoutRes()=R.layout.fragment_scene_time

    override fun onLeftClick() {
        // A hidden list means the add form is open, so back returns to the list instead of
        // leaving.
        if (ll_time_list.visibility==View.GONE){
            ll_time_list.visibility=View.VISIBLE
            ll_time_add.visibility=View.GONE
            if (mode==SceneTimeViewMode.Mode.SCENE_TIME_ADD) setRightVisibility(View.VISIBLE)
            else setRightVisibility(View.GONE)
        }else close()
    }

    override fun onRightClick() {
        if (ll_time_add.visibility==View.VISIBLE){
            // addFinish runs while the form is still visible; onLeftClick then swaps back to the
            // list and reapplies the mode's button visibility.
            sceneTimeViewMode?.addFinish()
            onLeftClick()
        }else{
            // The result reuses the activity's own launch intent, adding the scene JSON to its
            // existing extras.
            val intent = baseActivity?.intent
            intent?.putExtra("scene_time",CommonUtils.getGson().toJson(sceneTimeViewMode?.scene?:null))
            baseActivity?.setResult(Activity.RESULT_OK,intent)
            close()
        }
    }

    override fun initView() {
        setText("情景定时")
        setRegister(true)
        setRightImage(R.drawable.set_ok2)
        btn_add_time.onClick {
            // createAdd runs before the panels swap, and the right button is forced visible so the
            // add can be confirmed in either mode.
            sceneTimeViewMode?.createAdd()
            ll_time_list.visibility=View.GONE
            ll_time_add.visibility=View.VISIBLE
            setRightImage(R.drawable.set_ok2)
            setRightVisibility(View.VISIBLE)
        }
        ll_time_mode.onClick {
            sceneTimeViewMode?.setTimeMode()
        }
        ll_scene_time.onClick {
            sceneTimeViewMode?.setSpecificTime()
        }
        ll_time_remind.onClick {
        }
    }

    override fun initViewMode() {
        // A missing activity or intent keeps the default mode; a missing extra yields 0.
        baseActivity?.intent?.getIntExtra("SceneActivity_mode",0)?.let { mode = it }
        val json = baseActivity?.intent?.
                getStringExtra("SceneActivity_scene")
        json?.apply {
            this@SceneTimeFragment.scene = CommonUtils.
                    getGson().fromJson<Scene>(this,
                            Scene::class.java)
        }
        // Must follow parsing, since the view mode is built from scene; the handlers set in
        // initView reach it through this nullable field.
        sceneTimeViewMode = SceneTimeViewMode(this,scene)
        (bind as FragmentSceneTimeBinding).apply {
            timeMode = sceneTimeViewMode
        }
        if (mode == SceneTimeViewMode.Mode.SCENE_TIME_ADD){
            setRightVisibility(View.VISIBLE)
        }else{
            setRightVisibility(View.GONE)
        }
    }

    override fun updateView() {

    }


}
