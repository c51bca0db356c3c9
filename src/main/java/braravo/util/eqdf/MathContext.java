package braravo.util.eqdf;

import braravo.util.eqdf.compile.EqdfFunctions;
import braravo.util.eqdf.compile.EqdfInstructionSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Stack;

/**
 * Context of an algorithm
 *<br>
 * MathContext holds variables and return values, and executes a list of compiled instructions.
 */
public class MathContext {
	
	/**
	 * Variable names are single characters.
	 */
	protected Map<Character, Double> vars = new HashMap<Character, Double>();
	protected List<Object> instructions;
	
	public MathContext(List<Object> l){
		instructions = l;
	}
	public void setVar(char var, double val) {
		this.vars.put(var, val);
	}
	
	public double getVar(char var) {
		// An unset variable has no entry, so unboxing throws NullPointerException.
		return this.vars.get(var).doubleValue();
	}
	/**
	 * Runs the instructions as a stack machine and returns what remains on the stack, top first.
	 */
	public List<Double> exec(){
		List<Double> l = new ArrayList<Double>();
		if (instructions == null) {
			return l;
		}
		Stack<Double> stack = new Stack<Double>();
		// Holds the results of bracket and argument subexpressions, keyed by bracket ID.
		Map<Integer, Double> brackets = new HashMap<Integer, Double>();
		for (int idx = 0; idx < instructions.size(); idx++) {
			Object obj = instructions.get(idx);
			if (obj.equals(EqdfInstructionSet.LD_VAR)) {
				// Opcodes that take an operand read it from the next element, hence ++idx.
				Object key = instructions.get(++idx);
				Double var = vars.get(key);
				stack.push(var);
			} else if(obj.equals(EqdfInstructionSet.LD_BRA)){
				Object key = instructions.get(++idx);
				Double var = brackets.get(key);
				stack.push(var);
			} else if(obj.equals(EqdfInstructionSet.ST_VAR)){
				Object key = instructions.get(++idx);
				Double var = stack.pop();
				vars.put((Character)key, var);
			} else if(obj.equals(EqdfInstructionSet.ST_BRA)){
				Object key = instructions.get(++idx);
				Double var = stack.pop();
				brackets.put((Integer)key, var);
			} else if(obj.equals(EqdfInstructionSet.CONST)){
				Double var = (Double)instructions.get(++idx);
				stack.push(var);
			} else if(obj.equals(EqdfInstructionSet.OP_ADD)){
				stack.push(stack.pop() + stack.pop());
			} else if(obj.equals(EqdfInstructionSet.OP_MUL)){
				stack.push(stack.pop() * stack.pop());
			} else if(obj.equals(EqdfInstructionSet.OP_SBT)){
				// The top value is the subtrahend: -b + a equals a - b, so pushing 5 then 3 gives
				// 2.
				stack.push(-stack.pop() + stack.pop());
			} else if(obj.equals(EqdfInstructionSet.OP_DIV)){
				double b = stack.pop();
				double a = stack.pop();
				stack.push(a / b);
			} else if(obj.equals(EqdfInstructionSet.OP_DINT)){
				// Both operands are floored before integer division: 7.9 \ 2.1 gives 7 / 2 = 3. A
				// divisor that floors to 0 throws ArithmeticException.
				long b = floorLong(stack.pop());
				long a = floorLong(stack.pop());
				stack.push((double) (a / b));
			} else if(obj.equals(EqdfInstructionSet.OP_MOD)){
				double b = stack.pop();
				double a = stack.pop();
				stack.push(a % b);
			} else if(obj.equals(EqdfInstructionSet.CALLF)){
				String funName = (String)instructions.get(++idx);
				EqdfFunctions.callF(funName, stack);
			}
		}
		// Popping reverses the order, so the last value pushed comes first.
		while (!stack.isEmpty()) {
			l.add(stack.pop());
		}
		return l;
	}
	public void importVars(MathContext ctx) {
		if (ctx == null || ctx.vars.isEmpty()) {
			return;
		}
		for (Entry<Character, Double> e : ctx.vars.entrySet()) {
			vars.put(e.getKey(), e.getValue());
		}
	}
	public static long floorLong(double d) {
		// Math.round of a floored value keeps it exact but clamps it to the long range.
		return Math.round(Math.floor(d));
	}
	public static int floorInt(double d) {
		return (int) Math.floor(d);
	}

}
