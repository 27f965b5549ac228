package pelleren;

import java.util.Vector;

/** Class for managing successful plans. This class
    will provide a way to store plans, and order
    (partially) them depending on their similarity
*/
public class PlanLibrary {
    private Vector plans = new Vector();  /* Successful plans */
    private Vector subplans = new Vector(); /* Plan[]; */
    private Vector extendedPlans = new Vector(); /* plans in the extended format */

    /* Some kind of database for subplans
       organized with a vector of vectors
       indexed by the first symbol of the
       subplan (transition name so we assume
       not many the same. Each entry is
       organized by length
    */
    private Vector subs = new Vector();

    /** Adds an extended plan to the library. An extendedPlan
        is a vector that includes a representation of a plan where
        plan elements are composed by vectors of predicates
    */
    public int addExtendedPlan(Vector plan){
        extendedPlans.addElement(plan);
        return extendedPlans.size()-1; // current plan position

    }

    /** add a plan to the library
    */
    public int addPlan(Vector plan){
        plans.addElement(plan);
        return plans.size()-1;
    }

    /** adds a plan to the library; the type argument is
        currently ignored
    */
    public int addPlan(Vector plan, int type){
        plans.addElement(plan);
        return plans.size()-1;
    }

    public int addSubplan(Subplan subplan){
        // treat this subplan when added;
        subplans.addElement(subplan);
        return subplans.size()-1;
    }

    public int addSubplan(Subplan subplan, int index){
        Vector indexedSubs;

        // The bucket list grows on demand so that any index is valid; gaps become empty vectors,
        // and index 0 is the subplans vector registered in the constructor.
        if (index>=subs.size()){
            for (int i=subs.size();i<=index;i++){
                // This might have check
                subs.addElement(new Vector());
            }
        }
        indexedSubs = (Vector)subs.elementAt(index);
        //treat this subplan when added;
        indexedSubs.addElement(subplan);
        // Returns the position inside the bucket for this index, not a global position.
        return indexedSubs.size()-1;
    }

    public int countExtendedPlans(){
        return extendedPlans.size();
    }
    /** returns number of plans stored
     */
    public int countPlans(){
        return plans.size();
    }
    public int countSubplans(){
        return subplans.size();
    }
    public int countSubplans(int index){
        // An index past the buckets counts as empty instead of failing; negative indexes are not
        // guarded.
        if (subs.size()<=index) return 0;
        return ((Vector)subs.elementAt(index)).size();
    }

    /** try to cut a subseq from sequences.
        Should cut everthing from start to end given the size
        of the sequences, which should be the same.
        seqs should be: 
       
       String[][] splans   
    */
    private String[][] cutSubseq(String[][] seqs, int start, int end){

        int size, sum, pos;
        Vector cut = new Vector();
        String []seq, orig;

        /* For generality, now this cuts one sequence only */
        orig = seqs[0];

        // Produces every contiguous subsequence of orig within start..end, longest first, printing
        // each one as it is cut. For start 1 and end 3 this gives lengths 2 and 1.
        for (size = end-start; size > 0; size--){
            // The upper bound end-size+1 lets a window reach index end+1, so orig must hold at
            // least end+2 elements.
            for (pos=start; pos<=end-size+1; pos++){ // so no error in array dimensions
                /* cut the subseq -> generate subplan */
                sum = 0;
                seq = new String[size];

                for (int i=pos; i<pos+size; i++){
                    seq[sum++] = orig[i];
                    System.out.print(orig[i]+" ");
                }

                /* Add subplan to the array */
                cut.addElement(seq);
                System.out.println();
            }
        }

        /* Pass the vector to array */
        seqs = new String[cut.size()][];
        for (int i = 0; i<seqs.length;i++){
            seqs[i] = (String []) cut.elementAt(i);
        }
        return seqs;

    }

    /** get the plan at the index position.
        in the _already_ unfolded plan vector
    */
    public Vector getExtendedPlan(int index){
        // Only indexes past the end return null; a negative index still throws.
        if (index>=extendedPlans.size()) return null;
        return (Vector)extendedPlans.elementAt(index);
    }

    /** get the plan at the index position.
       
    */
    public Vector getPlan(int index){
        if (index>=plans.size()) return null;
        return (Vector)plans.elementAt(index);
    }

    /** Get subplan with 'index' position for subplans of
        length 'size'.
        Returns null if not found or error.
    */
    public Subplan getSubplan(int index, int size){
        Vector indexedSubs;

        // Buckets are keyed by size, so a size past the last bucket yields null rather than an
        // exception.
        if (subs.size()<=size) return null;
        indexedSubs = (Vector)subs.elementAt(size);

        if (index>=indexedSubs.size()) return null;
        return (Subplan)indexedSubs.elementAt(index);
    }
    public Subplan getSubplan(int index){
        if (index>=subplans.size()) return null;
        return (Subplan)subplans.elementAt(index);
    }

    /** retirves a plan considering subplans, making the calls
        transparents to users
    */
    public Vector getUnfoldedPlan(int index){
        if (index>=plans.size()) return null;
        // once we use this library, the plan eleemnts will contain
        // an index to the subplan they represent, so the plan
        // should be created in an expanded form.

        // this should be done somewhere else
        return unfoldPlan((Vector)plans.elementAt(index));

    }

    private boolean includes(String[] sup, String[] sub){

        // This is a plain sliding-window match. When sub is longer than sup the loop never runs
        // and the result is false; an empty sub always matches at position 0.
        for (int i=0;i<=sup.length-sub.length;i++){
            int j;
            for (j=i;j<i+sub.length;j++){
                if (!sup[j].equals(sub[j-i])) break;
            }
            // The inner loop reaching its bound means every element matched.
            if (j==i+sub.length) return true;
        }
        return false;

    }

    /** Function to order a subware f plans in splans, starting
        in start and ending in end.
        Move this to a more general place


       for now its here
        input String[][] splans; mutable
       
    */
    private String[][] orderPartially(String[][] splans, int start, int end){

        String[][] original;
        String[] seq;
        Vector seqs=null, ordered=null;

        // The cut is taken from splans[0] only, as cutSubseq reads just the first sequence.
        original = cutSubseq(splans, start, end);

        /* Start ordering here, for now by
           number of sequences. This will be very bad,
            wihtout proper indexing, and clearly dependant
            of the selected evaluation criteria
        */
        seqs = new Vector();
        for (int i=0;i<original.length;i++){
            for (int j=0;j<splans.length;j++){

                // inclusion in each plan is checked but not used yet
                if (!includes(splans[j], original[i])){
                }
            }
            // Every cut is kept whatever the inclusion result is.
            seqs.addElement(original[i]);
        }
        ordered = new Vector();

        // Now order, like if it were a tree search
        // (maybe there could be special cases)

        for (int i=0; i< seqs.size();i++){
            // Removing from seqs also drops seq itself and any of its subsequences, because
            // includes matches a sequence against itself. The next entry shifts down into i, so i
            // is stepped back to take it.
            seq = (String [])seqs.elementAt(i);
            ordered.addElement(seq);
            removeSubseq(seqs, seq);
            i--;
        }

        splans = new String[ordered.size()][];
        for (int i=0;i<splans.length;i++) // take the strongest sequence
            splans[i] = (String[])ordered.elementAt(i);

        return splans;
    }

    /** orders in a partial sense the vector of plans stored
        currently. [ Right now has been designed for a dynamic
        criteria, where we dont need the plan itself, but
        only the operations stored, so we might parametrise later
        on this]. This ++ would be in charge of organizing everything
        unfolded plans so if cached, we have no big deal redoing the
        processes.
        This will be our heavy task, a special thread should be
        in charge of as little load on the machine for this
        task, so we can start here, but the only experimental
        data to be shown should be when this runs in a
        different thread..
    */
    public void orderPlansPartially(){
        String v1[] = {"Act1", "Act2", "Act3","Act4","Act5"};
        String v2[] = {"Act1", "Act4", "Act2","Act3","Act5"};

        String[][] plans = {v1, v2};

        // TODO: get the splans[][]
        // now plans on the examples are parallel
        int start, i, j;
        start = 0;

        // This scans the positions where every plan agrees and orders the stretch strictly between
        // two agreeing positions. With v1 and v2, positions 0 and 4 agree, so indexes 1..3 are
        // ordered.
        for (i=0; i<v1.length;i++){
            for (j=0; j<plans.length;j++){
                // All plans must be at least as long as v1.
                if (!plans[j][i].equals(plans[0][i])) break;
            }
            if (j==plans.length){
                // every plan agrees at this position, so the
                // stretch since the last agreement is ordered partially
                if (i-start>1)
                    orderPartially(plans, start+1, i-1);
                start = i;
            }

        }
    }

    /** converts an extended format plan to string representation
        as a sequence of transitions.
    */
    public String outputExtendedPlan(Vector plan){
        String s = new String();

        for (int i=0;i<plan.size();i++){
            PlanElement act = (PlanElement) plan.elementAt(i);
            // Output format: name(actual params)[u params], with elements separated by "; ".
            s = s.concat(act.trans.name+"(");
            for (int j=0;j<act.actParams.length; j++){
                s = s.concat(act.actParams[j].name);
                if (j+1<act.actParams.length) s = s.concat(", ");

            }
            s = s.concat(")[");

            for (int j=0;j<act.uParams.length; j++){
                s = s.concat(act.uParams[j].name);
                if (j+1<act.uParams.length) s = s.concat(", ");
            }

             s = s.concat("]");
            if (i+1<plan.size()) s = s.concat("; ");

        }

        return s;
    }

    /** converts a plan to string representation
        as a sequence of transitions.
    */
    public String outputPlan(Vector plan){
        String s = new String();

        for (int i=0;i<plan.size();i++){
            PlanElement act = (PlanElement) plan.elementAt(i);
            // Each transition name is followed by a space, so a non-empty result ends with a
            // trailing space.
            s = s.concat(act.trans.name+" ");
        }
        return s;
    }

    /** unfolds a plan and return a copy of it. This plan
        will not follow anylonger the indexes to the
        library, so will see them as primadonnas
    */
    public Vector pseudoUnfoldPlan(Vector plan){
        Vector newplan = new Vector();

        for (int i=0; i<plan.size();i++){
            newplan.addElement(((PlanElement)plan.elementAt(i)).clone());
        }

        return newplan;
    }

    /** Remove the plan whose format is for storage at plan
        position index
    */
    public void removePlan(int index){
        plans.removeElementAt(index);
    }

    /** function meant to erase possible dups of a previously
        calculated plan. In a future, when incremental planning
        is done, it might suffices to get first instance of the
        plan, erase it and wait for the planner. For the meantime
        and simplicity off the time, we are going to remove
        all the plans that have a sequence of operations as for
        our learned operation. We can point out this lied in
        removing the outputs.
    */
    public void removePlans(Vector plan){

        for (int i=0; i<plans.size();i++){
            /* check if the plan is already included in the sequence
               of transitions
            */
            boolean rem = true;
            Vector curr;

            curr = (Vector)plans.elementAt(i);

            // Only plans at least as long as the given plan are candidates; the match is a prefix
            // match on transition names.
            if (curr.size()<plan.size()) continue;

            for (int j=0; j<plan.size();j++){
                if (!((PlanElement)plan.elementAt(j)
                    ).trans.name.equals(
                    ((PlanElement)
                        curr.elementAt(j)).trans.name)){
                    rem=false;
                    // Setting j to the end exits the loop after the first mismatch.
                    j=plan.size();
                }
            }
            if (rem){
                // Decrementing i compensates for the shift left after removal, so the next element
                // is not skipped.
                plans.removeElementAt(i--);
            }
        }
    }

    public void removeSubplan(int index){
        subplans.removeElementAt(index);
    }

    /** Removes sub sequence of the vector sequences.
        for pattern matching reasons, we can have the string
        as String[];
    */
    private void removeSubseq( Vector sequences, String[] remove){
        for (int i=0; i<sequences.size(); i++){
            // Deletes every stored sequence contained in remove, which includes remove itself if
            // present.
            if (includes(remove, (String[])sequences.elementAt(i))){
                sequences.removeElementAt(i--); // if remove this plan
            }
        }
    }

    /** precondition, plan must have been correctly allocated
     *  expanding subplans to primal concepts :)
     */
    public Vector unfoldPlan(Vector plan){
        Vector originalplan = new Vector();

        for (int i=0; i<plan.size();i++){
            PlanElement pe = (PlanElement)plan.elementAt(i);
            // The element itself is copied with index and times cleared, so the output holds only
            // primitive elements.
            PlanElement cpy = (PlanElement)pe.clone();
            cpy.index=-1;
            cpy.times=0;
            originalplan.addElement(cpy);
            // A positive times means the element refers to subplans[index]; its steps are appended
            // times times after the element's own copy.
            if (pe.times>0){ // expand subplan
                // The subplan is taken from the flat subplans list, not from the size-keyed
                // buckets.
                Subplan subplan = (Subplan)subplans.elementAt(pe.index);

                // here check if this subplan might be out of bounds

                for (int timesi = 0; timesi<pe.times; timesi++){
                   for (int k=0; k< subplan.t.size(); k++){
                       PlanElement actPe = (PlanElement) subplan.t.elementAt(k);
                       PlanElement cpyact = (PlanElement) actPe.clone();
                       cpyact.index= -1; // it is primitive action
                       cpyact.times=0;
                       originalplan.addElement(cpyact);
                   }
                }

            }
        }
        return originalplan;

    }

    /** registers the plain subplans vector as the first entry of subs */
    public PlanLibrary(){
        // subs and subplans share one Vector, so subplans added by either addSubplan overload with
        // index 0 show up in both.
        subs.addElement(subplans);


    }
}
