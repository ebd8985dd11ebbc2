/*
 * Handles a long press on a controller row by offering Edit and Delete in an item dialog. Edit
 * hands the row's MAC to the fragment's showMode rename flow. Delete asks for confirmation and
 * calls delGw. On success it either updates the fragment's gwList and adapter or closes the
 * fragment. The handler always returns true.
 */
package com.garreto.smart.ui.fragment.system

import android.view.View
import com.garreto.smart.app.G
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.ui.custom.dialog.ItemDialog
import rx.functions.Action1

class SystemGwListFragmentAdapterConvertClosure1x2(private val adapter: SystemGwListFragmentAdapterClosure, private val item: GwInfo, private val helper: BaseViewHolder) : (View?) -> Boolean {
    override fun invoke(view: View?): Boolean {
            val itemList: MutableList<ItemDialogEntity> = ArrayList<ItemDialogEntity>()
            itemList.add(ItemDialogEntity("编辑", 0))
            itemList.add(ItemDialogEntity("删除", 0))
            adapter.fragment.showItemSuperDialog(itemList, "", true, object : ItemDialog.ItemClickListener {
                override fun onItemClick(v: View?, position: Int) {
                    // Positions follow the order of itemList: 0 is Edit, 1 is Delete. A null
                    // gw_mac makes Edit do nothing.
                    when (position) {
                        0 -> {
                            item.gw_mac?.let { adapter.fragment.showMode(it) }
                        }
                        1 -> {
                            adapter.fragment.showSuperDialog("提示", "是否删除智能控制器" + item.gw_name, View.OnClickListener {
                                // Only retcode 0 counts as success. Any other code shows the
                                // server's retmsg and leaves the list untouched.
                                adapter.fragment.deviceMode?.delGw(adapter.fragment.user!!.userid!!, adapter.fragment.user!!.user_type!!, item.gw_mac!!)?.subscribe(Action1<BaseRespone<String>> { res ->
                                    if (res.retcode == 0) {
                                        adapter.fragment.showToast("删除成功")
                                        // Deleting the current controller clears the stored
                                        // current controller and refreshes everything before the
                                        // list is touched.
                                        if (item.gw_mac == adapter.fragment.gw_mac) {
                                            adapter.fragment.deviceMode?.clearGwNow()
                                            G.refreshAll()
                                            // The size is read before removal, so 1 means the
                                            // deleted controller was the last one. The fragment
                                            // then closes instead of showing an empty list.
                                            if (adapter.fragment.gwList.size==1){
                                                adapter.fragment.showToast("请添加智能控制器")
                                                adapter.fragment.close()
                                            }else{
                                                adapter.fragment.gwList.remove(item)  //删除列表的一项
                                                adapter.notifyDataSetChanged()
                                            }

                                        } else {
                                            // Removing the item from gwList, the adapter's own
                                            // data object, and then calling notifyDataSetChanged
                                            // drops the row without reloading from the server.
                                            adapter.fragment.gwList.remove(item)  //删除列表的一项
                                            adapter.notifyDataSetChanged()
                                        }
                                    } else {
                                        adapter.fragment.showToast(res.retmsg)
                                    }
                                    Logger.i("delGw:" + res)

                                }, Action1<Throwable> { e ->
                                    adapter.fragment.showToast("删除失败，请稍后再试")
                                    // A failed request only shows a toast and logs; the list is
                                    // left as it was.
                                    Logger.e("delGw:" + e)

                                })

                            })
                        }
                    }

                }
            }, View.OnClickListener {
            })
            return true
    }
}
