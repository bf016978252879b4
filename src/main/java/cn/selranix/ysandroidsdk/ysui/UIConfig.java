/*
 * Holds the UI layer's shared constant tables: numeric button and result IDs, dialog kinds,
 * bit-flag masks, product and feature keys, page IDs, colors and localized label strings. Each
 * label string is fetched from LanguageLoader.INSTANCE by a numeric text ID when the class is
 * first initialized. reload() fetches the same IDs again to refresh the default-language fields.
 * The EN_ copies are requested with an explicit "EN" argument, and reload() leaves them untouched.
 * Nested classes group further code sets as long or int constants, and FunctionType maps integer
 * codes to enum constants. The only state shared between methods is these static fields.
 */
package cn.selranix.ysandroidsdk.ysui;

import android.graphics.Color;

import com.talmedex.config.language.LanguageLoader;

/**
 * Most fields are public static but not final, so any code can reassign them. Reading one of them,
 * even ID_OK, triggers class initialization, which runs every LanguageLoader lookup below in
 * declaration order. If a lookup throws there, the JVM reports ExceptionInInitializerError, and
 * later uses of the class fail with NoClassDefFoundError. Fields marked final with literal values
 * are compile-time constants: other classes copy them in at build time, so reading those does not
 * initialize this class.
 */
public class UIConfig {

    /**
     * Two-state style code, 0 for unblock and 1 for block.
     */
    public static long STYLE_UNBLOCK = 0;
    public static long STYLE_BLOCK = 1;

    /**
     * Text alignment codes run 0, 1, 2 from left to right.
     */
    public static long TEXT_STYLE_LEFT = 0;
    public static long TEXT_STYLE_CENTER = 1;
    public static long TEXT_STYLE_RIGHT = 2;

    /**
     * Several result IDs share values: OK and YES are both 0, CANCEL and BACK are both -1, and
     * ID_READAGAIN below is 1 like ID_NO. A receiver comparing the returned long therefore cannot
     * tell the members of each pair apart.
     */
    public static long ID_OK = 0;
    public static long ID_YES = 0;
    public static long ID_NO = 1;
    public static long ID_CANCEL = -1;
    public static long ID_BACK = -1;

    /**
     * -2 is the only result ID here that differs from every other small ID, including the -1
     * shared by CANCEL and BACK.
     */
    public static long ID_NOTHING = -2;

    public static long ID_READAGAIN = 1;

    /**
     * These five IDs are consecutive, 0x3E8 to 0x3EC (1000 to 1004), well above the small result
     * IDs 1, 0, -1 and -2, so they never equal one of those.
     */
    public static long ID_UPPAGE = 0x3E8;
    public static long ID_DOWNPAGE = 0x3E9;
    public static long ID_FREEZON = 0x3EA;
    public static long ID_CLEARSELECT = 0x3EB;
    public static long ID_DISPLAYSELECT = 0x3EC;

    /**
     * As a final String initialized with a literal, this is a compile-time constant inlined into
     * callers, so changing it requires recompiling the classes that read it.
     */
    public final static String ACTIVETEST_Empty_str = "INFINITE";

    /**
     * Message box kinds run 0 to 4. The prompt box kinds below start at 1, so MESSAGEBOX_Progress
     * and PROMPTBOX_NORMAL hold the same value in different code spaces.
     */
    public static long MESSAGEBOX_NORMAL = 0;
    public static long MESSAGEBOX_Progress = 1;
    public static long MESSAGEBOX_Countdown = 2;
    public static long MESSAGEBOX_BrushResult = 3;
    public static long MESSAGEBOX_Loading = 4;

    /**
     * No prompt box kind is 0; the values run 1 to 4.
     */
    public static long PROMPTBOX_NORMAL = 1;
    public static long PROMPTBOX_LOADING = 2;
    public static long PROMPTBOX_COUNTDOWN = 3;
    public static long PROMPTBOX_SPECIAL = 4;

    // 消息框按钮样式
    public static long MB_STYLE_OK = 0x00000001;
    /**
     * Each MB_STYLE value occupies its own single bit, from bit 0 to bit 5, so styles combine with
     * | and are tested with &. For example, MB_STYLE_YES_NO | MB_STYLE_AUTO_DISABLE_BUTTON is
     * 0x24, and 0x24 & MB_STYLE_OK is 0.
     */
    public static long MB_STYLE_BACK = 0x00000002;
    public static long MB_STYLE_YES_NO = 0x00000004;
    public static long MB_STYLE_OK_CANCEL  = 0x00000008;
    public static long MB_STYLE_NO_BUTTON  = 0x00000010;
    public static long MB_STYLE_AUTO_DISABLE_BUTTON  = 0x00000020;

    /**
     * The DTC flags use bits 24 through 31, clear of the MB_STYLE bits 0 to 5 and the
     * BT_USER/COMPONENT bits 12 and 13. Flags from all three groups can therefore share one long
     * without overlap.
     */
    public static long DTC_OPERATE_REPAIR = 0x01000000;  //故障排除
    public static long DTC_OPERATE_HELP = 0x02000000; //求助
    public static long DTC_OPERATE_GUIDE = 0x04000000; //故障引导
    public static long DTC_OPERATE_FROZEN = 0x08000000; //冻结帧
    public static long DTC_CODE_DESP = 0x10000000; //故障码描述
    public static long DTC_CODE_STATUS = 0x20000000; //故障码状态
    public static long DTC_CODE_NUM = 0x40000000; //故障码号
    /**
     * 0x80000000 is an int literal with the sign bit set, so it equals -2147483648 and is
     * sign-extended when widened to long. The stored value is 0xFFFFFFFF80000000, which has every
     * bit from 31 upward set.
     */
    public static long DTC_ECU_NAME = 0x80000000; //ECU名称

    /**
     * 1 << 12 is 0x1000, or 4096.
     */
    public static long BT_USER = 0x00000001 << 12; //设置为用户按钮

    /**
     * 1 << 13 is 0x2000, or 8192.
     */
    public static long COMPONENT = 0x00000001 << 13;

    /**
     * 3 << 12 is 0x3000, or 12288, exactly BT_USER | COMPONENT. A test of x & BT_USER is therefore
     * nonzero for MAINTAIN too, and only (x & MAINTAIN) == MAINTAIN singles out MAINTAIN itself.
     */
    public static long MAINTAIN = 0x00000003 << 12; //保养复位

    /**
     * Final literal key, inlined into callers like ACTIVETEST_Empty_str.
     */
    public static final String BRUSHENTRANCE_CONFIG_STIRNG = "BRUSHENTRANCE";  //刷新数据流入口配置表

    /**
     * The product codes are final ints: 1000 and 1001 for the two generations, then 1010 to 1015
     * for the six products that follow. A range check of 1010 to 1015 covers exactly those six.
     */
    public static final int YSProductDiag2rd = 1000;        // 2代
    public static final int YSProductDiag3rd = 1001;        // 3代

    public static final int YSProductDiagMotorSureBasic = 1010;   //摩卡基础版
    public static final int YSProductDiagMotorSurePro = 1011;    //摩卡专业版
    public static final int YSProductDiagMotorSureUltra = 1012;    //摩卡极致版
    public static final int YSProductDiagOBD2 = 1013;    //OBD2
    public static final int YSProductDiagFenveLio = 1014;    //FenveLio
    public static final int YSProductDiagDemo = 1015;    //Demo

    /**
     * Each of these final keys holds a string identical to its field name, except
     * FunctionSupport_Inducement_System noted below.
     */
    public static final String FunctionSupport_Professional_Diagnostics = "FunctionSupport_Professional_Diagnostics"; //专业诊断
    public static final String FunctionSupport_OBD2_Diagnose = "FunctionSupport_OBD2_Diagnose"; //OBD2诊断
    public static final String FunctionSupport_One_Click_Mods = "FunctionSupport_One_Click_Mods"; //一键改装
    public static final String FunctionSupport_Multi_system_Live_Data = "FunctionSupport_Multi_system_Live_Data"; //多系统数据流
    public static final String FunctionSupport_OBD2_Live_Data = "FunctionSupport_OBD2_Live_Data"; //OBD2数据流
    public static final String FunctionSupport_Multi_system_Freeze_Frame = "FunctionSupport_Multi_system_Freeze_Frame"; //多系统冻结帧
    public static final String FunctionSupport_OBD2_Freeze_Frame = "FunctionSupport_OBD2_Freeze_Frame"; //OBD2冻结帧
    public static final String FunctionSupport_Enhanced_Diagnose = "FunctionSupport_Enhanced_Diagnose"; //增强诊断
    public static final String FunctionSupport_On_Board_Monitor_Test = "FunctionSupport_On_Board_Monitor_Test"; //车载监控测试
    public static final String FunctionSupport_EmissionsPrecheck = "FunctionSupport_EmissionsPrecheck"; //排放预检
    public static final String FunctionSupport_Repair_Guide = "FunctionSupport_Repair_Guide"; //维修指南
    public static final String FunctionSupport_Oil_Reset = "FunctionSupport_Oil_Reset"; //保养复位
    public static final String FunctionSupport_Battery_Register = "FunctionSupport_Battery_Register"; //电瓶注册
    public static final String FunctionSupport_Dashboard_Status = "FunctionSupport_Dashboard_Status"; //仪表状态
    public static final String FunctionSupport_Particulate_Filter_Regeneration = "FunctionSupport_Particulate_Filter_Regeneration"; //颗粒过滤器再生
    public static final String FunctionSupport_IM_Readness = "FunctionSupport_IM_Readness"; //IM就绪性
    public static final String FunctionSupport_02_Sensor_Test = "FunctionSupport_02_Sensor_Test"; //02传感器测试
    public static final String FunctionSupport_Evaporative_System_Leak_Test = "FunctionSupport_Evaporative_System_Leak_Test"; //蒸发系统密封性检测
    /**
     * The stored key is longer than the field name and ends in "_Reinitialization". Any code
     * comparing against the key text must use that full string, not the field name.
     */
    public static final String FunctionSupport_Inducement_System = "FunctionSupport_Inducement_System_Reinitialization"; //诱导系统再初始化
    public static final String FunctionSupport_All_OBD2_Pro_Functions = "FunctionSupport_All_OBD2_Pro_Functions"; //全部OBD2专业功能

    /**
     * 0x7000 is 28672, outside both the 1000–1004 page range and the small result IDs.
     */
    public static long ID_INPUT_CLEAR = 0x7000;


    /**
     * Page IDs are final, inlined longs. The pages use 0x200 to 0x202, the two feature sub-pages
     * use 0x210 and 0x211 (declared in reverse order), and the dashboard uses 0x301.
     */
    public static final long UI_HOMEPAGE_ID = 0x00000200;        // 首页ID。
    public static final long UI_VEHICLEPAGE_ID = 0x00000201;        // 车型列表页
    public static final long UI_FEATUREPAGE_ID = 0x00000202;        // 系统功能页
    public static final long UI_DASHBOARD_ID = 0x00000301;        // 背投页
    public static final long UI_FEATUREPAGE_MAINTENANCE_ID = 0x00000211;        // 系统功能页-保养复位
    public static final long UI_FEATUREPAGE_CUSTOMIZATION_ID = 0x00000210;        // 系统功能页-定制化功能

    /**
     * Each STD_TEXT_ field is filled once during class initialization with whatever text the
     * loader returns for its ID. It changes only when reload() reassigns it, and code that copied
     * the string earlier keeps the old text. Every ID here is repeated in reload(), so adding or
     * changing a label means editing both places.
     */
    public static String STD_TEXT_BUTTON_BACK = LanguageLoader.INSTANCE.getLanguageText(4278190081L);
    public static String STD_TEXT_BUTTON_OK = LanguageLoader.INSTANCE.getLanguageText(4278190082L);
    public static String STD_TEXT_BUTTON_YES = LanguageLoader.INSTANCE.getLanguageText(4278190083L);
    public static String STD_TEXT_BUTTON_NO = LanguageLoader.INSTANCE.getLanguageText(4278190084L);
    public static String STD_TEXT_BUTTON_PAUSE = LanguageLoader.INSTANCE.getLanguageText(4278190085L);
    public static String STD_TEXT_BUTTON_CONTINUE = LanguageLoader.INSTANCE.getLanguageText(4278190086L);
    public static String STD_TEXT_BUTTON_SMART_ERASE_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190087L);
    public static String STD_TEXT_BUTTON_DTC_LIST = LanguageLoader.INSTANCE.getLanguageText(4278190088L);
    public static String STD_TEXT_BUTTON_TEST_PLAN = LanguageLoader.INSTANCE.getLanguageText(4278190089L);
    public static String STD_TEXT_BUTTON_CANCEL = LanguageLoader.INSTANCE.getLanguageText(4278190090L);
    public static String STD_TEXT_BUTTON_WAIT = LanguageLoader.INSTANCE.getLanguageText(4278190091L);
    public static String STD_TEXT_BUTTON_CLEAR = LanguageLoader.INSTANCE.getLanguageText(4278190092L);
    public static String STD_TEXT_BUTTON_UPPAGE = LanguageLoader.INSTANCE.getLanguageText(4278190093L);
    public static String STD_TEXT_BUTTON_DOWNPAGE = LanguageLoader.INSTANCE.getLanguageText(4278190094L);
    public static String STD_TEXT_BUTTON_START = LanguageLoader.INSTANCE.getLanguageText(4278190095L);
    public static String STD_TEXT_BUTTON_RESCAN = LanguageLoader.INSTANCE.getLanguageText(4278190096L);
    /**
     * Unlike the button IDs above, this ID continues the sequence of the four
     * STD_TEXT_DATA_STREAM_ IDs further down. reload() requests the same ID.
     */
    public static String STD_TEXT_BUTTON_BRUSH = LanguageLoader.INSTANCE.getLanguageText(4261543941L);

    /**
     * English copies use the same IDs as the default-language buttons, with "EN" passed
     * explicitly. reload() never reassigns them, so they keep their class-load values.
     */
    public static String EN_STD_TEXT_BUTTON_BACK = LanguageLoader.INSTANCE.getLanguageText(4278190081L, "EN");
    public static String EN_STD_TEXT_BUTTON_OK = LanguageLoader.INSTANCE.getLanguageText(4278190082L, "EN");
    public static String EN_STD_TEXT_BUTTON_YES = LanguageLoader.INSTANCE.getLanguageText(4278190083L, "EN");
    public static String EN_STD_TEXT_BUTTON_NO = LanguageLoader.INSTANCE.getLanguageText(4278190084L, "EN");
    public static String EN_STD_TEXT_BUTTON_PAUSE = LanguageLoader.INSTANCE.getLanguageText(4278190085L, "EN");
    public static String EN_STD_TEXT_BUTTON_CONTINUE = LanguageLoader.INSTANCE.getLanguageText(4278190086L, "EN");
    public static String EN_STD_TEXT_BUTTON_SMART_ERASE_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190087L, "EN");
    public static String EN_STD_TEXT_BUTTON_DTC_LIST = LanguageLoader.INSTANCE.getLanguageText(4278190088L, "EN");
    public static String EN_STD_TEXT_BUTTON_TEST_PLAN = LanguageLoader.INSTANCE.getLanguageText(4278190089L, "EN");
    public static String EN_STD_TEXT_BUTTON_CANCEL = LanguageLoader.INSTANCE.getLanguageText(4278190090L, "EN");
    public static String EN_STD_TEXT_BUTTON_WAIT = LanguageLoader.INSTANCE.getLanguageText(4278190091L, "EN");
    public static String EN_STD_TEXT_BUTTON_CLEAR = LanguageLoader.INSTANCE.getLanguageText(4278190092L, "EN");
    public static String EN_STD_TEXT_BUTTON_UPPAGE = LanguageLoader.INSTANCE.getLanguageText(4278190093L, "EN");
    public static String EN_STD_TEXT_BUTTON_DOWNPAGE = LanguageLoader.INSTANCE.getLanguageText(4278190094L, "EN");
    public static String EN_STD_TEXT_BUTTON_START = LanguageLoader.INSTANCE.getLanguageText(4278190095L, "EN");
    public static String EN_STD_TEXT_BUTTON_RESCAN = LanguageLoader.INSTANCE.getLanguageText(4278190096L, "EN");
    public static String EN_STD_TEXT_BUTTON_BRUSH = LanguageLoader.INSTANCE.getLanguageText(4261543941L, "EN");


    /**
     * The three message texts have no EN_ counterpart; the English set resumes at ECU_OPERATOR.
     */
    public static String STD_TEXT_MESSAGE_EXIT = LanguageLoader.INSTANCE.getLanguageText(4278190097L);
    public static String STD_TEXT_MESSAGE_LOAD_DATA_ERROR = LanguageLoader.INSTANCE.getLanguageText(4278190098L);
    public static String STD_TEXT_MESSAGE_INFORMATION = LanguageLoader.INSTANCE.getLanguageText(4278190099L);
    public static String STD_TEXT_ECU_OPERATOR = LanguageLoader.INSTANCE.getLanguageText(4278190100L);
    public static String STD_TEXT_INDEX = LanguageLoader.INSTANCE.getLanguageText(4278190101L);
    public static String STD_TEXT_SCAN_STATUS = LanguageLoader.INSTANCE.getLanguageText(4278190102L);

    /**
     * Among these, NORMAL, FAULT, SCANNING, READING_DTC, PAUING, NOT_IDENT, UNUSUAL and UNKNOWN
     * share names with enum_AutoScanStatus. CLEARING_DTC sits among them with no matching status,
     * so a status value cannot become a text by a fixed ID offset. For example, Pause is 4, but
     * PAUING is the sixth text in that run.
     */
    public static String STD_TEXT_ECU_CONTROL = LanguageLoader.INSTANCE.getLanguageText(4278190103L);
    public static String STD_TEXT_OPERATOR = LanguageLoader.INSTANCE.getLanguageText(4278190104L);
    public static String STD_TEXT_NOT_BEGIN = LanguageLoader.INSTANCE.getLanguageText(4278190105L);
    public static String STD_TEXT_SCAN_END = LanguageLoader.INSTANCE.getLanguageText(4278190106L);
    public static String STD_TEXT_CLEAR_DTC_END = LanguageLoader.INSTANCE.getLanguageText(4278190107L);
    public static String STD_TEXT_ECU_INFORMATION = LanguageLoader.INSTANCE.getLanguageText(4278190108L);
    public static String STD_TEXT_DTC_LIST = LanguageLoader.INSTANCE.getLanguageText(4278190109L);
    public static String STD_TEXT_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190110L);
    public static String STD_TEXT_DTC_STATUS = LanguageLoader.INSTANCE.getLanguageText(4278190111L);
    public static String STD_TEXT_DTC_EXPLAIN = LanguageLoader.INSTANCE.getLanguageText(4278190112L);
    public static String STD_TEXT_DTC_FREEZE = LanguageLoader.INSTANCE.getLanguageText(4278190113L);
    public static String STD_TEXT_DTC_GUIDE = LanguageLoader.INSTANCE.getLanguageText(4278190114L);
    public static String STD_TEXT_DTC_HELP = LanguageLoader.INSTANCE.getLanguageText(4278190115L);
    public static String STD_TEXT_ENTER_SYSTEM = LanguageLoader.INSTANCE.getLanguageText(4278190116L);
    public static String STD_TEXT_NORMAL = LanguageLoader.INSTANCE.getLanguageText(4278190117L);
    public static String STD_TEXT_FAULT = LanguageLoader.INSTANCE.getLanguageText(4278190118L);
    public static String STD_TEXT_SCANNING = LanguageLoader.INSTANCE.getLanguageText(4278190119L);
    public static String STD_TEXT_READING_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190120L);
    public static String STD_TEXT_CLEARING_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190121L);
    public static String STD_TEXT_PAUING = LanguageLoader.INSTANCE.getLanguageText(4278190122L);
    public static String STD_TEXT_NOT_IDENT = LanguageLoader.INSTANCE.getLanguageText(4278190123L);
    public static String STD_TEXT_UNUSUAL = LanguageLoader.INSTANCE.getLanguageText(4278190124L);
    public static String STD_TEXT_UNKNOWN = LanguageLoader.INSTANCE.getLanguageText(4278190125L);
    public static String STD_TEXT_AUTOSCAN_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190126L);
    public static String STD_TEXT_NOT_SCAN = LanguageLoader.INSTANCE.getLanguageText(4278190127L);

    /**
     * English copies exist for ECU_OPERATOR through NOT_SCAN only, with the same IDs. None exist
     * for the message, VIN, vehicle, execution-state, BTN_, prompt or data-stream texts below.
     */
    public static String EN_STD_TEXT_ECU_OPERATOR = LanguageLoader.INSTANCE.getLanguageText(4278190100L,"EN");
    public static String EN_STD_TEXT_INDEX = LanguageLoader.INSTANCE.getLanguageText(4278190101L,"EN");
    public static String EN_STD_TEXT_SCAN_STATUS = LanguageLoader.INSTANCE.getLanguageText(4278190102L,"EN");

    public static String EN_STD_TEXT_ECU_CONTROL = LanguageLoader.INSTANCE.getLanguageText(4278190103L,"EN");
    public static String EN_STD_TEXT_OPERATOR = LanguageLoader.INSTANCE.getLanguageText(4278190104L,"EN");
    public static String EN_STD_TEXT_NOT_BEGIN = LanguageLoader.INSTANCE.getLanguageText(4278190105L,"EN");
    public static String EN_STD_TEXT_SCAN_END = LanguageLoader.INSTANCE.getLanguageText(4278190106L,"EN");
    public static String EN_STD_TEXT_CLEAR_DTC_END = LanguageLoader.INSTANCE.getLanguageText(4278190107L,"EN");
    public static String EN_STD_TEXT_ECU_INFORMATION = LanguageLoader.INSTANCE.getLanguageText(4278190108L,"EN");
    public static String EN_STD_TEXT_DTC_LIST = LanguageLoader.INSTANCE.getLanguageText(4278190109L,"EN");
    public static String EN_STD_TEXT_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190110L,"EN");
    public static String EN_STD_TEXT_DTC_STATUS = LanguageLoader.INSTANCE.getLanguageText(4278190111L,"EN");
    public static String EN_STD_TEXT_DTC_EXPLAIN = LanguageLoader.INSTANCE.getLanguageText(4278190112L,"EN");
    public static String EN_STD_TEXT_DTC_FREEZE = LanguageLoader.INSTANCE.getLanguageText(4278190113L,"EN");
    public static String EN_STD_TEXT_DTC_GUIDE = LanguageLoader.INSTANCE.getLanguageText(4278190114L,"EN");
    public static String EN_STD_TEXT_DTC_HELP = LanguageLoader.INSTANCE.getLanguageText(4278190115L,"EN");
    public static String EN_STD_TEXT_ENTER_SYSTEM = LanguageLoader.INSTANCE.getLanguageText(4278190116L,"EN");
    public static String EN_STD_TEXT_NORMAL = LanguageLoader.INSTANCE.getLanguageText(4278190117L,"EN");
    public static String EN_STD_TEXT_FAULT = LanguageLoader.INSTANCE.getLanguageText(4278190118L,"EN");
    public static String EN_STD_TEXT_SCANNING = LanguageLoader.INSTANCE.getLanguageText(4278190119L,"EN");
    public static String EN_STD_TEXT_READING_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190120L,"EN");
    public static String EN_STD_TEXT_CLEARING_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190121L,"EN");
    public static String EN_STD_TEXT_PAUING = LanguageLoader.INSTANCE.getLanguageText(4278190122L,"EN");
    public static String EN_STD_TEXT_NOT_IDENT = LanguageLoader.INSTANCE.getLanguageText(4278190123L,"EN");
    public static String EN_STD_TEXT_UNUSUAL = LanguageLoader.INSTANCE.getLanguageText(4278190124L,"EN");
    public static String EN_STD_TEXT_UNKNOWN = LanguageLoader.INSTANCE.getLanguageText(4278190125L,"EN");
    public static String EN_STD_TEXT_AUTOSCAN_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190126L,"EN");
    public static String EN_STD_TEXT_NOT_SCAN = LanguageLoader.INSTANCE.getLanguageText(4278190127L,"EN");

    /**
     * The vehicle texts, like all STD_TEXT_ groups here, are refreshed by reload() with the same
     * IDs.
     */
    public static String STD_TEXT_READVIN = LanguageLoader.INSTANCE.getLanguageText(4278190128L);
    public static String STD_TEXT_READAGAIN = LanguageLoader.INSTANCE.getLanguageText(4278190129L); //重新读取
    public static String STD_TEXT_VEHICLEINFO = LanguageLoader.INSTANCE.getLanguageText(4278190130L); //车型信息
    public static String STD_TEXT_VEHICLESELECT = LanguageLoader.INSTANCE.getLanguageText(4278190131L); //车型选择
    public static String STD_TEXT_VEHICLEFUNCTION = LanguageLoader.INSTANCE.getLanguageText(4278190132L); //车型功能

    /**
     * Execution-state labels for a step: not run, running, succeeded, failed, done, interrupted
     * and in doubt.
     */
    public static String STD_TEXT_unexecuted  = LanguageLoader.INSTANCE.getLanguageText(4278190133L); //未执行
    public static String STD_TEXT_executing  = LanguageLoader.INSTANCE.getLanguageText(4278190134L); //正在执行
    public static String STD_TEXT_Execution_succeeded  = LanguageLoader.INSTANCE.getLanguageText(4278190135L); //执行成功
    public static String STD_TEXT_Execution_Failed  = LanguageLoader.INSTANCE.getLanguageText(4278190136L); //执行失败
    public static String STD_TEXT_Executed  = LanguageLoader.INSTANCE.getLanguageText(4278190137L); //已执行
    public static String STD_TEXT_Interrupt  = LanguageLoader.INSTANCE.getLanguageText(4278190144L); //中断
    public static String STD_TEXT_In_doubt  = LanguageLoader.INSTANCE.getLanguageText(4278190145L); //存疑

    /**
     * A literal font family name, not fetched from LanguageLoader, so reload() leaves it
     * unchanged.
     */
    public static String STD_TEXT_FONT  = "微软雅黑"; //字体

    /**
     * Labels for the freeze, selection, scan and report buttons. They come from a separate ID
     * group from the STD_TEXT_BUTTON_ labels above, so a similar label can exist in both, such as
     * STD_TEXT_BUTTON_CLEAR and STD_TEXT_BTN_CLEAR.
     */
    public static String STD_TEXT_BTN_CLEAR = LanguageLoader.INSTANCE.getLanguageText(4261412865L);
    public static String STD_TEXT_BTN_FREEZE = LanguageLoader.INSTANCE.getLanguageText(4261412866L);
    public static String STD_TEXT_BTN_UNFREEZE = LanguageLoader.INSTANCE.getLanguageText(4261412867L);
    public static String STD_TEXT_BTN_SHOW_SELECT_ITEM = LanguageLoader.INSTANCE.getLanguageText(4261412868L);
    public static String STD_TEXT_BTN_CLEAN_SELECT_ITEM = LanguageLoader.INSTANCE.getLanguageText(4261412869L);
    public static String STD_TEXT_BTN_AI_SCAN = LanguageLoader.INSTANCE.getLanguageText(4261412870L);
    public static String STD_TEXT_BTN_DTC_REPORT = LanguageLoader.INSTANCE.getLanguageText(4261412871L);

    /**
     * Placeholder texts for empty descriptions and for input or selection prompts.
     */
    public static String STD_TEXT_NO_DESC = LanguageLoader.INSTANCE.getLanguageText(4261478401L);
    public static String STD_TEXT_PLEASE_INPUT = LanguageLoader.INSTANCE.getLanguageText(4261478402L);
    public static String STD_TEXT_PLEASE_SELECT = LanguageLoader.INSTANCE.getLanguageText(4261478403L);

    /**
     * Column headings for data-stream tables: name, number, unit and range.
     */
    public static String STD_TEXT_DATA_STREAM_NAME = LanguageLoader.INSTANCE.getLanguageText(4261543937L);
    public static String STD_TEXT_DATA_STREAM_NUMBER = LanguageLoader.INSTANCE.getLanguageText(4261543938L);
    public static String STD_TEXT_DATA_STREAM_UNIT = LanguageLoader.INSTANCE.getLanguageText(4261543939L);
    public static String STD_TEXT_DATA_STREAM_RANGE = LanguageLoader.INSTANCE.getLanguageText(4261543940L);


    /**
     * Icon resource names are plain literals equal to their field names. They are not localized
     * and not touched by reload().
     */
    public static String icon_action_test = "icon_action_test";
    public static String icon_car_select = "icon_car_select";
    public static String icon_data_stream = "icon_data_stream";
    public static String icon_dtc_clear = "icon_dtc_clear";
    public static String icon_dtc_read = "icon_dtc_read";
    public static String icon_version_info = "icon_version_info";
    public static String icon_vin_analysis = "icon_vin_analysis";

    /**
     * Color.rgb packs the channels into an ARGB int with alpha 255. For example, (215,93,93)
     * becomes 0xFFD75D5D, which is negative as a Java int.
     */
    public static int AUTOSCAN_RED = Color.rgb(215,93,93);
    public static int AUTOSCAN_BLACK = Color.rgb(54,56,67);
    public static int AUTOSCAN_YELLOW = Color.rgb(246,152,72);
    public static int AUTOSCAN_GRAY = Color.rgb(159,163,175);
    public static int AUTOSCAN_BLUE = Color.rgb(49,104,211);
    // auto-scan row kinds (UIAutoScanItemBean.infoType) and where a row is added
    public static int INFO_EMPTY = 1;
    public static int INFO_OK = 2;
    public static int INFO_FAULT = 3;
    /**
     * ADD_TYPE_TAIL is the only add position defined, and it shares the value 1 with INFO_EMPTY,
     * so the two are told apart only by which field they are passed in.
     */
    public static int ADD_TYPE_TAIL = 1;

    /**
     * ACTIVETEST_BLACK and ACTIVETEST_RED hold the same packed values as AUTOSCAN_BLACK and
     * AUTOSCAN_RED. The gray and blue differ between the two palettes.
     */
    public static int ACTIVETEST_BLACK = Color.rgb(54,56,67);
    public static int ACTIVETEST_RED = Color.rgb(215,93,93);
    public static int ACTIVETEST_GRAY = Color.rgb(109,115,122);
    public static int ACTIVETEST_BLUE = Color.rgb(72,126,228);
    public static int ACTIVETEST_GREEN = Color.rgb(98,196,149);
    public static int ACTIVETEST_WHITE = Color.rgb(221,221,221);
    /**
     * Scan status codes run 0 to 7 without gaps. This is a plain holder class, not a Java enum, so
     * any long can be passed where a status is expected and no range check is made.
     */
    public static class enum_AutoScanStatus
    {
        public final static long ScanStatus_Normal = 0;
        public final static long ScanStatus_Fault = 1; 
        public final static long ScanStatus_Scanning = 2; 
        public final static long ScanStatus_ReadingDtc = 3; 
        public final static long ScanStatus_Pause = 4; 
        public final static long ScanStatus_NotIdent = 5; 
        public final static long ScanStatus_Unusual = 6; 
        public final static long ScanStatus_Unknown = 7;
    }
    /**
     * Button result codes run 0 to 12 without gaps. Codes 7 to 12 act on a single ECU or a single
     * fault code. These values overlap the ID_ results: AutoScan_Start is 0, like ID_OK.
     */
    public static class enum_AutoScanBtnResult
    {
        public final static long AutoScan_Start = 0;
        public final static long AutoScan_Pause = 1; 
        public final static long AutoScan_Continue = 2;
        public final static long AutoScan_ReScan = 3;
        public final static long AutoScan_DtcList = 4;
        public final static long AutoScan_EraseCode = 5;
        public final static long AutoScan_TestPlan =  6;
        public final static long AutoScan_SingleECUEraseCode =  7;
        public final static long AutoScan_SingleECUVersionList =  8;
        public final static long AutoScan_SingleECUDataStream =  9;
        public final static long AutoScan_SingleFaultCodeFrozen =  10;
        public final static long AutoScan_SingleFaultCodeGuide =  11;
        public final static long AutoScan_SingleFaultCodeHelp =  12;

    }

    /**
     * Sequential result codes 0 to 8, not bit flags. BTN_OPERATE_FROZEN (1) has no relation to the
     * DTC_OPERATE_FROZEN mask (0x08000000), so these must be compared with ==, never with &.
     */
    public static class enum_DTCListBtnResult
    {
        public final static long BTN_ERASE_CODE = 0;
        public final static long BTN_OPERATE_FROZEN = 1; 
        public final static long BTN_OPERATE_GUIDE = 2;
        public final static long BTN_OPERATE_HELP = 3;
        public final static long BTN_OPERATE_REPAIR = 4;
        public final static long BTN_OPERATE_OBD2FREEZEFRAME = 5;
        public final static long BTN_OPERATE_OBD2LIVEDATA = 6;
        public final static long BTN_OPERATE_OBD2RESCAN = 7;
        public final static long BTN_OPERATE_OBD2GOTOEnhanced = 8;

    }

    /**
     * Vehicle list results: 0 clears and 1 confirms, the reverse order of ID_OK (0) and ID_NO (1).
     */
    public static class enum_VehicleList
    {
        public final static long BTN_VEHICLE_CLEAR = 0;
        public final static long BTN_VEHICLE_OK = 1;
    }

    /**
     * Unlike most code sets here, the prompt types are ints, so they fit int parameters without a
     * cast.
     */
    public static class enum_PromptType
    {
        public final static int PromptTypeSFDUnlock = 0;
        public final static int PromptTypeSFDUnlockServiceUnavailable = 1;
    }

    /**
     * The fields have package access and no initializer, so they start as null and can be read or
     * set only from classes in this package. The class is static, so it can be created without a
     * UIConfig instance.
     */
    static public class st_DtcItem
    {
        String strDescription;
        String strCode;
        String strStatus;
    }

    /**
     * Active-test text style: 0 for normal and 1 for bold.
     */
    public static class enum_ActiveTestTextStyle {
        public final static long ActiveTestTextStyle_Normal = 0;
        public final static long ActiveTestTextStyle_Bold = 1;
    }

    /**
     * List states run 0 to 3, and Hidden sits apart at 99, so a range check of 0 to 3 treats
     * Hidden as outside the normal states.
     */
    public static class enum_BackupListState {
        public final static int  BackupListState_Default = 0;
        public final static int  BackupListState_Doing  = 1;
        public final static int  BackupListState_Success = 2;
        public final static int  BackupListState_Fail = 3;
        public final static int  BackupListState_Hidden = 99;
    }

    /**
     * These are int result codes, while the button codes below are longs that reuse the
     * BackupState_ prefix. Values such as 1 mean Fail here but StartBackup there, so always
     * qualify a constant with its holder class.
     */
    public static class enum_BackupState {
        public final static int  BackupState_Success = 0;
        public final static int  BackupState_Fail  = 1;
        public final static int  BackupState_Cancel = 2;
        public final static int  BackupState_Recovery_Success = 3;
        public final static int  BackupState_Recovery_Fail = 4;
        public final static int  BackupState_BackupUploadFail = 5;
    }

    /**
     * Backup button actions run 0 to 10 without gaps; the holder class, not the name prefix, tells
     * them apart from enum_BackupState.
     */
    public static class enum_BackupBtnState {
        public final static long  BackupState_Create = 0;
        public final static long  BackupState_StartBackup  = 1;
        public final static long  BackupState_ContinueBackup = 2;
        public final static long  BackupState_CancelBackup = 3;
        public final static long  BackupState_retryBackup  = 4;
        public final static long  BackupState_Skip = 5;
        public final static long  BackupState_StartRecovery = 6;
        public final static long  BackupState_GiveUpBackup = 7;
        public final static long  BackupState_GiveUpRecovery = 8;
        public final static long  BackupState_CompleteBackup =9;
        public final static long  BackupState_CancelRecovery = 10;
    }

    /**
     * Local backup page codes run 0 to 5, also with the BackupState_ prefix.
     */
    public static class enum_LocalBackupPage {
        public final static long BackupState_Home_Page = 0;
        public final static long BackupState_Recovery_Page  = 1;
        public final static long BackupState_Recoverying_page = 2;
        public final static long BackupState_Backup_Page = 3;
        public final static long BackupState_Backuping_Page = 4;
        public final static long BackupState_Backup_Page_Scanning = 5;
    }

    /**
     * Function entry codes: 0 is the default entry, 1 to 33 are contiguous, and the last two jump
     * to 500 and 501. Each value appears once, which is what lets fromInt return a single
     * constant.
     */
    public enum FunctionType {
        Default_Entry(0),

        SpeicalFunction_ALL(1),		    // 全部		
        SpeicalFunction_OIL(2),		    // 机油灯复位
        SpeicalFunction_ESP(3),		    // ESP复位
        SpeicalFunction_EPB(4),		    // EPB功能
        SpeicalFunction_TPS(5),		    // 胎压功能
        SpeicalFunction_BMS(6),		    // BMS功能
        SpeicalFunction_BOX(7),		    // 万能BOX
        SpeicalFunction_SUS(8),		    // EAS系统
        SpeicalFunction_ADB(9),		    // ADB系统

        FenveLio_OBD2AutoScan(10),          //OBD2自动扫描
        FenveLio_AutoScan(11),              //OBD多系统诊断
        FenveLio_Service(12),         //OBD多系统特殊功能

        FenveLio_MOD(13),
        FenveLio_DataStream(14),
        FenveLio_Frozen(15),

        FenveLio_VersionList(16),     //版本列表

        Customization(17),
        FenveLio_OBD2DataStream(18),
        FenveLio_OBD2FreezeFrame(19),
        FenveLio_OBD2IMReadness(20),
        FenveLio_OBD2OnBoardMonitorTest(21),
        FenveLio_OBD2O2SensorTest(22),

        FenveLio_CheckFuncWithVin(23),          //仪表气囊检测--VIN 读车型
        FenveLio_CheckFuncWithSelectVehicle(24),          //仪表气囊检测--选择车型

        FenveLio_EmissionsPrecheck(25),

        FenveLio_ReFuncCheck(26),

        FenveLio_ProScan(27),

        FenveLio_OBD2_Evaporative_System_Leak_Test(28),
        FenveLio_OBD2_Particulate_Filter_Regeneration(29),
        FenveLio_OBD2_Inducement_System_Reinitialization(30),

        FenveLio_ProScan_Brand(31),
        FenveLio_ProScan_Config(32),
        FenveLio_ProScan_ECU(33),

        FenveLio_Adjustments(500),
        FenveLio_Retrofits(501);

        /**
         * Holds the integer code passed to the constructor; it is set once per constant and never
         * changed.
         */
        final int value;
        FunctionType(int value) {
            this.value = value;
        }
        /**
         * Scans values() for the first constant whose code equals this one. The constant itself is
         * always among them, so the result is this constant's own code; for example,
         * FenveLio_Adjustments gives 500.
         */
        public int getValue() {
            for (FunctionType temp : FunctionType.values()) {
                if (this.value == temp.value) {
                    return temp.value;
                }
            }
            return 0;
        }

        /**
         * Linear scan over values() returning the first constant with the given code, or null when
         * none matches. For example, fromInt(500) gives FenveLio_Adjustments, while fromInt(34)
         * and fromInt(499) give null. Callers must check for null, because switching on a null
         * enum throws NullPointerException.
         */
        public static FunctionType fromInt(int value) {
            for (FunctionType temp : FunctionType.values()) {
                if (temp.value == value) {
                    return temp;
                }
            }
            return null;
        }
    }

    /**
     * Reassigns every STD_TEXT_ field that takes its value from LanguageLoader, using the same ID
     * as its initializer, so the loader's current language is picked up. The EN_ fields,
     * STD_TEXT_FONT and the icon names are left as they are. Code that cached a label before this
     * call keeps the previous text.
     */
    public static void reload() {
        STD_TEXT_BUTTON_BACK = LanguageLoader.INSTANCE.getLanguageText(4278190081L);
        STD_TEXT_BUTTON_OK = LanguageLoader.INSTANCE.getLanguageText(4278190082L);
        STD_TEXT_BUTTON_YES = LanguageLoader.INSTANCE.getLanguageText(4278190083L);
        STD_TEXT_BUTTON_NO = LanguageLoader.INSTANCE.getLanguageText(4278190084L);
        STD_TEXT_BUTTON_PAUSE = LanguageLoader.INSTANCE.getLanguageText(4278190085L);
        STD_TEXT_BUTTON_CONTINUE = LanguageLoader.INSTANCE.getLanguageText(4278190086L);
        STD_TEXT_BUTTON_SMART_ERASE_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190087L);
        STD_TEXT_BUTTON_DTC_LIST = LanguageLoader.INSTANCE.getLanguageText(4278190088L);
        STD_TEXT_BUTTON_TEST_PLAN = LanguageLoader.INSTANCE.getLanguageText(4278190089L);
        STD_TEXT_BUTTON_CANCEL = LanguageLoader.INSTANCE.getLanguageText(4278190090L);
        STD_TEXT_BUTTON_WAIT = LanguageLoader.INSTANCE.getLanguageText(4278190091L);
        STD_TEXT_BUTTON_CLEAR = LanguageLoader.INSTANCE.getLanguageText(4278190092L);
        STD_TEXT_BUTTON_UPPAGE = LanguageLoader.INSTANCE.getLanguageText(4278190093L);
        STD_TEXT_BUTTON_DOWNPAGE = LanguageLoader.INSTANCE.getLanguageText(4278190094L);
        STD_TEXT_BUTTON_START = LanguageLoader.INSTANCE.getLanguageText(4278190095L);
        STD_TEXT_BUTTON_RESCAN = LanguageLoader.INSTANCE.getLanguageText(4278190096L);
        STD_TEXT_BUTTON_BRUSH = LanguageLoader.INSTANCE.getLanguageText(4261543941L);

        STD_TEXT_MESSAGE_EXIT = LanguageLoader.INSTANCE.getLanguageText(4278190097L);
        STD_TEXT_MESSAGE_LOAD_DATA_ERROR = LanguageLoader.INSTANCE.getLanguageText(4278190098L);
        STD_TEXT_MESSAGE_INFORMATION = LanguageLoader.INSTANCE.getLanguageText(4278190099L);
        STD_TEXT_ECU_OPERATOR = LanguageLoader.INSTANCE.getLanguageText(4278190100L);
        STD_TEXT_INDEX = LanguageLoader.INSTANCE.getLanguageText(4278190101L);
        STD_TEXT_SCAN_STATUS = LanguageLoader.INSTANCE.getLanguageText(4278190102L);

        STD_TEXT_ECU_CONTROL = LanguageLoader.INSTANCE.getLanguageText(4278190103L);
        STD_TEXT_OPERATOR = LanguageLoader.INSTANCE.getLanguageText(4278190104L);
        STD_TEXT_NOT_BEGIN = LanguageLoader.INSTANCE.getLanguageText(4278190105L);
        STD_TEXT_SCAN_END = LanguageLoader.INSTANCE.getLanguageText(4278190106L);
        STD_TEXT_CLEAR_DTC_END = LanguageLoader.INSTANCE.getLanguageText(4278190107L);
        STD_TEXT_ECU_INFORMATION = LanguageLoader.INSTANCE.getLanguageText(4278190108L);
        STD_TEXT_DTC_LIST = LanguageLoader.INSTANCE.getLanguageText(4278190109L);
        STD_TEXT_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190110L);
        STD_TEXT_DTC_STATUS = LanguageLoader.INSTANCE.getLanguageText(4278190111L);
        STD_TEXT_DTC_EXPLAIN = LanguageLoader.INSTANCE.getLanguageText(4278190112L);
        STD_TEXT_DTC_FREEZE = LanguageLoader.INSTANCE.getLanguageText(4278190113L);
        STD_TEXT_DTC_GUIDE = LanguageLoader.INSTANCE.getLanguageText(4278190114L);
        STD_TEXT_DTC_HELP = LanguageLoader.INSTANCE.getLanguageText(4278190115L);
        STD_TEXT_ENTER_SYSTEM = LanguageLoader.INSTANCE.getLanguageText(4278190116L);
        STD_TEXT_NORMAL = LanguageLoader.INSTANCE.getLanguageText(4278190117L);
        STD_TEXT_FAULT = LanguageLoader.INSTANCE.getLanguageText(4278190118L);
        STD_TEXT_SCANNING = LanguageLoader.INSTANCE.getLanguageText(4278190119L);
        STD_TEXT_READING_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190120L);
        STD_TEXT_CLEARING_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190121L);
        STD_TEXT_PAUING = LanguageLoader.INSTANCE.getLanguageText(4278190122L);
        STD_TEXT_NOT_IDENT = LanguageLoader.INSTANCE.getLanguageText(4278190123L);
        STD_TEXT_UNUSUAL = LanguageLoader.INSTANCE.getLanguageText(4278190124L);
        STD_TEXT_UNKNOWN = LanguageLoader.INSTANCE.getLanguageText(4278190125L);
        STD_TEXT_AUTOSCAN_DTC = LanguageLoader.INSTANCE.getLanguageText(4278190126L);
        STD_TEXT_NOT_SCAN = LanguageLoader.INSTANCE.getLanguageText(4278190127L);

        STD_TEXT_READVIN = LanguageLoader.INSTANCE.getLanguageText(4278190128L);
        STD_TEXT_READAGAIN = LanguageLoader.INSTANCE.getLanguageText(4278190129L); //重新读取
        STD_TEXT_VEHICLEINFO = LanguageLoader.INSTANCE.getLanguageText(4278190130L); //车型信息
        STD_TEXT_VEHICLESELECT = LanguageLoader.INSTANCE.getLanguageText(4278190131L); //车型选择
        STD_TEXT_VEHICLEFUNCTION = LanguageLoader.INSTANCE.getLanguageText(4278190132L); //车型功能

        STD_TEXT_unexecuted  = LanguageLoader.INSTANCE.getLanguageText(4278190133L); //未执行
        STD_TEXT_executing  = LanguageLoader.INSTANCE.getLanguageText(4278190134L); //正在执行
        STD_TEXT_Execution_succeeded  = LanguageLoader.INSTANCE.getLanguageText(4278190135L); //执行成功
        STD_TEXT_Execution_Failed  = LanguageLoader.INSTANCE.getLanguageText(4278190136L); //执行失败
        STD_TEXT_Executed  = LanguageLoader.INSTANCE.getLanguageText(4278190137L); //已执行
        STD_TEXT_Interrupt  = LanguageLoader.INSTANCE.getLanguageText(4278190144L); //中断
        STD_TEXT_In_doubt  = LanguageLoader.INSTANCE.getLanguageText(4278190145L); //存疑

        STD_TEXT_BTN_CLEAR = LanguageLoader.INSTANCE.getLanguageText(4261412865L);
        STD_TEXT_BTN_FREEZE = LanguageLoader.INSTANCE.getLanguageText(4261412866L);
        STD_TEXT_BTN_UNFREEZE = LanguageLoader.INSTANCE.getLanguageText(4261412867L);
        STD_TEXT_BTN_SHOW_SELECT_ITEM = LanguageLoader.INSTANCE.getLanguageText(4261412868L);
        STD_TEXT_BTN_CLEAN_SELECT_ITEM = LanguageLoader.INSTANCE.getLanguageText(4261412869L);
        STD_TEXT_BTN_AI_SCAN = LanguageLoader.INSTANCE.getLanguageText(4261412870L);
        STD_TEXT_BTN_DTC_REPORT = LanguageLoader.INSTANCE.getLanguageText(4261412871L);

        STD_TEXT_NO_DESC = LanguageLoader.INSTANCE.getLanguageText(4261478401L);
        STD_TEXT_PLEASE_INPUT = LanguageLoader.INSTANCE.getLanguageText(4261478402L);
        STD_TEXT_PLEASE_SELECT = LanguageLoader.INSTANCE.getLanguageText(4261478403L);

        STD_TEXT_DATA_STREAM_NAME = LanguageLoader.INSTANCE.getLanguageText(4261543937L);
        STD_TEXT_DATA_STREAM_NUMBER = LanguageLoader.INSTANCE.getLanguageText(4261543938L);
        STD_TEXT_DATA_STREAM_UNIT = LanguageLoader.INSTANCE.getLanguageText(4261543939L);
        STD_TEXT_DATA_STREAM_RANGE = LanguageLoader.INSTANCE.getLanguageText(4261543940L);
    }

    class tagInput
    {
        String strExplain;
        String strDefault;
        String strTip;
        char chFlag;
    }

}
