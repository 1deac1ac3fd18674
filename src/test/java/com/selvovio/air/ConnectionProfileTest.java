/*
 * Checks that ConnectionProfile keeps at most maxConnectionHistory uploads while its totals count
 * every reading. It also checks that speeds, totals and rates are formatted through Utils.bytify,
 * and that the profile gives the same XML after a round trip.
 */
package com.selvovio.air;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConnectionProfileTest {
	static Time ago(long ms) {
		return new Time(System.currentTimeMillis() - ms);
	}

	@Test
	void keepsHistoryComputesRatesAndRoundTrips() {
		ConnectionProfile p = new ConnectionProfile("link");
		p.maxConnectionHistory = 2;
		p.setSpeed(2048, 512);
		Time last = ago(1000000);
		// recalc scales the span by 1/1,000,000: the two kept uploads span about 2.0
		p.addDataStat(100, 0, ago(3000000));
		p.addDataStat(300000, 0, ago(2000000));
		p.addDataStat(200000, 50, last);

		assertEquals(2, p.uploadHistory.getCount());
		long avg = p.getAvgUpload();
		assertTrue(avg > 249000 && avg <= 250000, "avg " + avg);
		assertTrue(p.getMaxAvgUpload() >= avg);
		// The totals still count the dropped first reading: 100 + 300000 + 200000 = 500100.
		assertEquals(500100.0, p.getTotalUpload());
		assertEquals(50.0, p.getTotalDownload());
		assertEquals(last, p.getLastActivity());

		assertEquals("up 2.0 KB/s down 512 B/s", p.getSpeedString());
		// 500100 / 1024 = 488.38, printed with one decimal as 488.4 KB; 50 is under 1024 and stays
		// in bytes.
		assertEquals("up 488.4 KB down 50 B", p.getTotalString());
		assertTrue(p.getRateString().startsWith("up 244.1 KB/s") && p.getMaxRateString().startsWith("up 244.1 KB/s"));
		assertTrue(p.print().startsWith("speed up 2048 down 512bps avg up 2499"));

		ConnectionProfile back = new ConnectionProfile(Utils.xmlGetRootNodeFromXML(p.toXML()));
		assertEquals(p.toXML(), back.toXML());
		assertEquals(2048, back.getSpeedUpload());
	}

	@Test
	void keepsEveryReadingByDefaultAndNoActivityBeforeAny() {
		ConnectionProfile p = new ConnectionProfile((String) null);
		assertNull(p.getLastActivity());
		Time first = ago(5);
		p.addDataStat(100, 0, first);
		// A reading of 0 up and -1 down is expected to leave the history, the total and the last
		// activity as the first reading set them.
		p.addDataStat(0, -1, ago(1));
		assertEquals(1, p.uploadHistory.getCount());
		assertEquals(first, p.getLastActivity());
		assertEquals(100.0, p.getTotalUpload());
		assertTrue(p.getAvgUpload() > 0);
		assertTrue(p.toXML().startsWith("<connectionprofile name=\"\" "));
	}
}
