/*
 * Creating an instance starts the whole job: the constructor shows the busy window and launches
 * the background fetch. The task stores the fetched port names in m_Choices, which done() reads
 * afterwards to fill the combo box with sorted hex strings. handleException closes the busy window
 * and shows the error in a message box owned by the given window. The busy window helpers match
 * those in the mapping dialog.
 */
package zaltevo.v0701api01.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.BusyWindow;
import zaltevo.v0701api01.sam.MessageBox;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.Convert;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.util.BackgroundTask;
import zaltevo.v0701api01.sam.util.BackgroundTaskComplete;
import zaltevo.v0701api01.symbol.HostPortName;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;

/**
 *  Fills a combo box with the unnamed host port IDs, which are fetched
 *  on a background task.  A busy window is shown while the task runs;
 *  success fills the combo box and an exception is reported to the user.
 */

class PortComboInitializer
   implements BackgroundTaskComplete
{
   StorageArrayFacade m_Facade;
   JComboBox m_Combo;
   Window    m_Window;
   /**
    * Written by the background task and read in done(). It stays null until the task has stored a
    * result.
    */
   HostPortName[] m_Choices;
   BusyWindow m_BusyWindow;
   
   public PortComboInitializer(Window window, StorageArrayFacade facade, JComboBox combo)
   {
      m_Window = window;
      m_Facade = facade;
      m_Combo = combo;

      // The busy window is up before the task starts, so it covers the whole fetch.
      showBusyWindow();
      
      new BackgroundTask(this)
      {
         // Only the fetch runs here; all work on the combo box is left to done().
         public void performOp() throws ManagementOperationFailedException
         {
            m_Choices = m_Facade.getUnnamedHostPortIDs();
         }
      }.start();
   }
   
   // private methods
   
   private void closeBusyWindow()
   {
      if (m_BusyWindow != null)
      {
         m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow , WindowEvent.WINDOW_CLOSING));
      }
   }
   
   // methods from BackgroundTaskComplete
   
   public void done()
   {
      Trace.println(18, "Port Identifier Combo box initializing");
      
      // Old entries are removed so that a repeated fill does not duplicate them.
      if (m_Combo.getItemCount() != 0)
      {
         m_Combo.removeAllItems();
      }
      
      // When no ports come back, the array is empty and the combo box is left empty.
      String[] presentationArray = new String[m_Choices.length];
      
      for (int item = 0; item < m_Choices.length; item++)
      {
         // Each port name is shown as its value converted to hex without spaces.
         presentationArray[item] = Convert.toHexNoSpaces(m_Choices[item].getValue());
      }
      
      // The list order follows the text of the hex IDs rather than the order the facade returned
      // them in.
      StringSorter.sortStringArray(presentationArray);
      
      for (int item = 0; item < m_Choices.length; item++)
      {
         Trace.println(18, "Identifier " + item + ": " + presentationArray[item]);
         m_Combo.addItem(presentationArray[item]);
      }
      
      closeBusyWindow();
   }

   public void handleException(Exception e)
   {  
      MessageBox messageBox;
      ManagementOperationFailedException mfe;

      // The busy window is closed before any message box appears.
      closeBusyWindow();

      if (e instanceof ManagementOperationFailedException)
      {
         mfe = (ManagementOperationFailedException) e;
         // A known operation failure shows the resource text for its return code. Any other
         // exception shows its toString text.
         messageBox = 
            new MessageBox(
                  m_Window,	
                  SamResource.getGlobalString("ERROR"),
                  SamResource.getErrorString(mfe.getJALReturnCode()),
                  18,
                  4,
                  10);
   
         messageBox.setVisible(true);
      }
      else
      {
         messageBox = 
            new MessageBox(
                  m_Window,	
                  SamResource.getGlobalString("ERROR"),
                  e.toString(),
                  18,
                  4,
                  10);
         
         messageBox.setVisible(true);
      }   
   }
   
   /**
    *  Shows the busy window, building it on first use, and brings it to the front.
    */
   
   void showBusyWindow()
   {
      if (m_BusyWindow == null)
      {
         // Owned by the caller's window and reused on later calls.
         m_BusyWindow = new BusyWindow(m_Window);
      }

      m_BusyWindow.setVisible(true);
      m_BusyWindow.toFront();
   }
}
