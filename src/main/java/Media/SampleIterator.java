package Media;

import java.util.Iterator;

/**
 * An iterator for the samples of a sound object Allows you to access all the
 * samples of a sound object in the order they are played. <pre>
 *    	Iterator&lt;Sample&gt;sitr = sound.iterator();
 *    	while( sitr.hasNext() ) {
 *    		Sample s = sitr.next();
 *    		// whatever you want here
 *    	}
 *    
 * </pre>
 * 
 */
class SampleIterator implements Iterator<Sample> {

	Sample[] samples;
	int pos = 0;

	public SampleIterator(Sample[] s) {
		// Keeps the caller's array itself, so samples returned by next() are the ones in that
		// array.
		samples = s;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Iterator#hasNext()
	 */
	@Override
	public boolean hasNext() {
		if (pos < samples.length)
			return true;
		else
			return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Iterator#next()
	 */
	@Override
	public Sample next() {
		// No bounds check: calling past the end of the array throws
		// ArrayIndexOutOfBoundsException.
		pos++;
		return samples[pos - 1];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public void remove() {
		// removal is ignored
	}

}
