/*
 * Runs equations through EqdfCompiler and checks the first value exec() returns, covering operator
 * order, brackets, functions, constants, variables shared between contexts and the function table
 * of EqdfFunctions.
 */
package braravo.util.eqdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import braravo.util.eqdf.compile.EqdfCompiler;
import braravo.util.eqdf.compile.EqdfFunctions;

import java.util.Arrays;
import java.util.Stack;

import org.junit.Test;

public class EqdfCompilerTest {
	private static double run(String equation) {
		return new EqdfCompiler().compile(equation).exec().get(0);
	}

	@Test
	public void operatorsApplyLeftToRight() {
		// There is no precedence: 1+2*3 is (1+2)*3 = 9.
		assertEquals(9, run("1+2*3"), 0);
		assertEquals(6, run("10-4"), 0);
		assertEquals(4.5, run("9/2"), 0);
		assertEquals(3, run("7%4"), 0);
		assertEquals(3, run("7.9\\2.1"), 0);
	}

	@Test
	public void bracketsAndFunctions() {
		assertEquals(8, run("2*(1+3)"), 0);
		assertEquals(8, run("pow(2,3)"), 0);
		assertEquals(16, run("2*((1+3)*2)"), 0);
		assertEquals(16, run("pow(pow(2,2),2)"), 0);
		// A function's single argument needs no brackets, so sin 0 is 0; pi is used as a plain
		// value.
		assertEquals(0, run("sin 0"), 0);
		assertEquals(2 * Math.PI, run("2*pi"), 0);
	}

	@Test
	public void assignedVariableIsImportedByAnotherContext() {
		MathContext first = new EqdfCompiler().compile("$a=1+2");
		first.exec();
		assertEquals(3, first.getVar('a'), 0);
		MathContext second = new EqdfCompiler().compile("$a*2");
		// importVars makes a = 3 from the first context available, so $a*2 gives 6.
		second.importVars(first);
		assertEquals(6, second.exec().get(0), 0);
	}

	@Test
	public void callFKnowsEveryFunctionOfGetArgc() {
		String[] names = { "pi", "tau", "e", "phi", "floor", "ceil", "round", "frac", "sqrt", "sgn", "abs", "sin",
				"cos", "tan", "tg", "ctg", "sec", "cosec", "csc", "arcsin", "arccos", "arctan", "ln", "log_e", "lg",
				"log_10", "pow" };
		for (String name : names) {
			Stack<Double> stack = new Stack<Double>();
			// Each function gets getArgc(name) copies of -0.5 and must replace them with one
			// result different from -0.5.
			for (int i = 0; i < EqdfFunctions.getArgc(name); i++) {
				stack.push(-0.5);
			}
			EqdfFunctions.callF(name, stack);
			assertEquals(name, 1, stack.size());
			assertNotEquals(name, -0.5, stack.peek(), 0);
		}
		// An unknown name reports argc -1, and callF then leaves the stack as it was.
		assertEquals(-1, EqdfFunctions.getArgc("nope"));
		Stack<Double> stack = new Stack<Double>();
		stack.push(1D);
		EqdfFunctions.callF("nope", stack);
		assertEquals(Arrays.asList(1D), stack);
	}
}
