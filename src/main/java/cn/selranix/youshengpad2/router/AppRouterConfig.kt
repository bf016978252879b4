/*
 * Declares path strings as compile-time String constants in one singleton object, and a reflection
 * check that finds values declared more than once. The public paths fall into groups by their
 * leading segments, such as /app/main, /app/func_engine, /app/func_engine_jni, /app/test and
 * /app/func, and callers can refer to a path by its constant name. test() walks every declared
 * field of the object, reads each String value and returns the values that occur more than once.
 * It needs no setup, keeps no state between calls and changes nothing in the object. A new path is
 * one more const val whose value no other field already holds.
 */
package cn.selranix.youshengpad2.router

import android.util.Log

/**
 * As an object it has one instance and no constructor state, and each const val is a static value,
 * which is why test() can read the fields with a null receiver.
 */
object AppRouterConfig {
    /**
     * Kotlin copies a const val's value into every place that uses it at compile time, so after a
     * path changes here, code in other modules keeps the old string until it is rebuilt. Values
     * compare by exact characters including case, so "/app/main/home" and "/app/main/Home" would
     * be two different strings.
     */
    const val Fragment_Main_Home = "/app/main/home"
    /**
     * The RU_ constants share the /app/main group with the rest, so their values must differ from
     * the unprefixed ones; "/app/main/ru_login" differs from Fragment_Main_Login's
     * "/app/main/login" only in its last segment.
     */
    const val RU_Fragment_Main_Login = "/app/main/ru_login"
    const val RU_Fragment_Main_Home = "/app/main/ru_home"
    const val RU_Fragment_Main_Profile = "/app/main/ru_profile"
    const val Fragment_Main_Language = "/app/main/Language"
    const val Fragment_Main_about = "/app/main/about"
    const val Fragment_Main_feedBack = "/app/main/feedBack"
    /**
     * Unlike its neighbours, this value has no "/app/main/" prefix: it is the two-segment path
     * /app/main_feedback_fragment, so a prefix test for "/app/main/" would not match it.
     */
    const val Fragment_Main_Feedback_Log = "/app/main_feedback_fragment"

    const val Fragment_Main_Feedback_list = "/app/main/Feedback_list"

    /**
     * Likewise this path sits directly under /app even though the name uses the Fragment_Main_
     * prefix; the value, not the name, decides which group a path belongs to.
     */
    const val Fragment_Main_UpdateCenter = "/app/update_center"
    const val Fragment_Main_UpgradePlan = "/app/main/UpgradePlan"
    const val Fragment_Main_Setting = "/app/main/Setting"
    const val Fragment_Main_CoinsDetail = "/app/main/CoinsDetail"
    const val Fragment_Main_Balance = "/app/main/Balance"
    const val Fragment_Main_EarnRewards = "/app/main/EarnRewards"
    const val Fragment_Main_ChangePassword = "/app/main/ChangePassword"
    const val Fragment_Main_Promotions = "/app/main/Promotions"
    const val Fragment_Main_AppComment = "/app/main/AppComment"
    const val Fragment_Main_Message = "/app/main/message"
    const val Fragment_Main_MessageDetail = "/app/main/messageDetail"
    const val Fragment_Main_FeedbackDetail = "/app/main/FeedbackDetail"
    /**
     * Fragment_Main_FeedbackDetail and this value share the start "/app/main/FeedbackDetail";
     * test() compares whole strings, so a shared prefix is never counted as a repeat.
     */
    const val Fragment_Main_FeedbackDetailFenvelio = "/app/main/FeedbackDetailFenvelio"

    const val Fragment_Main_FeedbackReply = "/app/main/FeedbackReply"
    const val Fragment_Main_FeedbackHistoryReply = "/app/main/FeedbackHistoryReply"
    const val Fragment_Main_Conversion = "/app/main/Conversion"
    const val Fragment_Main_CreateFeedback = "/app/main/CreateFeedback"
    const val Fragment_Main_OBDTool = "/app/main/OBDTool"
    const val Fragment_Main_SetupFragment = "/app/main/SetupFragment"
    const val Fragment_Main_Activation = "/app/main/Activation"
    const val Fragment_Main_ActivationList = "/app/main/ActivationList"
    const val Fragment_Main_FragmentDashboard = "/app/main/FragmentDashboard"
    const val Fragment_Main_FragmentDashboardDetail = "/app/main/FragmentDashboardDetail"
    const val Fragment_Main_FragmentFunctionCheck = "/app/main/FragmentFunctionCheck"


    /**
     * Several screens have two paths that differ by a Fragment suffix and by case, e.g.
     * "/app/main/messageDetail" above and "/app/main/MessageDetailFragment" here; they are
     * distinct strings and distinct paths.
     */
    const val Fragment_Main_MessageDetailFragment = "/app/main/MessageDetailFragment"
    const val Fragment_Main_MessageListFragment = "/app/main/MessageListFragment"
    const val Fragment_Main_FeedbackListTabFragment = "/app/main/FeedbackListTabFragment"
    const val Fragment_Main_FenveLio_FeedbackListTabFragment = "/app/main/FenveLio_FeedbackListTabFragment"
    const val Fragment_Main_AddFeedbackFragment = "/app/main/AddFeedbackFragment"
    const val Fragment_Main_HistoryReplyFragment = "/app/main/HistoryReplyFragment"
    const val Fragment_Main_ReplyFeedbackFragment = "/app/main/ReplyFeedbackFragment"
    const val Fragment_Main_CreateFeedbackFragment = "/app/main/CreateFeedbackFragment"
    const val Fragment_Main_CreateFeedbackObd2Fragment = "/app/main/CreateFeedbackObd2Fragment"
    const val Fragment_Main_CreateFeedbackFenvelioFragment = "/app/main/CreateFeedbackFenvelioFragment"

    const val Fragment_Main_NicknameAvatarFragment = "/app/main/NicknameAvatarFragment"
    const val Fragment_Main_ModifyNameFragment = "/app/main/ModifyNameFragment"
    /**
     * Lower-case "bindemail" here, while the ModifyEmail paths below use mixed case; since
     * comparison is exact, the spelling has to be copied character for character wherever the path
     * is used.
     */
    const val Fragment_Main_BindEmail = "/app/main/bindemail"
    const val Fragment_Main_ModifyEmailFragmentStep1 = "/app/main/ModifyEmailFragmentStep1"
    const val Fragment_Main_ModifyEmailFragmentStep2 = "/app/main/ModifyEmailFragmentStep2"
    const val Fragment_Main_DiagnosticReportFragment = "/app/main/DiagnosticReportFragment"
    const val Fragment_Main_BackupListFragment = "/app/main/BackupListFragment"
    const val Fragment_Main_RecordListFragment = "/app/main/RecordListFragment"
    const val Fragment_Main_DTCListFragment = "/app/main/DTCListFragment"
    const val Fragment_Main_ControlUnitsFragment = "/app/main/ControlUnitsFragment"
    const val Fragment_Main_FeaturesFragment = "/app/main/FeaturesFragment"
    const val Fragment_FunctionsCheckFeaturesTab = "/app/main/FunctionsCheckFeaturesTab"
    const val Fragment_Main_VehicleInfoFragment = "/app/main/VehicleInfoFragment"
    const val Fragment_Main_ECUInfoFragment = "/app/main/ECUInfoFragment"
    const val Fragment_Main_ECUFunListFragment = "/app/main/ECUFunListFragment"
    const val Fragment_Main_CommentFragment = "/app/main/CommentFragment"
    const val Fragment_FenveLio_Activation_Page = "/app/main/ActivationPage"
    const val Fragment_Main_WebView = "/app/main/WebView"
    const val Fragment_Main_ForgetPasswordFragment = "/app/main/ForgetPasswordFragment"

    const val Fragment_Main_CarDetailFragment = "/app/main/CarDetailFragment"
    const val Fragment_Main_GarageFragment = "/app/main/GarageFragment"
    const val Fragment_Main_ETCReportFragment = "/app/main/ETCReportFragment"
    const val Fragment_Main_EnhanceDiagnoseReportDetailFragment = "/app/main/EnhanceDiagnoseReportDetailFragment"
    const val Fragment_Main_OBD2AutoScanReportDetailFragment = "/app/main/OBD2AutoScanReportDetailFragment"
    const val Fragment_Main_OBD2ProScanReportDetailFragment = "/app/main/OBD2ProScanReportDetailFragment"

    const val Fragment_Main_FenveLioSelectOBDAdapterFragment = "/app/main/FenveLioSelectOBDAdapterFragment"
    /**
     * The value's wording (RUOBDocker…) does not follow the constant's name, so the string cannot
     * be rebuilt from the name; refer to the constant instead.
     */
    const val RU_Fragment_Main_FenveLioSelectOBDAdapterFragment = "/app/main/RUOBDockerSelectOBDAdapterFragment"
    const val Fragment_Main_FenveLioSelectOBDAdapter2Fragment = "/app/main/OBDockerSelectOBDAdapter2Fragment"
    /**
     * A dialog path shares the /app/main group with the fragment paths; nothing in this object
     * separates dialogs from screens except the constant's name.
     */
    const val Dialog_SelectOBDAdapterBaseFaultDialog = "/app/main/SelectOBDAdapterBaseFaultDialog"
    const val Fragment_Main_ConnectObdError = "/app/main/ConnectObdError"

    const val Fragment_Main_EarnRewardsFragment = "/app/main/EarnRewardsFragment"
    const val Fragment_Main_ModifyName = "/app/main/ModifyName"
    const val Fragment_Main_HelpAndFeedback = "/app/main/helpandfeedback"
    const val Fragment_Main_ModifyEmail1 = "/app/main/ModifyEmail1"
    const val Fragment_Main_ModifyEmail2 = "/app/main/ModifyEmail2"
    const val Fragment_Main_Pricing = "/app/main/Pricing"
    const val Fragment_Main_PricingThankYou = "/app/main/PricingThankYou"
    const val Fragment_Main_Profile = "/app/main/profile"
    const val Fragment_Main_AddFeedBack = "/app/main/AddFeedBack"
    const val Fragment_Main_SendGift = "/app/main/SendGift"
    const val Fragment_Main_FenveLio_Activation = "/app/main/FenveLio_Activation"
    const val Fragment_Main_FenveLio_ActivationList = "/app/main/FenveLio_ActivationList"
    const val Fragment_Main_FenveLio_Activation_2 = "/app/main/FenveLio_Activation_2"
    const val Fragment_Main_FenveLio_Record_Activation = "/app/main/FenveLio_Record_Activation"

    const val Fragment_Main_FenveLioBalance = "/app/main/FenveLioBalance"
    const val Fragment_Main_Segment_SendGift = "/app/main/Segment_SendGift"
    const val Fragment_Main_Fault_Guide_WebView = "/app/main/Fault_Guide_WebView"
    const val Fragment_UIEmissionsPrecheckFragment = "/app/main/UIEmissionsPrecheckFragment"
    const val Fragment_DiagnosticReportLayout = "/app/main/DiagnosticReportLayout"
    const val Fragment_DTCRepairGuideWebviewFragment = "/app/main/DTCRepairGuideWebviewFragment"
    /**
     * From here on several values start their last segment with "UI" and do not echo the constant
     * name, as UIOBDockerRoadTripFragment for Fragment_FenveLio_Road_Trip, so a text search for
     * the path must use the value.
     */
    const val Fragment_FenveLio_Road_Trip = "/app/main/UIOBDockerRoadTripFragment"
    const val Fragment_Diagnostic_Report_Fragment = "/app/main/UIDiagnosticReportFragment"
    const val Fragment_Diagnostic_Report_Enhanced_Fragment = "/app/main/UIOBD2EnhancedReportDetailFragment"
    /**
     * These report paths differ from Fragment_Main_OBD2AutoScanReportDetailFragment and its two
     * siblings only by the leading "UI" in the last segment, so test() treats the two sets as
     * distinct values.
     */
    const val Fragment_Diagnostic_Report_OBD2_AutoScan_Fragment = "/app/main/UIOBD2AutoScanReportDetailFragment"
    const val Fragment_Diagnostic_Report_OBD2_ProScan_Fragment = "/app/main/UIOBD2ProScanReportDetailFragment"


    const val Fragment_FenveLio_Car_Pro_Scan = "/app/main/FenveLioCarProScan"
    const val Fragment_FenveLio_Component_Test = "/app/main/ComponentTest"
    const val Fragment_FenveLio_Pro_Scan_Select_Brand = "/app/main/FenveLioProScanSelectBrand"
    const val Fragment_FenveLio_Pro_Scan_Select_Ecu = "/app/main/FenveLioProScanSelectEcu"
    const val Fragment_FenveLio_Pro_Scan_Select_Config = "/app/main/FenveLioProScanSelectConfig"

    /**
     * The /app/func_engine group starts here and stays separate from /app/func_engine_jni further
     * down even where the last segment matches, as "/app/func_engine/main_fragment" and
     * "/app/func_engine_jni/main_fragment" do.
     */
    const val Fragment_FuncEngine_Main = "/app/func_engine/main_fragment"
    const val Fragment_FuncEngine_MenuList = "/app/func_engine/menu_list_fragment"
    const val Fragment_FuncEngine_MenuSubList = "/app/func_engine/menu_sublist_fragment"
    const val Fragment_FuncEngine_GridList = "/app/func_engine/grid_list_fragment"
    const val Fragment_FuncEngine_Loading = "/app/func_engine/loading_fragment"
    const val Fragment_FuncEngine_Text = "/app/func_engine/text_fragment"
    const val Fragment_FuncEngine_Input = "/app/func_engine/input_fragment"
    const val Fragment_FuncEngine_Dropdown = "/app/func_engine/dropdown_fragment"
    const val Fragment_FuncEngine_ButtonList = "/app/func_engine/button_list"


    const val Fragment_FuncEngine_Car_Type_Select = "/app/func_engine/car_type_select_fragment"
    const val Fragment_FuncEngine_Car_Read_Vin = "/app/func_engine/car_read_vin_fragment"

    const val Fragment_FuncEngine_Car_Info_Select = "/app/func_engine/car_info_select_fragment"
    const val Fragment_FuncEngine_Car_Diagnostic_Menu = "/app/func_engine/car_diagnostic_menu_fragment"
    const val Fragment_FuncEngine_Car_ControlUnit_Menu = "/app/func_engine/car_controlunit_menu_fragment"

    const val Fragment_FuncEngine_DataStream = "/app/func_engine/data_stream_fragment"
    const val Fragment_FuncEngine_Action_Test = "/app/func_engine/action_test_fragment"
    const val Fragment_FuncEngine_Diagnosis = "/app/func_engine/diagnosis_fragment"
    const val Fragment_FuncEngine_Diagnosis_Pre = "/app/func_engine/diagnosis_pre_fragment"

    /**
     * The value is wrapped onto the next line only for length; the string itself is one piece with
     * no spaces or line breaks.
     */
    const val Fragment_FuncEngine_Diagnostic_MenuSubList =
        "/app/func_engine/diagnostic_menu_sublist_fragment"
    const val Fragment_FuncEngine_ControlUnitc_MenuSubList =
        "/app/func_engine/controlunit_menu_sublist_fragment"
    const val Fragment_FuncEngine_FaultCodeList =
        "/app/func_engine/fault_code_list_fragment"

    // Fragment Engine JNI
    const val Fragment_FuncEngine_JNI_Loading = "/app/func_engine_jni/loading_fragment"
    /**
     * Loading, text, main and menu paths repeat the func_engine layout under /app/func_engine_jni;
     * only the second segment tells the two groups apart.
     */
    const val Fragment_FuncEngine_JNI_Text = "/app/func_engine_jni/text_fragment"
    const val Fragment_FuncEngine_JNI_Main = "/app/func_engine_jni/main_fragment"
    const val Fragment_FuncEngine_JNI_MenuList = "/app/func_engine_jni/menu_list_fragment"
    const val Fragment_FuncEngine_JNI_MenuSubList = "/app/func_engine_jni/menu_sublist_fragment"
    const val Fragment_FuncEngine_JNI_Combo_Box = "/app/func_engine_jni/car_combo_box_fragment"
    const val Fragment_FuncEngine_JNI_ButtonList = "/app/func_engine_jni/button_list"
    const val Fragment_FuncEngine_JNI_MenuVerticalList =
        "/app/func_engine_jni/menu_vertical_list_fragment"
    const val Fragment_FuncEngine_JNI_GridList = "/app/func_engine_jni/grid_list_fragment"
    const val Fragment_FuncEngine_JNI_FenveLio_GridList = "/app/func_engine_jni/fenvelio_grid_list_fragment"
    const val Fragment_FuncEngine_JNI_Car_Info_Select =
        "/app/func_engine_jni/car_info_select_fragment"

    const val Fragment_FuncEngine_JNI_Car_Auto_Scan =
        "/app/func_engine_jni/car_auto_scan_fragment"

    const val Fragment_FuncEngine_JNI_FenveLio_Car_Auto_Scan = "/app/func_engine_jni/fenvelio_car_auto_scan_fragment"

    const val Fragment_FuncEngine_JNI_Vehicle_Info_List =
        "/app/func_engine_jni/car_vehicle_info_list_fragment"
    const val Fragment_FuncEngine_JNI_Verison_Info_List =
        "/app/func_engine_jni/car_version_info_list_fragment"
    const val Fragment_FuncEngine_JNI_UI_DTCList = "/app/func_engine_jni/ui_dtc_list_fragment"
    const val Fragment_FuncEngine_JNI_OBD2_UI_DTCList = "/app/func_engine_jni/ui_obd2_dtc_list_fragment"
    const val Fragment_FuncEngine_JNI_UI_DATA_STREAM = "/app/func_engine_jni/ui_data_stream_fragment"
    const val Fragment_FuncEngine_JNI_UI_OBD2_DATA_STREAM = "/app/func_engine_jni/ui_obd2_data_stream_fragment"
    const val Fragment_FuncEngine_JNI_UI_ACTIVE_TEST = "/app/func_engine_jni/ui_data_active_test_fragment"
    const val Fragment_FuncEngine_JNI_Dropdown = "/app/func_engine_jni/dropdown_fragment"
    const val Fragment_FuncEngine_JNI_Input = "/app/func_engine_jni/input_fragment"
    const val Fragment_FuncEngine_JNI_MessageBox_Countdown =
        "/app/func_engine_jni/MessageBox_Countdonw"
    const val Fragment_FuncEngine_JNI_MessageBox_Multiple_Button =
        "/app/func_engine_jni/MessageBox_Multiple_Button"

    const val Fragment_FuncEngine_JNI_MessageBox_Progress_Dialog =
        "/app/func_engine_jni/MessageBox_Progress_Dialog"

    const val Fragment_FuncEngine_JNI_MessageBox_Loading = "/app/func_engine_jni/MessageBox_Loading"
    const val Fragment_FuncEngine_JNI_UI_DTCReport = "/app/func_engine_jni/ui_dtc_report_fragment"
    const val Fragment_FuncEngine_JNI_UI_Records = "/app/func_engine_jni/Records"
    const val Fragment_FuncEngine_JNI_UI_OBD2_Home_Page = "/app/func_engine_jni/OBD2HomePage"
    /**
     * The Fenvelio paths in this group keep a lower-case "fenvelio_" in the value while the
     * constant names spell it FenveLio.
     */
    const val Fragment_FuncEngine_JNI_FenveLio_Car_Info_Select =
        "/app/func_engine_jni/fenvelio_car_info_select_fragment"
    const val Fragment_FuncEngine_JNI_FenveLio_Record_Activation =
        "/app/func_engine_jni/fenvelio_record_activation"
    const val Fragment_FuncEngine_JNI_BACK_UP = "/app/func_engine_jni/back_up_fragment"

    const val Fragment_FuncEngine_JNI_VehiclePage = "/app/func_engine_jni/vehicle_page"
    const val Fragment_FuncEngine_JNI_VehicleDetect = "/app/func_engine_jni/vehicle_detect"
    /**
     * Although these names lack JNI, this value and every one down to Fragment_FuncEngine_Garage
     * lie under /app/func_engine_jni.
     */
    const val Fragment_FuncEngine_Vehicle_Info = "/app/func_engine_jni/vehicle_info"

    const val Fragment_FuncEngine_Record = "/app/func_engine_jni/record_fragment"
    /**
     * Many of these reuse a last segment from the /app/main group, e.g. "/app/main/Setting" and
     * "/app/func_engine_jni/Setting"; only the group segment keeps them from being repeats.
     */
    const val Fragment_FuncEngine_Setting = "/app/func_engine_jni/Setting"
    const val Fragment_FuncEngine_Message = "/app/func_engine_jni/message"
    const val Fragment_FuncEngine_MessageDetail = "/app/func_engine_jni/messageDetail"
    const val Fragment_FuncEngine_UpgradePlan = "/app/func_engine_jni/UpgradePlan"
    const val Fragment_FuncEngine_CoinsDetail = "/app/func_engine_jni/CoinsDetail"
    const val Fragment_FuncEngine_Balance = "/app/func_engine_jni/Balance"
    const val Fragment_FuncEngine_EarnRewards = "/app/func_engine_jni/EarnRewards"
    const val Fragment_FuncEngine_ChangePassword = "/app/func_engine_jni/ChangePassword"
    const val Fragment_FuncEngine_Promotions = "/app/func_engine_jni/Promotions"
    const val Fragment_FuncEngine_AppComment = "/app/func_engine_jni/AppComment"
    const val Fragment_FuncEngine_FeedbackDetail = "/app/func_engine_jni/FeedbackDetail"
    const val Fragment_FuncEngine_FeedbackReply = "/app/func_engine_jni/FeedbackReply"
    const val Fragment_FuncEngine_FeedbackHistoryReply = "/app/func_engine_jni/FeedbackHistoryReply"
    const val Fragment_FuncEngine_Conversion = "/app/func_engine_jni/Conversion"
    const val Fragment_FuncEngine_AddFeedBack = "/app/func_engine_jni/AddFeedBack"
    const val Fragment_FuncEngine_CreateFeedback = "/app/func_engine_jni/CreateFeedback"
    const val Fragment_FuncEngine_Language = "/app/func_engine_jni/Language"
    const val Fragment_FuncEngine_Car_Detail = "/app/func_engine_jni/car_detail"
    const val Fragment_FuncEngine_Garage = "/app/func_engine_jni/garage"

    const val Fragment_FuncEngine_JNI_FeaturePage = "/app/func_engine_jni/feature_page"
    const val Fragment_FuncEngine_JNI_carPrepare = "/app/func_engine_jni/car_prepare"
    // Fragment Engine Test
    const val Fragment_FuncEngine_Test_Main = "/app/test/main_test_fragment"
    const val Fragment_FuncEngine_Test_MenuList = "/app/test/menu_list_test_fragment"
    const val Fragment_FuncEngine_Test_MenuSubList = "/app/test/menu_sublist_test_fragment"
    const val Fragment_FuncEngine_Test_Lua = "/app/test/lua_test_fragment"

    /**
     * After the /app/test paths the file returns to /app/func_engine_jni; declaration order does
     * not affect any value, so one group's paths may be spread over the object.
     */
    const val Fragment_FuncEngine_OBDTool = "/app/func_engine_jni/OBDTool"
    const val Fragment_FuncEngine_JNI_UI_Secondary_MenuList = "/app/func_engine_jni/SecondaryMenuList"
    const val Fragment_FuncEngine_JNI_HomePage = "/app/func_engine_jni/home_page"


    const val Fragment_FuncEngine_ModifyEmail1 = "/app/func_engine_jni/ModifyEmail1"
    const val Fragment_FuncEngine_ModifyEmail2 = "/app/func_engine_jni/ModifyEmail2"

    const val Fragment_FuncEngine_JNI_BlankFragment = "/app/func_engine_jni/BlankFragment"
    const val Fragment_FuncEngine_JNI_SpeicalEntrance = "/app/func_engine_jni/SpeicalEntrance"
    const val Fragment_FuncEngine_JNI_DiagEntrance = "/app/func_engine_jni/DiagEntrance"
    const val Fragment_FuncEngine_JNI_SpecialFunctionMenu = "/app/func_engine_jni/SpecialFunctionMenu"

    const val Fragment_FuncEngine_Profile = "/app/func_engine_jni/profile"

    const val Fragment_FuncEngine_ModifyName = "/app/func_engine_jni/ModifyName"

    const val Fragment_FuncEngine_WebView = "/app/func_engine_jni/WebView"

    const val Fragment_FuncEngine_Feedback_list ="/app/func_engine_jni/Feedback_list"
    const val Fragment_FuncEngine_about = "/app/func_engine_jni/about"
    const val Fragment_FuncEngine_feedBack = "/app/func_engine_jni/feedBack"


    const val Fragment_FuncEngine_JNI_UI_MultiCheckBox = "/app/func_engine_jni/MultiCheckBox"
    const val Fragment_FuncEngine_JNI_UI_Speical_Entry = "/app/func_engine_jni/SpeicalEntry"
    const val Fragment_FuncEngine_JNI_UI_Speical_Entry_Fenvelio = "/app/func_engine_jni/SpeicalEntryFenvelio"

    const val Fragment_FuncEngine_JNI_UI_ExtendedList = "/app/func_engine_jni/ExtendedList"
    const val Fragment_FuncEngine_JNI_UI_SelectMenuList = "/app/func_engine_jni/SelectMenuList"
    const val Fragment_FuncEngine_JNI_UI_FenveLio_Home_Page = "/app/func_engine_jni/FenveLioHomePage"
    const val Fragment_FuncEngine_JNI_UI_FenveLio_Home_New_Page = "/app/func_engine_jni/FenveLioHomeNewPage"
    const val Fragment_FuncEngine_JNI_ECUList = "/app/func_engine_jni/ecu_list"
    const val Fragment_FuncEngine_JNI_UI_READ_VIN = "/app/func_engine_jni/ui_fenvelio_read_vin_fragment"
    const val Fragment_FuncEngine_JNI_FenveLio_UI_READ_VIN = "/app/func_engine_jni/ui_read_vin_fragment"
    const val Fragment_FuncEngine_JNI_UI_FenveLio_DATA_STREAM = "/app/func_engine_jni/ui_fenvelio_data_stream_fragment"
    const val Fragment_FuncEngine_JNI_UI_LongCode = "/app/func_engine_jni/LongCode"
    const val Fragment_FuncEngine_JNI_FenveLio_UNCONNECT_INFO = "/app/func_engine_jni/unconnect_info"
    const val Fragment_FuncEngine_JNI_FenveLio_VehicleDetect = "/app/func_engine_jni/fenvelio_vehicle_detect"
    const val Fragment_FuncEngine_JNI_FenveLio_VehicleDetect_2 = "/app/func_engine_jni/fenvelio_vehicle_detect_2"

    const val Fragment_FuncEngine_JNI_FenveLio_UI_Transitional_Page = "/app/func_engine_jni/ui_transitional_page"

    const val Fragment_FuncEngine_JNI_FenveLio_UI_CAR_LOADING_VIN = "/app/func_engine_jni/ui_car_loading_vin_fragment"
    const val Fragment_FuncEngine_JNI_FenveLio_UI_UNCONNECT_INFO = "/app/func_engine_jni/ui_unconnect_info"
    const val Fragment_FuncEngine_JNI_FenveLio_UI_NotSupport_Info = "/app/func_engine_jni/ui_NotSupport_Info"
    const val Fragment_FuncEngine_JNI_Guide_Unlock_Fragment = "/app/func_engine_jni/guide_unlock_fragment"
    const val Fragment_FuncEngine_JNI_ECUFuncList = "/app/func_engine_jni/ecu__func_list"

    const val Fragment_FuncEngine_JNI_SpecialEntryList = "/app/func_engine_jni/menu_list_list_SpecialEntry"
    const val Fragment_FuncEngine_JNI_FuncDetail = "/app/func_engine_jni/func_detail"
    const val Fragment_FuncEngine_JNI_MenuList_Fenvelio = "/app/func_engine_jni/menu_list_Fenvelio_fragment"




    /**
     * The /app/func group begins here; these two values differ only by "_first" in the last
     * segment.
     */
    const val Fragment_Func_List = "/app/func/func_list_fragment"
    const val Fragment_Func_List_FIRST = "/app/func/func_list_first_fragment"
    const val Fragment_Control_Unit = "/app/func/control_unit"

    const val Fragment_Datum_Func_List = "/app/func/datum_func_list_fragment"
    const val Fragment_Diagnosis_List = "/app/func/diagnosis_fragment"
    const val Fragment_Diagnosis_List_First = "/app/func/diagnosis_fragment_first"
    /**
     * The last segment select_car_model appears here under /app/circuit_diagram and on the next
     * line under /app/func; the full strings differ, so test() does not report them.
     */
    const val Fragment_Circuit_Diagram_Porsche_Detial = "/app/circuit_diagram/select_car_model"
    const val Fragment_Car_Brand_Select_View_Pager = "/app/func/select_car_model"
    const val Fragment_Datum_Viewpager = "/app/func/datum_viewpager"
    const val Fragment_Shell_Flutter = "/app/func/shell_flutter"
    const val Fragment_Setting = "/app/func/fragment_setting"

    const val Fragment_Main_Register = "/app/main/Register"
    const val Fragment_Main_Login = "/app/main/login"


    const val Fragment_MaintenceViewpager = "/app/func/maintence_viewpager"
    const val Fragment_SpecialFunctionViewpager2 = "/app/func/special_function_viewpager2"


    //数据恢复
    const val FRAGMENT_DATA_RECOVERY = "/app/func/fragment_data_recovery"
    //刷隐藏入口
    const val FRAGMENT_BRUSH_HIDE_ENTRANCE = "/app/func/fragment_brush_hide_entrance"

    //限时优惠
    const val Fragment_LimitedTimeOfferFragment = "/app/main/LimitedTimeOfferFragment"

    /**
     * These private prefixes are the leading parts of public paths, e.g. "/app/main" of
     * "/app/main/home"; they are fields of the object too, so test() reads them and would report
     * one if a public constant held the same full string.
     */
    private const val ARouterApp = "/app"
    private const val ARouterAppMain = "/app/main"
    private const val ARouterAppTestFragment = "/app/test"
    private const val ARouterAppFuncEngineJNI = "/app/func_engine_jni"
    private const val ARouterAppFuncEngine = "/app/func_engine"

    private const val ARouterAppCircuitDiagramFragment = "/app/circuit_diagram"

    private const val ARouterAppJNIFuncFragment = "/app/cppfunc"
    private const val ARouterAppFuncFragment = "/app/func"

    /**
     * TAG is also a String field, so test() puts its value in its sets like any path.
     */
    private const val TAG = "AppRouterConfig"

    /**
     * Collects every String route value that is declared more than once.
     */
    fun test():Set<String>{
        // declaredFields returns the class's own fields whatever their visibility, so the private
        // prefixes and TAG are included, but inherited fields are not. The array has no defined
        // order, so which copy counts as first can vary, while the returned set does not.
        val fields = AppRouterConfig::class.java.declaredFields
        // A value enters dupSet the second time it is seen; being a set, it still appears once if
        // it is seen three or more times.
        val dupSet = HashSet<String>()
        // Holds every String value seen so far; a value enters on first sight and is never
        // removed.
        val oriSet = HashSet<String>()

        for (field in fields) {
            try {
                // Needed because private fields such as TAG cannot be read by reflection
                // otherwise; Field.get would throw IllegalAccessException for them.
                field.isAccessible = true
                // The null receiver works because these fields are static; get returns Any?, so
                // the is-check below is what narrows the value to String.
                val value = field.get(null)
                // Only String values take part; anything else goes to the log branch and is left
                // out of both sets.
                if (value is String) {
                    // Worked example: if two constants both held "/app/main/home", the first read
                    // adds it to oriSet and the second finds it there and adds it to dupSet; with
                    // a single "/app/main/home" it stays only in oriSet and adds nothing to the
                    // result.
                    if (oriSet.contains(value))
                        dupSet.add(value)
                    else
                        oriSet.add(value)
                } else {
                    // Logs once for each non-String field without naming it, so the log shows how
                    // many such fields were met but not which ones.
                    Log.i(TAG, "test: value is not String")
                }
            } catch (e: IllegalAccessException) {
                // A field that cannot be read is skipped after its stack trace is printed and the
                // loop goes on, so the result then covers only the fields that could be read. Only
                // IllegalAccessException is caught; any other exception from setting accessibility
                // or reading ends the method.
                e.printStackTrace()
            }
        }
        // The result holds each repeated value once and does not say which constants hold it; an
        // empty set means every String field value is distinct. As a HashSet it has no defined
        // iteration order.
        return dupSet

    }
}
