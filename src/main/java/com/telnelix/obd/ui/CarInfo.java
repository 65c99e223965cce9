/*
 * Displays the car's plate, colour, model, engine number, VIN, purchase date and insurance start
 * date, and sends taps on each row to the matching editor. The fields are filled from a POST to
 * /obd/carInfo: the reply passes through handlerJson, and success copies the first CarInfoBean in
 * "data" into the TextViews. A model picked elsewhere comes back through the static
 * CarList.selectedBrand, which initData consumes and clears before sending the model code to
 * /tbox/updateCar and fetching again. The date rows open a CalendarDialog, send the chosen date to
 * the same endpoint and fetch again on success. With no bound device, initData only shows the bind
 * dialog and requests nothing.
 */
package com.telnelix.obd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarInfoBean;
import com.telnelix.obd.ui.dialog.CalendarDialog;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆信息界面
 */
public class CarInfo extends BaseFragment implements View.OnClickListener {
    public static final String TAG = CarInfo.class.getSimpleName();


    private RelativeLayout numberLayout;
    private RelativeLayout colorLayout;
    private RelativeLayout engineLayout;
    private RelativeLayout coverDateLayout;
    private TextView numberText;
    private TextView colorText;
    TextView typeText;
    private TextView engineText;
    private TextView vinText;
    TextView buyTimeText;
    TextView coverDateText;
    /**
     * carCode and carModel keep the last model taken from CarList.selectedBrand; only the code is
     * sent to the server.
     */
    String carCode;
    String carModel;
    String carVin;
    String carBuyTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_car_info, container, false);
        return rootView;
    }


    @Override
    public void initView() {
        colorLayout = (RelativeLayout) findViewById(R.id.rl_car_color);
        numberLayout = (RelativeLayout) findViewById(R.id.rl_car_number);
        engineLayout = (RelativeLayout) findViewById(R.id.rl_car_engine);
        coverDateLayout = (RelativeLayout) findViewById(R.id.rl_cover_date);
        colorText = (TextView) findViewById(R.id.tv_car_color);

        engineText = (TextView) findViewById(R.id.tv_car_engine);
        numberText = (TextView) findViewById(R.id.tv_car_number);
        typeText = (TextView) findViewById(R.id.tv_car_type);
        vinText = (TextView) findViewById(R.id.tv_car_vin);
        buyTimeText = (TextView) findViewById(R.id.tv_buy_time);
        coverDateText = (TextView) findViewById(R.id.tv_cover_date);
    }

    /**
     * 请求车辆信息
     */
    final void requestCarInfo() {
        // The loading dialog opens before every fetch, whether it is the first load or a reload
        // after an update.
        DialogUtils.showLoading(getMActivity());
        getMActivity().postRequest("/obd/carInfo", infoCallback);
    }

    @Override
    public void initData() {
        // Without a bound device, no car data is requested and the fields keep their layout
        // defaults.
        if (!isBindDevice()) {
            showBindDeviceDialog();
        } else {
            // selectedBrand is non-null only after the user has tapped a model in CarList, which
            // this screen opens from the type row.
            if (CarList.selectedBrand != null) {
                carCode = CarList.selectedBrand.getCode();
                carModel = CarList.selectedBrand.getCarModel();
                //清空车型选择结果
                CarList.selectedBrand = null;
                CarList.returnTag = null;
                //更新车辆型号
                DialogUtils.showLoading(getMActivity());
                Map<String, String> params = new HashMap<>();
                params.put("code", carCode);
                // Only "code" is sent; after the update succeeds, codeUpdateCallback fetches the
                // info again so the shown model matches the server.
                getMActivity().postRequestWithParams("/tbox/updateCar", codeUpdateCallback, params);

            } else {
                requestCarInfo();
            }
        }
    }

    /**
     * 更新车辆信息成功，重新请求车辆信息
     */
    private NavigationCallback codeUpdateCallback = new NavigationCallback() {
        @Override
        public void onSuccess(String json) {
            requestCarInfo();
        }
    };
    /**
     * 获取车辆信息成功
     */
    private NavigationCallback infoCallback = new NavigationCallback() {
        @Override
        public void onSuccess(String json) {
            handlerJson(json, null);
        }
    };

    @Override
    public void success(Map<String, String> resultMap) {
        // Only the first entry is used. A null or empty list leaves every field as it was.
        List<CarInfoBean> infos = JsonUtils.parseList(resultMap.get("data"), ArrayList.class, CarInfoBean.class);
        if (infos != null && infos.size() > 0) {
            CarInfoBean bean = infos.get(0);
            numberText.setText(bean.getCarNum());
            colorText.setText(bean.getColor());
            typeText.setText(bean.getModelName());
            engineText.setText(bean.getEngineNum());
            vinText.setText(bean.getFrameNum());
            buyTimeText.setText(bean.getCarDate());
            coverDateText.setText(bean.getSafeStartDate());
        }
    }

    @Override
    public void setListener() {
        colorLayout.setOnClickListener(this);
        numberLayout.setOnClickListener(this);
        engineLayout.setOnClickListener(this);
        // These rows have no field of their own; they are looked up here only to attach the click
        // listener.
        findViewById(R.id.rl_car_type).setOnClickListener(this);
        findViewById(R.id.rl_car_vin).setOnClickListener(this);
        findViewById(R.id.rl_buy_time).setOnClickListener(this);
        findViewById(R.id.rl_cover_date).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("onActivityCreated()");
        initTitle("车辆信息");
        initTitleLeft();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_car_number:
                getMActivity().showFragment(CarNumberModify.class, CarNumberModify.TAG, 1, true);
                break;
            case R.id.rl_car_color:
                getMActivity().showFragment(CarColorModify.class, CarColorModify.TAG, 1, true);
                break;
            case R.id.rl_car_type:
                // The return tag is set before the brand list opens, and initData clears it again
                // once the picked model has been consumed.
                CarList.returnTag = TAG;
                getMActivity().showFragment(CarBrandList.class, CarBrandList.TAG, 1, true);
                break;
            case R.id.rl_car_engine:
                getMActivity().showFragment(CarEngineModify.class, CarEngineModify.TAG, 1, true);
                break;
            case R.id.rl_car_vin:
                getMActivity().showFragment(FrameNumModify.class, FrameNumModify.CLASS_NAME, 1, true);
                break;
            case R.id.rl_buy_time:
                showBuyTimeDialog();
                break;
            case R.id.rl_cover_date:
                showCoverDateDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 购车日期对话框
     */
    private void showBuyTimeDialog() {
        final CalendarDialog dialog = new CalendarDialog(getMActivity(), R.style.customDialog);
        dialog.setDateSelectListener(new CalendarDialog.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // 获取到用户选择的日期
                String dateValue = new SimpleDateFormat("yyyy-MM-dd").format(date);
                // The chosen date is sent as a zero-padded year-month-day string under "carDate".
                DialogUtils.showLoading(getMActivity());
                Map<String, String> map = new HashMap<>();
                map.put("carDate", dateValue);
                getMActivity().postRequestWithParams("/tbox/updateCar", buyTimeCallback, map);
                // The dialog closes right after the request is queued, not after the reply
                // arrives.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 附上险日期对话框
     */
    private void showCoverDateDialog() {
        final CalendarDialog dialog = new CalendarDialog(getMActivity(), R.style.customDialog);
        dialog.setDateSelectListener(new CalendarDialog.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // 获取到用户选择的日期
                String dateValue = new SimpleDateFormat("yyyy-MM-dd").format(date);
                DialogUtils.showLoading(getMActivity());
                Map<String, String> map = new HashMap<>();
                map.put("safeStartDate", dateValue);
                // Same flow as the purchase date, but under the key "safeStartDate" and answered
                // by coverDateCallback.
                getMActivity().postRequestWithParams("/tbox/updateCar", coverDateCallback, map);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Both date callbacks ignore the reply body and simply fetch the car info again to show the
     * stored value.
     */
    NavigationCallback buyTimeCallback = new NavigationCallback() {
        @Override
        public void onSuccess(String json) {
            requestCarInfo();
        }
    };
    NavigationCallback coverDateCallback = new NavigationCallback() {
        @Override
        public void onSuccess(String json) {
            requestCarInfo();
        }
    };

}
