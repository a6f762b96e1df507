/*
 * Contract for cached objects: a key, a root flag and reference resolution.
 */
package zaltevo.v0701api01.sam.jal;

public interface ManagementObjectVersion
{
	public ManagementObjectReference getReference();
	public boolean isRoot();
	public void swizzleReferences(ObjectGraph objectGraph);
}
