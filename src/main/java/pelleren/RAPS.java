/*
 * Builds and runs the Swing main window of a planning tool: a specification editor, search option
 * controls, a second window for results, and file handling for specs. Each component is made
 * lazily by a getter that caches it in a field. initialize assembles the window through those
 * getters, then initConnections attaches one shared listener to each control. That listener routes
 * every event through a small connEto wrapper to a handler method. Start gathers the editor lines
 * and option settings and hands them, with this frame, to a new Coordinator, and Stop asks the
 * current one to halt.
 */
package pelleren;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class RAPS extends JFrame {
	/**
	 * Each ivj field stays null until its getter first runs and then holds the same component for
	 * the life of the frame. Code that reads a field directly instead of calling the getter, such
	 * as personalInit and several handlers, relies on initialize having already called that
	 * getter.
	 */
	private JMenuItem ivjAbout_BoxMenuItem = null;
	private JMenuItem ivjBenchmarkingMenuItem = null;
	private JMenuItem ivjBox_fillingMenuItem = null;
	private JMenuItem ivjConsumerMenuItem = null;
	private JMenuItem ivjDiscovery_missionMenuItem = null;
	/**
	 * Created at field initialisation, before the constructor body runs, so the handler already
	 * exists when initConnections registers it with every control.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JMenuItem ivjExitMenuItem = null;
	private JMenu ivjFileMenu = null;
	private JMenu ivjHelpMenu = null;
	private JMenuItem ivjImport_PDDLMenuItem = null;
	private JPanel ivjJFrameContentPane = null;
	private JSeparator ivjJSeparator1 = null;
	private JMenuItem ivjNewMenuItem = null;
	private JButton ivjOpenButton = null;
	private JMenuItem ivjOpenMenuItem = null;
	private JMenuBar ivjRAPSJMenuBar = null;
	private JPanel ivjRAPSPane = null;
	private JMenuItem ivjRobot_demoMenuItem = null;
	private JButton ivjSaveButton = null;
	private JMenuItem ivjSaveMenuItem = null;
	private JMenuItem ivjSave_AsMenuItem = null;
	private JPanel ivjStatusBarPane = null;
	private JMenuItem ivjTimetableMenuItem = null;
	private JToolBar ivjToolBarPane = null;
	private JMenu ivjToolsMenu = null;
	private JButton ivjJButtonStart = null;
	private JButton ivjJButtonStop = null;
	private JCheckBox ivjJCheckBoxAbstraction = null;
	private JCheckBox ivjJCheckBoxCollapsing = null;
	private JCheckBox ivjJCheckBoxStateMemorisation = null;
	private JComboBox ivjJComboBoxCSP = null;
	private JComboBox ivjJComboBoxHeuristics = null;
	private JComboBox ivjJComboBoxSearchMethod = null;
	private JLabel ivjJLabelDeepeningStep = null;
	private JLabel ivjJLabelMaxSearchDepth = null;
	private JLabel ivjJLabelSearchOptions = null;
	private JRadioButton ivjJRadioButtonInstantiation = null;
	private JRadioButton ivjJRadioButtonPropAbstraction = null;
	private JTextArea ivjJTextAreaMain = null;
	private JTextField ivjJTextFieldDeepeningStep = null;
	private JTextField ivjJTextFieldMaxSearchDepth = null;
	private JLabel ivjStatusMsgBig = null;
	private JButton ivjJButtonAnotherStop = null;
	private JFrame ivjJFrame1 = null;
	private JPanel ivjJFrameContentPane1 = null;
	private JLabel ivjJLabelAbsHier = null;
	private JLabel ivjJLabelC = null;
	private JLabel ivjJLabelCS = null;
	private JLabel ivjJLabelCSPST = null;
	private JLabel ivjJLabelCSPSTValue = null;
	private JLabel ivjJLabelCSValue = null;
	private JLabel ivjJLabelCValue = null;
	private JLabel ivjJLabelDL = null;
	private JLabel ivjJLabelDLValue = null;
	private JLabel ivjJLabelFinalPlans = null;
	private JLabel ivjJLabelMS = null;
	private JLabel ivjJLabelMSValue = null;
	private JLabel ivjJLabelNBT = null;
	private JLabel ivjJLabelNBTValue = null;
	private JLabel ivjJLabelPNST = null;
	private JLabel ivjJLabelPNSTValue = null;
	private JLabel ivjJLabelPPT = null;
	private JLabel ivjJLabelPPTValue = null;
	private JLabel ivjJLabelRD = null;
	private JLabel ivjJLabelRDValue = null;
	private JLabel ivjJLabelSSS = null;
	private JLabel ivjJLabelSSSValue = null;
	private JLabel ivjJLabelSkeletonPlans = null;
	private JLabel ivjJLabelSubplans = null;
	private JLabel ivjJLabelTVC = null;
	private JLabel ivjJLabelTVCValue = null;
	private JList ivjJListAbsHier = null;
	private JList ivjJListFinalPlans = null;
	private JList ivjJListSubplans = null;
	private JTextArea ivjJTextAreaProcessed = null;
	private JTextArea ivjJTextAreaSearchMsg = null;
	private JList ivjJListSkeletonPlans = null;
	private JScrollPane ivjJScrollPane1 = null;

	private JScrollPane ivjJScrollPane2 = null;
	private JScrollPane ivjJScrollPane3 = null;
	private JScrollPane ivjJScrollPane31 = null;
	private JScrollPane ivjJScrollPane4 = null;
	private JScrollPane ivjJScrollPane5 = null;
	private JScrollPane ivjJScrollPane6 = null;

	/**
	 * The current planning session. It is null until the first Start, and each Start halts the
	 * previous one and replaces it. Stop halts it but keeps the reference, so the Start check goes
	 * on reading this object's planner afterwards.
	 */
	private Coordinator c;
	/**
	 * These flags are passed to Coordinator.startProving. Their starting values match the
	 * controls' starting state: Collapsing and State Memorisation are checked, Abstraction is
	 * unchecked, and Prop. Abstraction is selected, so ground is false. The check-box handlers
	 * only flip the flags, so flags and boxes agree only while each click produces exactly one
	 * event.
	 */
	private boolean collapsing = true;
	private boolean abstraction = false;
	private boolean stateMem = true;
	/**
	 * Set to true when Instantiation is clicked and to false when Prop. Abstraction is clicked. It
	 * follows the last radio button clicked, not the selected state read back from either button.
	 */
	private boolean ground = false;

	private javax.swing.JLabel ivjJLabelTTValue = null;
	private javax.swing.JLabel ivjJLabelTotalTime = null;
	private javax.swing.JLabel ivjJLabelFPValue = null;
	private javax.swing.JLabel ivjJLabelSPValue = null;
	/**
	 * The one chooser shared by Open, Import PDDL, Save and Save As. Its selected file outlives
	 * each dialog, which is how Save knows where to write.
	 */
	private javax.swing.JFileChooser ivjJFileChooser = null;
	private javax.swing.JPanel ivjJFrameContentPane2 = null;
	private javax.swing.JLabel ivjJLabelAHValue = null;

	private JLabel ivjJLabelRT = null;

	private JLabel ivjJLabelRTValue = null;

	/**
	 * Parent window passed to every open and save dialog. Nothing in this class makes it visible
	 * by itself.
	 */
	private JFrame ivjJFrameFileChooser = null;

	/**
	 * Compares the event source with each registered control and calls the matching wrapper. The
	 * checks are separate ifs rather than else-ifs, but every control is a distinct object, so one
	 * event matches at most one branch. Several controls share a target. Both Stop buttons reach
	 * jButtonStop_ActionPerformed, the Open button and Open menu item both open a file, and the
	 * Save button and Save menu item both reach saveMenuItem_ActionPerformed.
	 */
	class IvjEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			if (event.getSource() == RAPS.this.getExitMenuItem())
				connEtoM1(event);
			if (event.getSource() == RAPS.this.getAbout_BoxMenuItem())
				connEtoC1(event);
			if (event.getSource() == RAPS.this.getOpenMenuItem())
				connEtoC2(event);
			if (event.getSource() == RAPS.this.getNewMenuItem())
				connEtoM3(event);
			if (event.getSource() == RAPS.this.getImport_PDDLMenuItem())
				connEtoC3(event);
			if (event.getSource() == RAPS.this.getSaveMenuItem())
				connEtoC4(event);
			if (event.getSource() == RAPS.this.getSave_AsMenuItem())
				connEtoC5(event);
			if (event.getSource() == RAPS.this.getConsumerMenuItem())
				connEtoC6(event);
			if (event.getSource() == RAPS.this.getTimetableMenuItem())
				connEtoC7(event);
			if (event.getSource() == RAPS.this.getBox_fillingMenuItem())
				connEtoC8(event);
			if (event.getSource() == RAPS.this.getDiscovery_missionMenuItem())
				connEtoC9(event);
			if (event.getSource() == RAPS.this.getRobot_demoMenuItem())
				connEtoC10(event);
			if (event.getSource() == RAPS.this.getJButtonStop())
				connEtoC11(event);
			if (event.getSource() == RAPS.this.getJButtonAnotherStop())
				connEtoC12();
			if (event.getSource() == RAPS.this.getOpenButton())
				connEtoC13(event);
			if (event.getSource() == RAPS.this.getSaveButton())
				connEtoC14();
			if (event.getSource() == RAPS.this.getJButtonStart())
				connEtoC15(event);
			if (event.getSource() == RAPS.this.getJRadioButtonPropAbstraction())
				connEtoM2(event);
			if (event.getSource() == RAPS.this.getJRadioButtonInstantiation())
				connEtoM4(event);
			if (event.getSource() == RAPS.this.getJComboBoxSearchMethod())
				connEtoC16(event);
			if (event.getSource() == RAPS.this.getJCheckBoxCollapsing())
				connEtoC17(event);
			if (event.getSource() == RAPS.this.getJCheckBoxStateMemorisation())
				connEtoC18(event);
			if (event.getSource() == RAPS.this.getJCheckBoxAbstraction())
				connEtoC19(event);
			if (event.getSource() == RAPS.this.getBenchmarkingMenuItem()) connEtoC20(event);
		};
	};

	/**
	 * Builds and shows a fresh RAPSBenchmarking window on every click. No earlier window is reused
	 * or closed.
	 */
	public void benchmarkingMenuItem_ActionPerformed(ActionEvent e) {
		(new RAPSBenchmarking()).show();
	}
	
	/**
	 * Each connEto method wraps one action in a try block, so a Throwable from a handler goes to
	 * handleException instead of leaving the event callback. connEtoC6 through connEtoC10 load the
	 * sample specs 0 to 4, in File menu order, and this one loads the Robot demo.
	 */
	private void connEtoC10(ActionEvent arg1) {
		try {
			this.openSpec(4);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11(ActionEvent arg1) {
		try {
			this.jButtonStop_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Used by the Stop button in the results window. The Stop handler never reads its event, so
	 * passing null changes nothing.
	 */
	private void connEtoC12() {
		try {
			this.jButtonStop_ActionPerformed(null);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC13(ActionEvent arg1) {
		try {
			this.openMenuItem_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Used by the toolbar Save button. saveMenuItem_ActionPerformed does not read its event, so
	 * this behaves exactly like File > Save.
	 */
	private void connEtoC14() {
		try {
			this.saveMenuItem_ActionPerformed(null);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC15(ActionEvent arg1) {
		try {
			this.jButtonStart_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC16(ActionEvent arg1) {
		try {
			this.jComboBoxSearchMethod_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC17(ActionEvent arg1) {
		try {
			this.jCheckBoxCollapsing_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC18(ActionEvent arg1) {
		try {
			this.jCheckBoxStateMemorisation_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC19(ActionEvent arg1) {
		try {
			this.jCheckBoxAbstraction_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC1(ActionEvent arg1) {
		try {
			this.showAboutBox();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC20(ActionEvent arg1) {
		try {
			this.benchmarkingMenuItem_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(ActionEvent arg1) {
		try {
			this.openMenuItem_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(ActionEvent arg1) {
		try {
			this.import_PDDLMenuItem_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(ActionEvent arg1) {
		try {
			this.saveMenuItem_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(ActionEvent arg1) {
		try {
			this.save_AsMenuItem_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(ActionEvent arg1) {
		try {
			this.openSpec(0);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(ActionEvent arg1) {
		try {
			this.openSpec(1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(ActionEvent arg1) {
		try {
			this.openSpec(2);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9(ActionEvent arg1) {
		try {
			this.openSpec(3);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Exit disposes the frame rather than calling System.exit. When the program was started from
	 * main, the listener added there turns the resulting windowClosed event into a process exit.
	 */
	private void connEtoM1(ActionEvent arg1) {
		try {
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * The two radio buttons share no ButtonGroup, so exclusion is kept by hand here. Choosing
	 * Prop. Abstraction clears ground and deselects Instantiation, and connEtoM4 does the reverse.
	 */
	private void connEtoM2(ActionEvent arg1) {
		try {
			ground = false;
			this.getJRadioButtonInstantiation().setSelected(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * New clears only the editor text. The chooser's selected file is left as it was, so a later
	 * Save still writes to the last chosen file.
	 */
	private void connEtoM3(ActionEvent arg1) {
		try {
			this.getJTextAreaMain().setText("");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoM4(ActionEvent arg1) {
		try {
			ground = true;
			this.getJRadioButtonPropAbstraction().setSelected(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Every getter follows this pattern: build the component on the first call, cache it in its
	 * field, and return the cached object afterwards. If building throws, handleException discards
	 * the error and the getter returns whatever the field holds. That can be null, or a component
	 * only partly set up.
	 */
	private JMenuItem getAbout_BoxMenuItem() {
		if (ivjAbout_BoxMenuItem == null) {
			try {
				ivjAbout_BoxMenuItem = new JMenuItem();
				ivjAbout_BoxMenuItem.setName("About_BoxMenuItem");
				ivjAbout_BoxMenuItem.setText("About Box");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjAbout_BoxMenuItem;
	};

	private JMenuItem getBenchmarkingMenuItem() {
		if (ivjBenchmarkingMenuItem == null) {
			try {
				ivjBenchmarkingMenuItem = new JMenuItem();
				ivjBenchmarkingMenuItem.setName("BenchmarkingMenuItem");
				ivjBenchmarkingMenuItem.setText("Benchmarking");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjBenchmarkingMenuItem;
	};

	private JMenuItem getBox_fillingMenuItem() {
		if (ivjBox_fillingMenuItem == null) {
			try {
				ivjBox_fillingMenuItem = new JMenuItem();
				ivjBox_fillingMenuItem.setName("Box_fillingMenuItem");
				ivjBox_fillingMenuItem.setText("Box filling");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjBox_fillingMenuItem;
	};

	private JMenuItem getConsumerMenuItem() {
		if (ivjConsumerMenuItem == null) {
			try {
				ivjConsumerMenuItem = new JMenuItem();
				ivjConsumerMenuItem.setName("ConsumerMenuItem");
				ivjConsumerMenuItem.setText("Consumer");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjConsumerMenuItem;
	};

	private JMenuItem getDiscovery_missionMenuItem() {
		if (ivjDiscovery_missionMenuItem == null) {
			try {
				ivjDiscovery_missionMenuItem = new JMenuItem();
				ivjDiscovery_missionMenuItem.setName("Discovery_missionMenuItem");
				ivjDiscovery_missionMenuItem.setText("Discovery mission");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjDiscovery_missionMenuItem;
	};

	private JMenuItem getExitMenuItem() {
		if (ivjExitMenuItem == null) {
			try {
				ivjExitMenuItem = new JMenuItem();
				ivjExitMenuItem.setName("ExitMenuItem");
				ivjExitMenuItem.setText("Exit");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjExitMenuItem;
	};

	/**
	 * A separator divides the file commands from the five sample-spec items. Each sample item is
	 * tied to its openSpec number through the handler and wrappers, not through its position in
	 * this menu.
	 */
	private JMenu getFileMenu() {
		if (ivjFileMenu == null) {
			try {
				ivjFileMenu = new JMenu();
				ivjFileMenu.setName("FileMenu");
				ivjFileMenu.setText("File");
				ivjFileMenu.add(getNewMenuItem());
				ivjFileMenu.add(getOpenMenuItem());
				ivjFileMenu.add(getImport_PDDLMenuItem());
				ivjFileMenu.add(getSaveMenuItem());
				ivjFileMenu.add(getSave_AsMenuItem());
				ivjFileMenu.add(getExitMenuItem());
				ivjFileMenu.add(getJSeparator1());
				ivjFileMenu.add(getConsumerMenuItem());
				ivjFileMenu.add(getTimetableMenuItem());
				ivjFileMenu.add(getBox_fillingMenuItem());
				ivjFileMenu.add(getDiscovery_missionMenuItem());
				ivjFileMenu.add(getRobot_demoMenuItem());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjFileMenu;
	};

	private JMenu getHelpMenu() {
		if (ivjHelpMenu == null) {
			try {
				ivjHelpMenu = new JMenu();
				ivjHelpMenu.setName("HelpMenu");
				ivjHelpMenu.setText("Help");
				ivjHelpMenu.add(getAbout_BoxMenuItem());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjHelpMenu;
	};

	private JMenuItem getImport_PDDLMenuItem() {
		if (ivjImport_PDDLMenuItem == null) {
			try {
				ivjImport_PDDLMenuItem = new JMenuItem();
				ivjImport_PDDLMenuItem.setName("Import_PDDLMenuItem");
				ivjImport_PDDLMenuItem.setText("Import PDDL");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjImport_PDDLMenuItem;
	};

	/**
	 * A second Stop button, placed on the results window by getJFrameContentPane1, so a run can be
	 * halted from either window.
	 */
	private JButton getJButtonAnotherStop() {
		if (ivjJButtonAnotherStop == null) {
			try {
				ivjJButtonAnotherStop = new JButton();
				ivjJButtonAnotherStop.setName("JButtonAnotherStop");
				ivjJButtonAnotherStop.setText("Stop");
				ivjJButtonAnotherStop.setBounds(520, 443, 93, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJButtonAnotherStop;
	};

	/**
	 * Placed by absolute bounds because RAPSPane uses a null layout. The same holds for every
	 * control added to that panel.
	 */
	private JButton getJButtonStart() {
		if (ivjJButtonStart == null) {
			try {
				ivjJButtonStart = new JButton();
				ivjJButtonStart.setName("JButtonStart");
				ivjJButtonStart.setText("Start");
				ivjJButtonStart.setBounds(11, 308, 93, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJButtonStart;
	};

	private JButton getJButtonStop() {
		if (ivjJButtonStop == null) {
			try {
				ivjJButtonStop = new JButton();
				ivjJButtonStop.setName("JButtonStop");
				ivjJButtonStop.setText("Stop");
				ivjJButtonStop.setBounds(143, 308, 93, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonStop;
	}

	/**
	 * Starts unchecked, matching the initial false value of the abstraction field that its handler
	 * flips.
	 */
	private JCheckBox getJCheckBoxAbstraction() {
		if (ivjJCheckBoxAbstraction == null) {
			try {
				ivjJCheckBoxAbstraction = new JCheckBox();
				ivjJCheckBoxAbstraction.setName("JCheckBoxAbstraction");
				ivjJCheckBoxAbstraction.setText("Abstraction");
				ivjJCheckBoxAbstraction.setBounds(241, 72, 106, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJCheckBoxAbstraction;
	}

	/**
	 * Starts checked, matching collapsing = true. State Memorisation below does the same for
	 * stateMem.
	 */
	private JCheckBox getJCheckBoxCollapsing() {
		if (ivjJCheckBoxCollapsing == null) {
			try {
				ivjJCheckBoxCollapsing = new JCheckBox();
				ivjJCheckBoxCollapsing.setName("JCheckBoxCollapsing");
				ivjJCheckBoxCollapsing.setSelected(true);
				ivjJCheckBoxCollapsing.setText("Collapsing");
				ivjJCheckBoxCollapsing.setBounds(241, 22, 106, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJCheckBoxCollapsing;
	}

	private JCheckBox getJCheckBoxStateMemorisation() {
		if (ivjJCheckBoxStateMemorisation == null) {
			try {
				ivjJCheckBoxStateMemorisation = new JCheckBox();
				ivjJCheckBoxStateMemorisation.setName("JCheckBoxStateMemorisation");
				ivjJCheckBoxStateMemorisation.setSelected(true);
				ivjJCheckBoxStateMemorisation.setText("State Memorisation");
				ivjJCheckBoxStateMemorisation.setBounds(241, 47, 157, 23);
				ivjJCheckBoxStateMemorisation.setActionCommand("StateMemorisation");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJCheckBoxStateMemorisation;
	};

	/**
	 * Created empty; personalInit adds its three entries and selects index 1. No listener is
	 * attached, so startProving reads only the index that is selected when Start is pressed. The
	 * heuristics box below works the same way.
	 */
	private JComboBox getJComboBoxCSP() {
		if (ivjJComboBoxCSP == null) {
			try {
				ivjJComboBoxCSP = new JComboBox();
				ivjJComboBoxCSP.setName("JComboBoxCSP");
				ivjJComboBoxCSP.setBounds(241, 212, 157, 27);
				ivjJComboBoxCSP.setActionCommand("comboBoxChangedCSP");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJComboBoxCSP;
	};

	private JComboBox getJComboBoxHeuristics() {
		if (ivjJComboBoxHeuristics == null) {
			try {
				ivjJComboBoxHeuristics = new JComboBox();
				ivjJComboBoxHeuristics.setName("JComboBoxHeuristics");
				ivjJComboBoxHeuristics.setBounds(241, 183, 157, 27);
				ivjJComboBoxHeuristics.setActionCommand("comboBoxChangedHeuristics");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJComboBoxHeuristics;
	};

	/**
	 * Unlike the other two combo boxes, this one is registered in initConnections. Changing the
	 * search method therefore enables or disables the deepening-step field at once.
	 */
	private JComboBox getJComboBoxSearchMethod() {
		if (ivjJComboBoxSearchMethod == null) {
			try {
				ivjJComboBoxSearchMethod = new JComboBox();
				ivjJComboBoxSearchMethod.setName("JComboBoxSearchMethod");
				ivjJComboBoxSearchMethod.setBounds(241, 154, 157, 27);
				ivjJComboBoxSearchMethod.setActionCommand("comboBoxChangedSearchMethod");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJComboBoxSearchMethod;
	};

	/**
	 * The selected file persists after each dialog closes. After an Open or Save As, a plain Save
	 * writes to that file without asking. Import PDDL clears it so that Save asks again.
	 */
	private JFileChooser getJFileChooser() {
		if (ivjJFileChooser == null) {
			try {
				ivjJFileChooser = new JFileChooser();
				ivjJFileChooser.setName("JFileChooser");
				ivjJFileChooser.setBounds(19, 8, 500, 300);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJFileChooser;
	}

	/**
	 * The getJFrame1() call inside the block returns the field assigned just above, so
	 * construction does not run twice. DISPOSE_ON_CLOSE releases the window on close, but the
	 * field keeps the object, so the next Start shows this same frame again with its labels and
	 * lists.
	 */
	private JFrame getJFrame1() {
		if (ivjJFrame1 == null) {
			try {
				ivjJFrame1 = new JFrame();
				ivjJFrame1.setName("JFrame1");
				ivjJFrame1.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				ivjJFrame1.setBounds(491, 37, 693, 546);
				ivjJFrame1.setTitle("Problem Solving Results");
				getJFrame1().setContentPane(getJFrameContentPane1());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJFrame1;
	};

	/**
	 * Uses a null layout, so every child sits only where its getter's setBounds puts it, and
	 * moving anything means editing those numbers. Each child is added with its component name as
	 * the constraint, which a null layout does not use. The preferred size of 600 by 600 does not
	 * change the frame, because getJFrame1 sets the frame's bounds directly and never packs it.
	 */
	private JPanel getJFrameContentPane1() {
		if (ivjJFrameContentPane1 == null) {
			try {
				ivjJFrameContentPane1 = new JPanel();
				ivjJFrameContentPane1.setName("JFrameContentPane1");
				ivjJFrameContentPane1.setPreferredSize(new Dimension(600, 600));
				ivjJFrameContentPane1.setLayout(null);
				getJFrameContentPane1().add(getJLabelPPT(), getJLabelPPT().getName());
				getJFrameContentPane1().add(getJLabelCS(), getJLabelCS().getName());
				getJFrameContentPane1().add(getJLabelMS(), getJLabelMS().getName());
				getJFrameContentPane1().add(getJLabelSSS(), getJLabelSSS().getName());
				getJFrameContentPane1().add(getJLabelTVC(), getJLabelTVC().getName());
				getJFrameContentPane1().add(getJLabelRD(), getJLabelRD().getName());
				getJFrameContentPane1().add(getJLabelC(), getJLabelC().getName());
				getJFrameContentPane1().add(getJLabelDL(), getJLabelDL().getName());
				getJFrameContentPane1().add(getJLabelNBT(), getJLabelNBT().getName());
				getJFrameContentPane1().add(getJLabelPNST(), getJLabelPNST().getName());
				getJFrameContentPane1().add(getJLabelCSPST(), getJLabelCSPST().getName());
				getJFrameContentPane1().add(getJLabelSkeletonPlans(), getJLabelSkeletonPlans().getName());
				getJFrameContentPane1().add(getJLabelSubplans(), getJLabelSubplans().getName());
				getJFrameContentPane1().add(getJLabelFinalPlans(), getJLabelFinalPlans().getName());
				getJFrameContentPane1().add(getJLabelCValue(), getJLabelCValue().getName());
				getJFrameContentPane1().add(getJLabelSSSValue(), getJLabelSSSValue().getName());
				getJFrameContentPane1().add(getJLabelNBTValue(), getJLabelNBTValue().getName());
				getJFrameContentPane1().add(getJLabelPPTValue(), getJLabelPPTValue().getName());
				getJFrameContentPane1().add(getJLabelDLValue(), getJLabelDLValue().getName());
				getJFrameContentPane1().add(getJLabelCSValue(), getJLabelCSValue().getName());
				getJFrameContentPane1().add(getJLabelMSValue(), getJLabelMSValue().getName());
				getJFrameContentPane1().add(getJLabelTVCValue(), getJLabelTVCValue().getName());
				getJFrameContentPane1().add(getJLabelPNSTValue(), getJLabelPNSTValue().getName());
				getJFrameContentPane1().add(getJLabelCSPSTValue(), getJLabelCSPSTValue().getName());
				getJFrameContentPane1().add(getJLabelRDValue(), getJLabelRDValue().getName());
				getJFrameContentPane1().add(getJButtonAnotherStop(), getJButtonAnotherStop().getName());
				getJFrameContentPane1().add(getJLabelAbsHier(), getJLabelAbsHier().getName());
				getJFrameContentPane1().add(getJScrollPane2(), getJScrollPane2().getName());
				getJFrameContentPane1().add(getJScrollPane3(), getJScrollPane3().getName());
				getJFrameContentPane1().add(getJScrollPane31(), getJScrollPane31().getName());
				getJFrameContentPane1().add(getJScrollPane4(), getJScrollPane4().getName());
				getJFrameContentPane1().add(getJScrollPane5(), getJScrollPane5().getName());
				getJFrameContentPane1().add(getJScrollPane6(), getJScrollPane6().getName());
				getJFrameContentPane1().add(getJLabelTotalTime(), getJLabelTotalTime().getName());
				getJFrameContentPane1().add(getJLabelTTValue(), getJLabelTTValue().getName());
				getJFrameContentPane1().add(getJLabelSPValue(), getJLabelSPValue().getName());
				getJFrameContentPane1().add(getJLabelFPValue(), getJLabelFPValue().getName());
				getJFrameContentPane1().add(getJLabelRT(), getJLabelRT().getName());
				getJFrameContentPane1().add(getJLabelRTValue(), getJLabelRTValue().getName());
				getJFrameContentPane1().add(getJLabelAHValue(), getJLabelAHValue().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJFrameContentPane1;
	};

	/**
	 * Holds the shared file chooser in a null layout, relying on the chooser's own bounds. It is
	 * the content pane of the frame used as dialog parent.
	 */
	private JPanel getJFrameContentPane2() {
		if (ivjJFrameContentPane2 == null) {
			try {
				ivjJFrameContentPane2 = new JPanel();
				ivjJFrameContentPane2.setName("JFrameContentPane2");
				ivjJFrameContentPane2.setLayout(null);
				getJFrameContentPane2().add(getJFileChooser(), getJFileChooser().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJFrameContentPane2;
	}

	/**
	 * BorderLayout puts the toolbar at the top, the status label at the bottom and the options
	 * panel in the center. When pack runs in main, the frame's size comes from these three parts,
	 * including RAPSPane's preferred size of 450 by 380.
	 */
	private JPanel getJFrameContentPane() {
		if (ivjJFrameContentPane == null) {
			try {
				ivjJFrameContentPane = new JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
				getJFrameContentPane().add(getToolBarPane(), "North");
				getJFrameContentPane().add(getStatusBarPane(), "South");
				getJFrameContentPane().add(getRAPSPane(), "Center");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJFrameContentPane;
	};

	private JFrame getJFrameFileChooser() {
		if (ivjJFrameFileChooser == null) {
			try {
				ivjJFrameFileChooser = new JFrame();
				ivjJFrameFileChooser.setName("JFrameFileChooser");
				ivjJFrameFileChooser.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				ivjJFrameFileChooser.setBounds(1210, 167, 528, 329);
				getJFrameFileChooser().setContentPane(getJFrameContentPane2());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJFrameFileChooser;
	}

	private JLabel getJLabelAbsHier() {
		if (ivjJLabelAbsHier == null) {
			try {
				ivjJLabelAbsHier = new JLabel();
				ivjJLabelAbsHier.setName("JLabelAbsHier");
				ivjJLabelAbsHier.setText("Abs. Hier.");
				ivjJLabelAbsHier.setBounds(446, 297, 75, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelAbsHier;
	};

	/**
	 * Public like the other value labels and lists of the results window, so code holding this
	 * frame can write results into them. Each value label starts with the text 0.
	 */
	public JLabel getJLabelAHValue() {
		if (ivjJLabelAHValue == null) {
			try {
				ivjJLabelAHValue = new javax.swing.JLabel();
				ivjJLabelAHValue.setName("JLabelAHValue");
				ivjJLabelAHValue.setText("0");
				ivjJLabelAHValue.setBounds(619, 421, 52, 13);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelAHValue;
	}

	private JLabel getJLabelC() {
		if (ivjJLabelC == null) {
			try {
				ivjJLabelC = new JLabel();
				ivjJLabelC.setName("JLabelC");
				ivjJLabelC.setText("Clauses in Program");
				ivjJLabelC.setBounds(9, 257, 163, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelC;
	};

	private JLabel getJLabelCS() {
		if (ivjJLabelCS == null) {
			try {
				ivjJLabelCS = new JLabel();
				ivjJLabelCS.setName("JLabelCS");
				ivjJLabelCS.setText("Compared States");
				ivjJLabelCS.setBounds(9, 327, 163, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelCS;
	};

	private JLabel getJLabelCSPST() {
		if (ivjJLabelCSPST == null) {
			try {
				ivjJLabelCSPST = new JLabel();
				ivjJLabelCSPST.setName("JLabelCSPST");
				ivjJLabelCSPST.setText("CSP Search Time (ms)");
				ivjJLabelCSPST.setBounds(9, 383, 163, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelCSPST;
	};

	public JLabel getJLabelCSPSTValue() {
		if (ivjJLabelCSPSTValue == null) {
			try {
				ivjJLabelCSPSTValue = new JLabel();
				ivjJLabelCSPSTValue.setName("JLabelCSPSTValue");
				ivjJLabelCSPSTValue.setText("0");
				ivjJLabelCSPSTValue.setBounds(180, 383, 67, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelCSPSTValue;
	};

	public JLabel getJLabelCSValue() {
		if (ivjJLabelCSValue == null) {
			try {
				ivjJLabelCSValue = new JLabel();
				ivjJLabelCSValue.setName("JLabelCSValue");
				ivjJLabelCSValue.setText("0");
				ivjJLabelCSValue.setBounds(180, 327, 81, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelCSValue;
	};

	public JLabel getJLabelCValue() {
		if (ivjJLabelCValue == null) {
			try {
				ivjJLabelCValue = new JLabel();
				ivjJLabelCValue.setName("JLabelCValue");
				ivjJLabelCValue.setText("0");
				ivjJLabelCValue.setBounds(180, 257, 81, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelCValue;
	};

	private JLabel getJLabelDeepeningStep() {
		if (ivjJLabelDeepeningStep == null) {
			try {
				ivjJLabelDeepeningStep = new JLabel();
				ivjJLabelDeepeningStep.setName("JLabelDeepeningStep");
				ivjJLabelDeepeningStep.setText("Deepening Step");
				ivjJLabelDeepeningStep.setBounds(241, 272, 131, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelDeepeningStep;
	};

	private JLabel getJLabelDL() {
		if (ivjJLabelDL == null) {
			try {
				ivjJLabelDL = new JLabel();
				ivjJLabelDL.setName("JLabelDL");
				ivjJLabelDL.setText("Different Literals");
				ivjJLabelDL.setBounds(9, 271, 163, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelDL;
	};

	public JLabel getJLabelDLValue() {
		if (ivjJLabelDLValue == null) {
			try {
				ivjJLabelDLValue = new JLabel();
				ivjJLabelDLValue.setName("JLabelDLValue");
				ivjJLabelDLValue.setText("0");
				ivjJLabelDLValue.setBounds(180, 271, 81, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelDLValue;
	};

	private JLabel getJLabelFinalPlans() {
		if (ivjJLabelFinalPlans == null) {
			try {
				ivjJLabelFinalPlans = new JLabel();
				ivjJLabelFinalPlans.setName("JLabelFinalPlans");
				ivjJLabelFinalPlans.setText("Final Plans");
				ivjJLabelFinalPlans.setBounds(265, 154, 83, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelFinalPlans;
	};

	public JLabel getJLabelFPValue() {
		if (ivjJLabelFPValue == null) {
			try {
				ivjJLabelFPValue = new JLabel();
				ivjJLabelFPValue.setName("JLabelFPValue");
				ivjJLabelFPValue.setText("0");
				ivjJLabelFPValue.setBounds(619, 276, 52, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelFPValue;
	}

	private JLabel getJLabelMaxSearchDepth() {
		if (ivjJLabelMaxSearchDepth == null) {
			try {
				ivjJLabelMaxSearchDepth = new JLabel();
				ivjJLabelMaxSearchDepth.setName("JLabelMaxSearchDepth");
				ivjJLabelMaxSearchDepth.setText("Max. Search Depth");
				ivjJLabelMaxSearchDepth.setBounds(241, 255, 131, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelMaxSearchDepth;
	};

	private JLabel getJLabelMS() {
		if (ivjJLabelMS == null) {
			try {
				ivjJLabelMS = new JLabel();
				ivjJLabelMS.setName("JLabelMS");
				ivjJLabelMS.setText("Memorised States");
				ivjJLabelMS.setBounds(9, 341, 163, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelMS;
	};

	public JLabel getJLabelMSValue() {
		if (ivjJLabelMSValue == null) {
			try {
				ivjJLabelMSValue = new JLabel();
				ivjJLabelMSValue.setName("JLabelMSValue");
				ivjJLabelMSValue.setText("0");
				ivjJLabelMSValue.setBounds(180, 341, 81, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelMSValue;
	};

	private JLabel getJLabelNBT() {
		if (ivjJLabelNBT == null) {
			try {
				ivjJLabelNBT = new JLabel();
				ivjJLabelNBT.setName("JLabelNBT");
				ivjJLabelNBT.setText("Net Building Time (ms)");
				ivjJLabelNBT.setBounds(9, 299, 163, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelNBT;
	};

	public JLabel getJLabelNBTValue() {
		if (ivjJLabelNBTValue == null) {
			try {
				ivjJLabelNBTValue = new JLabel();
				ivjJLabelNBTValue.setName("JLabelNBTValue");
				ivjJLabelNBTValue.setText("0");
				ivjJLabelNBTValue.setBounds(180, 299, 81, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelNBTValue;
	};

	private JLabel getJLabelPNST() {
		if (ivjJLabelPNST == null) {
			try {
				ivjJLabelPNST = new JLabel();
				ivjJLabelPNST.setName("JLabelPNST");
				ivjJLabelPNST.setText("PN Search Time (ms)");
				ivjJLabelPNST.setBounds(9, 369, 163, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelPNST;
	};

	public JLabel getJLabelPNSTValue() {
		if (ivjJLabelPNSTValue == null) {
			try {
				ivjJLabelPNSTValue = new JLabel();
				ivjJLabelPNSTValue.setName("JLabelPNSTValue");
				ivjJLabelPNSTValue.setText("0");
				ivjJLabelPNSTValue.setBounds(180, 369, 81, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelPNSTValue;
	};

	private JLabel getJLabelPPT() {
		if (ivjJLabelPPT == null) {
			try {
				ivjJLabelPPT = new JLabel();
				ivjJLabelPPT.setName("JLabelPPT");
				ivjJLabelPPT.setText("Preproc. Time (ms)");
				ivjJLabelPPT.setBounds(9, 313, 163, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelPPT;
	};

	public JLabel getJLabelPPTValue() {
		if (ivjJLabelPPTValue == null) {
			try {
				ivjJLabelPPTValue = new JLabel();
				ivjJLabelPPTValue.setName("JLabelPPTValue");
				ivjJLabelPPTValue.setText("0");
				ivjJLabelPPTValue.setBounds(180, 313, 81, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelPPTValue;
	};

	private JLabel getJLabelRD() {
		if (ivjJLabelRD == null) {
			try {
				ivjJLabelRD = new JLabel();
				ivjJLabelRD.setName("JLabelRD");
				ivjJLabelRD.setText("Reached Depth");
				ivjJLabelRD.setBounds(9, 397, 163, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelRD;
	};

	public JLabel getJLabelRDValue() {
		if (ivjJLabelRDValue == null) {
			try {
				ivjJLabelRDValue = new JLabel();
				ivjJLabelRDValue.setName("JLabelRDValue");
				ivjJLabelRDValue.setText("0");
				ivjJLabelRDValue.setBounds(180, 397, 55, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelRDValue;
	};

	private JLabel getJLabelRT() {
		if (ivjJLabelRT == null) {
			try {
				ivjJLabelRT = new javax.swing.JLabel();
				ivjJLabelRT.setName("JLabelRT");
				ivjJLabelRT.setText("Removed Trans");
				ivjJLabelRT.setBounds(251, 383, 111, 13);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelRT;
	}

	public JLabel getJLabelRTValue() {
		if (ivjJLabelRTValue == null) {
			try {
				ivjJLabelRTValue = new javax.swing.JLabel();
				ivjJLabelRTValue.setName("JLabelRTValue");
				ivjJLabelRTValue.setText("0");
				ivjJLabelRTValue.setBounds(370, 383, 52, 13);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelRTValue;
	}

	private JLabel getJLabelSearchOptions() {
		if (ivjJLabelSearchOptions == null) {
			try {
				ivjJLabelSearchOptions = new JLabel();
				ivjJLabelSearchOptions.setName("JLabelSearchOptions");
				ivjJLabelSearchOptions.setText("Search Options");
				ivjJLabelSearchOptions.setBounds(241, 7, 114, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelSearchOptions;
	};

	private JLabel getJLabelSkeletonPlans() {
		if (ivjJLabelSkeletonPlans == null) {
			try {
				ivjJLabelSkeletonPlans = new JLabel();
				ivjJLabelSkeletonPlans.setName("JLabelSkeletonPlans");
				ivjJLabelSkeletonPlans.setText("Skeleton Plans");
				ivjJLabelSkeletonPlans.setBounds(265, 11, 114, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelSkeletonPlans;
	};

	public JLabel getJLabelSPValue() {
		if (ivjJLabelSPValue == null) {
			try {
				ivjJLabelSPValue = new JLabel();
				ivjJLabelSPValue.setName("JLabelSPValue");
				ivjJLabelSPValue.setText("0");
				ivjJLabelSPValue.setBounds(619, 134, 52, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelSPValue;
	}

	private JLabel getJLabelSSS() {
		if (ivjJLabelSSS == null) {
			try {
				ivjJLabelSSS = new JLabel();
				ivjJLabelSSS.setName("JLabelSSS");
				ivjJLabelSSS.setText("State Space Size");
				ivjJLabelSSS.setBounds(9, 285, 163, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelSSS;
	};

	/**
	 * Uses an 8-point font, unlike the other value labels, within the same 81-pixel width.
	 */
	public JLabel getJLabelSSSValue() {
		if (ivjJLabelSSSValue == null) {
			try {
				ivjJLabelSSSValue = new JLabel();
				ivjJLabelSSSValue.setName("JLabelSSSValue");
				ivjJLabelSSSValue.setFont(new Font("dialog", Font.PLAIN, 8));
				ivjJLabelSSSValue.setText("0");
				ivjJLabelSSSValue.setBounds(180, 285, 81, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelSSSValue;
	};

	private JLabel getJLabelSubplans() {
		if (ivjJLabelSubplans == null) {
			try {
				ivjJLabelSubplans = new JLabel();
				ivjJLabelSubplans.setName("JLabelSubplans");
				ivjJLabelSubplans.setText("Subplans");
				ivjJLabelSubplans.setBounds(265, 297, 82, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelSubplans;
	};

	private JLabel getJLabelTotalTime() {
		if (ivjJLabelTotalTime == null) {
			try {
				ivjJLabelTotalTime = new javax.swing.JLabel();
				ivjJLabelTotalTime.setName("JLabelTotalTime");
				ivjJLabelTotalTime.setText("Total Time");
				ivjJLabelTotalTime.setBounds(251, 397, 81, 13);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelTotalTime;
	}

	public JLabel getJLabelTTValue() {
		if (ivjJLabelTTValue == null) {
			try {
				ivjJLabelTTValue = new javax.swing.JLabel();
				ivjJLabelTTValue.setName("JLabelTTValue");
				ivjJLabelTTValue.setText("0");
				ivjJLabelTTValue.setBounds(370, 397, 52, 13);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelTTValue;
	}

	private JLabel getJLabelTVC() {
		if (ivjJLabelTVC == null) {
			try {
				ivjJLabelTVC = new JLabel();
				ivjJLabelTVC.setName("JLabelTVC");
				ivjJLabelTVC.setText("Tested Var. Comb.");
				ivjJLabelTVC.setBounds(9, 355, 163, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelTVC;
	};

	public JLabel getJLabelTVCValue() {
		if (ivjJLabelTVCValue == null) {
			try {
				ivjJLabelTVCValue = new JLabel();
				ivjJLabelTVCValue.setName("JLabelTVCValue");
				ivjJLabelTVCValue.setText("0");
				ivjJLabelTVCValue.setBounds(180, 355, 81, 13);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJLabelTVCValue;
	};

	/**
	 * The four result lists are public and start empty. Each sits inside its own scroll pane on
	 * the results window.
	 */
	public JList getJListAbsHier() {
		if (ivjJListAbsHier == null) {
			try {
				ivjJListAbsHier = new JList();
				ivjJListAbsHier.setName("JListAbsHier");
				ivjJListAbsHier.setFont(new Font("dialog", Font.PLAIN, 10));
				ivjJListAbsHier.setBounds(0, 0, 160, 111);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJListAbsHier;
	}

	public JList getJListFinalPlans() {
		if (ivjJListFinalPlans == null) {
			try {
				ivjJListFinalPlans = new JList();
				ivjJListFinalPlans.setName("JListFinalPlans");
				ivjJListFinalPlans.setFont(new Font("dialog", Font.PLAIN, 10));
				ivjJListFinalPlans.setBounds(0, 0, 343, 114);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJListFinalPlans;
	}

	public JList getJListSkeletonPlans() {
		if (ivjJListSkeletonPlans == null) {
			try {
				ivjJListSkeletonPlans = new JList();
				ivjJListSkeletonPlans.setName("JListSkeletonPlans");
				ivjJListSkeletonPlans.setFont(new Font("dialog", Font.PLAIN, 10));
				ivjJListSkeletonPlans.setBounds(0, 0, 351, 119);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJListSkeletonPlans;
	}

	public JList getJListSubplans() {
		if (ivjJListSubplans == null) {
			try {
				ivjJListSubplans = new JList();
				ivjJListSubplans.setName("JListSubplans");
				ivjJListSubplans.setFont(new Font("dialog", Font.PLAIN, 10));
				ivjJListSubplans.setBounds(0, 0, 151, 48);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJListSubplans;
	}

	/**
	 * Starts unselected and Prop. Abstraction starts selected, which matches ground = false before
	 * any click.
	 */
	private JRadioButton getJRadioButtonInstantiation() {
		if (ivjJRadioButtonInstantiation == null) {
			try {
				ivjJRadioButtonInstantiation = new JRadioButton();
				ivjJRadioButtonInstantiation.setName("JRadioButtonInstantiation");
				ivjJRadioButtonInstantiation.setSelected(false);
				ivjJRadioButtonInstantiation.setText("Instantiation");
				ivjJRadioButtonInstantiation.setBounds(241, 122, 124, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJRadioButtonInstantiation;
	}

	private JRadioButton getJRadioButtonPropAbstraction() {
		if (ivjJRadioButtonPropAbstraction == null) {
			try {
				ivjJRadioButtonPropAbstraction = new JRadioButton();
				ivjJRadioButtonPropAbstraction.setName("JRadioButtonPropAbstraction");
				ivjJRadioButtonPropAbstraction.setSelected(true);
				ivjJRadioButtonPropAbstraction.setText("Prop. Abstraction");
				ivjJRadioButtonPropAbstraction.setBounds(241, 97, 138, 23);
				ivjJRadioButtonPropAbstraction.setActionCommand("PropAbstraction");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJRadioButtonPropAbstraction;
	};

	/**
	 * Wraps the spec editor. Scroll bars appear only when the text is longer or wider than the
	 * 236-by-300 pane.
	 */
	private JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				ivjJScrollPane1.setAutoscrolls(true);
				ivjJScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane1.setBounds(1, 4, 236, 300);
				getJScrollPane1().setViewportView(getJTextAreaMain());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJScrollPane1;
	};

	private JScrollPane getJScrollPane2() {
		if (ivjJScrollPane2 == null) {
			try {
				ivjJScrollPane2 = new JScrollPane();
				ivjJScrollPane2.setName("JScrollPane2");
				ivjJScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane2.setBounds(11, 11, 234, 240);
				getJScrollPane2().setViewportView(getJTextAreaProcessed());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJScrollPane2;
	};

	private JScrollPane getJScrollPane31() {
		if (ivjJScrollPane31 == null) {
			try {
				ivjJScrollPane31 = new JScrollPane();
				ivjJScrollPane31.setName("JScrollPane31");
				ivjJScrollPane31.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane31.setBounds(266, 173, 351, 119);
				getJScrollPane31().setViewportView(getJListFinalPlans());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane31;
	}

	private JScrollPane getJScrollPane3() {
		if (ivjJScrollPane3 == null) {
			try {
				ivjJScrollPane3 = new JScrollPane();
				ivjJScrollPane3.setName("JScrollPane3");
				ivjJScrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane3.setBounds(263, 29, 354, 119);
				getJScrollPane3().setViewportView(getJListSkeletonPlans());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJScrollPane3;
	};

	private JScrollPane getJScrollPane4() {
		if (ivjJScrollPane4 == null) {
			try {
				ivjJScrollPane4 = new JScrollPane();
				ivjJScrollPane4.setName("JScrollPane4");
				ivjJScrollPane4.setBounds(8, 421, 382, 52);
				getJScrollPane4().setViewportView(getJTextAreaSearchMsg());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJScrollPane4;
	};

	private JScrollPane getJScrollPane5() {
		if (ivjJScrollPane5 == null) {
			try {
				ivjJScrollPane5 = new JScrollPane();
				ivjJScrollPane5.setName("JScrollPane5");
				ivjJScrollPane5.setBounds(266, 316, 157, 53);
				getJScrollPane5().setViewportView(getJListSubplans());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJScrollPane5;
	};

	private JScrollPane getJScrollPane6() {
		if (ivjJScrollPane6 == null) {
			try {
				ivjJScrollPane6 = new JScrollPane();
				ivjJScrollPane6.setName("JScrollPane6");
				ivjJScrollPane6.setBounds(447, 315, 171, 119);
				getJScrollPane6().setViewportView(getJListAbsHier());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJScrollPane6;
	};

	private JSeparator getJSeparator1() {
		if (ivjJSeparator1 == null) {
			try {
				ivjJSeparator1 = new JSeparator();
				ivjJSeparator1.setName("JSeparator1");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJSeparator1;
	};

	/**
	 * The spec editor. Open, the sample specs and Import PDDL replace its text. New clears it,
	 * Save writes it out as it stands, and startProving splits it at newlines into the lines it
	 * passes on.
	 */
	private JTextArea getJTextAreaMain() {
		if (ivjJTextAreaMain == null) {
			try {
				ivjJTextAreaMain = new JTextArea();
				ivjJTextAreaMain.setName("JTextAreaMain");
				ivjJTextAreaMain.setLineWrap(false);
				ivjJTextAreaMain.setFont(new Font("sansserif", Font.PLAIN, 10));
				ivjJTextAreaMain.setBounds(0, 0, 234, 296);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJTextAreaMain;
	};

	/**
	 * Public and editable. Nothing in this class writes to it, so it is filled only through its
	 * getter.
	 */
	public JTextArea getJTextAreaProcessed() {
		if (ivjJTextAreaProcessed == null) {
			try {
				ivjJTextAreaProcessed = new JTextArea();
				ivjJTextAreaProcessed.setName("JTextAreaProcessed");
				ivjJTextAreaProcessed.setFont(new Font("sansserif", Font.PLAIN, 10));
				ivjJTextAreaProcessed.setBounds(0, 0, 231, 236);
				ivjJTextAreaProcessed.setEditable(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJTextAreaProcessed;
	}

	public JTextArea getJTextAreaSearchMsg() {
		if (ivjJTextAreaSearchMsg == null) {
			try {
				ivjJTextAreaSearchMsg = new JTextArea();
				ivjJTextAreaSearchMsg.setName("JTextAreaSearchMsg");
				ivjJTextAreaSearchMsg.setFont(new Font("sansserif", Font.PLAIN, 10));
				ivjJTextAreaSearchMsg.setBounds(0, 0, 374, 53);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJTextAreaSearchMsg;
	};

	/**
	 * Starts disabled with the text 5, and jComboBoxSearchMethod_ActionPerformed enables it for
	 * one search method. If its text is not a valid integer, startProving uses 3 instead.
	 */
	private JTextField getJTextFieldDeepeningStep() {
		if (ivjJTextFieldDeepeningStep == null) {
			try {
				ivjJTextFieldDeepeningStep = new JTextField();
				ivjJTextFieldDeepeningStep.setName("JTextFieldDeepeningStep");
				ivjJTextFieldDeepeningStep.setText("5");
				ivjJTextFieldDeepeningStep.setBounds(375, 269, 44, 18);
				ivjJTextFieldDeepeningStep.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJTextFieldDeepeningStep;
	};

	/**
	 * Starts at 20. If its text is not a valid integer, startProving uses 10 instead, so clearing
	 * the field by mistake gives a depth of 10, not 20.
	 */
	private JTextField getJTextFieldMaxSearchDepth() {
		if (ivjJTextFieldMaxSearchDepth == null) {
			try {
				ivjJTextFieldMaxSearchDepth = new JTextField();
				ivjJTextFieldMaxSearchDepth.setName("JTextFieldMaxSearchDepth");
				ivjJTextFieldMaxSearchDepth.setText("20");
				ivjJTextFieldMaxSearchDepth.setBounds(375, 252, 44, 18);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJTextFieldMaxSearchDepth;
	};

	private JMenuItem getNewMenuItem() {
		if (ivjNewMenuItem == null) {
			try {
				ivjNewMenuItem = new JMenuItem();
				ivjNewMenuItem.setName("NewMenuItem");
				ivjNewMenuItem.setText("New");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjNewMenuItem;
	};

	/**
	 * The icon is loaded from open.gif at the classpath root, and the button shows only that icon,
	 * with no text. Clicking it does the same as File > Open.
	 */
	private JButton getOpenButton() {
		if (ivjOpenButton == null) {
			try {
				ivjOpenButton = new JButton();
				ivjOpenButton.setName("OpenButton");
				ivjOpenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/open.gif")));
				ivjOpenButton.setText("");
				ivjOpenButton.setMargin(new Insets(0, 0, 0, 0));
				ivjOpenButton.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjOpenButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjOpenButton;
	};

	private JMenuItem getOpenMenuItem() {
		if (ivjOpenMenuItem == null) {
			try {
				ivjOpenMenuItem = new JMenuItem();
				ivjOpenMenuItem.setName("OpenMenuItem");
				ivjOpenMenuItem.setText("Open");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjOpenMenuItem;
	};

	/**
	 * Menus appear left to right as File, Tools, Help, in the order they are added here.
	 */
	private JMenuBar getRAPSJMenuBar() {
		if (ivjRAPSJMenuBar == null) {
			try {
				ivjRAPSJMenuBar = new JMenuBar();
				ivjRAPSJMenuBar.setName("RAPSJMenuBar");
				ivjRAPSJMenuBar.add(getFileMenu());
				ivjRAPSJMenuBar.add(getToolsMenu());
				ivjRAPSJMenuBar.add(getHelpMenu());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjRAPSJMenuBar;
	};

	/**
	 * Null layout: every option control is placed by its own setBounds. The preferred size of 450
	 * by 380 is what pack uses for the center of the frame.
	 */
	private JPanel getRAPSPane() {
		if (ivjRAPSPane == null) {
			try {
				ivjRAPSPane = new JPanel();
				ivjRAPSPane.setName("RAPSPane");
				ivjRAPSPane.setPreferredSize(new java.awt.Dimension(450, 380));
				ivjRAPSPane.setLayout(null);
				getRAPSPane().add(getJButtonStart(), getJButtonStart().getName());
				getRAPSPane().add(getJButtonStop(), getJButtonStop().getName());
				getRAPSPane().add(getJCheckBoxCollapsing(), getJCheckBoxCollapsing().getName());
				getRAPSPane().add(getJCheckBoxStateMemorisation(), getJCheckBoxStateMemorisation().getName());
				getRAPSPane().add(getJCheckBoxAbstraction(), getJCheckBoxAbstraction().getName());
				getRAPSPane().add(getJRadioButtonPropAbstraction(), getJRadioButtonPropAbstraction().getName());
				getRAPSPane().add(getJRadioButtonInstantiation(), getJRadioButtonInstantiation().getName());
				getRAPSPane().add(getJLabelSearchOptions(), getJLabelSearchOptions().getName());
				getRAPSPane().add(getJLabelMaxSearchDepth(), getJLabelMaxSearchDepth().getName());
				getRAPSPane().add(getJLabelDeepeningStep(), getJLabelDeepeningStep().getName());
				getRAPSPane().add(getJComboBoxSearchMethod(), getJComboBoxSearchMethod().getName());
				getRAPSPane().add(getJComboBoxHeuristics(), getJComboBoxHeuristics().getName());
				getRAPSPane().add(getJComboBoxCSP(), getJComboBoxCSP().getName());
				getRAPSPane().add(getJTextFieldMaxSearchDepth(), getJTextFieldMaxSearchDepth().getName());
				getRAPSPane().add(getJTextFieldDeepeningStep(), getJTextFieldDeepeningStep().getName());
				getRAPSPane().add(getJScrollPane1(), getJScrollPane1().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjRAPSPane;
	};

	private JMenuItem getRobot_demoMenuItem() {
		if (ivjRobot_demoMenuItem == null) {
			try {
				ivjRobot_demoMenuItem = new JMenuItem();
				ivjRobot_demoMenuItem.setName("Robot_demoMenuItem");
				ivjRobot_demoMenuItem.setText("Robot demo");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjRobot_demoMenuItem;
	};

	private JMenuItem getSave_AsMenuItem() {
		if (ivjSave_AsMenuItem == null) {
			try {
				ivjSave_AsMenuItem = new JMenuItem();
				ivjSave_AsMenuItem.setName("Save_AsMenuItem");
				ivjSave_AsMenuItem.setText("Save As");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjSave_AsMenuItem;
	};

	private JButton getSaveButton() {
		if (ivjSaveButton == null) {
			try {
				ivjSaveButton = new JButton();
				ivjSaveButton.setName("SaveButton");
				ivjSaveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save.gif")));
				ivjSaveButton.setText("");
				ivjSaveButton.setMargin(new Insets(0, 0, 0, 0));
				ivjSaveButton.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjSaveButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjSaveButton;
	};

	private JMenuItem getSaveMenuItem() {
		if (ivjSaveMenuItem == null) {
			try {
				ivjSaveMenuItem = new JMenuItem();
				ivjSaveMenuItem.setName("SaveMenuItem");
				ivjSaveMenuItem.setText("Save");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjSaveMenuItem;
	};

	private JPanel getStatusBarPane() {
		if (ivjStatusBarPane == null) {
			try {
				ivjStatusBarPane = new JPanel();
				ivjStatusBarPane.setName("StatusBarPane");
				ivjStatusBarPane.setLayout(new java.awt.BorderLayout());
				getStatusBarPane().add(getStatusMsgBig(), "Center");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjStatusBarPane;
	};

	/**
	 * Public status line at the bottom of the main window. The Start, Stop and file handlers
	 * report here, and file errors replace its text.
	 */
	public JLabel getStatusMsgBig() {
		if (ivjStatusMsgBig == null) {
			try {
				ivjStatusMsgBig = new JLabel();
				ivjStatusMsgBig.setName("StatusMsgBig");
				ivjStatusMsgBig.setBorder(new EtchedBorder());
				ivjStatusMsgBig.setText("Get Ready For Rocking...");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjStatusMsgBig;
	};

	private JMenuItem getTimetableMenuItem() {
		if (ivjTimetableMenuItem == null) {
			try {
				ivjTimetableMenuItem = new JMenuItem();
				ivjTimetableMenuItem.setName("TimetableMenuItem");
				ivjTimetableMenuItem.setText("Timetable");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjTimetableMenuItem;
	};

	private JToolBar getToolBarPane() {
		if (ivjToolBarPane == null) {
			try {
				ivjToolBarPane = new JToolBar();
				ivjToolBarPane.setName("ToolBarPane");
				ivjToolBarPane.add(getOpenButton());
				ivjToolBarPane.add(getSaveButton());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjToolBarPane;
	};

	private JMenu getToolsMenu() {
		if (ivjToolsMenu == null) {
			try {
				ivjToolsMenu = new JMenu();
				ivjToolsMenu.setName("ToolsMenu");
				ivjToolsMenu.setText("Tools");
				ivjToolsMenu.add(getBenchmarkingMenuItem());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjToolsMenu;
	};

	/**
	 * The body is empty, so every Throwable passed in by the getters and connEto wrappers is
	 * dropped without any message, and the caller carries on after its catch.
	 */
	private void handleException(Throwable exception) {
	};

	/**
	 * The dialog starts in a fixed directory, unlike Open and Save As, which use the experiments
	 * folder under the user's home. Cancel, or closing the dialog, returns before anything
	 * changes.
	 */
	public void import_PDDLMenuItem_ActionPerformed(ActionEvent e) {
		getJFileChooser().setCurrentDirectory(new File("/home/someuser/experiments"));
		if (getJFileChooser().showOpenDialog(getJFrameFileChooser()) != JFileChooser.APPROVE_OPTION)
			return;
		PDDLConverter pddlc = new PDDLConverter();
		String readLine;
		String pddlSpec = new String();
		String[] lines;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(getJFileChooser().getSelectedFile()
					.getAbsolutePath()));
			// Each non-blank line is trimmed and appended after one space, so the whole file
			// becomes a single line. For example, the lines "(define", a blank line, and "
			// (domain x)" give " (define (domain x)", with a leading space.
			while ((readLine = reader.readLine()) != null) {
				String newLine = readLine.trim();
				if (newLine.length() > 0) {
					pddlSpec = pddlSpec.concat(" " + newLine);
				}
			}
			reader.close();
		} catch (Exception ex) {
			// On a read error the editor keeps its previous text and only the status bar reports
			// the failure. The partly built string is discarded.
			getStatusMsgBig().setText(
					"Failed to open file for reading: " + getJFileChooser().getSelectedFile().getAbsolutePath());
			return;
		}
		// The editor is cleared only after reading and conversion have both finished. If convert
		// throws, the exception reaches connEtoC3, and the editor and the chooser's selected file
		// stay unchanged.
		lines = pddlc.convert(pddlSpec);
		this.ivjJTextAreaMain.setText("");
		for (int i = 0; i < lines.length; i++) {
			this.ivjJTextAreaMain.append(lines[i] + "\n");
		}
		// The converted text is no longer the PDDL file, so Save asks where to write it.
		getJFileChooser().setSelectedFile(null);
	}

	/**
	 * Registers the shared handler exactly once per control. A second registration would run the
	 * handler twice per click, and each check-box flag would flip back to its old value. The CSP
	 * and heuristics boxes are left out on purpose, since only their selected index at Start
	 * matters.
	 */
	private void initConnections() throws Exception {
		getExitMenuItem().addActionListener(ivjEventHandler);
		getAbout_BoxMenuItem().addActionListener(ivjEventHandler);
		getOpenMenuItem().addActionListener(ivjEventHandler);
		getNewMenuItem().addActionListener(ivjEventHandler);
		getImport_PDDLMenuItem().addActionListener(ivjEventHandler);
		getSaveMenuItem().addActionListener(ivjEventHandler);
		getSave_AsMenuItem().addActionListener(ivjEventHandler);
		getConsumerMenuItem().addActionListener(ivjEventHandler);
		getTimetableMenuItem().addActionListener(ivjEventHandler);
		getBox_fillingMenuItem().addActionListener(ivjEventHandler);
		getDiscovery_missionMenuItem().addActionListener(ivjEventHandler);
		getRobot_demoMenuItem().addActionListener(ivjEventHandler);
		getJButtonStop().addActionListener(ivjEventHandler);
		getJButtonAnotherStop().addActionListener(ivjEventHandler);
		getOpenButton().addActionListener(ivjEventHandler);
		getSaveButton().addActionListener(ivjEventHandler);
		getJButtonStart().addActionListener(ivjEventHandler);
		getJRadioButtonPropAbstraction().addActionListener(ivjEventHandler);
		getJRadioButtonInstantiation().addActionListener(ivjEventHandler);
		getJComboBoxSearchMethod().addActionListener(ivjEventHandler);
		getJCheckBoxCollapsing().addActionListener(ivjEventHandler);
		getJCheckBoxStateMemorisation().addActionListener(ivjEventHandler);
		getJCheckBoxAbstraction().addActionListener(ivjEventHandler);
		getBenchmarkingMenuItem().addActionListener(ivjEventHandler);
	};

	/**
	 * Sets the frame properties, builds the whole component tree through getJFrameContentPane, and
	 * only then attaches listeners, because initConnections needs the components to exist.
	 * personalInit is outside the try, so it still runs if setup threw. It reads the combo-box
	 * fields directly and so needs them to have been created here.
	 */
	private void initialize() {
		try {
			setName("RAPS");
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			setJMenuBar(getRAPSJMenuBar());
			// This size lasts only until main calls pack, which resizes the frame to its preferred
			// size.
			setSize(453, 409);
			setTitle("Resource-Aware Planning System");
			setContentPane(getJFrameContentPane());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		};
		this.personalInit();
	}

	public void jButtonStart_ActionPerformed(ActionEvent e) {
		// Start is allowed only when there is no session yet, the previous session built no
		// planner (its spec failed to parse) or its planner has no running thread. Otherwise the
		// user must press Stop first.
		if (this.c == null || this.c.planner == null || this.c.planner.thread == null) {
			this.ivjStatusMsgBig.setText("Searching...");
			this.startProving();
		} else {
			this.ivjStatusMsgBig.setText("Stop previous process first");
		}
	}

	/**
	 * Sets the status to Ready whether or not a session existed. c is left in place, so the next
	 * Start checks the halted session's planner.
	 */
	public void jButtonStop_ActionPerformed(ActionEvent e) {
		this.stopProving();
		this.ivjStatusMsgBig.setText("Ready");
	}

	/**
	 * Flips the flag instead of reading isSelected, which keeps the flag in step with the box only
	 * while each change fires one event. The two handlers below follow the same rule.
	 */
	public void jCheckBoxAbstraction_ActionPerformed(ActionEvent e) {
		abstraction = !abstraction;
	}

	public void jCheckBoxCollapsing_ActionPerformed(ActionEvent e) {
		collapsing = !collapsing;
	}

	public void jCheckBoxStateMemorisation_ActionPerformed(ActionEvent e) {
		stateMem = !stateMem;
	}

	public void jComboBoxSearchMethod_ActionPerformed(ActionEvent e) {
		// The deepening step only applies to "Iterative Deepening" (index 4)
		if (this.ivjJComboBoxSearchMethod.getSelectedIndex() == Planner.DFBF) {
			// For any other method the field stays disabled, but startProving still parses its
			// text and passes the value to the Coordinator.
			this.ivjJTextFieldDeepeningStep.setEnabled(true);
		} else {
			this.ivjJTextFieldDeepeningStep.setEnabled(false);
		}
	}

	/**
	 * Calls only the JFrame constructor and skips initialize. A frame made this way has no menu
	 * bar, content, listeners or combo-box entries, and the handlers that read ivj fields directly
	 * would find them null.
	 */
	public RAPS(String title) {
		super(title);
	}

	public static void main(String[] args) {
		try {
			// The look and feel is set before any component is built, so every component created
			// afterwards uses the platform style.
			javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
			RAPS aRAPS;
			aRAPS = new RAPS();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			aRAPS.pack();
			Dimension d = aRAPS.getSize();
			// Clamps the packed size to the screen so the centering below never gives a negative
			// position. Only the local copy is clamped, and the frame itself is not resized.
			if (d.height > screenSize.height) {
				d.height = screenSize.height;
			};
			if (d.width > screenSize.width) {
				d.width = screenSize.width;
			};
			// Centers the frame. On a 1280-by-800 screen with a packed size of 453 by 409, this
			// gives (827/2, 391/2) = (413, 195) after integer division.
			aRAPS.setLocation((screenSize.width - d.width) / 2, (screenSize.height - d.height) / 2);
			// Because the frame disposes on close, closing it or choosing Exit fires windowClosed,
			// and this listener then ends the process. Other frames, such as the results window,
			// do not trigger it.
			aRAPS.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosed(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aRAPS.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of RAPS");
			exception.printStackTrace(System.out);
		}
	}

	public void openMenuItem_ActionPerformed(ActionEvent e) {
		// Opens in the experiments folder under the user's home. Cancel leaves the editor and the
		// chooser's previous selection unchanged, while an approved choice becomes the target of
		// later plain Saves.
		getJFileChooser().setCurrentDirectory(new File(System.getProperty("user.home"), "experiments"));
		if (getJFileChooser().showOpenDialog(getJFrameFileChooser()) != JFileChooser.APPROVE_OPTION)
			return;
		readSpecFile(getJFileChooser().getSelectedFile().getAbsolutePath());
	}

	/**
	 * Replaces the editor text with one of five built-in sample specs, one declaration or rule per
	 * line, so startProving reads each as a separate line. n is 0 to 4 in File menu order. Any
	 * other value leaves the editor empty, because the text is cleared before the switch.
	 */
	private void openSpec(int n) {
		this.ivjJTextAreaMain.setText("");
		switch (n) {
		case 0:
			this.ivjJTextAreaMain.append("Consume() : OUT^3 |- OK\n");
			this.ivjJTextAreaMain.append("Process() : IN |- OUT\n");
			this.ivjJTextAreaMain.append("Goal() : IN^3 |- OK\n");
			break;
		case 1:
			this.ivjJTextAreaMain.append("var m8 : FIRST\n");
			this.ivjJTextAreaMain.append("var m9 : AFTER(m8)\n");
			this.ivjJTextAreaMain.append("var t10 : FIRST\n");
			this.ivjJTextAreaMain.append("var t11 : AFTER(t10)\n");
			this.ivjJTextAreaMain.append("var r112 : FREE(m8), FREE(t10)\n");
			this.ivjJTextAreaMain.append("var r113 : FREE(m9), FREE(t11)\n");
			this.ivjJTextAreaMain.append("var p1 : AVAIL(m8), AVAIL(m9)\n");
			this.ivjJTextAreaMain.append("var p2 : AVAIL(t10), AVAIL(t11)\n");
			this.ivjJTextAreaMain.append("var c7B : LECT(lec1)^3\n");
			this.ivjJTextAreaMain.append("var c9A : LECT(lec2)\n");
			this.ivjJTextAreaMain.append("var lec1 : PROVBY(p1), PROVBY(p2), PROVBY(p1)\n");
			this.ivjJTextAreaMain.append("var lec2 : PROVBY(p2)\n");
			this.ivjJTextAreaMain.append("ValidFirstTime(x,y) : AVAIL(x,y), FIRST(y) |- VALID(y,x), DONE(x,y)\n");
			this.ivjJTextAreaMain
					.append("ValidNextTime(x,y,z) : DONE(x,y), AFTER(z,y), AVAIL(x,z) |- VALID(z,x), DONE(x,y)\n");
			this.ivjJTextAreaMain.append("Reserve(x,y,z) : FREE(x,y), VALID(y,z) |- RESP(z,y)\n");
			this.ivjJTextAreaMain.append("SetLecture(x,y,z) : RESP(x,y), PROVBY(z,x) |- RESL(z)\n");
			this.ivjJTextAreaMain.append("SetClass(x,y) : RESL(y), LECT(x,y), DONE(_,_) |- OK\n");
			this.ivjJTextAreaMain.append("SetClass2(x,y) : RESL(y), LECT(x,y) |- OK\n");
			this.ivjJTextAreaMain.append("Goal() : |- OK^4\n");
			break;
		case 2:
			this.ivjJTextAreaMain.append("Take(): EMPTY, NEAR |- HOLD\n");
			this.ivjJTextAreaMain.append("Store(): HOLD |- EMPTY, IN, MOVE_OK\n");
			this.ivjJTextAreaMain.append("Move(): MOVE_OK |- NEAR\n");
			this.ivjJTextAreaMain.append("Fill(): IN^3 |- FULL\n");
			this.ivjJTextAreaMain.append("Goal(): EMPTY, MOVE_OK |- EMPTY, MOVE_OK, FULL\n");
			break;
		case 3:
			this.ivjJTextAreaMain.append("var x : BOX\n");
			this.ivjJTextAreaMain.append("var y : UO\n");
			this.ivjJTextAreaMain.append("Get(x) : BOX(x), NEAR(x) |-  IN(x), MOVE_OK\n");
			this.ivjJTextAreaMain.append("MoveTo(x) : MOVE_OK |- NEAR(x)\n");
			this.ivjJTextAreaMain.append("Examine(x) : UO(x), NEAR(x) |- BOX(x), NEAR(x)\n");
			this.ivjJTextAreaMain.append("Fill() : IN(_)^2 |- FULL\n");
			this.ivjJTextAreaMain.append("Goal() : MOVE_OK |- FULL, MOVE_OK\n");
			break;
		case 4:
			this.ivjJTextAreaMain.append("var a : BOX, ON(b), TOP\n");
			this.ivjJTextAreaMain.append("var b : BOX, ON(c)\n");
			this.ivjJTextAreaMain.append("var c : UO\n");
			this.ivjJTextAreaMain.append("var t : TARGET^3\n");
			this.ivjJTextAreaMain.append("Examine(x) : NEAR(x), UO(x) |- NEAR(x), BOX(x)\n");
			this.ivjJTextAreaMain.append("MoveTo(x) : MOVE_OK |- NEAR(x)\n");
			this.ivjJTextAreaMain.append("MoveAway(x) : NEAR(x) |- MOVE_OK\n");
			this.ivjJTextAreaMain.append("PrepareToGrasp(x) : NEAR(x), BOX(x), TOP(x) |- PREPARED(x)\n");
			this.ivjJTextAreaMain.append("Grasp(x) : EMPTY, PREPARED(x) |- HOLDING(x), MOVE_OK\n");
			this.ivjJTextAreaMain
					.append("Grasp2(x, y) : EMPTY, PREPARED(x), ON(x, y) |- HOLDING(x), TOP(y), MOVE_OK\n");
			this.ivjJTextAreaMain.append("PutXToY(x, y) : NEAR(y), HOLDING(x), TOP(y) |- ON(x,y), TOP(x), MOVE_OK\n");
			this.ivjJTextAreaMain
					.append("Drop2(x, y) : HOLDING(x), NEAR(y), TARGET(y) |- GROUNDED(x), MOVE_OK, EMPTY\n");
			this.ivjJTextAreaMain.append("Drop(x) : HOLDING(x) |- GROUNDED(x), MOVE_OK, EMPTY\n");
			this.ivjJTextAreaMain.append("TaskFinished() : GROUNDED(_)^3 |- FINISHED\n");
			this.ivjJTextAreaMain.append("Goal() : EMPTY, MOVE_OK |- MOVE_OK, FINISHED, EMPTY\n");
			break;
		}
	}

	/**
	 * Fills the three combo boxes and picks their defaults: Unification for CSP, no heuristics,
	 * and Forward DF. Their positions in these lists are the integer codes startProving passes on,
	 * so reordering entries changes what each code means. The search-method handler is already
	 * attached, so filling that box here also sets the deepening field's enabled state.
	 */
	private void personalInit() {
		this.ivjJComboBoxCSP.addItem("Generate & Test");
		this.ivjJComboBoxCSP.addItem("Unification");
		this.ivjJComboBoxCSP.addItem("CSP Unif.");
		this.ivjJComboBoxCSP.setSelectedIndex(1);
		this.ivjJComboBoxHeuristics.addItem("No heuristics");
		this.ivjJComboBoxHeuristics.addItem("Omega");
		this.ivjJComboBoxHeuristics.setSelectedIndex(0);
		this.ivjJComboBoxSearchMethod.addItem("Forward DF");
		this.ivjJComboBoxSearchMethod.addItem("Forward BF");
		this.ivjJComboBoxSearchMethod.addItem("Backward DF");
		this.ivjJComboBoxSearchMethod.addItem("Backward BF");
		this.ivjJComboBoxSearchMethod.addItem("Iterative Deepening");
		this.ivjJComboBoxSearchMethod.addItem("FDF + Emb. Unif.");
		this.ivjJComboBoxSearchMethod.setSelectedIndex(0);
	}

	/**
	 * Loads a spec file into the editor, trimming each line and dropping blank ones. If the file
	 * cannot be opened, the editor keeps its old text. A read error midway leaves the lines read
	 * so far, and the status bar reports it. Closing is still attempted after a read error.
	 */
	private void readSpecFile(String fileName) {
		BufferedReader file = null;
		try {
			file = new BufferedReader(new FileReader(fileName));
		} catch (IOException exc) {
			getStatusMsgBig().setText("Failed to open file for reading: " + fileName);
			return;
		}
		String readLine;
		ivjJTextAreaMain.setText("");
		try {
			while ((readLine = file.readLine()) != null) {
				String newLine = readLine.trim();
				if (newLine.length() > 0) {
					ivjJTextAreaMain.append(newLine + "\n");
				}
			}
		} catch (IOException exc) {
			getStatusMsgBig().setText("Failed to read a line from file: " + fileName);
		}
		try {
			file.close();
		} catch (IOException exc) {
			getStatusMsgBig().setText("Failed to close file: " + fileName);
		}
	}

	/**
	 * Always asks for a target, starting in the experiments folder under the user's home. The
	 * chosen file stays selected in the shared chooser, so later plain Saves go to it.
	 */
	public void save_AsMenuItem_ActionPerformed(ActionEvent e) {
		getJFileChooser().setCurrentDirectory(new File(System.getProperty("user.home"), "experiments"));
		if (getJFileChooser().showSaveDialog(getJFrameFileChooser()) != JFileChooser.APPROVE_OPTION)
			return;
		writeSpecFile(getJFileChooser().getSelectedFile().getAbsolutePath());
	}

	public void saveMenuItem_ActionPerformed(ActionEvent e) {
		// Save reuses the last file chosen through the shared chooser. The dialog appears only
		// when there is none, before the first Open or Save As and after Import PDDL.
		if (getJFileChooser().getSelectedFile() == null) {
			getJFileChooser().setCurrentDirectory(new File(System.getProperty("user.home"), "experiments"));
			if (getJFileChooser().showSaveDialog(getJFrameFileChooser()) != JFileChooser.APPROVE_OPTION)
				return;
		}
		// After an Open this is the file that was opened, so Save overwrites it with the current
		// editor text.
		writeSpecFile(getJFileChooser().getSelectedFile().getAbsolutePath());
	}

	/**
	 * Shows a modal RAPSAboutBox centered over this frame. The call to show returns only after the
	 * dialog closes.
	 */
	public void showAboutBox() {
		RAPSAboutBox aboutBox = new RAPSAboutBox();
		Dimension dlgSize = aboutBox.getPreferredSize();
		Dimension frmSize = getSize();
		Point loc = getLocation();
		// For a frame of 453 by 409 at (100, 50) and a dialog of 300 by 200, this gives x = 76 +
		// 100 = 176 and y = 104 + 50 = 154.
		aboutBox.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		aboutBox.setModal(true);
		aboutBox.show();
	}

	/**
	 * Turns the editor text into an array of trimmed, non-blank lines, reads the numeric options
	 * with fallbacks and the three combo-box indexes, and then starts a new Coordinator. The
	 * results window is shown before the search begins.
	 */
	public void startProving() {
		Vector newLine_vector = new Vector();
		// Splitting on newlines skips empty tokens, and the trim check drops lines that hold only
		// spaces. The text "A\n\n  B  \n" gives the array ["A", "B"].
		StringTokenizer st = new StringTokenizer(ivjJTextAreaMain.getText(), "\n");
		while (st.hasMoreTokens()) {
			String newLine = st.nextToken().trim();
			if (newLine.length() > 0) {
				newLine_vector.addElement(newLine);
			}
		}
		String[] mySpecStrings = new String[newLine_vector.size()];
		for (int i = 0; i < mySpecStrings.length; i++) {
			mySpecStrings[i] = (String) newLine_vector.elementAt(i);
		}
		int maxDepth, deep;
		try {
			// Any text that is not an integer falls back to the default in the catch block, for
			// example "abc" gives 10. A negative or zero value parses and is passed on unchanged.
			maxDepth = Integer.parseInt(this.ivjJTextFieldMaxSearchDepth.getText());
		} catch (NumberFormatException exc) {
			maxDepth = 10;
		}
		try {
			deep = Integer.parseInt(this.ivjJTextFieldDeepeningStep.getText());
		} catch (NumberFormatException exc) {
			deep = 3;
		}
		int heuristics = this.ivjJComboBoxHeuristics.getSelectedIndex();
		int searchMethod = this.ivjJComboBoxSearchMethod.getSelectedIndex();
		int csp = this.ivjJComboBoxCSP.getSelectedIndex();
		// Halts any earlier session before replacing it, so two sessions created here never run at
		// the same time.
		if (this.c != null)
			this.c.haltProving();
		this.c = new Coordinator(this);
		this.getJFrame1().show();
		this.c.startProving(mySpecStrings, maxDepth, deep, this.collapsing, this.stateMem, heuristics, searchMethod,
				this.ground, this.abstraction, csp);
	}

	/**
	 * Does nothing before the first Start, when c is still null.
	 */
	public void stopProving() {
		if (this.c != null)
			this.c.haltProving();
	}

	public RAPS() {
		super();
		initialize();
	}

	/**
	 * Flips the status bar's visibility each time it is called. viewToolBar below does the same
	 * for the toolbar.
	 */
	public void viewStatusBar() {
		getStatusBarPane().setVisible(!getStatusBarPane().isVisible());
	}

	public void viewToolBar() {
		getToolBarPane().setVisible(!getToolBarPane().isVisible());
	}

	/**
	 * Writes the editor text as it stands, without trimming or dropping blank lines, and replaces
	 * any existing file. PrintWriter methods do not throw IOException, so only a failure to open
	 * the file reaches the status bar.
	 */
	private void writeSpecFile(String fileName) {
		PrintWriter file = null;
		try {
			file = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
		} catch (IOException exc) {
			getStatusMsgBig().setText("Failed to open file for writing: " + fileName);
			return;
		}
		String writeLine = ivjJTextAreaMain.getText();
		file.print(writeLine);
		file.close();
	}

}
