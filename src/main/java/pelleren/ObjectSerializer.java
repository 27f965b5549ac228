/*
 * Converts objects to and from Java serialization bytes held in memory. Errors are printed to
 * standard output and are not thrown. readObj returns null when the stream header can't be read or
 * the object can't be restored. writeObj returns null only when the header can't be written; after
 * a failed writeObject it still returns the bytes produced so far.
 */
package pelleren;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectSerializer {

	public Object readObj(byte[] tok) {
		Object currentObj = null;
	
		ObjectInputStream input = null;
	 
		ByteArrayInputStream inputInt = new ByteArrayInputStream(tok);

		// Building an ObjectInputStream reads the stream header, so empty or corrupt input fails
		// here.
		try {
	 			input = new ObjectInputStream(inputInt);
	 	} catch(IOException error) {
	 		System.out.println("IOException caught: " + error.getMessage());
	 		return null;
	 	}
		 
		try {
			currentObj = input.readObject();
		} catch( ClassNotFoundException error ) {
			System.out.println("Exception caught: " + error.getMessage());
		} catch( IOException error ) {
			System.out.println("IOException caught: " + error.getMessage());
		}

		try { 
			// Closing a ByteArrayInputStream has no effect, so this cannot change the result.
			inputInt.close();
		} catch(IOException error) {
			System.out.println("IOException caught: " + error.getMessage());
		}
		
		return( currentObj );
	}
	
	public byte[] writeObj(Object currentObj) {
	
		ObjectOutputStream output = null;
		byte[] bytArray = null;
		
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		
		try {
			output = new ObjectOutputStream(bout);
		} catch(IOException error) {
			System.out.println("IOException caught: " + error.getMessage());
			return null;
		}
		
		//Zapis objektu...
		try {
			output.writeObject(currentObj);
		} catch (NotSerializableException error) {
			System.out.println("NotSerializableException caught: " + error.getMessage());
		} catch (IOException error) {
			System.out.println("IOException caught: " + error.getMessage());
		}				
		
		//uvolni buffer
		try {
			// ObjectOutputStream buffers block data, so without the flush toByteArray could miss
			// the end of the object.
			output.flush();
		} catch (IOException error) {
			System.out.println("IOException caught: " + error.getMessage());
		}
		
		bytArray = bout.toByteArray();
		
		//uvolni strem
		try {
			// Closing a ByteArrayOutputStream has no effect, so the array taken above stays
			// complete.
			bout.close();
		} catch (IOException error) {
			System.out.println("IOException caught: " + error.getMessage());
		}
		
		return(bytArray);
	}

}
