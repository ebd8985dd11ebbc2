/*
 * Gives a search screen over a gateway's devices and scenes. Typing in the floating search view
 * fetches suggestions from SearchMode, and submitting a query or tapping a suggestion runs
 * SearchMode.query to refill the list behind the RecyclerView adapter. A result row opens device
 * control or runs a scene through SceneMode; security-type devices show open and close buttons
 * that build a command and send it over TCP through NetCenter. Every lookup uses the gateway MAC
 * that initView reads from DeviceMode.
 */
package com.garreto.smart.ui.activity

import android.databinding.ViewDataBinding
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tbruyelle.rxpermissions.RxPermissions
import com.garreto.smart.base.BaseActivity
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Cmd
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.SearchInfo
import com.garreto.smart.base.entity.SearchSuggestionData
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SceneMode
import com.garreto.smart.mode.SearchMode
import com.garreto.smart.ui.custom.DividerDecoration
import com.garreto.smart.ui.custom.LinearLayoutManagerWrapper
import com.garreto.smart.ui.custom.floatingsearchview.FloatingSearchView
import com.garreto.smart.ui.custom.floatingsearchview.suggestions.model.SearchSuggestion
import com.zhy.autolayout.utils.AutoUtils
import com.ziwuxian.c2.R
import kotlinx.android.synthetic.main.fragment_system_search.*
import org.jetbrains.anko.onClick
import java.util.ArrayList

class SearchActivity : BaseActivity<ViewDataBinding>() {
    override fun layoutId(): Int = R.layout.fragment_system_search

    /**
     * Every use goes through a safe call, so searches do nothing until initPresenter has set this.
     */
    var searchMode: SearchMode? =null

    var deviceMode: DeviceMode? = null
    /**
     * Created on the first scene tap, not when the activity starts.
     */
    val sceneMode: SceneMode by lazy {
        SceneMode(this)
    }
    /**
     * Passed to suggestions, queries and scene runs; it keeps its initial value if no current
     * gateway MAC is available.
     */
    var gw_mac = ""

    override fun initView() {
        // If initPresenter has not run yet, deviceMode is null and this whole chain is skipped.
        deviceMode?.gwNow?.gw_mac?.let {
            gw_mac = it
        }
        disableBack()
        initSearch()
        initAdapter()
    }

    override fun initPresenter() {
        searchMode = SearchMode(this)
        deviceMode = DeviceMode(this)
    }


    private fun initSearch() {
        fsv_search.setSearchFocusedInternal(true)
        fsv_search.setOnMenuItemClickListener(object : FloatingSearchView.OnMenuItemClickListener {
            override fun onActionMenuItemSelected(item: MenuItem) {
                when (item.itemId) {
                    // Asks for camera permission; once granted it opens the scan screen, and a
                    // refusal only shows a toast.
                    R.id.action_voice_rec -> RxPermissions(this@SearchActivity)
                            .request(android.Manifest.permission.CAMERA)
                            .subscribe {
                                if (it)
                                    ScanActivity.skip.scan(this@SearchActivity)
                                else
                                    showToast("请允许摄像头权限")
                            }
                }
            }
        })

        // Erasing a non-empty query clears suggestions. Any other change replaces them with
        // SearchMode results, and a null result leaves the current ones shown.
        fsv_search.setOnQueryChangeListener { oldQuery, newQuery ->
            if (oldQuery != "" && newQuery == "") {
                fsv_search.clearSuggestions()
            } else {
                searchMode?.findSuggestions(newQuery,gw_mac)?.let {
                    fsv_search.swapSuggestions(it)
                }
            }
        }
        
        fsv_search.setOnSearchListener(object : FloatingSearchView.OnSearchListener {
            override fun onSearchAction(currentQuery: String?) {
                currentQuery?.let {
                    initData(it)
                }
            }

            // Only SearchSuggestionData suggestions carry a device name to search by; other types
            // are ignored.
            override fun onSuggestionClicked(searchSuggestion: SearchSuggestion?) {
                if (searchSuggestion is SearchSuggestionData)
                    initData(searchSuggestion.mDeviceName)
            }

        })
        fsv_search.setOnBindSuggestionCallback { suggestionView, leftIcon, textView, item, itemPosition ->
        }

        fsv_search.setOnHomeActionClickListener {
            close()
        }
    }

    /**
     * This same list instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    var searchInfos: MutableList<SearchInfo> = ArrayList()

    /**
     * A null result from query leaves both the list and the screen unchanged.
     */
    fun initData(key: String) {
        searchMode?.query(key, gw_mac)?.let {
            // Removing the list from itself empties it before the new results are added.
            searchInfos.removeAll(searchInfos)
            searchInfos.addAll(it)
            // For key "lamp", the shown text is the fixed message with "lamp" inserted between its
            // two halves.
            if (searchInfos.isEmpty()) {
                val noDataView = layoutInflater.inflate(R.layout.layout_no_data, null, false)
                val tv = noDataView.findViewById<TextView>(R.id.tv_no_data_text)
                noDataView.findViewById<ImageView>(R.id.iv_no_data).visibility = View.GONE
                noDataView.findViewById<Button>(R.id.btn_add).visibility = View.GONE

                tv.text = "抱歉，没有找到" + key + "的相关结果"

                // Skipped when initAdapter has not yet created the adapter.
                adapter?.setEmptyView(noDataView)
            }
            adapter?.notifyDataSetChanged()

        }

    }

    var adapter: BaseQuickAdapter<SearchInfo, BaseViewHolder>? = null
    fun initAdapter() {
        adapter = object : BaseQuickAdapter<SearchInfo, BaseViewHolder>(R.layout.layout_searchinfo_item, searchInfos) {
            // Rows are recycled, so rl_right visibility is set on every branch rather than only
            // when shown.
            override fun convert(helper: BaseViewHolder, item: SearchInfo) {
                AutoUtils.auto(helper.itemView)
                helper.setText(R.id.tv_name, item.name)
                if (item.stype == SearchInfo.type.SEARCH_TYPE_DEVICE) {
                    if (Device.type.isSecurity(item.device?.dtype)) {
                        helper.getView<RelativeLayout>(R.id.rl_right).visibility = View.VISIBLE
                    } else {
                        helper.getView<RelativeLayout>(R.id.rl_right).visibility = View.GONE
                    }
                } else {
                    helper.getView<RelativeLayout>(R.id.rl_right).visibility = View.GONE
                }

                // Tapping a non-security device opens its control screen, while tapping a security
                // device does nothing here because its buttons handle it. A scene runs only when
                // it has an sid.
                helper.getView<View>(R.id.ll_searchinfo_item).onClick {
                    Logger.i("" + item)
                    if (item.stype == SearchInfo.type.SEARCH_TYPE_DEVICE) {
                        if (!Device.type.isSecurity(item.device?.dtype)) {
                            item.device?.let {
                                DeviceActivity.skip.deviceControl(this@SearchActivity, it)
                            }
                        }
                    } else if (item.stype == SearchInfo.type.SEARCH_TYPE_SCENE) {
                        item.scene?.sid?.let {
                            sceneMode.exeScene(gw_mac, it)
                        }
                    }
                }
                // Sends pstate "01" with pid 1, using the device's own gateway MAC. Nothing is
                // sent if that MAC or commandUtils is null.
                helper.getView<View>(R.id.iv_open).onClick {
                    val cmdData = Cmd().CmdData().apply {
                        did = item.device?.did
                        dtype = item.device?.dtype
                        sid = item.device?.sid
                        pid = 1
                        pstate = "01"
                    }
                    val netCenter = NetCenter.instance
                    val cmd = item.device?.gw_mac?.let { netCenter.commandUtils?.exeCmd(it, cmdData) }
                    if (cmd != null)
                        netCenter.tcpSend(cmd)
                }
                // Same as the open button but with pstate "00".
                helper.getView<View>(R.id.iv_close).onClick {
                    val cmdData = Cmd().CmdData().apply {
                        did = item.device?.did
                        dtype = item.device?.dtype
                        sid = item.device?.sid
                        pid = 1
                        pstate = "00"
                    }
                    val netCenter = NetCenter.instance
                    val cmd = item.device?.gw_mac?.let { netCenter.commandUtils?.exeCmd(it, cmdData) }
                    if (cmd != null)
                        netCenter.tcpSend(cmd)
                }
            }

        }
        // Runs after the adapter is built, so rv_list gets the finished adapter.
        rv_list.addItemDecoration(DividerDecoration(this))
        rv_list.layoutManager = LinearLayoutManagerWrapper(this)
        rv_list.adapter = adapter

    }
    override fun onPause() {
        // Zero animation resources remove the transition when leaving this screen.
        overridePendingTransition(0, 0)
        super.onPause()
    }
}
