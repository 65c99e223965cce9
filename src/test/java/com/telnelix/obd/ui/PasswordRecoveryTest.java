package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A03: forgot password from the login screen (ForgotPassword), then a new password (PasswordReset). */
public class PasswordRecoveryTest extends AppTest {


    private MainActivity loginScreen() {
        LocalDataStore.put(RuntimeEnvironment.getApplication(), "local_data", "/first", "1");
        MainActivity main = launch();
        await("the login screen shows", () -> screen(main) instanceof Login);
        return main;
    }

    /** "忘记密码" on the login screen, a code for the phone, and the code typed in */
    private MainActivity verifyPhone(String phone) {
        MainActivity main = loginScreen();
        main.findViewById(R.id.txv_forget_pass).performClick();
        await("the forgot-password screen shows", () -> screen(main) instanceof ForgotPassword);
        ((EditText) main.findViewById(R.id.et_phonenum)).setText(phone);
        main.findViewById(R.id.btn_verify).performClick();
        await("the code is sent", () -> main.findViewById(R.id.ll_reverify).getVisibility() == View.VISIBLE);
        return main;
    }

    private static void confirmCode(MainActivity main, String code) {
        ((EditText) main.findViewById(R.id.et_code)).setText(code);
        main.findViewById(R.id.btn_confirm).performClick();
    }

    private static void save(MainActivity main, String password, String again) {
        ((EditText) main.findViewById(R.id.et_newpassword)).setText(password);
        ((EditText) main.findViewById(R.id.et_re_newpassword)).setText(again);
        main.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void resetPasswordWithTheSentCodeThenLogInWithIt() {
        MainActivity main = verifyPhone(PHONE);
        confirmCode(main, server.lastVerifyCode(PHONE));
        await("the reset screen shows", () -> screen(main) instanceof PasswordReset);
        save(main, "654321", "654321");
        await("back on the login screen", () -> screen(main) instanceof Login);

        ((EditText) main.findViewById(R.id.edt_user)).setText(PHONE);
        ((EditText) main.findViewById(R.id.edt_pass)).setText("654321");
        main.findViewById(R.id.btn_login).performClick();
        await("the new password logs in", () -> screen(main) instanceof Main);
    }

    @Test
    public void aResetTheServerRefusesStaysOnTheResetScreen() throws Exception {
        MainActivity main = verifyPhone(PHONE);
        String code = server.lastVerifyCode(PHONE);
        confirmCode(main, code);
        await("the reset screen shows", () -> screen(main) instanceof PasswordReset);
        // a code asked for again in the meantime replaces the confirmed one
        while (code.equals(server.lastVerifyCode(PHONE))) {
            HttpURLConnection again = (HttpURLConnection) new URL(server.url() + "/servlet/tbox/getVerifyCodeForPassword?phoneNum=" + PHONE).openConnection();
            again.setRequestMethod("POST");
            again.getInputStream().close();
        }
        save(main, "654321", "654321");
        await("the server's refusal shows", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(main) instanceof PasswordReset);
    }

    @Test
    public void unregisteredPhoneGetsNoCode() {
        MainActivity main = loginScreen();
        main.findViewById(R.id.txv_forget_pass).performClick();
        await("the forgot-password screen shows", () -> screen(main) instanceof ForgotPassword);
        ((EditText) main.findViewById(R.id.et_phonenum)).setText("13900139000");
        main.findViewById(R.id.btn_verify).performClick();
        await("the server's refusal shows", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_verify).getVisibility());
    }

    @Test
    public void wrongCodeStaysOnTheForgotPasswordScreen() {
        MainActivity main = verifyPhone(PHONE);
        confirmCode(main, server.lastVerifyCode(PHONE).equals("000000") ? "111111" : "000000");
        await("the server's refusal shows", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(main) instanceof ForgotPassword);
    }

    @Test
    public void newPasswordChecksBlockTheReset() {
        MainActivity main = verifyPhone(PHONE);
        confirmCode(main, server.lastVerifyCode(PHONE));
        await("the reset screen shows", () -> screen(main) instanceof PasswordReset);
        save(main, "12345", "12345");
        assertEquals("新密码应为6-12位", ShadowToast.getTextOfLatestToast());
        save(main, "654321", "654320");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof PasswordReset);
    }
}
