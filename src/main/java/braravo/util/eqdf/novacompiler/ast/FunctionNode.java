package braravo.util.eqdf.novacompiler.ast;

import braravo.util.eqdf.compile.EqdfInstructionSet;

import java.util.List;

public class FunctionNode implements SyntaxNode
{
	protected String name;
	protected List<SyntaxNode> params;
	
	public FunctionNode(String name, List<SyntaxNode> params)
	{
		this.name = name;
		this.params = params;
	}
	
	@Override
	public void addInstructions(List<Object> instructions)
	{
		// Arguments are emitted first, in order, so they precede the call opcode and name.
		for(SyntaxNode param : this.params)
			param.addInstructions(instructions);
		instructions.add(EqdfInstructionSet.CALLF);
		instructions.add(this.name);
	}
}
