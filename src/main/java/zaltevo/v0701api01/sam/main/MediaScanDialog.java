/*
 * Sets the media scan period from a spin box. The box is bounded by the minimum and maximum in the
 * array's feature parameters and starts at the current period. perform sends the spinner's value
 * through setSAMediaScanPeriod.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.SpinBox;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.jal.StorageArrayInfo;
import zaltevo.v0701api01.symbol.FeatureParams;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;

/**
 * Sets the array's media scan period in days, within the limits the array gives.
 */
public class MediaScanDialog extends ArraySettingDialog
{
	SpinBox m_PeriodSpinner = new SpinBox();

	public MediaScanDialog(Window owner, StorageArrayFacade facade)
	{
		super(owner, facade, "MEDIA_SCAN_TITLE");
		StorageArrayInfo info = facade.getStorageArrayInfo();
		FeatureParams limits = info.getFeatureParameters();
		m_PeriodSpinner.setMinimum(limits.getMinMediaScanPeriod());
		m_PeriodSpinner.setMaximum(limits.getMaxMediaScanPeriod());
		m_PeriodSpinner.setPosition(info.getMediaScanPeriod());
		m_PeriodSpinner.setMaximumLength(3);
		m_PeriodSpinner.setPreferredSize(new Dimension(60, 28));
		// Integer.toString puts the bounds in as plain text, so MessageFormat applies no number
		// grouping to them; with limits 1 and 30, the pattern's {0} and {1} become 1 and 30.
		addRow(MessageFormat.format(Resource.getString("MEDIA_SCAN_PERIOD"), new Object[] {
			Integer.toString(limits.getMinMediaScanPeriod()), Integer.toString(limits.getMaxMediaScanPeriod()) }),
			m_PeriodSpinner);
		setSize(getPreferredSize());
		super.setInitialFocusTo(m_PeriodSpinner);
	}

	void perform() throws ManagementOperationFailedException
	{
		m_Facade.setSAMediaScanPeriod(m_PeriodSpinner.getValue());
	}
}
