/*
 * Lets the user pick a scene icon from a fixed list and hands its name back to the hosting
 * activity. initViewMode reads the currently chosen drawable id from the launching intent, fills
 * the icon list and binds both to the layout through an adapter. Tapping a row updates the
 * layout's highlighted id and stores the icon name in select. The confirm button puts that name
 * under "scene_icon" as the activity result only if a row was tapped, and closes the activity in
 * either case.
 */
package com.garreto.smart.ui.fragment.scene

import android.content.Intent
import android.view.View
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.SceneIcon
import com.lorrevio.c2.databinding.FragmentScenePictureBinding
import com.lorrevio.c2.databinding.LayoutScenePictureItemBinding
import com.ziwuxian.c2.R
import kotlinx.android.synthetic.main.fragment_scene_picture.*
import org.jetbrains.anko.onClick

class SceneSelectPictureFragment : TitleFragment<FragmentScenePictureBinding>() {

    /**
     * Name of the tapped icon; it stays empty until a row is clicked, and while empty no result is
     * set on confirm.
     */
    var select = ""
    /**
     * Filled by initData before the adapter is built; the adapter is given this same list.
     */
    var icons: MutableList<SceneIcon> = mutableListOf()
    override fun layoutRes()=R.layout.fragment_scene_picture

    override fun initView() {
        setTitleVisibility(View.VISIBLE)
        setText("选择情景图标")
        setRightVisibility(View.GONE)
        ll_picture_sure.onClick {
            if (select != ""){
                val intent = Intent()
                intent.apply {
                    putExtra("scene_icon",select)
                }
                baseActivity?.setResult(0,intent)
            }
            // Closing runs whether or not an icon was chosen, so leaving without a tap sets no
            // result.
            baseActivity?.close()
        }
    }

    override fun initViewMode() {
        // Drawable id of the current icon, falling back to back_home when the extra is absent;
        // this local is an Int, unrelated to the String field of the same name.
        val select = baseActivity!!.
                intent.getIntExtra("SceneActivity_select",R.drawable
                        .iv_scene_back_home)
        initData()
        (bind as FragmentScenePictureBinding).apply {
            // Inside apply, select resolves to the binding's variable, so this sets the layout's
            // highlighted icon id, not the fragment's field.
            this.select = select
            this.adapter = object  : BaseQuickAdapter<SceneIcon, BaseViewHolder>(R.layout.layout_scene_picture_item,icons){

                override fun convert(helper: BaseViewHolder?, item: SceneIcon?) {
                    // Every row is taken to be inflated with data binding from
                    // layout_scene_picture_item.
                    val binding = helper!!.viewDataBinding as LayoutScenePictureItemBinding
                    binding.apply {
                        scene = item
                        // Rebinds every expression at once so a reused row shows its new item.
                        invalidateAll()
                        //点击项的效果
                        llDeviceItemClick.onClick {
                            setSelect(item!!.icon_id)
                            // The label is required because the binding receivers also expose a
                            // select property; this writes the fragment's String field read by the
                            // confirm button.
                            this@SceneSelectPictureFragment.select = item.icon_name
                        }
                    }
                }

            }
        }


    }

    override fun updateView() {

    }
    /**
     * Appends twelve entries, each pairing the name sent back as the result with a drawable and a
     * display label.
     */
    fun initData() {
        //名称  图片

        icons.add(SceneIcon("back_home", R.drawable.iv_scene_back_home,"回家"))
        icons.add(SceneIcon("date",R.drawable.iv_scene_date,"约会"))
        icons.add(SceneIcon("dinner",R.drawable.iv_scene_dinner,"用餐"))
        icons.add(SceneIcon("game",R.drawable.iv_scene_game,"游戏"))
        icons.add(SceneIcon("go_to_work",R.drawable.iv_scene_go_to_work,"上班"))
        icons.add(SceneIcon("learn",R.drawable.iv_scene_learn,"学习"))
        icons.add(SceneIcon("music",R.drawable.iv_scene_music,"听音乐"))
        icons.add(SceneIcon("party",R.drawable.iv_scene_rest,"聚会"))
        icons.add(SceneIcon("sleep",R.drawable.iv_scene_sleep,"睡觉"))
        icons.add(SceneIcon("tv",R.drawable.iv_scene_tv,"看电视"))
        icons.add(SceneIcon("work",R.drawable.iv_scene_work,"工作"))
        icons.add(SceneIcon("rest",R.drawable.iv_scene_rest,"休息"))

    }
}
