package com.selvovio.air;

//! What every object of the library offers: a copy, its XML, and its binary form in chunks
public interface AIRBase {
	public Object clone();

	public String toXML();

	public int getBinarySize(int chunk);
	public int getBinaryChunkCount();
	public int toBinaryBuffer(int chunk, byte[] buffer, int offset, int maxlen);
	public boolean fromBinaryBuffer(int chunk, byte[] buffer, int offset, int len);
}
