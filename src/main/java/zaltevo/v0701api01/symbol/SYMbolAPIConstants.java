/*
 * Numeric limits, sizes and codes shared by the wire-format classes, which implement this
 * interface so they can use names like REF_BYTES unqualified. The authentication generator also
 * reads AUTH_SYMBOL from here as the auth type value.
 */
package zaltevo.v0701api01.symbol;

public interface SYMbolAPIConstants {
	public static final int PORT = 2463;
	
	public static final int AUTH_SYMBOL = -1430533119;
	
	public static final int UAL_MAX_CHARS = 30;
	public static final int UAL_MAX_BYTES = 60;
	
	public static final int PASSWD_MAX_CHARS = 30;
	public static final int PASSWD_MAX_BYTES = 60;
	
	public static final int MAX_SA_TRAYS = 64;
	public static final int MAX_FIBRE_INTERFACES = 2;
	public static final int MAX_FW_CHUNK = 32768;
	public static final int MEL_MAX_XFER_COUNT = 64;
    
    /**
     * Length of every reference token: SYMbolRef and the first reserved field of StorageArray read
     * and write exactly this many bytes.
     */
    public static final int REF_BYTES = 12;
    public static final int VERSION_BYTES = 4;
    public static final int HOST_PORT_NAME_BYTES = 8;
    
	public static final int VERSION_CONTROLLER_STRUCT = 05;
	public static final int VERSION_TRAY_POSITION_STRUCT = 02;
	public static final int VERSION_COMPONENT_STRUCT = 01;
	
    public static final int MAX_FW_PREFIX_LENGTH = 15;
    public static final int FW_VERSION_WILDCARD = 0xff;
	
	// Parity check result codes
	public static final int PARITY_CHK_SUCCESSFUL = (-1);
	
	public static final int PARITY_CHK_MISMATCH = (-2);
	
	public static final int PARITY_CHK_IOERROR = (-3); 
	
	public static final int PARITY_CHK_NOTRUNNING = (-4);
}
