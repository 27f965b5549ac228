/*
 * Runs a planner benchmark: each file in an input directory is read as a list of trimmed,
 * non-empty lines and proved under every SimConf configuration, and averaged measurements and
 * plans are written to a results file. runLikeDevil checks its inputs, builds full file paths,
 * opens the writer and sizes the progress bar, then starts the worker thread whose run() does the
 * work, so it must be called first because run relies on the files, out and configurations it
 * sets. For each configuration, runTests sweeps maxSD (and deepStep for DFBF) and repeats each
 * setting for the configured rounds through a fresh Coordinator. Messages go to the optional GUI
 * or, when it is null, to standard output, and halt() stops work by clearing the shared volatile
 * thread field that every loop polls.
 */
package pelleren;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public class Benchmarker implements Runnable {

  private RAPSBenchmarking gui;
  /**
   * Worker thread. A null value means a halt was requested; the loops in run and both runTests
   * methods return as soon as they see it.
   */
  protected volatile Thread thread;
  /**
   * Full paths of the input files, each built by runLikeDevil as dir + "/" + the listed name.
   */
  private String[] files;
  private PrintWriter out;
  private Vector configurations;
  private long startTime;
  /**
   * Progress bar maximum, computed as file count times configuration count; for example 4 files
   * and 3 configurations give 12.
   */
  private int runs = 0;
  /**
   * Counts finished (file, configuration) pairs and drives the progress bar; pairs whose
   * configuration has rounds 0 are not counted.
   */
  private int runNo = 0;
  /**
   * Coordinator of the most recent round, kept in a field so halt(), running on another thread,
   * can reach it.
   */
  private Coordinator c;

  /**
   * Stops the running proof, clears thread so the loops see the halt request, then waits for the
   * worker to end. Called before run() has created a Coordinator, there is no proof to stop.
   */
  public void halt() {
    if (c != null) c.haltProving();
    Thread t = thread;
    thread = null;
    try {
      t.join();
    }
    catch (Exception e) {
    }
  }

  /**
   * The thread is created here but only started by runLikeDevil.
   */
  public Benchmarker(RAPSBenchmarking rapsBenchmarking) {
    gui = rapsBenchmarking;
    thread = new Thread(this);
  }

  /**
   * With no arguments one built-in configuration is run on ~/experiments and written to
   * ~/output.res; with three arguments they name the configuration file, output file and input
   * directory; any other count prints usage.
   */
  public static void main(String[] args) {
    if (args.length == 0) {
      Vector vect = new Vector();
      Benchmarker b = new Benchmarker(null);
      SimConf _conf = new SimConf();

      //create _conf
      _conf.abs = false;
      _conf.coll = false;
      _conf.stateMem = false;
      // Equal from/to bounds with a step of 0 make runTests try exactly one maxSD (20) and, for
      // DFBF only, one deepStep (5), each repeated for 10 rounds.
      _conf.deepStepFrom = 5;
      _conf.deepStepTo = 5;
      _conf.deepStepStep = 0;
      _conf.maxSDFrom = 20;
      _conf.maxSDTo = 20;
      _conf.maxSDStep = 0;
      _conf.maxTime = 1;
      _conf.rounds = 10;
      _conf.heur = Planner.NO_HEUR;
      _conf.cspMethod = 0;
      _conf.searchMethod = Planner.DF;
      _conf.ground = 0;

      vect.addElement(_conf);
      b.runLikeDevil(vect, System.getProperty("user.home") + "/output.res", System.getProperty("user.home") + "/experiments");
    }
    else if (args.length != 3) {
      System.out.println("Run program with arguments: " + "<configuration file>" + " " + "<output file>" + " " + "<input directory>");
    }
    else {
      Benchmarker b = new Benchmarker(null);
      Vector vect = b.read(args[0]);
      b.runLikeDevil(vect, args[1], args[2]);
    }
  }

  private void printMsg(String msg) {
    if (gui == null) {
      System.out.println(msg);
    }
    else {
      gui.getStatusMsgBig().setText(msg);
    }
  }

  /**
   * Reads the whole file into a byte array sized by available() and deserializes it with
   * ObjectSerializer into the Vector of configurations. If the file cannot be opened it returns
   * null, which runLikeDevil reports as no configurations.
   */
  private Vector read(String fName) {
    FileInputStream in = null;
    byte[] data = null;

    try {
      in = new FileInputStream(fName);
    }
    catch (IOException e) {
      System.out.println("Failed to open file for reading: " + fName);
      return null;
    }

    ObjectSerializer o = new ObjectSerializer();

    try {
      data=new byte[in.available()];
      in.read(data);
    }
    catch (IOException e) {
      System.out.println("Failed to read from file: " + fName);
    }

    try {
      in.close();
    }
    catch (IOException e) {
      System.out.println("Failed to close file: " + fName);
    }

    return (Vector)o.readObj(data);
  }

  public void runLikeDevil(Vector configurations, String results, String dir) {
    // Recorded before the checks; the GUI elapsed-time label measures from here.
    startTime = System.currentTimeMillis();

    // On no configurations, a non-directory or an unopenable results file this method returns
    // without starting the thread.
    if (configurations == null || configurations.size() == 0) {
      printMsg("No configurations to be tested");
      return;
    }

    this.configurations = configurations;
    File dirFile = null;

    try {
      dirFile = new File(dir);
    }
    catch (Exception e) {
    }

    try {
      if (!dirFile.isDirectory()) {
        printMsg("Not directory name : " + dir);
        return;
      }
    }
    catch (Exception e) {
      printMsg("Failed to open directory : " + dir);
      return;
    }

    // list() gives bare names, so the directory is prefixed to each so run can open them directly.
    files = dirFile.list();

    for (int i = 0; i < files.length; i++) {
      files[i] = new String(dir + "/" + files[i]);
    }

    out = null;

    try {
      out = new PrintWriter(new BufferedWriter(new FileWriter(results)));
    }
    catch (IOException e) {
      printMsg("Failed to open file for writing: " + results);
      return;
    }

    runs = files.length * configurations.size();

    if (gui != null) {
      gui.getJProgressBar1().setMinimum(0);
      gui.getJProgressBar1().setMaximum(runs);
      gui.getJProgressBar1().setValue(0);
    }

    // run() executes on the worker thread, so this method returns at once.
    thread.start();
  }

  /**
   * Repeats one (maxSD, deepStep) setting for _conf.rounds rounds, each with a new Coordinator,
   * summing its measurements and tracking the largest SP and FP. After the loop the sums are
   * divided by _conf.rounds, so 10 rounds whose TT values add to 50 give TT 5.0. C, L, RT, FCS,
   * FPL and FTVC are read from the last round's coordinator only.
   */
  private void runTests(String[] actionList, SimConf _conf, int maxSD, int deepStep) {
    boolean ground = false;
    double avgNbt = 0.0, avgNpt = 0.0, avgCs = 0.0, avgMs = 0.0,
           avgTvc = 0.0, avgPnst = 0.0, avgCspst = 0.0, avgTt = 0.0;
    double avgSp = 0.0, avgFp = 0.0, avgFst = 0.0, avgFft = 0.0;
    int maxSp = 0, maxFp = 0;

    for (int rr = 0; rr < _conf.rounds; rr++) {
      if (thread == null) {
        //then halt execution
        return;
      }

      if (_conf.ground == 1) {
        ground = true;
      }

      c = new Coordinator();
      c.startProving(actionList, maxSD, deepStep, _conf.coll, _conf.stateMem,
                     _conf.heur, _conf.searchMethod, ground, _conf.abs,
                     _conf.cspMethod, _conf.maxTime);
      // Leaving the loop with a null planner makes the check after the loop write "No planner
      // started" in place of results.
      if (c.planner == null) {
        //plan could not be computed or some error occured
        break;
      }

      avgFst += c.getFST();
      avgFft += c.getFFT();
      avgNbt += c.getNBT();
      avgNpt += c.getPPT();
      avgCs += c.getCS();
      avgMs += c.getMS();
      avgTvc += c.getTVC();
      avgPnst += c.getPNST();
      avgCspst += c.getCSPST();
      avgTt += c.getTT();
      avgSp += c.getSP();
      avgFp += c.getFP();
      if (c.getSP() > maxSp) {
        maxSp = c.getSP();
      }
      if (c.getFP() > maxFp) {
        maxFp = c.getFP();
      }

      if (gui != null) {
        // Shows milliseconds elapsed since runLikeDevil began.
        gui.getJLabelTSValue().setText("" + (System.currentTimeMillis() - startTime));
      }
    }

    if (c.planner != null) {
      avgFst = avgFst / _conf.rounds;
      avgFft = avgFft / _conf.rounds;
      avgNbt = avgNbt / _conf.rounds;
      avgNpt = avgNpt / _conf.rounds;
      avgCs = avgCs / _conf.rounds;
      avgMs = avgMs / _conf.rounds;
      avgTvc = avgTvc / _conf.rounds;
      avgPnst = avgPnst / _conf.rounds;
      avgCspst = avgCspst / _conf.rounds;
      avgTt = avgTt / _conf.rounds;
      avgSp = avgSp / _conf.rounds;
      avgFp = avgFp / _conf.rounds;
      int C = c.getC();
      int L = c.getL();
      int RT = c.getRT();
      int FCS = c.getFCS();
      int FPL = c.getFPL();
      int FTVC = c.getFTVC();
      // One line of labelled values, followed by every skeleton plan and then every final plan,
      // one per line.
      out.print("NTB " + avgNbt + " NPT " + avgNpt + " CS " + avgCs + " MS " + avgMs + " TVC " + avgTvc);
      out.print(" PNST " + avgPnst + " CSPST " + avgCspst + " TT " + avgTt + " SP " + avgSp + " FP " + avgFp);
      out.print(" MSP " + maxSp + " MFP " + maxFp + " C " + C + " L " + L + " RT " + RT);
      out.println(" FST " + avgFst + " FFT " + avgFft + " FCS " + FCS + " FPL " + FPL + " FTVC " + FTVC);
      while (c.hasMoreSkelPlans()) {
        out.println(c.nextSkelPlan());
      }
      while (c.hasMoreFinalPlans()) {
        out.println(c.nextFinalPlan());
      }
    }
    else {
      out.println("No planner started");
    }
  }

  /**
   * Sweeps maxSD from maxSDFrom to maxSDTo by maxSDStep, calling the per-setting runTests for each
   * value.
   */
  private void runTests(String[] actionList, SimConf _conf) {
    for (int maxSD = _conf.maxSDFrom; maxSD <= _conf.maxSDTo; maxSD += _conf.maxSDStep) {
      if (thread == null) {
        //then halt execution
        return;
      }

      // Only DFBF sweeps deepStep; every other method runs once per maxSD with deepStep 0.
      if (_conf.searchMethod == Planner.DFBF) {
        for (int deepStep = _conf.deepStepFrom; deepStep <= _conf.deepStepTo; deepStep += _conf.deepStepStep) {
          if (thread == null) {
            //then halt execution
            return;
          }

          runTests(actionList, _conf, maxSD, deepStep);
          // A step of 0 would never advance the counter, so it is pushed past the upper bound
          // after one pass; with deepStepFrom = deepStepTo = 5 deepStep 5 runs once.
          if (_conf.deepStepStep == 0) {
            deepStep = _conf.deepStepTo + 1;
          }
        }
      }
      else {
        runTests(actionList, _conf, maxSD, 0);
      }

      // Same one-pass rule for maxSD: with a step of 0, only maxSDFrom is tried.
      if (_conf.maxSDStep == 0) {
        maxSD = _conf.maxSDTo + 1;
      }
    }
  }

  /**
   * For each file, writes its path, reads its trimmed non-blank lines as the action list, then for
   * each configuration writes the configuration and its results. A file that cannot be opened is
   * logged to both the screen and the results and skipped.
   */
  public void run() {
    BufferedReader in = null;

    for (int fx = 0; fx < files.length; fx++) {
      in = null;

      try {
        in = new BufferedReader(new FileReader(files[fx]));
      }
      catch (IOException e) {
        printMsg("Failed to open file for reading: " + files[fx]);
        out.println("Failed to open file for reading: " + files[fx]);
        continue;
      }

      Vector v = new Vector();
      String l = null;

      try {
        while ((l = in.readLine()) != null) {
          String t = l.trim();
          if (t.length() > 0) {
            v.addElement(t);
          }
        }
      }
      catch (IOException e) {
        printMsg("Failed to read a line from file: " + files[fx]);
      }

      try {
        in.close();
      }
      catch (IOException e) {
        printMsg("Failed to close file: " + files[fx]);
      }

      String[] actionList = new String[v.size()];
      out.println(files[fx]);

      for (int a = 0; a < actionList.length; a++) {
        actionList[a] = (String)v.elementAt(a);
      }

      printMsg("Running benchmarking on file: " + files[fx]);

      for (int cx = 0; cx < configurations.size(); cx++) {
        // Closing out before returning flushes the results written so far.
        if (thread == null) {
          //then halt execution
          out.close();
          printMsg("Benchmarking aborted");
          return;
        }

        SimConf _conf = (SimConf)configurations.elementAt(cx);
        out.println(_conf);

        // A configuration with rounds 0 is still written out but runs no tests and does not
        // advance the progress count.
        if (_conf.rounds != 0) {
          runTests(actionList, _conf);
          //note that rounds just equal to 0 means that input list should be only parsed
          runNo++;
          if (gui != null) {
            gui.getJProgressBar1().setValue(runNo);
          }
        }
      }
    }

    out.close();
    printMsg("Benchmarking finished");
    // Only command-line runs exit the JVM; with a GUI the window stays up.
    if (gui == null) {
      System.exit(0);
    }
  }

  public Benchmarker() {
    thread = new Thread(this);
  }
}
