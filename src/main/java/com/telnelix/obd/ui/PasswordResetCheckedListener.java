/*
 * Switches the new-password and confirm-password fields together between shown and masked text as
 * the checkbox changes.
 */
package com.telnelix.obd.ui;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordResetCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final PasswordReset	owner;

	PasswordResetCheckedListener(PasswordReset owner)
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
			// When the box is checked, both fields get the visible-password variation and show
			// their characters.
			owner.newPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			owner.confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		else
		{
			// When the box is unchecked, class text combined with the password variation masks
			// both fields again.
			owner.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			owner.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
