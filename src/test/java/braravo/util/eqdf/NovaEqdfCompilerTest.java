/*
 * Checks NovaEqdfCompiler on the same forms EqdfCompilerTest uses, plus unary minus, nested
 * parentheses, variables set before exec(), and malformed input rejected at compile time with
 * EqdfCompileException.
 */
package braravo.util.eqdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import braravo.util.eqdf.exceptions.EqdfCompileException;
import braravo.util.eqdf.novacompiler.NovaEqdfCompiler;

import org.junit.Test;

public class NovaEqdfCompilerTest
{
	private static double run(String equation)
	{
		return new NovaEqdfCompiler().compile(equation).exec().get(0);
	}
	
	@Test
	public void assignmentIsReadBackWithGetVar()
	{
		MathContext ctx = new NovaEqdfCompiler().compile("$x=10-4");
		ctx.exec();
		assertEquals(6, ctx.getVar('x'), 0);
	}
	
	@Test
	public void operatorsApplyLeftToRight()
	{
		// As with EqdfCompiler there is no precedence: 1+2*3 is 9.
		assertEquals(9, run("1+2*3"), 0);
		assertEquals(3, run("7%4"), 0);
	}
	
	@Test
	public void negationAndNestedParentheses()
	{
		// The minus binds only to the 2, giving -2+3 = 1.
		assertEquals(1, run("-2+3"), 0);
		assertEquals(-5, run("-(2+3)"), 0);
		assertEquals(21, run("((1+2)*(3+4))"), 0);
	}
	
	@Test
	public void functionWithTwoArguments()
	{
		assertEquals(8, run("pow(2, 3)"), 0);
		MathContext ctx = new NovaEqdfCompiler().compile("sin$x");
		// Setting x before exec() makes sin$x read x = 1.
		ctx.setVar('x', 1);
		assertEquals(Math.sin(1), ctx.exec().get(0), 0);
	}
	
	@Test
	public void compileErrors()
	{
		// Each is rejected: an unknown function, two '=' signs, sin with two arguments, operands
		// with no operator between them, and an unclosed bracket.
		for(String equation : new String[] { "foo(1)", "$x=1=2", "sin(1,2)", "$x sin 0", "2 (3)", "(1+2" })
		{
			try
			{
				new NovaEqdfCompiler().compile(equation);
				fail(equation + " compiled");
			}
			catch(EqdfCompileException expected)
			{
			}
		}
	}
}
