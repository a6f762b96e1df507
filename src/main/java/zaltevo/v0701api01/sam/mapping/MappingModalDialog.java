/*
 * Modal dialog that works with a background task through BackgroundTaskComplete. showBusyWindow
 * puts up a busy window. When the task calls done(), the busy window is closed and, unless an
 * error was reported, the dialog closes itself. handleException reports the failure in a message
 * box and clears m_CloseAfterOperation, which done() reads, so the dialog stays open. The owning
 * array's world wide name is kept as uppercase hex to extend one error message. A window listener
 * moves focus to the widget given to setInitialFocus when the dialog first opens.
 */
package zaltevo.v0701api01.sam.mapping;

import zaltevo.v0701api01.sam.BusyWindow;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.ParentModalDialog;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.Convert;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.JComponent;

class MappingModalDialog
   extends ParentModalDialog
   implements BackgroundTaskComplete
{
   /**
    * Uppercase hex form of the owning array's world wide name, formatted into the extra error text
    * when the too-many-partitions code comes back.
    */
   String m_FeatureEnableID;
   BusyWindow m_BusyWindow; // non-null once it has been built
   /**
    * Read by done(): true means a finished task also closes this dialog. handleException sets it
    * false so the dialog stays open after an error.
    */
   boolean m_CloseAfterOperation = true;
   /**
    * Null until setInitialFocus is called. The window listener reads it on the first open, so it
    * must be set before the dialog is shown to have any effect.
    */
   JComponent m_DefaultFocusWidget;

   public MappingModalDialog(Window parentWindow, StorageArrayInfo owningStorageArray)
   {
      super(parentWindow);

      m_FeatureEnableID = Convert.toHexNoSpaces(owningStorageArray.getSafeId().getWorldWideName());
      m_FeatureEnableID = m_FeatureEnableID.toUpperCase();
      
      addWindowListener(new DialogWindowListener(this));    
   }

   // private methods
      
   private void closeBusyWindow()
   {
      if (m_BusyWindow != null)
      {
         // Posting WINDOW_CLOSING, rather than hiding the window directly, lets the busy window's
         // own close handling run. Nothing happens if the busy window was never built.
         m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow , WindowEvent.WINDOW_CLOSING));
      }
   }
   
   // public methods
      
   public void createEscapeListener(javax.swing.JComponent component)
   {
      // invokeLater defers addEscapeListener to the event dispatch thread, after events already
      // queued.
      javax.swing.SwingUtilities.invokeLater(new EscapeRunnable(component, this));
   }
   
   // methods implementing BackgroundTaskComplete
   
   public void done()
   {
      closeBusyWindow();
      
      if (m_CloseAfterOperation)
      {
         // Closes the dialog through the same event a user close produces, so its window listeners
         // see it.
         dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      }
   }

   public void handleException(Exception e)
   {
      Object[] args = new Object[1];
      MessageBox messageBox;
      ManagementOperationFailedException mfe;
      String errorMessage;
      
      // Cleared first so that done() on this dialog leaves it open.
      m_CloseAfterOperation = false;

      if (e instanceof ManagementOperationFailedException)
      {
         mfe = (ManagementOperationFailedException) e;
         errorMessage = SamResource.getErrorString(mfe.getJALReturnCode());
   
         // too many partitions for the feature key: append the feature enable ID
         if (mfe.getJALReturnCode().getValue() == 89)
         {
            args[0] = m_FeatureEnableID;
            // MessageFormat puts the feature enable ID into the resource pattern, and the result
            // is appended after the text for the return code.
            errorMessage += MessageFormat.format(Resource.getString("ERROR_STRING_TOO_MANY_PARTITIONS"), args);
         }
         
         messageBox = 
            new MessageBox(
                  this,	
                  SamResource.getGlobalString("ERROR"),
                  errorMessage,
                  18,
                  4,
                  10);
         
         messageBox.setVisible(true);
      }
      else
      {
         // Any other exception is shown by its toString text.
         messageBox = 
            new MessageBox(
                  this,	
                  SamResource.getGlobalString("ERROR"),
                  e.toString(),
                  18,
                  4,
                  10);
         
         messageBox.setVisible(true);
      }   

      // The busy window is closed only after the message box has been made visible.
      closeBusyWindow();
   }
      
   // public methods
      
   public void setInitialFocus(JComponent component)
   {
      m_DefaultFocusWidget = component;
   }

   /**
    *  Shows the busy window, building it on first use, and brings it to the front.
    */
   
   void showBusyWindow()
   {
      if (m_BusyWindow == null)
      {
         // One busy window is built per dialog and reused by later calls.
         m_BusyWindow = new BusyWindow(this);
      }

      m_BusyWindow.setVisible(true);
      m_BusyWindow.toFront();
   }
   
   // inner classes
   
   static class DialogWindowListener extends WindowAdapter
   {
      private MappingModalDialog dialog;
      
      DialogWindowListener(MappingModalDialog dialog)
      {
         super();
         
         this.dialog = dialog;       
      }
      
      /**
       * Fires once, when the dialog is first made visible. If no widget was set, focus is left to
       * Swing's default.
       */
      public void windowOpened(WindowEvent we)
      {
         if (dialog.m_DefaultFocusWidget != null)
         {
            dialog.m_DefaultFocusWidget.requestFocus();
         }
      }
   }
   
   class EscapeRunnable implements Runnable
   {
      JComponent m_Comp;
      MappingModalDialog  m_Dialog;
      
      public EscapeRunnable(JComponent comp, MappingModalDialog dialog)
      {
         m_Comp = comp;
         m_Dialog = dialog;
      }
      
      public void run()
      {
         m_Dialog.addEscapeListener(m_Comp);
      }
   }
}
