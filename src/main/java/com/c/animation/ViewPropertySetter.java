package com.c.animation;

import android.support.v4.d.g;
import android.view.View;

import com.animator.animation.compat.ViewPropertyAnimatorCompat;

/**
 * Holds a version number and an array of g, plus static helpers that write a view property either
 * through ViewPropertyAnimatorCompat or straight onto the View.
 */
public class ViewPropertySetter
{
	private final int version;
	private final g[] entries;

	/**
	 * The array is stored as given, not copied, so later changes to it show through getEntries.
	 */
	public ViewPropertySetter(final int version, final g[] entries)
	{
		this.version = version;
		this.entries = entries;
	}

	public int getVersion()
	{
		return version;
	}

	public g[] getEntries()
	{
		return entries;
	}

	public static void setAlpha(final View view, final float v)
	{
		if (ViewPropertyAnimatorCompat.useCompat)
		{
			ViewPropertyAnimatorCompat.animate(view).setAlpha(v);
			return;
		}
		view.setAlpha(v);
	}

	/**
	 * Exactly one path runs. With ViewPropertyAnimatorCompat.useCompat set, the value goes through
	 * the compat wrapper and the View's own setter is not called. Otherwise the View is set
	 * directly.
	 */
	public static void setPivotX(final View view, final float v)
	{
		if (ViewPropertyAnimatorCompat.useCompat)
		{
			ViewPropertyAnimatorCompat.animate(view).setPivotX(v);
			return;
		}
		view.setPivotX(v);
	}

	/**
	 * Same dispatch as setPivotX, for the Y pivot.
	 */
	public static void setPivotY(final View view, final float v)
	{
		if (ViewPropertyAnimatorCompat.useCompat)
		{
			ViewPropertyAnimatorCompat.animate(view).setPivotY(v);
			return;
		}
		view.setPivotY(v);
	}

	public static void setRotation(final View view, final float v)
	{
		if (ViewPropertyAnimatorCompat.useCompat)
		{
			ViewPropertyAnimatorCompat.animate(view).setRotation(v);
			return;
		}
		view.setRotation(v);
	}

	public static void setRotationX(final View view, final float v)
	{
		if (ViewPropertyAnimatorCompat.useCompat)
		{
			ViewPropertyAnimatorCompat.animate(view).setRotationX(v);
			return;
		}
		view.setRotationX(v);
	}

	public static void setRotationY(final View view, final float v)
	{
		if (ViewPropertyAnimatorCompat.useCompat)
		{
			ViewPropertyAnimatorCompat.animate(view).setRotationY(v);
			return;
		}
		view.setRotationY(v);
	}

	public static void setScaleX(final View view, final float v)
	{
		if (ViewPropertyAnimatorCompat.useCompat)
		{
			ViewPropertyAnimatorCompat.animate(view).setScaleX(v);
			return;
		}
		view.setScaleX(v);
	}

	public static void setScaleY(final View view, final float v)
	{
		if (ViewPropertyAnimatorCompat.useCompat)
		{
			ViewPropertyAnimatorCompat.animate(view).setScaleY(v);
			return;
		}
		view.setScaleY(v);
	}

	public static void setTranslationX(final View view, final float v)
	{
		if (ViewPropertyAnimatorCompat.useCompat)
		{
			ViewPropertyAnimatorCompat.animate(view).setTranslationX(v);
			return;
		}
		view.setTranslationX(v);
	}

	public static void setTranslationY(final View view, final float v)
	{
		if (ViewPropertyAnimatorCompat.useCompat)
		{
			ViewPropertyAnimatorCompat.animate(view).setTranslationY(v);
			return;
		}
		view.setTranslationY(v);
	}
}
