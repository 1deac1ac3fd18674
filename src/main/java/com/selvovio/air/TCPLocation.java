package com.selvovio.air;

//! A <tcplocation> element, kept as its XML
public class TCPLocation extends RawXML {
	public TCPLocation(XMLElement node) {
		super(node.toString());
	}
}
