package com.selvovio.air;

//! A <phase> element, kept as its XML
public class PhaseSpec extends RawXML {
	public PhaseSpec(XMLElement node) {
		super(node.toString());
	}
}
