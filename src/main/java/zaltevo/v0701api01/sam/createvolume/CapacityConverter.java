package zaltevo.v0701api01.sam.createvolume;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Provide a centralized way to supply the capacities of
 * different volume candidates and the capacity per drive.  Also,
 * provide a mechanism to perform the capacity conversions when the
 * user changes the units of capacity provided.
 */
class CapacityConverter implements CapacityUnitsChangeListener
{
    /**
     * Per-instance units selected for display, updated only through capacityUnitsChanged and read
     * by the instance conversion methods.
     */
    private String m_CapacityUnits = CreateVolumeConstants.DEFAULT_CAPACITY_UNITS;
    /**
     * Static, so every converter shares one previous-units value, and any instance receiving a
     * change event overwrites it for all callers of the static methods.
     */
    private static String m_OldCapacityUnits = CreateVolumeConstants.DEFAULT_CAPACITY_UNITS;

    /**
     * The <code>capacityUnitsChanged</code> method tracks changes
     * to the capacity units as the user changes the units selected to
     * view the volume sizes and capacity values.
     *
     * @param capacityUnitsChangedEvent The <code>CapacityUnitsChangedEvent</code>
     * representing the capacity units change.
     */
    public void capacityUnitsChanged( CapacityUnitsChangedEvent capacityUnitsChangedEvent )
    {
        // The current units must be saved before being replaced, so the old-units conversion can
        // still read values shown under the previous selection.
        m_OldCapacityUnits = m_CapacityUnits;
        m_CapacityUnits = capacityUnitsChangedEvent.getCapacityUnits();
    }

    /**
     * The <code>convertFromCurrentCapacityUnits</code> method
     * converts a <code>double</code> capacity value from the current
     * units used, such as GB, to bytes.
     *
     * @param rawCapacity The <code>double</code> representing the
     * raw capacity value to be converted to bytes.
     * @return The <code>long</code> value that represents the
     * capacity in bytes.
     */
    public long convertFromCurrentCapacityUnits( double rawCapacity )
    {
        long reportedCapacity = 0;
        double divisor;

        // An unrecognized units string yields a divisor of 1, so the value is then treated as
        // bytes.
        divisor = CreateVolumeConstants.getDivisorFor(m_CapacityUnits);
        // Rounds up so a fractional byte count never loses capacity; for example 1.5 with the GB
        // divisor 1073741824 gives 1610612736 bytes.
        reportedCapacity = (long)Math.ceil(rawCapacity * divisor);
        return reportedCapacity;
    }

    /**
     * The <code>convertFromCurrentCapacityUnits</code> method
     * converts a <code>String</code> capacity value from the current
     * units used, such as GB, to bytes.
     *
     * @param rawCapacity The <code>String</code> representing the
     * raw capacity value to be converted to bytes.
     * @return The <code>long</code> value that represents the
     * capacity in bytes.
     */
    public long convertFromCurrentCapacityUnits( String rawCapacity )
    {
        double rawValue;
        long   reportedCapacity = 0;

        // A string that is not a number makes the Double constructor throw NumberFormatException,
        // and null input also throws.
        rawValue = (new Double(rawCapacity)).doubleValue();
        reportedCapacity = convertFromCurrentCapacityUnits( rawValue );
        return reportedCapacity;
    }

    /**
     * The <code>convertFromOldCapacityUnits</code> method
     * converts a <code>double</code> capacity value previously
     * returned in the units represented by m_OldCapacityUnits into bytes.
     * For instance, previous value could have been in GB before the
     * user changed the capacity units displayed.
     *
     * @param rawCapacity The <code>double</code> representing the
     * raw capacity value to be converted to bytes.
     * @return The <code>long</code> value that represents the
     * capacity in bytes.
     */
    public static long convertFromOldCapacityUnits( double rawCapacity )
    {
        long reportedCapacity = 0;
        long divisor;

        // Uses the units in force before the most recent change event, which start out as the
        // default units.
        divisor = CreateVolumeConstants.getDivisorFor(m_OldCapacityUnits);
        // Rounds up like the current-units version; for example 0.001 TB becomes 1099511628 bytes.
        reportedCapacity = (long)Math.ceil(rawCapacity * divisor);
        return reportedCapacity;
    }

    /**
     * The <code>convertFromOldCapacityUnits</code> method
     * converts a <code>String</code> capacity value previously
     * returned in the units represented by m_OldCapacityUnits into bytes.
     * For instance, previous value could have been in GB before the
     * user changed the capacity units displayed.
     *
     * @param rawCapacity The <code>String</code> representing the
     * raw capacity value to be converted to bytes.
     * @return The <code>long</code> value that represents the
     * capacity in bytes.
     */
    public static long convertFromOldCapacityUnits( String rawCapacity )
    {
        double rawValue;
        long   reportedCapacity = 0;

        rawValue = (new Double(rawCapacity)).doubleValue();
        reportedCapacity = convertFromOldCapacityUnits( rawValue );
        return reportedCapacity;
    }

    /**
     * The <code>convertToDefaultString</code> method
     * converts a <code>double</code> capacity value to a String representation
     * displayed in the default capacity units.
     *
     * @param capacity The <code>double</code> representing the
     * raw capacity value.
     * @return A <code>String</code>representation of the number with
     * capacity units.
     */
    public static String convertToDefaultString( double capacity )
    {
        String reportedCapacity = null;
        double divisor;

        // Always formats in the default units, whatever the user has selected.
        divisor = CreateVolumeConstants.getDivisorFor(CreateVolumeConstants.DEFAULT_CAPACITY_UNITS);
        reportedCapacity = performConversion(capacity, divisor);
        return reportedCapacity;
    }

    /**
     * The <code>convertToDefaultString</code> method
     * converts a <code>long</code> capacity value to a String representation
     * displayed in the default capacity units.
     *
     * @param capacity The <code>long</code> representing the
     * raw capacity value.
     * @return A <code>String</code>representation of the number with
     * capacity units.
     */
    public static String convertToDefaultString( long capacity  )
    {
        // Widening to double loses exactness above 2^53 bytes, which only affects digits far below
        // the three shown.
        return convertToDefaultString( (double)capacity );
    }

    /**
     * The <code>convertToDouble</code> method
     * converts an <code>long</code> capacity value to a double representation
     * displayed in the currently selected capacity units.
     *
     * @param rawCapacity The <code>long</code> representing the
     * raw capacity value.
     * @return The <code>double</code> representation of the number with
     * capacity units.
     */
    public double convertToDouble( long rawCapacity )
    {
        double reportedCapacity;
        double divisor;

        divisor = CreateVolumeConstants.getDivisorFor( m_CapacityUnits );
        // Plain division with no rounding; for example 1610612736 bytes with the GB divisor gives
        // 1.5.
        reportedCapacity = (double)rawCapacity / divisor;
        return reportedCapacity;
    }

    /**
     * The <code>convertToString</code> method
     * converts an <code>double</code> capacity value to a String representation
     * displayed in the currently selected capacity units.
     *
     * @param rawCapacity The <code>double</code> representing the
     * raw capacity value.
     * @return A <code>String</code>representation of the number with
     * capacity units.
     */
    public String convertToString( double rawCapacity )
    {
        String reportedCapacity = null;
        long divisor;

        divisor = CreateVolumeConstants.getDivisorFor(m_CapacityUnits);
        reportedCapacity = performConversion(rawCapacity, divisor);
        return reportedCapacity;
    }

    /**
     * The <code>convertToString</code> method
     * converts an <code>long</code> capacity value to a String representation
     * displayed in the currently selected capacity units.
     *
     * @param rawCapacity The <code>long</code> representing the
     * raw capacity value.
     * @return A <code>String</code>representation of the number with
     * capacity units.
     */
    public String convertToString( long rawCapacity )
    {
        // Delegates to the double form so both overloads format identically.
        return convertToString( (double)rawCapacity );
    }

    /**
     * Returns the current units of capacity used to display volume
     * candidate candidates and drive capacities.
     */
    public String getCapacityUnitsAsString()
    {
        return m_CapacityUnits;
    }

    /**
     * Returns the default units of capacity used to store/display volume
     * candidate candidates and drive capacities.
     */
    public static String getDefaultCapacityUnitsAsString()
    {
        return CreateVolumeConstants.DEFAULT_CAPACITY_UNITS;
    }

    /**
     * Divides and formats with exactly MAX_DECIMAL_DIGITS fraction digits using the default
     * locale, so the separators follow the JVM locale; 1.5 becomes 1.500 in an English locale.
     */
    private static String performConversion( double rawCapacity, double divisor )
    {
        String         reportedCapacity = null;
        double         returnedValue    = 0;
        NumberFormat   nf               = null;

        returnedValue = rawCapacity / divisor;

        // A new formatter is made on each call, so calls on different threads share no formatter
        // state.
        nf = (DecimalFormat)DecimalFormat.getInstance();
        nf.setMinimumFractionDigits(CreateVolumeConstants.MAX_DECIMAL_DIGITS);
        nf.setMaximumFractionDigits(CreateVolumeConstants.MAX_DECIMAL_DIGITS);
        reportedCapacity = nf.format(returnedValue);
        return reportedCapacity;
    }

}
