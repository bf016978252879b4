/*
 * Describes one downloadable firmware file. It is built either field by field through the empty
 * constructor or by parsing a JSON object.
 */
package com.talmedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class UpdateFileInfo implements Serializable {
    //file id
    public int id;
    //商品类型
    public Integer type;
    //文件下载url
    public String url;
    //固件版本
    public String firmwareVersion;
    //文件大小
    public int fileSize;
    //文件的Md5
    public String fileMd5;
    //更新类型
    public int updateType;
    //更新内容
    public String updateContent;
    //文件全路径
    public String fileFullPath;
    //文件保存路径
    public String folderPath;
    //文件名称
    public String fileName;
    //桶名称
    public String fileBucketName;
    public int process;
    public int position;
    /**
     * 蓝牙SSID
     */
    public String moduleCode;

    public UpdateFileInfo() {
    }

    /**
     * The getters throw when a key is missing or has the wrong type. The catch only prints the
     * trace, so fields read before the failing key keep their values, later ones stay null or 0,
     * and the object is still built. id, process, position and moduleCode are never read from the
     * JSON.
     */
    public UpdateFileInfo(JSONObject fileObject) {
        try {
            type = fileObject.getInt("product_id");
            url = fileObject.getString("url");
            firmwareVersion = fileObject.getString("version");
            fileSize = fileObject.getInt("size");
            fileMd5 = fileObject.getString("md5");
            updateType = fileObject.getInt("update_type");
            updateContent = fileObject.getString("explain");
            fileFullPath = fileObject.getString("file_full_path");
            folderPath = fileObject.getString("folder_path");
            fileName = fileObject.getString("file_name");
            // Set after every read succeeds, so any parse failure leaves it null.
            fileBucketName = "mainstore";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
