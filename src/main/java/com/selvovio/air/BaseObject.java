/*
 * Supplies do-nothing defaults for the AIRBase XML and binary methods, and a factory that builds
 * the matching subclass from an XML element. isBaseObject takes an object's class and checks each
 * class up the superclass chain for an interface named AIRBase. createFromXML(String) parses the
 * text to its root node and hands it to the node overload. That overload picks a type from the
 * element name, ignoring case. Anything it does not recognise is wrapped as RawXML of the node's
 * text.
 */
package com.selvovio.air;

//! Base implementation for AIRBase interface
public class BaseObject implements AIRBase {
	public BaseObject() {
	}	
	
	/**
	 * Returns null instead of a copy, so a subclass must override this to support cloning.
	 */
	public Object clone() {
		return null;
	}
	
	public String toXML() {
		return "";
	}
	
	/**
	 * Binary defaults report zero size, zero chunks and zero bytes written, and fromBinaryBuffer
	 * reports failure; subclasses that carry binary data override these.
	 */
	public int getBinarySize(int chunk) { return 0; }
	public int getBinaryChunkCount() { return 0; }
	public int toBinaryBuffer(int chunk, byte[] buffer, int offset, int maxlen) { return 0; }
	public boolean fromBinaryBuffer(int chunk, byte[] buffer, int offset, int len) { return false; }
	
	public static boolean isBaseObject(Object obj) {
		if (obj == null) return false;
		return isClassBaseObject(obj.getClass());
	}
	
	/**
	 * Recursion ends when getSuperclass returns null, above Object, and the null check turns that
	 * into false. Only the interfaces each class declares directly are compared, by name, so an
	 * interface that merely extends AIRBase does not match.
	 */
	public static boolean isClassBaseObject(Class cls) {
		if (cls == null) return false;
		
		// Check all interfaces
		Class[] intfs = cls.getInterfaces();
        for (int n=0; n<intfs.length; n++) {
            Class intf = intfs[n];
            
            if (intf == null) continue;
            
            // Accepts both the simple and the package-qualified name, in any letter case.
            if (intf.getName().equalsIgnoreCase("AIRBase") ||
                intf.getName().equalsIgnoreCase("com.selvovio.air.AIRBase")) {
                return true;
            }
        }
        
        // Check super class
        return isClassBaseObject(cls.getSuperclass());
	}
	
	//! Utility to create all objects based on type
    public static BaseObject createFromXML(String xml)
    {
        return createFromXML(Utils.xmlGetRootNodeFromXML(xml));
    }
	
    //! Utility to create all objects based on type
    public static BaseObject createFromXML(XMLElement node)
    {
        // A null node or a node without a name yields null rather than a RawXML.
        if (node == null) return null;

        // Get the sub-type
        String nodename = node.getName();
        
        if (nodename == null) return null;
        // The order of tests matters: the "sec" attribute test comes before all later names, so an
        // element such as <phase sec="..."> becomes a Time, not a PhaseSpec.
        if (nodename.equalsIgnoreCase("message")) return new Message(node);
        else if (node.hasAttribute("sec")) return new Time(node);
        else if (nodename.equalsIgnoreCase("tcplocation")) return new TCPLocation(node);
        else if (nodename.equalsIgnoreCase("collection")) {
        	// Collections and dictionaries are created empty and then filled through fromXML,
        	// whose result is not checked.
        	TextCollection col = new TextCollection();
        	col.fromXML(node);
        	return col;
        } else if (nodename.equalsIgnoreCase("objectcollection")) {
            ObjectCollection col = new ObjectCollection();
            col.fromXML(node);
            return col;
        } else if (nodename.equalsIgnoreCase("dictionary")) {
        	TextDictionary d = new TextDictionary();
        	d.fromXML(node);
        	return d;
        } else if (nodename.equalsIgnoreCase("objectdictionary")) {
            ObjectDictionary d = new ObjectDictionary();
            d.fromXML(node);
            return d;
        }
        
        // Check all binary data blocks
        else if (nodename.equalsIgnoreCase("datasample")) return new DataSample();
		else if (nodename.equalsIgnoreCase("bitmap")) return new DataSample();     // Map to datasample
		else if (nodename.equalsIgnoreCase("bitmapupdate")) return new DataSample();        // Map to datasample

		else if (nodename.equalsIgnoreCase("perfstat")) return new PerfStat(node);
		else if (nodename.equalsIgnoreCase("infoitem")) return new InfoItem(node);
		else if (nodename.equalsIgnoreCase("parameter")) return new Parameter(node);

		else if (nodename.equalsIgnoreCase("connectionprofile")) return new ConnectionProfile(node);
		
		else if (nodename.equalsIgnoreCase("reference")) return new Reference(node);
		
		else if (nodename.equalsIgnoreCase("phase")) return new PhaseSpec(node);

		else if (nodename.equalsIgnoreCase("trigger")) return new TriggerSpec(node,"");
		else if (nodename.equalsIgnoreCase("retrieve")) return new RetrieveSpec(node,"");
		else if (nodename.equalsIgnoreCase("crank")) return new CrankSpec(node);
		else if (nodename.equalsIgnoreCase("post")) return new PostSpec(node,"");
        
		else return new RawXML(node.toString());
	}
    
}
