package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.dialog.OilPriceDialog;
import com.telnelix.obd.ui.view.HomeView;
import com.telnelix.obd.utils.DialogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * A13 Fuel stations: the Home tile "加油站" opens the station map (the nearest station and its prices, navigation)
 * and its list (price and distance order, price dialog, route, map of one station); a bound car's map and list
 * send a station to the car.
 */
public class FuelStationTest extends AppTest {

    /** the screen terminal that bound-car tests bind to the seed account */
    private static final String TERMINAL = "100000000001";

    /** where the phone is (WGS84); the app sees it as 39.9034,116.4063 */
    private final Location here = new Location(LocationManager.GPS_PROVIDER);

    /** a new app process starts without the tab views and the loading dialog of the one before */
    @Before
    public void freshProcess() {
        Main.viewCache.clear();
        DialogUtils.dismissAll();
    }

    @Test
    public void stationMapShowsTheNearestStationAndNavigatesThere() {
        MainActivity main = fuelFromHome();
        Fragment map = screen(main);
        assertTrue(map instanceof OilStationMap);
        onGps("the nearest station shows", () -> "建国门加油站".equals(text(map, R.id.txv_oil_station)));
        assertEquals("朝阳区建国门外大街2号", text(map, R.id.txv_station_addr));
        LinearLayout prices = (LinearLayout) map.getView().findViewById(R.id.ll_prices);
        assertEquals(2, prices.getChildCount());
        assertEquals("92# 6.83元/升", ((TextView) prices.getChildAt(0)).getText().toString());
        assertEquals("95# 7.27元/升", ((TextView) prices.getChildAt(1)).getText().toString());

        map.getView().findViewById(R.id.btn_oil_staion_navigation).performClick();
        String uri = shadowOf(main).getNextStartedActivity().getData().toString();
        assertTrue(uri, uri.contains("&dlat=39.9087&dlon=116.442&"));
    }

    @Test
    public void stationListSortsByPriceAndShowsThePricesAndTheRoute() {
        OilStationList list = stationList(fuelFromHome());
        ListView rows = (ListView) list.getView().findViewById(R.id.lv_oil_station);
        assertEquals(5, rows.getCount());
        assertEquals("建国门加油站", rowText(rows, 0, R.id.tv_oil_station_name));

        // first tap: cheapest 92# first; second tap: dearest first
        list.getView().findViewById(R.id.ll_price).performClick();
        assertEquals("南三环加油站", rowText(rows, 0, R.id.tv_oil_station_name));
        assertEquals("6.80元/L", rowText(rows, 0, R.id.tv_oil_price));
        list.getView().findViewById(R.id.ll_price).performClick();
        assertEquals("西直门加油站", rowText(rows, 0, R.id.tv_oil_station_name));
        assertEquals("6.88元/L", rowText(rows, 0, R.id.tv_oil_price));

        View first = row(rows, 0);
        first.findViewById(R.id.ll_oil_price).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OilPriceDialog);
        assertTrue(((TextView) dialog.findViewById(R.id.txv_3)).getText().toString().startsWith("0#"));

        first.findViewById(R.id.btn_oil_station_navigation).performClick();
        String uri = shadowOf(main(list)).getNextStartedActivity().getData().toString();
        assertTrue(uri, uri.contains("&dlat=39.9403&dlon=116.356&"));
    }

    @Test
    public void distanceOrderTurnsOnEachTap() {
        OilStationList list = stationList(fuelFromHome());
        ListView rows = (ListView) list.getView().findViewById(R.id.lv_oil_station);
        list.getView().findViewById(R.id.ll_distance).performClick();
        assertEquals("望京加油站", rowText(rows, 0, R.id.tv_oil_station_name));
        list.getView().findViewById(R.id.ll_distance).performClick();
        assertEquals("建国门加油站", rowText(rows, 0, R.id.tv_oil_station_name));
    }

    @Test
    public void aStationPickedInTheListIsTheOneTheMapShows() {
        MainActivity main = fuelFromHome();
        OilStationList list = stationList(main);
        ListView rows = (ListView) list.getView().findViewById(R.id.lv_oil_station);
        String picked = rowText(rows, 2, R.id.tv_oil_station_name);
        row(rows, 2).findViewById(R.id.btn_oil_station_map_detail).performClick();
        await("the map shows again", () -> screen(main) instanceof OilStationMap && screen(main).getView() != null);
        Fragment map = screen(main);
        onGps("the picked station shows", () -> picked.equals(text(map, R.id.txv_oil_station)));
    }

    @Test
    public void boundCarSendsTheStationOfACardToTheCar() throws IOException {
        OilStationMapCar map = carStationMap(fuelFromHome(bindTerminal()));
        View card = card(map, 0);
        assertEquals("建国门加油站", ((TextView) card.findViewById(R.id.txv_oil_station)).getText().toString());
        assertEquals("6.83元/升", ((TextView) card.findViewById(R.id.txv_oil_price)).getText().toString());

        card.findViewById(R.id.rl_poi_paper).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        await("the car got the station", () -> "发送成功".equals(text(map, R.id.tv_result)));
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.rl_send_result).getVisibility());
        String[] sent = server.lastNavigation(TERMINAL);
        assertEquals("建国门加油站", sent[3]);
        assertEquals("39.9087", sent[1]);
    }

    @Test
    public void cancellingTheSendDialogSendsNothing() throws IOException {
        OilStationMapCar map = carStationMap(fuelFromHome(bindTerminal()));
        card(map, 0).findViewById(R.id.rl_poi_paper).performClick();
        confirm(DialogInterface.BUTTON_NEGATIVE);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertNull(server.lastNavigation(TERMINAL));
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.viewPager).getVisibility());
    }

    @Test
    public void boundCarStationCardsSurviveTurningThePhone() throws IOException {
        MainActivity main = fuelFromHome(bindTerminal());
        carStationMap(main);
        main.recreate();
        await("the activity is made again", main::isDestroyed);
        MainActivity again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .stream().filter(MainActivity.class::isInstance).map(MainActivity.class::cast).findFirst().get();
        assertTrue(screen(again) instanceof OilStationMapCar);
    }

    @Test
    public void boundCarListSendsAPickedStationToTheCar() throws IOException {
        MainActivity main = fuelFromHome(bindTerminal());
        OilStationMapCar map = carStationMap(main);
        map.getView().findViewById(R.id.right_btn).performClick();
        await("the car list shows", () -> screen(main) instanceof OilStationListCar);
        OilStationListCar list = (OilStationListCar) screen(main);
        ListView rows = (ListView) list.getView().findViewById(R.id.lv_poi_search_list);
        await("the rows show", () -> rows.getCount() == 5 && rows.getChildCount() > 1);
        View second = rows.getChildAt(1);
        assertEquals("2. ", ((TextView) second.findViewById(R.id.tv_poi_index)).getText().toString());
        String name = ((TextView) second.findViewById(R.id.txv_oil_station)).getText().toString();

        rows.performItemClick(second, 1, 1);
        confirm(DialogInterface.BUTTON_POSITIVE);
        await("the car got the station", () -> "发送成功".equals(text(list, R.id.tv_result)));
        assertEquals(name, server.lastNavigation(TERMINAL)[3]);
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity fuelFromHome() {
        return fuelFromHome(false);
    }

    /** the seed user with a GPS fix taps the Home tile "加油站" */
    private MainActivity fuelFromHome(boolean bound) {
        rememberLogin();
        gps();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        onGps("Home has its position", () -> homeHasPosition());
        if (bound) {
            await("the login knows the car", () -> main.getLoginBean() != null && "1".equals(main.getLoginBean().getUserStatus()));
        }
        tile(main, HomeView.OIL_STATION_TITLE).performClick();
        Class<?> next = bound ? OilStationMapCar.class : OilStationMap.class;
        await("the station map shows", () -> next.isInstance(screen(main)) && screen(main).getView() != null);
        return main;
    }

    private OilStationList stationList(MainActivity main) {
        Fragment map = screen(main);
        map.getView().findViewById(R.id.right_btn).performClick();
        await("the station list shows", () -> screen(main) instanceof OilStationList
                && ((ListView) screen(main).getView().findViewById(R.id.lv_oil_station)).getCount() > 0);
        return (OilStationList) screen(main);
    }

    private OilStationMapCar carStationMap(MainActivity main) {
        OilStationMapCar map = (OilStationMapCar) screen(main);
        ViewPager pager = (ViewPager) map.getView().findViewById(R.id.viewPager);
        await("the cards show", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        return map;
    }

    private static View card(OilStationMapCar map, int position) {
        ViewPager pager = (ViewPager) map.getView().findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            String index = ((TextView) child.findViewById(R.id.tv_poi_index)).getText().toString();
            if (index.equals((position + 1) + ". ")) {
                return child;
            }
        }
        throw new AssertionError("no card " + position);
    }

    private static void confirm(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定下发该地点?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
    }

    /** binds and activates the screen terminal for the seed account, as the bind screens and the device do */
    private boolean bindTerminal() throws IOException {
        call("/obd/login?name=" + PHONE + "&password=" + PASSWORD_MD5);
        call("/obd/binding?guid=" + TERMINAL + "&code=1001");
        call("/obd/userStatus");
        call("/obd/userStatus");
        return true;
    }

    private void call(String pathAndQuery) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/servlet" + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }

    private static MainActivity main(Fragment f) {
        return (MainActivity) f.getActivity();
    }

    /** HomeView keeps the fix it got (the location SDK may answer from its last fix, without asking the GPS) */
    private static boolean homeHasPosition() {
        try {
            java.lang.reflect.Field latitude = HomeView.class.getDeclaredField("latitude");
            latitude.setAccessible(true);
            return latitude.getDouble(Main.viewCache.get(HomeView.TAG)) != 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View row(ListView rows, int position) {
        return rows.getAdapter().getView(position, null, rows);
    }

    private static String rowText(ListView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    private static String text(Fragment f, int id) {
        return f.getView() == null ? null : ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private void gps() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager lm = locationManager();
        lm.setLocationEnabled(true);
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setAccuracy(10);
    }

    private static ShadowLocationManager locationManager() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /** await, while the phone's GPS keeps reporting its position */
    private void onGps(String what, BooleanSupplier condition) {
        await(what, () -> {
            here.setTime(System.currentTimeMillis());
            locationManager().simulateLocation(here);
            return condition.getAsBoolean();
        });
    }
}
