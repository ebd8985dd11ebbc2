/*
 * Shows the list of scenes with pull-to-refresh. initViewMode creates a SceneHomeViewMode and
 * binds it. initView adapts the title bar to the launching intent, requests the list and installs
 * the refresh header and listener. Each pull reloads the list and starts a two-second Rx timer on
 * the main thread. The timer ends the refresh indicator no matter when loading finishes.
 * refreshJod holds that timer so a later pull or onDestroy can cancel it.
 */
package com.garreto.smart.ui.fragment.scene

import android.content.Context
import android.view.View

import com.garreto.smart.base.TitleFragment
import com.garreto.smart.ui.activity.SceneActivity
import com.garreto.smart.ui.viewmode.SceneHomeViewMode
import com.lorrevio.c2.databinding.FragmentSceneHomeBinding
import com.ziwuxian.c2.R

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.extra.IRefreshView
import me.dkzwm.widget.srl.extra.header.ClassicHeader

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class SceneHomeFragment : TitleFragment<FragmentSceneHomeBinding>() {
    override fun layoutRes() = R.layout.fragment_scene_home

    override fun initView() {

        // -1 is used when the extra is absent. Any value other than SCENE_HOME hides the whole
        // title bar; otherwise the title text is set and only the right button is hidden.
        val state = baseActivity!!.intent.getIntExtra("SceneActivity", -1)
        if (state != SceneActivity.skip.SCENE_HOME) {
            setTitleVisibility(View.GONE)
        } else {
            setText("\u60c5\u666f")
            setRightVisibility(View.GONE)
        }
        // The first load passes true, while the refresh listener calls getSceneList with its
        // default argument.
        sceneHomeViewMode?.getSceneList(true)

        view!!
                .findViewById<SmoothRefreshLayout>(com.lorrevio.c2.R.id.refreshLayout)
                .setHeaderView(ClassicHeader(baseActivity as Context?) as IRefreshView);
        view!!
                .findViewById<SmoothRefreshLayout>(com.lorrevio.c2.R.id.refreshLayout)
                .setOnRefreshListener(object : RefreshingListenerAdapter() {
                    override fun onRefreshBegin(isRefresh: Boolean) {
                        sceneHomeViewMode?.getSceneList()
                        // An earlier timer is cancelled so that it cannot end this newer refresh
                        // before its full two seconds.
                        refreshJod?.let {
                            it.unsubscribe()
                        }
                        // Finish the refresh indicator after two seconds
                        refreshJod = Observable.timer(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    // The layout is looked up again when the timer fires instead
                                    // of being captured earlier.
                                    val smoothLayout = view!!
                                            .findViewById<SmoothRefreshLayout>(com.lorrevio.c2.R.id.refreshLayout)
                                    smoothLayout?.refreshComplete()
                                }
                    }
                })
    }

    var sceneHomeViewMode: SceneHomeViewMode<FragmentSceneHomeBinding>? = null

    override fun initViewMode() {
        sceneHomeViewMode = SceneHomeViewMode(this)
        (bind as FragmentSceneHomeBinding).sceneHomeViewMode = sceneHomeViewMode
    }

    override fun updateView() {
    }

    var refreshJod: Subscription? = null

    override fun onDestroy() {
        // The pending timer is cancelled as well, so refreshComplete is not attempted after
        // destruction.
        sceneHomeViewMode?.clear()
        refreshJod?.let {
            it.unsubscribe()
        }
        super.onDestroy()
    }
}
