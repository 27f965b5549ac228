package pelleren;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * PredicateSolver.
 * Solves planning problems expressed with planning predicates.
 */
public class PredicateSolver extends Component implements Runnable {

  /** Contains variables */
  protected Hashtable variables;
  
  /** Contains predicates */
  protected Hashtable predicates;

  /** Contains actions */
  protected Hashtable actions;

  /** Contains constants */
  protected java.util.Vector constants;
  
  /** True if meta-predicates should be considered */
  protected boolean meta=false;
  
  /** Plan library */
  private PlanLibrary planLibrary;
  
  /** Cumulative number of variable changes */
  private int cvc;
  
  /** Event listener */
  private PredicateSolverEventListener listener;  

  /** Plan skeleton to be processed */
  private java.util.Vector paramPlan;
  
  /** Thread */
  protected Thread thread;
  
  /** Wrapper for planner plans */
  private Plan planWrapper;

  /** Start time */
  private long startTime;
  
  /** Start time for last solution */
  private long cycleStartTime;
  
  /** CSP method used */
  private int csp=0;
  
  /** Planner associated with the solver */
  private Planner planner;
  
  /** Extended plan that is being considered */
  private java.util.Vector ep;
  
  /** True if the extension process was successful */
  private boolean successful=false;
  
  /** Position where the skeleton failed: the deepest level reached, or the clause of a CSP conflict */
  private int rem=0;
  
  /** Adaptive action */
  private boolean store=false;
  
  /** Repair proposal */
  private java.util.Vector modifs;
  
  /** Store for partial plans */
  private PartialPlanStore pps;

  /**
   * Adds a predicate.
   * @param p Predicate
   * @return True if predicate addition succeeded, false otherwise
   */
  protected boolean addPredicate(Predicate p) {

    Predicate pr;

    if ((pr=(Predicate)predicates.get(p.name))==null) predicates.put(p.name,p);
    else if (pr.arguments.size()!=p.arguments.size()) return false;

    return true;

  }

  /**
   * Adds a predicate solver event listener.
   * @param psl Predicate solver event listener to add
   */
  public void addPredicateSolverEventListener(PredicateSolverEventListener psl) {

    listener=psl;
    
  }

  /**
   * Adds a property.
   * @param p Predicate to add
   * @param varDB Variable database
   * @param a Variables to which the props are added
   * @param pn Position
   */
  protected boolean addProperty(Predicate p,Hashtable varDB,Variable[] a,int pn) {

    Variable v=(Variable)varDB.get(a[0].name);
    Predicate np=new Predicate(p.name);
    np.stage=pn;
    for (int i=0; i<a.length; i++) np.arguments.addElement(a[i].name);
    v.addPredicate(np);

    return true;

  }

  /**
   * Applies an action.
   * @param iex Passed on to the planner
   * @param dt Passed on to the planner
   * @param chn Passed on to the planner
   * @param pn Position
   * @param el Plan element containing the action to apply
   * @param varDB Variable database
   * @return TRUE if the action succeeded, FALSE otherwise
   */
  protected boolean apply(int[] iex,Vector dt,Vector chn,int pn,PlanElement el,Hashtable varDB) {

    int ok=0;
    // An empty extended plan marks the first step of a search, so the solver's own variables
    // replace whatever database was passed in.
    if ((ep==null) || (ep.size()==0)) {ep=new Vector(); varDB=variables;}

    Action a=(Action)actions.get(el.trans.name);
    
    Unifier u=new Unifier(a,varDB,this);
    // Free add-list arguments are bound by no fact, so each binding is tried with every choice f
    // of variables for them, as extendPlan does; next is the choice after f.
    int[] b=null, f, next=new int[countFreeVars(a.add)];
    while (!zero(next) || u.hasMoreSolutions()) {

      // A null thread stops the search; this check runs between candidate bindings so cancellation
      // takes effect without finishing the enumeration.
      if (thread==null) return false;

      if (zero(next)) b=u.nextSolution();
      f=next; next=incCounter(next,variables.size());
      PlanElement elClone=(PlanElement)el.clone();    
      // Each binding works on its own copy of the database and plan element, so a failed or
      // backtracked attempt leaves the caller's state untouched.
      Hashtable vdbClone=copyVarDB(varDB);
      cvc++;

      Vector uAnDel=new Vector(); // universal Variables in Delete List
      if (executeLeft(a,varVector(vdbClone,b),elClone,vdbClone,uAnDel)) {

        // Free variables in the delete list need a second search over their values; without any,
        // the first binding is applied directly.
        if (countFreeVars(a.delete)>0) {
        
          CSPSolver cspSolver=new CSPSolver(a,varVector(vdbClone,b),uAnDel,vdbClone);      
          while (cspSolver.hasMoreSolutions()) {
          
            if (thread==null) return false;
            int[] unaDel=cspSolver.nextSolution();
            // The unifier binding comes first, then the CSP values and the add-list choice, matching
            // how executeLeftAno and executeRight read parameters past a.argc.
            int[] umDel=augment(augment(b,unaDel),f);
            PlanElement el2=(PlanElement)elClone.clone();    
            Hashtable vdb2=copyVarDB(vdbClone);
            cvc++;
            if (executeLeftAno(a,varVector(vdb2,umDel),el2,vdb2,uAnDel)) {
              executeRight(a,varVector(vdb2,umDel),el2,vdb2,pn);
              ep.addElement(el2);

              // A plan is posted only at a goal marking whose facts match the goal; the check
              // works on a copy, so the search goes on with the database unchanged.
              if (planner.possibleGoal(iex,planner.net.goal) && validLastState(((Action)actions.get("Goal")).add,copyVarDB(vdb2))) 
                {ok=1; planner.postPlan(ep,pn);}

              // Else, continue
              else if (planner.planDFInterleaved(iex,dt,chn,pn-1,vdb2)) ok=1;

              // Removes the element added above so ep holds only the current search path when the
              // next binding is tried.
              ep.removeElementAt(ep.size()-1);
            }
          }
        } else {
          executeRight(a,varVector(vdbClone,augment(b,f)),elClone,vdbClone,pn);
          ep.addElement(elClone);

          // A plan is posted only at a goal marking whose facts match the goal; the check
          // works on a copy, so the search goes on with the database unchanged.
          if (planner.possibleGoal(iex,planner.net.goal) && validLastState(((Action)actions.get("Goal")).add,copyVarDB(vdbClone))) 
            {ok=1; planner.postPlan(ep,pn);}

          // Else, continue
          else if (planner.planDFInterleaved(iex,dt,chn,pn-1,vdbClone)) ok=1;

          ep.removeElementAt(ep.size()-1);
        }
      }
    }

    if (ok!=0) return true;

    return false;

  }

  /**
   * Augments a binding with another one.
   */
  private int[] augment(int[] a, int[] b) {

    // Concatenates the two bindings in order; for example {2,0} and {1} give {2,0,1}.
    int[] v=new int[a.length + b.length];
    
    for (int i=0; i<a.length; i++) v[i]=a[i];
    for (int i=0; i<b.length; i++) v[i+a.length]=b[i];
    
    return v;
    
  }

  /**
   * Deep clone of a plan.
   * @param p Plan to clone
   */
  private Vector clonePlan(Vector p) {

    Vector r=new Vector(p.size());
    for (int i=0; i<p.size(); i++) r.addElement(((PlanElement)p.elementAt(i)).clone());

    return r;

  }

  /**
   * Conflicts with properties being removed
   * @param conj Conjunction being tested
   * @return -1 if no conflicts exist. Otherwise, position where they start
   */
  protected int conflicts(Action.PredMatch[] conj,Hashtable varDB) {

    // Starts at Integer.MAX_VALUE, so this value is returned when some goal property is left over
    // but no current property shares its name.
    int p=Integer.MAX_VALUE;

    Vector noBorrados=new Vector();
    
    // Cycle through all conjuncts
    for (int i=0; i<conj.length; i++) if (conj[i].argIndexes.length>0)

      // For every copy
      for (int j=0; j<conj[i].p.mult; j++) {

        Variable[] a=new Variable[conj[i].argIndexes.length];

        // For every argument
        for (int k=0; k<conj[i].argIndexes.length; k++) {
          a[k]=(Variable)varDB.get(conj[i].p.arguments.elementAt(k));
        }

        // Goal properties are consumed from varDB as they match, so the database passed in is
        // modified.
        if (!deleteProperty(conj[i].p,varDB,a)) {
          noBorrados.addElement(conj[i].p);
        }


      }
      
    // Handle conflicts
    if ((emptyVars(varDB)) || ((noBorrados.size()==0) && (meta))) return -1;

    Predicate[] props=predicateList(varDB);

    for (int i=0; i<noBorrados.size(); i++) {
    
      Predicate pr=(Predicate)noBorrados.elementAt(i);
      
      // The earliest stage of a property with the same name as an unmatched goal conjunct is
      // reported as the point to revise.
      for (int j=0; j<props.length; j++)
        
        if (props[j].name.equals(pr.name) && (props[j].stage<p)) p=props[j].stage;
    }
          
    // Return the value
    return p;
    
  }

  /**
   * Deep clone of a Variable Database
   * @param vdb Variable database
   */
  protected Hashtable copyVarDB(Hashtable vdb) {

    if (vdb==null) return null;
    
    // Hashtable.clone is shallow, so each Variable is cloned below to keep branches from sharing
    // predicate lists.
    Hashtable clon=(Hashtable)(vdb.clone());
    
    for (Enumeration e=vdb.keys(); e.hasMoreElements();) {

      String k=(String)e.nextElement();
      Variable v=(Variable)vdb.get(k);
      
      clon.put(k,v.clone());
      
    }
    
    return clon;
    
  }

  /**
   * Counts the number of free variables
   */
  protected int countFreeVars(Action.PredMatch[] ch) {

    int c=0;

    for (int i=0; i<ch.length; i++)
      for (int j=0; j<ch[i].argIndexes.length; j++)
        if (ch[i].argIndexes[j]==-1) c+=ch[i].p.mult;
    
    return c;

  }

  /**
   * Deletes a property.
   * @param p Predicate to delete
   * @param vdb Variable database
   * @param a Variables from which the props are deleted
   */
  private boolean deleteProperty(Predicate p,Hashtable vdb,Variable[] a) {

    Variable v=(Variable)vdb.get(a[0].name);
    Predicate delPredicate;

    if ((delPredicate=v.getPredicate(p.name,a))==null) return false;
    
    // Multiplicity is decremented first; the predicate is removed from the variable only when its
    // last copy goes.
    if (delPredicate.mult>1) delPredicate.mult--;
    else v.removePredicate(delPredicate);

    return true;

  }

  /**
   * Checks if a variable DB is empty.
   * @param vdb Variable database
   * @return True if the database is empty, false otherwise
   */
  private boolean emptyVars(Hashtable vdb) {

    for (Enumeration e=vdb.elements(); e.hasMoreElements();) {
      Variable v=(Variable)e.nextElement();
      if (v.predicates.size()>0) return false;
    }

    return true;

  }

  /**
   * Executes a CSP in a plan element (left operation).
   * @param a Action to apply
   * @param p Array of variables for parameters
   * @param el Element of the plan to which the action is applied
   * @param vdb Parameter database
   * @param uANDel Universally bound variables in the delete list
   */
  private boolean executeLeftAno(Action a,Variable[] p,PlanElement el,Hashtable vdb,Vector uANDel) {

    // Free delete arguments take parameters in order starting right after the action's own
    // arguments, so argc advances as a running index.
    int argc=a.argc;
    
    // For all properties in the delete list
    for (int j=0; j<uANDel.size(); j++)
      for (int m=0; m<((Action.PredMatch)uANDel.elementAt(j)).p.mult; m++) {
        Variable[] conv=new Variable[((Action.PredMatch)uANDel.elementAt(j)).argIndexes.length];

        for (int k=0; k<((Action.PredMatch)uANDel.elementAt(j)).argIndexes.length; k++)
          if (((Action.PredMatch)uANDel.elementAt(j)).argIndexes[k]!=-1) conv[k]=p[((Action.PredMatch)uANDel.elementAt(j)).argIndexes[k]];
          else conv[k]=p[argc++];

        if (!deleteProperty(((Action.PredMatch)uANDel.elementAt(j)).p,vdb,conv)) return false;
      }
    
    // Assumes el.uParams was sized by executeLeft; only the trailing parameters past a.argc are
    // stored as universal parameters.
    for (int j=a.argc; j<p.length; j++) el.uParams[j-a.argc]=p[j];        
    
    return true;
    
  }

  /**
   * Executes an action in a plan element (left operation).
   * @param a Action to apply
   * @param p Array of variables for parameters
   * @param el Element of the plan to which the action is applied
   * @param vdb Parameter database
   * @param uANDel Universally bound variables in the delete list (filled here)
   */
  private boolean executeLeft(Action a,Variable[] p,PlanElement el,Hashtable vdb,Vector uANDel) {

    for (int i=0; i<a.delete.length; i++) if (a.delete[i].argIndexes.length>0) {

      int j=0;
      // The label lets a free argument abandon this conjunct at once and leave it to the CSP
      // solver in uANDel.
      copies: while (j<a.delete[i].p.mult) {

        Variable[] conv=new Variable[a.delete[i].argIndexes.length];

        // For every argument
        for (int k=0; k<a.delete[i].argIndexes.length; k++) {

          // If universally bound, push it back and finish
          if (a.delete[i].argIndexes[k]==-1) {
            uANDel.addElement(a.delete[i]);
            break copies;
          }         
          // If not universally bound find it using the parameter vector
          else conv[k]=p[a.delete[i].argIndexes[k]];
        }

        if (!deleteProperty(a.delete[i].p,vdb,conv)) return false;

        j++;
      }
    }

    el.action=a;
    el.actParams=new Variable[a.argc];
    for (int j=0; j<a.argc; j++) el.actParams[j]=p[j];
    // Sized for both delete and add free variables; executeLeftAno fills the delete part and
    // executeRight the add part.
    el.uParams=new Variable[countFreeVars(a.delete)+countFreeVars(a.add)];

    return true;
    
  }

  /**
   * Executes an action in a plan element.
   * @param a Action to apply
   * @param p Array of variables for parameters
   * @param el Element of the plan to which the action is applied
   * @param varDB Parameter database
   * @param pn Position
   */
  protected boolean execute(Action a,Variable[] p,PlanElement el,Hashtable varDB,int pn) {

    int d=countFreeVars(a.delete);
    int b=countFreeVars(a.add);    

    // The parameter array holds the action arguments first, then delete free variables, then add
    // free variables; argc is where the free ones begin.
    int argc=p.length-d-b;

    for (int i=0; i<a.delete.length; i++) if (a.delete[i].argIndexes.length>0) {

      for (int j=0; j<a.delete[i].p.mult; j++) {

        Variable[] conv=new Variable[a.delete[i].argIndexes.length];

        // For every argument
        for (int k=0; k<a.delete[i].argIndexes.length; k++) {

          // Universally bound arguments take the next free variable
          if (a.delete[i].argIndexes[k]!=-1) conv[k]=p[a.delete[i].argIndexes[k]];
          else conv[k]=p[argc++];
        }

        if (!deleteProperty(a.delete[i].p,varDB,conv)) return false;
      }
    }

    for (int i=0; i<a.add.length; i++) if (a.add[i].argIndexes.length>0) {

      for (int j=0; j<a.add[i].p.mult; j++) {
        Variable[] conv=new Variable[a.add[i].argIndexes.length];

        for (int k=0; k<a.add[i].argIndexes.length; k++)
          if (a.add[i].argIndexes[k]!=-1) conv[k]=p[a.add[i].argIndexes[k]];
          else conv[k]=p[argc++];

        if (!addProperty(a.add[i].p,varDB,conv,pn)) return false;
      }
    }

    el.action=a;
    el.actParams=new Variable[a.argc];
    for (int i=0; i<a.argc; i++) el.actParams[i]=p[i];
    el.uParams=new Variable[d+b];
    
    int c=0;
    for (int i=p.length-d-b; i<p.length; i++) el.uParams[c++]=p[i];

    return true;

  }
  
  /**
   * Executes a CSP in a plan element (right operation).
   * @param a Action to apply
   * @param p Array of variables for parameters
   * @param el Element of the plan to which the action is applied
   * @param varDB Parameter database
   * @param pn Position
   */
  private boolean executeRight(Action a,Variable[] p,PlanElement el,Hashtable varDB,int pn) {
  
    // Add-list free variables follow those of the delete list in p, and are stored after them as
    // universal parameters.
    int argc=a.argc+countFreeVars(a.delete);
    for (int j=argc; j<p.length; j++) el.uParams[j-a.argc]=p[j];
    
    for (int i=0; i<a.add.length; i++) if (a.add[i].argIndexes.length>0) {

      for (int j=0; j<a.add[i].p.mult; j++) {
        Variable[] conv=new Variable[a.add[i].argIndexes.length];

        for (int k=0; k<a.add[i].argIndexes.length; k++)
          if (a.add[i].argIndexes[k]!=-1) conv[k]=p[a.add[i].argIndexes[k]];
          else conv[k]=p[argc++];

        if (!addProperty(a.add[i].p,varDB,conv,pn)) return false;
      }
    }
    
    return true;
    
  }

  /**
   * Extends the plan to reach the goal position.
   * @param s Plan skeleton to process
   * @param pn Position
   * @param np New plan
   * @param vdb Variable database to consider
   */
  private boolean extendPlan(Vector s,int pn,Vector np,Hashtable vdb) {

    int ok=0;

    PlanElement el=(PlanElement)s.elementAt(pn);
    Action a=(Action)actions.get(el.trans.name);
    // rem tracks the deepest position reached, which is reported when no plan is found.
    if (rem<pn) rem=pn;

    // One counter digit per parameter, each ranging over all variables, so the loop enumerates
    // every assignment by brute force.
    int[] count=new int[a.argc+countFreeVars(a.delete)+countFreeVars(a.add)];
    for (int i=0; i<count.length; i++) count[i]=0;
    
    while (true) {

      if (thread==null) return false;

      PlanElement elClone=(PlanElement)el.clone();    
      Hashtable vdbClone=copyVarDB(vdb);
      cvc++;
      if (execute(a,varVector(vdbClone,count),elClone,vdbClone,pn)) {

        np.addElement(elClone);
        if (pn==s.size()-1) {
          if (validLastState(((Action)actions.get("Goal")).add,vdbClone)) 
            {ok=1; postExtendedPlan(np);}
        }
        else if (extendPlan(s,pn+1,np,vdbClone)) {ok=1;}
        // Backtracks the element added for this assignment before trying the next one.
        np.removeElementAt(np.size()-1);
      }

      count=incCounter(count,variables.size());
      // The counter wraps back to all zeros after the last combination, which ends the
      // enumeration; with no variables, incCounter leaves it unchanged and the loop stops after
      // one pass.
      if (zero(count)) break;
    }

    if (ok!=0) return true;

    return false;
    
  }
  
  
  
  
  
  /**
   * Extends the plan to reach the goal position using unifications.
   * @param s Plan skeleton to process
   * @param pn Position
   * @param np New plan
   * @param vdb Variable database to consider
   * @return -1 if the revision was successful. Otherwise, the deepest level in the tree that caused the failure.
   */
  private int extendPlanUnify(Vector s,int pn,Vector np,Hashtable vdb) {

    PlanElement el=(PlanElement)s.elementAt(pn);
    Action a=(Action)actions.get(el.trans.name);

    Unifier u=new Unifier(a,vdb,this);
    // rem tracks the deepest position reached, which is reported when no plan is found.
    if (rem<pn) rem=pn;
    
    // Free add-list arguments take every choice f of variables, as in apply.
    int[] b=null, f, next=new int[countFreeVars(a.add)];
    while (!zero(next) || u.hasMoreSolutions()) {

      if (thread==null) return -1;

      if (zero(next)) b=u.nextSolution();
      f=next; next=incCounter(next,variables.size());
      PlanElement elClone=(PlanElement)el.clone();    
      Hashtable vdbClone=copyVarDB(vdb);
      cvc++;

      Vector uAnDel=new Vector(); // universal Variables in Delete List
      if (executeLeft(a,varVector(vdbClone,b),elClone,vdbClone,uAnDel)) {

        if (countFreeVars(a.delete)>0) {
        
          CSPSolver cspSolver=new CSPSolver(a,varVector(vdbClone,b),uAnDel,vdbClone);
          while (cspSolver.hasMoreSolutions()) {

            int[] unaDel=cspSolver.nextSolution();
            int[] umDel=augment(augment(b,unaDel),f);
            PlanElement el2=(PlanElement)elClone.clone();    
            Hashtable vdb2=copyVarDB(vdbClone);
            cvc++;
            if (executeLeftAno(a,varVector(vdb2,umDel),el2,vdb2,uAnDel)) {
              executeRight(a,varVector(vdb2,umDel),el2,vdb2,pn);

              np.addElement(el2);
              if (pn==s.size()-1) {
                int con;
                if ((con=conflicts(((Action)actions.get("Goal")).add,vdb2))!=-1) {
                  // Only fragments from the deepest level reached are stored as partial plans, and
                  // with the database as it was before this step, so the step is taken off first.
                  np.removeElementAt(np.size()-1);
                  if ((store) && (rem<=pn)) pps.storeFragment(s,clonePlan(np),copyVarDB(vdb));
                  return con; // Refinamiento
                } else {successful=true; postExtendedPlan(np);}
              }
              else {
                int con=extendPlanUnify(s,pn+1,np,vdb2);
                // A conflict below this level is passed back up, skipping remaining alternatives
                // at this level; one at or above it is handled by trying the next binding here.
                if ((con!=-1) && (con>pn)) {
                  np.removeElementAt(np.size()-1);
                  if ((store) && (rem<=pn)) pps.storeFragment(s,clonePlan(np),copyVarDB(vdb));
                  return con; // Refinamiento
                }
              }
              np.removeElementAt(np.size()-1);
            }
          }
        } else {
          executeRight(a,varVector(vdbClone,augment(b,f)),elClone,vdbClone,pn);
          
          np.addElement(elClone);
          if (pn==s.size()-1) {
            int con;
            if ((con=conflicts(((Action)actions.get("Goal")).add,vdbClone))!=-1) {
              np.removeElementAt(np.size()-1);
              if ((store) && (rem<=pn)) pps.storeFragment(s,clonePlan(np),copyVarDB(vdb));
              return con; // Refinamiento
            } else {successful=true; postExtendedPlan(np);}
          }
          else {
            int con=extendPlanUnify(s,pn+1,np,vdbClone);
            if ((con!=-1) && (con>pn)) {
              np.removeElementAt(np.size()-1);
              if ((store) && (rem<=pn)) pps.storeFragment(s,clonePlan(np),copyVarDB(vdb));
              return con; // Refinamiento
            }
          }
          np.removeElementAt(np.size()-1);
        }
      }
    }

    // No solution available
    if ((store) && (rem<=pn)) pps.storeFragment(s,clonePlan(np),copyVarDB(vdb));    
    return -1;
    
  }
  

  /**
   * Returns a count of variable changes
   */
  public int getCVC() {
    return cvc;
  }
  
  /**
   * Returns the changes proposed to repair the partial plan
   */
  public Vector getModifications() throws Exception {

    if (modifs==null) throw new Exception("No modifications available");
    return modifs;
    
  }
  
  /**
   * Increases a counter.
   * @param c Counter array
   * @param b Base
   */
  protected int[] incCounter(int[] c,int b) {

    // A zero base or null counter is returned unchanged, which zero() then treats as the end.
    if ((b==0) || (c==null)) return c;
    
    int[] r=new int[c.length];
    for (int i=0; i<c.length; i++) r[i]=c[i];
    
    for (int i=0; i<r.length; i++) {

      // Adds one in base b with the lowest digit first; for example with b=3, {2,1} becomes {0,2}.
      r[i]=(r[i]+1)%b;
      if (r[i]>0) break;

    }

    return r;

  }
  
  /**
   * Posts an extended plan.
   * @param np Plan to post.
   */
  protected void postExtendedPlan(Vector np) {

    planLibrary.addExtendedPlan(clonePlan(np));
    // Any method that posts a final plan has solved the skeleton, so no return depth is sent.
    successful=true;
    EventQueue eq=Toolkit.getDefaultToolkit().getSystemEventQueue();
    PredicateSolverEvent psEvent=new PredicateSolverEvent(this);

    psEvent.elapsedTime=System.currentTimeMillis()-cycleStartTime;

    planWrapper.setExtPlan(clonePlan(np));    
    // The library and wrapper are updated even when cancelled; only the event post and timer reset
    // are skipped.
    if (thread==null) return; // Provides immediate cancellation
    
    // Restarts the per-solution timer so each event reports the time since the previous solution.
    cycleStartTime=System.currentTimeMillis();    
    
    psEvent.plan=planWrapper;      
    eq.postEvent(psEvent);
    
  }

  /**
   * Returns an array of predicates from all variables.
   * @param vdb Variable database
   */
  private Predicate[] predicateList(Hashtable vdb) {

    // No variables
    if (vdb==null) return null;

    Vector preds=new Vector();
    for (Enumeration e=vdb.elements(); e.hasMoreElements();) {

      Variable v=(Variable)e.nextElement();
      for (int i=0; i<v.predicates.size(); i++) preds.addElement(v.predicates.elementAt(i));

    }
    
    Predicate[] r=new Predicate[preds.size()];
    for (int i=0; i<r.length; i++) r[i]=(Predicate)preds.elementAt(i);
    
    return r;
    
  }

  /**
   * Processes internal events.
   */
  public void processEvent(AWTEvent event) {

    if (event instanceof PredicateSolverEvent) {
      // Solver events go to the single listener on the AWT event thread; other events use the
      // normal Component handling.
      if (listener!=null) listener.extendedPlanReady((PredicateSolverEvent)event);
    } else super.processEvent(event);

  }

  /**
   * Run method.
   */
  public void run() {

    startTime=System.currentTimeMillis();
    cycleStartTime=System.currentTimeMillis();    
    boolean sol=selectVariables(paramPlan);

    EventQueue eq=Toolkit.getDefaultToolkit().getSystemEventQueue();
    PredicateSolverEvent psEvent=new PredicateSolverEvent(this);

    psEvent.result=sol;
    psEvent.elapsedTime=System.currentTimeMillis()-startTime;

    // A null extended plan in the final event marks the end of the search rather than another
    // solution.
    planWrapper.setExtPlan(null);
    psEvent.plan=planWrapper;
    
    // returnDepth keeps its default of -1 unless no solution was found.
    if (!successful) psEvent.returnDepth=rem;
    
    eq.postEvent(psEvent);

  }

  /**
   * Selects new values for the variables to make the plan internally consistent.
   * @param p Plan to process
   */
  public boolean selectVariables(Vector p)
  {
  
    rem=0;
    successful=false;

    boolean r;
    
    switch (csp)
    {
      case 0: r=extendPlan(p,0,new Vector(),variables); break;
      // Method 1 posts solutions as it goes, so the result comes from the successful flag, not the
      // returned depth.
      case 1: extendPlanUnify(p,0,new Vector(),variables); r=successful; break;
      case 2: 
        CSPUnifier cspu=new CSPUnifier(this);
        try
        {        
          cspu.extractExtendedPlans(cspu.buildGraph(p,variables,null),p,variables);
          r=true;
        }
        catch (Exception e)
        {
          // The clause at which buildGraph found its conflict is the position reported.
          rem=cspu.conflict;
          r=false;
        }
        break;
      default: r=false;
    }

    // Solution modification
    if ((store) && (!r))
    {
      // Get the most potential plan
      PartialPlan mpp=pps.getBest();
      PlanElement el=(PlanElement)mpp.skel.elementAt(mpp.instLength);
      Action a=(Action)actions.get(el.trans.name);
      Unifier u=new Unifier(a,mpp.predicates,this,true);
      // Leaves modifs null on failure, so getModifications then throws.
      try{modifs=u.getModifications();}catch(Exception e){}
    }

    return r;
    
  }
  
  /**
   * Configures adaptive reasoning
   */
  public void setAdaptiveReasoning(boolean s)
  {
    store=s;
  }
  
  /**
   * Sets the CSP method.
   * @param c CSP method
   */
  public void setCSPMethod(int c)
  {
    csp=c;
  }

  /**
   * Turns meta-predicates on and off.
   *
   * @param m True if meta-predicates should be active, false otherwise.
   */
  public void setMeta(boolean m) { meta=m; }

  /**
   * Sets a new plan library.
   * @param p Plan library to use
   */
  public void setPlanLibrary(PlanLibrary p)
  {
    planLibrary=p;
    // The partial plan store is kept pointing to the same library as the solver.
    pps.setPlanLibrary(planLibrary);
  }

  /**
   * Sets the planner.
   * @param p Planner
   */
  protected void setPlanner(Planner p) {

    planner=p;

  }  
  
  /**
   * Sets a plan skeleton.
   * @param v Plan skeleton
   */
  public void setPlanSkeleton(Vector v) {

    paramPlan=v;
    
  }
  
  /**
   * Sets the plan wrapper.
   * @param p Plan wrapper
   */
  public void setPlanWrapper(Plan p) {

    planWrapper=p;
    
  }

  /**
   * Starts a new solver thread.
   */
  public void startNewThread() {

    // Default starting conditions (before selecting variables)
    rem=0;

    new Thread(this).start();
    
  }
  
  /**
   * Constructor. Creates a new PredicateSolver.
   */
  public PredicateSolver() {

    super();
    predicates=new Hashtable();
    variables=new Hashtable();
    actions=new Hashtable();
    cvc=0;
    store=false;
    pps=new PartialPlanStore();
    // Event handling here uses processEvent for posted PredicateSolverEvents; no standard event
    // mask is enabled.
    enableEvents(0);
    
    rem=0;

    // A non-null thread lets the search run; setting it to null is what the search loops check to
    // stop.
    thread=new Thread(this);
    
  }
  
  /**
   * Checks if the last state matches the given conjunction.
   * @param chn State to test
   * @param vdb Variable database to consider
   */
  protected boolean validLastState(Action.PredMatch[] chn,Hashtable vdb) {

    for (int i=0; i<chn.length; i++)
      for (int j=0; j<chn[i].p.mult; j++)
        if (chn[i].argIndexes.length>0) {

          Variable[] a=new Variable[chn[i].argIndexes.length];

          // For every argument
          for (int k=0; k<chn[i].argIndexes.length; k++) {
            a[k]=(Variable)vdb.get(chn[i].p.arguments.elementAt(k));
          }

          // Matching consumes properties from vdb, so after the loop only unmatched properties
          // remain for the emptiness check.
          if (!deleteProperty(chn[i].p,vdb,a)) return false;

        }          
          
    // Without meta-predicates the final state must match the goal exactly, with nothing left over.
    if ((!meta) && (!emptyVars(vdb))) return false; // still some properties left?
            
    return true;

  }

  /**
   * Returns variable IDs as a variable vector.
   * Utility function for action execution.
   * @param varDB Variable database containing IDs
   * @param ids Variable identifiers
   */
  protected Variable[] varVector(Hashtable varDB,int[] ids) {

    Variable[] v=new Variable[ids.length];
    Enumeration e=varDB.elements();

    Vector veVar=new Vector();
    while (e.hasMoreElements()) veVar.addElement(e.nextElement());

    // ids index variables by Hashtable enumeration order, which is only consistent between
    // databases with the same keys and history, as with the copies made here.
    for (int i=0; i<ids.length; i++) v[i]=(Variable)veVar.elementAt(ids[i]);

    return v;

  }

  /**
   * Returns TRUE if the specified counter is 0, FALSE otherwise.
   * Utility function.
   * @param c Counter to check
   */
  protected boolean zero(int[] c) {

    if ((c==null) || (c.length==0)) return true;

    for (int i=0; i<c.length; i++) if (c[i]!=0) return false;

    return true;

  }

}
