package com.ca.testingtools.common;

/**
 * This class implements {@link IAttribute}, so that the name of the attribute can
 * be supplied at instantiation time, and the value can be subsequently
 * modified.
 *
 */
public class StringAttribute implements IAttribute
{

	private static final String EMPTY = ""; //$NON-NLS-1$

	static String cacopyright = "Copyright © 2011 Example Corp"; //$NON-NLS-1$

	/** attribute value */
	protected String value;

	/** attribute title */
	protected String title;

	/** Attribute name */
	protected String name;

	/** String to be displayed for attribute */
	protected String string;

	/**
	 * Raw value of the attribute
	 */
	protected String rawvalue;

	/**
	 * Constructor which sets the name, title and the property value.
	 *
	 * @param name
	 *          name of this property.
	 * @param title
	 *          title of this property.
	 * @param value
	 *          value of the property.
	 */
	public StringAttribute(String name, String title, String value)
	{
		this.title = title;
		this.name = name;
		// Assigned through setValue so the constructor applies the same null handling as later
		// updates.
		this.setValue(value);
	}

	/**
	 * Returns the value of the attribute.
	 *
	 * @return value of the attribute
	 */
	@Override
	public Object getValue()
	{
		return this.value == null ? StringAttribute.EMPTY : this.value;
	}

	/**
	 * Sets the value of a property
	 *
	 * @param newValue
	 *          new value of the property
	 * @return the new value
	 */
	@Override
	public Object setValue(String newValue)
	{
		// A null value is stored as the empty string, so getValue() and toString() never return
		// null after construction.
		if (newValue == null)
		{
			newValue = StringAttribute.EMPTY;
		}
		// All three views start from the same text, so toString() returns what getValue() returns
		// until a subclass changes string or value separately.
		this.string = newValue;
		this.value = newValue;
		this.rawvalue = newValue;
		return this.value;
	}

	/**
	 * Returns the title of the property.
	 *
	 * @return title
	 */
	@Override
	public String getTitle()
	{
		return this.title;
	}

	/**
	 * Returns the name of the property.
	 *
	 * @return name
	 */
	@Override
	public String getName()
	{
		return this.name;
	}

	/**
	 * Replaces the current string
	 *
	 * @param newString
	 *          new string value
	 * @return the new string value
	 */
	@Override
	public String toString(String newString)
	{
		// Replacing the string also replaces value and rawvalue, because setValue sets all three.
		this.setValue(newString);
		return this.toString();
	}

	/**
	 * Returns the string value of the property.
	 *
	 * @return string value of property.
	 */
	@Override
	public String toString()
	{
		return this.string;
	}

	@Override
	public int getType()
	{
		return STRINGATTRIBUTE;
	}

}
