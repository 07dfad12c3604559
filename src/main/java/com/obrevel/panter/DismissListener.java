/*
 * Click handler that only dismisses its dialog, for buttons that need no callback.
 */
package com.obrevel.panter;

import android.view.View;

final class DismissListener implements View.OnClickListener
{
	private MessageDialog dialog;

	DismissListener(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		this.dialog.dismiss();
	}
}
