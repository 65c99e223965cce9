package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.APSService;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.view.HomeView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** A14 Parking: the Home tile "停车场" opens the parking map and its list; a bound car gets lots sent to it. */
public class ParkingTest extends AppTest {

    /** where the phone is (WGS84); the location SDK hands the app the shifted map position, about 39.9014,116.4062 */
    private final Location here = new Location(LocationManager.GPS_PROVIDER);

    /** each test is a new start of the app: Main's static cache of tab views begins empty */
    @Before
    public void newProcess() {
        Main.viewCache.clear();
    }

    @Test
    public void parkingMapShowsTheNearestLotAndNavigatesThere() {
        MainActivity main = parkingFromHome();
        Fragment map = screen(main);
        assertTrue(map instanceof ParkMap);
        onGps("the nearest lot shows", () -> "王府井地下停车场".equals(text(map, R.id.tv_park_name)));
        assertEquals("东城区王府井大街88号", text(map, R.id.tv_park_address));
        assertEquals("10元/小时", text(map, R.id.tv_park_price));

        map.getView().findViewById(R.id.btn_navigation).performClick();
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        String uri = route.getData().toString();
        // from where the phone is (as the app sees it) to the lot
        assertTrue(uri, uri.contains("&slat=39.90") && uri.contains("&slon=116.40"));
        assertTrue(uri, uri.contains("&dlat=39.915&dlon=116.411&"));
    }

    @Test
    public void parkingListShowsTheLotsAndNavigatesToOne() {
        ParkList list = parkingList(parkingFromHome());
        ListView rows = (ListView) list.getView().findViewById(R.id.lv_park);
        View second = row(rows, 1);
        assertEquals("2", ((TextView) second.findViewById(R.id.tv_park_index)).getText().toString());
        assertEquals("东单停车楼", ((TextView) second.findViewById(R.id.tv_park_name)).getText().toString());

        second.findViewById(R.id.btn_park_navigation).performClick();
        String uri = shadowOf(list.getActivity()).getNextStartedActivity().getData().toString();
        assertTrue(uri, uri.contains("&dlat=39.913&dlon=116.418&"));
    }

    @Test
    public void aLotPickedInTheListIsTheOneTheMapShows() {
        MainActivity main = parkingFromHome();
        ParkList list = parkingList(main);
        ListView rows = (ListView) list.getView().findViewById(R.id.lv_park);
        row(rows, 2).findViewById(R.id.btn_park_map_detail).performClick();
        await("the map shows again", () -> screen(main) instanceof ParkMap && screen(main).getView() != null);
        Fragment map = screen(main);
        onGps("the picked lot shows", () -> "西单路侧停车".equals(text(map, R.id.tv_park_name)));
        // the lot gives no price: none shows
        assertEquals(View.GONE, map.getView().findViewById(R.id.tv_park_price).getVisibility());
    }

    @Test
    public void withoutAPositionTheParkingTileSaysTheNetworkIsPoor() {
        // the location SDK keeps its last fix in memory, and the tests share one process: hours on,
        // that fix is stale and the phone has none
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        tile(main, HomeView.PARKING_TITLE).performClick();
        assertTrue(ShadowToast.showedToast("当前网络不给力"));
        assertTrue(screen(main) instanceof Main);
    }

    @Test
    public void boundCarGetsTheLotOnTheCardSent() {
        MainActivity main = carParkingFromHome();
        ParkMapCar map = (ParkMapCar) screen(main);
        View card = card(map, 0);
        assertEquals("王府井地下停车场", ((TextView) card.findViewById(R.id.txv_park_station)).getText().toString());

        card.findViewById(R.id.rl_poi_paper).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the car got the lot", () -> "发送成功".equals(text(map, R.id.tv_result)));
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.rl_send_result).getVisibility());
    }

    @Test
    public void boundCarGetsALotPickedInTheListSent() {
        ParkListCar list = carParkingList(carParkingFromHome());
        ListView rows = (ListView) list.getView().findViewById(R.id.lv_poi_search_list);
        View second = rows.getChildAt(1);
        assertEquals("东单停车楼", ((TextView) second.findViewById(R.id.txv_park_station)).getText().toString());

        rows.performItemClick(second, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the car got the lot", () -> "发送成功".equals(text(list, R.id.tv_result)));
    }

    @Test
    public void theCarListsMapButtonGoesBackToTheMapItCameFrom() {
        MainActivity main = carParkingFromHome();
        ParkMapCar map = (ParkMapCar) screen(main);
        carParkingList(main).getView().findViewById(R.id.right_btn).performClick();
        await("the map shows again", () -> screen(main) instanceof ParkMapCar && screen(main).getView() != null);
        assertSame(map, screen(main));
    }

    @Test
    public void aSendThatCannotReachTheServerOffersToSendAgain() {
        ParkListCar list = carParkingList(carParkingFromHome());
        ListView rows = (ListView) list.getView().findViewById(R.id.lv_poi_search_list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        server.stop();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the send fails", () -> "发送失败".equals(text(list, R.id.tv_result)));
        assertEquals("重新发送", text(list, R.id.btn_poi_conform));
        assertTrue(ShadowToast.showedToast("当前网络不给力"));
    }

    // ---------------------------------------------------------------- helpers

    /** the seed user, whose car has an active terminal (type 01), taps the Home tile "停车场" */
    private MainActivity carParkingFromHome() {
        bindTerminal("100000000001", "1001");
        return parkingFrom(ParkMapCar.class);
    }

    private ParkListCar carParkingList(MainActivity main) {
        ParkMapCar map = (ParkMapCar) screen(main);
        card(map, 0);
        map.getView().findViewById(R.id.right_btn).performClick();
        await("the parking list shows", () -> screen(main) instanceof ParkListCar
                && ((ListView) screen(main).getView().findViewById(R.id.lv_poi_search_list)).getChildCount() > 1);
        return (ParkListCar) screen(main);
    }

    /** the card of the pager's page, once the lots have come */
    private static View card(ParkMapCar map, int page) {
        await("the lots' cards show", () -> map.getChildFragmentManager().getFragments().size() > page
                && map.getChildFragmentManager().getFragments().get(page).getView() != null);
        return map.getChildFragmentManager().getFragments().get(page).getView();
    }

    /** binds a terminal to the seed account and lets it activate, as the binding screens do */
    private void bindTerminal(String guid, String model) {
        post("/obd/login?name=" + PHONE + "&password=" + PASSWORD_MD5);
        post("/obd/binding?guid=" + guid + "&code=" + model);
        String status;
        do {
            status = post("/obd/userStatus?guid=" + guid);
        } while (status.contains("\"-15\""));
        assertTrue(status, status.contains("\"userStatus\":\"1\""));
    }

    private String post(String pathAndQuery) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/servlet" + pathAndQuery).openConnection();
            http.setRequestMethod("POST");
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** the seed user (no device) with a GPS fix taps the Home tile "停车场" */
    private MainActivity parkingFromHome() {
        return parkingFrom(ParkMap.class);
    }

    private MainActivity parkingFrom(Class<?> screen) {
        rememberLogin();
        gps();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        // until Home has its first fix the tile answers "当前网络不给力": the user taps again
        View tile = tile(main, HomeView.PARKING_TITLE);
        onGps("the parking map shows", () -> {
            tile.performClick();
            return screen.isInstance(screen(main));
        });
        return main;
    }

    private ParkList parkingList(MainActivity main) {
        Fragment map = screen(main);
        map.getView().findViewById(R.id.right_btn).performClick();
        await("the parking list shows", () -> screen(main) instanceof ParkList
                && ((ListView) screen(main).getView().findViewById(R.id.lv_park)).getCount() > 0);
        return (ParkList) screen(main);
    }

    private static View row(ListView rows, int position) {
        return rows.getAdapter().getView(position, null, rows);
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
        // the location SDK reads the app's signature and binds its own service, as on a phone
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
        Intent bind = new Intent(app, APSService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, APSService.class),
                Robolectric.buildService(APSService.class, bind).create().get().onBind(bind));
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setAccuracy(10);
    }

    private static ShadowLocationManager locationManager() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * await, while the phone's GPS keeps reporting its position. The location SDK works on its own
     * threads in real time but times its requests by the main looper's clock, so this lets the clock
     * run slowly (10 ms a step) and waits up to 60 s of real time.
     */
    private void onGps(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline) {
            here.setTime(System.currentTimeMillis());
            locationManager().simulateLocation(here);
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail(what);
    }
}
