package com.selvovio.air;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A simple wrapper class around a Vector of Strings. This class behaves in a
 * similar fashion to the java.util.Vector class within the System Java API,
 * but it is not quite the same.
 */

public class TextCollection extends BaseObject {

    /**
     * String defining what type of object this is. This extra metadata allows a
     * third party tool looking at an object to determine what it is.
     */
    String globaltype = "orderedcollection";

    /**
     * A String stating what "type" of object this is. In this case its just a plain
     * String
     */
    String type = "String";

    /** Holds a reference to the internal vector. */
    private Vector vector = new Vector();

    /** Creates an empty object. */
    public TextCollection() {
        super();
    }

    /**
     * Create from an XML string
     *
     * @param xml A string of the XML to create an object from
     */
    public TextCollection(String xml) {
        super();
        // If the parsed root is not a collection element, the object stays empty; the constructor
        // does not report whether parsing worked.
        fromXML(Utils.xmlGetRootNodeFromXML(xml));
    }

    /**
     * Create from an XML node
     *
     * @param node an XML node from which to parse and construct the object
     */
    public TextCollection(XMLElement node) {
        super();
        fromXML(node);
    }

    /** Cloning is not supported; always returns null. */
    public Object clone() {
        return null;
    }

    /**
     * Gets the position val exists in the collection
     *
     * @param val A string value to search for
     * @return an integer indicating the position of val in the collection or -1 if
     *         not found
     */
    public int getPos(String val) {
        return vector.indexOf(val);
    }

    /**
     * Gets the number of elements in the collection
     *
     * @return an integer stating the number of elements in the collection
     */
    public int getCount() {
        return vector.size();
    }

    /**
     * Gets an element in the collection given its offset position
     *
     * @param pos The 0 indexed integer position of the element within the
     *            collection
     * @return the String object at the given position, or an empty string if
     *         there is none
     */
    public String get(int pos) {
        Object obj;
        try {
            // elementAt throws for any position outside 0..getCount()-1, including -1 from
            // getLast() on an empty collection; the catch turns that into an empty string.
            obj = vector.elementAt(pos);
        } catch (Exception e) {
            return "";
        }
        // A null can be stored through add(null); it reads back as an empty string rather than
        // null.
        if (obj == null)
            return "";
        return obj.toString();
    }

    /**
     * Returns the first element in the collection
     *
     * @return the String first element in the collection
     */
    public String getFirst() {
        return get(0);
    }

    /**
     * Returns the last element in the collection or an empty string if the
     * collection is empty
     */
    public String getLast() {
        // On an empty collection this asks for position -1, which get() answers with an empty
        // string.
        return get(getCount() - 1);
    }

    /**
     * Removes all of the elements from this collection.
     *
     * @return always true
     */
    public boolean removeAll() {
        vector.removeAllElements();
        return true;
    }

    /**
     * Remove the first instance of a given element in the collection
     *
     * @param val The String object to remove
     * @return a boolean set to true if we managed to remove the element
     */
    public boolean remove(String val) {
        // Matching uses equals(), and only the first equal element is removed; later duplicates
        // stay in place.
        if (!contains(val)) {
            return false;
        }

        try {
            return vector.removeElement(val);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Remove the String within the collection at the given pos
     *
     * @param pos The 0 indexed position to remove
     * @return a boolean returning true if the element was removed, false otherwise
     */
    public boolean remove(int pos) {
        // A pos equal to getCount() or below zero passes this check, but removeElementAt then
        // throws and the catch returns false.
        if (getCount() < pos)
            return false;

        try {
            vector.removeElementAt(pos);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Add an element to the end of the collection
     * 
     * @param val The String object to add to the end of the collection
     * @return a boolean set to true if the element was added false otherwise
     */
    public boolean add(String val) {
        vector.addElement(val);
        return true;
    }

    /**
     * Add a collection of elements to this collection
     * 
     * @param col The TextCollection copy items from and add to this collection
     * @return a boolean set to true if we managed to add the items
     */
    public boolean addAll(TextCollection col) {
        // Null entries in col are copied as empty strings, because get() maps them to "".
        for (int n = 0; n < col.getCount(); n++) {
            add(col.get(n));
        }
        return true;
    }

    /**
     * Adds new element at the beginning of this list
     *
     * @param val The string to add to the beginning of the collection
     * @return a boolean set to true if the item was added; false otherwise
     */
    public boolean addFirst(String val) {
        try {
            vector.insertElementAt(val, 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Add an item to the end of this list
     *
     * @param val The string to add to the end of the collection
     * @return a boolean set to true if the item was added; false otherwise
     */
    public boolean addLast(String val) {
        vector.addElement(val);
        return true;
    }

    /**
     * Insert an object into the collection at the given position
     *
     * @param pos The position to insert the new element at.
     * @param val The string to add to this collection.
     * @return a boolean set to true if the item was added; false otherwise
     */
    public boolean add(int pos, String val) {
        // pos may equal getCount(), which appends at the end; a negative pos is not checked here
        // and insertElementAt throws to the caller.
        if (getCount() < pos) {
            return false;
        }

        vector.insertElementAt(val, pos);
        return true;
    }

    /**
     * Replaces the first occurrence of one string with another string.
     * 
     * @param val1 The string to be replaced
     * @param val2 The string to put in its place
     * @return a boolean with a value of true if val1 was found and replaced, false
     *         otherwise.
     */
    public boolean replace(String val1, String val2) {
        // Only the first element equal to val1 is replaced; its position in the collection is
        // kept.
        int pos = getPos(val1);

        if (pos < 0) {
            return false;
        }

        vector.setElementAt(val2, pos);
        return true;
    }

    /**
     * Check to see that this collection contains the specified element. This is an
     * alias for getPos() >= 0
     *
     * @param val The string to search for
     * @return a boolean set to true if the element was found; false otherwise
     */
    public boolean contains(String val) {
        return (getPos(val) >= 0);
    }

    // ***********************************************************************************//
    // * XML Branch
    // * ********************************************************************//
    // ***********************************************************************************//

    public String toXML() {
        String xml = "";
        for (int n = 0; n < getCount(); n++) {
            String value = get(n);
            if (value != null) {

                // *** use the attribute value where there is leading or trailing
                // white space as XML format aggressively strips white space by default
                // when parsing nodes.

                // Example: " a" is written as <entry value=" a" />, while "a" is written as
                // <entry>a</entry>.
                if (Utils.startsOrEndsWithWhiteSpace(value)) {
                    xml = xml + "<entry value=\"" + Utils.xmlStringEncode(value) + "\" />\n";
                } else {
                    xml = xml + "<entry>" + Utils.xmlStringEncode(value) + "</entry>\n";
                }
            }
        }

        return "<collection>\n" + Utils.xmlIndent(xml) + "</collection>\n";
    }

    /**
     * Entries are appended to any existing contents, which are not cleared. A null node or a root
     * other than "collection" (case ignored) returns false and leaves the collection unchanged.
     */
    public boolean fromXML(XMLElement node) {
        if (node == null) {
            return false;
        }

        String nodename = node.getName();
        if ((nodename == null) || (!nodename.equalsIgnoreCase("collection"))) {
            return false;
        }

        Enumeration e = node.enumerateChildren();
        while (e.hasMoreElements()) {
            XMLElement child = (XMLElement) e.nextElement();
            if (child == null)
                continue;
            String entry = child.getName();
            // Child elements with other names are skipped; the name match ignores case.
            if (entry.equalsIgnoreCase("entry")) {
                String value = child.getStringAttribute("value", child.getContent());
                vector.addElement(value);
            }
        }
        return true;
    }

}
