package pelleren;

import java.util.Vector;

public class Variable
{
  protected String name;
  protected Vector predicates;
 
  public boolean addPredicate(Predicate pr)
  {
  predicates.addElement(pr);
  return true;
  }

  public Object clone()
  {
  // A deep copy: the predicates are cloned, so changing the copy's predicates leaves this variable
  // unchanged. A variable built without a name gives a copy without one.
  Variable v=new Variable();
  v.name=name;
  for(int i=0;i<predicates.size();i++)
  	v.predicates.addElement(((Predicate)predicates.elementAt(i)).clone());
  return v;
  }

  public Predicate getPredicate(String n,Variable[] v)
  //Returns the predicate with name n and has v as arguments list 
  {
  next: for(int i=0;i<predicates.size();i++)
	{
	Predicate aux=(Predicate)predicates.elementAt(i);
	if(aux.name.equals(n))
		{
		// The argument list is assumed to be at least as long as v; a predicate with other
		// arguments is skipped.
		for(int j=0;j<v.length;j++)
			if(!((String)aux.arguments.elementAt(j)).equals(v[j].name))
				continue next;
		return aux;
		}
	}
  return null;
  }

  public Variable(String n)
  {
  name=new String(n);
  predicates=new Vector();
  }

  public boolean removePredicate(Predicate pr)
  {
  return predicates.removeElement(pr);
  }

  /**
   * The name stays null here, which is fine until something compares it.
   */
  public Variable()
  {
  predicates=new Vector();
  }
  
}
