package com.garreto.smart.base

import android.databinding.ViewDataBinding

/**
 * baseviewmodel 相当于 presenter 负责 viewmodel 与 view 交互

 */

abstract class BaseViewModel<T : ViewDataBinding>(baseFragment: BaseFragment<T>) {
    /**
     * Starts as the fragment passed in; it is nullable and can be reassigned.
     */
    var baseFragment: BaseFragment<T>? = baseFragment
}
