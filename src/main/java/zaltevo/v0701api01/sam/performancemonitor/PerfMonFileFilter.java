package zaltevo.v0701api01.sam.performancemonitor;

import zaltevo.v0701api01.sam.SamFileFilter;

/**
 *  File filter for saved statistics, which also tells the format the data is written in:
 *  0 for the statistics report, 1 for comma-delimited data.
 */
class PerfMonFileFilter extends SamFileFilter{

    private     int     m_DataFormat;

    PerfMonFileFilter(String extension, String description, int dataFormat){
        super(extension, description);

        m_DataFormat = dataFormat;
    }

    /**
     * Returned as given; nothing here checks that it is 0 or 1.
     */
    int getDataFormatType(){
        return m_DataFormat;
    }
}
