/*
 * A one-method hook that hands the entered text to the caller as a String.
 */
package com.obrevel.panter.callbacks;

/**
 * Receives the text of an input dialog when it is confirmed.
 */
public interface InputCallback
{
	void onInput(String input);
}
