/*
 * Plain data classes, all static nested types, carry inputs into and outputs out of the jobs in
 * the YSBMW family. Job parameters extend YSJobParam or YSBaseFunctionJobParam, and results extend
 * YSJobResult or YSBaseFunctionJobResult. The CAFD types form a tree of module, then CAFD, then
 * block. The read-side tree mirrors the data-side tree, except that a read block carries a
 * condition where a data block carries data. Most parameter fields start as empty strings or empty
 * lists, so a new instance has collections ready to add to, while most result fields stay null
 * until the job sets them.
 */
package com.talmedex.ysluacore.lua.job;

import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJobParam;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJobResult;
import com.talmedex.ysluacore.lua.job.base.YSJobParam;
import com.talmedex.ysluacore.lua.job.base.YSJobResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves only as a container: every nested type is static, so each can be built without an
 * instance of this class.
 */
public class YSBMWJobModel {


    /**
     * ECUs has no initialiser, so it is null until the job fills it, unlike the empty list in the
     * matching parameter class.
     */
    public static class YSBMWReadECUFunctionJobResult extends YSBaseFunctionJobResult {
        public List<YSBMWReadECUECUResult> ECUs;
    }


    /**
     * Per-ECU entry that inherits the common addressing fields and adds bmwAddr; info is created
     * up front so its fields can be set directly without a null check.
     */
    public static class YSBMWReadECUECUResult extends YSBaseFunctionJobModel.YSCommonBaseFunctionJobECU{
        // 读取到的宝马ECU信息
        public String bmwAddr = "";
        public YSBMWECUInfo info = new YSBMWECUInfo();
    }

    /**
     * The request counterpart of YSBMWReadECUFunctionJobResult; it lists the ECUs to query, each
     * given as a YSBMWReadECUECUParam.
     */
    public static class YSBMWReadECUFunctionJobParam extends YSBaseFunctionJobParam{
        // 有些指令需要添加一些参数
        public List<YSBMWReadECUECUParam> ECUs = new ArrayList<>();
    }

    /**
     * Entry of the request list; besides the inherited addressing fields it adds only bmwAddr,
     * which defaults to an empty string.
     */
    public static class YSBMWReadECUECUParam extends YSBaseFunctionJobModel.YSCommonBaseFunctionJobECU{
        // 宝马ECU地址
        public String bmwAddr = "";
    }

    public static class YSBMWReadCPSJobResult extends YSJobResult {
        public String result;
    }

    public static class YSBMWReadCPSJobParam extends YSJobParam{
        public String canAddr;
    }

    public static class YSBMWWriteFAJobParam extends YSJobParam{
        public String data = "";
    }

    /**
     * Result of the conditional block read: it takes read-side modules, which carry conditions,
     * and returns data-side modules, which carry block data.
     */
    public static class YSBMWReadBlocksConditionJobResult extends YSJobResult{
        public List< YSBMWCafdDataModule> result;
    }

    public static class YSBMWReadBlocksConditionJobParam extends YSJobParam{
        public List< YSBMWReadCafdModule> modulesArr = new ArrayList<>();
    }

    /**
     * The CAFDs here use the same data-side type that the CAFD reads return, so a read result's
     * cafdsArr has the shape this job takes.
     */
    public static class YSBMWWriteCafdJobParam extends YSJobParam{
        public String cpsData = "";
        public List<YSBMWCafdDataCafd> cafdsArr = new ArrayList<>();
    }

    /**
     * level defaults to the string "02", while the seed-reading parameter below defaults to "01";
     * both are passed as text.
     */
    public static class YSBMWVerifySeedJobParam extends YSJobParam{
        public String seed = "";
        public String level = "02";
    }

    public static class YSBMWReadSeedJobResult extends YSJobResult{
        public String result;
    }

    public static class YSBMWReadSeedJobParam extends YSJobParam{
        public String canAddr = "";
        public String level = "01";
        public String param = "FFFFFFFF";
    }


    public static class YSBMWReadCafdJobResult extends YSJobResult{
        public List< YSBMWCafdDataModule> result;
    }

    /**
     * Root of the data-side tree: a module addressed by canAddr owns cafdsArr, and cpsData and
     * btld travel with it as plain strings.
     */
    public static class YSBMWCafdDataModule implements Serializable {
        public String canAddr  = "";
        public List<YSBMWCafdDataCafd> cafdsArr = new ArrayList<>();
        public String cpsData = "";
        public String btld = "";
    }

    public  static class YSBMWCafdDataCafd implements Serializable {
        public String cafdName = "";
        public List<YSBMWCafdDataBlock> blocksArr = new ArrayList<>();
        public String blockSignAddr = "";
    }

    /**
     * writable is a primitive boolean defaulting to true, so unlike the read-side block it can
     * never be null.
     */
    public static class YSBMWCafdDataBlock implements Serializable {
        public String addr = "";
        public boolean writable =true;
        public String data =  ""; // 数据的值
    }


    public static class YSBMWReadCafdJobParam extends YSJobParam{
        public List<YSBMWReadCafdModule> modulesArr = new ArrayList<>();
    }

    public static class YSBMWReadCafdModule implements Serializable {
        public  String canAddr  = "";
        public List<YSBMWReadCafdCafd> cafdsArr = new ArrayList<>();
        public String btld = "";
    }

    public  static class YSBMWReadCafdCafd implements Serializable {
        public String cafdName = "";
        public List<YSBMWReadCafdBlock> blocksArr = new ArrayList<>();
        public String blockSignAddr = "";
    }

    /**
     * writable is a boxed Boolean, so it can be set to null, and condition has no initialiser, so
     * it is null unless a condition is attached.
     */
    public static class YSBMWReadCafdBlock implements Serializable {
        public String addr = "";
        public Boolean writable = true;
        public YSBMWReadCafdCondition condition;
    }

    public static class YSBMWReadCafdCondition implements Serializable {
        public String name = ""; // 条件的名称
        public String data = "";
        public List<String> param = new ArrayList<>();
    }

    // 设置尾气检测
    public static class YSBMWSetEXhaustCheckJobParam extends YSJobParam{
        public String canAddr;
        public Integer year  = 0 ;
        public Integer month = 0 ;
    }

    // 设置年检
    public static class YSBMWSetAnnualInspectionJobParam extends YSJobParam{
        public String canAddr;
        public Integer year  = 0 ;
        public Integer month = 0 ;
    }

    // 获取刹车油油量
    public static class YSBMWReadBrakeFluidJobResult extends YSJobResult{
        public Integer count;
        public Integer percent;
    }

    public static class YSBMWReadBrakeFluidJobParam extends YSJobParam{
        public String canAddr;
        public String id;
    }

    //读取刹车片的量
    public static class YSBMWReadBrakePadJobResult extends YSJobResult{
        public Integer frontCount;
        public Integer frontPercent;
        public Integer backCount;
        public Integer backPercent;
    }

    public static class YSBMWReadBrakePadJobParam extends YSJobParam{
        public String canAddr;
        public String id;
    }

    //读取引擎的量
    public static class YSBMWReadEngineOilJobResult extends YSJobResult{
        public Integer count;
        public Integer percent;
    }

    public static class YSBMWReadEngineOilJobParam extends YSJobParam{
        public String canAddr;
        public String id;
    }

    // 电话
    public static class YSBMWModifyPhoneNumberJobParam extends  YSJobParam{
        public String phone1 = "";
        public String phone2 = "";
        public String phone3 = "";
    }

    public static class YSBMWSyncMobileTimeJobParam extends YSJobParam{
        public  String param;
        public String subFunction;
    }

    public static class YSBMWClearDTCJobParam extends YSJobParam{
        public String canAddr;
    }

    /**
     * The YSJobResult-based variant: it returns a flat list of YSBMWECUInfo, whereas
     * YSBMWReadECUFunctionJobResult wraps each info in a per-ECU entry.
     */
    public static class YSBMWReadECUResult extends YSJobResult{
        public List<YSBMWECUInfo> result;
    }


    /**
     * fingerInfo has no initialiser and stays null unless set, while sgbms starts as an empty list
     * and version as 0.
     */
    public static class YSBMWECUInfo implements Serializable {
        public String address = "";
        public YSBMWECUFingerInfo fingerInfo;
        public Integer version = 0;
        public String progdep = "";
        public List<String> sgbms = new ArrayList<>();
    }

    public static class YSBMWECUFingerInfo implements Serializable{
        public String progDate = "";
        public String TEK = "";
        public String systemSupplierId = "";
        public String progSystemType = "";
        public String progSystemSerialNumber = "";
        public String KMStand = "";
    }

    public static class YSBMWReadECUParam extends YSJobParam{
        public List<YSBMWModuleAddress> modulesArr = new ArrayList<>();
    }

    public static class YSBMWModuleAddress implements Serializable{
		public Integer id = 0;
		public String canAddr = "";
	}

    public static class YSBMWReadFAResult extends YSJobResult{
        public YSBMWFAInfo result;
    }

    public static class YSBMWFAInfo implements Serializable{
        public Integer version = 0;
        public String sigData = "";
        public String productDate = "";
        public String vehicleCode = "";
        public String typeCode = "";
        public String paintCode = "";
        public String interiorCode = "";
        public List<String> voArr = new ArrayList<>();
		public List<String> eWordArr = new ArrayList<>();
        public List<String> hoWordArr = new ArrayList<>();
        public String vin = "";
    }

    /**
     * Has no fields of its own; the read needs nothing beyond what YSJobParam supplies.
     */
    public static class YSBMWReadFAParam extends YSJobParam{

    }

    public static class YSBMWReadVinJobResult extends YSJobResult{
        public String result;

        /**
         * Includes errCode and errMsg, which are reached directly as fields inherited from
         * YSJobResult, so log output shows the error state next to the value read.
         */
        @Override
        public String toString() {
            return "YSBMWReadVinJobResult{" +
                    "errCode=" + errCode +
                    ", errMsg='" + errMsg + '\'' +
                    ", result='" + result + '\'' +
                    '}';
        }
    }

    public static class YSBMWReadVinJobParam extends YSJobParam{
        public String canAddr = "";
    }

    // jobResult， 通用的job Result
    public static class YSBMWJobCommonResult extends YSJobResult{
        public boolean result;
    }

    public static class YSBMWJobCommonParam extends YSJobParam{

    }
}
