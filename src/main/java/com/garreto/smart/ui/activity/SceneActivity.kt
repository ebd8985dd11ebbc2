/*
 * Hosts the scene screens in one activity. Each launcher in skip puts a screen code under the
 * SceneActivity extra, and initView reads that code to place the matching fragment into
 * fl_common_content. Extra values such as a scene id, time mode, scene text or picture selection
 * travel in the same intent. Activity results are forwarded to the stored fragment.
 */
package com.garreto.smart.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.ViewDataBinding
import com.garreto.smart.base.BaseActivity
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.ui.fragment.scene.SceneAddFragment
import com.garreto.smart.ui.fragment.scene.SceneHomeFragment
import com.garreto.smart.ui.fragment.scene.SceneSelectPictureFragment
import com.garreto.smart.ui.fragment.scene.SceneTimeFragment
import com.garreto.smart.ui.viewmode.SceneTimeViewMode
import com.ziwuxian.c2.R
import org.jetbrains.anko.intentFor

class SceneActivity : BaseActivity<ViewDataBinding>() {
    /**
     * Screen codes and launchers; each code must match a branch in initView, or the screen stays
     * empty.
     */
    object skip {
        val SCENE_HOME = 0
        val SCENE_ADD = 1
        val SCENE_TIME = 2
        val SCENE_PICTURE = 3

        fun add(context: Context) {
            val intent = context.intentFor<SceneActivity>()
            intent.putExtra("SceneActivity", SCENE_ADD)
            context.startActivity(intent)

        }

        /**
         * Editing reuses the add screen and differs from add only by the SceneActivity_sid extra.
         */
        fun edit(context: Context, sid: Int) {
            val intent = context.intentFor<SceneActivity>()
            intent.putExtra("SceneActivity", SCENE_ADD)
            intent.putExtra("SceneActivity_sid", sid)
            context.startActivity(intent)

        }

        fun home(context: Context) {
            val intent = context.intentFor<SceneActivity>()
            intent.putExtra("SceneActivity", SCENE_HOME)
            context.startActivity(intent)
        }

        /**
         * Takes an Activity because the result returns to that caller under requestCode; the scene
         * text goes in SceneActivity_scene.
         */
        fun timeAdd(context: Activity, scene: String, requestCode: Int) {
            val intent = context.intentFor<SceneActivity>()
            intent.putExtra("SceneActivity", SCENE_TIME)
            intent.putExtra("SceneActivity_mode", SceneTimeViewMode.Mode.SCENE_TIME_ADD)
            intent.putExtra("SceneActivity_scene", scene)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Opens the time screen in change mode, with no scene and without waiting for a result.
         */
        fun timeChange(context: Context) {
            val intent = context.intentFor<SceneActivity>()
            intent.putExtra("SceneActivity", SCENE_TIME)
            intent.putExtra("SceneActivity_mode", SceneTimeViewMode.Mode.SCENE_TIME_CHANGE)
            context.startActivity(intent)
        }

        /**
         * Opens picture selection for a result and passes select in SceneActivity_select.
         */
        fun picture(activity: Activity, requestCode: Int, select: Int) {
            val intent = activity.intentFor<SceneActivity>()
            intent.putExtra("SceneActivity", SCENE_PICTURE)
            intent.putExtra("SceneActivity_select", select)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun layoutId() = R.layout.activity_scene


    override fun initView() {
        // A missing extra defaults to the home screen, and a value outside the four codes shows no
        // fragment.
        val state = intent.getIntExtra("SceneActivity", skip.SCENE_HOME)
        if (state == skip.SCENE_HOME) {
            showHome()
        } else if (state == skip.SCENE_ADD) {
            showAdd()
        } else if (state == skip.SCENE_TIME) {
            showTime()
        } else if (state == skip.SCENE_PICTURE) {
            showPicture()
        }
    }

    override fun initPresenter() {
    }

    private fun showAdd() {
        fragment = SceneAddFragment()
        replaceFragment(R.id.fl_common_content, fragment!!)
    }

    /**
     * Holds the fragment that receives forwarded activity results; it stays null until a screen
     * that sets it is shown.
     */
    var fragment: BaseFragment<*>? = null

    private fun showHome() {
        fragment = SceneHomeFragment()
        replaceFragment(R.id.fl_common_content, fragment as SceneHomeFragment)
    }

    /**
     * The time fragment is not stored in fragment, so onActivityResult does not reach it.
     */
    private fun showTime() {
        replaceFragment(R.id.fl_common_content, SceneTimeFragment())
    }

    private fun showPicture() {
        fragment = SceneSelectPictureFragment()
        replaceFragment(R.id.fl_common_content, fragment as SceneSelectPictureFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the stored fragment regardless of requestCode; with none
        // stored, results stop here.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
