/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): fetch an object into savePath/saveFileName. */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

import java.io.File;

public class GetObjectRequest extends CosXmlRequest {

    private final String savePath;
    private final String saveFileName;

    public GetObjectRequest(String bucket, String cosPath, String savePath, String saveFileName) {
        super(bucket, cosPath);
        this.savePath = savePath;
        this.saveFileName = saveFileName;
    }

    public String getDownloadPath() {
        return new File(savePath, saveFileName).getPath();
    }
}
