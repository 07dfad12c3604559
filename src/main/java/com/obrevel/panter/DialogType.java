/*
 * Int constants used as dialog kinds; values() builds a new array on every call, in ascending
 * order.
 */
package com.obrevel.panter;

/**
 * The kinds of MessageDialog, numbered from 1 because the dialog looks them up at [type - 1].
 */
public final class DialogType
{
	public static final int MESSAGE = 1;
	public static final int INPUT = 2;
	public static final int SINGLE_SELECTION = 3;

	private DialogType()
	{
	}

	public static int[] values()
	{
		return new int[]{MESSAGE, INPUT, SINGLE_SELECTION};
	}
}
