package zaltevo.v0701api01.sam.jal;

import zaltevo.v0701api01.symbol.ReturnCode;

/** 
 *  An extension of ReturnCode with the return codes raised by the JAL.
 */
public class JALReturnCode extends ReturnCode
{
	/** First value of the JAL return codes */
	public static final int JAL_RETCODE_BASE = 1000;

	/** The symbol server cannot be reached */
	public static final int RETCODE_SYMBOL_SERVER_UNREACHABLE = 1000;

	/** An invalid SYMbol reference was dereferenced */
	public static final int RETCODE_INVALID_REFERENCE = 1001;

	/** The encryption algorithm is not accessible */
	public static final int RETCODE_ENCRYPTION_ALGORITHM_ERROR = 1002;

	/** The management classes of the storage arrays are different */
	public static final int RETCODE_MANAGEMENT_CLASS_MISMATCH = 1003;

	/** The clocks on the storage arrays are out of sync */
	public static final int RETCODE_CLOCKS_OUT_OF_SYNC = 1004;

	/** Controller A does not come back from reboot */
	public static final int RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1 = 1005;

	/** Controller B does not come back from reboot */
	public static final int RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2 = 1006;

	/** Controller A is unreachable */
	public static final int RETCODE_CNTLR_A_UNREACHABLE = 1007;

	/** Controller B is unreachable */
	public static final int RETCODE_CNTLR_B_UNREACHABLE = 1008;

	/** A management path to a storage array is not provided */
	public static final int RETCODE_MGMT_PATH_NOT_PROVIDED = 1009;

	/** No management path to controller A is available */
	public static final int RETCODE_NO_PATH_TO_CNTLR_A = 1010;

	/** No management path to controller B is available */
	public static final int RETCODE_NO_PATH_TO_CNTLR_B = 1011;

	/** Clearing the configuration on controller A timed out */
	public static final int RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR1 = 1012;

	/** Clearing the configuration on controller B timed out */
	public static final int RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR2 = 1013;
	
	/** Controller A is unreachable during a download */
	public static final int RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE = 1015;

	/** Controller B is unreachable during a download */
	public static final int RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE = 1016;

	/** No management path to controller A is available during a download */
	public static final int RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A = 1017;

	/** No management path to controller B is available during a download */
	public static final int RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B = 1018;

	/**
	 * type is passed to ReturnCode unchanged. The constants above all lie at or above
	 * JAL_RETCODE_BASE, 1000. Controller codes come in pairs, A then B, one apart: 1007 and 1008
	 * for an unreachable controller, 1017 and 1018 for no path during a download.
	 */
	public JALReturnCode(int type)
	{
		super(type);
	}
}
