/*
 * Turns a hex flag byte into a readable label on top of HexAttribute's parsing. A value equal to
 * exactly one known flag gets that flag's text; any other value keeps the "0x%X" text set by the
 * superclass. For example, 0x02 shows "CELL FOR 88 LEVEL" but 0x03 shows "0x3".
 */
package com.ca.testingtools.common;

public class FlAttribute extends HexAttribute implements IAttribute  {

   static String cacopyright = "Copyright © 2011 Example Corp";

   public FlAttribute(String name, String title, String value) {
      super(name, title, value);
   }

   @Override
   public Object setValue(String newValue) {
      super.setValue(newValue);
      // FL flags
      switch (value) {
      case gt_flblx :  string = "CELL FOR EXTERNAL WKS BLX"; break;
      case gt_flp88 :  string = "CELL FOR 88 LEVEL"; break;
      case gt_flpsbl :  string = "CELL FOR SBL ITEM"; break;
      case gt_flpoccur :  string = "CELL HAS OCCURS"; break;
      case gt_flpvlc : string = "CELL FOR VAR LEN"; break;
      case gt_dsctb :  string = "DSECT BEGIN"; break;
      case gt_flparg : string = "PARA NAME OR ASSM LABEL"; break;
      case gt_bl :     string = "1 = BL/BLW/BLX  0=BLL BLX"; break;

      }
      return value;
   }
 
   @Override
   public int getType() {
      return FLATTRIBUTE;
   }
}
