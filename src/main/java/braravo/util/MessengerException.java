/*
 * Checked exception that carries a message and, optionally, a cause; it adds no state of its own.
 */
package braravo.util;

/**
 * Messenger exception
 */
public class MessengerException extends Exception {

	private static final long serialVersionUID = -1270720657383375828L;

	public MessengerException(String msg) {
		super(msg);
	}

	public MessengerException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
