package com.ca.testingtools.common;

public interface IAttribute {
   final static String cacopyright = "Copyright © 2011 Example Corp";

   /**
    * Language bits. C is PL1 + COBOL = 0xA0, so C is tested as a whole value after masking, not as
    * a separate bit.
    */
   public final static int
      COBOL = 32,
      ASM = 16,
      PL1 = 128,
      C = PL1 + COBOL,
      COMPOSITE = 4;


   // CVS Analyser
   public final static int gt_m_cvs = 0x01;
   public final static int gt_m_c21 = 0x0A;
   public final static int gt_m_c31 = 0x0B;
   public final static int gt_m_c32 = 0x0C;
   public final static int gt_m_c40 = 0x0D;
   public final static int gt_m_370 = 0x14;
   public final static int gt_m_i12 = 0x15;
   public final static int gt_m_i21 = 0x16;
   public final static int gt_m_i22 = 0x17;
   public final static int gt_m_i31 = 0x1F;
   public final static int gt_m_i32 = 0x20;
   public final static int gt_m_i33 = 0x21;
   public final static int gt_m_i34 = 0x22;
   

   public final static int
   gt_m_ono = 0x0,
   gt_m_ovs = 0x01,
   gt_m_o51 = 0x02,
   gt_m_o60 = 0x03,
   gt_m_061 = 0x04,
   gt_m_o70 = 0x05,
   gt_m_o11 = 0x0A,  // extended bff format 12
   gt_m_o13 = 0x0B,  // extended object file format 1.3
   gt_m_o20 = 0x14,  // Optimizer format 2.0
   gt_m_o21 = 0x15,  // Optimizer format 2.1
   gt_m_o22 = 0x16,  // Optimizer format 2.2
   gt_m_o30 = 0x17,  // Optimizer format 3.0
   gt_m_o31 = 0x18;  // Optimizer format 3.1


   /**
    * Groups reuse the same numbers; for example 0x01 is gtp_flg, gtp_lulc and gt_flblx. The
    * meaning depends on the field the value is read from, never on the number alone.
    */
   public final static int
      // types
      gt_group = 0x00, // "grp" - group definings
      gt_dispnm = 0x01, // "dnm" - displayable numeric, obsolete
      gt_dispp = 0x02, // "sep" - separate sign numeric, obsolete
      gt_comp3 = 0x03, // "p" - numeric packed
      gt_nmedit = 0x04, // "ned" - numeric-edited, obsolete
      gt_comp = 0x05, // "c" - COBOL-native, obsolete
      gt_graph = 0x06, // "g" - graphic, obsolete
      gt_unk = 0x0F, // "?" - unknown, or error type

      // HLASM Analyser version
      gt_m_fox = 0x00,
      gt_m_iev = 0x01,
      gt_m_smv = 0x02,

      gtp_flg = 0x01,
      // DS types
      gtp_alfa = 0x02,
      gtp_an = 0x03,
      gtp_vlg = 0x04,
      gtp_ne = 0x05,
      gtp_sr = 0x06,
      gtp_ui = 0x07,
      gtp_ed = 0x08,
      // PL/I Analyser
      gtp_efp = 0x09, // fixed point
      gtp_ifp = 0x0a, // picture
      gtp_bin = 0x0b, // binary
      gtp_id = 0x0c,
      gtp_snr = 0x0d,
      gtp_ae = 0x0e,
      // ISO-COBOL
      gtp_ren = 0x0f,
      gtp_dbcs = 0x10,
      gtp_rdfn = 0x11, // RD file name
      // PL/I Analyser
      gtp_natv = 0x20,
      gtp_prcp = 0x30;

   // HLASM Analyser
   public final static int gtp_hex = 0x40; // hex variable
   public final static int gtp_bit = 0x50; // bit variable
   public final static int gtp_bfp = 0x60; // float_variables


   /**
    * The sign types below are bit values, except gtp_sgnn, which is 0. gtp_sgns is a separate bit,
    * not gtp_sgnl | gtp_sgnt.
    */
   public final static int
      // HLASM types
      gtp_asmd = 0x00,

      // iibm aliases
      gtp_a = 0xC1,  // A ; alphabetic
      gtp_b = 0xC2,  // B ; binary
      gtp_c = 0xC3, // C ; numeric-edited
      gtp_d = 0xC4, // D ; double length floating point
      gtp_e = 0xC5, // E ; extended floating point
      gtp_f = 0xC6, // F ; fixed-point
      gtp_g = 0xC7, // G ; DBCS
      gtp_h = 0xC8, // H ; halfword binary
      gtp_i = 0xC9, // I ; integer
      gtp_j = 0xD1, // J ;
      gtp_k = 0xD2, // K ;
      gtp_l = 0xD3, // L ; List
      gtp_m = 0xD4, // M ; mask
      gtp_n = 0xD5, // N ; name
      gtp_o = 0xD6, // O ; address
      gtp_p = 0xD7, // P ; packed-decimal
      gtp_q = 0xD8, // Q
      gtp_r = 0xD9, // R
      gtp_s = 0xE2, // S
      gtp_t = 0xE3, // T
      gtp_u = 0xE4, // u
      gtp_v = 0xE5, // v
      gtp_w = 0xE6, // w
      gtp_x = 0xE7, // x
      gtp_y = 0xE8, // y
      gtp_z = 0xE9, // z


      // simple bit values
      sgetvtbi = 0x0004,
      sgetvtde = 0x0008,
      sgetvtch = 0x0010,
      sgetvtbt = 0x0020,
      sgetvtpi = 0x0040,
      sgetvtgr = 0x0080,
      sgetvptr = 0x0000,
      sgetvdvl = 0x0001,
      sgetvdfp = 0x0002,
      sgetvdcx = 0x0004,
      sgetvdex = 0x0008,
      sgetvdvz = 0x0010,
      sgetvdad = 0x0020,
      sgetualg = 0x0040,
      // struc (any combination)
      sgetvtpc = 0x0050,
      sgetlbit = 0x0080, // bit marking
      // simple types
      sgetbtyp = 0x0001, // basic type
      sgetftyp = 0x0002, // from type
      sgetatyp = 0x0004, // alt type
      sgetztyp = 0x0008, // C 64 bit type
      sgetrtyp = 0x0010, // C2 return type
      sgetmtyp = 0x0020, // C2 modifier type
      sgetctyp = 0x0040, // C2 cast type
      // PL/I Analyser
      gtp_lufd = 0x02, // symbol for entry parameter
      gtp_lusd = 0x10, // symbol in DSA
      gtp_lucd = 0x20, // symbol also in CSA
      gtp_ldws = 0x40, // symbol also in DWA
      gtp_ldil = 0x50, // as Lufd, but with nest.level=0
      gtp_ldrd = 0x60, // symbol in RDSA
      gtp_fd = 0x80, // file descriptor
      gtp_sd = 0x90, // offset of anonymous symbol
      gtp_cd = 0xa0, // control section
      gtp_sreg = 0xc0, // built-in symbol
      gtp_rd = 0xe0, // RDSA Header
      gtp_in = 0xf0, // internal name

      // PL/I Analiser
      gtp_lulc = 0x01,

      // shared with C Analyser
      gtp_88 = 0x03,
      gtp_stat = 0x04,
      gtp_auto = 0x05,
      gtp_base = 0x06,
      gtp_cont = 0x07,
      gtp_asm = 0x08,
      // sign types
      gtp_sgnn = 0x00, // none
      gtp_sgnl = 0x01, // leading sign
      gtp_sgnt = 0x02, // trailing sign
      gtp_sgns = 0x04, // leading and trailing sign
      gtp_sign = 0x08,
      gtp_decm = 0x80, // decimal point

      // DSECT begin
      gt_dsctb = 0x20,
      // FL flags symbol attributes 
      gt_bl = 0x80, // 1 = BL/BLW/BLX  0=BLL BLX
      gt_flparg = 0x40, // PARA NAME OR ASSM LABEL
      gt_flpindex = 0x20, // Reference modification index
      gt_flpvlc = 0x10, // VARIABLE LENGTH CELL
      gt_flpoccur = 0x08, // OCCURRENCE CELL 
      gt_flpsbl = 0x04, // SBL ITEM
      gt_flp88 = 0x02, // 88 LEVEL
      gt_flblx = 0x01, // EXTERNAL (FOR WKS BLX)

      // NFLG RENAME attriburtes
      gt_rena2 = 0x40,
      gt_rena1 = 0x80,
      gt_ndxby = 0x20,
      gt_odepo = 0x10,
      gt_redef = 0x8,
      // NFLG other attributes
      gt_nflgl = 0x80,
      gt_nflgd = 0x40,
      gt_nflgs = 0x8,
      gt_nflgp = 0x4;

   /**
    * Codes returned by getType, one per attribute class. Keep them unique so the concrete class
    * can be told from the code.
    */
   public final static int
      STRINGATTRIBUTE = 1,
      ASMVERATTRIBUTE = 2,
      BOOLEANATTRIBUTE = 3,
      CALENDARATTRIBUTE = 4,
      DECIMALATTRIBUTE = 5,
      HEXATTRIBUTE = 6,
      HEXBOOLEANATTRIBUTE = 7,
      INTATTRIBUTE = 8,
      LANGUAGEATTRIBUTE = 9,
      OPTVERATTRIBUTE = 10,
      DPTYPATTRIBUTE = 11,
      DSTYPATTRIBUTE = 12,
      SIGNATTRIBUTE = 13,
      FLATTRIBUTE = 14,
      FL2ATTRIBUTE = 15,
      NFLGATTRIBUTE = 16,
      COBVERATTRIBUTE = 17,
      PVDTPATTRIBUTE = 18,
      USAGATTRIBUTE = 19;


   public Object getValue();

   public Object setValue(String value);

   public String getTitle();

   public String getName();

   public String toString(String format);


   public int getType();



}
