package com.selvovio.air;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An ordered dictionary of object keys to object values. Keys are matched with equals().
 */
public class ObjectDictionary extends BaseObject {

	/** Holds the keys in insertion order. */
	Vector keys = new Vector();
	/** Holds the value of the key at the same position. */
	Vector values = new Vector();

	/**
	 * Returns true if this value replaced an existing one; a new key keeps its first position.
	 */
	public boolean put(Object key, Object val) {
		int pos = keys.indexOf(key);
		if (pos >= 0) {
			values.setElementAt(val, pos);
			return true;
		}
		keys.addElement(key);
		values.addElement(val);
		return false;
	}

	//! The value of the key, or null for an unknown key
	public Object get(Object key) {
		int pos = keys.indexOf(key);
		if (pos < 0) return null;
		return values.elementAt(pos);
	}

	public Object get(int pos) {
		return values.elementAt(pos);
	}

	public Object getKeyObject(int pos) {
		return keys.elementAt(pos);
	}

	//! The key at pos as text
	public String getKey(int pos) {
		return keys.elementAt(pos).toString();
	}

	//! The last key, or null when empty
	public Object getLastKeyObject() {
		if (keys.isEmpty()) return null;
		return keys.lastElement();
	}

	public int getCount() {
		return keys.size();
	}

	public boolean remove(int pos) {
		keys.removeElementAt(pos);
		values.removeElementAt(pos);
		return true;
	}

	/**
	 * Each entry is named by its key's text. A value that is an object is nested as its own XML,
	 * any other value is written as text.
	 */
	public String toXML() {
		String xml = "";
		for (int n = 0; n < getCount(); n++) {
			Object val = get(n);
			xml = xml + "<entry name=\"" + Utils.xmlStringEncode(getKey(n)) + "\">";
			if (BaseObject.isBaseObject(val)) {
				xml = xml + "\n" + Utils.xmlIndent(((AIRBase) val).toXML()) + "\n</entry>\n";
			} else {
				xml = xml + Utils.xmlStringEncode(String.valueOf(val)) + "</entry>\n";
			}
		}
		return "<objectdictionary>\n" + Utils.xmlIndent(xml) + "</objectdictionary>\n";
	}

	/**
	 * Entries are added to any existing ones, with their names as String keys. An entry holding an
	 * element is read with createFromXML, any other gives its text.
	 */
	public boolean fromXML(XMLElement node) {
		if (node == null) return false;

		String nodename = node.getName();
		if ((nodename == null) || (!nodename.equalsIgnoreCase("objectdictionary"))) return false;

		Enumeration e = node.enumerateChildren();
		while (e.hasMoreElements()) {
			XMLElement child = (XMLElement) e.nextElement();
			if (child.getName().equalsIgnoreCase("entry") && child.hasAttribute("name")) {
				Object value = child.getContent();
				if (child.hasChildren()) value = createFromXML((XMLElement) child.getChildren().elementAt(0));
				put(child.getStringAttribute("name"), value);
			}
		}
		return true;
	}
}
