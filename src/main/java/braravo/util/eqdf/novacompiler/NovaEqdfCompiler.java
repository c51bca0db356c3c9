package braravo.util.eqdf.novacompiler;

import braravo.util.eqdf.MathContext;
import braravo.util.eqdf.compile.EqdfFunctions;
import braravo.util.eqdf.compile.EqdfInstructionSet;
import braravo.util.eqdf.compile.IEqdfCompiler;
import braravo.util.eqdf.exceptions.EqdfCompileException;
import braravo.util.eqdf.novacompiler.ast.FunctionNode;
import braravo.util.eqdf.novacompiler.ast.OperationNode;
import braravo.util.eqdf.novacompiler.ast.SyntaxNode;
import braravo.util.eqdf.novacompiler.ast.impl.UnaryNegationNode;
import braravo.util.eqdf.novacompiler.ast.impl.ValueNode;
import braravo.util.eqdf.novacompiler.ast.impl.VariableNode;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class NovaEqdfCompiler implements IEqdfCompiler
{
	@Override
	public void clean() {}
	
	@Override
	public MathContext compile(String equation)
	{
		// One '=' splits off a target. With none, the whole string is the expression. With more
		// than one, compiling fails.
		String[] sides = equation.split("=");
		String rhs = equation;
		String lhs = null;
		if(sides.length == 2)
		{
			lhs = sides[0];
			rhs = sides[1];
		}
		else if(sides.length > 2)
			throw new EqdfCompileException("Too many '='!");
		SyntaxNode root = this.getRoot(rhs);
		List<Object> instructions = astCompile(root);
		if(lhs != null)
		{
			if(lhs.startsWith("$"))
			{
				instructions.add(EqdfInstructionSet.ST_VAR);
				// Variable names are one character: only the one after '$' is stored, so "$ab=1"
				// stores into 'a'.
				instructions.add(lhs.charAt(1));
			}
			else
			{
				throw new EqdfCompileException(lhs + " is not a variable!");
			}
		}
		return new MathContext(instructions);
	}

	private SyntaxNode getRoot(String expression)
	{
		return astBuild(tokenize(expression));
	}
	
	/**
	 * Operators, '$', ',', '(', ')' and spaces end the pending number or name. '$' takes exactly
	 * the next character as a variable name.
	 */
	protected Queue<Token> tokenize(String expression)
	{
		Queue<Token> tokenStream = new LinkedList<>();
		StringBuilder sb = new StringBuilder();
		char[] arr = expression.toCharArray();
		char varName;
		for(int i = 0; i < arr.length; i++)
		{
			switch(arr[i])
			{
				case '$':
					flushTokenBuf(sb, tokenStream);
					varName = arr[++i];
					tokenStream.offer(new Token(String.valueOf(varName), EnumTokenType.VARIABLE));
					break;
				case '+':
				case '-':
				case '*':
				case '/':
				case '%':
					flushTokenBuf(sb, tokenStream);
					tokenStream.add(new Token(String.valueOf(arr[i]), EnumTokenType.OPERATOR));
					break;
				case ',':
				case '(':
				case ')':
					flushTokenBuf(sb, tokenStream);
					tokenStream.add(new Token(String.valueOf(arr[i]), EnumTokenType.SYNTAX));
					break;
				case ' ':
					flushTokenBuf(sb, tokenStream);
					break;
				default:
					sb.append(arr[i]);
					break;
			}
		}
		flushTokenBuf(sb, tokenStream);
		return tokenStream;
	}
	
	/**
	 * An empty buffer adds nothing, so consecutive separators never produce empty tokens.
	 */
	private static void flushTokenBuf(StringBuilder buf, Queue<Token> tokenStream)
	{
		if(buf.length() > 0)
		{
			tokenStream.add(new Token(buf.toString(), EnumTokenType.VALUE));
			buf.delete(0, buf.length());
		}
	}
	
	/**
	 * Each node becomes the left operand of the next operator, so there is no precedence and
	 * evaluation runs left to right. For example, "1+2*3" builds (1+2)*3. An empty stream gives
	 * null.
	 */
	protected static SyntaxNode astBuild(Queue<Token> tokenStream)
	{
		SyntaxNode last = null;
		while(!tokenStream.isEmpty())
		{
			last = getNextNode(last, tokenStream);
		}
		return last;
	}
	
	protected static SyntaxNode getNextNode(SyntaxNode last, Queue<Token> tokenStream)
	{
		Token token = tokenStream.poll();
		switch(token.type)
		{
			case VALUE:
				if(last == null)
				{
					// Values and variables are only accepted as the first node. Anything after
					// them must be an operator.
					return new ValueNode(Double.parseDouble(token.value));
				}
				else
				{
					throw new EqdfCompileException("Invalid token before '" + token.value + "'!");
				}
			case VARIABLE:
				if(last == null)
				{
					return new VariableNode(token.value.charAt(0));
				}
				else
				{
					throw new EqdfCompileException("Invalid token before '" + token.value + "'!");
				}
			case OPERATOR:
				if(last == null)
				{
					if("-".equals(token.value))
					{
						// Negation binds only the single next node, so "-2+3" is (-2)+3.
						return new UnaryNegationNode(getNextNode(null, tokenStream));
					}
					throw new EqdfCompileException("'" + token.value + "' can not be used as unary operator!");
				}
				else
				{
					return new OperationNode(last, getNextNode(null, tokenStream), token.value.charAt(0));
				}
			case FUNCTION:
				if(last != null)
					throw new EqdfCompileException("Invalid token before '" + token.value + "'!");
				List<SyntaxNode> params = new ArrayList<>();
				// -1 marks a name with no known function.
				int argc = EqdfFunctions.getArgc(token.value);
				if(argc == -1)
				{
					throw new EqdfCompileException("Unknown token: '" + token.value + "', no such function.");
				}
				else
				{
					// A function at the very end is valid only if it takes no arguments.
					if(tokenStream.isEmpty())
					{
						if(argc != 0)
							throw new EqdfCompileException("Unexpected end of stream when fetching parameters for '" + token.value + "'");
					}
					else if(tokenStream.peek().value.equals("("))
					{
						// The '(' is consumed here so getNextExpr starts at depth 1.
						tokenStream.poll();
						BoolWrapper endOfArgs = new BoolWrapper(false);
						if(argc == 0)
						{
							if(getNextExpr(tokenStream, endOfArgs) != null)
							{
								throw new EqdfCompileException("'" + token.value + "' takes no arguments!");
							}
						}
						else
						{
							SyntaxNode param;
							for(int i = 0; i < argc; i++)
							{
								// Set when the previous argument ended on ')', meaning fewer
								// arguments were given than argc.
								if(endOfArgs.value)
									throw new EqdfCompileException("Too few arguments for function '" + token.value + "'!");
								param = getNextExpr(tokenStream, endOfArgs);
								if(param == null)
									throw new EqdfCompileException("Empty parameter for '" + token.value + "'!");
								params.add(param);
							}
						}
						// The last argument must have ended on ')'. A ',' there means extra
						// arguments follow.
						if(!endOfArgs.value)
							throw new EqdfCompileException("Too many arguments for function '" + token.value + "'!");
					}
					else if(argc > 1)
					{
						throw new EqdfCompileException("Missing parentheses in function call '" + token.value + "'!");
					}
					else if(argc == 1)
					{
						// A one-argument function may omit parentheses and then takes just the
						// next node, as in "sin 2".
						params.add(getNextNode(null, tokenStream));
					}
					return new FunctionNode(token.value, params);
				}
			case SYNTAX:
				if("(".equals(token.value) && last == null)
				{
					// Passes null because a plain group does not track argument separators.
					return getNextExpr(tokenStream, null);
				}
		}
		throw new EqdfCompileException("Could not translate token '" + token.value + "'!");
	}
	
	/**
	 * Collects tokens up to the matching ')' or a top-level ','. The delimiter is consumed but not
	 * included. Nested parentheses stay inside the sub-stream.
	 */
	protected static SyntaxNode getNextExpr(Queue<Token> tokenStream, BoolWrapper endOfArgs)
	{
		Queue<Token> subStream = new LinkedList<>();
		Token token;
		int depth = 1;
		loop: while(depth != 0)
		{
			token = tokenStream.poll();
			if(token == null)
				throw new EqdfCompileException("Missing ')'!");
			if(token.type == EnumTokenType.SYNTAX)
			{
				if("(".equals(token.value))
					depth++;
				else if(")".equals(token.value))
				{
					if(--depth == 0)
					{
						if(endOfArgs != null)
							endOfArgs.value = true;
						break loop;
					}
				}
				else if(",".equals(token.value) && depth == 1)
				{
					if(endOfArgs != null)
						endOfArgs.value = false;
					break loop;
				}
			}
			subStream.offer(token);
		}
		return astBuild(subStream);
	}
	
	protected static List<Object> astCompile(SyntaxNode node)
	{
		// Mutable list so compile can append the store instruction after the expression.
		List<Object> instructions = new LinkedList<>();
		node.addInstructions(instructions);
		return instructions;
	}
	
	protected static class Token
	{
		public final String value;
		public final EnumTokenType type;
		
		public Token(String value, EnumTokenType type)
		{
			this.value = value;
			// Text that Double.parseDouble rejects becomes a FUNCTION name. For example, "sin" is
			// a function and "2.5" is a value.
			if(type == EnumTokenType.VALUE)
			{
				EnumTokenType resolved;
				try
				{
					Double.parseDouble(this.value);
					resolved = type;
				}
				catch(NumberFormatException ex)
				{
					resolved = EnumTokenType.FUNCTION;
				}
				this.type = resolved;
			}
			else
				this.type = type;
		}
	}
	
	protected enum EnumTokenType
	{
		VALUE,
		OPERATOR,
		FUNCTION,
		VARIABLE,
		SYNTAX;
	}
	
	/**
	 * Lets getNextExpr tell its caller whether ')' (true) or ',' (false) ended the argument.
	 */
	protected static class BoolWrapper
	{
		public boolean value;
		
		public BoolWrapper(boolean value)
		{
			this.value = value;
		}
	}
}
