/*
 * Shows a Swing window for six components (dependencies, Java, Android SDK, USB driver, repo and
 * DU source), each with an Install and an Uninstall box (Download and Delete for the source).
 * Ticking a box disables its partner. ACCEPT runs a shell script for each ticked box, then
 * resetCheckBox clears the ticks and decides whether BUILD is usable. main installs a
 * look-and-feel and builds the window on the event thread. initialize creates the frame and panel,
 * then panel() adds the menu, buttons, labels and check boxes. Every listener and both install
 * methods share the per-component boolean fields and the labels, and all of them run on the event
 * thread.
 */
package org.zalnemex.abt;

import de.javasoft.plaf.synthetica.SyntheticaBlackEyeLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaPlainLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ABT {

	private JFrame frame;
	private JPanel panel;
	private JButton btnAccIn,btnBuild,btntweaks;
	private JCheckBox chxDepIn,chxDepUn,chxJavaIn,chxJavaUn,chxSDKIn,chxSDKUn,chxDrivIn,chxDrivUn,chxRepIn,chxRepUn,chxDUIn,chxDUUn;
	private JLabel  labelDep, labelJava, labelASDK, labelDriver, labelRepo, labelDU;
	/**
	 * The "chx" flags become true once resetCheckBox has handled that row; after that the row's
	 * listeners stop switching the partner box on and off. The "int" flags hold whether the row's
	 * last completed action was an install (true) or an uninstall (false). All of them start false
	 * and last only for this session.
	 */
	private boolean AlertButton = true, depchx = false, driverchx = false, javachx = false, repochx = false, sdkchx = false, sourcechx = false, depint = false, driverint = false, javaint = false, repoint = false, sdkint = false, sourceint= false;
	private JMenuBar menuBar;
	private JMenuItem esc, DefaultTheme, DarkTheme, LightTheme;
	private JMenu Options, Theme;
	/**
	 * Holds the look-and-feel that was active before main switched to Synthetica, so the Default
	 * Theme item can restore it.
	 */
	private static LookAndFeel ui;
	/**
	 * perm is called on each script path just before that script runs, and scobj starts the script
	 * itself.
	 */
	ArchCheck arch = new ArchCheck();
	Chmod chobj = new Chmod();
	ShellCommand scobj = new ShellCommand();
	Tweaks tweaks;




	public static void main(String[] args) {

		// Read before the event-thread task installs Synthetica, so this is the look-and-feel in
		// effect at start-up.
		ui = UIManager.getLookAndFeel();

		

		EventQueue.invokeLater(new Runnable() {

			public void run() {
				try {
					// Put before the look-and-feel is installed and before any frame is built.
					UIManager.put( "Synthetica.window.decoration", Boolean.FALSE );
					UIManager.setLookAndFeel( new SyntheticaBlackEyeLookAndFeel() );
					ABT window = new ABT();
					window.frame.setVisible(true);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 * @throws UnsupportedLookAndFeelException 
	 */
	public ABT() throws UnsupportedLookAndFeelException {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 * @throws UnsupportedLookAndFeelException 
	 */
	public void initialize() throws UnsupportedLookAndFeelException {

		// Runs before any Swing component is created.
		arch.archbit();


		frame = new JFrame("ABT - Automatic Build Tool");
		// The panel uses absolute positions, so every child's bounds below are chosen to fit
		// inside this 500 by 650 frame.
		frame.setBounds(100, 100, 500, 650);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(new BorderLayout(0, 0));

		panel = new JPanel();
		// A click on empty panel space puts back a row's name only where resetlabel finds "Done"
		// or "BUILD". Progress text and the no-source message are left as they are.
		panel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

				resetlabel(labelDep, "Dependencies");
				resetlabel(labelJava, "Java");
				resetlabel(labelASDK, "Android SDK");
				resetlabel(labelDriver, "USB Driver");
				resetlabel(labelRepo, "Repo");
				resetlabel(labelDU, "DU Source");

			}
		});
		// With a null layout each component is placed only by its own setBounds, and a component
		// added without bounds would have zero size.
		panel.setLayout(null);
		frame.getContentPane().add(panel);

		// Must come after the frame and panel exist, because menubar() sets the frame's menu bar
		// and the other builders add to the panel.
		panel();       
	}


	public void panel(){

		// The listeners made in button() and checkbox() refer to labels and boxes that are only
		// created later in this sequence, which works because those fields are first read when an
		// event fires.
		menubar();
		button();
		label();
		checkbox();
	}


	/**
	 * Builds Options and Theme menus. In Theme, the item for the current look-and-feel is disabled
	 * and the other two are enabled, so the same theme can't be chosen twice in a row.
	 */
	public void menubar(){

		menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);

		Options = new JMenu("Options");
		menuBar.add(Options);        

		esc = new JMenuItem("Exit");
		esc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {            
				// Ends the JVM at once, even while an install handler is still running.
				System.exit(0);
			}
		});
		Options.add(esc);


		Theme = new JMenu("Theme");
		menuBar.add(Theme);


		LightTheme = new JMenuItem("Light Theme");
		LightTheme.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				try {

					// The Synthetica constructor can throw ParseException, which is why it is
					// caught with the look-and-feel exception.
					UIManager.setLookAndFeel( new SyntheticaPlainLookAndFeel() );
					DefaultTheme.setEnabled(true);
					DarkTheme.setEnabled(true);
					LightTheme.setEnabled(false);
					// Needed so the components that already exist in the frame repaint with the
					// new look-and-feel.
					SwingUtilities.updateComponentTreeUI(frame);

				} catch (UnsupportedLookAndFeelException | ParseException e1) {
					e1.printStackTrace();
				}


			}
		});
		Theme.add(LightTheme);


		DarkTheme = new JMenuItem("Dark Theme");
		DarkTheme.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {   
				try {

					UIManager.setLookAndFeel( new SyntheticaBlackEyeLookAndFeel() );

					DefaultTheme.setEnabled(true);
					LightTheme.setEnabled(true);
					DarkTheme.setEnabled(false);

					SwingUtilities.updateComponentTreeUI(frame);

				} catch (UnsupportedLookAndFeelException | ParseException e1) {
					e1.printStackTrace();
				}
			}
		});
		Theme.add(DarkTheme);
		// Disabled from the start because main has already installed the dark theme.
		DarkTheme.setEnabled(false);


		DefaultTheme = new JMenuItem("Default Theme");
		DefaultTheme.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { 

				try {

					// Goes back to the look-and-feel captured in main before Synthetica was
					// installed.
					UIManager.setLookAndFeel( ui );
					DarkTheme.setEnabled(true);
					LightTheme.setEnabled(true);
					DefaultTheme.setEnabled(false);
					SwingUtilities.updateComponentTreeUI(frame);

				} catch (UnsupportedLookAndFeelException e1) {
					e1.printStackTrace();
				}

			}
		});
		Theme.add(DefaultTheme);

	}

	/**
	 * Creates ACCEPT, BUILD and TWEAKS and places them below the six rows.
	 */
	public void button(){

		// This frame is never shown; it only gives the error dialog an owner, and is disposed
		// again after it.
		JFrame AlertButtonFrame = new JFrame();

		btnAccIn = new JButton("ACCEPT");
		// Fires when ACCEPT gains focus, normally on the mouse press before the click's action.
		// Each row with a ticked box gets progress wording, and rows with nothing ticked keep
		// their text.
		btnAccIn.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				refreshlabel(chxDepIn, chxDepUn, labelDep,false);
				refreshlabel(chxJavaIn, chxJavaUn, labelJava,false);
				refreshlabel(chxSDKIn, chxSDKUn, labelASDK,false);
				refreshlabel(chxDrivIn, chxDrivUn, labelDriver,false);
				refreshlabel(chxRepIn, chxRepUn, labelRepo,false);
				// Only the source row passes true, which matches its Download and Delete boxes.
				refreshlabel(chxDUIn, chxDUUn, labelDU,true);
			}
		});

		btnAccIn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				try {
					// countchx is 0 at start-up and after every resetCheckBox, so an install
					// needs at least one ticked box.
					if( countchx() == 0 ){
						JOptionPane.showMessageDialog(AlertButtonFrame,
								"Please Select Something ","Error",JOptionPane.ERROR_MESSAGE);
						AlertButtonFrame.dispose();
					}else{
						// The window keeps answering while the scripts run, so ACCEPT is off
						// until they end.
						btnAccIn.setEnabled(false);
						try{
							doInstall();
						}finally{
							// Runs even when a script throws, so ACCEPT is always usable again
							// after a run.
							btnAccIn.setEnabled(true);
						}
					}
				} catch (InterruptedException | IOException | URISyntaxException e1) {
					// Exceptions from doInstall and readState end here and are only printed. Boxes
					// already cleared by resetCheckBox stay cleared.
					e1.printStackTrace();
				}

			}
		});
		btnAccIn.setBounds(190, 530, 100, 25);
		panel.add(btnAccIn);

		btnBuild = new JButton("BUILD");
		// Starts disabled, and only resetCheckBox turns it on, once all six rows are installed and
		// the state file reads "sourceok".
		btnBuild.setEnabled(false);
		btnBuild.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {

					// Follows the same pattern as the install scripts: perm first, then the
					// command. The labels switch to "BUILD" only after gnomeCMD returns.
					chobj.perm("/build.sh");
					String shellCommand = "./build.sh;";
					scobj.gnomeCMD(shellCommand);
					setlabelbuild();

				} catch (InterruptedException | IOException | URISyntaxException e1) {
					e1.printStackTrace();
				}
			}
		});
		btnBuild.setBounds(130, 500, 100, 25);
		panel.add(btnBuild);

		btntweaks = new JButton("TWEAKS");
		btntweaks.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each click makes a new Tweaks and replaces the reference to the one made before.
				tweaks = new Tweaks();
			}
		});
		btntweaks.setBounds(250, 500, 100, 25);
		panel.add(btntweaks);

	}

	/**
	 * The six labels share x=149 and width 186, and their rows sit 76 pixels apart. For example,
	 * Dependencies is at y=44, Java at 44+76=120, and DU Source at 424.
	 */
	public void label(){
		 
		labelDep = new JLabel("Dependencies");
		labelDep.setVerticalAlignment(SwingConstants.TOP);
		labelDep.setHorizontalAlignment(SwingConstants.CENTER);
		labelDep.setBounds(149, 44, 186, 15);
		panel.add(labelDep);


		labelJava = new JLabel("Java");
		labelJava.setVerticalAlignment(SwingConstants.TOP);
		labelJava.setHorizontalAlignment(SwingConstants.CENTER);
		labelJava.setBounds(149, 120, 186, 15);
		panel.add(labelJava);

		labelASDK = new JLabel("Android SDK");
		labelASDK.setVerticalAlignment(SwingConstants.TOP);
		labelASDK.setHorizontalAlignment(SwingConstants.CENTER);
		labelASDK.setBounds(149, 196, 186, 15);
		panel.add(labelASDK);

		labelDriver = new JLabel("USB Driver");
		labelDriver.setVerticalAlignment(SwingConstants.TOP);
		labelDriver.setHorizontalAlignment(SwingConstants.CENTER);
		labelDriver.setBounds(149, 272, 186, 15);
		panel.add(labelDriver);

		labelRepo = new JLabel("Repo");
		labelRepo.setVerticalAlignment(SwingConstants.TOP);
		labelRepo.setHorizontalAlignment(SwingConstants.CENTER);
		labelRepo.setBounds(149, 348, 186, 15);
		panel.add(labelRepo);

		labelDU = new JLabel("DU Source");
		labelDU.setVerticalAlignment(SwingConstants.TOP);
		labelDU.setHorizontalAlignment(SwingConstants.CENTER);
		labelDU.setBounds(149, 424, 186, 15);
		panel.add(labelDU);
	}



	/**
	 * Each row has two boxes, with Install at x=33 and Uninstall at x=353, and the rows are 72
	 * pixels apart (78, 150, ..., 438). Every listener follows the same pattern: ticking restores
	 * the row's name on its label, and while the row's chx flag is false the partner box is
	 * disabled while this one is ticked and enabled again when it is unticked.
	 */
	public void checkbox()
	{


		chxDepIn = new JCheckBox();
		chxDepIn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if(chxDepIn.isSelected()){ 
					AlertButton = false; 
				} else { AlertButton = true; }

				if(chxDepIn.isSelected()){ 
					labelDep.setText("Dependencies");
				}

				// After resetCheckBox sets depchx, this block is skipped. For example, once
				// dependencies are installed, Install stays disabled and ticking then unticking
				// Uninstall no longer changes it.
				if(!depchx){

					if( chxDepIn.isSelected() ){
						chxDepUn.setEnabled(false);
					}else{
						chxDepUn.setEnabled(true);
					}
				}




			}
		});
		chxDepIn.setText("Install");
		chxDepIn.setBounds(33, 78, 88, 23);
		panel.add(chxDepIn);



		chxDepUn = new JCheckBox();
		chxDepUn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if(chxDepUn.isSelected()){ 
					AlertButton = false; 
				} else { AlertButton = true; }

				if(chxDepUn.isSelected()){ 
					labelDep.setText("Dependencies");
				}

				if(!depchx){
					if( chxDepUn.isSelected() ){
						chxDepIn.setEnabled(false);
					}else{
						chxDepIn.setEnabled(true);
					}

				}


			}            
		});
		chxDepUn.setText("Uninstall");
		chxDepUn.setBounds(353, 78, 88, 23);
		panel.add(chxDepUn);



		chxJavaIn = new JCheckBox();
		chxJavaIn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {


				if(chxJavaIn.isSelected()){ 
					AlertButton = false; 
				} else { AlertButton = true; }

				if(chxJavaIn.isSelected()){ 
					labelJava.setText("Java");
				}

				// After the first run on the Java row, javachx is true, and resetCheckBox alone
				// decides which Java box is enabled.
				if(!javachx){
					if( chxJavaIn.isSelected() ){
						chxJavaUn.setEnabled(false);
					}else{
						chxJavaUn.setEnabled(true);
					}
				}

			}
		});
		chxJavaIn.setText("Install");
		chxJavaIn.setBounds(33, 150, 88, 23);
		panel.add(chxJavaIn);


		chxJavaUn = new JCheckBox();
		chxJavaUn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if(chxJavaUn.isSelected()){ 
					AlertButton = false; 
				} else { AlertButton = true; }


				if(chxJavaUn.isSelected()){ 
					labelJava.setText("Java");
				}

				if(!javachx){
					if( chxJavaUn.isSelected() ){
						chxJavaIn.setEnabled(false);
					}else{
						chxJavaIn.setEnabled(true);
					}
				}




			}            
		});
		chxJavaUn.setText("Uninstall");
		chxJavaUn.setBounds(353, 150, 88, 23);
		panel.add(chxJavaUn);



		chxSDKIn = new JCheckBox();
		chxSDKIn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if(chxSDKIn.isSelected()){ 
					AlertButton = false; 
				} else { AlertButton = true; }


				if(chxSDKIn.isSelected()){ 
					labelASDK.setText("Android SDK");
				}

				// Same gate as the other rows. For example, before any run, ticking SDK Install
				// disables SDK Uninstall, and unticking it enables Uninstall again.
				if(!sdkchx){

					if( chxSDKIn.isSelected() ){
						chxSDKUn.setEnabled(false);
					}else{
						chxSDKUn.setEnabled(true);
					}
				}

			}
		});
		chxSDKIn.setText("Install");
		chxSDKIn.setBounds(33, 222, 88, 23);
		panel.add(chxSDKIn);


		chxSDKUn = new JCheckBox();
		chxSDKUn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if(chxSDKUn.isSelected()){ 
					AlertButton = false; 
				} else { AlertButton = true; }


				if(chxSDKUn.isSelected()){ 
					labelASDK.setText("Android SDK");
				}

				if(!sdkchx){
					if( chxSDKUn.isSelected() ){
						chxSDKIn.setEnabled(false);
					}else{
						chxSDKIn.setEnabled(true);
					}
				}





			}            
		});
		chxSDKUn.setText("Uninstall");
		chxSDKUn.setBounds(353, 222, 88, 23);
		panel.add(chxSDKUn);



		chxDrivIn = new JCheckBox();
		chxDrivIn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if(chxDrivIn.isSelected()){ 
					AlertButton = false; 
				} else { AlertButton = true; }


				if(chxDrivIn.isSelected()){
					labelDriver.setText("USB Driver");
				}

				// Once driverchx is set, the driver row's boxes keep whatever enabled state
				// resetCheckBox left them in.
				if(!driverchx){

					if( chxDrivIn.isSelected() ){
						chxDrivUn.setEnabled(false);
					}else{
						chxDrivUn.setEnabled(true);
					}
				}
			}
		});
		chxDrivIn.setText("Install");
		chxDrivIn.setBounds(33, 294, 88, 23);
		panel.add(chxDrivIn);


		chxDrivUn = new JCheckBox();
		chxDrivUn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if(chxDrivUn.isSelected()){ 
					AlertButton = false; 
				} else { AlertButton = true; }


				if(chxDrivUn.isSelected()){
					labelDriver.setText("USB Driver");
				}

				if(!driverchx){
					if( chxDrivUn.isSelected() ){
						chxDrivIn.setEnabled(false);
					}else{
						chxDrivIn.setEnabled(true);
					}
				}
			}            
		});
		chxDrivUn.setText("Uninstall");
		chxDrivUn.setBounds(353, 294, 88, 23);
		panel.add(chxDrivUn);



		chxRepIn = new JCheckBox();
		chxRepIn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if(chxRepIn.isSelected()){ 
					AlertButton = false; 
				} else { AlertButton = true; }


				if(chxRepIn.isSelected()){
					labelRepo.setText("Repo");
				}

				// Before the first run, the repo boxes simply exclude each other through this
				// block.
				if(!repochx){
					if( chxRepIn.isSelected() ){
						chxRepUn.setEnabled(false);
					}else{
						chxRepUn.setEnabled(true);
					}
				}


			}
		});
		chxRepIn.setText("Install");
		chxRepIn.setBounds(33, 366, 88, 23);
		panel.add(chxRepIn);

		chxRepUn = new JCheckBox();
		chxRepUn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if(chxRepUn.isSelected()){ 
					AlertButton = false; 
				} else { AlertButton = true; }


				if(chxRepUn.isSelected()){
					labelRepo.setText("Repo");
				}
				if(!repochx){
					if( chxRepUn.isSelected() ){
						chxRepIn.setEnabled(false);
					}else{
						chxRepIn.setEnabled(true);
					}
				}

			}            
		});
		chxRepUn.setText("Uninstall");
		chxRepUn.setBounds(353, 366, 88, 23);
		panel.add(chxRepUn);

		chxDUIn = new JCheckBox();
		chxDUIn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {


				if(chxDUIn.isSelected()){ 
					AlertButton = false; 
				} else { AlertButton = true; }

				if(chxDUIn.isSelected()){
					labelDU.setText("DU Source");
				}

				// Uses the sourcechx flag, which resetCheckBox sets for the DU row.
				if(!sourcechx){
					if( chxDUIn.isSelected() ){
						chxDUUn.setEnabled(false);
					}else{
						chxDUUn.setEnabled(true);
					}
				}

			}
		});
		// Wider than the other boxes (96 against 88), which leaves room for the longer "Download"
		// text.
		chxDUIn.setText("Download");
		chxDUIn.setBounds(33, 438, 96, 23);
		panel.add(chxDUIn);


		chxDUUn = new JCheckBox();
		chxDUUn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {


				if(chxDUUn.isSelected()){ 
					AlertButton = false; 
				} else { AlertButton = true; }

				if(chxDUUn.isSelected()){
					labelDU.setText("DU Source");
				}
				if(!sourcechx){
					if( chxDUUn.isSelected() ){
						chxDUIn.setEnabled(false);
					}else{
						chxDUIn.setEnabled(true);
					}
				}

			}            
		});
		chxDUUn.setText("Delete");
		chxDUUn.setBounds(353, 438, 88, 23);
		panel.add(chxDUUn);





	}

	/**
	 * Works through the components in a fixed order (dependencies, Java, SDK, driver, repo,
	 * source), each through a shell call that returns when its terminal closes. An install box
	 * takes priority over its uninstall box, and only the shown scripts run. An exception from any
	 * script stops the later steps and skips resetCheckBox, so the boxes stay selected.
	 */
	public void doInstall() throws IOException, InterruptedException, URISyntaxException{

		// Each row runs at most one script, and a row with neither box ticked is skipped.
		if( chxDepIn.isSelected() ){ 
			chobj.perm("/dep_i.sh");
			String shellCommand = "./dep_i.sh;";
			scobj.execShellCmd(shellCommand);
			// This runs inside the ACCEPT handler on the event thread, so these label changes only
			// appear on screen once the whole run has returned.
			labelDep.setText("Done"); 
			depint = true;
		}else if( chxDepUn.isSelected() ){
			chobj.perm("/dep_u.sh");
			String shellCommand = "./dep_u.sh;";
			scobj.execShellCmd(shellCommand);
			labelDep.setText("Done"); 
			// An uninstall clears depint, which keeps BUILD disabled until dependencies are
			// installed again.
			depint = false;
		}

		if( chxJavaIn.isSelected() ){ 
			chobj.perm("/java_i.sh");
			String shellCommand = "./java_i.sh;";
			scobj.execShellCmd(shellCommand);
			labelJava.setText("Done"); 
			javaint = true;
		}else if( chxJavaUn.isSelected() ){
			chobj.perm("/java_u.sh");
			String shellCommand = "./java_u.sh;";
			scobj.execShellCmd(shellCommand);
			labelJava.setText("Done");
			javaint = false;
		}

		if( chxSDKIn.isSelected() ){
			chobj.perm("/sdk_i.sh");
			String shellCommand = "./sdk_i.sh;";
			scobj.execShellCmd(shellCommand);
			labelASDK.setText("Done"); 
			sdkint = true;
		}else if( chxSDKUn.isSelected() ){
			chobj.perm("/sdk_u.sh");
			String shellCommand = "./sdk_u.sh;";
			scobj.execShellCmd(shellCommand);
			labelASDK.setText("Done");
			sdkint = false;
		}
		if( chxDrivIn.isSelected() ){
			chobj.perm("/driver_i.sh");
			String shellCommand = "./driver_i.sh;";
			scobj.execShellCmd(shellCommand);
			labelDriver.setText("Done");
			driverint = true;
		}else if( chxDrivUn.isSelected() ){
			chobj.perm("/driver_u.sh");
			String shellCommand = "./driver_u.sh;";
			scobj.execShellCmd(shellCommand);
			labelDriver.setText("Done");
			driverint = false;
		}
		if( chxRepIn.isSelected() ){
			chobj.perm("/repo_i.sh");
			String shellCommand = "./repo_i.sh;";
			scobj.execShellCmd(shellCommand);
			labelRepo.setText("Done");
			repoint = true;

		}else if( chxRepUn.isSelected() ){
			chobj.perm("/repo_u.sh");
			String shellCommand = "./repo_u.sh;";
			scobj.execShellCmd(shellCommand);
			labelRepo.setText("Done");
			repoint = false;

		}
		// The source row sets sourceint, and BUILD also needs the state file's "sourceok"
		// alongside it.
		if( chxDUIn.isSelected() ){
			chobj.perm("/source_i.sh");
			String shellCommand = "./source_i.sh;";
			scobj.execShellCmd(shellCommand);
			labelDU.setText("Done");
			sourceint = true;
		}else if( chxDUUn.isSelected() ){
			chobj.perm("/source_u.sh");
			String shellCommand = "./source_u.sh;";
			scobj.execShellCmd(shellCommand);
			labelDU.setText("Done");
			sourceint = false;
		}
		// Reached only if every selected script finished without throwing.
		resetCheckBox();

	}

	/**
	 * For each row, the box that was acted on is unticked and disabled and its partner is enabled,
	 * so the row's next run can only do the opposite action. For example, after a Java install,
	 * Java Install is disabled and Java Uninstall is enabled. The row's chx flag is also set.
	 */
	public void resetCheckBox() throws IOException, URISyntaxException{

		if( chxDepIn.isSelected() ){
			chxDepIn.setSelected(false);
			chxDepUn.setEnabled(true);
			chxDepIn.setEnabled(false);
			AlertButton = true;
			depchx = true;
		}else if( chxDepUn.isSelected() ){
			chxDepUn.setSelected(false);
			chxDepIn.setEnabled(true);
			chxDepUn.setEnabled(false);
			AlertButton = true;
			depchx = true;
		}

		if( chxJavaIn.isSelected() ){
			chxJavaIn.setSelected(false);
			chxJavaUn.setEnabled(true);
			chxJavaIn.setEnabled(false);
			AlertButton = true;
			javachx = true;
		}else if( chxJavaUn.isSelected() ){
			chxJavaUn.setSelected(false);
			chxJavaIn.setEnabled(true);
			chxJavaUn.setEnabled(false);
			AlertButton = true;
			javachx = true;
		}

		if( chxSDKIn.isSelected() ){
			chxSDKIn.setSelected(false);
			chxSDKUn.setEnabled(true);
			chxSDKIn.setEnabled(false);
			AlertButton = true;
			sdkchx = true;
		}else if( chxSDKUn.isSelected() ){
			chxSDKUn.setSelected(false);
			chxSDKIn.setEnabled(true);
			chxSDKUn.setEnabled(false);
			AlertButton = true;
			sdkchx = true;
		}
		if( chxDrivIn.isSelected() ){
			chxDrivIn.setSelected(false);
			chxDrivUn.setEnabled(true);
			chxDrivIn.setEnabled(false);
			AlertButton = true;
			driverchx = true;
		}else if( chxDrivUn.isSelected() ){
			chxDrivUn.setSelected(false);
			chxDrivIn.setEnabled(true);
			chxDrivUn.setEnabled(false);
			AlertButton = true;
			driverchx =true;
		}
		if( chxRepIn.isSelected() ){
			chxRepIn.setSelected(false);
			chxRepUn.setEnabled(true);
			chxRepIn.setEnabled(false);
			AlertButton = true;
			repochx = true;
		}else if(chxRepUn.isSelected()){
			chxRepUn.setSelected(false);
			chxRepIn.setEnabled(true);
			chxRepUn.setEnabled(false);
			AlertButton = true;
			repochx=true;
		}
		if( chxDUIn.isSelected() ){
			chxDUIn.setSelected(false);
			chxDUUn.setEnabled(true);
			chxDUIn.setEnabled(false);
			AlertButton = true;
			sourcechx = true;
		}else if(chxDUUn.isSelected()){
			chxDUUn.setSelected(false);
			chxDUIn.setEnabled(true);
			chxDUUn.setEnabled(false);
			AlertButton = true;
			sourcechx = true;
		}
		// Reads the first line of log.txt next to the jar. If the file can't be opened, the
		// IOException leaves this method before BUILD is updated, although the boxes above are
		// already reset.
		String read = readState("log.txt");

		// readLine gives null for an empty file, and "sourceok".equals(null) is false, so an empty
		// file never enables BUILD.
		if(depint && javaint && sdkint && driverint && repoint && sourceint && "sourceok".equals(read)){
			btnBuild.setEnabled(true);
		}
		// With all six installed but no "sourceok", the labels ask for the source. Any component
		// whose last action was an uninstall, or that was never installed in this session, keeps
		// Build disabled even if it was enabled earlier.
		if(depint && javaint && sdkint && driverint && repoint && sourceint ){
			if(!"sourceok".equals(read)){
				setlabelnoSource();
			}
		}else{
			btnBuild.setEnabled(false);
		}

	}
	/**
	 * Counts ticked boxes among the panel's direct children. All twelve check boxes are added
	 * straight to the panel, and a box counts even if it is disabled.
	 */
	public int countchx(){


		int countItems = 0;
		for(Component jb : panel.getComponents())
		{
			if(jb instanceof JCheckBox)
			{
				JCheckBox chbox = (JCheckBox)jb;
				if(chbox.isSelected())
				{
					countItems++;                  
				}               
			}
		}


		return countItems;
	}

	/**
	 * The download parameter selects the wording. True gives "Downloading..."/"Deleting..." and
	 * false gives "Installing..."/"Uninstalling...". When neither box is ticked the label is left
	 * unchanged.
	 */
	public void refreshlabel(JCheckBox chxin, JCheckBox chxun, JLabel label, boolean download){
		// Install is checked before uninstall, which matches the priority doInstall uses for the
		// same pair.
		if(chxin.isSelected()){
			if( !download ){
				label.setText("Installing...");
			}else{
				label.setText("Downloading...");
			}
		}else if(chxun.isSelected()){
			if( !download ){
				label.setText("Uninstalling...");
			}else{
				label.setText("Deleting...");
			}
		}
	}

	/**
	 * Only "Done" and "BUILD" are replaced. "Installing..." and the no-source message survive, so
	 * a click on the panel doesn't hide them.
	 */
	public void resetlabel(JLabel label, String slabel){

		if("Done".equals(label.getText()) || "BUILD".equals(label.getText())){
			label.setText( slabel );
		}

	}

	public void setlabelbuild(){

		// Every label reads "BUILD", which lets a panel click through resetlabel restore all six
		// names.
		labelDep.setText("BUILD");
		labelJava.setText("BUILD");
		labelASDK.setText("BUILD");
		labelDriver.setText("BUILD");
		labelRepo.setText("BUILD");
		labelDU.setText("BUILD");

	}

	public void setlabelnoSource(){

		// resetlabel doesn't match this text, so a panel click leaves it. Ticking a box in a row
		// restores that row's label.
		labelDep.setText("Complete the installation of the source");
		labelJava.setText("Complete the installation of the source");
		labelASDK.setText("Complete the installation of the source");
		labelDriver.setText("Complete the installation of the source");
		labelRepo.setText("Complete the installation of the source");
		labelDU.setText("Complete the installation of the source");
	}

	public static String readState(String fileName) throws IOException, URISyntaxException{


		// When running from a class folder, the location is that folder itself, so its parent is
		// one level higher. For example, "/proj/target/classes/" gives "/proj/target". toURI can
		// throw URISyntaxException, which goes to the caller.
		File file = new File(ABT.class.getProtectionDomain().getCodeSource().getLocation().toURI());


		// the directory that holds the jar or class folder
		String dir = file.getParent();
		// For example, a location of "/opt/abt/ABT.jar" becomes "/opt/abt", then
		// "/opt/abt/log.txt".
		fileName = dir + "/" + fileName;
		// try-with-resources closes the reader whether readLine returns or throws. Only the first
		// line is returned, without its line terminator.
		try (BufferedReader reader = new BufferedReader(new FileReader(fileName))) {
			return reader.readLine();
		}
	}
}
