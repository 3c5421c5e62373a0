/*
 * Robolectric tests for PdfViewerActivity with PdfRenderer replaced by ShadowPdfRenderer. `open`
 * starts the viewer with a title, a URL and save_flag "1". The tests check that a served PDF is
 * rendered as one ImageView per page inside pdf_pages, and that a missing or unreadable file ends
 * in a toast with an empty page list and a hidden progress bar.
 */
package com.tornevo.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.stub.ShadowPdfRenderer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The shadow stands in for PdfRenderer, so the page count and page sizes come from
 * ShadowPdfRenderer rather than from real PDF parsing.
 */
@Config(shadows = ShadowPdfRenderer.class)
public class PdfViewerTest extends AppTestBase {

    private static PdfViewerActivity open(String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewerActivity.class)
                .putExtra("title", title).putExtra("url", url).putExtra("save_flag", "1");
        return Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
    }

    /** The viewer downloads the PDF at "url" and shows its pages at screen width under its title. */
    @Test
    public void showsPagesUnderTitle() throws Exception {
        PdfViewerActivity activity = open("Quant Formula Book", server.baseUrl() + "files/903.pdf");
        LinearLayout pages = activity.findViewById(R.id.pdf_pages);
        waitUntil(() -> pages.getChildCount() > 0);
        assertEquals(2, pages.getChildCount());
        assertEquals("Quant Formula Book", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(1)).getDrawable()).getBitmap();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, page.getWidth());
        // Pages are scaled to the screen width while keeping the 612 by 792 point page shape; with
        // integer division, a width of 1080 gives 855360 / 612 = 1397.
        assertEquals(width * 792 / 612, page.getHeight());
        // No toast at all means the success path must not show even an informational message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** A PDF that cannot be downloaded or read is reported and no page is shown. */
    @Test
    public void missingOrUnreadablePdfIsReported() throws Exception {
        // The first URL names a file the server lacks; the second is a study_material path rather
        // than a file under files/, so the viewer is fed something that is not that PDF.
        for (String url : new String[] {server.baseUrl() + "files/none", server.baseUrl() + "study_material?category=x"}) {
            // The toast count is taken before each open, so each pass waits for a new toast
            // instead of matching the one left from the previous pass.
            int toasts = ShadowToast.shownToastCount();
            PdfViewerActivity activity = open("Notes", url);
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("The PDF could not be loaded", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
            assertEquals(0, ((LinearLayout) activity.findViewById(R.id.pdf_pages)).getChildCount());
        }
    }
}
