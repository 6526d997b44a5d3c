package Media;

import BasicIO.BasicForm;

import java.io.File;

/**
 * The PictureDisplayer is a very basic program that simply displays any picture
 * object you pass into it. It does not allow you to manipulate the picture in
 * any way. Specifically, it is simply a window that displays the picture you
 * want to show and a textbox with the dimensions of the picture.
 */
public class PictureDisplayer {

    private BasicForm bf = new BasicForm();

    /**
     * Create a new window for the picture to be placed on
     * Before placing a picture, set the default image size to 640 x 480.
     */
    public PictureDisplayer() {
        this(null);
    }

    /**
     * Creates a form with the picture given
     * It automatically sizes the picture to be however big the picture
     * already is.
     */
    public PictureDisplayer(Picture p) {
        this(p, 0, 0);
    }

    /**
     * Create a new window for the picture to be placed on
     * Before placing a picture, set the default image size to the size given
     *
     * @param width the width of the picture area
     * @param height the height of the picture area
     */
    public PictureDisplayer(int width, int height) {
        this(null, width, height);
    }

    public PictureDisplayer(Picture p, int width, int height) {
        // A width or height of 0 or less means use the picture's own size, or 640 by 480 when
        // there is no picture.
        if (p != null) {
            if (width <= 0) {
                width = p.getWidth();
            }
            if (height <= 0) {
                height = p.getHeight();
            }
            bf.addCanvas("picture", width, height);
            bf.addTextField("dimension", "Dimension:");
            setPicture(p);
        } else {
            if (width <= 0) {
                width = 640;
            }
            if (height <= 0) {
                height = 480;
            }
            bf.addCanvas("picture", width, height);
            bf.addTextField("dimension", "Dimension:");
        }
        // The dimension field only reports the size; the user cannot edit it.
        bf.setEditable("dimension", false);
        bf.show();
    }

    /**
     * Sets the picture to display
     *
     * @param p the image to be displayed
     */
    public void setPicture(Picture p) {
        placePicture(p);
    }

    /**
     * Places the given picture on the displayer
     *
     * @param p the picture to be displayed
     */
    public void placePicture(Picture p) {
        // Pictures not tied to a file get a generic title.
        File pFile = p.getFile();
        if (pFile != null) {
            bf.setTitle("File: " + pFile.getName());
        } else {
            bf.setTitle("Picture Displayer");
        }
        String output = "Width = " + p.getWidth() + ", Height = " + p.getHeight();
        // The canvas gets the picture before the size text is written; the text is built from the
        // picture's own width and height.
        bf.placePicture("picture", p);
        bf.writeString("dimension", output);
    }

    /**
     * Returns the picture attached to this frame, if any.
     *
     * @return the picture attached to this frame
     */
    public Picture getPicture() {
        return bf.getPicture("picture");
    }

    /**
     * Shows this image window so it is visible
     */
    public void show() {
        bf.show();
    }

    /**
     * Hides this image window so it is not visible but keeps the information
     * around if you need it again later
     */
    public void hide() {
        bf.hide();
    }

    /**
     * Pauses a program until the user indicates it should continue
     */
    public void waitForUser() {
        bf.accept();
    }

    /**
     * Waits for the user to press Close, then closes the window
     */
    public void close() {
        // Blocks until the user presses Close. Afterwards bf is null, so any further call on this
        // displayer fails.
        bf.accept(new String[] {
            "Close"
        });
        bf.close();
        bf = null;
    }
}
