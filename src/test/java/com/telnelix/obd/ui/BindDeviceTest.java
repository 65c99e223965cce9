package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A06 device binding: the "needs a device" gate, the bind tabs, choosing the terminal type, the bound terminal. */
public class BindDeviceTest extends CarDeviceAppTest {

    /** an unbound user taps the home plate and answers the gate */
    private MainActivity gate(int button) {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        tapPlate(main);
        await("the gate shows", () -> alert("此功能需要绑定设备") != null);
        tap(alert("此功能需要绑定设备"), button);
        return main;
    }

    static Fragment page(MainActivity main, int position) {
        BindDeviceTabFragment tab = (BindDeviceTabFragment) screen(main);
        return ((FragmentStatePagerAdapter) tab.viewPager.getAdapter()).getItem(position);
    }

    @Test
    public void gateLeadsToTheBindTabs() {
        MainActivity main = gate(R.id.common_alertdialog_positiveBtn);
        await("the bind tabs show", () -> screen(main) instanceof BindDeviceTabFragment);
        assertTrue(page(main, 0) instanceof BindDeviceChoose);
        assertTrue(page(main, 1) instanceof BindDeviceChoose);
        main.onBackPressed();
        await("back goes past the car screen to the main tabs", () -> screen(main) instanceof Main);
    }

    /** an alert opened and closed over the gate leaves the gate's own buttons */
    @Test
    public void gateKeepsItsButtonsUnderASecondAlert() {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        tapPlate(main);
        await("the gate shows", () -> alert("此功能需要绑定设备") != null);
        Dialog gate = alert("此功能需要绑定设备");
        DialogUtils.newAlertBuilder(main).setMessage("另一个提示").setPositiveText("我知道了").show2();
        tap(alert("另一个提示"), R.id.common_alertdialog_positiveBtn);
        tap(gate, R.id.common_alertdialog_positiveBtn);
        await("the bind tabs show", () -> screen(main) instanceof BindDeviceTabFragment);
    }

    @Test
    public void gateCancelLeavesTheCarScreen() {
        MainActivity main = gate(R.id.common_alertdialog_negativeBtn);
        await("the main tabs show", () -> screen(main) instanceof Main);
    }

    @Test
    public void tabsSwitchBetweenLinkAndCdc() {
        MainActivity main = gate(R.id.common_alertdialog_positiveBtn);
        await("the bind tabs show", () -> screen(main) instanceof BindDeviceTabFragment);
        BindDeviceTabFragment tab = (BindDeviceTabFragment) screen(main);
        view(main, R.id.fragment_bind_device_tab_rab2).performClick();
        assertEquals(1, tab.viewPager.getCurrentItem());
        assertTrue(((RadioButton) view(main, R.id.fragment_bind_device_tab_rab2)).isChecked());
        view(main, R.id.fragment_bind_device_tab_rab1).performClick();
        assertEquals(0, tab.viewPager.getCurrentItem());
        assertTrue(((RadioButton) view(main, R.id.fragment_bind_device_tab_rab1)).isChecked());
    }

    @Test
    public void chosenTypeGoesOnToTheCarModelChoice() {
        MainActivity main = gate(R.id.common_alertdialog_positiveBtn);
        await("the link page shows", () -> screen(main) instanceof BindDeviceTabFragment && page(main, 0).getView() != null);
        BindDeviceChoose choose = (BindDeviceChoose) page(main, 0);
        assertEquals("01", choose.terminalType);
        choose.getView().findViewById(R.id.ll_bind_cdc).performClick();
        assertEquals("02", choose.terminalType);
        choose.getView().findViewById(R.id.btn_next).performClick();
        await("the CDC brand step shows", () -> screen(main) instanceof RegisterChooseBrand);
        assertEquals("02", LocalDataStore.getString(main, "local_data", "register_terminal_type"));

        view(main, R.id.rl_choose_brand).performClick();
        await("the server's models show", () -> screen(main) instanceof ChooseBrandList
                && ((ListView) view(main, R.id.brandList)).getAdapter().getCount() == 10);
        ListView models = (ListView) view(main, R.id.brandList);
        assertEquals("奥迪", ((com.telnelix.obd.bean.CarBrandBean) models.getAdapter().getItem(0)).getCarBrand());
    }

    @Test
    public void backFromTheNextStepKeepsTwoPages() {
        MainActivity main = gate(R.id.common_alertdialog_positiveBtn);
        await("the link page shows", () -> screen(main) instanceof BindDeviceTabFragment && page(main, 0).getView() != null);
        page(main, 0).getView().findViewById(R.id.btn_next).performClick();
        await("the brand step shows", () -> screen(main) instanceof RegisterChooseBrand);
        main.onBackPressed();
        await("the bind tabs show again", () -> screen(main) instanceof BindDeviceTabFragment && screen(main).getView() != null);
        assertEquals(2, ((BindDeviceTabFragment) screen(main)).viewPager.getAdapter().getCount());
    }

    /** 一体机绑定 (opened by nothing here, so as a caller would): an unknown unit shows the server's message; an active one goes on to Main */
    @Test
    public void allInOneUnitShowsTheAnswerThenGoesOnToMain() throws Exception {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        main.showFragment(DeviceCarActive.class, DeviceCarActive.tag, 1, true);
        await("the unit screen shows", () -> screen(main) instanceof DeviceCarActive && screen(main).isResumed());
        ((EditText) view(main, R.id.et_device_guid)).setText("100000000005");
        view(main, R.id.btn_device_car_bind).performClick();
        await("the server's message shows", () -> ShadowToast.showedToast("未绑定设备"));
        assertTrue(screen(main) instanceof DeviceCarActive);
        bindTerminal("100000000005");
        view(main, R.id.btn_device_car_bind).performClick();
        await("the active unit goes on to Main", () -> screen(main) instanceof Main);
    }

    /** the bind screen as the program opens it (BaseFragment.toBindDevice), for a user with an active terminal */
    @Test
    public void boundTerminalIsShown() throws Exception {
        MainActivity main = launchBound("100000000001");
        main.showFragment(BindDeviceTabFragment.class, BindDeviceTabFragment.TAG, 1, true);
        await("the bound terminal shows", () -> screen(main) instanceof BindDeviceTabFragment && page(main, 0).getView() != null);
        BindDeviceInfo info = (BindDeviceInfo) page(main, 0);
        assertEquals("带屏终端", ((TextView) info.getView().findViewById(R.id.tv_device_type)).getText().toString());
        assertEquals("100000000001", ((TextView) info.getView().findViewById(R.id.tv_device_num)).getText().toString());
        assertTrue(page(main, 1) instanceof BindDeviceChoose);
        assertNotNull(info.getView().findViewById(R.id.btn_back));
    }
}
