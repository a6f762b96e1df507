package zaltevo.v0701api01.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.symbol.CompatibleFirmware;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * DownloadablePackageWrapper is a class that wraps firmware and NVSRAM
 * files for download to the array.  Fields that needed to be displayed
 * publically are made available using accessor methods, while other
 * private fields serve internal to DownloadablePackageWrapper purposes.
 */


public class DownloadablePackageWrapper
{
    // This class knows about file format headers for different types
    // of downloadable package files.

    // Header constants
    private final String NVSRAM_SIGNATURE = "NVSRAM";
    private final String FIRMWARE_SIGNATURE = "FIRMWARE";
    /**
     * Header version values this parser understands. Any other value raises
     * FileNotDownloadableException(1).
     */
    private final int[] KNOWN_HEADER_VERSIONS = { 1 };
    private int INCOMPATIBLE_FIRMWARE_VERSION = 0;
    private final int COMPATIBLE_FIRMWARE_VERSION = 1;

    // Sizes for the fixed length portions of the header.
    private final int SIGNATURE_LENGTH = 16;
    private final int PACKAGE_VERSION_LENGTH = 4;
    private final int BOARD_TYPE_LENGTH = 8;
    private final int COMPATIBILITY_SPECIFIER_ALLOW_DISALLOW_INDICATOR_LENGTH = 4;
    private final int COMPATIBILITY_FIRMWARE_VERSION_LENGTH = 4;

    // Instance fields
    private File               m_File;
    private String             m_Signature;
    private int                m_HeaderLength;
    private String             m_PackageVersionTag;
    private byte[]             m_PackageVersion = new byte[ PACKAGE_VERSION_LENGTH ];
    private String[]           m_CompatibleBoardTypes;
    private CompatibleFirmware[] m_FirmwareCompatibilities;
    private String[]           m_ManagementClassNames;
    private String[]           m_DisplayableAttributes;

    /**
     * Header layout, with ints read big-endian by DataInputStream: 16-byte signature, 4-byte
     * header version, 4-byte header length, 4-byte tag length followed by the tag bytes, 4-byte
     * package version, board count followed by 8 bytes per board, firmware entry count followed by
     * 4+4 bytes per entry, a management flag with optional names, and a property count with its
     * strings.
     */
    public DownloadablePackageWrapper( File theFile )
                throws IOException, FileNotFoundException,
                       FileNotDownloadableException
    {
        m_File = theFile;

        FileInputStream fileInput = null;
        FilterInputStream pushbackInput = null;
        DataInputStream dataInput = null;


        // Used for reading the file contents
        byte signatureBuf[] = new byte[ SIGNATURE_LENGTH ];

        // Used for reading in file data
        int theFileHeaderVersion = -1;
        boolean versionMatched = false;

        try
        {
            // Open and verify this is a downloadable file with a known format
            fileInput = new FileInputStream( theFile );

            pushbackInput = new BufferedInputStream( fileInput );

            dataInput = new DataInputStream( pushbackInput );

            // The signature occupies the first 16 bytes, and the header version follows at offset
            // 16.
            dataInput.read( signatureBuf );

            theFileHeaderVersion = dataInput.readInt();

            m_Signature = getString( signatureBuf );
            // trim removes spaces and NUL padding, and uppercasing makes the signature match
            // without regard to case.
            m_Signature = m_Signature.trim();
            m_Signature = m_Signature.toUpperCase();

            // Verify that the signature matches one of the expected values.
            if( m_Signature.equals( FIRMWARE_SIGNATURE ) ||
                    m_Signature.equals( NVSRAM_SIGNATURE ) )
            {
                // Now verify that the version is known to this implementation.
                for(int i = 0; i < KNOWN_HEADER_VERSIONS.length; i++ )
                {
                    if( KNOWN_HEADER_VERSIONS[ i ] == theFileHeaderVersion )
                    {
                        versionMatched = true;
                        break;
                    }
                }
            }
            else
            {
                // Code 0 marks an unrecognized signature.
                throw new FileNotDownloadableException( 0 );
            }

            if( versionMatched )
            {
                //
                // Now ready to read in the meat of the file
                //
                collectHeaderFields( dataInput );
            }
            else
                throw new FileNotDownloadableException( 1 );

        }
        finally
        {
            // Keep third party cleanup safe, regardless of previous errors.
            try
            {
                // Closing the top level closes all down the line
                dataInput.close();
                pushbackInput.close();
                fileInput.close();
            }
            catch( Exception e ) {};
        }
    }

    /**
     * collectHeaderFields updates fields in this instance with data read
     * from the file header.  After reading in the header version field,
     * the rest of the fields don't change unless and until we update
     * file formats and have another version.
     *
     * @param   dataInput is a DataInputStream over the downloadable package,
     *          that is currently positioned after the header version field.
     */
    private void collectHeaderFields( DataInputStream dataInput ) throws IOException
    {
        // This 8-byte buffer is reused for every board type entry.
        byte buffer[] = new byte[ BOARD_TYPE_LENGTH ];

        // First field is a four byte header length, used to skip to the
        // downloadable data.
        m_HeaderLength = dataInput.readInt();

        // Now field is package version tag length.
        int packageVersionTagLength = dataInput.readInt();

        // Read in the package version tag string data
        byte tagBuffer[] = new byte[ packageVersionTagLength ];
        dataInput.read( tagBuffer );
        m_PackageVersionTag = getString( tagBuffer );
        m_PackageVersionTag = m_PackageVersionTag.trim();

        // Next up, read in the package version (4 bytes) which should be
        // interpreted as an unsigned int.
        dataInput.read( m_PackageVersion );

        // Next up, read in the compatible board type data.
        int boardTypeCount = dataInput.readInt();
        m_CompatibleBoardTypes = new String[ boardTypeCount ];
        for( int i = 0; i < boardTypeCount; i++ )
        {
            // Retrieve each board type entry
            dataInput.read( buffer );
            String theType = getString( buffer );
            theType = theType.trim();
            m_CompatibleBoardTypes[ i ] = theType;
        }

        // Scope out the firmware compatibility entries.
        Vector vecFirms = new Vector( 0, 1 );
        int fwwCount = dataInput.readInt();
        for( int i = 0; i < fwwCount; i++ )
        {
            int compatSpecifier = dataInput.readInt();
            // A fresh array for each entry, so entries never share the buffer passed to
            // setFwVersion.
            buffer = new byte[ COMPATIBILITY_FIRMWARE_VERSION_LENGTH ];
            dataInput.read( buffer );

            // The following allows for adding additional
            // compat. specifiers for future growth, although we may
            // want to throw a fitful if one occurs.  Throwing InternalErrorException
            // may also upset the current use, so only logging the unrecognized
            // entry for now.

            if( compatSpecifier == INCOMPATIBLE_FIRMWARE_VERSION ||
                compatSpecifier == COMPATIBLE_FIRMWARE_VERSION )
            {
                CompatibleFirmware newFirm = new CompatibleFirmware();
                newFirm.setCompatible( ( compatSpecifier != INCOMPATIBLE_FIRMWARE_VERSION ) );
                newFirm.setFwVersion( buffer );

                vecFirms.addElement( newFirm );
            }
            else
                Trace.println( 16,
                               "Unrecognized firmware compatibility specifier (Specifier = " +
                               Integer.toString( compatSpecifier ) + ") " +
                               " reading file " + m_File.getName() );
        }
        // With no recognized entries the field stays null, which isVersionCompatible treats as no
        // match.
        if( vecFirms.size() > 0 )
        {
            m_FirmwareCompatibilities = new CompatibleFirmware[ vecFirms.size() ];
            vecFirms.copyInto( m_FirmwareCompatibilities );
        }

        // Next, count of management class names
        if( dataInput.readInt() > 0 )
        {
            // This count is read only when the preceding int is positive. Otherwise no names are
            // read and the field stays null.
            int countClassNames = dataInput.readInt();
            m_ManagementClassNames = new String[ countClassNames ];
            for( int i = 0, j = 0; i < countClassNames; i++ )
            {
                int stringLength = dataInput.readInt();
                // Skip zero length strings
                if( stringLength != 0 )
                {
                    // Read each management class name string value
                    buffer = new byte[ stringLength ];
                    dataInput.read( buffer );
                    m_ManagementClassNames[ j ] = getString( buffer );
                    m_ManagementClassNames[ j ] = m_ManagementClassNames[ j ].trim();
                }
                else
                {
                    j--; // Offsets the increment below so the slot is reused
                    Trace.println( 16,
                     "Zero length management application name in " +
                      m_File.getName() );
                }
                j++;
            }
        }

        // Last, count of properties entries.
        int countProperties = dataInput.readInt();
        // A count of zero or less leaves the attributes null.
        if( countProperties > 0 )
        {
            m_DisplayableAttributes = new String[ countProperties ];
            for( int i = 0; i < countProperties; i++ )
            {
                // Length of this attribute string
                int strLen = dataInput.readInt();

                buffer = new byte[ strLen ];
                dataInput.read( buffer );
                m_DisplayableAttributes[ i ] = getString( buffer );
                m_DisplayableAttributes[ i ] = m_DisplayableAttributes[ i ].trim();
            }
        }
    }

    public boolean containsFirmwareImage()
    {
        boolean containsImage = false;

        // The signature was trimmed and uppercased when read, so this is an exact comparison.
        if( m_Signature.equals( FIRMWARE_SIGNATURE ) )
            containsImage = true;

        return containsImage;
    }

    public boolean containsNVSRAMImage()
    {
        boolean containsImage = false;

        if( m_Signature.equals( NVSRAM_SIGNATURE ) )
            containsImage = true;

        return containsImage;
    }


    public String[] getCompatibleBoardTypes()
    {
        return m_CompatibleBoardTypes;
    }

    public String[] getDisplayableAttributes()
    {
        return m_DisplayableAttributes;
    }

    /**
     * Method getDownloadableStream returns an input stream positioned after the
     * downloadable package header.  This may be used for downloading the
     * file.
     *
     * @return     an InputStream positioned at the downloadable data
     */
    public InputStream getDownloadableStream() throws IOException
    {
        FileInputStream fileInput = new FileInputStream( m_File );

        // The caller owns the returned stream and must close it.
        fileInput.skip( m_HeaderLength );
        return fileInput;
    }

    public int getDownloadableStreamLength()
    {
        // This is the file size minus the header, narrowed to int.
        return (int)( m_File.length() - (long)m_HeaderLength );
    }

    public CompatibleFirmware[] getFirmwareCompatibilities()
    {
        return m_FirmwareCompatibilities;
    }

    public byte[] getFirmwareVersionAsBytes()
    {
        return m_PackageVersion;
    }

    public String[] getManagementClassNames()
    {
        return m_ManagementClassNames;
    }

    /**
     * Each byte becomes one char with sign extension. Bytes 0x80 and above become chars 0xFF80 to
     * 0xFFFF, so only ASCII text round-trips.
     */
    private String getString( byte[] characterSequence )
    {
        StringBuffer theStringBuffer = new StringBuffer();
        for( byte character: characterSequence )
            theStringBuffer.append( (char)character );

        return theStringBuffer.toString();
    }

    /**
     * Return the String representation of this package's version.
     *
     * @return     a String representing the package version
     */

    public String getVersionAsString()
    {
        String version = m_PackageVersionTag;
        // For firmware, the 4 raw version bytes are shown as characters instead of the tag.
        if( m_Signature.equals( FIRMWARE_SIGNATURE ) )
            version = getString( m_PackageVersion );
        return version;
    }
}
