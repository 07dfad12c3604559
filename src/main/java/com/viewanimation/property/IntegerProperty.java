package com.viewanimation.property;

/**
 * Base for properties whose values are Integers. set is final here, so subclasses supply get and
 * setValue, which set calls with the int value.
 */
public abstract class IntegerProperty extends Property
{
	public IntegerProperty(final String propertyName)
	{
		super(Integer.class, propertyName);
	}

	@Override
	public final void set(Object object, Object value)
	{
		// The cast throws ClassCastException when the value is not an Integer.
		setInt(object, (Integer)value);
	}

	private void setInt(Object object, Integer value)
	{
		setValue(object, value.intValue());
	}

	public abstract void setValue(Object object, int value);
}
