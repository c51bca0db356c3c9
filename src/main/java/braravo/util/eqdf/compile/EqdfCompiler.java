package braravo.util.eqdf.compile;

import braravo.util.eqdf.MathContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A small-scale compiler that can compile EQDF equations into MathContext.
 * This class implements the IEqdfCompiler interface.
 * @see IEqdfCompiler
 */
public class EqdfCompiler implements IEqdfCompiler {
	/**
	 * Bracket IDs keep increasing until clean(). ID 0 means the root level, which stores no
	 * result.
	 */
	private int last_pID = 0;
	@Override
	public void clean() {
		last_pID = 0;
	}
	@Override
	public MathContext compile(String s){
		List<Object> l = new ArrayList<Object>();
		MathContext ctx = new MathContext(l);
		int middle = s.indexOf('=');
		// The right side is compiled first, so its value is on the stack before the store pops it.
		// Without '=', indexOf gives -1 and the whole string is the right side.
		compileRHS(s.substring(middle + 1), l);
		if (middle > 0) {
			compileLHS(s.substring(0, middle), l);
		}
		return ctx;
	}
	private void compileRHS(String rhs, List<Object> l) {
		l.addAll(this.compilerSubroutine(rhs, 0));
	}
	private void compileLHS(String lhs, List<Object> l) {
		// The left side is read as "$x": the character after the dollar sign.
		char curVar = lhs.charAt(1);
		l.add(EqdfInstructionSet.ST_VAR);
		l.add(curVar);
	}
	private List<Object> compilerSubroutine(String s, int pID){
		// Operators have no precedence and apply left to right: "1+2*3" gives CONST 1, CONST 2,
		// OP_ADD, CONST 3, OP_MUL, which is 9.
		List<Object> l = new ArrayList<Object>();
		char rd;
		for (int idx = 0; idx < s.length(); idx++) {
			rd = s.charAt(idx);
			if (isNumberConst(rd)) {
				StringBuilder sb = new StringBuilder();
				while ((idx < s.length()) && isNumberConst((rd = s.charAt(idx)))) {
					sb.append(rd);
					idx++;
				}
				// The loop stops one past the number. Stepping back lets the outer increment land
				// on that character.
				if (!isNumberConst(rd)) {//if last char is not a part of number, step back
					idx--;
				}
				double constVal = Double.parseDouble(sb.toString());
				EqdfCompiler.insert(l, EqdfInstructionSet.CONST, constVal);
			} else if(rd == '$') {//a variable
				//In our string, as in many programming languages, a variable names start with dollar-sign symbol
				EqdfCompiler.insert(l, EqdfInstructionSet.LD_VAR, s.charAt(++idx));//idx += 1 and takes the char after dollar-sign
			} else if (getOperator(rd) != null) {
				// NO_OP reserves the next operand's slot; insert() fills it so the operator
				// follows its right operand.
				l.add(EqdfInstructionSet.NO_OP);
				l.add(getOperator(rd));
			} else if (rd == '(') {//brackets
				StringBuilder sb = new StringBuilder();
				int depth = 0;//brackets opened inside, so only the matching ')' ends this one
				while ((rd = s.charAt(++idx)) != ')' || depth-- > 0) {
					if (rd == '(') {
						depth++;
					}
					sb.append(rd);
				}
				int next_pID = ++last_pID;
				List<Object> sub = this.compilerSubroutine(sb.toString(), next_pID);
				EqdfCompiler.insert(l, EqdfInstructionSet.LD_BRA, next_pID);
				// The subexpression goes to the front, so its ST_BRA runs before the LD_BRA that
				// reads it.
				l.addAll(0, sub);
			} else if (isLowercaseLetter(rd)) {//function
				StringBuilder sb = new StringBuilder();
				while ((idx < s.length()) && isLowercaseLetter((rd = s.charAt(idx)))) {
					sb.append(rd);
					idx++;
				}
				int ins = EqdfCompiler.insert(l, EqdfInstructionSet.CALLF, sb.toString());
				sb = new StringBuilder();
				if (rd == '(') {//function call
					// Arguments are split at the commas outside inner brackets.
					List<String> params = new ArrayList<String>();
					int depth = 0;
					while ((rd = s.charAt(++idx)) != ')' || depth-- > 0) {
						if (rd == '(') {
							depth++;
						}
						if (rd == ',' && depth == 0) {
							params.add(sb.toString());
							sb = new StringBuilder();
						} else {
							sb.append(rd);
						}
					}
					params.add(sb.toString());
					// Each argument becomes its own bracket, and its LD_BRA goes just before
					// CALLF. Arguments are pushed in written order.
					for (String par : params) {
						int next_pID = ++last_pID;
						List<Object> sub = this.compilerSubroutine(par, next_pID);
						l.addAll(0, sub);
						ins += sub.size();
						l.add(ins, EqdfInstructionSet.LD_BRA);
						ins++;
						l.add(ins, next_pID);
						ins++;
					}
				} else if(rd == ' '){//function call (no argument brackets)
					idx++;
					while ((idx < s.length()) && ((rd = s.charAt(idx)) != ' ')) {
						sb.append(rd);
						idx++;
					}
					idx--;
					// A space-separated argument is compiled as root level and placed before
					// CALLF: "sin 1" gives CONST 1, CALLF sin.
					List<Object> sub = this.compilerSubroutine(sb.toString(), 0);
					l.addAll(ins, sub);
				} else {
					// A bare name such as "pi" takes no argument; step back so the next character
					// is processed.
					idx--;
				}
			}
		}
		
		// A nested subexpression ends by storing its result under its own ID.
		if(pID != 0){//not the root level
			l.add(EqdfInstructionSet.ST_BRA);
			l.add(pID);
		}
		return l;
	}
	/**
	 * Fills the latest NO_OP placeholder, or appends; returns the opcode's index.
	 */
	private static int insert(List<Object> l, Byte opcode, Object operand){//NO_OP, OP class, operand
		int ins = l.lastIndexOf(EqdfInstructionSet.NO_OP);
		if (ins == -1) {
			ins = l.size();
			l.add(opcode);
			l.add(operand);
		} else {
			l.set(ins, opcode);
			l.add(ins + 1, operand);
		}
		return ins;
	}

	public static Byte getOperator(char rd) {
		switch (rd) {
		case '+': return EqdfInstructionSet.OP_ADD; // +
		case '-': return EqdfInstructionSet.OP_SBT; // -
		case '*': return EqdfInstructionSet.OP_MUL; // *
		case '/': return EqdfInstructionSet.OP_DIV; // /
		case '\\': return EqdfInstructionSet.OP_DINT;// \
		case '%': return EqdfInstructionSet.OP_MOD; // %
		default: return null;
		}
	}
	public static boolean isNumberConst(char c) {
		return (c <= '9' && c >= '0') || (c == '.') || (c == 'E');
	}
	public static boolean isLowercaseLetter(char c) {
		return (c <= 'z' && c >= 'a') || c == '_';
	}

}
