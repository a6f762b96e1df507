package zaltevo.v0701api01.symbol;

/**
 * This is a SYMbol specific structure.
 */
public class HostSAConnectionRef extends SYMbolRef
{
  /**
   * This is the default constructor for this class.
   */
  public HostSAConnectionRef()
  {
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src HostSAConnectionRef Object to copy.
   */
  public HostSAConnectionRef(HostSAConnectionRef src)
  {
    // All state and wire handling come from SYMbolRef.
    super(src);
  } // End of constructor.
} // End of HostSAConnectionRef.java
