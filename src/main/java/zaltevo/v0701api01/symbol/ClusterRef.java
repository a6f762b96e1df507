/*
 * Typed SYMbolRef for clusters; adds no fields, only delegating constructors.
 */
package zaltevo.v0701api01.symbol;

public class ClusterRef extends SYMbolRef {

	public ClusterRef() {}

	public ClusterRef(ClusterRef other) {
		super(other);
	}

}
