/*
 * Abstract unchecked base for the equation errors, so callers can catch any of them with one type.
 */
package braravo.util.eqdf.exceptions;

public abstract class EqdfException extends RuntimeException
{
	private static final long serialVersionUID = 1283159672286078837L;

	public EqdfException(String message)
	{
		super(message);
	}
	
	public EqdfException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
