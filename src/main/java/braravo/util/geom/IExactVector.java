/*
 * A vector that is also a point and can report its base point.
 */
package braravo.util.geom;

public interface IExactVector<T extends Number> extends IVector<T>, IPoint<T>
{
	public IPoint<T> getBasePoint();
	
	@Override
	public IVector<T> getBaseVec();
}
