package com.ca.testingtools.common;

import java.io.Writer;
import java.util.Calendar;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Interface definition for a XML request using the Document Object Model.
 * <p>
 * Each XML request contains a command
 * and a status section. Using a request, items to be set (ie. programs)
 * and data (ie. information) can be set and retrieved.
 * </p>
 *<p>
 * The XML request can be easily converted to/from a String or write it to a specified
 * file.
 * </p>
 */
public interface IXMLRequest {

   /**
    * Writes the DOM to <code>xmlfile</code>.
    *
    * @param xmlfile filename to write the XML request to.
    * @throws TTException Exception throw when something failed.
    */
   public abstract void toFile(String xmlfile) throws TTException;

   /**
    * Writes the DOM to a Writer.
    *
    * @param writer writer to write the XML request to.
    */
   public abstract void toFile(Writer writer);

   /**
    * Create a new tree from a string
    * @param xml the XML text
    * @throws TTException 
    */
   public abstract void fromString(String xml) throws TTException;

   /**
    * Sets the errorcode and a message in the &lt;status&gt; tag.
    *
    * @param errorcode errorcode
    * @param message message
    * @return the created element
    */
   public abstract Element setStatus(int errorcode, String message);

   /**
    * Returns the errorlevel from the &lt;status&gt; tag.
    *
    * @return errorcode
    */
   public abstract int getErrorLevel();

   /**
    * Gets the message from the &lt;status&gt; tag.
    *
    * @return message
    */
   public abstract String getErrorMessage();

   /**
    * Get the time stamp.
    * <p>
    * Returns the time stamp of the &lt;timestamp&gt; tag as a Calendar object.
    *
    * @return Calendar object representing the timestamp tag. <code>null</code>
    * @see Calendar
    */
   public abstract Calendar getTimeStamp();

   /**
    * Creates an element for the current XML request.
    *
    * @param name the name of the tag to create
    * @return the created <code>Element</code>
    */
   public abstract Element createElement(String name);

   /**
    * If <code>node</code> has a tag called <code>tagName</code>, then it returns
    * that tag. Otherwise <code>null</code> is returned.
    */
   public abstract Node getTag(Node node, String tagName);

   /**
    * Gets the &lt;status&gt;
    *
    * @return status element
    */
   public abstract Element getStatus();

   /**
    * Gets the command from the &lt;command&gt; tag.
    * <p>
    * If no &lt;command&gt; tag can be found then <code>null</code> is returned.
    * @return command or <code>null</code>
    */
   public abstract String getCommandName();

   /**
    * Gets the command element.
    *
    * @return command or <code>null</code>
    */
   public abstract Element getCommand();

   /**
    * Returns the request as string.
    *
    * @return request as string or null
    */
   @Override
public abstract String toString();

   /**
    * Returns the root element of the XML tree.
    *
    * @return root of the tree. Otherwise <code>null</code>
    */
   public abstract Element getRoot();

   /**
    * Creates a &lt;command&gt; tag. Returns the created element.
    *
    * @param commandName the command name part of the tag.
    * @return the element created
    */
   public abstract Element setCommand(String commandName);
}
