/*
 * Coordinates reading, backing up and writing ECU coding data through Lua function jobs, each run
 * on a new background thread. A read job fills the shared moduleDataList cache. A later write
 * first uploads a backup of that cache, then patches masked bytes onto copies of it and sends the
 * copies to a write job. Restoring a backup rebuilds module data from stored JSON and goes
 * straight to the write job. isFeatureSupported checks requested bit values against the cached
 * bytes, so it only works after a successful read.
 */
package com.talmedex.ysluacore.center;

import android.content.Context;
import android.text.TextUtils;


import cn.selranix.logtool.LogTool;

import com.talmedex.bean.UploadRecordsData.ThirdFunctionData;
import com.talmedex.utils.JsonUtils;
import com.talmedex.utils.StringUtils;
import com.talmedex.ysluacore.center.model.BackupModel;
import com.talmedex.ysluacore.command.CodingNameManager;
import com.talmedex.ysluacore.lua.ILuaCallBack;
import com.talmedex.ysluacore.lua.LuaNetworkCallBack;
import com.talmedex.ysluacore.lua.YSLuaManager;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobParam;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobResult;
import com.talmedex.ysluacore.lua.job.YSBaseJobModel.YSCommonModuleData;
import com.talmedex.ysluacore.lua.job.YSBaseJobModel.YSCommonWriteCodeDataJobParam;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJob;
import com.talmedex.ysluacore.lua.job.info.YSMercedesJobInfo;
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
import java.util.List;
import java.util.Map;

public class FunctionCenter extends BaseCoreCenter
    implements CenterApi {
    public static final String TAG4 = "BenzCenter";
    /**
     * Module data from the last successful read or combine job. The list is replaced in place,
     * never reassigned, from Lua callbacks on worker threads. reset() empties it, and getByteValue
     * and isFeatureSupported then treat it as "no data".
     */
    private List<YSCommonModuleData> moduleDataList = new ArrayList<>();

    // 缓存并上传模块数据备份
    private void doUpload(String remark, List<YSCommonModuleData> moduleDataList, ResultCallback callback) {
        LogTool.Companion.writeDebug(TAG4, "doUpload :" + remark);

        // The local snapshot is saved only when there is data; the server upload below still runs,
        // with an empty backup list, when the input is empty.
        if (moduleDataList.size() > 0) {
            List<YSCommonModuleData> tmpData = new ArrayList<>();
            for (YSCommonModuleData moduleData : moduleDataList) {
                YSCommonModuleData tmpModule = new YSCommonModuleData();
                // Each module's datas map is cloned so that later merges or reads cannot change
                // the saved copy's block entries; the other fields are assigned by reference.
                tmpModule.datas = (HashMap<String, String>) moduleData.datas.clone();
                tmpModule.id = moduleData.id;
                tmpModule.recievedAddr = moduleData.recievedAddr;
                tmpModule.sendAddr = moduleData.sendAddr;
                tmpModule.securityAcc = moduleData.securityAcc;
                tmpModule.customParam = moduleData.customParam;
                tmpModule.sort = moduleData.sort;
                tmpData.add(tmpModule);
            }
            CodingNameManager.getInstance().savaBackupData(tmpData);
        }
        BackupModel.SaveBackupDataParam uploadParam = new BackupModel.SaveBackupDataParam();
        // car_vin is filled from getCodingVersion(), not from the filterKey set by setVin.
        uploadParam.car_vin = getCodingVersion();
        uploadParam.remark = remark;
        uploadParam.backup = new java.util.ArrayList();
        for (YSCommonModuleData param : moduleDataList) {
            BackupModel.BackupDataUploadInfo info = new BackupModel.BackupDataUploadInfo();
            // Builds names such as "V1.0.0-30000:5:7E0:7E8:1" (id 5, send address 7E0, receive
            // address 7E8, security 1). The %d slots need integer id and securityAcc.
            // recoveryBackupInfo relies on the "V1.0.0" prefix to know an entry must be fetched by
            // id.
            info.filename = String.format("V1.0.0-%1$s:%2$d:%3$s:%4$s:%5$d", "30000", param.id, param.sendAddr, param.recievedAddr, param.securityAcc);
            info.car_module_id = param.id;
            info.content = JsonUtils.toJson(param);
            uploadParam.backup.add(info);
        }

        LuaRequestApiUtils.INSTANCE.saveBackupDataRequest(uploadParam, new LuaNetworkCallBack<Object>() {
            @Override
            public void onResponse(BaseResponse<Object> data) {
                LogTool.Companion.writeDebug(TAG4, "doUpload saveBackupDataRequest true");
                // The upload outcome becomes the callback's only argument; callers read just the
                // boolean.
                callback.onResult(true);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LogTool.Companion.writeDebug(TAG4, "doUpload saveBackupDataRequest onFailed");
                callback.onResult(false);
            }

            @Override
            public boolean isDismiss() {
                return false;
            }
        });
    }

    // writeFunctionData中使用
    private List<YSCommonModuleData> mergeCodeParams(List<YSCommonModuleData> dataList, List<YSCommonModuleParamForCode> paramList) {
        // Modules are keyed by id, so with duplicate ids the later module wins. The result comes
        // out in HashMap order, not input order.
        HashMap<Integer, YSCommonModuleData> dataMap = new HashMap<>();
        for (YSCommonModuleData data : dataList) {
            // copy() is taken so that patching bytes below leaves the cached moduleDataList
            // entries as they were.
            dataMap.put(data.id, data.copy());
        }
        for (YSCommonModuleParamForCode param : paramList) {
            Integer ECUId = param.id;
            for (Map.Entry<String, YSCommonBlockParamForCode> element : param.blocks.entrySet()) {
                String key = element.getKey();
                for (YSCommonByteParamForCode item : element.getValue().params) {
                    // Each byte parameter rewrites the block string in turn, so several parameters
                    // on the same block build on one another. The param's module id must be
                    // present in dataList for the lookup to find an entry.
                    dataMap.get(ECUId).datas.put(key, applyMaskedByte(dataMap.get(ECUId).datas.get(key), item));
                }
            }
        }
        List<YSCommonModuleData> result = new ArrayList<>();
        result.addAll(dataMap.values());
        return result;
    }

    // mergeCodeParams中使用
    private String applyMaskedByte(String data, YSCommonByteParamForCode byteParam) {
        LogTool.Companion.writeDebug(TAG4, "data:" + data + ", param:" + JsonUtils.toJson(byteParam));
        int index = byteParam.index;
        int mask = byteParam.mask;
        int value = byteParam.value;

        // Each byte takes two hex characters. Byte index 2 needs at least 6 characters, and a
        // shorter block is returned unchanged.
        if (data.length() < (index + 1) * 2) {
            return data;
        }
        int originalValue = Integer.parseInt(data.substring(index * 2, index * 2 + 2), 16);

        // 实际修改值,在mask指定的bit中,将原始值替换为配置的值
        int targetOriginalValue = (value & mask) | (originalValue & (~mask));
        String targetHexValue = Integer.toHexString(targetOriginalValue);

        // toHexString gives a single digit below 0x10 (0x05 becomes "5"), so it is filled with "0"
        // to two characters. It is then handed with the byte index to replaceByHexByteBy, whose
        // return value is the method's result.
        targetHexValue = StringUtils.replaceByHexByteBy(data, index, StringUtils.autoFillString(targetHexValue, "0", 2));
        return targetHexValue;
    }

    // isFeatureSupported中使用
    private Integer getByteValue(int moduleId, String blockKey, Integer byteIndex) {
        // -1 stands for "unknown" in every failure case: empty cache, no module with that id,
        // missing block, or a block too short for the byte.
        if (moduleDataList.isEmpty()) {
            return -1;
        }
        int length = (byteIndex + 1) * 2;
        // Only the first module with a matching id is checked; a later duplicate is never seen.
        for (YSCommonModuleData module : moduleDataList) {
            if (module.id == moduleId) {
                if (!module.datas.containsKey(blockKey)) {
                    return -1;
                }
                if (module.datas.get(blockKey).length() < length) {
                    return -1;
                }
                String byteHex = module.datas.get(blockKey).substring(byteIndex * 2, byteIndex * 2 + 2);
                // For block "0A1B" and byteIndex 1 this reads "1B", which is 27.
                return Integer.parseInt(byteHex, 16);
            }
        }
        return -1;
    }

    /**
     * 写入功能
     */
    @Override
    public void writeFunctionData(List<FuncParamBean> paramList, String remark, List<ThirdFunctionData> codeParams, final ResultCallback callback) {
        // The job is built with the read-code result and param classes; its param comes from the
        // requested functions. codeParams is not read in this flow.
        YSBaseFunctionJob job = new YSBaseFunctionJob<>(new YSMercedesJobInfo(12), YSCommonReadCodeDataFunctionJobResult.class, YSCommonReadCodeDataFunctionJobParam.class);

        job.param = buildReadCodeParam(paramList);

        new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().executeFunctionJob(job, new ILuaCallBack<YSCommonReadCodeDataFunctionJobResult>() {
                    @Override
                    public void luaDidCallBack(YSCommonReadCodeDataFunctionJobResult result) {
                        // The sequence is read, then cache, then backup upload, then merge, then
                        // write. A write starts only if both the read and the upload succeed.
                        if (result.isSuccess()) {
                            moduleDataList.clear();
                            moduleDataList.addAll(toModuleData(result.ECUs));
                            doUpload(remark, moduleDataList, new ResultCallback() {
                                @Override
                                public void onResult(boolean isSuccess, Object... args) {
                                    if (isSuccess) {
                                        List<YSCommonModuleParamForCode> moduleParams = buildModuleParamsForCode(paramList);
                                        List<YSCommonModuleData> modules = mergeCodeParams(moduleDataList, moduleParams);
                                        writeCodeData(modules, callback);
                                    } else {
                                        // On upload failure the error fields reported come from
                                        // the successful read result, not from the network call.
                                        callback.onResult(false, result.errType, result.errMsg, result.getErrCode());
                                    }
                                }
                            });
                        } else {
                            callback.onResult(false, result.errType, result.errMsg, result.getErrCode());
                        }
                    }
                });
            }
        }).start();
    }

    /***
     * 激活
     */
    @Override
    public void writeActivateData(List<FuncParamBean> paramList, String remark, List<ThirdFunctionData> codeParams, ResultCallback callback) {
        // Activation uses exactly the same read, backup and write sequence as writing a function.
        writeFunctionData(paramList, remark, codeParams, callback);
    }

    /**
     * 恢复备份
     * @param row param
     * @param callback callback
     */
    @Override
    public void recoveryBackupInfo(FuncRecordBackupParamBean row, final ResultCallback callback) {
        final List<YSCommonModuleData> backupModules = new ArrayList<>();
        List<Integer> needSearchId = new ArrayList<>();
        // Entries whose filename starts with "V1.0.0" are the ones doUpload names. Their JSON
        // content has to be fetched by id. Any other entry stores the module JSON directly in its
        // filename.
        for (BackupGroupList data : row.getBackupGroupList()) {
            // 文件名以"V1.0.0"开头的,需要根据id获取备份详情
            if (data.getFilename().startsWith("V1.0.0")) {
                needSearchId.add(Integer.valueOf(data.getId()));
            } else {
                //文件名不是"V1.0.0"开头，转换数据写入
                YSCommonModuleData moduleData = JsonUtils.fromJson(data.getFilename(), YSCommonModuleData.class);
                // Entries that fail to parse are dropped, so the write may cover fewer modules
                // than the backup group lists.
                if (moduleData != null) {
                    backupModules.add(moduleData);
                }
            }
        }
        if (needSearchId.size() > 0) {
            BackupDataManager.getInstance().loadBackupDetails(needSearchId, new ILuaCallBack<List<FuncBackupDetailBean>>() {
                @Override
                public void luaDidCallBack(List<FuncBackupDetailBean> result) {
                    for (FuncBackupDetailBean detail : result) {
                        YSCommonModuleData moduleData = JsonUtils.fromJson(detail.getContent(), YSCommonModuleData.class);
                        if (moduleData != null) {
                            backupModules.add(moduleData);
                        }
                    }
                    // Modules from inline filenames come first, followed by fetched details in the
                    // order the loader returns them.
                    FunctionCenter.this.writeCodeData(backupModules, callback);
                }
            });
        } else {
            FunctionCenter.this.writeCodeData(backupModules, callback);
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean matchesFilter(String filterKey) {
        // this.filterKey comes from setVin; with none set, nothing matches.
        if (TextUtils.isEmpty(this.filterKey)) {
            return false;
        }

        // The argument is a ';'-separated list. An entry with no '.' matches the first dot-segment
        // of this.filterKey, and a dotted entry must equal it exactly. With filterKey "A.B", "C;A"
        // matches, but "A.C" does not.
        for (String key : filterKey.split(";")) {
            String[] subKeys = key.split("\\.");
            if (subKeys.length == 1) {
                String[] curKeys = this.filterKey.split("\\.");
                if (curKeys.length > 0 && subKeys[0].equals(curKeys[0])) {
                    return true;
                }
            } else {
                if (key.equals(this.filterKey)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public String getLabel() {
        return filterKey;
    }

    @Override
    public void sendRequest(int codingID, final String remark, final ResultCallback callback) {

        // The combine parameter is built on the calling thread; only the Lua call runs on the
        // worker thread.
        final YSCommonWriteCodeDataFunctionJobParam combineParam = buildWriteParamByCodingId(codingID);
        new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().writeCombineData(convertName("Combine"), combineParam, new ILuaCallBack<YSCommonReadCodeDataFunctionJobResult>() {
                    @Override
                    public void luaDidCallBack(YSCommonReadCodeDataFunctionJobResult result) {
                        LogTool.Companion.writeDebug(TAG4, "writeCombineData luaDidCallBack :" + result.isSuccess());
                        if (result.isSuccess()) {
                            moduleDataList.clear();
                            moduleDataList.addAll(toModuleData(result.ECUs));
                            LogTool.Companion.writeDebug(TAG4, "writeCombineData doUpload remark:" + remark);
                            // After a successful combine the fresh module data is backed up. The
                            // callback below reports true whether or not the upload succeeded.
                            doUpload(remark, moduleDataList, new ResultCallback() {
                                @Override
                                public void onResult(boolean isSuccess, Object... args) {
                                    LogTool.Companion.writeDebug(TAG4, "writeCombineData doUpload isSuccess:" + isSuccess);
                                    callback.onResult(true, result.errType, result.errMsg, result.getErrCode(), result.getReadDataInfos());
                                }
                            });
                        } else {
                            callback.onResult(false, result.errType, result.errMsg, result.getErrCode(), result.getReadDataInfos());
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public CenterHost getConnectionState() {
        return null;
    }

    @Override
    public boolean isConnected() {
        // Reflects the ready flag inherited from the base center.
        return this.ready;
    }

    @Override
    public void setVin(String vin) {
        filterKey = vin;
    }

    @Override
    public void setMode(int mode) {
    }

    /**
     * 功能码写入码
     */
    @Override
    public void writeCodeData(List<YSCommonModuleData> list, final ResultCallback callback) {
        LogTool.Companion.writeDebug(TAG4, "doWriteCodeData");
        YSBaseFunctionJob job = new YSBaseFunctionJob<>(
            new YSMercedesJobInfo(13),
            YSCommonWriteCodeDataFunctionJobResult.class,
            YSCommonWriteCodeDataFunctionJobParam.class
        );
        YSCommonWriteCodeDataJobParam writeParam = new YSCommonWriteCodeDataJobParam();
        // ECU entries for the job are converted from the given modules by toWriteEcuParams, in
        // list order.
        writeParam.modulesArr.addAll(list);
        ((YSCommonWriteCodeDataFunctionJobParam) job.param).ECUs.addAll(toWriteEcuParams(list));

        new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().executeFunctionJob(job, new ILuaCallBack<YSCommonWriteCodeDataFunctionJobResult>() {
                    @Override
                    public void luaDidCallBack(YSCommonWriteCodeDataFunctionJobResult result) {
                        LogTool.Companion.writeDebug(TAG4, "doWriteCodeData luaDidCallBack: " + result.isSuccess());
                        // The write result's success flag, error fields and write-data infos are
                        // passed through as they are; nothing is cached.
                        callback.onResult(result.isSuccess(), result.errType, result.errMsg, result.getErrCode(), result.getWriteDataInfos());
                    }
                });
            }
        }).start();
    }

    @Override
    public void writeModuleData(List<YSCommonModuleData> moduleDataList, ResultCallback callback) {
        writeCodeData(moduleDataList, callback);
    }

    /**
     * 读码数据
     */
    @Override
    public void readFaultCodes(List<Integer> codeList, String remark, final ResultCallback callback) {
        // Null or empty input fails at once on the calling thread, with no job started.
        if ((codeList == null) || codeList.isEmpty()) {
            callback.onResult(false, "RequestDataFail", "ids is empty", 60022);
            return;
        }
        // Only the first id in codeList is looked up and read; any later ids are ignored.
        FuncParamBean funcParamBean = CodingNameManager.getInstance().getCodingNameData(codeList.get(0));
        List<FuncParamBean> codeRowList = new ArrayList<>();
        codeRowList.add(funcParamBean);
        final YSBaseFunctionJob job = new YSBaseFunctionJob<>(new YSMercedesJobInfo(12), YSCommonReadCodeDataFunctionJobResult.class, YSCommonReadCodeDataFunctionJobParam.class);
        job.param = buildReadCodeParam(codeRowList);
        new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().executeFunctionJob(job, new ILuaCallBack<YSCommonReadCodeDataFunctionJobResult>() {
                    @Override
                    public void luaDidCallBack(YSCommonReadCodeDataFunctionJobResult result) {
                        // The cache is replaced only on success, so a failed read keeps the
                        // previous module data.
                        if (result.isSuccess()) {
                            moduleDataList.clear();
                            moduleDataList.addAll(toModuleData(result.ECUs));
                        }
                        callback.onResult(result.isSuccess(), result.errType, result.errMsg, result.getErrCode(), result.getReadDataInfos());
                    }
                });
            }
        }).start();
    }

    @Override
    public void reset() {
        super.reset();
        // The module cache is cleared after the base reset, so isFeatureSupported returns false
        // until the next read.
        moduleDataList.clear();
    }

    @Override
    public boolean isFeatureSupported(int codingId) {
        if (moduleDataList.isEmpty()) {
            return false;
        }
        FuncParamBean funcParamBean = CodingNameManager.getInstance().getCodingNameData(codingId);

        if (funcParamBean == null) {
            return false;
        }

        List<FuncParamBean> funcParamBeanList = new ArrayList<>();
        funcParamBeanList.add(funcParamBean);
        List<YSCommonModuleParamForCode> moduleParams = buildModuleParamsForCode(funcParamBeanList);
        if (moduleParams.isEmpty()) {
            return false;
        }
        for (YSCommonModuleParamForCode moduleParam : moduleParams) {
            for (Map.Entry<String, YSCommonBlockParamForCode> element : moduleParam.blocks.entrySet()) {
                String key = element.getKey();
                for (YSCommonByteParamForCode item : element.getValue().params) {
                    // Every configured byte must be readable. One missing module, block or byte
                    // index makes the whole check false.
                    Integer byteValue = getByteValue(moduleParam.id, key, item.index);
                    if (byteValue < 0) {
                        return false;
                    }
                    // Only the masked bits are compared. Cached byte 0x25 with mask 0x0F and value
                    // 0x05 gives 0x05 == 0x05, so it passes.
                    if ((byteValue & item.mask) != (item.value & item.mask)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public List<YSCommonModuleParamForCode> buildModuleParamsForCode(List<FuncParamBean> list) {
        return super.buildModuleParamsForCode(list);
    }

}
