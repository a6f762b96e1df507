package zaltevo.v0701api01.sam.util;

import zaltevo.v0701api01.sam.SamResource;

/**
   Utility class for General SAM functionality
*/
public class SamUtilities
{
    /**
     * Highest valid loop ID; the table holds 127 entries, indexes 0..0x7E.
     */
    private static final int LOOP_ID_TABLE_MAX = 0x7E; // table reaches to 0x7E only
    private static final int LOOP_ID_TABLE_OUT_OF_RANGE = -1; // out-of-range

//
// this is a lookup table to convert the LOOP_IDs to a meaningful al_pa value
// the index of each value in the array corresponds to the LOOP_ID
//
    private static final int[] loopIdTable =
        {
239   ,    232   ,    228   ,    226   ,    225   ,
224   ,    220   ,    218   ,    217   ,    214   ,
213   ,    212   ,    211   ,    210   ,    209   ,
206   ,    205   ,    204   ,    203   ,    202   ,
201   ,    199   ,    198   ,    197   ,    195   ,
188   ,    186   ,    185   ,    182   ,    181   ,
180   ,    179   ,    178   ,    177   ,    174   ,
173   ,    172   ,    171   ,    170   ,    169   ,
167   ,    166   ,    165   ,    163   ,    159   ,
158   ,    157   ,    155   ,    152   ,    151   ,
144   ,    143   ,    136   ,    132   ,    130   ,
129   ,    128   ,    124   ,    122   ,    121   ,
118   ,    117   ,    116   ,    115   ,    114   ,
113   ,    110   ,    109   ,    108   ,    107   ,
106   ,    105   ,    103   ,    102   ,    101   ,
99    ,    92    ,    90    ,    89    ,    86    ,
85    ,    84    ,    83    ,    82    ,    81    ,
79    ,    77    ,    76    ,    75    ,    74    ,
73    ,    71    ,    70    ,    69    ,    67    ,
60    ,    58    ,    57    ,    54    ,    53    ,
52    ,    51    ,    50    ,    49    ,    46    ,
45    ,    44    ,    43    ,    42    ,    41    ,
39    ,    38    ,    37    ,    35    ,    31    ,
30    ,    29    ,    27    ,    24    ,    23    ,
16    ,    15    ,    8     ,    4     ,    2     ,
1     ,    0
        };

    /**
     *  This function tests to see if two byte arrays are equal.
     *  @param array1 the first array.
     *  @param array2 the second array.
     *  @return true if the arrays are equal, else false.
     */
    public static boolean areByteArraysEqual(final byte[] array1, final byte[] array2)
    {
        // Both arrays must be non-null; a null argument throws. Two empty arrays compare equal.
        if (array1.length != array2.length)
            return false;
        for (int i = 0; i < array1.length; i++)
            if (array1[i] != array2[i])
                return false;
        return true;
    }

       
    //
    // Use this function to convert a LOOP_ID to a meaningful al_pa.
    // Returns -1 if the LOOP_ID is outside the table.
    //
    public static int getAL_PL(final int loopId)
    {
        // loop id acceptable only if within the table
        if ((loopId >= 0) && (loopId <= LOOP_ID_TABLE_MAX)) 
        {
            // The bounds check above guards the table; values outside 0..0x7E return -1 instead of
            // throwing.
            return (loopIdTable[loopId]); 
        }
        else
        {
            return (LOOP_ID_TABLE_OUT_OF_RANGE);
        }
    }

    /**
     * Returns the user-readable capability when given the capability.
     */
    public static String getCapabilityDisplayString(final int capability)
    {
        String displayString;
        // Capability codes 1..9 each have their own string; any other code, including 0 or
        // negatives, uses the unknown string.
        switch (capability)
        {
            case 1:
                displayString = SamResource.getString("CAPABILITY_SHARED_VOLUME_STRING");
                break;
            case 2:
                displayString = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_4_STRING");
                break;
            case 3:
                displayString = SamResource.getString("CAPABILITY_MIXED_RAIDLEVEL_STRING");
                break;
            case 4:
                displayString = SamResource.getString("CAPABILITY_AUTO_CODE_SYNC_STRING");
                break;
            case 5:
                displayString = SamResource.getString("CAPABILITY_AUTO_LUN_TRANSFER_STRING");
                break;
            case 6:
                displayString = SamResource.getString("CAPABILITY_SUB_LUNS_ALLOWED_STRING");
                break;
            case 7:
                displayString = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_8_STRING");
                break;
            case 8:
                displayString = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_2_STRING");
                break;
            case 9:
                displayString = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_MAX_STRING");
                break;
            default:
                displayString = SamResource.getString("CAPABILITY_UNKNOWN_STRING");
        }

        return displayString;
    }
}
