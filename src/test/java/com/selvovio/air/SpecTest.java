/*
 * Checks how CrankSpec reads its stream children, and how TriggerSpec takes a global from, falls
 * back for its alias and writes its attributes.
 */
package com.selvovio.air;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SpecTest {
	@Test
	void crankReadsItsStreamsAndWritesThemBack() {
		CrankSpec c = new CrankSpec("<crank name=\"cam\">"
			+ "<stream name=\"a\" source=\"s1\" /><mediaconnection alias=\"b\" source=\"s2\" />"
			+ "<mediastream name=\"c\" source=\"s3\" /><stream name=\"d\" /><stream source=\"s5\" /></crank>");
		// Only children with both a name or alias and a source count, so five children give three
		// streams.
		assertEquals(3, c.mediaStreams.getCount());
		assertEquals("s2", c.mediaStreams.get("b"));
		assertEquals("crank name=\"cam\"", c.print());

		CrankSpec back = new CrankSpec(c.toXML());
		assertEquals(c.toXML(), back.toXML());
		assertEquals("s3", back.mediaStreams.get("c"));
		assertEquals("<crank name=\"x\" />", new CrankSpec("<crank name=\"x\" />").toXML());
	}

	@Test
	void triggerTakesGlobalFromAndReadsBackUnchanged() {
		TriggerSpec t = new TriggerSpec("<trigger alias=\"go\" after=\"250\" from=\"a\" type=\"timer\" />", "b");
		assertEquals("b", t.from);
		assertEquals(250, t.delayMS);
		// print leaves out alias, writes after, from and type in that order, and uses no angle
		// brackets.
		assertEquals("trigger after=\"250\" from=\"b\" type=\"timer\"", t.print());

		TriggerSpec back = new TriggerSpec(t.toXML(), "");
		assertEquals(t.toXML(), back.toXML());
		assertEquals(250, back.delayMS);
		assertEquals("go", back.alias);
	}

	@Test
	void triggerAliasFallsBackToNameThenType() {
		assertEquals("n", new TriggerSpec("<trigger name=\"n\" type=\"t\" />", "").alias);
		TriggerSpec t = new TriggerSpec("<trigger type=\"t\" from=\"a\" />", "");
		assertEquals("t", t.alias);
		// A trigger without after is written with after 0.
		assertEquals("<trigger after=\"0\" from=\"a\" type=\"t\" />", t.toXML());
		// A post element gives an empty from, even with a global from.
		assertEquals("", new TriggerSpec("<post from=\"a\" />", "b").from);
	}
}
