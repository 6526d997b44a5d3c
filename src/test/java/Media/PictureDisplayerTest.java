/*
 * JUnit tests that open real Swing windows for PictureDisplayer. They check the frame title,
 * canvas size and read-only size field for each constructor, and read screen colours with Robot to
 * see pixel edits drawn. A helper thread presses buttons so that waitForUser and close can return.
 * Every test leaves windows open, so closeWindows disposes all of them after each test.
 */
package Media;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PictureDisplayerTest {
	@AfterEach
	void closeWindows() {
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	/**
	 * Depth-first search through nested containers that checks each child before descending into
	 * it and returns the first component of the type, or null. In a window with several buttons or
	 * fields, only the earliest one in that order is found.
	 */
	static <T extends Component> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Presses the button with this label, from another thread, once a window shows it. */
	static void pressWhenShown(String label) {
		Thread user = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows()) {
					AbstractButton button = find(w, AbstractButton.class);
					// Only the first button found in each window is compared with the label;
					// isShowing skips buttons not yet on screen, so the loop keeps polling until
					// the right one appears.
					if (button != null && button.isShowing() && button.getText().equals(label)) {
						// doClick is queued on the event dispatch thread, as Swing requires.
						SwingUtilities.invokeLater(button::doClick);
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// Daemon, so a button that never appears cannot keep the JVM alive after the tests.
		user.setDaemon(true);
		user.start();
	}

	static void assertShows(JFrame frame, Picture p, String title, int width, int height) {
		assertEquals(title, frame.getTitle());
		assertEquals(width, p.getCanvas().getWidth());
		assertEquals(height, p.getCanvas().getHeight());
		JTextField dimension = find(frame, JTextField.class);
		assertEquals("Width = " + p.getWidth() + ", Height = " + p.getHeight(), dimension.getText());
		assertFalse(dimension.isEditable());
	}

	@Test
	void eachConstructorSizesTitlesAndMeasures(@TempDir Path dir) throws IOException {
		Picture fromFile = new Picture(PictureTest.writePng(dir).getPath());
		PictureDisplayer shown = new PictureDisplayer(fromFile);
		assertShows((JFrame) fromFile.getFrame(), fromFile, "File: three-by-two.png", 3, 2);
		assertSame(fromFile, shown.getPicture());

		Picture blank = new Picture(30, 20);
		// The width of 50 is used as given, while the height of 0 takes the picture's own height
		// of 20, as the next assertion shows.
		new PictureDisplayer(blank, 50, 0);
		assertShows((JFrame) blank.getFrame(), blank, "Picture Displayer", 50, 20);

		Picture later = new Picture(30, 20);
		PictureDisplayer empty = new PictureDisplayer();
		empty.setPicture(later);
		// A displayer built with no picture keeps its 640 by 480 canvas when the 30 by 20 picture
		// arrives.
		assertShows((JFrame) later.getFrame(), later, "Picture Displayer", 640, 480);
		assertSame(later, empty.getPicture());

		Picture sized = new Picture(30, 20);
		PictureDisplayer given = new PictureDisplayer(100, 90);
		given.placePicture(sized);
		assertShows((JFrame) sized.getFrame(), sized, "Picture Displayer", 100, 90);

		given.hide();
		assertFalse(sized.getFrame().isVisible());
		given.show();
		assertTrue(sized.getFrame().isVisible());
	}

	@Test
	void canvasShowsPixelEditsAtOnce() throws AWTException {
		Picture picture = new Picture(40, 30);
		new PictureDisplayer(picture);
		Robot robot = new Robot();
		robot.waitForIdle();
		Point at = picture.getCanvas().getLocationOnScreen();
		// The canvas's screen corner plus the pixel offset maps picture coordinates to screen
		// coordinates; white here shows a new blank picture is drawn white.
		assertEquals(Color.WHITE, robot.getPixelColor(at.x + 5, at.y + 7));

		picture.getPixel(5, 7).setColor(200, 30, 90);
		robot.waitForIdle();
		assertEquals(new Color(200, 30, 90), robot.getPixelColor(at.x + 5, at.y + 7));
	}

	@Test
	void waitForUserAndCloseReturnOnThePress() {
		Picture picture = new Picture(20, 10);
		PictureDisplayer displayer = new PictureDisplayer(picture);
		// Both waitForUser and close block until their button is pressed, so each press is
		// scheduled first, and the whole run is bounded by 20 seconds.
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
			pressWhenShown("OK");
			displayer.waitForUser();
			pressWhenShown("Close");
			displayer.close();
		});
		// A frame that is not displayable shows that close disposed it rather than only hiding it.
		assertFalse(picture.getFrame().isDisplayable());
	}
}
