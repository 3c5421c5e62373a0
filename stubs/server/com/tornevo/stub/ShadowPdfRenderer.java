// Stands in for the PDF engine of the framework's PdfRenderer: android.graphics.pdf.PdfProcessor,
// through which PdfRenderer and PdfRenderer.Page reach the native pdfium that Robolectric's native
// runtime lacks. The real PdfRenderer and Page run on top of it. It reads the document itself: one
// page for each page object, sized by its MediaBox (612x792 points without one); a page renders
// plain white. Apply it with @Config(shadows = ShadowPdfRenderer.class).
package com.tornevo.stub;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false, minSdk = 35)
public class ShadowPdfRenderer {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    /** Width and height in points of each page, in document order. */
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void __constructor__() {
    }

    /**
     * Reads the document from the descriptor, which stays open: PdfRenderer closes it.
     */
    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        String text = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("Unable to load the document!");
        }
        for (String object : text.split("endobj")) {
            if (PAGE.matcher(object).find()) {
                Matcher box = MEDIA_BOX.matcher(object);
                pages.add(box.find()
                        ? new int[] {size(box.group(1), box.group(3)), size(box.group(2), box.group(4))}
                        : new int[] {612, 792});
            }
        }
    }

    private static int size(String from, String to) {
        return Math.round(Math.abs(Float.parseFloat(to) - Float.parseFloat(from)));
    }

    @Implementation
    protected int getNumPages() {
        return pages.size();
    }

    @Implementation
    protected int getPageWidth(int index) {
        return pages.get(index)[0];
    }

    @Implementation
    protected int getPageHeight(int index) {
        return pages.get(index)[1];
    }

    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean forPrint) {
        bitmap.eraseColor(Color.WHITE);
    }

    @Implementation
    protected void retainPage(int index) {
    }

    @Implementation
    protected void releasePage(int index) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        pages.clear();
    }
}
