package braravo.util.geom;

/**
 * Components share type T, but getLength returns a double even for integer components, so the
 * length need not be exact.
 */
public interface IVector<T extends Number>
{
	/**
	 * 
	 * @return The number of dimensions this vector has.
	 */
	public int getDimensions();
	
	/**
	 * 
	 * @return The x part of this vector. For example, the vector between points P(3,0) and P(9,2) will have an x = 6, because Px2 - Px1 = 6.
	 */
	public T getX();
	
	/**
	 * Translates a point by this vector.
	 * @param base The point to translate.
	 * @return base + vec
	 */
	public IPoint<T> translate(IPoint<T> base);
	
	/**
	 * 
	 * @return The point this vector points to, when translated to the origin.</br>
	 * For example, the translated vector <1,1,0> will have a terminal point of (1,1,0).</br>
	 * This should be the reverse of translate.</br>
	 */
	public IPoint<T> getEndPoint();
	
	/**
	 * 
	 * @return The length of this vector.
	 */
	public double getLength();
}
