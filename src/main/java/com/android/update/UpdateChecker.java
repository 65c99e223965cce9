package com.android.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.android.http.HttpManager;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker extends Fragment {
    private static final String TAG = "UpdateChecker";
    private static final int TYPE_URL = 1;
    private static final int TYPE_PLAIN = 2;
    private static final String KEY_CHECK_URL = "check_url";
    private static final String KEY_JSON_DATA = "json_data";
    private static final String KEY_HEADER = "header";

    private static final String TYPE_KEY = "type";
    private String checkUrl;
    private String jsonData;

    private int type;// TYPE_URL or TYPE_PLAIN
    private Thread thread;
    private FragmentActivity activity;
    private static ResultListener resultListener;
    private Map<String, String> headers;


    public static void startWithHeaders(FragmentActivity activity, String url, Map<String, String> header) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        UpdateChecker checker = new UpdateChecker();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, TYPE_URL);
        bundle.putString(KEY_CHECK_URL, url);
        HeaderHolder holder = new HeaderHolder();
        holder.setHeaders(header);
        bundle.putSerializable(KEY_HEADER, holder);
        checker.setArguments(bundle);
        ft.add(checker, null).commit();
    }

    public static void start(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        UpdateChecker checker = new UpdateChecker();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, TYPE_PLAIN);
        checker.setArguments(bundle);
        ft.add(checker, null).commit();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
        Bundle arg = getArguments();
        type = arg.getInt(TYPE_KEY);
        checkUrl = arg.getString(KEY_CHECK_URL);
        jsonData = arg.getString(KEY_JSON_DATA);
        HeaderHolder holder = (HeaderHolder) arg.getSerializable(KEY_HEADER);
        headers = holder != null ? holder.getHeaders() : null;
        requestUpdate();
    }

    private void requestUpdate() {
        if (headers != null) {
            for (String key : headers.keySet()) {
                Log.e("Header", key + " = " + headers.get(key));
                HttpManager.getInstance().addHeader(key, headers.get(key));
            }
        }
        HttpManager.getInstance().request(checkUrl, "json", jsonData, new CheckResponseHandler(this));
    }

    void handleResponse(String json) {
        try {
            JSONObject resp = new JSONObject(json);
            String result = resp.getString(JsonKeys.KEY_RESULT);
            // the message field must be present, its value is not used
            resp.getString(JsonKeys.KEY_MESSAGE);
            if ("0".equals(result)) {
                JSONArray arr = resp.getJSONArray("data");
                if (arr.length() == 1) {
                    JSONObject data = (JSONObject) arr.get(0);
                    String feature = data.getString(JsonKeys.KEY_FEATURE);
                    String url = data.getString(JsonKeys.KEY_URL);
                    String upgrade = data.getString(JsonKeys.KEY_UPGRADE);
                    if ("0".equals(upgrade)) {
                        if (resultListener != null) {
                            resultListener.onResult(0);
                        }
                    } else if ("1".equals(upgrade)) {
                        showDialog(feature, url, true);
                    } else if ("2".equals(upgrade)) {
                        showDialog(feature, url, false);
                    } else if ("3".equals(upgrade)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        activity.finish();
                    }
                }
            } else {
                if (resultListener != null) {
                    resultListener.onResult(0);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "parse json error", e);
            if (resultListener != null) {
                resultListener.onResult(0);
            }
        }
        Log.e("TAG",""+ ActivityInfo.getInfo(activity));
    }

    public void showDialog(String feature, String url, boolean optional) {
        Dialog dialog = new Dialog(optional, activity);
        dialog.setListener(resultListener);
        Bundle bundle = new Bundle();
        bundle.putString(JsonKeys.KEY_FEATURE, feature);
        bundle.putString(JsonKeys.KEY_URL, url);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    public static void setResultListener(ResultListener listener) {
        resultListener = listener;
    }
}
