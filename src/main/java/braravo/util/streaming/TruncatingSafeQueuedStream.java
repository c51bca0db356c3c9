/*
 * Masks each written int to its low eight bits before handing it to the parent write.
 */
package braravo.util.streaming;

import braravo.util.SafeQueuedStream;

import java.io.IOException;

public class TruncatingSafeQueuedStream extends SafeQueuedStream{

	@Override
	public void write(int b) throws IOException{
		// For example, 0x1FF becomes 0xFF and -1 becomes 255.
		super.write(b&0b11111111);
	}
	
}
