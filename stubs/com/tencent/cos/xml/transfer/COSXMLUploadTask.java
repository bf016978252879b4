/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): an upload: the source file is copied into the store. */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;

public class COSXMLUploadTask extends COSXMLTask {

    COSXMLUploadTask(CosXmlService service, PutObjectRequest request) {
        super(service, request);
    }

    @Override
    protected CosXmlResult transfer() throws CosXmlClientException {
        String srcPath = ((PutObjectRequest) request).getSrcPath();
        File src = srcPath != null ? new File(srcPath) : null;
        if (src == null || !src.isFile()) {
            throw new CosXmlClientException("upload file does not exist: " + srcPath);
        }
        // Writes to a local file from the service, so accessUrl is a file URI, not the object's
        // HTTPS URL as from the SDK.
        File dest = service.objectFile(request.getBucket(), request.getCosPath());
        if (!copy(src, dest)) {
            return null;
        }
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        result.httpCode = 200;
        result.accessUrl = dest.toURI().toString();
        return result;
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
