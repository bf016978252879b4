/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): starts uploads and downloads, each on a worker thread. */
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransferManager {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final CosXmlService service;

    /**
     * config is ignored, while the SDK's manager takes its upload slice and division sizes from
     * it.
     */
    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** uploadId would resume an earlier multipart upload; the local copy always starts over. */
    public COSXMLUploadTask upload(PutObjectRequest request, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, request);
        EXECUTOR.execute(task::run);
        return task;
    }

    public COSXMLDownloadTask download(Context context, GetObjectRequest request) {
        COSXMLDownloadTask task = new COSXMLDownloadTask(service, request);
        EXECUTOR.execute(task::run);
        return task;
    }
}
