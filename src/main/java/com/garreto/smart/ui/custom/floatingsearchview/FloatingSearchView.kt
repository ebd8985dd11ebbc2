/*
 * Builds a search bar in code: a top row holds a back icon, a single-line query field that takes
 * the remaining width and a strip of menu icons. Below it sits a vertical list of suggestion rows,
 * rebuilt on each swapSuggestions call. Text edits, the keyboard search key, suggestion taps, menu
 * taps and the back icon each go to their own listener, all held in nullable fields read at event
 * time. Submitting a query and tapping a suggestion both clear the list and drop focus and the
 * keyboard before the listener runs.
 */
package com.garreto.smart.ui.custom.floatingsearchview

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import com.garreto.smart.ui.custom.floatingsearchview.suggestions.model.SearchSuggestion

/**
 * 搜索栏：顶部一行为返回按钮、输入框和菜单图标（[inflateOverflowMenu]），下面是建议列表（[swapSuggestions]）。
 * 输入变化通知 [OnQueryChangeListener]，键盘搜索键通知 [OnSearchListener.onSearchAction]，
 * 点击建议通知 [OnSearchListener.onSuggestionClicked]，点击返回通知 [OnHomeActionClickListener]。
 */
class FloatingSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {
    /**
     * Pixels per dp; sizes below are dp times this, so 48 dp at density 2.0 is 96 px after
     * truncation.
     */
    private val density = resources.displayMetrics.density
    private val homeView = ImageView(context)
    private val queryView = EditText(context)
    private val menuView = LinearLayout(context)
    private val suggestionsView = LinearLayout(context)
    /**
     * Last text reported to OnQueryChangeListener, used to suppress callbacks when an edit leaves
     * the text unchanged.
     */
    private var oldQuery = ""

    private var onMenuItemClickListener: OnMenuItemClickListener? = null
    private var onSearchListener: OnSearchListener? = null
    private var onQueryChangeListener: OnQueryChangeListener? = null
    private var onHomeActionClickListener: OnHomeActionClickListener? = null
    private var onBindSuggestionCallback: OnBindSuggestionCallback? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val bar = LinearLayout(context)
        bar.orientation = HORIZONTAL
        bar.gravity = Gravity.CENTER_VERTICAL
        val icon = (48 * density).toInt()
        homeView.setImageResource(android.R.drawable.ic_menu_revert)
        homeView.scaleType = ImageView.ScaleType.CENTER
        homeView.setOnClickListener { onHomeActionClickListener?.onHomeClicked() }
        // The back icon is a 48 dp square, the same size used for each menu entry.
        bar.addView(homeView, LayoutParams(icon, icon))
        queryView.setSingleLine()
        queryView.hint = "搜索"
        queryView.imeOptions = EditorInfo.IME_ACTION_SEARCH
        queryView.setBackgroundColor(Color.TRANSPARENT)
        queryView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val newQuery = s?.toString() ?: ""
                // Edits that end with identical text, such as replacing a character with itself,
                // produce no callback.
                if (newQuery != oldQuery) {
                    val old = oldQuery
                    // Updated before the callback so a listener that sets the text again compares
                    // against the new value rather than reporting the same change twice.
                    oldQuery = newQuery
                    onQueryChangeListener?.onSearchTextChanged(old, newQuery)
                }
            }
        })
        queryView.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // Clearing and unfocusing before onSearchAction lets the listener show fresh
                // suggestions without them being wiped afterwards.
                clearSuggestions()
                setSearchFocusedInternal(false)
                onSearchListener?.onSearchAction(queryView.text.toString())
                true
            } else {
                false
            }
        }
        bar.addView(queryView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        menuView.orientation = HORIZONTAL
        bar.addView(menuView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        suggestionsView.orientation = VERTICAL
        addView(suggestionsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** 把菜单资源里的项显示为搜索栏右侧的图标（无图标的显示标题），点击时通知 [OnMenuItemClickListener] */
    fun inflateOverflowMenu(menuRes: Int) {
        // The PopupMenu is never shown; it only supplies an empty Menu to inflate the resource
        // into.
        val m = PopupMenu(context, this).menu
        MenuInflater(context).inflate(menuRes, m)
        // Old icons are dropped so repeated calls replace rather than append.
        menuView.removeAllViews()
        val icon = (48 * density).toInt()
        for (i in 0 until m.size()) {
            val item = m.getItem(i)
            // Hidden items get no view at all.
            if (!item.isVisible) continue
            val v: View = if (item.icon != null) {
                ImageView(context).apply {
                    setImageDrawable(item.icon)
                    scaleType = ImageView.ScaleType.CENTER
                }
            } else {
                TextView(context).apply {
                    text = item.title
                    gravity = Gravity.CENTER
                }
            }
            // The listener is looked up on each click, so it can be set after the menu is
            // inflated.
            v.setOnClickListener { onMenuItemClickListener?.onActionMenuItemSelected(item) }
            menuView.addView(v, LayoutParams(icon, icon))
        }
    }

    fun setOnMenuItemClickListener(listener: OnMenuItemClickListener?) {
        onMenuItemClickListener = listener
    }

    fun setOnSearchListener(listener: OnSearchListener?) {
        onSearchListener = listener
    }

    fun setOnQueryChangeListener(listener: OnQueryChangeListener?) {
        onQueryChangeListener = listener
    }

    fun setOnHomeActionClickListener(listener: OnHomeActionClickListener?) {
        onHomeActionClickListener = listener
    }

    fun setOnBindSuggestionCallback(callback: OnBindSuggestionCallback?) {
        onBindSuggestionCallback = callback
    }

    /** 用新的建议替换列表内容 */
    fun swapSuggestions(suggestions: List<SearchSuggestion>) {
        // Every call rebuilds all rows from scratch; an empty list just empties the panel.
        suggestionsView.removeAllViews()
        val pad = (12 * density).toInt()
        val icon = (24 * density).toInt()
        for ((position, item) in suggestions.withIndex()) {
            val row = LinearLayout(context)
            row.orientation = HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(pad, pad, pad, pad)
            val leftIcon = ImageView(context)
            row.addView(leftIcon, LayoutParams(icon, icon).apply { rightMargin = pad })
            val textView = TextView(context)
            textView.text = item.getBody()
            row.addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.setOnClickListener {
                clearSuggestions()
                setSearchFocusedInternal(false)
                onSearchListener?.onSuggestionClicked(item)
            }
            // Runs after the default text and click handler are set, so a callback can override
            // either; position is the index in the list passed here.
            onBindSuggestionCallback?.onBindSuggestion(row, leftIcon, textView, item, position)
            suggestionsView.addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    fun clearSuggestions() {
        suggestionsView.removeAllViews()
    }

    /** 让输入框获得焦点并弹出键盘（true），或失去焦点并收起键盘（false） */
    fun setSearchFocusedInternal(focused: Boolean) {
        // The service lookup is cast as nullable, so a missing input method skips the keyboard
        // step while focus still changes.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (focused) {
            queryView.requestFocus()
            imm?.showSoftInput(queryView, InputMethodManager.SHOW_IMPLICIT)
        } else {
            queryView.clearFocus()
            imm?.hideSoftInputFromWindow(queryView.windowToken, 0)
        }
    }

    interface OnMenuItemClickListener {
        fun onActionMenuItemSelected(item: MenuItem)
    }

    interface OnSearchListener {
        fun onSuggestionClicked(searchSuggestion: SearchSuggestion?)

        fun onSearchAction(currentQuery: String?)
    }

    /**
     * Fun interfaces let Kotlin callers pass a lambda; OnSearchListener has two methods, so it
     * cannot be one.
     */
    fun interface OnQueryChangeListener {
        fun onSearchTextChanged(oldQuery: String, newQuery: String)
    }

    fun interface OnHomeActionClickListener {
        fun onHomeClicked()
    }

    fun interface OnBindSuggestionCallback {
        fun onBindSuggestion(suggestionView: View, leftIcon: ImageView, textView: TextView, item: SearchSuggestion,
                             itemPosition: Int)
    }
}
