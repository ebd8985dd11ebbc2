/** Stand-in for org.jetbrains.anko.support.v4.find (anko is not on Maven Central): findViewById on a support Fragment's view. */
package org.jetbrains.anko.support.v4

import android.support.v4.app.Fragment
import android.view.View

/**
 * With no view this throws IllegalStateException; in anko, casting the null view fails instead.
 */
inline fun <reified T : View> Fragment.find(id: Int): T =
    (view ?: throw IllegalStateException("Fragment has no view")).findViewById<View>(id) as T
