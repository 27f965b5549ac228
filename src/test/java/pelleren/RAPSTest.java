/*
 * Drives the main window through SwingDriver. It covers the file menu and toolbar actions on
 * temporary files, the example menu items, PDDL import, starting and stopping searches, and the
 * About and Benchmarking windows. Editor text and combo selections are set and read on the event
 * thread, and search results are awaited by polling the plan lists and the search message area.
 * Each test opens a new RAPS window, and afterwards presses Stop and disposes every open window,
 * including the dialogs and frames the test opened.
 */
package pelleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pelleren.SwingDriver.click;
import static pelleren.SwingDriver.clickAndCancel;
import static pelleren.SwingDriver.clickAndChoose;
import static pelleren.SwingDriver.clickAndFind;
import static pelleren.SwingDriver.find;
import static pelleren.SwingDriver.onEdt;
import static pelleren.SwingDriver.waitFor;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The main window, driven through its menus, buttons and file chooser. */
public class RAPSTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private RAPS raps;

	@Before
	public void openWindow() throws Exception {
		onEdt(() -> {
			raps = new RAPS();
			raps.setVisible(true);
		});
	}

	@After
	public void closeWindows() throws Exception {
		click(raps, "JButtonStop");
		onEdt(() -> {
			// Window.getWindows also returns the dialogs and frames the test opened besides the
			// main window.
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	private JTextArea editor() {
		return (JTextArea) find(raps, "JTextAreaMain");
	}

	private void type(String text) throws Exception {
		onEdt(() -> editor().setText(text));
	}

	private String text() throws Exception {
		// A one-element array carries the text out of the lambda, which can only capture
		// effectively final locals.
		String[] t = new String[1];
		onEdt(() -> t[0] = editor().getText());
		return t[0];
	}

	private void select(String combo, int index) throws Exception {
		onEdt(() -> ((JComboBox) find(raps, combo)).setSelectedIndex(index));
	}

	/**
	 * Matches by substring, because a list entry holds more than the plan text.
	 */
	private static boolean lists(JList list, String text) {
		for (int i = 0; i < list.getModel().getSize(); i++)
			if (list.getModel().getElementAt(i).toString().contains(text))
				return true;
		return false;
	}

	private void waitForSearchEnd() throws Exception {
		// Any text appearing in the search message area is taken as the end of the search.
		waitFor(() -> raps.getJTextAreaSearchMsg().getText().length() > 0, "the end of the search");
	}

	@Test
	public void newClearsTheEditor() throws Exception {
		type("Process() : IN |- OUT\n");
		click(raps, "NewMenuItem");
		assertEquals("", text());
	}

	@Test
	public void openMenuAndToolbarLoadTheTrimmedNonBlankLines() throws Exception {
		File spec = tmp.newFile("spec.ll");
		// Leading and trailing spaces and tabs are trimmed, the blank line is dropped, and each
		// kept line ends with a newline.
		Files.writeString(spec.toPath(), "  Process() : IN |- OUT  \n\n\tGoal() : IN |- OUT\n");
		clickAndChoose(raps, "OpenMenuItem", spec);
		assertEquals("Process() : IN |- OUT\nGoal() : IN |- OUT\n", text());
		click(raps, "NewMenuItem");
		clickAndChoose(raps, "OpenButton", spec);
		assertEquals("Process() : IN |- OUT\nGoal() : IN |- OUT\n", text());
	}

	@Test
	public void saveAsThenSaveAndToolbarSaveWriteTheEditorText() throws Exception {
		File spec = new File(tmp.getRoot(), "saved.ll");
		type("one\n");
		clickAndChoose(raps, "Save_AsMenuItem", spec);
		assertEquals("one\n", Files.readString(spec.toPath()));
		type("two\n");
		// Save writes to the file chosen by Save As without opening a dialog, and the toolbar
		// button does the same.
		click(raps, "SaveMenuItem");
		assertEquals("two\n", Files.readString(spec.toPath()));
		type("three\n");
		click(raps, "SaveButton");
		assertEquals("three\n", Files.readString(spec.toPath()));
	}

	@Test
	public void cancelledDialogsLeaveTheEditorAndTheFilesAlone() throws Exception {
		File spec = new File(tmp.getRoot(), "saved.ll");
		type("one\n");
		clickAndChoose(raps, "Save_AsMenuItem", spec);
		File other = tmp.newFile("other.ll");
		Files.writeString(other.toPath(), "other\n");
		type("two\n");
		// Both cancels come after a successful Save As, so the editor keeps two and the file keeps
		// one.
		clickAndCancel(raps, "OpenMenuItem", other);
		clickAndCancel(raps, "Import_PDDLMenuItem", new File(getClass().getResource("/domain.pddl").toURI()));
		assertEquals("two\n", text());
		clickAndCancel(raps, "Save_AsMenuItem", spec);
		assertEquals("one\n", Files.readString(spec.toPath()));
	}

	@Test
	public void saveAfterImportPddlAsksForTheSpecFile() throws Exception {
		File domain = tmp.newFile("domain.pddl");
		// The resource is copied to the temporary folder, so the check that Save opens a chooser
		// rather than writing over the .pddl file runs on the copy.
		String pddl = Files.readString(new File(getClass().getResource("/domain.pddl").toURI()).toPath());
		Files.writeString(domain.toPath(), pddl);
		clickAndChoose(raps, "Import_PDDLMenuItem", domain);
		JFileChooser chooser = clickAndFind(raps, "SaveMenuItem", JFileChooser.class);
		onEdt(chooser::cancelSelection);
		assertEquals(pddl, Files.readString(domain.toPath()));
	}

	@Test
	public void importPddlPutsTheConvertedDomainIntoTheEditor() throws Exception {
		File domain = new File(getClass().getResource("/domain.pddl").toURI());
		type("old text\n");
		clickAndChoose(raps, "Import_PDDLMenuItem", domain);
		// The import replaces the old text instead of appending to it.
		assertEquals("get(x) : box(x),near(x) |- in(x),moveok(x)\n", text());
	}

	@Test
	public void eachExampleFillsTheEditor() throws Exception {
		String[][] examples = { { "ConsumerMenuItem", "Consume() : OUT^3 |- OK" },
				{ "TimetableMenuItem", "var m8 : FIRST" }, { "Box_fillingMenuItem", "Take(): EMPTY, NEAR |- HOLD" },
				{ "Discovery_missionMenuItem", "var x : BOX" }, { "Robot_demoMenuItem", "var a : BOX, ON(b), TOP" } };
		for (String[] example : examples) {
			click(raps, "NewMenuItem");
			click(raps, example[0]);
			// New runs before each example, so a match at the very start shows that the example
			// replaced the text.
			assertTrue(example[0], text().startsWith(example[1] + "\n"));
		}
	}

	@Test
	public void startOnConsumerShowsTheSkeletonAndTheFinalPlan() throws Exception {
		click(raps, "ConsumerMenuItem");
		click(raps, "JButtonStart");
		waitFor(() -> lists(raps.getJListFinalPlans(), "Process()[]; Process()[]; Process()[]; Consume()[]"),
				"the final plan");
		assertTrue(lists(raps.getJListSkeletonPlans(), "Process Process Process Consume"));
	}

	@Test
	public void startAfterASpecThatFailsToParseStartsTheNextSearch() throws Exception {
		// An action name without brackets fails parsing with Wrong brackets. A later Start must
		// still run normally.
		type("Bad : A |- B\n");
		click(raps, "JButtonStart");
		assertEquals("Wrong brackets", raps.getStatusMsgBig().getText());
		click(raps, "ConsumerMenuItem");
		click(raps, "JButtonStart");
		waitFor(() -> lists(raps.getJListSkeletonPlans(), "Process Process Process Consume"), "the skeleton plan");
	}

	@Test
	public void stopEndsARunningSearch() throws Exception {
		type("T1() : A |- A, B\nT2() : A |- A, C\nT3() : A |- A, D\nGoal() : A |- E\n");
		// With both boxes toggled from their defaults, the search on this spec is still running
		// when Start is pressed again, and that Start is refused. After Stop, Start searches anew.
		click(raps, "JCheckBoxCollapsing");
		click(raps, "JCheckBoxStateMemorisation");
		click(raps, "JButtonStart");
		click(raps, "JButtonStart");
		assertEquals("Stop previous process first", raps.getStatusMsgBig().getText());
		click(raps, "JButtonStop");
		assertEquals("Ready", raps.getStatusMsgBig().getText());
		click(raps, "JButtonStart");
		assertEquals("Searching...", raps.getStatusMsgBig().getText());
	}

	@Test
	public void searchEndSaysWhetherSkeletonPlansWereFound() throws Exception {
		click(raps, "Box_fillingMenuItem");
		// Search method index 4 fills the subplans list with Move Take Store for the box-filling
		// example.
		select("JComboBoxSearchMethod", 4);
		click(raps, "JButtonStart");
		waitForSearchEnd();
		assertEquals("Search ended successfully\n", raps.getJTextAreaSearchMsg().getText());
		assertTrue(lists(raps.getJListSubplans(), "Move Take Store"));

		// P produces B but the goal needs C, so no skeleton exists.
		type("P() : A |- B\nGoal() : A |- C\n");
		click(raps, "JButtonStart");
		waitForSearchEnd();
		assertEquals("No skeleton solution found\n", raps.getJTextAreaSearchMsg().getText());
	}

	@Test
	public void aboutBoxOpensAndOkClosesIt() throws Exception {
		RAPSAboutBox about = clickAndFind(raps, "About_BoxMenuItem", RAPSAboutBox.class);
		click(about, "OkButton");
		// An empty task on the event thread runs only after the dispose queued by OK, so isShowing
		// is read once the dispose has run.
		onEdt(() -> {});
		assertFalse(about.isShowing());
	}

	@Test
	public void benchmarkingOpensItsWindow() throws Exception {
		click(raps, "BenchmarkingMenuItem");
		boolean open = false;
		// Any showing RAPSBenchmarking among all frames counts as the window having opened.
		for (Frame f : Frame.getFrames())
			open |= f instanceof RAPSBenchmarking && f.isShowing();
		assertTrue(open);
	}

	@Test
	public void exitDisposesTheWindow() throws Exception {
		click(raps, "ExitMenuItem");
		// Exit disposes the main window, so it is no longer displayable.
		assertFalse(raps.isDisplayable());
	}
}
