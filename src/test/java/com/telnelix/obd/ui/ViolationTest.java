package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.view.HomeView;
import com.telnelix.obd.utils.DialogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** A11 Traffic violations & designated driver: the H5 pages that the Home tile and the car-service grid open. */
public class ViolationTest extends AppTest {

    /** a new app process starts without the tab views and the loading dialog of the one before */
    @Before
    public void freshProcess() {
        Main.viewCache.clear();
        DialogUtils.dismissAll();
        // Home asks the location SDK for a fix; a phone with GPS on answers it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager lm = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        lm.setLocationEnabled(true);
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void homeTileOpensTheViolationPageForTheUsersCar() throws IOException {
        call("/tbox/updateCar?carNum=" + URLEncoder.encode("京a12345", "UTF-8") + "&frameNum=lsv123&engineNum=e1234567");
        MainActivity main = home();
        tile(main, HomeView.ILLEGAL_TITLE).performClick();
        await("the violation page shows", () -> screen(main) instanceof IllegalCommission && screen(main).getView() != null);
        IllegalCommission page = (IllegalCommission) screen(main);
        assertEquals("违章查缴", ((TextView) page.getView().findViewById(R.id.title_text)).getText().toString());
        String url = shadowOf((WebView) page.getView().findViewById(R.id.wv_illeagl_commission)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/resources/h5/wei_zhang_cha_jiao.html?user_id="));
        // plate, frame and engine number go upper-case, with the token the page checks
        assertTrue(url, url.contains("&user_from=Hi-Way2016&carnumber=京A12345&carcode=LSV123&cardrive=E1234567&token="));
    }

    @Test
    public void carServiceOpensTheDesignatedDriverPage() {
        MainActivity main = home();
        main.findViewById(R.id.analyze_rd_btn).performClick();
        GridView grid = (GridView) main.findViewById(R.id.gridView);
        int position = position(grid, "代驾服务");
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        await("the driver page shows", () -> screen(main) instanceof IllegalCommission && screen(main).getView() != null);
        IllegalCommission page = (IllegalCommission) screen(main);
        assertEquals("代驾服务", ((TextView) page.getView().findViewById(R.id.title_text)).getText().toString());
        assertEquals(server.url() + "/resources/h5/dai_jia_fu_wu.html",
                shadowOf((WebView) page.getView().findViewById(R.id.wv_illeagl_commission)).getLastLoadedUrl());
    }

    /** the query form (opened by nothing in the program) as a caller would open it, with the city CitySelect left: two violations, then a plate with none */
    @Test
    public void aPlateWithoutViolationsShowsNoRows() {
        MainActivity main = home();
        LocalDataStore.put(main, "local_data", "violate_city_code_key", "110100");
        LocalDataStore.put(main, "local_data", "violate_city_name_key", "北京");
        main.showFragment(ViolateQuery.class, ViolateQuery.TAG, 1, true);
        await("the query form shows", () -> screen(main) instanceof ViolateQuery && screen(main).getView() != null);
        query(main, "京A12345");
        await("the two violations show", () -> rows(main) == 2);
        screen(main).getView().findViewById(R.id.right_btn).performClick();
        await("the query form shows again", () -> screen(main) instanceof ViolateQuery && screen(main).getView() != null);
        query(main, "京B54321");
        await("no violations show", () -> rows(main) == 0);
    }

    // ---------------------------------------------------------------- helpers

    private static void query(MainActivity main, String plate) {
        ((EditText) screen(main).getView().findViewById(R.id.et_car_num)).setText(plate);
        ((EditText) screen(main).getView().findViewById(R.id.et_engine)).setText("E1234567");
        screen(main).getView().findViewById(R.id.btn_violate_query).performClick();
    }

    private static int rows(MainActivity main) {
        return screen(main) instanceof ViolateQueryList && screen(main).getView() != null
                ? ((ListView) screen(main).getView().findViewById(R.id.lv_violate)).getCount() : -1;
    }

    /** the logged-in user on Home, once the app has the H5 page addresses */
    private MainActivity home() {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        await("the page addresses are known", () -> !LocalDataStore.getString(main, "local_data", "dai_jia_fu_wu").isEmpty());
        return main;
    }

    private static int position(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) item.findViewById(R.id.tv_item_name)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no item " + name);
    }

    /** the seed user's own car record, as the car-info screens leave it */
    private void call(String pathAndQuery) throws IOException {
        for (String path : new String[] {"/obd/login?name=" + PHONE + "&password=" + PASSWORD_MD5, pathAndQuery}) {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/servlet" + path).openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                in.readAllBytes();
            }
        }
    }

}
