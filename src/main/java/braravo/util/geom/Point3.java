/*
 * Three-dimensional point: adds a z coordinate to Point2 and reports three dimensions.
 */
package braravo.util.geom;

public class Point3<T extends Number> extends Point2<T>
{
	protected T z;
	
	public Point3(T x, T y, T z)
	{
		super(x, y);
		this.z = z;
	}
	
	public Point3(Point2<T> pt, T z)
	{
		this(pt.x, pt.y, z);
	}
	
	public T getZ()
	{
		return this.z;
	}
	
	@Override
	public int getDimensions()
	{
		return 3;
	}
}
