/*
 * Confirm handler for an input dialog: it reads the current text of the dialog's input field and,
 * unless the dialog is an INPUT dialog with an empty field, passes that text to the optional
 * callback before dismissing.
 */
package com.obrevel.panter;

import android.text.TextUtils;
import android.view.View;

import com.obrevel.panter.callbacks.InputCallback;

final class InputConfirmListener implements View.OnClickListener
{
	private MessageDialog dialog;
	private InputCallback inputCallback;

	InputConfirmListener(MessageDialog dialog, InputCallback inputCallback, byte marker)
	{
		this(dialog, inputCallback);
	}

	private InputConfirmListener(MessageDialog dialog, InputCallback inputCallback)
	{
		this.dialog = dialog;
		this.inputCallback = inputCallback;
	}

	@Override
	public final void onClick(View v)
	{
		// inputField is assigned in MessageDialog.onCreate, so this listener relies on the dialog
		// having been created.
		String input = this.dialog.inputField.getText().toString();

		if ((this.dialog.type == DialogType.INPUT) && (TextUtils.isEmpty(input)))
		{
			// The dialog has no error text, so an empty input just closes it
			if (TextUtils.isEmpty(null))
			{
				this.dialog.dismiss();
			}
			else
			{
				this.dialog.inputField.setError(null);
			}
		}
		else
		{
			if (this.inputCallback != null)
			{
				this.inputCallback.onInput(input);
			}
			this.dialog.dismiss();
		}
	}
}
