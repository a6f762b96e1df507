/*
 * Turns a MelEntry event-log record into display strings: tray and slot locations, sense
 * key/ASC/ASCQ codes, component type, category, priority, event type, raw hex data, sequence
 * number and descriptions. The label arrays are filled from EventResource when the class loads. An
 * entry's enum-valued fields either index those arrays directly or are matched against a parallel
 * value table. Both description methods build their lookup key from getEventType.
 * getComponentLocation passes tray and tray/slot records to decodeTray and decodeTraySlot. The
 * only mutable state is the US-locale bundle, which is loaded lazily.
 */
package zaltevo.v0701api01.sam.util;

import zaltevo.v0701api01.sam.SamResource;
import zaltevo.v0701api01.sam.jal.Convert;
import zaltevo.v0701api01.symbol.ComponentLocation;
import zaltevo.v0701api01.symbol.MelEntry;
import zaltevo.v0701api01.symbol.TraySlot;
import zaltevo.v0701api01.symbol.UnicodeTranslator;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
  Utility class for Event related functionality.
  Event decodes are based off the SYMbol MEL value definitions.
*/
public class EventUtil
{
    /** US English event strings, loaded on first use. */
    private static ResourceBundle m_USASCIIResource = null;

    /**
     * Passed with the raw bytes to Convert.toHexWithNewLines in getRawData; 0x10 is 16.
     */
    private static final int LINE_LENGTH = 0x10;
    private static final int CONTROLLER_TRAY = -1;

    /**
     * The priority value indexes this array directly, so only 0 and 1 map here; getEventPriority
     * gives any other value a separate unknown label.
     */
    private static final String[] m_Priorities =
        {
            EventResource.getString("EV_PRIORITY_CRITICAL"),
            EventResource.getString("EV_PRIORITY_INFO"),
        };

    /** the index of these categories should correspond to the value of the category enum */
    private static final String[] m_Categories =
        {
            EventResource.getString("EV_CATEGORY_UNKNOWN"),
            EventResource.getString("EV_CATEGORY_ERROR"),
            EventResource.getString("EV_CATEGORY_FAILURE"),
            EventResource.getString("EV_CATEGORY_COMMAND"),
            EventResource.getString("EV_CATEGORY_NOTIFICATION"),
            EventResource.getString("EV_CATEGORY_STATE_CHANGE"),
            EventResource.getString("EV_CATEGORY_HOST_ENTRY"),
            EventResource.getString("EV_CATEGORY_GENERAL")
        };

    /**
     * These labels are not ordered by enum value; m_ComponentTypeEnums holds the value for each
     * index, and getComponentType searches that table. For example, value 8 sits at index 2 and
     * yields the controller label, while value 9 sits at index 3 and yields battery.
     */
    private static final String[] m_ComponentTypes =
        {
            EventResource.getString("EV_COMPONENT_TYPE_UNKNOWN"),
            EventResource.getString("EV_COMPONENT_TYPE_DRIVE"),
            EventResource.getString("EV_COMPONENT_TYPE_CONTROLLER"),
            EventResource.getString("EV_COMPONENT_TYPE_BATTERY"),
            EventResource.getString("EV_COMPONENT_TYPE_FAN"),
            EventResource.getString("EV_COMPONENT_TYPE_MINI_HUB"),
            EventResource.getString("EV_COMPONENT_TYPE_POWER_SUPPLY"),
            EventResource.getString("EV_COMPONENT_TYPE_ENCLOSURE"),
            EventResource.getString("EV_COMPONENT_TYPE_ENV_CARD"),
            EventResource.getString("EV_COMPONENT_TYPE_UPS"),
            EventResource.getString("EV_COMPONENT_TYPE_CHIP"),
            EventResource.getString("EV_COMPONENT_TYPE_VOLUME"),
            EventResource.getString("EV_COMPONENT_TYPE_VOL_GROUP"),
            EventResource.getString("EV_COMPONENT_TYPE_PORT_CRU")
        };

    /** NOTE: each index of this array translates into the same location of the above label array */
    private static final int[] m_ComponentTypeEnums =
        {
            0,
            1,
            8,
            9,
            3,
            4,
            2,
            10,
            7,
            11,
            12,
            13,
            14,
            15
        };

    /**
     * Decode a tray number to a string. The controller tray is shown by name, any other tray by its number.
     */
    public static String decodeTray(int x)
    {
        String s = null;

        // Example: -1 gives the controller tray label; 3 gives the tray label followed directly by
        // 3, with no separator added.
        if (x == CONTROLLER_TRAY)
        {
            s = EventResource.getString("EV_COMPONENT_LOC_CONT_TRAY");
        }
        else
        {
            StringBuffer buffer = new StringBuffer(EventResource.getString("EV_COMPONENT_LOC_TRAY"));
            buffer.append(x);
            s = buffer.toString();
        }

        return s;
    }

    /**
     * Appends the tray label, tray number, global comma string, slot label and slot number in that
     * order, so tray 2 slot 5 becomes tray label, 2, comma, slot label, 5.
     */
    public static String decodeTraySlot(TraySlot traySlot)
    {

        StringBuffer s = null;

        s = new StringBuffer(EventResource.getString("EV_COMPONENT_LOC_TRAY"));
        s.append(traySlot.getTray());
        s.append(SamResource.getGlobalString("SPECIAL_CHAR_COMMA"));
        s.append(EventResource.getString("EV_COMPONENT_LOC_SLOT"));
        s.append(traySlot.getSlot());
        return s.toString();
    }

    /**
     * Formats each code as lowercase hex without padding, joined by the global slash string; key
     * 5, ASC 0x24 and ASCQ 0 give 5, 24 and 0 separated by slashes.
     */
    public static String getAscAscq(MelEntry melEntry)
    {
        StringBuffer buffer = new StringBuffer();

        int keyCode = melEntry.getSenseKey();
        int ascCode = melEntry.getASC();
        int ascqCode = melEntry.getASCQ();

        buffer.append(Integer.toHexString(keyCode));
        buffer.append(SamResource.getGlobalString("SPECIAL_CHAR_SLASH"));
        buffer.append(Integer.toHexString(ascCode));
        buffer.append(SamResource.getGlobalString("SPECIAL_CHAR_SLASH"));
        buffer.append(Integer.toHexString(ascqCode));

        return buffer.toString();
    }

    /**
     * The type switched on comes from the entry's ComponentLocation, not from
     * melEntry.getComponentType as in getComponentType.
     */
    public static String getComponentLocation(MelEntry melEntry)
    {
        StringBuffer str = null;
        String result = null;

        ComponentLocation location = melEntry.getComponentLocation();
        int componentTypeValue = location.getEventComponentType().getValue();

        // An invalid location gives the unknown label whatever the type, but the type has already
        // been read from location above, so location must be non-null even then.
        if (melEntry.getLocationValid() == false)
        {
            result = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
            return result;
        }

        // Case values use the same numbering as m_ComponentTypeEnums, e.g. 9 is battery and 3 is
        // fan. Tray-based parts go through decodeTray, drives and chips through decodeTraySlot,
        // and a value with no case leaves result null.
        switch(componentTypeValue)
        {
            case 0:
            {
                result = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
                break;
            }

            case 9:
            {
                result = decodeTray(location.getBatteryTray());
                break;
            }

            case 3:
            {
                result = decodeTray(location.getFanTray());
                break;
            }

            case 2:
            {
                result = decodeTray(location.getPowerSupplyTray());
                break;
            }

            case 8:
            {
                // Slot 0 is shown as controller A; every other slot value, not only 1, is shown as
                // controller B.
                int slot = location.getControllerLoc().getSlot();
                if (slot == 0)
                {
                    result = EventResource.getString("EV_COMPONENT_LOC_CONT_A");
                }
                else
                {
                    result = EventResource.getString("EV_COMPONENT_LOC_CONT_B");
                }
                break;
            }
            case 10:
            {
                result = decodeTray(location.getEnclosureTray());
                break;
            }

            case 1:
            {
                result = decodeTraySlot(location.getDriveLoc());
                break;
            }

            case 12:
            {
                result = decodeTraySlot(location.getChipLoc());
                break;
            }

            case 7:
            {
                result = decodeTray(location.getEsmTray());
                break;
            }

            case 15:
            {
                result = decodeTray(location.getPortCruTray());
                break;
            }

            // Values 11 and 4, which are UPS and mini hub in the label table, have no decoded
            // location and get the not-applicable label.
            case 11:
            {
                result = EventResource.getString("EV_COMPONENT_LOC_NA");
                break;
            }

            case 4:
            {
                result = EventResource.getString("EV_COMPONENT_LOC_NA");
                break;
            }

            case 14:
            {
                int value = location.getGroupNumber();
                StringBuffer buffer = new StringBuffer(EventResource.getString("EV_COMPONENT_LOC_GROUP"));
                buffer.append(value);
                result = buffer.toString();
                break;
            }

            case 13:
            {
                // A volume shows its label after UnicodeTranslator converts the raw label value.
                result = (UnicodeTranslator.getString(location.getLabel().getValue()));
                break;
            }
        }

        return result;
    }

    /**
     * This is a linear search of the parallel value table; a value absent from it, such as 5,
     * falls back to the unknown label at index 0.
     */
    public static String getComponentType(MelEntry melEntry)
    {
        int componentType = melEntry.getComponentType().getValue();

        for (int i = 0; i < m_ComponentTypes.length; i++)
        {
            if (m_ComponentTypeEnums[i] == componentType)
            {
                return m_ComponentTypes[i];
            }
        }

        return m_ComponentTypes[0];
    }

    /**
     * The key is not a literal: the string stored under EV_DESCRIPTION_ is the prefix, and the
     * uppercase hex event type is appended, so type 0x2F appends 2F. An empty result is replaced
     * by the unknown description.
     */
    public static String getDescription(MelEntry melEntry)
    {
        StringBuffer buffer = null;
        String eventType = getEventType(melEntry);
        String result = null;
        
        buffer = new StringBuffer(EventResource.getString("EV_DESCRIPTION_"));
        buffer.append(eventType);
        result = EventResource.getString(buffer.toString());

        if (result.length() == 0)
        {
            result = EventResource.getString("EV_DESCRIPTION_UNKNOWN");
        }

        return result;
    }

    /**
     * Values below 0 or of 8 and above fall back to the unknown category at index 0.
     */
    public static String getEventCategory(MelEntry melEntry)
    {
        int index = melEntry.getCategory().getValue();

        if ((index >= 0) && (index < m_Categories.length))
        {
            return m_Categories[index];
        }
        else
        {
            return m_Categories[0];
        }
    }
        
    public static String getEventPriority(MelEntry melEntry)
    {
        int index = melEntry.getPriority().getValue();

        if ((index >= 0) && (index < m_Priorities.length))
        {
            return m_Priorities[index];
        }
        else
        {
            return EventResource.getString("EV_PRIORITY_UNKNOWN");
        }
    }

    /**
     * Returns the event type as uppercase hex with no padding or prefix: 0x2f gives 2F. Both
     * description lookups use this string as their key suffix.
     */
    public static String getEventType(MelEntry melEntry)
    {
        StringBuffer type = null;
        int value = melEntry.getEventType();
        String result = null;

        type = new StringBuffer(Integer.toHexString(value));
        result = type.toString().toUpperCase();

        return result;
    }

    public static String getRawData(MelEntry melEntry)
    {
        StringBuffer str = null;

        str = new StringBuffer(Convert.toHexWithNewLines(melEntry.getRawData(), LINE_LENGTH));

        return str.toString();
    }

    public static String getSequenceNumber(MelEntry melEntry)
    {
        return Long.toString(melEntry.getSequenceNumber());
    }

    /**
     * Uses the same key scheme as getDescription, but always against the EventStrings bundle for
     * Locale.US, so the result ignores the default locale.
     */
    public static String getUSASCIIDescription(MelEntry melEntry)
    {
        String eventType = getEventType(melEntry);
        StringBuffer buffer = null;
        String result = null;
        
        // The bundle is loaded on the first call and kept in the static field for later calls.
        if (m_USASCIIResource == null)
        {
            m_USASCIIResource = ResourceBundle.getBundle("zaltevo.v0701api01.sam.util.EventStrings", Locale.US);
        }

        try
        {
            buffer = new StringBuffer(m_USASCIIResource.getString("EV_DESCRIPTION_"));
            buffer.append(eventType);
            result = m_USASCIIResource.getString(buffer.toString());
        }
        catch (MissingResourceException mre)
        {
            // A missing prefix or type key is treated like an empty entry, so the unknown fallback
            // below is tried.
            result = "";
        }

        if (result.length() == 0)
        {
            try
            {
                result = m_USASCIIResource.getString("EV_DESCRIPTION_UNKNOWN");
            }
            catch (MissingResourceException mre)
            {
                // If even the unknown entry is missing, the method returns an empty string instead
                // of throwing.
                result = "";
            }
        }

        return result;
    }
}
