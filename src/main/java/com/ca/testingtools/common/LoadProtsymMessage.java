/*
 * Carries a load request as a fixed-layout record in IBM1047 (EBCDIC) text. buildMessage writes a
 * report-type byte, two 10-byte member names, an 8-byte DD name and a 44-byte dataset name, each
 * space-filled, then the source FileName. _extractMessage reads the same fields back in the same
 * order and right-trims each text field.
 */
package com.ca.testingtools.common;

import java.nio.ByteBuffer;

public class LoadProtsymMessage extends PacketMessage {
	static String cacopyright = "Copyright © 2011 Example Corp";

	/**
	 * Ordinals line up with the byte constants: none is 0, all is 1 and rc is 2, so
	 * setReportType(ReportType.rc) stores 2, the same as REPORT_RC.
	 */
	public enum ReportType { none, all, rc};
	private String fromMember = "";
	private String toMember = "";
	private String DDName ="";
	private FileName sourcefile = null;
	private byte reportType = 0;
	public static final byte REPORT_NONE = 0;
	public static final byte REPORT_ALL = 1;
	public static final byte REPORT_RC = 2;
	private String ProtsymDSN = ""; 

	@Override
	protected short _defaultID() {return CVMI_LOAD_PROTSYM;}

	@Override
	protected void _extractMessage(ByteBuffer buf) throws Exception {
		// Fixed-width fields take 1 + 10 + 10 + 8 + 44 = 73 bytes before the FileName, which reads
		// itself from the buffer's current position.
		reportType = this.buffer.get();
		byte[] data = new byte[10];
		this.buffer.get(data);
		fromMember = HexUtil.rightTrim(new String(data, "IBM1047"));
		this.buffer.get(data);
		toMember = HexUtil.rightTrim(new String(data, "IBM1047"));
		byte[] data8 = new byte[8];
		this.buffer.get(data8);
		DDName = HexUtil.rightTrim(new String(data8, "IBM1047"));
		byte[] data44 = new byte[44];
		this.buffer.get(data44);
		ProtsymDSN = HexUtil.rightTrim(new String(data44, "IBM1047"));
		sourcefile = new FileName(this.buffer);
	}

	@Override
	protected int _getMessageSize() {
		return 500;
	}

	@Override
	protected void buildMessage() throws Exception {
		// Field order and widths must match _extractMessage exactly, or every later field is read
		// from the wrong offset.
		this.buffer.put(reportType);
		this.buffer.put(HexUtil.spaceFill(fromMember, 10).getBytes("IBM1047"));
		this.buffer.put(HexUtil.spaceFill(toMember, 10).getBytes("IBM1047"));
		this.buffer.put(HexUtil.spaceFill(DDName,8).getBytes("IBM1047") );
		this.buffer.put(HexUtil.spaceFill(ProtsymDSN,44).getBytes("IBM1047") );
		if (sourcefile != null) {
			this.buffer.put(sourcefile.getBuffer());
		}
		else {
			// With no source file set, one zero byte and a zero short are written where the
			// FileName bytes would go.
			this.buffer.put((byte)0);
			this.buffer.putShort((short)0);
		}
	}

	@Override
	protected String _toString() {return null;}

	public String getDDName() {
		return DDName;
	}

	public void setDDName(String dDName) {
		DDName = dDName;
	}

	public FileName getSourcefile() {
		return sourcefile;
	}

	public void setSourcefile(FileName sourcefile) {
		this.sourcefile = sourcefile;
	}

	public String getFromMember() {
		return fromMember;
	}

	public void setFromMember(String fromMember) {
		this.fromMember = fromMember;
	}

	public byte getReportType() {
		return reportType;
	}

	public void setReportType(byte reportType) {
		this.reportType = reportType;
	}

	public void setReportType(ReportType rt) {
		this.reportType = (byte)rt.ordinal();
	}

	public String getToMember() {
		return toMember;
	}

	public void setToMember(String toMember) {
		this.toMember = toMember;
	}

	/**
	 * Requires a source file to have been set or extracted first.
	 */
	public String getSourcetDSN()  {
		return this.sourcefile.getDSN();
	}

	public byte  getSourceFiletype()  {
		return this.sourcefile.getFiletype();
	}


	public String getProtsymDSN() {
		return ProtsymDSN;
	}

	public void setProtsymDSN(String protsymDSN) {
		ProtsymDSN = protsymDSN;
	}


}
