package com.ca.testingtools.common;

/**
 * A UsagAttribute object represents a data usage attribute, such as DISPLAY or COMP-3, in a com.ca.TestingTools.rt
 * XML Document
 *
 */
public class UsagAttribute extends HexAttribute implements IAttribute
		{
		static String	cacopyright	= "Copyright (c) 2011 Example Corp";

		public UsagAttribute(String name, String title, String value)
				{
				super(name, title, value);
				}

		/*
		 * Sets the numeric usage code and the matching usage description
		 */
		@Override
		public Object setValue(String value)
				{
				super.setValue(value);
				// Decodes the numeric code set by super.setValue into its usage name; any code
				// outside 0 to 6 becomes "UNKNOWN".
				switch (this.value)
						{
				case 0:
						string = "GROUP";
						break;
				case 1:
						string = "DISPLAY NUMERIC";
						break;
				case 2:
						string = "DISPLAY";
						break;
				case 3:
						string = "COMP-3";
						break;
				case 4:
						string = "NUMERIC-EDITED";
						break;
				case 5:
						string = "COMP";
						break;
				case 6:
						string = "GRAPHIC";
						break;
				default:
						string = "UNKNOWN";
						}
				return this.value;
				}

		@Override
		public int getType()
				{
				return USAGATTRIBUTE;
				}
		}
