package pelleren;

import java.io.Serializable;
import java.util.Vector;

/** Represents a predicate of the form as in Chapman's
   algorithm. It is a vector of variables (variables?)
   or notice that predicates are considered static values
   when comparing.

   Maybe reuse this in the rule :(
*/

public class Predicate implements Serializable{

    public String name;
    public Vector arguments; /* a vector of variables */

    /* set when the predicate is written with a leading '!' */
    protected boolean ofcourse;
    /* How many same strings there are? */
    protected int mult;
    /* stage where it occurres */
    protected  int stage=0;

    public Object clone(){
        // Argument strings are copied one by one, so the clone never shares the arguments Vector.
        Predicate other = new Predicate(name);
        other.mult = mult;
        other.ofcourse = ofcourse;
        other.stage = stage;
        Vector args = new Vector();

        for (int i=0; i<arguments.size();i++){
            args.addElement(new String((String)arguments.elementAt(i)));
        }
        other.arguments = args;
        return other;
    }

    /**Checks if 2 predicates are equal
     */
    public boolean equals(Object o){
        // Equality looks only at the name and the ordered argument strings; ofcourse, mult and
        // stage are ignored.
        if (!(o instanceof Predicate))return false;

        Predicate other = (Predicate)o;

        if (!other.name.equals(name))return false;
        if (other.arguments.size()!= arguments.size()) return false;

        for (int i=0;i<other.arguments.size(); i++){
            if (!((String) other.arguments.elementAt(i)).equals(
                    arguments.elementAt(i)))return false;
        }
        return true;
    }

    /** Construct initial predicate
     *  Keep this constructor for compatibilyt until conversion
     */
    public Predicate(String name){
        arguments = new Vector();
         this.name = new String(name);
         ofcourse = false;
         mult = 1;
         stage = 0;
    }
    public void setArguments(Vector v){
        arguments = v;
    }

    /** Build an empty one
     */
    public Predicate(){
        name = new String();
        arguments = new Vector();
        ofcourse = false;
        mult = 1;
        stage=0;
    }

}
