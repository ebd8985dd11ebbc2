/*
 * Builds the home screen as two tabs, quick control and scenes, over a NoScrollViewPager. initView
 * creates the child fragments and wraps them in a FragmentAdapter on the child fragment manager.
 * It then links the TabLayout to the pager and replaces its tabs with custom icon views. It also
 * listens for the "action_home_update" RxManage event to refresh the quick-control page, and
 * forwards activity results to the first page.
 */
package com.garreto.smart.ui.fragment.home

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.FragmentAdapter
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.custom.viewpager.NoScrollViewPager
import com.garreto.smart.ui.fragment.scene.SceneHomeFragment
import com.lorrevio.c2.databinding.FragmentHomeBinding
import com.ziwuxian.c2.R

import rx.functions.Action1

class MainHomeFragment : BaseFragment<FragmentHomeBinding>() {

    var adapter: FragmentAdapter? = null
    private var fragments: MutableList<Fragment> = ArrayList()
    var fragmentHomeBinding: FragmentHomeBinding? = null

    var rxManage: RxManage = RxManage()


    override fun layoutRes(): Int {
        return R.layout.fragment_home
    }


    /**
     * Kept as its own field so the update listener can call onRefresh on it; it is null until
     * initView runs.
     */
    var frament_quick: QuickControlFragment? = null


    override fun initView() {
        // The list is recreated, so a repeated initView does not append to pages from an earlier
        // call.
        fragments = ArrayList<Fragment>()

        frament_quick = QuickControlFragment()
        fragments.add(frament_quick!!)
        fragments.add(SceneHomeFragment())

        adapter = FragmentAdapter(childFragmentManager, fragments)


        view!!.findViewById<TabLayout>(com.lorrevio.c2.R.id.tl_home_tabs).setTabMode(TabLayout.MODE_FIXED) // 设置tab模式

        view!!.findViewById<TabLayout>(com.lorrevio.c2.R.id.tl_home_tabs).setupWithViewPager(view!!.findViewById<NoScrollViewPager>(com.lorrevio.c2.R.id.vp_home)) // 给Tabs设置ViewPager


        view!!.findViewById<NoScrollViewPager>(com.lorrevio.c2.R.id.vp_home).adapter = adapter

        // setupWithViewPager fills the tabs from the adapter, so they are cleared here and only
        // the two custom tabs below remain.
        view!!.findViewById<TabLayout>(com.lorrevio.c2.R.id.tl_home_tabs).removeAllTabs()



        // Tab positions 0 and 1 match the order of fragments: quick control first, then scenes.
        view!!.findViewById<TabLayout>(com.lorrevio.c2.R.id.tl_home_tabs).addTab(view!!.findViewById<TabLayout>(com.lorrevio.c2.R.id.tl_home_tabs).newTab().setCustomView(tab_icon("快捷控制", R.drawable.home_tab_quick)), 0)
        view!!.findViewById<TabLayout>(com.lorrevio.c2.R.id.tl_home_tabs).addTab(view!!.findViewById<TabLayout>(com.lorrevio.c2.R.id.tl_home_tabs).newTab().setCustomView(tab_icon("我的情景", R.drawable.home_tab_scene)), 1)


        // Clearing the key first stops a repeated initView from adding a second listener. The ?.
        // skips the refresh while frament_quick is null.
        rxManage.clear("action_home_update")
        rxManage.on("action_home_update", Action1<Any> {
            frament_quick?.onRefresh()
        })


    }

    override fun initViewMode() {
        fragmentHomeBinding = bind as FragmentHomeBinding
    }


    override fun updateView() {
    }


    //添加TabLayout一个Tab
    private fun tab_icon(name: String, iconID: Int): View {
        // Inflated with a null parent, so the root's layout params are not applied before the view
        // becomes the tab's custom view.
        val newtab = LayoutInflater.from(baseActivity).inflate(R.layout.layout_tab_view, null)  //自定义的Tab布局
        (newtab.findViewById<View>(R.id.tabtext) as TextView).text = name                //给的Tab选项的文字
        (newtab.findViewById<View>(R.id.tabicon) as ImageView).setImageResource(iconID)  //给的Tab选项的图片
        return newtab
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the first page, quick control, receives results. The check covers calls made before
        // initView fills the list.
        if (fragments.isNotEmpty()) {
            fragments.get(0).onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        rxManage.clear()

    }

}
