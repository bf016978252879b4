/* Stand-in for PDFCreatorAndroid (com.github.tejpratap46:PDFCreatorAndroid, not served here): writes a PDF of an
   HTML text through Apache PDFBox: the text (without images, CSS or text styles) laid out in lines on A4 pages, in
   the PDF's own Helvetica. */
package com.tejpratapsingh.pdfcreator.utils;

import android.content.Context;
import android.print.PDFPrint;
import android.text.Html;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PDFUtil {

    /** The margin, the font size and line height, and the characters in a line. */
    private static final int MARGIN = 40;
    private static final int FONT_SIZE = 10;
    private static final int LEADING = 14;
    private static final int LINE_CHARS = 95;

    private PDFUtil() {
    }

    /**
     * The listener is called on the calling thread before this returns, unlike the library, whose
     * WebView rendering reports later.
     */
    public static void generatePDFFromHTML(Context context, File file, String htmlString, PDFPrint.OnPDFPrintListener listener) {
        String body = htmlString.replaceAll("(?is)<(head|style|script)[^>]*>.*?</\\1>", "");
        List<String> lines = lines(Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY).toString());
        PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        float height = PDRectangle.A4.getHeight();
        int perPage = (int) ((height - 2 * MARGIN) / LEADING);
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < lines.size() || i == 0; i += perPage) {
                PDPage page = new PDPage(PDRectangle.A4);
                document.addPage(page);
                try (PDPageContentStream text = new PDPageContentStream(document, page)) {
                    text.beginText();
                    text.setFont(font, FONT_SIZE);
                    text.setLeading(LEADING);
                    text.newLineAtOffset(MARGIN, height - MARGIN - FONT_SIZE);
                    for (String line : lines.subList(i, Math.min(lines.size(), i + perPage))) {
                        text.showText(latin(line));
                        text.newLine();
                    }
                    text.endText();
                }
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            document.save(file);
        } catch (IOException | RuntimeException e) {
            listener.onError(e);
            return;
        }
        listener.onSuccess(file);
    }

    /** The text's lines, long ones wrapped at a space. */
    private static List<String> lines(String text) {
        List<String> out = new ArrayList<>();
        for (String line : text.split("\n", -1)) {
            while (line.length() > LINE_CHARS) {
                int cut = line.lastIndexOf(' ', LINE_CHARS);
                cut = cut <= 0 ? LINE_CHARS : cut;
                out.add(line.substring(0, cut));
                line = line.substring(cut).trim();
            }
            out.add(line);
        }
        return out;
    }

    /** The line in the characters that Helvetica's encoding holds: others, and control characters, as '?'. */
    private static String latin(String line) {
        StringBuilder s = new StringBuilder();
        for (char c : line.toCharArray()) {
            s.append(c < 32 || c > 126 && c < 160 || c > 255 ? '?' : c);
        }
        return s.toString();
    }
}
