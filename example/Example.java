/*
 * Stops early when createFromXML gives null for text that does not parse; otherwise the object
 * rides in DataSample.object through chunk 0 of the binary record and is rebuilt as back.object,
 * whose XML is printed for comparison.
 */
import com.selvovio.air.BaseObject;
import com.selvovio.air.DataSample;
import java.nio.file.Files;
import java.nio.file.Path;

//! Builds the object of an XML file, prints it, and sends it through a DataSample's binary record
public class Example {
	public static void main(String[] args) throws Exception {
		String file = args.length > 0 ? args[0] : "example/sample.xml";
		BaseObject obj = BaseObject.createFromXML(Files.readString(Path.of(file)));
		if (obj == null) {
			System.out.println(file + " holds no XML");
			return;
		}
		System.out.println("Class: " + obj.getClass().getSimpleName());
		System.out.println(obj.toXML());

		DataSample sample = new DataSample();
		sample.object = obj;
		// The array is sized from getBinarySize(0), so toBinaryBuffer can write the whole chunk 0
		// record into it.
		byte[] buffer = new byte[sample.getBinarySize(0)];
		sample.toBinaryBuffer(0, buffer, 0, buffer.length);

		DataSample back = new DataSample();
		back.fromBinaryBuffer(0, buffer, 0, buffer.length);
		System.out.println("Back from " + buffer.length + " bytes of DataSample:");
		System.out.println(back.object.toXML());
	}
}
