package braravo.util.eqdf.novacompiler.ast.impl;

import braravo.util.eqdf.compile.EqdfInstructionSet;
import braravo.util.eqdf.novacompiler.ast.SyntaxNode;

import java.util.List;

public class VariableNode implements SyntaxNode
{
	protected char name;
	
	public VariableNode(char name)
	{
		this.name = name;
	}
	
	@Override
	public void addInstructions(List<Object> instructions)
	{
		instructions.add(EqdfInstructionSet.LD_VAR);
		// The name follows the opcode as a boxed Character, matching the store instruction.
		instructions.add(this.name);
	}
	
}
