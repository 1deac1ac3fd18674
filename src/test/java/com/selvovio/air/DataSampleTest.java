/*
 * Checks that a DataSample written with toBinaryBuffer into chunk 0 comes back field by field
 * through fromBinaryBuffer, whether it holds raw bytes or a nested object. It also checks that
 * short, empty or altered buffers are refused.
 */
package com.selvovio.air;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DataSampleTest {
	/**
	 * Sizes the buffer from getBinarySize(0) and requires toBinaryBuffer to fill exactly that many
	 * bytes.
	 */
	static byte[] write(DataSample sample) {
		byte[] buffer = new byte[sample.getBinarySize(0)];
		assertEquals(buffer.length, sample.toBinaryBuffer(0, buffer, 0, buffer.length));
		return buffer;
	}

	@Test
	void rawBytesComeBack() {
		DataSample sample = new DataSample();
		sample.data = new byte[] {0, 7, -1, 42};
		sample.size = 4;
		sample.duration = 40;
		sample.name = "frame";
		sample.width = 2;
		sample.params.put("codec", "raw=1");
		byte[] buffer = write(sample);

		DataSample back = new DataSample();
		assertTrue(back.fromBinaryBuffer(0, buffer, 0, buffer.length));
		assertArrayEquals(sample.data, back.data);
		assertEquals(40, back.duration);
		assertEquals("frame", back.name);
		assertEquals(2, back.width);
		assertEquals(sample.id, back.id);
		assertEquals(sample.timestamp, back.timestamp);
		assertEquals("raw=1", back.params.get("codec"));

		// A record written at an offset inside a larger buffer ends in its own terminator
		byte[] wide = new byte[buffer.length + 12];
		// Filling with z shows any byte written outside the window from 8 to 8 + buffer.length:
		// the record's last byte is its zero, and the 4 bytes after it stay z.
		java.util.Arrays.fill(wide, (byte) 'z');
		assertEquals(buffer.length, sample.toBinaryBuffer(0, wide, 8, buffer.length));
		assertEquals(0, wide[8 + buffer.length - 1]);
		assertEquals('z', wide[wide.length - 1]);
		DataSample moved = new DataSample();
		assertTrue(moved.fromBinaryBuffer(0, wide, 8, buffer.length));
		assertArrayEquals(sample.data, moved.data);
	}

	@Test
	void nestedObjectComesBack() {
		DataSample sample = new DataSample();
		sample.object = new TriggerSpec("<trigger alias=\"go\" after=\"250\" from=\"a\" type=\"timer\" />", "");
		sample.duration = 40;
		byte[] buffer = write(sample);

		DataSample back = new DataSample();
		assertTrue(back.fromBinaryBuffer(0, buffer, 0, buffer.length));
		// A sample holding an object reads back with type Object.
		assertEquals("Object", back.type);
		assertEquals(40, back.duration);
		assertInstanceOf(TriggerSpec.class, back.object);
		assertEquals(sample.object.toXML(), back.object.toXML());
	}

	@Test
	void refusesShortOrBrokenBuffers() {
		DataSample sample = new DataSample();
		sample.data = new byte[] {1, 2};
		sample.size = 2;
		byte[] buffer = write(sample);
		// A maxlen one byte short of the record writes nothing and returns 0.
		assertEquals(0, sample.toBinaryBuffer(0, new byte[buffer.length], 0, buffer.length - 1));

		DataSample back = new DataSample();
		assertFalse(back.fromBinaryBuffer(0, new byte[4], 0, 4));
		assertFalse(back.fromBinaryBuffer(0, buffer, 0, 0));
		// Changing the third byte of a valid record makes it unreadable.
		buffer[2] = 1;
		assertFalse(back.fromBinaryBuffer(0, buffer, 0, buffer.length));
		// Four zero bytes followed by a=b and a zero byte are refused too.
		assertFalse(back.fromBinaryBuffer(0, new byte[] {0, 0, 0, 0, 'a', '=', 'b', 0}, 0, 8));
	}
}
