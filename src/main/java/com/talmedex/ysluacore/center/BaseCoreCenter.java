/*
 * Turns coding parameter records into per-module job parameters for reading and writing coding
 * data through the Lua layer, and maps read results back into write parameters. Records come
 * either from a coding id looked up in CodingNameManager or from FuncParamBean lists passed in.
 * They are merged by module id in a HashMap, so each module appears once with its file names or
 * byte blocks gathered under it. ECU lists therefore follow HashMap iteration order, not input
 * order. filterKey, codingVersion and ready are instance state shared by the filter and version
 * methods, and reset() restores them together.
 */
package com.talmedex.ysluacore.center;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talmedex.bean.OperationData;
import com.talmedex.ysluacore.command.CodingNameManager;
import com.talmedex.ysluacore.lua.ILuaCallBack;
import com.talmedex.ysluacore.lua.YSLuaManager;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel;
import com.talmedex.ysluacore.lua.job.YSBaseJobModel;
import com.talmedex.ysluacore.lua.job.YSSpecialFunctionJobModel;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJob;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJobResult;
import com.talmedex.ysluacore.lua.job.info.YSSpecialJobInfo;
import com.talmedex.ysluacore.lua.model.YSCommonBlockParamForCode;
import com.talmedex.ysluacore.lua.model.YSCommonByteParamForCode;
import com.talmedex.ysluacore.lua.model.YSCommonModuleParamForCode;
import com.talmedex.ysnetwork.entity.func.FuncParamBean;
import com.talmedex.ysnetwork.entity.func.FuncParamDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class BaseCoreCenter {
    private static final String TAG = "BaseCoreCenter";
    protected String baseName = "";
    protected String version = "";
    protected String defaultKey = "";
    protected String extraKey = "";
    protected String label = "";
    protected String group = "";
    protected String target = "";

    protected List<String> fileNames = new ArrayList<>();

    protected OperationData operationData;
    protected String primaryKey = "";
    protected String secondaryKey = "";
    protected boolean ready = false;
    protected String filterKey = "";
    /**
     * reset() restores this same all-zero string, so the two places must stay equal.
     */
    protected String codingVersion = "00000000000000000";

    /**
     * Static, so one main-thread handler is created at class load and shared by every instance.
     */
    protected static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Always returns an empty string; the label field is not consulted here.
     */
    public String getLabel() {
        return "";
    }

    /**
     * The first record seen for a module id sets that module's addresses, custom param and sort;
     * later records for the same id only add a file entry to datas and sortMap. For example,
     * records (module 5, file A), (5, B) and (7, C) give two ECUs: 5 holding A and B, and 7
     * holding C. Each file entry stores the raw content, unlike buildWriteParamByCodingId, which
     * wraps it with its flash type.
     */
    public void writeCodingData(final String funcName, int codingId, final String inputStr, final ILuaCallBack<YSBaseFunctionJobResult> callBack) {
        FuncParamBean codingNameData = CodingNameManager.getInstance().getCodingNameData(codingId);
        // An unknown coding id returns without starting the job, so callBack is never invoked for
        // it.
        if (codingNameData == null) {
            return;
        }
        final YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobParam writeParam = new YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobParam();
        HashMap<Integer, YSBaseFunctionJobModel.YSCommonWriteCodeDataECUParam> ecuPararms = new HashMap<>();
        for (FuncParamDetailBean bean : codingNameData.getFuncParamList()) {
            Integer id = bean.getCarModuleId();
            if (!ecuPararms.containsKey(id)) {
                YSBaseFunctionJobModel.YSCommonWriteCodeDataECUParam param = new YSBaseFunctionJobModel.YSCommonWriteCodeDataECUParam();
                param.id = id;
                param.sendAddr = bean.getCarModuleSendPort();
                param.recievedAddr = bean.getCarModuleRecvPort();
                param.customParam = bean.getCarModuleCustomParam();
                param.sort = bean.getFlashSort();
                param.datas.put(bean.getFileName(), bean.getContent());
                param.sortMap.put(bean.getFileName(), bean.getFlashSort());
                ecuPararms.put(id, param);
            } else {
                ecuPararms.get(id).datas.put(bean.getFileName(), bean.getContent());
                ecuPararms.get(id).sortMap.put(bean.getFileName(), bean.getFlashSort());
            }
        }
        writeParam.ECUs.addAll(ecuPararms.values());

        // The Lua call runs on a new thread, so this method returns at once. callBack fires on
        // whatever thread the Lua manager uses, not necessarily the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                YSLuaManager.getInstance().executActivateTypeFunction(funcName, writeParam, new ILuaCallBack<YSBaseFunctionJobResult>() {
                    @Override
                    public void luaDidCallBack(YSBaseFunctionJobResult result) {
                        callBack.luaDidCallBack(result);
                    }
                });
            }
        }).start();
    }


    /**
     * Only ready, filterKey and codingVersion go back to their initial values; the other keys and
     * operationData keep their values.
     */
    protected void reset() {
        ready = false;
        filterKey = "";
        codingVersion = "00000000000000000";
    }

    /**
     * Returns the name unchanged.
     */
    public String convertName(String name) {
        String result = name;

        return result;
    }

    /**
     * filterValue 以 ";" 分隔，其中任一项等于 filterKey 时返回 true
     */
    public boolean matchesFilter(String filterValue) {
        // With no filter key set nothing matches, even if filterValue contains empty entries.
        // filterValue must be non-null or split throws.
        if (TextUtils.isEmpty(filterKey)) {
            return false;
        }

        // Entries are compared exactly, without trimming: with filterKey "B", "A;B" matches but
        // "A; B" does not.
        String[] maps = filterValue.split(";");
        for (String key : maps) {
            if (key.equals(filterKey)) {
                return true;
            }
        }

        return false;
    }

    public String getCodingVersion() {
        return codingVersion;
    }

    /**
     * Does nothing in this class and never calls callback.
     */
    public void handleReadCodeData(YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam param, ResultCallback callback) {

    }

    /**
     * Also empty here; callback is not invoked.
     */
    public void handleReadCodeDataDone(YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam param, ResultCallback callback) {

    }

    /**
     * 按模块 ID 合并，构造读取编码参数
     */
    protected YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam
    buildReadCodeParam(List<FuncParamBean> params) {
        // Merges across every FuncParamBean in the list, so one module's files may come from
        // several beans. Address, custom param and sort come from the first record for each
        // module. Read requests carry only file ids, not content.
        YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam jobParam =
                new YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam();
        HashMap<Integer, YSBaseFunctionJobModel.YSCommonReadCodeDataECUParam> ecuPararms = new HashMap<>();
        for (FuncParamBean param : params) {
            for (FuncParamDetailBean bean : param.getFuncParamList()) {
                Integer id = bean.getCarModuleId();
                if (!ecuPararms.containsKey(id)) {
                    YSBaseFunctionJobModel.YSCommonReadCodeDataECUParam item = new YSBaseFunctionJobModel.YSCommonReadCodeDataECUParam();
                    item.id = id;
                    item.sendAddr = bean.getCarModuleSendPort();
                    item.recievedAddr = bean.getCarModuleRecvPort();
                    item.ids.add(bean.getFileName());
                    item.customParam = bean.getCarModuleCustomParam(); //安全等级
                    item.sort = bean.getFlashSort(); // ECU排序
                    ecuPararms.put(id, item);
                } else {
                    // The contains check keeps each file id once per module even when several
                    // beans list it.
                    if (!ecuPararms.get(id).ids.contains(bean.getFileName())) {
                        ecuPararms.get(id).ids.add(bean.getFileName());
                    }
                }
            }
        }

        jobParam.ECUs.addAll(ecuPararms.values());
        return jobParam;
    }

    /**
     * Builds one ECU per input entry with no merging, so two entries with the same module id stay
     * separate. customParam is always empty, the security level comes from securityAcc and sort is
     * not set.
     */
    protected YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam buildReadCodeParamFromModules(
            List<YSBaseJobModel.YSCommonModuleForRead> list) {
        YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam jobParam =
                new YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobParam();
        for (YSBaseJobModel.YSCommonModuleForRead bean : list) {
            YSBaseFunctionJobModel.YSCommonReadCodeDataECUParam item = new YSBaseFunctionJobModel.YSCommonReadCodeDataECUParam();
            item.id = bean.id;
            item.sendAddr = bean.sendAddr;
            item.recievedAddr = bean.recievedAddr;
            item.ids.addAll(bean.idsArr);
            item.customParam = "";
            item.securityAccessLevel = bean.securityAcc;
            jobParam.ECUs.add(item);
        }
        return jobParam;
    }

    /**
     * 车型平台写编码DataFunctionJobParam构造
     */
    public YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobParam buildWriteParamByCodingId(int id) {
        // An unknown id yields a parameter with an empty ECU list rather than returning early as
        // writeCodingData does.
        FuncParamBean codingNameData = CodingNameManager.getInstance().getCodingNameData(id);
        YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobParam writeParam = new YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobParam();
        if (codingNameData == null) {
            return writeParam;
        }
        HashMap<Integer, YSBaseFunctionJobModel.YSCommonWriteCodeDataECUParam> ecuPararms = new HashMap<>();
        for (FuncParamDetailBean bean : codingNameData.getFuncParamList()) {
            Integer ecuId = bean.getCarModuleId();
            if (!ecuPararms.containsKey(ecuId)) {
                YSBaseFunctionJobModel.YSCommonWriteCodeDataECUParam param = new YSBaseFunctionJobModel.YSCommonWriteCodeDataECUParam();
                param.id = ecuId;
                param.sendAddr = bean.getCarModuleSendPort();
                param.recievedAddr = bean.getCarModuleRecvPort();
                param.customParam = bean.getCarModuleCustomParam();
                param.sort = bean.getFlashSort();
                // Each file entry is a map with "content" and "flashType" keys, unlike the raw
                // content stored by writeCodingData.
                Map<String, Object> map = new HashMap<>();
                map.put("content", bean.getContent());
                map.put("flashType", bean.getFlashType());
                param.datas.put(bean.getFileName(), map);
                param.sortMap.put(bean.getFileName(), bean.getFlashSort());
                ecuPararms.put(ecuId, param);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("content", bean.getContent());
                map.put("flashType", bean.getFlashType());
                ecuPararms.get(ecuId).datas.put(bean.getFileName(), map);
                ecuPararms.get(ecuId).sortMap.put(bean.getFileName(), bean.getFlashSort());
            }
        }
        writeParam.ECUs.addAll(ecuPararms.values());
        return writeParam;
    }

    public void setCarPlatformName(String fileName) {
        // Has no effect until operationData has been assigned.
        if (operationData != null) {
            operationData.carPlatformName = fileName;
        }
    }

    public void setFilterKey(String key) {
        filterKey = key;
    }

    public void setCodingVersion(String version) {
        codingVersion = version;
    }

    /**
     * 解析编码参数（内容格式为 "index=mask=value,..."），构造为lua使用的ECU列表
     */
    protected List<YSCommonModuleParamForCode> buildModuleParamsForCode(List<FuncParamBean> params) {
        // Module address fields come from the first record per module id. Blocks are keyed by file
        // name, and byte parameters from every record with that file name append to the same
        // block.
        List<YSCommonModuleParamForCode> result = new ArrayList<>();
        HashMap<Integer, YSCommonModuleParamForCode> ECUParams = new HashMap<>();
        for (FuncParamBean param : params) {
            for (FuncParamDetailBean bean : param.getFuncParamList()) {
                Integer id = bean.getCarModuleId();
                if (!ECUParams.containsKey(id)) {
                    YSCommonModuleParamForCode item = new YSCommonModuleParamForCode();
                    item.id = id;
                    item.sendAddr = bean.getCarModuleSendPort();
                    item.recievedAddr = bean.getCarModuleRecvPort();
                    // The custom param is read as hexadecimal: "1A" gives 26. Empty or unparseable
                    // text leaves the level at 0.
                    item.securityAcc = 0;
                    if (!TextUtils.isEmpty(bean.getCarModuleCustomParam())) {
                        try {
                            item.securityAcc = Integer.parseInt(bean.getCarModuleCustomParam(), 16);
                        } catch (Exception e) {
                            item.securityAcc = 0;
                        }
                    }
                    ECUParams.put(id, item);
                }

                String blockId = bean.getFileName();
                if (!ECUParams.get(id).blocks.containsKey(blockId)) {
                    YSCommonBlockParamForCode item = new YSCommonBlockParamForCode();
                    item.id = blockId;
                    ECUParams.get(id).blocks.put(blockId, item);
                }
                String originAStr = bean.getContent();
                // Only spaces are stripped before splitting on commas; content must be non-null.
                String[] pas = originAStr.replace(" ", "").split(",");

                for (int i = 0; i < pas.length; i++) {
                    String p = pas[i];
                    String[] bPas = p.split("=");
                    // Pieces with fewer than three "="-separated parts are skipped, and any parts
                    // after the third are ignored.
                    if (bPas.length < 3) {
                        continue;
                    }

                    YSCommonByteParamForCode byteParam = new YSCommonByteParamForCode();
                    // The three parts use different bases: index is decimal, mask binary and value
                    // hexadecimal. For example, "3=11110000=A5" gives index 3, mask 240 and value
                    // 165. A part that fails to parse becomes 0, and the entry is still added.
                    try {
                        byteParam.index = Integer.parseInt(bPas[0], 10);
                    } catch (Exception e) {
                        byteParam.index = 0;
                    }
                    try {
                        byteParam.mask = Integer.parseInt(bPas[1], 2);
                    } catch (Exception e) {
                        byteParam.mask = 0;
                    }
                    try {
                        byteParam.value = Integer.parseInt(bPas[2], 16);
                    } catch (Exception e) {
                        byteParam.value = 0;
                    }
                    ECUParams.get(id).blocks.get(blockId).params.add(byteParam);
                }
            }
        }
        result.addAll(ECUParams.values());
        return result;
    }

    protected List<YSBaseJobModel.YSCommonModuleData> toModuleData(
            List<YSBaseFunctionJobModel.YSCommonReadCodeDataECUResult> list) {
        List<YSBaseJobModel.YSCommonModuleData> result = new ArrayList<>();
        // Copies each read result field by field, renaming securityAccessLevel to securityAcc.
        for (YSBaseFunctionJobModel.YSCommonReadCodeDataECUResult item : list) {
            YSBaseJobModel.YSCommonModuleData data = new YSBaseJobModel.YSCommonModuleData();
            data.id = item.id;
            data.sendAddr = item.sendAddr;
            data.recievedAddr = item.recievedAddr;
            data.securityAcc = item.securityAccessLevel;
            data.datas.putAll(item.datas);
            data.customParam = item.customParam;
            data.sort = item.sort;
            result.add(data);
        }
        return result;
    }

    protected List<YSBaseFunctionJobModel.YSCommonWriteCodeDataECUParam> toWriteEcuParams(
            List<YSBaseJobModel.YSCommonModuleData> list) {
        List<YSBaseFunctionJobModel.YSCommonWriteCodeDataECUParam> result = new ArrayList<>();
        // Reverses toModuleData's field mapping. A read result passed through both keeps its id,
        // addresses, security level, data, custom param and sort.
        for (YSBaseJobModel.YSCommonModuleData item : list) {
            YSBaseFunctionJobModel.YSCommonWriteCodeDataECUParam data = new YSBaseFunctionJobModel.YSCommonWriteCodeDataECUParam();
            data.id = item.id;
            data.sendAddr = item.sendAddr;
            data.recievedAddr = item.recievedAddr;
            data.securityAccessLevel = item.securityAcc;
            data.datas.putAll(item.datas);
            data.customParam = item.customParam;
            data.sort = item.sort;
            result.add(data);
        }
        return result;
    }

    public void executeSpecialJob(String logicId, int specialId, String funcName,
                                  String customParam, int selectedId, final String inputStr, final ResultCallback callback) {
        // The job is built with the special result and parameter classes. The cast on the next
        // line depends on job.param being created as a YSSpecialFunctionJobParam.
        YSBaseFunctionJob job = new YSBaseFunctionJob<>(new YSSpecialJobInfo(funcName), YSSpecialFunctionJobModel.YSSpecialFunctionJobResult.class, YSSpecialFunctionJobModel.YSSpecialFunctionJobParam.class);
        YSSpecialFunctionJobModel.YSSpecialFunctionJobParam param = (YSSpecialFunctionJobModel.YSSpecialFunctionJobParam) job.param;
        param.logicId = logicId;
        param.customParam = customParam;
        param.selectIndex = selectedId;
        param.inputStr = inputStr;
        // specialId is carried in oprationId. selectedId becomes selectIndex.
        param.oprationId = specialId;

        // Submitted from the calling thread, without the extra thread used by writeCodingData. The
        // callback receives both the success flag and the full result.
        YSLuaManager.getInstance().executeFunctionJob(job, new ILuaCallBack<YSSpecialFunctionJobModel.YSSpecialFunctionJobResult>() {
            @Override
            public void luaDidCallBack(YSSpecialFunctionJobModel.YSSpecialFunctionJobResult result) {
                callback.onResult(result.isSuccess(), result);
            }
        });
    }

    /**
     * An empty primaryKey gives "". A set primaryKey with an empty secondaryKey gives defaultKey,
     * and if both are set it gives secondaryKey. primaryKey's own value is never returned.
     */
    private String resolveDisplayKey() {
        if (TextUtils.isEmpty(primaryKey)) {
            return "";
        } else if (TextUtils.isEmpty(secondaryKey)) {
            return defaultKey;
        } else {
            return secondaryKey;
        }
    }
}
