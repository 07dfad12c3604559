/*
 * Base for named properties: subclasses supply get, and set throws UnsupportedOperationException
 * naming the property unless a subclass overrides it, so properties are read-only by default.
 */
package com.viewanimation.property;

public abstract class Property
{
	private final String name;

	public Property(final Class type, String name)
	{
		this.name = name;
	}

	public abstract Object get(Object object);

	public void set(Object object, Object value)
	{
		throw new UnsupportedOperationException("Property " + name + " is read-only");
	}

	public final String getName()
	{
		return name;
	}
}
