/*
 * Robolectric tests for the PDF notes screens, PDFNotesDynamicActivity and
 * PDFDynamicCategoryActivity, each opened with a "category" extra. Both list their items in a
 * RecyclerView with id recycler, read through `row` and `text`. A free or bought item opens
 * PdfViewerActivity, and an item that is neither shows its price and a Buy button. Buy opens the
 * payment sheet, whose request is read back from PaymentGateway.lastRequest as in PaymentTest,
 * with type=2 for these items.
 */
package com.tornevo.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.PDFDynamicCategoryActivity;
import com.tornevo.core.activity.PDFNotesDynamicActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.stub.PaymentGateway;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyMaterialTest extends AppTestBase {

    private static Activity open(Class<? extends Activity> type, String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("category", category);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the list to hold count rows, lays it out and returns the row at position. */
    private static View row(Activity activity, int count, int position) throws InterruptedException {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The wait accepts any count at least as large, and the assert then requires exactly
        // count, so a list that grows past the expected size fails instead of hanging.
        waitUntil(() -> recycler.getAdapter().getItemCount() >= count);
        assertEquals(count, recycler.getAdapter().getItemCount());
        return row(recycler, position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The notes list of a category opens a free item in the PDF viewer. */
    @Test
    public void notesListOpensFreeItemInViewer() throws Exception {
        signIn("u1");
        Activity activity = open(PDFNotesDynamicActivity.class, "SSC Notes");
        // The category holds two items, and position 1 is the second.
        View row = row(activity, 2, 1);
        assertEquals("SSC Maths Basics", text(row, R.id.pdf_note_dynamic_item_name));
        row.findViewById(R.id.pdf_note_dynamic_item_view_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SSC Maths Basics", next.getStringExtra("title"));
        assertEquals(server.baseUrl() + "files/906.pdf", next.getStringExtra("url"));
        assertEquals("1", next.getStringExtra("save_flag"));
    }

    /** Rows alternate colours; no status, free and bought open the PDF, others show price and Buy. */
    @Test
    public void rowStates() throws Exception {
        signIn("u1");
        Activity activity = open(PDFDynamicCategoryActivity.class, "Banking Notes");
        String[] titles = {"Banking Awareness Digest", "Reasoning Short Tricks", "Quant Formula Book", "English Vocabulary 1000"};
        int grey = ContextCompat.getColor(activity, R.color.background_list_grey);
        for (int i = 0; i < 4; i++) {
            View row = row(activity, 4, i);
            // Even rows are opaque white and odd rows are the list grey; for example, row 1 must
            // be grey.
            assertEquals(i % 2 == 0 ? 0xFFFFFFFF : grey, ((ColorDrawable) row.getBackground()).getColor());
            assertEquals(titles[i], text(row, R.id.pdf_note_dynamic_item_name));
            assertTrue(row.findViewById(R.id.pdf_note_dynamic_item_name).isSelected());
            // Only row 3 is neither free nor bought, so its view button shows the price "₹ 79" and
            // its Buy button is visible; every other row reads "View PDF".
            assertEquals(i == 3 ? "₹ 79" : "View PDF", text(row, R.id.pdf_note_dynamic_item_view_button));
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.pdf_note_dynamic_item_buy_button).getVisibility());
            row.findViewById(R.id.pdf_note_dynamic_item_view_button).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // For row 3, clicking the price must start nothing. Every other row must start an
            // activity carrying its own title.
            assertEquals(i == 3 ? null : titles[i], next == null ? null : next.getStringExtra("title"));
        }
    }

    /** An empty category or an unreachable server shows the no-data text. */
    @Test
    public void emptyOrFailedListShowsNoData() throws Exception {
        Activity empty = open(PDFDynamicCategoryActivity.class, "No Such Notes");
        waitUntil(() -> empty.findViewById(R.id.no_data_text).getVisibility() == View.VISIBLE);
        // The property change comes after the first screen is opened, so only the second screen
        // fetches from the unreachable port.
        System.setProperty("tornevo.base_url", "http://localhost:1/");
        Activity failed = open(PDFDynamicCategoryActivity.class, "Banking Notes");
        waitUntil(() -> failed.findViewById(R.id.no_data_text).getVisibility() == View.VISIBLE);
        // A failed fetch still leaves an adapter attached, holding zero items.
        assertEquals(0, ((RecyclerView) failed.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    /** Buy on an item neither free nor bought opens the payment sheet for it and reaches the gateway. */
    @Test
    public void buyOpensSheetAndGateway() throws Exception {
        signIn("u1");
        Activity activity = open(PDFDynamicCategoryActivity.class, "Banking Notes");
        row(activity, 4, 3).findViewById(R.id.pdf_note_dynamic_item_buy_button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.razorpay_layout).performClick();
        assertFalse(sheet.isShowing());
        // type=2 and the item's own id 904 tell a notes purchase apart from the test-series
        // purchases in PaymentTest, which use type=3.
        assertEquals("method=0 id=904 type=2 title=English Vocabulary 1000 amount=79", PaymentGateway.lastRequest());
        assertEquals("Payment did not complete", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A coupon lowers the price of its own item only, not of an item bought next. */
    @Test
    public void couponAppliesToItsItemOnly() throws Exception {
        signIn("u2");
        Activity activity = open(PDFDynamicCategoryActivity.class, "Banking Notes");
        row(activity, 4, 3).findViewById(R.id.pdf_note_dynamic_item_buy_button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.apply_coupon).performClick();
        ((TextView) sheet.findViewById(R.id.coupon_text)).setText("NOTES10");
        sheet.findViewById(R.id.submit_coupon).performClick();
        waitUntil(() -> sheet.findViewById(R.id.coupon_message_layout).getVisibility() == View.VISIBLE);
        assertTrue(text(sheet.findViewById(R.id.coupon_message_layout), R.id.coupon_message).endsWith("NOTES10 applied: Rs 10 off"));
        sheet.findViewById(R.id.paytm_layout).performClick();
        // The NOTES10 coupon takes 10 off item 904: 79 - 10 = 69.
        assertEquals("method=1 id=904 type=2 title=English Vocabulary 1000 amount=69", PaymentGateway.lastRequest());
        row(activity, 4, 2).findViewById(R.id.pdf_note_dynamic_item_buy_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.razorpay_layout).performClick();
        // Item 903 is then charged its full 49, so the coupon must not carry over from the
        // previous sheet.
        assertEquals("method=0 id=903 type=2 title=Quant Formula Book amount=49", PaymentGateway.lastRequest());
    }
}
