/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): a download: the object is copied out of the store. */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;

import java.io.File;

public class COSXMLDownloadTask extends COSXMLTask {

    COSXMLDownloadTask(CosXmlService service, GetObjectRequest request) {
        super(service, request);
    }

    @Override
    protected CosXmlResult transfer() throws CosXmlClientException, CosXmlServiceException {
        // Reads the object from a local file that the service maps it to, where the SDK fetches it
        // over HTTP, so accessUrl below is a file URI.
        File src = service.objectFile(request.getBucket(), request.getCosPath());
        if (!src.isFile()) {
            throw new CosXmlServiceException("NoSuchKey: " + request.getBucket() + "/" + request.getCosPath());
        }
        if (!copy(src, new File(((GetObjectRequest) request).getDownloadPath()))) {
            return null;
        }
        COSXMLDownloadTaskResult result = new COSXMLDownloadTaskResult();
        result.httpCode = 200;
        result.accessUrl = src.toURI().toString();
        return result;
    }

    public static class COSXMLDownloadTaskResult extends CosXmlResult {
    }
}
