/*
 * Keeps a process-wide stack of activities that callers push and pop, plus a separately set
 * current activity. toLogin and toMain start the configured target class, from the top activity
 * or, on an empty stack, from the Application as a new task. They then finish every stacked
 * activity of another class without removing its entry.
 */
package com.talmedex.utils

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.talmedex.ext.safeInvoke
import java.util.Stack

/**
 * @effect Activity堆栈管理
 */
class ApplicationUtils private constructor() {
    lateinit var application: Application

    val activityStack = Stack<FragmentActivity>()
    //记录当前正在展示的activity
    private var currentActivity: AppCompatActivity? = null


    var mainClass: Class<out Any?>? = null
    var loginClass: Class<out Any?>? = null

    /**
     * Throws NoSuchElementException on an empty stack; this also applies to finishActivity called
     * without an argument, since that is its default.
     */
    val topActivity: FragmentActivity get() = activityStack.lastElement()

    val curActivity: AppCompatActivity? get() = currentActivity

    fun addActivity(activity: FragmentActivity?) {
        safeInvoke {
            if (activity != null) {
                activityStack.add(activity)
            }
        }
    }

    /**
     * Removes the entry first, so the stack no longer lists it even before the activity has
     * finished.
     */
    fun finishActivity(activity: FragmentActivity = topActivity) {
        activityStack.remove(activity)
        activity.finish()
    }

    fun finishAllActivity() {
        val num: Int = this.activityStack.size
        for (index in 0 until num) {
            (this.activityStack[index]).finish()
        }
        this.activityStack.clear()
    }

    fun removeActivity(activity: FragmentActivity?) {
        if (null != activity) {
            this.activityStack.remove(activity)
        }
    }

    fun setCurActivity(activity: FragmentActivity?) {
        // The cast needs a non-null AppCompatActivity; null or any other FragmentActivity throws.
        currentActivity = activity as AppCompatActivity
    }

    fun toLogin() {
        loginClass?.apply {
            // An Application context has no task of its own, so starting from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (this@ApplicationUtils.activityStack.empty()) {
                application.startActivity(Intent(application, this).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
            } else {
                topActivity.startActivity(Intent(topActivity, this))
            }
            // Walks top-down and only finishes, never removes, so indices stay valid; existing
            // instances of the login class survive.
            for (i in this@ApplicationUtils.activityStack.size - 1 downTo 0) {
                if (this@ApplicationUtils.activityStack[i].javaClass != this) {
                    this@ApplicationUtils.activityStack[i].finish()
                }
            }
        }
    }

    fun toMain() {
        mainClass?.apply {
            if (this@ApplicationUtils.activityStack.empty()) {
                application.startActivity(Intent(application, this).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
            } else {
                topActivity.startActivity(Intent(topActivity, this))
            }
            // Example: stack [Main, A, B] with mainClass Main finishes B then A, keeps Main, and
            // leaves all three entries in the stack.
            for (i in this@ApplicationUtils.activityStack.size - 1 downTo 0) {
                if (this@ApplicationUtils.activityStack[i].javaClass != this) {
                    this@ApplicationUtils.activityStack[i].finish()
                }
            }
        }
    }

    /**
     * Finishes only the topmost instance of cls and leaves its entry in the stack; a null cls does
     * nothing.
     */
    fun finishActivity(cls: Class<out Any?>? = null) {
        cls?.apply {
            for (i in activityStack.size - 1 downTo 0) {
                if (this@ApplicationUtils.activityStack[i].javaClass == this) {
                    this@ApplicationUtils.activityStack[i].finish()
                    return
                }
            }
        }
    }


    companion object {
        //当前类的别名
        private const val TAG = "ApplicationUtils"

        @JvmStatic
        val instance: ApplicationUtils by lazy {
            ApplicationUtils()
        }
    }

}
