package com.ca.testingtools.common;

/**
 * The XMLConstants interface defines constants for tags that appear in com.ca.TestingTools.rt XML Documents.
 *
 */

public interface XMLConstants
		{
		static final String	cacopyright	= "Copyright © 2011 Example Corp";
		/**
		 * Identifier used as the tool's plugin id.
		 */
		public static final String	PLUGIN_ID									= "com.ca.testingtools";
		/**
		 * Names of the entries found in the tool's zip archives.
		 */
		public static final String	ZIP_METADATA								= "metadata";
		public static final String	ZIP_PROPERTIES								= "properties";
		public static final String	ZIP_LISTING									= "listing";
		public static final String	ATTACHMENT									= "attachment";

		/**
		 * The name for the Protect Symbols
		 */
		public static final String PROTSYM = "com.ca.protsym";
		/**
		 * The prefix of a dataset name for a term ID dataset name
		 */
		public static final String TERMID_PREFIX = "$TERM_";
		/**
		 * The prefix of a dataset name for a transaction ID dataset name
		 */
		public static final String TRANID_PREFIX = "$TRAN_";

		/**
		 * The XML &lt;action&gt; tag.
		 */
		public static final String	ACTION										= "action";

		/**
		 * The XML &lt;address&gt; tag
		 */
		public static final String	ADDRESS										= "address";
		/**
		 * The XML &lt;alet&gt; tag
		 */
		public static final String	ALET										= "alet";
		/**
		 * The XML &lt;altvarnames&gt; tag
		 */
		public static final String	ALTVARNAMES									= "altvarnames";
		/**
		 * The XML &lt;altvar&gt; tag
		 */
		public static final String	ALTVAR										= "altvar";
		/**
		 * The XML &lt;Batch&gt; tag. For a &lt;configuration&gt; element specifies the host is batch.
		 */
		public static final String	BATCH										= "Batch";
		/**
		 * The XML &lt;breakpoint&gt; tag.
		 */
		public static final String	BREAKPOINT									= "breakpoint";
		/**
		 * The XML &lt;CICS&gt; tag. For a &lt;configuration&gt; element specifies the host is CICS.
		 */
		public static final String	CICS										= "CICS";
		/**
		 * The XML &lt;CICSmsg&gt; tag.
		 */
		public static final String	CICSmsg										= "CICSmsg";
		/**
		 * The XML &lt;client&gt; tag.
		 */
		public static final String	CLIENT										= "client";
		/**
		 * The XML &lt;close&gt; tag. The value is a file id (CICS pass parm)
		 */
		public static final String	CLOSE										= "close";
		/**
		 * The XML &lt;cmd&gt; tag.
		 */
		public static final String	CMD											= "cmd";
		/**
		 * The value of the XML lang (language) tag for PL/I.
		 */
		public static final String	PL1											= "PL/I";
		/**
		 * The value of the XML lang (language) tag for COBOL.
		 */
		public static final String	COBOL										= "COBOL";
		/**
		 * The value of the XML lang (language) tag for ASM.
		 */
		public static final String	ASM											= "ASM";
		/**
		 * The value of the XML lang (language) tag for C.
		 */
		public static final String	C											= "C";
		/**
		 * The XML &lt;connect&gt; tag. The value of the lang tag specifies the language of the streaming client.
		 */
		public static final String	CONNECT										= "connect";
		/**
		 * The XML &lt;comment&gt; tag. For comments in a job stream.
		 */
		public static final String	COMMENT										= "comment";
		/**
		 * The XML &lt;core&gt; tag. The core dump contains the host name, port name and timestamp path.
		 */
		public static final String	CORE										= "core";
		/**
		 * The XML &lt;curexstmts&gt; tag.
		 */
		public static final String	CUREXSTMTS									= "curexstmts";
		/**
		 * The XML &lt;gt_m_jul&gt; tag. Sent in the &lt;info&gt; element
		 */
		public static final String	DAY											= "gt_m_jul";
		/**
		 * The XML &lt;disaobj&gt; tag. Used to indicate a disable breakpoint object in the streaming client.
		 */
		public static final String	DISAOBJ										= "disaobj";
		/**
		 * The XML &lt;dispobj&gt; tag. Used to indicate the display object in the streaming client which contains the
		 * parms for the DISPVAR command or instruction.
		 */
		public static final String	DISPOBJ										= "dispobj";
		/**
		 * The XML &lt;dumpobj&gt; tag. Used to indicate the dump object in the streaming client which contains the parms
		 * for the DUMP command.
		 */
		public static final String	DUMPOBJ										= "dumpobj";
		/**
		 * The XML &lt;dsn&gt; tag. Used to specify the dataset name for a scan
		 */
		public static final String	DSN											= "dsn";
		/**
		 * The XML &lt;enqu&gt; tag. Used to ENQ, DEQ or to query for the existence an enqu in streaming script
		 */
		public static final String	ENQU										= "enqu";
		/**
		 * The XML &lt;encrypted&gt; tag.
		 */
		public static final String	ENCRYPTED									= "encrypted";
		/**
		 * The XML &lt;eqtobj&gt; tag. Used to indicate the attach device obj in the streaming client which contains the
		 * parms for the ATTACH command.
		 */
		public static final String	EQTOBJ										= "eqtobj";
		/**
		 * The XML &lt;eqtval&gt; tag. Used to indicate the symbol table info.contained in the streaming client which
		 * contains the available device entries and address space/tcb.
		 */
		public static final String	EQTVAL										= "eqtval";
		/**
		 * The XML &lt;errorlevel&gt; tag. contains the highest error level encountered in a job stream.
		 */
		public static final String	ERRORLEVEL									= "errorlevel";
		/**
		 * The XML &lt;expression&gt; tag. Used to indicate the expression string in the streaming client.
		 */
		public static final String	EXPRESSION									= "expression";
		/**
		 * The XML File tag. Used to enclose file data in an &lt;Attachment&gt;
		 */
		public static final String	FILE										= "File";
		/**
		 * The XML &lt;findobj&gt; tag. Used to find a breakpoint object in the streaming client.
		 */
		public static final String	FINDOBJ										= "findobj";
		/**
		 * The XML &lt;firststatement&gt; tag. Used in a &lt;statement&gt; element to indicate an execution back trace
		 * trail
		 */
		public static final String	FIRST_STATEMENT								= "firststatement";
		/**
		 * The XML &lt;cicstoken&gt; tag. Used to go fetch CICS status data.
		 */
		public static final String	CICS_TOKEN									= "cicstoken";
		/**
		 * The XML &lt;get&gt; tag. Used to get the next scanned record.
		 */
		public static final String	GET											= "get";
		/**
		 * The XML &lt;getfile&gt; tag. Used to get a file from an EJB server.
		 */
		public static final String	GETFILE										= "getfile";
		/**
		 * The XML &lt;go&gt; tag. Used to start the streaming client. It is a pure action request element
		 */
		public static final String	GO											= "go";
		/**
		 * The XML &lt;highhalf&gt; tag. Used to indicate that the streaming client server is on an MVS address space
		 */
		public static final String	HIGHHALF									= "highhalf";
		/**
		 * The XML &lt;includedJCL&gt; tag. Used to indicate included JCL from a file.
		 */
		public static final String	INCLUDEDJCL									= "includedJCL";
		/**
		 * The XML &lt;info&gt; tag.
		 */
		public static final String	INFO										= "info";
		/**
		 * The XML &lt;jobstream&gt; tag. Used to scan a JCL jobstream.
		 */
		public static final String	JOBSTREAM									= "jobstream";
		/**
		 * The XML &lt;pgmlabel&gt; tag. dataset name of program labels
		 */
		public static final String	LABELS										= "pgmlabel";
		/**
		 * The XML &lt;file_name&gt; tag. Named arguments for programs and steps
		 */
		public static final String	LABEL_NAME									= "file_name";
		/**
		 * The XML &lt;label_file_name&gt; tag. File name of program labels xml file
		 */
		public static final String	LABEL_FILE_NAME								= "label_file_name";
		/**
		 * The XML &lt;verbs_file_name&gt; tag. File name of cics verbs xml file
		 */
		public static final String	VERBS_FILE_NAME								= "verbs_file_name";
		/**
		 * The XML &lt;lang&gt; tag.
		 */
		public static final String	LANG										= "lang";
		/**
		 * The XML &lt;gt_m_lang&gt; tag. Sent in the &lt;info&gt; element.
		 */
		public static final String	LANGUAGE									= "gt_m_lang";
		/**
		 * The XML &lt;length&gt; tag.
		 */
		public static final String	LENGTH										= "length";
		/**
		 * The XML &lt;level&gt; tag. Used with the &lt;errorlevel&gt; tag.
		 */
		public static final String	LEVEL										= "level";
		/**
		 * The XML &lt;linenumber&gt; tag.
		 */
		public static final String	LINENUMBER									= "linenumber";
		/**
		 * The XML &lt;lastlinenumber&gt; tag.
		 */
		public static final String	LINENUMBER_LAST								= "lastlinenumber";
		/**
		 * The XML &lt;linenumbers&gt; tag.
		 */
		public static final String	LINENUMBERS									= "linenumbers";
		/**
		 * The XML &lt;listing_file_name&gt; tag.
		 */
		public static final String	LISTING_FILE_NAME							= "listing_file_name";
		/**
		 * The XML &lt;member&gt; tag. Sent in the &lt;info&gt; element.
		 */
		public static final String	MEMBER										= "member";
		/**
		 * The XML &lt;memberlist&gt; tag. used to scan or dispatch lists of members or datasets in jobstream dscb
		 * propagation
		 */
		public static final String	MEMBERLIST									= "memberlist";
		/**
		 * The XML {@code msg} tag.
		 */
		public static final String	MSG											= "msg";
		/**
		 * The XML {@code reason} tag.
		 */
		public static final String	REASON_CODE									= "reason";
		/**
		 * The XML {@code errnumber} tag.
		 */
		public static final String	ERROR_NUMBER								= "errnumber";
		/**
		 * The XML &lt;name&gt; tag.
		 */
		public static final String	NAME										= "name";
		/**
		 * The XML &lt;offset&gt; tag.
		 */
		public static final String	OFFSET										= "offset";
		/**
		 * The XML &lt;object&gt; tag.
		 */
		public static final String	OBJECT										= "object";
		/**
		 * The XML &lt;OBJADDR&gt; tag.
		 */
		public static final String	ObjAddr										= "OBJADDR";
		/**
		 * The XML &lt;password&gt; tag.
		 */
		public static final String	PASSWORD									= "password";
		/**
		 * The XML &lt;progid&gt; tag.
		 */
		public static final String	PROGID										= "progid";
		/**
		 * The XML &lt;records&gt; tag.
		 */
		public static final String	RECORD_COUNT								= "records";
		/**
		 * The XML &lt;recstring&gt; tag. Contained within the &lt;record&gt; element.
		 */
		public static final String	RECORD_STRING								= "recstring";
		/**
		 * The XML &lt;request&gt; tag. Contained within the &lt;statement&gt; element.
		 */
		public static final String	REQUEST										= "request";
		/**
		 * The XML &lt;server&gt; tag.
		 */
		public static final String	SERVER_NAME									= "server";
		/**
		 * The XML &lt;service&gt; tag. Contained within the &lt;statement&gt; element.
		 */
		public static final String	SERVICE										= "service";
		/**
		 * The XML &lt;session&gt; tag.
		 */
		public static final String	SESSION										= "session";
		/**
		 * The XML &lt;set&gt; tag. Sent in the &lt;info&gt; element
		 */
		public static final String	SET											= "set";
		/**
		 * The XML &lt;scantype&gt; tag.
		 */
		public static final String	SCANTYPE									= "scantype";
		/**
		 * The XML &lt;shutdown&gt; tag.
		 */
		public static final String	SHUTDOWN									= "shutdown";
		/**
		 * The XML &lt;startbatch&gt; tag.
		 */
		public static final String	STARTBATCH									= "startbatch";
		/**
		 * The XML &lt;startcics&gt; tag.
		 */
		public static final String	STARTCICS									= "startcics";
		/**
		 * The XML &lt;statement&gt; tag.
		 */
		public static final String	STATEMENT									= "statement";
		/**
		 * The XML &lt;laststatement&gt; tag.
		 */
		public static final String	STATEMENT_LAST								= "laststatement";
		/**
		 * The XML &lt;subindex&gt; tag.
		 */
		public static final String	STATEMENT_SUBINDEX							= "subindex";
		/**
		 * The XML &lt;statementoffset&gt; tag.
		 */
		public static final String	STATEMENT_OFFSET							= "statementoffset";
		/**
		 * The XML &lt;statementoffsetlast&gt; tag.
		 */
		public static final String	STATEMENT_OFFSET_LAST						= "statementoffsetlast";
		/**
		 * The XML &lt;statementnumber&gt; tag.
		 */
		public static final String	STATEMENT_NUMBER							= "statementnumber";
		/**
		 * The XML &lt;statement_sub_number&gt; tag.
		 */
		public static final String	STATEMENT_SUB_NUMBER						= "statement_sub_number";
		/**
		 * The XML &lt;statement_type&gt; tag.
		 */
		public static final String	STATEMENT_TYPE								= "statement_type";
		/**
		 * The XML &lt;step&gt; tag.
		 */
		public static final String	STEP										= "step";
		/**
		 * The XML &lt;pgmstructure&gt; tag.
		 */
		public static final String	STRUCTURE									= "pgmstructure";
		/**
		 * The XML &lt;structureoffset&gt; tag.
		 */
		public static final String	STRUCTUREOFFSET								= "structureoffset";
		/**
		 * The XML &lt;symbols&gt; tag.
		 */
		public static final String	SYMBOLS										= "symbols";
		/**
		 * The XML &lt;termid&gt; tag.
		 */
		public static final String	TERMID										= "termid";
		/**
		 * The XML &lt;time&gt; tag.
		 */
		public static final String	TIMESTAMP									= "time";
		/**
		 * The XML &lt;gt_m_tim&gt; tag. Sent in the &lt;info&gt; element.
		 */
		public static final String	TOD											= "gt_m_tim";
		/**
		 * The XML &lt;totexstmts&gt; tag.
		 */
		public static final String	TOTEXSTMTS									= "totexstmts";
		/**
		 * The XML &lt;transid&gt; tag.
		 */
		public static final String	TRANSID										= "transid";
		/**
		 * The XML &lt;userid&gt; tag.
		 */
		public static final String	USERID										= "userid";
		/**
		 * The XML &lt;value&gt; tag.
		 */
		public static final String	VALUE										= "value";
		/**
		 * The XML &lt;variable&gt; tag.
		 */
		public static final String	VARIABLE									= "variable";
		/**
		 * The XML &lt;variables&gt; tag.
		 */
		public static final String	VARIABLES									= "variables";
		/**
		 * The XML &lt;variable_file_name&gt; tag.
		 */
		public static final String	VARIABLE_FILE_NAME							= "variable_file_name";
		/**
		 * The XML &lt;version&gt; tag.
		 */
		public static final String	VERSION										= "version";
		/**
		 * The XML &lt;verb&gt; tag.
		 */
		public static final String	VERB										= "verb";
		/**
		 * The XML &lt;verbtable&gt; tag.
		 */
		public static final String	VERBTABLE									= "verbtable";
		/**
		 * The XML &lt;verb_data&gt; tag.
		 */
		public static final String	VERB_DATA									= "verb_data";
		/**
		 * The XML &lt;xtranid&gt; tag.
		 */
		public static final String	XTRANID										= "xtranid";
		/**
		 * The XML &lt;xref&gt; tag. Contains a cross reference table of statements and load module addresses
		 */
		public static final String	XREF										= "xref";
		/**
		 * A string used to indicate the need to determine a particular type of name or result
		 */
		public static final String	UNKNOWN										= "unknown";

		/**
		 * A string used to indicate a UTF-8 character coding sequence
		 */
		public static final String	UTF_8										= "UTF-8";
		/**
		 * A string which represents IBM-1047, IBM's name for the basic ASCII to ebcdic transform that is commonly used.
		 */
		public static final String	IBM_1047									= "IBM1047";
		/**
		 * A string which represents IBM-1140, IBM's name for the basic ASCII to ebcdic transform with the Euro currency
		 * symbol at code point X'9F'
		 */
		public static final String	IBM_1140									= "IBM01140";
		/**
		 * A string which represents IBM-037, IBM's original name for the basic ASCII to ebcdic transform
		 */
		public static final String	IBM_037										= "IBM037";

		/**
		 * A date format string for year, month, day, hour, minute second
		 */
		public static final String	FULL_TIME_FORMAT							= "yyyy'/'MM'/'dd HH:mm:ss";
		/**
		 * A date format string for year, month, day, hour, minute second, time zone
		 */
		public static final String	FULL_TIME_FORMAT_ZONE						= "yyyy'/'MM'/'dd HH:mm:ss z";
		}
