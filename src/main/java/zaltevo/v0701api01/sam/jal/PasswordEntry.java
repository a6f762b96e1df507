package zaltevo.v0701api01.sam.jal;

/**
 * An optional interface for receiving password input from an end-user.
 */
public interface PasswordEntry
{
	/**
	 * Enter the password.
	 *
	 * @param changed The password is being changed rather than
	 *	validated.
	 *
	 * @return the password.
	 */
	public String enterPassword(boolean changed);
}
