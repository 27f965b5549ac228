/*
 * Drives the benchmarking window through SwingDriver. The tests edit the configuration list with
 * the add, add-all, delete and new controls, save and reopen it through the file chooser, and run
 * it over a spec folder. They check the list model, the status label and the results file. Each
 * test opens a new window and, afterwards, presses Stop before disposing it, so a run still going
 * ends with its test.
 */
package pelleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pelleren.SwingDriver.click;
import static pelleren.SwingDriver.clickAndCancel;
import static pelleren.SwingDriver.clickAndChoose;
import static pelleren.SwingDriver.find;
import static pelleren.SwingDriver.onEdt;
import static pelleren.SwingDriver.waitFor;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The benchmarking window, driven through its buttons, fields and file chooser. */
public class RAPSBenchmarkingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private RAPSBenchmarking window;

	@Before
	public void openWindow() throws Exception {
		onEdt(() -> {
			window = new RAPSBenchmarking();
			window.setVisible(true);
		});
	}

	@After
	public void closeWindow() throws Exception {
		click(window, "JButtonStop");
		onEdt(window::dispose);
	}

	private List<String> configurations() throws Exception {
		List<String> texts = new ArrayList<>();
		onEdt(() -> {
			// The list model is read inside onEdt, and its texts are gathered into a list captured
			// by the lambda.
			ListModel model = ((JList) find(window, "JList1")).getModel();
			for (int i = 0; i < model.getSize(); i++)
				texts.add(model.getElementAt(i).toString());
		});
		return texts;
	}

	private void enter(String field, String text) throws Exception {
		onEdt(() -> ((JTextField) find(window, field)).setText(text));
	}

	private String status() {
		return ((JLabel) find(window, "StatusMsgBig")).getText();
	}

	@Test
	public void addAddAllDeleteAndNewEditTheList() throws Exception {
		click(window, "JButtonAAPC");
		// Add All fills 576 configurations, and Add appends one more at index 576. That entry is
		// then selected and deleted, and New empties the list.
		assertEquals(576, configurations().size());
		click(window, "JButtonAC");
		assertEquals(577, configurations().size());
		onEdt(() -> ((JList) find(window, "JList1")).setSelectedIndex(576));
		click(window, "JButtonDelete");
		assertEquals(576, configurations().size());
		click(window, "NewMenuItem");
		assertEquals(0, configurations().size());
	}

	@Test
	public void aFieldThatIsNotANumberShowsBadValue() throws Exception {
		enter("JTextFieldRounds", "ten");
		click(window, "JButtonAC");
		// A rounds value that is not a number makes Add report Bad Value and add nothing.
		assertTrue(status(), status().startsWith("Bad Value"));
		assertEquals(0, configurations().size());
	}

	@Test
	public void saveAsThenOpenRestoresTheList() throws Exception {
		// Toggling A before the first Add and setting rounds to 3 before the second makes the two
		// entries differ, so the reopened list is checked entry by entry and in order.
		click(window, "JToggleButtonA");
		click(window, "JButtonAC");
		enter("JTextFieldRounds", "3");
		click(window, "JButtonAC");
		List<String> saved = configurations();
		File file = new File(tmp.getRoot(), "confs.bin");
		clickAndChoose(window, "Save_AsMenuItem", file);
		click(window, "NewMenuItem");
		clickAndChoose(window, "OpenMenuItem", file);
		assertEquals(saved, configurations());
	}

	@Test
	public void cancelledDialogsKeepTheListAndTheFileAndAFailedWriteIsShown() throws Exception {
		click(window, "JButtonAC");
		File file = new File(tmp.getRoot(), "confs.bin");
		clickAndChoose(window, "Save_AsMenuItem", file);
		byte[] saved = Files.readAllBytes(file.toPath());
		click(window, "JButtonAC");
		List<String> list = configurations();
		// The list now holds one entry more than the file. Cancelled Save As and Open dialogs must
		// leave both exactly as they were.
		clickAndCancel(window, "Save_AsMenuItem", file);
		clickAndCancel(window, "OpenMenuItem", file);
		assertEquals(list, configurations());
		assertTrue(java.util.Arrays.equals(saved, Files.readAllBytes(file.toPath())));
		// /dev/full fails every write for lack of space, so the save reports the write error in
		// the status label.
		clickAndChoose(window, "Save_AsMenuItem", new File("/dev/full"));
		assertEquals("Failed to write to file: /dev/full", status());
	}

	@Test
	public void startRunsTheListOverTheSpecFolder() throws Exception {
		File specs = tmp.newFolder("specs");
		Files.write(new File(specs, "consumer.ll").toPath(), java.util.Arrays.asList(Proofs.CONSUMER));
		File results = new File(tmp.getRoot(), "results.res");
		// JTextFieldID takes the spec folder and JTextFieldOF takes the results file.
		enter("JTextFieldID", specs.getPath());
		enter("JTextFieldOF", results.getPath());
		enter("JTextFieldRounds", "1");
		click(window, "JButtonAC");
		click(window, "JButtonStart");
		waitFor(() -> "Benchmarking finished".equals(status()), "the end of the run");
		String out = Files.readString(results.toPath());
		assertTrue(out, out.contains("consumer.ll\n") && out.contains("NTB ")
				&& out.contains("Process Process Process Consume") && out.contains("Consume()[]"));
	}

	@Test
	public void stopAbortsARun() throws Exception {
		File specs = tmp.newFolder("specs");
		// Each T action keeps A and adds a new token, but nothing produces the goal's E, so no
		// plan is found for this spec.
		String[] endless = { "T1() : A |- A, B", "T2() : A |- A, C", "T3() : A |- A, D", "Goal() : A |- E" };
		Files.write(new File(specs, "endless.ll").toPath(), java.util.Arrays.asList(endless));
		enter("JTextFieldID", specs.getPath());
		enter("JTextFieldOF", new File(tmp.getRoot(), "results.res").getPath());
		click(window, "JButtonAC");
		// Two configurations leave the run work to do after the first round finishes.
		click(window, "JButtonAC");
		click(window, "JButtonStart");
		// JLabelTSValue leaving 0 shows that a round has finished before Stop is pressed.
		waitFor(() -> !"0".equals(((JLabel) find(window, "JLabelTSValue")).getText()), "a finished round");
		click(window, "JButtonStop");
		waitFor(() -> "Benchmarking aborted".equals(status()), "the abort");
	}

	@Test
	public void stopWithoutAProofLetsTheNextRunStart() throws Exception {
		File specs = tmp.newFolder("specs");
		Files.write(new File(specs, "consumer.ll").toPath(), java.util.Arrays.asList(Proofs.CONSUMER));
		enter("JTextFieldID", specs.getPath());
		enter("JTextFieldOF", new File(tmp.getRoot(), "results.res").getPath());
		// Zero rounds lets the run finish without any proof. Stop and then Start must begin a new
		// run instead of asking for Stop first.
		enter("JTextFieldRounds", "0");
		click(window, "JButtonAC");
		click(window, "JButtonStart");
		waitFor(() -> "Benchmarking finished".equals(status()), "the end of the run");
		click(window, "JButtonStop");
		click(window, "JButtonStart");
		assertFalse(status(), "Press Stop First!!!".equals(status()));
		waitFor(() -> "Benchmarking finished".equals(status()), "the second run");
	}
}
