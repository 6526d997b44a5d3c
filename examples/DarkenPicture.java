/*
 * Loads a picture from the first argument or, without one, from an open dialog, and shows it until
 * the user presses OK. It then darkens every pixel, saves to the second argument or through a save
 * dialog, and closes the window.
 */
import Media.Picture;
import Media.PictureDisplayer;
import Media.Pixel;
import Media.UnableToLoadFileException;

/**
 * Shows a picture, darkens it once the user presses OK, saves it and closes on Close.
 * 
 * Arguments: the picture to load and the name to save it under; without them the
 * open and save dialogs ask for each.
 */
public class DarkenPicture {
	/**
	 * @param args the picture to load and the file to save to, both optional
	 */
	public static void main(String[] args) {
		Picture picture;
		try {
			// A load failure prints the exception's message and exits with status 1; the return is
			// there only so the compiler sees picture as definitely assigned.
			picture = args.length > 0 ? new Picture(args[0]) : new Picture();
		} catch (UnableToLoadFileException e) {
			System.err.println(e.getMessage());
			System.exit(1);
			return;
		}
		if (picture.getWidth() == 0) {
			// The open dialog was cancelled: there is nothing to show.
			System.exit(0);
		}
		PictureDisplayer displayer = new PictureDisplayer(picture);
		displayer.waitForUser();
		for (Pixel p : picture) {
			p.darken();
		}
		try {
			if (args.length > 1) {
				picture.save(args[1]);
			} else {
				picture.save();
			}
		} finally {
			displayer.close();
		}
	}
}
