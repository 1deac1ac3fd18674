package com.selvovio.air;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Dictionaries allow programmers to store values in a table that are associated
 * with a key. A key can then be used to retrieve the associated value.
 */

public class TextDictionary extends BaseObject {

    /**
     * String defining what type of object this is. This extra metadata allows a
     * third party tool looking at an object to determine what it is.
     */
    String globaltype = "dictionary";

    /** Holds a String typename of the value being stored. */
    String type = "String";

    /** Holds a vector of the keys in the dictionary stored. */
    Vector elems = new Vector();
    /** Holds a Hashtable associating the string key with the object being stored. */
    Hashtable table = new Hashtable();

    /** Empty constructor. */
    public TextDictionary() {
        super();
    }

    /**
     * Create from an XML string
     *
     * @param xml A string of the XML to create a TextDictionary from.
     */
    public TextDictionary(String xml) {
        super();
        fromXML(Utils.xmlGetRootNodeFromXML(xml));
    }

    /**
     * Create from an XML node
     *
     * @param node an XML node from which to parse and construct the TextDictionary from
     */

    public TextDictionary(XMLElement node) {
        super();
        fromXML(node);
    }

    /** Cloning is not supported; always returns null. */
    public Object clone() {
        return null;
    }

    /**
     * Insert a string value into the dictionary by using string key as a handle to
     * it.
     *
     * @param key The string key to map the stored value to.
     * @param val The string value to store in the dictionary.
     * @return a boolean set to true if this value replaced an existing one; false
     *         otherwise
     */
    public boolean put(String key, String val) {
        // elems keeps the keys in first-insertion order. Putting an existing key again keeps its
        // position and only replaces its value. Hashtable throws NullPointerException for a null
        // key or a null value.
        if (!elems.contains(key)) {
            elems.addElement(key);
        }

        // Returns true only when an older value was overwritten; a new key gives false.
        return (table.put(key, val) != null);
    }

    /**
     * Get a string value from the dictionary that is associated the key key.
     *
     * @param key The string key associated with the value.
     * @return a string containing the value, or an empty string if the key is
     *         unknown.
     */
    public String get(String key) {
        // Membership is checked against elems, so an unknown key gives an empty string rather than
        // null.
        if (!elems.contains(key)) {
            return "";
        } else {
            return table.get(key).toString();
        }
    }

    /**
     * Get a string value from the dictionary from the integer index.
     *
     * @param pos The integer offset position for this element.
     * @return the string value stored at this position
     */
    public String get(int pos) {
        // pos must lie within 0..getCount()-1; unlike getKey, elementAt throws here instead of
        // returning a default.
        Object val = elems.elementAt(pos);
        if (val == null) {
            return null;
        }

        return table.get(val).toString();
    }

    /**
     * Get a string value key from the dictionary from integer key.
     *
     * @param pos The integer offset position for this key.
     * @return the key at this position, or an empty string if there is none
     */
    public String getKey(int pos) {
        // Out-of-range positions are caught and give an empty string, so getFirstKey() and
        // getLastKey() on an empty dictionary return "".
        try {
            Object val = elems.elementAt(pos);
            if (val == null) {
                return "";
            }
            return val.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Get a collection containing the keys in the Dictionary
     * 
     * @return a TextCollection containing the keys in the dictionary
     */
    public TextCollection getAllKeys() {
        TextCollection col = new TextCollection();
        // Keys are returned in insertion order, matching the positions used by get(int) and
        // getKey(int).
        Enumeration e = elems.elements();
        while (e.hasMoreElements()) {
            col.add(e.nextElement().toString());
        }
        return col;
    }

    /**
     * Get a string values from the dictionary at the first entry.
     *
     * @return a string value
     */
    public String getFirst() {
        // Requires a non-empty dictionary, because get(int) throws for position 0 when there are
        // no entries.
        return get(0);
    }

    /**
     * Get a string values from the dictionary at the last entry.
     *
     * @return a string value
     */
    public String getLast() {
        // Requires a non-empty dictionary; when it is empty, the position asked for is -1.
        return get(getCount() - 1);
    }

    /**
     * Return the key position as a numerical position.
     *
     * @param val The string key
     * @return the numerical offset pos for the key in the collection
     */
    public int getPos(String val) {
        return elems.indexOf(val);
    }

    /**
     * Returns the number of entries within the Dictionary.
     *
     * @return an integer set with the number of elements in the dictionary
     */
    public int getCount() {
        return elems.size();
    }

    /**
     * Get the first key value in the Dictionary.
     *
     * @return a string containing the value of the first key in the dictionary
     */
    public String getFirstKey() {
        return getKey(0);
    }

    /**
     * Get the last key in the dictionary.
     *
     * @return a string containing the value of the last key in the dictionary
     */
    public String getLastKey() {
        return getKey(getCount() - 1);
    }

    /**
     * Removes and deletes all entries within this Dictionary
     *
     * @return always true
     */
    public boolean removeAll() {
        elems.removeAllElements();
        table.clear();
        return true;
    }

    /**
     * Remove the entry with the key and its associated value from the Dictionary.
     *
     * @param key The string key of the entry to remove
     * @return a boolean set to true if the removal was a success; false otherwise
     */
    public boolean remove(String key) {
        // The key is removed from both elems and table, so the two stay in step.
        int pos = elems.indexOf(key);
        if (pos < 0) {
            return false;
        }

        elems.removeElementAt(pos);
        return (table.remove(key) != null);
    }

    /**
     * Remove the item from the dictionary at the given int position (offset)
     * 
     * @param pos The numerical int position in the Dictionary collection of the
     *            item to remove
     * @return a boolean set to true if the object was removed; false otherwise
     */
    public boolean remove(int pos) {
        // An out-of-range pos yields the key "", which is removed only if "" is itself a key.
        return remove(getKey(pos));
    }

    /**
     * Check to see if the Dictionary contains the string key. Returns true if this
     * contains the key, otherwise false.
     * 
     * @param key The String of the key to search for within the container
     * @return a boolean set to true if the dictionary contains the key; false
     *         otherwise
     */
    public boolean containsKey(String key) {
        return elems.contains(key);
    }

    /**
     * Check to see if the Dictionary contains the string value. Returns true if
     * this contains the value, otherwise false.
     * 
     * @param val The String object to search for
     * @return a boolean set to true if the dictionary contains the specified object;
     *         otherwise false.
     */
    public boolean contains(String val) {
        // Searches the stored values, not the keys.
        return table.containsValue(val);
    }

    /**
     * Copies all of the keys key values from the specified Dictionary to this
     * Dictionary
     * 
     * @param col The TextDictionary containing objects to copy
     * @return a boolean set to true if the objects were added; false otherwise
     */
    public boolean addAll(TextDictionary col) {
        // Entries are copied in col's order. Keys already present keep their position here and
        // take col's value.
        for (int n = 0; n < col.getCount(); n++)
            put(col.getKey(n), col.get(n));
        return true;
    }

    /**
     * Joins the entries as key, eq, value, with sep between entries and none after the last.
     * Example: {a:1, b:2} with sep "," and eq "=" gives "a=1,b=2".
     */
    public String printListLine(String sep, String eq) {
        String str = "";
        if (getCount() == 0)
            return "";

        if (getCount() == 1)
            return getKey(0) + eq + get(0);

        for (int n = 0; n < getCount() - 1; n++)
            str = str + getKey(n) + eq + get(n) + sep;
        int nn = getCount() - 1;
        str = str + getKey(nn) + eq + get(nn);
        return str;
    }

    // ***********************************************************************************//
    // * XML Branch
    // * ********************************************************************//
    // ***********************************************************************************//

    public String toXML() {
        String xml = "";
        for (int n = 0; n < getCount(); n++) {
            String key = getKey(n);
            String value = get(n);
            if ((key != null) && (value != null)) {
                // *** use the attribute value where there is leading or trailing
                // white space as XML format aggressively strips white space by default
                // when parsing nodes.
                // Example: key "k" with value " v" gives <entry name="k" value=" v" />, while
                // value "v" gives <entry name="k">v</entry>.
                if (Utils.startsOrEndsWithWhiteSpace(value)) {
                    xml = xml + "<entry name=\"" + Utils.xmlStringEncode(key) + "\" value=\""
                            + Utils.xmlStringEncode(value) + "\" />\n";
                } else {
                    xml = xml + "<entry name=\"" + Utils.xmlStringEncode(key) + "\">"
                            + Utils.xmlStringEncode(value) + "</entry>\n";
                }
            }
        }

        return "<dictionary>\n" + Utils.xmlIndent(xml) + "</dictionary>\n";
    }

    /**
     * Entries are added to any existing ones, which are not cleared. Entries without a name
     * attribute are skipped. For a repeated name, the later value wins but the first position is
     * kept.
     */
    public boolean fromXML(XMLElement node) {
        if (node == null) {
            return false;
        }

        String nodename = node.getName();

        if ((nodename == null) || (!nodename.equalsIgnoreCase("dictionary"))) {
            return false;
        }

        Enumeration e = node.enumerateChildren();
        while (e.hasMoreElements()) {
            XMLElement child = (XMLElement) e.nextElement();
            if (child == null) {
                continue;
            }

            String entry = child.getName();
            if (entry.equalsIgnoreCase("entry") && (child.hasAttribute("name"))) {
                String key = child.getStringAttribute("name");
                String value = child.getStringAttribute("value", child.getContent());
                // When the entry has child elements, the whole element's text is stored, so nested
                // XML is kept as a string value.
                if (child.hasChildren()) {
                    value = child.toString();
                }

                put(key, value);
            }
        }

        return true;
    }
}
