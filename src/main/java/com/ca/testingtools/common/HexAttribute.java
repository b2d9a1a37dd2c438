/*
 * Parses a hex string into an Integer and renders it back in "0x%X" form; subclasses call this
 * setValue first, then reinterpret value and string.
 */
package com.ca.testingtools.common;

public class HexAttribute extends StringAttribute implements IAttribute {
   static String cacopyright = "Copyright © 2011 Example Corp";

   @Override
   public Object getValue() {
      return value;
   }

   final protected static String HEX_FORMAT = "0x%X";
   protected Integer value;

   public HexAttribute(String name, String title, String value) {
      super(name, title, value);
   }

   @Override
   public Object setValue(String newValue) {
      super.setValue(newValue);
      try {
         // An 'x' at index 1 means a "0x" prefix, which Integer.decode accepts. A bare string is
         // read as base 16, so "1F" gives 31 and string "0x1F".
         if (newValue != null && (newValue.indexOf('x') == 1 || newValue.indexOf('X') == 1)){
            value = Integer.decode(newValue);
         } else {
            value = Integer.valueOf(newValue, 16);
         }
      } catch (NumberFormatException e) {
         value = 0;
      }
      rawvalue = newValue;
      string = String.format(HEX_FORMAT, value);
      return value;
   }

   @Override
   public int getType() {
      return HEXATTRIBUTE;
   }

}
