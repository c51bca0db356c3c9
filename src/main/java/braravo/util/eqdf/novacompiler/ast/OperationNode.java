/*
 * Turns a parsed binary operation into postfix instructions, appending to the same list the other
 * syntax nodes fill and reusing EqdfCompiler's mapping from operator character to opcode.
 */
package braravo.util.eqdf.novacompiler.ast;

import braravo.util.eqdf.compile.EqdfCompiler;

import java.util.List;

/**
 * Binary operation: both operands are emitted, then the operator's opcode.
 */
public class OperationNode implements SyntaxNode
{
	protected SyntaxNode left;
	protected SyntaxNode right;
	protected char op;
	
	public OperationNode(SyntaxNode left, SyntaxNode right, char op)
	{
		this.left = left;
		this.right = right;
		this.op = op;
	}
	
	@Override
	public void addInstructions(List<Object> instructions)
	{
		// The left operand goes first, so operators that are not commutative, such as - and %, see
		// their operands in written order.
		this.left.addInstructions(instructions);
		this.right.addInstructions(instructions);
		instructions.add(EqdfCompiler.getOperator(this.op));
	}
}
