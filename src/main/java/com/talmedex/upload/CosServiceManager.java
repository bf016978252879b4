/*
 * Wraps the Tencent COS XML SDK for one bucket. initCosService builds an HTTPS client for a region
 * with a fixed temporary credential, and it must run before uploadFile or downloadFile, which both
 * read the cosXmlService and bucket fields it sets. Uploads put a local media file under a
 * generated object key and report the access URL or a failure to a single UploadCallback.
 * Downloads keep one current task and listener in fields and forward progress, result and state
 * events to that listener. The pause, resume, cancel and state methods act on that same task until
 * cancelDownload clears it.
 */
package com.talmedex.upload;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.selranix.logtool.LogTool;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.FileUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * Holds mutable per-instance state (service, bucket, callback, current download), so an instance
 * targets one bucket and tracks one download at a time.
 */
public class CosServiceManager {

    private static final String TAG = "CosServiceManager";
    /**
     * Null until initCosService runs; every upload and download builds its TransferManager from
     * it.
     */
    CosXmlService cosXmlService;

    /**
     * Empty until initCosService stores the target bucket; each upload and download request copies
     * it.
     */
    String bucket = "";

    /**
     * Receives the upload outcome; onSuccess gets the access URL taken from the SDK's upload
     * result.
     */
    public interface UploadCallback {
        void onSuccess(String url);
        void onFail();
    }

    /**
     * Assigned through setCallback, which keeps the first non-null value it is given.
     */
    UploadCallback callback;

    /**
     * Task from the latest downloadFile call; each new download replaces it, and cancelDownload
     * sets it to null.
     */
    private COSXMLDownloadTask downloadTask;

    /**
     * The event handlers read this through getDownloadListener each time an event arrives, so
     * clearing it silences any task that is still reporting.
     */
    private OnDownloadListener downloadListener;

    public CosServiceManager() {
    }


    public void initCosService(Context ctx, String secretId, String secretKey, String pwdToken,
                               Long startDateSecond, Long expiredDateSecond, String bucket, String region) {
        this.bucket = bucket;
        CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .builder();

//here, we use temporary credentials.

        BasicLifecycleCredentialProvider credentialProvider = new BasicLifecycleCredentialProvider() {
            // Each fetch returns a new session credential built from the same captured key, token
            // and validity window; new values can only come from another initCosService call.
            @Override
            protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
                //把临时密钥参数封装成 QCloudLifecycleCredentials 对象
                QCloudLifecycleCredentials qCloudCredentials = new SessionQCloudCredentials(secretId, secretKey, pwdToken, startDateSecond, expiredDateSecond);
                return qCloudCredentials;
            }
        };

        // Replaces any earlier service; transfers started after this use the new one.
        cosXmlService = new CosXmlService(ctx, cosXmlServiceConfig, credentialProvider);

    }

    public void setCallback(UploadCallback callback) {
        // Only the first non-null callback is stored; later calls are ignored while one is set.
        if (this.callback == null) {
            this.callback = callback;
        }
    }

    public void uploadFile(LocalMedia localMedia) {
        // Each upload builds its own TransferManager with the default TransferConfig.
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        //初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        String bucket = this.bucket; //存储桶

        // Timestamp and name are joined with no separator: time 123 and photo.jpg give
        // remoteSupport/123photo.jpg, so uploads of the same name in different milliseconds get
        // different keys.
        String cosPath = "remoteSupport/" + System.currentTimeMillis()  + localMedia.getFileName(); //对象在存储桶中的位置标识符，即称对象键

        String srcPath = localMedia.getRealPath(); //本地文件的路径

        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, srcPath);

        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(putObjectRequest, null);

        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The upload task's result carries the accessUrl that is handed to the callback.
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                callback.onSuccess(cOSXMLUploadTaskResult.accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // The client-side error is logged if present, otherwise the service-side one;
                // either way the callback gets no details.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                callback.onFail();
            }
        });

    }

    public void downloadFile(String cosPath, String savePathDir, String savedFileName, OnDownloadListener downloadListener) {
        // Overwrites the previous listener, so an earlier task that is still running now reports
        // to this one as well.
        this.downloadListener = downloadListener;
        // As in uploadFile, each download builds its own TransferManager.
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        //初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String bucket = this.bucket; //存储桶

        LogTool.Companion.writeDebug(TAG, "downloadFile: bucket:" + bucket);
        LogTool.Companion.writeDebug(TAG, "downloadFile: cosPath:" + cosPath);
        LogTool.Companion.writeDebug(TAG, "downloadFile: savePathDir:" + savePathDir);
        LogTool.Companion.writeDebug(TAG, "downloadFile: savedFileName:" + savedFileName);

        // The file is written to savePathDir under savedFileName, the same location the success
        // handler hands back.
        GetObjectRequest getObjectRequest = new GetObjectRequest(bucket, cosPath, savePathDir, savedFileName);
        // Uses the application context from Utils rather than a caller's context; the new task
        // replaces downloadTask, so any earlier task is no longer tracked.
        downloadTask = transferManager.download(Utils.getApp(), getObjectRequest);

        downloadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                LogTool.Companion.writeDebug(TAG, "onProgress: progress:" + complete + ",target:" + target);
                // Percentage in float arithmetic: 512 of 2048 bytes gives 0.25 * 100 = 25. A
                // target of 0 gives NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE).
                int progress = (int) (complete * 1.0f / target * 100.0f);
                if (getDownloadListener() != null) {
                    getDownloadListener().onDownloading(progress);
                }

            }
        });

        downloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLDownloadTask.COSXMLDownloadTaskResult cOSXMLDownloadTaskResult =
                        (COSXMLDownloadTask.COSXMLDownloadTaskResult) result;
                LogTool.Companion.writeDebug(TAG, "DownloadTask onSuccess");
                if (getDownloadListener() != null) {
                    // Rebuilds the result file by joining the directory and the name passed to
                    // downloadFile with a slash.
                    getDownloadListener().onDownloadSuccess(FileUtils.getFileByPath(savePathDir + "/" + savedFileName));
                }
            }

            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
                LogTool.Companion.writeDebug(TAG, "DownloadTask onFail");
                // The listener receives whichever exception the SDK supplied, checking the
                // client-side one first.
                if (clientException != null) {
                    clientException.printStackTrace();
                    if (getDownloadListener() != null) {
                        getDownloadListener().onDownloadFailed(clientException);
                    }
                } else {
                    serviceException.printStackTrace();
                    if (getDownloadListener() != null) {
                        getDownloadListener().onDownloadFailed(serviceException);
                    }
                }
            }
        });

        downloadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                LogTool.Companion.writeDebug(TAG, "DownloadTask onStateChanged:" + state.name());
                if (getDownloadListener() != null) {
                    getDownloadListener().onDownloadStateChanged(state);
                }
            }
        });
    }

    /**
     * The handlers call this at event time instead of capturing the listener, so they always see
     * the current field value.
     */
    private OnDownloadListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * Returns null before any download has started and after cancelDownload.
     */
    public TransferState getDownloadState() {
        if (downloadTask != null) {
            return downloadTask.getTaskState();
        }
        return null;
    }

    public void cancelDownload() {
        if (downloadTask != null) {
            // Pauses first if the task is in progress, then cancels, then drops both task and
            // listener so later SDK events reach no one and getDownloadState returns null.
            pauseDownload();
            downloadTask.cancel();
            downloadTask = null;
            downloadListener = null;
        }
    }

    public void pauseDownload() {
        if (downloadTask != null) {
            TransferState transferState = downloadTask.getTaskState();
            // Only an IN_PROGRESS task is paused; other states and a missing task are left
            // untouched.
            if (transferState == TransferState.IN_PROGRESS) {
                downloadTask.pause();
            }
        }
    }

    public void resumeDownload() {
        if (downloadTask != null) {
            TransferState transferState = downloadTask.getTaskState();
            // Only a PAUSED task is resumed; after cancelDownload the field is null and nothing
            // happens.
            if (transferState == TransferState.PAUSED) {
                downloadTask.resume();
            }
        }
    }

}
