package com.selvovio.air;

//! A <post> element, kept as its XML; a non-empty globalFrom replaces its from
public class PostSpec extends RawXML {
	public PostSpec(XMLElement node, String globalFrom) {
		super(node, globalFrom);
	}
}
