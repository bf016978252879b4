/*
 * Groups the plain records exchanged with the server for backups: a save request that holds upload
 * entries, lookups by VIN or by id, and the order and detail shapes that come back, nested as
 * order, then module, then files. Every field starts as an empty string, 0 or an empty list rather
 * than null.
 */
package com.talmedex.ysluacore.center.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Backup records as sent to and read from the server (snake_case fields are wire names).
 */
public class BackupModel {

    // 上传的单个模块备份
    public static class BackupDataUploadInfo implements Serializable {
        /**
         * BMWCodeLogic fills filename with a "V1.0.0-" name and content with one module's JSON,
         * and leaves car_module_id at 0.
         */
        public String filename = "";
        public int car_module_id = 0;
        public String content = "";
    }

    // 保存备份的请求
    public static class SaveBackupDataParam implements Serializable {
        /**
         * When BMWCodeLogic saves a backup, this is filled from VehicleManager's VIN.
         */
        public String car_vin = "";
        public String remark = "";
        /**
         * Starts empty; one entry is added for each module being backed up.
         */
        public List<BackupDataUploadInfo> backup = new ArrayList<>();
    }

    // 按id获取备份详情的请求
    public static class GetBackupDataDetailParam implements Serializable {
        public List<Integer> ids = new ArrayList<>();
    }

    // 获取备份单的请求
    public static class GetBackupOrderParam implements Serializable {
        public String car_vin = "";
    }

    // 备份单中的文件
    public static class BackupFileInfo implements Serializable {
        public Integer id = 0;
        public String name = "";
        public String logic_name = "";
        public String filename = "";
    }

    // 备份单
    public static class BackupOrderInfo implements Serializable {
        public String fireware_name = "";
        public String create_time = "";
        public String update_time = "";
        public String remark = "";
        public List<BackupFileInfo> backup_group_list = new ArrayList<>();
    }

    public static class BackupOrderDetailFile implements Serializable {
        public Integer id = 0;
        public String filename = "";
    }

    public static class BackupOrderDetailItem implements Serializable {
        public String module = "";
        public String moduleDisName = "";
        /**
         * Holds the files of one module, so a detail is read as order, then module, then file ids.
         */
        public List<BackupOrderDetailFile> list = new ArrayList<>();
    }

    public static class BackupOrderDetail implements Serializable {
        public String orderId = "";
        public String create_time = "";
        public String update_time = "";
        public String remark = "";
        public List<BackupOrderDetailItem> list = new ArrayList<>();
    }

    public static class BackupDataInfo implements Serializable {
    }

    public static class BackupModuleInfo implements Serializable {
        public String module = "";
        public String cafdName = "";
        public List<BackupDataInfo> list = new ArrayList<>();
    }

    // parseBackupData 的结果
    public static class ParseBackupDataRet implements Serializable {
        public List<String> dataInfo = new ArrayList<>();
        public List<String> vinInfo = new ArrayList<>();
        public String btld = "";
        public String platform = "";
    }
}
