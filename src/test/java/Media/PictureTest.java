/*
 * JUnit tests for loading, iterating, pixel access and saving of Picture, built around a 3 by 2
 * PNG written to a temporary folder. Open and save dialogs are answered from a daemon thread. It
 * waits for a FileDialog to show, then either sets its directory and file or leaves them empty to
 * cancel, and hides it.
 */
package Media;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PictureTest {
	/** Colours of a 3 x 2 test picture, row by row. */
	static final int[] RGB = { 0x102030, 0xC80A1E, 0xFFFFFF, 0x000000, 0x7F8081, 0x00FF80 };

	static File writePng(Path dir) throws IOException {
		BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		// With offset 0 and scan size 3, the array fills the image row by row: the first three
		// values go to row 0 and the last three to row 1. So (1,0) is 0xC80A1E and (2,1) is
		// 0x00FF80.
		image.setRGB(0, 0, 3, 2, RGB, 0, 3);
		File file = dir.resolve("three-by-two.png").toFile();
		ImageIO.write(image, "png", file);
		return file;
	}

	/** Answers the next file dialog from another thread: chooses the file, or cancels on null. */
	static void answerFileDialog(File choice) {
		Thread answer = new Thread(() -> {
			try {
				while (true) {
					for (Window w : Window.getWindows()) {
						if (w instanceof FileDialog && w.isShowing()) {
							FileDialog dialog = (FileDialog) w;
							// The pause lets the dialog finish opening before it is changed;
							// hiding the modal dialog is what returns control to the code that
							// showed it.
							Thread.sleep(200);
							// invokeAndWait makes the changes on the event dispatch thread and
							// waits until they are done.
							EventQueue.invokeAndWait(() -> {
								if (choice != null) {
									dialog.setDirectory(choice.getParent() + File.separator);
									dialog.setFile(choice.getName());
								}
								dialog.setVisible(false);
							});
							return;
						}
					}
					Thread.sleep(50);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		answer.setDaemon(true);
		answer.start();
	}

	@Test
	void loadsSizeColoursAndFileByName(@TempDir Path dir) throws IOException {
		File png = writePng(dir);
		Picture picture = new Picture(png.getPath());
		assertEquals(3, picture.getWidth());
		assertEquals(2, picture.getHeight());
		assertEquals(new Color(0xC80A1E), picture.getPixel(1, 0).getColor());
		assertEquals(new Color(0x00FF80), picture.getPixel(2, 1).getColor());
		assertEquals(png, picture.getFile());
	}

	@Test
	void missingOrNonImageFileThrows(@TempDir Path dir) throws IOException {
		Path text = Files.writeString(dir.resolve("notes.png"), "not an image");
		assertThrows(UnableToLoadFileException.class, () -> new Picture(dir.resolve("none.png").toString()));
		assertThrows(UnableToLoadFileException.class, () -> new Picture(text.toString()));
	}

	@Test
	void openDialogLoadsTheChosenFileOrNothingWhenCancelled(@TempDir Path dir) throws IOException {
		File png = writePng(dir);
		answerFileDialog(png);
		Picture chosen = new Picture();
		assertEquals(3, chosen.getWidth());
		assertEquals(png, chosen.getFile());

		answerFileDialog(null);
		Picture cancelled = new Picture();
		// A cancelled open gives an empty 0 by 0 picture rather than an exception.
		assertEquals(0, cancelled.getWidth());
		assertEquals(0, cancelled.getHeight());
	}

	@Test
	void blankPictureIsWhite() {
		int count = 0;
		for (Pixel p : new Picture(4, 3)) {
			assertEquals(Color.WHITE, p.getColor());
			count++;
		}
		// A 4 by 3 picture has 12 pixels, and each is visited exactly once.
		assertEquals(12, count);
	}

	@Test
	void walksPixelsInRowOrder(@TempDir Path dir) throws IOException {
		Picture picture = new Picture(writePng(dir).getPath());
		List<Integer> seen = new ArrayList<>();
		for (Pixel p : picture) {
			// getRGB includes the alpha byte, so the mask keeps only the 24 colour bits to match
			// the RGB table.
			seen.add(p.getColor().getRGB() & 0xFFFFFF);
		}
		assertEquals(List.of(0x102030, 0xC80A1E, 0xFFFFFF, 0x000000, 0x7F8081, 0x00FF80), seen);

		// The picture's own walk goes once over the same pixels.
		for (int i = 0; i < RGB.length; i++) {
			// The for-each walk above left the picture's own hasNext and next position untouched,
			// since all six steps still succeed here.
			assertTrue(picture.hasNext());
			assertEquals(RGB[i], picture.next().getColor().getRGB() & 0xFFFFFF);
		}
		assertFalse(picture.hasNext());
	}

	@Test
	void getPixelOutOfRangeThrows() {
		Picture picture = new Picture(3, 2);
		// This 3 by 2 picture has columns 0 to 2 and rows 0 to 1, so each call is one step past an
		// edge.
		assertThrows(PixelOutOfBoundsException.class, () -> picture.getPixel(3, 0));
		assertThrows(PixelOutOfBoundsException.class, () -> picture.getPixel(0, 2));
		assertThrows(PixelOutOfBoundsException.class, () -> picture.getPixel(-1, 0));
	}

	@Test
	void savesEditedPixelsAsJpeg(@TempDir Path dir) throws IOException {
		Picture picture = new Picture(8, 6);
		for (Pixel p : picture) {
			p.setColor(200, 40, 60);
		}
		File saved = dir.resolve("saved.png").toFile();
		// Despite the .png name, the bytes checked below start with FF D8, the JPEG start-of-image
		// marker, so save writes JPEG whatever the extension.
		picture.save(saved.getPath());

		byte[] bytes = Files.readAllBytes(saved.toPath());
		assertEquals((byte) 0xFF, bytes[0]);
		assertEquals((byte) 0xD8, bytes[1]);
		Picture back = new Picture(saved.getPath());
		assertEquals(8, back.getWidth());
		assertEquals(6, back.getHeight());
		// JPEG is lossy, so the colour is checked only to within a distance of 10.
		assertTrue(back.getPixel(4, 3).getDistance(200, 40, 60) < 10);
	}

	@Test
	void saveDialogWritesAndRemembersOrWritesNothingWhenCancelled(@TempDir Path dir) {
		Picture picture = new Picture(8, 6);
		answerFileDialog(null);
		picture.save();
		// A cancelled save writes nothing into the empty temporary folder.
		assertEquals(0, dir.toFile().list().length);

		File chosen = dir.resolve("chosen.jpg").toFile();
		answerFileDialog(chosen);
		picture.save();
		assertEquals(8, new Picture(chosen.getPath()).getWidth());
		// The file chosen in the save dialog becomes the picture's file.
		assertEquals(chosen, picture.getFile());
	}
}
