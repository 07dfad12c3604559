/*
 * A plain hook with no arguments; it receives neither the dialog nor the button.
 */
package com.obrevel.panter.callbacks;

/**
 * Run when a dialog button is clicked, before the dialog closes.
 */
public interface ClickCallback
{
	void onClick();
}
