package com.selvovio.air;

import java.util.Enumeration;
import java.util.Vector;

//! An ordered list of objects, each written as its own XML element
public class ObjectCollection extends BaseObject {

	/** Holds the objects in order. */
	Vector vector = new Vector();

	public String toXML() {
		String xml = "";
		for (int n = 0; n < vector.size(); n++)
			xml = xml + ((AIRBase) vector.elementAt(n)).toXML() + "\n";
		return "<objectcollection>\n" + Utils.xmlIndent(xml) + "</objectcollection>\n";
	}

	//! Each child element is added as the object that createFromXML builds from it
	public boolean fromXML(XMLElement node) {
		if (node == null) return false;

		String nodename = node.getName();
		if ((nodename == null) || (!nodename.equalsIgnoreCase("objectcollection"))) return false;

		Enumeration e = node.enumerateChildren();
		while (e.hasMoreElements())
			vector.addElement(createFromXML((XMLElement) e.nextElement()));
		return true;
	}
}
