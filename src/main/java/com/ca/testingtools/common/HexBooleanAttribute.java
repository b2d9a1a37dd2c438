/*
 * Reduces a hex attribute to a flag that is true for any nonzero value.
 */
package com.ca.testingtools.common;

public class HexBooleanAttribute extends HexAttribute implements  IAttribute {
   static String cacopyright = "Copyright © 2011 Example Corp";
   /**
    * Hides the inherited Integer field; the inherited getValue still returns the parsed number.
    */
   private Boolean value;

   public HexBooleanAttribute(String name, String title, String value) {
      super(name, title, value);
   }

   @Override
   public Object setValue(String newValue) {
      // The cast holds because the parent returns a non-null Integer, 0 on failure. "A" gives
      // true, "0x00" false.
      Integer i = (Integer) super.setValue(newValue);
      value = (i.intValue() != 0);
      string = value.toString();
      return value;
   }

   @Override
   public int getType() {
      return HEXBOOLEANATTRIBUTE;
   }
}
