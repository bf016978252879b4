/*
 * Reads coding data from ECU modules through Lua function jobs, keeps the latest read in a module
 * cache, and writes changed coding back. A feature write runs a read, a backup upload, masked byte
 * edits on copies of the cached modules and then a write job, each step handed on through this
 * package's task and callback classes on a worker thread. Both byte edits and feature checks work
 * on hex strings per block key, two characters per byte, with a mask selecting the bits a
 * parameter controls. recoveryBackupInfo rebuilds modules from uploaded backups and writes them
 * back.
 */
package com.talmedex.ysluacore.center;

import android.content.Context;

import cn.selranix.logtool.LogTool;

import com.talmedex.bean.UploadRecordsData;
import com.talmedex.utils.JsonUtils;
import com.talmedex.utils.StringUtils;
import com.talmedex.ysluacore.center.model.BackupModel;
import com.talmedex.ysluacore.command.CodingNameManager;
import com.talmedex.ysluacore.lua.ILuaCallBack;
import com.talmedex.ysluacore.lua.LuaNetworkCallBack;
import com.talmedex.ysluacore.lua.YSLuaManager;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel;
import com.talmedex.ysluacore.lua.job.YSBaseJobModel;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJob;
import com.talmedex.ysluacore.lua.job.info.YSPorscheInfo;
import com.talmedex.ysluacore.lua.model.YSCommonBlockParamForCode;
import com.talmedex.ysluacore.lua.model.YSCommonByteParamForCode;
import com.talmedex.ysluacore.lua.model.YSCommonModuleParamForCode;
import com.talmedex.ysluacore.utils.LuaRequestApiUtils;
import com.talmedex.ysnetwork.BaseResponse;
import com.talmedex.ysnetwork.entity.func.BackupGroupList;
import com.talmedex.ysnetwork.entity.func.FuncBackupDetailBean;
import com.talmedex.ysnetwork.entity.func.FuncParamBean;
import com.talmedex.ysnetwork.entity.func.FuncRecordBackupParamBean;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PorscheCenterManager extends BaseCoreCenter implements CenterApi {
    /**
     * Modules from the latest successful read, replaced as a whole by readFaultCodes and the read
     * callbacks and consulted by readByteValue and isFeatureSupported; while it is empty every
     * feature check fails.
     */
    private List<YSBaseJobModel.YSCommonModuleData> ecuModules = new ArrayList<>();

    /**
     * Log tag; the callback classes of this package log under the same literal.
     */
    public static final String TAG5 = "PorscheCenter";
    private String lastCode = "";

    // accessors used by the task and callback classes of this package
    static List getEcuModules(PorscheCenterManager manager) {
        // Returns the live list rather than a copy, so the callers' clear and addAll replace the
        // cache itself.
        return manager.ecuModules;
    }

    static void uploadBackupRecord(PorscheCenterManager manager, String remark, List modules, ResultCallback callback) {
        manager.uploadBackupData(remark, modules, callback);
    }

    static List mergeModules(PorscheCenterManager manager, List modules, List params) {
        return manager.applyCodeParams(modules, params);
    }

    /**
     * Saves a cloned copy of the modules locally, then uploads one backup entry per module; the
     * callback gets only true or false, with no further args.
     */
    private void uploadBackupData(final String remark, final List<YSBaseJobModel.YSCommonModuleData> modules, final ResultCallback callback) {
        LogTool.Companion.writeDebug(TAG5,"doUpload :"+remark);


        // The datas maps are cloned, so the locally saved backup keeps the values that were read.
        List<YSBaseJobModel.YSCommonModuleData> cloneModules = new ArrayList<>();
        // With no modules nothing is saved locally, but an upload with an empty backup list is
        // still sent.
        if(modules.size()>0){
            for (YSBaseJobModel.YSCommonModuleData module:modules){
                YSBaseJobModel.YSCommonModuleData cloneModule = new YSBaseJobModel.YSCommonModuleData();
                cloneModule.datas = (HashMap<String,String>)module.datas.clone();
                cloneModule.id = module.id;
                cloneModule.recievedAddr = module.recievedAddr;
                cloneModule.sendAddr = module.sendAddr;
                cloneModule.securityAcc = module.securityAcc;
                cloneModule.customParam = module.customParam;
                cloneModule.sort = module.sort;
                cloneModules.add(cloneModule);
            }
            CodingNameManager.getInstance().savaBackupData(cloneModules);
        }
        BackupModel.SaveBackupDataParam param = new BackupModel.SaveBackupDataParam();
        param.car_vin = getCodingVersion();
        param.remark = remark;
        param.backup = new ArrayList<>();
        for (YSBaseJobModel.YSCommonModuleData moduleData : modules) {
            BackupModel.BackupDataUploadInfo backupDataUploadInfo = new BackupModel.BackupDataUploadInfo();
            // The "V1.0.0" prefix is what recoveryBackupInfo checks to fetch a backup by id; e.g.
            // id 7, sendAddr "710", recievedAddr "77A", securityAcc 3 give
            // "V1.0.0-40000:7:710:77A:3", and %2$d and %5$d need integer values.
            backupDataUploadInfo.filename = String.format("V1.0.0-%1$s:%2$d:%3$s:%4$s:%5$d"
                    ,"40000"
                    ,moduleData.id
                    ,moduleData.sendAddr
                    ,moduleData.recievedAddr
                    ,moduleData.securityAcc);
            backupDataUploadInfo.car_module_id = moduleData.id;
            // JSON of the module as passed, not of the clone, in the form recoveryBackupInfo
            // parses from a backup's content.
            backupDataUploadInfo.content = JsonUtils.toJson(moduleData);
            param.backup.add(backupDataUploadInfo);
        }
        LuaRequestApiUtils.INSTANCE.saveBackupDataRequest(param, new LuaNetworkCallBack<Object>() {
            @Override
            public boolean isDismiss() {
                return false;
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                LogTool.Companion.writeDebug(TAG5,"saveBackupDataRequest onFailed");
                callback.onResult(false);
            }

            @Override
            public void onResponse(BaseResponse<Object> response) {
                LogTool.Companion.writeDebug(TAG5,"saveBackupDataRequest true");
                callback.onResult(true);
            }
        });
    }

    /**
     * Rewrites one byte of a hex string: bits set in mask take the parameter's value, clear bits
     * keep the read value. E.g. source "12AB34", index 1, mask 0x0F, value 0xF5: byte "AB" is
     * 0xAB, value&mask is 0x05, 0xAB&~0x0F is 0xA0, result 0xA5.
     */
    private String applyMaskedByte(String sourceData, YSCommonByteParamForCode byteParamsForCode) {
        //mask=数据掩码 1有效值为1，0 有效值为0  value=有效值
        int index = byteParamsForCode.index, mask = byteParamsForCode.mask, value = byteParamsForCode.value;

        // Byte index n spans characters 2n and 2n+1, so 2n+2 characters are needed; a shorter
        // string comes back unchanged and the parameter is skipped.
        if (sourceData.length() >= index*2+2) {
            int byteValue = Integer.parseInt(sourceData.substring(index*2, index*2+2),16);
            int handledValue = value & mask;
            byteValue &= ~mask;
            byteValue |= handledValue;

            // toHexString gives lowercase digits and drops a leading zero, e.g. 0x05 becomes "5",
            // hence the autoFillString call with "0" and width 2 before the byte is replaced.
            String hexString = Integer.toHexString(byteValue);
            return StringUtils.replaceByHexByteBy(sourceData,index,StringUtils.autoFillString(hexString,"0",2));

        }else {
            return sourceData;
        }
    }

    /**
     * Reads one cached byte as 0 to 255, or -1 when the cache is empty, the module or block key is
     * missing, or the block is too short; the first cached module with a matching id is used.
     */
    private Integer readByteValue(int moduleId, String blockKey, Integer index){
        if (ecuModules.isEmpty())
            return -1;
        // Byte index 2 needs at least 6 hex characters, the same bound as applyMaskedByte.
        int length = (index + 1) * 2;

        for (YSBaseJobModel.YSCommonModuleData data:ecuModules){
            if (data.id == moduleId){
                if (!data.datas.containsKey(blockKey))
                    return -1;
                if (data.datas.get(blockKey).length()<length){
                    return -1;
                }
                return Integer.parseInt(data.datas.get(blockKey).substring(index*2, index*2+2),16);
            }
        }
        return -1;
    }

    @Override
    public List<YSCommonModuleParamForCode> buildModuleParamsForCode(List<FuncParamBean> paramBeans) {
        return super.buildModuleParamsForCode(paramBeans);
    }





    /**
     * Applies every byte parameter to a copy of the module with the same id, so the passed
     * modules, and the cache when it is passed, keep the values that were read.
     */
    private List<YSBaseJobModel.YSCommonModuleData> applyCodeParams(List<YSBaseJobModel.YSCommonModuleData> modules, List<YSCommonModuleParamForCode> params) {
        HashMap<Integer, YSBaseJobModel.YSCommonModuleData> map = new HashMap<>();
        for(YSBaseJobModel.YSCommonModuleData module : modules){
            // Keyed by module id, so a later module with a duplicate id replaces the earlier copy.
            map.put(module.id, module.copy());
        }
        for(YSCommonModuleParamForCode codeParams : params){
            int moduleId = codeParams.id;
            Iterator iterator = codeParams.blocks.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry<String,YSCommonBlockParamForCode> entry = (Map.Entry<String,YSCommonBlockParamForCode>)iterator.next();
                for(YSCommonByteParamForCode byteParams : entry.getValue().params){
                    // Expects each parameter's module id among the passed modules and its block
                    // key in that module's datas; parameters on one block apply in list order, so
                    // overlapping masks on a byte leave the last one's bits.
                    map.get(moduleId).datas.put(entry.getKey(),applyMaskedByte(map.get(moduleId).datas.get(entry.getKey()),byteParams));
                }
            }
        }
        List<YSBaseJobModel.YSCommonModuleData> modulesApplied = new ArrayList<>();
        // The list follows HashMap order, not the passed order, and holds every passed module,
        // edited or not.
        modulesApplied.addAll(map.values());
        return modulesApplied;
    }

    /**
     * Entries whose filename starts with "V1.0.0" are fetched by id; any other filename is parsed
     * as module JSON itself, and entries that do not parse are dropped.
     */
    @Override
    public void recoveryBackupInfo(FuncRecordBackupParamBean paramBean, ResultCallback callback){
        List<YSBaseJobModel.YSCommonModuleData> modules = new ArrayList<>();
        List<Integer> listId = new ArrayList<>();
        List<BackupGroupList> list =paramBean.getBackupGroupList();
        for (BackupGroupList backupGroupList:list){
            if(backupGroupList.getFilename().startsWith("V1.0.0")){
                listId.add(backupGroupList.getId());
            }else {
                YSBaseJobModel.YSCommonModuleData backupInfo = JsonUtils.fromJson(backupGroupList.getFilename(), YSBaseJobModel.YSCommonModuleData.class);
                if(backupInfo!=null){
                    modules.add(backupInfo);
                }
            }
        }
        // Inline modules come first and fetched ones are appended, then all are written in one
        // job; with no ids the write starts at once, even with an empty list.
        if(listId.size()>0){
            BackupDataManager.getInstance().loadBackupDetails(listId, new ILuaCallBack<List<FuncBackupDetailBean>>() {
                @Override
                public void luaDidCallBack(List<FuncBackupDetailBean> model) {
                    if (model == null) {
                        // A failed detail load ends the recovery without writing anything, not
                        // even the inline modules.
                        callback.onResult(false,"RequestDataFail","getBackupDataDetailAsync failed",60022);
                        return;
                    }else{
                        for (FuncBackupDetailBean backupInfo:model){
                            YSBaseJobModel.YSCommonModuleData ysCommonModuleData = JsonUtils.fromJson(backupInfo.getContent(), YSBaseJobModel.YSCommonModuleData.class);
                            if(ysCommonModuleData!=null){
                                modules.add(ysCommonModuleData);
                            }
                        }
                    }
                    writeCodeData(modules,callback);
                }
            });
        }else{
            writeCodeData(modules,callback);
        }
    }

    @Override
    public void writeActivateData(List<FuncParamBean> paramBeans, String remark, List<UploadRecordsData.ThirdFunctionData> thirdFunctionData, ResultCallback callback){
        this.writeFunctionData(paramBeans,remark,thirdFunctionData,callback);
    }

    /**
     * Returns the VIN last passed to setVin, as both use filterKey.
     */
    @Override
    public String getLabel(){
        return filterKey;
    }

    @Override
    public void sendRequest(int ifType, String remark, ResultCallback callback){
        // The write parameters are built up front from ifType; WriteCombineTask then runs the
        // combined job on its own thread.
        final YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobParam params = buildWriteParamByCodingId(ifType);
        new Thread(new WriteCombineTask(this, params,remark,callback)).start();
    }


    @Override
    public CenterHost getConnectionState(){
        return null;
    }

    @Override
    public void init(Context context){

    }

    @Override
    public void setMode(int mode) {

    }

    /**
     * Same read job setup as readFaultCodes but for every passed feature; paramBeans travel with
     * the task because the byte parameters are built only after the read and backup succeed.
     */
    @Override
    public void writeFunctionData(List<FuncParamBean> paramBeans, String remark, List<UploadRecordsData.ThirdFunctionData> thirdFunctionData,
                                  ResultCallback callback) {
        LogTool.Companion.writeDebug(TAG5,"writeHiddenData");
        final YSBaseFunctionJob job = new YSBaseFunctionJob<>(
                new YSPorscheInfo(3),
                YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult.class,
                YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam.class);
        job.param = buildReadCodeParam(paramBeans);
        new Thread(new ExecuteReadTask(this, job, remark, paramBeans, callback)).start();
    }

    /**
     * Writes the given modules in one job on a new thread and returns at once; the callback gets
     * success, error type, message, code and write data infos.
     */
    @Override
    public void writeCodeData(List<YSBaseJobModel.YSCommonModuleData> modules, final ResultCallback callback){
        LogTool.Companion.writeDebug(TAG5,"doWriteCodeData()");
        final YSBaseFunctionJob job = new YSBaseFunctionJob<>(
                new YSPorscheInfo(4),
                YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobResult.class,
                YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobParam.class);
        ((YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobParam) job.param).ECUs.addAll(toWriteEcuParams(modules));
        new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().executeFunctionJob(job, new ILuaCallBack<YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobResult>() {
                    @Override
                    public void luaDidCallBack(final YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobResult model) {
                        callback.onResult(model.isSuccess(), model.errType, model.errMsg, model.getErrCode(), model.getWriteDataInfos());
                    }
                });
            }
        }).start();
    }

    /**
     * Reports the base class's ready flag, which no code in this class sets.
     */
    @Override
    public boolean isConnected() {
        return ready;
    }

    @Override
    public void setVin(String vin) {
        this.filterKey = vin;
    }

    /**
     * Runs the coding read job for the first id's feature only and refreshes the module cache from
     * it; with ids 5 and 9 only feature 5 is read.
     */
    @Override
    public void readFaultCodes(List<Integer> allFunctionId, String remark, final ResultCallback callback){
        if (allFunctionId == null || allFunctionId.isEmpty()) {
            // Empty or null ids fail at once on the calling thread, without starting a job.
            callback.onResult(false, "RequestDataFail", "ids is empty", 60022);
            return;
        }
        FuncParamBean paramBean = CodingNameManager.getInstance().getCodingNameData(allFunctionId.get(0));
        List<FuncParamBean> paramBeans = new ArrayList<>();
        paramBeans.add(paramBean);

        final YSBaseFunctionJob job
                = new YSBaseFunctionJob<>(new YSPorscheInfo(3),
                YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult.class,
                YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam.class);
        job.param = buildReadCodeParam(paramBeans);

        new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().executeFunctionJob(job, new ILuaCallBack<YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult>() {
                    @Override
                    public void luaDidCallBack(final YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult model) {
                        if (model.isSuccess()) {
                            // The cache is replaced before the callback runs, so
                            // isFeatureSupported called from the callback already sees this read;
                            // a failed read leaves the previous cache.
                            ecuModules.clear();
                            ecuModules.addAll(toModuleData(model.ECUs));

                        }
                        callback.onResult(model.isSuccess(),model.errType,model.errMsg,model.getErrCode(),model.getReadDataInfos());
                    }
                });
            }
        }).start();
    }

    @Override
    public void writeModuleData(List<YSBaseJobModel.YSCommonModuleData> modules, ResultCallback callback){
        writeCodeData(modules,callback);
    }

    @Override
    public void reset(){

        super.reset();
    }

    /**
     * True only when every byte parameter of the feature matches the cached read under its mask;
     * false for an empty cache, an unknown id, no module parameters, or any unreadable byte.
     */
    @Override
    public boolean isFeatureSupported(int id){
        if (ecuModules.isEmpty())
            return false;

        FuncParamBean paramBean = CodingNameManager.getInstance().getCodingNameData(id);
        if (paramBean == null)
            return false;

        List<FuncParamBean> paramBeans = new ArrayList<>();
        paramBeans.add(paramBean);

        List<YSCommonModuleParamForCode> paramForCode = buildModuleParamsForCode(paramBeans);
        if(paramForCode.isEmpty()){
            return false;
        }
        for(YSCommonModuleParamForCode moduleParamForCode:paramForCode){
            Iterator iterator = moduleParamForCode.blocks.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry<String,YSCommonBlockParamForCode> entry = (Map.Entry<String,YSCommonBlockParamForCode>)iterator.next();
                String blockId = entry.getKey();
                for(YSCommonByteParamForCode paramForByte: entry.getValue().params){
                    Integer valueBe = readByteValue(moduleParamForCode.id,blockId,paramForByte.index);
                    if(valueBe<0){
                        return false;
                    }
                    int targetB = valueBe;
                    // Only masked bits are compared: cached 0xA5, mask 0x0F, value 0x05 gives 0x05
                    // on both sides, a match; value 0x06 fails, and a zero mask always matches.
                    if((targetB&paramForByte.mask) != (paramForByte.value&paramForByte.mask)){
                        return false;
                    }
                }

            }
        }

        return true;
    }
}
