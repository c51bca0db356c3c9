/*
 * Compiles a unary minus into postfix instructions: the operand's own instructions, then a
 * constant and a multiply.
 */
package braravo.util.eqdf.novacompiler.ast.impl;

import braravo.util.eqdf.compile.EqdfInstructionSet;
import braravo.util.eqdf.novacompiler.ast.SyntaxNode;

import java.util.List;

/**
 * Negates its node's value by multiplying it with -1.
 */
public class UnaryNegationNode implements SyntaxNode
{
	protected SyntaxNode node;
	
	public UnaryNegationNode(SyntaxNode node)
	{
		this.node = node;
	}
	
	@Override
	public void addInstructions(List<Object> instructions)
	{
		this.node.addInstructions(instructions);
		// CONST takes the next list entry, the double -1, as its operand; for -(2+3) this gives 5
		// * -1 = -5.
		instructions.add(EqdfInstructionSet.CONST);
		instructions.add(-1D);
		instructions.add(EqdfInstructionSet.OP_MUL);
	}
}
