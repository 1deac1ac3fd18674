package com.selvovio.air;

//! A <reference> element, kept as its XML
public class Reference extends RawXML {
	public Reference(XMLElement node) {
		super(node.toString());
	}
}
