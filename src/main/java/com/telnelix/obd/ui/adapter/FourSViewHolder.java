/*
 * Holds a 4S row's three text views so getView can skip repeated lookups.
 */
package com.telnelix.obd.ui.adapter;

import android.widget.TextView;

class FourSViewHolder {
    TextView nameView = null;
    TextView distanceView = null;
    TextView addressView = null;
    String label;

}
