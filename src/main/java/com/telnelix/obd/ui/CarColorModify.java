/*
 * Lets the user pick the car's body colour from a server list or type a custom one, then saves it.
 * onActivityCreated requests all colours, and success fills colors and ticks the colour stored in
 * the login data. The last entry of colors is never shown as a row; it backs the separate "other
 * colour" row and text field, and the listeners move its isOther and isSelect flags around. Row
 * clicks and typing write the chosen name into otherColor, which the save button checks and posts
 * as the new colour.
 */
package com.telnelix.obd.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.http.NavigationCallback;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.CarColorBean;
import com.telnelix.obd.ui.callback.JsResultCallback;
import com.telnelix.obd.ui.widget.NoScrollListview;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.InputCheckUtils;
import com.telnelix.obd.utils.JsonUtils;
import com.telnelix.obd.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改车身颜色<br/>
 */
@SuppressLint("InflateParams")
public class CarColorModify extends BaseFragment implements View.OnClickListener {
    public static final String TAG = CarColorModify.class.getSimpleName();
    private Button saveButton;// 保存按钮
    private NoScrollListview colorListView;// 颜色列表
    private LinearLayout colorLayout;// 其它颜色
    ImageView checkIcon;// 其它颜色对勾
    EditText otherColorInput;
    /**
     * Shared by the adapter and all listeners; server order matters because the final entry is
     * treated as the "other colour" slot.
     */
    private List<CarColorBean> colors = new ArrayList<CarColorBean>();
    /**
     * Despite its name, holds whichever colour name will be saved, whether it comes from a list
     * row or from the text field.
     */
    String otherColor;
    BaseAdapter adapter;
    // 返回所有颜色列表
    private NavigationCallback allColorsCallback = new AllCarColorCallback(this);

    // 修改用户车辆信息
    private NavigationCallback updateCallback = new UpdateCarColorCallback(this);

    JsResultCallback colorSelectListener = new ColorSelectCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_car_color_modify, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        colorListView = (NoScrollListview) findViewById(R.id.lv_car_color);
        saveButton = (Button) findViewById(R.id.btn_car_color_save);
        colorLayout = (LinearLayout) findViewById(R.id.ll_car_color);
        checkIcon = (ImageView) findViewById(R.id.iv_check);
        otherColorInput = (EditText) findViewById(R.id.et_other_color);
        adapter = new ColorAdapter(getMActivity());
        colorListView.setAdapter(adapter);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

        // 颜色列表
        colorListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean comes from the tag that ColorAdapter.getView stores under this id, so
                // only rows that have been bound react to clicks.
                CarColorBean bean = (CarColorBean) view.getTag(R.id.iv_car_color);
                if (bean != null) {
                    // For an entry already flagged as other, every select and other flag is
                    // cleared and then given back to this one entry, so at most one entry stays
                    // selected. A normal entry needs a non-empty colour code. An entry that
                    // matches neither case changes no flags but still sets otherColor.
                    if (bean.isOther()) {
                        checkIcon.setBackgroundResource(com.quavitec.android.R.drawable.imv_checked);
                        clearSelectedColors();
                        clearOtherFlags();
                        bean.setOther(true);
                        bean.setSelect(true);
                    } else if (!bean.isOther() && !"".equals(bean.getColorCode())) {
                        checkIcon.setBackgroundResource(com.quavitec.android.R.drawable.imv_unchecked);
                        clearSelectedColors();
                        bean.setSelect(true);
                    }
                    otherColor = bean.getColorName();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // 其他颜色
        colorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Choosing the "other colour" row ticks its icon and moves the other flag to the
                // last entry without selecting it; otherColor keeps its previous value until text
                // is typed.
                checkIcon.setBackgroundResource(com.quavitec.android.R.drawable.imv_checked);
                clearSelectedColors();
                clearOtherFlags();
                // Flags are cleared before this check, so a tap with no colours loaded still
                // clears state.
                if (colors.isEmpty()) {
                    return;
                }
                CarColorBean otherBean = colors.get(colors.size() - 1);
                otherBean.setOther(true);
            }
        });

        // 其他颜色EditText
        otherColorInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit deselects every list colour; with no colours loaded, the typed text is
                // still kept as otherColor.
                clearSelectedColors();
                if (colors.isEmpty()) {
                    otherColor = otherColorInput.getText().toString();
                    return;
                }
                CarColorBean otherBean = colors.get(colors.size() - 1);
                // Only the first edit after another choice switches the icon and flags to the last
                // entry; later keystrokes just update its name. Typing "dark blue" leaves the last
                // entry named "dark blue", flagged other and selected.
                if (!otherBean.isOther()) {
                    checkIcon.setBackgroundResource(com.quavitec.android.R.drawable.imv_checked);
                    clearOtherFlags();
                    otherBean.setOther(true);
                    otherBean.setSelect(true);
                }
                otherBean.setColorName(otherColorInput.getText().toString());
                otherColor = otherColorInput.getText().toString();
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("onActivityCreated()");
        initTitle("选择车辆颜色");
        initTitleLeft();
        DialogUtils.showLoading(getMActivity());
        // Colours are fetched once the activity exists; the reply goes to allColorsCallback.
        getMActivity().postRequest("/tbox/allCarColor", allColorsCallback);
    }

    @Override
    public void success(Map<String, String> sourceMap) {
        List<CarColorBean> colorBeans = JsonUtils.parseList(sourceMap.get("data"), ArrayList.class,
                CarColorBean.class);
        // A missing or empty list keeps the current colours and skips the refresh.
        if (!ListUtils.isEmpty(colorBeans) && colorBeans.size() > 0) {
            colors.clear();
            colors.addAll(colorBeans);
            String defaultColor = getMActivity().getLoginBean().getColor();
            // Scans in server order and stops at the first name equal to the stored colour, which
            // is selected and, if it has no colour code, also flagged other. Earlier entries with
            // a name but no code are selected and flagged other as well. For [Red with a code,
            // Pink without] and a stored "Red", only Red is ticked; for a stored "Blue", Pink ends
            // up selected and other.
            for (CarColorBean carColorBean : colorBeans) {
                if (carColorBean.getColorName().equals(defaultColor)) {
                    carColorBean.setSelect(true);
                    if ("".equals(carColorBean.getColorCode())) {
                        carColorBean.setOther(true);
                    }
                    break;
                } else if (!"".equals(carColorBean.getColorName()) && "".equals(carColorBean.getColorCode())) {
                    carColorBean.setSelect(true);
                    carColorBean.setOther(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * adapter
     */
    class ColorAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public ColorAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ColorViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.fragment_car_color_modify_item, null);
                holder = new ColorViewHolder();
                holder.colorIcon = (ImageView) convertView.findViewById(R.id.iv_car_color);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
                holder.colorName = (TextView) convertView.findViewById(R.id.tv_color_name);
                convertView.setTag(holder);
            } else {
                holder = (ColorViewHolder) convertView.getTag();
            }

            if (colors != null && colors.size() > position) {
                CarColorBean bean = colors.get(position);
                if (bean.getColorCode() != null && !"".equals(bean.getColorCode())) {
                    holder.colorIcon.setVisibility(View.VISIBLE);//显示颜色
                    holder.colorName.setText(bean.getColorName());//颜色名称
                    holder.colorIcon.setBackgroundColor(Color.parseColor("#" + bean.getColorCode()));
                }
                if (bean.isSelect()) {
                    holder.checkIcon.setBackgroundResource(com.quavitec.android.R.drawable.imv_checked);
                } else {
                    holder.checkIcon.setBackgroundResource(com.quavitec.android.R.drawable.imv_unchecked);
                }
                // The bean is tagged under a resource-id key so the item click listener can read
                // it, while the holder stays under the plain tag.
                convertView.setTag(R.id.iv_car_color, bean);
                convertView.setTag(holder);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            // One less than colors.size(), so the last entry never gets a row; it is kept for the
            // "other colour" row and text field.
            return colors.size() - 1;
        }

        @Override
        public Object getItem(int position) {
            return colors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }

    static class ColorViewHolder {
        ImageView colorIcon = null;// 颜色
        ImageView checkIcon = null;// 勾
        TextView colorName = null;// 颜色名称
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_car_color_save:
                // otherColor must be non-empty and free of the characters InputCheckUtils rejects
                // before anything is sent.
                if (TextUtils.isEmpty(otherColor)) {
                    DialogUtils.showToast(getMActivity(), "请选择车辆颜色");
                    return;
                }
                if (!TextUtils.isEmpty(otherColor) && InputCheckUtils.containsSpecialChars(otherColor)) {
                    DialogUtils.showToast(getActivity(), "请输入正常字符！");
                    return;
                }
                // 修改用户信息
                DialogUtils.showLoading(getMActivity());
                // Only the colour name is posted; the reply goes to updateCallback.
                Map<String, String> params = new HashMap<String, String>();
                params.put("color", otherColor);
                getMActivity().postRequestWithParams("/tbox/updateCar", updateCallback, params);
                break;
        }
    }

    // 所有选中状态设置为false
    final void clearSelectedColors() {
        // Clears isSelect on all entries, including the last one, which has no row.
        for (CarColorBean carColorBean : colors) {
            if (carColorBean.isSelect()) {
                carColorBean.setSelect(false);
            }
        }
    }

    // 所有其他颜色的标记设置为false
    final void clearOtherFlags() {
        // Clears isOther on all entries; callers then set it again on the one entry that should
        // carry it.
        for (CarColorBean carColorBean : colors) {
            if (carColorBean.isOther()) {
                carColorBean.setOther(false);
            }
        }
    }

}
