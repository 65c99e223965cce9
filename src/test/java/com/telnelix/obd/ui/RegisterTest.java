package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A03: registering by phone from the login screen's "注册" button (VerifyPhone, Protocol, RegisterSuccess). */
public class RegisterTest extends AppTest {


    private static final String NEW_PHONE = "13900139000";

    /** the register screen, opened from the login screen as a returning user without credentials does */
    private MainActivity registerScreen() {
        LocalDataStore.put(RuntimeEnvironment.getApplication(), "local_data", "/first", "1");
        MainActivity main = launch();
        await("the login screen shows", () -> screen(main) instanceof Login);
        main.findViewById(R.id.btn_2Register).performClick();
        await("the register screen shows", () -> screen(main) instanceof VerifyPhone);
        return main;
    }

    /** asks for a code for the phone and waits for the server's answer */
    private static void requestCode(MainActivity main, String phone) {
        ((EditText) main.findViewById(R.id.et_phonenum)).setText(phone);
        main.findViewById(R.id.btn_verify).performClick();
    }

    private static void confirm(MainActivity main, String code, String password) {
        ((EditText) main.findViewById(R.id.et_code)).setText(code);
        ((EditText) main.findViewById(R.id.et_password)).setText(password);
        main.findViewById(R.id.btn_confirm).performClick();
    }

    /** registers NEW_PHONE with the code the server sent, up to the register-success screen */
    private MainActivity register() {
        MainActivity main = registerScreen();
        requestCode(main, NEW_PHONE);
        await("the code is sent", () -> main.findViewById(R.id.ll_reverify).getVisibility() == View.VISIBLE);
        assertEquals(NEW_PHONE, ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
        confirm(main, server.lastVerifyCode(NEW_PHONE), "abc123");
        await("the register-success screen shows", () -> screen(main) instanceof RegisterSuccess);
        return main;
    }

    @Test
    public void registeringCreatesTheAccountAndStartLeadsToMain() {
        MainActivity main = register();
        assertEquals(NEW_PHONE, main.getLoginBean().getName());
        assertEquals(NEW_PHONE, main.getLoginBean().getPhoneNum());
        main.findViewById(R.id.btn_start).performClick();
        await("the main tabs show", () -> screen(main) instanceof Main);
    }

    @Test
    public void afterRegisteringBindOpensTheDeviceBinding() {
        MainActivity main = register();
        main.findViewById(R.id.btn_bind).performClick();
        await("the device binding shows", () -> screen(main) instanceof BindDeviceTabFragment);
    }

    @Test
    public void agreementLinkShowsTheProtocolPage() {
        MainActivity main = registerScreen();
        main.findViewById(R.id.tv_user_protocol).performClick();
        await("the agreement shows", () -> screen(main) instanceof Protocol);
        WebView page = (WebView) main.findViewById(R.id.wv_protocol);
        assertEquals(server.url() + "//resources/protocol.html", shadowOf(page).getLastLoadedUrl());
        main.onBackPressed();
        await("back on the register screen", () -> screen(main) instanceof VerifyPhone);
    }

    @Test
    public void afterReadingTheAgreementACodeCanStillBeAskedFor() {
        MainActivity main = registerScreen();
        main.findViewById(R.id.tv_user_protocol).performClick();
        await("the agreement shows", () -> screen(main) instanceof Protocol);
        main.onBackPressed();
        await("back on the register screen", () -> screen(main) instanceof VerifyPhone);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_verify).getVisibility());
        requestCode(main, NEW_PHONE);
        await("the code is sent", () -> main.findViewById(R.id.ll_reverify).getVisibility() == View.VISIBLE);
    }

    @Test
    public void serverRefusalsShowItsMessage() {
        MainActivity main = registerScreen();
        requestCode(main, PHONE);
        await("a registered phone is refused", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_verify).getVisibility());

        requestCode(main, NEW_PHONE);
        await("the code is sent", () -> main.findViewById(R.id.ll_reverify).getVisibility() == View.VISIBLE);
        String wrong = server.lastVerifyCode(NEW_PHONE).equals("000000") ? "111111" : "000000";
        confirm(main, wrong, "abc123");
        await("a wrong code is refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(main) instanceof VerifyPhone);
    }

    @Test
    public void inputChecksBlockTheRequest() {
        MainActivity main = registerScreen();
        requestCode(main, "12345678901");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        confirm(main, "", "abc123");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        confirm(main, "123456", "abc12");
        assertEquals("密码应为6-12位字母和数字", ShadowToast.getTextOfLatestToast());
        ((CheckBox) main.findViewById(R.id.ck_protocol)).setChecked(false);
        confirm(main, "123456", "abc123");
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof VerifyPhone);
    }
}
