package Media;

import java.awt.Color;

/** *
 * A Pixel on a Picture is an object that corresponds
 * to a small dot of color. You can think of a Picture as
 * being made of hundreds of thousands of fine grains of sand,
 * each its own color. Also, if the picture you're working 
 * with comes from a file, changes to its Pixels will occur
 * in the internal representation of the image, but the file 
 * on your disk is unaffected; if you want to keep
 * them, you must explicitly save the image.
 * 
 * 
 */
public class Pixel {
	/**
	 * Channels are stored offset by -128 so that 0..255 fits a signed byte. For example, 200 is
	 * stored as 72 and read back as 72 + 128.
	 */
	private byte red;
	private byte green;
	private byte blue;
	private byte transparency;

	private Picture picture;
	/**
	 * Stays 0,0 until setPicture binds the pixel; toString reports these values.
	 */
	private int x;
	private int y;

	/**
	 * Create a pixel with default values for the color
	 */
	Pixel() {
		// White with transparency 0.
		this(255, 255, 255, 0);
	}

	/**
	 * Createa a pixel with the specified red, green, and blue
	 * values and transparency 
	 */
	Pixel(int r, int g, int b, int t) {
		red = (byte) (r - 128);
		green = (byte) (g - 128);
		blue = (byte) (b - 128);
		transparency = (byte) t;
	}

	/**
	 * Set the picture of this pixel
	 * 
	 * @param pic
	 *            the picture this pixel is a part of
	 * @param x
	 *            the x position of this pixel
	 * @param y
	 *            the y position of this pixel
	 */
	void setPicture(Picture pic, int x, int y) {
		// Binding a picture makes every color setter push the new color to its canvas and repaint
		// its frame.
		picture = pic;
		this.x = x;
		this.y = y;
    }
    
    /**
     * The distance between this pixel and the given rgb color values
     * @param r the red color value of the point to check distance from.
     * @param g the green color value of the point to check distance from.
     * @param b the blue color value of the point to check distance from.
     * @return distance between these pixels
     */
    public double getDistance(int r, int g, int b) {
		// Euclidean distance in RGB space, from 0 for equal colors up to sqrt(3 * 255^2), about
		// 441.7.
		return Math.sqrt(Math.pow(r - getRed(), 2) + Math.pow(g - getGreen(), 2)
				+ Math.pow(b - getBlue(), 2));
	}

	/**
	 * The distance between this pixel and the given color values
	 * @param c the color to compute distance to 
     * @return distance between these pixels
	 */
	public double getDistance(Color c) {
		return this.getDistance(c.getRed(), c.getGreen(), c.getBlue());
	}

	/**
	 * Compute the distance between two pixels
	 * @param p the pixel to compare distance between
     * @return distance between these pixels
	 */
	public double getDistance(Pixel p) {
		return this.getDistance(p.getRed(), p.getGreen(), p.getBlue());
	}

	/**
	 * Get the red color value of the pixel
	 * @return the red color value of the pixel
	 */
	public int getRed() {
		return red + 128;
	}

	/**
	 * Get the green color value of the pixel
	 * @return the green color value of the pixel
	 */
	public int getGreen() {
		return green + 128;
	}

	/**
	 * Get the blue color value of the pixel
	 * @return the blue color value of the pixel
	 */
	public int getBlue() {
		return blue + 128;
	}

	/**
	 * Get the red color value of the pixel 
	 * @return the red color value of the pixel in byte format
	 */
	byte getRedByte() {
		// Converts back to the raw unsigned byte that toImage packs. A stored 72 gives 200, which
		// as a byte is -56 (0xC8).
		return (byte) (red + 128);
	}

	/**
	 * Get the green color value of the pixel
	 * @return the green color value of the pixel in byte format
	 */
	byte getGreenByte() {
		return (byte) (green + 128);
	}

	/**
	 * Get the blue color value of the pixel
	 * @return the blue color value of the pixel in byte format
	 */
	byte getBlueByte() {
		return (byte) (blue + 128);
	}

	/**
	 * Get the transparency of the pixel 
	 * @return the transparency of the pixel in byte format
	 */
	public byte getTransparency() {
		return transparency;
	}

	/**
	 * Set the red to some value from 0 - 255
	 * @param r red value
	 */
	public void setRed(int r) {
		// Values wrap modulo 256 rather than clamping: -1 becomes 255 and 300 becomes 44.
		while (r < 0)
			r += 256;
		if (r > 255)
			r = r % 256;
		red = (byte) (r - 128);
		if (picture != null) {
			if (picture.getCanvas() != null) {
				picture.getCanvas().modifyPixel(x, y,
						makeColor(red, green, blue));
			}
			if (picture.getFrame() != null) {
				picture.getFrame().repaint();
			}
		}
	}

	/**
	 * set the green to some value from 0 - 255
	 * @param g green value
	 */
	public void setGreen(int g) {
		while (g < 0)
			g += 256;
		if (g > 255)
			g %= 256;
		green = (byte) (g - 128);
		if (picture != null) {
			if (picture.getCanvas() != null) {
				picture.getCanvas().modifyPixel(x, y,
						makeColor(red, green, blue));
			}
			if (picture.getFrame() != null) {
				picture.getFrame().repaint();
			}
		}
	}

	/**
	 * set the blue value to some value from 0 - 255
	 * @param b blue value
	 */	
	public void setBlue(int b) {
		while (b < 0)
			b += 256;
		if (b > 255)
			b = b % 256;
		blue = (byte) (b - 128);
		if (picture != null) {
			if (picture.getCanvas() != null) {
				picture.getCanvas().modifyPixel(x, y,
						makeColor(red, green, blue));
			}
			if (picture.getFrame() != null) {
				picture.getFrame().repaint();
			}
		}
	}

	/**
	 * Takes the raw byte from a packed pixel. Byte 0xC8 (-56) is stored as (byte)(-184) = 72,
	 * which reads back as 200.
	 */
	void setRedByte(byte r) {
		// e.g., r = 128
		red = (byte) (r - 128); // red = 0
		if (picture != null) {
			if (picture.getCanvas() != null) {
				picture.getCanvas().modifyPixel(x, y,
						makeColor(red, green, blue));
			}
			if (picture.getFrame() != null) {
				picture.getFrame().repaint();
			}
		}
	}

	void setGreenByte(byte g) {
		// Same offset conversion as setRedByte.
		green = (byte) (g - 128);
		if (picture != null) {
			if (picture.getCanvas() != null) {
				picture.getCanvas().modifyPixel(x, y,
						makeColor(red, green, blue));
			}
			if (picture.getFrame() != null) {
				picture.getFrame().repaint();
			}
		}
	}

	void setBlueByte(byte b) {
		blue = (byte) (b - 128);
		if (picture != null) {
			if (picture.getCanvas() != null) {
				picture.getCanvas().modifyPixel(x, y,
						makeColor(red, green, blue));
			}
			if (picture.getFrame() != null) {
				picture.getFrame().repaint();
			}
		}
	}

	/**
	 * Set the transparency value
	 * @param t transparency value 
	 */	
	public void setTransparency(byte t) {
		// Unlike the color setters, this neither redraws the canvas nor repaints the frame.
		transparency = t;
	}

	/**
	 * get a color from this pixel
	 * @return the color of this pixel as a Color object
	 */
	public Color getColor() {
		return new Color(this.getRed(), this.getGreen(), this.getBlue());
	}

	/**
	 * set the color of this pixel to the given rgb color values
	 * @param r the red value of the color to set
	 * @param g the green value of the color to set
	 * @param b the blue value of the color to set
	 */
	public void setColor(int r, int g, int b) {
		this.setRed(r);
		this.setGreen(g);
		this.setBlue(b);
	}

	/**
	 * set the color of this pixel to the given color values
	 * @param c the color to set this pixel to
	 * 
	 */
	public void setColor(Color c) {
		this.setRed(c.getRed());
		this.setGreen(c.getGreen());
		this.setBlue(c.getBlue());
    }

	private Color makeColor(int r, int g, int b) {
		// Takes the stored offset values and adds 128 back to make 0..255 components.
		return new Color(r + 128, g + 128, b + 128);
	}

	/**
	 * lighten the pixel (will not change a pixel with full lumination)
	 */
	public void lighten() {
		// Each channel rises by 25 and is clamped at 255, so the wrapping in setRed never
		// triggers.
		int tempRed = this.getRed() + 25;
		if (tempRed > 255)
			tempRed = 255;
		int tempGreen = this.getGreen() + 25;
		if (tempGreen > 255)
			tempGreen = 255;
		int tempBlue = this.getBlue() + 25;
		if (tempBlue > 255)
			tempBlue = 255;
		this.setRed(tempRed);
		this.setGreen(tempGreen);
		this.setBlue(tempBlue);
	}

	/**
	 * darkens the pixel ( will not change a pixel with minimum lumination)
	 */
	public void darken() {
		// Each channel falls by 25 and is clamped at 0.
		int tempRed = this.getRed() - 25;
		if (tempRed < 0)
			tempRed = 0;
		int tempGreen = this.getGreen() - 25;
		if (tempGreen < 0)
			tempGreen = 0;
		int tempBlue = this.getBlue() - 25;
		if (tempBlue < 0)
			tempBlue = 0;
		this.setRed(tempRed);
		this.setGreen(tempGreen);
		this.setBlue(tempBlue);
	}

	/**
	 * Returns a String representation of the pixel
	 * @return a string rep of the pixel
	 */
	@Override
	public String toString() {
		return "[" + x + "," + y + "]" + ":(R:" + (red + 128)
				+ ",G:" + (green + 128) + ",B:" + (blue + 128) + ", T:"
				+ transparency + ")";
	}
}
