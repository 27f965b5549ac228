/*
 * Pushes a LoggingQueue onto the system event queue while System.out is captured. It then posts an
 * empty runnable and checks that the printed text names the posted InvocationEvent.
 */
package pelleren;

import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LoggingQueueTest {

	/** Lets the test take the log off the event queue again. */
	static class Log extends LoggingQueue {
		/**
		 * EventQueue.pop is protected, so this subclass exposes it to put the previous queue back.
		 */
		void stop() {
			pop();
		}
	}

	@Test
	public void pushedOntoTheEventQueueItPrintsAPostedEvent() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		Log log = new Log();
		System.setOut(new PrintStream(printed, true));
		try {
			Toolkit.getDefaultToolkit().getSystemEventQueue().push(log);
			EventQueue.invokeAndWait(() -> {});
		} finally {
			log.stop();
			// Lets the queue settle after pop before System.out is restored.
			EventQueue.invokeAndWait(() -> {});
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().contains("java.awt.event.InvocationEvent[INVOCATION_DEFAULT"));
	}
}
