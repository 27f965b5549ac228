/*
 * Holds the settings for one test run in serializable fields, which the constructor fills with
 * defaults. toString packs all of them into a short label, and boolean flags appear only when they
 * are set.
 */
package pelleren;

import java.io.Serializable;

/**
 * Class for storing test configuration values.
 *  SimConf (simulation configuration)
 */
public class SimConf implements Serializable {

  protected boolean abs;
  protected int searchMethod;
  protected int cspMethod;
  protected boolean coll;
  protected boolean stateMem;
  protected int ground;
  protected int maxTime;
  protected int rounds;
  protected int maxSDFrom;
  protected int maxSDTo;
  protected int maxSDStep;
  protected int deepStepFrom;
  protected int deepStepTo;
  protected int deepStepStep;
  protected int heur;


  /**
   * Makes a string representation of the test configuration.
   */
  public String toString() {
    String s = new String();
    if (abs) s = s.concat("ABS ");
    if (coll) s = s.concat("COLL ");
    if (stateMem) s = s.concat("SM ");
    // A ground value of 0 prints PA and 1 prints INST. Any other value adds nothing.
    if (ground == 0) s = s.concat("PA ");
    else if (ground == 1) s = s.concat("INST ");
    s = s.concat("CSP" + cspMethod + " HEUR" + heur + " SM" + searchMethod + " R" +
      rounds + " MT" + maxTime);
    // Each range prints as from-to+step, so the defaults give "MSD20-20+0 DS5-5+0".
    s = s.concat(" MSD" + maxSDFrom + "-" + maxSDTo + "+" + maxSDStep);
    s = s.concat(" DS" + deepStepFrom + "-" + deepStepTo + "+" + deepStepStep);
    return s;
  }

  /**
   * Constructor
   */
  public SimConf(){
    abs = false;
    coll = false;
    stateMem = false;
    ground = 0;
    deepStepFrom = 5;
    deepStepTo = 5;
    deepStepStep = 0;
    maxSDFrom = 20;
    maxSDTo = 20;
    maxSDStep = 0;
    maxTime = 600;
    rounds = 10;
    heur = Planner.NO_HEUR;
    cspMethod = 0;
    searchMethod = Planner.DF;
  }
}
