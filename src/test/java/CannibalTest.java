/*
 * Drives the simulator end to end through one shared window opened by the viewer's main method.
 * Each test sends AWT events to Cannibal's static controls and reads results back from its static
 * graph, runner and star arrays. Tests run in name order, and the @After method stops any live run
 * and restores the defaults before the next test presses start. Helpers dispatch events straight
 * to components, paint views into images on the event thread to count pixels of a given colour,
 * and wait for runs by joining the runner thread or polling the graph's sample count.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Drives the simulator the way a user does. The controls are static, so the suite opens one window
 * through the host class and shares it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CannibalTest {

	/**
	 * Set once by openSimulator and shared by every test; the applet is the frame's first child,
	 * as the viewer adds it.
	 */
	static Frame frame;
	static Cannibal applet;

	/**
	 * The viewer's main returns once the frame is shown, so the frame is found again by its title;
	 * if no frame matches, frame stays null and the applet lookup below throws.
	 */
	@BeforeClass
	public static void openSimulator() {
		CannibalViewer.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if ("Cannibal Galaxy Simulator".equals(f.getTitle()))
				frame = f;
		applet = (Cannibal) frame.getComponent(0);
	}

	/**
	 * JUnit calls this after failed tests too, so one broken test does not leave a run going or
	 * odd inputs behind for the next.
	 */
	@After
	public void stopAndRestoreDefaults() throws Exception {
		if (Cannibal.galRunner != null && Cannibal.galRunner.isAlive())
			stopRun();
		// Index 0 is the default for both choices, 10% satellite mass and 0 stars, as job01
		// checks.
		pick(Cannibal.satmassChoice, 0);
		pick(Cannibal.nstarsChoice, 0);
		type(Cannibal.rapoInput, "50.0");
		type(Cannibal.rperiInput, "35.0");
		type(Cannibal.inclInput, "45.0");
		type(Cannibal.satradInput, "0.5");
		// Set without an event, since 100 is the default value and the slider stays disabled with
		// no stars.
		Cannibal.timeStepSlider.setValue(100);
		Cannibal.diskToggle.setState(true);
		Cannibal.mlToggle.setState(true);
		Cannibal.dfToggle.setState(true);
	}

	/**
	 * dispatchEvent delivers the ActionEvent on the calling thread, with the label as its command,
	 * so the listener has acted by the time press returns.
	 */
	static void press(Button b) {
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	/**
	 * Choice.select fires no ItemEvent, so the event a user's pick would produce is dispatched
	 * after it.
	 */
	static void pick(Choice c, int index) {
		c.select(index);
		c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getItem(index), ItemEvent.SELECTED));
	}

	/** Types into a field and leaves it; focus loss is handed to the field's listeners as AWT does. */
	static void type(Variable v, String text) {
		v.inputField.setText(text);
		for (FocusListener l : v.inputField.getFocusListeners())
			l.focusLost(new FocusEvent(v.inputField, FocusEvent.FOCUS_LOST));
	}

	/**
	 * One MOUSE_DRAGGED at (x, y), with the shift mask on request; job11 records the view's angles
	 * after a first drag and measures later drags against it.
	 */
	static void drag(Component c, int x, int y, boolean shift) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, shift ? InputEvent.SHIFT_DOWN_MASK : 0, x, y, 0, false));
	}

	/**
	 * Waits at most a minute for the runner thread and fails if it is still alive; galRunner must
	 * already exist.
	 */
	static void awaitEnd() throws InterruptedException {
		Cannibal.galRunner.join(60000);
		assertFalse("the run should have ended", Cannibal.galRunner.isAlive());
	}

	/**
	 * The stop press only asks the run to end, so the join makes the next step see a finished
	 * thread.
	 */
	static void stopRun() throws InterruptedException {
		press(Cannibal.stopButton);
		awaitEnd();
	}

	/**
	 * Polls every 25 ms, at most 400 times (about 10 seconds), then fails if the graph still holds
	 * fewer than n samples.
	 */
	static void awaitSamples(int n) throws InterruptedException {
		for (int i = 0; i < 400 && Cannibal.graph.point_index < n; i++)
			Thread.sleep(25);
		assertTrue("the graph should fill", Cannibal.graph.point_index >= n);
	}

	/**
	 * Rows 1 to 3 of the history hold the satellite's x, y and z, so this is its distance from the
	 * centre; the tests read row 0 as time and row 4 as mass.
	 */
	static double radius(int i) {
		float[][] h = Cannibal.graph.history;
		return FMath.rss(h[1][i], h[2][i], h[3][i]);
	}

	/**
	 * The start button and every parameter field and choice share one enabled state: off while a
	 * run is alive, on after it ends.
	 */
	static void assertInputsEnabled(boolean enabled) {
		Component[] inputs = {Cannibal.startButton, Cannibal.rapoInput.inputField, Cannibal.rperiInput.inputField,
				Cannibal.inclInput.inputField, Cannibal.satmassChoice, Cannibal.satradInput.inputField, Cannibal.nstarsChoice};
		for (Component c : inputs)
			assertEquals(enabled, c.isEnabled());
	}

	/** Paints a view the way the screen gets it, on the event thread, into an image. */
	static BufferedImage paint(final Component c) throws Exception {
		// invokeAndWait keeps the drawing on the event thread and returns only once the image is
		// complete.
		final BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> c.update(image.getGraphics()));
		return image;
	}

	/**
	 * Exact match on the packed RGB; a TYPE_INT_RGB image reports every pixel as opaque, as
	 * Color's getRGB does.
	 */
	static int count(BufferedImage image, Color color) {
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == color.getRGB())
					n++;
		return n;
	}

	@Test
	public void job01OpensWindowWithViewsGraphAndDefaults() {
		assertTrue(frame.isShowing());
		// The viewer's preferred height of 604 covers the input panel, which the applet lays out
		// down to y = 602.
		assertTrue(applet.getHeight() >= 602);
		assertEquals(2, Cannibal.satPanel3D.getX());
		assertEquals(302, Cannibal.galPanel3D.getX());
		assertEquals("Show path", Cannibal.galPanel3D.traceCheckbox.getLabel());
		assertSame(Cannibal.galPanel3D, Cannibal.galPanel3D.traceCheckbox.getParent());
		assertTrue(Cannibal.graph.isShowing());
		assertTrue(Cannibal.inputPanel.isShowing());
		assertEquals("10%", Cannibal.satmassChoice.getSelectedItem());
		assertEquals("0.5", Cannibal.satradInput.inputField.getText());
		assertEquals(50.0, Cannibal.rapoInput.getValue(), 0);
		assertEquals(35.0, Cannibal.rperiInput.getValue(), 0);
		assertEquals(45.0, Cannibal.inclInput.getValue(), 0);
		assertEquals("0", Cannibal.nstarsChoice.getSelectedItem());
		assertEquals(100, Cannibal.timeStepSlider.getValue());
		// Disabled because the default star count is 0; job10 shows a non-zero count enabling it.
		assertFalse(Cannibal.timeStepSlider.isEnabled());
		for (Checkbox box : new Checkbox[] {Cannibal.diskToggle, Cannibal.mlToggle, Cannibal.dfToggle})
			assertTrue(box.getLabel(), box.getState() && box.isShowing());
		for (Button b : new Button[] {Cannibal.startButton, Cannibal.pauseButton, Cannibal.stopButton})
			assertTrue(b.getLabel(), b.isShowing() && b.isEnabled());
	}

	@Test
	public void job02SatelliteOnlyRunSinksLosesMassAndEndsByItself() throws Exception {
		// No stars, so the run is left to end by itself, and the inputs are locked while it runs.
		press(Cannibal.startButton);
		assertInputsEnabled(false);
		awaitEnd();
		GraphCanvas graph = Cannibal.graph;
		int last = graph.point_index - 1;
		assertTrue(last > 5);
		// At the end the mass is under 2% of the starting mass, and the satellite has sunk from
		// its first radius.
		assertTrue(graph.history[4][last] < 0.02 * Cannibal.galRunner.satmass0);
		assertTrue(radius(last) < radius(0));
		// The first sample is one step from apogee, where y grows as the starting vy times the time.
		double vy = Cannibal.galRunner.initSat(35000, 50000, 45)[4];
		// initSat takes perigee, apogee and inclination in runner units (the defaults 35, 50 and
		// 45 scaled to 35000 and 50000); index 4 of the state it returns is vy.
		assertEquals(graph.history[2][0] / vy, graph.history[0][0], 1e-4);
		assertTrue(Cannibal.STOPFLAG);
		assertInputsEnabled(true);
	}

	@Test
	public void job03RunWithStarsDrawsThemAroundTheSatellite() throws Exception {
		// Choice index 1 gives 25 stars, as the array length below confirms.
		pick(Cannibal.nstarsChoice, 1);
		Cannibal.timeStepSlider.setValue(50);
		press(Cannibal.startButton);
		awaitSamples(20);
		stopRun();

		assertEquals(25, Cannibal.stars.length);
		for (int j = 0; j < 25; j++)
			for (int k = 0; k < 3; k++) {
				assertTrue(Double.isFinite(Cannibal.stars[j][k]));
				// starsC holds each star's position relative to w, the satellite's state.
				assertEquals(Cannibal.stars[j][k] - Cannibal.w[k], Cannibal.starsC[j][k], 1e-9);
			}
		// The fixed step of 50 kYr puts every sample time on a multiple of 0.05.
		for (int i = 0; i < Cannibal.graph.point_index; i++) {
			double steps = Cannibal.graph.history[0][i] / 0.05;
			assertEquals(Math.rint(steps), steps, 1e-2);
		}

		// The green tidal-radius circle crosses the x axis satrad to the right of the centre.
		BufferedImage sat = paint(Cannibal.satPanel3D);
		// satrad is read after the run, so the circle is sought at the radius the run left,
		// converted at 298 pixels per 20000 units from centre column 149; the 3-by-3 block around
		// row 149 allows for rounding by one pixel.
		int edge = 149 + (int) (298.0 / 20000 * Cannibal.galRunner.satrad);
		assertTrue("tidal radius circle", count(sat.getSubimage(edge - 1, 148, 3, 3), Color.green) > 0);
		assertTrue("stars", count(sat, Color.yellow) > 0);
		BufferedImage gal = paint(Cannibal.galPanel3D);
		assertTrue("satellite dot", count(gal, Color.red) > 0);
		double[][] stars = Cannibal.stars;
		// The stars are swapped for an empty array and then restored, so any yellow drawn without
		// them is left out of the comparison.
		Cannibal.stars = new double[0][6];
		int withoutStars = count(paint(Cannibal.galPanel3D), Color.yellow);
		Cannibal.stars = stars;
		assertTrue("stars", count(gal, Color.yellow) > withoutStars);
	}

	@Test
	public void job04PerigeeAboveApogeeIsSwappedAndEqualRadiiAreSplit() throws Exception {
		type(Cannibal.rapoInput, "50");
		type(Cannibal.rperiInput, "60");
		press(Cannibal.startButton);
		stopRun();
		// Start swaps a perigee of 60 above an apogee of 50.
		assertEquals(50.0, Cannibal.rperiInput.getValue(), 0);
		assertEquals(60.0, Cannibal.rapoInput.getValue(), 0);

		type(Cannibal.rapoInput, "50");
		type(Cannibal.rperiInput, "50");
		press(Cannibal.startButton);
		stopRun();
		// With equal radii the perigee is lowered from 50 to 49.95, and the apogee stays at 50.
		assertEquals(49.95, Cannibal.rperiInput.getValue(), 1e-12);
		assertEquals(50.0, Cannibal.rapoInput.getValue(), 0);
	}

	@Test
	public void job05PauseHoldsTheRunAndASecondPressResumes() throws Exception {
		// A host may start the applet again; each press must still act once.
		EventQueue.invokeAndWait(applet::start);
		pick(Cannibal.nstarsChoice, 1);
		press(Cannibal.startButton);
		awaitSamples(5);
		press(Cannibal.pauseButton);
		assertTrue(Cannibal.PAUSEFLAG);
		assertEquals(Color.red, Cannibal.pauseButton.getForeground());
		// The first sleep lets any step already under way finish; after it the sample count must
		// hold for half a second while the thread stays alive.
		Thread.sleep(300);
		int held = Cannibal.graph.point_index;
		Thread.sleep(500);
		assertEquals(held, Cannibal.graph.point_index);
		assertTrue(Cannibal.galRunner.isAlive());

		press(Cannibal.pauseButton);
		assertEquals(Color.black, Cannibal.pauseButton.getForeground());
		// The second press resumes the run, so at least one more sample arrives.
		awaitSamples(held + 1);
	}

	@Test
	public void job06StopEndsTheRunAndClearsPause() throws Exception {
		pick(Cannibal.nstarsChoice, 1);
		press(Cannibal.startButton);
		awaitSamples(5);
		press(Cannibal.pauseButton);
		// Stopping while paused still ends the thread, clears PAUSEFLAG and turns the button back
		// to black.
		stopRun();
		assertFalse(Cannibal.PAUSEFLAG);
		assertEquals(Color.black, Cannibal.pauseButton.getForeground());
		assertInputsEnabled(true);
	}

	@Test
	public void job07PhysicsSwitchesChangeForcesAndMassLoss() throws Exception {
		List<Component> panel = Arrays.asList(Cannibal.inputPanel.getComponents());
		for (Checkbox box : new Checkbox[] {Cannibal.diskToggle, Cannibal.mlToggle, Cannibal.dfToggle}) {
			assertTrue(box.getLabel(), panel.contains(box));
			assertTrue(box.getLabel(), box.getY() + box.getHeight() <= Cannibal.inputPanel.getHeight());
		}

		// Without friction the satellite keeps its orbit instead of sinking.
		Cannibal.dfToggle.setState(false);
		press(Cannibal.startButton);
		// With friction off, all 1000 samples of an orbit starting between 35000 and 50000 stay
		// beyond 20000.
		awaitSamples(1000);
		stopRun();
		for (int i = 0; i < Cannibal.graph.point_index; i++)
			assertTrue(radius(i) > 20000);

		GalRunner g = Cannibal.galRunner;
		// State layout is x, y, z, vx, vy, vz; vx is 0, so the drag ratio below is taken in vy and
		// vz only.
		double[] w = {3000, 0, 200, 0, 150, 50};
		double r = FMath.rss(w[0], w[1], w[2]);
		// Halo pull per unit of position: -G M / (r + a)^2 / r, applied to each axis.
		double halo = -g.G * g.halomass / Math.pow(r + g.haloa, 2) / r;
		Cannibal.diskToggle.setState(false);
		Cannibal.mlToggle.setState(false);
		// Friction is still off from the run above, so with all three switches off derivs returns
		// the velocity as the position rate plus the halo pull alone.
		double[] gravityOnly = g.derivs(0, w);
		for (int i = 0; i < 3; i++) {
			assertEquals(w[3 + i], gravityOnly[i], 0);
			assertEquals(halo * w[i], gravityOnly[3 + i], 1e-9);
		}

		// Dynamical friction adds a drag opposite to the velocity.
		Cannibal.dfToggle.setState(true);
		double[] friction = g.derivs(0, w);
		double drag = (friction[4] - gravityOnly[4]) / w[4];
		assertTrue(drag < 0);
		// The same negative factor applies to vy and vz, so friction is a drag along the velocity.
		assertEquals(drag, (friction[5] - gravityOnly[5]) / w[5], 1e-12);

		// The disk pulls inward, harder in z by (a + zb) / zb.
		Cannibal.dfToggle.setState(false);
		Cannibal.diskToggle.setState(true);
		double[] disk = g.derivs(0, w);
		// zb is sqrt(z^2 + diskb^2); with y = 0 the disk pull in x is G M x / (x^2 + (a +
		// zb)^2)^1.5.
		double zb = Math.hypot(w[2], g.diskb);
		double diskFactor = g.G * g.diskmass / Math.pow(w[0] * w[0] + Math.pow(g.diska + zb, 2), 1.5);
		assertEquals(-diskFactor * w[0], disk[3] - gravityOnly[3], 1e-9);
		assertEquals(-diskFactor * w[2] * (g.diska + zb) / zb, disk[5] - gravityOnly[5], 1e-9);

		// With mass loss off the mass stays; on, the satellite is cut where its density meets the
		// local halo and disk density.
		g.satmass = g.satmass0;
		// Uses the 25-to-1 radius-to-scale ratio that job08 sees at start, far enough out for a
		// cut to happen.
		g.satrad = 25 * g.sata;
		g.derivs(0, w);
		assertEquals(g.satmass0, g.satmass, 0);
		Cannibal.mlToggle.setState(true);
		g.derivs(0, w);
		assertTrue(g.satmass < g.satmass0);
		double rhoHalo = g.halomass / 2 / Math.PI * (g.haloa / r) / Math.pow(r + g.haloa, 3);
		double rhoDisk = g.diskb * g.diskb * g.diskmass / (4 * Math.PI) * (g.diska * w[0] * w[0]
				+ (g.diska + 3 * zb) * Math.pow(g.diska + zb, 2)) / Math.pow(zb, 3)
				/ Math.pow(w[0] * w[0] + Math.pow(g.diska + zb, 2), 2.5);
		double rhoSat = g.satmass0 / (2 * Math.PI) * (g.sata / g.satrad) / Math.pow(g.satrad + g.sata, 3);
		// After the cut, the satellite's density at its new radius matches the halo plus disk
		// density within 0.2%.
		assertEquals(1, rhoSat / (rhoHalo + rhoDisk), 2e-3);

		// A step the adaptive integrator tries and rejects cuts nothing: falling towards the centre,
		// the doubled trial reaches far denser parts than the step it keeps.
		double[] falling = {20000, 0, 100, -300, 20, 0};
		double[] slope = g.derivs(0, falling);
		double mass = g.satmass, rad = g.satrad;
		double[] kept = g.rk45(falling, slope, 0, 100);
		double keptMass = g.satmass;
		g.satmass = mass;
		g.satrad = rad;
		// Repeating from the same mass and radius with half the value at index 6 of the first
		// result must give the same state and mass exactly, so any trial the first call rejected
		// left no trace.
		assertArrayEquals(kept, g.rk45(falling, slope, 0, kept[6] / 2), 0);
		assertEquals(g.satmass, keptMass, 0);
	}

	@Test
	public void job08SatelliteMassChoiceAndRadiusSetTheStart() throws Exception {
		// Mass loss off, so satmass0 and satrad keep their starting values; a radius input of 2
		// becomes 25 * 2000.
		Cannibal.mlToggle.setState(false);
		type(Cannibal.satradInput, "2");
		double[] masses = {6e9, 3e9, 6e8};
		for (int i = 0; i < 3; i++) {
			pick(Cannibal.satmassChoice, i);
			press(Cannibal.startButton);
			awaitSamples(2);
			stopRun();
			assertEquals(masses[i], Cannibal.galRunner.satmass0, 1);
			assertEquals(25 * 2000.0, Cannibal.galRunner.satrad, 0);
		}
	}

	@Test
	public void job09NumberEntryParsesFallsBackToZeroAndClamps() {
		type(Cannibal.rapoInput, "42.5");
		assertEquals(42.5, Cannibal.rapoInput.getValue(), 0);
		type(Cannibal.rapoInput, "abc");
		// Unparseable text becomes 0 and is written back into the field as 0.0.
		assertEquals(0.0, Cannibal.rapoInput.getValue(), 0);
		assertEquals("0.0", Cannibal.rapoInput.inputField.getText());
		type(Cannibal.inclInput, "120");
		// Inclination is clamped to 90 and the field rewritten; a negative perigee is raised to 0.
		assertEquals(90.0, Cannibal.inclInput.getValue(), 0);
		assertEquals("90.0", Cannibal.inclInput.inputField.getText());
		type(Cannibal.rperiInput, "-5");
		assertEquals(0.0, Cannibal.rperiInput.getValue(), 0);
	}

	@Test
	public void job10StarCountEnablesTheTimestepSliderWithShiftSteps() {
		InputSlider slider = Cannibal.timeStepSlider;
		pick(Cannibal.nstarsChoice, 3);
		assertTrue(slider.isEnabled());
		pick(Cannibal.nstarsChoice, 0);
		assertFalse(slider.isEnabled());

		slider.setValue(150);
		// setValue fires no AdjustmentEvent, so one is dispatched to make the label show 150.0.
		slider.dispatchEvent(new AdjustmentEvent(slider, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 150));
		assertEquals("150.0", slider.valueLabel.getText());

		// A shift press sets the unit and block increments to 10 and 100, and a plain press puts
		// them back to 1 and 10.
		slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0, InputEvent.SHIFT_DOWN_MASK, 5, 5, 1, false));
		assertEquals(10, slider.getUnitIncrement());
		assertEquals(100, slider.getBlockIncrement());
		slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
		assertEquals(1, slider.getUnitIncrement());
		assertEquals(10, slider.getBlockIncrement());
	}

	@Test
	public void job11GalaxyViewTurnsZoomsAndShowsThePath() throws Exception {
		press(Cannibal.startButton);
		awaitEnd();
		Panel3D view = Cannibal.galPanel3D;
		double step = Math.PI / 18;

		drag(view, 100, 100, false);
		double phi = view.phi, theta = view.theta;
		// Each drag turns by one pi/18 step along its larger motion: 30 pixels down raises phi, 22
		// pixels left raises theta, and 31 pixels up lowers phi back.
		drag(view, 102, 130, false);
		assertEquals(phi + step, view.phi, 1e-12);
		drag(view, 80, 131, false);
		assertEquals(theta + step, view.theta, 1e-12);
		drag(view, 80, 100, false);
		assertEquals(phi, view.phi, 1e-12);

		// Shift-drag zooms: 40 pixels down sets the range to 60000 and 20 back up to 48000, with
		// the x maximum and the y minimum moving together.
		drag(view, 80, 140, true);
		assertEquals(60000, view.xDataMax, 1e-6);
		assertEquals(-60000, view.yDataMin, 1e-6);
		drag(view, 80, 120, true);
		assertEquals(48000, view.xDataMax, 1e-6);
		assertEquals(-48000, view.yDataMin, 1e-6);

		view.traceCheckbox.setState(false);
		assertEquals(0, count(paint(view), Color.green));
		view.traceCheckbox.setState(true);
		assertTrue(count(paint(view), Color.green) > 0);
		// Unchecked again because the @After method does not restore the trace box.
		view.traceCheckbox.setState(false);
	}

	@Test
	public void job12GraphPlotsRadiusAndMassOverTime() throws Exception {
		press(Cannibal.startButton);
		awaitEnd();
		GraphCanvas graph = Cannibal.graph;
		for (int i = 1; i < graph.point_index; i++)
			assertTrue(graph.history[0][i] > graph.history[0][i - 1]);
		BufferedImage plot = paint(graph);
		assertTrue("radius", count(plot, Color.yellow) > 100);
		assertTrue("mass", count(plot, Color.red) > 100);
		assertTrue("grid", count(plot, Color.white) > 0);

		graph.reset();
		BufferedImage empty = paint(graph);
		assertEquals(0, count(empty, Color.yellow));
		assertEquals(0, count(empty, Color.red));
	}
}
