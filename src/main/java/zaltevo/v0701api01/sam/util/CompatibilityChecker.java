package zaltevo.v0701api01.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.ControllerInfo;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.symbol.CompatibleFirmware;
import zaltevo.v0701api01.symbol.SAInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

/**
 * CompatibilityChecker is a class to determine if the contents of a
 * given download package file is compatable to download based on
 * the current configuration and software.
 */


public class CompatibilityChecker
{
    // Public constants
    public static final int NVSRAM = 0;
    /**
     * Values accepted for the type argument of isCompatible.
     */
    public static final int FIRMWARE = 1;

    // Instance fields
    private byte[]                m_CurrentFirmwareVersion;
    private String                m_CurrentNVSRAMVersion;
    private CompatibleFirmware[]  m_BackwardsCompatibilities;
    private String[]              m_ControllerBoardTypes;
    private String                m_ManagementClassName;

    /**
     * Creates a new CompatibilityChecker and sets up the data needed
     * to do the compatibility checking:  the current firmware and nvsram
     * versions, information about the array, the management class and
     * any data needed to give backwards compatibility to older firmware.
     *
     * @param  facade  A StorageArrayFacade that has been populated with
     *                 the device information.        
     */

    public CompatibilityChecker( StorageArrayFacade facade )
    {
        // Load up the information about the array
        StorageArrayInfo saInfo = facade.getStorageArrayInfo();
        SAInfo theSAInfo = saInfo.getSaInfo();
        ControllerInfo controllerInfos[] = saInfo.getControllerInfos();
        // The board types are collected once here, so later changes to the array are not seen by
        // this checker.
        int ctrlCount = controllerInfos.length;

        // Space to hold board types, assume there is just one
        Vector typeVector = new Vector(1,1);

        // Save up the current firmware and nvsram and mgmt classes
        m_CurrentFirmwareVersion = theSAInfo.getFwVersion();
        m_CurrentNVSRAMVersion = theSAInfo.getNvsramVersion();
        m_ManagementClassName = theSAInfo.getManagementClassName();

        // Figure out what firmware, etc. are backwardsly compatible
        m_BackwardsCompatibilities = saInfo.getCompatibility();

        // Record each distinct board type of the controllers in the array.

        String boardID;
        // Each board type is kept once, compared with equals. For example, two controllers with
        // the same board give a single entry.
        for( int i = 0; i < ctrlCount; i++ )
        {
            boardID = controllerInfos[ i ].getBoardID();
            if( ! typeVector.contains( boardID ) )
                typeVector.addElement( boardID );
        }
        // The distinct board types are copied into an array for the checks below.
        m_ControllerBoardTypes = new String[ typeVector.size() ];
        typeVector.copyInto( m_ControllerBoardTypes );
    }

    /**
     * boardTypesAreSupported is a helper method that determines if each of the
     * board types of the controllers in the array being examined is one of the
     * board types in the passed in array (the compatibleBoardTypes list of a
     * downloadable package).  A null list counts as supported.
     *
     * @param compatibleBoardTypes the list of board types compatible with the
     *        software in a downloadable package. 
     */

    private boolean boardTypesAreSupported( String[] compatibleBoardTypes )
    {
        // A null list counts as supported. An empty list fails if the array has any controller. An
        // array with no controllers passes any list.
        boolean isSupported = true;

        // Compare the controller types against the compatible board types.
        if( compatibleBoardTypes != null )
        {
            int myControllerCount = m_ControllerBoardTypes.length;
            int compatibleTypesCount = compatibleBoardTypes.length;

            int i, j;
            // Stops at the first controller whose board type is not in the list.
            for( i = 0; i < myControllerCount && isSupported; i++ )
            {
                // Make sure each one the actual controller types is
                // supported.
                isSupported = false;
                for( j = 0; j < compatibleTypesCount; j++ )
                {
                    // One of the supported types is a match
                    if( m_ControllerBoardTypes[ i ].equals(
                                                     compatibleBoardTypes[ j ] )  )
                    {
                        isSupported = true;
                        break;
                    }
                }
            }
        }
        return isSupported;
    }

    /**
     *  checkFirmewareCompatibilities checks the downloadable package to
     *  determine if all its software is compatible, and returns true if
     *  so, false if any problems were found.
     */

    private boolean checkFirmwareCompatibilities(
                                DownloadablePackageWrapper packageToCheck )
    {
        // Conditions are evaluated in order and short-circuit. Class loading in
        // isManagementClassAvailable is reached only when all earlier checks pass.
        boolean compatible = false;

        // See if there is a compatible firmware image in the wrapped file
        if( packageToCheck.containsFirmwareImage() &&

            // Verify the package contains firmware supported by our array
            boardTypesAreSupported(
                    packageToCheck.getCompatibleBoardTypes() ) &&

            // Verify that the firmware in the wrapper is compatible with
            // the running firmware, backwards compatibide firmware, or an
            // upgrade to the running firmware.

            isVersionCompatible( packageToCheck ) &&

            // Make sure the mgmt software is installed so the display
            // attributes are understood.

            isManagementClassAvailable(
                        packageToCheck.getManagementClassNames() ) )
        {
            compatible = true;
        }
        return compatible;
    }


    /**
     *  checkNVSRAMCompatibilities checks the downloadable package to
     *  determine if all its software is compatible, and returns true if
     *  so, false if any problems were found.
     */


    private boolean checkNVSRAMCompatibilities(
                                DownloadablePackageWrapper packageToCheck )
    {
        // NVSRAM packages need only the right signature and a supported board type.
        boolean compatible = false;

        // See if there is a nvsram image in the wrapped file
        if( packageToCheck.containsNVSRAMImage() &&

            // and board types are compatible.  Note:  it is up to
            // the package's creator to populate the compatible board
            // list.

            boardTypesAreSupported(
                        packageToCheck.getCompatibleBoardTypes() ) )
        {
            // No NVSRAM image version checking is done.
            compatible = true;
        }
        return compatible;
    }

    /**
     * determine if two firmware versions are equal, using a wildcard value of
     * 0xFF
     */
    private boolean doVersionsMatch( byte versionA[], byte versionB[] )
    {
        // A byte equal to 0xFF in either version matches any value. For example, {7, 0xFF, 3, 1}
        // matches {7, 5, 3, 1}.
        boolean matched = true;

        // Verify input
        if( versionA != null && versionB != null && versionA.length == versionB.length )
        {
            for( int i = 0, n = versionA.length; i < n; i++ )
            {
                if( versionA[ i ] != versionB[ i ] &&
                    (byte)0xFF != versionA[ i ] &&
                    (byte)0xFF != versionB[ i ] )
                {
                    // A mismatch, not a wildcard
                    matched = false;
                    break;
                }
            }
        }
        else
            matched = false;
        // A null version or a length difference gives false. Two empty arrays give true.
        return matched;
    }

    /**
     * isCompatible is the primary entry point of the compatibility checker.
     *
     * @param  availableFile  The file containing the downlodable package
     *         to be examined for compatability
     *
     * @param  type  Specifies if the file should  be examined for nvsram
     *               or firmware compatibility
     *
     * @return Boolean indicating whether the file is compatible (true) or not (false)
     */
    public boolean isCompatible( File availableFile, int type )
    {
        // Any failure to read the package leaves the result false.
        boolean compatible = false;
        try
        {
            // Used for accessing the file data
            DownloadablePackageWrapper aPackage =
                        new DownloadablePackageWrapper( availableFile );

            // A type other than NVSRAM or FIRMWARE gives false.
            if( type == NVSRAM )
                compatible = checkNVSRAMCompatibilities( aPackage );
            else
                if( type == FIRMWARE )
                    compatible = checkFirmwareCompatibilities( aPackage );
        }
        catch( FileNotDownloadableException e )
        {
            Trace.println( 16,
                    availableFile.getPath() +
                                            " is not a Downloadble Package.");
        }
        catch( FileNotFoundException e )
        {
            Trace.println( 16,
                    "FileNotFoundException attempting to wrap " +
                                            availableFile.getPath() );
            Trace.println( 16,
                    "Exception message = " + e.getMessage() );
        }
        catch( IOException e )
        {
            Trace.println( 16,
                    "IOException attempting to wrap " +
                                            availableFile.getName() );
            Trace.println( 16,
                    "Exception message = " + e.getMessage() );
        }
        catch( Exception e )
        {
            // This also catches runtime exceptions thrown during parsing or checking, so
            // isCompatible never throws them.
            Trace.println( 16,
                    "Unknown Exception " + availableFile.getPath() );
            Trace.println( 16,
                    "Exception message = " + e.getMessage() );
        }
        return compatible;
    }

    /**
     *  isManagementClassAvailable checks the management application
     *  class names listed in the downloadable package to determine if
     *  the management application is installed.  Finding one is sufficient.
     *
     *  @param ManagementClassNames  a string array containing the list of
     *                               management application class names
     */

    private boolean isManagementClassAvailable(
                                        String ManagementClassNames[] )
    {
        boolean isAvailable = false;

        // Each passed in class name is a possible one to search for.
        // Any found entry here is sufficient.

        int i, count;
        for( i = 0, count = ManagementClassNames.length;
             i < count; i++ )
        {
            try
            {
                // Class.forName also initializes the class when it is found.
                Class.forName( ManagementClassNames[ i ] );
                // The first loadable name is enough, and the rest are not tried.
                isAvailable = true;
                break;
            }
            catch( ClassNotFoundException e )
            {
                Trace.println( 16,
                               "ClassNotFoundException for = " + ManagementClassNames[ i ] );
            }
        }
        return isAvailable;
    }

    /**
     *  isVersionCompatible - check the firmware version of the downloadable
     *  image.  When several entries match, the last one wins.
     */

    private boolean isVersionCompatible( DownloadablePackageWrapper packageToCheck )
    {
        // See if this firmware is compatible with the current version

        CompatibleFirmware downloadMatchVersion = null;
        CompatibleFirmware upgradeMatchVersion = null;
        CompatibleFirmware matchingVersion = null;

        CompatibleFirmware compatibilities[] = packageToCheck.getFirmwareCompatibilities();
        // Each entry is checked against the firmware now running on the array.
        if( compatibilities != null && m_CurrentFirmwareVersion != null )
        {
            for( CompatibleFirmware firm : compatibilities )
            {
                // See if the current version matches this compatibility version
                if( doVersionsMatch( m_CurrentFirmwareVersion, firm.getFwVersion() ) )
                {
                    // No break here, so a later matching entry overrides an earlier one. An
                    // incompatible entry listed last wins over a compatible one.
                    matchingVersion = firm;
                }
            }
        }

        // If not then check this firmware is compatible with backwards compatible version
        if( matchingVersion == null )
        {
            // The array's own backward-compatibility list is consulted only when no package entry
            // matched the running firmware.
            byte newVersion[] = packageToCheck.getFirmwareVersionAsBytes();

            if( m_BackwardsCompatibilities != null && newVersion != null )
            {
                for( int i = 0, n = m_BackwardsCompatibilities.length; i < n; i++ )
                {
                    CompatibleFirmware backFirm = m_BackwardsCompatibilities[ i ];

                    // Here the package's version is compared, not the running one, and again the
                    // last match wins.
                    if( doVersionsMatch( newVersion, backFirm.getFwVersion() ) )
                    {
                        matchingVersion = backFirm;
                    }
                }
            }
        }

        // With no match at all the package counts as incompatible.
        return ( matchingVersion == null ) ? false : matchingVersion.getCompatible();
    }
}
