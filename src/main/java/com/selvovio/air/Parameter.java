package com.selvovio.air;

//! A <parameter> element, kept as its XML
public class Parameter extends RawXML {
	public Parameter(XMLElement node) {
		super(node.toString());
	}
}
