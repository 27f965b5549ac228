/*
 * Builds a graph of logical variables for a plan skeleton and later enumerates concrete plans from
 * it. buildGraph walks the plan steps in order over a working variable database. For each step
 * with arguments, it merges the requirement candidates from Unifier.compReq into argument bindings
 * and gives each argument slot a LogicalVariable linked to the variables those bindings allow. It
 * then applies the delete list when the binding is unique, links free slots to candidates from the
 * state, and applies the add list so the next step sees the changed state. The connections field
 * carries logical-variable pairs found while matching a step into the linking stage of that same
 * step. extractExtendedPlans turns each slot's links into a set of candidate variables and replays
 * the skeleton through the PredicateSolver for every combination, posting each run that reaches
 * the goal.
 */
package pelleren;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CSPUnifier
{
    /**
     * The solver supplies the action table by name, the database helpers (copy, add, execute, goal
     * check) and the stop signal used by extendPlan.
     */
    private PredicateSolver ps = null;
    /**
     * Pairs of variables, at least one logical, gathered for the step being unified; cleared per
     * step in buildGraph, filled by storeConnections without duplicates in either order, and read
     * right after matching.
     */
    private Vector connections;
    /** Clause at which buildGraph found its conflict */
    int conflict;

    /**
     * Applies the add list of act to varDB using this step's slots, which start at res[base];
     * buildGraph passes the plan step index as actStart, not the slot offset, and addProperty
     * receives it unchanged.
     */
    private void addPredicates(Action act, Hashtable varDB, LogicalVariable[] res, int base, int actStart)
    {
        // Free add arguments follow the free delete arguments, as in the solver's execute; every
        // slot goes into varDB, so a predicate added on a slot without links finds its owner.
        int postIndex = ps.countFreeVars(act.delete);
        for (int i = base; i < base + act.argc + act.argFree; i++)
            varDB.put(res[i].name, res[i]);
        for (int j = 0; j < act.add.length; j++)
        {
            // Add predicates without arguments are skipped here.
            if (act.add[j].argIndexes.length == 0) continue;
            // Each repetition of a multiple predicate is added separately, and its free arguments
            // take fresh free slots: p(-1) with mult 2 and no free deletes uses free slots 0 and
            // 1.
            int repeat = act.add[j].p.mult;
            for (int l = 0; l < repeat; l++)
            {
                Variable[] pre = new Variable[act.add[j].argIndexes.length];
                for (int k = 0; k < act.add[j].argIndexes.length; k++)
                    if (act.add[j].argIndexes[k] == -1)
                    {
                        // A slot linked to exactly one variable is replaced by that variable, so
                        // the added predicate names the resolved variable rather than the slot
                        // itself.
                        if (res[base + act.argc + postIndex].ref != null &&
                            res[base + act.argc + postIndex].ref.size() == 1)
                        {
                            Variable v = (Variable) res[base + act.argc + postIndex].ref.elementAt(0);
                            if (v instanceof Variable)
                                pre[k] = v;
                            else
                                pre[k] = res[base + act.argc + postIndex];
                        } else
                            pre[k] = res[base + act.argc + postIndex];
                        postIndex++;
                    } else
                    {
                        // A bound argument takes the slot of the action parameter it names.
                        int slot = base + act.add[j].argIndexes[k];
                        if (res[slot].ref != null && res[slot].ref.size() == 1)
                        {
                            Variable v = (Variable) res[slot].ref.elementAt(0);
                            if (v instanceof Variable)
                                pre[k] = v;
                            else
                                pre[k] = res[slot];
                        } else
                            pre[k] = res[slot];
                    }
                ps.addProperty(act.add[j].p, varDB, pre, actStart);
            }
        }
    }

    /**
     * Counts argument slots over the whole plan, argc plus argFree per step; argless steps count
     * zero, matching buildGraph, which gives them no slots.
     */
    private int arguments(Vector transVector)
    {
        int j = 0;
        for (int i = 0; i < transVector.size(); i++)
        {
            PlanElement e = (PlanElement) transVector.elementAt(i);
            Action act = (Action) ps.actions.get(e.trans.name);
            j = j + act.argc + act.argFree;
        }
        return j;
    }

    /**
     * Returns one slot per argument of each step, in plan order, linked into the working database;
     * throws on the first step whose requirements admit no consistent binding.
     */
    public LogicalVariable[] buildGraph(Vector transVector, Hashtable domainVarDB, Hashtable realVarDB)
            throws Exception
    {
        LogicalVariable[] res = new LogicalVariable[arguments(transVector)];
        int index = 0;
        Unifier u = new Unifier();
        // All state changes made during the walk go to this working database, which the solver
        // builds from domainVarDB.
        Hashtable varDB = ps.copyVarDB(domainVarDB);
        for (int i = 0; i < transVector.size(); i++)
        {
            // First slot of this step in res. Java evaluates index++ before the name on the right
            // side, so the plan's first slot is named LOGPREF followed by 1, the second LOGPREF
            // followed by 2.
            int actStart = index;
            PlanElement e = (PlanElement) transVector.elementAt(i);
            Action act = (Action) ps.actions.get(e.trans.name);
            // Steps without arguments take no slot, and nothing further happens for them in this
            // loop.
            if (act.argc + act.argFree == 0)
                continue;
            int[][][] compReq = u.compReq(act, varDB);
            // The field is cleared here, so the pairs linked below come only from this step's
            // matching.
            connections = new Vector();
            // Solution entries are positions in this array, which is built from the state as it
            // stands before this step; deletePre and determineAno receive the same array, so their
            // positions agree.
            Variable[] vDB = hash2Array(varDB);
            Vector resultVector = extractSolutions(act, compReq, vDB);
            // No consistent binding exists, so conflict records the step index before the
            // exception leaves the method.
            if (resultVector.size() == 0)
            {
                conflict = i;
                throw new Exception("Conflict occurred at clause: " + i);
            }

            // Unifier
            for (int j = 0; j < act.argc + act.argFree; j++)
                res[index++] = new LogicalVariable(SpecParser.LOGPREF + index);

            // Links are made both ways, so any walk over the graph, such as linkedNames, must
            // guard against cycles.
            for (int k = 0; k < connections.size(); k++)
            {
                Variable[] connection = (Variable[]) connections.elementAt(k);
                if (connection[0] instanceof LogicalVariable)
                    ((LogicalVariable) connection[0]).insertLink(connection[1]);
                if (connection[1] instanceof LogicalVariable)
                    ((LogicalVariable) connection[1]).insertLink(connection[0]);
            }

            // store initial connections
            for (int j = 0; j < resultVector.size(); j++)
            {
                // Each bound entry of every solution links its slot: with solutions [0,2] and
                // [1,2], slot 0 gets vDB[0] and vDB[1] and slot 1 gets vDB[2]; entries of -1 add
                // nothing.
                int[] elem = (int[]) resultVector.elementAt(j);
                for (int k = 0; k < elem.length; k++)
                    if (elem[k] != -1)
                        res[actStart + k].insertLink(vDB[elem[k]]);
            }
            // Slots of later steps are still null at this point, and reduce stops at the first
            // null.
            reduce(res);

            // Deleter
            // if one solution: delete the action's preconditions
            if (resultVector.size() == 1)
            {
                // Only a single solution fixes which state predicates the delete list names; with
                // several solutions, nothing is deleted for this step.
                int[] one = (int[]) resultVector.elementAt(0);
                deletePre(act, varDB, vDB, one);
            }

            // Anonymous
            if (act.argFree > 0)
            {
                // Row k lists the vDB positions that free slot argc plus k of this step may take.
                int[][] anon = determineAno(act, vDB);
                for (int k = 0; k < anon.length; k++)
                {
                    int[] vals = anon[k];
                    for (int l = 0; l < vals.length; l++)
                        res[actStart + act.argc + k].insertLink(vDB[vals[l]]);
                }
                reduce(res);
            }

            // Adder
            addPredicates(act, varDB, res, actStart, i);
        }
        return res;
    }

    /**
     * Deletes the delete-list predicates of act for the unique binding one; returns without change
     * if any parameter is unbound or there are no parameters.
     */
    private void deletePre(Action act, Hashtable varDB, Variable[] vDB, int[] one) throws Exception
    {
        if (freeExists(one) || one.length == 0)
            return;
        // pre maps each parameter number to its database variable.
        Variable[] pre = new Variable[one.length];
        for (int i = 0; i < one.length; i++)
            pre[i] = vDB[one[i]];
        for (int i = 0; i < act.delete.length; i++)
        {
            // Entries without arguments or with a free argument are left to determineAno; each
            // remaining entry removes one occurrence here.
            if (act.delete[i].argIndexes.length == 0 || freeExists(act.delete[i].argIndexes))
                continue;
            // Each predicate gets its own arguments, picked from the parameters by its argIndexes.
            Variable[] args = new Variable[act.delete[i].argIndexes.length];
            for (int k = 0; k < args.length; k++)
                args[k] = pre[act.delete[i].argIndexes[k]];
            // The boolean result is not used, so a predicate that cannot be found leaves the state
            // as it was.
            deleteProperty(act.delete[i].p, varDB, args);
        }
    }

    /**
     * Removes one occurrence of p with arguments args, trying three ways in order: getPredicate on
     * the variable named by args[0], then an exact signature match anywhere in the state, then a
     * looser match if exactly one exists; returns false when none applies.
     */
    private boolean deleteProperty(Predicate p, Hashtable varDB, Variable[] args)
    {
        Variable first = (Variable) varDB.get(args[0].name);
        Vector unique = new Vector();
        Predicate pre;
        if ((pre = first.getPredicate(p.name, args)) != null)
        {
            // A multiplicity above one is decremented instead of removing the predicate.
            if (pre.mult > 1) pre.mult--;
            else first.removePredicate(pre);
            return true;
        }
        // The scan returns on the first exact match, while looser matches are only collected.
        Variable[] vs = hash2Array(varDB);
        for (int i = 0; i < vs.length; i++)
            for (int j = 0; j < vs[i].predicates.size(); j++)
                if ((pre = (Predicate) vs[i].predicates.elementAt(j)).name.equals(p.name))
                    if (signaturesMatchExactly(pre, args, varDB))
                    {
                        if (pre.mult > 1) pre.mult--;
                        else vs[i].removePredicate(pre);
                        return true;
                    } else if (signaturesMatch(pre, args, varDB))
                        unique.addElement(pre);
        // Zero or several loose candidates are ambiguous, so nothing is deleted.
        if (unique.size() != 1)
            return false;
        else
        {
            pre = (Predicate) unique.elementAt(0);
            // The owner is taken to be the variable named by the candidate's first argument.
            first = (Variable) varDB.get(pre.arguments.elementAt(0));
            if (pre.mult > 1) pre.mult--;
            else first.removePredicate(pre);
            return true;
        }
    }

    /**
     * Collects, for each free argument of the delete list, the state positions it could take.
     */
    private int[][] determineAno(Action act, Variable[] vDB)
    {
        // One row per free argument of the delete list, filled in the same order delete predicates
        // and their multiplicities are walked.
        int[][] anon = new int[ps.countFreeVars(act.delete)][];
        int index = 0;
        for (int i = 0; i < act.delete.length; i++)
        {
            int repeat = act.delete[i].p.mult;
            for (int j = 0; j < repeat; j++)
            {
                if (act.delete[i].argIndexes.length <= 0)
                    continue;
                if (!freeExists(act.delete[i].argIndexes))
                    continue;
                // Each row of sol is one same-named predicate in the state, given as vDB positions
                // of its arguments: with on(a,b) and on(c,b) and a, b, c at positions 0, 1, 2, a
                // free first argument gets the row [0, 2]. Repetitions read the same vDB and so
                // give identical rows.
                int[][] sol = freeSuitables(act.delete[i].p, vDB);
                // sol[0] assumes at least one suitable predicate exists in the state.
                // The row counter advances once per free argument of each repetition.
                for (int k = 0; k < sol[0].length; k++)
                    if (act.delete[i].argIndexes[k] == -1)
                    {
                        anon[index] = new int[sol.length];
                        for (int l = 0; l < sol.length; l++)
                            anon[index][l] = sol[l][k];
                        index++;
                    }
            }
        }
        return anon;
    }

    /**
     * Posts every instantiation of the skeleton resultVector that the graph res allows: each slot
     * takes one of the concrete variables it is linked to, directly or through other logical
     * variables, and a slot linked to none ranges over all variables.
     */
    public void extractExtendedPlans(LogicalVariable[] res, Vector resultVector, Hashtable varDB)
    {
        // choices[i] holds positions in this array for slot i, in array order.
        Variable[] vDB = hash2Array(varDB);
        int[][] choices = new int[res.length][];
        for (int i = 0; i < res.length; i++)
        {
            Vector names = new Vector();
            // A fresh seen vector for each slot keeps the walk finite over the two-way links.
            linkedNames(res[i], names, new Vector());
            Vector ids = new Vector();
            for (int j = 0; j < vDB.length; j++)
                if (names.size() == 0 || names.contains(vDB[j].name))
                    ids.addElement(new Integer(j));
            choices[i] = new int[ids.size()];
            for (int j = 0; j < choices[i].length; j++)
                choices[i][j] = ((Integer) ids.elementAt(j)).intValue();
        }
        // Replay starts at step 0 and slot 0, on a database the solver builds from varDB.
        extendPlan(resultVector, 0, 0, new Vector(), ps.copyVarDB(varDB), choices);
    }

    /**
     * Replays the skeleton from step pn on a copy of the database for every choice of the step's
     * slots, which start at slot; steps of actions without arguments take no slot.
     */
    private void extendPlan(Vector plan, int pn, int slot, Vector np, Hashtable vdb, int[][] choices)
    {
        // Only a full replay whose final state satisfies the add list of the Goal action is
        // posted.
        if (pn == plan.size())
        {
            if (ps.validLastState(((Action) ps.actions.get("Goal")).add, vdb))
                ps.postExtendedPlan(np);
            return;
        }
        PlanElement el = (PlanElement) plan.elementAt(pn);
        Action act = (Action) ps.actions.get(el.trans.name);
        // pick[k] indexes choices[slot + k]; all entries start at 0, which is the first
        // combination.
        int[] pick = new int[act.argc + act.argFree];
        do
        {
            // Returns as soon as the solver's thread field is null, dropping the rest of the
            // enumeration.
            if (ps.thread == null)
                return;
            int[] ids = new int[pick.length];
            for (int k = 0; k < ids.length; k++)
                ids[k] = choices[slot + k][pick[k]];
            PlanElement elClone = (PlanElement) el.clone();
            Hashtable vdbClone = ps.copyVarDB(vdb);
            // Only a successful execution extends np, and the element is removed after the
            // recursion, so np again holds steps 0 to pn-1 for the next combination.
            if (ps.execute(act, ps.varVector(vdbClone, ids), elClone, vdbClone, pn))
            {
                np.addElement(elClone);
                extendPlan(plan, pn + 1, slot + ids.length, np, vdbClone, choices);
                np.removeElementAt(np.size() - 1);
            }
        } while (nextPick(pick, choices, slot));
    }

    /**
     * Depth-first walk over links, collecting the distinct names of non-logical variables
     * reachable from lv; seen stops revisits, which the two-way links would otherwise make
     * endless.
     */
    private void linkedNames(LogicalVariable lv, Vector names, Vector seen)
    {
        if (lv.ref == null || seen.contains(lv))
            return;
        seen.addElement(lv);
        for (int i = 0; i < lv.ref.size(); i++)
        {
            Variable v = (Variable) lv.ref.elementAt(i);
            if (v instanceof LogicalVariable)
                linkedNames((LogicalVariable) v, names, seen);
            else if (!names.contains(v.name))
                names.addElement(v.name);
        }
    }

    // Counts through the choices of the slots from slot on, the lowest digit first; false after the
    // last combination.
    private boolean nextPick(int[] pick, int[][] choices, int slot)
    {
        // With choice sizes 2 and 3, [1,0] becomes [0,1] and returns true, while [1,2] wraps to
        // [0,0] and returns false. An empty pick returns false at once, so the do-while in
        // extendPlan runs once for an argless step.
        for (int k = 0; k < pick.length; k++)
        {
            pick[k] = (pick[k] + 1) % choices[slot + k].length;
            if (pick[k] > 0)
                return true;
        }
        return false;
    }

    /**
     * Returns the distinct bindings of act's argc parameters as vDB positions, with -1 for
     * unbound.
     */
    private Vector extractSolutions(Action act, int[][][] req, Variable[] vDB)
    {
        Vector uniqueVector = new Vector();
        int[] initial = new int[act.argc];
        for (int i = 0; i < initial.length; i++)
            initial[i] = -1;
        // With no requirements, or with a first candidate that binds nothing, the single
        // all-unbound binding is returned.
        if (req.length == 0 || negative(req))
            uniqueVector.addElement(initial);
        else
            matchOtherVector(initial, req, 0, vDB.length,
                    uniqueVector, new Vector(), vDB);
        return uniqueVector;
    }

    /**
     * -1 marks a free argument in argIndexes and an unbound parameter in a binding.
     */
    private boolean freeExists(int[] args)
    {
        for (int i = 0; i < args.length; i++)
            if (args[i] == -1)
                return true;
        return false;
    }

    /**
     * Row length follows p's argument count, and an argument name not found in vDB gives -1.
     */
    private int[][] freeSuitables(Predicate p, Variable[] vDB)
    {
        Predicate pp;
        Vector sol = new Vector();
        for (int i = 0; i < vDB.length; i++)
            for (int j = 0; j < vDB[i].predicates.size(); j++)
                if ((pp = (Predicate) vDB[i].predicates.elementAt(j)).name.equals(p.name))
                {
                    int[] one = new int[p.arguments.size()];
                    for (int k = 0; k < one.length; k++)
                        one[k] = varPosition((String) pp.arguments.elementAt(k), vDB);
                    sol.addElement(one);
                }
        int[][] solSet = new int[sol.size()][];
        for (int i = 0; i < solSet.length; i++)
            solSet[i] = (int[]) sol.elementAt(i);
        return solSet;
    }

    /**
     * Positions follow the Hashtable's enumeration order, so positions from one call are meant for
     * that call's array.
     */
    private Variable[] hash2Array(Hashtable vDB)
    {
        Variable[] vs = new Variable[vDB.size()];
        Enumeration vs_keys = vDB.elements();
        Vector svs = new Vector();
        while (vs_keys.hasMoreElements())
            svs.addElement(vs_keys.nextElement());
        for (int i = 0; i < vs.length; i++)
            vs[i] = (Variable) svs.elementAt(i);
        return vs;
    }

    public CSPUnifier(PredicateSolver psp)
    {
        ps = psp;
    }

    /**
     * Merges candidate second into partial binding first, with -1 meaning unbound, and returns the
     * merged binding, or null when two different non-logical variables meet at one position.
     * Example: first [-1,3] and second [5,3] give [5,3].
     */
    private int[] match(int[] first, int[] second, Variable[] vDB, Vector requires)
    {
        Vector stageConnections = new Vector();
        int[] similarity = new int[first.length];
        // check for match
        for (int i = 0; i < first.length; i++)
            if (second[i] != -1)
            {
                if (first[i] == -1 || first[i] == second[i])
                    similarity[i] = second[i];
                else
                {
                    // store connections
                    if (vDB[first[i]] instanceof LogicalVariable ||
                            vDB[second[i]] instanceof LogicalVariable)
                    {
                        stageConnections.addElement(new Variable[] {vDB[first[i]], vDB[second[i]]});
                        if (vDB[first[i]] instanceof LogicalVariable) similarity[i] = second[i];
                        else similarity[i] = first[i];
                    } else
                        return null;
                }
            } else
                similarity[i] = first[i];
        // One stage is pushed for each non-null result and none on null; matchOtherVector pops it
        // after each try.
        requires.addElement(stageConnections);
        return similarity;
    }

    // Recursively combines one candidate per requirement level; complete combinations are stored as solutions
    private boolean matchOtherVector(int[] current, int[][][] req, int index, int dbLength,
                                     Vector uniqueVector, Vector connections, Variable[] vDB)
    {
        // connections here is the parameter, a stack with one stage per level on the current path,
        // and is separate from the field that storeConnections fills.
        int[] match;
        int[][] sol = req[index];
        boolean success = false;
        for (int i = 0; i < sol.length; i++)
        {
            // A conflicting candidate is skipped. At the last level a match becomes a solution,
            // the pairs of every stage on the path are stored, and this level's stage is popped.
            if ((match = match(current, sol[i], vDB, connections)) == null || index == req.length - 1)
            {
                if (index == req.length - 1 && match != null)
                {
                    storeUniqueSolution(match, uniqueVector);
                    storeConnections(connections);
                    connections.removeElementAt(connections.size() - 1);
                }
                continue;
            } else if (matchOtherVector(match, req, index + 1, dbLength,
                    uniqueVector, connections, vDB))
                success = true;
            // Pops the stage that match pushed at this level before the next candidate is tried.
            connections.removeElementAt(connections.size() - 1);
        }
        return success;
    }

    /**
     * True when more is a logical variable with exactly one link, and that link is less itself or
     * any logical variable.
     */
    private boolean moreGeneral(Variable less, Variable more)
    {
        if (more instanceof LogicalVariable)
        {
            LogicalVariable m = (LogicalVariable) more;
            if (m.ref.size() == 1)
            {
                Variable mm = (Variable) m.ref.elementAt(0);
                if (mm == less || mm instanceof LogicalVariable)
                    return true;
            }
        }
        return false;
    }

    private boolean negative(int[][][] req)
    {
        // Only the first candidate of the first requirement is inspected; a first requirement
        // without candidates is not negative, and nothing matches it.
        if (req[0].length == 0)
            return false;
        for (int i = 0; i < req[0][0].length; i++)
            if (req[0][0][i] != -1)
                return false;
        return true;
    }

    /**
     * Replaces each slot whose only link is a logical variable by that variable, one hop per call:
     * a slot linked only to L2 becomes L2.
     */
    private void reduce(LogicalVariable[] vs)
    {
        for (int i = 0; i < vs.length; i++)
        {
            if (vs[i] == null)
                break;
            if (vs[i].ref != null && vs[i].ref.size() == 1)
            {
                Object vv = vs[i].ref.elementAt(0);
                if (vv instanceof LogicalVariable)
                    vs[i] = (LogicalVariable) vv;
            }
        }
    }

    /**
     * True when each argument is the very variable that the predicate names in varDB, or when that
     * variable is logical with a single link to the argument.
     */
    private boolean signaturesMatchExactly(Predicate pre, Variable[] args, Hashtable varDB)
    {
        for (int i = 0; i < args.length; i++)
        {
            Variable v = (Variable) varDB.get(pre.arguments.elementAt(i));
            if (args[i] != v)
            {
                if (v instanceof LogicalVariable &&
                        ((LogicalVariable) v).ref.size() == 1 &&
                        ((LogicalVariable) v).ref.elementAt(0) == args[i])
                    ;
                else
                    return false;
            }
        }
        return true;
    }

    /**
     * Like signaturesMatchExactly, but moreGeneral also accepts a logical variable whose single
     * link is another logical variable.
     */
    private boolean signaturesMatch(Predicate p, Variable[] args, Hashtable varDB)
    {
        for (int i = 0; i < args.length; i++)
        {
            Variable v = (Variable) varDB.get(p.arguments.elementAt(i));
            if (args[i] != v && !moreGeneral(args[i], v))
                return false;
        }
        return true;
    }

    /**
     * Flattens the stage stack into the connections field, skipping any pair already present in
     * either order.
     */
    private void storeConnections(Vector vs)
    {
        for (int i = 0; i < vs.size(); i++)
        {
            Vector clause = (Vector) vs.elementAt(i);
            for (int j = 0; j < clause.size(); j++)
            {
                Variable[] c = (Variable[]) clause.elementAt(j);
                if (connections.size() != 0)
                {
                    boolean found = false;
                    for (int k = 0; k < connections.size(); k++)
                    {
                        Variable[] other = (Variable[]) connections.elementAt(k);
                        if (c[0] == other[0] && c[1] == other[1] ||
                                c[0] == other[1] && c[1] == other[0])
                        {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                        connections.addElement(c);
                } else
                    connections.addElement(c);
            }
        }
    }

    /**
     * Adds sol unless an equal array is already present, comparing entries position by position.
     */
    private void storeUniqueSolution(int[] sol, Vector uniq)
    {
        int[] one;
        for (int k = 0; k < uniq.size(); k++)
        {
            one = (int[]) uniq.elementAt(k);
            int l = 0;
            while (l < sol.length && sol[l] == one[l])
                l++;
            if (l == sol.length)
                return;
        }
        uniq.addElement(sol);
    }

    /**
     * Linear search by name; returns -1 when the name is absent.
     */
    private int varPosition(String arg, Variable[] vDB)
    {
        for (int i = 0; i < vDB.length; i++)
            if (arg.equals(vDB[i].name))
                return i;
        return -1;
    }
}
