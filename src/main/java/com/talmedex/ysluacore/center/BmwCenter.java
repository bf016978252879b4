/*
 * Implements the center API for BMW vehicles on top of BaseCoreCenter and serves as its own
 * connection-state host. readFAInfo runs a Lua job on a background thread and stores the result in
 * faInfo, whose vehicleCode then serves as the label. Fault-code reads, backup restores, function
 * writes and feature checks are handed to a BMWCodeLogic instance. The VIN, kept in the inherited
 * filterKey, fills faInfo.vin and decides which keys matchesFilter accepts, so setVin should be
 * called before readFAInfo and matchesFilter.
 */
package com.talmedex.ysluacore.center;

import android.content.Context;
import android.text.TextUtils;

import cn.selranix.logtool.LogTool;

import com.talmedex.bean.UploadRecordsData;
import com.talmedex.ysluacore.command.bmw.BMWCodeLogic;
import com.talmedex.ysluacore.lua.ILuaCallBack;
import com.talmedex.ysluacore.lua.YSLuaManager;
import com.talmedex.ysluacore.lua.job.YSBMWJobModel;
import com.talmedex.ysluacore.lua.job.YSBaseJobModel;
import com.talmedex.ysluacore.lua.job.base.YSJob;
import com.talmedex.ysluacore.lua.job.info.YSBMWInfo;
import com.talmedex.ysluacore.lua.model.YSCommonModuleParamForCode;
import com.talmedex.ysnetwork.entity.func.FuncParamBean;
import com.talmedex.ysnetwork.entity.func.FuncRecordBackupParamBean;

import java.util.ArrayList;
import java.util.List;


public class BmwCenter extends BaseCoreCenter implements CenterApi, CenterHost{
    public final static String TAG3 = "BMWCenter";
    /**
     * Replaced as a whole by each readFAInfo result, and by an empty instance when the read fails.
     */
    private YSBMWJobModel.YSBMWFAInfo faInfo = new YSBMWJobModel.YSBMWFAInfo();
    private BMWCodeLogic codeLogic = new BMWCodeLogic();
    private List<YSBaseJobModel.YSCommonModuleData> moduleDataList = new ArrayList<>();

    @Override
    public void init(Context context) {

    }

    /**
     * Returns itself, so connection state is read through this object's isConnected, which reports
     * the inherited ready flag.
     */
    @Override
    public CenterHost getConnectionState() {
        return this;
    }

    @Override
    public boolean isConnected() {
        return ready;
    }

    @Override
    public void setVin(String vin) {
        // The VIN is stored as filterKey, which readFAInfo copies into faInfo.vin and
        // matchesFilter compares against.
        this.filterKey = vin;
    }

    @Override
    public void setMode(int mode) {

    }

    @Override
    public String getLabel() {
        return faInfo.vehicleCode;
    }

    @Override
    public void sendRequest(int functionId, String content, ResultCallback callback) {

    }

    @Override
    public void readFAInfo(ResultCallback callback) {
        LogTool.Companion.writeDebug(TAG3,"readFAInfo");

        YSJob readFAMsg = new YSJob<>(new YSBMWInfo(2), YSBMWJobModel.YSBMWReadFAResult.class, YSBMWJobModel.YSBMWReadFAParam.class);
        // The job runs on a new thread, so readFAInfo returns at once; the caller learns the
        // outcome only through callback.onResult with the success flag.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().executeJob(readFAMsg, new ILuaCallBack<YSBMWJobModel.YSBMWReadFAResult>() {
                    @Override
                    public void luaDidCallBack(YSBMWJobModel.YSBMWReadFAResult result) {
                        LogTool.Companion.writeDebug(TAG3,"readFAInfo result:" + result.isSuccess());

                        if (result.isSuccess()) {
                            LogTool.Companion.writeDebug(TAG3,"readFAInfo result.result:" + result.result.vehicleCode);

                            faInfo = result.result;
                            // vin is filled from filterKey, not from the read result.
                            faInfo.vin = filterKey;
                        } else {
                            // On failure a new empty FA info replaces the old one, so getLabel
                            // stops returning a code from an earlier read.
                            faInfo = new YSBMWJobModel.YSBMWFAInfo();
                        }

                        callback.onResult(result.isSuccess());
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    public void readFaultCodes(List<Integer> features, String version, ResultCallback callback) {
        codeLogic.readCodingData(features, version, callback);
    }

    @Override
    public void reset() {
        // Clears base-class state first, then the module list and the label. Other faInfo fields,
        // such as vin, keep their values until the next readFAInfo.
        super.reset();

        moduleDataList.clear();
        faInfo.vehicleCode = "";
    }

    @Override
    public void recoveryBackupInfo(FuncRecordBackupParamBean backupInfo, ResultCallback callback) {
        codeLogic.restoreBackup(backupInfo, callback);
    }

    @Override
    public void writeActivateData(List<FuncParamBean> functionData, String version, List<UploadRecordsData.ThirdFunctionData> unsupportedFuncList, ResultCallback callback) {
        // Activation writes take the same path as function writes.
        writeFunctionData(functionData, version, unsupportedFuncList, callback);
    }

    @Override
    public void writeFunctionData(List<FuncParamBean> functionData, String version, List<UploadRecordsData.ThirdFunctionData> unsupportedFuncList, ResultCallback callback) {
        // Only functionData, version and callback reach BMWCodeLogic; unsupportedFuncList is not
        // passed on.
        codeLogic.writeHiddenData(functionData, version, callback);
    }

    @Override
    public void writeCodeData(List<YSBaseJobModel.YSCommonModuleData> moduleDataList, ResultCallback callback) {

    }

    @Override
    public void writeModuleData(List<YSBaseJobModel.YSCommonModuleData> moduleDataList, ResultCallback callback) {

    }

    @Override
    public List<YSCommonModuleParamForCode> buildModuleParamsForCode(List<FuncParamBean> allList) {
        return super.buildModuleParamsForCode(allList);
    }

    @Override
    public boolean isFeatureSupported(int funcFeatureId) {
        return codeLogic.checkCodingValid(funcFeatureId);
    }

    /**
     * key is a semicolon-separated list. An entry with no dot matches when it equals the part of
     * filterKey before its first dot, and a dotted entry must equal filterKey exactly. With
     * filterKey "F20.A", key "G30;F20" matches on "F20", while key "F20.B" does not. A null or
     * empty filterKey never matches.
     */
    @Override
    public boolean matchesFilter(String key) {
        if(TextUtils.isEmpty(filterKey)){
            return false;
        }else{
            String[] items = key.split(";");
            for(String item : items){
                String[] item_substrs = item.split("\\.");
                if(item_substrs.length == 1){
                    String[] filter_substrs = filterKey.split("\\.");
                    if(item_substrs[0].equals(filter_substrs[0]))
                        return true;
                }else{
                    if(item.equals(filterKey))
                        return true;
                }
            }
        }
        return false;
    }
}
