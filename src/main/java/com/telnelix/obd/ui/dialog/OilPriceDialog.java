/*
 * Dialog that lists up to three oil prices. The constructor inflates dialog_oil_price, lets a
 * touch outside the dialog cancel it, and binds list entries 0, 1 and 2 to fixed text and divider
 * rows. Any later entries are ignored.
 */
package com.telnelix.obd.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.OilStationPriceBean;

import java.util.List;

/**
 * 油价对话框
 */
public class OilPriceDialog extends AnimatedDialog{

    public OilPriceDialog(Context context, int theme,List<OilStationPriceBean> priceList) {
        super(context, theme);
        setContentView(R.layout.dialog_oil_price);
        setCanceledOnTouchOutside(true);
        // A null list throws here. With two entries, only rows 1 and 2 are made visible, and row 3
        // stays as the layout defines it.
        for (int i = 0;i< priceList.size();i++){
            if (i == 0){
                bindPriceRow(R.id.txv_1,com.quavitec.android.R.id.divider,priceList.get(i));
            }else if (i==1){
                bindPriceRow(R.id.txv_2,R.id.divider2,priceList.get(i));
            }else if (i==2){
                bindPriceRow(R.id.txv_3,R.id.divider3,priceList.get(i));
            }
        }
    }

    private void bindPriceRow(int viewId,int dividerId,OilStationPriceBean price){
        ((TextView)findViewById(viewId)).setText(price.getName()+"\u3000\u3000\u3000\u3000\u3000\u3000"+price.getPrice()+"元/L");
        ((TextView)findViewById(viewId)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(dividerId)).setVisibility(View.VISIBLE);
    }
}
