package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.widget.refresh.PullToRefreshSwipListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * A04: real-name verification, opened from the welcome notice (message center, notices, notice detail "立即认证"):
 * front ID photo picked and uploaded, then name and ID number submitted.
 */
public class RealNameAuthTest extends AppTest {


    /** home tab, message icon, the notices row, the welcome notice, its "立即认证" */
    private MainActivity realNameAuth() {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        main.findViewById(R.id.btn_message).performClick();
        await("the message center lists the notices", () -> screen(main) instanceof MessageCenter
                && main.findViewById(R.id.rl_notify_info).getTag() != null);
        main.findViewById(R.id.rl_notify_info).performClick();
        await("the notices show", () -> screen(main) instanceof NotifyInformation
                && !((NotifyInformation) screen(main)).messages.isEmpty());
        ListView list = ((PullToRefreshSwipListView) main.findViewById(R.id.lv_faultlist)).getRefreshableView();
        list.performItemClick(null, 1, 0);
        await("the notice shows", () -> screen(main) instanceof NotifyInformationDetail);
        TextView next = (TextView) main.findViewById(R.id.txv_next);
        assertEquals("立即认证", next.getText().toString());
        next.performClick();
        await("the verification screen shows", () -> screen(main) instanceof RealNameAuth);
        return main;
    }

    /** taps the photo and answers the gallery with a picture file */
    private static void pickPhoto(MainActivity main) throws IOException {
        main.findViewById(R.id.img_add_first).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "idcard.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static void submit(MainActivity main, String name, String idCard) {
        ((EditText) main.findViewById(R.id.et_name)).setText(name);
        ((EditText) main.findViewById(R.id.et_idcard)).setText(idCard);
        main.findViewById(R.id.btn_confirm).performClick();
    }

    /** the account as the server now keeps it: its own login answer */
    private String serverAccount() throws IOException {
        URL url = new URL(server.url() + "/servlet/obd/login?name=" + PHONE + "&password=" + PASSWORD_MD5);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void submitNameIdAndFrontPhoto() throws IOException {
        MainActivity main = realNameAuth();
        RealNameAuth auth = (RealNameAuth) screen(main);
        pickPhoto(main);
        await("the photo is uploaded", () -> auth.imageUrl != null);
        assertTrue(auth.imageUrl.startsWith(server.url() + "/files/idcard/"));
        submit(main, "王大明", "11010119900307123X");
        await("the submitted notice leads to the main tabs", () -> screen(main) instanceof Main);
        String account = serverAccount();
        assertTrue(account, account.contains("\"realNameStatue\":\"0\""));
        assertTrue(account, account.contains("\"idCard\":\"11010119900307123X\""));
    }

    @Test
    public void submissionNeedsNameIdNumberAndUploadedPhoto() {
        MainActivity main = realNameAuth();
        submit(main, "", "11010119900307123X");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        submit(main, "王大明", "1101011990030712");
        assertEquals("请输入18位身份证号码", ShadowToast.getTextOfLatestToast());
        submit(main, "王大明", "11010119900307123X");
        assertEquals("请先选择身份证照片", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof RealNameAuth);
    }
}
