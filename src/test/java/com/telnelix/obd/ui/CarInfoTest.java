package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.ui.dialog.CalendarDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A05 vehicle information: the car screen (from the home header's plate) and its editors. */
public class CarInfoTest extends CarDeviceAppTest {

    private MainActivity openCarInfo() throws Exception {
        MainActivity main = launchBound("100000000001");
        tapPlate(main);
        await("the car info shows", () -> screen(main) instanceof CarInfo && !text(main, R.id.tv_car_type).isEmpty());
        return main;
    }

    @Test
    public void carInfoShowsTheServersCar() throws Exception {
        call("/tbox/updateCar", "carNum=京A12345&color=黑色&engineNum=E1234567&frameNum=LSVAB2BM3GN000001&carDate=2016-05-01");
        MainActivity main = openCarInfo();
        assertEquals("京A12345", text(main, R.id.tv_car_number));
        assertEquals("黑色", text(main, R.id.tv_car_color));
        assertEquals("大众 朗逸", text(main, R.id.tv_car_type));
        assertEquals("E1234567", text(main, R.id.tv_car_engine));
        assertEquals("LSVAB2BM3GN000001", text(main, R.id.tv_car_vin));
        assertEquals("2016-05-01", text(main, R.id.tv_buy_time));
    }

    @Test
    public void buyAndInsuranceDatesAreSetFromTheCalendar() throws Exception {
        MainActivity main = openCarInfo();
        String day = new SimpleDateFormat("yyyy-MM-").format(Calendar.getInstance().getTime()) + "15";

        view(main, R.id.rl_buy_time).performClick();
        pickDay("15");
        await("the buy date shows", () -> day.equals(text(main, R.id.tv_buy_time)));

        view(main, R.id.rl_cover_date).performClick();
        pickDay("15");
        await("the insurance date shows", () -> day.equals(text(main, R.id.tv_cover_date)));
        String car = carInfo();
        assertTrue(car, car.contains("\"carDate\":\"" + day + "\"") && car.contains("\"safeStartDate\":\"" + day + "\""));
    }

    private static void pickDay(String day) {
        Dialog calendar = ShadowDialog.getLatestDialog();
        assertTrue(calendar instanceof CalendarDialog);
        withText(calendar.getWindow().getDecorView(), day).performClick();
    }

    /** 车型 -> the brand list -> the brand's series */
    private static void openSeries(MainActivity main, String brand) {
        view(main, R.id.rl_car_type).performClick();
        await("the brands show", () -> screen(main) instanceof CarBrandList
                && ((ListView) view(main, R.id.brandList)).getAdapter() != null);
        ListView brands = (ListView) view(main, R.id.brandList);
        brands.performItemClick(null, indexOf(brands, brand), 0);
        await("the series show", () -> screen(main) instanceof CarList);
    }

    @Test
    public void modelIsPickedByBrandThenSeries() throws Exception {
        MainActivity main = openCarInfo();
        openSeries(main, "丰田");
        ListView models = (ListView) view(main, R.id.carList);
        models.performItemClick(null, indexOf(models, "凯美瑞"), 0);

        main.onBackPressed();
        // the brand list asks the server again when it shows again; a user backs out once it has answered
        await("the brands show again", () -> screen(main) instanceof CarBrandList
                && ((ListView) view(main, R.id.brandList)).getAdapter() != null);
        main.onBackPressed();
        await("the car info shows the new model", () -> screen(main) instanceof CarInfo
                && "丰田 凯美瑞".equals(text(main, R.id.tv_car_type)));
        assertTrue(carInfo().contains("\"modelName\":\"丰田 凯美瑞\""));
    }

    @Test
    public void theSeriesHeaderPicksNothing() throws Exception {
        MainActivity main = openCarInfo();
        openSeries(main, "丰田");
        ((ListView) view(main, R.id.carList)).performItemClick(null, 0, 0);
        assertTrue(screen(main) instanceof CarList);
        assertNull(CarList.selectedBrand);
    }

    @Test
    public void backingOutOfTheSeriesKeepsTheModel() throws Exception {
        MainActivity main = openCarInfo();
        openSeries(main, "大众");
        main.onBackPressed();
        await("the brands show again", () -> screen(main) instanceof CarBrandList
                && ((ListView) view(main, R.id.brandList)).getAdapter() != null);
        main.onBackPressed();
        await("the car info shows", () -> screen(main) instanceof CarInfo && !text(main, R.id.tv_car_type).isEmpty());
        assertEquals("大众 朗逸", text(main, R.id.tv_car_type));
        assertTrue(carInfo().contains("\"modelName\":\"大众 朗逸\""));
    }

    /** the list position (header included) of the row that shows the text */
    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.telnelix.obd.bean.CarBrandBean) {
                com.telnelix.obd.bean.CarBrandBean b = (com.telnelix.obd.bean.CarBrandBean) item;
                if (text.equals(b.getCarBrand()) || text.equals(b.getCarModel())) {
                    return i;
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void colourIsPickedFromTheServersColours() throws Exception {
        MainActivity main = openCarInfo();
        view(main, R.id.rl_car_color).performClick();
        await("the colours show", () -> screen(main) instanceof CarColorModify
                && withText(screen(main).getView(), "红色") != null);
        ListView colours = (ListView) view(main, R.id.lv_car_color);
        View row = withText(colours, "红色");
        colours.performItemClick((View) row.getParent(), colours.getPositionForView(row), 0);
        view(main, R.id.btn_car_color_save).performClick();
        await("the car info shows the colour", () -> screen(main) instanceof CarInfo
                && "红色".equals(text(main, R.id.tv_car_color)));
        assertTrue(carInfo().contains("\"color\":\"红色\""));
    }

    @Test
    public void anotherColourIsTyped() throws Exception {
        MainActivity main = openCarInfo();
        view(main, R.id.rl_car_color).performClick();
        await("the colours show", () -> screen(main) instanceof CarColorModify
                && withText(screen(main).getView(), "红色") != null);
        ((EditText) view(main, R.id.et_other_color)).setText("香槟色");
        view(main, R.id.btn_car_color_save).performClick();
        await("the car info shows the colour", () -> screen(main) instanceof CarInfo
                && "香槟色".equals(text(main, R.id.tv_car_color)));
    }

    @Test
    public void engineNumberIsChanged() throws Exception {
        MainActivity main = openCarInfo();
        view(main, R.id.rl_car_engine).performClick();
        await("the engine editor shows", () -> screen(main) instanceof CarEngineModify);
        ((EditText) view(main, R.id.et_engine)).setText("E7654321");
        view(main, R.id.btn_carnumber_save).performClick();
        await("the car info shows the engine number", () -> screen(main) instanceof CarInfo
                && "E7654321".equals(text(main, R.id.tv_car_engine)));
        assertEquals("E7654321", main.getLoginBean().getEngineNum());
    }

    @Test
    public void frameNumberIsChanged() throws Exception {
        MainActivity main = openCarInfo();
        view(main, R.id.rl_car_vin).performClick();
        await("the frame number editor shows", () -> screen(main) instanceof FrameNumModify);
        ((EditText) view(main, R.id.et_framenum)).setText("lfv2a21k3g4000002");
        view(main, R.id.btn_save).performClick();
        await("the car info shows the frame number", () -> screen(main) instanceof CarInfo
                && "LFV2A21K3G4000002".equals(text(main, R.id.tv_car_vin)));
    }

    @Test
    public void plateNumberIsChanged() throws Exception {
        call("/tbox/updateCar", "carNum=京A12345");
        MainActivity main = openCarInfo();
        view(main, R.id.rl_car_number).performClick();
        await("the plate editor shows", () -> screen(main) instanceof CarNumberModify);
        EditText plate = (EditText) view(main, R.id.et_car_num);
        assertEquals("京A12345", plate.getText().toString());
        plate.setText("沪B54321");
        view(main, R.id.btn_carnumber_save).performClick();
        await("the car info shows the plate", () -> screen(main) instanceof CarInfo
                && "沪B54321".equals(text(main, R.id.tv_car_number)));
        assertEquals("沪B54321", main.getLoginBean().getCarNum());
    }

    @Test
    public void editorsSendNothingEmptyOrWithSpecialCharacters() throws Exception {
        MainActivity main = openCarInfo();
        view(main, R.id.rl_car_number).performClick();
        await("the plate editor shows", () -> screen(main) instanceof CarNumberModify);
        ((EditText) view(main, R.id.et_car_num)).setText("");
        view(main, R.id.btn_carnumber_save).performClick();
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) view(main, R.id.et_car_num)).setText("京A<12>");
        view(main, R.id.btn_carnumber_save).performClick();
        assertEquals("请输入正常字符！", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();

        view(main, R.id.rl_car_color).performClick();
        await("the colours show", () -> screen(main) instanceof CarColorModify
                && withText(screen(main).getView(), "红色") != null);
        view(main, R.id.btn_car_color_save).performClick();
        assertEquals("请选择车辆颜色", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof CarColorModify);
        String car = carInfo();
        assertTrue(car, car.contains("\"carNum\":\"\"") && car.contains("\"color\":\"\""));
    }
}
