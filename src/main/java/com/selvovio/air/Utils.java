package com.selvovio.air;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

//! Static helpers for XML text, numbers, readable sizes and binary records
public class Utils {

	//! The root element of an XML text; null for null, empty or unparsable text
	public static XMLElement xmlGetRootNodeFromXML(String xml) {
		XMLElement node = new XMLElement();
		try {
			node.parseString(xml);
		} catch (Exception e) {
			return null;
		}
		return node;
	}

	//! True when the text, white space aside, starts with an element
	public static boolean looksLikeXML(String text) {
		return text != null && text.trim().startsWith("<");
	}

	//! Escapes & < > " and ' for XML; null gives an empty string
	public static String xmlStringEncode(String text) {
		if (text == null) return "";
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
			.replace("\"", "&quot;").replace("'", "&apos;");
	}

	//! Indents every line that holds text by one tab
	public static String xmlIndent(String xml) {
		return xml.replaceAll("(?m)^(?=.)", "\t");
	}

	public static boolean startsOrEndsWithWhiteSpace(String text) {
		return !text.trim().equals(text);
	}

	//! Numbers from text; 0 for null, empty or not a number
	public static int str2int(String text) {
		try { return Integer.parseInt(text.trim()); } catch (Exception e) { return 0; }
	}

	public static long str2long(String text) {
		try { return Long.parseLong(text.trim()); } catch (Exception e) { return 0; }
	}

	public static double str2double(String text) {
		try { return Double.parseDouble(text.trim()); } catch (Exception e) { return 0; }
	}

	//! val zero-padded to pad digits: 5 and 2 give "05"
	public static String int2strpad(int val, int pad) {
		return String.format(Locale.ROOT, "%0" + pad + "d", val);
	}

	public static String generateID() {
		return UUID.randomUUID().toString();
	}

	//! Readable rates: "up 2.0 KB/s down 512 B/s"
	public static String bytifyRates(long up, long down) {
		return "up " + bytify(up) + "/s down " + bytify(down) + "/s";
	}

	//! Readable byte counts: "up 2.0 KB down 512 B"
	public static String bytifySizes(double up, double down) {
		return "up " + bytify(up) + " down " + bytify(down);
	}

	//! A byte count in B, or with one decimal in KB, MB, GB or TB
	static String bytify(double bytes) {
		String[] units = {"B", "KB", "MB", "GB", "TB"};
		int unit = 0;
		while (bytes >= 1024 && unit < units.length - 1) {
			bytes /= 1024;
			unit++;
		}
		if (unit == 0) return (long) bytes + " B";
		return String.format(Locale.ROOT, "%.1f %s", bytes, units[unit]);
	}

	//! 4 bytes, most significant first
	public static void writeIntToBytes(byte[] buffer, int offset, int val) {
		ByteBuffer.wrap(buffer).putInt(offset, val);
	}

	public static int readIntFromBytes(byte[] buffer, int offset) {
		return ByteBuffer.wrap(buffer).getInt(offset);
	}

	//! One byte per char, so that the byte count is text.length()
	public static void writeStringToBytes(byte[] buffer, int offset, String text) {
		for (int n = 0; n < text.length(); n++)
			buffer[offset + n] = (byte) text.charAt(n);
	}

	//! One char per byte, for len bytes or up to a terminating zero byte
	public static String readStringFromBytes(byte[] buffer, int offset, int len) {
		int end = offset;
		while (end < offset + len && buffer[end] != 0) end++;
		return new String(buffer, offset, end - offset, StandardCharsets.ISO_8859_1);
	}

	//! The inverse of TextDictionary.printListLine(sep, eq): "a=1,b=2" gives {a:1, b:2}
	public static TextDictionary splitString(String text, String sep, String eq) {
		TextDictionary dict = new TextDictionary();
		String[] parts = text.split(Pattern.quote(sep));
		for (int n = 0; n < parts.length; n++) {
			int pos = parts[n].indexOf(eq);
			if (pos >= 0) dict.put(parts[n].substring(0, pos), parts[n].substring(pos + eq.length()));
		}
		return dict;
	}
}
