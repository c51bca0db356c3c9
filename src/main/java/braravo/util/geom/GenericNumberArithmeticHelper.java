/*
 * Adds, subtracts, multiplies and squares two boxed numbers of the same runtime type, returning a
 * result of that type. Each public method first calls paramsValid. It then dispatches on the left
 * operand's class to the matching primitive, BigDecimal or BigInteger operation.
 */
package braravo.util.geom;

import java.math.BigDecimal;
import java.math.BigInteger;

public class GenericNumberArithmeticHelper
{
	/**
	 * Both operands must be non-null and of exactly the same class; an Integer with a Long, or a
	 * BigDecimal with a subclass of it, throws IllegalArgumentException.
	 */
	private static <T> void paramsValid(T left, T right)
	{
		if(left == null || right == null)
			throw new NullPointerException("Can't do arithmetic on null!");
		Class<? extends Object> leftClass = left.getClass();
		Class<? extends Object> rightClass = right.getClass();
		if(!leftClass.equals(rightClass))
			throw new IllegalArgumentException("Type mismatch: " + leftClass.getName() + " is not " + rightClass.getName());
	}
	
	public static <T extends Number> T add(T left, T right)
	{
		paramsValid(left, right);
		// Integer and Long use Java's wrapping arithmetic, so Integer.MAX_VALUE + 1 yields
		// Integer.MIN_VALUE; Float results stay in float precision.
		if(left instanceof Integer)
		{
			return (T) Integer.valueOf(left.intValue() + right.intValue());
		}
		else if(left instanceof Long)
		{
			return (T) Long.valueOf(left.longValue() + right.longValue());
		}
		else if(left instanceof Float)
		{
			return (T) Float.valueOf(left.floatValue() + right.floatValue());
		}
		else if(left instanceof Double)
		{
			return (T) Double.valueOf(left.doubleValue() + right.doubleValue());
		}
		else if(left instanceof BigDecimal)
		{
			return (T) ((BigDecimal) left).add((BigDecimal) right);
		}
		else if(left instanceof BigInteger)
		{
			return (T) ((BigInteger) left).add((BigInteger) right);
		}
		else
		{
			// Other Number types, such as Short, Byte or AtomicInteger, reach this branch in all
			// three operations.
			throw new RuntimeException("Unexpected number type: " + left.getClass().getName());
		}
	}
	
	public static <T extends Number> T subtract(T left, T right)
	{
		paramsValid(left, right);
		if(left instanceof Integer)
		{
			return (T) Integer.valueOf(left.intValue() - right.intValue());
		}
		else if(left instanceof Long)
		{
			return (T) Long.valueOf(left.longValue() - right.longValue());
		}
		else if(left instanceof Float)
		{
			return (T) Float.valueOf(left.floatValue() - right.floatValue());
		}
		else if(left instanceof Double)
		{
			return (T) Double.valueOf(left.doubleValue() - right.doubleValue());
		}
		else if(left instanceof BigDecimal)
		{
			return (T) ((BigDecimal) left).subtract((BigDecimal) right);
		}
		else if(left instanceof BigInteger)
		{
			return (T) ((BigInteger) left).subtract((BigInteger) right);
		}
		else
		{
			throw new RuntimeException("Unexpected number type: " + left.getClass().getName());
		}
	}
	
	public static <T extends Number> T multiply(T left, T right)
	{
		paramsValid(left, right);
		if(left instanceof Integer)
		{
			return (T) Integer.valueOf(left.intValue() * right.intValue());
		}
		else if(left instanceof Long)
		{
			return (T) Long.valueOf(left.longValue() * right.longValue());
		}
		else if(left instanceof Float)
		{
			return (T) Float.valueOf(left.floatValue() * right.floatValue());
		}
		else if(left instanceof Double)
		{
			return (T) Double.valueOf(left.doubleValue() * right.doubleValue());
		}
		else if(left instanceof BigDecimal)
		{
			return (T) ((BigDecimal) left).multiply((BigDecimal) right);
		}
		else if(left instanceof BigInteger)
		{
			return (T) ((BigInteger) left).multiply((BigInteger) right);
		}
		else
		{
			throw new RuntimeException("Unexpected number type: " + left.getClass().getName());
		}
	}
	
	/**
	 * Passes the same object twice, so a null value fails the null check and any supported type
	 * passes the class check; square(3) gives 9.
	 */
	public static <T extends Number> T square(T value)
	{
		return multiply(value, value);
	}
}
