/*
 * Builds an abstraction hierarchy for a planning net and applies it. genAbsHierarchies builds a
 * Net from operator strings and links places through the transitions that produce them, working
 * backward from the goal. It merges cycles of those links into groups, ranks the groups by longest
 * downstream chain, and stores the first complete ordering as a per-place level array.
 * nextHierarchy hands stored arrays out in order, and extendNet copies such an array into a Net
 * and gives each transition a level. The hierarchies vector is the only shared state:
 * genAbsHierarchies fills it and nextHierarchy drains it, so nextHierarchy returns null until
 * generation has run.
 */
package pelleren;

import java.util.Vector;

/** 
 *  Part of the planner API
 *  Used to abstract hierarchies
 *  
 *****/

public class Abstractor{

	/**
	 * Keeps entry i only when place i sits at level lev or above, zeroing the rest; e.g. m={3,1},
	 * absLevels={0,2}, lev=1 gives {0,1}.
	 */
	public int[] abstractMatr(int[] m, int[] absLevels, int lev){

		int newm[] = new int[m.length];
		for(int i = 0; i < m.length; i++)
			if(absLevels[i] >= lev)
				newm[i] = m[i];
			else
				newm[i] = 0;
		return newm;

	}

	/**
	 * Collects each place that is an endpoint of some arc, once each, in first-seen order;
	 * contains relies on Integer equality, not identity.
	 */
	private Vector allLiterals(Vector depGraph){

		Vector literals = new Vector();
		int cnode[];
		for(int i = 0; i < depGraph.size(); i++){
			cnode = (int [])depGraph.elementAt(i);
			if(!literals.contains(new Integer(cnode[0])))
				literals.addElement(new Integer(cnode[0]));
			if(!literals.contains(new Integer(cnode[1])))
				literals.addElement(new Integer(cnode[1]));
		}
		return literals;
	}

	/**
	 * h lists group ids from highest to lowest finishing time, so a place in group h[i] gets level
	 * h.size()-1-i; e.g. h=[5,2,0] puts group 5 at level 2 and group 0 at level 0.
	 */
	private void announceHierarchy(Vector h, int[] groups){

		// only the first complete hierarchy is kept
		if(hierarchies.size() > 0)
			return;

		int cgroups[] = new int[groups.length];
		int lit;
		for(int i = 0; i < groups.length; i++)
			cgroups[i] = 0;
		for(int i = 0; i < h.size(); i++){
			lit = ((Integer)h.elementAt(i)).intValue();
			for(int j = 0; j < groups.length; j++){
				if(lit==groups[j])
					cgroups[j] = h.size()-1 - i;
			}
		}
		// Places that never joined a group stay at -1, which extendNet treats as removable.
		for(int i = 0; i < groups.length; i++)
			if(groups[i]==-1)
				cgroups[i] = -1;
		hierarchies.addElement(cgroups);

	}

	/**
	 * Linear scan, so building an arc list through this check costs time quadratic in its size.
	 */
	private boolean arcExists(int[] graphArc, Vector graph){

		int cnode[];
		for(int i = 0; i < graph.size(); i++){
			cnode = (int [])graph.elementAt(i);
			if(cnode[0]==graphArc[0] && cnode[1]==graphArc[1])
				return true;
		}
		return false;

	}

	/**
	 * Depth-first walk that stores in fintimes, for each node, the longest distance from it to the
	 * end of any path it lies on. A cycle in depGraph would recurse without end, so the graph
	 * is expected to be acyclic after reduceDepGraph.
	 */
	private int[] computeFinishingTimes(Vector depGraph, int fintimes[], Vector nargs){

		int cnode[];
		for(int i = 0; i < depGraph.size(); i++){
			cnode = (int [])depGraph.elementAt(i);
			if(nargs.size()==0)
				nargs.addElement(new Integer(cnode[0]));
			if(((Integer)nargs.lastElement()).intValue() == cnode[0]){
				nargs.addElement(new Integer(cnode[1]));
				fintimes = computeFinishingTimes(depGraph, fintimes, nargs);
				nargs.removeElementAt(nargs.size()-1);
			}
			if(nargs.size()==1)
				nargs.removeElementAt(0);
		}
		for(int i = 0; i < nargs.size(); i++)
			if(fintimes[((Integer)nargs.elementAt(i)).intValue()] < (nargs.size()-i-1))
				fintimes[((Integer)nargs.elementAt(i)).intValue()] = (nargs.size()-i-1);
		return fintimes;

	}

	/**
	 * Every positive goal value must occur in occlusions; an empty goal passes.
	 */
	private boolean connToGoal(Vector occlusions, int[] goal){

		for(int i = 0; i < goal.length; i++){
			if(goal[i] > 0){
				if(!occlusions.contains(new Integer(goal[i])))
					return false;
			}
		}
		return true;

	}

	/**
	 * Passes only when every place marked in n.net either lies on a dependency arc or is a goal
	 * place.
	 */
	private boolean connToGoal(Vector occlusions, Net n){

		for(int i = 0; i < n.goal.length; i++){
			if(n.net[i] > 0){
				if(!occlusions.contains(new Integer(i))){
					if(n.goal[i] == 0)
						return false;
				}
			}
		}
		return true;

	}

	/**
	 * Fresh vector and fresh arrays, so removing arcs from one list leaves the other whole.
	 */
	private Vector copyArcs(Vector a){

		Vector b = new Vector();
		int cnode[], newnode[];
		for(int i = 0; i < a.size(); i++){
			cnode = (int [])a.elementAt(i);
			newnode = new int[2];
			newnode[0] = cnode[0];
			newnode[1] = cnode[1];
			b.addElement(newnode);
		}
		return b;

	}

	/**
	 * pAbs needs one entry per place; a highest level of 0 means there is nothing to split, so
	 * transition levels are left as they were.
	 */
	public void extendNet(Net n, int[] pAbs) throws Exception{

		for(int i = 0; i < n.placeLevels.length; i++){
			n.placeLevels[i] = pAbs[i];
			if(n.placeLevels[i] > n.highestAbsLevel)
				n.highestAbsLevel = n.placeLevels[i];
		}
		if(n.highestAbsLevel==0)
			return;
        for(int i = 0; i < n.ts.length; i++){
            if(removable(n.ts[i],pAbs)){
                n.ts[i].absLevel = -1;
                continue;
            }

			// Finds the lowest j at which the transition touches no kept place, giving it level
			// j-1; this is the highest level among places it consumes or produces. E.g. touching
			// levels {0,2} with highest 2 stays nonzero at j=1 and j=2, so absLevel becomes 2.
			for(int j = 1; j <= n.highestAbsLevel; j++){
				if(zero(abstractMatr(n.ts[i].lsm, n.placeLevels, j))){
					if(zero(abstractMatr(n.ts[i].rsm[0],n.placeLevels, j))){
						n.ts[i].absLevel = j-1;
						break;
					}
				}
				if(j==n.highestAbsLevel)
					n.ts[i].absLevel = j;
            }
        }

	}

	/**
	 * The returned vector holds the same arrays as g, not copies.
	 */
	private Vector findEndingArcs(Vector g, int node){

		int cnode[];
		Vector endArcs = new Vector();
		for(int i = 0; i < g.size(); i++){
			cnode = (int [])g.elementAt(i);
			if(cnode[1]==node)
				endArcs.addElement(cnode);
		}
		return endArcs;

	}

	private Vector findStartingArcs(Vector g, int node){

		int cnode[];
		Vector startArcs = new Vector();
		for(int i = 0; i < g.size(); i++){
			cnode = (int [])g.elementAt(i);
			if(cnode[0]==node)
				startArcs.addElement(cnode);
		}
		return startArcs;

	}

	/**
	 * Returns the first listed literal whose group id is the largest one in whichSCC, or -1 if
	 * none has it.
	 */
	private int firstLiteralGroup(int[] literals, int[] whichSCC){

		int max = 0;
		for(int i = 0; i < whichSCC.length; i++)
			if(whichSCC[i] > max)
					max = whichSCC[i];
		for(int i = 0; i < literals.length; i++)
			if(whichSCC[literals[i]]==max){
				return literals[i];
			}
		return -1;

	}

	public Net genAbsHierarchies(String[] ops) throws Exception{

		Vector dependencys = new Vector();
		Net n = generateGraph(ops, dependencys);
		int whichSCC[] = new int[n.places.size()];
		for(int i = 0; i < whichSCC.length; i++)
			whichSCC[i] = -1;
		// The copy is needed because groupLiterals removes arcs from the vector it is given, while
		// reduceDepGraph still needs every arc.
		Vector depsCp = copyArcs(dependencys);
		Vector literals = allLiterals(dependencys);
		if(!connToGoal(literals, n)){
			throw new Exception("Abstractor: Transitions do not connect goal to initial state");
		}
		// groupLiterals reads the first arc with elementAt(0), so dependencys must hold at least
		// one arc here.
		markMissingLiterals(whichSCC, literals, n);
		groupLiterals(dependencys, whichSCC, new Vector());
		dependencys = reduceDepGraph(whichSCC, depsCp);
		int[] finishingTimes = new int[whichSCC.length];
		for(int i = 0; i < finishingTimes.length; i++)
			finishingTimes[i] = 0;
		// Finishing times are indexed by group id, which is a place index, so the array is sized
		// by place count.
		finishingTimes = computeFinishingTimes(dependencys, finishingTimes, new Vector());
		generateHierarchies(new Vector(), uniqueGroups(liftGroup(whichSCC)), new Vector(), whichSCC, finishingTimes, greatestFinishingTime(finishingTimes));

		return n;

	}

	private Net generateGraph(String[] ops, Vector dependencys) throws Exception{

		Net n = new Net();
		Vector nargs = new Vector();
		n.buildNet(ops);
		boolean[] visited = new boolean[n.goal.length];
		for(int i = 0; i < visited.length; i++)
			visited[i] = false;
		// Walks back from the goal marking; visited stops a place from being expanded twice, which
		// ends the walk on cyclic nets.
		normaliseGraph(n, n.goal, nargs, visited, dependencys);

		return n;

	}

	/**
	 * depGraph here holds finishing times, not arcs. Groups are taken level by level from
	 * highestTime down to 0; within a level every order is tried by placing each remaining group
	 * and recursing, then undoing the placement.
	 */
	private void generateHierarchies(Vector h, Vector usable, Vector furUse, int[] groups, int[] depGraph, int highestTime){

		int cel;
		// An empty furUse means a new level starts, so it is refilled with the groups whose
		// finishing time equals highestTime, and cleared again after the level is done.
		if(furUse.size()==0){
			for(int i = 0; i < usable.size(); i++){
				cel = ((Integer)usable.elementAt(i)).intValue();
				if(depGraph[cel]==highestTime)
					furUse.addElement(new Integer(cel));
			}
			generateHierarchies(h, usable, furUse, groups, depGraph, highestTime);
			furUse.removeAllElements();
			return;
		}

		Integer cInt;
		for(int i = 0; i < furUse.size(); i++){
			cInt = (Integer)furUse.elementAt(i);
			h.addElement(cInt);
			furUse.removeElementAt(i);
			// When the level is used up, either the ordering is complete at time 0 or the next
			// lower time begins.
			if(furUse.size()==0){
				if(highestTime==0){
					announceHierarchy(h, groups);
				}
				else{
					generateHierarchies(h, usable, furUse, groups, depGraph, highestTime-1);
				}
			}
			else
				generateHierarchies(h, usable, furUse, groups, depGraph, highestTime);
			// Undo the choice in reverse so the loop index still points at the same group for the
			// next try.
			h.removeElement(cInt);
			furUse.insertElementAt(cInt, i);
		}

	}

	private int greatestFinishingTime(int[] finishingTimes){

		int highTime = 0;
		for(int i = 0; i < finishingTimes.length; i++)
			if(finishingTimes[i] > highTime)
				highTime = finishingTimes[i];
		return highTime;

	}

	/**
	 * Continues the cycle search from the arc at index depth once the path is back at its root
	 * with arcs left over.
	 */
	private void groupLiterals(Vector depGraph, int[] whichSCC, Vector currentPath, int depth){

		int cNode[];
		if(currentPath.size()==0)
			currentPath.addElement(new Integer(((int [])depGraph.elementAt(0))[0]));

		for(int i = 0; i < depGraph.size(); i++){
			cNode = (int [])depGraph.elementAt(i);
			if(cNode[0]==((Integer)currentPath.lastElement()).intValue()){
				depGraph.removeElementAt(i);
				// Removing an arc at or before the restart position shifts later arcs down, so
				// depth is lowered to keep tracking the same arc.
				if(i<=depth)
					if(i!=0)
						depth--;
				i--;
				if(currentPath.contains(new Integer(cNode[1]))){
					int ind = currentPath.indexOf(new Integer(cNode[1]));
					for(int j = ind+1; j < currentPath.size(); j++){
						int lit = ((Integer)currentPath.elementAt(j)).intValue();
						for(int k = 0; k < whichSCC.length; k++)
							if(whichSCC[k]==whichSCC[lit] && k!=lit)
									whichSCC[k] = whichSCC[cNode[1]];
						whichSCC[lit] = whichSCC[cNode[1]];
					}
					continue;
				}
				currentPath.addElement(new Integer(cNode[1]));
				groupLiterals(depGraph, whichSCC, currentPath);
				currentPath.removeElementAt(currentPath.size()-1);
			}
		}
		if(currentPath.size()==1){
			if(depth < depGraph.size()){
				currentPath.removeAllElements();
				currentPath.addElement(new Integer(((int[])depGraph.elementAt(depth))[0]));
				groupLiterals(depGraph, whichSCC, currentPath, depth+1);
			}
		}
		return;

	}

	/**
	 * Depth-first search that consumes each arc as it follows it, so no arc is walked twice.
	 */
	private void groupLiterals(Vector depGraph, int[] whichSCC, Vector currentPath){

		int cNode[];
		if(currentPath.size()==0)
			currentPath.addElement(new Integer(((int [])depGraph.elementAt(0))[0]));

		for(int i = 0; i < depGraph.size(); i++){
			cNode = (int [])depGraph.elementAt(i);
			if(cNode[0]==((Integer)currentPath.lastElement()).intValue()){
				depGraph.removeElementAt(i);
				i--;
				// An arc back to a node already on the path closes a cycle: each node after that
				// node, with every other member of its group, is relabelled to the target's group.
				if(currentPath.contains(new Integer(cNode[1]))){
					int ind = currentPath.indexOf(new Integer(cNode[1]));
					for(int j = ind+1; j < currentPath.size(); j++){
						int lit = ((Integer)currentPath.elementAt(j)).intValue();
						for(int k = 0; k < whichSCC.length; k++)
							if(whichSCC[k]==whichSCC[lit] && k!=lit)
									whichSCC[k] = whichSCC[cNode[1]];
						whichSCC[lit] = whichSCC[cNode[1]];
					}
					continue;
				}
				currentPath.addElement(new Integer(cNode[1]));
				groupLiterals(depGraph, whichSCC, currentPath);
				currentPath.removeElementAt(currentPath.size()-1);
			}
		}
		// Once the root has no arcs left, the search restarts from the source of the first
		// remaining arc.
		if(currentPath.size()==1){
			if(depGraph.size() > 0){
				currentPath.removeAllElements();
				currentPath.addElement(new Integer(((int[])depGraph.elementAt(0))[0]));
				groupLiterals(depGraph, whichSCC, currentPath, 1);
			}
		}
		return;

	}

	/**
	 * Maps ungrouped places (-1) to 0 so every value can index the finishing-time array.
	 */
	private int[] liftGroup(int[] currentGroup){

		int[] liftedTo = new int[currentGroup.length];
		for(int i = 0; i < currentGroup.length; i++){
			if(currentGroup[i]==-1)
				liftedTo[i] = 0;
			else
				liftedTo[i] = currentGroup[i];
		}
		return liftedTo;

	}

	/**
	 * Each arc endpoint starts as its own group, named by its place index; goal places already
	 * marked in n.net also get one, and all others remain -1.
	 */
	private void markMissingLiterals(int[] whichSCC, Vector literals, Net n){

		int lit;
		for(int j = 0; j < literals.size(); j++){
			lit = ((Integer)literals.elementAt(j)).intValue();
			whichSCC[lit] = lit;
		}
		for(int j = 0; j < n.goal.length; j++){
			if(n.goal[j] > 0)
				if(n.net[j] > 0)
					whichSCC[j] = j;
		}

	}

	/**
	 * Hands out stored hierarchies oldest first, removing each; null once none remain.
	 */
	public int[] nextHierarchy(){

		if(hierarchies.size() > 0){
			int[] ret = (int[])hierarchies.elementAt(0);
			hierarchies.removeElementAt(0);
			return ret;
		}
		else
			return null;

	}

	/**
	 * For each marked place i, each transition producing i is recorded in goals and adds arcs from
	 * i to each other place it produces or consumes. The walk then recurses on that transition's
	 * input marking.
	 */
	private Vector normaliseGraph(Net n, int[] m, Vector goals, boolean[] visited, Vector dependencys){

		for(int i = 0; i < m.length; i++){
			if(m[i] > 0){
				if(!visited[i]){
					visited[i] = true;
					for(int j = 0; j < n.ts.length; j++){
						if(n.ts[j].rsm[0][i] > 0){
							if(!goals.contains(n.ts[j]))
								goals.addElement(n.ts[j]);
							for(int k = 0; k < n.ts[j].rsm[0].length; k++){
								if(n.ts[j].rsm[0][k] > 0){
									if(k!=i){
										int[] dp = new int[2];
										dp[0] = i;
										dp[1] = k;
										if(!arcExists(dp, dependencys))
											dependencys.addElement(dp);
									}
								}
							}
							for(int k = 0; k < n.ts[j].lsm.length; k++){
								if(n.ts[j].lsm[k] > 0){
									if(k!=i){
										int[] dp = new int[2];
										dp[0] = i;
										dp[1] = k;
										if(!arcExists(dp, dependencys))
											dependencys.addElement(dp);
									}
								}
							}
							normaliseGraph(n, n.ts[j].lsm, goals, visited, dependencys);
						}
					}
				}
			}
		}
		return goals;

	}

	/**
	 * True when no place gains tokens, i.e. lsm is at least rsm[0] in every position.
	 */
	private boolean onlyConsumes(Transition t){

		for(int i = 0; i < t.lsm.length; i++)
			if(t.lsm[i] < t.rsm[0][i])
				return false;
		return true;

	}

	/**
	 * Rewrites arcs between places into arcs between their groups, dropping arcs inside a group
	 * and duplicates; with groups {1:1, 2:1, 3:3}, arc 1->2 is dropped and 2->3 becomes 1->3.
	 */
	private Vector reduceDepGraph(int[] newGroup, Vector dependencys){

		int dp[], newDp[];
		Vector newDPs = new Vector();
		for(int i = 0; i < dependencys.size(); i++){
			dp = (int[])dependencys.elementAt(i);
			newDp = new int[2];
			newDp[0] = newGroup[dp[0]];
			newDp[1] = newGroup[dp[1]];
			if(newDp[0]!=newDp[1])
				if(!arcExists(newDp, newDPs))
					newDPs.addElement(newDp);
		}
		return newDPs;

	}

	/**
	 * A transition is removed when it consumes or produces any place whose level is -1.
	 */
	private boolean removable(Transition t, int[] pAbs){

            for(int i = 0; i < pAbs.length; i++)
                if(pAbs[i]==-1)
                    if(t.lsm[i] > 0 || t.rsm[0][i] > 0)
                        return true;
            return false;

	}

	/**
	 * Distinct values in first-seen order.
	 */
	private Vector uniqueGroups(int [] all){

		Vector uniq = new Vector();
		for(int i = 0; i < all.length; i++)
			if(!uniq.contains(new Integer(all[i])))
				uniq.addElement(new Integer(all[i]));
		return uniq;

	}

	/**
	 * Filled by announceHierarchy, which stores only the first hierarchy found, and drained by
	 * nextHierarchy.
	 */
	private Vector hierarchies = new Vector();

	/**
	 * An empty array counts as zero.
	 */
	private boolean zero(int m[]){

		for(int i = 0; i < m.length; i++)
			if(m[i]!=0)
				return false;
		return true;

	}

}
