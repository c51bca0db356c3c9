/*
 * Variable leaf: emits opcode 7 followed by the one-character variable name, boxed as a Character.
 */
package braravo.util.eqdf.novacompiler.ast.impl;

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
		// opcode 7: load the named variable
		instructions.add(Byte.valueOf((byte) 7));
		instructions.add(this.name);
	}
	
}
