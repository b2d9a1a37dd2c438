/*
 * Holds an integer attribute that is parsed as decimal unless the string has a "0x" or "0X" prefix
 * at index 0–1, with string always the decimal text.
 */
package com.ca.testingtools.common;

public class IntAttribute extends StringAttribute implements IAttribute {
   static String cacopyright = "Copyright © 2011 Example Corp";

   protected Integer value;

   public IntAttribute(String name, String title, String value) {
      super(name, title, value);
   }

   @Override
   public Object setValue(String newValue) {
      super.setValue(newValue);
      try {
         // "0x2A" goes through Integer.decode and "42" through decimal parsing; both give 42 and
         // string "42".
         if (newValue != null && (newValue.indexOf('x') == 1 || newValue.indexOf('X') == 1)) {
            value = Integer.decode(newValue);
         } else {
            value = Integer.valueOf(newValue);
         }
      } catch (NumberFormatException e) {
         value = 0;
      }
      rawvalue = newValue;
      string = Integer.toString(value);
      return value;
   }

   @Override
   public Object getValue() {
      return value;
   }

   @Override
   public int getType() {
      return INTATTRIBUTE;
   }
}
