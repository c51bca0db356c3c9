package braravo.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Queue;

/**
 * An input stream fed by its own write(int): read() returns the values in the order they were written.
 */
public class QueuedStream extends InputStream {
	private Queue<Integer> queue = new LinkedList<Integer>();

	public void write(int b) throws IOException {
		queue.add(b);
	}

	/**
	 * @return true if a value is queued for read()
	 */
	public boolean ready() {
		return !queue.isEmpty();
	}

	/**
	 * Takes the oldest queued value; an empty queue throws IOException.
	 */
	@Override
	public int read() throws IOException {
		if (!ready()) {
			throw new IOException("Nothing is queued");
		}
		return queue.remove();
	}
}
