package Media;

import java.util.Iterator;

/*****
 * PictureIterator is an iterator that loops through the pixels
 * in a picture, starting at 0,0, left to right, top to bottom.
 * Allows you to access all the pixels in the image.
 * <pre>
 * Iterator&lt;Pixel&gt;pitr = new Picture("myPic").iterator();
 * while( pitr.hasNext() ) {
 * 		Pixel p = pitr.next();
 *  	// whatever you want here
 * }
 * </pre>
 * And the least favorite way is above, the most favorite is probably like this
 * <pre>
 * Picture pic = new Picture("myPic");
 * for( Pixel p : pic ){
 *		// do something to the pixel
 * }
 * </pre>
 * 
 */
class PictureIterator implements Iterator<Pixel> {
	Picture myPic;
	int x;
	int y;

	public PictureIterator(Picture p) {
		myPic = p;
		x = 0;
		y = 0;
	}

	/**
	 * Wrapping to the next row happens lazily here and in next(). Repeated hasNext() calls never
	 * skip a row: once x is reset to 0 the wrap no longer applies. In a 3-wide picture, after the
	 * third next() x is 3, and this moves to (0, y + 1).
	 */
	@Override
	public boolean hasNext() {
		// Still pixels in the row?
		if (x >= myPic.getWidth()) {
			x = 0;
			y++;
		}
		// Have we hit the end of the image?
		if (y >= myPic.getHeight()) {
			return (false);
		} else {
			return (true);
		}
	}

	/**
	 * Calling past the last row makes getPixel throw PixelOutOfBoundsException rather than
	 * NoSuchElementException.
	 */
	@Override
	public Pixel next() {
		// have we finished this row?
		if (x >= myPic.getWidth()) {
			x = 0;
			y++;
		}
		// get the pixel
		Pixel p = myPic.getPixel(x, y);
		// increment x
		x++;
		return p;
	}

	@Override
	public void remove() { /* no-op */
	}
}
