/*
 * Tests a Point3 built from a Point2 plus z, and the add, subtract, multiply and square of
 * GenericNumberArithmeticHelper on Integer and BigDecimal, including its rejection of null and of
 * two different Number types.
 */
package braravo.util.geom;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class GeomTest
{
	@Test
	public void point3FromPoint2()
	{
		Point3<Integer> pt = new Point3<>(new Point2<>(1, 2), 3);
		assertEquals(Integer.valueOf(1), pt.getX());
		assertEquals(Integer.valueOf(2), pt.getY());
		assertEquals(Integer.valueOf(3), pt.getZ());
		assertEquals(3, pt.getDimensions());
	}
	
	@Test
	public void integerArithmeticWraps()
	{
		// Integer results wrap like int: MAX_VALUE + 1 is MIN_VALUE, and 50000 squared,
		// 2,500,000,000, exceeds the int range and becomes 2,500,000,000 - 4,294,967,296 =
		// -1,794,967,296.
		assertEquals(Integer.valueOf(Integer.MIN_VALUE), GenericNumberArithmeticHelper.add(Integer.MAX_VALUE, 1));
		assertEquals(Integer.valueOf(-2), GenericNumberArithmeticHelper.subtract(1, 3));
		assertEquals(Integer.valueOf(42), GenericNumberArithmeticHelper.multiply(6, 7));
		assertEquals(Integer.valueOf(-1794967296), GenericNumberArithmeticHelper.square(50000));
	}
	
	@Test
	public void bigDecimalArithmeticIsExact()
	{
		// Built from strings, the values are exact; BigDecimal.equals also compares scale, and 0.1
		// * 0.2 gives 0.02 with scale 2, matching the expected values.
		BigDecimal a = new BigDecimal("0.1");
		BigDecimal b = new BigDecimal("0.2");
		assertEquals(new BigDecimal("0.3"), GenericNumberArithmeticHelper.add(a, b));
		assertEquals(new BigDecimal("-0.1"), GenericNumberArithmeticHelper.subtract(a, b));
		assertEquals(new BigDecimal("0.02"), GenericNumberArithmeticHelper.multiply(a, b));
		assertEquals(new BigDecimal("0.01"), GenericNumberArithmeticHelper.square(a));
	}
	
	@Test(expected = NullPointerException.class)
	public void nullIsRejected()
	{
		GenericNumberArithmeticHelper.add(1, null);
	}
	
	@Test(expected = IllegalArgumentException.class)
	public void mixedTypesAreRejected()
	{
		// The explicit <Number> lets an Integer and a Long be passed together, so the check of the
		// runtime types throws.
		GenericNumberArithmeticHelper.<Number>add(1, 1L);
	}
}
