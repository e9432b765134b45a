import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A plain stand-in for an applet viewer, since no applet host runs on current JDKs. It does the
 * host's part and no more: it puts a new Cannibal in a Frame, calls init() and start(), and on
 * closing the window calls stop() and destroy() and exits.
 */
public class CannibalViewer {

	public static void main(String args[]) {
		final Cannibal applet = new Cannibal();
		Frame frame = new Frame("Cannibal Galaxy Simulator");

		// The applet lays itself out by hand down to the bottom of inputPanel at y = 602.
		applet.setPreferredSize(new Dimension(Cannibal.WIDTH, 604));
		frame.add(applet);
		applet.init();
		applet.start();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		frame.pack();
		frame.setVisible(true);
	}
}
