/*
 * Supplies an authentication record of flavor 0 with an empty body for both the initial and the
 * final authentication step.
 */
package zaltevo.v0701api01.jrpc;

/**
 * A Null implementation of a RPCAuthGenerator
 *
 */
public class RPCNullAuthGenerator
	implements RPCAuthGenerator
{
	public RPCNullAuthGenerator()
	{
		m_NullAuth = new RPCOpaqueAuth();
		// Null authentication flavor
		m_NullAuth.getType().setValue(0);
		m_NullAuth.setInfo (new byte [0]);
	}

	public RPCOpaqueAuth getFinalAuthData (
		RPCOpaqueAuth serializedVerifier,
		XDRMessageIOV msg)
	{
		// Both arguments are ignored, and the same shared object comes back on every call.
		return m_NullAuth;
	}

	public RPCOpaqueAuth getInitialAuthData()
	{
		return m_NullAuth;
	}
	
	private RPCOpaqueAuth m_NullAuth;
}
