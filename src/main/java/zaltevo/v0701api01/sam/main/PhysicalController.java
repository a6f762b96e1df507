/*
 * Draws one controller as a fixed-size, transparent component holding two labels: a small
 * association marker and a large controller icon, laid out horizontally or vertically.
 * updateObject turns the controller's status and active flag into an icon name and tooltip and
 * runs once from the constructor. showAssociations shows or hides the marker depending on whether
 * a volume group's current manager is this controller. toggleSelection and clearSelections paint
 * selection as the controller label's background colour, and the listener vectors store popup and
 * selection listeners without duplicates.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;

import java.awt.Color;
import java.text.MessageFormat;

class PhysicalController extends PhysicalObject
{

	/**
	 * The two flag bits give four states: ACTIVE|OPTIMAL = 3, ACTIVE alone = 2, OPTIMAL alone = 1,
	 * neither = 0. These are the values switched on in updateObject.
	 */
	private static final byte ACTIVE = 0x02;
	private static final byte OPTIMAL = 0x01;	
	private static final byte OPTIMAL_ACTIVE = OPTIMAL | ACTIVE;
	private static final byte FAILED_ACTIVE = ACTIVE;
	private static final byte OPTIMAL_PASSIVE = OPTIMAL;
	private static final byte FAILED_PASSIVE = 0x00;
	
	/**
	 * Listener lists start empty with zero capacity.
	 */
	protected java.util.Vector		m_PopupMenuListeners = new java.util.Vector(0);
	protected java.util.Vector		m_SelectionListeners = new java.util.Vector(0);

	ControllerInfo					m_ControllerInfo;
	javax.swing.JLabel				m_ControllerIconLabel = new javax.swing.JLabel();
	javax.swing.JLabel				m_ControllerAssocIconLabel = new javax.swing.JLabel();
		
	boolean							m_VerticalOrintation = false;
	boolean m_ControllerSelected = false;	
	
	// constants
	static final Color m_SelectedColor = javax.swing.UIManager.getColor("textHighlight");
	static final Color m_UnselectedColor = java.awt.Color.white;
	
	PhysicalController ( ControllerInfo controllerInfo, boolean verticalOrienatation)
	{
		m_ControllerInfo = controllerInfo;
		m_VerticalOrintation = verticalOrienatation;
		
		// With no layout manager, the setBounds calls below give each label's absolute position
		// and size.
		setLayout(null);
		setOpaque(false);
		
		
		// Vertical: a 27x210 area with the 10x10 marker at the top and the 24x200 controller icon
		// from y=12. Horizontal mirrors this along the x axis.
		if( m_VerticalOrintation)
		{
		// icons
		setSize(27,210);



		// associated icon
		m_ControllerAssocIconLabel.setBounds( 7,0,10,10);

		// controller icon
		m_ControllerIconLabel.setBounds( 0,12,24,200);
		
		}
		else
		{
		// icons		
		setSize( 218,27);
		// associated icon
		m_ControllerAssocIconLabel.setBounds( 0,7,10,10);

		// controller icon
		m_ControllerIconLabel.setBounds( 12,0,200,24);
		}
		
		m_ControllerAssocIconLabel.setVerticalAlignment( javax.swing.JLabel.CENTER);
		m_ControllerAssocIconLabel.setVerticalTextPosition( javax.swing.JLabel.CENTER);
		m_ControllerAssocIconLabel.setHorizontalAlignment( javax.swing.JLabel.CENTER);
		m_ControllerAssocIconLabel.setHorizontalTextPosition( javax.swing.JLabel.CENTER);
		add( m_ControllerAssocIconLabel);		

		// Must be opaque, or the background colour used to show selection would not be painted.
		m_ControllerIconLabel.setOpaque( true);
		m_ControllerIconLabel.setBackground( m_UnselectedColor);
		m_ControllerIconLabel.setForeground( m_UnselectedColor);
		m_ControllerIconLabel.setVerticalAlignment( javax.swing.JLabel.CENTER);
		m_ControllerIconLabel.setVerticalTextPosition( javax.swing.JLabel.CENTER);
		m_ControllerIconLabel.setHorizontalAlignment( javax.swing.JLabel.CENTER);
		m_ControllerIconLabel.setHorizontalTextPosition( javax.swing.JLabel.CENTER);
		add( m_ControllerIconLabel);
		
		// Fixes the preferred size to the chosen size so a parent layout keeps these dimensions.
		setPreferredSize( getSize());
		
		updateObject( m_ControllerInfo);
	}
	public void addPopupMenuListener( PopupMenuListener l)
	{
		// A listener already in the list is not added a second time.
		if( !m_PopupMenuListeners.contains( l))
			m_PopupMenuListeners.addElement( l);
	}
	public void addSelectionListener( SelectionListener l)
	{
		if( !m_SelectionListeners.contains( l))
			m_SelectionListeners.addElement( l);
	}
	public void clearAssociations()
	{
		// update controller associations 
		m_ControllerAssocIconLabel.setIcon(null);
		
		repaint();		
	}
	public void	clearSelections()
	{
		m_ControllerIconLabel.setBackground( m_UnselectedColor);
		m_ControllerSelected = false;
		
		repaint();
	}
	public ControllerInfo 	getControllerInfo()
	{
		return m_ControllerInfo;
	}
	public boolean isAssociated()
	{
		// Whether the marker icon is set is the only record of association.
		if( m_ControllerAssocIconLabel.getIcon() == null)
			return false;
		else
			return true;
	}	
	public boolean isSelected()
	{
		return m_ControllerSelected;
	}
	public void removePopupMenuListener( PopupMenuListener l)
	{
		m_PopupMenuListeners.removeElement( l);
	}
	public void showAssociations( VolumeGroupInfo volumeGroupInfo)
	{
		if( volumeGroupInfo == null)
		{
			clearAssociations();
			return;
		}		
		
		// With no controller info, the marker is left as it is.
		if( m_ControllerInfo == null)
			return;

		// A match sets the icon only if none is shown, so repeated calls do not reload it; a
		// mismatch removes it.
		if( volumeGroupInfo.getCurrentManagerInfo().getReference().equals( m_ControllerInfo.getReference()))
		{
			// update controller associations 
			if( m_ControllerAssocIconLabel.getIcon() == null)
				m_ControllerAssocIconLabel.setIcon( Resource.getIcon( getClass(),"ICON_ASSOCIATION"));
		}
		else
		{
			// update controller associations 
			m_ControllerAssocIconLabel.setIcon( null);
		}
		
		repaint();
	}
	public void	toggleSelection()
	{
		// Each call flips the state, so two calls restore the original selection and colour.
		m_ControllerSelected = !m_ControllerSelected;
		
		if( m_ControllerSelected)
			m_ControllerIconLabel.setBackground( m_SelectedColor);
		else
			m_ControllerIconLabel.setBackground( m_UnselectedColor);
			
		repaint();				
			
	}
	public void updateObject( ControllerInfo controllerInfo)
	{
		String iconName;
		String toolTipText;
		// Slot number indexes this array: slot 1 gives "A" and slot 6 gives "F"; slot 0 gives an
		// empty string. A slot above 6 or below 0 throws an ArrayIndexOutOfBoundsException.
		String[] slotNames = { "", "A","B","C","D","E","F"};
		// Message arguments in order: slot letter, active/passive word, optimal/offline word.
		Object slotArgs[] = new Object[3];
	
		m_ControllerInfo = controllerInfo;
		byte sectionFlag = 0x00;
			
		// status 3 is shown as an empty slot, status 2 as offline
		if( m_ControllerInfo != null && m_ControllerInfo.getStatus().getValue() != 3)
		{
			slotArgs[0] = slotNames[ m_ControllerInfo.getPhysicalLocation().getSlot()];
								
			if( m_ControllerInfo.getActive())
				sectionFlag |= ACTIVE;
				
			// Any status except 2 counts as optimal. For example, active with status 1 gives
			// 0x02|0x01 = 3 (OPTIMAL_ACTIVE), while active with status 2 gives 2 (FAILED_ACTIVE).
			if( m_ControllerInfo.getStatus().getValue() != 2)
				sectionFlag |= OPTIMAL;
								
			switch(sectionFlag)
			{
				case OPTIMAL_ACTIVE:
					iconName = "ICON_CONTROLLER_OPTIMAL";
					slotArgs[1] = Resource.getString( "ACTIVE");
					slotArgs[2] = Resource.getString( "OPTIMAL");
					toolTipText = MessageFormat.format( Resource.getString( "TOOLTIP_CONTROLLER"), slotArgs);
					break;
				case FAILED_ACTIVE:	
					iconName = "ICON_CONTROLLER_NEEDS_ATTENTION";
					slotArgs[1] = Resource.getString( "ACTIVE");
					slotArgs[2] = Resource.getString( "OFFLINE");
					toolTipText = MessageFormat.format( Resource.getString( "TOOLTIP_CONTROLLER"), slotArgs);
					break;
				case OPTIMAL_PASSIVE:		
					iconName = "ICON_CONTROLLER_OPTIMAL_PASSIVE";
					slotArgs[1] = Resource.getString( "PASSIVE");
					slotArgs[2] = Resource.getString( "OPTIMAL");
					toolTipText = MessageFormat.format( Resource.getString( "TOOLTIP_CONTROLLER"), slotArgs);
					break;
				case FAILED_PASSIVE:
					iconName = "ICON_CONTROLLER_ATTENTION_PASSIVE";
					slotArgs[1] = Resource.getString( "PASSIVE");
					slotArgs[2] = Resource.getString( "OFFLINE");
					toolTipText = MessageFormat.format( Resource.getString( "TOOLTIP_CONTROLLER"), slotArgs);
					break;
				default:
					iconName = "ICON_CONTROLLER_SLOT_EMPTY";
					toolTipText = Resource.getString( "TOOLTIP_CTRL_EMPTY_SLOT");
					Trace.println( 9,"PhysicalController#updateObject - unknown controller state");
					break;
			}			
		}
		else
		{
			iconName = "ICON_CONTROLLER_SLOT_EMPTY";
			toolTipText = Resource.getString( "TOOLTIP_CTRL_EMPTY_SLOT");
		}
		// The vertical layout uses a different icon, named by appending a suffix read from the
		// resources.
		if( m_VerticalOrintation)
			iconName += Resource.getString( "VERTICAL_ICON_SUFFIX");

		Trace.println( 9,"PhyiscalController - updating controller to " + iconName);
		m_ControllerIconLabel.setIcon( Resource.getIcon( getClass(),iconName));
		// The tooltip is set on the whole component, not on the icon label.
		setToolTipText( toolTipText);
	}
}
