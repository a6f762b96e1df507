/*
 * Holds the shared settings for volume creation: RAID levels and their display strings, capacity
 * unit names with their byte divisors, and the column, sort and alignment settings for the
 * candidate and drive tables. Display strings are read from Resource once, when the class
 * initializes. Three static methods look values up: getDisplayStringFor and getURLNameFor map a
 * RAIDLevel to text, and getDivisorFor maps a unit string to bytes per unit.
 */
package zaltevo.v0701api01.sam.createvolume;

import zaltevo.v0701api01.symbol.RAIDLevel;

/**
 * This class defines constants concerning volume creation
 */
class CreateVolumeConstants
{
    /**
     * Its value -1 matches no case in getDisplayStringFor and no entry of SUPPORTED_RAID_LEVELS,
     * so both lookups give their fallback for it.
     */
    public static final RAIDLevel   ALL_RAID_LEVELS = new RAIDLevel(-1);
    public static final int MAX_USER_ASSIGNED_LABEL_LENGTH = 30;
    /**
     * CapacityConverter sets this as both the minimum and the maximum number of fraction digits,
     * so 1.5 units formats with three decimals, as 1.500 under an English locale.
     */
    public static final int MAX_DECIMAL_DIGITS = 3;
    public static final boolean WRITE_ZEROS_ON_VOLUME = false;
    public static final int CONTROLLER_A = 0;
    public static final int CONTROLLER_B = 1;

// Supported RAID Levels in order of preference for display.
    public static final RAIDLevel SUPPORTED_RAID_LEVELS[] =
    {
        new RAIDLevel(5),
        new RAIDLevel(3),
        new RAIDLevel(1),
        new RAIDLevel(0)
    };

    /**
     * Read once at class initialization; getDisplayStringFor returns one of these strings.
     */
    private static final String RAID_LEVEL_5_DISPLAY_STRING =
        Resource.getString("RAID_LEVEL_5_DISPLAY_STRING");

    private static final String RAID_LEVEL_3_DISPLAY_STRING =
        Resource.getString("RAID_LEVEL_3_DISPLAY_STRING");

    private static final String RAID_LEVEL_1_DISPLAY_STRING =
        Resource.getString("RAID_LEVEL_1_DISPLAY_STRING");

    private static final String RAID_LEVEL_0_DISPLAY_STRING =
        Resource.getString("RAID_LEVEL_0_DISPLAY_STRING");

      private static final String UNKNOWN_RAID_LEVEL_DISPLAY_STRING =
        Resource.getString("UNKNOWN_RAID_LEVEL_DISPLAY_STRING");

    /**
     * Built from the first entry of SUPPORTED_RAID_LEVELS, which is level 5, so reordering that
     * array changes the preferred level.
     */
    public static final RAIDLevel PREFERRED_RAID_LEVEL =
      new RAIDLevel(SUPPORTED_RAID_LEVELS[0]);

// String displayed for the capacity units combo box
    public static final String SUPPORTED_CAPACITY_UNITS[] =
    {
        Resource.getString("CAPACITY_UNITS_MB"),
        Resource.getString("CAPACITY_UNITS_GB"),
        Resource.getString("CAPACITY_UNITS_TB")
    };

// Default units to display - showing GB's during initial screen
    public static final int DEFAULT_CAPACITY_UNITS_INDEX = 1;
    /**
     * Static fields initialize in textual order, so SUPPORTED_CAPACITY_UNITS must stay declared
     * above this line; index 1 picks the string read from the CAPACITY_UNITS_GB resource.
     */
    public static final String DEFAULT_CAPACITY_UNITS = SUPPORTED_CAPACITY_UNITS[DEFAULT_CAPACITY_UNITS_INDEX];

    private static final int MB_DIVISOR = 1024 * 1024;
    /**
     * MB_DIVISOR is an int, so this product is computed in int arithmetic: 1,048,576 × 1024 =
     * 1,073,741,824, which still fits below the int maximum of 2,147,483,647.
     */
    private static final long GB_DIVISOR = MB_DIVISOR * 1024;
    /**
     * GB_DIVISOR is a long, so this multiplication is done in long arithmetic and gives
     * 1,099,511,627,776.
     */
    private static final long TB_DIVISOR = GB_DIVISOR * 1024;

// Relative position in this array determines actual conversion multiplier.
    private static final long SUPPORTED_CAPACITY_UNITS_DIVISORS[] =
    {
        MB_DIVISOR,
        GB_DIVISOR,
        TB_DIVISOR
    };

// Volume candidate table columns

    public static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY = 0;
    public static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT = 1;
    public static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_CHANNEL_PROTECTION = 2;
    public static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_RAID_LEVEL = 3;
    public static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_ATTRIBUTES[] =
    {
        VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY,
        VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT,
        VOLUME_CANDIDATE_JTABLE_ELEMENT_CHANNEL_PROTECTION,
        VOLUME_CANDIDATE_JTABLE_ELEMENT_RAID_LEVEL
    };

    /**
     * Sort keys in priority order: drive count, then capacity, then channel protection; the RAID
     * level column is not a sort key.
     */
    public static final int BY_DRIVE_COUNT_JTABLE_SORT_COLUMNS[] =
    {
        VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT,
        VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY,
        VOLUME_CANDIDATE_JTABLE_ELEMENT_CHANNEL_PROTECTION,
    };

    public static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY_ALIGNMENT =
        javax.swing.SwingConstants.LEFT;

    public static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT_ALIGNMENT =
        javax.swing.SwingConstants.LEFT;

    public static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_CHANNEL_PROTECTION_ALIGNMENT =
        javax.swing.SwingConstants.LEFT;

// Headers - ordered in same order as VOLUME_CANDIDATE_JTABLE_ELEMENT_ATTRIBUTES
    public static final String BY_DRIVE_COUNT_JTABLE_COLUMN_LABELS[] =
    {
        Resource.getString("BY_DRIVE_COUNT_JTABLE_GROUP_CAPACITY_COLUMN_HEADING"),
        Resource.getString("BY_DRIVE_COUNT_JTABLE_DRIVE_COUNT_COLUMN_HEADING"),
        Resource.getString("BY_DRIVE_COUNT_JTABLE_CHANNEL_PROTECTION_COLUMN_HEADING")
    };

// Headers - ordered in same order as MANUAL_DRIVE_SELECTION_JTABLE_ELEMENT_ATTRIBUTES
    public static final String MANUAL_SCSI_DRIVE_SELECTION_JTABLE_COLUMN_LABELS[] =
    {
        Resource.getString("MANUAL_DRIVE_SELECTION_JTABLE_TRAY_COLUMN_HEADING"),
        Resource.getString("MANUAL_DRIVE_SELECTION_JTABLE_SLOT_COLUMN"),
        Resource.getString("MANUAL_DRIVE_SELECTION_JTABLE_CHANNEL_COLUMN"),
        Resource.getString("MANUAL_DRIVE_SELECTION_JTABLE_ID_COLUMN"),
        Resource.getString("MANUAL_DRIVE_SELECTION_JTABLE_CAPACITY_COLUMN")
    };

// Headers - tray, slot and capacity attributes of MANUAL_DRIVE_SELECTION_JTABLE_ELEMENT_ATTRIBUTES
    public static final String MANUAL_DRIVE_SELECTION_JTABLE_COLUMN_LABELS[] =
    {
        Resource.getString("MANUAL_DRIVE_SELECTION_JTABLE_TRAY_COLUMN_HEADING"),
        Resource.getString("MANUAL_DRIVE_SELECTION_JTABLE_SLOT_COLUMN"),
        Resource.getString("MANUAL_DRIVE_SELECTION_JTABLE_CAPACITY_COLUMN")
    };

    public static final int MANUAL_DRIVE_SELECTION_JTABLE_TRAY_ATTRIBUTE_ALIGNMENT =
        javax.swing.SwingConstants.LEFT;

    public static final int MANUAL_DRIVE_SELECTION_JTABLE_SLOT_ATTRIBUTE_ALIGNMENT =
        javax.swing.SwingConstants.LEFT;

    public static final int MANUAL_DRIVE_SELECTION_JTABLE_CHANNEL_ATTRIBUTE_ALIGNMENT =
        javax.swing.SwingConstants.LEFT;

    public static final int MANUAL_DRIVE_SELECTION_JTABLE_ID_ATTRIBUTE_ALIGNMENT =
        javax.swing.SwingConstants.LEFT;

    public static final int MANUAL_DRIVE_SELECTION_JTABLE_CAPACITY_ATTRIBUTE_ALIGNMENT =
        javax.swing.SwingConstants.LEFT;

    public static final int MANUAL_DRIVE_SELECTION_JTABLE_TRAY_ATTRIBUTE = 0;
    public static final int MANUAL_DRIVE_SELECTION_JTABLE_SLOT_ATTRIBUTE = 1;
    public static final int MANUAL_DRIVE_SELECTION_JTABLE_CHANNEL_ATTRIBUTE = 2;
    public static final int MANUAL_DRIVE_SELECTION_JTABLE_ID_ATTRIBUTE = 3;
    /**
     * ManualDriveSelectionJTableModel shows only three headers (tray, slot, capacity) and maps its
     * displayed column 2 to this index 4 before it reads a row.
     */
    public static final int MANUAL_DRIVE_SELECTION_JTABLE_CAPACITY_ATTRIBUTE = 4;
    public static final int MANUAL_DRIVE_SELECTION_JTABLE_ELEMENT_ATTRIBUTES[] =
    {
        MANUAL_DRIVE_SELECTION_JTABLE_TRAY_ATTRIBUTE,
        MANUAL_DRIVE_SELECTION_JTABLE_SLOT_ATTRIBUTE,
        MANUAL_DRIVE_SELECTION_JTABLE_CHANNEL_ATTRIBUTE,
        MANUAL_DRIVE_SELECTION_JTABLE_ID_ATTRIBUTE,
        MANUAL_DRIVE_SELECTION_JTABLE_CAPACITY_ATTRIBUTE
    };

    /**
     * getInitialSortColumn in ManualDriveSelectionJTableModel returns the first entry, so that
     * table starts sorted by tray.
     */
    public static final int MANUAL_DRIVE_SELECTION_JTABLE_SORT_COLUMNS[] =
    {
        MANUAL_DRIVE_SELECTION_JTABLE_TRAY_ATTRIBUTE,
        MANUAL_DRIVE_SELECTION_JTABLE_SLOT_ATTRIBUTE
    };

    public static final int SUPPORTED_VOLUME_USAGE_TYPES[] =
    {
        3,
        2,
        1
    };

    public static final String SUPPORTED_VOLUME_USAGE_DISPLAY_STRINGS[] =
    {
        Resource.getString("VOL_USAGE_FILESYSTEM_DISPLAY_STRING"),
        Resource.getString("VOL_USAGE_DATABASE_DISPLAY_STRING"),
        Resource.getString("VOL_USAGE_MULTIMEDIA_DISPLAY_STRING")
    };

    /**
     * Matches on the numeric level; any value other than 5, 3, 1 or 0, such as -1, returns the
     * unknown-level string.
     */
    public static String getDisplayStringFor(RAIDLevel raidLevel)
    {
        String displayString = UNKNOWN_RAID_LEVEL_DISPLAY_STRING;

        switch ( raidLevel.getValue() )
        {
            case 5:
                displayString = RAID_LEVEL_5_DISPLAY_STRING;
                break;

            case 3:
                displayString = RAID_LEVEL_3_DISPLAY_STRING;
                break;

            case 0:
                displayString = RAID_LEVEL_0_DISPLAY_STRING;
                break;

            case 1:
                displayString = RAID_LEVEL_1_DISPLAY_STRING;
                break;
        }

        return displayString;
    }

    /**
     * Scans the unit names with equals and returns the divisor at the matching index, so both
     * arrays must keep the same order. The loop does not stop at a match, so a repeated name takes
     * the last divisor. A name with no match returns 1, so the value is treated as plain bytes.
     * For example, the string at index 1 returns 1,073,741,824, and CapacityConverter then shows
     * 2,147,483,648 bytes as 2.000.
     */
    public static long getDivisorFor(String capacityUnits)
    {
        int    arrayLength = -1;
        long   divisor     = 1;

        arrayLength = SUPPORTED_CAPACITY_UNITS.length;

        for (int i = 0; i < arrayLength; i++)
        {
            if ( SUPPORTED_CAPACITY_UNITS[i].equals(capacityUnits) )
            {
                divisor = SUPPORTED_CAPACITY_UNITS_DIVISORS[i];
            }
        }
        return divisor;
    }

    public static String getURLNameFor(RAIDLevel raidLevelObject)
    {
        String urlAsString = "";
        String raidDescriptionURLName = null;
        int    raidLevel    = -1;
        int    arrayLength  = -1;

        arrayLength = SUPPORTED_RAID_LEVELS.length;

        raidLevel = raidLevelObject.getValue();

        // Only levels listed in SUPPORTED_RAID_LEVELS get a lookup; any other level, such as -1,
        // returns the empty string.
        for (int i = 0; i < arrayLength; i++)
        {
            if ( raidLevel == SUPPORTED_RAID_LEVELS[i].getValue() )
            {
                // For level 3 the key built is RAID_DESCRIPTION_URL_RAID3, which is then read
                // through Resource.
                raidDescriptionURLName = new StringBuffer()
                    .append("RAID_DESCRIPTION_URL_RAID")
                    .append(raidLevel)
                    .toString();
                urlAsString = Resource.getString(raidDescriptionURLName);
                break;
            }
        }
        return urlAsString;
    }
}
