/*
 * Callback that receives StorageArrayEvent objects.
 */
package zaltevo.v0701api01.sam.jal;

public interface StorageArrayListener {
    public void notify(StorageArrayEvent ev);
}
