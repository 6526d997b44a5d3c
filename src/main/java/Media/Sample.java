package Media;

/**
 * Sample sound data
 *
 */
public class Sample {
	int sampleVal;

	Sample() {
		// A new sample has amplitude 0.
		this(0);
	}

	Sample(int val) {
		sampleVal = val;
	}

	/**
	 * @deprecated use {@link #getAmp()} instead
	 */
	@Deprecated
	public int getValue() {
		// Reads the same field as getAmp().
		return sampleVal;
	}

	/**
	 * Get the value of the sample
	 * @return the sample value
	 */
	public int getAmp() {
		return sampleVal;
	}

	/**
	 * @deprecated use {@link #setAmp(int)} instead
	 */
	@Deprecated
	public void setValue(int value) {
		// Writes the same field as setAmp().
		sampleVal = value;
	}

	/**
	 * Set the amplitude of the sample
	 * @param amp the amplitude 
	 */
	public void setAmp(int amp) {
		sampleVal = amp;
	}
}
