package Media;

/**
 * This runtime exception gets thrown whenever an attempt is made to access a pixel location
 * that is outside of the picture bounds 
 *
 */
public class PixelOutOfBoundsException extends java.lang.RuntimeException
{
  /**
   * Constructor
   * @param strMessage String representation of the error condition
   */
  public PixelOutOfBoundsException(String strMessage)
  {
    super(strMessage);
  }

  /**
   * Return a short String representation of the error condition
   * @return String representation of the error condition
   */
  @Override
  public String toString()
  {
    // Only the class name is returned; the detail message is still available from getMessage().
    return "PixelOutOfBoundsException";
  }
}
