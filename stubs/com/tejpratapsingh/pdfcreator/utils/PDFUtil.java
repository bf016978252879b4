/* Stand-in for PDFCreatorAndroid (com.github.tejpratap46:PDFCreatorAndroid, not served here): writes a PDF of an
   HTML text with android.graphics.pdf.PdfDocument: the text (with its bold, italic, colour... spans, without
   images or CSS) laid out on A4 pages. */
package com.tejpratapsingh.pdfcreator.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.print.PDFPrint;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class PDFUtil {

    /** A4 in points, and the margin. */
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int MARGIN = 40;

    private PDFUtil() {
    }

    public static void generatePDFFromHTML(Context context, File file, String htmlString, PDFPrint.OnPDFPrintListener listener) {
        PdfDocument document = new PdfDocument();
        try {
            String body = htmlString.replaceAll("(?is)<(head|style|script)[^>]*>.*?</\\1>", "");
            Spanned text = Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY);
            TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(10f);
            int width = PAGE_WIDTH - 2 * MARGIN;
            int height = PAGE_HEIGHT - 2 * MARGIN;
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
            int line = 0;
            int pageNumber = 1;
            do {
                int top = layout.getLineTop(line);
                int next = line;
                while (next < layout.getLineCount() && layout.getLineBottom(next) - top <= height) {
                    next++;
                }
                if (next == line) {
                    next++; // a line taller than the page gets a page of its own
                }
                int bottom = layout.getLineTop(next);
                PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber++).create());
                Canvas canvas = page.getCanvas();
                canvas.translate(MARGIN, MARGIN - top);
                canvas.clipRect(0, top, width, bottom);
                layout.draw(canvas);
                document.finishPage(page);
                line = next;
            } while (line < layout.getLineCount());
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            }
        } catch (Exception e) {
            document.close();
            listener.onError(e);
            return;
        }
        document.close();
        listener.onSuccess(file);
    }
}
