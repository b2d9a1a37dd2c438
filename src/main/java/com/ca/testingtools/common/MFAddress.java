package com.ca.testingtools.common;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * Mainframe address capable of holding 31 or 64 bit addresses with associated ALETs
 */
public class MFAddress implements Cloneable, Comparable<MFAddress>
{
	/**
	 * An int mask widens to a long with sign extension when ANDed with getLow(), but getLow()
	 * never exceeds 32 bits, so only the low word is tested. For example, 0x81000000 & HIGH_BYTE =
	 * 0x81000000.
	 */
	private static final int HIGH_BYTE = 0xFF000000;
	/**
	 * Bit 31 of the low word. It is tested only in AMODE31, where an address uses just 31 bits.
	 */
	private static final int FLAG_BIT = 0x80000000;
    
    public enum Amode {UNDEFINED,AMODE24,AMODE31,AMODE64};
    
    public class TTAddressFormatException extends TTException
    {
        private static final long serialVersionUID = 6963953559383197903L;

        public TTAddressFormatException()
        {

        }
        
        public TTAddressFormatException(String message) 
        {
            super(message);
        }

        public TTAddressFormatException(String string, Throwable cause)
        {
            super(string, cause);
        }
        
        public TTAddressFormatException(Throwable cause)
        {
            super(cause);
        }
    }
	
    private static final long serialVersionUID = -5801480737622998628L;

    /** Copyright statement */
    static String cacopyright = "Copyright (c) 2011 Example Vendor";

    /** Value of 0xffffffff */
    public static final BigInteger MAX_UINT = new BigInteger("ffffffff", 16);
    
    /** Value of 0xffffffffffffffff */
    public static final BigInteger MAX_ULONG = new BigInteger ("ffffffffffffffff", 16);
    
    /** Value of maximum integer +  1 */
    protected static final BigInteger UINT_PLUS_ONE = MAX_UINT.add (BigInteger.ONE);
    
    /** Value of maximum long +  1 */
    protected static final BigInteger ULONG_PLUS_ONE = MAX_ULONG.add (BigInteger.ONE);
    
    /** Source class for logging */
    private static final String sourceClass = MFAddress.class.getName (); 
    
    /** Logger utility */
    private Logger log = Logger.getLogger (sourceClass);
    
    /** A zero address */
    public static final MFAddress ZERO_ADDR = new MFAddress ();
    
    /** The actual address */
    protected BigInteger address = BigInteger.ZERO;
    
    /** The ALET */
    protected BigInteger alet = BigInteger.ZERO;
    
    /** Address mode */
    protected Amode amode = Amode.UNDEFINED;
    
    /**
     * Address from a byte array: 4 or 8 bytes of address, or 12/13 bytes
     * of address followed by ALET
     * 
     * @param address
     *            address bytes
     * @throws TTAddressFormatException 
     */
    public MFAddress(byte[] address) throws Exception
    {
    	this ();
        
        if (address == null) throw new NullPointerException ("null Address bytes");
        
        // An empty array is treated as four zero bytes, so the result is the zero address in
        // AMODE31.
        if (address.length == 0) address = new byte[4];
        
        switch (address.length)
        {
        	case 4:  // 4 Bytes
        	    // The bytes are read as an unsigned big-endian value, so a set flag bit stays a
        	    // positive address.
        	    setAddress (address);
        	    amode = Amode.AMODE31;
        		break;
        		
        	case 8:	// 8 Bytes
        	    setAddress (address);
        	    // When the high word is zero the mode stays UNDEFINED, and getAmode() later
        	    // resolves it to AMODE31.
        	    if (getHigh () != 0)
        	    {
        	        amode = Amode.AMODE64;
        	    }
        	    else
        	    {
        	        amode = Amode.UNDEFINED;
        	    }
        		break;

        	case 12: // 12 Bytes: address + ALET
        	// The 13th byte is not read, so the mode stays UNDEFINED here. Only the ByteBuffer
        	// constructor restores a stored mode.
        	case 13: // 13 Bytes: address + ALET + AMODE byte
        	    byte[] buff = new byte[8];
        	    System.arraycopy (address, 0, buff, 0, 8);
        	    setAddress (buff);
        	    
        	    buff = new byte[4];
        	    System.arraycopy (address, 8, buff, 0, 4);
        	    setAlet (buff);
        		break;

        	default:
        	    // Lengths 1-3 and 5-7 are taken as a bare address. Lengths 9-11 and anything above
        	    // 13 are rejected.
        	    if (address.length < 8)
        	    {
        	        setAddress (address);
        	    }
        	    else
        	    {
        	        throw new TTAddressFormatException ("Invalid byte array size");
        	    }
        		break;
        }
    }
    
    /**
     * Address with ALET
     * 
     * @param address
     *            address bytes
     * @param alet
     *            alet bytes
     */
    public MFAddress(byte[] address, byte[] alet) throws Exception
    {
        this ();
        
        setAddress (address);
        setAlet (alet);
    }
    
    /**
     * Address and Alet: Format is as follows:
     * ADDR (8 bytes)
     * ALET (4 bytes)
     * AMODE (1 Byte)
     * @param buffer Mainframe address buffer ready to get()
     * @throws TTAddressFormatException 
     */
    public MFAddress(ByteBuffer buffer) throws Exception
    {
        this ();
        
        byte[] addr = new byte[8];
        byte[] alet = new byte[4];
        
        buffer.get (addr);
        buffer.get (alet);
        // The mode byte is an Amode ordinal, written by toByteArray(). A value outside the enum
        // range throws ArrayIndexOutOfBoundsException, and reordering the enum changes the meaning
        // of stored bytes.
        byte amode = buffer.get ();
        
        // The address must be set before the mode, because setAmode() downgrades AMODE64 to
        // UNDEFINED when the high word is zero.
        setAddress (addr);
        setAlet (alet);
        setAmode (Amode.values ()[amode]);
    }
    
    /**
     * 64 bit address
     * 
     * @param high
     *            high word
     * @param low
     *            low word
     */
    public MFAddress(long high, long low) throws Exception
    {
    	this ();
        
		// A negative long is turned into its unsigned hex form. Each half must still fit in 32
		// bits, or setAddress rejects it. For example, -1 gives "ffffffffffffffff", which exceeds
		// MAX_UINT and throws.
		if (high < 0 || low < 0)
		{
			setAddress (new BigInteger (Long.toHexString (high), 16), new BigInteger (Long.toHexString (low), 16));
		}
		else
		{
	    	setAddress 
	    	(
   			    BigInteger.valueOf (high), 
   			    BigInteger.valueOf (low)
	    	);
		}
    }
    
    /**
     * An address is formatted by high_order_addr_low_order_addr:alet-amode
     * (the first blank may stand for the underscore)
     * 
     * @param address
     *            address and alet as strings.
     * @throws TTAddressFormatException 
     */
    public MFAddress(String address) throws Exception
    {
    	this ();
    	
        String high = null;
        String low = null;
        String alet = null;
        String amode = null;

        int aletstart = 0;
        int amodestart = 0;
        int endaddr = 0;
        
        if (address == null) throw new NullPointerException ("Null address String");
        
        // Only the first blank becomes the high/low separator. For example, "1 80001000" is parsed
        // as "1_80001000".
        String value = address.trim ().replaceFirst (" ", "_");
        
        // Parsing runs right to left: "-mode" first, then ":alet", then "high_low". For example,
        // "1_80001000:0000000A-AMODE64" gives high 1, low 80001000, ALET A and mode AMODE64.
        amodestart = value.indexOf ('-');
        
        if (amodestart == -1) 
        {
            aletstart = value.length ();
            amodestart = value.length ();
        }
        else
        {
            aletstart = amodestart;
            amode = value.substring (amodestart+1);
        }
        
        int endalet = value.indexOf (':');
        
        if (endalet == -1)
        {
            endaddr = aletstart;
            endalet = aletstart;
        }
        else
        {
            endaddr = endalet;
            // The ALET text is read as hex by setAlet(String) and stored without further range
            // checks.
            alet = value.substring (endalet+1, aletstart);
        }
        
        int startlow = value.indexOf ('_');

        if (startlow == -1)
        {
            // Without '_', the whole address text is the low word and the high word is zero.
            startlow = 0;
        }
        else
        {
            high = value.substring (0, startlow);
            startlow++;
        }
        
        low = value.substring (startlow, endaddr);
        
        try
        {
            setAddress 
            (
                new BigInteger (high == null ? "0" : high, 16),
                new BigInteger (low,16)
            );
            
            if (alet != null)
            {
                setAlet (alet);
            }
            
            if (amode != null)
            {
                // The mode must match an enum name exactly, such as AMODE31. Amode.valueOf throws
                // IllegalArgumentException for anything else.
                setAmode (Amode.valueOf (amode));
            }
        }
        catch(Exception e)
        {
            this.log.log (Level.WARNING, e.getClass ().getSimpleName (), e);
        	throw e;
        }
    }
    
    /** Ineligable to set address from empty constructor */
    private MFAddress ()
    {    
    	
    }
    
    /**
     * Add to the current address 
     * 
     * @param offset
     *            amount to add
     * @return new address with offset added
     */
    public MFAddress add(long offset)
    {
        // A zero offset returns this same instance rather than a copy.
        if (offset == 0) return this;

        BigInteger result = this.address.add (BigInteger.valueOf (offset));
        // The sum wraps modulo 2^64. For example, ZERO_ADDR.subtract(1) gives FFFFFFFFFFFFFFFF.
        result = setULong (result);

        try
        {
            MFAddress newaddr = this.clone ();
            // The copy keeps this address's ALET and mode. Only the address changes.
            newaddr.address = result;
            
            return newaddr;
        }
        catch (CloneNotSupportedException e)
        {
            this.log.log (Level.INFO, e.getClass ().getSimpleName (), e);
        }
        
        return ZERO_ADDR; 
    }

    /**
     * Clones the address
     * 
     * @return copy of address
     */
    @Override
    public MFAddress clone () throws CloneNotSupportedException
    {
        MFAddress result = (MFAddress)super.clone ();
        
        result.address = new BigInteger (this.address.toByteArray ());
        result.alet = new BigInteger (this.alet.toByteArray ());

        return result;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        
        if ( !(obj instanceof MFAddress))
        {
            return false;
        }
        
        MFAddress other = (MFAddress)obj;
        
        // Equality compares the address and the ALET and ignores the mode. compareTo() orders by
        // address only, so two unequal objects can still compare as 0.
        if (other.address.equals(this.address)) 
        {
        	return other.alet.equals (this.alet);
        }
        
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        return 31 * this.address.hashCode () + this.alet.hashCode ();
    }

    /**
     * Return the address as a register hex string
     * 
     * @return string
     */
    public String getAddrString() 
    {
        return HexUtil.toRegisterHex (this.address.toByteArray ());
    }

    /**
     * Get the alet value
     * 
     * @return alet value
     */
    public long getAlet()
    {
        return this.alet.longValue ();
    }

    /**
     * Get the alet value as a hex string
     * 
     * @return alet value
     */
    public String getAletString()
    {
        return HexUtil.toHex (HexUtil.sizeBytes (this.alet.toByteArray (), 4));
    }

    /**
     * Get address mode of address
     * 
     * @return 24,31, or 64
     */
    public Amode getAmode() 
    {
    	// The first call stores the derived mode in the field, so later toString() output includes
    	// it.
    	if (amode != Amode.UNDEFINED)
    	{
    		return amode;
    	}
    	
    	if (getHigh () == 0)
    	{
    		amode = Amode.AMODE31;
    	}
    	else
    	{
    		amode = Amode.AMODE64;
    	}
    	
    	return amode;
    }

    /**
     * Get the high order of this address
     * 
     * @return High order bits;
     */
    public long getHigh()
    {
        // The high word is the address divided by 2^32. For example, 0x1_80000000 gives 1, and
        // getLow() gives 0x80000000.
        return this.address.divide (UINT_PLUS_ONE).longValue ();
    }

    /**
     * Get High Order as a String
     * 
     * @return String hex
     */
    public String getHighString()
    {
        return HexUtil.toHex (HexUtil.sizeBytes (this.address.divide (UINT_PLUS_ONE).toByteArray (), 4));
    }
  
    /**
     * Get low order of this address
     * 
     * @return Low order bits
     */
    public long getLow()
    {
        return this.address.mod (UINT_PLUS_ONE).longValue ();
    }
    
    /**
     * Get Low Order as a String
     * 
     * @return String hex
     */
    public String getLowString()
    {
        return HexUtil.toHex (HexUtil.sizeBytes (this.address.mod (UINT_PLUS_ONE).toByteArray (), 4));
    }

    /**
     * Get the offset between this address and another
     * 
     * @param address
     *            address to compare to
     * @return offset between this address and argument.
     */
    public long getOffset (MFAddress address)
    {
        // The result keeps only the low 64 bits of the difference, with longValue() semantics.
        return this.address.subtract (address.address).longValue ();
    }

    /**
     * Set the value of alet from byte array
     * 
     * @param alet
     *            value of alet
     */
    public void setAlet (byte[] alet)
    {
        if (alet == null || alet.length == 0)
        {
            setAlet (BigInteger.ZERO);
        }
        else
        {
            // The bytes are sized to 4 and read as signed, then setUint maps a negative value to
            // its unsigned equivalent.
            setAlet (new BigInteger (HexUtil.sizeBytes (alet,4)));
        }
    }
    
    /**
     * Set the value of alet
     * 
     * @param value
     *            value of alet
     */
    public void setAlet (long value)
    {
        // A negative value is taken as a 32-bit pattern. For example, -1 becomes 0xFFFFFFFF.
        if (value < 0)
        {
            setAlet (BigInteger.valueOf (value).add (UINT_PLUS_ONE));
        }
        else
        {
            setAlet (BigInteger.valueOf (value));
        }
    }    

    /**
     * Set Address Mode
     * 
     * @param value
     *            24, 31, or 64
     * @return back-reference to this object
     */
    public MFAddress setAmode(Amode value) 
    {
        this.amode = value;
        
        // AMODE64 is not kept for an address whose high word is zero. Call this after the address
        // is set.
        if ((getHigh () == 0) && amode == Amode.AMODE64)
        {
        	amode = Amode.UNDEFINED;
        }
        
        return this;
    }

	/**
     * Set the value of alet
     * 
     * @param value
     *            value of alet in hex
     * @throws NumberFormatException if value is not hex
     */
    public void setAlet (String value)
    {            
        this.alet = new BigInteger (value, 16);
    }
    
    /**
     * Reduce an address by a given number of bytes
     * 
     * @param value
     *            bytes to be subtracted from currrent address
     * @return new address
     */
    public MFAddress subtract (long value)
    {
        return add (0 - value);
    }

    /**
     * Difference between this address and another
     * 
     * @param addr
     *            address to be subtracted from current address
     * @return difference
     */
    public long subtract(MFAddress addr)
    {
        return this.address.subtract (addr.address).longValue ();
    }

    /**
     * MFAddress + the argument
     * 
     * @param addr
     *            address to be added
     * @return sum of both addresses
     */
    public long add(MFAddress addr)
    {
        return this.address.add (addr.address).longValue ();
    }
    
    /**
     * Interface member
     * 
     * @param o
     * @return 1, 0, -1 if this address is greater than, equal to or less than argument
     */
    @Override
    public int compareTo (MFAddress o)
    {
        return this.address.compareTo (o.address);
    }

    
    /**
     * Returns byte array of Address/alet/amode byte
     * 
     * @return 13 byte array representation of 64bit address + 32bit ALET + AMODE byte in that order
     */
    public byte[] toByteArray ()
    {
        byte[] result = new byte[13];

        // The layout must match the ByteBuffer constructor: 8 address bytes, 4 ALET bytes, then
        // the mode ordinal.
        byte[] add = HexUtil.sizeBytes (this.address.toByteArray (), 8);
        System.arraycopy (add, 0, result, 0, 8);

        add = HexUtil.sizeBytes(this.alet.toByteArray (), 4);
        System.arraycopy (add, 0, result, 8, 4);

        // This writes the raw field, so an UNDEFINED mode is stored as ordinal 0 even if
        // getAmode() would resolve it.
        result[12] = (byte)this.amode.ordinal ();
        
        return result;
    }
    
    /**
     * Return the address in hexadecimal form without the ALET or AMODE,
     * or the full description
     * 
     * @param fullDescription
     *            whether to return the full description
     * @return Formatted hex string of address
     */
    public String getText (boolean fullDescription)
    {
    	if ( fullDescription ) return this.toString ();
    	
        byte[] buff = this.address.toByteArray ();
        
        switch (amode)
        {
	        case AMODE64:
	        case UNDEFINED:
	        	// The full register form is used only when a high word exists. Otherwise control
	        	// falls to the 4-byte form below.
	        	if (getHigh () != 0)
	        	{
        	        return HexUtil.toRegisterHex (buff);
	        	}
	        	break;
	        default:
	        	break;
        }
        buff = HexUtil.sizeBytes (buff, 4);    
        
        return HexUtil.toHex (buff);
    }
    
    /**
     * Return the address in internal form: hhhhhhhhllllllll:iiiiiiii-ttt
     * 
     * @return Formatted HEX string of address
     */
    @Override
    public String toString ()
    {
        StringBuilder value = new StringBuilder (24);
        
        byte[] buff = this.address.toByteArray ();
        
        switch (this.amode)
        {
	        case AMODE64:
	        case UNDEFINED:
	        	if (getHigh () != 0)
	        	{
            
	        		value.append (HexUtil.toRegisterHex (buff));
	        		break;
	        	}
        
	        // AMODE64 and UNDEFINED fall through to here when the high word is zero.
	        default:	
		        buff = HexUtil.sizeBytes (buff, 4);
		        value.append (HexUtil.toHex (buff));
        }

        // A zero ALET is omitted, so the output can be parsed again by the String constructor.
        if (!this.alet.equals (BigInteger.ZERO))
        {
        	value.append (':');
            value.append (HexUtil.toHex (HexUtil.sizeBytes (this.alet.toByteArray (), 4)));
        }
        
        // The field is used directly, so an unresolved mode prints no "-mode" suffix.
        if (this.amode != Amode.UNDEFINED)
        {
            value.append ('-');
            
            value.append (this.amode.name ());
        }
        
        return value.toString ();
    }
    
    /** 
     * Set the address to the value of high and low order 
     * 
     * @param high
     *            High order value of address
     * @param low
     *            Low order value of address
     * @throws TTAddressFormatException 
     */
    private void setAddress (BigInteger high, BigInteger low) throws TTAddressFormatException
    {
        if (high.compareTo (MAX_UINT) > 0)
        {
            throw new TTAddressFormatException ("High Order address exceeds expected value");
        }
    
        if (low.compareTo (MAX_UINT) > 0)
        {
            throw new TTAddressFormatException ("Low Order address exceeds expected value");
        }
        
        // The high word is shifted into bits 32-63. For example, high 1 and low 0x10 give
        // 0x100000010.
        this.address = setUint (high).shiftLeft (Integer.SIZE).add (setUint (low));
    }

    /** 
     * Set the address from a byte array
     * 
     * @param addr
     *            address bytes; empty means zero
     */
    private void setAddress (byte[] addr) 
    {
        if (addr == null) throw new NullPointerException ("Null byte array");
        
        if (addr.length == 0) addr = new byte[8];
        
        this.address = new BigInteger (1, addr);
    }
 
    /**
     * Set the value of alet
     * 
     * @param value
     *            value of alet
     */
    private void setAlet (BigInteger value)
    {
        this.alet = setUint (value);
    }
    
    /**
     * Check size usage and signage 
     * 
     * @param value
     * @return value as unsigned 32 bit
     */
    private BigInteger setUint (BigInteger value)
    {
    	BigInteger result = value;
    	
        // A negative value becomes value + 2^32, and then bits above bit 31 are cleared. For
        // example, -1 gives 0xFFFFFFFF and 0x1_00000005 gives 5.
        if (value.signum () == -1)
        {
            result = UINT_PLUS_ONE.add (value);
        }
    	
        while (result.bitLength () > 32)
        {
            result = result.clearBit (result.bitLength ()-1);
        }
        
        return result;
    }
   
	private BigInteger setULong ( BigInteger value )
	{
		BigInteger result = value;
		
    	if (value.signum () == -1)
    	{
    		// This is the same rule at 64 bits. For example, -1 gives 0xFFFFFFFFFFFFFFFF.
    		result = ULONG_PLUS_ONE.add (value);
    	}
    	
		while (result.bitLength () > 64)
		{
			result = result.clearBit (result.bitLength ()-1);
		}
		
		return result;
	}

	/**
	 * Whether the low word carries bits beyond the range of the address mode
	 * 
	 * @return true if a flag bit or high byte is set
	 */
	public boolean hasFlagBit ()
	{
		// getAmode() may store the derived mode as a side effect. An address with no mode set is
		// checked as AMODE31 or AMODE64.
		switch (this.getAmode ())
		{
			case AMODE31:
			{
				long low = getLow ();
				long flag = low & FLAG_BIT;
				
				if (flag != 0)
				{
					return true;
				}
				
				return false;
			}
			
			case AMODE24:
			{
				long low = getLow ();
				// In AMODE24 any bit in the top byte of the low word counts, because only 24 bits
				// address storage.
				long flag = low & HIGH_BYTE;
				
				if (flag != 0)
				{
					return true;
				}
				
				return false;
			}
		
			case AMODE64:
			default:
				return false;
		}
	}
	/**
	 * Remove the flag bit (if there is one) and return a new MFAddress
	 * 
	 * @return MFAddress without the flag bit, or this address
	 */
	public MFAddress stripFlagBit ()
	{
		if (hasFlagBit ())
		{
			try
			{
				switch (this.getAmode ())
				{
					case AMODE31:
					{
						long low = getLow ();
						// This clears bit 31 only. For example, 0x80001000 becomes 0x00001000.
						low &= ~FLAG_BIT;
	
						// The rebuilt address has no ALET and an UNDEFINED mode; the original ALET
						// and mode are not copied.
						return new MFAddress (getHigh (), low);
					}
					case AMODE24:
					{
						long low = getLow ();
						// This keeps only the low 24 bits. For example, 0xFF123456 becomes
						// 0x00123456.
						low &= ~HIGH_BYTE;
	
						return new MFAddress (getHigh (), low);
					}

					default:
						return this;
				}
			}
			catch (Exception e)
			{
				this.log.log (Level.INFO, e.getClass ().getSimpleName (), e);
		    }
		}
		
		return this;
	}
}
