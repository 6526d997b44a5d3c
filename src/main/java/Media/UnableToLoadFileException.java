/*
 * An unchecked exception that carries the load failure's message. toString returns only the class
 * name, not the message, so callers such as DarkenPicture print getMessage to show the cause.
 */
package Media;

/**
 * This runtime exception gets thrown whenever a picture cannot be loaded from
 * its file: the file is missing or does not hold an image
 *
 */
public class UnableToLoadFileException extends java.lang.RuntimeException {
	/**
	 * Constructor
	 * 
	 * @param strMessage
	 *            String representation of the error condition
	 */
	public UnableToLoadFileException(String strMessage) {
		super(strMessage);
	}

	/**
	 * Return a short String representation of the error condition
	 * 
	 * @return String representation of the error condition
	 */
	@Override
	public String toString() {
		return "UnableToLoadFileException";
	}
}
