/*
 * Runs coding reads and writes for one vehicle family as Lua function jobs, each started on a new
 * thread through YSLuaManager and reported back through a ResultCallback. Successful reads are
 * turned into module data kept in moduleDataList, and isFeatureSupported compares coding
 * definitions against those bytes, so a read must succeed before any feature can test as
 * supported. The write flows read first, back the read modules up locally and to the server with
 * doUpload, and only after that upload succeeds apply byte masks to copies of the modules and
 * write them. Restoring rebuilds module data from backup entries and writes it with the same write
 * job. A separate list of maintenance entries, one per id in ECU_IDS, is kept with private lookup
 * and update helpers.
 */
package com.talmedex.ysluacore.center;

import android.content.Context;

import cn.selranix.logtool.LogTool;

import com.talmedex.bean.UploadRecordsData;
import com.talmedex.utils.JsonUtils;
import com.talmedex.utils.StringUtils;
import com.talmedex.ysluacore.center.model.BackupModel;
import com.talmedex.ysluacore.center.model.BackupModel.BackupDataUploadInfo;
import com.talmedex.ysluacore.center.model.BackupModel.SaveBackupDataParam;
import com.talmedex.ysluacore.center.model.VolkswagenModel.VolkswagenMaintenaceData;
import com.talmedex.ysluacore.command.CodingNameManager;
import com.talmedex.ysluacore.lua.ILuaCallBack;
import com.talmedex.ysluacore.lua.LuaNetworkCallBack;
import com.talmedex.ysluacore.lua.YSLuaManager;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobParam;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobResult;
import com.talmedex.ysluacore.lua.job.YSBaseJobModel.YSCommonModuleData;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJob;
import com.talmedex.ysluacore.lua.job.info.YSVolkswagenJobInfo;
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

public class VolkswagenCenter extends BaseCoreCenter implements CenterApi {


    public static final String TAG2 = "VolkswagenCenter";
    /**
     * Comma-separated ids; the constructor splits this string and creates one maintenance entry
     * per id, twelve in all.
     */
    public static final String ECU_IDS = "2232,2243,2244,2248,224A,224B,22A0,22A1,22A4,22A5,22A6,22A7";

    /**
     * Built as an anonymous HashMap subclass filled in its instance initializer, like the three
     * maps below; both keys also appear in ECU_IDS.
     */
    public static final HashMap<String, String> defaultValues = new HashMap<String, String>() {
        {
            put("22A6", "0000");
            put("22A7", "0000");
        }
    };
    /**
     * valuesLow, valuesMid and valuesHigh share the same four keys, all found in ECU_IDS; 2243 and
     * 2244 hold the same strings in all three maps, and only 22A0 and 22A1 differ between them.
     */
    public static final HashMap<String, String> valuesLow = new HashMap<String, String>() {
        {
            put("22A0", "0032");
            put("22A1", "00B4");
            put("2243", "000000");
            put("2244", "0000");

        }
    };

    public static final HashMap<String, String> valuesMid = new HashMap<String, String>() {
        {
            put("22A0", "004B");
            put("22A1", "00B4");
            put("2243", "000000");
            put("2244", "0000");


        }
    };

    public static final HashMap<String, String> valuesHigh = new HashMap<String, String>() {
        {
            put("22A0", "0064");
            put("22A1", "0174");
            put("2243", "000000");
            put("2244", "0000");


        }
    };

    /**
     * Shared state holding the modules from the latest successful read; cleared and refilled by
     * sendRequest, readFaultCodes, writeFunctionData and writeActivateData from callback threads,
     * and read by isFeatureSupported and getByteValue.
     */
    private List<YSCommonModuleData> moduleDataList = new ArrayList<>();

    /**
     * One entry per id of ECU_IDS, in that order; only the private id and value helpers below read
     * or change it.
     */
    private List<VolkswagenMaintenaceData> maintenanceList = new ArrayList<>();

    /**
     * Clearing first makes sure the list holds exactly the twelve entries split from ECU_IDS, with
     * no leftovers.
     */
    public VolkswagenCenter() {
        maintenanceList.clear();
        String[] strIds = ECU_IDS.split(",");
        for (int i = 0; i < strIds.length; ++i) {
            maintenanceList.add(new VolkswagenMaintenaceData(strIds[i]));
        }
    }

    /**
     * Backs up the given modules in two places: a local copy handed to CodingNameManager, and a
     * server request with one entry per module. Only the server request decides the callback,
     * which gets false when that request fails and true when it answers.
     */
    private void doUpload(String remark, List<YSCommonModuleData> moduleDataList, ResultCallback callback) {
        LogTool.Companion.writeDebug(TAG2, "doUpload :" + remark);
        // The local save happens only when there are modules, while the server request below is
        // sent even for an empty list and then carries an empty backup list.
        if (moduleDataList.size() > 0) {
            List<YSCommonModuleData> d = new ArrayList<>();
            for (YSCommonModuleData moduleData : moduleDataList) {
                YSCommonModuleData  newModuleData = new YSCommonModuleData();
                // The datas map is cloned, so the saved backup keeps the values that were read.
                newModuleData.datas = (HashMap<String, String>) moduleData.datas.clone();
                newModuleData.id = moduleData.id;
                newModuleData.recievedAddr = moduleData.recievedAddr;
                newModuleData.sendAddr = moduleData.sendAddr;
                newModuleData.securityAcc = moduleData.securityAcc;
                newModuleData.customParam = moduleData.customParam;
                newModuleData.sort = moduleData.sort;
                d.add(newModuleData);
            }
            CodingNameManager.getInstance().savaBackupData(d);
        }
        final SaveBackupDataParam param = new SaveBackupDataParam();
        // car_vin is filled from getCodingVersion on the base class, not from the vin passed to
        // setVin.
        param.car_vin = this.getCodingVersion();
        param.remark = remark;
        param.backup = new ArrayList<>();
        for (YSCommonModuleData moduleData : moduleDataList) {
            BackupDataUploadInfo info = new BackupModel.BackupDataUploadInfo();
            // file name: version-type:module id:send address:receive address:security access
            info.filename = String.format("V1.0.0-%1$s:%2$d:%3$s:%4$s:%5$d", "20000", moduleData.id, moduleData.sendAddr, moduleData.recievedAddr, moduleData.securityAcc);
            info.car_module_id = moduleData.id;
            // The whole module, including its datas map, is serialized as the backup content,
            // which is what recoveryBackupInfo later parses back into YSCommonModuleData.
            info.content = JsonUtils.toJson(moduleData);
            param.backup.add(info);
        }
        LuaRequestApiUtils.INSTANCE.saveBackupDataRequest(param, new LuaNetworkCallBack<Object>() {
            @Override
            public void onFailed(int code, String msg) {
                LogTool.Companion.writeDebug(TAG2, "saveBackupDataRequest onFailed");
                callback.onResult(false);
            }

            @Override
            public void onResponse(BaseResponse<Object> response) {
                LogTool.Companion.writeDebug(TAG2, "saveBackupDataRequest true");
                callback.onResult(true);
            }

            @Override
            public boolean isDismiss() {
                return false;
            }
        });
    }

    /**
     * Same write job as writeCodeData, except that the callback gets only success, error type,
     * message and code, without the write infos; writeActivateData uses it for its final write.
     */
    private void startWriteCodeJob(List<YSCommonModuleData> moduleDatas, final ResultCallback c) {
        final YSBaseFunctionJob<YSCommonWriteCodeDataFunctionJobResult, YSCommonWriteCodeDataFunctionJobParam> job = new YSBaseFunctionJob<YSCommonWriteCodeDataFunctionJobResult, YSCommonWriteCodeDataFunctionJobParam>(new YSVolkswagenJobInfo(14), YSCommonWriteCodeDataFunctionJobResult.class, YSCommonWriteCodeDataFunctionJobParam.class);
        // The job supplies its own param object, which is filled in place here rather than
        // replaced as the read jobs do.
        YSCommonWriteCodeDataFunctionJobParam param = (YSCommonWriteCodeDataFunctionJobParam) job.param;
        param.ECUs = toWriteEcuParams(moduleDatas);
        // The Lua job runs on a new thread, so this method returns at once and the callback fires
        // later on whatever thread YSLuaManager reports from.
        new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().executeFunctionJob(job, new ILuaCallBack<YSCommonWriteCodeDataFunctionJobResult>() {
                    @Override
                    public void luaDidCallBack(YSCommonWriteCodeDataFunctionJobResult data) {
                        LogTool.Companion.writeDebug(TAG2, "doWriteActivateData FunctionJobResult:" + data.toString());
                        c.onResult(data.isSuccess(), data.errType, data.errMsg, data.getErrCode());
                    }
                });
            }
        }).start();
    }


    @Override
    public void recoveryBackupInfo(FuncRecordBackupParamBean param, ResultCallback c) {
        List<YSCommonModuleData> data = new ArrayList<>();
        final List<Integer> backupIds = new ArrayList<>();
        List<BackupGroupList> backupGroupList = param.getBackupGroupList();
        for (BackupGroupList backupChild : backupGroupList) {
            String filename = backupChild.getFilename();
            // This prefix matches the V1.0.0 filename format built in doUpload, so such entries
            // hold only a reference and their content must be loaded from the server.
            if (filename.startsWith("V1.0.0")) {
                backupIds.add(backupChild.getId());
                continue;
            }
            YSCommonModuleData moduleData = JsonUtils.fromJson(backupChild.getFilename(), YSCommonModuleData.class);
            if (moduleData != null) {
                data.add(moduleData);
            }
        }
        LogTool.Companion.writeDebug(TAG2, "recoveryBackupInfo: ids：" + backupIds.size());
        // When any id was collected, the write waits for the loaded details and their modules are
        // appended after the ones parsed from filenames.
        if (backupIds.size() > 0) {
            BackupDataManager.getInstance().loadBackupDetails(backupIds, new ILuaCallBack<List<FuncBackupDetailBean>>() {
                @Override
                public void luaDidCallBack(List<FuncBackupDetailBean> data1) {
                    // If the details come back null or empty, the callback gets false and nothing
                    // is written, including modules already parsed from filenames.
                    if (data1 != null && data1.size() > 0) {
                        for (FuncBackupDetailBean entity : data1) {
                            YSCommonModuleData moduleData = JsonUtils.fromJson(entity.getContent(), YSCommonModuleData.class);
                            if (moduleData != null) {
                                data.add(moduleData);
                            }

                        }
                        writeCodeData(data, c);
                    } else {
                        c.onResult(false);
                    }
                }
            });
        } else {
            // With no ids to load, only the modules parsed from filenames are written; an empty
            // list is passed on as it is.
            writeCodeData(data, c);

        }

    }

    @Override
    public void handleReadCodeData(YSCommonReadCodeDataFunctionJobParam param, final ResultCallback c) {
        final YSBaseFunctionJob<YSCommonReadCodeDataFunctionJobResult, YSCommonReadCodeDataFunctionJobParam> job = new YSBaseFunctionJob<YSCommonReadCodeDataFunctionJobResult, YSCommonReadCodeDataFunctionJobParam>(new YSVolkswagenJobInfo(19), YSCommonReadCodeDataFunctionJobResult.class, YSCommonReadCodeDataFunctionJobParam.class);
        job.param = param;
        new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().executeFunctionJob(job, new ILuaCallBack<YSCommonReadCodeDataFunctionJobResult>() {
                    @Override
                    public void luaDidCallBack(YSCommonReadCodeDataFunctionJobResult data) {
                        LogTool.Companion.writeDebug(TAG2, "readToken FunctionJobResult:" + data.toString());
                        c.onResult(data.isSuccess(), data.errType, data.errMsg, data.getErrCode());
                    }
                });
            }
        }).start();
    }

    @Override
    public String getLabel() {
        return filterKey;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void sendRequest(int featureId, String remark, ResultCallback c) {
        final YSCommonWriteCodeDataFunctionJobParam param = buildWriteParamByCodingId(featureId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().writeCombineData(convertName("Combine"), param, new ILuaCallBack<YSCommonReadCodeDataFunctionJobResult>() {
                    @Override
                    public void luaDidCallBack(YSCommonReadCodeDataFunctionJobResult d) {
                        LogTool.Companion.writeDebug(TAG2, "writeCombineData luaDidCallBack :" + d.isSuccess());
                        if (d.isSuccess()) {
                            moduleDataList.clear();
                            moduleDataList.addAll(toModuleData(d.ECUs));
                            LogTool.Companion.writeDebug(TAG2, "writeCombineData doUpload remark:" + remark);
                            doUpload(remark, moduleDataList, new ResultCallback() {
                                @Override
                                public void onResult(boolean isSuccess, Object... param) {
                                    LogTool.Companion.writeDebug(TAG2, "writeCombineData doUpload isSuccess:" + isSuccess);
                                    // The caller receives true once the upload finishes, whatever
                                    // its outcome; the upload result is only logged.
                                    c.onResult(true, d.errType, d.errMsg, d.getErrCode(), d.getReadDataInfos());
                                }
                            });
                        } else {
                            // On failure moduleDataList keeps its previous contents and no backup
                            // is made.
                            c.onResult(false, d.errType, d.errMsg, d.getErrCode(), d.getReadDataInfos());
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
    public void handleReadCodeDataDone(YSCommonReadCodeDataFunctionJobParam param, final ResultCallback c) {
        final YSBaseFunctionJob<YSCommonReadCodeDataFunctionJobResult, YSCommonReadCodeDataFunctionJobParam> job = new YSBaseFunctionJob<YSCommonReadCodeDataFunctionJobResult, YSCommonReadCodeDataFunctionJobParam>(new YSVolkswagenJobInfo(18), YSCommonReadCodeDataFunctionJobResult.class, YSCommonReadCodeDataFunctionJobParam.class);
        job.param = param;
        new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().executeFunctionJob(job, new ILuaCallBack<YSCommonReadCodeDataFunctionJobResult>() {
                    @Override
                    public void luaDidCallBack(YSCommonReadCodeDataFunctionJobResult data) {
                        LogTool.Companion.writeDebug(TAG2, "readToken FunctionJobResult:" + data.toString());
                        if (data.ECUs == null) {
                            c.onResult(data.isSuccess(), data.errType, data.errMsg, data.getErrCode(), null);
                        } else {
                            c.onResult(data.isSuccess(), data.errType, data.errMsg, data.getErrCode(), data.ECUs.get(0));
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void writeFunctionData(List<FuncParamBean> functions, final String remark,
                                  List<UploadRecordsData.ThirdFunctionData> data,
                                  final ResultCallback c) {
        final YSBaseFunctionJob<YSCommonReadCodeDataFunctionJobResult, YSCommonReadCodeDataFunctionJobParam> job = new YSBaseFunctionJob<YSCommonReadCodeDataFunctionJobResult, YSCommonReadCodeDataFunctionJobParam>(new YSVolkswagenJobInfo(13), YSCommonReadCodeDataFunctionJobResult.class, YSCommonReadCodeDataFunctionJobParam.class);
        job.param = buildReadCodeParam(functions);
        new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().executeFunctionJob(job, new ILuaCallBack<YSCommonReadCodeDataFunctionJobResult>() {
                    @Override
                    public void luaDidCallBack(YSCommonReadCodeDataFunctionJobResult d) {
                        LogTool.Companion.writeDebug(TAG2, "writeHiddenData FunctionJobResult:" + d.toString());
                        if (d.isSuccess()) {
                            moduleDataList.clear();
                            moduleDataList.addAll(toModuleData(d.ECUs));
                            doUpload(remark, moduleDataList, new ResultCallback() {
                                @Override
                                public void onResult(boolean isSuccess, Object... param) {
                                    // The masks go onto copies made by mergeModuleData, so
                                    // moduleDataList still holds the read bytes and
                                    // isFeatureSupported keeps testing what was read rather than
                                    // what was written.
                                    if (isSuccess) {
                                        List<YSCommonModuleParamForCode> params = buildModuleParamsForCode(functions);
                                        List<YSCommonModuleData> preWriteDatas = mergeModuleData(moduleDataList, params);
                                        writeCodeData(preWriteDatas, c);
                                    } else {
                                        // A failed backup stops the flow before any write, and the
                                        // error values reported are those of the earlier read, not
                                        // of the upload.
                                        c.onResult(false, d.errType, d.errMsg, d.getErrCode());
                                    }
                                }
                            });
                        } else {
                            c.onResult(false, d.errType, d.errMsg, d.getErrCode());
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void writeActivateData(List<FuncParamBean> functions, final String remark, List<UploadRecordsData.ThirdFunctionData> data,
                                  final ResultCallback c) {
        LogTool.Companion.writeDebug(TAG2, "writeActivateData");
        final YSBaseFunctionJob<YSCommonReadCodeDataFunctionJobResult, YSCommonReadCodeDataFunctionJobParam> job = new YSBaseFunctionJob<YSCommonReadCodeDataFunctionJobResult, YSCommonReadCodeDataFunctionJobParam>(new YSVolkswagenJobInfo(13), YSCommonReadCodeDataFunctionJobResult.class, YSCommonReadCodeDataFunctionJobParam.class);
        job.param = buildReadCodeParam(functions);
        new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().executeFunctionJob(job, new ILuaCallBack<YSCommonReadCodeDataFunctionJobResult>() {
                    @Override
                    public void luaDidCallBack(YSCommonReadCodeDataFunctionJobResult d) {
                        LogTool.Companion.writeDebug(TAG2, "writeActivateData FunctionJobResult:" + d.toString());
                        if (d.isSuccess()) {
                            moduleDataList.clear();
                            moduleDataList.addAll(toModuleData(d.ECUs));
                            LogTool.Companion.writeDebug(TAG2, "doUpload remark:" + remark);
                            doUpload(remark, moduleDataList, new ResultCallback() {
                                @Override
                                public void onResult(boolean isSuccess, Object... param) {
                                    LogTool.Companion.writeDebug(TAG2, "writeActivateData isSuccess:" + isSuccess);
                                    if (isSuccess) {
                                        List<YSCommonModuleParamForCode> params = buildModuleParamsForCode(functions);
                                        List<YSCommonModuleData> preWriteDatas = mergeModuleData(moduleDataList, params);
                                        startWriteCodeJob(preWriteDatas, c);
                                    } else {
                                        // A null callback is checked for only on the failure
                                        // paths; on success it is passed on to startWriteCodeJob.
                                        if (c != null) {
                                            c.onResult(false, d.errType, d.errMsg, d.getErrCode());
                                        }
                                    }
                                }
                            });
                        } else {
                            if (c != null) {
                                c.onResult(false, d.errType, d.errMsg, d.getErrCode());
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void writeCodeData(List<YSCommonModuleData> moduleDatas, final ResultCallback c) {
        final YSBaseFunctionJob<YSCommonWriteCodeDataFunctionJobResult, YSCommonWriteCodeDataFunctionJobParam> job = new YSBaseFunctionJob<YSCommonWriteCodeDataFunctionJobResult, YSCommonWriteCodeDataFunctionJobParam>(new YSVolkswagenJobInfo(14), YSCommonWriteCodeDataFunctionJobResult.class, YSCommonWriteCodeDataFunctionJobParam.class);
        YSCommonWriteCodeDataFunctionJobParam param = (YSCommonWriteCodeDataFunctionJobParam) job.param;
        param.ECUs = toWriteEcuParams(moduleDatas);
        new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().executeFunctionJob(job, new ILuaCallBack<YSCommonWriteCodeDataFunctionJobResult>() {
                    @Override
                    public void luaDidCallBack(YSCommonWriteCodeDataFunctionJobResult data) {
                        LogTool.Companion.writeDebug(TAG2, "doWriteCodeData FunctionJobResult:" + data.toString());
                        c.onResult(data.isSuccess(), data.errType, data.errMsg, data.getErrCode(), data.getWriteDataInfos());
                    }
                });
            }
        }).start();
    }

    @Override
    public void writeModuleData(List<YSCommonModuleData> moduleDatas, ResultCallback c) {
        writeCodeData(moduleDatas, c);
    }

    @Override
    public boolean isConnected() {
        return ready;
    }

    @Override
    public void setVin(String vin) {
        this.filterKey = vin;
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void setMode(int mode) {

    }

    @Override
    public String convertName(String method) {
        return "volkswagen" + method;
    }

    @Override
    public boolean isFeatureSupported(int codingId) {

        if (moduleDataList.isEmpty()) {
            return false;
        }
        FuncParamBean codingName = CodingNameManager.getInstance().getCodingNameData(codingId);
        if (codingName == null) {
            return false;
        }

        List<FuncParamBean> list = new ArrayList<>();
        list.add(codingName);
        // The single definition is wrapped in a list because buildModuleParamsForCode takes a list
        // of functions.
        List<YSCommonModuleParamForCode> codeList = buildModuleParamsForCode(list);
        if (codeList.isEmpty()) {
            return false;
        }

        for (YSCommonModuleParamForCode code : codeList) {
            for (Map.Entry<String, YSCommonBlockParamForCode> entry : code.blocks.entrySet()) {
                String block = entry.getKey();

                for (YSCommonByteParamForCode param : entry.getValue().params) {
                    Integer byteValue = getByteValue(code.id, block, param.index);
                    // getByteValue returns -1 for a missing module, block or byte, and read bytes
                    // are never negative, so a negative value means the byte is absent.
                    if (byteValue < 0) {
                        return false;
                    } else if ((byteValue & param.mask) != (param.value & param.mask)) {
                        return false;
                    }
                }
            }
        }


        return true;
    }

    @Override
    public void readFaultCodes(List<Integer> ids, String remark, ResultCallback c) {
        if (ids != null && !ids.isEmpty()) {
            // Ids after the first are not used.
            FuncParamBean codingName = CodingNameManager.getInstance().getCodingNameData(ids.get(0));
            if (codingName == null) {
                // An unknown coding id is reported with the same error type, message and code as
                // an empty id list.
                c.onResult(false, "RequestDataFail", "ids is empty", 60022);
            } else {
                List<FuncParamBean> list = new ArrayList<>();
                list.add(codingName);
                final YSBaseFunctionJob<YSCommonReadCodeDataFunctionJobResult, YSCommonReadCodeDataFunctionJobParam> job = new YSBaseFunctionJob<YSCommonReadCodeDataFunctionJobResult, YSCommonReadCodeDataFunctionJobParam>(new YSVolkswagenJobInfo(13), YSCommonReadCodeDataFunctionJobResult.class, YSCommonReadCodeDataFunctionJobParam.class);
                job.param = buildReadCodeParam(list);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        YSLuaManager.getInstance().executeFunctionJob(job, new ILuaCallBack<YSCommonReadCodeDataFunctionJobResult>() {
                            @Override
                            public void luaDidCallBack(YSCommonReadCodeDataFunctionJobResult d) {
                                LogTool.Companion.writeDebug(TAG2, "readCodingData FunctionJobResult:" + d.toString());
                                if (d.isSuccess()) {
                                    moduleDataList.clear();
                                    moduleDataList.addAll(toModuleData(d.ECUs));
                                }
                                c.onResult(d.isSuccess(), d.errType, d.errMsg, d.getErrCode(), d.getReadDataInfos());
                            }
                        });
                    }
                }).start();
            }
        } else {
            c.onResult(false, "RequestDataFail", "ids is empty", 60022);
        }
    }

    @Override
    public List<YSCommonModuleParamForCode> buildModuleParamsForCode(List<FuncParamBean> functions) {
        return super.buildModuleParamsForCode(functions);
    }

    /**
     * Returns the maintenance ids in ECU_IDS order.
     */
    private List<String> getIds() {
        List<String> ids = new ArrayList<String>();

        for (VolkswagenMaintenaceData data : maintenanceList) {
            ids.add(data.id);
        }

        return ids;
    }

    /**
     * Maps each id to the value to use: its new value, or its current value when the new one is
     * empty or "--". Ids where both are empty or "--" are left out, so the map can have fewer than
     * twelve keys.
     */
    private HashMap<String, String> getNewValues() {
        HashMap<String, String> values = new HashMap<>();
        String newValue = "";

        for (VolkswagenMaintenaceData data : maintenanceList) {
            newValue = data.newValue;
            if (newValue.equals("") || newValue.equals("--")) {
                newValue = data.curValue;
            }

            if (newValue.equals("") || newValue.equals("--")) {
                continue;
            }

            values.put(data.id, newValue);
        }

        return values;
    }

    /**
     * Linear search over the twelve maintenance entries; returns the current value of the first
     * entry with that id.
     */
    private String getCurValue(String id) {
        for (VolkswagenMaintenaceData data : maintenanceList) {
            if (data.id.equals(id)) {
                return data.curValue;
            }
        }


        // "-1" stands for an unknown id, which callers must tell apart from a real value.
        return "-1";
    }

    // Replaces the masked bits of the byte at param.index with those of param.value
    private String applyByteMask(String data, YSCommonByteParamForCode param) {
        LogTool.Companion.writeDebug(TAG2, "data:" + data + ", param:" + JsonUtils.toJson(param));
        int index = param.index;
        int mask = param.mask;
        int value = param.value;
        // Each byte takes two hex characters, so byte index needs at least (index + 1) * 2
        // characters; shorter data comes back unchanged and the mask is skipped without notice.
        if (data.length() >= (index + 1) * 2) {
            String strByte = data.substring(index * 2, index * 2 + 2);
            // Example: data "A1B2", index 1, mask 0x0F, value 0x05 gives byte 0xB2, then (0xB2 &
            // ~0x0F) | 0x05 = 0xB5; toHexString gives lowercase without a leading zero, so results
            // such as "5" are filled with "0" to two characters.
            String newByte = StringUtils.autoFillString(Integer.toHexString((Integer.parseInt(strByte, 16) & ~mask) | (value & mask)), "0", 2);
            data = StringUtils.replaceByHexByteBy(data, index, newByte);
        }

        return data;
    }

    /**
     * Returns the byte at index in the named block of the first module in moduleDataList with this
     * id, or -1 when the list is empty, the id or block is missing, or the block is too short.
     */
    private Integer getByteValue(int id, String block, int index) {
        if (moduleDataList.isEmpty()) {
            return -1;
        }

        // Example: index 2 needs at least six characters; for "0A1B2C" the substring from 4 to 6
        // is "2C", which parses to 44.
        int targetStrLength = (index + 1) * 2;
        for (YSCommonModuleData moduleData : moduleDataList) {
            if (moduleData.id == id) {
                if (!moduleData.datas.containsKey(block)) {
                    return -1;
                }
                if (moduleData.datas.get(block).length() < targetStrLength) {
                    return -1;
                }
                String targetStr = moduleData.datas.get(block).substring(index * 2, index * 2 + 2);
                return Integer.parseInt(targetStr, 16);
            }
        }
        return -1;
    }

    /**
     * The map holds copies of moduleDatas, so the masked bytes never reach the passed objects and
     * moduleDataList keeps the values that were read. Every id in
     * paramsForCodes must be present in moduleDatas. With duplicate ids the later module wins, and
     * the returned list follows HashMap order rather than input order.
     */
    private List<YSCommonModuleData> mergeModuleData(List<YSCommonModuleData> moduleDatas, List<YSCommonModuleParamForCode> paramsForCodes) {
        HashMap<Integer, YSCommonModuleData> map = new HashMap<>();
        for (YSCommonModuleData data : moduleDatas) {
            map.put(data.id, data.copy());
        }

        int id = 0;
        for (YSCommonModuleParamForCode param : paramsForCodes) {
            id = param.id;

            for (Map.Entry<String, YSCommonBlockParamForCode> block : param.blocks.entrySet()) {

                for (YSCommonByteParamForCode byteParam : block.getValue().params) {
                    // The block string is read from the map again for each byte param, so several
                    // params on the same block build on each other's changes instead of starting
                    // from the original bytes.
                    map.get(id).datas.put(block.getKey(), applyByteMask(map.get(id).datas.get(block.getKey()), byteParam));
                }
            }
        }

        List<YSCommonModuleData> preWriteDatas = new ArrayList<>();
        preWriteDatas.addAll(map.values());
        return preWriteDatas;
    }

    /**
     * Sets the current value of the first entry with this id; returns false and changes nothing
     * when no entry has it.
     */
    private boolean setCurValue(String value, String id) {

        for (VolkswagenMaintenaceData data : maintenanceList) {
            if (data.id.equals(id)) {
                data.curValue = value;
                return true;
            }
        }

        return false;
    }

    /**
     * Same lookup as setCurValue, but stores the new value that getNewValues prefers over the
     * current one.
     */
    private boolean setNewValue(String value, String id) {

        for (VolkswagenMaintenaceData data : maintenanceList) {
            if (data.id.equals(id)) {
                data.newValue = value;
                return true;
            }
        }

        return false;
    }

}
