package com.ca.testingtools.common;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Name: FileName Functionality: identifies a file with a type and file name
 * 
 * 
 */
public class FileName {

	public enum FileType {
		IBMPDS, PANVALET, LIBRARIAN, HFS, DDNAME, ENDEVOR, IBMSEQ
	}

	static String cacopyright = "Copyright © 2011 CA";
	/**
	 * These byte codes run 1 to 7 in FileType declaration order; the enum constructor computes
	 * ordinal plus one.
	 */
	public static final byte IBMPDS = 0x01;
	public static final byte PANVALET = 0x02;
	public static final byte LIBRARIAN = 0x03;
	public static final byte HFS = 0x04;
	public static final byte DDNAME = 0x05;
	public static final byte ENDEVOR = 0x06;
	public static final byte IBMSEQ = 0x07;
	Logger log = Logger.getLogger(getClass().getName());
	private String DSN = ""; // filename
	private byte filetype = 0;
	/** File Type Names */
	public final static String[] FILE_TYPE_NAMES = { Messages.getString("FileTypePDS"),
			Messages.getString("FileTypePanvalet"), Messages.getString("FileTypeLibrarian"),
			Messages.getString("FileTypeHFS"), Messages.getString("FileTypeDDName"),
			Messages.getString("FileTypeEndevor"), Messages.getString("FileTypeSEQ") };
	/**
	 * Must stay index-aligned with FILE_TYPE_NAMES, since the static block and fileTypeString pair
	 * them by position.
	 */
	public final static byte[] FILE_TYPES = { IBMPDS, PANVALET, LIBRARIAN, HFS, DDNAME, ENDEVOR, IBMSEQ };
	/** Map with the the File Types, with the File Type Name as Key */
	public static final HashMap<String, Byte> FileTypes = new HashMap<String, Byte>(FILE_TYPES.length);

	static {
		for (int i = 0; i < FILE_TYPE_NAMES.length; i++) {
			FileTypes.put(FILE_TYPE_NAMES[i], new Byte(FILE_TYPES[i]));
		}
	}

	private Object object;

	/**
	 * Constructor with a DSN and member name
	 * 
	 * @param filetype
	 *            file type from the filetypes[]
	 * @param DSN
	 *            name of the dataset, ddname or filename
	 * @param member
	 *            Name of the PDS-member
	 */
	public FileName(byte filetype, String DSN, String member) {
		setDSN(DSN);
		if (member != null) {
			member = member.trim();
			if (member.length() > 0) {
				// A non-blank member is stored inside the DSN as "NAME(MEMBER)"; getRootName and
				// getMemberName split it back out.
				this.DSN = String.format("%s(%s)", this.DSN, member);
			}
		}
		setFiletype(filetype);
	}

	/**
	 * Constructor with a DSN
	 * 
	 * @param filetype
	 *            file type from the filetypes[]
	 * @param DSN
	 *            name of the dataset, ddname or filename
	 */
	public FileName(byte filetype, String DSN) {
		this(filetype, DSN, null);
	}

	/**
	 * Construct from a byte buffer<br\>
	 * 1 byte filetype<br\>
	 * 2 bytes size<br\>
	 * x byte String
	 * 
	 * @param buffer
	 */
	public FileName(ByteBuffer buffer) {
		this.filetype = buffer.get();
		// The length is read unsigned, so a short of -1 means 65535 bytes.
		int i = Numbers.getUShort(buffer.getShort());
		if (i > 0) {
			byte[] b = new byte[i];
			buffer.get(b);
			try {
				// Bytes are decoded as IBM1047 and trimmed; if the charset is missing the DSN
				// stays at its empty default.
				DSN = new String(b, "IBM1047").trim();
			} catch (UnsupportedEncodingException e) {
				log.log(Level.INFO, "", e);
			}
		} else {
			DSN = "";
		}
	}

	public FileName(FileType fileType, String dsn) {
		// FileType.ordinal plus one yields the matching byte code, e.g. HFS at ordinal 3 gives 4.
		this((byte) (fileType.ordinal() + 1), dsn, null);
	}

	public int getSize() {
		return _getSize();
	}

	private int _getSize() {
		// One type byte plus two length bytes plus the DSN length, which assumes one encoded byte
		// per character.
		return 3 + DSN.length();
	}

	/**
	 * Get the byte buffer<br\>
	 * 1 byte FileType<br/>
	 * 2 bytes size<br\>
	 * x bytes text<br\>
	 * 
	 * @return ByteBuffer
	 */
	public ByteBuffer getBuffer() {
		ByteBuffer buff = ByteBuffer.allocate(_getSize());
		buff.put(filetype);
		// The length is written as a short; the DSN is encoded in IBM1047 to match the buffer
		// constructor.
		buff.putShort((short) DSN.length());
		try {
			if (DSN.length() > 0) {
				buff.put(DSN.getBytes("IBM1047"));
			}
			// Rewinds to position 0 so the caller can read the buffer from the start.
			return buff.position(0);
		} catch (UnsupportedEncodingException e) {
			log.log(Level.INFO, "", e);
		}
		return null;

	}

	public String getDSN() {
		return DSN;
	}

	public void setDSN(String DSN) {
		// A null DSN throws here.
		this.DSN = DSN.trim();
	}

	public String getRootName() {
		// For "A.B(MEM)" the split gives "A.B" and "MEM".
		String[] parts = DSN.split("[\\(\\)]");
		if (parts.length > 0)
			return parts[0];
		else
			return null;
	}

	public String getMemberName() {
		String[] parts = DSN.split("[\\(\\)]");
		if (parts.length > 1)
			return parts[1];
		else
			return null;
	}

	public byte getFiletype() {
		return filetype;
	}

	public void setFiletype(byte filetype) {
		this.filetype = filetype;
	}

	/**
	 * If we want to correlate this file later with some other object
	 * 
	 * @return
	 */
	public Object getObject() {
		return object;
	}

	/**
	 * Set an object for correlation
	 * 
	 * @param object
	 */
	public void setObject(Object object) {
		this.object = object;
	}

	/**
	 * Create a readable form
	 */
	@Override
	public String toString() {
		return String.format("%s:%s", fileTypeString(filetype), DSN);
	}

	/**
	 * Get type as a String
	 * 
	 * @param type
	 * @return
	 */
	public static String fileTypeString(byte type) {
		for (int i = 0; i < FILE_TYPES.length; i++) {
			if (FILE_TYPES[i] == type)
				return FILE_TYPE_NAMES[i];
		}
		// Unknown codes are shown as "Type:" followed by the number.
		return String.format("Type:%d", Integer.valueOf(type));
	}
}
