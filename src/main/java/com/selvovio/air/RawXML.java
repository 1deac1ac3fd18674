package com.selvovio.air;

//! An element kept as its XML text, which toXML gives back
public class RawXML extends BaseObject {
	String xml;

	public RawXML(String xml) {
		this.xml = xml;
	}

	//! The element's text, with a non-empty globalFrom in place of its from, as TriggerSpec takes it
	RawXML(XMLElement node, String globalFrom) {
		XMLElement copy = Utils.xmlGetRootNodeFromXML(node.toString());
		if (globalFrom.length() > 0) copy.setAttribute("from", globalFrom);
		xml = copy.toString();
	}

	public String toXML() {
		return xml;
	}
}
