package com.telnelix.obd.ui;

import android.view.View;
import android.widget.TextView;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.MemberPackageBean;
import com.telnelix.obd.customView.iTextView;

/**
 * Click handler for one row of the package list. It keeps a single selection in the fragment's
 * selectedPackage: clicking a different row unchecks the old package and selects the new one, and
 * clicking the same row toggles it. It then updates the row label and the popup's amount and date
 * line, and redraws the list.
 */
class PackageOrderItemClick implements View.OnClickListener {

    final PackageOrderFragment.PackageAdapter adapter;

    private final MemberPackageBean bean;

    private final PackageOrderFragment.PackageAdapter.ViewHolder holder;

    PackageOrderItemClick(final PackageOrderFragment.PackageAdapter adapter, final MemberPackageBean bean, final PackageOrderFragment.PackageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // This is a reference comparison. setCheck is called on the current selection before the
        // swap, so selectedPackage must be non-null before the first click.
        if (adapter.fragment.selectedPackage != bean) {
            adapter.fragment.selectedPackage.setCheck(false);
            adapter.fragment.selectedPackage = bean;
        }
        // Flips the check state of whatever bean is now selected, so a second click on the same
        // row unchecks it.
        adapter.fragment.selectedPackage.setCheck(!adapter.fragment.selectedPackage.isCheck());
        holder.labelView.setBackgroundResource(adapter.fragment.selectedPackage.isCheck() ?
                R.drawable.btn_chart_center_f : R.drawable.btn_chart_center);
        iTextView amountText = (iTextView) adapter.fragment.popupView.findViewById(R.id.fragment_package_order_common_popup_amount_tv);
        amountText.setSpanText(adapter.fragment.selectedPackage.getPrice());
        // orderType 1 shows the validity date on the popup's date line, and every other type puts
        // the package name there.
        if (adapter.fragment.orderType == 1) {
            TextView expiryText = (TextView) adapter.fragment.popupView.findViewById(R.id.fragment_package_order_common_popup_date_tv1);
            expiryText.setText("有效期：" + adapter.fragment.selectedPackage.getExpiryDate());
        } else {
            TextView expiryText = (TextView) adapter.fragment.popupView.findViewById(R.id.fragment_package_order_common_popup_date_tv1);
            expiryText.setText(adapter.fragment.selectedPackage.getPackageName());
        }
        // Rebinds all rows so the row selected before this click can show its new check state.
        adapter.notifyDataSetChanged();
    }
}
