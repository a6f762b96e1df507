package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.ConfirmationBox;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.util.BackgroundTask;

final class ResetBatteryTask extends BackgroundTask
{
    /**
     * The task reaches the facade, the array info and the reset flag through the listener's
     * dialog.
     */
    private final TrayComponentsDialog.ResetListener listener;

    ResetBatteryTask(TrayComponentsDialog.ResetListener listener, ConfirmationBox confirmBox)
    {
       super(confirmBox);
       this.listener = listener;
    }

    /**
     * The flag is set only if both calls return without throwing. The refresh runs after the cache
     * call so the dialog's data reflects the reset.
     */
    public void performOp() throws ManagementOperationFailedException
    {
        // Reset the battery age, keeping the current cache settings.
        listener.dialog.m_StorageArrayFacade.setSACacheParams(true,
                                                              listener.dialog.m_StorageArrayInfo.getCache());
        
        // Call refresh on the storage array facade to update SA data.
        listener.dialog.m_StorageArrayFacade.refresh();
        
        // Mark the battery as reset.
        listener.dialog.m_IsBatteryReset = true;
    }
}
