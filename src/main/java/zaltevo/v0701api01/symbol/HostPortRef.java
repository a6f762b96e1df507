package zaltevo.v0701api01.symbol;

/**
 * This is a SYMbol specific structure.
 */
public class HostPortRef extends SYMbolRef
{
  /**
   * This is the default constructor for this class.
   */
  public HostPortRef()
  {
  } // End of constructor.

  /**
   * This is the copy constructor for this class.
   * @param src HostPortRef Object to copy.
   */
  public HostPortRef(HostPortRef src)
  {
    // All state and wire handling come from SYMbolRef.
    super(src);
  } // End of constructor.
} // End of HostPortRef.java
