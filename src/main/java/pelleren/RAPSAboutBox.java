/*
 * Builds an About dialog with a centred program-name label above an OK button, and disposes the
 * dialog when OK is pressed or the window is closed. The constructor calls initialize, which takes
 * each component from a lazy getter. Each getter creates its component on the first call and
 * returns that same instance afterwards, so the layout and the listener's source check refer to
 * one button. Anything thrown while building goes to handleException, whose body is empty, so the
 * getter returns whatever had been assigned by then.
 */
package pelleren;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * About box of the main window: the program's name and an OK button that closes the dialog.
 */
public class RAPSAboutBox extends JDialog {
	private JPanel ivjJDialogContentPane = null;
	private JLabel ivjNameLabel = null;
	private JButton ivjOkButton = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Compares the event source with getOkButton's result. By this point the getter returns the
	 * very instance the listener was added to.
	 */
	class IvjEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			if (event.getSource() == RAPSAboutBox.this.getOkButton())
				connEtoM1(event);
		};
	};

	private void connEtoM1(ActionEvent arg1) {
		try {
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			try {
				ivjJDialogContentPane = new JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setLayout(new BorderLayout(10, 10));
				// The recursive call does not build a second pane, because the field was assigned
				// above, so getJDialogContentPane just returns it.
				getJDialogContentPane().add(getNameLabel(), "Center");
				getJDialogContentPane().add(getOkButton(), "South");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjJDialogContentPane;
	};

	private JLabel getNameLabel() {
		if (ivjNameLabel == null) {
			try {
				ivjNameLabel = new JLabel();
				ivjNameLabel.setName("NameLabel");
				ivjNameLabel.setText("Resource-Aware Planning System");
				ivjNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjNameLabel;
	};

	private JButton getOkButton() {
		if (ivjOkButton == null) {
			try {
				ivjOkButton = new JButton();
				ivjOkButton.setName("OkButton");
				ivjOkButton.setText("OK");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjOkButton;
	};

	private void handleException(Throwable exception) {
	};

	private void initialize() {
		try {
			setName("RAPSAboutBox");
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setTitle("About");
			setContentPane(getJDialogContentPane());
			getOkButton().addActionListener(ivjEventHandler);
			pack();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		};
	}

	public RAPSAboutBox() {
		super();
		initialize();
	}
}
