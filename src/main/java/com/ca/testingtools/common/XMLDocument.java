/*
 * Wraps a DOM Document that is built by parsing a file, stream or string, or created empty, and
 * writes it back out as XML to a stream, writer, file, string or temporary file. Parsing and
 * creation both store into the shared document field. After a successful parse, buildXML calls the
 * setRoot hook, which does nothing here, so root stays null unless a subclass assigns it. Static
 * helpers store and read URL-encoded attribute text, parse integer attributes and strip
 * whitespace-only text nodes. The logger is transient and is rebuilt in readObject after
 * deserialization.
 */
package com.ca.testingtools.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLDocument implements Serializable {
	static final String cacopyright = "Copyright © 2011 CA";
	/**
	 * Read once at class load from a JVM system property; when true, attribute values that need no
	 * percent-escaping are stored and read as plain text instead of URL-encoded.
	 */
	protected static final boolean optimizeEncode = Boolean.getBoolean("com.ca.testingtools.common.XMLFile.encodeoptimize");
	private static final long serialVersionUID = -3947711094998392848L;

	/**
	 * Reads the named attribute, or "recstring" when attributename is null. With the optimization
	 * on, a value without '%' is returned as-is so plain text written by encodeAttribute
	 * round-trips; otherwise it is URL-decoded, which also turns '+' into a space.
	 */
	public static String decodeAttribute(Element worknode, String attributename) {
		String encoded = worknode.getAttribute(attributename == null ? "recstring" : attributename);
		if (optimizeEncode && encoded != null && encoded.indexOf('%') == -1)
			return encoded;
		else
			return URLDecoder.decode(encoded);
	}

	/**
	 * Right-trims the value through HexUtil, URL-encodes it and writes it to the attribute
	 * (default "recstring"); a null value is stored as an empty string. Example: "a b" encodes to
	 * "a+b", which has no '%', so with the optimization on the raw "a b" is stored instead.
	 */
	public static void encodeAttribute(Element worknode, String recstring, String attributename) {
		if (recstring == null)
			recstring = "";
		else
			recstring = HexUtil.rightTrim(recstring);

		String encoded = URLEncoder.encode(recstring);
		if (optimizeEncode && encoded.indexOf('%') == -1)
			encoded = recstring;

		worknode.setAttribute(attributename == null ? "recstring" : attributename, encoded);
	}

	/**
	 * Same as the three-argument form with a default of 0.
	 */
	public static Integer getInt(String attributename, Element work) {
		return getInt(attributename, work, Integer.valueOf(0));
	}

	public static Integer getInt(String attributename, Element work, Integer defaultValue) {
		String value = work.getAttribute(attributename);
		if (value == null)
			return defaultValue;
		try {
			// Integer.decode accepts decimal, "0x" or "#" hex and leading-zero octal, so "0x1F"
			// gives 31 and "010" gives 8; text it rejects, including an empty string, falls back
			// to defaultValue.
			return Integer.decode(value);
		} catch (NumberFormatException nfe) {
			return defaultValue;
		}
	}

	public static String getName(Element worknode) {
		return decodeAttribute(worknode, "name");
	}

	public static void removeEmptyTextNodes(Node node) {
		if (node == null)
			return;

		NodeList childNodes = node.getChildNodes();

		// Walks the children from last to first because removing a child shifts the live NodeList,
		// and a forward loop would skip the node after each removal.
		for (int x = childNodes.getLength() - 1; x >= 0; x--) {
			Node childNode = childNodes.item(x);

			if (childNode.getNodeType() == Node.TEXT_NODE) {
				// The value is trimmed before the tests, so any whitespace-only text node is
				// caught by the empty check; element children are cleaned recursively and other
				// node types are left in place.
				String nodeValue = childNode.getNodeValue().trim();
				if (nodeValue.isEmpty())
					node.removeChild(childNode);
				else if (nodeValue.equals(HexUtil.LF))
					node.removeChild(childNode);
				else if (nodeValue.equals("\n"))
					node.removeChild(childNode);
			} else if (childNode.getNodeType() == Node.ELEMENT_NODE) {
				removeEmptyTextNodes(childNode);
			}
		}
	}

	/**
	 * Stores the name through encodeAttribute so getName reads it back decoded; a null element is
	 * ignored and a null name is stored as empty.
	 */
	public static void setName(Element worknode, String stepname) {
		if (worknode == null)
			return;
		if (stepname == null)
			stepname = "";
		encodeAttribute(worknode, stepname, "name");
	}

	/**
	 * Holds the parsed or newly created DOM; each parse replaces it, and every output method
	 * serializes it.
	 */
	protected Document document = null;

	/**
	 * Transient because Logger is not serializable; readObject restores it.
	 */
	protected transient Logger log = Logger.getLogger(getClass().getName());

	/**
	 * Assigned only by subclasses through setRoot.
	 */
	protected Element root = null;

	/**
	 * Starts with an empty document that has no root element.
	 */
	public XMLDocument() {
		super();

		newDocument();
	}

	/**
	 * A missing file becomes a TTException; the stream is closed in finally whether parsing
	 * succeeds or fails, and close errors are ignored.
	 */
	public XMLDocument(File file) throws TTException {
		super();
		InputStream inReader = null;
		try {
			// Read as bytes, so the parser decodes them with the encoding the document declares.
			inReader = new FileInputStream(file);
			InputSource input = new InputSource(inReader);
			buildXML(input, file.getName());
		} catch (FileNotFoundException e) {
			throw new TTException(e);
		} finally {
			if (inReader != null)
				try {
					inReader.close();
				} catch (IOException e) {
				}
		}
	}

	public XMLDocument(InputStream input, String source) throws TTException {
		super();
		InputSource insource = new InputSource(input);
		// The source label appears only in parse error logs.
		buildXML(insource, source);
	}

	/**
	 * The parser is non-validating and namespace-aware, drops comments and ignorable whitespace,
	 * and has XInclude and entity-reference expansion turned off. Each parse failure is logged and
	 * rethrown as TTException; on success setRoot lets subclasses locate their root.
	 */
	protected void buildXML(InputSource input, String source) throws TTException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		factory.setNamespaceAware(true);
		factory.setIgnoringComments(true);
		factory.setIgnoringElementContentWhitespace(true);
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);

		try {
			// keep external entities and DTDs from being resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(input);
		} catch (SAXParseException spe) {
			// The parse error's line number and the source label go into the log so a malformed
			// input can be located.
			log.log(Level.INFO, "", Messages.getString("XMLRequest.parsingerror") + spe.getLineNumber() + ", source:" + source);
			log.log(Level.INFO, "", " " + spe.getMessage());
			if (spe.getException() != null)
				log.log(Level.INFO, "", spe.getException());
			throw new TTException(spe);
		} catch (SAXException sxe) {
			if (sxe.getException() != null)
				log.log(Level.INFO, "", sxe.getException());
			throw new TTException(sxe);
		} catch (ParserConfigurationException pce) {
			log.log(Level.INFO, "", pce);
			throw new TTException(pce);
		} catch (IOException ioe) {
			log.log(Level.INFO, "", ioe);
			throw new TTException(ioe);
		}

		if (document != null)
			setRoot();
		else
			throw new TTException("Missing document");
	}

	/**
	 * Returns null instead of throwing when the DOM rejects the tag name, for example one
	 * containing a space or starting with a digit.
	 */
	public Element createElement(String tagname) {
		try {
			return document.createElement(tagname);
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Replaces the current document with one parsed from the string, logged as source "String" on
	 * error.
	 */
	public void fromString(String xmlsource) throws TTException {
		StringReader xmlin = new StringReader(xmlsource);
		InputSource input = new InputSource(xmlin);
		buildXML(input, "String");
	}

	/**
	 * Creates an empty document if none exists and asks setRoot for a root; in this class the
	 * result stays null unless a subclass sets root.
	 */
	public Element getRoot() {
		if (document == null)
			newDocument();

		if (root == null)
			setRoot();

		return root;
	}

	/**
	 * Returns the first direct child whose node name matches ignoring case, or null; deeper
	 * descendants are not searched, and text nodes are named "#text".
	 */
	public Node getTag(Node parentnode, String tagname) {
		for (Node worknode = parentnode.getFirstChild(); worknode != null; worknode = worknode.getNextSibling()) {
			if (worknode.getNodeName().equalsIgnoreCase(tagname))
				return worknode;
		}
		return null;
	}

	/**
	 * Uses a default factory without the parsing settings; on a configuration error the failure is
	 * only logged and document keeps its earlier value.
	 */
	protected void newDocument() {
		DocumentBuilder builder = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		try {
			builder = factory.newDocumentBuilder();
			document = builder.newDocument();
		} catch (ParserConfigurationException e) {
			log.log(Level.INFO, "", e);
		}
	}

	protected void setRoot() {
	}

	public void toFile(OutputStream outfile) {
		toFile(outfile, false);
	}

	public void toFile(OutputStream outfile, boolean formatted) {
		// Merges adjacent text nodes before serializing; transform errors are logged and
		// swallowed, and the stream is not closed here.
		document.normalizeDocument();

		Source source = new DOMSource(document);
		Result result = new StreamResult(outfile);

		Transformer xformer = null;

		try {
			xformer = TransformerFactory.newInstance().newTransformer();
			if (formatted)
				xformer.setOutputProperty(OutputKeys.INDENT, "yes");
			xformer.transform(source, result);
		} catch (Exception e) {
			log.log(Level.INFO, "", e);
		}
	}

	public void toFile(String filename) throws TTException {
		try {
			// Writes UTF-8, matching the transformer's default encoding declaration, and
			// overwrites any existing file.
			FileWriter out = new FileWriter(filename, StandardCharsets.UTF_8, false);
			toFile(out, false);
			out.close();
		} catch (IOException e) {
			log.log(Level.INFO, "", e);
			throw new TTException(e);
		}
	}

	public void toFile(String filename, boolean formatted) throws TTException {
		try {
			FileWriter out = new FileWriter(filename, StandardCharsets.UTF_8, false);
			toFile(out, formatted);
			out.close();
		} catch (IOException e) {
			log.log(Level.INFO, "", e);
			throw new TTException(e);
		}
	}

	public void toFile(Writer outfile) {
		toFile(outfile, false);
	}

	public void toFile(Writer outfile, boolean formatted) {
		// Same steps as the OutputStream form, but characters go to the Writer, which is not
		// closed here.
		document.normalizeDocument();

		Source source = new DOMSource(document);
		Result result = new StreamResult(outfile);

		Transformer xformer = null;

		try {
			xformer = TransformerFactory.newInstance().newTransformer();
			if (formatted)
				xformer.setOutputProperty(OutputKeys.INDENT, "yes");
			xformer.transform(source, result);
		} catch (Exception e) {
			log.log(Level.INFO, "", e);
		}
	}

	public InputStream toInputStream() {
		try {
			// The temporary file is removed at JVM exit; any failure while writing or opening it
			// is logged and yields null.
			File tempFile = File.createTempFile("CAVH", ".xml");
			tempFile.deleteOnExit();
			toFile(tempFile.getAbsolutePath(), false);
			return new FileInputStream(tempFile);
		} catch (Exception e) {
			log.log(Level.INFO, "", e);
			return null;
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// Without this the transient logger would be null after deserialization.
		log = Logger.getLogger(getClass().getName());
	}

	@Override
	public String toString() {
		// Always pretty-printed; if the transform fails, the DOM's own toString is returned
		// instead.
		try {
			StringWriter xmlout = new StringWriter();
			Source source = new DOMSource(document);
			Result result = new StreamResult(xmlout);
			Transformer xformer = TransformerFactory.newInstance().newTransformer();
			xformer.setOutputProperty(OutputKeys.INDENT, "yes");
			xformer.transform(source, result);
			return xmlout.toString();
		} catch (Exception e) {
			log.log(Level.INFO, "", e);
			return document.toString();
		}
	}
}
