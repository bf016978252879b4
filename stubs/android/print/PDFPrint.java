/* Stand-in for PDFCreatorAndroid (com.github.tejpratap46:PDFCreatorAndroid, not served here), whose PDFPrint lives in
   the package android.print: the listener of a PDF export. */
package android.print;

import java.io.File;

public class PDFPrint {

    public interface OnPDFPrintListener {

        void onSuccess(File savedPDFFile);

        void onError(Exception exception);
    }
}
