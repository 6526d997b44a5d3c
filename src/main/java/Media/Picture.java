package Media;

import BasicIO.GeneralCanvas;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.Observable;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

/*****
 * Picture is an image that you can manipulate. You 
 * can 'loop' through the pixels of the image and
 * query and possibly change the color of each pixel in 
 * the image. The most common way is to loop through in this manner:
 * 
 * <pre>
 * for ( Pixel p : picture ) {
 * 		// do something to the pixel
 * }
 * </pre>
 * 
 * To access the individual pixels in order you may also use
 * the iterator built into the Picture class.
 * <pre>
 * while ( picture.hasNext() ) {
 *		// do something to the pixel
 * }
 * </pre>
 * 
 */
public class Picture extends Observable implements Iterable<Pixel> {
	/**
	 * Set only when the picture came from a file or was saved through the dialog; null for
	 * pictures built from an image, a pixel array or a size.
	 */
	File file;
	/**
	 * Shared single-pass iterator behind hasNext() and next() on the picture itself; it is never
	 * reset, so a second walk needs iterator() or a for-each loop.
	 */
	Iterator<Pixel> defaultIterator;
	Image img;
	Toolkit toolkit = Toolkit.getDefaultToolkit();
	/**
	 * Indexed [row][column], that is [y][x]; every other method assumes this order.
	 */
	Pixel pixels[][];
	int it = 0;

	/**
	 * Canvas and frame, once both are set, let each Pixel setter redraw its own spot immediately.
	 */
	private GeneralCanvas canvas;
	private JFrame frame;

	/**
	 * creates a picture from a file chosen in an open dialog.
	 * If the file could not be loaded, an UnableToLoadFileException
	 * is thrown.
	 */
	public Picture() {
		// If the dialog is cancelled no file is loaded, pixels stays null and getWidth() and
		// getHeight() report 0.
		FileDialog dialog = new FileDialog(new Frame(),
				"Open Image");
		dialog.setMode(FileDialog.LOAD);
		dialog.setVisible(true);
		dialog.getOwner().dispose();
		if (dialog.getFile() != null) {
			makePicture(dialog.getDirectory() + dialog.getFile());
		}
	}

	/**
	 * creates a picture based on the filename provided.
	 * If the file could not be loaded, an UnableToLoadFileException
	 * is thrown.
	 * 
	 * @param fileName the file that holds the picture information
	 */
	public Picture(String fileName) {
		makePicture(fileName);
	}

	/**
	 * Constructs a Picture from an Image, this is 
	 * intended for internal use.
	 * 
	 * @param image an image already loaded into an Image
	 */
	Picture(Image image) {
		file = null;
		img = image;
		// Waits for the image to finish loading, because getWidth and getHeight on an unloaded
		// Image return -1. Interruption ends the whole program.
		MediaTracker mediaTracker = new MediaTracker(new JPanel());
		mediaTracker.addImage(img, 0);

		try {
			mediaTracker.waitForID(0);
		} catch (InterruptedException ie) {
			System.err.println(ie);
			System.exit(1);
		}

		pixels = new Pixel[img.getHeight(null)][img.getWidth(null)];
		toArray();
		defaultIterator = iterator();
	}

	/**
	 * Constructs a Picture from a 2-dimensional array of pixels, this is 
	 * intended for internal use.
	 * 
	 * @param pixs the array of pixels for this picture
	 */
	private Picture(Pixel pixs[][]) {
		file = null;
		// Pixels must be set before toImage(), which takes its size from this array.
		pixels = pixs;
		toImage();
		MediaTracker mediaTracker = new MediaTracker(new JPanel());
		mediaTracker.addImage(img, 0);

		try {
			mediaTracker.waitForID(0);
		} catch (InterruptedException ie) {
			System.err.println(ie);
			System.exit(1);
		}
		defaultIterator = iterator();
	}

	/**
	 * Constructs a blank Picture of the given size.
	 * 
	 * @param width width of the new picture
	 * @param height height of the new picture
	 */
	public Picture(int width, int height) {
		file = null;
		pixels = new Pixel[height][width];
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				// Arguments of -1 make white and opaque: red is stored as (byte)(-129) = 127 and
				// read back as 127 + 128 = 255; transparency (byte)-1 is alpha 0xFF.
				pixels[row][col] = new Pixel(-1, -1, -1, -1);
			}
		}
		toImage();
		MediaTracker mediaTracker = new MediaTracker(new JPanel());
		mediaTracker.addImage(img, 0);
		try {
			mediaTracker.waitForID(0);
		} catch (InterruptedException ie) {
			System.err.println(ie);
			System.exit(1);
		}
		defaultIterator = iterator();
	}

	/**
	 * Constructs a Picture from a file, used by the constructors
	 * 
	 * @param filename the file that holds the image information
	 */
	private void makePicture(String filename) throws UnableToLoadFileException {
		file = new File(filename);
		// Toolkit loads asynchronously, so the tracker wait below is needed before the size can be
		// read. An interrupted wait is ignored and falls through to the error check.
		img = toolkit.createImage(filename);
		MediaTracker mediaTracker = new MediaTracker(new JPanel());
		mediaTracker.addImage(img, 0);
		
		try {
			mediaTracker.waitForID(0);
		} catch (InterruptedException ie) {
		}
		
		if ( mediaTracker.isErrorAny() ) {
		    throw new UnableToLoadFileException("unable to load file");
		} else {
			pixels = new Pixel[img.getHeight(null)][img.getWidth(null)];
			toArray();
			defaultIterator = iterator();
		}
		
	}

	/**
	 * Makes a default blank image
	 */
	private void clearImage(int wide, int high) {
		pixels = new Pixel[high][wide];
		for (int row = 0; row < high; row++) {
			for (int col = 0; col < wide; col++) {
				pixels[row][col] = new Pixel(-1, -1, -1, -1);
			}
		}
		toImage();
	}

	/**
	 * @param frame The parent frame of this picture
	 */
	public void setJFrame(JFrame frame) {
		// Binds the frame only once, and only after a canvas exists; a frame given before
		// setCanvas is dropped. Each pixel is told its column and row so its setters can repaint.
		if (this.frame == null && canvas != null) {
			this.frame = frame;
			for (int row = 0; row < pixels.length; row++) {
				for (int col = 0; col < pixels[0].length; col++) {
					pixels[row][col].setPicture(this, col, row);
				}
			}
		}
	}

	/**
	 * @param gc The canvas of this picture
	 */
	public void setCanvas(GeneralCanvas gc) {
		canvas = gc;
		paintToCanvas();

		// Covers the case where setCanvas is called again after a frame was bound: pixels are
		// rebound to this picture.
		if (frame != null) {
			for (int row = 0; row < pixels.length; row++) {
				for (int col = 0; col < pixels[0].length; col++) {
					pixels[row][col].setPicture(this, col, row);
				}
			}
		}
	}

	private void toArray() {
		// Pixels arrive packed as ARGB ints in row-major order with a scan width equal to the
		// image width. In a 4-wide image, column 1 of row 2 is at index 2 * 4 + 1 = 9.
		int pix[] = new int[img.getHeight(null) * img.getWidth(null)];
		PixelGrabber pg = new PixelGrabber(img, 0, 0, img.getWidth(null), img
				.getHeight(null), pix, 0, img.getWidth(null));
		try {
			pg.grabPixels();
		} catch (InterruptedException e) {
			System.err.println("interrupted waiting for pixels!");
			return;
		}
		for (int j = 0; j < img.getHeight(null); j++) {
			for (int i = 0; i < img.getWidth(null); i++) {
				handleSinglePixel(j, i, pix[j * img.getWidth(null) + i]);
			}
		}
	}

	Image getImage() {
		return img;
	}

	private void paintToCanvas() {
		if (canvas != null) {
			for (int row = 0; row < Math
					.min(pixels.length, canvas.getHeight()); row++) {
				for (int col = 0; col < Math.min(pixels[0].length, canvas
						.getWidth()); col++) {
					canvas.modifyPixel(col, row, pixels[row][col].getColor());
				}
			}
			if (frame != null) {
				frame.repaint();
			}
		}
	}

	/**
	 * The byte setters undo the 128 offset the Pixel getters add back, so each channel
	 * round-trips unchanged.
	 */
	private void handleSinglePixel(int row, int col, int pixel) {
		pixels[row][col] = new Pixel(0, 0, 0, 0);
		pixels[row][col].setTransparency((byte) ((pixel >> 24) & 0xff));
		pixels[row][col].setRedByte((byte) ((pixel >> 16) & 0xff));
		pixels[row][col].setGreenByte((byte) ((pixel >> 8) & 0xff));
		pixels[row][col].setBlueByte((byte) ((pixel) & 0xff));

	}

	private void toImage() {
		int[] pix = new int[(getWidth() * getHeight())];
		int p = 0;
		for (int row = 0; row < this.getHeight(); row++) {
			for (int col = 0; col < this.getWidth(); col++) {
				// The masks are required because a byte widens to int with sign extension: a
				// channel of 255 is byte -1, which becomes 0xFFFFFFFF. Shifted by 16 and masked,
				// it is 0x00FF0000.
				pix[p] = ((pixels[row][col].getTransparency() << 24) & 0xff000000)
						| ((pixels[row][col].getRedByte() << 16) & 0x00ff0000)
						| ((pixels[row][col].getGreenByte() << 8) & 0x0000ff00)
						| (pixels[row][col].getBlueByte() & 0x000000ff);
				p++;
			}
		}
		setChanged();
		notifyObservers();
		clearChanged();
		if (frame != null) {
			frame.repaint();
		}
		// img is rebuilt from the pixel array. Code that reads img must call this first to see
		// later Pixel edits.
		img = toolkit.createImage(new MemoryImageSource(getWidth(),
				getHeight(), pix, 0, getWidth()));
	}

	private void setColor(int x, int y, int r, int g, int b) {
		try {
			pixels[y][x].setRed(r);
			pixels[y][x].setGreen(g);
			pixels[y][x].setBlue(b);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new PixelOutOfBoundsException(e.getMessage());
		}
	}

	private void setColor(int x, int y, Color c) {
		try {
			pixels[y][x].setRed(c.getRed());
			pixels[y][x].setGreen(c.getGreen());
			pixels[y][x].setBlue(c.getBlue());
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new PixelOutOfBoundsException(e.getMessage());
		}
	}

	/**
	 * get the file which this picture is stored
	 * @return file the file which this picture is stored
	 */
	public File getFile() {
		return file;
	}

	Frame getFrame() {
		return frame;
	}

	GeneralCanvas getCanvas() {
		return canvas;
	}

	/**
	 * Gets the width of the image, in pixels
	 * @return a positive number, the number of pixels of width 
	 */
	public int getWidth() {
		// Width comes from the first row, so all rows are assumed to be the same length.
		if (pixels != null) {
			return (pixels[0].length);
		} else {
			return 0;
		}
	}

	/**
	 * Gets the height of the image, in pixels
	 * @return a positive number, the number of pixels of height 
	 */
	public int getHeight() {
		if (pixels != null) {
			return (pixels.length);
		} else {
			return 0;
		}
    }

    /**
	 * gets the pixel at given coordinates
	 */
	public Pixel getPixel(int x, int y) {
		// x is the column and y the row. An out-of-range index becomes PixelOutOfBoundsException.
		try {
			return pixels[y][x];
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new PixelOutOfBoundsException(e.getMessage());
		}
	}

	private Pixel[][] getPixels() {
		return pixels;
	}

	/**
	 *  show a save picture to dialog
	 */
	public void save() {
		FileDialog saveDialog = new FileDialog(new Frame(),
				"Save Picture to:", FileDialog.SAVE);
		saveDialog.setVisible(true);
		saveDialog.getOwner().dispose();
		// the dialog was cancelled
		if (saveDialog.getFile() == null) {
			return;
		}
		save(saveDialog.getDirectory() + saveDialog.getFile());
		// The remembered file is updated only after the write succeeds.
		file = new File(saveDialog.getDirectory() + saveDialog.getFile());
	}

	/**
	 * saves this picture to the disk
	 * @param filename the name of the file
	 * @throws UncheckedIOException if the file cannot be written
	 */
	public void save(String filename) {
		File imageFile = new File(filename);

		// Rebuilds img first so the saved file includes every pixel change. The output is always
		// JPEG, whatever extension the name has.
		toImage();
		BufferedImage tempImage = convert(img);
		try {
			ImageIO.write(tempImage, "jpeg", imageFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Convert the image to a buffered image
	 */
	private BufferedImage convert(Image im) {
		// TYPE_INT_RGB drops the alpha channel, which JPEG cannot store.
		BufferedImage bi = new BufferedImage(im.getWidth(null), im
				.getHeight(null), BufferedImage.TYPE_INT_RGB);
		Graphics bg = bi.getGraphics();
		bg.drawImage(im, 0, 0, null);
		bg.dispose();
		return bi;
	}

	private void paint(Graphics g) {
		toImage();
		g.drawImage(img, 0, 0, null);
    }
    
    /**
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator<Pixel> iterator() {
		// Every call returns a new iterator starting at 0,0, independent of the shared one.
		return new PictureIterator(this);
	}

	/**
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext() {
		return defaultIterator.hasNext();
	}

	/**
	 * @see java.util.Iterator#next()
	 */
	public Pixel next() {
		return defaultIterator.next();
	}
}
