package com.selvovio.air;

//! Object that describes the bandwidth and data transfer profile for a network connection in a phase

public class ConnectionProfile extends BaseObject {

	String name;
	long speedUploadBps;
	long speedDownloadBps;
	long avgUploadBps;
	long avgDownloadBps;
	long maxAvgUploadBps;
	long maxAvgDownloadBps;

	double totalUpload;
	double totalDownload;

	ObjectDictionary uploadHistory = new ObjectDictionary();
	ObjectDictionary downloadHistory = new ObjectDictionary();

	/**
	 * Upper bound on entries kept in each history; the default 0 sets no bound.
	 */
	int maxConnectionHistory = 0;
	/**
	 * Only changes the "direct" attribute written by toXML.
	 */
	boolean isDirectlyConnected = false;


	//! Create a named profile based on the string
	public ConnectionProfile (String name) {

		this.name = name;

	}

	//! Create profile from XML description
	public ConnectionProfile (XMLElement node) {

		// If the node is null or not a connectionprofile, every field keeps its default and name
		// stays null.
		fromXML(node);

	}

	//! Parse XML into profile
	public boolean fromXML(XMLElement node) {
		if (node == null) return false;
		if (!node.getName().equalsIgnoreCase("connectionprofile")) return false;

		name = node.getStringAttribute("name");
		maxConnectionHistory = Utils.str2int(node.getStringAttribute("maxhistory"));
		isDirectlyConnected = "yes".equals(node.getStringAttribute("direct"));

		// Read properties
		speedUploadBps = Utils.str2long(node.getStringAttribute("speeduploadbps"));
		speedDownloadBps = Utils.str2long(node.getStringAttribute("speeddownloadbps"));
		avgUploadBps = Utils.str2long(node.getStringAttribute("avguploadbps"));
		avgDownloadBps = Utils.str2long(node.getStringAttribute("avgdownloadbps"));
		maxAvgUploadBps = Utils.str2long(node.getStringAttribute("maxavguploadbps"));
		maxAvgDownloadBps = Utils.str2long(node.getStringAttribute("maxavgdownloadbps"));

		totalUpload = Utils.str2double(node.getStringAttribute("totalupload"));
		totalDownload = Utils.str2double(node.getStringAttribute("totaldownload"));

		return true;
	}

	//! Output profile as XML
	public String toXML() {
		// The two branches differ only in the value of the "direct" attribute.
		if (isDirectlyConnected) {
			return  "<connectionprofile "
				+ "name=\"" + Utils.xmlStringEncode(name) + "\" "

				+ "speeduploadbps=\"" + speedUploadBps + "\" "
				+ "speeddownloadbps=\"" + speedDownloadBps + "\" "

				+ "avguploadbps=\"" + avgUploadBps + "\" "
				+ "avgdownloadbps=\"" + avgDownloadBps + "\" "

				+ "maxavguploadbps=\"" + maxAvgUploadBps + "\" "
				+ "maxavgdownloadbps=\"" + maxAvgDownloadBps + "\" "

				+ " totalupload=\"" + totalUpload + "\" "
				+ "totaldownload=\"" + totalDownload + "\" "

				+ "maxhistory=\"" + maxConnectionHistory + "\" "
				+ "direct=\"yes\" />";

		} else {

			return  "<connectionprofile "
				+ "name=\"" + Utils.xmlStringEncode(name) + "\" "

				+ "speeduploadbps=\"" + speedUploadBps + "\" "
				+ "speeddownloadbps=\"" + speedDownloadBps + "\" "

				+ "avguploadbps=\"" + avgUploadBps + "\" "
				+ "avgdownloadbps=\"" + avgDownloadBps + "\" "

				+ "maxavguploadbps=\"" + maxAvgUploadBps + "\" "
				+ "maxavgdownloadbps=\"" + maxAvgDownloadBps + "\" "

				+ " totalupload=\"" + totalUpload + "\" "
				+ "totaldownload=\"" + totalDownload + "\" "

				+ "maxhistory=\"" + maxConnectionHistory + "\" "
				+ "direct=\"no\" />";
		}

	}

	//! Output profile as simple string
	public String print() {
		return
              "speed up " + speedUploadBps +
			" down " + speedDownloadBps +
                  "bps avg up " + avgUploadBps +
			" down " + avgDownloadBps +
			  "bps max up " + maxAvgUploadBps +
			" down " + maxAvgDownloadBps +
			  "bps  total up " + totalUpload +
			" down " + totalDownload + "b ";
	}

	//! Directly set the speed for the connection
	public boolean setSpeed(long upbps, long downbps) {

		speedUploadBps = upbps;
		speedDownloadBps = downbps;

		return true;
	}

	//! Add a new reading to the statistics
	/*!
		\param upbytes the overall size (in bytes) uploaded
		\param downbytes the overall size (in bytes) downloaded
		\param time the time stamp for the reading
		\return true if able to record this
	*/
	public boolean addDataStat(long upbytes, long downbytes, Time time) {

    	// Zero or negative counts are not recorded at all, neither in the total nor in the
    	// history.
    	if (upbytes>0) {
    		// Add to total upload
    		totalUpload += upbytes;

    		// Store in upload
			uploadHistory.put(time,""+upbytes);

			// Chop off old history if too long
			while (maxConnectionHistory > 0 && uploadHistory.getCount() > maxConnectionHistory)
				uploadHistory.remove(0);
    	}

    	if (downbytes>0) {
    		// Add to total download
    		totalDownload += downbytes;

    		// Store in download
			downloadHistory.put(time,""+downbytes);

			// Chop off old history if too long
			while (maxConnectionHistory > 0 && downloadHistory.getCount() > maxConnectionHistory)
				downloadHistory.remove(0);
    	}

		return true;
	}

	//! The upload speed
	public long getSpeedUpload() {

		// Every rate getter recalculates against the current clock, so repeated calls can return
		// different averages.
		recalc();
		return speedUploadBps;

	}

	//! The download speed
	public long getSpeedDownload() {

		recalc();
		return speedDownloadBps;

	}

	//! The upload rate
	public long getAvgUpload() {

		recalc();
		return avgUploadBps;

	}

	//! The download rate
	public long getAvgDownload() {

		recalc();
		return avgDownloadBps;

	}

	//! The maximum upload rate from the history
	public long getMaxAvgUpload() {

		recalc();
		return maxAvgUploadBps;

	}

	//! The maximum download rate from the history
	public long getMaxAvgDownload() {

		recalc();
		return maxAvgDownloadBps;

	}

	//! The byte count for all uploads recorded
	public double getTotalUpload() {

		recalc();
		return totalUpload;

	}

	//! The byte count for all downloads recorded
	public double getTotalDownload() {

		recalc();
		return totalDownload;

	}

	//! A nicely formatted getSpeed string
	String getSpeedString() {
		return Utils.bytifyRates(speedUploadBps, speedDownloadBps);
	}

	//! A nicely formatted getRate string
	String getRateString() {

		recalc();

		return Utils.bytifyRates(avgUploadBps, avgDownloadBps);
	}

	//! A nicely formatted maximum rate string
	String getMaxRateString() {

		recalc();

		return Utils.bytifyRates(maxAvgUploadBps, maxAvgDownloadBps);
	}

	//! A nicely formatted total activity string
	String getTotalString() {

		return Utils.bytifySizes(totalUpload, totalDownload);
	}

	//! Get the timestamp for the last activity
	/*!
		Returns the later of the last upload and last download record
	*/
	public Time getLastActivity() {

		// Each history's last key is the time of its latest recorded reading.
		Time up = (Time)uploadHistory.getLastKeyObject();
		Time down = (Time)downloadHistory.getLastKeyObject();
		if (up==null && down==null) return null;
		if (up==null) return down;
		if (down==null) return up;

		// If the difference is not positive, including two equal times, the download time is
		// returned.
		if (up.difference(down) > 0) return up;
		else return down;
	}

	//! Recalculate the rates for all of the history datapoints
	public boolean recalc() {

		Time now = new Time();
		Time t = null;
		double totalup = 0.0;
		double totaldown = 0.0;

		// Make sure we have entries
    	if (uploadHistory.getCount()>0) {

    		// Calculate upload data
			t = (Time)uploadHistory.getKeyObject(0);
			// The span runs from the oldest kept entry to now, scaled by 1/1,000,000. For example,
			// 500000 bytes over a scaled duration of 2.0 gives avgUploadBps = 250000.
			double upduration = now.difference(t) / 1000000.0;

			// With a zero or negative span the previous average is left unchanged.
			if (upduration > 0) {
                	for (int n=0;n<uploadHistory.getCount();n++)
                       totalup += Utils.str2long((String)uploadHistory.get(n));

                   // Calc new rate
                   avgUploadBps = (long)(totalup / upduration);
                   // The maximum only ever rises, even when entries leave the history.
                   if (avgUploadBps > maxAvgUploadBps) maxAvgUploadBps = avgUploadBps;
	    		}
    	}

    	if (downloadHistory.getCount()>0) {
			// Calculate download data
			t = (Time)downloadHistory.getKeyObject(0);
			double downduration = now.difference(t) / 1000000.0;

		    if (downduration > 0) {
			    for (int n=0;n<downloadHistory.getCount();n++)
			       totaldown += Utils.str2long((String)downloadHistory.get(n));

			    // Calc new rate
				avgDownloadBps = (long)(totaldown / downduration);
				if (avgDownloadBps > maxAvgDownloadBps) maxAvgDownloadBps = avgDownloadBps;
    		}
    	}

		return true;
	}

}
