package pelleren;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/**
 * Drives the Swing windows as a user would: components are found by the names their getters
 * give them, buttons are clicked on the event thread and file choosers are answered.
 */
class SwingDriver {

	static Component find(Container root, String name) {
		return find(root, c -> name.equals(c.getName()));
	}

	private static Component find(Container root, Predicate<Component> wanted) {
		// Items of a JMenu sit in its popup, not among its components.
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
		for (Component c : children) {
			if (wanted.test(c))
				return c;
			if (c instanceof Container) {
				Component found = find((Container) c, wanted);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void click(Container root, String name) throws Exception {
		AbstractButton b = (AbstractButton) find(root, name);
		onEdt(b::doClick);
	}

	/** Clicks a control that opens a modal dialog, and returns the first showing component of the type. */
	static <T extends Component> T clickAndFind(Container root, String name, Class<T> type) throws Exception {
		AbstractButton b = (AbstractButton) find(root, name);
		// Uses invokeLater because a click that opens a modal dialog only returns once the dialog
		// closes, so waiting for it here would block.
		SwingUtilities.invokeLater(b::doClick);
		Component[] found = new Component[1];
		waitFor(() -> (found[0] = showing(type)) != null, "a showing " + type.getSimpleName());
		return type.cast(found[0]);
	}

	/** Clicks a control that opens the file chooser, selects the file and approves it. */
	static void clickAndChoose(Container root, String name, File file) throws Exception {
		clickAndAnswer(root, name, file, true);
	}

	/** Clicks a control that opens the file chooser, selects the file and cancels. */
	static void clickAndCancel(Container root, String name, File file) throws Exception {
		clickAndAnswer(root, name, file, false);
	}

	private static void clickAndAnswer(Container root, String name, File file, boolean approve) throws Exception {
		JFileChooser chooser = clickAndFind(root, name, JFileChooser.class);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			if (approve)
				chooser.approveSelection();
			else
				chooser.cancelSelection();
		});
		// The empty round trip lets events queued by the answer run before the caller continues.
		onEdt(() -> {});
	}

	private static Component showing(Class<?> type) {
		for (Window w : Window.getWindows()) {
			// A window of the type counts as a match itself. Otherwise a showing descendant is
			// searched for, and only showing windows are used.
			Component c = type.isInstance(w) ? w : find(w, x -> type.isInstance(x) && x.isShowing());
			if (w.isShowing() && c != null)
				return c;
		}
		return null;
	}

	static void waitFor(BooleanSupplier condition, String what) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			boolean[] met = new boolean[1];
			// The condition runs on the event thread. It is polled every 50 ms for up to 60
			// seconds before the test fails.
			onEdt(() -> met[0] = condition.getAsBoolean());
			if (met[0])
				return;
			Thread.sleep(50);
		}
		fail("Timed out waiting for " + what);
	}
}
