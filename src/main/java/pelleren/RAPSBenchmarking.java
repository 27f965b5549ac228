/*
 * Builds a Swing window for assembling a list of benchmark configurations, saving and loading that
 * list, and handing it to a Benchmarker to run. Every widget comes from a getter that creates it
 * on first call and caches it in an ivj field. The getters also place each widget, mostly at fixed
 * pixel positions inside a panel with no layout manager. initialize builds the whole component
 * tree, registers one shared listener, and then personalInit fills the combo boxes. Clicks pass
 * from IvjEventHandler to a connEto wrapper and then to the matching ActionPerformed handler. The
 * confs and confTexts vectors hold SimConf objects and their display strings index by index, and
 * each handler that changes them refreshes the JList from confTexts.
 */
package pelleren;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.EtchedBorder;

/**
 * Main window of the tool. Both constructors end in initialize, so the frame is fully built and
 * wired before the caller gets it back.
 */
public class RAPSBenchmarking extends javax.swing.JFrame {
	/**
	 * Each ivj widget field stays null until its getter first runs. personalInit and the handlers
	 * read some of these fields directly, so they rely on initialize having already called the
	 * getters through the content pane.
	 */
	private javax.swing.JMenuItem ivjAbout_BoxMenuItem = null;

	/**
	 * A single listener instance is registered on every button, toggle and menu item, and it tells
	 * the sources apart by identity in actionPerformed.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private javax.swing.JMenuItem ivjExitMenuItem = null;

	private javax.swing.JMenu ivjFileMenu = null;

	private javax.swing.JMenu ivjHelpMenu = null;

	private javax.swing.JPanel ivjJFrameContentPane = null;

	private javax.swing.JSeparator ivjJSeparator1 = null;

	private javax.swing.JMenuItem ivjNewMenuItem = null;

	private javax.swing.JMenuItem ivjOpenMenuItem = null;

	private javax.swing.JMenuBar ivjRAPSBenchmarkingJMenuBar = null;

	private javax.swing.JPanel ivjRAPSBenchmarkingPane = null;

	private javax.swing.JMenuItem ivjSaveMenuItem = null;

	private javax.swing.JMenuItem ivjSave_AsMenuItem = null;

	private javax.swing.JPanel ivjStatusBarPane = null;

	/**
	 * Strip that holds the three toggle buttons and four combo boxes. Its children's bounds are
	 * measured from this panel's corner, not from the main panel.
	 */
	private javax.swing.JPanel ivjJPanel1 = null;

	private javax.swing.JProgressBar ivjJProgressBar1 = null;

	private javax.swing.JScrollPane ivjJScrollPane1 = null;

	private javax.swing.JLabel ivjStatusMsgBig = null;

	private javax.swing.JLabel ivjStatusMsgSmall = null;
    private JToggleButton ivjJToggleButtonA = null;

    private JToggleButton ivjJToggleButtonC = null;

    private JToggleButton ivjJToggleButtonM = null;

    private JButton ivjJButtonAAPC = null;

    private JButton ivjJButtonAC = null;

    private JButton ivjJButtonDelete = null;

    private JButton ivjJButtonID = null;

    private JButton ivjJButtonOF = null;

    private JButton ivjJButtonStart = null;

    private JButton ivjJButtonStop = null;

    private JComboBox ivjJComboBoxCSP = null;

    private JComboBox ivjJComboBoxHeur = null;

    private JComboBox ivjJComboBoxSM = null;

    private JLabel ivjJLabelID = null;

    private JLabel ivjJLabelMTPR = null;

    private JLabel ivjJLabelOutputFile = null;

    private JLabel ivjJLabelRounds = null;

    private JLabel ivjJLabelTS = null;

    private JLabel ivjJLabelTSValue = null;

    /**
     * Displays confTexts, one row per configuration, in the same order as confs.
     */
    private JList ivjJList1 = null;

    private JTextField ivjJTextFieldID = null;

    private JTextField ivjJTextFieldMTPR = null;

    private JTextField ivjJTextFieldOF = null;

    private JTextField ivjJTextFieldRounds = null;

    /**
     * One chooser serves the Choose buttons and the Open, Save and Save As items, so its current
     * directory and selected file carry over from one dialog to the next.
     */
    private JFileChooser ivjJFileChooser = null;

    /**
     * Extra frame that holds the chooser and is passed as the parent of every chooser dialog.
     * Nothing in this class makes it visible.
     */
    private JFrame ivjJFrame1 = null;

    private JPanel ivjJFrameContentPane1 = null;

    private JLabel ivjJLabelFrom = null;

    private JLabel ivjJLabelMSD = null;

    private JLabel ivjJLabelStep = null;

    private JLabel ivjJLabelTo = null;

    private JTextField ivjJTextFieldFrom = null;

    private JTextField ivjJTextFieldStep = null;

    private JTextField ivjJTextFieldTo = null;

    private JLabel ivjJLabelDS = null;

    private JLabel ivjJLabelFromD = null;

    private JLabel ivjJLabelStepD = null;

    private JLabel ivjJLabelToD = null;

    private JTextField ivjJTextFieldFromD = null;

    private JTextField ivjJTextFieldStepD = null;

    private JTextField ivjJTextFieldToD = null;

	
	/**
	 * SimConf objects in list order. Index i here corresponds to row i of confTexts and of the
	 * JList.
	 */
	private Vector confs;
	/**
	 * toString of each SimConf in confs, kept at the same indexes so a list selection can remove
	 * from both vectors.
	 */
	private Vector confTexts;
	/**
	 * abs, coll and sm track the A, C and M toggle buttons. Only jButtonAC reads them; the
	 * all-configurations button passes its own fixed values instead.
	 */
	private boolean abs = false;
	private boolean coll = false;
	private boolean sm = false;
	/**
	 * Runner for the current benchmark. Start replaces it only when it is absent or its thread
	 * field is null.
	 */
	private Benchmarker benchmarker;

    private JComboBox ivjJComboBoxG = null;

	class IvjEventHandler implements ActionListener {
		/**
		 * Each test calls a getter that returns the cached component, so the == comparison matches
		 * the exact object the listener was registered on. The tests are separate ifs, but each
		 * getter yields a distinct object, so one event triggers at most one wrapper.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Exit disposes the frame. When the program starts from main, the windowClosed
			// listener installed there then ends the JVM.
			if (e.getSource() == RAPSBenchmarking.this.getExitMenuItem())
				RAPSBenchmarking.this.connEtoM1(e);
			if (e.getSource() == RAPSBenchmarking.this.getJButtonID())
				RAPSBenchmarking.this.connEtoC1(e);
			if (e.getSource() == RAPSBenchmarking.this.getJButtonOF())
				RAPSBenchmarking.this.connEtoC2(e);
			if (e.getSource() == RAPSBenchmarking.this.getJButtonAC())
				RAPSBenchmarking.this.connEtoC3(e);
			if (e.getSource() == RAPSBenchmarking.this.getJButtonAAPC())
				RAPSBenchmarking.this.connEtoC4(e);
			if (e.getSource() == RAPSBenchmarking.this.getJButtonDelete())
				RAPSBenchmarking.this.connEtoC5(e);
			if (e.getSource() == RAPSBenchmarking.this.getJButtonStart())
				RAPSBenchmarking.this.connEtoC6(e);
			if (e.getSource() == RAPSBenchmarking.this.getJButtonStop())
				RAPSBenchmarking.this.connEtoC7(e);
			if (e.getSource() == RAPSBenchmarking.this.getOpenMenuItem())
				RAPSBenchmarking.this.connEtoC8(e);
			if (e.getSource() == RAPSBenchmarking.this.getSaveMenuItem())
				RAPSBenchmarking.this.connEtoC9(e);
			if (e.getSource() == RAPSBenchmarking.this.getSave_AsMenuItem())
				RAPSBenchmarking.this.connEtoC10(e);
			if (e.getSource() == RAPSBenchmarking.this.getJToggleButtonA())
				RAPSBenchmarking.this.connEtoC11(e);
			if (e.getSource() == RAPSBenchmarking.this.getJToggleButtonM())
				RAPSBenchmarking.this.connEtoC12(e);
			if (e.getSource() == RAPSBenchmarking.this.getJToggleButtonC())
				RAPSBenchmarking.this.connEtoC13(e);
			if (e.getSource() == RAPSBenchmarking.this.getNewMenuItem())
				RAPSBenchmarking.this.connEtoC14(e);
		};
	};

	/**
	 * Passes the title to JFrame and then runs the same initialization as the no-argument
	 * constructor.
	 */
	public RAPSBenchmarking(String title) {
		super(title);
		initialize();
	}

	/**
	 * All connEto wrappers share this shape. Each forwards to its handler and catches every
	 * Throwable, runtime exceptions and Errors included, then hands it to handleException, so no
	 * failure from a handler reaches the event dispatch thread.
	 */
	private void connEtoC10(java.awt.event.ActionEvent arg1) {
		try {
			this.save_AsMenuItem_ActionPerformed(arg1);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	/**
	 * Routes the A toggle, which flips abs.
	 */
	private void connEtoC11(java.awt.event.ActionEvent arg1) {
		try {
			this.jToggleButtonA_ActionPerformed(arg1);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	/**
	 * Routes the M toggle, which flips sm, the value stored as stateMem.
	 */
	private void connEtoC12(java.awt.event.ActionEvent arg1) {
		try {
			this.jToggleButtonM_ActionPerformed(arg1);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	/**
	 * Routes the C toggle, which flips coll.
	 */
	private void connEtoC13(java.awt.event.ActionEvent arg1) {
		try {
			this.jToggleButtonC_ActionPerformed(arg1);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	/**
	 * Routes File > New, which empties the configuration list.
	 */
	private void connEtoC14(java.awt.event.ActionEvent arg1) {
		try {
			this.newMenuItem_ActionPerformed(arg1);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	/**
	 * Routes the Choose button next to the input-directory field.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			this.jButtonID_ActionPerformed(arg1);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	/**
	 * Routes the Choose button next to the output-file field.
	 */
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.jButtonOF_ActionPerformed(arg1);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	/**
	 * Routes Add Conf, which appends one configuration built from the current controls.
	 */
	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {
			this.jButtonAC_ActionPerformed(arg1);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	/**
	 * Routes All Poss Conf, which appends every combination of the combo boxes and the three
	 * flags.
	 */
	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			this.jButtonAAPC_ActionPerformed(arg1);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	/**
	 * Routes Delete, which removes the selected row from both vectors.
	 */
	private void connEtoC5(java.awt.event.ActionEvent arg1) {
		try {
			this.jButtonDelete_ActionPerformed(arg1);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	/**
	 * Routes Start, which launches a Benchmarker over confs when none is active.
	 */
	private void connEtoC6(java.awt.event.ActionEvent arg1) {
		try {
			this.jButtonStart_ActionPerformed(arg1);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	/**
	 * Routes Stop, which halts the active Benchmarker if it has a thread.
	 */
	private void connEtoC7(java.awt.event.ActionEvent arg1) {
		try {
			this.jButtonStop_ActionPerformed(arg1);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	private void connEtoC8(java.awt.event.ActionEvent arg1) {
		try {
			this.openMenuItem_ActionPerformed(arg1);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	private void connEtoC9(java.awt.event.ActionEvent arg1) {
		try {
			this.saveMenuItem_ActionPerformed(arg1);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	/**
	 * Unlike the other wrappers, this one acts directly: it disposes the frame instead of calling
	 * a named handler.
	 */
	private void connEtoM1(java.awt.event.ActionEvent arg1) {
		try {
			this.dispose();
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	/*
	 * Creates all configurations defined by the passed parameters and the
	 * numbers in the UI and adds them to the confs.
	 */
	private void generateConfs(boolean abs, boolean coll, boolean stateMem) {

		// The counts come from the combo boxes filled in personalInit: 3 CSP methods, 6 search
		// methods, 2 heuristics and 2 ground options. Each successful call therefore appends 6 × 3
		// × 2 × 2 = 72 configurations.
		int numCSP = this.ivjJComboBoxCSP.getItemCount();

		int numSM = this.ivjJComboBoxSM.getItemCount();

		int numHeur = this.ivjJComboBoxHeur.getItemCount();

		int G = this.ivjJComboBoxG.getItemCount();

		int deepStepFrom;
		int deepStepTo;
		int deepStepStep;
		int maxSDFrom;
		int maxSDTo;
		int maxSDStep;
		int maxTime;
		int rounds;

		int searchMethod;

		// All eight fields are parsed before any configuration is built. One bad field therefore
		// aborts the whole call and nothing is appended.
		try {
			// The D-suffixed fields give the deepening-step range, and the plain From, To and Step
			// fields give the max-search-depth range, as the two label rows in the panel show.
			deepStepFrom = Integer.parseInt(this.ivjJTextFieldFromD.getText());
			deepStepTo = Integer.parseInt(this.ivjJTextFieldToD.getText());
			deepStepStep = Integer.parseInt(this.ivjJTextFieldStepD.getText());
			maxSDFrom = Integer.parseInt(this.ivjJTextFieldFrom.getText());
			maxSDTo = Integer.parseInt(this.ivjJTextFieldTo.getText());
			maxSDStep = Integer.parseInt(this.ivjJTextFieldStep.getText());

			// Max time per round, labelled in seconds, and the round count are copied unchanged
			// into every generated configuration.
			maxTime = Integer.parseInt(this.ivjJTextFieldMTPR.getText());
			rounds = Integer.parseInt(this.ivjJTextFieldRounds.getText());
			// searchMethod is assigned only after every parse has succeeded, and the outer loop
			// counts it up from this starting value.
			searchMethod = 0;

		} catch (Exception e) {
			// For a NumberFormatException, getMessage names the rejected text, so typing abc gives
			// Bad Value : For input string: "abc". Unlike jButtonAC, this method does not clear an
			// earlier message on success.
			this.ivjStatusMsgBig.setText(new StringBuffer().append(
					"Bad Value : ").append(e.getMessage()).toString());
			return;
		}

		// The loops nest search method outermost and ground innermost. Written as (searchMethod,
		// cspMethod, heur, ground), consecutive entries run (0,0,0,0), (0,0,0,1), (0,0,1,0),
		// (0,0,1,1), (0,1,0,0) and so on.
		for (; searchMethod < numSM; searchMethod++)
			for (int cspMethod = 0; cspMethod < numCSP; cspMethod++)
				for (int heur = 0; heur < numHeur; heur++)
					for (int ground = 0; ground < G; ground++) {
						// A new SimConf is made for every combination. The range fields are stored
						// as entered, so each entry carries a whole From/To/Step range rather than
						// one value from it.
						SimConf s = new SimConf();
						s.abs = abs;
						s.coll = coll;
						s.stateMem = stateMem;
						s.deepStepFrom = deepStepFrom;
						s.deepStepTo = deepStepTo;
						s.deepStepStep = deepStepStep;
						s.maxSDFrom = maxSDFrom;
						s.maxSDTo = maxSDTo;
						s.maxSDStep = maxSDStep;
						s.maxTime = maxTime;
						s.rounds = rounds;
						s.heur = heur;
						s.cspMethod = cspMethod;
						s.searchMethod = searchMethod;
						s.ground = ground;
						// confs and confTexts grow together, which keeps each list row aligned
						// with its SimConf.
						this.confs.addElement(s);
						this.confTexts.addElement(s.toString());
					}

	}

	/**
	 * Return the AboutMenuItem property value.
	 * 
	 * @return JMenuItem
	 */
	private javax.swing.JMenuItem getAbout_BoxMenuItem() {
		// Lazy getter pattern used for every widget: create once, name, configure, cache, then
		// return the cached object on later calls. An exception during setup goes to
		// handleException. The field may then be returned partly configured, or null if the
		// constructor itself threw.
		if (this.ivjAbout_BoxMenuItem == null) {
			try {
				this.ivjAbout_BoxMenuItem = new javax.swing.JMenuItem();
				this.ivjAbout_BoxMenuItem.setName("About_BoxMenuItem");

				this.ivjAbout_BoxMenuItem.setText("About Box");
			} catch (java.lang.Throwable e) {
				this.handleException(e);
			}
		}
		return this.ivjAbout_BoxMenuItem;
	}

	/**
	 * Return the ExitMenuItem property value.
	 * 
	 * @return JMenuItem
	 */
	private javax.swing.JMenuItem getExitMenuItem() {
		if (this.ivjExitMenuItem == null) {
			try {
				this.ivjExitMenuItem = new javax.swing.JMenuItem();
				this.ivjExitMenuItem.setName("ExitMenuItem");

				this.ivjExitMenuItem.setText("Exit");
			} catch (java.lang.Throwable e) {
				this.handleException(e);
			}
		}
		return this.ivjExitMenuItem;
	}

	/**
	 * Return the FileMenu property value.
	 * 
	 * @return JMenu
	 */
	private javax.swing.JMenu getFileMenu() {
		// Items appear in this order on screen: New, Open, a separator, Save, Save As, Exit.
		// Calling the item getters here creates them, so initConnections later receives these same
		// instances.
		if (this.ivjFileMenu == null) {
			try {
				this.ivjFileMenu = new javax.swing.JMenu();
				this.ivjFileMenu.setName("FileMenu");
				this.ivjFileMenu.setText("File");
				this.ivjFileMenu.add(getNewMenuItem());
				this.ivjFileMenu.add(getOpenMenuItem());
				this.ivjFileMenu.add(getJSeparator1());
				this.ivjFileMenu.add(getSaveMenuItem());
				this.ivjFileMenu.add(getSave_AsMenuItem());
				this.ivjFileMenu.add(getExitMenuItem());
			} catch (java.lang.Throwable e) {
				this.handleException(e);
			}
		}
		return this.ivjFileMenu;
	}

	/**
	 * Return the HelpMenu property value.
	 * 
	 * @return JMenu
	 */
	private javax.swing.JMenu getHelpMenu() {
		if (this.ivjHelpMenu == null) {
			try {
				this.ivjHelpMenu = new javax.swing.JMenu();
				this.ivjHelpMenu.setName("HelpMenu");
				this.ivjHelpMenu.setText("Help");
				this.ivjHelpMenu.add(getAbout_BoxMenuItem());
			} catch (java.lang.Throwable e) {
				this.handleException(e);
			}
		}
		return this.ivjHelpMenu;
	}

    /**
     * Because the main panel has a null layout, setBounds gives an absolute pixel rectangle (x, y,
     * width, height). This button sits under the depth fields at x 306, with Delete 30 pixels
     * below it.
     */
    private JButton getJButtonAAPC() {
        if (this.ivjJButtonAAPC == null) {
            try {
                this.ivjJButtonAAPC = new JButton();
                this.ivjJButtonAAPC.setName("JButtonAAPC");
                this.ivjJButtonAAPC.setText("All Poss Conf");
                this.ivjJButtonAAPC.setBounds(306, 219, 125, 23);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJButtonAAPC;
    }

    /**
     * Add Conf sits to the right of the toggle and combo strip, at the same height as that strip.
     */
    private JButton getJButtonAC() {
        if (this.ivjJButtonAC == null) {
            try {
                this.ivjJButtonAC = new JButton();
                this.ivjJButtonAC.setName("JButtonAC");
                this.ivjJButtonAC.setText("Add Conf");
                this.ivjJButtonAC.setBounds(473, 112, 99, 23);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJButtonAC;
    }

    private JButton getJButtonDelete() {
        if (this.ivjJButtonDelete == null) {
            try {
                this.ivjJButtonDelete = new JButton();
                this.ivjJButtonDelete.setName("JButtonDelete");
                this.ivjJButtonDelete.setText("Delete");
                this.ivjJButtonDelete.setBounds(306, 249, 93, 23);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJButtonDelete;
    }

    /**
     * Both Choose buttons sit at x 370, beside the text fields they fill in. This one is on the
     * input-directory row.
     */
    private JButton getJButtonID() {
        if (this.ivjJButtonID == null) {
            try {
                this.ivjJButtonID = new JButton();
                this.ivjJButtonID.setName("JButtonID");
                this.ivjJButtonID.setText("Choose");
                this.ivjJButtonID.setBounds(370, 10, 93, 23);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJButtonID;
    }

    private JButton getJButtonOF() {
        if (this.ivjJButtonOF == null) {
            try {
                this.ivjJButtonOF = new JButton();
                this.ivjJButtonOF.setName("JButtonOF");
                this.ivjJButtonOF.setText("Choose");
                this.ivjJButtonOF.setBounds(370, 37, 93, 23);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJButtonOF;
    }

    /**
     * Start and Stop sit on one row below the configuration list.
     */
    private JButton getJButtonStart() {
        if (this.ivjJButtonStart == null) {
            try {
                this.ivjJButtonStart = new JButton();
                this.ivjJButtonStart.setName("JButtonStart");
                this.ivjJButtonStart.setText("Start");
                this.ivjJButtonStart.setBounds(14, 278, 93, 23);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJButtonStart;
    }

    private JButton getJButtonStop() {
        if (this.ivjJButtonStop == null) {
            try {
                this.ivjJButtonStop = new JButton();
                this.ivjJButtonStop.setName("JButtonStop");
                this.ivjJButtonStop.setText("Stop");
                this.ivjJButtonStop.setBounds(208, 278, 93, 23);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJButtonStop;
    }

    /**
     * The four combo boxes start empty, and personalInit adds their items. Their bounds are
     * measured inside JPanel1: after the toggles, from left to right, come SM at 158, Heur at 229,
     * CSP at 300 and G at 371.
     */
    private JComboBox getJComboBoxCSP() {
        if (this.ivjJComboBoxCSP == null) {
            try {
                this.ivjJComboBoxCSP = new JComboBox();
                this.ivjJComboBoxCSP.setName("JComboBoxCSP");
                this.ivjJComboBoxCSP.setBounds(300, 7, 67, 23);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJComboBoxCSP;
    }

    private JComboBox getJComboBoxG() {
        if (this.ivjJComboBoxG == null) {
            try {
                this.ivjJComboBoxG = new JComboBox();
                this.ivjJComboBoxG.setName("JComboBoxG");
                this.ivjJComboBoxG.setBounds(371, 7, 67, 23);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJComboBoxG;
    }

    private JComboBox getJComboBoxHeur() {
        if (this.ivjJComboBoxHeur == null) {
            try {
                this.ivjJComboBoxHeur = new JComboBox();
                this.ivjJComboBoxHeur.setName("JComboBoxHeur");
                this.ivjJComboBoxHeur.setBounds(229, 7, 67, 23);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJComboBoxHeur;
    }

    private JComboBox getJComboBoxSM() {
        if (this.ivjJComboBoxSM == null) {
            try {
                this.ivjJComboBoxSM = new JComboBox();
                this.ivjJComboBoxSM.setName("JComboBoxSM");
                this.ivjJComboBoxSM.setBounds(158, 7, 67, 23);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJComboBoxSM;
    }

    /**
     * Return the JFileChooser property value.
     * 
     * @return JFileChooser
     */
    private javax.swing.JFileChooser getJFileChooser() {
        // The bounds only matter while the chooser sits inside JFrame1's null-layout panel.
        if (this.ivjJFileChooser == null) {
            try {
                this.ivjJFileChooser = new javax.swing.JFileChooser();
                this.ivjJFileChooser.setName("JFileChooser");
                this.ivjJFileChooser.setBounds(28, 9, 500, 300);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJFileChooser;
    }

    private JFrame getJFrame1() {
        if (this.ivjJFrame1 == null) {
            try {
                this.ivjJFrame1 = new JFrame();
                this.ivjJFrame1.setName("JFrame1");
                // Closing this frame disposes only the frame, never the application.
                this.ivjJFrame1
                        .setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
                this.ivjJFrame1.setBounds(794, 142, 536, 322);
                // This calls getJFrame1 again from inside itself. The field was already assigned a
                // few lines earlier, so the nested call returns that frame instead of building a
                // second one.
                this.getJFrame1().setContentPane(this.getJFrameContentPane1());
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJFrame1;
    }

    private JPanel getJFrameContentPane1() {
        if (this.ivjJFrameContentPane1 == null) {
            try {
                this.ivjJFrameContentPane1 = new JPanel();
                this.ivjJFrameContentPane1.setName("JFrameContentPane1");
                this.ivjJFrameContentPane1.setLayout(null);
                // The self-call works because the field is assigned first. With a null layout, the
                // name passed as the constraint has no effect on placement.
                this.getJFrameContentPane1().add(this.getJFileChooser(),
                        this.getJFileChooser().getName());
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJFrameContentPane1;
    }

    /**
     * The status bar docks to the bottom and the benchmarking panel fills the rest, so resizing
     * the window only stretches the centre panel.
     */
    private JPanel getJFrameContentPane() {
        if (this.ivjJFrameContentPane == null) {
            try {
                this.ivjJFrameContentPane = new JPanel();
                this.ivjJFrameContentPane.setName("JFrameContentPane");
                this.ivjJFrameContentPane.setLayout(new BorderLayout());
                this.getJFrameContentPane().add(this.getStatusBarPane(),
                        BorderLayout.SOUTH);
                this.getJFrameContentPane().add(this.getRAPSBenchmarkingPane(),
                        BorderLayout.CENTER);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJFrameContentPane;
    }

    /**
     * Two label rows describe the range fields. The max-search-depth row is at y 168 and the
     * deepening-step row at y 200, each with From, To and Step labels at x 306, 374 and 426.
     */
    private javax.swing.JLabel getJLabelDS() {
        if (this.ivjJLabelDS == null) {
            try {
                this.ivjJLabelDS = new javax.swing.JLabel();
                this.ivjJLabelDS.setName("JLabelDS");
                this.ivjJLabelDS.setText("Deepening Step");
                this.ivjJLabelDS.setBounds(306, 184, 116, 13);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJLabelDS;
    }

    private javax.swing.JLabel getJLabelFromD() {
        if (this.ivjJLabelFromD == null) {
            try {
                this.ivjJLabelFromD = new javax.swing.JLabel();
                this.ivjJLabelFromD.setName("JLabelFromD");
                this.ivjJLabelFromD.setText("From");
                this.ivjJLabelFromD.setBounds(306, 200, 37, 13);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJLabelFromD;
    }

    private javax.swing.JLabel getJLabelFrom() {
        if (this.ivjJLabelFrom == null) {
            try {
                this.ivjJLabelFrom = new javax.swing.JLabel();
                this.ivjJLabelFrom.setName("JLabelFrom");
                this.ivjJLabelFrom.setText("From");
                this.ivjJLabelFrom.setBounds(306, 168, 37, 13);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJLabelFrom;
    }

    /**
     * Label for the input-directory row at the top of the panel. Rows go down by about 22 pixels:
     * input directory, output file, rounds, then max time.
     */
    private JLabel getJLabelID() {
        if (this.ivjJLabelID == null) {
            try {
                this.ivjJLabelID = new JLabel();
                this.ivjJLabelID.setName("JLabelID");
                this.ivjJLabelID.setText("Input Directory");
                this.ivjJLabelID.setBounds(14, 18, 112, 13);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJLabelID;
    }

    private javax.swing.JLabel getJLabelMSD() {
        if (this.ivjJLabelMSD == null) {
            try {
                this.ivjJLabelMSD = new javax.swing.JLabel();
                this.ivjJLabelMSD.setName("JLabelMSD");
                this.ivjJLabelMSD.setText("Max Search Depth");
                this.ivjJLabelMSD.setBounds(306, 152, 123, 13);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJLabelMSD;
    }

    /**
     * The caption states the unit as seconds; the value in the field is stored in SimConf.maxTime
     * as a plain int.
     */
    private JLabel getJLabelMTPR() {
        if (this.ivjJLabelMTPR == null) {
            try {
                this.ivjJLabelMTPR = new JLabel();
                this.ivjJLabelMTPR.setName("JLabelMTPR");
                this.ivjJLabelMTPR.setText("Max Time Per Round (s)");
                this.ivjJLabelMTPR.setBounds(14, 84, 171, 13);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJLabelMTPR;
    }

    private JLabel getJLabelOutputFile() {
        if (this.ivjJLabelOutputFile == null) {
            try {
                this.ivjJLabelOutputFile = new JLabel();
                this.ivjJLabelOutputFile.setName("JLabelOutputFile");
                this.ivjJLabelOutputFile.setText("Output File");
                this.ivjJLabelOutputFile.setBounds(14, 40, 91, 13);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJLabelOutputFile;
    }

    private JLabel getJLabelRounds() {
        if (this.ivjJLabelRounds == null) {
            try {
                this.ivjJLabelRounds = new JLabel();
                this.ivjJLabelRounds.setName("JLabelRounds");
                this.ivjJLabelRounds.setText("Rounds");
                this.ivjJLabelRounds.setBounds(14, 63, 63, 13);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJLabelRounds;
    }

    private javax.swing.JLabel getJLabelStepD() {
        if (this.ivjJLabelStepD == null) {
            try {
                this.ivjJLabelStepD = new javax.swing.JLabel();
                this.ivjJLabelStepD.setName("JLabelStepD");
                this.ivjJLabelStepD.setText("Step");
                this.ivjJLabelStepD.setBounds(426, 200, 34, 13);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJLabelStepD;
    }

    private javax.swing.JLabel getJLabelStep() {
        if (this.ivjJLabelStep == null) {
            try {
                this.ivjJLabelStep = new javax.swing.JLabel();
                this.ivjJLabelStep.setName("JLabelStep");
                this.ivjJLabelStep.setText("Step");
                this.ivjJLabelStep.setBounds(426, 168, 34, 13);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJLabelStep;
    }

    private javax.swing.JLabel getJLabelToD() {
        if (this.ivjJLabelToD == null) {
            try {
                this.ivjJLabelToD = new javax.swing.JLabel();
                this.ivjJLabelToD.setName("JLabelToD");
                this.ivjJLabelToD.setText("To");
                this.ivjJLabelToD.setBounds(374, 200, 21, 13);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJLabelToD;
    }

    private javax.swing.JLabel getJLabelTo() {
        if (this.ivjJLabelTo == null) {
            try {
                this.ivjJLabelTo = new javax.swing.JLabel();
                this.ivjJLabelTo.setName("JLabelTo");
                this.ivjJLabelTo.setText("To");
                this.ivjJLabelTo.setBounds(374, 168, 21, 13);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJLabelTo;
    }

    /**
     * Caption for the time-spent value label placed to its right.
     */
    private JLabel getJLabelTS() {
        if (this.ivjJLabelTS == null) {
            try {
                this.ivjJLabelTS = new JLabel();
                this.ivjJLabelTS.setName("JLabelTS");
                this.ivjJLabelTS.setText("Time Spent");
                this.ivjJLabelTS.setBounds(216, 317, 85, 13);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJLabelTS;
    }

    /**
     * Public, unlike most getters, so code outside this class can update the time-spent display.
     * It starts at 0.
     */
    public JLabel getJLabelTSValue() {
        if (this.ivjJLabelTSValue == null) {
            try {
                this.ivjJLabelTSValue = new JLabel();
                this.ivjJLabelTSValue.setName("JLabelTSValue");
                this.ivjJLabelTSValue.setText("0");
                this.ivjJLabelTSValue.setBounds(306, 317, 119, 13);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJLabelTSValue;
    }

    /**
     * Its data is replaced wholesale through setListData after every change, rather than edited
     * through a list model.
     */
    private JList getJList1() {
        if (this.ivjJList1 == null) {
            try {
                this.ivjJList1 = new JList();
                this.ivjJList1.setName("JList1");
                this.ivjJList1.setBounds(0, 0, 160, 120);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJList1;
    }

    /**
     * JPanel1 uses a null layout, so each toggle and combo box is placed only by its own bounds.
     * It is added to the main panel at (14, 105).
     */
    private JPanel getJPanel1() {
        if (this.ivjJPanel1 == null) {
            try {
                this.ivjJPanel1 = new JPanel();
                this.ivjJPanel1.setName("JPanel1");
                this.ivjJPanel1.setLayout(null);
                this.ivjJPanel1.setBounds(14, 105, 449, 37);
                this.getJPanel1().add(this.getJToggleButtonA(),
                        this.getJToggleButtonA().getName());
                this.getJPanel1().add(this.getJToggleButtonM(),
                        this.getJToggleButtonM().getName());
                this.getJPanel1().add(this.getJToggleButtonC(),
                        this.getJToggleButtonC().getName());
                this.getJPanel1().add(this.getJComboBoxSM(),
                        this.getJComboBoxSM().getName());
                this.getJPanel1().add(this.getJComboBoxHeur(),
                        this.getJComboBoxHeur().getName());
                this.getJPanel1().add(this.getJComboBoxCSP(),
                        this.getJComboBoxCSP().getName());
                this.getJPanel1().add(this.getJComboBoxG(),
                        this.getJComboBoxG().getName());
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJPanel1;
    }

    /**
     * Public so code outside this class can reach the progress bar. Nothing in this class sets its
     * value.
     */
    public JProgressBar getJProgressBar1() {
        if (this.ivjJProgressBar1 == null) {
            try {
                this.ivjJProgressBar1 = new JProgressBar();
                this.ivjJProgressBar1.setName("JProgressBar1");
                this.ivjJProgressBar1.setBounds(14, 316, 148, 14);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJProgressBar1;
    }

    private JScrollPane getJScrollPane1() {
        if (this.ivjJScrollPane1 == null) {
            try {
                this.ivjJScrollPane1 = new JScrollPane();
                this.ivjJScrollPane1.setName("JScrollPane1");
                this.ivjJScrollPane1.setBounds(14, 152, 287, 120);
                // The list is wrapped in a scroll pane, so long configuration lists scroll inside
                // the 287 × 120 area.
                this.getJScrollPane1().setViewportView(this.getJList1());
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJScrollPane1;
    }

    /**
     * Return the JSeparator1 property value.
     * 
     * @return JSeparator
     */
    private javax.swing.JSeparator getJSeparator1() {
        if (this.ivjJSeparator1 == null) {
            try {
                this.ivjJSeparator1 = new javax.swing.JSeparator();
                this.ivjJSeparator1.setName("JSeparator1");
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJSeparator1;
    }

    /**
     * The defaults are From 20, To 20 and Step 0, the same for the deepening-step range and the
     * max-search-depth range.
     */
    private javax.swing.JTextField getJTextFieldFromD() {
        if (this.ivjJTextFieldFromD == null) {
            try {
                this.ivjJTextFieldFromD = new javax.swing.JTextField();
                this.ivjJTextFieldFromD.setName("JTextFieldFromD");
                this.ivjJTextFieldFromD.setText("20");
                this.ivjJTextFieldFromD.setBounds(346, 197, 25, 18);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJTextFieldFromD;
    }

    private javax.swing.JTextField getJTextFieldFrom() {
        if (this.ivjJTextFieldFrom == null) {
            try {
                this.ivjJTextFieldFrom = new javax.swing.JTextField();
                this.ivjJTextFieldFrom.setName("JTextFieldFrom");
                this.ivjJTextFieldFrom.setText("20");
                this.ivjJTextFieldFrom.setBounds(346, 165, 25, 18);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJTextFieldFrom;
    }

    private JTextField getJTextFieldID() {
        if (this.ivjJTextFieldID == null) {
            try {
                this.ivjJTextFieldID = new JTextField();
                this.ivjJTextFieldID.setName("JTextFieldID");
                // The default is an experiments folder under the home directory given by the
                // user.home system property, joined with a forward slash.
                this.ivjJTextFieldID.setText(System.getProperty("user.home") + "/experiments");
                this.ivjJTextFieldID.setBounds(131, 15, 223, 18);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJTextFieldID;
    }

    private javax.swing.JTextField getJTextFieldMTPR() {
        if (this.ivjJTextFieldMTPR == null) {
            try {
                this.ivjJTextFieldMTPR = new javax.swing.JTextField();
                this.ivjJTextFieldMTPR.setName("JTextFieldMTPR");
                // The defaults are 1 second per round here and 10 rounds in the Rounds field.
                this.ivjJTextFieldMTPR.setText("1");
                this.ivjJTextFieldMTPR.setBounds(207, 81, 48, 18);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJTextFieldMTPR;
    }

    private JTextField getJTextFieldOF() {
        if (this.ivjJTextFieldOF == null) {
            try {
                this.ivjJTextFieldOF = new JTextField();
                this.ivjJTextFieldOF.setName("JTextFieldOF");
                // The default output file is output.res directly under the home directory.
                this.ivjJTextFieldOF.setText(System.getProperty("user.home") + "/output.res");
                this.ivjJTextFieldOF.setBounds(131, 37, 223, 18);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJTextFieldOF;
    }

    private javax.swing.JTextField getJTextFieldRounds() {
        if (this.ivjJTextFieldRounds == null) {
            try {
                this.ivjJTextFieldRounds = new javax.swing.JTextField();
                this.ivjJTextFieldRounds.setName("JTextFieldRounds");
                this.ivjJTextFieldRounds.setText("10");
                this.ivjJTextFieldRounds.setBounds(225, 60, 30, 18);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJTextFieldRounds;
    }

    private javax.swing.JTextField getJTextFieldStepD() {
        if (this.ivjJTextFieldStepD == null) {
            try {
                this.ivjJTextFieldStepD = new javax.swing.JTextField();
                this.ivjJTextFieldStepD.setName("JTextFieldStepD");
                this.ivjJTextFieldStepD.setText("0");
                this.ivjJTextFieldStepD.setBounds(463, 197, 25, 18);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJTextFieldStepD;
    }

    private javax.swing.JTextField getJTextFieldStep() {
        if (this.ivjJTextFieldStep == null) {
            try {
                this.ivjJTextFieldStep = new javax.swing.JTextField();
                this.ivjJTextFieldStep.setName("JTextFieldStep");
                this.ivjJTextFieldStep.setText("0");
                this.ivjJTextFieldStep.setBounds(463, 165, 25, 18);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJTextFieldStep;
    }

    private javax.swing.JTextField getJTextFieldToD() {
        if (this.ivjJTextFieldToD == null) {
            try {
                this.ivjJTextFieldToD = new javax.swing.JTextField();
                this.ivjJTextFieldToD.setName("JTextFieldToD");
                this.ivjJTextFieldToD.setText("20");
                this.ivjJTextFieldToD.setBounds(398, 197, 25, 18);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJTextFieldToD;
    }

    private javax.swing.JTextField getJTextFieldTo() {
        if (this.ivjJTextFieldTo == null) {
            try {
                this.ivjJTextFieldTo = new javax.swing.JTextField();
                this.ivjJTextFieldTo.setName("JTextFieldTo");
                this.ivjJTextFieldTo.setText("20");
                this.ivjJTextFieldTo.setBounds(398, 165, 25, 18);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJTextFieldTo;
    }

    /**
     * The A, M and C toggles only trigger a flip of abs, sm and coll. Their selected state itself
     * is never read in this class.
     */
    private javax.swing.JToggleButton getJToggleButtonA() {
        if (this.ivjJToggleButtonA == null) {
            try {
                this.ivjJToggleButtonA = new javax.swing.JToggleButton();
                this.ivjJToggleButtonA.setName("JToggleButtonA");
                // Only the A toggle gets an explicit bold dialog font. M and C keep the
                // look-and-feel default.
                this.ivjJToggleButtonA.setFont(new java.awt.Font("dialog",
                        java.awt.Font.BOLD, 12));
                this.ivjJToggleButtonA.setText("A");
                this.ivjJToggleButtonA.setBounds(8, 7, 46, 23);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJToggleButtonA;
    }

    private javax.swing.JToggleButton getJToggleButtonC() {
        if (this.ivjJToggleButtonC == null) {
            try {
                this.ivjJToggleButtonC = new javax.swing.JToggleButton();
                this.ivjJToggleButtonC.setName("JToggleButtonC");
                this.ivjJToggleButtonC.setText("C");
                this.ivjJToggleButtonC.setBounds(108, 7, 46, 23);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJToggleButtonC;
    }

    private javax.swing.JToggleButton getJToggleButtonM() {
        if (this.ivjJToggleButtonM == null) {
            try {
                this.ivjJToggleButtonM = new javax.swing.JToggleButton();
                this.ivjJToggleButtonM.setName("JToggleButtonM");
                this.ivjJToggleButtonM.setText("M");
                this.ivjJToggleButtonM.setBounds(58, 7, 46, 23);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjJToggleButtonM;
    }

    private javax.swing.JMenuItem getNewMenuItem() {
        if (this.ivjNewMenuItem == null) {
            try {
                this.ivjNewMenuItem = new javax.swing.JMenuItem();
                this.ivjNewMenuItem.setName("NewMenuItem");
                this.ivjNewMenuItem.setText("New");
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjNewMenuItem;
    }

    /**
     * Return the OpenMenuItem property value.
     * 
     * @return JMenuItem
     */
    private javax.swing.JMenuItem getOpenMenuItem() {
        if (this.ivjOpenMenuItem == null) {
            try {
                this.ivjOpenMenuItem = new javax.swing.JMenuItem();
                this.ivjOpenMenuItem.setName("OpenMenuItem");
                this.ivjOpenMenuItem.setText("Open");
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjOpenMenuItem;
    }

    /**
     * Return the RAPSBenchmarkingJMenuBar property value.
     * 
     * @return JMenuBar
     */
    private javax.swing.JMenuBar getRAPSBenchmarkingJMenuBar() {
        // The menu bar holds File and Help, with a preferred height of 17 pixels.
        if (this.ivjRAPSBenchmarkingJMenuBar == null) {
            try {
                this.ivjRAPSBenchmarkingJMenuBar = new javax.swing.JMenuBar();
                this.ivjRAPSBenchmarkingJMenuBar
                        .setName("RAPSBenchmarkingJMenuBar");
                this.ivjRAPSBenchmarkingJMenuBar
                        .setPreferredSize(new java.awt.Dimension(100, 17));
                this.ivjRAPSBenchmarkingJMenuBar.add(this.getFileMenu());
                this.ivjRAPSBenchmarkingJMenuBar.add(this.getHelpMenu());
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjRAPSBenchmarkingJMenuBar;
    }

    /**
     * Return the RAPSBenchmarkingPane property value.
     * 
     * @return JPanel
     */
    private javax.swing.JPanel getRAPSBenchmarkingPane() {
        // The preferred size of 590 × 350 is what pack in main uses for this panel. The null
        // layout means every child below needs its own bounds.
        if (this.ivjRAPSBenchmarkingPane == null) {
            try {
                this.ivjRAPSBenchmarkingPane = new javax.swing.JPanel();
                this.ivjRAPSBenchmarkingPane.setName("RAPSBenchmarkingPane");
                this.ivjRAPSBenchmarkingPane.setPreferredSize(new java.awt.Dimension(590, 350));
                this.ivjRAPSBenchmarkingPane.setLayout(null);
                this.ivjRAPSBenchmarkingPane.setMaximumSize(new java.awt.Dimension(0, 0));
                // Components are added with their names as constraints, which a null layout
                // ignores, so setBounds alone places each one.
                this.getRAPSBenchmarkingPane().add(getJProgressBar1(),
                        getJProgressBar1().getName());
                this.getRAPSBenchmarkingPane().add(this.getJPanel1(),
                        this.getJPanel1().getName());
                this.getRAPSBenchmarkingPane().add(this.getJButtonStart(),
                        this.getJButtonStart().getName());
                this.getRAPSBenchmarkingPane().add(this.getJButtonStop(),
                        this.getJButtonStop().getName());
                this.getRAPSBenchmarkingPane().add(this.getJButtonAC(),
                        this.getJButtonAC().getName());
                this.getRAPSBenchmarkingPane().add(this.getJButtonAAPC(),
                        this.getJButtonAAPC().getName());
                this.getRAPSBenchmarkingPane().add(this.getJButtonID(),
                        this.getJButtonID().getName());
                this.getRAPSBenchmarkingPane().add(this.getJLabelID(),
                        this.getJLabelID().getName());
                this.getRAPSBenchmarkingPane().add(this.getJTextFieldID(),
                        this.getJTextFieldID().getName());
                this.getRAPSBenchmarkingPane().add(this.getJLabelOutputFile(),
                        this.getJLabelOutputFile().getName());
                this.getRAPSBenchmarkingPane().add(this.getJTextFieldOF(),
                        this.getJTextFieldOF().getName());
                this.getRAPSBenchmarkingPane().add(this.getJButtonOF(),
                        this.getJButtonOF().getName());
                this.getRAPSBenchmarkingPane().add(this.getJLabelRounds(),
                        this.getJLabelRounds().getName());
                this.getRAPSBenchmarkingPane().add(this.getJTextFieldRounds(),
                        this.getJTextFieldRounds().getName());
                this.getRAPSBenchmarkingPane().add(this.getJLabelMTPR(),
                        this.getJLabelMTPR().getName());
                this.getRAPSBenchmarkingPane().add(this.getJTextFieldMTPR(),
                        this.getJTextFieldMTPR().getName());
                this.getRAPSBenchmarkingPane().add(this.getJScrollPane1(),
                        this.getJScrollPane1().getName());
                this.getRAPSBenchmarkingPane().add(this.getJButtonDelete(),
                        this.getJButtonDelete().getName());
                this.getRAPSBenchmarkingPane().add(this.getJLabelTS(),
                        this.getJLabelTS().getName());
                this.getRAPSBenchmarkingPane().add(this.getJLabelTSValue(),
                        this.getJLabelTSValue().getName());
                this.getRAPSBenchmarkingPane().add(this.getJLabelMSD(),
                        this.getJLabelMSD().getName());
                this.getRAPSBenchmarkingPane().add(this.getJLabelFrom(),
                        this.getJLabelFrom().getName());
                this.getRAPSBenchmarkingPane().add(this.getJLabelTo(),
                        this.getJLabelTo().getName());
                this.getRAPSBenchmarkingPane().add(this.getJLabelStep(),
                        this.getJLabelStep().getName());
                this.getRAPSBenchmarkingPane().add(this.getJTextFieldFrom(),
                        this.getJTextFieldFrom().getName());
                this.getRAPSBenchmarkingPane().add(this.getJTextFieldTo(),
                        this.getJTextFieldTo().getName());
                this.getRAPSBenchmarkingPane().add(this.getJTextFieldStep(),
                        this.getJTextFieldStep().getName());
                this.getRAPSBenchmarkingPane().add(this.getJLabelDS(),
                        this.getJLabelDS().getName());
                this.getRAPSBenchmarkingPane().add(this.getJLabelFromD(),
                        this.getJLabelFromD().getName());
                this.getRAPSBenchmarkingPane().add(this.getJLabelToD(),
                        this.getJLabelToD().getName());
                this.getRAPSBenchmarkingPane().add(this.getJLabelStepD(),
                        this.getJLabelStepD().getName());
                this.getRAPSBenchmarkingPane().add(this.getJTextFieldFromD(),
                        this.getJTextFieldFromD().getName());
                this.getRAPSBenchmarkingPane().add(this.getJTextFieldToD(),
                        this.getJTextFieldToD().getName());
                this.getRAPSBenchmarkingPane().add(this.getJTextFieldStepD(),
                        this.getJTextFieldStepD().getName());
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjRAPSBenchmarkingPane;
    }

    /**
     * Return the Save_AsMenuItem property value.
     * 
     * @return JMenuItem
     */
    private javax.swing.JMenuItem getSave_AsMenuItem() {
        if (this.ivjSave_AsMenuItem == null) {
            try {
                this.ivjSave_AsMenuItem = new javax.swing.JMenuItem();
                this.ivjSave_AsMenuItem.setName("Save_AsMenuItem");
                this.ivjSave_AsMenuItem.setText("Save As");
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjSave_AsMenuItem;
    }

    /**
     * Return the SaveMenuItem property value.
     * 
     * @return JMenuItem
     */
    private javax.swing.JMenuItem getSaveMenuItem() {
        if (this.ivjSaveMenuItem == null) {
            try {
                this.ivjSaveMenuItem = new javax.swing.JMenuItem();
                this.ivjSaveMenuItem.setName("SaveMenuItem");
                this.ivjSaveMenuItem.setText("Save");
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjSaveMenuItem;
    }

    /**
     * Return the StatusBarPane property value.
     * 
     * @return JPanel
     */
    private javax.swing.JPanel getStatusBarPane() {
        // The status bar shows the short Ready label on the left and the message label across the
        // rest. The message label is where handlers report bad values and file errors.
        if (this.ivjStatusBarPane == null) {
            try {
                this.ivjStatusBarPane = new javax.swing.JPanel();
                this.ivjStatusBarPane.setName("StatusBarPane");
                this.ivjStatusBarPane.setLayout(new BorderLayout());
                this.getStatusBarPane().add(this.getStatusMsgSmall(),
                        java.awt.BorderLayout.WEST);
                this.getStatusBarPane().add(this.getStatusMsgBig(),
                        BorderLayout.CENTER);
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjStatusBarPane;
    }

    /**
     * Return the StatusMsgBig property value.
     * 
     * @return JLabel
     */
    public javax.swing.JLabel getStatusMsgBig() {
        // Public so code outside this class can post messages. It starts empty with an etched
        // border, the same border as the small label.
        if (this.ivjStatusMsgBig == null) {
            try {
                this.ivjStatusMsgBig = new javax.swing.JLabel();
                this.ivjStatusMsgBig.setName("StatusMsgBig");
                this.ivjStatusMsgBig.setBorder(new EtchedBorder());
                this.ivjStatusMsgBig.setText("");
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjStatusMsgBig;
    }

    /**
     * Return the StatusMsgSmall property value.
     * 
     * @return JLabel
     */
    private javax.swing.JLabel getStatusMsgSmall() {
        if (this.ivjStatusMsgSmall == null) {
            try {
                this.ivjStatusMsgSmall = new javax.swing.JLabel();
                this.ivjStatusMsgSmall.setName("StatusMsgSmall");
                this.ivjStatusMsgSmall.setBorder(new EtchedBorder());
                this.ivjStatusMsgSmall.setText("Ready");
            } catch (java.lang.Throwable e) {
                this.handleException(e);
            }
        }
        return this.ivjStatusMsgSmall;
    }

    /**
     * Called whenever the part throws an exception; the exception is ignored.
     * 
     * @param exception
     *            java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Initializes connections
     * 
     * @exception java.lang.Exception
     */
    private void initConnections() throws java.lang.Exception {
        // Each getter returns the instance already placed by getJFrameContentPane and the menu
        // bar, so the listener lands on the on-screen components. The About Box item and the combo
        // boxes get no listener here.
        this.getExitMenuItem().addActionListener(this.ivjEventHandler);
        this.getJButtonID().addActionListener(this.ivjEventHandler);
        this.getJButtonOF().addActionListener(this.ivjEventHandler);
        this.getJButtonAC().addActionListener(this.ivjEventHandler);
        this.getJButtonAAPC().addActionListener(this.ivjEventHandler);
        this.getJButtonDelete().addActionListener(this.ivjEventHandler);
        this.getJButtonStart().addActionListener(this.ivjEventHandler);
        this.getJButtonStop().addActionListener(this.ivjEventHandler);
        this.getOpenMenuItem().addActionListener(this.ivjEventHandler);
        this.getSaveMenuItem().addActionListener(this.ivjEventHandler);
        this.getSave_AsMenuItem().addActionListener(this.ivjEventHandler);
        this.getJToggleButtonA().addActionListener(this.ivjEventHandler);
        this.getJToggleButtonM().addActionListener(this.ivjEventHandler);
        this.getJToggleButtonC().addActionListener(this.ivjEventHandler);
        this.getNewMenuItem().addActionListener(this.ivjEventHandler);
    }

    /**
     * Initializes the application.
     */
    private void initialize() {
        try {
            // The close operation disposes rather than exits. Ending the process is left to the
            // windowClosed listener that main adds.
            this.setName("RAPSBenchmarking");
            this.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
            this.setJMenuBar(this.getRAPSBenchmarkingJMenuBar());
            // When the program starts through main, pack later replaces this fixed size with the
            // preferred size of the content.
            this.setSize(653, 400);
            this.setTitle("RAPS Benchmarking Tool");
            // Building the content pane creates every widget through its getter, which
            // personalInit and initConnections depend on.
            this.setContentPane(this.getJFrameContentPane());
            // initConnections runs inside the try, so an exception here is swallowed and the frame
            // may come up without some listeners.
            this.initConnections();
        } catch (java.lang.Throwable e) {
            this.handleException(e);
        }

        // This runs after the content pane is built, because it writes to the combo box fields
        // directly and they exist only once getJPanel1 has run. It is outside the try, so an
        // exception here leaves the constructor.
        this.personalInit();
    }

    /**
     * Calls generateConfs for all eight abs/coll/stateMem combinations in binary order, ignoring
     * the toggle buttons. With the current combo sizes that appends 8 × 72 = 576 entries after
     * whatever is already listed. If a field fails to parse, all eight calls fail the same way and
     * nothing is appended.
     */
    public void jButtonAAPC_ActionPerformed(
            java.awt.event.ActionEvent arg1) {

        this.generateConfs(false, false, false);
        this.generateConfs(false, false, true);
        this.generateConfs(false, true, false);
        this.generateConfs(false, true, true);
        this.generateConfs(true, false, false);
        this.generateConfs(true, false, true);
        this.generateConfs(true, true, false);
        this.generateConfs(true, true, true);

        // The list is refreshed once after all eight batches rather than after each one.
        this.ivjJList1.setListData(this.confTexts);

    }

    public void jButtonAC_ActionPerformed(
            java.awt.event.ActionEvent arg1) {
        // Clears any earlier message first, so a stale Bad Value text disappears once valid input
        // is added.
        this.ivjStatusMsgBig.setText("");
        // Unlike generateConfs, this builds one configuration from the current toggle flags and
        // the selected combo indexes.
        SimConf s = new SimConf();
        s.abs = this.abs;
        s.coll = this.coll;
        s.stateMem = this.sm;

        // The same eight fields are parsed as in generateConfs. A bad field reports through the
        // status bar and leaves both vectors unchanged.
        try {
            s.deepStepFrom = Integer.parseInt(this.ivjJTextFieldFromD.getText());
            s.deepStepTo = Integer.parseInt(this.ivjJTextFieldToD.getText());
            s.deepStepStep = Integer.parseInt(this.ivjJTextFieldStepD
                    .getText());
            s.maxSDFrom = Integer.parseInt(this.ivjJTextFieldFrom.getText());
            s.maxSDTo = Integer.parseInt(this.ivjJTextFieldTo.getText());
            s.maxSDStep = Integer.parseInt(this.ivjJTextFieldStep.getText());

            s.maxTime = Integer.parseInt(this.ivjJTextFieldMTPR.getText());
            s.rounds = Integer.parseInt(this.ivjJTextFieldRounds.getText());
        } catch (Exception e) {
            this.ivjStatusMsgBig.setText(new StringBuffer().append(
                    "Bad Value : ").append(e.getMessage()).toString());
            return;
        }

        // Selected indexes are positions in the item lists added by personalInit. For example,
        // choosing FBF in the search-method box stores searchMethod 1. personalInit selects index
        // 0 in every box.
        s.heur = this.ivjJComboBoxHeur.getSelectedIndex();
        s.cspMethod = this.ivjJComboBoxCSP.getSelectedIndex();
        s.searchMethod = this.ivjJComboBoxSM.getSelectedIndex();
        s.ground = this.ivjJComboBoxG.getSelectedIndex();
        this.confs.addElement(s);
        this.confTexts.addElement(s.toString());
        // The list view is refreshed from confTexts so the new row appears at the end.
        this.ivjJList1.setListData(this.confTexts);

    }

    public void jButtonDelete_ActionPerformed(
            java.awt.event.ActionEvent arg1) {

        // getSelectedIndex returns -1 when nothing is selected, which makes the check a no-op.
        // When several rows are selected it returns the lowest one, so only that row is removed.
        int c = this.ivjJList1.getSelectedIndex();
        if (c >= 0) {
            // The same index is removed from both vectors, which keeps each list row paired with
            // its SimConf.
            this.confs.removeElementAt(c);
            this.confTexts.removeElementAt(c);
            this.ivjJList1.setListData(this.confTexts);
        }
    }

    public void jButtonID_ActionPerformed(
            java.awt.event.ActionEvent arg1) {
        this.getJFileChooser().setCurrentDirectory(
                new File("/home/jdoe/experiments"));

        // The dialog's return value is not checked. The field then takes the chooser's current
        // directory, not a selected file, so the folder the user has navigated into becomes the
        // input directory.
        this.getJFileChooser().showDialog(this.getJFrame1(),
                "Select Input Directory");
        this.getJTextFieldID().setText(
                this.getJFileChooser().getCurrentDirectory().getAbsolutePath());

    }

    public void jButtonOF_ActionPerformed(
            java.awt.event.ActionEvent arg1) {
        this.getJFileChooser().setCurrentDirectory(
                new File("/home/jdoe/experiments"));

        this.getJFileChooser().showDialog(this.getJFrame1(),
                "Select Output File");
        // The text is replaced only when the chooser holds a selected file; otherwise the field
        // keeps its previous path.
        if (this.getJFileChooser().getSelectedFile() != null)
            this.getJTextFieldOF().setText(
                    this.getJFileChooser().getSelectedFile().getAbsolutePath());

    }

    public void jButtonStart_ActionPerformed(java.awt.event.ActionEvent e) {
        // A new run starts only when there is no Benchmarker or its thread field is null.
        // Otherwise the status bar asks the user to stop first and nothing else happens.
        if (this.benchmarker == null || this.benchmarker.thread == null) {
            this.benchmarker = new Benchmarker(this);
            // Passes this frame's confs Vector object itself, along with the output-file and
            // input-directory texts as they read at the moment Start is pressed.
            this.benchmarker.runLikeDevil(this.confs, this
                    .getJTextFieldOF().getText(), this.getJTextFieldID()
                    .getText());
            return;
        }
        this.ivjStatusMsgBig.setText("Press Stop First!!!");
    }

    public void jButtonStop_ActionPerformed(java.awt.event.ActionEvent e) {
        // halt is called only when a Benchmarker with a non-null thread field exists. Otherwise
        // Stop does nothing and shows no message.
        if (this.benchmarker != null && this.benchmarker.thread != null) {
            this.benchmarker.halt();
            return;
        }
    }

    public void jToggleButtonA_ActionPerformed(
            java.awt.event.ActionEvent arg1) {
        // abs flips on every click. Both the flag and the toggle start off, so the flag follows
        // the toggle's selected state.
        this.abs = !this.abs;

    }

    public void jToggleButtonC_ActionPerformed(
            java.awt.event.ActionEvent arg1) {
        // coll flips on every click, starting false alongside the unselected C toggle.
        this.coll = !this.coll;
    }

    public void jToggleButtonM_ActionPerformed(
            java.awt.event.ActionEvent arg1) {
        // sm flips on every click. Its value is stored as stateMem in new configurations.
        this.sm = !this.sm;
    }

    /**
     * Starts the application.
     * 
     * @param args
     *            java.lang.String[]An array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            // The system look and feel is set before any component is created, so every widget is
            // built with it.
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager
                    .getSystemLookAndFeelClassName());
            /* Create the frame */
            RAPSBenchmarking aRAPSBenchmarking = new RAPSBenchmarking();
            /* Center the frame */
            java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
            // pack runs before the size is read, so centring uses the final preferred size rather
            // than the 653 × 400 set in initialize.
            aRAPSBenchmarking.pack();
            java.awt.Dimension size = aRAPSBenchmarking.getSize();
            // Clamping to the screen keeps the computed origin from going negative. Example: a 660
            // × 440 window on a 1920 × 1080 screen is placed at ((1920 − 660) / 2, (1080 − 440) /
            // 2) = (630, 320).
            if (size.height > screenSize.height) {
                size.height = screenSize.height;
            }
            if (size.width > screenSize.width) {
                size.width = screenSize.width;
            }
            aRAPSBenchmarking.setLocation(
                    (screenSize.width - size.width) / 2,
                    (screenSize.height - size.height) / 2);
            // Because the close operation is DISPOSE_ON_CLOSE, windowClosed fires after the window
            // is disposed, whether through the close box or the Exit item, and the JVM then exits.
            aRAPSBenchmarking
                    .addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosed(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
            aRAPSBenchmarking.setVisible(true);
        } catch (java.lang.Throwable exception) {
            // The notice goes to standard error, while the stack trace is printed to standard
            // output.
            System.err
                    .println("Exception occurred in main() of RAPSBenchmarking");
            exception.printStackTrace(System.out);
        }
    }

    public void newMenuItem_ActionPerformed(java.awt.event.ActionEvent e) {

        // Both vectors are cleared in place rather than replaced, and the list is refreshed to
        // show the empty result.
        this.confs.removeAllElements();
        this.confTexts.removeAllElements();
        this.ivjJList1.setListData(this.confTexts);
    }

    public void openMenuItem_ActionPerformed(
            java.awt.event.ActionEvent arg1) {
        this.getJFileChooser().setCurrentDirectory(new File(System.getProperty("user.home"), "experiments"));

        // A cancelled or failed dialog returns before anything is read, so the current list stays.
        if (this.getJFileChooser().showOpenDialog(this.getJFrame1()) != JFileChooser.APPROVE_OPTION)
            return;

        // read reports its own errors in the status bar and changes the list only if
        // deserialization returns an object.
        this.read(this.getJFileChooser().getSelectedFile().getAbsolutePath());
    }

    /**
     * Constructor
     */
    public RAPSBenchmarking() {
        // JFrame is created with no title; initialize then sets the window title.
        super();
        this.initialize();
    }

    private void personalInit() {
        // Fresh vectors are created here. read later replaces confs with the loaded Vector and
        // rebuilds confTexts.
        this.confs = new Vector();
        this.confTexts = new Vector();

        // Item order fixes the integer codes stored in SimConf, since the handlers store selected
        // indexes. Here G & T is cspMethod 0, Unif. is 1 and Impl.U. is 2.
        this.ivjJComboBoxCSP.addItem("G & T");
        this.ivjJComboBoxCSP.addItem("Unif.");
        this.ivjJComboBoxCSP.addItem("Impl.U.");
        // Selecting index 0 means getSelectedIndex returns 0 rather than -1 until the user changes
        // it.
        this.ivjJComboBoxCSP.setSelectedIndex(0);

        // Two heuristic options, so heur is 0 or 1.
        this.ivjJComboBoxHeur.addItem("None");
        this.ivjJComboBoxHeur.addItem("Omega");
        this.ivjJComboBoxHeur.setSelectedIndex(0);

        // Six search methods, codes 0 to 5 in the order added. This box sets the outer loop bound
        // in generateConfs.
        this.ivjJComboBoxSM.addItem("FDF");
        this.ivjJComboBoxSM.addItem("FBF");
        this.ivjJComboBoxSM.addItem("BDF");
        this.ivjJComboBoxSM.addItem("BBF");
        this.ivjJComboBoxSM.addItem("FID");
        this.ivjJComboBoxSM.addItem("FDFI");
        this.ivjJComboBoxSM.setSelectedIndex(0);

        // Two ground options, so ground is 0 or 1. This box sets the innermost loop bound in
        // generateConfs.
        this.ivjJComboBoxG.addItem("Prop Abs");
        this.ivjJComboBoxG.addItem("Instantiation");
        this.ivjJComboBoxG.setSelectedIndex(0);
    }

    /**
     * Loads the configurations stored in the given file.
     * 
     * @param fileName
     */
    private void read(String fileName) {
        FileInputStream f = null;
        int bytesLength;

        byte[] bytes = null;

        try {
            // A missing or unreadable file throws FileNotFoundException, which is an IOException.
            // The method then reports the failure and returns before touching the list.
            f = new FileInputStream(fileName);

        } catch (IOException e) {
            this.getStatusMsgBig()
                    .setText(
                            new StringBuffer()
                                    .append("Failed to open file for reading: ")
                                    .append(fileName).toString());
            return;
        }
        ObjectSerializer o = new ObjectSerializer();
        Object obj = null;

        try {
            // The buffer is sized from available() and filled with a single read call. The number
            // of bytes read is not checked.
            bytesLength = f.available();
            bytes = new byte[bytesLength];
            f.read(bytes);

        } catch (IOException e) {
            // After a read failure the method still goes on to close the stream and to attempt
            // deserialization.
            this.getStatusMsgBig().setText(
                    new StringBuffer().append(
                            "Failed to read from file: ").append(
                            fileName).toString());
        }

        try {
            // Closing is attempted whether or not the read succeeded. A close failure only sets a
            // status message.
            f.close();
        } catch (IOException e) {
            this.getStatusMsgBig().setText(
                    new StringBuffer().append("Failed to close file: ")
                            .append(fileName).toString());
        }

        // readObj turns the bytes back into an object. A null result returns early and leaves the
        // current configurations untouched.
        obj = o.readObj(bytes);

        if (obj == null)
            return;

        // The loaded object replaces confs as a whole, and the cast expects a Vector. confTexts is
        // then rebuilt from each element's toString, with each element cast to SimConf, so both
        // vectors line up again.
        this.confs = (Vector) obj;

        this.confTexts = new Vector();

        for (int i = 0; i < this.confs.size(); i++)
            this.confTexts
                    .addElement(((SimConf) this.confs.elementAt(i)).toString());

        // The list view switches to the rebuilt strings. Any previous selection refers to the old
        // data and is not kept.
        this.ivjJList1.setListData(this.confTexts);

    }

    public void save_AsMenuItem_ActionPerformed(
            java.awt.event.ActionEvent arg1) {
        // Every Open, Save and Save As dialog starts in the experiments folder under the home
        // directory.
        this.getJFileChooser().setCurrentDirectory(new File(System.getProperty("user.home"), "experiments"));

        // A cancelled dialog writes nothing.
        if (this.getJFileChooser().showSaveDialog(this.getJFrame1()) != JFileChooser.APPROVE_OPTION)
            return;

        // The chosen file becomes the chooser's selected file, which a later Save reuses without
        // asking again.
        this.write(this.getJFileChooser().getSelectedFile().getAbsolutePath());

    }

    public void saveMenuItem_ActionPerformed(
            java.awt.event.ActionEvent arg1) {

        // A dialog appears only when the shared chooser has no selected file. Otherwise Save
        // writes straight to whatever file an earlier chooser dialog left selected, whether from
        // Open, Save As or the output-file Choose button.
        if (this.getJFileChooser().getSelectedFile() == null) {
            this.getJFileChooser()
                    .setCurrentDirectory(new File(System.getProperty("user.home"), "experiments"));

            if (this.getJFileChooser().showSaveDialog(this.getJFrame1()) != JFileChooser.APPROVE_OPTION)
                return;
        }
        // The path comes from the chooser in both branches, either freshly chosen or left over
        // from an earlier dialog.
        this.write(this.getJFileChooser().getSelectedFile().getAbsolutePath());

    }

    public void viewStatusBar() {
        // Flips the status bar's visibility on each call, so two calls restore the original state.
        this.getStatusBarPane().setVisible(!this.getStatusBarPane().isVisible());
    }

    private void write(String fileName) {
        byte[] b;

        FileOutputStream f = null;
        try {
            // FileOutputStream creates the file or truncates an existing one as soon as it opens,
            // before any bytes are written.
            f = new FileOutputStream(fileName);

        } catch (IOException e) {
            this.getStatusMsgBig().setText(
                    new StringBuffer().append(
                            "Failed to open file for writing: ").append(
                            fileName).toString());
            return;
        }
        ObjectSerializer o = new ObjectSerializer();
        // Only confs is serialized; confTexts is not saved, because read rebuilds it from the
        // SimConf objects.
        b = o.writeObj(this.confs);
        try {
            // A write failure is reported, and the stream is still closed below.
            f.write(b);

        } catch (Exception e) {
            this.getStatusMsgBig().setText(
                    new StringBuffer().append("Failed to write to file: ")
                            .append(fileName).toString());
        }

        try {
            // The close failure message overwrites any write failure message, so only the last
            // problem stays visible.
            f.close();
        } catch (IOException e) {
            this.getStatusMsgBig().setText(
                    new StringBuffer().append("Failed to close file: ")
                            .append(fileName).toString());
        }

    }

}
