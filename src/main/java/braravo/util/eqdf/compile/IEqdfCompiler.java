package braravo.util.eqdf.compile;

import braravo.util.eqdf.MathContext;

/**
 * A small-scale compiler that can compile EQDF equations into MathContext.
 *<br><br>
 * IEqdfCompiler implementations perform EQDF compilations
 */
public interface IEqdfCompiler {

	/**
	 * Resets the compiler's state after the compilation of an equation, so this object can be reused
	 */
	void clean();

	/**
	 * From a string, compiles a Math Context.
	 * @param s - String representation of the equation - in right format.
	 * @return A MathContext object that contains the body of the compiled equation ready to execute
	 */
	MathContext compile(String s);

}
