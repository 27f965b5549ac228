package pelleren;

/**
   Interface for an Event Listener to get info from
   the monitor running concurrently with the TMO.
 */
public interface PlannerEventListener{
    
    /** Method invoked when planning tree has been
        correctly created
    */
    public void planReady(PlannerEvent e);
}
