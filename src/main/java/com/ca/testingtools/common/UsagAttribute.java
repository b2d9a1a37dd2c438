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
				case gt_group:
						string = "GROUP";
						break;
				case gt_dispnm:
						string = "DISPLAY NUMERIC";
						break;
				case gt_dispp:
						string = "DISPLAY";
						break;
				case gt_comp3:
						string = "COMP-3";
						break;
				case gt_nmedit:
						string = "NUMERIC-EDITED";
						break;
				case gt_comp:
						string = "COMP";
						break;
				case gt_graph:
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
