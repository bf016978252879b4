/*
 * Keeps backup data in memory: per-module backup entries, a cache of backup details keyed by ID,
 * and backup orders. Callers read modules and entries by index, and fetch details through
 * loadBackupDetails, which serves cached IDs directly and requests the rest over the network.
 * buildOrderDetail turns an order into a grouped, sorted detail view. parseBackupData splits a
 * colon- and semicolon-delimited string into its parts. getInstance returns a shared instance,
 * though the public constructor also allows separate ones; clear empties all three collections.
 */
package com.talmedex.ysluacore.center;

import cn.selranix.logtool.LogTool;

import com.talmedex.utils.SortUtils;
import com.talmedex.ysluacore.center.model.BackupModel;
import com.talmedex.ysluacore.lua.ILuaCallBack;
import com.talmedex.ysluacore.lua.LuaNetworkCallBack;
import com.talmedex.ysluacore.utils.LuaRequestApiUtils;
import com.talmedex.ysnetwork.BaseResponse;
import com.talmedex.ysnetwork.entity.func.FuncBackupDetailBean;
import com.talmedex.ysnetwork.entity.func.FuncBackupResultBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackupDataManager {

    private final static String TAG = "BackupDataManager";

    private static BackupDataManager instance;
    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static BackupDataManager getInstance(){
        if(instance == null){
            instance = new BackupDataManager();
        }

        return instance;
    }

    private List<BackupModel.BackupModuleInfo> moduleInfos;
    private HashMap<Integer, FuncBackupDetailBean> detailCache;
    private List<BackupModel.BackupOrderInfo> orderInfos;

    public BackupDataManager(){
        moduleInfos = new ArrayList<>();
        detailCache = new HashMap<>();
        orderInfos = new ArrayList<>();
    }

    public void clear(){
        moduleInfos.clear();
        detailCache.clear();
        orderInfos.clear();
    }

    public Integer getModuleCount(){
        return moduleInfos.size();
    }

    /**
     * moduleIndex must be below getModuleCount(); otherwise the list lookup throws
     * IndexOutOfBoundsException.
     */
    public Integer getDataCount(Integer moduleIndex){
        return moduleInfos.get(moduleIndex).list.size();
    }

    /**
     * Uses the first module whose module and cafdName both match and indexes its list by area.
     * With no match it returns a new empty BackupDataInfo rather than null. An area outside that
     * module's list throws.
     */
    public BackupModel.BackupDataInfo findBackupData(String module, String cafdName, Integer area){
        for(BackupModel.BackupModuleInfo _moduleInfo : moduleInfos){
            if(_moduleInfo.module.equals(module) && _moduleInfo.cafdName.equals(cafdName))
                return _moduleInfo.list.get(area);
        }
        return new BackupModel.BackupDataInfo();
    }

    public BackupModel.BackupDataInfo getBackupData(Integer moduleIndex, Integer coIndex){
        return moduleInfos.get(moduleIndex).list.get(coIndex);
    }

    /**
     * Calls back once per call. It passes the cached details alone when every ID is cached, or
     * cached plus fetched details on a successful request. On an unsuccessful response or a failed
     * request it passes null, dropping the cached entries already collected.
     */
    public void loadBackupDetails(List<Integer> ids, ILuaCallBack<List<FuncBackupDetailBean>> callBack){
        final List<FuncBackupDetailBean> details = new ArrayList<>();

        List<Integer> arr = new ArrayList<>();
        for(Integer id : ids){
            if(detailCache.containsKey(id)){
                details.add(detailCache.get(id));
            }else{
                arr.add(id);
            }
        }

        LogTool.Companion.writeDebug(TAG, "arr.size:" + arr.size());
        // Only IDs missing from the cache are requested: for ids [1, 2] with 1 cached, only [2] is
        // sent.
        if(arr.size() > 0){
            LuaRequestApiUtils.INSTANCE.getBackupDataDetailRequest(arr, new LuaNetworkCallBack<FuncBackupResultBean>() {
                @Override
                public void onResponse(BaseResponse<FuncBackupResultBean> tBaseResponse) {
                    LogTool.Companion.writeDebug(TAG, "onResponse isSuccess:" + tBaseResponse.isSuccess());

                    if(tBaseResponse.isSuccess()){
                        // Keys of the backup file map are ID strings; Integer.parseInt throws
                        // NumberFormatException if a key is not a decimal number.
                        for(Map.Entry<String, FuncBackupDetailBean> entry : tBaseResponse.getResult().getBackupFile().entrySet()){
                            Integer id = Integer.parseInt(entry.getKey());
                            FuncBackupDetailBean detailBean = entry.getValue();
                            details.add(detailBean);
                        }

                        callBack.luaDidCallBack(details);
                    }else{
                        callBack.luaDidCallBack(null);
                    }


                }

                @Override
                public void onFailed(int code, String error) {
                    LogTool.Companion.writeDebug(TAG, "getBackupDataDetailRequest onFailed");
                    callBack.luaDidCallBack(null);
                }

                @Override
                public boolean isDismiss() {
                    return false;
                }
            });
        }else{
            callBack.luaDidCallBack(details);
        }

    }

    /**
     * Copies the order's metadata onto a new detail, using fireware_name as orderId. It then
     * groups the backup files by logic_name into one item per module, taking the first file's name
     * as the module's display name.
     */
    public BackupModel.BackupOrderDetail buildOrderDetail(BackupModel.BackupOrderInfo orderInfo){
        BackupModel.BackupOrderDetail orderDetail = new BackupModel.BackupOrderDetail();
        orderDetail.orderId = orderInfo.fireware_name;
        orderDetail.create_time = orderInfo.create_time;
        orderDetail.update_time = orderInfo.update_time;
        orderDetail.remark = orderInfo.remark;

        HashMap<String, BackupModel.BackupOrderDetailItem> maps = new HashMap<>();

        for(BackupModel.BackupFileInfo fileInfo : orderInfo.backup_group_list){
            String module = fileInfo.logic_name;
            if(!maps.containsKey(module)){
                BackupModel.BackupOrderDetailItem item = new BackupModel.BackupOrderDetailItem();
                item.module = module;
                item.moduleDisName = fileInfo.name;
                maps.put(module, item);
            }

            BackupModel.BackupOrderDetailFile backupOrderDetailFile = new BackupModel.BackupOrderDetailFile();
            backupOrderDetailFile.id = fileInfo.id;
            backupOrderDetailFile.filename = fileInfo.filename;
            maps.get(module).list.add(backupOrderDetailFile);
        }

        // HashMap iteration order is unspecified, so each group's files are sorted here by
        // filename, and the groups themselves are ordered afterwards.
        for(HashMap.Entry<String, BackupModel.BackupOrderDetailItem> pair : maps.entrySet()){
            BackupModel.BackupOrderDetailItem item = pair.getValue();
            Collections.sort(item.list, new Comparator<BackupModel.BackupOrderDetailFile>() {
                @Override
                public int compare(BackupModel.BackupOrderDetailFile detailFile, BackupModel.BackupOrderDetailFile t1) {
                    return detailFile.filename.compareTo(t1.filename);
                }
            });
            orderDetail.list.add(item);
        }

        SortUtils.sort(orderDetail.list, new SortUtils.ItemComparator<BackupModel.BackupOrderDetailItem>() {
            @Override
            public boolean compare(BackupModel.BackupOrderDetailItem item1, BackupModel.BackupOrderDetailItem t1) {
                // Modules are compared as hexadecimal numbers, so "A" (10) comes before "12" (18)
                // even though the strings compare the other way. A module that is not valid hex
                // throws NumberFormatException.
                Integer val1 = Integer.parseInt(item1.module, 16);
                Integer val2 = Integer.parseInt(t1.module, 16);
                return val1 < val2;
            }
        });

        return orderDetail;
    }

    public BackupModel.BackupModuleInfo getModuleInfo(Integer index){
        return moduleInfos.get(index);
    }

    public static final String[] HEX_CODES = {"63","60","40","29","78","12","0D","56","01","00","72","6B","02","1C"};

    public BackupModel.ParseBackupDataRet parseBackupData(String backupData){
        BackupModel.ParseBackupDataRet parseBackupDataRet = new BackupModel.ParseBackupDataRet();

        // Expects at least one ':' in backupData; without one, infos has length 1 and infos[1]
        // throws ArrayIndexOutOfBoundsException. For "a;b:V1;V2:X:Y" the result holds dataInfo [a,
        // b], vinInfo [V1, V2], btld X and platform Y.
        String[] infos = backupData.split(":");
        String[] dataInfos = infos[0].split(";");
        String[] vinInfos = infos[1].split(";");

        for(String dataInfo : dataInfos){
            parseBackupDataRet.dataInfo.add(dataInfo);
        }

        for(String vinInfo : vinInfos){
            parseBackupDataRet.vinInfo.add(vinInfo);
        }

        // btld and platform are optional trailing fields. String.split drops trailing empty
        // strings, so "a:V1::" yields only two parts and leaves both unset.
        if(infos.length >= 3){
            parseBackupDataRet.btld = infos[2];
        }

        if(infos.length >= 4){
            parseBackupDataRet.platform = infos[3];
        }

        return parseBackupDataRet;
    }
    public void requestBackupOrders(ILuaCallBack<List<BackupModel.BackupOrderInfo>> callBack){
        BackupModel.GetBackupOrderParam param = new BackupModel.GetBackupOrderParam();
        param.car_vin = VehicleManager.getInstance().getVin();
    }

}
