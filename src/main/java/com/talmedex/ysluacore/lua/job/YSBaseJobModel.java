/*
 * Brand constants and the parameter and result shapes for generic jobs that are not tied to one
 * brand, all built on YSJobParam and YSJobResult. Modules reach the jobs through address types,
 * and YSCommonModuleForRead adds the ids to read. YSCommonModuleData is both the output of the
 * code-data read and the input of the code-data write. Its copy() gives a module its own datas
 * map, so entries changed in the copy do not change the original.
 */
package com.talmedex.ysluacore.lua.job;

import com.talmedex.ysluacore.lua.job.base.YSJobParam;
import com.talmedex.ysluacore.lua.job.base.YSJobResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YSBaseJobModel {

    //系统支持车系
    public interface YSVehicleBrand {
        String VolskwagenGroup = "VolskwagenGroup"; // 大众奥迪斯科达西雅特车系
        String BMWGroup = "BMWGroup"; // 宝马集团，宝马，MINI
        String MercedesGroup = "MercedesGroup"; // 梅赛德斯 smart
        String JLRGroup = "JLRGroup"; // 捷豹路虎集团
        String ToyotaGroup = "ToyotaGroup"; // 丰田系列
        String PorscheGroup = "PorscheGroup"; // 保时捷
        String NissanGroup = "NissanGroup"; // 日产系列
        String MitsubishiGroup = "MitsubishiGroup"; // 三菱系列
        String TeslaGroup = "TeslaGroup"; // 特斯拉系列
        String DemoGroup = "DemoGroup"; // 测试数据
    }


    /**
     * Address and port values are all strings, and only timeout is a boxed Integer defaulting to
     * 0.
     */
    public static class YSTCPConnectionParam extends YSJobParam {
        public String IP = "";
        public String PORT = "";
        public String mask = "";
        public String locIP = "";
        public String locPORT = "";
        public Integer timeout = 0;
    }

    public static class YSTCPConnectionResult extends YSJobResult{

    }


    public static class YSCommonECUHardresetParam extends YSJobParam{
        public String functionId = "";
    }

    public static class YSCommonECUHardresetResult extends YSJobResult {
        public boolean result = false;
    }

    // 读取OBD ECU dtc
    public static class YSCommonReadDTCParam extends YSJobParam{
        public List<YSCommonModuleAddress> modulesArr = new ArrayList<>();
    }

    /**
     * result and dtcBrandId have no initialiser and are null until the job sets them.
     */
    public static class YSCommonReadDTCResult extends YSJobResult{
        public List<YSCommonDTCModuleInfo> result; // 每个ECU读取到的DTC
        public Integer dtcBrandId;
    }


    /**
     * ecuVariant defaults to the string "0", not to an empty string.
     */
    public static class YSCommonDTCModuleInfo implements Serializable {
        public Integer id = 0;
        public String sendAddr = "";
        public String recievedAddr = "";

        // ECU的版本
        public String ecuVariant = "0";

        public List<YSCommonDTCInfo> DTCArr = new ArrayList<>(); // 当前ECU上故障码列表信息
    }

    public static class YSCommonDTCInfo implements Serializable {
        public String dtc = "";
        public String displayCode = "";
        public String statu = "";
    }

    // platform function param
    public static class YSCommonReadPlatformParam extends  YSJobParam {
        public String vin;
    }

    public static class YSCommonReadPlatformResult extends  YSJobResult {
        public String platform = "";
    }

    public static class YSCommonFunctionJobParam extends  YSJobParam {
        public String functionId = "";
    }

    public static class YSCommonFunctionResult extends  YSJobResult {
        public Boolean result;
    }

    public static class YSCommonUnlockECUParam extends  YSJobParam {
        public String functionId = "";
    }

    public static class YSCommonUnlockECUResult extends  YSJobResult {
        public Boolean result; // 解锁ECU的功能
    }

    public static class YSCommonWriteCodeDataJobParam extends YSJobParam {
        public List<YSCommonModuleData> modulesArr = new ArrayList<>();
    }

    public static class YSCommonWriteCodeDataJobResult extends YSJobResult {
        public Boolean result;
    }

    public static class YSCommonReadCodeDataJobParam extends YSJobParam {
        public List<YSCommonModuleForRead> modulesArr = new ArrayList<>();
    }

    /**
     * result starts as an empty list, unlike most results in this file, so a read that returns
     * nothing still yields an empty list.
     */
    public static class YSCommonReadCodeDataJobResult extends YSJobResult {
        public List<YSCommonModuleData> result = new ArrayList<>();
    }

    /**
     * Both addresses have no default and stay null unless the caller sets them.
     */
    public static class YSCommonReadVinJobParam extends YSJobParam {
        public String sendAddr;

        public  String recievedAddr;
    }

    public static class YSCommonReadVinJobResult extends YSJobResult {
        public String result;
    }

    public static class YSCommonClearDTCJobParam extends YSJobParam {
        public List<YSCommonModuleAddress> modulesArr = new ArrayList<>();
    }

    public static class YSCommonClearDTCJobResult extends YSJobResult {
        public boolean result;
    }

    public static class YSCommonTestOBDParam extends YSJobParam {
    }


    public static class YSCommonTestOBDJobResult extends YSJobResult {
        public boolean result = false;
    }


    // 通用的参数
    public static class YSCommonModuleAddress implements  Serializable {
        public Integer id = 0;
        public String sendAddr = "";
        public String recievedAddr = "";
        public Integer securityAcc = 0; // 安全访问

    }

    public static class YSCommonModuleForRead implements  Serializable {
        public Integer id = 0;
        public String sendAddr = "";
        public String recievedAddr = "";
        public Integer securityAcc = 0; // 安全访问
        public List<String> idsArr = new ArrayList<>();
    }


    /**
     * Implements Cloneable so that the inherited Object.clone() can be used; that clone copies
     * only references, and copy() builds on it.
     */
    public static class YSCommonModuleData implements Serializable, Cloneable  {
        public int id = 0;
        public String sendAddr = "";
        public String recievedAddr = "";
        public Integer securityAcc = 0; // 安全访问
        public HashMap<String, String> datas =  new HashMap<>(); // 模块的数据
        public String customParam = ""; // 指令执行时的自定义的参数
        public int sort = 0 ; // 优先级
        // 复写clone方法，实现浅克隆
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /** A copy with its own datas map, so bytes written into the copy leave this module as it was read. */
        public YSCommonModuleData copy() {
            try {
                YSCommonModuleData copy = (YSCommonModuleData) clone();
                // super.clone() copies only the reference to the map, so without this line the
                // copy and the original would share one HashMap. Keys and values are immutable
                // Strings, so a copy one level deep is enough.
                copy.datas = new HashMap<>(datas);
                return copy;
            } catch (CloneNotSupportedException e) {
                // The class implements Cloneable, so clone() does not throw here; wrapping the
                // checked exception keeps copy() free of a throws clause.
                throw new AssertionError(e);
            }
        }
    }

    // 发送自定义的指令
    public static class YSCommonSendCustomDatasJobParam extends  YSJobParam {
        // 每条自定义的指令之间，需要延迟的时间
        public int delay = 0;
        public List<String> datas = new ArrayList<>();
    }

    public static class YSCommonSendCustomDatasJobResult extends YSJobResult {
        /**
         * backDatas has no initialiser and is null until the job sets it.
         */
        public List<String> backDatas;
    }

}
