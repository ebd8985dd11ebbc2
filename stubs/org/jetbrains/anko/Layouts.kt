/** Stand-in for the small part of the org.jetbrains.anko layout DSL the app uses (anko is not on Maven Central): verticalLayout, textView, button, lparams. */
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** The LinearLayout built by [verticalLayout]. */
open class _LinearLayout(ctx: Context) : LinearLayout(ctx)

/** Gives a child of a LinearLayout its layout params (wrap_content unless [init] changes them); callers import it. */
fun <T : View> T.lparams(init: LinearLayout.LayoutParams.() -> Unit): T {
    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.init()
    layoutParams = params
    return this
}

inline fun Context.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout {
    val layout = _LinearLayout(this)
    layout.orientation = LinearLayout.VERTICAL
    layout.init()
    return layout
}

inline fun ViewGroup.textView(text: CharSequence?, init: TextView.() -> Unit): TextView {
    val view = TextView(context)
    view.text = text
    view.init()
    addView(view)
    return view
}

fun ViewGroup.button(text: CharSequence?): Button {
    val view = Button(context)
    view.text = text
    addView(view)
    return view
}
