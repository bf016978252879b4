/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): a running transfer: a file copy in 64 KiB steps that
   can be paused, resumed and cancelled between steps, with progress, state and result listeners. A result that
   comes before its listener is set is handed over when the listener is set. */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class COSXMLTask {

    protected final CosXmlService service;
    protected final CosXmlRequest request;
    private final Object lock = new Object();
    private volatile TransferState state = TransferState.WAITING;
    private volatile CosXmlProgressListener progressListener;
    private volatile TransferStateListener stateListener;
    private CosXmlResultListener resultListener;
    private boolean finished;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLTask(CosXmlService service, CosXmlRequest request) {
        this.service = service;
        this.request = request;
    }

    /** Does the transfer; returns null when it was cancelled. */
    protected abstract CosXmlResult transfer() throws CosXmlClientException, CosXmlServiceException;

    /**
     * Runs the whole transfer as a local file copy on one pooled thread, whereas the SDK's task
     * sends HTTP requests to the bucket.
     */
    void run() {
        synchronized (lock) {
            if (state != TransferState.WAITING) {
                return;
            }
            setState(TransferState.IN_PROGRESS);
        }
        try {
            service.checkCredentials();
            CosXmlResult r = transfer();
            if (r != null) {
                setState(TransferState.COMPLETED);
                finish(r, null, null);
            }
        } catch (CosXmlClientException e) {
            failed(e, null);
        } catch (CosXmlServiceException e) {
            failed(null, e);
        }
    }

    private void failed(CosXmlClientException client, CosXmlServiceException service) {
        synchronized (lock) {
            if (state == TransferState.CANCELED) {
                return;
            }
            setState(TransferState.FAILED);
        }
        finish(null, client, service);
    }

    private void finish(CosXmlResult r, CosXmlClientException client, CosXmlServiceException service) {
        CosXmlResultListener listener;
        synchronized (lock) {
            finished = true;
            result = r;
            clientException = client;
            serviceException = service;
            listener = resultListener;
        }
        if (listener != null) {
            deliver(listener);
        }
    }

    private void deliver(CosXmlResultListener listener) {
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }

    /** Copies src to dest through dest.part, reporting progress; false when cancelled on the way. */
    protected boolean copy(File src, File dest) throws CosXmlClientException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new CosXmlClientException("cannot create " + parent);
        }
        File part = new File(dest.getPath() + ".part");
        long total = src.length();
        long done = 0;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[64 * 1024];
            progress(0, total);
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (!checkpoint()) {
                    out.close();
                    part.delete();
                    return false;
                }
                out.write(buffer, 0, n);
                done += n;
                progress(done, total);
            }
        } catch (IOException e) {
            part.delete();
            throw new CosXmlClientException(e.toString(), e);
        }
        if (!part.renameTo(dest) && !(dest.delete() && part.renameTo(dest))) {
            throw new CosXmlClientException("cannot write " + dest);
        }
        return true;
    }

    /** Waits while paused; false once cancelled. */
    private boolean checkpoint() {
        synchronized (lock) {
            while (state == TransferState.PAUSED) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return state != TransferState.CANCELED;
        }
    }

    private void progress(long complete, long target) {
        CosXmlProgressListener listener = progressListener;
        if (listener != null) {
            listener.onProgress(complete, target);
        }
    }

    private void setState(TransferState newState) {
        state = newState;
        TransferStateListener listener = stateListener;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean done;
        synchronized (lock) {
            resultListener = listener;
            done = finished;
        }
        if (done && listener != null) {
            deliver(listener);
        }
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public TransferState getTaskState() {
        return state;
    }

    public void pause() {
        synchronized (lock) {
            if (state == TransferState.IN_PROGRESS || state == TransferState.WAITING) {
                setState(TransferState.PAUSED);
            }
        }
    }

    public void resume() {
        synchronized (lock) {
            if (state == TransferState.PAUSED) {
                setState(TransferState.IN_PROGRESS);
                lock.notifyAll();
            }
        }
    }

    public void cancel() {
        synchronized (lock) {
            if (state != TransferState.COMPLETED && state != TransferState.FAILED && state != TransferState.CANCELED) {
                setState(TransferState.CANCELED);
                lock.notifyAll();
            }
        }
    }
}
