package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarBrandBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A07 device activation: first binding with the car model, binding a second terminal, the terminal checks. */
public class DeviceChangeTest extends CarDeviceAppTest {

    /** an unbound user goes gate -> bind tabs -> link terminal -> CDC brand step -> model -> bind screen */
    private MainActivity openFirstBinding(String model) {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        tapPlate(main);
        await("the gate shows", () -> alert("此功能需要绑定设备") != null);
        tap(alert("此功能需要绑定设备"), R.id.common_alertdialog_positiveBtn);
        await("the link page shows", () -> screen(main) instanceof BindDeviceTabFragment
                && BindDeviceTest.page(main, 0).getView() != null);
        BindDeviceTest.page(main, 0).getView().findViewById(R.id.btn_next).performClick();
        await("the CDC brand step shows", () -> screen(main) instanceof RegisterChooseBrand);
        view(main, R.id.rl_choose_brand).performClick();
        await("the models show", () -> screen(main) instanceof ChooseBrandList
                && ((ListView) view(main, R.id.brandList)).getAdapter().getCount() > 0);
        ListView models = (ListView) view(main, R.id.brandList);
        for (int i = 0; i < models.getAdapter().getCount(); i++) {
            if (model.equals(((CarBrandBean) models.getAdapter().getItem(i)).getCarModel())) {
                models.performItemClick(null, i, 0);
            }
        }
        await("the bind screen shows", () -> screen(main) instanceof DeviceChange);
        return main;
    }

    private static void verify(MainActivity main, String terminal) {
        ((EditText) view(main, R.id.et_device_num)).setText(terminal);
        view(main, R.id.btn_verify_device).performClick();
    }

    @Test
    public void firstBindingActivatesTheTerminal() throws Exception {
        MainActivity main = openFirstBinding("凯美瑞");
        assertEquals("丰田 凯美瑞", text(main, R.id.tv_car_brand));
        assertEquals("激活", text(main, R.id.btn_change_device));
        verify(main, "100000000001");
        await("the terminal passes the check", () -> "验证通过".equals(ShadowToast.getTextOfLatestToast()));

        view(main, R.id.btn_change_device).performClick();
        await("activation is reported", () -> activatedDialog() != null);
        assertEquals("1", main.getLoginBean().getUserStatus());
        assertEquals("100000000001", main.getLoginBean().getMeid());
        String status = call("/obd/userStatus", "");
        assertTrue(status, status.contains("\"userStatus\":\"1\"") && status.contains("\"modelName\":\"丰田 凯美瑞\""));
        await("the dialog closes itself and Main shows", () -> screen(main) instanceof Main);
    }

    private static Dialog activatedDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = (TextView) d.findViewById(R.id.common_alertdialog_title_tv);
            if (d.isShowing() && title != null && "CDC激活成功。".equals(title.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void checkRefusesAnEmptyOrUnknownTerminal() {
        MainActivity main = openFirstBinding("凯美瑞");
        verify(main, "");
        assertEquals("设备终端号不能为空", ShadowToast.getTextOfLatestToast());
        verify(main, "100000000099");
        await("the server's answer shows", () -> "设备终端号不存在".equals(ShadowToast.getTextOfLatestToast()));
        Button bind = (Button) view(main, R.id.btn_change_device);
        assertFalse(bind.hasOnClickListeners());
    }

    @Test
    public void bindingErrorIsShown() {
        MainActivity main = openFirstBinding("凯美瑞");
        verify(main, "100000000001");
        await("the terminal passes the check", () -> "验证通过".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) view(main, R.id.et_device_num)).setText("100000000099");
        view(main, R.id.btn_change_device).performClick();
        await("the server's answer shows", () -> "设备终端号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", main.getLoginBean().getUserStatus());
    }

    /** a user with an active link terminal adds a CDC box from the bind screen's CDC page */
    @Test
    public void secondTerminalIsBound() throws Exception {
        MainActivity main = launchBound("100000000001");
        main.showFragment(BindDeviceTabFragment.class, BindDeviceTabFragment.TAG, 1, true);
        await("the CDC page shows", () -> screen(main) instanceof BindDeviceTabFragment
                && BindDeviceTest.page(main, 1).getView() != null);
        BindDeviceTest.page(main, 1).getView().findViewById(R.id.btn_next).performClick();
        await("the bind screen shows", () -> screen(main) instanceof DeviceChange);
        verify(main, "200000000001");
        await("the terminal passes the check", () -> "验证通过".equals(ShadowToast.getTextOfLatestToast()));

        view(main, R.id.btn_change_device).performClick();
        await("activation is reported", () -> activatedDialog() != null);
        assertEquals("100000000001,200000000001", main.getLoginBean().getMeid());
        assertEquals("0", main.getLoginBean().getBandingStatus());
        String status = call("/obd/userStatus", "");
        assertTrue(status, status.contains("\"meid\":\"100000000001,200000000001\""));
    }
}
