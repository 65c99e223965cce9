/*
 * Shows a store page from bundled assets in a WebView, with two buttons. Buy opens an external
 * store address in another app through ACTION_VIEW. Bind sends users without a device meid to the
 * binding screen. Otherwise it records terminal type "01" and the vehicle frame number, then opens
 * ScreenDevice.
 */
package com.telnelix.obd.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import com.common.storage.prefs.LocalDataStore;
import com.common.log.util.Logger;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.LoginBean;
import com.telnelix.obd.utils.DialogUtils;

/**
 * 诊断仪商店
 */
public class CDCStore extends BaseFragment implements View.OnClickListener
{

	public static final String TAG = CDCStore.class.getSimpleName();
	private Button bindButton;
	private Button buyButton;
	private WebView webView;
	private String storeUrl = "http://store.example";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		rootView = inflater.inflate(R.layout.fragment_cdc_store, container, false);

		return rootView;
	}

	@Override
	public void initView()
	{
		bindButton = (Button) findViewById(R.id.btn_cdc_bind);
		buyButton = (Button) findViewById(R.id.btn_cdc_buy);
		webView = (WebView) findViewById(R.id.wv_webview);
		// The click listeners are wired here, which is why setListener is left empty.
		bindButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		
	}

	@SuppressLint(
	{ "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void initData()
	{
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowContentAccess(true);
		webView.setWebViewClient(new CDCStoreWebViewClient(this));
		// A plain WebChromeClient is installed so page dialogs such as alerts can be shown; the
		// WebView shows none without one.
		webView.setWebChromeClient(new WebChromeClient());
		try
		{
			// The loading dialog is shown before the asset page starts loading, and any exception
			// from loadUrl is swallowed.
			DialogUtils.showLoading(getMActivity());
			webView.loadUrl("file:///android_asset/weidian/weidian.html");
		}
		catch (Exception e)
		{

		}
		refreshStore();
	}

	private void refreshStore()
	{
	}

	@Override
	public void setListener()
	{

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Logger.log("onActivityCreated()");
		initTitle("智能汽车故障诊断仪");
		initTitleLeft();

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_cdc_buy:
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(storeUrl);
			intent.setData(content_url);
			this.startActivity(intent);
			break;

		case R.id.btn_cdc_bind:

			final LoginBean bean = getMActivity().getLoginBean();

			// An empty meid means no device is bound, so binding comes first.
			if (TextUtils.isEmpty(bean.getMeid()))
			{

				getMActivity().showFragment(BindDeviceTabFragment.class, BindDeviceTabFragment.TAG, 1, true);
			}
			else
			{
				// Terminal type "01" is written to both the preferences and the login bean, and
				// the bean is saved, so both stores agree before ScreenDevice opens. The frame
				// number is stored under "myvin".
				LocalDataStore.put(getMActivity(), "local_data", "register_terminal_type",
						"01");
				bean.setTerminalType("01");
				getMActivity().saveLoginBean(bean);
				LocalDataStore.put(getMActivity(), "local_data", "myvin", bean.getFrameNum());
				getMActivity().showFragment(ScreenDevice.class, ScreenDevice.TAG, 1, true);
			}

			break;
		}
	}

}
