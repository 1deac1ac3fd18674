/*
 * Checks how Time reads XML or plain milliseconds, prints, compares and hashes, and how it refuses
 * input without seconds.
 */
package com.selvovio.air;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import org.junit.jupiter.api.Test;

class TimeTest {
	@Test
	void readsWritesComparesAndPrints() {
		// The Date constructor counts years from 1900 and months from 0; printString puts the day
		// before the month.
		Time t = new Time(new Date(124, 0, 5, 7, 8, 9));
		assertEquals("05/01/2024 07:08:09", t.printString());
		assertEquals(t, new Time(t.toXML("stamp")));

		Time later = new Time(t.fullMS + 1500);
		assertEquals(1500, later.difference(t));
		assertTrue(later.compareTo(t) > 0 && t.compareTo(later) < 0);
		assertTrue(t.getAge() > 0 && new Time().getAge() >= 0);

		Time s = new Time(12345);
		assertEquals("<time sec=\"12\" msec=\"345\" />", s.toXML());
		s.setByTime_t(12);
		assertEquals(new Time(12000), s);
		assertEquals(1, new java.util.HashSet<>(java.util.List.of(s, new Time(12000))).size());
	}

	@Test
	void readsTextAsXMLOrAsMilliseconds() {
		assertEquals(12345, new Time("<t sec=\"12\" ms=\"345\" />").fullMS);
		// Leading spaces are allowed, and msec wins over ms.
		assertEquals(12345, new Time("  <t sec=\"12\" msec=\"345\" ms=\"9\" />").fullMS);
		assertEquals(12000, new Time("<t sec=\"12\" />").fullMS);
		assertEquals(12345, new Time("12345").fullMS);

		Time t = new Time(7);
		// Without sec, fromXML returns false and leaves fullMS at 7.
		assertFalse(t.fromXML("<t msec=\"345\" />"));
		assertFalse(t.fromXML(""));
		assertEquals(7, t.fullMS);
		// Empty text prints the same as Time(0).
		assertEquals(new Time(0).printString(), new Time("").printString());
	}
}
