/*
 * Shows a borderless window with a header and a progress bar along the bottom, then updates the
 * bar's text and value. show builds both, so it must run before any setter or close; close
 * disposes the window and clears both fields. The bar starts indeterminate with the label as its
 * text and becomes determinate once setProgressRange is called.
 */
package swingutils.splash;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

import swingutils.Colors;
import swingutils.components.ComponentFactory;
import swingutils.components.GradientPanel;
import swingutils.layout.LayoutBuilders;

/**
 * Splash that uses a specified title and label.
 */
public class SimpleSplash implements Splash {

	private final String title;
	private final String label;

	private Window window;
	private JProgressBar progressBar;



	public SimpleSplash(String title, String label) {
		this.title = title;
		this.label = label;
	}



	@Override
	public void show() {
		window = new JWindow();
		// A fully transparent window background means only the added components are painted.
		window.setBackground(new Color(0,0,0,0));
		window.add(createCenter());

		progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);
		progressBar.setString(label);
		progressBar.setStringPainted(true);
		progressBar.setBorderPainted(false);

		window.add(progressBar, BorderLayout.SOUTH);

		window.pack();
		window.setLocationRelativeTo(null);
		window.setVisible(true);
	}



	/**
	 * Hook for subclasses; by default a gradient header with the bold title left-aligned.
	 */
	protected JComponent createCenter() {
		GradientPanel header = new GradientPanel(Colors.niceBlue, SystemColor.control, false);
		JLabel titleLabel = ComponentFactory.label(title);
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		titleLabel.setForeground(Color.black);

		return LayoutBuilders.borderLayout(header)
			.center(LayoutBuilders.flowLayout(SwingConstants.LEADING, titleLabel))
		.build();
	}



	@Override
	public void close() {
		window.dispose();
		progressBar.setIndeterminate(false);
		window = null;
		progressBar = null;
	}



	@Override
	public void setProgressText(String text) {
		progressBar.setString(text);
	}



	/**
	 * The value counts against the maximum from setProgressRange; while the bar is indeterminate
	 * it is not shown as a fraction.
	 */
	@Override
	public void setProgressText(String text, int progress) {
		progressBar.setString(text);
		progressBar.setValue(progress);
	}



	@Override
	public void setProgressRange(int max) {
		progressBar.setIndeterminate(false);
		progressBar.setMaximum(max);
	}
}
