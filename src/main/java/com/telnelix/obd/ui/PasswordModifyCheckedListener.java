/*
 * Switches all three password fields together between shown and masked text according to the
 * checkbox state.
 */
package com.telnelix.obd.ui;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordModifyCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final PasswordModify	owner;

	PasswordModifyCheckedListener(PasswordModify owner)
	{
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		if (isChecked)
		{
			// When the box is checked, each field is set to the visible-password variation, so the
			// typed characters are displayed.
			owner.newPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			owner.oldPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			owner.confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		else
		{
			// When the box is unchecked, the class-text flag is combined with the password
			// variation so that the three fields mask their input again.
			owner.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			owner.oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			owner.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
