/*
 * Home screen fragment that shows the current gateway's quick-access device controls as banner
 * pages of up to eight, displays stored weather, and opens other activities from its shortcut
 * taps. initViewMode sets deviceMode and gw_mac, and initData reads both. Stored quick devices, or
 * those returned by the device picker in onActivityResult, are deduplicated into deviceQuick.
 * updateData then pages them into deviceQuickShows for the banner. After that, an asynchronous
 * fetch of the gateway's device list refreshes or prunes them. ViewLoader turns each page into a
 * four-column RecyclerView grid.
 */
package com.garreto.smart.ui.fragment.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.databinding.ViewDataBinding
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.view.View

import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.garreto.smart.app.Setting
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceQuick
import com.garreto.smart.base.entity.DeviceQuickShow
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.activity.SceneActivity
import com.garreto.smart.ui.activity.SearchActivity
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.custom.GridLayoutWrapper
import com.garreto.smart.ui.custom.banner.loader.ImageLoaderInterface
import com.ziwuxian.c2.R

import java.util.concurrent.atomic.AtomicReference

import kotlinx.android.synthetic.main.fragment_home_new.*

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.onClick

import rx.Subscription
import rx.functions.Action1

class NewMainHomeFragment : BaseFragment<ViewDataBinding>() {
	/**
	 * Pages handed to the banner; replaced with a fresh list on every non-empty updateData.
	 */
	private var deviceQuickShows = arrayListOf<DeviceQuickShow>()
	/**
	 * Working list of controls: emptied at the start of initData() and pruned after the remote
	 * device list arrives.
	 */
	val deviceQuick: MutableList<DeviceControl> = arrayListOf()
	var list: List<String> = ArrayList()
	/**
	 * Request code for the device picker; onActivityResult acts only on results that carry this
	 * code and have non-null data.
	 */
	val requestCode = 1001
	val rxManager = RxManage()
	var deviceMode: DeviceMode? = null
	var systemMode: SystemMode? = null
	var setting: Setting? = null
	/**
	 * An empty value means no current gateway, so initData() skips the database and only shows the
	 * empty state.
	 */
	var gw_mac = ""
	/**
	 * Kept so that a new fetch cancels the pending one and onDestroy can unsubscribe.
	 */
	var requestDevice: Subscription? = null
	/**
	 * Toggled by tv_delete, and forced back to false by updateData when no controls remain.
	 */
	var isDeleteState = false


	override fun initView() {
		setting = Setting(context, "ZiWuXianSmart2")
		banner.loop = false
		banner.setImageLoader(ViewLoader())
		initData()
		//初始化各个点击事件
		ll_scene.onClick {
			baseActivity?.let {
				SceneActivity.skip.home(it)
			}
		}

		ll_zone.onClick {
			baseActivity?.let {
				SystemActivity.skip.homeZone(it)
			}
		}

		ll_shop.onClick {
			baseActivity?.let {
				SystemActivity.skip.homeShop(it)
			}
		}

		ll_community.onClick {
			baseActivity?.let {
				SystemActivity.skip.homeCommunity(it)
			}
		}

		tv_add.onClick {
			DeviceActivity.skip.deviceListSelectPort(baseActivity!!, requestCode)
		}

		tv_delete.onClick {
			isDeleteState = !isDeleteState
			initData()
		}
		btn_add.onClick {
			DeviceActivity.skip.deviceListSelectPort(baseActivity!!, requestCode)
		}

		iv_scan.onClick(NewMainHomeFragmentInitViewClosure8(this))

		rl_search_click1.onClick {
			val intent = baseActivity?.intentFor<SearchActivity>()
			baseActivity?.startActivity(intent)
		}

		// Clearing the key before registering follows the same pattern onResume uses for
		// action_home_update.
		rxManager.clear("action_update_weather")

		rxManager.on("action_update_weather", Action1 {
			getWeather()
		})
		// Also renders right away from stored settings instead of waiting for the event.
		getWeather()
	}

	override fun initViewMode() {
		deviceMode = DeviceMode(baseActivity!!)
		deviceMode?.gwNow?.gw_mac?.let {
			gw_mac = it
		}
		systemMode = SystemMode(baseActivity!!)
	}

	override fun updateView() {
		isShow
	}

	fun initData() {
		//判断读取数据库里面有没有新数据
		deviceQuick.forEach {
			it.clear()
		}
		deviceQuick.removeAll(deviceQuick)
		if (gw_mac == "") {
			updateData()
		} else {
			val quickDevices = deviceMode?.queryQuickDevice(gw_mac)
			Logger.i("quickDeviceInit:" + quickDevices)
			if (quickDevices == null) {
				updateData()
			} else {
				initData(quickDevices)
			}
		}
	}

	/**
	 * An entry is skipped when its pinfo is null or empty, or when an existing control has the
	 * same did and either the entry is infrared or its first pinfo pid matches. Example: two
	 * non-infrared entries with did 5 and pids 1 and 2 both get added; if they were infrared, only
	 * the first would be.
	 */
	fun initData(quickDevices: List<DeviceQuick>) {
		//遍历数据库查询是否有新数据
		quickDevices.forEach {
			var isHas = false
			if (it.pinfo != null && !it.pinfo!!.isEmpty()) {
				deviceQuick.forEach { temp ->
					if (it.pinfo == null) {
						isHas = true
					} else if (temp.device!!.did != null && temp.device!!.did == it.did) {
						if (it.dtype == Device.type.DEVICE_TYPE_INFRARED) {
							isHas = true
						} else {
							if (it.pinfo!![0].pid == temp.device!!.pinfo!![0].pid) {
								isHas = true
							}
						}
					}
				}
			} else {
				isHas = true
			}
			if (!isHas) {
				deviceQuick.add(DeviceControl(it.getData(), rxManager, "QuickControlFragment", true))
			}
		}
		// Shows the local result first, then reconciles it with the gateway's list.
		updateData()
		val delete = ArrayList<DeviceControl>()
		requestDevice?.unsubscribe()
		// A control whose did appears in the result gets its first pinfo replaced by the result's
		// pinfo at index pid - 1 (pid 2 takes index 1). Otherwise it is collected for deletion,
		// removed from storage by matching did against this call's quickDevices, and dropped from
		// deviceQuick.
		requestDevice = deviceMode?.getDevicesList(gw_mac, false)?.subscribe({ devices ->
			//判断数据库数据是否需要删除
			deviceQuick.forEach { temp ->
				var isNeedDelete = true
				devices.forEach {
					if (temp.device!!.did == it.did) {
						isNeedDelete = false
						temp.device!!.pinfo!![0] = it.pinfo!![temp.device!!.pinfo!![0].pid - 1]
					}
				}
				if (isNeedDelete) {
					delete.add(temp)
				}
			}
			delete.forEach {
				quickDevices.forEach { temp ->
					if (temp.did == it.device?.did) {
						deviceMode?.deleteQuickDevice(temp.id)
					}
				}
				deviceQuick.remove(it)
			}
			Logger.i("quickDevicedelete:" + devices)
			updateData()
		}, NewMainHomeFragmentInitDataClosure5)
	}

	fun updateData() {
		if (deviceQuick.isEmpty()) {
			isDeleteState = false
			ll_no_data.visibility = View.VISIBLE
		} else {
			deviceQuickShows = arrayListOf()
			ll_no_data?.visibility = View.GONE
			// Split the quick devices into pages of at most 8 items
			var quickShow = DeviceQuickShow()
			deviceQuick.forEach {
				quickShow.quickList.add(it)
				if (quickShow.quickList.size >= 8) {
					deviceQuickShows.add(quickShow)
					quickShow = DeviceQuickShow()
				}
			}
			if (!quickShow.quickList.isEmpty()) {
				deviceQuickShows.add(quickShow)
			}
			banner.isAutoPlay(false).setImages(deviceQuickShows).start()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		//返回调用
		if (requestCode == this.requestCode && data != null) {
			// The extra is parsed as a JSON array of Device objects; each one is wrapped, saved
			// through deviceMode and then merged by initData(list).
			val devices = data.getStringExtra("devices")
			Logger.i("quickDevice:" + devices)
			val parser = JsonParser()
			val element: JsonElement = parser.parse(devices)
			val jsonArray: JsonArray = element.asJsonArray
			val list = ArrayList<DeviceQuick>()
			jsonArray.forEach {
				val deviceQuick = DeviceQuick()
				val device: Device = CommonUtils.getGson().fromJson(it, Device::class.java)
				deviceQuick.setData(device)
				list.add(deviceQuick)
				deviceMode?.saveQuickDevice(deviceQuick)
			}
			initData(list)
		}
		// The superclass is called whatever the request code or data.
		super.onActivityResult(requestCode, resultCode, data)
	}

	override fun onDestroy() {
		requestDevice?.unsubscribe()
		rxManager.clear()
		super.onDestroy()
	}

	override fun layoutRes(): Int = R.layout.fragment_home_new

	fun getWeather() {
		// Falls back to 23 when no temperature is stored.
		var tem = setting?.loadInt("weather_tem", 23)
		val city = AtomicReference<String?>(setting?.loadString("weather_city"))
		var mes = setting?.loadString("weather_msg")
		val info = setting?.loadString("weather_city_info")
		if (info != null && info != "") {
			textView6.text = info
		}
		if (tem != null) {
			tv_home_tem.text = "" + tem + "°"
		}
		if (city.get() != null && city.get() != "") {
			tv_home_city.text = city.get()
		}
		// The icon is picked by substring checks run in order, and each later match overrides an
		// earlier one. So a message containing both the cloudy and the rain substrings ends with
		// the rain icon. With no match, id stays 0.
		if (mes != null && mes != "") {
			tv_weather_info.text = mes
			var id = 0
			if (mes.indexOf("晴") != -1) {
				id = R.drawable.home_up_sunlight
			}
			if (mes.indexOf("多云") != -1) {
				id = R.drawable.home_up_cloudy
			}
			if (mes.indexOf("阴") != -1) {
				id = R.drawable.home_up_cloudy
			}
			if (mes.indexOf("霾") != -1) {
				id = R.drawable.home_up_haze
			}
			if (mes.indexOf("台风") != -1) {
				id = R.drawable.home_up_typhoon
			}
			if (mes.indexOf("雾") != -1) {
				id = R.drawable.home_up_fog
			}
			if (mes.indexOf("雪") != -1) {
				id = R.drawable.home_up_snow
			}
			if (mes.indexOf("雨") != -1) {
				id = R.drawable.home_up_rain
			}
			Glide.with(baseActivity as FragmentActivity).load(id).dontAnimate().error(R.drawable.home_up_cloudy).into(iv_up_icon)
		}
		Thread(NewMainHomeFragmentGetWeatherClosure(this, city)).start()
	}

	override fun onResume() {
		super.onResume()
		// Re-registered on every resume. The handler re-reads the gateway MAC, resetting it to
		// empty when none is present, and then reloads the controls.
		rxManager.clear("action_home_update")

		rxManager.on("action_home_update", Action1 {
			gw_mac = ""
			deviceMode?.gwNow?.gw_mac?.let {
				gw_mac = it
			}
			initData()
		})
	}

	/**
	 * Banner page loader. createImageView stores the RecyclerView it creates in recycle.
	 * displayImage configures recycle, the view from the most recent createImageView call, rather
	 * than its imageView argument.
	 */
	inner class ViewLoader : ImageLoaderInterface<View> {
		val fragment: NewMainHomeFragment get() = this@NewMainHomeFragment
		private var recycle: RecyclerView? = null

		@SuppressLint("WrongConstant")
		override fun displayImage(context: Context?, path: Any?, imageView: View?) {
			// Paths that are not DeviceQuickShow, or a null context, leave the view untouched.
			if (path is DeviceQuickShow && context != null) {
				recycle?.layoutManager = GridLayoutWrapper(context, 4)
				(recycle?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
				recycle?.isFocusableInTouchMode = false
				recycle?.isVerticalScrollBarEnabled = false
				recycle?.overScrollMode = View.OVER_SCROLL_NEVER
				initAdapter(path, context)
				recycle?.adapter = adapter
			}
		}

		private var adapter: BaseQuickAdapter<DeviceControl, BaseViewHolder>? = null
		override fun createImageView(context: Context?): View {
			recycle = RecyclerView(context)
			return recycle!!
		}

		/*
		*** 初始化适配器
		*/
		fun initAdapter(device: DeviceQuickShow, context: Context) {
			// A new adapter is built for every displayed page over that page's quickList.
			adapter = NewMainHomeFragmentViewLoaderInitAdapterClosure(
				this,
				device,
				context,
				R.layout.layout_quick_item,
				device.quickList
			)
		}
	}
}
