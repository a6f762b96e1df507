/*
 * Carries a selection of controllers or drives plus a type code to SelectionListener
 * implementations. Each constructor first sets empty arrays and -1, so the getters never return
 * null. The array a constructor does not take stays empty.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.DriveInfo;

import java.util.EventObject;

public class SelectionEvent extends EventObject
{
    /**
     * Type codes for getSelectionType; the second and third constructors store whatever code they
     * are given, unchecked.
     */
    public static final int DRIVE_SINGLE_SELECTION = 1;
    public static final int DRIVE_MULTI_SELECTION = 2;
    public static final int CONTROLLER_SINGLE_SELECTION = 3;

	private ControllerInfo[] m_Controllers;
	private DriveInfo[] m_Drives;
	private int m_SelectionType;

	// Constructor used with Controller selection
	public SelectionEvent(Object source, ControllerInfo[] controllers)
	{
		super(source);
		m_Controllers = new ControllerInfo[0];
		m_Drives = new DriveInfo[0];
		m_SelectionType = -1;
		
		// A null array keeps the empty default; a non-null array is stored by reference.
		if (controllers != null)
			m_Controllers = controllers;

		// This constructor always reports a single controller selection, whatever the array
		// length.
		m_SelectionType = CONTROLLER_SINGLE_SELECTION;
	}

	// Constructor used with Controller selection
	public SelectionEvent(Object source, 
						  ControllerInfo[] controllers,
						  int selectionType)
	{
		super(source);
		m_Controllers = new ControllerInfo[0];
		m_Drives = new DriveInfo[0];
		m_SelectionType = -1;

		if (controllers != null)
			m_Controllers = controllers;

		m_SelectionType = selectionType;
	}

	// Constructor used with Drive selection
	public SelectionEvent(Object source, DriveInfo[] drives, int selectionType)
	{
		super(source);
		m_Controllers = new ControllerInfo[0];
		m_Drives = new DriveInfo[0];
		m_SelectionType = -1;

		if (drives != null)
			m_Drives = drives;

		m_SelectionType = selectionType;
	}

	public ControllerInfo[] getControllers()
	{
		return m_Controllers;
	}

	public DriveInfo[] getDrives()
	{
		return m_Drives;
	}

	public int getSelectionType()
	{
		return m_SelectionType;
	}
}
