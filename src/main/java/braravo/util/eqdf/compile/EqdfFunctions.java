package braravo.util.eqdf.compile;

import java.util.Stack;

/**
 * Functions of the EQDF environment
 *<br>
 * Maintenance utility for new function binds.
 * @see IEqdfCompiler
 */
public class EqdfFunctions {
	public static final double TAU = Math.PI * 2D;
	public static final double PHI = (1D + Math.sqrt(5D)) / 2D;
	/**
	 * An unknown name matches no case and leaves the stack unchanged.
	 */
	public static void callF(String funName, Stack<Double> stack) {
		switch (funName) {
		case "pi"://takes 0 arguments
			stack.push(Math.PI);
			break;
		case "tau"://takes 0 arguments
			stack.push(TAU);
			break;
		case "e"://takes 0 arguments
			stack.push(Math.E);
			break;
		case "phi"://takes 0 arguments
			stack.push(PHI);
			break;
		case "floor"://takes 1 argument
			stack.push(Math.floor(stack.pop()));
			break;
		case "ceil"://takes 1 argument
			stack.push(Math.ceil(stack.pop()));
			break;
		case "round"://takes 1 argument
			// Rounds half up (2.5 gives 3, -2.5 gives -2) through a long, so results clamp to the
			// long range.
			stack.push((double) Math.round(stack.pop()));
			break;
		case "frac"://takes 1 argument
			double x = stack.pop();
			// The fraction is never negative: -1.25 gives 0.75.
			stack.push(x - Math.floor(x));
			break;
		case "sqrt"://takes 1 argument
			stack.push(Math.sqrt(stack.pop()));
			break;
		case "sgn"://takes 1 argument
			stack.push(Math.signum(stack.pop()));
			break;
		case "abs"://takes 1 argument
			stack.push(Math.abs(stack.pop()));
			break;
		case "sin"://takes 1 argument
			stack.push(Math.sin(stack.pop()));
			break;
		case "cos"://takes 1 argument
			stack.push(Math.cos(stack.pop()));
			break;
		case "tan"://takes 1 argument
		// "tan" falls through to its alias "tg".
		case "tg": stack.push(Math.tan(stack.pop()));
			break;
		// Reciprocal functions give Infinity where the denominator is 0, as ctg 0 does.
		case "ctg": stack.push(1D / Math.tan(stack.pop()));
			break;
		case "sec": stack.push(1D / Math.cos(stack.pop()));
			break;
		case "cosec": //takes 1 argument
		case "csc": stack.push(1D / Math.sin(stack.pop()));
			break;
		case "arcsin": stack.push(Math.asin(stack.pop()));
			break;
		case "arccos": stack.push(Math.acos(stack.pop()));
			break;
		case "arctan": stack.push(Math.atan(stack.pop()));
			break;
		case "ln"://takes 1 argument
		case "log_e": stack.push(Math.log(stack.pop()));
			break;
		case "lg"://takes 1 argument
		case "log_10":
			stack.push(Math.log10(stack.pop()));
			break;
		case "pow"://takes 2 arguments
			// The exponent is on top because it was pushed last.
			double b = stack.pop();
			double a = stack.pop();
			stack.push(Math.pow(a, b));
			break;
		}
	}
	/**
	 * Determine function arguments
	 * @param value - Name of the function
	 * @return -1 on no function otherwise the number of arguments the 
	 * function takes
	 */
	public static int getArgc(String value) {
		// Must list the same names as callF.
		switch (value) {
		case "pi":
		case "tau":
		case "e":
		case "phi":
			return 0;
		case "floor":
		case "ceil":
		case "round":
		case "frac":
		case "sqrt":
		case "sgn":
		case "abs":
		case "sin":
		case "cos":
		case "tan":
		case "tg":
		case "ctg":
		case "sec":
		case "cosec":
		case "csc":
		case "arcsin":
		case "arccos":
		case "arctan":
		case "ln":
		case "log_e":
		case "lg":
		case "log_10":
			return 1;
		case "pow":
			return 2;
		}
		return -1;
	}
}
