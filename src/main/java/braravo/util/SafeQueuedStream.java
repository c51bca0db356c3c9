package braravo.util;

import java.io.IOException;

/**
 * Similar to a QueuedStream, but returns -1 if empty on read() call
 */
public class SafeQueuedStream extends QueuedStream {
	@Override
	public int read() throws IOException {
		// Reports end of stream whenever ready() says nothing is queued.
		if (!this.ready()) {
			return -1;
		}
		return super.read();
	}
}
