package Media;

/**
 * This runtime exception gets thrown whenever an attempt is made to access a
 * sample location that is outside of the sound bounds
 *
 */
public class SampleOutOfBoundsException extends java.lang.RuntimeException {
	/**
	 * Constructor
	 * 
	 * @param strMessage
	 *            String representation of the error condition
	 */
	public SampleOutOfBoundsException(String strMessage) {
		super(strMessage);
	}

	/**
	 * Return a short String representation of the error condition
	 * 
	 * @return String representation of the error condition
	 */
	@Override
	public String toString() {
		// Only the class name is returned; the detail message is still available from
		// getMessage().
		return "SampleOutOfBoundsException";
	}
}
