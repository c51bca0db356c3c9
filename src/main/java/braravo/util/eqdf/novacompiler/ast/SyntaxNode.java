/*
 * Parse-tree node that appends its own instructions to a shared list.
 */
package braravo.util.eqdf.novacompiler.ast;

import java.util.List;

public interface SyntaxNode
{
	public void addInstructions(List<Object> instructions);
}
