/*
 * Declares one method that compares two arbitrary objects and returns an int result.
 */
package zaltevo.v0701api01.sam.mapping;

public interface CompareInterface {
	public int compareObjects(Object a, Object b);
}
