/*
 * A checked exception that carries the JALReturnCode of a failed operation, with either a fixed
 * message or one the caller supplies.
 */
package zaltevo.v0701api01.sam.jal;

public class ManagementOperationFailedException extends Exception
{
	private JALReturnCode m_JalReturnCode;

	public ManagementOperationFailedException(JALReturnCode rc)
	{
		super("ManagementOperationFailedException");

		m_JalReturnCode = rc;
	}

	public ManagementOperationFailedException(JALReturnCode rc, String msg)
	{
		super(msg);

		m_JalReturnCode = rc;
	}

	public JALReturnCode getJALReturnCode()
	{
		return m_JalReturnCode;
	}
}
