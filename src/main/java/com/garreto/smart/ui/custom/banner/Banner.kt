/*
 * Shows pages in a ViewPager with a row of dots at the bottom. start builds the pages from the
 * stored data list and the loader, which creates one page view per item and fills it. Autoplay is
 * a runnable posted every DELAY_TIME milliseconds. start, startAutoPlay and stopAutoPlay remove it
 * before any repost, so only one is pending. A page change listener recolours the dots, and the
 * adapter serves the prebuilt page views by position.
 */
package com.garreto.smart.ui.custom.banner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.garreto.smart.ui.custom.banner.loader.ImageLoaderInterface

/**
 * 轮播图：[setImages] 给出每页的数据，[setImageLoader] 决定每页怎么创建和显示，[start] 生成页面。
 * 底部有页码圆点；自动播放（[isAutoPlay]，默认开启）时每隔几秒翻到下一页，[setLoop] 为 true（默认）时末页之后回到首页。
 */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val viewPager = ViewPager(context)
    private val indicator = LinearLayout(context)
    private val density = resources.displayMetrics.density
    private var imageLoader: ImageLoaderInterface<View>? = null
    private val images = ArrayList<Any?>()
    private val pages = ArrayList<View>()
    /**
     * Read by startAutoPlay, so a change made through isAutoPlay takes effect on the next start or
     * startAutoPlay call.
     */
    private var autoPlay = true
    var loop = true

    private val playTask = object : Runnable {
        override fun run() {
            val count = pages.size
            // With zero or one page there is nothing to advance to, and the task is not reposted.
            if (count <= 1) return
            val next = viewPager.currentItem + 1
            // Without loop, autoplay stops at the last page for good, because the task does not
            // repost itself.
            if (next >= count && !loop) return
            // Past the end the pager goes back to page 0: with 3 pages, item 2 moves to 0.
            viewPager.setCurrentItem(if (next >= count) 0 else next, true)
            postDelayed(this, DELAY_TIME)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        indicator.orientation = LinearLayout.HORIZONTAL
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = (8 * density).toInt() })
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })
    }

    /**
     * The cast is unchecked, so the loader has to accept the same View type it creates.
     */
    @Suppress("UNCHECKED_CAST")
    fun setImageLoader(imageLoader: ImageLoaderInterface<*>?): Banner {
        this.imageLoader = imageLoader as ImageLoaderInterface<View>?
        return this
    }

    fun setImages(images: List<*>?): Banner {
        this.images.clear()
        // Null entries are kept and passed on to displayImage as path.
        if (images != null) this.images.addAll(images)
        return this
    }

    fun isAutoPlay(autoPlay: Boolean): Banner {
        this.autoPlay = autoPlay
        return this
    }

    /** 按当前的数据和加载器生成页面并从第一页开始显示 */
    fun start(): Banner {
        // Stops the old task first so it cannot advance pages while they are rebuilt.
        stopAutoPlay()
        pages.clear()
        val loader = imageLoader
        if (loader != null) {
            // Pages are created eagerly, one per data item. Without a loader the banner stays
            // empty.
            for (path in images) {
                val page = loader.createImageView(context)
                loader.displayImage(context, path, page)
                pages.add(page)
            }
        }
        // A fresh adapter makes the ViewPager query the rebuilt page list.
        viewPager.adapter = BannerAdapter()
        indicator.removeAllViews()
        // A single page gets no dots, and updateIndicator then has no children to colour.
        if (pages.size > 1) {
            val size = (6 * density).toInt()
            for (i in pages.indices) {
                val dot = View(context)
                dot.background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
                indicator.addView(dot, LinearLayout.LayoutParams(size, size).apply {
                    leftMargin = size / 2
                    rightMargin = size / 2
                })
            }
        }
        // Marks the first dot as selected, to match the first page.
        updateIndicator(0)
        startAutoPlay()
        return this
    }

    fun startAutoPlay() {
        removeCallbacks(playTask)
        if (autoPlay && pages.size > 1) postDelayed(playTask, DELAY_TIME)
    }

    fun stopAutoPlay() {
        removeCallbacks(playTask)
    }

    private fun updateIndicator(position: Int) {
        // The selected dot is opaque white and the others are translucent white. Each dot's
        // background is the GradientDrawable created in start.
        for (i in 0 until indicator.childCount) {
            (indicator.getChildAt(i).background as GradientDrawable)
                    .setColor(if (i == position) Color.WHITE else 0x80ffffff.toInt())
        }
    }

    private inner class BannerAdapter : PagerAdapter() {
        override fun getCount(): Int = pages.size

        /**
         * Pages are their own keys, because instantiateItem returns the view itself.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The same view objects are reused across adapters, so a page is detached from any old
            // container before it is added.
            val page = pages[position]
            (page.parent as? ViewGroup)?.removeView(page)
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    companion object {
        private const val DELAY_TIME = 3000L
    }
}
