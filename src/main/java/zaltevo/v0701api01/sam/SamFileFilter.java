package zaltevo.v0701api01.sam;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *  File filter that accepts directories and the files with one extension.
 */
public class SamFileFilter extends FileFilter{

    private     String      m_Extension;
    private     String      m_Description;

    /**
     *  Construct a filter for the given extension, shown with the given description.
     */
    public SamFileFilter(String extension, String description){
        super();

        // Lower-cased once so accept() matches in any case, e.g. "TXT" matches "a.Txt". The
        // extension must not be null.
        m_Extension = extension.toLowerCase();
        m_Description = description;
    }

    public boolean accept(File aFile){
        // Directories always pass so the chooser can browse into them. The test is a plain suffix
        // match.
        return aFile.isDirectory() || aFile.getName().toLowerCase().endsWith(m_Extension);
    }

    public String getDescription(){
        return m_Description;
    }
}
