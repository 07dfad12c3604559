/*
 * Builds two lookup tables that MessageDialog indexes with a value minus one to pick a switch
 * case, where slot i holds case number i+1. Each field read sits in its own try block, and a slot
 * left at 0 matches no case, so that switch then does nothing.
 */
package com.obrevel.panter;

import com.obrevel.panter.animation.AnimationStyle;

final class EnumMappings
{
	static final int typeMap[];
	static final int animationMap[];

	// Case numbers for MessageDialog's switches; an entry whose field is missing stays 0.
	static
	{
		DialogType.values();
		typeMap = new int[3];
		try
		{
			int message = DialogType.MESSAGE;
			typeMap[0] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			int input = DialogType.INPUT;
			typeMap[1] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			int singleSelection = DialogType.SINGLE_SELECTION;
			typeMap[2] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		AnimationStyle.values();
		// Example: an animationStyle of 3 reads animationMap[2], which is 3, and that selects
		// PopAnimation in MessageDialog.
		animationMap = new int[4];
		try
		{
			int none = AnimationStyle.NONE;
			animationMap[0] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			int slide = AnimationStyle.SLIDE;
			animationMap[1] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			int pop = AnimationStyle.POP;
			animationMap[2] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			int side = AnimationStyle.SIDE;
			animationMap[3] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
