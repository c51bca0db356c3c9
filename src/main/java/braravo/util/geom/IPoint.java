package braravo.util.geom;

/**
 * A point whose coordinates are of numeric type T.
 */
public interface IPoint<T extends Number>
{
	/**
	 * 
	 * @return The dimensions of this point.
	 */
	public int getDimensions();
	
	/**
	 * 
	 * @return The x part of this point.
	 */
	public T getX();
	
	/**
	 * 
	 * @return The vector leading from (0, ..., 0) to this point.
	 */
	public IVector<T> getBaseVec();
}
