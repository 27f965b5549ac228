/*
 * Runs the benchmarker in a separate JVM on this test's class path. It passes a serialized list of
 * one configuration, a results path and a folder of two specs. It then checks that the results
 * file holds one NTB line per spec and the expected plan of each spec.
 */
package pelleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The command-line benchmarker, started as a user starts it. */
public class BenchmarkerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesAResultLineAndThePlansForEachFile() throws Exception {
		SimConf conf = new SimConf();
		conf.rounds = 1;
		conf.maxTime = 10;
		conf.cspMethod = 1;
		Vector confs = new Vector();
		confs.addElement(conf);
		File confFile = tmp.newFile("confs.bin");
		// The Vector goes in as the bytes that ObjectSerializer.writeObj produces from it.
		Files.write(confFile.toPath(), new ObjectSerializer().writeObj(confs));
		File specs = tmp.newFolder("specs");
		Files.write(new File(specs, "consumer.ll").toPath(), Arrays.asList(Proofs.CONSUMER));
		Files.write(new File(specs, "discovery.ll").toPath(), Arrays.asList(Proofs.DISCOVERY));
		File results = new File(tmp.getRoot(), "results.res");

		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "pelleren.Benchmarker", confFile.getPath(), results.getPath(),
				specs.getPath()).inheritIO().start();
		assertEquals(0, p.waitFor());

		String out = Files.readString(results.toPath());
		// Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one equals
		// the number of NTB lines: two spec files give three pieces.
		assertEquals(2, out.split("\nNTB ", -1).length - 1);
		assertTrue(out, out.contains("consumer.ll\n") && out.contains("Process()[]; Process()[]; Process()[]; Consume()[]"));
		assertTrue(out, out.contains("discovery.ll\n") && out.contains("MoveTo Get MoveTo Examine Get Fill"));
	}
}
