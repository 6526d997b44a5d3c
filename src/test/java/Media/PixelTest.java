/*
 * Tests for Pixel on a 2 by 1 picture. The channel setters wrap into 0 to 255, lighten and darken
 * move each channel by 25 and clamp, and distance is Euclidean over red, green and blue.
 */
package Media;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class PixelTest {
	private final Picture picture = new Picture(2, 1);
	private final Pixel pixel = picture.getPixel(0, 0);

	@Test
	void settersChangeChannelsAndWrapModulo256() {
		pixel.setRed(300);
		pixel.setGreen(-1);
		pixel.setBlue(256);
		// 300 mod 256 is 44, -1 wraps to 255, and 256 wraps to 0.
		assertEquals(44, pixel.getRed());
		assertEquals(255, pixel.getGreen());
		assertEquals(0, pixel.getBlue());

		pixel.setColor(new Color(1, 2, 3));
		assertEquals(new Color(1, 2, 3), pixel.getColor());
		pixel.setColor(7, 8, -247);
		// -247 plus 256 gives a blue of 9.
		assertEquals("[0,0]:(R:7,G:8,B:9, T:-1)", pixel.toString());
		assertEquals(-1, pixel.getTransparency());
	}

	@Test
	void lightenAndDarkenMoveBy25AndClamp() {
		pixel.setColor(10, 240, 100);
		pixel.lighten();
		assertEquals(new Color(35, 255, 125), pixel.getColor());
		pixel.setColor(10, 240, 100);
		pixel.darken();
		assertEquals(new Color(0, 215, 75), pixel.getColor());
	}

	@Test
	void distanceIsEuclideanInRgb() {
		pixel.setColor(1, 2, 3);
		Pixel other = picture.getPixel(1, 0);
		other.setColor(4, 6, 3);
		// Differences of 3, 4 and 0 give the square root of 9 plus 16, which is 5.
		assertEquals(5.0, pixel.getDistance(4, 6, 3), 1e-9);
		assertEquals(5.0, pixel.getDistance(new Color(4, 6, 3)), 1e-9);
		assertEquals(5.0, pixel.getDistance(other), 1e-9);
	}
}
