package braravo.util.eqdf.compile;

/**
 * The Instruction Set of the (Efficient) Equation Definition Format (EQDF)
 * <br> 
 * Holds the ID-s of instructions for the compiler and the execution engine 
 */
public class EqdfInstructionSet {
	/**
	 * The compiler's operand placeholder. exec has no branch for it, so a leftover one is skipped.
	 */
	public static final byte NO_OP		=	0x00;//0000 0000
	public static final byte OP_ADD		=	0x01;//0000 ymmm
	public static final byte OP_SBT		=	0x02;
	public static final byte OP_MUL		=	0x03;
	public static final byte OP_DIV		=	0x04;
	public static final byte OP_DINT	=	0x05;
	public static final byte OP_MOD		=	0x06;
	/**
	 * These opcodes are followed by one operand element; the arithmetic ones take none.
	 */
	public static final byte LD_VAR		=	0x07;//0111 variables
	public static final byte LD_BRA		=	0x08;//1000 brackets
	public static final byte ST_VAR		=	0x09;//1001 variables
	public static final byte ST_BRA		=	0x0a;//1010 brackets
	public static final byte CALLF		=	0x0b;//1011 functions
	public static final byte CONST		=	0x0c;//1100 consts
	public static final int arch_ver	=	0;
}
