/* Stand-in for PDFCreatorAndroid (com.github.tejpratap46:PDFCreatorAndroid, not served here): writes a PDF of an
   HTML text: the text (without images, CSS or text styles) laid out in lines on A4 pages, in the PDF's own
   Helvetica, written as a plain PDF file. */
package com.tejpratapsingh.pdfcreator.utils;

import android.content.Context;
import android.print.PDFPrint;
import android.text.Html;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PDFUtil {

    /** A4 in points, the margin, the font size and line height, and the characters in a line. */
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int MARGIN = 40;
    private static final int FONT_SIZE = 10;
    private static final int LEADING = 14;
    private static final int LINE_CHARS = 95;

    private PDFUtil() {
    }

    public static void generatePDFFromHTML(Context context, File file, String htmlString, PDFPrint.OnPDFPrintListener listener) {
        try {
            String body = htmlString.replaceAll("(?is)<(head|style|script)[^>]*>.*?</\\1>", "");
            List<String> lines = lines(Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY).toString());
            int perPage = (PAGE_HEIGHT - 2 * MARGIN) / LEADING;
            List<String> pages = new ArrayList<>();
            for (int i = 0; i < lines.size() || pages.isEmpty(); i += perPage) {
                StringBuilder s = new StringBuilder("BT /F1 " + FONT_SIZE + " Tf " + LEADING + " TL " + MARGIN + " "
                        + (PAGE_HEIGHT - MARGIN - FONT_SIZE) + " Td\n");
                for (String line : lines.subList(i, Math.min(lines.size(), i + perPage))) {
                    s.append('(').append(escape(line)).append(") Tj T*\n");
                }
                pages.add(s.append("ET\n").toString());
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(pdf(pages));
            }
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

    /** A string of the content stream: backslash and brackets escaped, characters outside Latin-1 as '?'. */
    private static String escape(String line) {
        StringBuilder s = new StringBuilder();
        for (char c : line.toCharArray()) {
            if (c == '\\' || c == '(' || c == ')') {
                s.append('\\').append(c);
            } else {
                s.append(c < 32 || c > 255 ? '?' : c);
            }
        }
        return s.toString();
    }

    /** Catalog (1), page tree (2), font (3), then each page and its content stream; the cross-reference table. */
    private static byte[] pdf(List<String> pages) throws IOException {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < pages.size(); i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + PAGE_WIDTH + " " + PAGE_HEIGHT + "] "
                    + "/Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
            byte[] stream = pages.get(i).getBytes(StandardCharsets.ISO_8859_1);
            objects.add("<< /Length " + stream.length + " >>\nstream\n" + pages.get(i) + "endstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            out.write(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format(java.util.Locale.US, "%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.write(tail.toString().getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }
}
