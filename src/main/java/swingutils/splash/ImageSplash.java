/*
 * A splash whose center shows the given icon instead of a titled header, keeping the parent's
 * labelled progress bar.
 */
package swingutils.splash;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class ImageSplash extends SimpleSplash {

	private final Icon image;



	public ImageSplash(Icon image, String label) {
		super(null, label);
		this.image = image;
	}



	@Override
	protected JComponent createCenter() {
		return new JLabel(image);
	}

}
