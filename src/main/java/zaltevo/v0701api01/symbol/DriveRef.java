package zaltevo.v0701api01.symbol;

/**
 * Adds no fields. Its state, copying and XDR encoding all come from SYMbolRef, so a DriveRef
 * encodes exactly like its parent type.
 */
public class DriveRef extends SYMbolRef {


	/** 
	 * Default constructor.
	 */
	public DriveRef() {
	}
	
	
	/**
	 * Copy constructor - performs shallow copy.
	 * @param orig object being copied.
	 */
	public DriveRef(DriveRef orig) {
		super(orig);
	}
	

}
