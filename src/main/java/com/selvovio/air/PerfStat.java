package com.selvovio.air;

//! A <perfstat> element, kept as its XML
public class PerfStat extends RawXML {
	public PerfStat(XMLElement node) {
		super(node.toString());
	}
}
