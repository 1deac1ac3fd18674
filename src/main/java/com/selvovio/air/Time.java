package com.selvovio.air;

import java.util.Date;

/**
 * Time class that lets us work with the different types of date and time
 * formats.
 */

public class Time extends BaseObject {

	/**
	 * Stores the time internally by using the System.currentTimeMillis() from the
	 * Java API
	 */
	public long fullMS = 0;

	/** Internal data format of a date */
	public Date date = new Date(0);

	public Time() {
		super();
		fullMS = System.currentTimeMillis(); // number of milliseconds since the epoch
		date = new Date(fullMS);
	}

	/**
	 * Constructs a Time object from the long value given in the parameter
	 * 
	 * @param ms The time in milliseconds since the epoch
	 */
	public Time(long ms) {
		super();
		fullMS = ms;
		date = new Date(fullMS);
	}

	/** Construct from a Date object */
	public Time(Date dat) {
		super();
		fullMS = dat.getTime();
		// Copies the time into a fresh Date, so later changes to dat do not affect this object.
		date = new Date(fullMS);
	}

	/**
	 * Create from an XML string
	 *
	 * @param xml A string of the XML to create a Time from.
	 */

	public Time(String xml) {
		super();
		// The string may be XML or a plain count of milliseconds since the epoch.
		fromXML(xml);
	}

	/**
	 * Create from an XML node
	 *
	 * @param node an XML node from which to parse and construct the Time from
	 */

	public Time(XMLElement node) {
		super();
		fromXML(node);
	}

	/**
	 * Checks the difference in time between two milliseconds taking away one from
	 * the other and returning the result.
	 *
	 * @param othertime The Time object to compare
	 * @return a long with the difference in time
	 */
	public long difference(Time othertime) {
		// The result is in milliseconds and is positive when this time is later than othertime.
		return (fullMS - othertime.fullMS);
	}

	/**
	 * Returns the age since this timestamp.
	 */
	public long getAge() {
		// Milliseconds elapsed since this time; negative if this time lies in the future.
		return (System.currentTimeMillis() - fullMS);
	}

	/**
	 * Compares this object to the specified object. The result is a negative
	 * integer if this object is less than the specified object, a zero value if
	 * they are equal, and a positive integer if this object is greater.
	 *
	 * @param obj The object to be compared.
	 * @return an integer value referring to the position in its ordering of the
	 *         specified object.
	 */
	public int compareTo(Object obj) {
		// A Time is recognised by its class name containing ".Time"; any other object compares as
		// equal (0). obj must not be null.
		if (!(obj.getClass().getName().indexOf(".Time") > 0))
			return 0;
		Time t = (Time) obj;
		return Long.compare(fullMS, t.fullMS);
	}

	/**
	 * Returns the day of the month.
	 * 
	 * @return an integer in the range 1-31.
	 */
	public int day() {
		// Like the other field getters, this reads the Date in the JVM's default time zone.
		return date.getDate();
	}

	/**
	 * Compares this object and the specified object to determine if they are the
	 * same. The result is true if and only if the other object is a Time holding
	 * the same number of milliseconds.
	 *
	 * @param obj The object to be compared.
	 * @return a boolean value of true if they are equal, false otherwise.
	 */
	public boolean equals(Object obj) {
		if (obj == null || !(obj.getClass().getName().indexOf(".Time") > 0))
			return false;
		Time t = (Time) obj;
		return fullMS == t.fullMS;
	}

	/** Equal times give equal hash codes. */
	public int hashCode() {
		return Long.hashCode(fullMS);
	}

	/**
	 * Returns the hour of the day. The hour is returned in 24 hour time by default.
	 * 
	 * @return an int value representing the hour in the range 0 upto 23
	 */
	public int hour() {
		return date.getHours();
	}

	/**
	 * Prints out an integer with padded characters to be printed at the correct
	 * position when a string is printed out.
	 * 
	 * @param val The integer number that needs the padding
	 * @param pad The number of digits allowed in the column
	 * @return a padded string.
	 */
	public String intpad(int val, int pad) {
		return Utils.int2strpad(val, pad);
	}

	/** Returns the milliseconds past the second. */
	public int millisecond() {
		// Example: fullMS 12345 gives sec 12 and returns 345. Before the epoch, division truncates
		// toward zero, so -1500 gives -500.
		long sec = fullMS / 1000L;
		return (int) (fullMS - sec * 1000L);
	}

	/**
	 * Returns the minute in the hour.
	 * 
	 * @return an Integer value wil the current minute in the hour.
	 */
	public int minute() {
		return date.getMinutes();
	}

	/**
	 * Returns the month of the year. The month is returned as a 1 indexed number in
	 * the range 1-12.
	 * 
	 * @return an int value representing the month in the range 1 upto 12
	 */
	public int month() {
		return (date.getMonth() + 1);
	}

	/** Prints out the full time */
	public String print24HourTimeString() {
		return intpad(hour(), 2) + ":" + intpad(minute(), 2) + ":" + intpad(second(), 2);
	}

	/** Prints out the time please. */
	public String printTime() {
		return intpad(hour(), 2) + ":" + intpad(minute(), 2) + ":" + intpad(second(), 2) + "." + intpad(millisecond(), 3);
	}

	/** Prints out the date please. */
	public String printDate() {
		// Day comes first, then month, each zero-padded to two digits, then the full year.
		return intpad(day(), 2) + "/" + intpad(month(), 2) + "/" + year();
	}

	/** Prints out a full string representation of the date and time. */
	public String printString() {
		return printDate() + " " + print24HourTimeString();
	}

	/**
	 * Returns the second in the minute.
	 * 
	 * @return an Integer value wil the current second in the minute.
	 */
	public int second() {
		return date.getSeconds();
	}

	/**
	 * Returns the year. The year is returned as a four digit format.
	 * 
	 * @return an int value representing the year
	 */
	public int year() {
		return (date.getYear() + 1900);
	}

	/**
	 * Sets this time from a number of seconds since the epoch.
	 * 
	 * @param sec The time in seconds to convert
	 */
	public void setByTime_t(long sec) {
		// Example: sec 12 becomes 12000 ms, with the millisecond part set to zero.
		fullMS = sec * 1000L;
		date = new Date(fullMS);
	}

	/** Prints out a string representation of this Time object. */
	public String toString() {
		return printString();
	}

	// ***********************************************************************************//
	// * Misc
	// * *****************************************************************************//
	// ***********************************************************************************//

	public String asText() {
		return ("" + fullMS);
	}

	// ***********************************************************************************//
	// * XML Branch
	// * ********************************************************************//
	// ***********************************************************************************//

	public String toXML() {
		return toXML("time");
	}

	public String toXML(String tag) {
		// Seconds are cast to int, so this holds for up to 2^31-1 seconds since the epoch.
		// Example: fullMS 12345 gives sec="12" msec="345".
		return "<" + Utils.xmlStringEncode(tag) + " sec=\"" + (int) (fullMS / 1000L) + "\" msec=\"" + millisecond()
				+ "\" />";
	}

	public static String toXMLInvalid(String tag) {
		return "<" + Utils.xmlStringEncode(tag) + " />";
	}

	public String toXML(String tag, String args) {
		// tag and args are inserted unencoded; args must already be valid attribute text.
		return "<" + tag + " sec=\"" + (int) (fullMS / 1000L) + "\" msec=\"" + millisecond() + "\" " + args + " />";
	}

	public boolean fromXML(String xml) {
		if (Utils.looksLikeXML(xml))
			return fromXML(Utils.xmlGetRootNodeFromXML(xml));
		// Non-XML text is read as milliseconds since the epoch; an empty string returns false and
		// changes nothing.
		if (xml.length() > 0) {
			fullMS = Utils.str2long(xml);
			date = new Date(fullMS);
			return true;
		}
		return false;
	}

	public boolean fromXML(XMLElement node) {
		if (node == null) {
			return false;
		}

		String nodename = node.getName();

		if ((nodename == null) || (nodename.length() == 0)) {
			return false;
		}

		if (!node.hasAttribute("sec")) {
			return false;
		}

		// Any element name is accepted here. When both are present, msec takes precedence over ms,
		// and a missing millisecond part counts as 0.
		long sec = node.getIntAttribute("sec");
		int ms = 0;
		if (node.hasAttribute("msec")) {
			ms = node.getIntAttribute("msec");
		} else if (node.hasAttribute("ms")) {
			ms = node.getIntAttribute("ms");
		}

		// Example: sec 12 and msec 345 give fullMS 12345.
		fullMS = (sec * 1000L) + ms;
		date = new Date(fullMS);
		return true;
	}
}
