package pelleren;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Unifier
{
  private Vector solutions;

  private int queue;

  private boolean storeConflicts=false;
  private Vector conflicts;
  private Action action;
  private Variable[] variables;
  private PredicateSolver predSolver;
  private Hashtable hashVars;



/*********************    auxiliar functions     *******************************/      
  public Unifier()
  {
    solutions=new Vector();
    queue=0;
    storeConflicts=false;
  }

  private int varPosition(String s,Variable[] vars)
   //Look up the position in an ordered variable's list (vars)
   //of a given variable (s)
  {
  for(int i=0;i<vars.length;i++)
  	if(s.equals(vars[i].name)) 
		return i;
  return(-1);
  }

  private int[][] suitables(Predicate pred,int[] args,Variable[] vars,int size)
   //Looks up in an ordered variables' list (vars)
   //all the unifications for a given predicate (pred) which
   //belongs to the representantive element of an equivalence partition (variable)
   //pred has an arguments list (args) whose values are the 
   //positions in the final unification (size)
  {
  Vector suit=new Vector();
  //For each variable
  for (int i=0; i<vars.length; i++)
  	//For each predicate of that variable
	for (int j=0; j<vars[i].predicates.size(); j++)
 	{
 	Predicate p1=(Predicate)vars[i].predicates.elementAt(j);
 	//If it has the same name
 	if(p1.name.equals(pred.name))
 		{
 		// Positions that no predicate argument maps to stay -1 as wildcards.
 		int[] u=new int[size];
  		for (int k=0; k<size; k++) 
			u[k]=-1;
		//For each argument
  		for (int k=0; k<args.length; k++)
   			if(args[k]!=-1)
   	 		//If it is a constant
   	  	    	u[args[k]]=varPosition((String)p1.arguments.elementAt(k),vars);
  		//Stores the unification
  		suit.addElement(u);
  		}
 	}
  int[][] r=new int[suit.size()][];
  for(int i=0;i<r.length;i++)
    r[i]=(int[])suit.elementAt(i);
  return r;
  } 

  protected int[][][] compReq(Action action,Hashtable h)
   //Compute the unifications required by the delete predicates of the action
  {
  // Positions in vars follow the Hashtable's enumeration order, and every unification index refers
  // to that order. This is why it is kept in variables.
  Variable[] vars=new Variable[h.size()];
  Enumeration ev=h.elements();
  int i=0;
  while(ev.hasMoreElements())
    vars[i++]=(Variable)ev.nextElement();
  variables=vars;
  // Only delete predicates that have argument indexes fill r. The array size is assumed to equal
  // that count.
  int[][][] r=new int[action.predicates(action.delete)][][];
  int q=0;
  //For each delete predicate
  for(int j=0;j<action.delete.length;j++)
   //If it has arguments
   if (action.delete[j].argIndexes.length>0)
    r[q++]=suitables(action.delete[j].p,action.delete[j].argIndexes,vars,action.argc);
  return r;  
  }

  private Vector copyModifications(Vector mods)
  {
  Vector r=new Vector(mods.size());
  for(int i=0;i<mods.size();i++)
  	r.addElement(((Modification)mods.elementAt(i)).clone());
  return r;
  }
/***************************  end of auxiliar functions   *********************/

  

  public Vector getModifications() throws Exception
  {
  if(solutions.size()==0)
  	throw new Exception("No modifications found");
  if(!(solutions.elementAt(0) instanceof ModifiedSolution))
  	throw new Exception("No modifications computed");
  // The check looks only at the first element, so this assumes the vector holds nothing but
  // ModifiedSolution objects.
  return solutions;
  }

  public boolean hasMoreSolutions()
   //Returns true if there are solutions left in the queue
  {
  // The queue is the index of the next solution to return.
  if(queue==solutions.size()) return false;
  return true;
  }

  public Unifier(Action A,Hashtable H,PredicateSolver s)
  {
  action=A;
  predSolver=s;
  solutions=new Vector();
  hashVars=H;
  queue=0;
  storeConflicts=false;
  int[][][] p=compReq(A,H);
  // A value of -1 marks a wildcard position that storeSolution later expands over the whole
  // domain.
  int carry[]=new int[A.argc];
  //If there are no preconditions to satisfy solutions are trivial
  if(p.length==0 || negative(p))
    {
    for(int i=0;i<carry.length;i++)
	carry[i]=0;
    //Enumerate every assignment of the domain values to the arguments
    do
      {
      storeSolution(carry,H.size(),0);
      carry=predSolver.incCounter(carry,H.size());
      }
    while(!predSolver.zero(carry));
    }
  //Otherwise compute all possible solutions
  else
    {
    //Set the carry register for the unification
    for(int i=0;i<carry.length;i++)
    	carry[i]=-1;
    //Match all forces in the vector of preconditions
    matchOtherVector(carry,p,0,H.size());
    }
  }


  public Unifier(Action A,Hashtable H,PredicateSolver s,boolean conf)
   /**
   * conf stores any conflicts with effects of higher parts of the concretion found
   * if a concretion is not completely correct (some precondition does not hold or is forbidden)   */
  {
  action=A;
  predSolver=s;
  hashVars=H;
  solutions=new Vector();
  conflicts =new Vector();
  queue=0;
  storeConflicts=conf;
  //compute all the preconditions of the action A
  int[][][] p=compReq(A,H);
  int carry[]=new int[A.argc];
 
  if(p.length==0 || negative(p))
  //If there are no preconditions the solutions
  //are trivial
    {
    for(int i=0;i<carry.length;i++)
	carry[i]=0;
    //Enumerate every assignment of the domain values to the arguments
    do
      {
      storeSolution(carry,H.size(),0);
      carry=predSolver.incCounter(carry,H.size());
      }
    while(!predSolver.zero(carry));
    }
  else
    //Otherwise compute all possible solutions
    {
    //Set the carry register for the unification
    for(int i=0;i<carry.length;i++)
    	carry[i]=-1;
    //Match all forces in the vector of preconditions
    matchOtherVector(carry,p,0,H.size());
    }

  // Only modified solutions that can actually be unified after applying their modifications are
  // kept. The trivial solutions above carry no modifications, so they are not filtered.
  if(conf && !(p.length==0 || negative(p)))
    removeUnfeasibleSolutions();
  }

  
  private boolean match2(int ind,int[] f1,int[] f2, Action.PredMatch PM,int [][][] p,int depth,int dom)
  //This function matches the forces f1 and f2 in the subindex ind 
  //on (complete) unifications
  {
  boolean res=false;
  int i=ind;
  int[] curF=f1;

  //going through matching forces
  while (i<curF.length)
	{
  	if (f2[i]!=-1)
	//If the other force is instantiated
     	if(curF[i]==-1 || (curF[i]==f2[i]))
	//If the current is not instantiated or equal to the other force
      	  curF[i]=f2[i]; 
	else
	//If the current is instantiated and is different to the other force
        //then create two branches
	  { 
	  boolean res2;
	  //branch 1
	  res2=branchMatch(f2,i,curF,f2,PM,p,depth,dom);
	  if (res2) res=true;
	  // The conflict pushed here covers only branch 2, which keeps curF's value. It is popped
	  // right after, so later siblings do not inherit it.
	  addModification(PM);
	  //branch 2
	  res2=branchMatch(curF,i,curF,f2,PM,p,depth,dom);
	  removeModification();
	  if (res2) res=true;
	  // Returning here skips the rest of the loop, because each branch has already continued
	  // matching from i+1.
	  return res;
	  }
	i++;
	}
  boolean res2;
  //End of the matching successful
  if (depth+1 == p.length) 
   //Last level of the abstraction store a modified solution 
   { 	
   storeModifiedSolution(curF);
   res2=true;
   }
  else
  //Match others
    res2=matchOtherVector(curF,p,depth+1,dom);
  if (res2) res=true; 
  return res;
  }

  private int[] match(int[] f1,int[] f2)
  //This function matches the forces f1 and f2 on (complete) unifications.
  {
  // Returns a fresh merged array, or null on the first position where both sides are bound to
  // different values.
  int[] n=new int[f1.length];
  int i=0;
  //going through matching forces
  while ((i<f1.length))
	{ 
  	if (f2[i]!=-1)
	//If the other force is instantiated
     	  if (f1[i]==-1 || (f1[i]==f2[i]))
	//If the current is not instantiated or equal to the other force
      	    n[i]=f2[i]; 
	  else 
	//If the match fails
	  return null;
	else 
	  n[i]=f1[i];
	i++;
	}
   return n;  
  }

  private boolean branchMatch(int[] what,int i,int[] n,int[] f2,Action.PredMatch PM,int[][][] p,int depth,int dom)
 //Creates a branch in matching forces
 //what is the force from which is copied, depending on how is removed the conflict occurs
 //i is the index in which it is required to create the new branch
 {
 boolean res=false;
 int cur[] = new int[n.length];
 for(int k=0;k<cur.length;k++)
     cur[k]=n[k];
 // The branch copies n and takes the value at i from what, then resumes matching after i.
 cur[i]=what[i];
 if((i+1)<what.length)
  res=match2(i+1,cur,f2,PM,p,depth,dom);
 else
   {
   if ((depth+1) == p.length) 
     { 
     storeModifiedSolution(cur);
     res=true;
     }
   else
     res=matchOtherVector(cur,p,depth+1,dom);
   }
 return res; 
 }

  private boolean match(int[] f1,int[] f2,Action.PredMatch PM,int [][][] p,int depth,int dom)
  //This function matches the forces f1 and f2
  //f1 cannot be changed
  {
  int[] n=new int[f1.length];
  for(int k=0;k<n.length;k++)
     n[k]=f1[k];
  boolean res=false;
  int i=0;
  while ((i<n.length))
 	{
  	if (f2[i]!=-1)
	//If the other force is instantiated
     	  if (n[i]==-1 || (n[i]==f2[i]))
	//If the current is not instantiated or equal to the other force
      	    n[i]=f2[i]; 
	  else
	//If there is a conflict branch and save the conflict
	  { 
	  boolean res2;
	  //branch 1
	  res2=branchMatch(f2,i,n,f2,PM,p,depth,dom);
	  if (res2) res=true;
	  // The modification pushed here is seen only by branch 2. removeModification must pair with
	  // it, or the conflicts stack stays unbalanced.
	  addModification(PM);
	  //branch 2
	  res2=branchMatch(n,i,n,f2,PM,p,depth,dom);
	  removeModification();
	  if (res2) res=true;
	  return res;
	  }
	i++;
	}
  boolean res2;
  if (depth == p.length-1) 
   { 	
   storeModifiedSolution(n);
   res2=true;
   }
  else
    //Match others
    res2=matchOtherVector(n,p,depth+1,dom);
  if (res2) res=true; 
  return res;
  }

 private boolean matchOtherVector(int[] f1,int[][][] p,int dep,int dom)
 //match the force f1 with the other forces in the vector p on (complete) unifications
 //with true if there are higher conflicts
 //and the conflicts have been registered.
  {
  int[][] m=p[dep];
  boolean res=false;
  boolean x;
  int[] aux;
  Action.PredMatch newp;
  //matching each force in the vector and computing the result
  for (int j=0;j<m.length;j++)
   	{
	aux=match(f1,m[j]);
	// On every level except the last, a failed match is only explored further when conflicts are
	// stored.
	if(dep != p.length-1)
	 //Matching in the abstraction levels above the concretized level
	 if (aux==null)
	    {
	    if (storeConflicts)
		{
		// The conflict is attributed to the delete predicate at this depth.
		newp=action.predicateAt(dep,action.delete);
		x=match(f1,m[j],newp,p,dep,dom);
		if (x) res=true;
		}
	    }
	 else
	    {
	    if (matchOtherVector(aux,p,dep+1,dom)) res=true;
	    }
	else
	//The last level of the abstraction
	 if (storeConflicts)
	    {
	    newp=action.predicateAt(dep,action.delete);
	    if(match(f1,m[j],newp,p,dep,dom)) res=true;
	    }
	 else
    	 if(aux!=null)
           //Do not have forbidden conditions
           storeSolution(aux,dom,0);
        }
     return res;
   }
  
  private boolean negative(int[][][] p)
  {
  // Only the first unification of the first delete predicate is checked. It counts as negative
  // when every position in it is -1. Without any unification it is not, and nothing matches.
  if(p[0].length==0) return false;
  for(int i=0;i<p[0][0].length;i++)
 	if(p[0][0][i]!=-1) return false;
  return true;
  }
 
  private void storeUniqueSolution(int[] m)
  {
  int i=0;
  int j;
  int[] x;
  while(i<solutions.size()) 
	{
	x=(int[])solutions.elementAt(i);
	for(j=0;j<m.length;j++)
	//for each element of the solution
		if(m[j]!=x[j]) 
		{
		i++;
		break;
		}
	// An exact match leaves j equal to m.length, so the candidate is discarded as a duplicate.
	if(j==m.length) return;
	}
  solutions.addElement(m);
  }

  public int[] nextSolution()
  {
  // Returns null once every stored solution has been handed out. The queue is never rewound except
  // after filtering.
  if(queue==solutions.size()) return null;
  else return (int[])solutions.elementAt(queue++);
  }

  private void storeSolution(int[] carry,int dom,int pos)
   //This function is called to fill all the wildcards in the carry vector
  {
  boolean flag=true;
  for(int i=pos;i<carry.length;i++)
    if(carry[i]<0)
    {
	for(int j=0;j<dom;j++)
        {
	 int[] aux=new int[carry.length];
	 for(int k=0;k<carry.length;k++)
	 aux[k]=carry[k];
         aux[i]=j;
	storeSolution(aux,dom,i+1);
        flag=false;
	}
    return;
    }
  if(flag) storeUniqueSolution(carry);
  }

  public void printModifiedSolution(ModifiedSolution ms)
  {
  System.out.print("Modification for the following solution -> ");
  System.out.print(action.name+" : ");
  for (int k=0;k<ms.sign.length;k++)
       		if(ms.sign[k]==-1)
      		  System.out.print("_ ");
       		else
 		  System.out.print((variables[ms.sign[k]].name)+" ");
  System.out.println();
  
  for(int j=0;j<ms.modifs.size();j++)
 	{
	Modification m=(Modification)ms.modifs.elementAt(j);
	System.out.print((m.pred.name)+" : ");
	for(int k=0;k<m.args.length;k++)
		{
		if(m.args[k]!=-1 && ms.sign[m.args[k]]!=-1)
		//If is a constant
        	   System.out.print((variables[ms.sign[m.args[k]]].name)+" ");
 		else
        	   System.out.print("_ ");
		}
	System.out.println();
	}
  System.out.println();
  }
 
  private void removeModification()
  {
  conflicts.removeElementAt(conflicts.size()-1);
  }
  
  private void addModification(Action.PredMatch pm)
  {
  Modification m=new Modification(pm.p,pm.argIndexes);
  conflicts.addElement(m);
  }

  private void storeModifiedSolution(int[] s)
  {
  ModifiedSolution ms=new ModifiedSolution();
  // When no conflict was recorded along this path, nothing is stored. A modified solution always
  // carries at least one modification.
  if (conflicts.size() == 0) return;
  ms.modifs=copyModifications(conflicts);
  int[] copy=new int[s.length];
  for(int i=0;i<s.length;i++)
    copy[i]=s[i];
  ms.sign=copy;
  for(int i=0;i<solutions.size();i++)
	{
	ModifiedSolution ms1=(ModifiedSolution)solutions.elementAt(i);
	// This relies on ModifiedSolution.equals to drop duplicates.
	if(ms1.equals(ms))
	return;
  	}
  solutions.addElement(ms);
  }

  private void removeUnfeasibleSolutions()
  {
  Vector sol2=new Vector();

  for(int i=0;i<solutions.size();i++)
  	{
        ModifiedSolution ms=(ModifiedSolution)solutions.elementAt(i);
	//Hashtable of variables
	Hashtable va=predSolver.copyVarDB(hashVars);
	for(int j=0;j<ms.modifs.size();j++)
		{
		Modification m=(Modification)ms.modifs.elementAt(j);
		// An unbound argument stays a wildcard, as printModifiedSolution shows it. The
		// modification is attached to the variable bound to its first bound argument.
		Variable v=null;
		Predicate p=new Predicate(m.pred.name);
		for(int k=0;k<m.args.length;k++)
			{
			String n=(m.args[k]==-1 || ms.sign[m.args[k]]==-1) ? "_" : variables[ms.sign[m.args[k]]].name;
			if(v==null) v=(Variable)va.get(n);
			p.arguments.addElement(new String(n));
			}
		v.addPredicate(p);
		m.pred=p;
		}
	//New unifier
	Unifier a=new Unifier(action,va,predSolver);
	if(a.hasMoreSolutions())
		sol2.addElement(ms);
  	}
  solutions=sol2;
  // The filtered list replaces the old one, so iteration starts again from the beginning.
  queue=0;
  }
}//end of class
