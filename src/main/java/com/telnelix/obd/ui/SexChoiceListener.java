package com.telnelix.obd.ui;

import com.telnelix.obd.ui.dialog.SexPickerDialog;

class SexChoiceListener implements SexPickerDialog.SexListener {
    final SexPickClickListener owner;
    /**
     * The dialog is kept so each choice can close the same dialog that reported it.
     */
    private final SexPickerDialog dialog;

    SexChoiceListener(SexPickClickListener owner, SexPickerDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onFemaleClicked() {
        // A choice that matches the current label skips the label update, the request and the
        // save, so re-picking the same value sends nothing.
        if (!"女".equals(owner.owner.sexText.getText())) {
            owner.owner.sexText.setText("女");
            owner.owner.loginBean.setSex("1");
            owner.owner.getMActivity().postRequest("/tbox/updateUser?sex=1", null);
            // The bean is saved locally right after the request is fired, without waiting for the
            // server's answer.
            owner.owner.getMActivity().saveLoginBean(owner.owner.loginBean);
        }
        dialog.dismiss();
    }

    @Override
    public void onMaleClicked() {
        if (!"男".equals(owner.owner.sexText.getText())) {
            owner.owner.sexText.setText("男");
            owner.owner.loginBean.setSex("0");
            owner.owner.getMActivity().postRequest("/tbox/updateUser?sex=0", null);
            owner.owner.getMActivity().saveLoginBean(owner.owner.loginBean);
        }
        dialog.dismiss();
    }
}
