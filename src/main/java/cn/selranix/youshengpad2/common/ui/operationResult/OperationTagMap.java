/*
 * Defines string tags for operation-result contexts and maps a tag to a class through lookupClass,
 * which switches over the same constants.
 */
package cn.selranix.youshengpad2.common.ui.operationResult;

/**
 * 操作结果归纳统一管理类
 */
public class OperationTagMap {

    public static final String ECU_LUST = "ECU_LUST";

    public final static String ECU_VIEWPAGER = "ECU_VIEWPAGER";

    public final static String MAINTENCE_VIEWPAGER= "MAINTENCE_VIEWPAGER";

    public final static String BRUSH_HIDE = "BRUSH_HIDE";


    public final static String DATA_RECOVERY = "DATA_RECOVERY";

    public final static String MAIN_PAGE = "MAIN_PAGE";


    public final static String ECU_TO_FAULTCODE = "ECU_TO_FAULTCODE";


    /**
     * 目前没有标记对应到类, 始终返回 null
     */
    public static Class<?> lookupClass(String tag) {
        // A switch on a String calls hashCode on the tag, so a null tag throws
        // NullPointerException before any case is tested; any unlisted tag falls to the default
        // branch.
        switch (tag) {
            case ECU_LUST:
                return null;
            case ECU_VIEWPAGER:
                return null;
            case MAINTENCE_VIEWPAGER:
                return null;
            case BRUSH_HIDE:
                return null;
            case DATA_RECOVERY:
                return null;
            case MAIN_PAGE:
                return null;
            case ECU_TO_FAULTCODE:
                return null;
            default:
                return null;
        }
    }



}
