/*
 * A reference to a volume that adds nothing to SYMbolRef; both of its constructors only delegate
 * to the superclass.
 */
package zaltevo.v0701api01.symbol;

public class VolumeRef extends SYMbolRef {

	public VolumeRef() {
		super();
	}

	public VolumeRef(VolumeRef copyFrom) {
		super(copyFrom);
	}

}
