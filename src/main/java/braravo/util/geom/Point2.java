package braravo.util.geom;

/**
 * A point of two coordinates of numeric type T.
 */
public class Point2<T extends Number>
{
	protected T x;
	protected T y;
	
	public Point2(T x, T y)
	{
		this.x = x;
		this.y = y;
	}
	
	public T getX()
	{
		return this.x;
	}
	
	public T getY()
	{
		return this.y;
	}
	
	public int getDimensions()
	{
		return 2;
	}
}
