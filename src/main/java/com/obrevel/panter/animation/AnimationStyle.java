/*
 * Int constants used as window animation styles; values() returns a fresh array of all four, so a
 * caller may change the array it gets.
 */
package com.obrevel.panter.animation;

/**
 * Window animation styles of MessageDialog, numbered from 1 because the dialog looks them up at
 * [style - 1]. NONE keeps the window's default animation.
 */
public final class AnimationStyle
{
	public static final int NONE = 1;
	public static final int SLIDE = 2;
	public static final int POP = 3;
	public static final int SIDE = 4;

	private AnimationStyle()
	{
	}

	public static int[] values()
	{
		return new int[]{NONE, SLIDE, POP, SIDE};
	}
}
