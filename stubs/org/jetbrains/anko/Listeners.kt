/** Stand-in for the org.jetbrains.anko listener helpers (anko is not on Maven Central): View/CompoundButton/TextView listener extensions. */
package org.jetbrains.anko

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

fun View.onClick(l: (v: View?) -> Unit) {
    setOnClickListener { v -> l(v) }
}

fun View.onLongClick(l: (v: View?) -> Boolean) {
    setOnLongClickListener { v -> l(v) }
}

fun View.onTouch(l: (v: View, event: MotionEvent) -> Boolean) {
    setOnTouchListener { v, event -> l(v, event) }
}

fun CompoundButton.onCheckedChange(l: (buttonView: CompoundButton?, isChecked: Boolean) -> Unit) {
    setOnCheckedChangeListener { buttonView, isChecked -> l(buttonView, isChecked) }
}

fun TextView.textChangedListener(init: __TextWatcher.() -> Unit) {
    val watcher = __TextWatcher()
    watcher.init()
    addTextChangedListener(watcher)
}

/** A TextWatcher whose callbacks are set with small lambdas. */
class __TextWatcher : TextWatcher {
    private var _onTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var _afterTextChanged: ((Editable?) -> Unit)? = null

    fun onTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {
        _onTextChanged = listener
    }

    fun afterTextChanged(listener: (Editable?) -> Unit) {
        _afterTextChanged = listener
    }

    /**
     * Anko's watcher also lets a caller set a beforeTextChanged lambda, but this stub has no
     * setter for it, so this callback always does nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        _onTextChanged?.invoke(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        _afterTextChanged?.invoke(s)
    }
}
