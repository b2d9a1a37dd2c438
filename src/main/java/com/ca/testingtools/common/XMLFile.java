package com.ca.testingtools.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.w3c.dom.Element;

/*********************************************************************************
** Automation Agent for CICS XML configuration file
*/
public class XMLFile extends XMLRequest {

	private static final long serialVersionUID = -4150893290700971194L;

	/**
	 * SimpleDateFormat is not thread-safe, so this shared static instance is only used under the
	 * class lock, as in setTimeStamp.
	 */
	protected final static SimpleDateFormat df=new SimpleDateFormat("yyyy'/'MM'/'dd HH:mm:ss");
	static {
		// Time stamps are written in GMT, so the text written by setTimeStamp does not depend on
		// the local time zone of the machine.
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
	static String cacopyright = "Copyright \u00a9 2011 Example Vendor" ;

	/**
	 * Set the Julian date
	 * @param atts
	 * @param day
	 */

	public static void setDay(Element atts, int day){
		atts.setAttribute("gt_m_jul",Integer.toString(day));
	}
	/**
	 * Set the time
	 * @param atts
	 * @param time
	 */
	public static void settime(Element atts, int time){
		atts.setAttribute("gt_m_tim",Integer.toString(time));
	}
	/**
	 * Get the objects address to edit
	 * @param atts
	 * @return the OBJADDR attribute
	 */
	public static String getAddr(Element atts){
		return atts.getAttribute("OBJADDR");
	}
	public static String getCmsg(Element atts){
		return atts.getAttribute("CICSmsg");
	}
	/**
	 * Retrieve the Julian date
	 * @param ele
	 * @return the day, or 0 if missing or not a number
	 */
	public static int getDay(Element ele){
		String day=ele.getAttribute("gt_m_jul");
		int iday=0;
		// DOM getAttribute returns an empty string for a missing attribute, so the empty check
		// alone maps a missing date to 0 without relying on an exception.
		if (day!=null && day.length()>0)
			try{
				iday=Integer.parseInt(day);
			}catch(NumberFormatException e){
				// not a number, keep 0
			}
		return iday;	
	}
	public static String getDisaObj(Element atts){
		return atts.getAttribute("disaobj");
	}
	public static String getDispObj(Element atts){
		return atts.getAttribute("dispobj");
	}
	public static String getDmpObj(Element atts){
		return atts.getAttribute("dumpobj");
	}
	public static String getDsn(Element atts){
		return atts.getAttribute("dsn");
	}
	public static String getEnqu(Element atts){
		return atts.getAttribute("enqu");
	}
	public static String getEqObj(Element atts){
		return atts.getAttribute("eqtobj");
	}
	public static String getEqVal(Element atts){
		return atts.getAttribute("eqtval");
	}
	public static String getFndObj(Element atts){
		return atts.getAttribute("findobj");
	}

	/**
	 * Get the label_file_name
	 * @param ele a message that contains label_file_name attribute
	 * @return label_file_name
	 */
	public static String getLabelFileName(Element ele) {
		return ele.getAttribute("label_file_name");
	}

	/**
	 * object
	 * @return object
	 */
	public static String getObject(Element ele) { 
		return ele.getAttribute("object");
	}
	/**
	 * Record count
	 * @return the record count, or 0 if missing or not a number
	 */
	public static int getRecordCount(Element ele) { 
		// A missing attribute comes back as an empty string, which makes parseInt throw; the catch
		// below turns that, or any non-numeric text, into 0.
		String rc= ele.getAttribute("records");
		int irc=0;
		// Any exception is caught here, unlike getDay and getTime, which catch only
		// NumberFormatException after an empty check.
		try{
			irc=Integer.parseInt(rc);
		}catch(Exception e){
			// not a number, keep 0
		}
		return irc;
	}
	
	/**
	 * 
	 * @return sess uuid
	 */
	public static String getSessionID(Element server){
		return server.getAttribute("session");
	}
	/**
	 * Get the listing_file_name
	 * @param ele a message that contains listing_file_name attribute
	 * @return listing_file_name
	 */
	public static String getSourceFileName(Element ele) { 
		return ele.getAttribute("listing_file_name");
	}
	/**
	 * Get the record
	 * @return the decoded recstring attribute
	 */
	public static String getStr(Element atts){
		return decodeAttribute(atts, "recstring");
	}
	/**
	 * Retrieve the time
	 * @param ele
	 * @return the time, or 0 if missing or not a number
	 */
	public static int getTime(Element ele){
		String tod=ele.getAttribute("gt_m_tim");
		int itod=0;
		// Same rule as getDay: a missing, empty or non-numeric time gives 0, so 0 cannot be told
		// apart from a stored zero.
		if (tod!=null && tod.length()>0)
			try{
				itod=Integer.parseInt(tod);
			}catch(NumberFormatException e){
				// not a number, keep 0
			}
		return itod;	
	}
	
	public static Calendar getTimeStamp(Element ele){
		return HexUtil.TimeStamp(ele.getAttribute("time"));
	}
	/**
	 * 
	 * @return the time of day from ele
	 */
	public static String getTimeString(Element ele){
		return ele.getAttribute("time");
	}
	/**
	 * Get the varialbe_file_name	
	 * @param ele a message that contains variable_file_name attribute
	 * @return variable_file_name
	 */
	public static String getVarialbeFileName(Element ele) { 
		return ele.getAttribute("variable_file_name");
	}

	/**
	 * Set the objects address
	 * @param atts
	 * @param addr
	 */
	public static void setAddr(Element atts,long addr){
		// The address is stored as a decimal string of the long value.
		atts.setAttribute("OBJADDR",String.valueOf(addr));
	}

	/**
	 * Set the contents of the reply
	 * @param atts
	 * @param cmsg
	 */
	public static void setCmsg(Element atts,String cmsg){
		// The value is trimmed before storing, so leading and trailing blanks are lost; a null
		// value throws NullPointerException here and in the other trimming setters.
		atts.setAttribute("CICSmsg",cmsg.trim());
	}
	public static void setDisaObj(Element atts,String disaObj){
		atts.setAttribute("disaobj",disaObj.trim());
	}
	public static void setDispObj(Element atts,String dispObj){
		atts.setAttribute("dispobj",dispObj.trim());
	}
	public static void setDmpObj(Element atts,String dmpObj){
		atts.setAttribute("dumpobj",dmpObj.trim());
	}
	public static void setDsn(Element atts,String dsn){
		atts.setAttribute("dsn",dsn.trim());
	}
	public static void setEnq(Element atts,String enQu){
		atts.setAttribute("enqu",enQu.trim());
	}
	public static void setEqObj(Element atts,String eqtObj){
		atts.setAttribute("eqtobj",eqtObj.trim());
	}
	public static void setEqVal(Element atts,String eqtVal){
		atts.setAttribute("eqtval",eqtVal.trim());
	}
	public static void setFndObj(Element atts,String fndObj){
		atts.setAttribute("findobj",fndObj.trim());
	}

	/**
	 * Set the label_file_name
	 * 
	 */
	public static void setLabelFileName(Element ele, String name) {
		// An empty or null name removes the attribute instead of storing an empty value, so a
		// later read sees it as absent.
		if (name!=null && name.length()>=1){
			ele.setAttribute("label_file_name",name);
		}else{
			ele.removeAttribute("label_file_name");
		}
	}

	/**
	 * Set the objects name
	 * @param atts
	 * @param object
	 */
	public static void setObj(Element atts,String object){
		// Unlike most setters, the object name is stored untrimmed.
		atts.setAttribute("object",object);
	}
	/**
	 * Set the sess pwrd
	 * @param atts
	 * @param pwrd
	 */
	public static void setPwrd(Element atts,String pwrd){
		atts.setAttribute("password",pwrd.trim());
	}
	/**
	 * Record count
	 * @param ele
	 * @param cnt
	 */
	public static void setRecordCount(Element ele, int cnt) { 
		ele.setAttribute("records",Integer.toString(cnt));
	}
	/**
	 * Set the sessionid
	 * @param server
	 * @param uuid
	 */
	public static void setSessionID(Element server,String uuid){
		// The session value is stored as given, with no trim.
		server.setAttribute("session",uuid);
		return;
	}

	/**
	 * Set the listing_file_name
	 * 
	 */
	public static void setSourceFileName(Element ele, String name) {
		// Same rule as setLabelFileName: an empty or null name clears listing_file_name.
		if (name!=null && name.length()>=1){
			ele.setAttribute("listing_file_name",name);
		}else{
			ele.removeAttribute("listing_file_name");
		}
	}
	/**
	 * Set the record contents usually used for read/write record
	 * @param atts
	 * @param record
	 */
	public static void setStr(Element atts,String record){
		// The record goes through encodeAttribute, so it must be read back with getStr, which
		// decodes it, rather than with getAttribute directly.
		encodeAttribute(atts, record, "recstring");
		return;
	}

	/**
	 * Set the time stamp, using the current time if none is given
	 * @param ele
	 * @param time
	 */
	public static synchronized void setTimeStamp(Element ele, Calendar time){
		// A null Calendar means "now", so the attribute is always set and never removed. With a
		// given Calendar only its instant is used; its own time zone is ignored in favour of GMT.
		String date=XMLFile.df.format(time!=null?time.getTime():new Date());
		ele.setAttribute("time",date);
	}	
	/**
	 * Set the userid
	 * @param atts
	 * @param user
	 */
	public static void setUsr(Element atts,String user){
		atts.setAttribute("userid",user.trim());
	}
	/**
	 * Set the variable_file_name
	 * 
	 */
	public static void setVariableFileName(Element ele, String name) {
		// Same rule as setLabelFileName: an empty or null name clears variable_file_name.
		if (name!=null && name.length()>=1){
			ele.setAttribute("variable_file_name",name);
		}else{
			ele.removeAttribute("variable_file_name");
		}
	}

	/******************CICS Transaction calling support *********************************************************************************/
	/**
	 * Set the token attribute
	 * @param ele
	 * @param cicsToken the CICS CommArea to reply to next time  
	 */
	public static void setCICSToken(Element ele,byte[] cicsToken){
		// The bytes are turned into hex text before storing, and getCICSTokenAsBytes reverses this
		// with HexUtil.HextoBytes, so both sides must agree on the hex form.
		XMLFile.setCICSToken(ele,HexUtil.toHex(cicsToken, 0, ' '));
		return;
	}
	/**
	 * Set the token attribute
	 * @param ele
	 * @param cicsToken the CICS CommArea to reply to next time  
	 */
	public static void setCICSToken(Element ele,String cicsToken){
		// The trim here also applies to the hex text built by the byte[] overload.
		ele.setAttribute("cicstoken",cicsToken.trim());
		return;
	}

	public static byte[] getCICSTokenAsBytes(Element ele){
		// An absent token comes back from getAttribute as an empty string, which is then handed to
		// HextoBytes.
		return HexUtil.HextoBytes(getCICSToken(ele));

	}
	/**
	 * Get the token attribute
	 * @param ele
	 * @return the CICS CommArea that was able to be read when we read the request
	 */
	public static String getCICSToken(Element ele){
		return ele.getAttribute("cicstoken");
	}

	/******************CICS Transaction calling support *********************************************************************************/

}
