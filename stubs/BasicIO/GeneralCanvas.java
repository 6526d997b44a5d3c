/*
 * Stand-in for the BasicIO library, which no package registry serves: a small Swing
 * replacement with only the members that the Media package calls.
 */
package BasicIO;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * A drawing area of a fixed size, set point by point, that shows its drawing
 * whenever it repaints.
 */
public class GeneralCanvas extends JComponent {
	private final BufferedImage drawing;

	/**
	 * Creates a canvas whose drawing is the given size.
	 * 
	 * @param width the width of the drawing
	 * @param height the height of the drawing
	 */
	public GeneralCanvas(int width, int height) {
		drawing = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		// Sized at once, so that the drawing's size is known before the window is shown.
		setSize(width, height);
		setPreferredSize(new Dimension(width, height));
	}

	/**
	 * Sets one point of the drawing; a point outside the drawing is not drawn.
	 * 
	 * @param x the column of the point
	 * @param y the row of the point
	 * @param c the new colour of the point
	 */
	public void modifyPixel(int x, int y, Color c) {
		if (x >= 0 && y >= 0 && x < drawing.getWidth() && y < drawing.getHeight()) {
			drawing.setRGB(x, y, c.getRGB());
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.drawImage(drawing, 0, 0, null);
	}
}
