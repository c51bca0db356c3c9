/*
 * Unchecked error thrown by the equation compiler when an equation string cannot be parsed or
 * compiled.
 */
package braravo.util.eqdf.exceptions;

public class EqdfCompileException extends EqdfException
{
	private static final long serialVersionUID = 7928019962204764850L;

	public EqdfCompileException(String message)
	{
		super(message);
	}
	
	public EqdfCompileException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
