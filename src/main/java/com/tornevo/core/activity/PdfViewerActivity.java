/*
 * Shows the intent's title, then downloads the URL to a fixed cache file on a background thread.
 * Back on the main thread, it renders every page into an ImageView stacked in a layout. Any
 * exception in downloading or rendering hides the progress bar and shows a failure toast. Each
 * viewing overwrites the same cache file.
 */
package com.tornevo.core.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tornevo.core.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the PDF at extra "url" to the cache and shows its pages, under extra "title". The
 * file is never saved elsewhere, so extra "save_flag" is not used.
 */
public class PdfViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        File file = new File(getCacheDir(), "viewer.pdf");
        // Network access has to stay off the main thread; both outcomes are posted back with
        // runOnUiThread because views can only be touched there.
        new Thread(() -> {
            try {
                download(url, file);
                runOnUiThread(() -> showPages(file));
            } catch (Exception e) {
                runOnUiThread(this::showFailure);
            }
        }).start();
    }

    private static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // try-with-resources closes both streams, and the finally disconnects even if opening or
        // copying throws.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Renders each page at the screen's width.
     */
    private void showPages(File file) {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        LinearLayout pages = findViewById(R.id.pdf_pages);
        // Every page bitmap is this wide, so each page fills the screen width.
        int width = getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // A page must be closed before the next one is opened, which the inner
                // try-with-resources ensures.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The height keeps the page's aspect ratio: a 595×842 page on a
                    // 1080-pixel-wide screen gives 1080*842/595 = 1528 pixels after integer
                    // division.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // A new bitmap is transparent, so the page is drawn onto white to give it a
                    // solid background.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(this);
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
            }
        } catch (Exception e) {
            // Pages already added stay visible, and the toast reports the failure after them.
            showFailure();
        }
    }

    private void showFailure() {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        Toast.makeText(this, R.string.pdf_load_failed, Toast.LENGTH_SHORT).show();
    }
}
