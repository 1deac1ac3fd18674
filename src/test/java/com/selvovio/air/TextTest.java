/*
 * Checks that TextCollection and TextDictionary keep insertion order and update in place. It also
 * checks that leading and trailing spaces and escaped characters survive their XML.
 */
package com.selvovio.air;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TextTest {
	@Test
	void collectionKeepsOrderAndRoundTrips() {
		TextCollection col = new TextCollection();
		col.add("b ");
		col.addFirst(" a");
		col.add(1, "x & <y>");
		col.add("c");
		assertTrue(col.replace("c", "d"));
		assertTrue(col.remove("x & <y>"));
		assertTrue(col.contains("d"));
		// Three entries remain, so position 5 is out of range and remove returns false.
		assertFalse(col.remove(5));

		col.add("x & <y>");
		TextCollection back = new TextCollection(col.toXML());
		assertEquals(4, back.getCount());
		assertEquals(" a", back.get(0));
		assertEquals("b ", back.get(1));
		assertEquals("d", back.get(2));
		assertEquals("x & <y>", back.getLast());
		// An out-of-range get gives an empty string.
		assertEquals("", back.get(9));
	}

	@Test
	void dictionaryKeepsOrderPrintsAndRoundTrips() {
		TextDictionary d = new TextDictionary();
		assertFalse(d.put("k", " v"));
		d.put("a", "1");
		assertTrue(d.put("k", "v "));
		// Replacing k keeps it first, before a.
		assertEquals("k=v ;a=1", d.printListLine(";", "="));
		assertEquals("", d.get("missing"));

		TextDictionary back = new TextDictionary(d.toXML());
		assertEquals("k", back.getFirstKey());
		assertEquals("v ", back.get("k"));
		assertEquals("1", back.get("a"));
		assertTrue(back.remove(0));
		assertEquals("a", back.getFirstKey());
	}

	@Test
	void dictionaryKeepsNestedXMLAsTextAndSkipsNamelessEntries() {
		// An entry holding an element is kept as the entry's whole XML text, and an entry without
		// a name is skipped.
		TextDictionary d = new TextDictionary("<dictionary><entry name=\"n\"><b>x</b></entry><entry>y</entry></dictionary>");
		assertEquals(1, d.getCount());
		assertEquals("<entry name=\"n\"><b>x</b></entry>", d.get("n"));
	}
}
