/*
 * Holds a named crank and a map from stream name to stream source, read from and written to XML.
 * Parsing fills mediaStreams from three child kinds: stream and mediastream take the key from
 * "name", and mediaconnection takes it from "alias". Every entry is written back as a <stream>
 * element, so a mediaconnection child comes out of a round trip as a stream. Each constructor
 * resets the fields before parsing, so if parsing fails the crank stays empty.
 */
package com.selvovio.air;

import java.util.Enumeration;

//! Information about a media stream to create at a particular phase
public class CrankSpec extends BaseObject {

	public boolean continuous;

	public String name;

	public TextDictionary mediaStreams;

	// Construct
	public CrankSpec() {

		continuous = false;
		name = "";
		mediaStreams = new TextDictionary();
	}

	// Construct from XML string
	public CrankSpec(String xml) {

		// Defaults are set first because fromXML returns early on a null or mismatched node and
		// leaves the fields untouched.
		continuous = false;
		name = "";
		mediaStreams = new TextDictionary();

		fromXML(Utils.xmlGetRootNodeFromXML(xml));
	}

	// Construct from XML node
	public CrankSpec(XMLElement node) {

		continuous = false;
		name = "";
		mediaStreams = new TextDictionary();

		fromXML(node);
	}

	// Parse XML string
	public boolean fromXML(String xml) {
		return fromXML(Utils.xmlGetRootNodeFromXML(xml));
	}
	
	// Parse XML
	public boolean fromXML(XMLElement node) {

		if (node == null) return false;

		// Check XML type
		String nodename = node.getName();

		// A wrong element name returns false before the name or any stream is read.
		if (nodename == null || !nodename.equalsIgnoreCase("crank")) {
			// Fail silently
			return false;
		}

		// Read name
		name = node.getStringAttribute("name");

		// Parse over all media elements
		Enumeration e = node.enumerateChildren();

		// Parse over all elements
		while (e.hasMoreElements()) {

			// Get the sub node
			XMLElement child = (XMLElement)e.nextElement();

			if (child != null) {
				// Read name from XML
				String key = child.getName();
	
				if (key.equalsIgnoreCase("stream")) {
					String streamName = child.getStringAttribute("name");
					String source = child.getStringAttribute("source");
					
					// A child with a missing or empty name or source is dropped rather than
					// stored.
					if (streamName != null && streamName.length()>0 && source != null && source.length()>0) {
						mediaStreams.put(streamName, source);
					}
				} else if (key.equalsIgnoreCase("mediaconnection")) {       
                    // Here the key comes from "alias", not "name".
                    String streamName = child.getStringAttribute("alias");
                    String source = child.getStringAttribute("source");
                    
                    if (streamName != null && streamName.length()>0 && source != null && source.length()>0) {
                        mediaStreams.put(streamName, source);
                    }
                } else if (key.equalsIgnoreCase("mediastream")) {       
                    String streamName = child.getStringAttribute("name");
                    String source = child.getStringAttribute("source");
                    
                    if (streamName != null && streamName.length()>0 && source != null && source.length()>0) {
                        mediaStreams.put(streamName, source);
                    }
                }

			}
		}

		// Returns true even when no child was a usable stream.
		return true;
	}

	// To XML
	public String toXML() {

		String xml = "";

		// Goes by index to get each key, then looks its value up by that key.
		for (int m=0;m<mediaStreams.getCount();m++) {
			String mediaName = mediaStreams.getKey(m);
			String source = mediaStreams.get(mediaName);

			if (mediaName.length()>0 && source.length()>0) {
				xml += "<stream "
				+ "name=\"" + Utils.xmlStringEncode(mediaName) + "\" "
				+ "source=\"" + Utils.xmlStringEncode(source)+ "\" "
				+ "/>\n";
			}
		}

		// Combine
		if (xml.length()>0) {
			// With at least one stream, writes an open element with the streams indented inside.
			// For example, one stream "cam" with source "s1" gives <crank name="..."> followed by
			// one <stream name="cam" source="s1" /> line. Otherwise the element closes itself.
			return "<crank "
			+ "name=\"" + Utils.xmlStringEncode(name) + "\""
 			+ ">\n"
			+ Utils.xmlIndent(xml)
			+ "</crank>";
		} else {
			return "<crank "
			+ "name=\"" + Utils.xmlStringEncode(name) + "\" "
 			+ "/>";
		}
	}

	// Print
	public String print() {
		// The name is printed as it is, without XML encoding.
		return "crank name=\""+name+"\"";
	}

	// Print as HTML
	public String toHTML() {
		return print();
	}


}
