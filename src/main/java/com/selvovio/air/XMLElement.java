package com.selvovio.air;

import java.util.Hashtable;

//! A parsed XML element, resting on NanoXML Lite; names and attributes keep their case
public class XMLElement extends nanoxml.XMLElement {
	public XMLElement() {
		super(new Hashtable(), false, false);
	}

	//! So that parsed children are of this class too
	protected nanoxml.XMLElement createAnotherElement() {
		return new XMLElement();
	}

	public boolean hasAttribute(String name) {
		return getAttribute(name) != null;
	}

	public boolean hasChildren() {
		return countChildren() > 0;
	}
}
