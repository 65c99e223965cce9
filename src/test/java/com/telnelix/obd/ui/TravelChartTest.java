package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.customView.SimpleMapView;
import com.telnelix.obd.utils.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/** A22: the Home mileage tiles open this week's statistics (TravelChart) and today's trip (DrivingTrack). */
public class TravelChartTest extends AppTest {

    private MainActivity main;

    @Before
    public void tripsOfToday() {
        Main.viewCache.clear();
        DialogUtils.dismissAll();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        server.addTrip(PHONE, today, 12.5, 2, 30);
        server.addTrip(PHONE, today, 7.9, 1, 0);
    }

    @Test
    public void monthTileShowsTheWeeksMileageAndTabsSwitchTheSeries() {
        View tile = openHome("当月行程 Km");
        assertEquals("20", text(tile, R.id.tv_content));

        tile.performClick();
        await("the statistics page shows", () -> screen(main) instanceof TravelChart);
        View page = screen(main).getView();
        await("this week's mileage arrives", () -> "共行驶".equals(text(page, R.id.txv_pre)));
        assertEquals("20", text(page, R.id.txv_times));
        assertEquals("公里", text(page, R.id.txv_unit));

        ((RadioButton) page.findViewById(R.id.rb_2)).performClick();
        await("the refuel series shows", () -> "共加油".equals(text(page, R.id.txv_pre)));
        assertEquals("1", text(page, R.id.txv_times));
        ((RadioButton) page.findViewById(R.id.rb_1)).performClick();
        await("the hard-acceleration series shows", () -> "共驾乘".equals(text(page, R.id.txv_pre)));
        assertEquals("3", text(page, R.id.txv_times));
    }

    @Test
    public void theWeeksMileageAddsUpTheFractionsOfItsDays() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (format.format(day.getTime()).equals(format.format(new Date()))) {
            day.add(Calendar.DATE, 1);
        }
        server.addTrip(PHONE, format.format(day.getTime()), 0.6, 0, 0);
        openHome("当月行程 Km").performClick();
        await("this week's mileage arrives", () -> screen(main) instanceof TravelChart
                && "共行驶".equals(text(screen(main).getView(), R.id.txv_pre)));
        assertEquals("21", text(screen(main).getView(), R.id.txv_times));
    }

    /** 行程统计 from the statistics screen (opened by nothing here, so as a caller would) */
    @Test
    public void statisticsRowOpensTheWeeksMileage() {
        openHome("当月行程 Km");
        main.showFragment(DrivingStatistics.class, DrivingStatistics.TAG, 1, true);
        await("the statistics screen shows", () -> screen(main) instanceof DrivingStatistics && screen(main).isResumed());
        screen(main).getView().findViewById(R.id.rl_driving_statistics).performClick();
        await("this week's mileage arrives", () -> screen(main) instanceof TravelChart
                && "共行驶".equals(text(screen(main).getView(), R.id.txv_pre)));
        assertEquals("20", text(screen(main).getView(), R.id.txv_times));
    }

    @Test
    public void dayTileShowsTodaysTrip() {
        server.bindTerminal(PHONE, "200000000001");
        server.reportCarPosition("200000000001", 39.9152, 116.4105);
        View tile = openHome("今日行程 Km");
        assertEquals("20.4", text(tile, R.id.tv_content));

        tile.performClick();
        await("today's trip shows", () -> screen(main) instanceof DrivingTrack);
        assertEquals("今日行程 20.4 公里", text(screen(main).getView(), R.id.txv_today_kilometers));
        // the map centres on the car where its terminal last reported it
        LatLng car = ((SimpleMapView) screen(main).getView().findViewById(R.id.map)).getMap().getCameraPosition().target;
        assertEquals(39.9152, car.latitude, 1e-5);
        assertEquals(116.4105, car.longitude, 1e-5);
    }

    private View openHome(String title) {
        rememberLogin();
        main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.lv_list);
        await("the tile shows", () -> tile(tiles, title) != null);
        return tile(tiles, title);
    }

    private static View tile(RecyclerView tiles, String title) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView text = (TextView) tiles.getChildAt(i).findViewById(R.id.tv_title);
            if (text != null && title.contentEquals(text.getText())) {
                return tiles.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
