package com.ca.testingtools.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.InputSource;

public class XMLRequest extends XMLDocument implements IXMLRequest {
	public static final String FILECONTENTYPE = "filecontentype";
	public static final String FILENAME = "filename";
	public static final String FILEKEEP = "filekeep";
	public static final String LOCALFILENAME = "localfilename";
	public static final String NOAUTOLOG = "noautolog";
	public static final String VERSION = "1.0.2";
	static String cacopyright = "Copyright \u00a9 2011 Example Corp";
	private static final long serialVersionUID = 2810758043776215041L;

	/**
	 * Construct a complete basic XML Request document where the service command is unknown.
	 * <ul>
	 * <li>The request element will contain 0 for the errorlevel attribute.</li>
	 * <li>The service element (sub element of request) will be "File"</li>
	 * </ul>
	 */
	public XMLRequest() {
		this("File");
	}

	/**
	 * Construct a complete XML request from an input stream.
	 * 
	 * @param stream
	 * @throws TTException
	 *             if the stream is invalid.
	 */
	public XMLRequest(InputStream stream) throws TTException {
		// The empty request is built first and then replaced by the parsed stream; the label names
		// the source in parse error messages.
		this();// empty document with the service element "File"
		InputSource input = new InputSource(stream);
		buildXML(input, "Input Stream");
	}

	/**
	 * Construct a complete XML document and define the service name
	 * 
	 * @param service
	 *            the name of the service element created under the root.
	 */
	public XMLRequest(String service) {
		// The no-argument and stream constructors reach here through this(), so a document may
		// already exist and must not be rebuilt.
		if (document == null) {
			super.newDocument();
		}
		setService(service);
		setStatus(0, "");
	}

	/**
	 * Add an attachment element under the command element.
	 * 
	 * @param localfilename
	 *            the local file name.
	 * @param filename
	 *            local file or dsn, may be null
	 * @param contentType
	 *            the content type of the file.
	 */
	public Element addAttachedfile(String localfilename, String filename, String contentType) {
		return addAttachedfile(localfilename, filename, contentType, false);
	}

	/**
	 * Add an attachment element under the command element.
	 * 
	 * @param localfilename
	 *            the local file name.
	 * @param filename
	 *            local file or dsn, may be null
	 * @param contentType
	 *            the content type of the file.
	 * @param keepfile
	 *            true means that the file is to be kept.
	 */
	public Element addAttachedfile(String localfilename, String filename, String contentType, boolean keepfile) {
		assert localfilename != null : "Missing localfilename value";
		assert contentType != null : "Missing contentType value";
		Element commandElement = getCommand();
		Element attachment = createElement("attachment");
		attachment.setAttribute(LOCALFILENAME, localfilename);
		if (filename != null) {
			attachment.setAttribute(FILENAME, filename);
		}
		attachment.setAttribute(FILECONTENTYPE, contentType);
		attachment.setAttribute(FILEKEEP, Boolean.toString(keepfile));
		commandElement.appendChild(attachment);
		return attachment;
	}

	/**
	 * Add a log element under the command element, with one line element for each entry. A log looks like this:
	 * 
	 * <pre>
	 * &lt;log name=&quot;mylogname&quot;&gt;
	 *    &lt;line text=&quot;abc&quot;/&gt;
	 *    &lt;line text=&quot;def&quot;/&gt;
	 * &lt;/log&gt;
	 * </pre>
	 * 
	 * @param logname
	 *            the name attribute of the log.
	 * @param output
	 *            The lines to add.
	 * @return the new log element, or null when there are no lines
	 */
	public Element buildLog(String logname, ArrayList<String> output) {
		return buildLog(logname, output, getCommand());
	}

	public Element buildLog(String logname, ArrayList<String> content, Element parentElement) {
		// No log element is created for an empty list, so callers must handle a null return.
		if (content.size() == 0) { return null; }
		Element logElement = createElement("log");
		logElement.setAttribute("name", logname);
		parentElement.appendChild(logElement);
		for (String item : content) {
			Element lineElement = createElement("line");
			// String.valueOf turns a null entry into the text "null" instead of failing.
			String value = String.valueOf(item);
			encodeAttribute(lineElement, value, "text");
			logElement.appendChild(lineElement);
		}
		return logElement;
	}

	/**
	 * Remove the attachment attributes and elements from the command element, so a re-used request carries no old
	 * attachment.
	 */
	public void clearAttached() {
		Element commandElement = getCommand();
		// Attributes written by setAttached on the command element itself are cleared too, not
		// only the attachment child elements.
		commandElement.removeAttribute("attachment");
		commandElement.removeAttribute(LOCALFILENAME);
		commandElement.removeAttribute(FILENAME);
		commandElement.removeAttribute(FILECONTENTYPE);

		// This also matches attachment elements nested deeper than the command; removeChild on
		// such a grandchild would fail because it is not a direct child.
		NodeList list = commandElement.getElementsByTagName("attachment");
		// The list is live, so remove from the end
		for (int i = list.getLength() - 1; i >= 0; i--) {
			commandElement.removeChild(list.item(i));
		}
	}

	/**
	 * Find the first attachment and return its local file.
	 * 
	 * @return null when the attachment does not exist
	 *         <p>
	 *         null is returned when the file does not exist.
	 */
	public File getAttachedFile() {
		NodeList list = getAttachedFiles();
		if (list.getLength() > 0) {
			File file = null;
			Element fileitem = (Element) list.item(0);
			String filename = fileitem.getAttribute(LOCALFILENAME);
			if (!filename.isEmpty()) {
				file = new File(filename);
				if (!file.isFile()) {
					file = null;
				}
			}
			return file;
		}
		return null;
	}

	/**
	 * @return true if an attachment exists
	 */
	public boolean hasAttachedFile() {
		if (getAttachedFiles().getLength() > 0) { return true; }
		return false;
	}

	public NodeList getAttachedFiles() {
		return getCommand().getElementsByTagName("attachment");
	}

	/**
	 * 
	 * @return the first child of the service element, may be null
	 */
	public Element getCommand() {
		Element service = getService();
		// The first child of the service is taken as the command, so any other first child (for
		// example text) fails the cast.
		if (service != null) { return (Element) service.getFirstChild(); }
		return null;
	}

	public String getCommandName() {
		Element command = getCommand();
		if (command == null) { return null; }
		return command.getTagName();
	}

	/**
	 * 
	 * @return may be null
	 */
	protected Document getDocument() {
		return document;
	}

	/**
	 * @return the errorlevel attribute, 0 when it is not a number
	 */
	public int getErrorLevel() {
		int returncode = 0;
		// A missing errorlevel attribute is the empty string, which fails to parse and yields 0.
		try {
			returncode = Integer.parseInt(getStatus().getAttribute("errorlevel"));
		} catch (NumberFormatException e) {}
		return returncode;
	}

	/**
	 * @return the decoded msg attribute of the status element
	 */
	public String getErrorMessage() {
		return HexUtil.toDisplay(decodeAttribute(getStatus(), "msg"));
	}

	/**
	 * @return the errnumber attribute of the status element, empty when not set
	 */
	public String getErrorNumber() {
		return getStatus().getAttribute("errnumber");
	}

	public Element getFirstMember() {
		NodeList members = getMembers();
		if (members != null && members.getLength() > 0) { return (Element) members.item(0); }
		return null;
	}

	/**
	 * Logs may not be in the command element.
	 * 
	 * @param parent
	 *            Default is root document node.
	 * @return All logs added under the specified parent.
	 */
	public NodeList getLogs(Element parent) {
		if (parent == null) {
			parent = getRoot();
		}
		return parent.getElementsByTagName("log");
	}

	/**
	 * @return the member elements under the command element
	 */
	public NodeList getMembers() {
		return getCommand().getElementsByTagName("member");
	}

	public String getReasonCode() {
		return HexUtil.toDisplay(decodeAttribute(getStatus(), "reason"));
	}

	/**
	 * @return never null even if no service was added.
	 */
	protected Element getService() {
		// The service is the first child element of the root; otherwise the root itself is used.
		Node node = root.getFirstChild();
		if (node instanceof Element) { return (Element) node; }
		return root;
	}

	/**
	 * The status attributes are held on the root element.
	 * 
	 * @return The root is the document element node.
	 */
	public Element getStatus() {
		return root;
	}

	/**
	 * @return the time attribute of the status element as a Calendar
	 */
	public Calendar getTimeStamp() {
		return HexUtil.TimeStamp(getStatus().getAttribute("time"));
	}

	/**
	 * Add the stack trace of an exception as a log named "Stack Trace" under the command element.
	 * 
	 * @param exception
	 *            the exception to log
	 */
	public void logException(Throwable exception) {
		StringWriter string = new StringWriter();
		PrintWriter stack = new PrintWriter(string);
		exception.printStackTrace(stack);
		ArrayList<String> messages = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new StringReader(string.toString()));

		try {
			// Each line of the printed stack trace becomes one line element in the log.
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				messages.add(line);
			}
		} catch (IOException e) {
			// Reading from a string is not expected to fail
		}
		buildLog("Stack Trace", messages);
	}

	/**
	 * @param logElement
	 * @return A new list with each line from the logElement.
	 *         <p>
	 *         When the log has lines, the first entry contains:
	 *         <ul>
	 *         <li>"Log Name:" + log/@name + " contents:"</li>
	 *         </ul>
	 */
	public List<String> logtoList(Element logElement) {
		NodeList lines = logElement.getElementsByTagName("line");
		int linesize = lines.getLength();
		// One extra slot for the "Log Name:" header line that is added when the log has lines.
		List<String> list = new ArrayList<String>(linesize + 1);// Add first line
		// An empty log gets no header, so the caller receives an empty list and logtoString
		// returns "".
		if (linesize > 0) {
			String name = logElement.getAttribute("name");
			String line = String.format("Log Name:%s contents:", name);
			list.add(line);
		}
		for (int lineix = 0; lineix < linesize; lineix++) {
			String text = HexUtil.toDisplay(decodeAttribute((Element) lines.item(lineix), "text"));
			list.add(text);
		}
		return list;
	}

	/**
	 * 
	 * @param logElement
	 *            not null
	 * @return the log lines joined by line feeds, empty when the log has no lines
	 */
	public String logtoString(Element logElement) {
		List<String> lines = logtoList(logElement);
		int linesize = lines.size();
		if (linesize == 0) { return ""; }
		// Sized for about 132 characters per line, e.g. 10 lines reserve 1320 characters; longer
		// lines just grow the builder.
		StringBuilder lineString = new StringBuilder(linesize * 132);
		for (String text : lines) {
			lineString.append(text);
			lineString.append(HexUtil.LF);
		}
		// The loop appends a line feed after every entry, so trimming one off leaves the separator
		// only between lines; with one line the result is that line alone.
		lineString.setLength(lineString.length() - HexUtil.LF.length());
		return lineString.toString();
	}

	/* (non-Javadoc)
	 * @see com.ca.testingtools.common.XMLDocument#newDocument() 
	 */
	@Override
	protected void newDocument() {
		super.newDocument();
		// The processing instruction is appended before the root so it precedes the request
		// element in the document.
		ProcessingInstruction inst = document.createProcessingInstruction("CA_TestingTools", "Version=" + VERSION);
		document.appendChild(inst);
		setRoot();
		document.getDocumentElement().normalize();
	}

	public Element newMember(String name) {
		Element member = createElement("member");
		setName(member, name);
		return (Element) getCommand().appendChild(member);
	}

	/**
	 * Set a single attached file to the request. All old attachments are cleared first.
	 * 
	 * @param localfilename
	 *            the local file name.
	 * @param filename
	 *            local file or dsn
	 * @param contentType
	 *            the content type of the file.
	 */
	public Element setAttached(String localfilename, String filename, String contentType) {
		return setAttached(localfilename, filename, contentType, false);
	}

	/**
	 * Set a single attached file to the request. All old attachments are cleared first.
	 * 
	 * @param localfilename
	 *            the local file name.
	 * @param filename
	 *            local file or dsn
	 * @param contentType
	 *            the content type of the file.
	 * @param keepfile
	 *            true means that the file is to be kept.
	 */
	public Element setAttached(String localfilename, String filename, String contentType, boolean keepfile) {
		// Clearing first leaves exactly one attachment element after this call.
		clearAttached();
		Element commandElement = getCommand();

		commandElement.setAttribute(LOCALFILENAME, localfilename);
		// Unlike addAttachedfile, a null filename is passed straight to setAttribute here.
		commandElement.setAttribute(FILENAME, filename);
		return addAttachedfile(localfilename, filename, contentType, keepfile);
	}

	/**
	 * Replace the command element under the service element and record its name in the service/@cmd attribute.
	 * 
	 * @param cmd
	 *            the name of the command element.
	 * @return the new element that has been added to the service element.
	 */
	public Element setCommand(String cmd) {
		Element service = getService();
		Element command = getCommand();
		if (command != null) { // Remove old command when re-using a request
			// Only one command is kept under the service; a re-used request drops the old command
			// and all its attachments, members and logs.
			service.removeChild(getCommand());
		}
		service.setAttribute("cmd", cmd);
		command = document.createElement(cmd);
		return (Element) service.appendChild(command);
	}

	/**
	 * Use the first element of the document as root, creating a request element when there is none, and default
	 * the errorlevel attribute to 0.
	 */
	@Override
	protected void setRoot() {
		NodeList list = document.getChildNodes();
		int size = list.getLength();
		for (int i = 0; i < size; i++) {
			Node node = list.item(i);
			if (node instanceof Element) {
				root = (Element) node;
				break;
			}
		}

		// Reached only when the document has no element child, such as a freshly created document.
		if (root == null) {
			Element child = document.createElement("request");
			root = (Element) document.appendChild(child);
		}
		removeEmptyTextNodes(root);

		String value = root.getAttribute("errorlevel");
		// An existing errorlevel, e.g. from a parsed request, is kept; only a missing one is set
		// to "0".
		if (value.isEmpty()) {
			root.setAttribute("errorlevel", "0");
		}
	}

	/**
	 * 
	 * @param service
	 *            the name of the service element created when the root has no child.
	 */
	protected Element setService(String service) {
		getRoot();
		// Assumes the root's first child is an element; a text node here would fail the cast,
		// which is why setRoot strips empty text nodes first.
		Element servicenode = (Element) root.getFirstChild();
		if (servicenode == null) {
			servicenode = document.createElement(service);
			servicenode = (Element) root.appendChild(servicenode);
		}
		return servicenode;
	}

	/**
	 * Set the errorlevel and message on the status element and stamp it with the current GMT time. A null or empty
	 * message removes the attribute.
	 * 
	 * @param errorlevel
	 *            the value placed in the element/@errorlevel.
	 * @param errorMessage
	 *            the error message, may be null or empty.
	 * @return The status element after modification.
	 */
	public Element setStatus(int errorlevel, String errorMessage) {
		return setStatus(errorlevel, errorMessage, null);
	}

	/**
	 * Set the errorlevel, message and reason on the status element and stamp it with the current GMT time. Null or
	 * empty values remove the attribute.
	 * 
	 * @param errorlevel
	 *            the value placed in the element/@errorlevel.
	 * @param errorMessage
	 *            the error message, may be null or empty.
	 * @param reasonCode
	 *            the text for a reason, may be null or empty.
	 * @return The status element after modification.
	 */
	public Element setStatus(int errorlevel, String errorMessage, String reasonCode) {
		return setStatus(errorlevel, errorMessage, reasonCode, null);
	}

	/**
	 * Set the errorlevel, message, reason and error number on the status element and stamp it with the current GMT
	 * time. Null or empty values remove the attribute.
	 * 
	 * @param errorlevel
	 *            the value placed in the element/@errorlevel.
	 * @param errorMessage
	 *            the error message, may be null or empty.
	 * @param reasonCode
	 *            the text for a reason, may be null or empty.
	 * @param ErrorNumber
	 *            the error number, may be null or empty.
	 * @return The status element after modification.
	 */
	public Element setStatus(int errorlevel, String errorMessage, String reasonCode, String ErrorNumber) {
		Element status = getStatus();
		status.setAttribute("errorlevel", Integer.toString(errorlevel));
		if (errorMessage == null || errorMessage.isEmpty()) {
			status.removeAttribute("msg");
		} else {
			encodeAttribute(status, errorMessage, "msg");
		}
		// The time is always taken in GMT so stamps compare equally regardless of the host time
		// zone.
		final Calendar ts = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		// Calling getTime makes the Calendar compute its fields before they are formatted.
		ts.getTime();// Force a refresh
		status.setAttribute("time", HexUtil.TimeStampString(ts));
		if (reasonCode == null || reasonCode.isEmpty()) {
			status.removeAttribute("reason");
		} else {
			encodeAttribute(status, reasonCode, "reason");
		}
		if (ErrorNumber == null || ErrorNumber.isEmpty()) {
			status.removeAttribute("errnumber");
		} else {
			status.setAttribute("errnumber", ErrorNumber);
		}
		return status;
	}
}
