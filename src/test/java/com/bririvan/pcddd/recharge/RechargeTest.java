/*
 * Covers recharge from the self page: online payment with a QR pay code, union pay opening the
 * browser, and bank transfer through a bank list. pick logs in, opens RechargeActivity and clicks
 * a row of one of its lists; waitForStart waits for the app to start one of its own activities,
 * dropping queued intents that have no component. In the online case the shown QR code is decoded
 * with ZXing and its link opened over HTTP as the payer would, then the server balance and the
 * success screen are checked. The balance check compares before and after, so it holds for any
 * starting balance.
 */
package com.bririvan.pcddd.recharge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.pcddd.AppTest;
import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.recharge.BankList;
import com.bririvan.pcddd.ui.activity.main.AccountListActivity;
import com.bririvan.pcddd.ui.activity.main.BankTransferActivity;
import com.bririvan.pcddd.ui.activity.main.MainHandler;
import com.bririvan.pcddd.ui.activity.main.OnlinePayActivity;
import com.bririvan.pcddd.ui.activity.main.OnlinePayCodeActivity;
import com.bririvan.pcddd.ui.activity.main.recharge.RechargeActivity;
import com.bririvan.pcddd.ui.activity.main.recharge.RechargeSuccessActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends AppTest {

    /** Waits until the app starts one of its screens, passing over system screens. */
    private static void waitForStart() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> {
            // An intent without a component is an implicit one, such as a system screen; taking it
            // off the queue lets peek reach the next intent.
            while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
                app.getNextStartedActivity();
            }
            // Only a queued explicit intent ends the wait, and it stays in the queue for next to
            // take.
            return app.peekNextStartedActivity() != null;
        });
    }

    /** Logs in, opens recharge from the self page's menu and clicks row n of the list once loaded. */
    private static void pick(int listId, int row) throws Exception {
        click(loggedIn().findViewById(R.id.self_items).findViewWithTag(MainHandler.ITEM_RECHARGE));
        ListView list = (ListView) next(RechargeActivity.class).findViewById(listId);
        // getChildCount counts laid-out rows, so the wait lasts until the list has loaded and laid
        // out the requested row.
        waitFor(() -> list.getChildCount() > row);
        click(list.getChildAt(row));
    }

    /** Reads the QR code, set in a white margin (the screen crops the code's own). */
    private static String decode(Bitmap bitmap) throws Exception {
        // m is a 16-pixel white border on every side: a 200×200 bitmap becomes a 232×232 pixel
        // array.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), m = 16;
        int[] pixels = new int[(w + 2 * m) * (h + 2 * m)];
        Arrays.fill(pixels, 0xFFFFFFFF);
        // The offset m*(w+2m)+m is row m, column m, so the bitmap lands in the middle, and the
        // stride w+2m starts each source row one padded row lower; for 200×200 the offset is
        // 16*232+16 = 3728.
        bitmap.getPixels(pixels, m * (w + 2 * m) + m, w + 2 * m, 0, 0, w, h);
        RGBLuminanceSource source = new RGBLuminanceSource(w + 2 * m, h + 2 * m, pixels);
        // HybridBinarizer turns luminance into black and white; decode throws if it finds no code,
        // which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void onlinePayShowsThePayCodeAndAPaidOrderSucceeds() throws Exception {
        pick(R.id.online_list, 0);
        OnlinePayActivity pay = next(OnlinePayActivity.class);
        EditText amount = (EditText) pay.findViewById(R.id.amountInput);
        // Three amounts are tried: "." must get the enter-amount toast, 5 the minimum-10 toast,
        // and only 100 reaches the server.
        amount.setText(".");
        pay.findViewById(R.id.submit).performClick();
        assertEquals(pay.getString(R.string.write_money), ShadowToast.getTextOfLatestToast());
        amount.setText("5");
        pay.findViewById(R.id.submit).performClick();
        assertEquals(pay.getString(R.string.money_minimum) + "10" + pay.getString(R.string.dollar), ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        pay.findViewById(R.id.submit).performClick();
        waitForStart();
        OnlinePayCodeActivity code = next(OnlinePayCodeActivity.class);
        String payUrl = code.getIntent().getStringExtra("payurl");
        // The pay URL points at the local test server; the QR link must be the same URL with /pay/
        // replaced by /paid/.
        assertTrue(payUrl.startsWith("http://127.0.0.1:"));
        ImageView qr = (ImageView) code.findViewById(R.id.ivQrCode);
        waitFor(() -> qr.getDrawable() != null);
        String link = decode(((BitmapDrawable) qr.getDrawable()).getBitmap());
        String order = code.getIntent().getStringExtra("result");
        assertEquals(payUrl.replace("/pay/", "/paid/"), link);
        // The order number shown is the order_number label followed by the "result" extra.
        assertEquals(code.getString(R.string.order_number) + order, ((TextView) code.findViewById(R.id.tvOrderNumber)).getText().toString());

        // The jump saves the code and opens WeChat; a status check before paying says to pay first.
        click(code.findViewById(R.id.btnSaveQrCode));
        assertEquals(code.getString(R.string.open_wechat_msg), ((TextView) messageDialog().findViewById(R.id.message)).getText().toString());
        click(messageDialog().findViewById(R.id.confirm));
        // Clearing started activities drops what the WeChat jump queued, so the null check below
        // sees only what the paid button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(code.findViewById(R.id.btnPaid));
        waitFor(() -> messageDialog() != null);
        assertTrue(((TextView) messageDialog().findViewById(R.id.message)).getText().toString().startsWith("充值中"));
        click(messageDialog().findViewById(R.id.confirm));
        // Before payment the status check answers with a still-recharging message and starts
        // nothing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The payer's wallet opens the link from the code; the order is then credited.
        double balance = server.user("test").balance;
        // Opening the link acts as the payer: the server answers 200 and credits 100, compared
        // with a 0.001 tolerance because the balance is a double.
        assertEquals(200, ((HttpURLConnection) new URL(link).openConnection()).getResponseCode());
        assertEquals(balance + 100, server.user("test").balance, 0.001);
        // The second status check now finds the order paid and opens RechargeSuccessActivity,
        // whose text must name the 100 paid.
        click(code.findViewById(R.id.btnPaid));
        waitForStart();
        RechargeSuccessActivity success = next(RechargeSuccessActivity.class);
        assertTrue(((TextView) success.findViewById(R.id.result_text)).getText().toString().contains("100元"));
    }

    @Test
    public void unionPayOpensThePayAddressInTheBrowser() throws Exception {
        // Row 3 of the online list is the union pay entry: it shows its own hint and, after
        // submit, opens the code screen and also starts an ACTION_VIEW intent.
        pick(R.id.online_list, 3);
        OnlinePayActivity pay = next(OnlinePayActivity.class);
        assertEquals(pay.getString(R.string.yl_pay_hint), ((TextView) pay.findViewById(R.id.payHint)).getText().toString());
        ((EditText) pay.findViewById(R.id.amountInput)).setText("100");
        pay.findViewById(R.id.submit).performClick();
        waitForStart();
        OnlinePayCodeActivity code = next(OnlinePayCodeActivity.class);
        // The browser must be given the paid link, derived from payurl the same way as the QR
        // link.
        String link = code.getIntent().getStringExtra("payurl").replace("/pay/", "/paid/");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent browser = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(link, browser.getDataString());
    }

    @Test
    public void transferOpensTheBankListAndThePickedBank() throws Exception {
        pick(R.id.transfer_list, 0);
        waitForStart();
        ListView banks = (ListView) next(AccountListActivity.class).findViewById(R.id.bank_list);
        // At least two rows are awaited so that index 1 exists; its adapter item is read before
        // the click so its id can be matched with the "selectAt" extra.
        waitFor(() -> banks.getChildCount() > 1);
        BankList.Data picked = (BankList.Data) banks.getAdapter().getItem(1);
        click(banks.getChildAt(1));
        BankTransferActivity transfer = next(BankTransferActivity.class);
        assertEquals(picked.getId(), ((BankList.Data) transfer.getIntent().getSerializableExtra("selectAt")).getId());
        assertTrue(((TextView) transfer.findViewById(R.id.account_info)).getText().toString().startsWith("中国建设银行"));
    }
}
