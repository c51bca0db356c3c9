import braravo.util.eqdf.MathContext;
import braravo.util.eqdf.compile.EqdfCompiler;
import braravo.util.eqdf.compile.IEqdfCompiler;
import braravo.util.eqdf.novacompiler.NovaEqdfCompiler;

/**
 * Compiles each argument as an EQDF equation with both compilers and runs it with the variables
 * of the equation before.
 */
public class EqdfExample {
	public static void main(String[] args) {
		IEqdfCompiler[] compilers = { new EqdfCompiler(), new NovaEqdfCompiler() };
		MathContext[] last = new MathContext[compilers.length];
		for (String equation : args) {
			for (int i = 0; i < compilers.length; i++) {
				Object result;
				try {
					MathContext ctx = compilers[i].compile(equation);
					ctx.importVars(last[i]);
					last[i] = ctx;
					result = ctx.exec();
					if (equation.startsWith("$") && equation.contains("=")) {
						result = equation.charAt(1) + " = " + ctx.getVar(equation.charAt(1));
					}
				} catch (RuntimeException e) {
					result = "fails: " + e;
				}
				System.out.println(compilers[i].getClass().getSimpleName() + ": " + equation + " -> " + result);
			}
		}
	}
}
