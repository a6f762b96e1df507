package zaltevo.v0701api01.sam.controllerdownload;

import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.util.CompatibilityChecker;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *  File filter to look for compatible NVSRAM files.
 *
 */
class NVSRAMFileFilter extends FileFilter{


    /**
     * Judges each file against the array behind the facade given at construction.
     */
    private     CompatibilityChecker    m_CompatibilityChecker;


    /**
     *  Constructor for the NVSRAMFileFilter object
     *
     *@param  facade  Storage array facade used for compatibility checks
     */
    NVSRAMFileFilter(StorageArrayFacade facade){
        super();

        m_CompatibilityChecker = new CompatibilityChecker(facade);
    }


    /**
     *  Return true if the given file is accepted by the filter.
     *
     *  This method is used by the JFileChooser to filter out unwanted files.
     *
     *
     *@param  aFile  The file to test.
     *@return         true if the file should be accepted
     */
    public boolean accept(File aFile){
        boolean     result = false;

        // Directories are always accepted so the chooser can browse into them. A path that is
        // neither a directory nor a file is rejected.
        if (aFile.isDirectory() == true)
            result = true;
        else if (aFile.isFile() == true)
            // 0 selects the NVSRAM file type
            result = m_CompatibilityChecker.isCompatible(aFile, 0);

        return result;
    }


    /**
     *  Return the description of this filter.
     *
     *
     *@return   Description
     */
    public String getDescription(){
        // Text comes from the controllerdownload string bundle.
        return Resource.getString("NVSRAM_FILE_FILTER_DESCRIPTION");
    }

}
