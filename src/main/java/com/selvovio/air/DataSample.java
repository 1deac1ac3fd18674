package com.selvovio.air;

//! Implementation of AIRBase to make it easier to work with generic buckets of data
/*!
    Access the data directly through the data member or indirectly
    through the object member. The content is determined by the type
    parameter.
*/


public class DataSample extends BaseObject {
    public TextDictionary params = new TextDictionary();

    public String id = "";
    public String name = "";
    public String type = "";
    public Time timestamp = new Time();
    public byte[] data = null;
    public int size = 0;
    public int duration = 0;
    public int width = 0;
    public int height = 0;
    
    public BaseObject object = null;
    public BaseObject aux = null;
    
    public static final int DATACTRL = 1;
    public static final int RLECTRL = 2;
    public static final int DIFCTRL = 3;

    public DataSample() {
    	id = Utils.generateID();
    }

    public Object clone() {
    	return null;
    }

    public String toString() {
    	return "DataSample [" + timestamp.print24HourTimeString() + "] " + size + " bytes ";
    }
    

    public String toXML() {
    	return "<datasample />";
    }

    public boolean fromXML(XMLElement node) {
    	if (node == null) return false;
    	if (!node.getName().equalsIgnoreCase("datasample")) return false;
    	
    	return true;
    }

    /**
     * Layout: a 4-byte size, then that many payload bytes, then the params line, then one
     * terminating byte. For example, size 100 and a 60-char params line give 4+100+60+1 = 165.
     * This call also writes the builtin fields into params.
     */
    public int getBinarySize(int chunk) { 
		if (chunk > 0) return 0;
		
		// Change type if object is present, as toBinaryBuffer does
		if (object != null) type = "Object";

		// Setup special dynamic fields
		params.put("builtin:id", id);
		params.put("builtin:type", type);
		params.put("builtin:duration", ""+duration);
		params.put("builtin:timestamp", timestamp.asText());
		params.put("builtin:name", name);
		params.put("builtin:width", ""+width);
        params.put("builtin:height", ""+height);
		
		// Generate the list
		String extra = params.printListLine("%sep%","%equals%");

		if (object == null) {
			return 4 + size + extra.length() + 1;
		} else {
	        // With an object the payload is its XML plus one terminator, matching size =
	        // xml.length()+1 in toBinaryBuffer.
	        return 4 + object.toXML().length() + 1 + extra.length() + 1;
		}
	}
    
	public int getBinaryChunkCount() { return 1; }
    
    public int toBinaryBuffer(int chunk, byte[] buffer, int offset, int maxlen) { 
        if (chunk > 0) return 0;
        
        // Change type if object is present
        if (object != null) type = "Object";
        
        // Setup special dynamic fields
        params.put("builtin:id", id);
        params.put("builtin:type", type);
        params.put("builtin:duration", ""+duration);
        params.put("builtin:timestamp", timestamp.asText());
        params.put("builtin:name", name);
        params.put("builtin:width", ""+width);
        params.put("builtin:height", ""+height);

        // Generate the list
        String extra = params.printListLine("%sep%","%equals%");

        String xml = "";
        
        // If we have an object then we set the size instead
        if (object != null) {
        	xml = object.toXML();
        	size = xml.length() + 1;
        }
        
        // Check size
        int len = 4 + size + extra.length() + 1;
        // Returns 0 without writing anything when the record would not fit in maxlen.
        if (len > maxlen) return 0;

        // Write data
        Utils.writeIntToBytes(buffer, offset, size);
        
        // xml or binary?
        if (xml.length() > 0) Utils.writeStringToBytes(buffer, offset+4, xml);
        else if (data != null && size>0) System.arraycopy(data, 0, buffer, offset+4, size);
        
        Utils.writeStringToBytes(buffer, offset+4+size, extra);
        buffer[offset+len-1] = 0;

        // If we have objects in use, remember to blank size again to avoid confusion
        if (object != null) size = 0;
        
        return len; 
    }
    
    public boolean fromBinaryBuffer(int chunk, byte[] buffer, int offset, int len) { 
        if (chunk > 0) return false;
        if (buffer == null||len<=0) return false;
        
        // Get data
        if (len < 5) return false;
        int binsize = Utils.readIntFromBytes(buffer, offset);
        // At least 5 bytes must remain beyond the payload, for the 4-byte header and the
        // terminator; a len of 20 allows a binsize of up to 15.
        if (binsize < 0 || binsize > len-5) return false;
        String extra = Utils.readStringFromBytes(buffer, offset+4+binsize, len-4-binsize-1);
        if (extra.length()==0) return false;
        params = Utils.splitString(extra, "%sep%", "%equals%");
        // Fewer than three params cannot hold the builtin fields, so the record is rejected.
        if (params.getCount()<3) return false;

        // Pick up the timestamp
		duration = Utils.str2int(params.get("builtin:duration"));
		timestamp = new Time(Utils.str2long(params.get("builtin:timestamp")));
		id = params.get("builtin:id");
		type = params.get("builtin:type");
		name = params.get("builtin:name");
        width = Utils.str2int(params.get("builtin:width"));
        height = Utils.str2int(params.get("builtin:height"));
        
		// Remove from list
		params.remove("builtin:duration");
		params.remove("builtin:timestamp");
		params.remove("builtin:name");
        params.remove("builtin:type");
        params.remove("builtin:width");
        params.remove("builtin:height");

		// Activate object as needed
		if (binsize>0) {
		    if (type.equalsIgnoreCase("Object")) {
	            // binsize-1 drops the terminator that toBinaryBuffer counted in the size.
	            String xml = Utils.readStringFromBytes(buffer, offset+4, binsize-1);
	            object = BaseObject.createFromXML(xml);
	            
	            // Fails only when createFromXML returns null; unknown XML still yields a RawXML
	            // object.
	            return object != null;
			} else {			
		        // Record size and copy data over
		        size = binsize;
	            data = new byte[binsize];
	            
	            System.arraycopy(buffer, offset+4, data, 0, binsize);
			}
		}
		
		// Return success
        return true;
    }
    
}
