/**
 * Part of the stand-in for me.dkzwm.widget.srl.extra.header.ClassicHeader: the app writes both
 * `ClassicHeader<IIndicator>(ctx)` and `ClassicHeader(ctx)` with nothing to infer the type argument from.
 * Kotlin resolves the second form to this non-generic function, which the same import brings in.
 */
@file:JvmName("ClassicHeaderFactory")

package me.dkzwm.widget.srl.extra.header

import android.content.Context
import me.dkzwm.widget.srl.indicator.IIndicator

fun ClassicHeader(context: Context?): ClassicHeader<IIndicator> = ClassicHeader<IIndicator>(context)
