package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A04: the profile screen (MoreMyInfo, opened by the avatar on the home tab) and the changes made from it. */
public class ProfileTest extends AppTest {


    /** the logged-in user taps the avatar on the home tab */
    private MainActivity profile() {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        main.findViewById(R.id.img_head).performClick();
        await("the profile shows", () -> screen(main) instanceof MoreMyInfo);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** the account as the server now keeps it: its own login answer for the password */
    private String serverAccount(String passwordMd5) throws IOException {
        URL url = new URL(server.url() + "/servlet/obd/login?name=" + PHONE + "&password=" + passwordMd5);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void profileShowsTheAccountAndKeepsTheSharePhoneSwitch() {
        MainActivity main = profile();
        assertEquals("demo", text(main, R.id.txv_nickname));
        assertEquals("男", text(main, R.id.txv_sex));
        assertEquals(PHONE, text(main, R.id.txv_mobile));
        ((CheckBox) main.findViewById(R.id.ckb_share_mobile_toggel)).performClick();
        assertTrue(LocalDataStore.getBoolean(main, "local_data", "share_phone_num_switch"));
    }

    @Test
    public void changeNickname() throws IOException {
        MainActivity main = profile();
        main.findViewById(R.id.ll_container2).performClick();
        await("the nickname screen shows", () -> screen(main) instanceof NicknameModify);
        ((EditText) main.findViewById(R.id.et_nickname)).setText("老王");
        main.findViewById(R.id.btn_nickname_save).performClick();
        await("back on the profile", () -> screen(main) instanceof MoreMyInfo);
        assertEquals("老王", text(main, R.id.txv_nickname));
        assertTrue(serverAccount(PASSWORD_MD5).contains("\"nickname\":\"老王\""));
    }

    @Test
    public void changeSex() throws IOException {
        MainActivity main = profile();
        main.findViewById(R.id.ll_container3).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.txv_female).performClick();
        assertEquals("女", text(main, R.id.txv_sex));
        assertEquals("1", main.getLoginBean().getSex());
        await("the server keeps it", () -> {
            try {
                return serverAccount(PASSWORD_MD5).contains("\"sex\":\"1\"");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void changeRealName() throws IOException {
        MainActivity main = profile();
        main.findViewById(R.id.ll_container4).performClick();
        await("the name screen shows", () -> screen(main) instanceof ChineseNameModify);
        ((EditText) main.findViewById(R.id.et_chinese_name)).setText("王大明");
        main.findViewById(R.id.btn_chinese_name_save).performClick();
        await("back on the profile", () -> screen(main) instanceof MoreMyInfo);
        assertEquals("王大明", text(main, R.id.txv_name));
        assertTrue(serverAccount(PASSWORD_MD5).contains("\"chineseName\":\"王大明\""));
    }

    @Test
    public void changePassword() throws IOException {
        MainActivity main = profile();
        main.findViewById(R.id.ll_container8).performClick();
        await("the password screen shows", () -> screen(main) instanceof PasswordModify);
        ((EditText) main.findViewById(R.id.et_oldpassword)).setText("123456");
        ((EditText) main.findViewById(R.id.et_newpassword)).setText("abc123");
        ((EditText) main.findViewById(R.id.et_re_newpassword)).setText("abc123");
        main.findViewById(R.id.btn_save).performClick();
        await("back on the profile", () -> screen(main) instanceof MoreMyInfo);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String md5 = "e99a18c428cb38d5f260853678922e03";
        assertEquals(md5, LocalDataStore.getString(main, "local_data", "password"));
        assertTrue(serverAccount(md5).contains("\"result\":\"0\""));
    }

    @Test
    public void changePhoneNumber() throws IOException {
        MainActivity main = profile();
        main.findViewById(R.id.ll_container9).performClick();
        await("the phone screen shows", () -> screen(main) instanceof PhoneNumberModify);
        String phone = "13700137000";
        ((EditText) main.findViewById(R.id.et_phonenumber_modify)).setText(phone);
        main.findViewById(R.id.btn_verify_code).performClick();
        await("the code is sent", () -> server.lastVerifyCode(phone) != null
                && main.findViewById(R.id.ll_reverify).getVisibility() == android.view.View.VISIBLE);
        ((EditText) main.findViewById(R.id.et_code)).setText(server.lastVerifyCode(phone));
        main.findViewById(R.id.btn_confirm).performClick();
        await("back on the profile", () -> screen(main) instanceof MoreMyInfo);
        assertEquals(phone, text(main, R.id.txv_mobile));
        assertEquals(phone, main.getLoginBean().getPhoneNum());
    }

    @Test
    public void changeAvatarPicksCropsAndUploads() throws IOException {
        MainActivity main = profile();
        main.findViewById(R.id.rimv_head).performClick();
        assertEquals("请选取头像", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        await("the avatar is uploaded", () -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        String img = main.getLoginBean().getImg();
        assertTrue(img, img.startsWith(server.url() + "/files/avatar/"));
        assertTrue(serverAccount(PASSWORD_MD5).contains(img));
    }

    @Test
    public void aCropWithoutAnInlineImageKeepsTheProfile() {
        MainActivity main = profile();
        main.findViewById(R.id.rimv_head).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(screen(main) instanceof MoreMyInfo);
    }

    @Test
    public void nicknameChecksBlockTheRequest() {
        MainActivity main = profile();
        main.findViewById(R.id.ll_container2).performClick();
        await("the nickname screen shows", () -> screen(main) instanceof NicknameModify);
        EditText nickname = (EditText) main.findViewById(R.id.et_nickname);
        nickname.setText("");
        main.findViewById(R.id.btn_nickname_save).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        nickname.setText("老 王!");
        main.findViewById(R.id.btn_nickname_save).performClick();
        assertEquals("请输入正常字符！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof NicknameModify);
        assertEquals("demo", main.getLoginBean().getNickname());
    }

    @Test
    public void pickingTheCurrentSexOnlyClosesThePicker() throws IOException {
        MainActivity main = profile();
        main.findViewById(R.id.ll_container3).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.txv_male).performClick();
        assertFalse(picker.isShowing());
        assertEquals("男", text(main, R.id.txv_sex));
        assertEquals("0", main.getLoginBean().getSex());
    }

    @Test
    public void wrongCurrentPasswordIsRefusedByTheServer() {
        MainActivity main = profile();
        main.findViewById(R.id.ll_container8).performClick();
        await("the password screen shows", () -> screen(main) instanceof PasswordModify);
        ((EditText) main.findViewById(R.id.et_oldpassword)).setText("111111");
        ((EditText) main.findViewById(R.id.et_newpassword)).setText("abc123");
        ((EditText) main.findViewById(R.id.et_re_newpassword)).setText("abc124");
        main.findViewById(R.id.btn_save).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.et_re_newpassword)).setText("abc123");
        main.findViewById(R.id.btn_save).performClick();
        await("the server's refusal shows", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(main) instanceof PasswordModify);
        assertEquals(PASSWORD_MD5, LocalDataStore.getString(main, "local_data", "password"));
    }

    @Test
    public void phoneChangeRefusals() {
        MainActivity main = profile();
        main.findViewById(R.id.ll_container9).performClick();
        await("the phone screen shows", () -> screen(main) instanceof PhoneNumberModify);
        EditText phone = (EditText) main.findViewById(R.id.et_phonenumber_modify);
        phone.setText(PHONE);
        main.findViewById(R.id.btn_verify_code).performClick();
        await("a registered phone gets no code", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        phone.setText("13700137000");
        main.findViewById(R.id.btn_verify_code).performClick();
        await("the code is sent", () -> main.findViewById(R.id.ll_reverify).getVisibility() == android.view.View.VISIBLE);
        String code = server.lastVerifyCode("13700137000");
        ((EditText) main.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        main.findViewById(R.id.btn_confirm).performClick();
        await("a wrong code is refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(main) instanceof PhoneNumberModify);
        assertEquals(PHONE, main.getLoginBean().getPhoneNum());
    }
}
