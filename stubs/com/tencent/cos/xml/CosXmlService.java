/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): the object store, kept in a local folder: the
   system property cos.standin.dir, else <filesDir>/cos-standin; object <bucket>/<cosPath> is the file of that
   path under it. A transfer needs valid credentials from the provider, as the service would. */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;

public class CosXmlService {

    private final File root;
    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        String dir = System.getProperty("cos.standin.dir");
        this.root = dir != null ? new File(dir) : new File(context.getFilesDir(), "cos-standin");
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }

    /** The local file of an object. */
    public File objectFile(String bucket, String cosPath) {
        return new File(new File(root, bucket), cosPath.startsWith("/") ? cosPath.substring(1) : cosPath);
    }

    /** Throws unless the provider gives valid credentials. */
    public void checkCredentials() throws CosXmlClientException, CosXmlServiceException {
        try {
            if (!credentialProvider.getCredentials().isValid()) {
                throw new CosXmlServiceException("ExpiredToken: the credentials are not valid now");
            }
        } catch (QCloudClientException e) {
            throw new CosXmlClientException("fetch credentials failed: " + e.getMessage(), e);
        }
    }
}
