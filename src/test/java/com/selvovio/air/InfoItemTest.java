/*
 * Checks that an InfoItem keeps its id, creation time, entries, timestamps and nested object
 * through its XML, and that its binary calls go to the object it holds.
 */
package com.selvovio.air;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class InfoItemTest {
	@Test
	void keepsEntriesTimestampsAndObjectThroughXML() {
		InfoItem item = new InfoItem();
		item.setEntry("Title", "News & more");
		item.setTime("Published", new Time(1700000000000L));
		item.object = BaseObject.createFromXML("<message to=\"x\"><body>hi</body></message>");

		InfoItem back = new InfoItem(item.toXML());
		assertEquals(item.id, back.id);
		// Creation times are compared in whole seconds only.
		assertEquals(item.createdTime.fullMS / 1000, back.createdTime.fullMS / 1000);
		// An entry set as Title reads back under title, and toString lists it in lower case.
		assertEquals("News & more", back.getEntry("title"));
		assertEquals(new Time(1700000000000L), back.getTime("published"));
		assertNull(back.getTime("missing"));
		assertInstanceOf(Message.class, back.object);
		assertEquals("<message to=\"x\"><body>hi</body></message>", back.object.toXML());
		assertTrue(back.toString().contains("   title: News & more\n   published: "));
	}

	@Test
	void passesBinaryCallsToItsObject() {
		InfoItem item = new InfoItem();
		// With no object there are no chunks, and reading fails.
		assertEquals(0, item.getBinaryChunkCount());
		assertFalse(item.fromBinaryBuffer(0, new byte[8], 0, 8));

		DataSample sample = new DataSample();
		sample.data = new byte[] {1, 2, 3};
		sample.size = 3;
		item.object = sample;
		byte[] buffer = new byte[item.getBinarySize(0)];
		assertEquals(1, item.getBinaryChunkCount());
		assertEquals(buffer.length, item.toBinaryBuffer(0, buffer, 0, buffer.length));

		InfoItem other = new InfoItem();
		// The receiving item needs a DataSample already in place for the bytes to be read into.
		other.object = new DataSample();
		assertTrue(other.fromBinaryBuffer(0, buffer, 0, buffer.length));
		assertArrayEquals(sample.data, ((DataSample) other.object).data);
	}
}
