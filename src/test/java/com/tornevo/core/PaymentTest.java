/*
 * Robolectric tests for the payment bottom sheet of NewTestTitleActivity, opened for series 2
 * through TestSeriesTest's helpers. `openSheet` opens the sheet from the tab given by `page`, and
 * `applyCoupon` submits a code and waits for the server's verdict. The price and gateway are read
 * back from the string that PaymentGateway.lastRequest returns. In that string, "method" is the
 * index into GATEWAYS, and "amount" is the price after any accepted coupon.
 */
package com.tornevo.core;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornevo.core.activity.NewTestTitleActivity;
import com.tornevo.stub.PaymentGateway;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends AppTestBase {

    /**
     * The gateway's position here is the method number in the request string: razorpay_layout is 0
     * and paytm_layout is 1.
     */
    private static final int[] GATEWAYS = {R.id.razorpay_layout, R.id.paytm_layout};

    /** Each sheet of a free series checks coupons with the server; an accepted one lowers the price paid, a rejected one drops it. */
    @Test
    public void couponsOnEachSheet() throws Exception {
        signIn("u1");
        NewTestTitleActivity activity = TestSeriesTest.open(2).get();
        for (int page = 0; page < 3; page++) {
            Dialog sheet = openSheet(activity, page);
            sheet.findViewById(R.id.apply_coupon).performClick();
            assertEquals(View.VISIBLE, sheet.findViewById(R.id.coupon_layout).getVisibility());
            // An empty code is rejected locally with a toast, and settle confirms that no server
            // reply later shows the message layout.
            sheet.findViewById(R.id.submit_coupon).performClick();
            assertEquals("Please enter a coupon code", ShadowToast.getTextOfLatestToast());
            settle();
            assertEquals(View.GONE, sheet.findViewById(R.id.coupon_message_layout).getVisibility());

            // A rejected code, then an accepted one: the price drops from 99 to 99 - 20 = 79. page
            // % 2 alternates the gateway, so pages 0 and 2 use Razorpay and page 1 uses Paytm.
            applyCoupon(sheet, "SAVE50", "Invalid coupon code", R.color.red_900, R.drawable.ic_clear_red);
            applyCoupon(sheet, "CGL20", "Coupon applied successfully - CGL20 applied: Rs 20 off", R.color.success, R.drawable.ic_check_green);
            sheet.findViewById(GATEWAYS[page % 2]).performClick();
            assertEquals("method=" + page % 2 + " id=2 type=3 title=SSC CGL Starter Series amount=79", PaymentGateway.lastRequest());
        }

        // The reverse order, accepted then rejected, must drop the discount, so the full 99 is
        // charged.
        Dialog sheet = openSheet(activity, 0);
        applyCoupon(sheet, "CGL20", "Coupon applied successfully - CGL20 applied: Rs 20 off", R.color.success, R.drawable.ic_check_green);
        applyCoupon(sheet, "SAVE50", "Invalid coupon code", R.color.red_900, R.drawable.ic_clear_red);
        sheet.findViewById(R.id.paytm_layout).performClick();
        assertEquals("method=1 id=2 type=3 title=SSC CGL Starter Series amount=99", PaymentGateway.lastRequest());
    }

    /** Razorpay or Paytm closes the sheet and charges the offer price, unpaid; coming back forgets a coupon. */
    @Test
    public void gatewayChargesOfferPrice() throws Exception {
        signIn("u1");
        ActivityController<NewTestTitleActivity> controller = TestSeriesTest.open(2);
        for (int method = 0; method < 2; method++) {
            Dialog sheet = openSheet(controller.get(), 0);
            sheet.findViewById(GATEWAYS[method]).performClick();
            // Choosing a gateway must close the sheet before the charge is reported back as not
            // completed.
            assertFalse(sheet.isShowing());
            assertEquals("method=" + method + " id=2 type=3 title=SSC CGL Starter Series amount=99", PaymentGateway.lastRequest());
            assertEquals("Payment did not complete", ShadowToast.getTextOfLatestToast());
        }

        applyCoupon(openSheet(controller.get(), 0), "CGL20", "Coupon applied successfully - CGL20 applied: Rs 20 off",
                R.color.success, R.drawable.ic_check_green);
        // A pause and resume of the activity must clear the accepted coupon, so the next sheet
        // charges 99 again.
        controller.pause().resume();
        openSheet(controller.get(), 0).findViewById(R.id.razorpay_layout).performClick();
        assertEquals("method=0 id=2 type=3 title=SSC CGL Starter Series amount=99", PaymentGateway.lastRequest());
    }

    /** Opens a tab's payment sheet: Buy Now on the tests tab, a locked row on the others. */
    private static Dialog openSheet(NewTestTitleActivity activity, int page) throws InterruptedException {
        TestSeriesTest.select(activity, page);
        View tab = TestSeriesTest.tab(activity, page);
        // The tests tab uses its Buy Now button. The other tabs click a locked row: position 2 -
        // page gives row 1 of the PDF list on page 1, and row 0 of the subjective list on page 2.
        if (page == 0) {
            tab.findViewById(R.id.buy_now).performClick();
        } else {
            row(tab.findViewById(page == 1 ? R.id.test_pdf_list : R.id.test_subjective_list), 2 - page).performClick();
        }
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        return sheet;
    }

    private static void applyCoupon(Dialog sheet, String code, String message, int color, int icon) throws InterruptedException {
        TextView text = sheet.findViewById(R.id.coupon_message);
        sheet.findViewById(R.id.apply_coupon).performClick();
        ((EditText) sheet.findViewById(R.id.coupon_text)).setText(code);
        sheet.findViewById(R.id.submit_coupon).performClick();
        waitUntil(() -> text.getText().toString().equals(message));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.coupon_message_layout).getVisibility());
        // The message colour and icon tell success from failure, and the icon is identified by the
        // resource it was created from.
        assertEquals(ContextCompat.getColor(sheet.getContext(), color), text.getCurrentTextColor());
        assertEquals(icon, shadowOf(((ImageView) sheet.findViewById(R.id.coupon_icon)).getDrawable()).getCreatedFromResId());
    }
}
