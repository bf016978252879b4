/*
 * Reads, checks, writes and restores BMW coding by running script jobs through YSLuaManager. It
 * keeps the last CAFD read in the modules list, which every other step consults. readCodingData
 * and writeHiddenData both start with readCafd. checkCodingValid and the write patch find bytes in
 * the cache through findCafd, locate and parseParams. writeHiddenData then uploads a backup and
 * patches the bytes before writeModules runs one write job per ECU, and restoreBackup feeds stored
 * module JSON to the same writer.
 */
package com.talmedex.ysluacore.command.bmw;

import cn.selranix.logtool.LogTool;

import com.talmedex.utils.JsonUtils;
import com.talmedex.ysluacore.center.BackupDataManager;
import com.talmedex.ysluacore.center.ResultCallback;
import com.talmedex.ysluacore.center.VehicleManager;
import com.talmedex.ysluacore.center.model.BackupModel;
import com.talmedex.ysluacore.command.CodingNameManager;
import com.talmedex.ysluacore.lua.LuaNetworkCallBack;
import com.talmedex.ysluacore.lua.YSLuaManager;
import com.talmedex.ysluacore.lua.job.YSBMWJobModel;
import com.talmedex.ysluacore.lua.job.base.YSJob;
import com.talmedex.ysluacore.lua.job.info.YSBMWInfo;
import com.talmedex.ysluacore.lua.job.type.YSBMWJobType;
import com.talmedex.ysluacore.utils.LuaRequestApiUtils;
import com.talmedex.ysnetwork.BaseResponse;
import com.talmedex.ysnetwork.entity.func.BackupGroupList;
import com.talmedex.ysnetwork.entity.func.FuncBackupDetailBean;
import com.talmedex.ysnetwork.entity.func.FuncParamBean;
import com.talmedex.ysnetwork.entity.func.FuncParamDetailBean;
import com.talmedex.ysnetwork.entity.func.FuncRecordBackupParamBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * BMW coding over the CAFD jobs. A coding name detail names an ECU (send port = CAN address) and
 * a CAFD (file name = CAFD name prefix); its content is "index=mask=value,..." with the byte
 * index counted over the CAFD's blocks in order (decimal index, binary mask, hex value). The CAFDs
 * read last are cached; a write reads, uploads the read data as a backup, then patches and writes.
 */
public class BMWCodeLogic {
    private static final String TAG = "BMWCodeLogic";
    /**
     * Cache of the last successful CAFD read, empty until a read succeeds. readCafd replaces it
     * from a worker thread. writeHiddenData edits its block data in place, so after a patch the
     * cache holds the new bytes and checkCodingValid compares against them.
     */
    private final List<YSBMWJobModel.YSBMWCafdDataModule> modules = new ArrayList<>();

    public void readCodingData(List<Integer> codingIds, String vin, ResultCallback callback) {
        // Failures pass errType, errMsg and errCode in that order, the same shape readCafd
        // reports.
        if (codingIds == null || codingIds.isEmpty()) {
            callback.onResult(false, "RequestDataFail", "ids is empty", 60022);
            return;
        }
        List<FuncParamBean> beans = new ArrayList<>();
        for (Integer id : codingIds) {
            FuncParamBean bean = CodingNameManager.getInstance().getCodingNameData(id);
            // Ids without coding name data are dropped silently. If every id is dropped, readCafd
            // still runs a job with no modules.
            if (bean != null) {
                beans.add(bean);
            }
        }
        readCafd(beans, callback);
    }

    /**
     * True when every byte a coding name sets already holds its value under its mask in the
     * CAFDs read last.
     */
    public boolean checkCodingValid(int codingId) {
        FuncParamBean bean = CodingNameManager.getInstance().getCodingNameData(codingId);
        // With an empty cache nothing has been read yet, so no coding can be confirmed.
        if (bean == null || modules.isEmpty()) {
            return false;
        }
        for (FuncParamDetailBean detail : bean.getFuncParamList()) {
            YSBMWJobModel.YSBMWCafdDataCafd cafd = findCafd(detail.getCarModuleSendPort(), detail.getFileName());
            // A missing CAFD fails the whole check at once, as does an index past the end below.
            if (cafd == null) {
                return false;
            }
            for (int[] p : parseParams(detail.getContent())) {
                int[] at = locate(cafd, p[0]);
                if (at == null) {
                    return false;
                }
                // at[1] is a character offset in the hex text, so two characters make one byte.
                int b = Integer.parseInt(cafd.blocksArr.get(at[0]).data.substring(at[1], at[1] + 2), 16);
                // Only the masked bits are compared. For byte 3C, mask 0F and value 0A, the check
                // compares 0C with 0A, so the coding counts as not set.
                if ((b & p[1]) != (p[2] & p[1])) {
                    return false;
                }
            }
        }
        return true;
    }

    public void writeHiddenData(final List<FuncParamBean> beans, final String remark, final ResultCallback callback) {
        // A write always reads again first, so the patch starts from the car's current bytes
        // rather than an older cache.
        readCafd(beans, (success, args) -> {
            if (!success) {
                // args is already an Object[], so Java passes it as the varargs array itself and
                // the read's errType, errMsg and errCode arrive unchanged.
                callback.onResult(false, args);
                return;
            }
            uploadBackup(remark, (uploaded, a) -> {
                // Nothing is patched or written unless the backup request reports success, so the
                // car is changed only after its read data was sent.
                if (!uploaded) {
                    callback.onResult(false, "RequestDataFail", "backup upload failed", 60022);
                    return;
                }
                for (FuncParamBean bean : beans) {
                    for (FuncParamDetailBean detail : bean.getFuncParamList()) {
                        YSBMWJobModel.YSBMWCafdDataCafd cafd = findCafd(detail.getCarModuleSendPort(), detail.getFileName());
                        // Details whose CAFD was not read are skipped, and the other details are
                        // still written.
                        if (cafd == null) {
                            continue;
                        }
                        for (int[] p : parseParams(detail.getContent())) {
                            int[] at = locate(cafd, p[0]);
                            if (at != null) {
                                YSBMWJobModel.YSBMWCafdDataBlock block = cafd.blocksArr.get(at[0]);
                                int b = Integer.parseInt(block.data.substring(at[1], at[1] + 2), 16);
                                // Keeps the unmasked bits and takes the masked bits from the
                                // value: byte 3C, mask 0F and value 0A give 0A | 30 = 3A.
                                b = (p[2] & p[1]) | (b & ~p[1]);
                                // Only this byte's two characters change. %02X writes uppercase,
                                // so the byte goes in as "3A".
                                block.data = block.data.substring(0, at[1]) + String.format("%02X", b) + block.data.substring(at[1] + 2);
                            }
                        }
                    }
                }
                // Every cached module is written, including modules no detail touched. A copy is
                // passed, so a later readCafd that clears the cache cannot change the list being
                // written.
                writeModules(new ArrayList<>(modules), callback);
            });
        });
    }

    /**
     * Backup entries named "V1.0.0..." are fetched by id; others carry the module JSON in the
     * file name.
     */
    public void restoreBackup(FuncRecordBackupParamBean backup, final ResultCallback callback) {
        final List<YSBMWJobModel.YSBMWCafdDataModule> list = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (BackupGroupList item : backup.getBackupGroupList()) {
            // uploadBackup names its entries with this prefix, so backups made by writeHiddenData
            // are fetched by id here.
            if (item.getFilename().startsWith("V1.0.0")) {
                ids.add(item.getId());
            } else {
                YSBMWJobModel.YSBMWCafdDataModule module = JsonUtils.fromJson(item.getFilename(), YSBMWJobModel.YSBMWCafdDataModule.class);
                // An entry whose name gives no module from JsonUtils is dropped without an error.
                if (module != null) {
                    list.add(module);
                }
            }
        }
        // With no ids, the inline modules are written at once with no network call, even when the
        // list is empty.
        if (ids.isEmpty()) {
            writeModules(list, callback);
            return;
        }
        // Fetched modules are appended after the inline ones, so the inline modules are written
        // first.
        BackupDataManager.getInstance().loadBackupDetails(ids, details -> {
            // A null list is taken as a failed request, and nothing is written.
            if (details == null) {
                callback.onResult(false, "RequestDataFail", "getBackupDataDetailAsync failed", 60022);
                return;
            }
            for (FuncBackupDetailBean detail : details) {
                YSBMWJobModel.YSBMWCafdDataModule module = JsonUtils.fromJson(detail.getContent(), YSBMWJobModel.YSBMWCafdDataModule.class);
                if (module != null) {
                    list.add(module);
                }
            }
            writeModules(list, callback);
        });
    }

    private void readCafd(List<FuncParamBean> beans, final ResultCallback callback) {
        final YSJob<YSBMWJobModel.YSBMWReadCafdJobResult, YSBMWJobModel.YSBMWReadCafdJobParam> job =
                new YSJob<>(new YSBMWInfo(YSBMWJobType.YSBMWReadCafdJob), YSBMWJobModel.YSBMWReadCafdJobResult.class, YSBMWJobModel.YSBMWReadCafdJobParam.class);
        // Keeps one read module per CAN address, in first-seen order. For example, details (12,
        // A), (12, B), (40, A), (12, A) give address 12 with [A, B] and address 40 with [A].
        Map<String, YSBMWJobModel.YSBMWReadCafdModule> byAddr = new LinkedHashMap<>();
        for (FuncParamBean bean : beans) {
            for (FuncParamDetailBean detail : bean.getFuncParamList()) {
                YSBMWJobModel.YSBMWReadCafdModule module = byAddr.get(detail.getCarModuleSendPort());
                if (module == null) {
                    module = new YSBMWJobModel.YSBMWReadCafdModule();
                    module.canAddr = detail.getCarModuleSendPort();
                    byAddr.put(module.canAddr, module);
                }
                boolean listed = false;
                for (YSBMWJobModel.YSBMWReadCafdCafd cafd : module.cafdsArr) {
                    listed |= cafd.cafdName.equals(detail.getFileName());
                }
                if (!listed) {
                    YSBMWJobModel.YSBMWReadCafdCafd cafd = new YSBMWJobModel.YSBMWReadCafdCafd();
                    cafd.cafdName = detail.getFileName();
                    module.cafdsArr.add(cafd);
                }
            }
        }
        job.param.modulesArr.addAll(byAddr.values());
        // The job runs on a new thread so the caller is not blocked. A failed read leaves the
        // previous cache untouched.
        new Thread(() -> YSLuaManager.getInstance().executeJob(job, result -> {
            LogTool.Companion.writeDebug(TAG, "readCafd result:" + result.isSuccess());
            if (result.isSuccess()) {
                modules.clear();
                // A successful answer without a module list still empties the cache.
                if (result.result != null) {
                    modules.addAll(result.result);
                }
            }
            callback.onResult(result.isSuccess(), result.errType, result.errMsg, result.getErrCode());
        })).start();
    }

    private void uploadBackup(String remark, final ResultCallback callback) {
        BackupModel.SaveBackupDataParam param = new BackupModel.SaveBackupDataParam();
        param.car_vin = VehicleManager.getInstance().getVin();
        param.remark = remark;
        // Adds one entry per cached module, so the backup covers everything the read returned, not
        // only the bytes that will be patched.
        for (YSBMWJobModel.YSBMWCafdDataModule module : modules) {
            BackupModel.BackupDataUploadInfo info = new BackupModel.BackupDataUploadInfo();
            // Uses positional arguments. For canAddr 12 the name is V1.0.0-10000:12, and the
            // prefix is what restoreBackup looks for.
            info.filename = String.format("V1.0.0-%1$s:%2$s", "10000", module.canAddr);
            info.content = JsonUtils.toJson(module);
            param.backup.add(info);
        }
        LuaRequestApiUtils.INSTANCE.saveBackupDataRequest(param, new LuaNetworkCallBack<Object>() {
            @Override
            public void onResponse(BaseResponse<Object> resp) {
                // Only the success flag is passed on; when it is false, writeHiddenData reports
                // its own error text.
                callback.onResult(resp.isSuccess());
            }

            @Override
            public void onFailed(int errCode, String response) {
                LogTool.Companion.writeDebug(TAG, "saveBackupDataRequest onFailed");
                callback.onResult(false);
            }

            @Override
            public boolean isDismiss() {
                return false;
            }
        });
    }

    /**
     * One write job per ECU, in order; the first failure ends the run.
     */
    private void writeModules(final List<YSBMWJobModel.YSBMWCafdDataModule> list, final ResultCallback callback) {
        new Thread(() -> {
            // A one-element array lets the lambda store each result, since lambdas capture only
            // effectively final locals. Its starting default result is what an empty list reports.
            final YSBMWJobModel.YSBMWJobCommonResult[] last = {new YSBMWJobModel.YSBMWJobCommonResult()};
            for (YSBMWJobModel.YSBMWCafdDataModule module : list) {
                YSJob<YSBMWJobModel.YSBMWJobCommonResult, YSBMWJobModel.YSBMWWriteCafdJobParam> job =
                        new YSJob<>(new YSBMWInfo(YSBMWJobType.YSBMWWriteCafdJob), YSBMWJobModel.YSBMWJobCommonResult.class, YSBMWJobModel.YSBMWWriteCafdJobParam.class);
                job.param.cpsData = module.cpsData;
                job.param.cafdsArr.addAll(module.cafdsArr);
                YSLuaManager.getInstance().executeJob(job, result -> last[0] = result);
                // The first failing ECU stops the loop. Later ECUs are not written, and the
                // callback gets that failure's fields.
                if (!last[0].isSuccess()) {
                    break;
                }
            }
            callback.onResult(last[0].isSuccess(), last[0].errType, last[0].errMsg, last[0].getErrCode());
        }).start();
    }

    private YSBMWJobModel.YSBMWCafdDataCafd findCafd(String canAddr, String cafdName) {
        for (YSBMWJobModel.YSBMWCafdDataModule module : modules) {
            if (module.canAddr.equals(canAddr)) {
                for (YSBMWJobModel.YSBMWCafdDataCafd cafd : module.cafdsArr) {
                    // Matches by prefix within the right address and takes the first match in
                    // cache order, so the detail file name need only be the start of the CAFD
                    // name.
                    if (cafd.cafdName.startsWith(cafdName)) {
                        return cafd;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Block number and character offset of byte index over the CAFD's blocks, or null past the end.
     */
    private int[] locate(YSBMWJobModel.YSBMWCafdDataCafd cafd, int index) {
        // Worked example with blocks of 8 and 6 hex characters: index 5 gives offset 10, which
        // passes block 0 because 10 + 2 > 8. The offset drops to 2 and lands at {1, 2}. Index 7
        // gives 14, then 6, and because 6 + 2 > 6 the method returns null.
        int offset = index * 2;
        for (int i = 0; i < cafd.blocksArr.size(); i++) {
            int len = cafd.blocksArr.get(i).data.length();
            if (offset + 2 <= len) {
                return new int[]{i, offset};
            }
            offset -= len;
        }
        return null;
    }

    /**
     * "3=00001111=0A" gives {3, 15, 10}; entries with fewer than three fields or that don't parse
     * are left out.
     */
    private List<int[]> parseParams(String content) {
        List<int[]> params = new ArrayList<>();
        // Spaces are stripped first, so "3 = 00001111 = 0A" parses. Empty content splits into one
        // empty entry, which is skipped, and fields after the third are ignored.
        for (String entry : content.replace(" ", "").split(",")) {
            String[] f = entry.split("=");
            if (f.length < 3) {
                continue;
            }
            try {
                // The index is decimal, the mask binary and the value hex, so a mask written as FF
                // raises NumberFormatException and only that entry is dropped.
                params.add(new int[]{Integer.parseInt(f[0], 10), Integer.parseInt(f[1], 2), Integer.parseInt(f[2], 16)});
            } catch (NumberFormatException e) {
                LogTool.Companion.writeDebug(TAG, "bad coding param " + entry);
            }
        }
        return params;
    }
}
