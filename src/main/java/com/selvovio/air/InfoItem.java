/*
 * Records an item with an id, a creation time, named text entries, named timestamps and an
 * optional embedded object, and converts it to and from XML. The get and set methods lowercase
 * their keys, and parsing lowercases element names, so lookups ignore case. fromXML sorts each
 * child element into one of four places: createdtime, the object, a timestamp when the element has
 * a "sec" attribute, or otherwise a text entry. The binary methods pass straight through to the
 * embedded object and report nothing when there is none.
 */
package com.selvovio.air;

import java.util.Enumeration;

//! Preview of an item
public class InfoItem extends BaseObject {
    public String id = "";
    public Time createdTime = new Time();
    
    // Fields
    TextDictionary entries = new TextDictionary();
    /**
     * Maps lowercased names to Time values; getTime casts what it finds back to Time.
     */
    ObjectDictionary timestamps = new ObjectDictionary();
    BaseObject object = null;

    /**
     * Only this constructor makes a new ID; the XML constructors take the id from the "id"
     * attribute.
     */
    public InfoItem() {        
        id = Utils.generateID();
    }

    public InfoItem(String xml) {        
        fromXML(xml);
    }

    public InfoItem(XMLElement node) {
        fromXML(node);
    }

    // Quick fetch for a string item    
    public String getEntry(String entry) {
        // Lowercasing matches the keys stored by setEntry and fromXML; a null name throws
        // NullPointerException.
        return entries.get(entry.toLowerCase());
    }

    // Quick set for a string item    
    public boolean setEntry(String entry, String value) {
        return entries.put(entry.toLowerCase(), value);
    }

    // Quick fetch for a timestamp item    
    public Time getTime(String entry) {
        return (Time)timestamps.get(entry.toLowerCase());
    }

    // Quick set for a timestamp item    
    public boolean setTime(String entry, Time time) {
        return timestamps.put(entry.toLowerCase(),time);
    }

    // Convert to simple XML
    public String toXML() {
        // The output order is fixed: createdtime first, then the object, then the entries, then
        // the timestamps.
        String xml = createdTime.toXML("createdtime")+"\n";
        
        if (object != null) {
            xml += "<object>\n"
            	+ Utils.xmlIndent(object.toXML())+"\n"
            	+ "</object>\n";
        }
        
        for (int n=0;n<entries.getCount();n++) {
            String key = entries.getKey(n);
            String value = entries.get(n);
            
            // Entries with a null key, a null value or an empty key are left out of the XML.
            if (key == null || value == null) continue;
            if (key.length()<=0) continue;
            
            // The key is used as the element name, and its content is the encoded value.
            xml += "<"+Utils.xmlStringEncode(key)+">"
                + Utils.xmlStringEncode(value)+"</"+Utils.xmlStringEncode(key)+">\n";
        }
            
        for (int n=0;n<timestamps.getCount();n++) {
            String key = timestamps.getKey(n);
            Time time = (Time)timestamps.get(n);
            
            if (key == null || time == null) continue;
            if (key.length()<=0) continue;
            
            // Each timestamp is indented here and again with the whole body below, so timestamps
            // sit one level deeper than the entries.
            xml += Utils.xmlIndent(time.toXML(Utils.xmlStringEncode(key)))+"\n";
        }
            
        return "<infoitem id=\""+Utils.xmlStringEncode(id)+"\">\n"
            + Utils.xmlIndent(xml)
                + "</infoitem>\n";
    }
    
    public boolean fromXML(String xml) {
    	return fromXML(Utils.xmlGetRootNodeFromXML(xml));
    }

    // Read data from XML
    public boolean fromXML(XMLElement node) {
        // A null node or a node that is not infoitem returns false and leaves the fields
        // unchanged.
        if (node == null) return false;

        // Check XML type
        String nodename = node.getName();

        if (nodename == null) return false;
        if (!nodename.equalsIgnoreCase("infoitem")) return false;

        // Get the ID
        id = node.getStringAttribute("id");
        
        // Iterate through all elements
        Enumeration e = node.enumerateChildren();

        // Parse each element
        while (e.hasMoreElements()) {
            // Get the sub node
            XMLElement child = (XMLElement)e.nextElement();

            if (child != null) {
                // Lowercasing here keeps parsed keys consistent with getEntry and getTime.
                String key = child.getName().toLowerCase();
                String value = child.getContent();
                
                // This test comes before the "sec" test, so createdtime always sets createdTime
                // and never goes into timestamps.
                if (key.equalsIgnoreCase("createdtime")) {
                    createdTime = new Time(child);
                } else if (key.equalsIgnoreCase("object") && child.getChildren().size() > 0) {
            		// Grab the first sub-node
            		XMLElement sub = (XMLElement)child.getChildren().elementAt(0);
                    // Only the first sub-element of <object> is used; an unknown element name
                    // comes back as RawXML.
                    object = BaseObject.createFromXML(sub);
                } else if (child.hasAttribute("sec")) {
                    // Store the timestamp
                    timestamps.put(key, new Time(child));
                    
                } else {
                    // Grab as string                    
                    entries.put(key,value);
                }
            }
        }
            
        // Return success        
        return true;
    }

    //! Print item as readable text
    public String toString() {
        // Text entries are listed before timestamps, and empty or null keys are skipped, as in
        // toXML.
        String message = "InfoItem:\n   ID: "+id+"\n"
            + "   Created: "+createdTime.printString()+"\n";
            
        for (int n=0;n<entries.getCount();n++) {
            String key = entries.getKey(n);
            String value = entries.get(n);
            
            if (key == null || value == null) continue;
            if (key.length()<=0) continue;
            
            message += "   "+key+": "+value+"\n";
        }
                
        for (int n=0;n<timestamps.getCount();n++) {
            String key = timestamps.getKey(n);
            Time time = (Time)timestamps.get(n);
            
            if (key == null || time == null) continue;
            if (key.length()<=0) continue;
            
            message += "   "+key+": "+time.printString()+"\n";
        }
                
        return message;
    }
    
    /**
     * With no object the size and chunk count are zero, so callers write nothing for this item.
     */
    public int getBinarySize(int chunk) { 
        if (object == null) return 0;
        else return object.getBinarySize(chunk);
    }
    
	public int getBinaryChunkCount() { 
	    if (object == null) return 0;
	    else return object.getBinaryChunkCount();
	}
    
    public int toBinaryBuffer(int chunk, byte[] buffer, int offset, int maxlen) { 
        if (object == null) return 0;
        return object.toBinaryBuffer(chunk,buffer,offset,maxlen);
    }
	    
    /**
     * Returns false without an object, since it can only fill an object that already exists and
     * does not create one from the bytes.
     */
    public boolean fromBinaryBuffer(int chunk, byte[] buffer, int offset, int len) {
        if (object == null) return false;
        return object.fromBinaryBuffer(chunk,buffer,offset,len);
    }
}
