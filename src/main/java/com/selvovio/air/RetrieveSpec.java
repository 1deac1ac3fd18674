package com.selvovio.air;

//! A <retrieve> element, kept as its XML; a non-empty globalFrom replaces its from
public class RetrieveSpec extends RawXML {
	public RetrieveSpec(XMLElement node, String globalFrom) {
		super(node, globalFrom);
	}
}
