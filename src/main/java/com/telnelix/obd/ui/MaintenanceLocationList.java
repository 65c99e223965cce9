/*
 * Fetches the maintenance points near a stored map position and lists them, one row per point with
 * call, navigate and map buttons. initData reads the latitude and longitude saved in the
 * local_data store, shows a loading dialog and posts them to /tbox/maintenancePoint.
 * requestCallback refills the shared locations list and refreshes LocationAdapter, which renders
 * rows straight from that list. The title's right button and each row's map button both open
 * MaintenanceLocation, passing state only through local_data keys: the right button republishes
 * the coordinates and the pending point JSON with no index, while the row button stores the row's
 * one-based index.
 */
package com.telnelix.obd.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.MaintenanceLocationBean;
import com.telnelix.obd.utils.DialogUtils;
import com.telnelix.obd.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 维修点列表
 */
public class MaintenanceLocationList extends BaseFragment implements OnClickListener {

    public static final String TAG = MaintenanceLocationList.class.getSimpleName();

    private ListView listView;

    /**
     * Shared between the request callback, which replaces its contents, and the adapter, which
     * reads it by position. It stays one instance and is refilled in place, so the adapter always
     * sees the current data.
     */
    List<MaintenanceLocationBean> locations = new ArrayList<MaintenanceLocationBean>();
    LocationAdapter adapter;
    /**
     * Coordinates read in initData and written back unchanged when the map button is pressed, so
     * the map path reuses the position that produced this list.
     */
    String mapLatitude, mapLongitude;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_park_list, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitleLeft();
        initTitle("维修点");
        initTitleRight(R.drawable.imb_travel_map_selecter, this);
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.lv_park);
        adapter = new LocationAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {

        mapLatitude = LocalDataStore.getString(getMActivity(), "local_data", "mapMaintenanceLat");
        mapLongitude = LocalDataStore.getString(getMActivity(), "local_data", "mapMaintenanceLon");

        DialogUtils.showLoading(getMActivity());
        Map<String, String> params = new HashMap<String, String>();
        // If a stored coordinate is null, String.valueOf sends the text "null" rather than an
        // empty value.
        params.put("latitude", String.valueOf(mapLatitude));
        params.put("longitude", String.valueOf(mapLongitude));
        getMActivity().postRequestWithParams("/tbox/maintenancePoint", requestCallback, params);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:

                // The JSON held under mapMaintenanceJsonTemp is copied into mapMaintenanceJson,
                // the key MaintenanceLocationListCar also loads its list from; nothing in this
                // class writes the temporary key.
                String mapMaintenanceJsonTemp = LocalDataStore.getString(getMActivity(), "local_data", "mapMaintenanceJsonTemp");

                LocalDataStore.putValue(getMActivity(),
                        "local_data",
                        "mapMaintenanceLat",
                        mapLatitude);

                LocalDataStore.putValue(getMActivity(),
                        "local_data",
                        "mapMaintenanceLon",
                        mapLongitude);

                LocalDataStore.putValue(getMActivity(),
                        "local_data",
                        "mapMaintenanceJson",
                        mapMaintenanceJsonTemp);

                // Dropping the index marks this as the whole-list entry, unlike the row's map
                // button, which stores an index before opening the same fragment.
                LocalDataStore.remove(getMActivity(),
                        "local_data",
                        "mapMaintenanceIndex");

                getMActivity().showFragment(MaintenanceLocation.class, MaintenanceLocation.TAG, 1, true);

                break;
            default:
                break;
        }

    }

    class LocationViewHolder {
        TextView indexView,
                nameView,
                distanceView,
                addressView,
                callView;
        Button navigationButton, mapDetailButton;
    }

    public class LocationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // getView reads the shared list by position directly rather than through getItem.
            return locations == null ? 0 : locations.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {

            // Rows are recycled: the holder made for a newly inflated view is stored as its tag
            // and recovered on reuse, so the findViewById lookups run once per inflated row.
            LocationViewHolder holder = null;
            if (convertView == null) {
                holder = new LocationViewHolder();
                convertView = getMActivity().getLayoutInflater()
                        .inflate(R.layout.fragment_maintenance_location_item, container, false);

                holder.indexView = (TextView) convertView.findViewById(R.id.tv_location_index);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_location_name);
                holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
                holder.addressView = (TextView) convertView.findViewById(R.id.tv_location_address);
                holder.callView = (TextView) convertView.findViewById(R.id.tv_call);
                holder.navigationButton = (Button) convertView.findViewById(R.id.btn_location_navigation);
                holder.mapDetailButton = (Button) convertView.findViewById(R.id.btn_location_map_detail);

                convertView.setTag(holder);
            } else {
                holder = (LocationViewHolder) convertView.getTag();
            }

            final MaintenanceLocationBean location = locations.get(position);
            // One-based label, e.g. position 0 shows 1; the same string is what the map button
            // stores as mapMaintenanceIndex.
            final String index = String.valueOf(position + 1);
            holder.indexView.setText(String.valueOf(index));
            holder.addressView.setText(location.getAddress());
            holder.nameView.setText(location.getName());
            holder.distanceView.setText(location.getDistance());
            // Listeners are reattached on every bind, so a recycled row acts on the point it
            // currently shows, captured here as the final location.
            holder.callView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Without a phone number a toast is shown and no call is started; ACTION_CALL
                    // places the call directly instead of opening the dialer.
                    if (TextUtils.isEmpty(location.getPhone())) {
                        Toast.makeText(getMActivity(), "没有电话号码", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + location.getPhone());
                    intent.setData(data);
                    startActivity(intent);
                }
            });

            holder.navigationButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Sends the point's coordinates, address and name to /tbox/navi. The tip shown
                    // first is dismissed in every callback branch, and the catch also dismisses it
                    // if anything throws before a callback runs.
                    try {

                        DialogUtils.showCustomTip(getMActivity(), "发送中...");

                        Map<String, String> params = new HashMap<String, String>();
                        params.put("lon", location.getLongitude());
                        params.put("lat", location.getLatitude());
                        params.put("address", location.getAddress());
                        params.put("name", location.getName());
                        getMActivity().postRequestWithParams("/tbox/navi", new NavigationCallback() {

                            @Override
                            public void onFinish() {

                                DialogUtils.dismissCustomTip(getMActivity());
                            }

                            @Override
                            public void failure(String message) {

                                DialogUtils.dismissCustomTip(getMActivity());
                            }

                            @Override
                            public void success(String json) {
                                Map<String, String> response = JsonUtils.parseMap(json);
                                DialogUtils.dismissCustomTip(getMActivity());
                            }
                        }, params);
                    } catch (Exception e) {

                        DialogUtils.dismissCustomTip(getMActivity());
                        DialogUtils.showToast(getMActivity(), "导航下载失败，请重试");
                    }

                }
            });

            holder.mapDetailButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Exceptions while storing the index or switching fragments are swallowed, so
                    // a failed tap does nothing visible.
                    try {
                        LocalDataStore.putValue(getMActivity(), "local_data", "mapMaintenanceIndex", index);
                        getMActivity().showFragment(MaintenanceLocation.class, MaintenanceLocation.TAG, 1, true);
                    } catch (Exception e) {
                    }
                }
            });

            return convertView;
        }

    }

    /**
     * Handles the maintenancePoint reply; onFinish and failure both close the loading dialog
     * opened in initData.
     */
    private NavigationCallback requestCallback = new NavigationCallback() {

        @Override
        public void onFinish() {
            DialogUtils.dismissLoading(getMActivity());
        }

        @Override
        public void failure(String message) {

            DialogUtils.dismissLoading(getMActivity());
            DialogUtils.showToast(getMActivity(), message);
        }

        @Override
        public void success(String json) {

            Map<String, String> response = JsonUtils.parseMap(json);

            String code = response.get("code");
            // Only a 200 code with a non-empty obj list replaces the rows. An error code, an empty
            // list or a null parse result keeps whatever was shown before, yet the adapter is
            // refreshed either way.
            if ("200".equals(code)) {

                String jsonArray = response.get("obj");
                List<MaintenanceLocationBean> locations = JsonUtils.parseList(jsonArray, ArrayList.class, MaintenanceLocationBean.class);
                if (locations != null && locations.size() != 0) {
                    MaintenanceLocationList.this.locations.clear();
                    MaintenanceLocationList.this.locations.addAll(locations);
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

}
