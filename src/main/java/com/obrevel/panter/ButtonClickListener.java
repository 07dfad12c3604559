/*
 * Click handler for dialog buttons: it runs the optional callback first and then dismisses the
 * dialog, so a null callback turns the button into a plain close button.
 */
package com.obrevel.panter;

import android.view.View;

import com.obrevel.panter.callbacks.ClickCallback;

final class ButtonClickListener implements View.OnClickListener
{
	private ClickCallback callback;
	private MessageDialog dialog;

	ButtonClickListener(MessageDialog dialog, ClickCallback callback, byte marker)
	{
		this(dialog, callback);
	}

	private ButtonClickListener(MessageDialog dialog, ClickCallback callback)
	{
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public final void onClick(View v)
	{
		if (this.callback != null)
		{
			this.callback.onClick();
		}
		this.dialog.dismiss();
	}
}
