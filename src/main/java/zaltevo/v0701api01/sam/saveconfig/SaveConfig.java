package zaltevo.v0701api01.sam.saveconfig;

import zaltevo.v0701api01.sam.jal.DriveInfo;
import zaltevo.v0701api01.sam.jal.LunMappingInfo;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0701api01.sam.jal.VolumeInfo;
import zaltevo.v0701api01.sam.util.SamUtilities;
import zaltevo.v0701api01.symbol.SACache;
import zaltevo.v0701api01.symbol.VolumeCache;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/*****************************************************************************
    Class SaveConfig encapsulates the functionality of saving the logical configuration of e-series arrays.
    The saved configuration covers the following configuration objects:
        1.  Global Hot Spares
        2.  Volume Groups
        3.  Volumes
 *****************************************************************************/


public class SaveConfig {     //class SaveConfig
    
final String NEWLINE = System.getProperty("line.separator");
final int KILOBYTES = 1024;


private StorageArrayFacade 	m_Facade;
private StorageArrayInfo	m_SaInfo;
private Writer				m_Out;
private StringWriter		m_Buffer;


/*****************************************************************************
 *	Constructors
 *****************************************************************************/

/*---------------------------------------------------------------------------
 * @method: constructor SaveConfig
 ---------------------------------------------------------------------------*/
public SaveConfig(StorageArrayFacade facade, Writer out)
		{
		m_Facade = facade;
		// The array snapshot is fetched once here, and the writers and MyVolumeGroupInfo read from
		// this same instance.
		m_SaInfo = m_Facade.getStorageArrayInfo();
		m_Out    = out;
		// Everything is written to this in-memory buffer first and reaches m_Out only in
		// outputLogicalConfiguration. m_Out therefore gets the whole script in a single write, and
		// gets nothing until every section has been built.
		m_Buffer = new StringWriter();
		
		}	// end of SaveConfig constructor


/*****************************************************************************
 *	Private class MyVolumeGroupInfo which encapsulates the volume group info
 *	plus the volumes contained therein.  This accomodates coding the logic to
 *	gather up the indiviudal volumes belonging to a volume group.
 *****************************************************************************/
 
private class MyVolumeGroupInfo {       // class MyVolumeGroupInfo

final private String COMMA = ",";
final private String SPACE = " ";
final private String SEMICOLON = ";";

        VolumeGroupInfo m_VolumeGroupInfo;         
        VolumeInfo[]    m_MyVolumes;				
        DriveInfo[]     m_MyDrives;
        boolean         m_HasFreeExtent;
        int             m_MySequenceNumber;
        
        Vector          m_VolumeCreationScriptCommands;

       
/*---------------------------------------------------------------------------
 * @method: constructor MyVolumeGroupInfo
 ---------------------------------------------------------------------------*/
        
private MyVolumeGroupInfo(VolumeGroupInfo volumeGroupInfo, int sequenceNum) {

    // The Vector starts with capacity 0 and grows by one element per command. Its element order is
    // the order the commands appear in the script.
    m_VolumeCreationScriptCommands = new Vector( 0, 1 );
    m_VolumeGroupInfo = volumeGroupInfo;
        m_MySequenceNumber = sequenceNum;
        
    // Pickup config for volume group...
    m_MyVolumes = m_SaInfo.getVolumeInfosInVolGroup( m_VolumeGroupInfo.getVolumeGroupRef() );
    m_MyDrives  = m_SaInfo.getDriveInfosInVolGroup(  m_VolumeGroupInfo.getVolumeGroupRef() );
     
    // This is the only test of free space. It decides whether the last volume of the group carries
    // a capacity in buildVolumeCreationScriptCommands.
    m_HasFreeExtent = ( m_SaInfo.getFreeExtentInfosInVolGroup( 
                                    m_VolumeGroupInfo.getVolumeGroupRef() ).length > 0 ) ;
    
    // The commands are built eagerly, so the group's state is read once, when the group object is
    // constructed in writeVolumeGroupAndVolumes.
    buildVolumeCreationScriptCommands();  
       
}       // end of constructor MyVolumeGroupInfo

        
/*
 * A method to format and bubble up the volume config parms
 * not yet bubbled up.
 */

private void buildOtherVolumeConfigCommands( VolumeInfo vol ) {
    
    StringBuffer command;
    // This single argument slot is reused for every MessageFormat call below, so each command must
    // set dub[0] before it formats.
    Object[] dub = new Object[1];
    String cmnd;
    String TRUE = "true";
    String FALSE = "false";
    int SPLIT_PARITY = 0;
    int SEQ_PARITY = 1;
    int REMOVE_PARITY = 3;
    int REPAIR_PARITY = 4;
    
    VolumeCache cache = vol.getCache();
    
    // Command Header
    command = new StringBuffer(Resource.getString( "CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS" ));
    command.append( NEWLINE );    
    dub[0] = vol.getUserAssignedLabel();
    // cmnd keeps the formatted "set volume" prefix for this label. Every later command in this
    // method starts from it.
    cmnd = MessageFormat.format( Resource.getString( "CFG_FILE_CMND_SET_VOLUME" ), dub );
    command.append( cmnd );
    command.append( SPACE );
    
    // Features specifer
    switch ( cache.getCacheFlushModifier().getValue() ) {    
    // Any value outside 0x01 to 0x0f, including 0, is written as an immediate flush.
    default:
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_IMMEDIATE" );	break;
    case 0x01:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_250_MSEC" );  	break;
    case 0x02:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_500_MSEC" );  	break;
    case 0x03:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_750_MSEC" );  	break;
    case 0x04:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_1_SEC" );  	break;
    case 0x05:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_1500_MSEC" );  	break;
    case 0x06:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_2_SEC" );  	break;
    case 0x07:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_5_SEC" );  	break;
    case 0x08:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_10_SEC" );  	break;
    case 0x09:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_20_SEC" );  	break;
    case 0x0a:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_60_SEC" );  	break;
    case 0x0b:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_120_SEC" );  	break;
    case 0x0c:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_300_SEC" );  	break;
    case 0x0d:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_1200_SEC" );  	break;
    case 0x0e:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_3600_SEC" );  	break;
    case 0x0f:  
        dub[0] = Resource.getString(	
                    "CACHE_FLUSH_MODIFIER_INFINITE" );  	break;
    }   
    command.append( MessageFormat.format( Resource.getString( "CFG_FILE_CMND_SET_CACHE_FLUSH_MODIFIER" ), dub ) );
    command.append( SEMICOLON );    
    command.append( NEWLINE );    
    m_VolumeCreationScriptCommands.addElement( command.toString() );

    // Each following command starts with the "set volume" prefix held in cmnd
    if( cache.getCwob() ) dub[0] = TRUE; else dub[0] = FALSE; 
    // Each attribute goes out as its own "set volume" command rather than one combined command.
    // Every element added below is a complete line ending in a semicolon and newline.
    command = new StringBuffer(cmnd);
    command.append( SPACE );
    command.append( MessageFormat.format( 
                Resource.getString( "CFG_FILE_CMND_SET_CACHE_WITHOUT_BATTERY" ), dub ) );
    command.append( SEMICOLON );    
    command.append( NEWLINE );    
    m_VolumeCreationScriptCommands.addElement( command.toString() );
    
    if( cache.getMirrorEnable() ) dub[0] = TRUE; else dub[0] = FALSE;
    command = new StringBuffer(cmnd);
    command.append( SPACE );
    command.append( MessageFormat.format( 
                Resource.getString( "CFG_FILE_CMND_SET_CACHE_MIRROR_ENABLED" ), dub ) );
    command.append( SEMICOLON );    
    command.append( NEWLINE );    
    m_VolumeCreationScriptCommands.addElement( command.toString() );

    if( cache.getReadCacheEnable() ) dub[0] = TRUE; else dub[0] = FALSE;
    command = new StringBuffer(cmnd);
    command.append( SPACE );
    command.append( MessageFormat.format(
                Resource.getString( "CFG_FILE_CMND_SET_READ_CACHE_ENABLED" ), dub ) );
    command.append( SEMICOLON );    
    command.append( NEWLINE );    
    m_VolumeCreationScriptCommands.addElement( command.toString() );
               
    if( cache.getWriteCacheEnable() ) dub[0] = TRUE; else dub[0] = FALSE;
    command = new StringBuffer(cmnd);
    command.append( SPACE );
    command.append( MessageFormat.format( 
                Resource.getString( "CFG_FILE_CMND_SET_WRITE_CACHE_ENABLED" ), dub ) );
    command.append( SEMICOLON );    
    command.append( NEWLINE );    
    m_VolumeCreationScriptCommands.addElement( command.toString() );
    
    if( vol.getMediaScan().getEnable() )  dub[0] = TRUE; else dub[0] = FALSE;
    command = new StringBuffer(cmnd);
    command.append( SPACE );
    command.append( MessageFormat.format( 
                Resource.getString( "CFG_FILE_CMND_SET_MEDIA_SCAN_ENABLED" ), dub ) );
    command.append( SEMICOLON );    
    command.append( NEWLINE );    
    m_VolumeCreationScriptCommands.addElement( command.toString() );
               
    if( vol.getMediaScan().getParityValidationEnable() ) 
        dub[0] = TRUE; else dub[0] = FALSE;
    command = new StringBuffer(cmnd);
    command.append( SPACE );
    command.append( MessageFormat.format( 
    Resource.getString( "CFG_FILE_CMND_SET_REDUNDANCY_CHECK_ENABLED" ), dub ) );
    command.append( SEMICOLON );    
    command.append( NEWLINE );    
    m_VolumeCreationScriptCommands.addElement( command.toString() );
          
    // Read-Ahead-Multiplier
    dub[0] = Integer.toString( cache.getReadAheadMultiplier() );
    command = new StringBuffer(cmnd);
    command.append( SPACE );
    command.append( MessageFormat.format( Resource.getString( "CFG_FILE_CMND_SET_READ_AHEAD_MULTIPLIER" ), dub ) );
    command.append( SEMICOLON );    
    command.append( NEWLINE );    
    m_VolumeCreationScriptCommands.addElement( command.toString() );
          
               
    // Reconstruction-Priority(modification priority...)
    switch ( vol.getReconPriority() ) {
        // Only codes 0, 1, 3 and 4 are mapped explicitly. Code 2 and any other value fall to the
        // default and are written as medium.
        case 0:  
            dub[0] = Resource.getString( "MODIFICATION_PRIORITY_HIGHEST" ); break;
        case 1:  
            dub[0] = Resource.getString( "MODIFICATION_PRIORITY_HIGH" ); break;
        case 3:  
            dub[0] = Resource.getString( "MODIFICATION_PRIORITY_LOW" ); break;
        case 4:  
            dub[0] = Resource.getString( "MODIFICATION_PRIORITY_LOWEST" ); break;
        default: 
            dub[0] = Resource.getString( "MODIFICATION_PRIORITY_MEDIUM" ); break;
    }
    command = new StringBuffer(cmnd);
    command.append( SPACE );
    command.append( MessageFormat.format( Resource.getString( "CFG_FILE_CMND_SET_MODIFICATION_PRIORITY" ), dub ) );
    command.append( SEMICOLON );    
    command.append( NEWLINE );    
    m_VolumeCreationScriptCommands.addElement( command.toString() );

} // end of buildOtherVolumeConfigCommands

/*
 * A method to support gathering up all of the formatted volume
 * creation script commands.  These will manafest themselves as
 * strings in the vector m_VolumeCreationScriptCommands.
 */

private void buildVolumeCreationScriptCommands() {
    
    StringBuffer command;
    StringBuffer data = null;
    Object[] data2 = new Object[1];
    Object[] data3 = new Object[4];
    String cmnd = "";
    String cmnd2 = "";
    String cmnd3 = "";
    // The group's sequence number is the name that the second and later volumes use to refer back
    // to the group created by the first volume. It must match the order in which groups appear in
    // the script.
    String ago = Integer.toString( m_MySequenceNumber );
    String cmnd5 = "";
    String cmnd6 = "";
    
    int numVolumes = m_MyVolumes.length;
    int numDisks   = m_MyDrives.length;
    
    LunMappingInfo luns[] = m_SaInfo.getLunMappingInfos();
    int numVolumeToLunMappings = luns.length;
    
    /*
     * Loop through the volumes communicated by each volume group.
     */
    for ( int i = 0; i < numVolumes; i++ ) {
        // sequence number must be correlal to context of volume group and
        // volume couplet
        
        command = new StringBuffer();
        
        /*
         * Determine format and construction of the command based upon whether
         *  we are talking about the first volume in a group or all others.
         *  Only in the case of the very first volume of a sequence will we 
         *  need to deal with drive list.
         */
        String NewOrExistingVG = null;
        
        // The first volume creates the group from an explicit drive list. Every later volume is
        // placed on the existing group by sequence number. Changing this test would either create
        // a duplicate group or refer to one that does not exist yet.
        if ( i == 0) {
            NewOrExistingVG = Resource.getString( "NEW" ); 
            /*
             * Prepare local vinput script drive list insertion
             */
            data = new StringBuffer();
            
            for ( int k = 0; k < numDisks; k++ ) {
                // Hot spares and removed drives are left out of the drive list. Global hot spares
                // are emitted separately in writeSAGlobal.
                if ( !m_MyDrives[k].getHotSpare() && !m_MyDrives[k].getRemoved() ) {      // don't bubble up hotspares...
                    // Each drive is written as "tray,slot". For example, tray 0 slot 3 gives
                    // "0,3".
                    data.append(m_MyDrives[k].getLocationInfo().getTrayInfo().getTrayId());
                    data.append( COMMA );
                    data.append(m_MyDrives[k].getPhysicalLocation().getSlot());
                    if ( k < numDisks -1 ) data.append( SPACE );
                }
            }
            command.append( Resource.getString( "CFG_FILE_COMMENT_CREATE_VOL_ON_DRIVES" ) );
            command.append( NEWLINE );    
            command.append( Resource.getString( "CFG_FILE_COMMENT_CAPACITY_SETING_1" ) );
            command.append( NEWLINE );    
            command.append( Resource.getString( "CFG_FILE_COMMENT_CAPACITY_SETING_2" ) );
            command.append( NEWLINE );    
            data2[0] = data.toString();
            cmnd = MessageFormat.format( Resource.getString( "CFG_FILE_CMND_CREATE_VOL_ON_DRIVES" ),
                    data2 );
            command.append( cmnd );
        }
        else {
            NewOrExistingVG = Resource.getString( "EXISTING" );
            command.append( Resource.getString( "CFG_FILE_COMMENT_CREATE_VOL_ON_EXISTING_GROUP" ) );
            command.append( NEWLINE );    
            command.append( Resource.getString( "CFG_FILE_COMMENT_CAPACITY_SETING_1" ) );
            command.append( NEWLINE );
            command.append( Resource.getString( "CFG_FILE_COMMENT_CAPACITY_SETING_2" ) );
            command.append( NEWLINE );    
            data2[0] = ago;
            cmnd = MessageFormat.format( 
                    Resource.getString( "CFG_FILE_CMND_CREATE_VOL_ON_EXISTING_GROUP" ), data2 );
            command.append( cmnd );
        }
        
        /*
         * Add the common specifiers to the comand:
         * raid-level
         * user-label
         * owner
         * segmemnt-size
         * mappings
         * capacity
         */
        // raid-level: 
        cmnd2 = Integer.toString( m_VolumeGroupInfo.getRaidLevel().getValue() );
        // The RAID level is the numeric value of the group's level, and it is repeated for every
        // volume in the group.
        data2[0] = cmnd2;
        command.append( SPACE );
        command.append( 
                MessageFormat.format( 
                    Resource.getString( "CFG_FILE_CMND_CREATE_VOL_SPECIFY_RAID_LEVEL" ), data2 ) );
        
        // user-label:
        cmnd3 = m_MyVolumes[i].getUserAssignedLabel();	// pull this from variable for show message
        data2[0] = cmnd3;
        command.append( SPACE );
        command.append( 
                MessageFormat.format( 
                    Resource.getString( "CFG_FILE_CMND_CREATE_VOL_SPECIFY_USER_LABEL" ), data2 ) );

        // owner:
        data2[0] = m_VolumeGroupInfo.getPreferredManagerInfo().getControllerSlotName();
        command.append( SPACE );
        command.append( 
                MessageFormat.format( 
                    Resource.getString( "CFG_FILE_CMND_CREATE_VOL_SPECIFY_OWNER" ), data2 ) );

        // segment-size:
        data2[0] = Integer.toString( m_MyVolumes[i].getSegmentSize() / KILOBYTES );
        command.append( SPACE );
        command.append( 
                MessageFormat.format( 
                    Resource.getString( "CFG_FILE_CMND_CREATE_VOL_SPECIFY_SEGMENT_SIZE" ), data2 ) );
        
        // mappings: default mapping when the volume has a mapping of type 8
        data2[0] = Resource.getString( "NO_MAPPING" );
        for ( int j = 0; j < numVolumeToLunMappings; j++ ) {
            // The volume is matched by comparing raw reference bytes, not by label, so volumes
            // with duplicate or empty labels are still matched correctly.
            if ( SamUtilities.areByteArraysEqual( luns[j].getVolumeRef().getRefToken(),
                                       m_MyVolumes[i].getReference().getRawRef() ) ) {
                if ( luns[j].getType().getValue() == 8 ) {
                    data2[0] = Resource.getString( "DEFAULT_MAPPING" );
                    // The first matching type-8 mapping decides the result, and the rest of the
                    // list is not scanned.
                    break;
                }
            }
        }
        command.append( SPACE );
        command.append( 
                MessageFormat.format( 
                    Resource.getString( "CFG_FILE_CMND_CREATE_VOL_SPECIFY_MAPPING" ), data2 ) );
        
        // capacity and specifier:
        // capacity:
        /*
         * The capacity is left out for the last volume of a volume group
         * that has no free extent...
         */
        if ( m_HasFreeExtent || ( i < numVolumes -1 ) ) {
            // Capacity is written as the raw long value, with no unit division, unlike segment
            // size.
            data2[0] = Long.toString( m_MyVolumes[i].getCapacity() );
            command.append( SPACE );
            command.append( 
                    MessageFormat.format( 
                        Resource.getString( "CFG_FILE_CMND_CREATE_VOL_CAPACITY_SPECIFIER" ), data2 ) );
        }
        
        command.append( SEMICOLON );
        
        /*
         * Add compound strings to the script command vector...
         */
        data3[0] = cmnd2;
        // The "not set" text is substituted only in the progress message. The create command
        // itself keeps the empty label as it is.
        if ( cmnd3.equals("")) data3[1] = Resource.getString( "USER_LABEL_NOT_SET" );
        else data3[1] = cmnd3;
        data3[2] = NewOrExistingVG;
        data3[3] = ago;
        
        cmnd5 = new StringBuffer( NEWLINE ).append( 
            MessageFormat.format( Resource.getString( "SHOW_CREATING_VOLUME" ), data3 ) ).toString();
        // For each volume the order is: progress message, create command, attribute message, then
        // the set commands. The set commands name the volume by label, so they must follow its
        // creation.
        m_VolumeCreationScriptCommands.addElement( new StringBuffer( cmnd5 ).append( NEWLINE ).toString() );
        
        m_VolumeCreationScriptCommands.addElement( command.toString() );
            
        /* 
         * We know which volume now in context, so :
         * insert command to name the volume we just created...
         */
        data2[0] = cmnd3;	// save it
        cmnd6 = new StringBuffer( NEWLINE ).append( 
            MessageFormat.format( Resource.getString( "SHOW_SET_VOLUME_ATTRIB" ), data2 ) ).toString();
        m_VolumeCreationScriptCommands.addElement( new StringBuffer( cmnd6 ).append( NEWLINE ).toString() );
        
        // The attribute commands are appended after this volume's create command and before the
        // next volume's, which keeps each volume's block contiguous.
        buildOtherVolumeConfigCommands( m_MyVolumes[i] );
        
        
    }    
    /*
     * Command formatted, continue looping to the next volume and process
     * similarly if necessary
     */
}   // end of method buildVolumeCreationScriptCommands

    
/**
 * This enumerates the live Vector. It is read only after the constructor has finished building it.
 */
Enumeration getVolumeCreationScriptCommands() { return m_VolumeCreationScriptCommands.elements(); }
    
}       // End of private class MyVolumeGroupInfo

/*****************************************************************************
 *	Methods to save the configuration of an E series array
 *****************************************************************************/

/*---------------------------------------------------------------------------
 * @method: private methods
 ---------------------------------------------------------------------------*/

/*---------------------------------------------------------------
    Method to write the logical configuration to the output stream
*---------------------------------------------------------------*/

private void outputLogicalConfiguration() throws SaveConfigException {
    
    try {    // Write the contens of m_Buffer to output stream
        // m_Out is neither flushed nor closed here; that is left to the caller that supplied it.
        m_Out.write(m_Buffer.toString());
    }
    catch (IOException IOEx) {
        // Any write failure is reported as a SaveConfigException carrying a resource message.
        throw( new SaveConfigException( Resource.getString("WRITE_EXCEPTION_MESSAGE") ) );
    }
    
}       // end of method outputLogicalConfiguration


/***************************************************************************************************************
 *	public methods
 ***************************************************************************************************************/

/*****************************************************************************
 * Replicate Storage Array Logical Configuration:
 * Replication of the following configuration objects:
 *
 *  1. Sa Global config
 *  2. GHS
 *  3. Volume groups
 *  4. Volumes
 *
 *  Ordering for output of a particular volume is important (see above)
 *  
 *****************************************************************************/

public void replicate() throws SaveConfigException {     // method replicate
    
    /*
     * Order in which we must write...
     */
    
    // General purpose header.  Common to all configuration
    writeHeader();
    
    // Storage array-level global config
    writeSAGlobal();
    
    // Volume group
    writeVolumeGroupAndVolumes();  // includes associated volumes
    
    // Write the output buffer in its entirety to the output stream
    outputLogicalConfiguration();
    
}   // end of method replicate


/*------------------------------------------------------------------------------
 *  Method to write the header information in a m_Buffer
 *------------------------------------------------------------------------------ */

private void writeHeader() {
    
    Object[] dub = new Object[2];
    String cmnd = null;
    String saName = m_SaInfo.getUserAssignedLabel();
    
    /*
     * Build the comments section for the file:
     *   storage array name, saved date, firmware version, NVSRAM version
     */
    
    // StorageArrayName
    dub[0] = saName;
    // The label is formatted into a comment line only, so it is not executed when the script runs.
    cmnd = MessageFormat.format( Resource.getString( "CFG_FILE_COMMENT_SANAME" ), dub );
    m_Buffer.write( cmnd );
    m_Buffer.write( NEWLINE );
    
    // Date
    dub[0] = new Date();
    // The saved-on time is the moment the header is built, not when the array state was read.
    cmnd = MessageFormat.format( Resource.getString( "CFG_FILE_COMMENT_SAVED_ON_DATE" ), dub );
    m_Buffer.write( cmnd );
    m_Buffer.write( NEWLINE );
    
    // Firmware
    dub[0] = saName;
    dub[1] = m_SaInfo.getFwVersionString();
    cmnd = MessageFormat.format( Resource.getString( "CFG_FILE_COMMENT_FIRMWARE_VERSION" ), dub );
    m_Buffer.write( cmnd );  
    m_Buffer.write( NEWLINE );
    
    // NVSRAM
    dub[0] = saName;
    dub[1] = m_SaInfo.getSaInfo().getNvsramVersion();
    cmnd = MessageFormat.format( Resource.getString( "CFG_FILE_COMMENT_NVSRAM_VERSION" ), dub );
    m_Buffer.write( cmnd );    
    m_Buffer.write( NEWLINE );
    m_Buffer.write( NEWLINE );

    // The reset command is placed inside stop-on-error directives so that a failed reset halts the
    // script before any creation commands run.
    cmnd = Resource.getString( "CFG_FILE_CMND_ON_ERROR_STOP" );
    m_Buffer.write( cmnd );  
    m_Buffer.write( NEWLINE );
    m_Buffer.write( NEWLINE );

    // Reset Configuration/Delete
    cmnd = Resource.getString( "CFG_FILE_COMMENT_RESET_CONFIG" );
    m_Buffer.write( cmnd );    
    m_Buffer.write( NEWLINE );
    cmnd = Resource.getString( "CFG_FILE_SHOW_RESET_CONFIG" );
    m_Buffer.write( cmnd );    
    m_Buffer.write( NEWLINE );

    // The reset comes before every global setting, hot spare and volume command, which is why
    // replicate writes the header first.
    cmnd = Resource.getString( "CFG_FILE_CMND_RESET_CONFIG" );
    m_Buffer.write( cmnd );  
    m_Buffer.write( NEWLINE );
    m_Buffer.write( NEWLINE );

    // The controller-active commands sit between the continue and stop directives, so a failure in
    // either one does not end the script. Stop mode is restored right afterwards.
    cmnd = Resource.getString( "CFG_FILE_CMND_ON_ERROR_CONTINUE" );
    m_Buffer.write( cmnd );  
    m_Buffer.write( NEWLINE );

    // Set "ACTIVE" sync mode
    cmnd = Resource.getString( "CFG_FILE_COMMENT_SET_ACTIVE_ACTIVE" );
    m_Buffer.write( cmnd );    
    m_Buffer.write( NEWLINE );

    // Set Controller A active...
    cmnd = Resource.getString( "CFG_FILE_SHOW_SET_CONTROLLER_A_ACTIVE" );
    m_Buffer.write( cmnd );  
    m_Buffer.write( NEWLINE );
    cmnd = Resource.getString( "CFG_FILE_CMND_SET_CONTROLLER_A_ACTIVE" );
    m_Buffer.write( cmnd );  
    m_Buffer.write( NEWLINE );
    
    // Set Controller B active...
    cmnd = Resource.getString( "CFG_FILE_SHOW_SET_CONTROLLER_B_ACTIVE" );
    m_Buffer.write( cmnd );  
    m_Buffer.write( NEWLINE );
    cmnd = Resource.getString( "CFG_FILE_CMND_SET_CONTROLLER_B_ACTIVE" );
    m_Buffer.write( cmnd );  
    m_Buffer.write( NEWLINE );

    cmnd = Resource.getString( "CFG_FILE_CMND_ON_ERROR_STOP" );
    m_Buffer.write( cmnd );  
    m_Buffer.write( NEWLINE );
    m_Buffer.write( NEWLINE );
    
}       // end of method writeHeader()

/*------------------------------------------------------------------------------
 *  Method to write the storage array global settings and the global hot
 *  spares to m_Buffer
 *------------------------------------------------------------------------------ */


private void writeSAGlobal() {

    // Cache
	SACache				saCache 		= m_SaInfo.getCache();
	DriveInfo[]			drives			= m_SaInfo.getDriveInfos();

	Vector hotSpares = new Vector( 0, 1 );
	
	int numberHotSpares = 0;
	int numberDrives 	= drives.length;

	Object[] dub 	= new Object[2];
    String 	 cmnd 	= null;

    int tmp         = 0;
    
    // Banner comment
    	m_Buffer.write(Resource.getString( "CFG_FILE_COMMENT_GLOBAL_SETTINGS" ));
    	m_Buffer.write(NEWLINE);

	// Storage Array User Name
    	dub[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    	cmnd = MessageFormat.format(
    			Resource.getString( "CFG_FILE_CMND_SHOW_SA_USER_NAME"), dub);	
        m_Buffer.write(cmnd);    
        m_Buffer.write(NEWLINE);
        cmnd = MessageFormat.format(
    			Resource.getString( "CFG_FILE_CMND_SET_SA_USER_NAME"), dub);	
        m_Buffer.write(cmnd);    
        m_Buffer.write(NEWLINE);
        m_Buffer.write(NEWLINE);
    
    // BlockSize
        dub[0] = Integer.toString( saCache.getCacheBlkSize() / KILOBYTES );
        cmnd = MessageFormat.format(
        		Resource.getString( "CFG_FILE_CMND_SHOW_SA_CACHE_BLOCK_SIZE" ), dub );
        m_Buffer.write( cmnd );
        m_Buffer.write( NEWLINE );
        cmnd = MessageFormat.format(
        		Resource.getString( "CFG_FILE_CMND_SET_SA_CACHE_BLOCK_SIZE" ), dub );
        m_Buffer.write( cmnd );    
        m_Buffer.write( NEWLINE );
        m_Buffer.write( NEWLINE );
    
    // Flush Start
    	dub[0] = Integer.toString( saCache.getDemandFlushThreshold() );
        cmnd = MessageFormat.format(
        		Resource.getString( "CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_START" ), dub );
        m_Buffer.write( cmnd );
        m_Buffer.write( NEWLINE );
        cmnd = MessageFormat.format(
        		Resource.getString( "CFG_FILE_CMND_SET_SA_CACHE_FLUSH_START" ), dub );
        m_Buffer.write( cmnd );    
        m_Buffer.write( NEWLINE );
        m_Buffer.write( NEWLINE );
    
    // Flush Stop
    	dub[0] = Integer.toString( saCache.getDemandFlushAmount() );
        cmnd = MessageFormat.format(
        		Resource.getString( "CFG_FILE_CMND_SHOW_SA_CACHE_FLUSH_STOP" ), dub );
        m_Buffer.write( cmnd ); 
        m_Buffer.write( NEWLINE );
        cmnd = MessageFormat.format(
        		Resource.getString( "CFG_FILE_CMND_SET_SA_CACHE_FLUSH_STOP" ), dub );
        m_Buffer.write( cmnd );    
        m_Buffer.write( NEWLINE );
        m_Buffer.write( NEWLINE );
    
    // default media scan rate...
    	if ( ( tmp = m_SaInfo.getMediaScanPeriod() ) != 0 ) dub[0] = Integer.toString( tmp );
        else dub[0] = Resource.getString( "MEDIA_SCAN_RATE_DISABLED" );
        cmnd = MessageFormat.format(
        		Resource.getString( "CFG_FILE_CMND_SHOW_SA_MEDIA_SCAN_RATE" ), dub );
        m_Buffer.write( cmnd );
        m_Buffer.write( NEWLINE );
        cmnd = MessageFormat.format( 
        		Resource.getString( "CFG_FILE_CMND_SET_SA_MEDIA_SCAN_RATE" ), dub );
        m_Buffer.write( cmnd );    
        m_Buffer.write( NEWLINE );
        m_Buffer.write( NEWLINE );
    
    // Remove default volume
        cmnd = Resource.getString( "CFG_FILE_COMMENT_REMOVE_DEFAULT_VOLUME" );
        m_Buffer.write( cmnd );    
        m_Buffer.write( NEWLINE );
        
        // Deleting the default volume is allowed to fail without stopping the script, since the
        // volume may not exist. Stop mode is restored afterwards.
        cmnd = Resource.getString( "CFG_FILE_CMND_ON_ERROR_CONTINUE" );
        m_Buffer.write( cmnd );
        m_Buffer.write( NEWLINE );
    
        cmnd = Resource.getString( "CFG_FILE_SHOW_DELETE_DEFAULT_VOLUME" );
        m_Buffer.write( cmnd );    
        m_Buffer.write( NEWLINE );
        cmnd = Resource.getString( "CFG_FILE_CMND_DELETE_DEFAULT_VOLUME" );
        m_Buffer.write( cmnd );  
        m_Buffer.write( NEWLINE );

        cmnd = Resource.getString( "CFG_FILE_CMND_ON_ERROR_STOP" );
        m_Buffer.write( cmnd );
        m_Buffer.write( NEWLINE );
        m_Buffer.write( NEWLINE );
        
     /* 
     * Hot Spares
     */
       
    cmnd = MessageFormat.format(
        Resource.getString( "CFG_FILE_COMMENT_CREATE_GHS_1" ), dub );
    m_Buffer.write( cmnd );    
    m_Buffer.write( NEWLINE );

    cmnd = MessageFormat.format(
        Resource.getString( "CFG_FILE_COMMENT_CREATE_GHS_2" ), dub );
    m_Buffer.write( cmnd );    
    m_Buffer.write( NEWLINE );

    cmnd = MessageFormat.format(
        Resource.getString( "CFG_FILE_COMMENT_CREATE_GHS_3" ), dub );
    m_Buffer.write( cmnd );    
    m_Buffer.write( NEWLINE );

    cmnd = MessageFormat.format(
        Resource.getString( "CFG_FILE_COMMENT_CREATE_GHS_4" ), dub );
    m_Buffer.write( cmnd );    
    m_Buffer.write( NEWLINE );
    
    /*
     * Scan drive list and store the hot spare drive(s) for ordered processing...
     */
    for ( int i = 0; i < numberDrives; i++ ) {    // for.each.drive...
        // All hot spares are collected here, including removed ones. Removed drives are skipped
        // when the commands are formatted.
        if ( drives[i].getHotSpare() )  hotSpares.addElement( drives[i] );
    }       // end for.each.drive...

	// Format GHS command or commands...
	if ( hotSpares.size() > 0 ) {    
	    numberHotSpares = hotSpares.size();
		DriveInfo[] drives2 = new DriveInfo[numberHotSpares];
		hotSpares.copyInto( drives2 );
		
		// Each hot spare command may fail without halting the script. Stop mode is restored after
		// the loop.
		cmnd = Resource.getString( "CFG_FILE_CMND_ON_ERROR_CONTINUE" );
        m_Buffer.write( cmnd );
        m_Buffer.write( NEWLINE );
        
		for ( int k = 0; k < numberHotSpares; k++ ) {
			if ( !drives2[k].getRemoved() ) {
				dub[0] = Integer.toString(
						 drives2[k].getLocationInfo().getTrayInfo().getTrayId() );
				// The tray and slot go into two separate arguments, unlike the single "tray,slot"
				// string used in group drive lists.
				dub[1] = Integer.toString( drives2[k].getPhysicalLocation().getSlot() );
				cmnd = MessageFormat.format(
						Resource.getString( "CFG_FILE_SHOW_CREATE_GHS" ), dub );
				m_Buffer.write( cmnd );
				m_Buffer.write( NEWLINE );
				cmnd = MessageFormat.format(
						Resource.getString( "CFG_FILE_CMND_CREATE_GHS" ), dub );
				m_Buffer.write( cmnd );
				m_Buffer.write( NEWLINE );
			}
		}
		
	    cmnd = Resource.getString( "CFG_FILE_CMND_ON_ERROR_STOP" );
        m_Buffer.write( cmnd );
        m_Buffer.write( NEWLINE );
        m_Buffer.write( NEWLINE );
		
    }
		
}   // end of writeSAGlobal

/*------------------------------------------------------------------------------
 * Method to write the volume groups and their volumes to m_Buffer
 *------------------------------------------------------------------------------ */

private void writeVolumeGroupAndVolumes() {
	
	VolumeGroupInfo vGroups[] = m_SaInfo.getVolumeGroupInfos();
	
	/*
	 * We will traverse, for each volume group, the volumes that 'belong'
	 * to the drive set in series.
	 */
 	
 	// getVolumeGroupInfos returns either NULL or an array of volume group info 
	if ( vGroups != null ) {            // Do we have any configured volume groups??
		int numberGroups = vGroups.length;
                // Numbering starts at 1 and follows array order, counting only groups that have
                // volumes, since a group without volumes writes nothing. Each group's later volumes refer
                // to it by this number, so it must match the order in which groups are written
                // below.
                int sequence = 1;
		for ( int i = 0; i < numberGroups; i++ ) {      // for each volume group
			MyVolumeGroupInfo mvGroup = new MyVolumeGroupInfo( vGroups[i], sequence );
                        if ( mvGroup.m_MyVolumes.length > 0 ) sequence++;
			Enumeration scriptCommands = mvGroup.getVolumeCreationScriptCommands();
			while ( scriptCommands.hasMoreElements() ) {
				// The commands of each group are written in full before the next group is
				// constructed, so the groups appear in the script in sequence-number order.
				m_Buffer.write( (String)( scriptCommands.nextElement() ) );
			}
      } 
   }
}   // end of method writeVolumeGroupAndVolumes

}       // end of SaveConfig
