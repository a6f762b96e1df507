/*
 * Lists the array's enabled premium features by display name and disables the one picked.
 * m_Capabilities and the combo are filled in the same loop, so combo item i and vector element i
 * name the same capability. perform relies on that pairing to turn the selected index back into a
 * Capability.
 */
package zaltevo.v0701api01.sam.main;

import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.util.SamUtilities;
import zaltevo.v0701api01.symbol.Capability;
import zaltevo.v0701api01.symbol.PremiumFeature;

import java.awt.Window;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Turns off one of the array's enabled premium features.
 */
public class FeatureDisableDialog extends ArraySettingDialog
{
	Vector m_Capabilities = new Vector();
	JComboBox m_FeatureCombo = new JComboBox();

	public FeatureDisableDialog(Window owner, StorageArrayFacade facade)
	{
		super(owner, facade, "FEATURE_DISABLE_TITLE");
		PremiumFeature[] features = facade.getStorageArrayInfo().getPremiumFeatures();
		for (int i = 0; i < features.length; i++)
			if (features[i].getIsEnabled())
			{
				m_Capabilities.addElement(features[i].getCapability());
				m_FeatureCombo.addItem(SamUtilities.getCapabilityDisplayString(features[i].getCapability().getValue()));
			}
		addRow(Resource.getString("FEATURE_DISABLE_LABEL"), m_FeatureCombo);
		setSize(getPreferredSize());
		super.setInitialFocusTo(m_FeatureCombo);
	}

	void perform() throws ManagementOperationFailedException
	{
		// Example: features A (enabled), B (disabled) and C (enabled) give combo [A, C] and vector
		// [A, C]; picking the second item yields index 1 and disables C.
		m_Facade.disableFeature((Capability) m_Capabilities.elementAt(m_FeatureCombo.getSelectedIndex()));
	}
}
