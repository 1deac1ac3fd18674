/*
 * Checks that BaseObject.createFromXML picks a class from the element's name and, for some names,
 * its attributes. It also checks that elements kept as text are written back unchanged, and that
 * ObjectDictionary and ObjectCollection rebuild their nested objects and give the same XML after a
 * round trip.
 */
package com.selvovio.air;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BaseObjectTest {
	/**
	 * Builds from xml and fails, showing that xml, unless the result is exactly of class cls; a
	 * subclass does not pass.
	 */
	static BaseObject build(String xml, Class cls) {
		BaseObject obj = BaseObject.createFromXML(xml);
		assertEquals(cls, obj.getClass(), xml);
		return obj;
	}

	@Test
	void buildsEachElementAndWritesItBack() {
		String[][] kept = {
			{"<message to=\"x\"><body>a &amp; b</body></message>", "Message"},
			{"<tcplocation host=\"localhost\"/>", "TCPLocation"},
			{"<perfstat cpu=\"3\"/>", "PerfStat"},
			{"<parameter name=\"p\">v</parameter>", "Parameter"},
			{"<reference href=\"r\"/>", "Reference"},
			{"<phase name=\"one\"><crank name=\"c\"/></phase>", "PhaseSpec"},
			{"<retrieve from=\"a\"/>", "RetrieveSpec"},
			{"<post from=\"a\"/>", "PostSpec"},
			{"<other x=\"1\"><y/></other>", "RawXML"},
		};
		// Each kept element must give its own class, its exact input text from toXML, and the same
		// text again when rebuilt from that output.
		for (String[] k : kept) {
			BaseObject obj = BaseObject.createFromXML(k[0]);
			assertEquals(k[1], obj.getClass().getSimpleName());
			assertEquals(k[0], obj.toXML());
			assertEquals(k[0], BaseObject.createFromXML(obj.toXML()).toXML());
		}
		// A non-empty global from replaces the element's from, so a becomes b.
		assertEquals("<retrieve from=\"b\"/>", new RetrieveSpec(Utils.xmlGetRootNodeFromXML("<retrieve from=\"a\"/>"), "b").toXML());

		build("<time sec=\"1\" />", Time.class);
		build("<collection><entry>a</entry></collection>", TextCollection.class);
		build("<dictionary />", TextDictionary.class);
		build("<datasample />", DataSample.class);
		build("<bitmap />", DataSample.class);
		build("<infoitem id=\"i\" />", InfoItem.class);
		build("<connectionprofile name=\"c\" />", ConnectionProfile.class);
		build("<trigger type=\"t\" />", TriggerSpec.class);
		build("<crank name=\"c\" />", CrankSpec.class);
		// A phase element with sec and msec is built as a Time rather than a PhaseSpec, and its 1
		// s and 500 ms add up to 1500 ms.
		assertEquals(1500, ((Time) build("<phase sec=\"1\" msec=\"500\" />", Time.class)).fullMS);
		// A message element with sec is still built as a Message.
		build("<message sec=\"1\" />", Message.class);

		assertNull(BaseObject.createFromXML("not xml"));
		assertTrue(BaseObject.isBaseObject(new Time()));
		assertFalse(BaseObject.isBaseObject("text"));
		assertFalse(BaseObject.isBaseObject(null));
	}

	@Test
	void objectDictionaryAndCollectionHoldObjects() {
		String inner = "<time sec=\"12\" msec=\"0\" /><trigger after=\"5\" from=\"a\" type=\"t\" />";
		ObjectDictionary d = (ObjectDictionary) build("<objectdictionary><entry name=\"when\"><time sec=\"12\" msec=\"0\" /></entry>"
			+ "<entry name=\"go\"><trigger after=\"5\" from=\"a\" type=\"t\" /></entry><entry name=\"note\">x &amp; y</entry></objectdictionary>",
			ObjectDictionary.class);
		assertEquals(new Time(12000), d.get("when"));
		assertInstanceOf(TriggerSpec.class, d.get(1));
		// A text entry gives its decoded content, so &amp; comes back as &.
		assertEquals("x & y", d.get("note"));
		assertNull(d.get("none"));
		assertEquals(d.toXML(), BaseObject.createFromXML(d.toXML()).toXML());

		ObjectCollection c = (ObjectCollection) build("<objectcollection>" + inner + "</objectcollection>", ObjectCollection.class);
		assertInstanceOf(Time.class, c.vector.elementAt(0));
		assertInstanceOf(TriggerSpec.class, c.vector.elementAt(1));
		ObjectCollection back = (ObjectCollection) BaseObject.createFromXML(c.toXML());
		assertEquals(c.toXML(), back.toXML());
		assertEquals(2, back.vector.size());
	}
}
