package braravo.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * This stream stores written data into a string buffer that can be read later
 */
public class StringOutputStream extends OutputStream {
	
	private List<Character> data = new ArrayList<Character>();
	private int skip;
	
	/**
	 * When written to this stream, next offset bytes are ignored
	 * @param offset Number of bytes to ignore on start
	 */
	public StringOutputStream(int offset) {
		this.skip = offset;
	}

	/**
	 * When written to this stream, all characters are stored
	 */
	public StringOutputStream() {
		this(0);
	}

	@Override
	public void write(int b) throws IOException {
		// The first offset writes are dropped: offset 2 with writes 'a', 'b', 'c' keeps only "c".
		if (skip > 0) {
			skip--;
		} else {
			// Each write becomes one char, so multi-byte encodings are not decoded.
			data.add((char) b);
		}
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (char c : data) {
			sb.append(c);
		}
		return sb.toString();
	}

}
