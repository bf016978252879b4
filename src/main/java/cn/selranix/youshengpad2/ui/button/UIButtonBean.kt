/*
 * Holds one action button's id, title, enabled flag, progress, style and icon, and implements
 * Serializable. Companion factories build standard buttons from UIConfig ids and texts. Each
 * factory starts from the all-default constructor and then sets id, title and enable on the
 * still-mutable properties. Only the back button changes the style, to BTN_GRAY; the others keep
 * the default progress style.
 */
package cn.selranix.youshengpad2.ui.button

import cn.selranix.ysandroidsdk.ysui.UIConfig

import java.io.Serializable

/**
 * Constructor defaults match the property defaults, so UIButtonBean() gives id -1, an empty title,
 * enabled, progress 100, type 1 (BTN_PROGRESS) and icon -1.
 */
class UIButtonBean (obid :Long = -1,  obtitle : String= "",  obenable : Boolean = true, obprogress : Int = 100, obbuttonType : Int = 1, obbuttonIcon : Int= -1) :
    Serializable  {
    public var id: Long = -1
    public var title: String = ""
    public var enable: Boolean = true
    public var progress: Int = 100 //用于进度按钮
    /**
     * The BTN_PROGRESS initializer is always overwritten in init by obbuttonType, whose default is
     * the same literal 1.
     */
    public var buttonType: Int = BTN_PROGRESS //按钮样式
    public var buttonIcon: Int = -1 //用于图标按钮

    /**
     * Copies every constructor argument into its property, so the bean holds no state beyond these
     * six values.
     */
    init
    {
        this.id = obid;
        this.title = obtitle
        this.enable = obenable
        this.progress = obprogress
        this.buttonType = obbuttonType
        this.buttonIcon = obbuttonIcon
    }

    companion object{
        @JvmStatic
        public fun makeUpPageButtonBean() : UIButtonBean{
            var obj = UIButtonBean()
            // UIConfig ids are converted with toLong because the bean's id is Long.
            obj.id = UIConfig.ID_UPPAGE.toLong()
            obj.title = UIConfig.STD_TEXT_BUTTON_UPPAGE
            obj.enable = true
            return obj
        }
        @JvmStatic
        public fun makeDownPageButtonBean() : UIButtonBean{
            var obj = UIButtonBean()
            obj.id = UIConfig.ID_DOWNPAGE.toLong()
            obj.title = UIConfig.STD_TEXT_BUTTON_DOWNPAGE
            obj.enable = true
            return obj
        }

        @JvmStatic
        public fun makeConfirmButtonBean() : UIButtonBean{
            var obj = UIButtonBean()
            obj.id = UIConfig.ID_OK.toLong()
            obj.title = UIConfig.STD_TEXT_BUTTON_OK
            obj.enable = true
            return obj
        }

        @JvmStatic
        public fun makeCancelButtonBean() : UIButtonBean{
            var obj = UIButtonBean()
            obj.id = UIConfig.ID_CANCEL.toLong()
            obj.title = UIConfig.STD_TEXT_BUTTON_CANCEL
            obj.enable = true
            return obj
        }

        @JvmStatic
        public fun makeYESButtonBean() : UIButtonBean{
            var obj = UIButtonBean()
            obj.id = UIConfig.ID_YES.toLong()
            obj.title = UIConfig.STD_TEXT_BUTTON_YES
            obj.enable = true
            return obj
        }

        @JvmStatic
        public fun makeNOButtonBean() : UIButtonBean{
            var obj = UIButtonBean()
            obj.id = UIConfig.ID_NO.toLong()
            obj.title = UIConfig.STD_TEXT_BUTTON_NO
            obj.enable = true
            return obj
        }

        @JvmStatic
        public fun makeBackButtonBean() : UIButtonBean{
            var obj = UIButtonBean()
            obj.id = UIConfig.ID_BACK.toLong()
            obj.title = UIConfig.STD_TEXT_BUTTON_BACK
            obj.enable = true
            // The back button is the only factory result given the gray style.
            obj.buttonType = BTN_GRAY
            return obj
        }

        @JvmStatic
        public fun makeStartButtonBean() : UIButtonBean{
            var obj = UIButtonBean()
            // Uses the down-page id and text, so its bean carries the same id and title as
            // makeDownPageButtonBean.
            obj.id = UIConfig.ID_DOWNPAGE.toLong()
            obj.title = UIConfig.STD_TEXT_BUTTON_DOWNPAGE
            obj.enable = true
            return obj
        }

        /**
         * Values stored in buttonType; 1 is also the literal default of the constructor's
         * obbuttonType.
         */
        public const val BTN_PROGRESS = 1 //按钮样式:进度
        public const val BTN_GRAY     = 2 // 按钮样式：灰色
        public const val BTN_GREEN    = 3 // 按钮样式：绿色

    }
}
