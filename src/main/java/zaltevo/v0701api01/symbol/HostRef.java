package zaltevo.v0701api01.symbol;

/**
 * This is a SYMbol specific structure.
 */
public class HostRef extends SYMbolRef
{
  /**
   * This is the default constructor for this class.
   */
  public HostRef()
  {
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src HostRef Object to copy.
   */
  public HostRef(HostRef src)
  {
    // All state and wire handling come from SYMbolRef.
    super(src);
  } // End of constructor.
} // End of HostRef.java
