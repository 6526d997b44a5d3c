/*
 * Stand-in for the BasicIO library, which no package registry serves: a small Swing
 * replacement with only the members that the Media package calls.
 */
package BasicIO;

import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import Media.Picture;

/**
 * A window holding named parts, one under another: canvases, labelled text
 * fields and, while the form waits for the user, a row of buttons.
 */
public class BasicForm {
	private final JFrame frame = new JFrame();
	private final JPanel buttons = new JPanel(new FlowLayout());
	private final Map<String, GeneralCanvas> canvases = new HashMap<>();
	private final Map<String, JTextField> fields = new HashMap<>();
	private final Map<String, Picture> pictures = new HashMap<>();
	private final BlockingQueue<Integer> pressed = new LinkedBlockingQueue<>();

	/**
	 * Creates an empty form; it is not shown until show() is called.
	 */
	public BasicForm() {
		frame.getContentPane().setLayout(new BoxLayout(frame.getContentPane(), BoxLayout.Y_AXIS));
	}

	private void addRow(JComponent... parts) {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (JComponent part : parts) {
			row.add(part);
		}
		frame.getContentPane().add(row);
	}

	/**
	 * Adds a canvas of the given size.
	 * 
	 * @param name the name of the canvas
	 * @param width the width of its drawing
	 * @param height the height of its drawing
	 */
	public void addCanvas(String name, int width, int height) {
		GeneralCanvas canvas = new GeneralCanvas(width, height);
		canvases.put(name, canvas);
		addRow(canvas);
	}

	/**
	 * Adds a text field with a label beside it.
	 * 
	 * @param name the name of the field
	 * @param label the text shown beside the field
	 */
	public void addTextField(String name, String label) {
		JTextField field = new JTextField(20);
		fields.put(name, field);
		addRow(new JLabel(label), field);
	}

	/**
	 * Lets the user edit the named field, or not.
	 * 
	 * @param name the name of the field
	 * @param editable whether the user may edit it
	 */
	public void setEditable(String name, boolean editable) {
		fields.get(name).setEditable(editable);
	}

	/**
	 * Puts the text in the named field.
	 * 
	 * @param name the name of the field
	 * @param text the text to show
	 */
	public void writeString(String name, String text) {
		fields.get(name).setText(text);
	}

	/**
	 * Hands the named canvas and this form's frame to the picture, which draws
	 * itself there and redraws each pixel that changes later.
	 * 
	 * @param name the name of the canvas
	 * @param picture the picture to show
	 */
	public void placePicture(String name, Picture picture) {
		// setJFrame drops a frame given before a canvas, so the canvas goes first.
		picture.setCanvas(canvases.get(name));
		picture.setJFrame(frame);
		pictures.put(name, picture);
		frame.repaint();
	}

	/**
	 * @param name the name of the canvas
	 * @return the picture placed on the named canvas last, or null
	 */
	public Picture getPicture(String name) {
		return pictures.get(name);
	}

	/**
	 * @param title the text of the window's title bar
	 */
	public void setTitle(String title) {
		frame.setTitle(title);
	}

	/**
	 * Makes the window visible.
	 */
	public void show() {
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Makes the window invisible; its parts stay.
	 */
	public void hide() {
		frame.setVisible(false);
	}

	/**
	 * Shows an OK button and waits until the user presses it.
	 * 
	 * @return 0, the index of the button
	 */
	public int accept() {
		return accept(new String[] { "OK" });
	}

	/**
	 * Shows a button for each label and waits until the user presses one.
	 * 
	 * @param labels the texts of the buttons
	 * @return the index of the button pressed
	 */
	public int accept(String[] labels) {
		pressed.clear();
		for (int i = 0; i < labels.length; i++) {
			int index = i;
			JButton button = new JButton(labels[i]);
			button.addActionListener(e -> pressed.offer(index));
			buttons.add(button);
		}
		frame.getContentPane().add(buttons);
		show();
		try {
			return pressed.take();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return -1;
		} finally {
			buttons.removeAll();
			frame.getContentPane().remove(buttons);
			frame.pack();
		}
	}

	/**
	 * Closes the window for good.
	 */
	public void close() {
		frame.dispose();
	}
}
