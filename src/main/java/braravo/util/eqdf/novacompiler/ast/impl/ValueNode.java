package braravo.util.eqdf.novacompiler.ast.impl;

import braravo.util.eqdf.compile.EqdfInstructionSet;
import braravo.util.eqdf.novacompiler.ast.SyntaxNode;

import java.util.List;

/**
 * Leaf node holding a numeric literal.
 */
public class ValueNode implements SyntaxNode
{
	protected double val;
	
	public ValueNode(double value)
	{
		this.val = value;
	}
	
	@Override
	public String toString()
	{
		return Double.toString(this.val);
	}
	
	@Override
	public void addInstructions(List<Object> instructions)
	{
		instructions.add(EqdfInstructionSet.CONST);
		// The constant follows its opcode as a boxed Double.
		instructions.add(this.val);
	}
}
