/*
 * Builds the simulator's applet screen and starts a run from its controls. start() lays out four
 * areas at fixed pixel bounds: a satellite 3D panel on the left, a galaxy 3D panel on the right, a
 * graph strip and an input panel. The START handler puts perigee at or below apogee, locks the
 * inputs, allocates the star arrays, resets the graph and panels, then launches the two panel
 * threads and the GalRunner thread. Run state such as the star arrays, nstars and the stop and
 * pause flags is kept in public static fields.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Cannibal Galaxy Simulator
 *
 * Simulates the effects of an infalling satellite galaxy
 * on a Milky-Way type spiral galaxy.
 */

public class Cannibal extends Applet implements ItemListener {

	public static String tempString = new String();

	public static Panel inputPanel = new Panel();
	/**
	 * The 596-pixel width matches the WIDTH - 4 bounds given to the graph in start().
	 */
	public static GraphCanvas graph = new GraphCanvas(596,150);
	public static Panel3D galPanel3D = new Panel3D(false);
	public static Panel3D satPanel3D = new Panel3D(true);

	/**
	 * Layout coordinates come from WIDTH. For example, WIDTH/2 + 2 = 302 puts the galaxy panel
	 * just right of the 298-pixel satellite panel at x = 2.
	 */
	public static int WIDTH = 600, HEIGHT = 550;
	final double G = 0.00443;
	double satmass = 6e9;

	/**
	 * Each START allocates fresh nstars-by-6 arrays into these fields. Any reference kept from an
	 * earlier run still points at the old arrays.
	 */
	public static double[][] stars, starsC;
	public static double[] w;
	public static int nstars;
	/**
	 * STOPFLAG starts true, so no run counts as active until START clears it.
	 */
	public static boolean STOPFLAG = true, PAUSEFLAG = false;

	public static GalRunner galRunner;

	//===== Input Controls =====

	public static Variable rapoInput, rperiInput, inclInput;
	public static Choice satmassChoice;
	public static Variable satradInput;
	public static InputSlider timeStepSlider;
	public static Choice nstarsChoice;
	public static Button startButton = new Button("START");
	public static Button stopButton = new Button("STOP");
	public static Button pauseButton = new Button("PAUSE");
	public static Checkbox diskToggle = new Checkbox("Disk Effects",true);
	public static Checkbox mlToggle = new Checkbox("Mass Loss",true);
	public static Checkbox dfToggle = new Checkbox("Dynamic Friction",true);

	/**
	 * removeAll() runs first so that repeated start() calls do not stack duplicate components. The
	 * null layout means every child needs explicit setBounds.
	 */
	public void start() {
		removeAll();
		setBackground(Color.white);

		setLayout(null);
		add(galPanel3D);
		galPanel3D.setBounds(WIDTH/2 + 2, 2, 298, 298);
		add(satPanel3D);
		satPanel3D.setBounds(2, 2, 298, 298);
		add(graph);
		graph.setBounds(2, 302, WIDTH - 4, 150);
		add(inputPanel);
		inputPanel.setBounds(2, 452, WIDTH - 4, 150);
		setupInputPanel();
	}


	public void init() {

	}

	public void setupInputPanel() {
		Label satelliteLabel = new Label("Satellite Parameters", Label.CENTER);
		Label orbitLabel = new Label("Orbit Parameters", Label.CENTER);
		Label simLabel = new Label("Sim Parameters", Label.CENTER);

		// The panel is emptied before new controls are built, because inputPanel is static and
		// survives repeated start() calls.
		inputPanel.removeAll();

		inputPanel.setLayout(null);

		timeStepSlider = new InputSlider("Timestep (kYr): ",100, 0.0,1000.0,1);


		rapoInput = new Variable("Apogee Rad (kpc):",50.);
		rapoInput.setMinValue(0.);
		rperiInput = new Variable("Perigee Rad (kpc):",35.);
		rperiInput.setMinValue(0.);
		inclInput = new Variable("Inclination (deg):",45.);
		inclInput.setMinValue(0.);
		inclInput.setMaxValue(90.);

		satradInput = new Variable("Satellite Rad (kpc):",.5);
		nstarsChoice = new Choice();
		// Each item is later read with Integer.parseInt, so every entry must be a plain integer
		// string.
		nstarsChoice.addItem("0");
		nstarsChoice.addItem("25");
		nstarsChoice.addItem("50");
		nstarsChoice.addItem("100");
		nstarsChoice.addItem("250");
		nstarsChoice.addItem("500");

		satmassChoice = new Choice();
		satmassChoice.addItem("10%");
		satmassChoice.addItem("5%");
		satmassChoice.addItem("1%");


		//===== Draw & label input boxes. =====
		inputPanel.add(satelliteLabel);
		satelliteLabel.setBounds(5,0,190,20);
		inputPanel.add(orbitLabel);
		orbitLabel.setBounds(200,0,190,20);
		inputPanel.add(simLabel);
		simLabel.setBounds(400,0,190,20);

		Label satmassLabel = new Label("Satellite Mass:");
		inputPanel.add(satmassLabel);
		satmassLabel.setBounds(5,20,110,20);
		inputPanel.add(satmassChoice);
		satmassChoice.setBounds(115,20,75,20);

		inputPanel.add(satradInput.label);
		satradInput.label.setBounds(5,45,110,20);
		inputPanel.add(satradInput.inputField);
		satradInput.inputField.setBounds(115,45,75,20);

		inputPanel.add(stopButton);
		startButton.setBounds(5,70,60,20);
		inputPanel.add(pauseButton);
		pauseButton.setBounds(70,70,60,20);
		inputPanel.add(startButton);
		stopButton.setBounds(135,70,60,20);

		inputPanel.add(rapoInput.label);
		rapoInput.label.setBounds(200,20,110,20);
		inputPanel.add(rapoInput.inputField);
		rapoInput.inputField.setBounds(310,20,75,20);

		inputPanel.add(rperiInput.label);
		rperiInput.label.setBounds(200,45,110,20);
		inputPanel.add(rperiInput.inputField);
		rperiInput.inputField.setBounds(310,45,75,20);


		inputPanel.add(inclInput.label);
		inclInput.label.setBounds(200,70,110,20);
		inputPanel.add(inclInput.inputField);
		inclInput.inputField.setBounds(310,70,75,20);
		Label nstarsLabel = new Label("# of Stars:");
		inputPanel.add(nstarsLabel);
		nstarsLabel.setBounds(400,20,60,20);
		inputPanel.add(nstarsChoice);
		nstarsChoice.setBounds(490,20,100,20);
		nstarsChoice.addItemListener(this);
		inputPanel.add(timeStepSlider);
		timeStepSlider.setBounds(490,45,50,20);
		inputPanel.add(timeStepSlider.label);
		timeStepSlider.label.setBounds(400,45,150,20);
		inputPanel.add(timeStepSlider.valueLabel);
		timeStepSlider.valueLabel.setBounds(550,45,45,20);
		// The slider starts disabled because the default star choice is index 0, which is "0"
		// stars. itemStateChanged keeps this rule as the selection changes.
		timeStepSlider.setEnabled(false);

		inputPanel.add(diskToggle);
		diskToggle.setBounds(405,70,90,20);
		inputPanel.add(mlToggle);
		mlToggle.setBounds(505,70,90,20);
		inputPanel.add(dfToggle);
		dfToggle.setBounds(405,95,120,20);


		//===== Add the functionality to buttons. =====
		// The buttons are static and start() may run again, so the listeners of an earlier start go.
		for (Button button : new Button[] {startButton, pauseButton, stopButton})
			for (ActionListener old : button.getActionListeners())
				button.removeActionListener(old);
		startButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The stop flag is cleared before any thread is created or started.
				STOPFLAG = false;

				// make sure perigee is below apogee
				if(rperiInput.getValue() > rapoInput.getValue())  {
					double temp = rperiInput.getValue();
					rperiInput.setValue(rapoInput.getValue());
					rapoInput.setValue(temp);
				} else if(rperiInput.getValue() == rapoInput.getValue()) {
					rperiInput.setValue(rperiInput.getValue() - 0.001 * rperiInput.getValue());
				}

				//===== Disable all controls on the galaxy model. =====
				rapoInput.inputField.setEnabled(false);
				rperiInput.inputField.setEnabled(false);
				inclInput.inputField.setEnabled(false);
				satmassChoice.setEnabled(false);
				satradInput.inputField.setEnabled(false);
				nstarsChoice.setEnabled(false);
				startButton.setEnabled(false);

				//===== Setup the stars arrays =====
				nstars = Integer.parseInt(nstarsChoice.getSelectedItem());
				stars = new double[nstars][6];
				starsC = new double[nstars][6];

				//----- Instantiate the galaxy runner thread -----
				galRunner = new GalRunner();
				//----- Reset the graph -----
				graph.reset();
				//----- Set the data bounds for the plots -----
				galPanel3D.setDataBounds(-50000,50000,-50000,50000);
				satPanel3D.setDataBounds(-10000,10000,-10000,10000);
				//----- Start up the 3D panels -----
				Thread galThread3D = new Thread(galPanel3D);
				// New threads are made on every START around the same static Panel3D objects.
				// Minimum priority makes them yield to other threads.
				galThread3D.setPriority(Thread.MIN_PRIORITY);
				Thread satThread3D = new Thread(satPanel3D);
				satThread3D.setPriority(Thread.MIN_PRIORITY);
				galThread3D.start();
				satThread3D.start();
				//----- Start the calculations -----
				galRunner.start();
			}
		});
		pauseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Each press flips the flag. The button turns red while paused and black when
				// resumed.
				PAUSEFLAG = !PAUSEFLAG;
				if(PAUSEFLAG)
					pauseButton.setForeground(Color.red);
				else
					pauseButton.setForeground(Color.black);
			}
		});
		stopButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// STOP also clears the pause and restores the black button, so a stopped run never
				// stays marked as paused.
				STOPFLAG = true;
				PAUSEFLAG = false;
				pauseButton.setForeground(Color.black);
			}
		});
	}

	/**
	 * Index 0 is the "0" stars entry. The timestep slider is enabled only when some stars are
	 * chosen.
	 */
	public void itemStateChanged(ItemEvent event) {
		int index = nstarsChoice.getSelectedIndex();
		if(index == 0)
			timeStepSlider.setEnabled(false);
		else
			timeStepSlider.setEnabled(true);
	}

}
