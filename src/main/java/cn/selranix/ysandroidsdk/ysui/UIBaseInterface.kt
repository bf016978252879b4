/*
 * Base for page interfaces. It holds a native pointer, the fragment that renders the page and a
 * list of action buttons. Changes to that list are published through two shared flows. OriginShow
 * records whether the call came from native code and asks the main fragment, reached through a
 * static weak reference, to show this page. It then returns the fragment's result code, or -1.
 * destructor undoes this: the main fragment swaps in a blank fragment, and the page drops its
 * fragment's listeners, the fragment and the actions.
 */
package cn.selranix.ysandroidsdk.ysui

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import java.util.NoSuchElementException
import java.util.Vector
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class UIBaseInterface
// 构造器
{
    // Null until a fragment is attached; OriginShow returns -1 while it is null, and destructor
    // resets it.
    var instanceFragment: UIDiagBaseFragment? = null
    @JvmField
    var isShow: Boolean = false
    // native本底指针，用于和native交互
    public var nativePointer: Long = 0
    // main页面的fragment索引
    @JvmField
    public var mainFragmentIndex: Int = -1

    // 动作相关
    var mActionList: Vector<UIButtonBean> = Vector()
    var mActionIndex: Long = UIConfig.BT_USER
    // Carries the id of an existing action whose title or enable flag was updated in place.
    var mActionListRefreshId:MutableSharedFlow<Long?> = DefaultMutableSharedFlow()
    // Emits true when a new action is appended, so observers rebuild the whole list.
    var mActionListRefreshAll:MutableSharedFlow<Boolean?> = DefaultMutableSharedFlow()

    // 是否是native调用的
    var mIsNative: Boolean = true
        // Only OriginShow writes this flag.
        private set

    fun JniInit(tempNativePointer: Long) {
        nativePointer = tempNativePointer
    }

    fun OriginShow(isNative: Boolean): Long  {
        // native 调用 show 的一些对应处理

        mIsNative = isNative
        this.showSelf(isNative)
        // The result code is read after showSelf returns, so it reflects whatever the fragment
        // holds at that moment.
        return instanceFragment?.resultCode ?: (-1).toLong()
    }

    fun addAction(action: UIButtonBean)
    {
        LogTool.writeLuaFuncEngine(TAG,"addAction ${action.id}: ${action.title} ${action.enable}")
        try {
            // Ids act as unique keys. Adding id 3 twice first appends it and emits refresh-all,
            // then updates its title and enable flag and emits 3.
            val found = mActionList.first {action.id == it.id}
            found.title = action.title
            found.enable = action.enable
            mActionListRefreshId.ioEmit(found.id)
        }
        catch (e: NoSuchElementException)
        {
            mActionList.add(action)
            mActionListRefreshAll.ioEmit(true)
        }
    }

    open fun destructor() { // 析构函数

        LogTool.writeDebug(TAG, "destructor: ${this@UIBaseInterface.javaClass.simpleName}")
        // The weak reference is read twice, and the ?. on the second read covers it being cleared
        // in between.
        if(UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() != null)
        {
            (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?)?.replaceBlankFragment(this)
        }

        // Listeners are cleared before the reference is dropped so the fragment stops calling back
        // into this page.
        instanceFragment?.clearListener()
        instanceFragment =null
        mActionList.clear()
    }

    // Does nothing when the main fragment is gone.
    fun showSelf(isNative: Boolean) {
        if(UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() != null)
        {
            (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?)?.show(this,isNative)
        }
    }


    companion object {
        const val TAG = "UIBaseInterface"
    }


}
