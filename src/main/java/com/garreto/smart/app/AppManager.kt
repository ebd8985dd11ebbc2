/*
 * Keeps one process-wide stack of activities, reached through getAppManager, so screens can
 * register with addActivity and later be finished singly or all together. Nothing is added
 * automatically, and entries leave the stack only through finishActivity or finishAllActivity.
 */
package com.garreto.smart.app

import android.app.Activity
import android.content.Context
import java.util.Stack

/**
 * Activity 栈管理：添加、结束和退出应用
 */
class AppManager private constructor() {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            activityStack.remove(activity)
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    fun finishAllActivity() {
        // Iterating over a copy keeps the loop valid even if the stack changes while activities
        // are finishing.
        for (activity in ArrayList(activityStack)) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        activityStack.clear()
    }

    fun AppExit(context: Context?) {
        finishAllActivity()
    }

    companion object {
        private val appManager = AppManager()

        @JvmStatic
        fun getAppManager(): AppManager = appManager
    }
}
