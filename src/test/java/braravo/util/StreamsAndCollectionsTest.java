/*
 * Tests the small stream and collection helpers: the FIFO order of QueuedStream and its
 * IOException when empty, the -1 of the safe streams, the 8-bit truncation, the prefix
 * StringOutputStream skips, and the joining and membership checks of CollectionUtils with null
 * elements.
 */
package braravo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import braravo.util.streaming.TruncatingSafeQueuedStream;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StreamsAndCollectionsTest {

	@Test
	public void queuedStreamReadsBackInOrder() throws IOException {
		QueuedStream in = new QueuedStream();
		in.write(1);
		in.write(2);
		assertEquals(1, in.read());
		assertEquals(2, in.read());
		assertFalse(in.ready());
		try {
			in.read();
			fail("read an empty queue");
		} catch (IOException expected) {
		}
	}

	@Test
	public void safeStreamGivesMinusOneWhenEmpty() throws IOException {
		assertEquals(-1, new SafeQueuedStream().read());
	}

	@Test
	public void truncatingStreamKeepsLow8Bits() throws IOException {
		TruncatingSafeQueuedStream in = new TruncatingSafeQueuedStream();
		// -1 is all ones, so its low 8 bits give 255; 0x1FF (511) also keeps only 0xFF; the empty
		// queue that follows reads as -1.
		in.write(-1);
		in.write(0x1FF);
		assertEquals(255, in.read());
		assertEquals(255, in.read());
		assertEquals(-1, in.read());
	}

	@Test
	public void stringOutputStreamSkipsItsOffset() throws IOException {
		// An offset of 2 drops the first two written chars, 'a' and 'b'.
		StringOutputStream out = new StringOutputStream(2);
		for (char c : "abc".toCharArray()) {
			out.write(c);
		}
		assertEquals("c", out.toString());
	}

	@Test
	public void concatAndContains() {
		// The null element becomes an empty piece between the separators.
		List<String> list = Arrays.asList("a", null, "b");
		assertEquals("a,,b", CollectionUtils.concat(list, ","));
		assertTrue(CollectionUtils.contains(list, null));
		assertFalse(CollectionUtils.contains(list.toArray(new String[0]), "c"));
	}
}
