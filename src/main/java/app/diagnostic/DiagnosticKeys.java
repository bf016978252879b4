/*
 * Holds the diagnostic module's shared constants: integer codes named after their own values,
 * string keys, nested groups of string values, and one helper that maps a numeric stage to a stage
 * name. Nothing here keeps state. Every field is a compile-time constant, so callers compile the
 * literal into their own classes and only see a changed value after they are rebuilt. Several
 * strings repeat across groups, such as "Diagnosis" in three menu and tab groups and "Type" in
 * three places, so comparing strings cannot tell which constant a value came from.
 */
package app.diagnostic;

public class DiagnosticKeys {
    /**
     * The integer codes come in blocks that start at 1000, 1300, 1500, 1700, 1900 and 2100, plus
     * the lone values 7000 and 7200, and each name repeats its value. Numbering inside a block
     * skips values; here 1006 and 1007 have no field. So a number that falls in a block's range
     * does not always have a named constant.
     */
    public static final int CODE_1000=1000;
    public static final int CODE_1001=1001;
    public static final int CODE_1002=1002;
    public static final int CODE_1003=1003;
    public static final int CODE_1004=1004;
    public static final int CODE_1005=1005;
    public static final int CODE_1008=1008;
    public static final int CODE_1009=1009;
    public static final int CODE_1010=1010;
    public static final int CODE_1011=1011;
    public static final int CODE_1012=1012;
    public static final int CODE_1013=1013;
    /**
     * INDEX_KEY is the lowercase "index", unlike the capitalized keys around it. String map
     * lookups are case-sensitive, so "Index" would not find an entry stored under this key.
     */
    public static final String INDEX_KEY="index";
    public static final int CODE_1014=1014;
    public static final int CODE_1015=1015;
    public static final int CODE_1016=1016;
    public static final int CODE_1017=1017;
    public static final int CODE_1018=1018;
    public static final int CODE_1019=1019;
    public static final int CODE_1020=1020;
    public static final int CODE_1021=1021;
    public static final int CODE_1022=1022;
    public static final int CODE_1023=1023;
    public static final int CODE_1024=1024;
    /**
     * String keys are mixed in among the integer codes. The order of declaration has no effect on
     * any value, because each field is set from its own literal.
     */
    public static final String BRAND_ID_KEY="BrandID";
    public static final int CODE_1025=1025;
    public static final String BRAND_NAME_KEY="BrandName";
    public static final int CODE_1026=1026;
    public static final String FUNCTION_ID_KEY="FunctionID";
    public static final int CODE_1027=1027;
    public static final String FUNCTION_NAME_KEY="FunctionName";
    public static final int CODE_1028=1028;
    public static final String GROUP_ID_KEY="GroupID";
    public static final int CODE_1029=1029;
    public static final String TYPE_KEY="Type";
    public static final int CODE_1030=1030;
    public static final String OBD_KEY="OBD";
    public static final int CODE_1031=1031;
    public static final String FRAME_KEY="Frame";
    public static final int CODE_1032=1032;
    public static final String COMPANY_ID_KEY="CompanyID";
    public static final int CODE_1033=1033;
    public static final String QUESTION_ID_KEY="QuestionID";
    /**
     * CHASSIS_KEY has the same value as VehicleFieldKeys.CHASSIS, so data keyed by either one is
     * found by the other.
     */
    public static final String CHASSIS_KEY="Chassis";
    /**
     * GROUP_KEY and GROUP_ID_KEY both hold "GroupID". An entry put into a map under one is read
     * back under the other, so the two can never be separate entries in the same map.
     */
    public static final String GROUP_KEY="GroupID";
    public static final String LOGIC_ID_KEY="LogicID";
    public static final String LOGIC_NAME_KEY="LogicName";
    /**
     * UID_KEY and CID_KEY are lowercase, like INDEX_KEY, while the keys after them go back to
     * capitalized words.
     */
    public static final String UID_KEY="uid";
    public static final String CID_KEY="cid";
    public static final String FAILED_TYPE_KEY="FailedType";
    public static final String APPRAISE_KEY="Appraise";
    public static final String SECTION_NAME_KEY="SectionName";
    public static final String ERROR_CODE_KEY="ErrorCode";
    public static final String ERROR_MESSAGE_KEY="ErrorMessage";
    public static final String IDENTITY_KEY="Identity";
    public static final String PROJECT_KEY="Project";
    public static final String LUA_VER_KEY="LuaVer";
    public static final String FIRMWARE_VER_KEY="FirmwareVer";
    public static final String MANUAL_CHASSIS_KEY="ManualChassis";
    public static final String MANUAL_MODEL_KEY="ManualModel";
    public static final String MANUAL_YEAR_KEY="ManualYear";
    public static final String BACKUP_FUNCTION_ID_KEY="BackupFunctionID";
    public static final String BACKUP_FUNCTION_NAME_KEY="BackupFunctionName";
    public static final int CODE_1034=1034;
    public static final int CODE_1035=1035;
    public static final int CODE_1036=1036;
    /**
     * The 1300 block runs up to 1318 and skips 1307.
     */
    public static final int CODE_1300=1300;
    public static final int CODE_1301=1301;
    public static final int CODE_1302=1302;
    public static final int CODE_1303=1303;
    public static final int CODE_1304=1304;
    public static final int CODE_1305=1305;
    public static final int CODE_1306=1306;
    public static final int CODE_1308=1308;
    public static final int CODE_1309=1309;
    public static final int CODE_1310=1310;
    public static final int CODE_1311=1311;
    public static final int CODE_1312=1312;
    public static final int CODE_1313=1313;
    public static final int CODE_1314=1314;
    public static final int CODE_1315=1315;
    public static final int CODE_1316=1316;
    public static final int CODE_1317=1317;
    public static final int CODE_1318=1318;
    /**
     * The 1500 block runs from 1500 to 1506 and then jumps to 1508.
     */
    public static final int CODE_1500=1500;
    public static final int CODE_1501=1501;
    public static final int CODE_1502=1502;
    public static final int CODE_1503=1503;
    public static final int CODE_1504=1504;
    public static final int CODE_1505=1505;
    public static final int CODE_1506=1506;
    public static final int CODE_1508=1508;
    /**
     * The 1700 block is the longest: 1700 through 1738 without a break, then 1743 and 1744, which
     * makes 41 codes.
     */
    public static final int CODE_1700=1700;
    public static final int CODE_1701=1701;
    public static final int CODE_1702=1702;
    public static final int CODE_1703=1703;
    public static final int CODE_1704=1704;
    public static final int CODE_1705=1705;
    public static final int CODE_1706=1706;
    public static final int CODE_1707=1707;
    public static final int CODE_1708=1708;
    public static final int CODE_1709=1709;
    public static final int CODE_1710=1710;
    public static final int CODE_1711=1711;
    public static final int CODE_1712=1712;
    public static final int CODE_1713=1713;
    public static final int CODE_1714=1714;
    public static final int CODE_1715=1715;
    public static final int CODE_1716=1716;
    public static final int CODE_1717=1717;
    public static final int CODE_1718=1718;
    public static final int CODE_1719=1719;
    public static final int CODE_1720=1720;
    public static final int CODE_1721=1721;
    public static final int CODE_1722=1722;
    public static final int CODE_1723=1723;
    public static final int CODE_1724=1724;
    public static final int CODE_1725=1725;
    public static final int CODE_1726=1726;
    public static final int CODE_1727=1727;
    public static final int CODE_1728=1728;
    public static final int CODE_1729=1729;
    public static final int CODE_1730=1730;
    public static final int CODE_1731=1731;
    public static final int CODE_1732=1732;
    public static final int CODE_1733=1733;
    public static final int CODE_1734=1734;
    public static final int CODE_1735=1735;
    public static final int CODE_1736=1736;
    public static final int CODE_1737=1737;
    public static final int CODE_1738=1738;
    public static final int CODE_1743=1743;
    public static final int CODE_1744=1744;
    /**
     * Codes 1900 through 1923 are unbroken, 24 values in all.
     */
    public static final int CODE_1900=1900;
    public static final int CODE_1901=1901;
    public static final int CODE_1902=1902;
    public static final int CODE_1903=1903;
    public static final int CODE_1904=1904;
    public static final int CODE_1905=1905;
    public static final int CODE_1906=1906;
    public static final int CODE_1907=1907;
    public static final int CODE_1908=1908;
    public static final int CODE_1909=1909;
    public static final int CODE_1910=1910;
    public static final int CODE_1911=1911;
    public static final int CODE_1912=1912;
    public static final int CODE_1913=1913;
    public static final int CODE_1914=1914;
    public static final int CODE_1915=1915;
    public static final int CODE_1916=1916;
    public static final int CODE_1917=1917;
    public static final int CODE_1918=1918;
    public static final int CODE_1919=1919;
    public static final int CODE_1920=1920;
    public static final int CODE_1921=1921;
    public static final int CODE_1922=1922;
    public static final int CODE_1923=1923;
    /**
     * Codes 2100 to 2103 are the last block; 7000 and 7200 each stand alone.
     */
    public static final int CODE_2100=2100;
    public static final int CODE_2101=2101;
    public static final int CODE_2102=2102;
    public static final int CODE_2103=2103;
    public static final int CODE_7000=7000;
    public static final int CODE_7200=7200;

    /**
     * Returns ALPHA for 0, BETA for 1 and RELEASE for every other int, including negatives and
     * values above 1. For example, toStageName(2) and toStageName(-1) both return "Release". It
     * never returns null and never throws, so an unexpected stage quietly reads as a release.
     */
    public static String toStageName(int stage){
        switch (stage){
            case 0:
                return VersionStage.ALPHA;
            case 1:
                return VersionStage.BETA;
            default:
                return VersionStage.RELEASE;
        }
    }

    /**
     * These are the three names toStageName can return. RELEASE and BETA have the same strings as
     * ReleaseChannel.RELEASE and ReleaseChannel.BETA, so equals treats a stage name and a channel
     * name as the same. ALPHA matches no channel value.
     */
    public static class VersionStage{
        public static final String BETA ="Beta";
        public static final String ALPHA ="Alpha";
        public static final String RELEASE="Release";
    }
    /**
     * TYPE here has the value "Type", the same as TYPE_KEY and VehicleFieldKeys.TYPE.
     */
    public static class LoginFieldKeys{
        public static final String TYPE = "Type";
        public static final String VERIFICATION_CODE = "VerificationCode";
        public static final String PASSWORD = "Password";
    }
    /**
     * These fields are written "final static" instead of "static final". The order of the
     * modifiers changes nothing, and both are still compile-time constants.
     */
    public static class VehicleFieldKeys{
        public final static String CHASSIS = "Chassis";
        public final static String TYPE = "Type";
    }

    /**
     * DIAGNOSIS and TOOL_BOX have the same values as the fields of the same name in
     * ServiceTabKeys. DIAGNOSIS also equals HomeTabKeys.DIAGNOSIS.
     */
    public static class ToolMenuKeys{
        public static final String SHORTCUT_TOOL="ShortcutTool";
        public static final String DIAGNOSIS="Diagnosis";
        public static final String MAINTENANCE="Maintenance";
        public static final String PROFESSIONAL_TOOLS="ProfessionalTools";
        public static final String TOOL_BOX="ToolBox";
        /**
         * SPECIAL is stored in all capitals, unlike the mixed-case values above it, so a
         * case-sensitive match needs exactly "SPECIAL".
         */
        public static final String SPECIAL="SPECIAL";
    }

    /**
     * UNKNOWN here is the capitalized "Unknown", while ErrorCodes.UNKNOWN is "unknown". equals
     * tells them apart, but equalsIgnoreCase does not.
     */
    public static class SatisfactionKeys{
        public static final String SATISFIED="Satisfied";
        public static final String DISSATISFIED="Dissatisfied";
        public static final String UNKNOWN="Unknown";
    }
    public static class HomeTabKeys{
        public static final String DIAGNOSIS="Diagnosis";
        public static final String MERCHANT_SERVICES="MerchantServices";
        public static final String MINE="Mine";
        public static final String MALL="Mall";
    }
    public static class CommunityTabKeys{
        public static final String COMMUNITY="Community";
        public static final String ALL_QUESTION="AllQuestion";
        public static final String SEARCH_RESULT="SearchResult";
        public static final String INTERACTIVE_MESSAGE="InteractiveMessage";
        public static final String MY_QUESTION="MyQuestion";
        public static final String MY_ANSWER="MyAnswer";
        public static final String MY_FAVORITE="MyFavorite";
    }

    /**
     * UN_LOGIN holds "UnLogin" with a capital letter inside the word, and matching is by that
     * exact spelling.
     */
    public static class UserTypeKeys{
        public static final String ENTHUSIAST="Enthusiast";
        public static final String PERSONAL="Personal";
        public static final String COMPANY="Company";
        public static final String UN_LOGIN="UnLogin";
    }

    public static class ServiceTabKeys {
        public static final String DIAGNOSIS="Diagnosis";
        public static final String OBD_MANAGE="OBDManage";
        public static final String TOOL_BOX="ToolBox";
        public static final String REMOTE_SERVICE="RemoteService";
    }

    public static class ReleaseChannel{
        public static final String RELEASE="Release";
        public static final String BETA="Beta";
    }

    /**
     * ErrorCodes is declared as an interface, so each field is implicitly public static final and
     * the nested ApiNames is implicitly static.
     */
    public interface ErrorCodes{
        /**
         * UNKNOWN is the only lowercase value among these error strings.
         */
        String UNKNOWN = "unknown";
        String REQUEST_DATA_FAIL = "RequestDataFail";
        String DIAGNOSIS_FAIL = "DiagnosisFail";
        String LOST_CAFD = "LostCAFD";
        String REQUEST_DATA_PARSE_FAIL = "RequestDataParseFail";
        String READ_FAIL = "ReadFail";
        String CODING_FAIL = "CodingFail";
        interface ApiNames{
            /**
             * PREFIX is joined to each name at compile time, so GET_BLOCK_FOR_FUNCTION is the
             * single constant "API:Getblockforfunction". Changing PREFIX changes all six API names
             * together.
             */
            String PREFIX = "API:";
            String GET_BLOCK_FOR_FUNCTION = PREFIX+"Getblockforfunction";
            String GET_CAFD_BLOCKS_INFO = PREFIX+"Getcafdblocksinfo";
            String QUERY_FUNCTION_VALUE = PREFIX+"Queryfunctionvalue";
            String MODIFY_DATA_BY_FUNCTION_VALUE = PREFIX+"Modifydatabyfunctionvalue";
            String CALCULATE_LASEED = PREFIX+"Calcutelaseed";
            String GET_CAFD_DATA_BY_FA = PREFIX+"Getcafddatabyfa";
        }
    }
}
