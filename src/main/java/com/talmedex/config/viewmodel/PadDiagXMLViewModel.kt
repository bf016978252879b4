/*
 * Holds two shared flows for observers of this ViewModel: data carries PadDiagXMLInnerBean values
 * and downloadUrl carries download address strings, and a value emitted on either reaches every
 * active collector.
 */
package com.talmedex.config.viewmodel

import androidx.lifecycle.ViewModel
import com.talmedex.config.bean.PadDiagXMLBean
import com.talmedex.flow.DefaultMutableSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow

class PadDiagXMLViewModel : ViewModel() {

    var data: MutableSharedFlow<PadDiagXMLBean.PadDiagXMLInnerBean> = DefaultMutableSharedFlow()
    var downloadUrl: MutableSharedFlow<String> = DefaultMutableSharedFlow()

    private fun _getPadDiagXML(requestString: String) {
    }

    fun getPadDiagXMLInfo() {
    }

    fun getDiagXMLDownloadUrl(
        fileBucketName: String,
        fileName: String,
        folderPath: String
    ) {
    }

    companion object {
        private const val TAG = "PadDiagXMLViewModel"
    }
}
