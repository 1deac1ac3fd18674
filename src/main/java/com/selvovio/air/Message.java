package com.selvovio.air;

//! A <message> element, kept as its XML
public class Message extends RawXML {
	public Message(XMLElement node) {
		super(node.toString());
	}
}
