/*
 * Holds an action's name and its left and right sign vectors, with a zero abstraction level. The
 * no-argument constructor leaves the name and both signs null.
 */
package pelleren;

import java.util.Vector;

/**
 * A class representing actions in the domain.
 */

public class Transition{

  protected Vector leftSign;
  protected Vector rightSign;
  protected String name;
  protected int[] lsm;
  protected int[][] rsm;
  protected int absLevel;

  public Transition(String name, Vector leftSign, Vector rightSign){
    this.name = new String(name);
    this.leftSign = leftSign;
    this.rightSign = rightSign;
    this.absLevel = 0;
  }

  public Transition(){
    absLevel = 0;
  }

}
