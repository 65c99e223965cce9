package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.view.HomeView;
import com.telnelix.obd.utils.DialogUtils;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** A12 Trip map: the Home tile "周边出行" shows weather and the nearest places around the phone; "嗖酷" needs a bound device. */
public class TripMapTest extends AppTest {

    /** where the phone is (WGS84); the app sees it as 39.9034,116.4063 */
    private final Location here = new Location(LocationManager.GPS_PROVIDER);

    /** a new app process starts without the tab views and the loading dialog of the one before */
    @Before
    public void freshProcess() {
        Main.viewCache.clear();
        DialogUtils.dismissAll();
    }

    @Test
    public void aroundTileShowsWeatherAndTheNearestPlaces() {
        MainActivity main = home();
        tile(main, HomeView.AROUND_TITLE).performClick();
        await("the trip map shows", () -> screen(main) instanceof TravelViewCdc && screen(main).getView() != null);
        TravelViewCdc map = (TravelViewCdc) screen(main);
        onGps("the weather shows", () -> "晴 25℃".equals(text(map, R.id.txv_weather)));
        await("the nearest places show", () -> "建国门加油站".equals(text(map, R.id.tv_travel_oil_station_name))
                && "王府井地下停车场".equals(text(map, R.id.tv_travel_park_name))
                && "东城汽车快修".equals(text(map, R.id.tv_travel_maintenance_station_name)));
        assertTrue(text(map, R.id.tv_travel_park_distance), text(map, R.id.tv_travel_park_distance).matches("距离\\d+米"));

        // tapping the station puts the marker there
        map.getView().findViewById(R.id.ll_content_oil_station).performClick();
        assertEquals("建国门加油站", map.currentMarker.getSnippet());
        assertEquals(39.9087, map.currentMarker.getPosition().latitude, 1e-6);
    }

    @Test
    public void aroundTileOfABoundCarShowsWeatherAndTheNearestStation() {
        server.bindTerminal(PHONE, "100000000001");
        MainActivity main = home();
        tile(main, HomeView.AROUND_TITLE).performClick();
        await("the car's trip map shows", () -> screen(main) instanceof TravelViewCar2 && screen(main).getView() != null);
        TravelViewCar2 map = (TravelViewCar2) screen(main);
        onGps("the weather and the nearest station show", () -> "晴 25℃".equals(text(map, R.id.txv_weather))
                && "建国门加油站".equals(text(map, R.id.tv_travel_oil_station_name)));
    }

    @Test
    public void sokuTileShowsTheCarWhereItsTerminalLastReported() {
        server.bindTerminal(PHONE, "100000000001");
        server.reportCarPosition("100000000001", 31.2304, 121.505);
        MainActivity main = home();
        tile(main, HomeView.SOKU_TITLE).performClick();
        await("the car's marker shows", () -> screen(main) instanceof TravelViewCar && ((TravelViewCar) screen(main)).marker != null);
        TravelViewCar map = (TravelViewCar) screen(main);
        assertEquals(31.2304, map.marker.getPosition().latitude, 1e-6);
        assertEquals(121.505, map.marker.getPosition().longitude, 1e-6);
        await("the weather there shows", () -> "多云 28℃".equals(text(map, R.id.txv_weather)));
    }

    @Test
    public void sokuTileAsksAnUnboundUserToBindAndCancelGoesBack() {
        MainActivity main = home();
        tile(main, HomeView.SOKU_TITLE).performClick();
        await("the car map shows", () -> screen(main) instanceof TravelViewCar);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("此功能需要绑定设备",
                ((TextView) dialog.findViewById(R.id.common_alertdialog_message_tv)).getText().toString());
        dialog.findViewById(R.id.common_alertdialog_negativeBtn).performClick();
        await("back on the main tabs", () -> screen(main) instanceof Main);
    }

    // ---------------------------------------------------------------- helpers

    /** the seed user with a GPS fix on Home */
    private MainActivity home() {
        rememberLogin();
        gps();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        onGps("Home has its position", () -> homeHasPosition());
        return main;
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
