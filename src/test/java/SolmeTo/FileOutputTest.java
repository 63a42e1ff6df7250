/*
 * Tests FileOutput opening a path to overwrite or append, and how it behaves after close.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileOutputTest {

	@TempDir
	File dir;

	private String write(String name, boolean append, String text) throws IOException {
		File f = new File(dir, name);
		try (FileOutput out = new FileOutput(f.getPath(), append)) {
			out.write(text.getBytes());
		}
		return Files.readString(f.toPath());
	}

	@Test
	void createsOverwritesAndAppends() throws IOException {
		// Append on a missing file creates it, false then replaces the contents, and true adds to
		// them.
		assertEquals("abc", write("f", true, "abc"));
		assertEquals("x", write("f", false, "x"));
		assertEquals("xyz", write("f", true, "yz"));
	}

	@Test
	void closedFileRefusesWritesButClosesAgain() throws IOException {
		FileOutput out = new FileOutput(new File(dir, "g").getPath(), false);
		out.close();
		// A second close is allowed, but writing, seeking and asking for the length after close
		// all throw IOException.
		out.close();
		assertThrows(IOException.class, () -> out.write(1));
		assertThrows(IOException.class, () -> out.seek(0));
		assertThrows(IOException.class, out::getLength);
	}
}
