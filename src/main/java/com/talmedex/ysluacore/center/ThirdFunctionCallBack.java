package com.talmedex.ysluacore.center;

import com.talmedex.bean.UploadRecordsData;

/**
 * Reports the outcome of one third-party function together with its record data.
 */
public interface ThirdFunctionCallBack {

    /**
     * 第三方功能结果回调
     *
     * @param success    是否成功
     * @param index1
     * @param index2
     * @param index3
     * @param thirdFunctionData
     */
    void onThirdFunctionResult(boolean success, String index1, String index2, String index3, UploadRecordsData.ThirdFunctionData thirdFunctionData);
}
