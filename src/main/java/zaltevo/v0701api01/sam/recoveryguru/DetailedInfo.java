package zaltevo.v0701api01.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.ComponentInfo;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.LocationInfo;
import zaltevo.v0701api01.sam.jal.ManagementObjectReference;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.TrayInfo;
import zaltevo.v0701api01.sam.jal.VolumeInfo;
import zaltevo.v0701api01.sam.util.SamUtilities;
import zaltevo.v0701api01.symbol.Component;
import zaltevo.v0701api01.symbol.ComponentRef;
import zaltevo.v0701api01.symbol.ControllerRef;
import zaltevo.v0701api01.symbol.Drive;
import zaltevo.v0701api01.symbol.DriveLostRedundancyFailure;
import zaltevo.v0701api01.symbol.DriveRef;
import zaltevo.v0701api01.symbol.EsmLostRedundancyFailure;
import zaltevo.v0701api01.symbol.FailureTypeEntry;
import zaltevo.v0701api01.symbol.IOInterfaceTypeData;
import zaltevo.v0701api01.symbol.Location;
import zaltevo.v0701api01.symbol.MinihubInfo;
import zaltevo.v0701api01.symbol.PremiumFeature;
import zaltevo.v0701api01.symbol.SYMbolRef;
import zaltevo.v0701api01.symbol.Tray;
import zaltevo.v0701api01.symbol.TrayLostRedundancyFailure;
import zaltevo.v0701api01.symbol.TrayRef;
import zaltevo.v0701api01.symbol.VolumeGroup;
import zaltevo.v0701api01.symbol.VolumeGroupRef;
import zaltevo.v0701api01.symbol.VolumeRef;
import zaltevo.v0701api01.symbol.VolumeStatus;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * Swing styled document that collects the Recovery Guru's detailed information for one failure as
 * bold labels and normal values. buildInfo() must run first for each failure: it stores the
 * storage array info every other builder reads, and it clears the previous text. The public
 * builders only append to the document, so calling one directly adds to whatever is already there.
 */
public class DetailedInfo extends DefaultStyledDocument
{
    // Whether insert() ends the inserted text with a line separator.
    private static final boolean ADD_NEWLINE = true;
    private static final boolean NO_NEWLINE = false;
    
    // These are the available indent levels.
    private static final int NO_INDENT = 0;
    private static final int INDENT_ONE = 1;
    private static final int INDENT_TWO = 2; 
    private static final int INDENT_THREE = 3; 

    // These constants describe the source of a reference passed to
    // getTrayStringForRef().
    private static final int COMPONENT = 0;
    private static final int CONTROLLER = 1;
    private static final int DRIVE = 2;
    private static final int FREE_EXTENT = 3;
    private static final int TRAY = 4;
    private static final int VOLUME = 5;
    private static final int VOLUME_GROUP = 6;
    
    // Kinds of affected drives listed in the volume group tray info.
    private static final int FAILED_DRIVE = 0;
    private static final int PFA_DRIVE = 1;
    
    // These constants are for the status of drive channels.
    private static final int NO_DRIVES_ASSOCIATED = 0;
    private static final int CHANNEL_FAILED       = 1;
    private static final int CHANNEL_OK           = 2; 
    
    /**
     * Shared scratch arrays for MessageFormat.format(). Each use sets the slots just before
     * formatting, and nested calls overwrite them, so never rely on a slot's value after calling
     * another method of this class.
     */
    private Object[] m_OneArgument = new Object[ 1 ];
    private Object[] m_TwoArguments = new Object[ 2 ];
    
    private StorageArrayInfo m_StorageArrayInfo;
    
    private Style m_Normal;
    private Style m_Bold;
            
    /**
     * The styles must exist before any insert(), because every insert uses m_Normal or m_Bold.
     */
    public DetailedInfo()
    {
        super();
        createDocumentStyles();
    }
    
    // Give the reference to the controller have a channel failure and fill in
    // the document with the detailed information. 
    public void buildChannelFailInfo( ControllerRef controllerRef )
    {   
        // A controller that cannot be found adds only the error text, with no line separator, and
        // adds none of the labels.
        ControllerInfo controllerInfo = 
            m_StorageArrayInfo.getControllerInfoFor( controllerRef );
        
        if( controllerInfo == null )
        {   
            insert( RecGuruResource.getString( "DETAILED_INFO_ERROR" ), 
                m_Normal, NO_INDENT, NO_NEWLINE );
            Trace.println( 14, 
                "Exiting from buildChannelFailInfo because the " +
                "controllerInfo was not found." ); 
        
            return;    
        }
         
        // The channel list is built before any text is inserted. It reads the controller info
        // again, so it relies on the null check above.
        String channelIdString = buildChannelIdString( controllerRef );
        
        String serialNumberString = controllerInfo.getSerialNumber();
        
        m_OneArgument[ 0 ] = controllerInfo.getControllerSlotName();
        
        insert( MessageFormat.format( SamResource.getGlobalString( "CTL_IN_SLOT" ), 
            m_OneArgument ), 
            m_Bold, NO_INDENT, ADD_NEWLINE );
                
        insert( RecGuruResource.getString( "TRAY_LABEL" ), 
            m_Bold, INDENT_ONE, NO_NEWLINE );

        insert( getTrayStringForRef( controllerRef, CONTROLLER ),
            m_Normal, NO_INDENT, ADD_NEWLINE );
            
        insert( RecGuruResource.getString( "CHANNEL_ID" ),
            m_Bold, INDENT_ONE, NO_NEWLINE );
            
        insert( channelIdString, m_Normal, NO_INDENT, ADD_NEWLINE );
            
        insert( RecGuruResource.getString( "SERIAL_NUMBER" ),
            m_Bold, INDENT_ONE, NO_NEWLINE );
        
        // The serial number is written with one indent level even though it follows its label on
        // the same line.
        insert( serialNumberString, m_Normal, INDENT_ONE, ADD_NEWLINE );
    }  
    
    // This routine checks each drive of the storage array and tries to
    // determine which drive channels are broken. 
    private String buildChannelIdString( ControllerRef controllerRef )
    {
        // Lists the drive channels on which every drive has failed, joined by the COMMA_SPACE_ARG
        // format. For example, channels 1 and 3 give "1" followed by the formatted ", 3" part. The
        // result is an empty string when no channel qualifies, but the SPACE text when the
        // controller has no drive interfaces.
        String           channelIdString = new String();
        
        IOInterfaceTypeData[] iOInterfaceTypeData =
        	 m_StorageArrayInfo.getControllerInfoFor( controllerRef ).getDriveInterfaces();

        // If there are no drive channels attached to this controller then return
        // a space.
        if( iOInterfaceTypeData.length == 0 )
        {
        	// This path does not guard against a missing controller: getControllerInfoFor() is
        	// called without a null check above.
        	return RecGuruResource.getString( "SPACE" );
        }
        
        // Create an array of integers which hold the broken or ok status for
        // each channel and initialize it to no drives associated. 
        int channelStatusArray[] = new int[ iOInterfaceTypeData.length + 1 ];
        // The array has one more slot than there are interfaces, so channel numbers from 0 up to
        // the interface count can be used directly as indexes. For example, 2 interfaces give
        // slots 0, 1 and 2. Java already zero-fills the array, and this loop sets the same value
        // explicitly.
        for( int index = 0; index < channelStatusArray.length; index++ )
        {
            channelStatusArray[ index ] = NO_DRIVES_ASSOCIATED;    
        }
        
        // Get all of the drive information structures and check each drive status
        // and the associated channel status.
        DriveInfo[] driveInfo = m_StorageArrayInfo.getDriveInfos();
        
        // A channel with at least one working drive is OK. A channel whose
        // drives have all failed is broken.
        for( int i = 0; i < driveInfo.length; i++ )
        {   
        	// This is the channel assigned to this drive.
            int channel = driveInfo[ i ].getInterfaceType().getScsi().getChannel();
         
            // If this drive is not failed then set the channel status to OK.
            if( driveInfo[ i ].getStatus().getValue() != 2 )
            {
            	// A single drive whose status is not 2 marks the channel OK for good. A later
            	// failed drive on the same channel cannot change that.
            	channelStatusArray[ channel ] = CHANNEL_OK;
                continue;
            }
            
            // If this is a failed drive then try to set it's associated channel
            // status to BROKEN. However, if the channel status has already been
            // set to OK then leave it alone.
            if( channelStatusArray[ channel ] == NO_DRIVES_ASSOCIATED )
            {
            	// Status value 2 is treated as failed. A channel is marked failed only while no
            	// working drive has been seen on it.
            	channelStatusArray[ channel ] = CHANNEL_FAILED;
            }
        }
                
        for( int index = 0; index < channelStatusArray.length; index++ )
        {
            if( channelStatusArray[ index ] == CHANNEL_FAILED )
            {
                // The first channel is written bare and later ones go through COMMA_SPACE_ARG, so
                // the list has separators only between entries.
                if( channelIdString.length() == 0 )
                {
                    channelIdString += Integer.toString( index );
                }
                else
                {
                    m_OneArgument[ 0 ] = Integer.toString( index ); 
                    
                    channelIdString += MessageFormat.format( SamResource.getGlobalString( "COMMA_SPACE_ARG" ), 
                        m_OneArgument );
                }
            }
        }
        
        return channelIdString;
    }
    
    // Give a component ref this routine will fill in the document with 
    // the detailed information for that component.
    public void buildComponentInfo( ComponentRef componentRef )
    {
        // Get the component label.
        insert( getComponentLabel( componentRef ), m_Bold, NO_INDENT, ADD_NEWLINE );
        
        // Build the tray label string. 
        insert( RecGuruResource.getString( "TRAY_LABEL" ), m_Bold, INDENT_ONE, NO_NEWLINE );

        // Get the associated tray label.
        insert( getTrayStringForRef( componentRef, COMPONENT ), m_Normal, NO_INDENT, ADD_NEWLINE );
    }            
    
    // Give the reference to the controller which has failed and fill in the 
    // document with the detailed information.         
    public void buildControllerInfo( ControllerRef controllerRef )
    {
        // Same layout as buildChannelFailInfo() without the channel line. A missing controller
        // adds only the error text.
        ControllerInfo controllerInfo =          
            m_StorageArrayInfo.getControllerInfoFor( controllerRef );
        
        if( controllerInfo == null )
        {   
            insert( RecGuruResource.getString( "DETAILED_INFO_ERROR" ), 
                m_Normal, NO_INDENT, NO_NEWLINE );
            Trace.println( 14, 
                "Exiting from buildControllerInfo because the " +
                "controllerInfo was not found." ); 
        
            return;    
        }
         
        String serialNumberString = controllerInfo.getSerialNumber();
        
        m_OneArgument[ 0 ] = controllerInfo.getControllerSlotName();
        
        insert( MessageFormat.format( SamResource.getGlobalString( "CTL_IN_SLOT" ), 
            m_OneArgument), 
            m_Bold, NO_INDENT, ADD_NEWLINE );
                
        insert( RecGuruResource.getString( "TRAY_LABEL" ), 
            m_Bold, INDENT_ONE, NO_NEWLINE );

        insert( getTrayStringForRef( controllerRef, CONTROLLER ), 
            m_Normal, NO_INDENT, ADD_NEWLINE );
            
        insert( RecGuruResource.getString( "SERIAL_NUMBER" ), 
            m_Bold, INDENT_ONE, NO_NEWLINE );
        
        insert( serialNumberString, m_Normal, INDENT_ONE, ADD_NEWLINE );
    }
    
    // Give a drive reference this routine will fill in the document 
    // with the detailed information associated with that drive.
    public void buildDriveInfo( DriveRef driveRef )
    {
        // A missing drive adds only the error text. Unlike the other builders, this one writes no
        // heading line; the tray line comes first.
        Drive driveInfo = m_StorageArrayInfo.getDriveInfoFor( driveRef );
    
        if( driveInfo == null )
        {   
            insert( RecGuruResource.getString( "DETAILED_INFO_ERROR" ), 
            m_Normal, NO_INDENT, NO_NEWLINE );
            Trace.println( 14, 
                "Exiting from buildDriveInfo because the " +
                "driveInfo was not found." ); 
        
            return;    
        }
              
        // Get the slot of this drive within the tray.
        String driveSlotString = 
            Integer.toString( driveInfo.getPhysicalLocation().getSlot() );
        
        // Create the tray string.
        insert( RecGuruResource.getString( "TRAY_LABEL" ), 
            m_Bold, INDENT_ONE, NO_NEWLINE );
        insert( getTrayStringForRef( driveRef, DRIVE ), 
            m_Normal, NO_INDENT, ADD_NEWLINE );
           
        // Create the drive slot string.
        insert( RecGuruResource.getString( "DRIVE_SLOT_LABEL" ), 
            m_Bold, INDENT_TWO, NO_NEWLINE );
        insert( driveSlotString, m_Normal, NO_INDENT, ADD_NEWLINE );
    }          
     
    // Give a drive reference this routine will return the drive location 
    // string used for the RG detailed information
    private String buildDriveLocationString( DriveRef driveRef )
    {
        // Returns the location text built from DRIVE_LOCATION_STRING, with argument 0 the tray id
        // and argument 1 the slot, for example "7" and "12". A missing drive, tray or physical
        // location returns the error text instead, so the caller always gets a string to insert.
        DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor( driveRef );
        
        if( driveInfo == null )
        {   
            Trace.println( 14, 
                "Exiting from buildDriveLocationString because the " +
                "driveInfo was not found." ); 
        
            return RecGuruResource.getString( "DETAILED_INFO_ERROR" );    
        }
        
        Tray trayInfo = driveInfo.getLocationInfo().getTrayInfo();
         
        if( trayInfo == null )
        {
            Trace.println( 14, 
                "Exiting from buildDriveLocationString because the " +
                "trayInfo was not found." ); 
        
            return RecGuruResource.getString( "DETAILED_INFO_ERROR" );    
        }
        
        // Create the tray string.
        int trayNumber = trayInfo.getTrayId();
        
        // The tray id is stored in the shared array before the slot check. On the early return
        // below it is simply left unused.
        m_TwoArguments[ 0 ] = Integer.toString( trayNumber );
        
        Location physicalLocation = 
            driveInfo.getPhysicalLocation();
        
        // Get the slot of this drive within the tray.
        if( physicalLocation == null )
        {   
            Trace.println( 14, 
                "Exiting from buildDriveLocationString because the " +
                "driveInfo's physicalLocation was not found." ); 
        
            return RecGuruResource.getString( "DETAILED_INFO_ERROR" );    
        }
          
        int driveSlotNumber = physicalLocation.getSlot();
        
        m_TwoArguments[ 1 ] = Integer.toString( driveSlotNumber );
        
        return ( MessageFormat.format( SamResource.getGlobalString( "DRIVE_LOCATION_STRING" ), 
            m_TwoArguments ) );    
    }
    
    /**
     * Inserts detailed information about the premium feature into the appropriate
     * document for the Recovery Guru when a feature error exists. 
     * 
     * @param premiumFeature Premium feature to describe.
     */
    public void buildFeatureInfo( PremiumFeature premiumFeature )
    {
        // Get the raw capability value.
        int capability = premiumFeature.getCapability().getValue();

        // Insert the description for the premium feature.
        insert( RecGuruResource.getString( "CAPABILITY_LABEL" ), m_Bold, NO_INDENT, NO_NEWLINE );
        insert( SamUtilities.getCapabilityDisplayString( capability ), m_Normal, NO_INDENT, ADD_NEWLINE );

        // Insert the feature state label.
        insert( RecGuruResource.getString( "FEATURE_STATE" ), m_Bold, NO_INDENT, NO_NEWLINE );  

        // The feature state is displayed as follows:
        //
        //     1. If the capability is not compliant then it is unlicensed.
        //     2. If the capability is disabled, it is exceeded when outside its limits
        //        and disabled otherwise.
        //     3. Else the capability is exceeded.
        if( !premiumFeature.getIsCompliant() )
        {
            insert( RecGuruResource.getString( "FEATURE_UNLICENSED" ), m_Normal, NO_INDENT, ADD_NEWLINE );
        }
        else
        {
            if( !premiumFeature.getIsEnabled() )
            {
                if( !premiumFeature.getIsWithinLimits() )
                {
                    insert( RecGuruResource.getString( "FEATURE_EXCEEDED" ), m_Normal, NO_INDENT, ADD_NEWLINE );
                }
                else
                {
                    insert( RecGuruResource.getString( "FEATURE_DISABLED" ), m_Normal, NO_INDENT, ADD_NEWLINE );
                }
            }
            else
            {
                insert( RecGuruResource.getString( "FEATURE_EXCEEDED" ), m_Normal, NO_INDENT, ADD_NEWLINE );
            }    
        }
                
        // The partition maximum and the defined partition count are array-wide values. They are
        // added for every feature failure, whatever the capability.
        insert( RecGuruResource.getString( "PARTITION_MAXCOUNT_LABEL" ), m_Bold, NO_INDENT, NO_NEWLINE );
        insert( String.valueOf( m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount() ), m_Normal, NO_INDENT, ADD_NEWLINE );

        insert( RecGuruResource.getString( "PARTITION_COUNT_LABEL" ), m_Bold, NO_INDENT, NO_NEWLINE );
        insert( String.valueOf( m_StorageArrayInfo.getDefinedPartitionCount() ), m_Normal, NO_INDENT, ADD_NEWLINE );
    }

    // This routine returns the information in the document 
    // but with HTML markup tags. It is used to format the text to be displayed
    // in the detailed information portion of the RecoveryGuru in HTML format. 
    public String buildHTMLDetailedInfo()
    {
        // Returns the document text as HTML. It starts with HTML_DETAILS_HEADER, replaces each
        // line separator with <BR>, and closes with </P>. Only text that is followed by a
        // separator is copied. Every line written with ADD_NEWLINE ends that way, but the text
        // after the last separator does not.
        String newLine     = System.getProperty("line.separator");
        String htmlNewLine = "<BR>";
        String htmlString  = RecGuruResource.getString( "HTML_DETAILS_HEADER" );
        String htmlEnd     = "</P>";
        String documentString;
            
        // Get the current document string.
        try
        {
            // Takes a snapshot of the whole document. Later inserts do not affect this result.
            documentString = getText( 0, getLength() );
        }
        catch( BadLocationException badLocationException )
        {   
            Trace.println( 14, 
                "getText method failed. Cannot build HTML formatted" +
                " detailed info" );
            // The error text still gets the closing </P>, but it has no header.
            return RecGuruResource.getString( "DETAILED_INFO_ERROR" ) + htmlEnd;
        }
        
        // Format the document string for HTML display, one line at a time.
        int newLineLocation;
        int startLocation = 0;
        String strOneLine;
        while ( (newLineLocation = 
            documentString.indexOf( newLine, startLocation ) ) != -1 )
        {
               strOneLine = documentString.substring( startLocation, newLineLocation  );
               htmlString = htmlString + strOneLine;
               htmlString = htmlString + htmlNewLine;
               // The search resumes one character past where the separator starts.
               startLocation = newLineLocation + 1;   
        }
     
        return htmlString + htmlEnd;     
    }    
    
    // This routine takes volume group reference and fills in the document
    // with the detailed info for that disk group and its hot spares in use.
    public void buildHotSpareInfo( VolumeGroupRef volumeGroupRef )
    {   
        // Lists the volume group, then one failed/replacement pair per hot spare in use, then its
        // volumes, RAID level and status. A missing group adds only the error text.
        VolumeGroup volumeGroupInfo =
            m_StorageArrayInfo.getVolumeGroupInfoFor( volumeGroupRef );
        
        // If the volumeGroupInfo cannot be found then append the detailed 
        // information not available error message to the document and
        // return. 
        if( volumeGroupInfo == null )
        {   
            insert( RecGuruResource.getString( "DETAILED_INFO_ERROR" ), 
                m_Normal, NO_INDENT, NO_NEWLINE );
            Trace.println( 14, 
                "Exiting from buildHotspareDetailedInfo because the " +
                "volumeGroupInfo was not found." ); 
        
            return;    
        }

        String volumeGroupNumber = 
            Integer.toString( volumeGroupInfo.getSequenceNum() );
        
        // The RAID level is shown as its raw integer value.
        String volumeGroupRaidLevel =
            Integer.toString( volumeGroupInfo.getRaidLevel().getValue() );
            
        // These are the replacement drives. Each one names the drive it stands in for through
        // getSparedForDriveRef().
        Vector spareInUse = getHotSpareList( volumeGroupRef );
        
        String volumeListString = buildVolumeListString( volumeGroupRef );
        
        String volumeGroupStatusString = buildVolumeGroupStatusString( volumeGroupRef );
        
        // Add everything we have found and collected about this disk group
        // to the document.
        insert( RecGuruResource.getString( "VOLUME_GROUP" ), m_Bold, NO_INDENT, NO_NEWLINE );
        insert( volumeGroupNumber, m_Normal, NO_INDENT, ADD_NEWLINE );
        
        for( int i = 0; i < spareInUse.size(); i++ )
        {
            DriveRef replacementDrive = ( DriveRef ) spareInUse.elementAt( i );
            // The replacement drive comes from this group's drive list, so its lookup is expected
            // to succeed. No null check is made before reading the spared-for reference.
            DriveRef failedHotSpareDrive =
                m_StorageArrayInfo.getDriveInfoFor( replacementDrive ).getSparedForDriveRef();
            
            insert( RecGuruResource.getString( "FAILED_DRIVE_AT" ), m_Bold, INDENT_ONE, NO_NEWLINE );
            insert( buildDriveLocationString( failedHotSpareDrive ), m_Normal, NO_INDENT, ADD_NEWLINE );
               
            insert( RecGuruResource.getString( "REPLACED_DRIVE_AT" ), m_Bold, INDENT_ONE, NO_NEWLINE );
            insert( buildDriveLocationString( replacementDrive ), m_Normal, NO_INDENT, ADD_NEWLINE );
        } 
        
        insert( RecGuruResource.getString( "VOLUMES" ), m_Bold, INDENT_ONE, NO_NEWLINE );
        insert( volumeListString, m_Normal, NO_INDENT, ADD_NEWLINE );
        
        insert( RecGuruResource.getString( "RAID_LEVEL" ), m_Bold, INDENT_TWO, NO_NEWLINE );
        insert( volumeGroupRaidLevel, m_Normal, NO_INDENT, ADD_NEWLINE );
        
        insert( RecGuruResource.getString( "STATUS" ), m_Bold, INDENT_TWO, NO_NEWLINE );
        insert( volumeGroupStatusString, m_Normal, NO_INDENT, ADD_NEWLINE );
    }  
    
    /**
     * 
     * Inserts the detailed info of the passed failure entry for the passed storage
     * array into the stored document which will be displayed in the Recovery Guru.
     * 
     * @param failureEntry Failure entry which describes the failure.
     * @param storageArrayFacade Storage array in which the failure occurs.
     */
    public void buildInfo( FailureTypeEntry failureEntry, StorageArrayFacade storageArrayFacade )
    {
        // This must happen before anything else, because every builder and lookup below reads
        // m_StorageArrayInfo.
        m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        
        // Starts from an empty document, so each call describes exactly one failure. If the
        // removal fails, the error is only traced and new text is appended after the old.
        try 
        {
            // Clear out the old document contents
            remove( 0 , getLength() );
        }
        catch( BadLocationException badLocationException )
        {   
            Trace.println( 14, 
                "Unable to delete detailed info document" );
        }
        
        // Set the label for the storage array in the document
        insert( RecGuruResource.getString( "SA_LABEL" ), m_Bold, NO_INDENT, NO_NEWLINE );
        // Every failure type begins with the storage array label line.
        insert( m_StorageArrayInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE );
        
        // The raw failure type selects the builder. Values without a case here, such as 11 and 31,
        // fall to the default branch.
        int failureType = failureEntry.getRecFailureType().getValue();
        Trace.printf( 14, "building detailed info for failure type 0x%x\n", 
            new Integer( failureType ) );
        // Add the detailed info for this array to the document
        switch( failureType )
        {
            // Type 1 lists every component of type 1 whose status is 5 or 7. getComponentLabel()
            // labels component type 1 as a fan.
            case 1:
            {     
                Vector componentRef = findComponentFailures( 1 );
                
                for( int i = 0; i < componentRef.size(); i++ )
                {
                    buildComponentInfo( ( ComponentRef ) componentRef.elementAt( i ) ); 
                }
            }
            break;  
            
            // Type 2 does the same for component type 3, which getComponentLabel() labels as a
            // power supply.
            case 2:
            {     
                Vector componentRef = findComponentFailures( 3 );
                
                for( int i = 0; i < componentRef.size(); i++ )
                {
                    buildComponentInfo( ( ComponentRef ) componentRef.elementAt( i ) ); 
                }
            }
            break;   
            
            case 3:
            {
                buildMinihubInfo( failureEntry.getMiniHubFail() );                
            }
            break;
            
            case 4:
            {
                buildComponentInfo( failureEntry.getEsmFail() );
            }
            break;
            
            case 5:
            {
                buildComponentInfo( failureEntry.getBatteryWarn() );
            }
            break;
            
            case 6:
            {
                buildComponentInfo( failureEntry.getBatteryFail() );
            }
            break;              
            
            case 7:
            {
                buildComponentInfo( failureEntry.getNominalTempWarn() );
            }
            break;
            
            case 8:
            {
                buildComponentInfo( failureEntry.getMaxTempWarn() );
            }
            break;
            
            case 9:
            {
                buildComponentInfo( failureEntry.getUpsOnBattery() );
            }
            break;
            
            case 10:
            {
                buildControllerInfo( failureEntry.getNonPreferredPath() );
            }
            break;
            
            case 12:
            {
                buildChannelFailInfo( failureEntry.getChFail() );
            }
            break; 
            
            case 13:
            {
                // The volume group failure types list drives with status 2 as the affected drives.
                // Types 24 and 25 below list predicted-failure drives instead.
                buildVolumeGroupInfo 
                ( 
                    failureEntry.getVolDegraded(), 
                    FAILED_DRIVE
                );
            }
            break;
            
            case 14:
            {   
                buildVolumeGroupInfo
                ( 
                    failureEntry.getVolFailInterruptedWrite(), 
                    FAILED_DRIVE 
                );
            }
            break;
            
            case 15:
            {
                buildVolumeGroupInfo
                ( 
                    failureEntry.getVolFailDuringModify(), 
                    FAILED_DRIVE 
                );
            }
            break;
            
            case 16:
            {
                buildVolumeGroupInfo 
                ( 
                    failureEntry.getVolFailDuringModifyMultiRaid(), 
                    FAILED_DRIVE 
                );  
            }
            break;
            
            case 17:
            {
                buildVolumeGroupInfo 
                ( 
                    failureEntry.getVolFail(), 
                    FAILED_DRIVE 
                );              
            }
            break;
            
            case 18:
            {
                buildVolumeGroupInfo 
                ( 
                    failureEntry.getVolFailMultiRaid(), 
                    FAILED_DRIVE 
                );  
            }
            break;
            
            case 19:
            {
                buildVolumeInfo( failureEntry.getVolImpaired() );   
            }
            break;
            
            case 20:
            {
                buildVolumeGroupInfo 
                ( 
                    failureEntry.getVolFailAwaitingInit(), 
                    FAILED_DRIVE 
                );  
            }
            break;
            
            case 21:
            {
                buildHotSpareInfo( failureEntry.getVolHotSpareInUse() );
            }
            break;
                
            case 22:
            {   
                buildVolumeGroupInfo 
                ( 
                    failureEntry.getVolGroupOffline(), 
                    FAILED_DRIVE
                );
            }
            break;    
            
            case 23:
            {
                buildDriveInfo( failureEntry.getDriveFail() );  
            }
            break;
            
            // Types 24 and 25 describe the whole volume group. Type 26 below shows only the single
            // drive.
            case 24:
            {
                buildVolumeGroupInfo 
                ( 
                    failureEntry.getDriveFailImpendingHigh(), 
                    PFA_DRIVE 
                );  
            }
            break;
            
            case 25:
            {
                buildVolumeGroupInfo 
                ( 
                    failureEntry.getDriveFailImpendingMed(), 
                    PFA_DRIVE 
                );
            }
            break;
                    
            case 26:
            {
                buildDriveInfo( failureEntry.getDriveFailImpendingLow() );
            }
            break;
            
            case 27:
            {
                buildDriveInfo( failureEntry.getDriveUncertified() );
            }
            break;
            
            case 28:
            {
                buildControllerInfo( failureEntry.getOfflineCtl() );
            }
            break;
            
            case 29:
            {
                buildControllerInfo( failureEntry.getPassiveCtl() );
            }
            break;
            
            case 30:
            {
                buildFeatureInfo( failureEntry.getPremiumFeature() );
            }
            break;
            
            case 32:
            {
                buildLostDriveRedundancyInfo( failureEntry.getDriveRedundancyFailure() );    
            }
            break;
            
            case 33:
            {
                buildLostTrayRedundancyInfo( failureEntry.getTrayRedundancyFailure() );    
            }
            break;
            
            case 34:
            {
                buildLostEsmRedundancyInfo( failureEntry.getEsmRedundancyFailure() );    
            }
            break;
            
            case 37:
            {
                buildComponentInfo( failureEntry.getGbicFailed() );    
            }
            break;
            
            // Unknown types still produce a document: the array label plus the raw failure type
            // number.
            default:
            {
                // We don't know how to construct that type of detailed info so
                // lets just give the failure type number and display an error
                // message in the detailed info area.
                buildUnknownInfo( failureType );
                Trace.printf( 14, 
                    "Cannot build detailed info for unknown failure type 0x%x\n",
                    new Integer( failureType ) );    
            }
        }                                
    }
    
    // This routine fills in the detailed information for a drive that has
    // lost redundancy. 
    public void buildLostDriveRedundancyInfo( 
      DriveLostRedundancyFailure lostDriveRedundancyFailure )
    {
        // The drive section comes first, then the working channel line. The same pattern is used
        // for the ESM and tray redundancy builders below.
        buildDriveInfo( lostDriveRedundancyFailure.getDriveLostRedundancy() );

        insert( RecGuruResource.getString( "WORKING_CHANNEL" ),
            m_Bold, INDENT_ONE, NO_NEWLINE );
        insert( Integer.toString( lostDriveRedundancyFailure.getWorkingChannel() ),
            m_Normal, NO_INDENT, ADD_NEWLINE );
    }
    
    // This routine fills in the detailed information for an ESM that has
    // lost redundancy. 
    public void buildLostEsmRedundancyInfo( 
      EsmLostRedundancyFailure lostEsmRedundancyFailure )
    {
        buildComponentInfo( lostEsmRedundancyFailure.getEsmLostRedundancy() );
     
        insert( RecGuruResource.getString( "WORKING_CHANNEL" ),
            m_Bold, INDENT_ONE, NO_NEWLINE );
        insert( Integer.toString( lostEsmRedundancyFailure.getWorkingChannel() ),
            m_Normal, NO_INDENT, ADD_NEWLINE );
    }
    
    // This routine fills in the detailed information for a tray that has
    // lost redundancy. 
    public void buildLostTrayRedundancyInfo( 
        TrayLostRedundancyFailure lostTrayRedundancyFailure )
    {
        // A tray that cannot be found adds no text, so the document then shows only the working
        // channel line.
        buildTrayInfo( lostTrayRedundancyFailure.getTrayLostRedundancy() ); 
     
        insert( RecGuruResource.getString( "WORKING_CHANNEL" ),
            m_Bold, INDENT_ONE, NO_NEWLINE );
        insert( Integer.toString( lostTrayRedundancyFailure.getWorkingChannel() ),
            m_Normal, NO_INDENT, ADD_NEWLINE );
    }
    
    // This routine fills in the detailed information for a minihub failure.
    public void buildMinihubInfo( ComponentRef minihubRef )
    {
        // The component is looked up without a null check. A missing component fails at
        // getComponentData() below, after the label and tray lines are already added.
        Component minihubInfo = m_StorageArrayInfo.getComponentInfoFor( minihubRef );
        
        Object hostMiniHub = null;
        
        // First display the minihub label.
        insert( getComponentLabel( minihubRef ), m_Bold, NO_INDENT, ADD_NEWLINE );
        
        // Now display the minihub location.
        insert( RecGuruResource.getString( "TRAY_LABEL" ), 
            m_Bold, INDENT_ONE, NO_NEWLINE );
        insert( getTrayStringForRef( minihubRef, COMPONENT ), 
            m_Normal, NO_INDENT, ADD_NEWLINE );    
                
        // Next thing to do is get the actual minihub data
        MinihubInfo minihubData = minihubInfo.getComponentData().getMinihub();
        
        // If the minihub information is null then we just won't enter any 
        // of the remaining information.
        if( minihubData == null )
        {
            // Without minihub data the entry keeps only its label and tray lines.
            return;
        }
         
        // Display the minihub channel and type based on what kind of hub that
        // this is.
        switch( minihubData.getMinihubData().getMinihubType().getValue() )
        {
           case 1:
           {
               insert( RecGuruResource.getString( "PORT" ), 
                   m_Bold, INDENT_ONE, NO_NEWLINE );
               insert( Integer.toString( minihubData.getChannel() ),
                   m_Normal, NO_INDENT, ADD_NEWLINE );           

               insert( RecGuruResource.getString( "TYPE" ), 
                  m_Bold, INDENT_ONE, NO_NEWLINE );
               insert( RecGuruResource.getString( "TYPE_HOST" ), 
                  m_Normal, NO_INDENT, ADD_NEWLINE );

               // So we know which controller to list in the message.
               ControllerInfo mmhubControllerInfo = 
                   m_StorageArrayInfo.getControllerInfoFor( 
                       minihubData.getMinihubData().getParentController() );
               
               // A parent controller that cannot be found simply leaves out the controller line.
               if( mmhubControllerInfo != null )
               {
                   insert( RecGuruResource.getString( "CONTROLLER" ), 
                       m_Bold, INDENT_ONE, NO_NEWLINE );
                   m_OneArgument[ 0 ] = mmhubControllerInfo.getControllerSlotName();
                   
                   insert( MessageFormat.format( RecGuruResource.getString( "SLOT_A_OR_B" ), 
                       m_OneArgument ), m_Normal, NO_INDENT, ADD_NEWLINE );        
               }
           }
           break; 
        
           case 2:
           {
               insert( RecGuruResource.getString( "CHANNEL" ), 
                   m_Bold, INDENT_ONE, NO_NEWLINE );
               insert( Integer.toString( minihubData.getChannel() ),
                   m_Normal, NO_INDENT, ADD_NEWLINE );           
                          
               insert( RecGuruResource.getString( "TYPE" ), 
                   m_Bold, INDENT_ONE, NO_NEWLINE );
               insert( RecGuruResource.getString( "TYPE_DRIVE" ), 
                   m_Normal, NO_INDENT, ADD_NEWLINE );
           }
           break;
        }
    }
    
    // This routine fills in the detailed information for a tray reference.
    public void buildTrayInfo( TrayRef trayRef )
    {
        // Unlike the other builders, a missing tray adds no error text to the document. The
        // failure is only traced.
        TrayInfo trayInfo = m_StorageArrayInfo.getTrayInfoFor( trayRef );
        
        if( trayInfo == null )
        {   
            Trace.println( 14, 
                "Exiting from buildTrayInfo because the " +
                "trayInfo was not found." ); 
            return;
        }
  
        insert( RecGuruResource.getString( "TRAY_LABEL" ), m_Bold, INDENT_ONE, NO_NEWLINE );
        insert( buildTrayString( trayInfo ), m_Normal, NO_INDENT, ADD_NEWLINE );
    }    
    
    /**
     * Builds a string describing the passed tray information.
     *  
     * @param trayInfo Tray information used to describe the tray.
     * 
     * @return String describing the tray.
     */
    private String buildTrayString( TrayInfo trayInfo )
    {    
        // Maps the tray type value to its display text. A tray id of -1 is written without a
        // number.
        String trayString;

        int trayId = trayInfo.getTrayId();
        
        m_OneArgument[ 0 ] = Integer.toString( trayId );
       
        switch( trayInfo.getType().getValue() )
        {
            case 1:
            {
                trayString = RecGuruResource.getString( "CTL_TRAY" ); 
            }
            break;
            
            case 2:
            {
                // A drive tray id of -1 uses the label without a number. Any other id is formatted
                // into DRIVE_TRAY_ID.
                if( trayId == -1 )
                {    
                    trayString = RecGuruResource.getString( "DRIVE_TRAY" );    
                }
                else
                {
                    trayString = MessageFormat.format( RecGuruResource.getString( "DRIVE_TRAY_ID" ), 
                        m_OneArgument );
                }
            }
            break;    

            case 3:
            {
                trayString = RecGuruResource.getString( "CONTROLLER_DRIVE_TRAY_LABEL" );
            }
            break;
            
            case 4:
            {
                trayString = RecGuruResource.getString( "PCI_RAID_LABEL" );
            }
            break;
                        
            // Type 5 trays are named by their slot counts. Controller and drive slots give the
            // combined label. Only controller slots give the controller tray label. Only drive
            // slots give a drive tray label. No slots of either kind still uses the numbered drive
            // tray label, and the counts are traced.
            case 5:
            {
                // Generic trays are classified by their controller and drive
                // slot counts.
                if( trayInfo.getNumControllerSlots() > 0 )
                {                                  
                    if( trayInfo.getNumDriveSlots() > 0 )
                    {
                        trayString = RecGuruResource.getString( "CONTROLLER_DRIVE_TRAY_LABEL" );
                    }
                    else
                    {
                          trayString = RecGuruResource.getString( "CTL_TRAY" );
                    }
                }
                else if( trayInfo.getNumDriveSlots() > 0 )
                {
                    if( trayId == -1 )
                    {
                        trayString = RecGuruResource.getString( "DRIVE_TRAY" ); 
                        Trace.println( 14, 
                            "getTrayStringForRef: Invalid tray id." ); 
                    }
                    else
                    {
                        trayString = MessageFormat.format( RecGuruResource.getString( "DRIVE_TRAY_ID" ), 
                            m_OneArgument );
                    }
                }
                else
                {
                    trayString = MessageFormat.format( RecGuruResource.getString( "DRIVE_TRAY_ID" ), 
                          m_OneArgument );
                    Trace.printf( 14,
                          "buildTrayString: generic tray drive slots %d generic tray controller slots %d\n",
                          new Integer( trayInfo.getNumDriveSlots() ),
                          new Integer( trayInfo.getNumControllerSlots() ) );
                }
            }
            break;

            // An unknown tray type shows the "unable to obtain" text rather than failing.
            default:
            {   
                // Display this if the tray type is not known. 
                trayString = RecGuruResource.getString( "UNABLE_TO_OBTAIN_INFO" );
                Trace.println( 14, 
                    "buildTrayString: Unknown tray type." );
            }
            break;
        }              
        
        return trayString;        
    }

    // This routine fills in the detailed information error condition which
    // cannot be build. 
    public void buildUnknownInfo( int failureType )
    {
        insert( RecGuruResource.getString( "FAILURE_TYPE" ), m_Bold, NO_INDENT, NO_NEWLINE );
        insert( Integer.toString( failureType ), m_Normal, NO_INDENT, ADD_NEWLINE );
    }        
    
    /**
     * Writes the group heading, then the trays and slots of the affected drives chosen by
     * driveFailureType (FAILED_DRIVE or PFA_DRIVE), then the volumes, RAID level and status. A
     * missing group adds only the error text.
     */
    public void buildVolumeGroupInfo
    ( 
        VolumeGroupRef volumeGroupRef, 
        int driveFailureType
    )
    {
        VolumeGroup volumeGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor( volumeGroupRef );
        
        if( volumeGroupInfo == null )
        {   
            insert( RecGuruResource.getString( "DETAILED_INFO_ERROR" ), m_Normal, NO_INDENT, NO_NEWLINE );
            Trace.println( 14, 
                "Exiting from buildVolumeGroupInfo because the volumeGroupInfo was not found." ); 
        
            return;    
        }
            
        String volumeGroupNumber = Integer.toString( volumeGroupInfo.getSequenceNum() );
        String volumeListString = buildVolumeListString( volumeGroupRef );
        String volumeGroupRaidLevel =
            Integer.toString( volumeGroupInfo.getRaidLevel().getValue() );

        String volumeGroupStatusString = buildVolumeGroupStatusString( volumeGroupRef );
        
        // Add everything we have found about this disk group to the document.        
        insert( RecGuruResource.getString( "VOLUME_GROUP" ), m_Bold, NO_INDENT, NO_NEWLINE );
        insert( volumeGroupNumber, m_Normal, NO_INDENT, ADD_NEWLINE );
        
        insertVolumeGroupTrayInfo( volumeGroupRef, driveFailureType );
        
        insert( RecGuruResource.getString( "VOLUMES" ), m_Bold, INDENT_ONE, NO_NEWLINE );
        insert( volumeListString, m_Normal, NO_INDENT, ADD_NEWLINE );
        
        insert( RecGuruResource.getString( "RAID_LEVEL" ), m_Bold, INDENT_TWO, NO_NEWLINE );
        insert( volumeGroupRaidLevel, m_Normal, NO_INDENT, ADD_NEWLINE );
        
        insert( RecGuruResource.getString( "STATUS" ), m_Bold, INDENT_TWO, NO_NEWLINE );
        insert( volumeGroupStatusString, m_Normal, NO_INDENT, ADD_NEWLINE );
    }
 
    /**
     * Returns OFFLINE for an offline group. Otherwise it returns the status of the first volume
     * the group returns, or SPACE when the group is missing or has no volumes. Any other volume's
     * status is ignored.
     */
    private String buildVolumeGroupStatusString( VolumeGroupRef volumeGroupRef )
    {
        VolumeGroup volumeGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor( volumeGroupRef );
        
        if( volumeGroupInfo == null )
        {   
            Trace.println( 14, 
                "Exiting from buildVolumeGroupStatusString because the " +
                "volumeGroupInfo was not found." ); 
                 
            return RecGuruResource.getString( "SPACE" );    
        }    

        if( volumeGroupInfo.getOffline() )
        {
            return RecGuruResource.getString( "OFFLINE" );
        }
        
        String statusString;
        VolumeInfo[] volumeInfo = m_StorageArrayInfo.getVolumeInfosInVolGroup( volumeGroupRef );
        
        // If we have any volumes in the volume group then the status of the
        // first returned volume is used as the status of the volume group.
        if( volumeInfo.length > 0 )
        {
            statusString = volumeStatusToString( volumeInfo[ 0 ].getStatus() );
        }
        else
        {
            statusString = RecGuruResource.getString( "SPACE" );    
        }
        
        return statusString;
    }
            
    /**
     * Shows one volume inside its group's layout. The group number and failed-drive trays come
     * from the group, while the RAID level and status come from the volume itself. Either lookup
     * failing adds only the error text.
     */
    public void buildVolumeInfo( VolumeRef volumeRef)
    {
        VolumeInfo volumeInfo = m_StorageArrayInfo.getVolumeInfoFor( volumeRef );
        
        if( volumeInfo == null )
        {   
            insert( RecGuruResource.getString( "DETAILED_INFO_ERROR" ), m_Normal, NO_INDENT, NO_NEWLINE );
            Trace.println( 14, 
                "Exiting from buildVolumeInfo because the volumeInfo was not found." ); 
        
            return;    
        }
        
        VolumeGroupRef volumeGroupRef = volumeInfo.getVolumeGroupRef(); 
        VolumeGroup volumeGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor( volumeGroupRef );
        
        if( volumeGroupInfo == null )
        {   
            insert( RecGuruResource.getString( "DETAILED_INFO_ERROR" ), m_Normal, NO_INDENT, NO_NEWLINE );
            Trace.println( 14, 
                "Exiting from buildVolumeInfo because the volumeGroupInfo was not found." ); 
        
            return;    
        }
        
        String volumeGroupNumber = Integer.toString( volumeGroupInfo.getSequenceNum() );           
        String volumeAssignedLabel = volumeInfo.getUserAssignedLabel(); 
        String volumeGroupRaidLevel = 
          Integer.toString( volumeInfo.getRaidLevel().getValue() );
        String volumeStatus = volumeStatusToString( volumeInfo.getStatus() );
        
        // Add everything we have found about this volume to the document.  
        insert( RecGuruResource.getString( "VOLUME_GROUP" ), m_Bold, NO_INDENT, NO_NEWLINE );
        insert( volumeGroupNumber, m_Normal, NO_INDENT, ADD_NEWLINE );
        
        insertVolumeGroupTrayInfo ( volumeGroupRef, FAILED_DRIVE );
        
        insert( RecGuruResource.getString( "VOLUMES" ), m_Bold, INDENT_ONE, NO_NEWLINE );
        insert( volumeAssignedLabel, m_Normal, NO_INDENT, ADD_NEWLINE );
        
        insert( RecGuruResource.getString( "RAID_LEVEL" ), m_Bold, INDENT_TWO, NO_NEWLINE );
        insert( volumeGroupRaidLevel, m_Normal, NO_INDENT, ADD_NEWLINE );
        
        insert( RecGuruResource.getString( "STATUS" ), m_Bold, INDENT_TWO, NO_NEWLINE );
        insert( volumeStatus, m_Normal, NO_INDENT, ADD_NEWLINE );  
    }
                
    /**
     * Joins the group's volume labels with COMMA_SPACE_ARG, using UNNAMED_VOLUME for empty labels.
     * An empty group gives an empty string. This method uses its own argument array instead of the
     * shared one.
     */
    private String buildVolumeListString( VolumeGroupRef volumeGroupRef )
    {
        Object[] argumentArray = new Object[ 1 ];
        String volumeListString = new String();

        VolumeInfo[] volumeInfo = m_StorageArrayInfo.getVolumeInfosInVolGroup( volumeGroupRef );
        
        // Add each volume name to the list.
        for( int i = 0; i < volumeInfo.length; i++ )
        {
            String name = volumeInfo[ i ].getUserAssignedLabel();
            
            // The label must not be null here, since length() is called on it directly.
            if( name.length() == 0 )
            {
                // This volume is unnamed.
                name += RecGuruResource.getString( "UNNAMED_VOLUME" );
            } 

            if( volumeListString.length() == 0 )
            {
                volumeListString = volumeListString.concat( name );
            }
            else
            {
                argumentArray[ 0 ] = name;            
                volumeListString += MessageFormat.format( 
                    SamResource.getGlobalString( "COMMA_SPACE_ARG" ), argumentArray );
            }
        }

        return volumeListString;       
    }
    
    // This routine initializes the styles used for the text in 
    // the document. 
    protected void createDocumentStyles()
    {
        // Normal derives from the default style, and bold derives from normal, so bold differs
        // only in weight.
        m_Normal = addStyle("normal", StyleContext.getDefaultStyleContext().
            getStyle (StyleContext.DEFAULT_STYLE));
    
        m_Bold = addStyle("bold", m_Normal);
        StyleConstants.setBold( m_Bold, true );
    }

    // Searches all components in the array of the given component type 
    // and returns a vector of the component refs which have failed. 
    private Vector findComponentFailures( int componentType )
    {
        // Collects, in array order, the references of components of the given type whose status
        // value is 5 or 7. Other statuses are skipped.
        Vector componentRefVector = new Vector();      
    
        ComponentInfo[] componentInfo = m_StorageArrayInfo.getComponentInfos();
    
        // Collect the list of failed components
        for( int i = 0; i < componentInfo.length; i++ )
        {
            int nodeComponentType = componentInfo[ i ].getComponentData().getComponentType().getValue();
            int nodeStatus = componentInfo[ i ].getStatus().getValue();
            
            if( nodeComponentType == componentType )
            {
                if( ( nodeStatus == 5 ) ||
                    ( nodeStatus == 7 ) )
                {
                    componentRefVector.addElement( componentInfo[ i ].getComponentRef() );   
                }
            } 
        }
        
        return componentRefVector;
    } 
    
    /**
     * Maps the component type to its display label. A missing component gives the error text, and
     * an unknown type gives UNKNOWN_COMPONENT.
     */
    public String getComponentLabel( ComponentRef componentRef )
    {
        Component  componentInfo = m_StorageArrayInfo.getComponentInfoFor( componentRef );
        
        if( componentInfo == null )
        {   
            Trace.println( 14, 
                "Exiting from getComponentLabel because the " +
                "componentInfo was not found." ); 
         
            return RecGuruResource.getString( "DETAILED_INFO_ERROR" );    
        }

        switch( componentInfo.getComponentData().getComponentType().getValue() )
        {
            case 1:
            {
                return RecGuruResource.getString( "FAN_LABEL" );    
            }

            case 2:
            {
                return RecGuruResource.getString( "BATTERY_LABEL" );                
            }

            case 3: 
            {
                return RecGuruResource.getString( "POWER_SUPPLY_LABEL" );            
            }

            case 4:
            {
                return RecGuruResource.getString( "THERMAL_SENSOR_LABEL" );            
            }

            case 5:
            {
                return RecGuruResource.getString( "ESM_LABEL" );
            }

            case 6:
            {
                return RecGuruResource.getString( "UPS_LABEL" );
            }

            case 7:
            {
                // For type 7, the minihub data must be present: it is read without null checks.
                // Hub type 1 is labeled host, and anything else is labeled drive.
                if( componentInfo.getComponentData().getMinihub().getMinihubData().getMinihubType().getValue() == 1 )
                {
                    return RecGuruResource.getString( "HOST_MINI_HUB_LABEL" );
                }
                
                return RecGuruResource.getString( "DRIVE_MINI_HUB_LABEL" );
            }
            
            case 8:
            {
                return RecGuruResource.getString( "GBIC_LABEL" );
            }
            
            default:
            {
                return RecGuruResource.getString( "UNKNOWN_COMPONENT" );    
            }   
        }
    }

    // This routine returns a Vector with all of the references for all 
    // of the drives which are being used as hotspares. 
    private Vector getHotSpareList( VolumeGroupRef volumeGroupRef )
    {
        // Replacement drives are recognized by a non-null spared-for reference. Drives that are
        // not standing in for another drive are left out.
        DriveInfo[] driveInfo;
        Vector sparedDrives = new Vector();

        driveInfo = m_StorageArrayInfo.getDriveInfosInVolGroup( volumeGroupRef );
        
        for( int i = 0; i < driveInfo.length; i++ )
        {
            // If the driveInfo.getSparedForDriveRef() returns a non null drive 
            // reference then we have a hotspare drive.
            if( validRef( driveInfo[ i ].getSparedForDriveRef() ) )
            {
                sparedDrives.addElement( driveInfo[ i ].getDriveRef() );
            }
        }
        
        return sparedDrives;  
    }

    // This routine takes a component, controller or drive reference, as a
    // SYMbolRef, and returns the associated tray label string. The
    // referenceType tells which kind of reference was passed.
    private String getTrayStringForRef( 
    	SYMbolRef someRef, int referenceType )
    {
        // Only COMPONENT, CONTROLLER and DRIVE are handled, and someRef must really be of the
        // matching ref type for the casts below to work. A missing component or tray gives the
        // "unable to obtain" text. Missing controller, drive or tray info, and any other reference
        // type, give SPACE.
        TrayInfo trayInfo = null;
        
        switch( referenceType )
        {
             case COMPONENT:
             {
                 // Get the reference to the tray associated with this component.
                 ComponentInfo componentInfo = 
                 	m_StorageArrayInfo.getComponentInfoFor((ComponentRef) someRef);
                 if( componentInfo == null )
                 {
                     Trace.println( 14, 
                           "getTrayStringForRef: unable to get component info." );
                     return RecGuruResource.getString( "UNABLE_TO_OBTAIN_INFO" );
                 }
     
                 // The location info is assumed to be present. It is read without a null check in
                 // all three cases.
                 LocationInfo locationInfo = componentInfo.getLocationInfo();
                 trayInfo = locationInfo.getTrayInfo();
                 if( trayInfo == null )
                 {
                     Trace.println( 14, 
                         "getTrayStringForRef: unable to get tray info." );
                     return RecGuruResource.getString( "UNABLE_TO_OBTAIN_INFO" );
                 }
             }
             break;
             
             case CONTROLLER:
             {
                  // Get the reference to the tray associated with this controller.
                  ControllerInfo controllerInfo = 
                      m_StorageArrayInfo.getControllerInfoFor( ( ControllerRef ) someRef );

                  // If we can't get the controller info return a space character.
                  if( controllerInfo == null )
                  {
                      return RecGuruResource.getString( "SPACE" );
                  }
     
                  // The next step is to get the tray info from the location info.
                  LocationInfo locationInfo = controllerInfo.getLocationInfo();
                  trayInfo = locationInfo.getTrayInfo();
                  
                  if( trayInfo == null )
                  {
                      return RecGuruResource.getString( "SPACE" );
                  }
              }
             break;
         
             case DRIVE:
             {
                  // Get the reference to the tray associated with this drive.
                  DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor( ( DriveRef ) someRef );
                  
                  // If we can't get the drive info return a space character.
                  if( driveInfo == null )
                  {
                      return RecGuruResource.getString( "SPACE" );
                  }

                  // The next step is to get the tray info from the location info.
                  LocationInfo locationInfo = driveInfo.getLocationInfo();
                  trayInfo = locationInfo.getTrayInfo();
                  
                  if( trayInfo == null )
                  {
                      return RecGuruResource.getString( "SPACE" );
                  }
             }
             break;
              
             default:
             {
             	return RecGuruResource.getString( "SPACE" );    
             }         
         }

         // Build up the tray string based on the information in the TrayInfo.
         return buildTrayString( trayInfo );         
     }  
            
    // This routine inserts a string into the document, preceded by the
    // given number of indents and optionally followed by a line separator.
    private void insert( String string, Style style, int indent, boolean newLine )
    {
        // Indents are written in the normal style, so a bold label never bolds its leading spaces.
        // The line separator is the platform one, which buildHTMLDetailedInfo() searches for. An
        // insertion failure is only traced, and whatever text was already inserted stays.
        try 
        {
            for( int i = 0; i < indent; i++ )
            {
                insertString( getLength(), RecGuruResource.getString( "DETAILED_INFO_INDENT" ), m_Normal );    
            }
            
            insertString( getLength(), string, style );    
            
            if( newLine )
            {
                insertString( getLength(), System.getProperty("line.separator"), m_Normal ); 
            }
        }
        catch( BadLocationException badLocationException )
        {
            Trace.println( 14, 
                "Cannot insert text into the detailed info document" );
        }
    } 

    /**
     * trays and affectedDrives are kept as parallel vectors: element i of affectedDrives is the
     * slot list for tray i, for example "3" then "3, 7". A tray is matched by indexOf(), which
     * uses equals(). A missing location or tray info on any affected drive returns at once, and
     * then no tray lines are written at all, not even for trays already collected.
     */
    private void insertVolumeGroupTrayInfo( VolumeGroupRef volumeGroupRef, int driveFailureType )
    {
        // Collect the trays holding affected drives, together with the slot
        // list of the affected drives in each tray. 
    	Vector trays = new Vector();
        Vector affectedDrives = new Vector();
    	DriveInfo[] driveInfo = m_StorageArrayInfo.getDriveInfosInVolGroup( volumeGroupRef );
    	
    	if( driveInfo == null )
    	{
    		Trace.println( 14, 
                "insertVolumeGroupTrayInfo: Unable to retrieve drive " +
                "information for the volume group. Skipping the tray/affected " +
                "drives entry." );
    	
    		return;	
    	}
    	
        for( int i = 0; i < driveInfo.length; i++ )
        {
            // FAILED_DRIVE selects drives with status 2. PFA_DRIVE selects drives flagged by
            // getPfa(). No other driveFailureType value selects any drive.
            if( ( driveInfo[ i ].getStatus().getValue() == 2 &&
            		driveFailureType == FAILED_DRIVE ) || 
                ( driveInfo[ i ].getPfa() &&
                		driveFailureType == PFA_DRIVE ) )
            {
                // Get the drive's slot number
                int driveSlotLabel = driveInfo[ i ].getPhysicalLocation().getSlot();
                
                Trace.printf( 14, 
                        "insertVolumeGroupTrayInfo: " +
                        "Looking for trayInfo on drive in slot %d\n",
                        new Integer( driveSlotLabel ) );
                
                LocationInfo locationInfo = driveInfo[ i ].getLocationInfo();
                
                if( locationInfo == null )
                {
                    Trace.println( 14, 
                        "insertVolumeGroupTrayInfo: " +
                        "Unable to retrieve location info Skipping the " +
                        "tray/affected drives entry." );
                    return;
                }
                
                // Retrieve this drive's tray info.
                TrayInfo trayInfo = locationInfo.getTrayInfo();
                
                if( trayInfo == null )
                {
                    Trace.println( 14, 
                        "insertVolumeGroupTrayInfo: " +
                        "Unable to retrieve tray info Skipping the " +
                        "tray/affected drives entry." );
                    return;                    
                }
    
                // If we don't already have a slot list for this tray then create one.
                // Otherwise, add the slot number to the existing list.
                int index = trays.indexOf( trayInfo );
                
                // A new tray and its first slot are added together, which keeps both vectors the
                // same length.
                if( index == -1 )
                {
                	trays.addElement( trayInfo );
                    affectedDrives.addElement( new String( Integer.toString( driveSlotLabel ) ) );
                }
                else
                {
                    String driveList = ( String ) affectedDrives.elementAt( index );
                    m_OneArgument[ 0 ] = Integer.toString( driveSlotLabel );
                    
                    driveList +=
                        MessageFormat.format( SamResource.getGlobalString( "COMMA_SPACE_ARG" ), 
                            m_OneArgument );
                    affectedDrives.setElementAt( driveList, index );
                }
            }
        }
            
        if( !trays.isEmpty() )
        {
            // Add the appropriate information to the document.
            for( int i = 0; i < trays.size(); i++ )
            {   
                TrayInfo thisTray = ( TrayInfo ) trays.elementAt( i );
                String driveList = ( String ) affectedDrives.elementAt( i );
                
                insert( RecGuruResource.getString( "TRAY_LABEL" ), m_Bold, INDENT_ONE, NO_NEWLINE );
                insert( buildTrayString( thisTray ), m_Normal, NO_INDENT, ADD_NEWLINE );
                insert( RecGuruResource.getString( "DRIVE_SLOT_LABEL" ), m_Bold, INDENT_TWO, NO_NEWLINE );
                insert( driveList, m_Normal, NO_INDENT, ADD_NEWLINE );
            }    
        }
    }    
    
    private boolean validRef( SYMbolRef someRef )
    {
        // A reference counts as valid when its token does not give a null
        // ManagementObjectReference. The reference passed in must not itself be null.
        ManagementObjectReference mgtObjRef = 
            new ManagementObjectReference( someRef.getRefToken() );
        
        // If the ManagementObjectReference doesn't have a value then the refrence was a
        // null ref.
        if( mgtObjRef.isNull() )
        {
            return false;
        }

        // If not null then the ref is valid.
        return true;
    }       
    
    private String volumeStatusToString( VolumeStatus volumeStatus )
    {
        String statusString;
        
        // Volume status values 1 to 4 map to optimal, degraded, failed and impaired. Any other
        // value gives SPACE.
        switch( volumeStatus.getValue() )
        {
            case 1:
            {
                statusString = SamResource.getGlobalString( "OPTIMAL" );
            }
            break;
            
            case 3:
            {
                statusString = SamResource.getGlobalString( "FAILED" ); 
            }
            break;
            
            case 2:
            {
                statusString = SamResource.getGlobalString( "DEGRADED" );
            }
            break;
            
            case 4:
            {
                statusString = SamResource.getGlobalString( "IMPAIRED" ); 
            }
            break;
            
            default:
            {
                statusString = RecGuruResource.getString( "SPACE" ); 
            }
            break;
        }
        
        return statusString;
    }
}
