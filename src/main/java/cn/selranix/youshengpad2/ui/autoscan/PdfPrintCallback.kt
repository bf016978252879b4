/*
 * Handles the outcome of PDF generation for the scan fragment. On success it shares the file given
 * to the constructor, not the one passed in, and shows a success toast only when the share
 * activity cannot start. On error it logs the exception and asks the fragment to show its PDF
 * error dialog.
 */
package cn.selranix.youshengpad2.ui.autoscan

import android.print.PDFPrint
import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.fenvelio.fenvelio.R
import com.talmedex.utils.QuickIntentUtils
import java.io.File

class PdfPrintCallback(
    private val savedPdfFile: File,
    private val fragment: UIEnhancedAutoScanFragment,
) : PDFPrint.OnPDFPrintListener {
    override fun onSuccess(p0: File?) {
        if (!QuickIntentUtils.startShareActivity(savedPdfFile, fragment.requireContext(), "com.fenvelio.fenvelio")) {
            ToastUtils.showLong(StringUtils.getString(R.string.export_pdf_success_msg))
        }
    }

    override fun onError(p0: java.lang.Exception?) {
        LogTool.writeDebug(UIEnhancedAutoScanFragment.TAG, "generatePDFFromHTML Exception: $p0")
        fragment.showPDFErrorDialog()
    }
}
