package com.viewanimation.animation;

import android.support.v4.d.g;
import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Holds a version number and an array of g, plus static helpers that write a view property either
 * through AnimatorProxy or straight onto the View.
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

	public static void setAlpha(final View view, final float value)
	{
		if (AnimatorProxy.NEEDS_PROXY)
		{
			AnimatorProxy.wrap(view).setAlpha(value);
			return;
		}
		view.setAlpha(value);
	}

	/**
	 * Exactly one path runs. With AnimatorProxy.NEEDS_PROXY set, the value goes through the proxy
	 * and the View's own setter is not called. Otherwise the View is set directly.
	 */
	public static void setPivotX(final View view, final float value)
	{
		if (AnimatorProxy.NEEDS_PROXY)
		{
			AnimatorProxy.wrap(view).setPivotX(value);
			return;
		}
		view.setPivotX(value);
	}

	/**
	 * Same dispatch as setPivotX, for the Y pivot.
	 */
	public static void setPivotY(final View view, final float value)
	{
		if (AnimatorProxy.NEEDS_PROXY)
		{
			AnimatorProxy.wrap(view).setPivotY(value);
			return;
		}
		view.setPivotY(value);
	}

	public static void setRotation(final View view, final float value)
	{
		if (AnimatorProxy.NEEDS_PROXY)
		{
			AnimatorProxy.wrap(view).setRotation(value);
			return;
		}
		view.setRotation(value);
	}

	public static void setRotationX(final View view, final float value)
	{
		if (AnimatorProxy.NEEDS_PROXY)
		{
			AnimatorProxy.wrap(view).setRotationX(value);
			return;
		}
		view.setRotationX(value);
	}

	public static void setRotationY(final View view, final float value)
	{
		if (AnimatorProxy.NEEDS_PROXY)
		{
			AnimatorProxy.wrap(view).setRotationY(value);
			return;
		}
		view.setRotationY(value);
	}

	public static void setScaleX(final View view, final float value)
	{
		if (AnimatorProxy.NEEDS_PROXY)
		{
			AnimatorProxy.wrap(view).setScaleX(value);
			return;
		}
		view.setScaleX(value);
	}

	public static void setScaleY(final View view, final float value)
	{
		if (AnimatorProxy.NEEDS_PROXY)
		{
			AnimatorProxy.wrap(view).setScaleY(value);
			return;
		}
		view.setScaleY(value);
	}

	public static void setTranslationX(final View view, final float value)
	{
		if (AnimatorProxy.NEEDS_PROXY)
		{
			AnimatorProxy.wrap(view).setTranslationX(value);
			return;
		}
		view.setTranslationX(value);
	}

	public static void setTranslationY(final View view, final float value)
	{
		if (AnimatorProxy.NEEDS_PROXY)
		{
			AnimatorProxy.wrap(view).setTranslationY(value);
			return;
		}
		view.setTranslationY(value);
	}
}
