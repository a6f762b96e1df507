package zaltevo.v0701api01.sam.jal;

/**
 * The DownloadEventListener interface provides a way to follow the progress of a download.
 *
 * A single method downloadUpdate is provided on this interface.  The DownloadEvent class
 * holds all of the useful information from this event.
 */
public interface DownloadEventListener
{
  /**
   * Inform listener about the occurrence of a download event.
   * @param downloadEvent - event describing the current state of the download operation.
   * @see     DownloadEvent
   */
   public void downloadUpdate(DownloadEvent downloadEvent);
}
