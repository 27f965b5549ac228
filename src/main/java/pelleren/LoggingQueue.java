/*
 * An AWT event queue that prints every non-null event to standard output before dispatching it;
 * null events are neither printed nor dispatched.
 */
package pelleren;

import java.awt.AWTEvent;
import java.awt.EventQueue;

//-----------------------------Events log----------------------------------------
public class LoggingQueue extends EventQueue {

	public LoggingQueue() {
		super();
	}
	
	public void dispatchEvent(AWTEvent event) {
 		if(event != null) {
			System.out.println(event.toString());
			super.dispatchEvent(event);
 		}
 	}

}
